/*
 * Keeps a store's bond records, each tied either to a platform consumer service or to a product
 * category, in step with the store account's balance and bond money. The listing methods turn bond
 * detail rows into ConsumerServiceVO sets, optionally merged with the platform's own service list.
 * Opening a service either starts an Alipay, WeChat or UnionPay payment that carries the scene,
 * service id, store id and websocket session id as pass-back data, or pays from the balance after
 * a pay-password check and calls openServiceSuccess directly. Cancel, sendback, supplement and
 * quit compare a detail's stored bond with the current rated bond, move the difference between
 * balance and bond money, and write paired StoreAccountDetail ledger rows. time schedules jobs for
 * details whose bond is below a new amount, and supplement removes such a job once the shortfall
 * is paid.
 */
package com.cyvotra.store.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyvotra.auth.service.PasswdService;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.constants.WebConstants;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.common.exception.error.RPCErrorCodeEnum;
import com.cyvotra.common.exception.error.StoreErrorCodeEnum;
import com.cyvotra.common.page.PaginableRequest;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.util.DesUtil;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.common.util.PayUtil;
import com.cyvotra.common.util.SnowFlake;
import com.cyvotra.member.domain.dto.CalcuatorType;
import com.cyvotra.member.domain.dto.MemberAccountOperateDTO;
import com.cyvotra.pay.domain.dto.AlipayDto;
import com.cyvotra.pay.domain.dto.PayDto;
import com.cyvotra.pay.domain.dto.ThirdPartyResultDTO;
import com.cyvotra.pay.domain.dto.TradePaymentDTO;
import com.cyvotra.pay.domain.dto.WechatUnifiedorderDto;
import com.cyvotra.pay.service.AliPayService;
import com.cyvotra.pay.service.UnionPayService;
import com.cyvotra.pay.service.WechatPayService;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.service.ProductCategoryService;
import com.cyvotra.product.service.ProductLuceneService;
import com.cyvotra.store.dao.StoreBondDetailDao;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreAccount;
import com.cyvotra.store.domain.StoreAccountDetail;
import com.cyvotra.store.domain.StoreBondDetail;
import com.cyvotra.store.domain.vo.ConsumerServiceVO;
import com.cyvotra.store.domain.vo.front.BondVO;
import com.cyvotra.store.service.StoreAccountDetailService;
import com.cyvotra.store.service.StoreAccountService;
import com.cyvotra.store.service.StoreBondDetailService;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.domain.SysConsumerService;
import com.cyvotra.system.domain.SysJob;
import com.cyvotra.system.job.factory.JobFactory;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.system.service.SysConsumerServiceService;
import com.cyvotra.system.service.SysJobService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Transactional with rollbackFor = Exception.class, so a checked GlobalException thrown partway
 * through a public method also rolls back account updates and ledger rows already written in that
 * call.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StoreBondDetailServiceImpl
        extends BaseServiceImpl<StoreBondDetail, StoreBondDetailDao, Integer> implements StoreBondDetailService {
    /**
     * Used only to log an unknown pay type in toOpenService before it throws.
     */
    private static final Logger logger = LoggerFactory.getLogger(StoreBondDetailServiceImpl.class);

    @Autowired
    private PasswdService passwdService;
    /**
     * Both this field and sysConsumerService hold a SysConsumerServiceService; the listing and
     * opening paths use this one, while bondDetails, sendback and supplement use
     * sysConsumerService.
     */
    @Autowired
    private SysConsumerServiceService consumerService;

    @Autowired
    private StoreAccountService accountService;

    @Autowired
    private StoreService storeService;

    /**
     * Holds the same service type as storeAccountDetailService: cancel and open write ledger rows
     * through this one, while sendback, supplement and quit use the other.
     */
    @Autowired
    private StoreAccountDetailService accountDetailService;

    @Autowired
    private AliPayService aliPayService;

    @Autowired
    private UnionPayService unionPayService;

    @Autowired
    private WechatPayService wechatPayService;

    @Autowired
    private ProductCategoryService productCategoryService;

    @Autowired
    private GlobalConfigService globalConfigService;

    @Autowired
    private SysConsumerServiceService sysConsumerService;

    /**
     * Rebuilds a store's product index when a category bond is topped up on a disabled detail, and
     * deletes it when the store quits a category bond.
     */
    @Autowired
    private ProductLuceneService productLuceneService;

    @Autowired
    private StoreAccountDetailService storeAccountDetailService;

    /**
     * Manages the jobs named "BondServiceReceiveJobGroup" plus a detail id: time adds or
     * reschedules them, and supplement deletes them.
     */
    @Autowired
    private SysJobService jobService;

    /**
     * Builds the store's service list from its non-deleted bond details; when includePlatForm is
     * true, it also adds every platform service returned by findByIsEnable for the same flag.
     */
    @Override
    public Set<ConsumerServiceVO> storeGetList(Integer storeId,
            Boolean includePlatForm, Boolean isEnable)
            throws GlobalException {
        List<StoreBondDetail> details = dao.findByStoreIdAndHasDeleted(storeId, false);
        Set<ConsumerServiceVO> result = new HashSet<>();
        ConsumerServiceVO vo = null;
        SysConsumerService consumerServe=null;
        // A null isEnable disables the enable filter; otherwise only details whose linked service
        // matches the flag are kept. In both branches, rows with no linked consumer service are
        // skipped, so they never reach the VO constructor.
        if (isEnable != null) {
            for (StoreBondDetail it : details) {
                consumerServe=it.getConsumerService();
                if (consumerServe!=null&&consumerServe.getIsEnable() == isEnable) {
                    vo = new ConsumerServiceVO(
                            it.getConsumerServiceId(),
                            consumerServe.getServiceName(),
                            consumerServe.getResourcesSpaceData()
                                    .getUrl(), consumerServe.getDescription(),it.getId(),
                            consumerServe.getIsEnable(),
                            consumerServe.getBond(),consumerServe.getProtocolContent());
                    result.add(vo);
                }
            }
        } else {
            for (StoreBondDetail it : details) {
                consumerServe=it.getConsumerService();
                if (consumerServe!=null) {
                    vo = new ConsumerServiceVO(it.getConsumerServiceId(), consumerServe.getServiceName(), consumerServe.getResourcesSpaceData()
                            .getUrl(), consumerServe.getDescription(), it.getId(), consumerServe.getIsEnable(), consumerServe.getBond(),consumerServe.getProtocolContent());
                    result.add(vo);
                }
            }
        }
        // includePlatForm is unboxed here, so callers must pass a non-null value; false returns
        // only the store's own entries.
        if (!includePlatForm) {
            return result;
        }

        List<SysConsumerService> consumerServices = this
                .consumerService.findByIsEnable(isEnable);

        // Platform entries carry a null detail id. Store entries were added first, so when
        // ConsumerServiceVO's equals and hashCode match, the store entry with its detail id is the
        // one kept.
        for (SysConsumerService it : consumerServices) {
            vo = new ConsumerServiceVO(it.getId(), it.getServiceName(), it.getResourcesSpaceData()
                    .getUrl(), it.getDescription(),null,it.getIsEnable(),it.getBond(),it.getProtocolContent());
           if (!result.contains(vo)) {
               result.add(vo);
            }
        }
        return result;
    }

    /**
     * Goes to storeGetList(storeId, false, null): every non-deleted store entry, whatever its
     * enable state, and no platform entries.
     */
    @Override
    public Set<ConsumerServiceVO> storeGetList(Integer storeId)
            throws GlobalException {
        return storeGetList(storeId, null);
    }

    /**
     * Goes to storeGetList(storeId, true, true): only enabled services, from both the store and
     * the platform.
     */
    @Override
    public Set<ConsumerServiceVO> storeAndPlatFormGetList(Integer storeId)
            throws GlobalException {
        return storeAndPlatFormGetList(storeId, true);
    }

    @Override
    public Set<ConsumerServiceVO> storeGetList(Integer storeId,
            Boolean isEnable) throws GlobalException {
        return storeGetList(storeId, false, isEnable);
    }

    @Override
    public Set<ConsumerServiceVO> storeAndPlatFormGetList(Integer storeId,
            Boolean isEnable) throws GlobalException {
        return storeGetList(storeId, true, isEnable);
    }

    /**
     * Returns null both when the id is unknown and when the detail is soft-deleted. The VO's first
     * field is the service id, and its detail-id field is this detail's id, as in the list
     * methods. Unlike the list path, a linked consumer service is assumed to be present.
     */
    @Override
    public ConsumerServiceVO storeGetInfo(Integer id) throws GlobalException {
        StoreBondDetail detail = super.findById(id);
        if (detail != null && !detail.getHasDeleted()) {
            SysConsumerService consumerService = detail.getConsumerService();
            return new ConsumerServiceVO(
                    consumerService.getId(),
                    consumerService.getServiceName(),
                    consumerService.getResourcesSpaceData()
                            .getUrl(), consumerService.getDescription(),detail.getId(),
                    consumerService.getIsEnable(),
                    consumerService.getBond(),consumerService.getProtocolContent());
        }
        return null;
    }

    /**
     * Starts payment of the chosen service's bond. bizContent must hold consumerServiceId and
     * websocketSessionId, because calling toString on a missing key fails. Pay type 1 is Alipay
     * PC, 2 is a WeChat NATIVE order, 3 is UnionPay and 4 is account balance; any other value
     * throws ILLEGAL_PARAM.
     */
    @Override
    public ThirdPartyResultDTO toOpenService(PayDto bean, Integer storeId)
            throws Exception {
        SnowFlake snow = new SnowFlake(1);
        ThirdPartyResultDTO result = null;
        Integer tradeType = bean.getPayType();
        // One business number per call, taken from a new SnowFlake instance; it is the trade
        // number sent to the gateway and, on the balance path, the id of the bond ledger row.
        String businessNo = String.valueOf(snow.nextId());
        Map<String, Object> bizContent = JSONObject
                .parseObject(bean.getBizContent());
        Integer consumerServiceId = Integer.parseInt(bizContent
                .get("consumerServiceId").toString());
        String websocketSessionId = bizContent.get("websocketSessionId").toString();
        SysConsumerService consumerServer = this.consumerService
                .findById(consumerServiceId);
        String str=null;
        // The amount charged is always the service's current bond, never an amount from the
        // request.
        BigDecimal bondPrice = consumerServer.getBond();
        switch (tradeType) {

        case 1:
            // The pass-back string identifies the scene, the service, the store and the websocket
            // session, so the payment result can be tied back to this store and service.
            str = String.format(
                "type=%s&consumerServiceId=%s&storeId=%s&websocketSessionId=%s",
                WebConstants.PayScene.storeBindConsumerService,
                consumerServiceId, storeId,websocketSessionId);
            String aliRemark = MemberAccountOperateDTO.MemberAccountScene.OPEN_CONSUMER_SERVICE
                    .remark(bondPrice);
            // The string payPc returns is handed back to the caller unchanged inside the result.
            str = aliPayService.payPc(
                new AlipayDto(businessNo, bondPrice, aliRemark, str)
            );
            
            result = new ThirdPartyResultDTO(str);
            break;
        case 2:
            JSONObject weChatParam = new JSONObject();
            weChatParam.put("type", WebConstants.PayScene.storeBindConsumerService);
            weChatParam.put("consumerServiceId", consumerServiceId);
            weChatParam.put("storeId", storeId);
            weChatParam.put("websocketSessionId", websocketSessionId);

            String weChatRemark = MemberAccountOperateDTO.MemberAccountScene.OPEN_CONSUMER_SERVICE
                    .remark(bondPrice);
            // The WeChat order amount is passed through PayUtil.changeY2F, and the pass-back data
            // goes as JSON rather than as a query string; the returned code_url is what the caller
            // receives.
            str = wechatPayService
                    .unifiedordr(new WechatUnifiedorderDto(weChatRemark,
                            weChatParam.toJSONString(), businessNo,
                            PayUtil.changeY2F(bondPrice), "NATIVE"))
                    .getCode_url();

            result = new ThirdPartyResultDTO(str);
            break;
        case 3:
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyyMMddHHmmss");
            // The current time, formatted as yyyyMMddHHmmss, is sent as the UnionPay order time
            // string.
            str = sdf.format(new Date()).toString();

            JSONObject unionParam = new JSONObject();
            unionParam.put("type", WebConstants.PayScene.storeBindConsumerService);
            unionParam.put("consumerServiceId", consumerServiceId);
            unionParam.put("storeId", storeId);
            unionParam.put("websocketSessionId", websocketSessionId);

            // The amount is changeY2F(bond) cut to its long value, so any fractional part after
            // conversion is dropped; the subject comes from the request.
            TradePaymentDTO reqDto = new TradePaymentDTO(
                    bean.getSubject(), BigDecimal.valueOf(PayUtil
                            .changeY2F(bondPrice).longValue()),
                    str, businessNo, unionParam.toJSONString());
            result = unionPayService.unionpayToPay(reqDto);
            break;
        case 4:

            // 校验交易密码
            StoreAccount accountInfo = this.accountService.findById(storeId);

            // The check returns an error result instead of throwing, so nothing is written. An
            // equal balance passes: for balance 300 and bond 300, compareTo gives 0, not -1.
            if (accountInfo.getBalance().compareTo(bondPrice) == -1) {
                return new ThirdPartyResultDTO(
                        RPCErrorCodeEnum.NOT_SUFFICIENT_FUNDS.getCode(),
                        RPCErrorCodeEnum.NOT_SUFFICIENT_FUNDS
                                .getDefaultMessage());
            }
            // A store with no salt or no pay password cannot pay from its balance.
            if (StringUtils.isBlank(accountInfo.getSalt())
                    || StringUtils.isBlank(accountInfo.getPayPassword())) {
                return new ThirdPartyResultDTO(
                        RPCErrorCodeEnum.PAY_PASSWORD_NOT_SET
                                .getCode(), RPCErrorCodeEnum.PAY_PASSWORD_NOT_SET
                                .getDefaultMessage());
            }
            // The submitted pay password is DES-decrypted with the fixed key and IV, then checked
            // against the account's salt and stored password.
            if (!passwdService
                    .isPasswordValid(
                            DesUtil.decrypt(
                                    bean.getPayPassword(),
                                    "PAY_DES_KEY_PLACEHOLDER",
                                    "PAY_DES_IV_PLACEHOLDER"),
                            accountInfo.getSalt(),
                            accountInfo.getPayPassword())) {
                return new ThirdPartyResultDTO(
                        RPCErrorCodeEnum.PAY_PASSWORD_ERROR
                                .getCode(),
                        RPCErrorCodeEnum.PAY_PASSWORD_ERROR
                                .getDefaultMessage()
                );
            }
            // 进行余额支付
            result = this.openServiceSuccess(consumerServiceId, storeId,
                    businessNo, null, true);
            break;

        default:
            logger.info("operate is mismatching -->{}", tradeType);
            throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
        }
        return result;
    }

    /**
     * Deletes the detail through the base service, then moves its bondBalance from bond money back
     * into the balance. Example: bond money 500, balance 200, detail bond 300 gives bond money 200
     * and balance 500. Two ledger rows are written, a bond REDUCE and a balance ADD, each
     * recording its value before the change.
     */
    @Override
    public StoreBondDetail storeCancelService(Integer id)
            throws GlobalException {
        StoreBondDetail detail = super.delete(id);
        Store store = storeService.findById(detail.getStoreId());
        StoreAccount account=store.getStoreAccount();
        BigDecimal beforeBond = account.getBondMoney();// 返还前保证金
        BigDecimal beforeBalance = account.getBalance();
        account.setBondMoney(MathUtil.sub(beforeBond, detail.getBondBalance()));
        account.setBalance(MathUtil.add(beforeBalance, detail.getBondBalance()));
        account = this.accountService.update(account);
        
        SnowFlake snow = new SnowFlake(2);
        StoreAccountDetail accountBondDetail = new StoreAccountDetail(
                String.valueOf(snow.nextId()),
                null,
                store.getId(),
                store.getStoreName(),
                store.getStoreUsername(),
                StoreAccountDetail.MONEY_ASSURE,
                CalcuatorType.REDUCE,
                detail.getBondBalance(),
                beforeBond,
                String.format("取消店铺服务,金额:%s",
                        detail.getBondBalance())
        );

        StoreAccountDetail accountBalanceDetail = new StoreAccountDetail(
                String.valueOf(snow.nextId()),
                null,
                store.getId(),
                store.getStoreName(),
                store.getStoreUsername(),
                StoreAccountDetail.MONEY_ACCOUNT,
                CalcuatorType.ADD,
                detail.getBondBalance(),
                beforeBalance,
                String.format("取消店铺服务,金额:%s",
                        detail.getBondBalance())
        );
        // Both ledger rows are saved in one call, after the account update.
        this.accountDetailService.saveAll(Arrays.asList(
            accountBondDetail,
            accountBalanceDetail
        ));

        return detail;
    }

    @Override
    public StoreBondDetail findByConsumerService(
            Integer consumerServiceId, Integer storeId)
            throws GlobalException {
        return dao.findByConsumerService(consumerServiceId, storeId, false);
    }

    /**
     * Records a newly opened service and raises bond money by the service's bond. An existing
     * detail for the same service and store returns BUSINESS_ALREADY_EXIST_PROCESSED without
     * moving money, so a repeated call for one store and service does nothing.
     */
    @Override
    public ThirdPartyResultDTO openServiceSuccess(Integer consumerServiceId,
            Integer storeId, String businessNo, String queryId, Boolean isBalance)
            throws GlobalException {
        StoreBondDetail detail = findByConsumerService(consumerServiceId, storeId);
        if (detail != null) {
            return new ThirdPartyResultDTO(
                    RPCErrorCodeEnum.BUSINESS_ALREADY_EXIST_PROCESSED
                            .getCode(),
                    RPCErrorCodeEnum.BUSINESS_ALREADY_EXIST_PROCESSED
                            .getDefaultMessage());
        }
        SysConsumerService bean = consumerService
                .findById(consumerServiceId);

        detail = new StoreBondDetail();
        detail.setStoreId(storeId);
        detail.setConsumerServiceId(bean.getId());
        detail.setConsumerService(bean);
        detail.setBondBalance(bean.getBond());
        // init() runs before the first save so the new detail gets its defaults.
        detail.init();
        detail = super.save(detail);

        Store store = this.storeService.findById(storeId);
        StoreAccount account = store.getStoreAccount();
        BigDecimal beforeBondMoney = account.getBondMoney();//变更前的保证金
        BigDecimal beforeBalance = account.getBalance();//变更前的余额
        // Bond money always rises, but the balance falls only on the balance path, since gateway
        // payments bring the money from outside. Example: bond money 0, balance 1000, bond 300
        // with isBalance true gives 300 and 700.
        account.setBondMoney(MathUtil.add(beforeBondMoney, bean.getBond()));
        if (isBalance) {
            account.setBalance(
                MathUtil.sub(account.getBalance(), bean.getBond())
            );
        }
        account = this.accountService.update(account);

        StoreAccountDetail accountDetail=null;
        SnowFlake snow = new SnowFlake(2);
        // Balance path: the bond ADD row uses businessNo as its id, the balance REDUCE row gets a
        // new id, and an empty DTO is returned. Gateway path: only the bond row is written, with
        // queryId and a null remark, and "success" is returned.
        if(isBalance){
            // 记录消耗流水
            accountDetail = new StoreAccountDetail(
                    businessNo, null,storeId,store.getStoreName(),
                    store.getStoreUsername(),StoreAccountDetail.MONEY_ASSURE,CalcuatorType.ADD,
                    bean.getBond(),
                    beforeBondMoney,String.format("开通店铺服务,金额:%s",
                            bean.getBond()));
            this.accountDetailService.save(accountDetail);
            accountDetail = new StoreAccountDetail(
                    String.valueOf(snow.nextId()),
                    null,
                    storeId,
                    store.getStoreName(),
                    store.getStoreUsername(),
                    StoreAccountDetail.MONEY_ACCOUNT,
                    CalcuatorType.REDUCE,
                    bean.getBond(),
                    beforeBalance,
                    String.format("开通店铺服务,金额:%s",
                            bean.getBond())
            );
            this.accountDetailService.save(accountDetail);
            return new ThirdPartyResultDTO();
        }else{
            // 记录消耗流水
            accountDetail = new StoreAccountDetail(
                    businessNo, queryId,storeId,store.getStoreName(),
                    store.getStoreUsername(),StoreAccountDetail.MONEY_ASSURE,CalcuatorType.ADD,
                    bean.getBond(),
                    beforeBondMoney,null);
            this.accountDetailService.save(accountDetail);
            return new ThirdPartyResultDTO("success");
        }
    }
    /**
     * Arguments reach the DAO in a different order, bondDetailDisable first and ids second, with
     * false fixed in the third and fifth places.
     */
    @Override
    public List<SysConsumerService> listByCanUse(List<Integer> ids,
            Boolean serviceEnable, Boolean bondDetailDisable)
            throws GlobalException {
        List<SysConsumerService> queryResult =dao.findByIdAndDisable(bondDetailDisable,ids, false,serviceEnable,false);
        return queryResult;
    }

    /**
     * Reports each bond detail of the store against its current rated bond, with rows sorted by
     * productCateId descending. Category rows compare with the category's bondPrice, and service
     * rows with the service's bond.
     */
    @Override
    public ResponseInfo bondDetails(Integer storeId) throws GlobalException {
        Store store = storeService.findById(storeId);
        JSONArray array = new JSONArray();
        Map<String,String[]> params = new HashMap<>(16);
        params.put("EQ_storeId_Integer", new String[]{storeId.toString()});
        PaginableRequest paginableRequest = new PaginableRequest();
        paginableRequest.setSort(new Sort(Sort.Direction.DESC,"productCateId"));
        List<StoreBondDetail> list = super.getList(params, paginableRequest,false);
        GlobalConfigAttr configAttr = globalConfigService.get().getConfigAttr();
        // A count read from global config; it is reported as "difference" and used as the offset
        // when computing a shortfall deadline.
        Integer date = configAttr.getStoreInsufficientBondPriceTime();
        for (StoreBondDetail storeBondDetail : list){
            BondVO object = new BondVO();
            object.setId(storeBondDetail.getId());
            object.setAccount(store.getStoreName());
            if(storeBondDetail.getProductCateId()!=null){
                //判断是分类还是服务
                ProductCategory category = productCategoryService.findById(storeBondDetail.getProductCateId());
                object.setName(category.getCateName());
                object.setIsCategory(true);
                object.setOldPrice(storeBondDetail.getBondBalance());
                object.setNewPrice(category.getBondPrice());
                //存在新的保证金
                Integer result = storeBondDetail.getBondBalance().compareTo(category.getBondPrice());
                if(result.intValue() == 0){
                    //相等
                    object.setStatus(BondVO.BOND_THE_SAME);
                    object.setDifference(null);
                    object.setFinalDate(null);
                }else if(result.intValue() == -1){
                    //补交
                    object.setStatus(BondVO.BOND_THE_LESS);
                    // difference holds the configured count, not the money gap. The deadline is
                    // counted from the category's consumerBondModTime.
                    object.setDifference(date);
                    Date finalDate = MyDateUtils.getSpecficDateStart(category.getConsumerBondModTime(),date);
                    object.setFinalDate(MyDateUtils.formatDate(finalDate));
                }else{
                    //退回
                    object.setStatus(BondVO.BOND_THE_MORE);
                    object.setDifference(null);
                    object.setFinalDate(null);
                }
            }else{
                // Service rows follow the same three cases, with the deadline counted from the
                // service's serviceBondModTime.
                SysConsumerService consumerService = sysConsumerService.findById(storeBondDetail.getConsumerServiceId());
                object.setName(consumerService.getServiceName());
                object.setIsCategory(false);
                object.setOldPrice(storeBondDetail.getBondBalance());
                object.setNewPrice(consumerService.getBond());
                //存在新的保证金
                Integer result = storeBondDetail.getBondBalance().compareTo(consumerService.getBond());
                if(result.intValue() == 0){
                    //相等
                    object.setStatus(BondVO.BOND_THE_SAME);
                    object.setDifference(null);
                    object.setFinalDate(null);
                }else if(result.intValue() == -1){
                    //补交
                    object.setStatus(BondVO.BOND_THE_LESS);
                    object.setDifference(date);
                    Date finalDate = MyDateUtils.getSpecficDateStart(consumerService.getServiceBondModTime(),date);
                    object.setFinalDate(MyDateUtils.formatDate(finalDate));
                }else{
                    //退回
                    object.setStatus(BondVO.BOND_THE_MORE);
                    object.setDifference(null);
                    object.setFinalDate(null);
                }
            }
            array.add(object);
        }
        return new ResponseInfo(array);
    }

    /**
     * Returns any bond above the current rate to the balance. Example: stored 500, rated 300 gives
     * x = 200, balance +200, bond money -200, and the detail drops to 300. When the stored bond is
     * not higher, x stays zero, so the saves leave the amounts as they were and both ledger rows
     * record 0.
     */
    @Override
    public ResponseInfo sendback(Integer id, Integer storeId) throws GlobalException {
        StoreBondDetail detail = super.findById(id);
        // The ownership check runs before any account is read, so a foreign or unknown id changes
        // nothing.
        checkBelongsToStore(detail, storeId);

        Store store = storeService.findById(storeId);
        StoreAccount account = store.getStoreAccount();
        // Balance and bond money are captured before any change so the ledger rows can record the
        // before-values.
        BigDecimal xBigDecimal = BigDecimal.ZERO;
        BigDecimal blance = account.getBalance();
        BigDecimal bond = account.getBondMoney();
        if(detail.getProductCateId() != null){
            ProductCategory category = productCategoryService.findById(detail.getProductCateId());
            Integer result = detail.getBondBalance().compareTo(category.getBondPrice());
            if(result.intValue() == 1){
                xBigDecimal = MathUtil.sub(detail.getBondBalance(),category.getBondPrice());
                account.setBalance(MathUtil.add(account.getBalance(),xBigDecimal));
                account.setBondMoney(MathUtil.sub(account.getBondMoney(),xBigDecimal));
                //更新原来的保证金
                detail.setBondBalance(category.getBondPrice());
            }
            // In the category branch, the store's saleCateBond is set to the current rate and
            // saved even when nothing is refunded.
            store.setSaleCateBond(category.getBondPrice());
            storeService.update(store);
        }else{
            SysConsumerService consumerService = sysConsumerService.findById(detail.getConsumerServiceId());
            Integer result = detail.getBondBalance().compareTo(consumerService.getBond());
            if(result.intValue() == 1){
                xBigDecimal = MathUtil.sub(detail.getBondBalance(),consumerService.getBond());
                account.setBalance(MathUtil.add(account.getBalance(),xBigDecimal));
                account.setBondMoney(MathUtil.sub(account.getBondMoney(),xBigDecimal));
                detail.setBondBalance(consumerService.getBond());
            }
        }
        accountService.update(account);
        super.update(detail);

        SnowFlake snow = new SnowFlake(2);
        //记录流水
        StoreAccountDetail banlance = new StoreAccountDetail(
                String.valueOf(snow.nextId()),
                null,
                storeId,
                store.getStoreName(),
                store.getStoreUsername(),
                StoreAccountDetail.MONEY_ACCOUNT,
                CalcuatorType.ADD,
                xBigDecimal,
                blance,
                String.format("保证金大于额定保证金，退至余额:%s",xBigDecimal)
        );
        storeAccountDetailService.save(banlance);
        //记录流水
        StoreAccountDetail bonds = new StoreAccountDetail(
                String.valueOf(snow.nextId()),
                null,
                storeId,
                store.getStoreName(),
                store.getStoreUsername(),
                StoreAccountDetail.MONEY_ASSURE,
                CalcuatorType.REDUCE,
                xBigDecimal,
                bond,
                String.format("保证金大于额定保证金，退至余额:%s",xBigDecimal)
        );
        storeAccountDetailService.save(bonds);
        return new ResponseInfo();
    }

    /**
     * Tops up a bond that is below its current rate by taking the difference from the balance. The
     * request object supplies id, storeId and the encrypted pay password under pStr. Password
     * checks come before any change and return error results instead of throwing.
     */
    @Override
    public ResponseInfo supplement(JSONObject object) throws Exception {
        StoreBondDetail detail = super.findById(object.getInteger("id"));
        checkBelongsToStore(detail, object.getInteger("storeId"));

        Store store = storeService.findById(object.getInteger("storeId"));
        StoreAccount account = store.getStoreAccount();
        BigDecimal xBigDecimal = BigDecimal.ZERO;
        BigDecimal blance = account.getBalance();
        BigDecimal bond = account.getBondMoney();
        // 校验交易密码
        if (StringUtils.isBlank(account.getSalt())
                || StringUtils.isBlank(account.getPayPassword())) {
            return new ResponseInfo(
                    RPCErrorCodeEnum.PAY_PASSWORD_NOT_SET.getCode(),
                    RPCErrorCodeEnum.PAY_PASSWORD_NOT_SET
                            .getDefaultMessage());
        }

        if (!passwdService.isPasswordValid(
                DesUtil.decrypt(object.getString("pStr"),
                        "PAY_DES_KEY_PLACEHOLDER",
                        "PAY_DES_IV_PLACEHOLDER"),
                account.getSalt(), account.getPayPassword())) {
            return new ResponseInfo(
                    RPCErrorCodeEnum.PAY_PASSWORD_ERROR.getCode(),
                    RPCErrorCodeEnum.PAY_PASSWORD_ERROR
                            .getDefaultMessage());
        }

        if(detail.getProductCateId() != null){
            ProductCategory category = productCategoryService.findById(detail.getProductCateId());

            Integer result = detail.getBondBalance().compareTo(category.getBondPrice());
            if(result.intValue() == -1){
                // x is the shortfall. Only x greater than the balance is rejected: for rate 500,
                // stored 300 and balance 150, x is 200, which exceeds 150, so the method returns
                // NOT_SUFFICIENT_FUNDS with nothing saved.
                xBigDecimal = MathUtil.sub(category.getBondPrice(),detail.getBondBalance());
                Integer sum = xBigDecimal.compareTo(blance);
                if(sum.intValue() == 1){
                     return new ResponseInfo(
                             RPCErrorCodeEnum.NOT_SUFFICIENT_FUNDS.getCode(),
                            RPCErrorCodeEnum.NOT_SUFFICIENT_FUNDS
                                    .getDefaultMessage());
                }
                account.setBalance(MathUtil.sub(blance,xBigDecimal));
                account.setBondMoney(MathUtil.add(bond,xBigDecimal));

                detail.setBondBalance(category.getBondPrice());
                //是否需要上架
                if(detail.getDisabled()){
                    productLuceneService.createIndexBatch(null,null,null,detail.getStoreId(),null);
                    detail.setDisabled(false);
                }
                // Once the category bond is met, the store is set back to ON and its saleCateBond
                // follows the rate.
                store.setStatus(Store.STORE_STATUS_ON);
                store.setSaleCateBond(category.getBondPrice());
                storeService.update(store);

                //定时任务
                SysJob job = new SysJob();
                job.setName("BondServiceReceiveJobGroup" + detail.getId());
                job.setGroupName("BondServiceReceiveJobGroup");
                if(jobService.checkJobExist(job)){
                    //删除定时任务
                    jobService.jobDelete(job);
                }
            }
        }else{
            SysConsumerService consumerService = sysConsumerService.findById(detail.getConsumerServiceId());
            Integer result = detail.getBondBalance().compareTo(consumerService.getBond());
            if(result.intValue() == -1){
                xBigDecimal = MathUtil.sub(consumerService.getBond(),detail.getBondBalance());
                Integer sum = xBigDecimal.compareTo(blance);
                if(sum.intValue() == 1){
                    return new ResponseInfo(
                            RPCErrorCodeEnum.NOT_SUFFICIENT_FUNDS.getCode(),
                            RPCErrorCodeEnum.NOT_SUFFICIENT_FUNDS
                                    .getDefaultMessage());
                }
                account.setBalance(MathUtil.sub(blance,xBigDecimal));
                account.setBondMoney(MathUtil.add(bond,xBigDecimal));

                detail.setBondBalance(consumerService.getBond());
                // The service branch re-enables the detail but leaves the store's status and index
                // alone.
                detail.setDisabled(false);

                //定时任务
                SysJob job = new SysJob();
                job.setName("BondServiceReceiveJobGroup" + detail.getId());
                job.setGroupName("BondServiceReceiveJobGroup");
                if(jobService.checkJobExist(job)){
                    //删除定时任务
                    jobService.jobDelete(job);
                }
            }
        }
        // When there is no shortfall, x stays zero: the account and detail saves change no amounts
        // and both ledger rows record 0.
        accountService.update(account);
        super.update(detail);

        SnowFlake snow = new SnowFlake(2);
        //记录流水
        StoreAccountDetail banlance = new StoreAccountDetail(
                String.valueOf(snow.nextId()),
                null,
                store.getId(),
                store.getStoreName(),
                store.getStoreUsername(),
                StoreAccountDetail.MONEY_ACCOUNT,
                CalcuatorType.REDUCE,
                xBigDecimal,
                blance,
                String.format("保证金小于额定保证金，补齐金额:%s",xBigDecimal)
        );
        storeAccountDetailService.save(banlance);
        StoreAccountDetail bonds = new StoreAccountDetail(
                String.valueOf(snow.nextId()),
                null,
                store.getId(),
                store.getStoreName(),
                store.getStoreUsername(),
                StoreAccountDetail.MONEY_ASSURE,
                CalcuatorType.ADD,
                xBigDecimal,
                bond,
                String.format("保证金小于额定保证金，补齐金额:%s",xBigDecimal)
        );
        storeAccountDetailService.save(bonds);
        return new ResponseInfo();
    }

    /**
     * Returns the detail's whole stored bond to the balance. Example: balance 100, bond money 800,
     * detail bond 300 gives balance 400 and bond money 500. The stored bond is read before the
     * detail is changed, because the category branch zeroes it.
     */
    @Override
    public ResponseInfo quit(Integer id, Integer storeId) throws GlobalException {
        StoreBondDetail detail = super.findById(id);
        checkBelongsToStore(detail, storeId);

        Store store = storeService.findById(storeId);
        StoreAccount account = store.getStoreAccount();
        BigDecimal blance = account.getBalance();
        BigDecimal bond = account.getBondMoney();
        BigDecimal xBigDecimal = detail.getBondBalance();

        // A category bond keeps its detail, disabled and at zero, and also pauses the store and
        // deletes its product index. A service bond detail is deleted outright through the base
        // service.
        if(detail.getProductCateId() != null){
            //下架
            store.setStatus(Store.STORE_STATUS_PAUSE);
            storeService.update(store);

            //删除索引
            productLuceneService.deleteIndexBatch(null,null,null,store.getId(),null);

            detail.setDisabled(true);
            detail.setBondBalance(BigDecimal.ZERO);
            super.update(detail);
        }else{
            super.delete(detail.getId());
        }
        account.setBalance(MathUtil.add(blance,xBigDecimal));
        account.setBondMoney(MathUtil.sub(bond,xBigDecimal));
        accountService.update(account);

        SnowFlake snow = new SnowFlake(2);
        //记录流水
        StoreAccountDetail banlance = new StoreAccountDetail(
                String.valueOf(snow.nextId()),
                null,
                storeId,
                store.getStoreName(),
                store.getStoreUsername(),
                StoreAccountDetail.MONEY_ACCOUNT,
                CalcuatorType.ADD,
                xBigDecimal,
                blance,
                String.format("退回保证金金额:%s",xBigDecimal)
        );
        storeAccountDetailService.save(banlance);
        //记录流水
        StoreAccountDetail bonds = new StoreAccountDetail(
                String.valueOf(snow.nextId()),
                null,
                storeId,
                store.getStoreName(),
                store.getStoreUsername(),
                StoreAccountDetail.MONEY_ASSURE,
                CalcuatorType.REDUCE,
                xBigDecimal,
                bond,
                String.format("退回保证金金额:%s",xBigDecimal)
        );
        storeAccountDetailService.save(bonds);
        return new ResponseInfo();
    }

    /**
     * For a category or service whose bond has changed to money, schedules one job for each
     * enabled detail still below that amount. A type matching neither constant schedules nothing.
     */
    @Override
    public void time(Integer type, Integer bondid,BigDecimal money) throws Exception {
        GlobalConfigAttr configAttr = globalConfigService.get().getConfigAttr();
        Integer date = configAttr.getStoreInsufficientBondPriceTime();
        // The deadline is computed once from now and the configured count, so every job built in
        // this call shares one cron expression.
        Date finalDate = MyDateUtils.getSpecficDateStart(new Date(),date);
        Map<String,String[]> params = new HashMap<>(2);
        List<SysJob> jobs = new ArrayList<>(10);
        if(StoreBondDetail.BOND_CATEGORY_TYPE == type){
            params.put("EQ_productCateId_Integer",new String[]{bondid.toString()});
            params.put("EQ_disabled_Boolean",new String[]{"false"});
            List<StoreBondDetail> details = super.getList(params,null,false);
            for (StoreBondDetail storeBondDetail : details){
                //判断保证金大小
                Integer result = storeBondDetail.getBondBalance().compareTo(money);
                if(result.intValue() == -1 ){
                    String corn = createCorn(finalDate);
                    SysJob job = JobFactory.createBondJob(storeBondDetail.getId(),corn);
                    jobs.add(job);
                }
            }
        }else if(StoreBondDetail.BOND_SERVICE_TYPE == type){
            params.put("EQ_consumerServiceId_Integer",new String[]{bondid.toString()});
            params.put("EQ_disabled_Boolean",new String[]{"false"});
            List<StoreBondDetail> details = super.getList(params,null,false);
            for (StoreBondDetail storeBondDetail : details){
                //判断保证金大小
                Integer result = storeBondDetail.getBondBalance().compareTo(money);
                if(result.intValue() == -1){
                    String corn = createCorn(finalDate);
                    SysJob job = JobFactory.createBondJob(storeBondDetail.getId(),corn);
                    jobs.add(job);
                }
            }
        }
        // A job that already exists is rescheduled to the new deadline instead of being added a
        // second time.
        for (SysJob sysJob : jobs){
            if(!jobService.checkJobExist(sysJob)){
                jobService.addJob(sysJob);
            }else{
                jobService.jobReschedule(sysJob);
            }
        }
    }
    /**
     * Throws ILLEGAL_PARAM when the detail is missing, storeId is null, or the detail belongs to
     * another store.
     */
    private void checkBelongsToStore(StoreBondDetail detail, Integer storeId) throws GlobalException {
        if (detail == null || storeId == null || !storeId.equals(detail.getStoreId())) {
            throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
        }
    }

    /**
     * 生成CORN表达是
     */
    private String createCorn(Date finalDate){
        // Builds a seven-field cron expression (seconds, minutes, hours, day of month, month, "?"
        // for day of week, year) that fires at midnight on the date finalDate falls on in the
        // default time zone. Calendar.MONTH counts from zero, hence the +1: day 5 of month index 2
        // gives "0 0 0 5 3 ? " followed by the year.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(finalDate);
        StringBuilder builder = new StringBuilder();
        //秒
        builder.append("0").append(" ");
        //分
        builder.append("0").append(" ");
        //时
        builder.append("0").append(" ");
        //日
        builder.append(calendar.get(Calendar.DAY_OF_MONTH)).append(" ");
        //月
        builder.append(calendar.get(Calendar.MONTH)+1).append(" ");
        //周
        builder.append("?").append(" ");
        //年
        builder.append(calendar.get(Calendar.YEAR));
        return builder.toString();
    }

    /**
     * Self-run shops always pass. Otherwise only the first row of the sorted list is checked: if
     * it has no category id or the list is empty, the check passes.
     */
    @Override
    public ResponseInfo detection(Integer storeId) throws Exception {
        Store store = storeService.findById(storeId);
        if(store.getSelfShop()){
            return new ResponseInfo();
        }
        JSONObject object = new JSONObject();
        Map<String,String[]> params = new HashMap<>(16);
        params.put("EQ_storeId_Integer", new String[]{storeId.toString()});
        PaginableRequest paginableRequest = new PaginableRequest();
        paginableRequest.setSort(new Sort(Sort.Direction.DESC,"productCateId"));
        List<StoreBondDetail> list = super.getList(params, paginableRequest,false);
        GlobalConfigAttr configAttr = globalConfigService.get().getConfigAttr();
        Integer date = configAttr.getStoreInsufficientBondPriceTime();
        if(list.isEmpty() || list.get(0).getProductCateId() == null){
            return new ResponseInfo();
        }
        StoreBondDetail detail = list.get(0);
        ProductCategory category = productCategoryService.findById(detail.getProductCateId());
        Integer sum = detail.getBondBalance().compareTo(category.getBondPrice());
        // A category bond below its rate returns STORE_BOND_EXIST with the store name, the
        // configured count and a deadline counted from the category's consumerBondModTime.
        if(sum.intValue() == -1){
            //说明不满足上架条件，返回异常信息
            object.put("name",store.getStoreName());
            object.put("difference",date);
            Date finalDate = MyDateUtils.getSpecficDateStart(category.getConsumerBondModTime(),date);
            object.put("finalDate",MyDateUtils.formatDate(finalDate));
            return new ResponseInfo(StoreErrorCodeEnum.STORE_BOND_EXIST.getCode(),StoreErrorCodeEnum.STORE_BOND_EXIST.getDefaultMessage(),object);
        }
        return new ResponseInfo();
    }

    /**
     * Looks up the store's non-deleted bond detail for a product category, passing false for
     * hasDeleted.
     */
    @Override
    public StoreBondDetail findByProductCateId(Integer productCateId, Integer storeId) throws GlobalException {
        return dao.findByProductCateIdAndStoreIdAndHasDeleted(productCateId,storeId,false);
    }
}
