/*
 * Handles a store's sign-up for a promotion, from submission through review to payment. Submitting
 * checks the sign window and scope and keeps only eligible products the store owns. It then
 * creates or replaces the sign, prices it per kept product and saves a CHECKING link row for each
 * product. Reviewers approve or reject link rows, which reprices the sign from its approved rows,
 * and checkFinish either completes a sign that costs nothing or leaves it to be paid through
 * promotePay. Payment is recorded by afterUserPay, which looks the sign up by order number, marks
 * it successful and adds the approved products to the promotion. Every public method runs in a
 * transaction that rolls back on any Exception.
 */
package com.cyvotra.promote.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvotra.auth.domain.CoreUser;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.constants.WebConstants;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.OrderErrorCodeEnum;
import com.cyvotra.common.exception.error.StoreErrorCodeEnum;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.page.PaginableRequest;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.util.PayUtil;
import com.cyvotra.common.util.SnowFlake;
import com.cyvotra.common.web.springmvc.MessageResolver;
import com.cyvotra.common.wechat.bean.response.pay.UnifiedorderResponse;
import com.cyvotra.order.exception.OrderExceptionInfo;
import com.cyvotra.pay.domain.dto.AlipayDto;
import com.cyvotra.pay.domain.dto.PayDto;
import com.cyvotra.pay.domain.dto.TradePaymentDTO;
import com.cyvotra.pay.domain.dto.WechatUnifiedorderDto;
import com.cyvotra.pay.service.AliPayService;
import com.cyvotra.pay.service.UnionPayService;
import com.cyvotra.pay.service.WechatPayService;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.promote.dao.PromoteSignDao;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.PromoteRule;
import com.cyvotra.promote.domain.PromoteSign;
import com.cyvotra.promote.domain.PromoteSignProduct;
import com.cyvotra.promote.domain.dto.PromoteSignCheckDto;
import com.cyvotra.promote.exception.PromoteExceptionEnum;
import com.cyvotra.promote.exception.PromoteExceptionInfo;
import com.cyvotra.promote.service.PromoteService;
import com.cyvotra.promote.service.PromoteSignProductService;
import com.cyvotra.promote.service.PromoteSignService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreAccount;
import com.cyvotra.store.domain.StoreConsumeRecord;
import com.cyvotra.store.domain.StoreUser;
import com.cyvotra.store.service.StoreAccountService;
import com.cyvotra.store.service.StoreConsumeRecordService;
import com.cyvotra.util.SystemContextUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * @类 名： PromoteSignServiceImpl
 * @描述 ：促销活动 报名信息管理
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class PromoteSignServiceImpl extends BaseServiceImpl<PromoteSign, PromoteSignDao, Integer> implements
        PromoteSignService {

    @Autowired
    private ProductService productService;
    @Autowired
    private PromoteSignProductService signProductService;
    @Autowired
    private PromoteService promoteService;
    /**
     * The service's own interface, injected as a bean; promotePay calls the base-service findOne
     * filter lookup and update through it rather than on this.
     */
    @Autowired
    private PromoteSignService signService;
    @Autowired
    private StoreConsumeRecordService storeConsumeRecordService;
    @Autowired
    private StoreAccountService storeAccountService;

    @Autowired
    private AliPayService aliPayService;

    @Autowired
    private WechatPayService wechatPayService;

    @Autowired
    private UnionPayService unionPayService;

    /**
     * 提交报名信息
     */
    @Override
    public void sign(Promote promote, Store store, StoreUser user, List<Integer> productIds) throws GlobalException {
        // Taken once, so both window checks and the sign time of a new sign use the same instant.
        Date now = Calendar.getInstance().getTime();
        PromoteRule rule = promote.getRule();
        //检测，报名即将开始
        if (rule.getSignBeginTime().after(now)) {
            String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_SIGN_NOT_BEGIN_ERROR.getCode(), PromoteExceptionEnum.PROMOTE_SIGN_NOT_BEGIN_ERROR.getDefaultMessage());
            throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_SIGN_NOT_BEGIN_ERROR.getCode(), msg));
        }

        //检测，报名已经结束
        if (rule.getSignEndTime().before(now)) {
            String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_SIGN_END_ERROR.getCode(), PromoteExceptionEnum.PROMOTE_SIGN_END_ERROR.getDefaultMessage());
            throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_SIGN_END_ERROR.getCode(), msg));
        }

        // A self-only rule turns away stores that are not self-run before any product is loaded.
        if (PromoteRule.SIGN_SCOPE_SELF.equals(rule.getSignScope()) && !store.getSelfShop()) {
            String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_SIGN_LIMIT_SELF_ERROR.getCode(), PromoteExceptionEnum.PROMOTE_SIGN_LIMIT_SELF_ERROR.getDefaultMessage());
            throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_SIGN_LIMIT_SELF_ERROR.getCode(), msg));
        }
        List<Product> products = new ArrayList<Product>();
        // Ids whose product fails isAllowSignPromote or belongs to another store are skipped
        // without an error, so the fee and the link rows cover only the kept products.
        for (Integer productId : productIds) {
            Product p = productService.findById(productId);
            if (p.isAllowSignPromote(promote) && p.getStore().getId().equals(store.getId())) {
                products.add(p);
            }
        }

        //检测 是否已经报名，如果已经报名，要先获取报名信息
        Float signAmount = 0F;
        // The fee is the per-product fee for the store's kind times the kept count, e.g. a
        // self-run store with oneFeeSelf 50 and 3 kept products gets 150.0; with no kept products
        // it is 0.
        if (store.getSelfShop()) {
            signAmount = rule.getOneFeeSelf() * products.size();
        } else {
            signAmount = rule.getOneFeeThird() * products.size();
        }
        // Signing again replaces the whole product list. The amount is updated, all old link rows
        // are physically deleted, and new ones are saved as CHECKING. A revoked sign goes back to
        // CHECKING; otherwise sign status is left as it was. Sign time is left as it was.
        if (hasSign(promote.getId(), store.getId())) {
            //更新
            PromoteSign sign = findOne(promote.getId(), store.getId());
            if (PromoteSign.SIGN_STATUS_REVOKE.equals(sign.getSignStatus())) {
                sign.setSignStatus(PromoteSign.SIGN_STATUS_CHECKING);
            }
            sign.setSignAmount(signAmount);
            update(sign);
            //彻底删除老的报名记录
            signProductService.physicalDeleteInBatch(signProductService
                    .getList(store.getId(),
                            promote.getId(),
                            new PaginableRequest(0, Integer.MAX_VALUE)));

            // Rows are rebuilt from the current request only, so a product left out of this
            // submission has no row after the delete above.
            List<PromoteSignProduct> productSignList = getProductSignList(products, store, promote, sign);
            //保存报名商品关联
            signProductService.saveAll(productSignList);
        } else {
            //创建
            PromoteSign sign = new PromoteSign();
            sign.setApplyUser(user);
            sign.setPromote(promote);
            sign.setPromoteId(promote.getId());
            sign.setStore(store);
            sign.setStoreId(store.getId());
            sign.setSignTime(now);
            sign.setSignStatus(PromoteSign.SIGN_STATUS_CHECKING);
            sign.setSortNum(10);
            sign.setSignAmount(signAmount);
            // The payment steps (promotePay, afterUserPay) find the sign by this number.
            sign.setOrderNum(String.valueOf(new SnowFlake(2).nextId()));
            // The saved sign is kept because getProductSignList copies sign.getId() into each link
            // row, so saving must come first.
            sign = save(sign);

            List<PromoteSignProduct> productSignList = getProductSignList(products, store, promote, sign);


            //保存报名商品关联
            signProductService.saveAll(productSignList);
        }
    }

    /**
     * 撤销报名信息
     */
    @Override
    public void signRevoke(Promote promote, Store store, StoreUser user) throws GlobalException {
        // Revoking is allowed until sign end, even before sign begins; only the status changes and
        // the product rows stay, and a later sign() puts the sign back to CHECKING.
        Date now = Calendar.getInstance().getTime();
        PromoteRule rule = promote.getRule();
        //检测，报名已经结束
        if (rule.getSignEndTime().before(now)) {
            String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_SIGN_END_ERROR.getCode(), PromoteExceptionEnum.PROMOTE_SIGN_END_ERROR.getDefaultMessage());
            throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_SIGN_END_ERROR.getCode(), msg));
        }


        PromoteSign sign = findOne(promote.getId(), store.getId());
        sign.setSignStatus(PromoteSign.SIGN_STATUS_REVOKE);
        update(sign);
    }

    /**
     * 获取并分页获取报名信息
     */
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    @Override
    public List<PromoteSign> getList(Integer promoteId, Integer storeId, Paginable paginable) {
        // Both filters and the page are passed straight to the DAO, so its query decides ordering
        // and how null ids are treated.
        return dao.getList(promoteId, storeId, paginable);
    }

    /**
     * 获取报名信息
     */
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    @Override
    public PromoteSign findOne(Integer promoteId, Integer storeId) {
        // Reads a single row with a page of size 1 and returns null when the store has not signed;
        // if several rows matched, the DAO's ordering picks which one is returned.
        List<PromoteSign> list = getList(promoteId, storeId, new PaginableRequest(0, 1));
        if (list != null && list.size() > 0) {
            return list.get(0);

        }
        return null;
    }

    /**
     * 检测某个活动商家是否已经报名
     */
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    @Override
    public boolean hasSign(Integer promoteId, Integer storeId) {
        // Runs the same one-row query as findOne, so sign() reads the sign twice when it already
        // exists.
        Paginable paginable = new PaginableRequest(0, 1);
        List<PromoteSign> signs = getList(promoteId, storeId, paginable);
        if (signs != null && signs.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 加载报名信息
     */
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    @Override
    public PromoteSign loadSign(Integer id) throws GlobalException {
        // Calling size() loads the products collection while the read-only transaction is still
        // open, so callers can walk it afterwards.
        PromoteSign sign = super.findById(id);
        sign.getProducts().size();
        return sign;
    }

    /**
     * 根据订单编号加载
     */
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    @Override
    public PromoteSign findByOrderNum(String orderNum) {
        return dao.findByOrderNum(orderNum);
    }


    /**
     * 用户报名支付之后
     */
    @Override
    public void afterUserPay(String orderNumber, Short orderMode, String account, Float amount, String orderTradeNum) throws GlobalException {
        // An unknown order number returns without error or change.
        PromoteSign sign = dao.findByOrderNum(orderNumber);
        Date now = Calendar.getInstance().getTime();
        if (sign != null) {
            // A non-blank trade number equal to the one already stored is refused as a repeat; a
            // null or blank one, as the balance path passes, skips this check.
            if (StringUtils.isNoneBlank(orderTradeNum) && orderTradeNum.equals(sign.getOrderOutNum())) {
                throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_NUMBER_REPEAT_ERROR.getCode(), OrderErrorCodeEnum.ORDER_NUMBER_REPEAT_ERROR.getDefaultMessage()));
            }
            sign.setSignOrderAccount(account);
            sign.setOrderOutNum(orderTradeNum);
            sign.setPayTime(now);
            sign.setOrderMode(orderMode);
            // The sign becomes successful whatever status it had before.
            sign.setSignStatus(PromoteSign.SIGN_STATUS_SUCC);
            //付费成功 如果已经审核过了 则加入活动
            List<Product> includeProducts = new ArrayList<Product>();
            // Only rows already approved join the promotion; rows still checking or rejected do
            // not.
            for (PromoteSignProduct p : sign.getProducts()) {
                if (PromoteSignProduct.STATUS_CHECKED.equals(p.getStatus())) {
                    includeProducts.add(p.getProduct());
                }
            }
            Promote promote = sign.getPromote();
            promoteService.addProductToPromote(promote, sign.getStore(), includeProducts);
            update(sign);
        }
    }

    /**
     * 对报名产品进行审核
     */
    @Override
    public void check(PromoteSignCheckDto dto, CoreUser user) throws GlobalException {
        // Only a sign still in CHECKING can be reviewed.
        PromoteSign sign = findById(dto.getId());
        if (!PromoteSign.SIGN_STATUS_CHECKING.equals(sign.getSignStatus())) {
            String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_NOT_CHICKING.getCode(), PromoteExceptionEnum.PROMOTE_NOT_CHICKING.getDefaultMessage());
            throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_NOT_CHICKING.getCode(), msg));
        }
        // Check time and user are set even when no approve or reject decision is given; the update
        // call happens only inside the decision branch.
        sign.setCheckTime(Calendar.getInstance().getTime());
        sign.setCheckUser(user);
        sign.setCheckUserId(user.getId());
        if (dto.getChecked() != null) {
            Promote promote = sign.getPromote();
            PromoteRule rule = promote.getRule();
            //判断是否是在报名时间截至后，不能进行审核操作
            Date now = Calendar.getInstance().getTime();
            // Product decisions are refused until the sign window has closed, the reverse of the
            // window sign() requires.
            if (now.before(rule.getSignEndTime())) {
                String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_CHECK_NEED_AFTER_SING.getCode(), PromoteExceptionEnum.PROMOTE_CHECK_NEED_AFTER_SING.getDefaultMessage());
                throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_CHECK_NEED_AFTER_SING.getCode(), msg));
            }
            CopyOnWriteArrayList<PromoteSignProduct> signProducts = new CopyOnWriteArrayList<>();
            List<Integer> ids = dto.getSingProductIds();
            // The rows to decide on come from the request's id list, so a batch can approve or
            // reject any subset of the sign's products.
            signProducts.addAll(signProductService.findAllById(ids));

            // Approving marks every loaded row CHECKED; rejecting marks each REJECT with the same
            // reason from this request.
            if (dto.getChecked()) {
                //通过
                for (PromoteSignProduct p : signProducts) {
                    p.setStatus(PromoteSignProduct.STATUS_CHECKED);
                }
                //批量更新
                signProductService.batchUpdate(signProducts);
            } else {
                //拒绝 签名 和原因均为 本次的批量审核
                for (PromoteSignProduct sp : signProducts) {
                    sp.setStatus(PromoteSignProduct.STATUS_REJECT);
                    sp.setRejectReason(dto.getReason());
                }
                //批量更新
                signProductService.batchUpdate(signProducts);
            }
            //调整 签约金额
            Float signAmount = 0F;
            Integer checkProductNum = 0;

            // The fee is recounted from all approved rows of the sign, e.g. a third-party store
            // with oneFeeThird 20 and 2 of 5 rows approved gets 40.0; with none approved it
            // becomes 0, which checkFinish treats as needing no payment.
            for (PromoteSignProduct sp : sign.getProducts()) {
                if (PromoteSignProduct.STATUS_CHECKED.equals(sp.getStatus())) {
                    checkProductNum++;
                }
            }
            if (sign.getStore().getSelfShop()) {
                //自营
                signAmount = rule.getOneFeeSelf() * checkProductNum;
            } else {
                signAmount = rule.getOneFeeThird() * checkProductNum;
            }

            sign.setSignAmount(signAmount);


            update(sign);
        }

    }

    /**
     * 审核完毕之后 是否需要支付
     */
    @Override
    public void checkFinish(Integer id, CoreUser user) throws GlobalException {
        // No status precondition is checked here; the sign is moved to CHECKED from whatever
        // status it had.
        PromoteSign sign = findById(id);
        sign.setSignStatus(PromoteSign.SIGN_STATUS_CHECKED);
        sign.setCheckTime(Calendar.getInstance().getTime());
        sign.setCheckUser(user);
        sign.setCheckUserId(user.getId());
        //获取通过审核的结果
        List<Product> includeProducts = new ArrayList<Product>();
        for (PromoteSignProduct sp : sign.getProducts()) {
            if (PromoteSignProduct.STATUS_CHECKED.equals(sp.getStatus())) {
                includeProducts.add(sp.getProduct());
            }
        }
        // A fee of zero or less completes the sign now and adds the approved products; otherwise
        // it stays CHECKED until a payment goes through afterUserPay.
        if (sign.getSignAmount() <= 0) {
            //不需要支付即可
            sign.setSignStatus(PromoteSign.SIGN_STATUS_SUCC);
            promoteService.addProductToPromote(sign.getPromote(), sign.getStore(), includeProducts);
        }
        update(sign);
    }

    /**
     * 获取报名商品列表
     */
    private List<PromoteSignProduct> getProductSignList(List<Product> products, Store store, Promote promote, PromoteSign sign) {

        // Each row starts in CHECKING and links product, promotion, sign and store by both entity
        // and id; the sign must already have an id.
        List<PromoteSignProduct> productSignList = new ArrayList<PromoteSignProduct>();

        for (Product p : products) {
            PromoteSignProduct signProduct = new PromoteSignProduct();
            signProduct.setProduct(p);
            signProduct.setProductId(p.getId());
            signProduct.setPromote(promote);
            signProduct.setPromoteId(promote.getId());
            signProduct.setSign(sign);
            signProduct.setSignId(sign.getId());
            signProduct.setStatus(PromoteSignProduct.STATUS_CHECKING);
            signProduct.setStore(store);
            signProduct.setStoreId(store.getId());
            productSignList.add(signProduct);

        }
        return productSignList;
    }

    /**
     * 促销活动支付
     *
     * @param pay (传入参数描述)
     * @throws Exception
     */
    @Override
    public ResponseInfo promotePay(PayDto pay) throws Exception {
        ResponseInfo responseInfo = new ResponseInfo();
        String bizContent = pay.getBizContent();
        // bizContent must be JSON; only its websocketSessionId is read, and it is echoed into each
        // channel's extra parameters.
        JSONObject json = JSON.parseObject(bizContent);
        // Needs a servlet request bound to the current thread; the paying store comes from that
        // request's context.
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        Store store = SystemContextUtils.getStore(request);
        String body = "";
        Map<String, String[]> params = new HashMap<>(16);
        // Filters the base-service lookup by the sign's order number.
        params.put("EQ_orderNum_String", new String[]{pay.getOrderNo()});
        PromoteSign sign = signService.findOne(params, true);
        // A missing sign, or one that belongs to another store or has no store while a store is
        // present, returns ORDER_NOT_FIND with data false; with no store at all it falls through
        // to STORE_NOT_FOUND below.
        if (null == sign || (null != store && (null == sign.getStore()
                || !store.getId().equals(sign.getStore().getId())))) {
            responseInfo.setCode(Integer.valueOf(OrderErrorCodeEnum.ORDER_NOT_FIND.getCode()));
            responseInfo.setMessage(OrderErrorCodeEnum.ORDER_NOT_FIND.getDefaultMessage());
            responseInfo.setData(false);
            return responseInfo;
        }
        if (null != store) {
            // Pay types 1 to 4 choose Alipay, WeChat, UnionPay or store balance; any other value
            // returns the response with no data set.
            if (1 == pay.getPayType()) {
                //支付宝支付
                sign.setOrderMode((short) 1);
                signService.update(sign);
                AlipayDto alipayDto = new AlipayDto();
                StringBuilder builder = new StringBuilder();
                // Extra parameters are passed as a query-style string of type, storeId and
                // websocketSessionId.
                builder.append("type" + "=" + WebConstants.PayScene.storeApply.toString()).append("&").append("storeId" + "=" + store.getId()).append("&").append("websocketSessionId" + "=" + json.getString("websocketSessionId"));
                alipayDto.setCommonParams(builder.toString());
                alipayDto.setOutTradeNo(pay.getOrderNo());
                // The Float fee goes through toString so that 150.0F becomes exactly 150.0, not
                // the binary expansion new BigDecimal(float) would give.
                alipayDto.setTotalAmount(new BigDecimal(sign.getSignAmount().toString()));
                alipayDto.setSubject("平台报名活动");
                body = aliPayService.payPc(alipayDto);
                responseInfo.setData(body);


            } else if (2 == pay.getPayType()) {
                //微信支付
                sign.setOrderMode((short) 2);
                signService.update(sign);
                WechatUnifiedorderDto wDto = new WechatUnifiedorderDto();
                JSONObject object = new JSONObject();
                object.put("type", WebConstants.PayScene.storeApply.toString());
                object.put("storeId", store.getId());
                object.put("websocketSessionId", json.getString("websocketSessionId"));
                wDto.setBody("平台报名活动");
                wDto.setAttach(object.toJSONString());
                wDto.setOut_trade_no(pay.getOrderNo());
                // The fee is converted with PayUtil.changeY2F to fill WeChat's total_fee.
                wDto.setTotal_fee(PayUtil.changeY2F(new BigDecimal(sign.getSignAmount().toString())));
                // A NATIVE order returns a code_url instead of a page, and that URL is the
                // response data.
                wDto.setTrade_type("NATIVE");
                UnifiedorderResponse natives = wechatPayService.unifiedordr(wDto);
                body = natives.getCode_url();
                responseInfo.setData(body);

            } else if (3 == pay.getPayType()) {
                //银联支付
                sign.setOrderMode((short) 3);
                signService.update(sign);
                // The yyyyMMddHHmmss timestamp goes into the UnionPay request together with the
                // order number and the amount from changeY2F as a long.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                String now = sdf.format(new Date()).toString();
                String orderId = String.valueOf(pay.getOrderNo());
                JSONObject object = new JSONObject();
                object.put("type", WebConstants.PayScene.storeApply.toString());
                object.put("storeId", store.getId());
                object.put("websocketSessionId", json.getString("websocketSessionId"));
                TradePaymentDTO bean = new TradePaymentDTO(pay.getSubject(), new BigDecimal(PayUtil.changeY2F(new BigDecimal(sign.getSignAmount().toString())).longValue()), now, orderId, object.toJSONString());
                body = unionPayService.unionpayToPay(bean).getMessage().toString();
                responseInfo.setData(body);

            } else if (4 == pay.getPayType()) {
                //充值余额支付
                if (PromoteSign.SIGN_STATUS_SUCC.equals(sign.getSignStatus())) {
                    return new ResponseInfo(OrderErrorCodeEnum.ORDER_NUMBER_REPEAT_ERROR.getCode(), OrderErrorCodeEnum.ORDER_NUMBER_REPEAT_ERROR.getDefaultMessage());
                }
                sign.setOrderMode((short) 4);
                signService.update(sign);
                //获取账户信息
                StoreAccount account = storeAccountService.findById(store.getId());
                // Balance minus fee; e.g. 200.00 minus 150.0 leaves 50.0, while a fee of 250
                // leaves -50.0 and is refused without touching the balance.
                BigDecimal sum = account.getBalance().subtract(new BigDecimal(sign.getSignAmount().toString()));
                int result = sum.compareTo(BigDecimal.ZERO); //返回值result为0 表示相等，result为-1 表示result小于0
                // This returns rather than throws, so the transaction commits and the order mode
                // saved above stays even when the balance is short.
                if (result == -1) {
                    return new ResponseInfo(OrderErrorCodeEnum.ORDER_AMOUNT_NOT_ENOUGH.getCode(), OrderErrorCodeEnum.ORDER_AMOUNT_NOT_ENOUGH.getDefaultMessage());
                }
                account.setBalance(sum);
                storeAccountService.update(account);
                //账户余额足够，更新订单为已支付
                afterUserPay(pay.getOrderNo(), (short) 4, null, sign.getSignAmount(), null);
                //生成 店铺余额 消费记录
                StoreConsumeRecord record = new StoreConsumeRecord();
                record.setConsumeType(StoreConsumeRecord.CONSUMETYPE_SYSTEM_EVENT);
                record.setBusinessNo(pay.getOrderNo());
                record.setStoreId(store.getId());
                record.setStoreName(store.getStoreName());
                record.setStoreUsername(store.getStoreUsername());
                record.setPayType(4);
                record.setAmount(new BigDecimal(sign.getSignAmount().toString()));
                //持久化消费记录
                storeConsumeRecordService.save(record);
                // For balance payment the data is the empty body, as no provider page or URL
                // exists.
                responseInfo.setData(body);

            }

        } else {
            responseInfo.setCode(Integer.valueOf(StoreErrorCodeEnum.STORE_NOT_FOUND.getCode()));
            responseInfo.setMessage(StoreErrorCodeEnum.STORE_NOT_FOUND.getDefaultMessage());
            responseInfo.setData(false);
        }
        return responseInfo;
    }

}
