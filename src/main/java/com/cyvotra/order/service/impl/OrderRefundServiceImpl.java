/*
 * Runs the after-sales lifecycle of an order item: a member applies for refund-only, return or
 * exchange, the store or, after escalation, the platform checks it, both sides ship and receive
 * goods, and money goes back through the order's pay channel. Each step checks the refund's
 * current status, moves it to the next status, records an entry through orderRefundDetailService,
 * and deletes the deadline job that guarded the step while adding the one for the next. Payout
 * runs through refund, and afterOrderRefundFinish credits points, red packets and balance, updates
 * item, order and promotion totals, and restocks returned units. Query, paging, statistics and
 * Excel export methods read through the DAO.
 */
package com.cyvotra.order.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.cyvotra.auth.domain.CoreUser;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.constants.WebConstants;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.OrderErrorCodeEnum;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.page.PaginableRequest;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.common.util.PayUtil;
import com.cyvotra.common.util.SnowFlake;
import com.cyvotra.common.web.springmvc.MessageResolver;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberAccount;
import com.cyvotra.member.domain.MemberAccountDetail;
import com.cyvotra.member.service.MemberAccountDetailService;
import com.cyvotra.member.service.MemberAccountService;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.mq.MqSendMessageService;
import com.cyvotra.mq.dto.CommonMqConstants;
import com.cyvotra.order.dao.OrderRefundDao;
import com.cyvotra.order.domain.Order;
import com.cyvotra.order.domain.OrderItem;
import com.cyvotra.order.domain.OrderPromote;
import com.cyvotra.order.domain.OrderRefund;
import com.cyvotra.order.domain.OrderRefundDetail;
import com.cyvotra.order.domain.OrderRefundIntervent;
import com.cyvotra.order.domain.OrderRefundPic;
import com.cyvotra.order.domain.vo.back.OrderRefundBackVO;
import com.cyvotra.order.domain.vo.back.OrderRefundExcelVO;
import com.cyvotra.order.domain.vo.front.OrderRefundFrontVO;
import com.cyvotra.order.exception.OrderExceptionInfo;
import com.cyvotra.order.service.OrderItemService;
import com.cyvotra.order.service.OrderRefundDetailService;
import com.cyvotra.order.service.OrderRefundInterventService;
import com.cyvotra.order.service.OrderRefundPicService;
import com.cyvotra.order.service.OrderRefundService;
import com.cyvotra.order.service.OrderService;
import com.cyvotra.pay.domain.AliPayRefund;
import com.cyvotra.pay.domain.dto.TradePaymentDTO;
import com.cyvotra.pay.domain.dto.WechatRefundDto;
import com.cyvotra.pay.service.AliPayService;
import com.cyvotra.pay.service.UnionPayService;
import com.cyvotra.pay.service.WechatPayService;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductSku;
import com.cyvotra.product.domain.ProductSkuAttr;
import com.cyvotra.product.domain.vo.front.ProductFrontVO;
import com.cyvotra.product.service.ProductExtService;
import com.cyvotra.product.service.ProductLuceneService;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.product.service.ProductSkuService;
import com.cyvotra.product.service.ProductStatisticService;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.resource.service.ResourcesSpaceDataService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreAddress;
import com.cyvotra.store.domain.StoreUser;
import com.cyvotra.store.service.StoreAddressService;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.store.service.StoreUserService;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.domain.LogisticsCompany;
import com.cyvotra.system.domain.MessageTpl;
import com.cyvotra.system.domain.SysConsumerService;
import com.cyvotra.system.job.factory.JobFactory;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.system.service.LogisticsCompanyService;
import com.cyvotra.system.service.SysJobService;
import com.querydsl.core.Tuple;

import java.math.BigDecimal;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class OrderRefundServiceImpl extends BaseServiceImpl<OrderRefund, OrderRefundDao, Integer>
        implements OrderRefundService {

    /**
     * Used for failures that are logged and swallowed so they don't abort the surrounding
     * transaction.
     */
    private Logger logger = LoggerFactory.getLogger(OrderRefundServiceImpl.class);
    /**
     * Used only by sendStoreMessage, to find the store's own user and its mobile and email.
     */
    @Autowired
    private StoreUserService storeUserService;
    /**
     * Supplies each product's consumer service list for the front and back view objects.
     */
    @Autowired
    private ProductExtService proExtService;
    @Autowired
    private OrderItemService itemService;
    @Autowired
    private OrderService orderService;
    /**
     * Resolves the picture resource ids sent with an apply or an edit.
     */
    @Autowired
    private ResourcesSpaceDataService resourceDataService;
    @Autowired
    private OrderRefundPicService orderRefundPicService;
    @Autowired
    private MemberAccountService memberAccountService;
    /**
     * Resolves the logistics company id that the buyer or seller submits with a tracking number.
     */
    @Autowired
    private LogisticsCompanyService expressCompanyService;
    @Autowired
    private ProductService productService;
    @Autowired
    private ProductStatisticService productStatisticService;
    @Autowired
    private ProductSkuService productSkuService;
    /**
     * Reindexes a product after its stock is raised by a return; errors there are logged and
     * settlement goes on.
     */
    @Autowired
    private ProductLuceneService luceneService;
    @Autowired
    private OrderRefundInterventService orderRefundInterventService;
    /**
     * Appends entries to the refund's detail trail as member, store or platform operations.
     */
    @Autowired
    private OrderRefundDetailService orderRefundDetailService;
    @Autowired
    private StoreAddressService storeAddressService;
    /**
     * Adds and deletes the deadline jobs built by JobFactory: a step deletes the job that guarded
     * it and adds the job for the next step.
     */
    @Autowired
    private SysJobService jobService;
    /**
     * Supplies the deadline offsets for the jobs and the points and red packet conversion ratios
     * used in settlement.
     */
    @Autowired
    private GlobalConfigService globalConfigService;
    @Autowired
    private AliPayService aliPayService;
    @Autowired
    private WechatPayService wechatPayService;
    @Autowired
    private UnionPayService unionPayService;
    @Autowired
    private StoreService storeService;
    @Autowired
    private MqSendMessageService mqSendMessageService;
    @Autowired
    private MemberService memberService;
    /**
     * Records the balance credit written when a pay mode 4 refund is settled.
     */
    @Autowired
    private MemberAccountDetailService memberAccountDetailService;


    /**
     * 订单退货申请
     */
    @Override
    public OrderRefund orderRefundApply(Integer itemId, OrderRefund refund, List<Integer> pics) throws GlobalException {
        // The order taken from the item decides below whether the refund is filed before or after
        // receipt, and it gets a link to the new refund after the save.
        OrderItem item = itemService.findById(itemId);
        Order order = item.getOrder();
        //校验数据合法性
        validRefundApply(refund, item);
        // This check runs after validRefundApply, which may already have set productStatus or
        // zeroed refundAmount on the passed object. A second open refund on the same item is
        // rejected with ONLY_ONE_REFUND_FOR_ORDER_ITEM before anything is written.
        if (this.hasInProcessRefund(itemId)) {
            String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ONLY_ONE_REFUND_FOR_ORDER_ITEM.getCode(),
                    OrderErrorCodeEnum.ONLY_ONE_REFUND_FOR_ORDER_ITEM.getDefaultMessage());
            OrderExceptionInfo info = new OrderExceptionInfo(OrderErrorCodeEnum.ONLY_ONE_REFUND_FOR_ORDER_ITEM.getCode(), msg);
            throw new GlobalException(info);
        }
        // applyTime is captured once. It is stored as the apply time and is also the base from
        // which the seller-check job's deadline is computed.
        Date applyTime = Calendar.getInstance().getTime();
        // A finished order counts as received, so the refund is filed as after-receipt. Any other
        // order status gives the not-received type.
        if (Order.ORDER_STATUS_FINISH.equals(item.getOrder().getStatus())) {// 是否已经确认收货
            refund.setApplyRefundType(OrderRefund.Apply_RefundType_After_Receive);// 售后
        } else {
            refund.setApplyRefundType(OrderRefund.Apply_RefundType_Not_Receive);// 售前
        }
        // Validation above ran on the submitted count and amount. For refund-only they are now
        // replaced by the item's remaining units and its payAmount less its returnAmount.
        if (OrderRefund.RefundType_Only_Rufund.equals(refund.getRefundType())) {
            // 仅仅退款时，金额、数量直接赋值
            refund.setProductRefundCount(item.getProductCount() - item.getReturnCount());
            // Example: an item of 3 units with 1 already returned, payAmount 90.00 and
            // returnAmount 30.00, gives a count of 2 and an amount of 60.00.
            refund.setRefundAmount(MathUtil.sub(item.getPayAmount(), item.getReturnAmount()));
        }
        // Exchange needs the buyer's name, address and phone so the seller can ship the
        // replacement. Any blank value rejects the apply before it is saved.
        if (OrderRefund.RefundType_Rufund_Exchange.equals(refund.getRefundType()) // 换货需要填写客户地址
                && StringUtils.isAnyBlank(refund.getCustomerName(), refund.getCustomerAddress(), refund.getCustomerTel())) {
            String msg = MessageResolver.getMessage(OrderErrorCodeEnum.CUSTOMER_INFO_ERROR.getCode(),
                    OrderErrorCodeEnum.CUSTOMER_INFO_ERROR.getDefaultMessage());
            OrderExceptionInfo info = new OrderExceptionInfo(OrderErrorCodeEnum.CUSTOMER_INFO_ERROR.getCode(), msg);
            throw new GlobalException(info);
        }
        // Both the entity links and their ids are copied from the item, so the refund is tied to
        // the same order, product, SKU, member and store as the item it is filed against.
        refund.setOrder(item.getOrder());
        refund.setOrderId(item.getOrderId());
        refund.setOrderItem(item);
        refund.setOrderItemId(itemId);
        refund.setProduct(item.getProduct());
        refund.setProductId(item.getProductId());
        refund.setProductSku(item.getProductSku());
        refund.setProductSkuId(item.getProductSkuId());
        refund.setMember(item.getOrder().getMember());
        refund.setMemberId(item.getMemberId());
        refund.setStore(item.getStore());
        refund.setStoreId(item.getStoreId());
        // A new SnowFlake is built on each call and its next id becomes the refund number. That
        // number is later sent to the pay channels as the refund request number and is looked up
        // again by thirdPayCallBack.
        SnowFlake snowFlake = new SnowFlake(2);
        refund.setOrderRefundNum(String.valueOf(snowFlake.nextId()));
        // Every new refund starts waiting for the seller, without platform intervention. Checking,
        // revoking and editing all accept this starting status.
        refund.setStatus(OrderRefund.RefundStatus_ToBeSellerDeal); // 状态待卖家处理
        refund.setApplyTime(applyTime);
        refund.setPlatformIntervent(false);

        // Points, red packet and platform discount amounts start at zero. afterOrderRefundFinish
        // fills them in when the refund is settled.
        refund.setRefundIntegralAmount(BigDecimal.ZERO);
        refund.setRefundRedPacketAmount(BigDecimal.ZERO);
        refund.setRefundPlatformDiscount(BigDecimal.ZERO);
        // Keeps the order status as it was at apply time.
        refund.setOrderStatus(order.getStatus());
        // The saved entity is reassigned so its generated id is available for the item, order,
        // pictures, detail entry and job below.
        refund = this.save(refund);
        // Both the item and the order point to this refund as their newest one, and a later apply
        // on the same item replaces the link.
        item.setNewRefund(refund);
        item.setNewRefundId(refund.getId());
        itemService.update(item);
        order.setNewRefund(refund);
        order.setNewRefundId(refund.getId());
        orderService.update(order);
        // One OrderRefundPic row is saved for each resource returned for the given ids, linked
        // both by entity and by id.
        List<ResourcesSpaceData> picResources = resourceDataService.findAllById(pics);
        OrderRefundPic refundPic;
        for (ResourcesSpaceData p : picResources) {
            refundPic = new OrderRefundPic();
            refundPic.setOrderRefund(refund);
            refundPic.setOrderRefundId(refund.getId());
            refundPic.setPicResource(p);
            refundPic.setPicId(p.getId());
            orderRefundPicService.save(refundPic);
        }
        // Records the member's apply as the first entry of the refund's detail trail.
        orderRefundDetailService.memberOperate(refund.getId(), OrderRefundDetail.Order_Refund_Apply);
        // Schedules the job that handles a refund the seller hasn't checked by the configured time
        // after applyTime. Errors are only logged, so a scheduling problem doesn't undo the apply.
        try {
            GlobalConfig config = globalConfigService.get();
            jobService.addJob(JobFactory.createOrderRefundSellerCheckJob(refund.getId(), config.getOrderRefundSellerCheckTime(applyTime)));
        } catch (Exception e) {
            logger.error(" add job error-->" + e.getMessage());
        }
        // 发送商家mq消息
        JSONObject data = new JSONObject();
        // The store message carries the member's username as a template value. sendStoreMessage
        // catches GlobalException itself, so that kind of messaging error doesn't abort the apply.
        Map<String, String> extParams = ImmutableMap.of("memberName", refund.getMember().getUsername());
        data.put("sameValues", extParams);
        sendStoreMessage(refund.getMemberId(), refund.getStoreId(), data, "memberApplyForRefund", MessageTpl.MESSAGETYPE_STORE);
        return refund;
    }

    /**
     * 更新订单申请，商家拒绝后的重新申请
     */
    @Override
    public OrderRefund updateRefundApply(OrderRefund refund, List<Integer> pics) throws GlobalException {
        // The stored refund supplies the current status, the item to validate against and the
        // current pictures. The status is read before the incoming object is saved over it.
        OrderRefund dbRefund = this.findById(refund.getId());
        Short status = dbRefund.getStatus();
        // Submitted values are validated before the status check, so invalid counts or amounts
        // fail with their own error even on a refund that can no longer be edited.
        validRefundApply(refund, dbRefund.getOrderItem());
        // Only a refund still waiting for the seller, or one the seller rejected, can be edited.
        // Any other status raises ORDER_REFUND_CAN_NOT_EDIT.
        List<Short> includeRefundStatus = ImmutableList.of(OrderRefund.RefundStatus_ToBeSellerDeal, OrderRefund.RefundStatus_SellerReject);
        if (!includeRefundStatus.contains(status)) {
            String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_REFUND_CAN_NOT_EDIT.getCode(),
                    OrderErrorCodeEnum.ORDER_REFUND_CAN_NOT_EDIT.getDefaultMessage());
            OrderExceptionInfo info = new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_REFUND_CAN_NOT_EDIT.getCode(), msg);
            throw new GlobalException(info);
        }
        // Editing restarts the clock: applyTime becomes now and the status goes back to waiting
        // for the seller.
        refund.setApplyTime(new Date());
        refund.setStatus(OrderRefund.RefundStatus_ToBeSellerDeal);
        refund = super.update(refund);
        // Pictures are synced against the stored set. Stored pictures missing from the new id list
        // are deleted, new ids are added, and ids in both are left alone. Example: stored {1,2}
        // with submitted [2,3] deletes 1 and adds 3. A null or empty list removes every stored
        // picture.
        if (pics != null && pics.size() > 0) {
            List<OrderRefundPic> toAdds = new ArrayList<>();
            List<OrderRefundPic> toRemoves = new ArrayList<>();
            // old pics that need delete
            for (OrderRefundPic refundPic : dbRefund.getPics()) {
                if (!pics.contains(refundPic.getPicId())) {
                    toRemoves.add(refundPic);
                }
            }
// add pics
            OrderRefundPic refundPic;
            for (Integer p : pics) {
                if (!dbRefund.getPicDataIds().contains(p)) {
                    refundPic = new OrderRefundPic();
                    refundPic.setOrderRefund(refund);
                    refundPic.setOrderRefundId(refund.getId());
                    // Each added picture resolves its resource by id one at a time.
                    refundPic.setPicResource(resourceDataService.findById(p));
                    refundPic.setPicId(p);
                    toAdds.add(refundPic);
                }
            }
            // Removals are deleted physically before the additions are saved.
            orderRefundPicService.physicalDeleteInBatch(toRemoves);
            orderRefundPicService.saveAll(toAdds);
        } else {
            orderRefundPicService.physicalDeleteInBatch(dbRefund.getPics());
        }
        // Records the edit as a member operation in the detail trail.
        orderRefundDetailService.memberOperate(refund.getId(), OrderRefundDetail.Order_Refund_Update_Apply);
        // A seller-check job is added again only when the refund came back from a seller
        // rejection, counting from the new applyTime. No job is added when the refund was already
        // waiting for the seller.
        if (OrderRefund.RefundStatus_SellerReject.equals(status)) {
            try {
                GlobalConfig config = globalConfigService.get();
                jobService.addJob(JobFactory.createOrderRefundSellerCheckJob(refund.getId(), config.getOrderRefundSellerCheckTime(refund.getApplyTime())));
            } catch (Exception e) {
                logger.error(" add job error-->" + e.getMessage());
            }
        }
        // 发送商家mq消息
        JSONObject data = new JSONObject();
        // Same store notification as a first apply, but with the reapply message code.
        Map<String, String> extParams = ImmutableMap.of("memberName", refund.getMember().getUsername());
        data.put("sameValues", extParams);
        sendStoreMessage(refund.getMemberId(), refund.getStoreId(), data, "memberApplyForRefundAgain", MessageTpl.MESSAGETYPE_STORE);
        return refund;
    }

    /**
     * 撤销订单退款
     */
    @Override
    public OrderRefund revoke(Integer id) throws GlobalException {
        // Only a refund still waiting for the seller can be revoked. Once the seller has acted,
        // ORDER_REFUND_CAN_NOT_REVOKE_EDIT is raised.
        OrderRefund refund = findById(id);
        if (!OrderRefund.RefundStatus_ToBeSellerDeal.equals(refund.getStatus())) {
            String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_REFUND_CAN_NOT_REVOKE_EDIT.getCode(),
                    OrderErrorCodeEnum.ORDER_REFUND_CAN_NOT_REVOKE_EDIT.getDefaultMessage());
            OrderExceptionInfo info = new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_REFUND_CAN_NOT_REVOKE_EDIT.getCode(), msg);
            throw new GlobalException(info);
        }
        // Revoking ends the refund as cancelled by the buyer and stamps finishTime. No money
        // moves, and the item's and order's counters are not touched.
        refund.setStatus(OrderRefund.RefundStatus_BuyerCancel);
        refund.setFinishTime(Calendar.getInstance().getTime());
        orderRefundDetailService.memberOperate(refund.getId(), OrderRefundDetail.Order_Refund_Revoke);
        return super.update(refund);
    }

    /**
     * 卖家审核申请
     */
    @Override
    public OrderRefund check(Integer id, StoreUser storeUser, CoreUser platUser, boolean checked, String reason,
                             Integer sellerAddressId, boolean isPlatform, String interventResult) throws Exception {
        // The check comes either from the store or from the platform, and the two paths have
        // different preconditions before the shared approve or reject logic.
        OrderRefund refund = findById(id);
        // A store may check only a refund that is still waiting for the seller.
        if (!isPlatform) {
            if (!OrderRefund.RefundStatus_ToBeSellerDeal.equals(refund.getStatus())) {
                String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_REFUND_CAN_NOT_CHECK.getCode(),
                        OrderErrorCodeEnum.ORDER_REFUND_CAN_NOT_CHECK.getDefaultMessage());
                OrderExceptionInfo info = new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_REFUND_CAN_NOT_CHECK.getCode(), msg);
                throw new GlobalException(info);
            }
        } else {
            // 是否申请了平台介入
            if (!refund.getPlatformIntervent()) {
                String msg = MessageResolver.getMessage(OrderErrorCodeEnum.REFUND_NOT_APPLY_PLATFORM_INTERVENT.getCode(),
                        OrderErrorCodeEnum.REFUND_NOT_APPLY_PLATFORM_INTERVENT.getDefaultMessage());
                OrderExceptionInfo info = new OrderExceptionInfo(OrderErrorCodeEnum.REFUND_NOT_APPLY_PLATFORM_INTERVENT.getCode(), msg);
                throw new GlobalException(info);
            }
            OrderRefundIntervent lastIntervent = refund.getLastIntervent();
            if (lastIntervent != null) {
                if (lastIntervent.getInterventTime() != null) {
                    String msg = MessageResolver.getMessage(OrderErrorCodeEnum.INTERVENT_HAS_DONE.getCode(),
                            OrderErrorCodeEnum.INTERVENT_HAS_DONE.getDefaultMessage());
                    OrderExceptionInfo info = new OrderExceptionInfo(OrderErrorCodeEnum.INTERVENT_HAS_DONE.getCode(), msg);
                    throw new GlobalException(info);
                }
                lastIntervent.setInterventTime(Calendar.getInstance().getTime());
                lastIntervent.setInterventResult(interventResult);
                lastIntervent.setPlatformStatus(checked ? OrderRefundIntervent.PLATFORM_STATUS_PASS
                        : OrderRefundIntervent.PLATFORM_STATUS_REJECT);
                orderRefundInterventService.update(lastIntervent);
            }
        }
        // checkTime is stored on the refund and is also the base for the buyer-ship deadline job.
        Date checkTime = Calendar.getInstance().getTime();
        if (checked) {
            // Approved refund-only pays out at once through refund. Pay modes other than 4 are
            // first set to to-be-refunding. Modes 1 and 4 are then settled inside refund by
            // afterOrderRefundFinish, which sets Finish. Modes 2 and 3 stay to-be-refunding until
            // thirdPayCallBack settles them by refund number.
            if (OrderRefund.RefundType_Only_Rufund.equals(refund.getRefundType())) {
                if (4 != refund.getOrder().getPayMode()) {
                    // 余额支付不进入待退款状态
                    refund.setStatus(OrderRefund.RefundStatus_ToBeRefunding);
                }
                this.refund(refund);
            } else if (OrderRefund.RefundType_Rufund_Return.equals(refund.getRefundType())
                    || OrderRefund.RefundType_Rufund_Exchange.equals(refund.getRefundType())) {
                // A return or exchange already waiting for the seller to receive goods is left
                // unchanged. Otherwise the buyer is asked to ship, and the seller's return address
                // is copied onto the refund.
                if (OrderRefund.RefundStatus_ToSellerReceive.equals(refund.getStatus())) {
                    // 已处于等待卖家收货状态时不做处理
                } else {
                    refund.setStatus(OrderRefund.RefundStatus_ToBeBuyerShip);
                    StoreAddress sellerAddress = null;
                    // A store must name one of its addresses. A null id, a missing address or a
                    // GlobalException from the lookup all raise SELLER_SEND_ADDRESS_ERROR. The
                    // throw inside the try is itself a GlobalException, so it is caught and raised
                    // again with the same code.
                    if (!isPlatform) {
                        try {
                            if (sellerAddressId != null) {
                                sellerAddress = storeAddressService.findById(sellerAddressId);
                            }
                            if (sellerAddress == null) {
                                throwSellerSendAddressException();
                            }
                        } catch (GlobalException e) {
                            throwSellerSendAddressException();
                        }
                    } else {
                        // The platform picks no address, so the store's default receive address is
                        // used. If that lookup returns null, the seller address fields stay unset.
                        sellerAddress = storeAddressService.findDefault(refund.getStoreId(),
                                StoreAddress.Address_Type_Receive, true);
                    }
                    if (sellerAddress != null) {
                        refund.setSellerAddress(sellerAddress.getFullAddress());
                        refund.setSellerName(sellerAddress.getCustomerName());
                        refund.setSellerTel(sellerAddress.getTel());
                        refund.setPostalCode(sellerAddress.getPostCode());
                    }
                    try {
                        GlobalConfig config = globalConfigService.get();

                        // Schedules the job that handles a buyer who doesn't ship by the
                        // configured time after checkTime. Scheduling errors are logged and the
                        // approval still stands.
                        jobService.addJob(JobFactory.createOrderRefundMemberShipCheckJob(refund.getId(), config.getOrderRefundMemberShipTime(checkTime)));
                    } catch (Exception e) {
                        logger.error(" add job error-->" + e.getMessage());
                    }
                }
            }
            // The detail entry names the platform user or the store user, depending on who
            // checked.
            if (isPlatform) {
                orderRefundDetailService.platformOperate(refund.getId(),
                        OrderRefundDetail.Order_Refund_Platform_Pass, platUser);
            } else {
                orderRefundDetailService.storeOperate(refund.getId(), OrderRefundDetail.Order_Refund_Seller_Checked, storeUser);

            }

            // 发送买家mq消息
            JSONObject ckPassData = new JSONObject();
            // The buyer is told of the approval with the order code as template value.
            Map<String, String> ckPassExtParams = ImmutableMap.of("orderCode", refund.getOrder().getOrderCode());
            ckPassData.put("sameValues", ckPassExtParams);
            sendMemberMessage(refund.getMemberId(), ckPassData, "orderRefundCheckedPass", MessageTpl.MESSAGETYPE_STORE);
        } else {
            // Rejection only moves the status. From here the member can edit and reapply through
            // updateRefundApply, or escalate through applyPlatformIntervent, and both accept this
            // status.
            refund.setStatus(OrderRefund.RefundStatus_SellerReject);
            if (isPlatform) {
                orderRefundDetailService.platformOperate(refund.getId(),
                        OrderRefundDetail.Order_Refund_Platform_Refuse, platUser);
            } else {
                orderRefundDetailService.storeOperate(refund.getId(), OrderRefundDetail.Order_Refund_Seller_Reject, storeUser);
            }

            // 发送买家mq消息
            JSONObject ckUnPassData = new JSONObject();
            Map<String, String> ckUnpassExtParams = ImmutableMap.of("orderCode", refund.getOrder().getOrderCode());
            ckUnPassData.put("sameValues", ckUnpassExtParams);
            sendMemberMessage(refund.getMemberId(), ckUnPassData, "orderRefundCheckedUnpass", MessageTpl.MESSAGETYPE_STORE);
        }
        // Check time and reason are written for both outcomes. Then the seller-check job is
        // deleted, since the check has now happened.
        refund.setCheckTime(checkTime);
        refund.setCheckReason(reason);
        this.update(refund);
        jobService.jobDelete(JobFactory.createOrderRefundSellerCheckJob(refund.getId(), refund.getApplyTime()));
        return refund;
    }

    /**
     * 第三方返回退款成功的回调<br>
     *
     * @throws GlobalException
     */
    @Override
    public OrderRefund thirdPayCallBack(String orderRefundNum) throws GlobalException {
        // The refund is found by the number that refund sent as the channel's request number. One
        // that already has a finishTime is only logged, so a repeated callback doesn't credit the
        // item twice. An unknown number is logged and null is returned.
        OrderRefund refund = this.findByOrderRefundNum(orderRefundNum);
        if (refund != null && refund.getFinishTime() != null) {
            logger.info(Normalizer.normalize(String.format("thirdPayCallBack refund already finished ->%s", orderRefundNum), Normalizer.Form.NFKD));
        } else if (refund != null) {
            this.afterOrderRefundFinish(refund);
        } else {
            logger.error(Normalizer.normalize(String.format("thirdPayCallBack fail not fund number ->%s", orderRefundNum), Normalizer.Form.NFKD));
        }
        return refund;
    }

    /**
     * 消费者发货
     */
    @Override
    public OrderRefund memberDeliver(Integer id, Integer expressCompanyId, String expressNum) throws GlobalException {
        // Only a refund waiting for the buyer to ship accepts the buyer's tracking data. The
        // company id is resolved to its entity and stored along with the number.
        OrderRefund refund = this.findById(id);
        if (!OrderRefund.RefundStatus_ToBeBuyerShip.equals(refund.getStatus())) {
            String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_REFUND_CAN_NOT_DELIVER.getCode(),
                    OrderErrorCodeEnum.ORDER_REFUND_CAN_NOT_DELIVER.getDefaultMessage());
            OrderExceptionInfo info = new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_REFUND_CAN_NOT_DELIVER.getCode(), msg);
            throw new GlobalException(info);
        }
        LogisticsCompany expressCompany = expressCompanyService.get(expressCompanyId);
        refund.setCustomerExpressCompany(expressCompany);
        refund.setCustomerExpressCompanyId(expressCompanyId);
        refund.setCustomerExpressNum(expressNum);
        refund.setStatus(OrderRefund.RefundStatus_ToSellerReceive);// 等待卖家收货
        orderRefundDetailService.memberOperate(refund.getId(), OrderRefundDetail.Order_Refund_Buyer_Ship);
        this.update(refund);

        // The buyer has shipped, so the buyer-ship job is deleted and a seller-receive job is
        // scheduled from the current time. A scheduling error is logged and the shipment still
        // stands.
        jobService.jobDelete(JobFactory.createOrderRefundMemberShipCheckJob(refund.getId(), refund.getApplyTime()));
        try {
            Date memberShipTime = Calendar.getInstance().getTime();
            GlobalConfig config = globalConfigService.get();
            jobService.addJob(JobFactory.createOrderRefundSellerReceiveJob(refund.getId(), config.getOrderRefundSellerReceiveTime(memberShipTime)));
        } catch (Exception e) {
            logger.error(" add job error-->" + e.getMessage());
        }
        return refund;
    }

    /**
     * 消费者不发货
     */
    @Override
    public OrderRefund memberNotDeliver(Integer id) throws GlobalException {
        // Handles a buyer who didn't ship. If the refund is already waiting for the seller to
        // receive, the seller-receive job is deleted as well, and the buyer-ship job is deleted in
        // every case. The refund then goes back to seller-rejected, from which the member can edit
        // or escalate.
        OrderRefund refund = this.findById(id);
        if (OrderRefund.RefundStatus_ToSellerReceive.equals(refund.getStatus())) {
            jobService.jobDelete(JobFactory.createOrderRefundSellerReceiveJob(refund.getId(),
                    refund.getApplyTime()));
        }
        jobService.jobDelete(JobFactory.createOrderRefundMemberShipCheckJob(refund.getId(),
                refund.getApplyTime()));
        refund.setStatus(OrderRefund.RefundStatus_SellerReject);// 卖家拒绝
        this.update(refund);
        return refund;
    }

    /**
     * 消费者确认收货
     */
    @Override
    public OrderRefund memberReceive(Integer id, boolean isPlatform) throws GlobalException {
        // Finishes the refund as received by the buyer. A member call records a detail entry; a
        // platform call must come from an escalated refund. The buyer-receive job is deleted after
        // the update.
        OrderRefund refund = findById(id);
        refund.setStatus(OrderRefund.RefundStatus_Finish);
        refund.setFinishTime(new Date());
        if (!isPlatform) {
            orderRefundDetailService.memberOperate(refund.getId(), OrderRefundDetail.Order_Refund_Buyer_Receive);
        } else {
            // 是否申请了平台介入
            if (!refund.getPlatformIntervent()) {
                String msg = MessageResolver.getMessage(OrderErrorCodeEnum.REFUND_NOT_APPLY_PLATFORM_INTERVENT.getCode(),
                        OrderErrorCodeEnum.REFUND_NOT_APPLY_PLATFORM_INTERVENT.getDefaultMessage());
                OrderExceptionInfo info = new OrderExceptionInfo(OrderErrorCodeEnum.REFUND_NOT_APPLY_PLATFORM_INTERVENT.getCode(), msg);
                throw new GlobalException(info);
            }
        }
        this.update(refund);
        jobService.jobDelete(JobFactory.createOrderRefundMemberReceiveJob(refund.getId(), refund.getApplyTime()));
        return refund;
    }

    /**
     * 消费者没收到货
     */
    @Override
    public OrderRefund memberNotReceive(Integer id) throws Exception {
        // The buyer reports that the replacement never arrived, so the refund is turned into a
        // return and paid out through refund: money goes back instead of goods. For pay modes
        // whose branch in refund calls afterOrderRefundFinish, the counters and stock are updated
        // at once as for any return.
        OrderRefund refund = this.findById(id);
        refund.setStatus(OrderRefund.RefundStatus_Finish);// 没收到货直接退款
        refund.setRefundType(OrderRefund.RefundType_Rufund_Return);// 退货
        refund(refund);
        update(refund);
        jobService.jobDelete(JobFactory.createOrderRefundMemberReceiveJob(refund.getId(), refund.getApplyTime()));
        return refund;
    }

    /**
     * 卖家发货
     */
    @Override
    public OrderRefund sellerDeliver(Integer id, Integer expressCompanyId, String expressNum) throws GlobalException {
        // Only a refund waiting for the seller to ship the replacement accepts the seller's
        // tracking data. The status then becomes waiting for the buyer to receive.
        OrderRefund refund = findById(id);
        if (!OrderRefund.RefundStatus_ToSellerShip.equals(refund.getStatus())) {
            String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_REFUND_CAN_NOT_DELIVER.getCode(),
                    OrderErrorCodeEnum.ORDER_REFUND_CAN_NOT_DELIVER.getDefaultMessage());
            OrderExceptionInfo info = new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_REFUND_CAN_NOT_DELIVER.getCode(), msg);
            throw new GlobalException(info);
        }
        LogisticsCompany expressCompany = expressCompanyService.get(expressCompanyId);
        refund.setSellerExpressCompany(expressCompany);
        refund.setSellerExpressCompanyId(expressCompanyId);
        refund.setSellerExpressNum(expressNum);
        refund.setStatus(OrderRefund.RefundStatus_ToBuyerReceive);// 等待消费者收货
        this.update(refund);
        // A buyer-receive job is scheduled from the ship time and then the seller-ship job is
        // deleted. A scheduling error is logged and the shipment still stands.
        try {
            Date sellerShipTime = Calendar.getInstance().getTime();
            GlobalConfig config = globalConfigService.get();
            jobService.addJob(JobFactory.createOrderRefundMemberReceiveJob(refund.getId(),
                    config.getOrderRefundMemberReceiveTime(sellerShipTime)));
        } catch (Exception e) {
            logger.error(" add job error-->" + e.getMessage());
        }
        jobService.jobDelete(JobFactory.createOrderRefundSellerShipCheckJob(refund.getId(), refund.getApplyTime()));
        return refund;
    }

    /**
     * 卖家不发货
     */
    @Override
    public OrderRefund sellerNotDeliver(Integer id) throws Exception {
        // Converts the refund to a return and settles it through sellerReceive (not as a platform
        // action, so no intervention is needed): the refund finishes and the money goes back.
        OrderRefund refund = this.findById(id);
        // The type change is saved before sellerReceive runs, because sellerReceive loads the
        // refund again by id and branches on its type.
        refund.setRefundType(OrderRefund.RefundType_Rufund_Return);
        refund = this.update(refund);
        this.sellerReceive(id, false, null);
        // The seller-ship job is deleted only after sellerReceive has settled the refund.
        jobService.jobDelete(JobFactory.createOrderRefundSellerShipCheckJob(refund.getId(), refund.getApplyTime()));
        return refund;
    }

    /**
     * 卖家收货
     */
    @Override
    public OrderRefund sellerReceive(Integer id, boolean isPlatform, StoreUser user) throws Exception {
        // The refund is loaded again here, so callers must have saved any change they rely on. A
        // return finishes and pays out. An exchange waits for the seller to ship, with a
        // ship-deadline job. A refund-only keeps its status.
        OrderRefund refund = this.findById(id);
        if (OrderRefund.RefundType_Rufund_Return.equals(refund.getRefundType())) {
            refund.setStatus(OrderRefund.RefundStatus_Finish);
            this.refund(refund);
        } else if (OrderRefund.RefundType_Rufund_Exchange.equals(refund.getRefundType())) {
            refund.setStatus(OrderRefund.RefundStatus_ToSellerShip);// 换货，等待商家发货
            try {
                Date sellerReceiveTime = Calendar.getInstance().getTime();
                GlobalConfig config = globalConfigService.get();
                jobService.addJob(JobFactory.createOrderRefundSellerShipCheckJob(refund.getId(),
                        config.getOrderRefundSellerShipTime(sellerReceiveTime)));
            } catch (Exception e) {
                logger.error(" add job error-->" + e.getMessage());
            }
        }
        // A store call records the receipt with the given store user, which is null when
        // sellerNotDeliver calls. A platform call requires the refund to have been escalated.
        if (!isPlatform) {
            orderRefundDetailService.storeOperate(id, OrderRefundDetail.Order_Refund_Seller_Receive, user);
        } else {
            // 是否申请了平台介入
            if (!refund.getPlatformIntervent()) {
                String msg = MessageResolver.getMessage(OrderErrorCodeEnum.REFUND_NOT_APPLY_PLATFORM_INTERVENT.getCode(),
                        OrderErrorCodeEnum.REFUND_NOT_APPLY_PLATFORM_INTERVENT.getDefaultMessage());
                OrderExceptionInfo info = new OrderExceptionInfo(OrderErrorCodeEnum.REFUND_NOT_APPLY_PLATFORM_INTERVENT.getCode(), msg);
                throw new GlobalException(info);
            }
        }
        this.update(refund);
        // The seller-receive job is deleted once the receipt is saved.
        jobService.jobDelete(JobFactory.createOrderRefundSellerReceiveJob(refund.getId(), refund.getApplyTime()));
        return refund;
    }

    /**
     * 平台介入时管理员确认
     *
     * @param received true:认为物流已收货 false: 没有收到货
     */
    @Override
    public OrderRefund platformReceive(Integer id, CoreUser coreUser, boolean received, String reason) throws Exception {
        // The platform rules on logistics during intervention. The refund must have been
        // escalated, and its latest intervention must not have been decided yet.
        OrderRefund refund = findById(id);
        if (!refund.getPlatformIntervent()) {
            String msg = MessageResolver.getMessage(OrderErrorCodeEnum.REFUND_NOT_APPLY_PLATFORM_INTERVENT.getCode(),
                    OrderErrorCodeEnum.REFUND_NOT_APPLY_PLATFORM_INTERVENT.getDefaultMessage());
            OrderExceptionInfo info = new OrderExceptionInfo(OrderErrorCodeEnum.REFUND_NOT_APPLY_PLATFORM_INTERVENT.getCode(), msg);
            throw new GlobalException(info);
        }
        OrderRefundIntervent orderRefundIntervent = refund.getLastIntervent();
        if (orderRefundIntervent.getInterventTime() != null) {
            String msg = MessageResolver.getMessage(OrderErrorCodeEnum.INTERVENT_HAS_DONE.getCode(),
                    OrderErrorCodeEnum.INTERVENT_HAS_DONE.getDefaultMessage());
            OrderExceptionInfo info = new OrderExceptionInfo(OrderErrorCodeEnum.INTERVENT_HAS_DONE.getCode(), msg);
            throw new GlobalException(info);
        }
        // With received true, the side that was waiting finishes: a buyer-receive wait goes
        // through memberReceive and a seller-receive wait through sellerReceive. With received
        // false, they go through memberNotReceive and memberNotDeliver. Each inner call loads and
        // saves the refund itself. The platform detail entry is added after the call.
        if (received) {
            // 等待买家收货
            if (OrderRefund.RefundStatus_ToBuyerReceive.equals(refund.getStatus())) {
                memberReceive(id, true);
                orderRefundDetailService.platformOperate(id, OrderRefundDetail.Order_Refund_Buyer_Receive, coreUser);// 等待买家收货

            }
            if (OrderRefund.RefundStatus_ToSellerReceive.equals(refund.getStatus())) {// 等待卖家收货
                sellerReceive(id, true, null);
                orderRefundDetailService.platformOperate(id, OrderRefundDetail.Order_Refund_Seller_Receive, coreUser);// 等待卖家收货

            }
        } else {
            // 等待买家收货
            if (OrderRefund.RefundStatus_ToBuyerReceive.equals(refund.getStatus())) {
                memberNotReceive(id);
                orderRefundDetailService.platformOperate(id, OrderRefundDetail.Order_Refund_Buyer_Not_Receive, coreUser);

            }
            if (OrderRefund.RefundStatus_ToSellerReceive.equals(refund.getStatus())) {// 等待卖家收货
                memberNotDeliver(id);
                orderRefundDetailService.platformOperate(id, OrderRefundDetail.Order_Refund_Seller_Not_Receive, coreUser);

            }
        }
        // The intervention is stamped with the reason, the deciding admin and the time after the
        // inner calls. Then the refund is saved once more.
        orderRefundIntervent.setInterventResult(reason);
        orderRefundIntervent.setCoreUser(coreUser);
        orderRefundIntervent.setCoreUserId(coreUser.getId());
        orderRefundIntervent.setInterventTime(Calendar.getInstance().getTime());
        orderRefundInterventService.update(orderRefundIntervent);
        update(refund);
        return refund;
    }



    @Override
    public OrderRefund applyPlatformIntervent(Integer id, Member member, StoreUser storeUser, Short applyInventType, String reason)
            throws GlobalException {
        // Only a seller-rejected refund can be escalated. The messages below are sent only when a
        // member applies, because they read its name and id.
        OrderRefund refund = this.findById(id);
        // Only a seller-rejected refund can be escalated. Any other status raises
        // ORDER_CAN_NOT_APPLY_REFUND.
        if (!OrderRefund.RefundStatus_SellerReject.equals(refund.getStatus())) {
            String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_CAN_NOT_APPLY_REFUND.getCode(),
                    OrderErrorCodeEnum.ORDER_CAN_NOT_APPLY_REFUND.getDefaultMessage());
            OrderExceptionInfo info = new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_CAN_NOT_APPLY_REFUND.getCode(), msg);
            throw new GlobalException(info);
        }
        // Each application creates a new intervention row in wait status and makes it the refund's
        // latest one, so check and platformReceive act on the newest one.
        refund.setPlatformIntervent(true);
        OrderRefundIntervent intervent = new OrderRefundIntervent();
        intervent.setInterventReason(reason);
        intervent.setApplyInterventType(applyInventType);

        // A member or a store user may be recorded as applicant, and each is optional.
        if (member != null) {
            intervent.setMember(member);
            intervent.setMemberId(member.getId());
        }
        if (storeUser != null) {
            intervent.setStoreUser(storeUser);
            intervent.setStoreUserId(storeUser.getId());
        }

        intervent.setOrderRefund(refund);
        intervent.setOrderRefundId(refund.getId());
        intervent.setPlatformStatus(OrderRefundIntervent.PLATFORM_STATUS_WAIT);
        intervent = orderRefundInterventService.save(intervent);
        refund.setLastIntervent(intervent);
        refund.setLastInterventId(intervent.getId());
        this.update(refund);
        // The escalation is recorded in the detail trail as a member operation.
        orderRefundDetailService.memberOperate(refund.getId(), OrderRefundDetail.Order_Refund_Intervent);
        // 发送mq消息
        if (member != null) {
            JSONObject data = new JSONObject();
            // Both the store and the platform get the member's name and the refund number as
            // template values.
            Map<String, String> extParams = ImmutableMap.of("memberName", member.getUsername(), "serviceNo", refund.getOrderRefundNum());
            data.put("sameValues", extParams);
            sendStoreMessage(member.getId(),refund.getStoreId(),data,"refundApplyInterventStore", MessageTpl.MESSAGETYPE_STORE);
            sendPlatformMessage(member.getId(),data,"refundApplyInterventSys", MessageTpl.MESSAGETYPE_PLATFORM);
        }
        return refund;
    }

    /**
     * 判断是否有在退款项
     */
    @Override
    public boolean hasInProcessRefund(Integer itemId) {
        // Asks for a single row, page 0 of size 1, among the item's refunds in an open status.
        // Finished, buyer-cancelled and seller-rejected refunds don't count, so a rejected refund
        // doesn't block a new apply.
        Paginable paginable = new PaginableRequest(0, 1);
        List<Short> status = Arrays.asList(OrderRefund.RefundStatus_ToBeSellerDeal, OrderRefund.RefundStatus_ToBeRefunding,
                OrderRefund.RefundStatus_ToBeBuyerShip, OrderRefund.RefundStatus_ToBuyerReceive, OrderRefund.RefundStatus_ToSellerShip,
                OrderRefund.RefundStatus_ToSellerReceive);
        List<OrderRefund> list = findList(itemId, null, null, null, null, null, null, null, null, paginable, status, null);
        if (list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public List<OrderRefund> findList(Integer itemId, String refundNum, String orderNum, String number,
                                      Date applyTimeBegin, Date applyTimeEnd, Short refundType, Integer memberId, Integer storeId,
                                      Paginable paginable, List<Short> status, Boolean isPlatformIntervent) {
        // Passes every filter straight to the DAO. Null filters are handed on unchanged, as
        // hasInProcessRefund relies on.
        return dao.findList(itemId, refundNum, orderNum, number, applyTimeBegin, applyTimeEnd, refundType, memberId, storeId,
                paginable, status, isPlatformIntervent);
    }

    @Override
    public Page<OrderRefundFrontVO> getPage(Integer itemId, String refundNum, String orderNum, String number,
                                            Date applyTimeBegin, Date applyTimeEnd, Short refundType, Integer memberId, Integer storeId,
                                            Pageable pageable, List<Short> status, Boolean isPlatformIntervent) throws GlobalException {
        // Each refund on the DAO page becomes a front view with its product, the product's
        // consumer services and, when there is a SKU, the SKU's sale attributes. The total comes
        // from the DAO page, so paging metadata matches the query.
        Page<OrderRefund> refundPage = dao.getPage(itemId, refundNum, orderNum, number, applyTimeBegin, applyTimeEnd, refundType,
                memberId, storeId, pageable, status, isPlatformIntervent);
        List<OrderRefundFrontVO> vos = new ArrayList<>();
        OrderRefundFrontVO vo;
        Product product;
        List<ProductSkuAttr> proSkuAttrs = null;
        List<SysConsumerService> proConsumerServices;
        ProductFrontVO proFrontVo;
        ProductSku proSku;
        for (OrderRefund it : refundPage.getContent()) {
            product = it.getProduct();
            // Reset on each row so a refund without a SKU doesn't carry the previous row's
            // attributes.
            proSkuAttrs = null;
            if ((proSku = it.getProductSku()) != null) {
                proSkuAttrs = proSku.getSaleAttrList();
            }
            proConsumerServices = proExtService.getConsumerServerList(product.getId(), true);
            proFrontVo = new ProductFrontVO(product, proConsumerServices, proSkuAttrs);
            vo = new OrderRefundFrontVO(it, it.getOrder(), proFrontVo, it.getOrderItem(), it.getStore());
            vos.add(vo);
        }
        return new PageImpl<>(vos, pageable, refundPage.getTotalElements());
    }

    @Override
    public void refund(OrderRefund refund) throws Exception {
        // Dispatches on the order's pay mode. A refund of all ordered units sends the item's
        // payAmount. A partial one sends realPrice times units, rounded half up to two places.
        // Example: realPrice 19.99 and 3 units give 59.97.
        OrderItem item = refund.getOrderItem();
        // Pay mode 4 moves no external money: afterOrderRefundFinish credits the member's balance
        // and settles at once.
        if (4 == item.getOrder().getPayMode()) {
// 余额支付直接退回账户余额
            afterOrderRefundFinish(refund);
        } else if (1 == item.getOrder().getPayMode()) {
            // Mode 1 sends the order's outTradeNum as trade number and the refund number as
            // request number to aliPayService, then settles the refund at once.
            AliPayRefund aliPayRefund = new AliPayRefund();
            if (item.getProductCount().equals(refund.getProductRefundCount())) {
                aliPayRefund.setRefund_amount(item.getPayAmount());
                aliPayRefund.setRefund_reason(String.format("订单：%s商品退款", item.getOrder().getOrderCode()));
            } else {
                aliPayRefund.setRefund_amount(MathUtil.formatTwoScaleAndRoundHalfUpf(MathUtil.mul(item.getRealPrice(),
                        new BigDecimal(refund.getProductRefundCount()))));
                aliPayRefund.setRefund_reason(String.format("订单：%s部分商品退款", item.getOrder().getOrderCode()));
            }
            aliPayRefund.setTrade_no(item.getOrder().getOutTradeNum());
            aliPayRefund.setOut_request_no(refund.getOrderRefundNum());
            aliPayService.refund(aliPayRefund);
            this.afterOrderRefundFinish(refund);
        } else if (2 == item.getOrder().getPayMode()) {
            // For mode 2, the refund fee and the order's total pay amount both go through
            // PayUtil.changeY2F. The refund number, transaction id and order code identify the
            // request. No settlement happens here.
            WechatRefundDto wechatRefund = new WechatRefundDto();
            if (item.getProductCount().equals(refund.getProductRefundCount())) {
                wechatRefund.setRefund_fee(PayUtil.changeY2F(item.getPayAmount()));
                wechatRefund.setRefund_desc(String.format("订单：%s商品退款", item.getOrder().getOrderCode()));
            } else {
                wechatRefund.setRefund_fee(PayUtil.changeY2F(MathUtil.formatTwoScaleAndRoundHalfUpf(MathUtil.mul(item.getRealPrice(),
                        new BigDecimal(refund.getProductRefundCount())))));
                wechatRefund.setRefund_desc(String.format("订单：%s部分退款", item.getOrder().getOrderCode()));
            }
            wechatRefund.setTransaction_id(item.getOrder().getOutTradeNum());
            wechatRefund.setOut_refund_no(refund.getOrderRefundNum());
            wechatRefund.setOut_trade_no(item.getOrder().getOrderCode());
            // The deal type follows the order's pay source: the small-program source gets its own
            // type, and every other source uses the other one.
            if (Order.ORDERSOURCE_WECHAT_SMALL.equals(item.getOrder().getPaySource())) {
                wechatRefund.setDealType("miniprogram");
            } else {
                wechatRefund.setDealType("wechat");
            }
            wechatRefund.setTotal_fee(PayUtil.changeY2F(item.getOrder().getOrderPayAmount()));
            wechatPayService.refund(wechatRefund);
        } else if (3 == item.getOrder().getPayMode()) {
            // For mode 3, the amount goes through changeY2F and becomes a BigDecimal of its long
            // value. commonParams marks the request as an order refund. A pay mode outside 1 to 4
            // sends nothing and settles nothing.
            TradePaymentDTO unionRefund;
            if (item.getProductCount().equals(refund.getProductRefundCount())) {
                unionRefund = new TradePaymentDTO(new BigDecimal(PayUtil.changeY2F(item.getPayAmount()).longValue()),
                        refund.getOrderRefundNum());
            } else {
                Long payAmount = PayUtil.changeY2F(MathUtil.formatTwoScaleAndRoundHalfUpf(MathUtil.mul(item.getRealPrice(),
                        new BigDecimal(refund.getProductRefundCount()))));
                unionRefund = new TradePaymentDTO(new BigDecimal(payAmount.longValue()), refund.getOrderRefundNum());
            }
            JSONObject unionParam = new JSONObject();
            unionParam.put("type", WebConstants.RefundScene.orderRefund);   //   退款类型
            unionRefund.setCommonParams(unionParam.toJSONString());
            // 原消费交易的queryId (afterUserPay保存在outTradeNum)
            unionRefund.setOrigQryId(item.getOrder().getOutTradeNum());
            unionPayService.unoinpayRefund(unionRefund);
        }
    }

    /**
     * 退款成功后需要操作的事务
     *
     * @param refund
     * @throws GlobalException
     */
    private void afterOrderRefundFinish(OrderRefund refund) throws GlobalException {
        // Settles a paid-out refund. For refund-only and return it credits points, red packet and
        // balance, and adjusts promotion and order totals. For every type it updates the item's
        // refund state and finishes the refund. For a return it also restocks.
        OrderItem item = refund.getOrderItem();
        // hasNotReturn is computed from returnCount before it is raised below. Example: 5 units
        // with 2 returned, refunding 3, gives false, so the item reaches a full state; refunding 1
        // gives true.
        Integer notReturnCount = item.getProductCount() - item.getReturnCount();
        boolean hasNotReturn = true; // 订单项是否还有未退商品
        if (notReturnCount.equals(refund.getProductRefundCount())) {
            hasNotReturn = false; // 本次退货件数等于剩余可退件数
        }
        if (OrderRefund.RefundType_Only_Rufund.equals(refund.getRefundType())
                || OrderRefund.RefundType_Rufund_Return.equals(refund.getRefundType())) {
            Order order = item.getOrder();
            // The item's counters grow by this refund's units and amount. validRefundApply limits
            // both to what remains.
            item.setReturnCount(item.getReturnCount() + refund.getProductRefundCount());// 退货数量
            item.setReturnAmount(MathUtil.add(item.getReturnAmount(), refund.getRefundAmount()));
            Member member = item.getOrder().getMember();
            MemberAccount memberAccount = member.getMemberAccount();
            // A refund of all ordered units gives back the whole point usage, with
            // integralDiscount as its money value. Otherwise points are prorated by integer
            // division. Example: 100 points on 3 units, refunding 1, gives 33 points, and their
            // value is 33 divided by BASE_INTEGAL times scoreConversion.
            if (item.getUseIntegral() != null && item.getUseIntegral() > 0) {// 使用了积分
                GlobalConfig config = globalConfigService.get();
                GlobalConfigAttr configAttr = config.getConfigAttr();
                Integer orderRadio = configAttr.getScoreConversion();
                Integer refundIntegral = item.getUseIntegral();
                BigDecimal refundIntegralAmount = item.getIntegralDiscount();
                if (item.getProductCount().equals(refund.getProductRefundCount())) {
                    memberAccount.setScore(memberAccount.getScore() + item.getUseIntegral());
                } else {
                    refundIntegral = item.getUseIntegral() * refund.getProductRefundCount() / item.getProductCount(); // 整型除法，舍去余数
                    memberAccount.setScore(memberAccount.getScore() + refundIntegral);
                    refundIntegralAmount = MathUtil.divToScaleCommon(BigDecimal.valueOf(refundIntegral),
                            BigDecimal.valueOf(Order.BASE_INTEGAL * orderRadio));
                }
                refund.setRefundIntegral(refundIntegral);
                refund.setRefundIntegralAmount(refundIntegralAmount);
            }
            // A refund of all ordered units gives back the whole red packet used and reports the
            // item's redPacketDiscount as its amount. returnRedPacket starts as the original value
            // so that this case records it unchanged.
            if (item.getUseRedPacket() != null && item.getUseRedPacket().compareTo(BigDecimal.ZERO) > 0) {
                BigDecimal returnRedPacket = item.getUseRedPacket(); // 创建时需要是原值
                BigDecimal refundRedPacketAmount = item.getRedPacketDiscount();
                if (item.getProductCount().equals(refund.getProductRefundCount())) {
                    memberAccount.setRedEnvelope(MathUtil.add(memberAccount.getRedEnvelope(), item.getUseRedPacket()));
                } else {
                    // Prorated by units and kept to cents, as the account is. Example: 10.00 used
                    // on 3 units, refunding 1 unit, gives 3.33. It is then converted with
                    // BASE_RED_PACKET times rpkConversion.
                    returnRedPacket = MathUtil.formatTwoScaleAndRoundHalfUpf(MathUtil.divToScaleCommon(MathUtil.mul(item.getUseRedPacket(), new BigDecimal(refund.getProductRefundCount())),
                            new BigDecimal(item.getProductCount())));
                    memberAccount.setRedEnvelope(MathUtil.add(memberAccount.getRedEnvelope(), returnRedPacket));
                    GlobalConfig config = globalConfigService.get();
                    GlobalConfigAttr configAttr = config.getConfigAttr();
                    Integer orderRadio = configAttr.getRpkConversion();
                    refundRedPacketAmount = MathUtil.divToScaleCommon(returnRedPacket,
                            new BigDecimal(Order.BASE_RED_PACKET * orderRadio));
                }
                refund.setRefundRedPacket(returnRedPacket);
                refund.setRefundRedPacketAmount(refundRedPacketAmount);
            }
            // Pay mode 4 credits the balance here: payAmount for all ordered units, otherwise
            // realPrice times units rounded to two places. The account detail stores the credited
            // amount and the balance as read before the credit.
            if (4 == item.getOrder().getPayMode()) {// 余额支付原路退款
                BigDecimal refundAmount = BigDecimal.ZERO;
                BigDecimal balance = memberAccount.getBalance();
                if (item.getProductCount().equals(refund.getProductRefundCount())) {
                    refundAmount = item.getPayAmount();
                    memberAccount.setBalance(MathUtil.add(memberAccount.getBalance(), refundAmount));
                } else {
                    refundAmount = MathUtil.formatTwoScaleAndRoundHalfUpf(
                            MathUtil.mul(item.getRealPrice(), new BigDecimal(refund.getProductRefundCount())));
                    memberAccount.setBalance(MathUtil.add(memberAccount.getBalance(), refundAmount));
                }
                MemberAccountDetail memberAccountDetail = new MemberAccountDetail("2",
                        null, refund.getOrderRefundNum(), null, 1, refundAmount, balance,
                        1, new Date(), refund.getMemberId());
                memberAccountDetailService.save(memberAccountDetail);
            }
            // On the first platform promotion, the platform discount shrinks in proportion to the
            // refunded amount. Example: a discount of 10.00 on an order product amount of 200.00,
            // refunding 50.00, gives 2.50, and the promotion keeps 7.50 on a join amount of
            // 150.00.
            if (order.getPlatformDiscount().compareTo(BigDecimal.ZERO) > 0) {// 使用了平台优惠
                List<OrderPromote> promotes = order.getPromotes();
                BigDecimal platformDiscount = BigDecimal.ZERO;
                BigDecimal orderJoinAmount = BigDecimal.ZERO;
                BigDecimal refundPlatformDiscount = BigDecimal.ZERO;
                for (OrderPromote p : promotes) {
                    if (!p.getIsPlatform()) {
                        continue;
                    }
                    platformDiscount = order.getPlatformDiscount();
                    orderJoinAmount = order.getOrderProductAmount();// 参与平台活动的商品总金额
                    refundPlatformDiscount = MathUtil.divToScaleCommon(MathUtil.mul(refund.getRefundAmount(), platformDiscount),
                            orderJoinAmount);
                    p.setDiscountAmount(MathUtil.sub(platformDiscount, refundPlatformDiscount));
                    p.setOrderJoinAmount(MathUtil.sub(orderJoinAmount, refund.getRefundAmount()));
                    break;
                }
                refund.setRefundPlatformDiscount(refundPlatformDiscount);
            }
            Date now = Calendar.getInstance().getTime();
// 更新其他数据
            productStatisticService.afterOrderOp(item, Order.ORDER_OP_CANCEL);
            // The order's refund amount and count are cumulative over all refunds of its items.
            order.setRefundAmount(MathUtil.add(order.getRefundAmount(), refund.getRefundAmount()));
// 这里是累计退货金额
            order.setRefundCount(order.getRefundCount() + refund.getProductRefundCount());// 累计退货件数
            // getHasAllReturn is read after the totals above are raised. When it is true, the
            // order gets a finish time, is cancelled, and the store is told of the cancel.
            if (order.getHasAllReturn()) {
                order.setFinishTime(now);
                order.setStatus(Order.ORDER_STATUS_CANCEL);
                storeService.afterOrderOp(order, Order.ORDER_OP_CANCEL);
            }
            // Account, order and item are saved only in this branch, so an exchange reaching this
            // method writes none of them.
            memberAccountService.update(memberAccount);// 更新用户积分，余额
            orderService.update(order);
            itemService.update(item);
        }
        // The item's refund state combines earlier history with this refund. From normal, or from
        // the same partial kind, it becomes the full or partial state of this kind. Any other
        // earlier state becomes multiple. Example: a partial refund followed by a full return
        // gives multiple. Exchanges leave it unchanged.
        if (!hasNotReturn) {// 本次处理的退货商品，已经占满退货商品数量
            if (OrderRefund.RefundType_Only_Rufund.equals(refund.getRefundType())) {
                if (item.getRefundStatus().equals(OrderRefund.RefundState_Partial_Refund)
                        || item.getRefundStatus().equals(OrderRefund.RefundState_Normal)) {// 记录正常或者有过部分退款，都变成全部退款
                    item.setRefundStatus(OrderRefund.RefundState_All_Refund);
                } else {// 其余记录为多次退款
                    item.setRefundStatus(OrderRefund.RefundState_Multiple);
                }
            }
            if (OrderRefund.RefundType_Rufund_Return.equals(refund.getRefundType())) {
                if (item.getRefundStatus().equals(OrderRefund.RefundState_Partial_Return)
                        || item.getRefundStatus().equals(OrderRefund.RefundState_Normal)) {// 记录正常或者有过部分退货，都变成全部退货
                    item.setRefundStatus(OrderRefund.RefundState_All_Return);
                } else {// 其余记录为多次退货
                    item.setRefundStatus(OrderRefund.RefundState_Multiple);
                }
            }
        } else {
            if (OrderRefund.RefundType_Only_Rufund.equals(refund.getRefundType())) {
                if (item.getRefundStatus().equals(OrderRefund.RefundState_Normal)
                        || item.getRefundStatus().equals(OrderRefund.RefundState_Partial_Refund)) {
                    item.setRefundStatus(OrderRefund.RefundState_Partial_Refund);// 记录正常或者有过部分退款，都变成部分退款
                } else {// 其余记录为多次退款
                    item.setRefundStatus(OrderRefund.RefundState_Multiple);
                }
            }
            if (OrderRefund.RefundType_Rufund_Return.equals(refund.getRefundType())) {
                if (item.getRefundStatus().equals(OrderRefund.RefundState_Normal)
                        || item.getRefundStatus().equals(OrderRefund.RefundState_Partial_Return)) {
                    item.setRefundStatus(OrderRefund.RefundState_Partial_Return);// 记录正常或者有过部分退货，都变成部分退货
                } else {// 其余记录为多次退货
                    item.setRefundStatus(OrderRefund.RefundState_Multiple);
                }
            }
        }
        // Every path through this method finishes the refund and stamps finishTime.
        // thirdPayCallBack checks that time to skip repeated callbacks.
        refund.setStatus(OrderRefund.RefundStatus_Finish);
        refund.setFinishTime(Calendar.getInstance().getTime());
        this.update(refund);
// 更新产品库存 退货完成时，算入库存
        if (OrderRefund.RefundType_Rufund_Return.equals(refund.getRefundType())) {
            ProductSku sku = item.getProductSku();
            Product product = item.getProduct();
            if (sku != null) {
                sku.setInventory(sku.getInventory() + refund.getProductRefundCount());
                productSkuService.update(sku);
                try {// 不管成功与否，不影响主流程
                    luceneService.updateIndexById(sku.getProduct().getId());
                } catch (Exception e) {
                    logger.error("update lucene error->" + e.getMessage());
                }
            } else {
                product.setInventory(product.getInventory() + refund.getProductRefundCount());
                productService.update(product);
                try {// 不管成功与否，不影响主流程
                    luceneService.updateIndexById(product.getId());
                } catch (Exception e) {
                    logger.error("update lucene error->" + e.getMessage());
                }
            }
        }
    }

    /**
     * Checks an apply or an edit against the item and adjusts the refund. Returns and exchanges
     * must give a unit count and are marked as goods received, and refund-only must state the
     * goods status. Non-exchange refunds must fit the remaining units and amount, and, for fewer
     * than all units, realPrice times units. Exchanges get a zero amount. Orders where isVisual is
     * true are refused.
     */
    private void validRefundApply(OrderRefund refund, OrderItem item) throws GlobalException {
        if (!OrderRefund.RefundType_Only_Rufund.equals(refund.getRefundType())) {
            // 退货和换货需要退货产品件数
            if (refund.getProductRefundCount() == null) {
                String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_REFUND_NUMBER_ISNULL.getCode(),
                        OrderErrorCodeEnum.ORDER_REFUND_NUMBER_ISNULL.getDefaultMessage());
                OrderExceptionInfo info = new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_REFUND_NUMBER_ISNULL.getCode(), msg);
                throw new GlobalException(info);
            }
// 商品退货走物流，退货件数已经填写，其他都是退货， 物流都在消费者手里
            refund.setProductStatus(OrderRefund.Product_Status_Receive);
        } else {// 仅退款 会有退款数量，退货件数和退货金额
            if (refund.getProductStatus() == null) {
                String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_REFUND_PRODUCT_STATUS_CAN_NOT_NULL.getCode(),
                        OrderErrorCodeEnum.ORDER_REFUND_PRODUCT_STATUS_CAN_NOT_NULL.getDefaultMessage());
                OrderExceptionInfo info = new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_REFUND_PRODUCT_STATUS_CAN_NOT_NULL.getCode(), msg);
                throw new GlobalException(info);
            }
        }
        // Example: an item of 4 units at realPrice 25.00, payAmount 100.00, nothing returned. Two
        // units may ask for up to 50.00. Asking for 60.00 passes the remaining-amount check but
        // fails the per-unit one.
        if (!OrderRefund.RefundType_Rufund_Exchange.equals(refund.getRefundType())) {
            // 换货不输入金额
            // 退货件数小于等于可退货件数
            if (refund.getProductRefundCount() > (item.getProductCount() - item.getReturnCount())) {
                String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_REFUND_COUNT_ERROR.getCode(),
                        OrderErrorCodeEnum.ORDER_REFUND_COUNT_ERROR.getDefaultMessage());
                OrderExceptionInfo info = new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_REFUND_COUNT_ERROR.getCode(), msg);
                throw new GlobalException(info);
            }
            if (refund.getRefundAmount() == null) {
                String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_REFUND_AMOUNT_CAN_NOT_NULL.getCode(),
                        OrderErrorCodeEnum.ORDER_REFUND_AMOUNT_CAN_NOT_NULL.getDefaultMessage());
                OrderExceptionInfo info = new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_REFUND_AMOUNT_CAN_NOT_NULL.getCode(), msg);
                throw new GlobalException(info);
            }
// 退货金额小于等于可退货金额:1、小于等于已支付的
            if (refund.getRefundAmount().compareTo(MathUtil.sub(item.getPayAmount(), item.getReturnAmount())) > 0) {
                String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_REFUND_AMOUNT_ERROR.getCode(),
                        OrderErrorCodeEnum.ORDER_REFUND_AMOUNT_ERROR.getDefaultMessage());
                OrderExceptionInfo info = new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_REFUND_AMOUNT_ERROR.getCode(), msg);
                throw new GlobalException(info);
            }
// 退货商品数量小于订购商品数量时：2、小于等于单价*退货数量
            if (refund.getProductRefundCount() < item.getProductCount() && refund.getRefundAmount()
                    .compareTo(MathUtil.mul(new BigDecimal(refund.getProductRefundCount()), item.getRealPrice())) > 0) {
                String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_REFUND_AMOUNT_ERROR.getCode(),
                        OrderErrorCodeEnum.ORDER_REFUND_AMOUNT_ERROR.getDefaultMessage());
                OrderExceptionInfo info = new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_REFUND_AMOUNT_ERROR.getCode(), msg);
                throw new GlobalException(info);
            }
        } else {
// 换货不会退款
            refund.setRefundAmount(BigDecimal.ZERO);
        }
        if (item.getOrder().isVisual()) {
            String msg = MessageResolver.getMessage(OrderErrorCodeEnum.VISUAL_CAN_NOT_APPLY_REFUND.getCode(),
                    OrderErrorCodeEnum.VISUAL_CAN_NOT_APPLY_REFUND.getDefaultMessage());
            OrderExceptionInfo info = new OrderExceptionInfo(OrderErrorCodeEnum.VISUAL_CAN_NOT_APPLY_REFUND.getCode(), msg);
            throw new GlobalException(info);
        }
    }

    @Override
    public OrderRefund findByOrderRefundNum(String orderRefundNum) {
        return dao.findByOrderRefundNum(orderRefundNum);
    }

    @Override
    public Integer getUndoneRefund(Integer memberId) {
        return this.dao.getUndoneRefund(memberId);
    }

    @Override
    public Long countOfRefund(Integer memberId) throws GlobalException {
        // Delegates to the DAO's unfinished-refund count for the member.
        return this.dao.getUnFinishRefund(memberId);
    }

    @Override
    public Page<OrderRefundFrontVO> pageFront(String oddNumber, Short refundType, Integer memberId, Pageable pageable) throws GlobalException {
        // Builds the same view objects as getPage, but from the DAO's member query filtered by
        // number and type, with a fixed false flag.
        Page<OrderRefund> refundPage = dao.getPage(oddNumber, refundType, memberId, false, pageable);
        List<OrderRefundFrontVO> vos = new ArrayList<>();
        OrderRefundFrontVO vo;
        Product product;
        List<ProductSkuAttr> proSkuAttrs = null;
        List<SysConsumerService> proConsumerServices;
        ProductFrontVO proFrontVo;
        ProductSku proSku;
        for (OrderRefund it : refundPage.getContent()) {
            product = it.getProduct();
            // Reset on each row so a refund without a SKU doesn't carry the previous row's
            // attributes.
            proSkuAttrs = null;
            if ((proSku = it.getProductSku()) != null) {
                proSkuAttrs = proSku.getSaleAttrList();
            }
            proConsumerServices = proExtService.getConsumerServerList(product.getId(), true);
            proFrontVo = new ProductFrontVO(product, proConsumerServices, proSkuAttrs);
            vo = new OrderRefundFrontVO(it, it.getOrder(), proFrontVo, it.getOrderItem(), it.getStore());
            vos.add(vo);
        }
        return new PageImpl<>(vos, pageable, refundPage.getTotalElements());
    }

    @Override
    public List<String> getRefundnumByRefundnumber(String refundNumber, Integer storeId) throws GlobalException {
        // Returns the refund numbers that the DAO's match query finds for the fragment within the
        // store.
        return this.dao.getRefundnumberLikeRefunnumber(refundNumber, storeId, false);
    }

    @Override
    public OrderRefundBackVO getInfoBack(Integer id) throws GlobalException {
        // Builds the back-office view. The latest intervention is included only when the refund
        // was escalated, and SKU attributes only when it has a SKU.
        OrderRefund orderRefund = super.findById(id);
        Order order = orderRefund.getOrder();
        OrderItem orderItem = orderRefund.getOrderItem();
        Product product = orderRefund.getProduct();
        List<OrderRefundDetail> orderRefundDetails = orderRefund.getDetails();
        OrderRefundIntervent lastIntervent = null;
        if (orderRefund.getPlatformIntervent()) {
            lastIntervent = orderRefund.getLastIntervent();
        }
        List<SysConsumerService> proConsumerServices = proExtService.getConsumerServerList(product.getId(), true);
        ProductSku proSku = orderRefund.getProductSku();
        List<ProductSkuAttr> proSkuAttrs = null;
        if (proSku != null) {
            proSkuAttrs = proSku.getSaleAttrList();
        }
        return new OrderRefundBackVO(order, product, orderRefund, lastIntervent, proSkuAttrs, orderRefundDetails, proConsumerServices, orderItem);
    }


    /**
     * 统计售后数据
     *
     * @param startTime
     * @param endTime
     * @return
     * @throws GlobalException
     */
    @Override
    public Map<Integer, Map<String, BigDecimal>> countRefundInfo(Date startTime, Date endTime) throws GlobalException {
// 查询售后结算数据
        List<Tuple> queryRefundResult = this.dao.countRefundInfoByFinishTime(startTime, endTime, OrderRefund.RefundStatus_Finish, false);
// 统计每单红包抵扣金额
        List<Tuple> queryRenEnvelopeResult = this.dao.countRedEnvelopeByFinishTime(startTime, endTime, OrderRefund.RefundStatus_Finish, false);
// 统计每单积分抵扣金额
        List<Tuple> queryIntegralResult = this.dao.countIntegralByFinishTime(startTime, endTime, OrderRefund.RefundStatus_Finish, false);
        // Entries are keyed by the first column of each settlement row and hold the count and the
        // summed amounts from columns 1 to 5 in order. The red packet and points queries then add
        // their counts to the entry with the same key, so their keys must appear among the
        // settlement rows.
        Map<Integer, Map<String, BigDecimal>> result = new HashMap<>();
        Map<String, BigDecimal> orderInfo = null;
        for (Tuple it : queryRefundResult) {
            orderInfo = new HashMap<>();
            // The count column is a Long converted to BigDecimal so that all values in the entry
            // share one type.
            orderInfo.put("refundCount", BigDecimal.valueOf(it.get(1, Long.class)));
            orderInfo.put("payAmountCount", it.get(2, BigDecimal.class));
            orderInfo.put("integralAmountCount", it.get(3, BigDecimal.class));
            orderInfo.put("redPacketAmountCount", it.get(4, BigDecimal.class));
            orderInfo.put("platformAmountCount", it.get(5, BigDecimal.class));
            result.put(it.get(0, Integer.class), orderInfo);
        }
        for (Tuple it : queryRenEnvelopeResult) {
            orderInfo = result.get(it.get(0, Integer.class));
            orderInfo.put("redEnvelopeDiscountNum", BigDecimal.valueOf(it.get(1, Long.class)));
        }
        for (Tuple it : queryIntegralResult) {
            orderInfo = result.get(it.get(0, Integer.class));
            orderInfo.put("integralDiscountNum", BigDecimal.valueOf(it.get(1, Long.class)));
        }
        return result;
    }

    @Override
    public Page<OrderRefund> pageByParams(Date startTime,
                                          Date endTime, Short status, String refundNumber, String orderCode,
                                          Short refundType, Integer storeId, Pageable pageable) throws GlobalException {
        // Passes the filters to the DAO's finish-time query with a fixed false flag.
        return dao.getRefundInfoByFinishTime(startTime, endTime, status, refundNumber, orderCode, refundType, storeId, false, pageable);
    }

    @Override
    public Workbook export(Date startTime, Date endTime, Short status, String refundNumber,
                           String orderCode, Short refundType, Integer storeId) throws GlobalException {
        // Each refund is flattened with its order codes and its store's product category name into
        // an Excel row object. The row list is presized to the query size.
        List<OrderRefund> queryResult = this.dao.getRefundInfoByFinishTime(startTime, endTime, status, refundNumber, orderCode, refundType, storeId, false);
        int dataSize = queryResult.size();
        List<OrderRefundExcelVO> excelDatas = new ArrayList<>(dataSize);
        OrderRefundExcelVO vo;
        Order order;
        Store store;
        for (OrderRefund it : queryResult) {
            order = it.getOrder();
            store = it.getStore();
            vo = new OrderRefundExcelVO(it.getOrderRefundNum(), it.getRefundAmount(), it.getFinishTime(), it.getApplyTime(),
                    it.getProductRefundCount(), it.getRefundType(), it.getRefundIntegralAmount(), it.getRefundRedPacketAmount(),
                    it.getRefundPlatformDiscount(), it.getRefundIntegral(), it.getRefundRedPacket(), order.getOrderCode(),
                    order.getMergeOrderCode(), store.getProductCategory().getCateName());
            excelDatas.add(vo);
        }
        Workbook workbook = null;
        int fromIndex;
        int toIndex;
        int capacity = 131072; // 每批导出的最大行数
        String title = "订单售后结算数据";
        String sheetName = "订单售后信息";
        // An empty result still yields a workbook with the title and sheet but no rows. Lists of
        // at least capacity rows go through exportBigExcel in consecutive slices; smaller ones go
        // through exportExcel in one call.
        if (excelDatas.isEmpty()) {
            workbook = ExcelExportUtil.exportExcel(new ExportParams(title, sheetName), OrderRefundExcelVO.class, new ArrayList<>());
        } else if (excelDatas.size() >= capacity) {
            // count is the ceiling of dataSize over capacity. Example: with capacity 131072,
            // 300000 rows give 3 slices, 0 to 131072, 131072 to 262144 and 262144 to 300000, with
            // the last toIndex clamped to dataSize.
            int count = (dataSize % capacity) == 0 ? (dataSize / capacity) : (dataSize / capacity + 1);
            fromIndex = 0;
            toIndex = 0;
            for (int i = 1; i <= count; i++) {
                fromIndex = capacity * (i - 1);
                toIndex = capacity * i;
                if (toIndex > dataSize) {
                    toIndex = dataSize;
                }
                logger.info("dataSize -->{} ; capacity -->{} ; count -->{}; fromIndex -->{} ; toIndex --> {} \n", excelDatas.size(),
                        capacity, count, fromIndex, toIndex);
                workbook = ExcelExportUtil.exportBigExcel(new ExportParams(title, sheetName), OrderRefundExcelVO.class, excelDatas.subList(fromIndex, toIndex));
            }
        } else {
            workbook = ExcelExportUtil.exportExcel(new ExportParams(title, sheetName), OrderRefundExcelVO.class, excelDatas);
        }
        // closeExportBigExcel is called after every branch, including those that never used
        // exportBigExcel. The workbook returned is the one from the last export call.
        ExcelExportUtil.closeExportBigExcel();
        return workbook;
    }

    @Override
    public Workbook export(Map<String, String[]> params) throws GlobalException {
        // Reads the refunds that match the request parameters, sorted by applyTime ascending, and
        // exports the OrderRefund entities directly. The same batching rules apply as in the other
        // export, and a null list exports an empty sheet.
        PaginableRequest pRequest = new PaginableRequest();
        pRequest.setSort(new Sort(Sort.Direction.ASC, "applyTime"));
        List<OrderRefund> datas = super.getList(params, pRequest, false);
        Workbook workbook = null;
        int fromIndex;
        int toIndex;
        int capacity = 131072; // 每批导出的最大行数
        String title = "退换货数据";
        String sheetName = "退换货信息";
        if (datas == null) {
            workbook = ExcelExportUtil.exportExcel(new ExportParams(title, sheetName), OrderRefund.class, new ArrayList<>());
        } else if (datas.size() >= capacity) {
            int count = (datas.size() % capacity) == 0 ? (datas.size() / capacity) : (datas.size() / capacity + 1);
            fromIndex = 0;
            toIndex = 0;
            for (int i = 1; i <= count; i++) {
                fromIndex = capacity * (i - 1);
                toIndex = capacity * i;
                if (toIndex > datas.size()) {
                    toIndex = datas.size();
                }
                logger.info("dataSize -->{} ; capacity -->{} ; count -->{}; fromIndex -->{} ; toIndex --> {} \n", datas.size(),
                        capacity, count, fromIndex, toIndex);
                workbook = ExcelExportUtil.exportBigExcel(new ExportParams(title, sheetName), OrderRefund.class, datas.subList(fromIndex, toIndex));
            }
        } else {
            workbook = ExcelExportUtil.exportExcel(new ExportParams(title, sheetName), OrderRefund.class, datas);
        }
        ExcelExportUtil.closeExportBigExcel();
        return workbook;
    }

    /**
     * 统计时间段内退款(退货)单数，即多少单
     * @param status
     * @param startTime
     * @param endTime
     * @return
     * @throws GlobalException
     */
    @Override
    public Integer countRefunds(List<Short> status, Date startTime,Date endTime) throws GlobalException {
        // Delegates the count of refunds in the given statuses and time range to the DAO.
        return dao.countRefunds(status,startTime,endTime);
    }

    /**
     * Always throws a GlobalException with SELLER_SEND_ADDRESS_ERROR. A call from inside a try
     * that catches GlobalException ends up raising the same code again.
     */
    private void throwSellerSendAddressException() throws GlobalException {
        String msg = MessageResolver.getMessage(OrderErrorCodeEnum.SELLER_SEND_ADDRESS_ERROR.getCode(),
                OrderErrorCodeEnum.SELLER_SEND_ADDRESS_ERROR.getDefaultMessage());
        OrderExceptionInfo info = new OrderExceptionInfo(OrderErrorCodeEnum.SELLER_SEND_ADDRESS_ERROR.getCode(), msg);
        throw new GlobalException(info);
    }

    /**
     * 向店铺发送消息
     * @param fromMemberId
     * @param toStoreId
     * @param data
     * @param msgCode
     * @param msgType
     */
    private void sendStoreMessage(Integer fromMemberId, Integer toStoreId, JSONObject data, String msgCode, Short msgType) {
        // Looks up the store's own user for its mobile and email, then sends through the MQ
        // service with the member as sender. A GlobalException from either step is logged and
        // swallowed, so the calling transaction goes on.
        try {
            StoreUser storeUser = storeUserService.findSelfUser(toStoreId);
            mqSendMessageService.sendStoreMsg(fromMemberId, CommonMqConstants.MessageFromTypeEnum.MEMBER,
                    toStoreId, storeUser.getMobile(), storeUser.getEmail(), msgCode, msgType, data);
        } catch (GlobalException e) {
            logger.error("sendStoreMessage error. toStoreId: {},data: {},msgCode: {},msgType: {}", toStoreId, data, msgCode, msgType);
        }
    }

    /**
     * 向买家发送消息
     * @param toMemberId
     * @param data
     * @param msgCode
     * @param msgType
     */
    private void sendMemberMessage(Integer toMemberId, JSONObject data, String msgCode, Short msgType) {
        // Loads the member for phone and email, then sends the buyer message. A GlobalException is
        // logged and swallowed, as in sendStoreMessage.
        try {
            Member member = memberService.findById(toMemberId);
            mqSendMessageService.sendMemberMsg(toMemberId, member.getPhone(), member.getEmail(), msgCode, msgType, data);
        } catch (GlobalException e) {
            logger.error("sendMemberMessage error. toMemberId: {},data: {},msgCode: {},msgType: {}", toMemberId, data, msgCode, msgType);
        }
    }

    /**
     * 向平台发送消息
     * @param fromMemberId
     * @param data
     * @param msgCode
     * @param msgType
     */
    private void sendPlatformMessage(Integer fromMemberId, JSONObject data, String msgCode, Short msgType) {
        // Platform messages are sent with no recipient mobile or email, only the member as sender.
        // A GlobalException is logged and swallowed.
        try {
            mqSendMessageService.sendPlatformMsg(fromMemberId, CommonMqConstants.MessageFromTypeEnum.MEMBER,
                    null, null, msgCode, msgType, data);
        } catch (GlobalException e) {
            logger.error("sendMemberMessage error. fromMemberId: {},data: {},msgCode: {},msgType: {}", fromMemberId, data, msgCode, msgType);
        }
    }
}
