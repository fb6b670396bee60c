/*
 * Carries out status changes on orders that already exist: cancelling or closing unpaid orders,
 * user confirmation of receipt, moving orders to the recycle bin or deleting them, extending the
 * receipt deadline, editing receiver details, shipping, repricing, and checking payment status
 * with Alipay, WeChat Pay or UnionPay. Each public method loads the order through OrderService and
 * checks that its status allows the action. If it does not, the method throws a GlobalException
 * carrying an OrderErrorCodeEnum code. Cancel and close share closeOrCancelOrder, which gives back
 * coupons, stock, virtual card usage, points and red envelopes. Shipping, extension and
 * confirmation keep the scheduled automatic-receipt job in step with the order. The class-level
 * transaction rolls back on any exception, so a failure partway through undoes the earlier writes
 * of the same call.
 */
package com.cyvotra.order.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.constants.WebConstants;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.common.exception.error.OrderErrorCodeEnum;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.common.util.MyBeanUtils;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.common.web.springmvc.MessageResolver;
import com.cyvotra.common.wechat.bean.response.pay.OrderqueryResponse;
import com.cyvotra.member.domain.MemberAccount;
import com.cyvotra.member.domain.MemberAddress;
import com.cyvotra.member.domain.MemberRecharge;
import com.cyvotra.member.domain.dto.CalcuatorType;
import com.cyvotra.member.domain.dto.MemberAccountOperateDTO;
import com.cyvotra.member.domain.dto.MemberConstants;
import com.cyvotra.member.service.MemberAccountService;
import com.cyvotra.member.service.MemberAddressService;
import com.cyvotra.member.service.MemberCouponService;
import com.cyvotra.member.service.MemberRechargeService;
import com.cyvotra.mq.MqSendMessageService;
import com.cyvotra.order.domain.Order;
import com.cyvotra.order.domain.OrderExt;
import com.cyvotra.order.domain.OrderItem;
import com.cyvotra.order.domain.OrderRefund;
import com.cyvotra.order.domain.OrderRefundIntervent;
import com.cyvotra.order.domain.dto.OrderEditAmountDto;
import com.cyvotra.order.domain.dto.OrderExtDto;
import com.cyvotra.order.domain.dto.OrderItemEditAmountDto;
import com.cyvotra.order.exception.OrderExceptionInfo;
import com.cyvotra.order.service.OrderControlService;
import com.cyvotra.order.service.OrderExtService;
import com.cyvotra.order.service.OrderItemService;
import com.cyvotra.order.service.OrderPromoteService;
import com.cyvotra.order.service.OrderRefundInterventService;
import com.cyvotra.order.service.OrderService;
import com.cyvotra.pay.domain.AliPayQuery;
import com.cyvotra.pay.domain.BaseResponse;
import com.cyvotra.pay.domain.dto.ThirdPartyResultDTO;
import com.cyvotra.pay.domain.dto.TradePaymentDTO;
import com.cyvotra.pay.domain.dto.WechatOrderqueryDto;
import com.cyvotra.pay.service.AliPayService;
import com.cyvotra.pay.service.UnionPayService;
import com.cyvotra.pay.service.WechatPayService;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductSku;
import com.cyvotra.product.domain.ProductVirtualCardTpl;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.product.service.ProductSkuService;
import com.cyvotra.product.service.ProductStatisticService;
import com.cyvotra.product.service.ProductVirtualCardTplService;
import com.cyvotra.store.domain.StoreAddress;
import com.cyvotra.store.service.StoreAddressService;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.domain.LogisticsCompany;
import com.cyvotra.system.domain.MessageTpl;
import com.cyvotra.system.job.factory.JobFactory;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.system.service.LogisticsCompanyService;
import com.cyvotra.system.service.MessageTplService;
import com.cyvotra.system.service.SysJobService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class OrderControlServiceImpl implements OrderControlService {

	/**
	 * The logger is named after the OrderControlService interface, so this class's log lines
	 * appear under that name.
	 */
	private Logger logger = LoggerFactory.getLogger(OrderControlService.class);

	/**
	 * Spring injects these services. The three payment services are used only by sync and
	 * queryOrder, and the job service adds, moves and deletes the automatic-receipt and auto-close
	 * jobs.
	 */
	@Autowired
	private OrderRefundInterventService orderRefundInterventService;
	@Autowired
    private OrderService orderService;
    @Autowired
    private OrderExtService orderExtService;
	@Autowired
    private OrderItemService orderItemService;
	@Autowired
    private OrderPromoteService orderPromoteService;
	@Autowired
    private MemberAddressService addressService;
	@Autowired
    private LogisticsCompanyService logisticsCompanyService;
	@Autowired
    private GlobalConfigService globalConfigService;
	@Autowired
    private StoreAddressService storeAddressService;
	@Autowired
    private SysJobService jobService;
	@Autowired
    private MemberCouponService memberCouponService;
	@Autowired
    private ProductService productService;
	@Autowired
    private ProductSkuService productSkuService;
	@Autowired
    private ProductVirtualCardTplService virtualCardTplService;
	@Autowired
    private MemberAccountService memberAccountService;
	@Autowired
    private StoreService storeService;
	@Autowired
    private ProductStatisticService productStatisticService;
    @Autowired
    private AliPayService aliPayService;
    @Autowired
    private WechatPayService weChatPayService;
    @Autowired
    private UnionPayService unionPayService;
    @Autowired
    private MqSendMessageService mqSendMessageService;
    @Autowired
    private MessageTplService messageTplService;
    @Autowired
    private MemberRechargeService memberRechargeService;

	/**
	 * 取消订单
	 */
	@Override
	public Order cancelOrder(Integer orderId) throws GlobalException {
		// Only orders still waiting for payment can be cancelled. Any other status throws
		// ORDER_CAN_NOT_CANCEL before anything is changed.
		Order order = orderService.findById(orderId);
		if (!Order.ORDER_STATUS_TOBEPAID.equals(order.getStatus())) {
			String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_CAN_NOT_CANCEL.getCode(), OrderErrorCodeEnum.ORDER_CAN_NOT_CANCEL.getDefaultMessage());
			throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_CAN_NOT_CANCEL.getCode(), msg));
		}
		// The status is set to cancelled first, and then the shared cleanup gives back coupons,
		// stock and the member's points and red envelope.
		order.setStatus(Order.ORDER_STATUS_CANCEL);
		closeOrCancelOrder(order);

		 //订单取消推送消息
        String msgCode = "orderCancel";
        Short msgType = MessageTpl.MESSAGETYPE_USER;
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("orderCode", order.getOrderCode());
        // The phone and email are read from order.getMember(), so the order must carry its member
        // here.
        sendMessageToUser(order.getMemberId(), order.getMember().getPhone(), order
                .getMember().getEmail(), msgCode, msgType, treeMap);

		return order;
	}

	/**
	 * 手动确认收货
	 */
	@Override
	public Order confirmOrder(Integer orderId) throws GlobalException {
		
		Order order = orderService.findById(orderId);

		// Only orders waiting for receipt can be confirmed. An order that is still unpaid,
		// awaiting shipment or already finished throws ORDER_CAN_NOT_CONFIRM.
		if(!Order.ORDER_STATUS_TOBERECEIVE.equals(order.getStatus())){
			//订单不能确认收货
			String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_CAN_NOT_CONFIRM.getCode(), OrderErrorCodeEnum.ORDER_CAN_NOT_CONFIRM.getDefaultMessage());
			throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_CAN_NOT_CONFIRM.getCode(), msg));
		}
		
		// The receive time and finish time share one timestamp, because user confirmation ends the
		// order at once.
		order.setStatus(Order.ORDER_STATUS_FINISH);
		Date now = Calendar.getInstance().getTime();
		order.setReceiveTime(now);
		order.setFinishTime(now);
		orderService.update(order);


        // The pending automatic-receipt job is deleted so it cannot act on a finished order. This
        // descriptor is built with the order time, while delivery and extendReceive build it with
        // sysReceiveTime. Errors are only logged, so the confirmation stands even if deletion
        // fails.
        try {
            jobService.jobDelete(JobFactory.createOrderSysReceiveJob(order.getId(), order.getOrderTime()));
        } catch (Exception e) {
            logger.error(" delete job error-->" + e.getMessage());
        }

		GlobalConfig config = globalConfigService.get();

		
		// One builder is shared by the three grants below. Each grant sets its own num and
		// accountInfoType before build(), so all three share the member id, the ADD calculation
		// and the PLACE_ORDER scene.
		MemberAccountOperateDTO.MemberAccountOperateBuilder builder = MemberAccountOperateDTO.MemberAccountOperateBuilder.builder()
        .memberId(order.getMemberId()).calcTpye(CalcuatorType.CalcType.ADD)
        .scene(MemberAccountOperateDTO.MemberAccountScene.PLACE_ORDER);

		
		/**
		 *订单赠送成长值
		 */
		BigDecimal growth = config.getOrderGiftExp(order.getOrderAmount());
		// The global config derives the growth value from orderAmount. The red envelope and score
		// grants below use the same amount.
		MemberAccountOperateDTO operateDto = builder.num(growth).accountInfoType(MemberAccountOperateDTO.AccountInfoType.GROWTH).build();
		memberAccountService.changeGrowth(operateDto);

		/**
		 * 订单赠送红包
		 */
		 BigDecimal giftRedEnvelope = config.getOrderGiftRedEnvelope(order.getOrderAmount());
		 // Reusing the builder replaces the growth number and type with the red envelope values
		 // before this second build.
		 operateDto = builder.num(giftRedEnvelope).accountInfoType(MemberAccountOperateDTO.AccountInfoType.REDENVELOPE).build();
		 memberAccountService.changeRedEnvelope(operateDto);
		 
	
		/**
		 * 订单赠送积分
		 */
		BigDecimal giftScore = config.getOrderGiftScore(order.getOrderAmount());
		operateDto = builder.num(giftScore).accountInfoType(MemberAccountOperateDTO.AccountInfoType.SCORE).build();
		memberAccountService.changeScore(operateDto);

		return order;
	}

	/**
	 * 删除/回收站订单
	 */
	@Override
	public List<Order> userOpOrder(Integer[] orderIds, Short status) throws GlobalException {

		// A null orderIds array returns null, not an empty list.
		List<Order> orders = null;
		if(orderIds!=null){
			orders = new ArrayList<Order>(orderIds.length);
			Order order;
			boolean canDel;
			// Orders are checked and updated one by one. The first order that fails a check
			// throws, and the rollback also undoes the updates already made to earlier orders in
			// the array.
			for(Integer orderId : orderIds){
				order = orderService.findById(orderId);
				canDel = false;
				//只有已取消，交易完成和交易关闭的订单才能删除
				if(Order.ORDER_STATUS_CANCEL.equals(order.getStatus())||
					Order.ORDER_STATUS_FINISH.equals(order.getStatus())||
					Order.ORDER_STATUS_CLOSED.equals(order.getStatus())){
					canDel = true;
				}
				if(!canDel){
					//订单不能删除
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_CAN_NOT_DEL.getCode(), OrderErrorCodeEnum.ORDER_CAN_NOT_DEL.getDefaultMessage());
					throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_CAN_NOT_DEL.getCode(), msg));
				}
				//不能直接从回收站删除订单
				if(Order.ORDER_USER_STATU_DEL.equals(order.getUserDel())){
					//订单不能回收
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_CAN_NOT_RECYCLE.getCode(), OrderErrorCodeEnum.ORDER_CAN_NOT_RECYCLE.getDefaultMessage());
					throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_CAN_NOT_RECYCLE.getCode(), msg));
				}

				// The caller's status becomes the order's userDel flag without any further
				// validation. An order already marked ORDER_USER_STATU_DEL was rejected above, so
				// it cannot be changed again through this method.
				order.setUserDel(status);
				orderService.update(order);
				orders.add(order);
			}
		}

		return orders;
	}

	/**
	 * 申请延长确认收货时间
	 */
	@Override
	public Order extendReceive(Integer orderId) throws GlobalException {
		Order order = orderService.findById(orderId);

		if(!Order.ORDER_STATUS_TOBERECEIVE.equals(order.getStatus())){
			//订单状态已改变，不能申请延长确认收货时间
			String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_CAN_NOT_EXTEND_RECEIVE.getCode(), OrderErrorCodeEnum.ORDER_CAN_NOT_EXTEND_RECEIVE.getDefaultMessage());
			throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_CAN_NOT_EXTEND_RECEIVE.getCode(), msg));
		}
		
		// A null flag counts as never extended. Once the flag is set, every later request throws
		// ORDER_HAS_EXTEND_RECEIVE, so only one extension is allowed.
		if(order.getHasExtendReceive()!=null&&order.getHasExtendReceive()){
			//你已申请过延长确认收货时间
			String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_HAS_EXTEND_RECEIVE.getCode(), OrderErrorCodeEnum.ORDER_HAS_EXTEND_RECEIVE.getDefaultMessage());
			throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_HAS_EXTEND_RECEIVE.getCode(), msg));
		}
		order.setHasExtendReceive(true);
		GlobalConfigAttr configAttr = globalConfigService.get().getConfigAttr();
		//延长确认收货期限,在原有基础上加上延长天数
		Date sysReceiveTime = order.getSysReceiveTime();
		// The new deadline is the current sysReceiveTime, or the delivery time when none is set,
		// plus the configured extension. For example, a deadline 7 days after delivery with a
		// 3-day setting becomes 10 days after delivery.
		sysReceiveTime = MyDateUtils.getSpecficDate(sysReceiveTime==null?order.getDeliveryTime():sysReceiveTime, configAttr.getOrderExtendReceiveTime());
		order.setSysReceiveTime(sysReceiveTime);
		orderService.update(order);

		//重新调度系统自动确认收货定时任务
        try {
            // The job is moved to the new deadline. Errors are logged and not rethrown, so the new
            // deadline stays saved even if the job is not moved.
            jobService.jobReschedule(JobFactory.createOrderSysReceiveJob(order.getId(), order.getSysReceiveTime()));
        } catch (Exception e) {
            logger.error(" reschedule job error-->" + e.getMessage());
        }
		return order;
	}

	/**
	 * 修改收货人信息
	 */
	@Override
	public Order updateOrderExtInfo(Integer orderId, Integer addressId, OrderExtDto extDto) throws GlobalException {
		Order order = orderService.findById(orderId);
		MemberAddress address = addressService.findById(addressId);
		// Receiver details can be edited only while the order is waiting for payment.
		if (!Order.ORDER_STATUS_TOBEPAID.equals(order.getStatus())) {
			String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_CAN_NOT_EDIT.getCode(),
					OrderErrorCodeEnum.ORDER_CAN_NOT_EDIT.getDefaultMessage());
			throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_CAN_NOT_EDIT.getCode(), msg));
		}
		OrderExt ext = order.getOrderExt();
		// The customer info is filled from the saved address first. The extDto properties are then
		// copied onto the same object, so matching DTO values are applied last.
		ext.setCustomerInfo(address);
		MyBeanUtils.copyProperties(extDto, ext);
		orderExtService.update(ext);
		return order;
	}

	/**
	 * 发货
	 */
	@Override
	public Order delivery(Integer orderId, Integer addressId, Integer deliveryCompanyId,
						  String expressNum) throws GlobalException {
		Order order = orderService.findById(orderId);
		
		// Only orders waiting for shipment can be shipped.
		if(!Order.ORDER_STATUS_TOBEDELIVERY.equals(order.getStatus())){
			String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_CAN_NOT_DELIVERY.getCode(),
					OrderErrorCodeEnum.ORDER_CAN_NOT_DELIVERY.getDefaultMessage());
			throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_CAN_NOT_DELIVERY.getCode(), msg));
		}
		
		// These are the latest-refund statuses that no longer block shipping. Any other refund
		// state keeps the goods from being sent.
		List<Short> includeRefundStatus = Arrays.asList(
				//1.售貨爭議已被拒絕
				OrderRefund.RefundStatus_SellerReject,
				//2.已完成
				OrderRefund.RefundStatus_Finish,
				//3.买家已取消爭議
				OrderRefund.RefundStatus_BuyerCancel);
		
		boolean flag =  Boolean.TRUE;
		List<OrderItem> items = order.getItems();

		//只检查第一个有退款记录的订单项
		for (OrderItem item : items) {
			// An item with no latest refund is skipped. The break below ends the loop after the
			// first item that has one.
			OrderRefund orderRefundInfo = item.getNewRefund();
			if(orderRefundInfo == null){
				continue;	
			}
			
			// Shipping is blocked when that refund's status is outside the allowed list. It is
			// also blocked when the platform intervened and its intervention record is not a
			// rejection. For example, a finished refund with a pending platform intervention still
			// blocks. The intervention record is looked up only when the platform flag is true,
			// because of short-circuit evaluation.
			if(//条件1:退款状态不属于可发货的状态
				!includeRefundStatus.contains(orderRefundInfo.getStatus())
				//或者(条件2并且条件3)
				||(
					//条件2:平台干预
					orderRefundInfo.getPlatformIntervent() 
					//条件3:平台干预记录中平台处理不是拒绝
					&& !OrderRefundIntervent.PLATFORM_STATUS_REJECT.equals(orderRefundInterventService.findByOrderRefundOne(orderRefundInfo.getId()).getPlatformStatus())
				 ) 
			){
				flag = Boolean.FALSE;
			}
			break;
		}
		
		if(!flag){
			//当前订单状态不能发货
			throw new GlobalException(OrderErrorCodeEnum.CURRENT_STATUS_CANNOT_SHIPPED);
		}
		
		// The delivery time and the automatic-receipt deadline both start from this moment. The
		// deadline is now plus the configured auto-receive period.
		Date now = Calendar.getInstance().getTime();
		order.setDeliveryTime(now);
		order.setStatus(Order.ORDER_STATUS_TOBERECEIVE);

		GlobalConfigAttr configAttr = globalConfigService.get().getConfigAttr();
		//确认收货期限
		Date sysReceiveTime = MyDateUtils.getSpecficDate(now, configAttr.getOrderAutoReceiveTime());
		order.setSysReceiveTime(sysReceiveTime);
		// The order is saved before the express company and seller address are validated. A
		// failure below still undoes this save through the transaction rollback.
		orderService.update(order);

		OrderExt ext = order.getOrderExt();

		ext.setExpressNum(expressNum);
		LogisticsCompany logisticsCompany;
		// Any GlobalException from the lookup is replaced by EXPRESS_COMPANY_NOT_EXIST with a
		// resolved message.
		try {
			logisticsCompany = logisticsCompanyService.findById(deliveryCompanyId);
		} catch (GlobalException e) {
			String msg = MessageResolver.getMessage(OrderErrorCodeEnum.EXPRESS_COMPANY_NOT_EXIST.getCode(),
					OrderErrorCodeEnum.EXPRESS_COMPANY_NOT_EXIST.getDefaultMessage());
			throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.EXPRESS_COMPANY_NOT_EXIST.getCode(), msg));
		}
		ext.setDeliveryCompany(logisticsCompany);
		ext.setDeliveryCompanyId(deliveryCompanyId);
		StoreAddress sellerAddress;
		try {
			sellerAddress = storeAddressService.findById(addressId);
			// A null address is thrown inside the try, so the catch below turns both a lookup
			// error and a missing address into the same SELLER_DEFAULT_SEND_ADDRESS_ERROR.
			if (sellerAddress == null) {
				throw new GlobalException(OrderErrorCodeEnum.SELLER_DEFAULT_SEND_ADDRESS_ERROR);
			}
		} catch (GlobalException e) {
			String msg = MessageResolver.getMessage(OrderErrorCodeEnum.SELLER_DEFAULT_SEND_ADDRESS_ERROR.getCode(),
					OrderErrorCodeEnum.SELLER_DEFAULT_SEND_ADDRESS_ERROR.getDefaultMessage());
			throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.SELLER_DEFAULT_SEND_ADDRESS_ERROR.getCode(), msg));
		}
		ext.setSellerInfo(sellerAddress);
		orderExtService.update(ext);

		//添加系统自动确认收货定时任务
        try {
            // The job is scheduled for sysReceiveTime. If scheduling fails, the error is only
            // logged and the shipped order is still returned.
            jobService.addJob(JobFactory.createOrderSysReceiveJob(order.getId(), order.getSysReceiveTime()));
        } catch (Exception e) {
            logger.error(" add job error-->" + e.getMessage());
        }
		return order;
	}

	/**
	 * 修改订单金额
	 */
	@Override
	public Order updateOrderAmount(OrderEditAmountDto dto) throws GlobalException {
		Order order = orderService.findById(dto.getOrderId());

		// Prices can be changed only while the order is waiting for payment.
		if(!Order.ORDER_STATUS_TOBEPAID.equals(order.getStatus())){
			String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_CAN_NOT_EDIT.getCode(), OrderErrorCodeEnum.ORDER_CAN_NOT_EDIT.getDefaultMessage());
			throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_CAN_NOT_EDIT.getCode(), msg));
		}
		List<OrderItemEditAmountDto> items = dto.getItems();
		OrderItem orderItem;
		BigDecimal sellerAddDiscount = BigDecimal.ZERO, itemAddDiscount = BigDecimal.ZERO;
		for(OrderItemEditAmountDto item : items){
			Integer itemId = item.getOderItemId();
			// Each DTO entry names an existing order item, and that item is reloaded so its
			// current amounts are the base for the change.
			orderItem = orderItemService.findById(itemId);
			
			//正数，正化。  优惠等于负数   如果是负数，负化。优惠等于正数
			BigDecimal itemDiscount = MathUtil.sub(BigDecimal.ZERO, item.getDiscountAmount());
			
			//判断优惠金额
			if(itemDiscount.compareTo(orderItem.getPayAmount())>0){
				//优惠金额超过
				String msg = MessageResolver.getMessage(OrderErrorCodeEnum.DISCOUNT_AMOUNT_EXCEED.getCode(), OrderErrorCodeEnum.DISCOUNT_AMOUNT_EXCEED.getDefaultMessage());
				// A reduction larger than the item's current payAmount is rejected. For example, a
				// discountAmount of -120 on a payAmount of 100 gives 120, which is greater than
				// 100, so this throws.
				throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.DISCOUNT_AMOUNT_EXCEED.getCode(), msg));
			}
			// The DTO value is negated. A DTO discountAmount of -10 becomes 10, so payAmount 100
			// drops to 90 and the item's discount grows by 10. A DTO value of +5 becomes -5, which
			// raises payAmount to 105.
			itemAddDiscount = itemDiscount;
			// sellerAddDiscount adds up every item's change, so the order totals below move by the
			// same overall amount.
			sellerAddDiscount = MathUtil.add(sellerAddDiscount, itemAddDiscount);
			//更新订单项上的金额改变
			orderItem.setPayAmount(MathUtil.sub(orderItem.getPayAmount(), itemAddDiscount));
			orderItem.setRealAmount(MathUtil.sub(orderItem.getRealAmount(), itemAddDiscount));

			// realPrice is recomputed as the new realAmount divided by productCount. For example,
			// a realAmount of 90 for 3 units gives 30.
			orderItem.setRealPrice(MathUtil.divToScaleCommon(orderItem.getRealAmount(), new BigDecimal(orderItem.getProductCount())));
			orderItem.setDiscountAmount(MathUtil.add(orderItem.getDiscountAmount(), itemAddDiscount));
			orderItemService.update(orderItem);
		}
		//商品总额，总金额，总实付减去，卖家优惠加上
		order.setOrderProductAmount(MathUtil.sub(order.getOrderProductAmount(), sellerAddDiscount));
		order.setOrderAmount(MathUtil.sub(order.getOrderAmount(), sellerAddDiscount));
		order.setOrderPayAmount(MathUtil.sub(order.getOrderPayAmount(), sellerAddDiscount));
		order.setSellerDiscount(MathUtil.add(order.getSellerDiscount(), sellerAddDiscount));
		if(!dto.getOrderFreight().equals(order.getOrderFreight())){
			// The freight difference is old minus new freight. For example, an old freight of 10
			// and a new one of 6 give 4, which is taken off the order and payable amounts and
			// added to the seller discount. orderProductAmount is not touched by freight.
			BigDecimal orderFreightAddDiscount = MathUtil.sub(order.getOrderFreight(),dto.getOrderFreight());
			//总金额，总实付减去运费差额，卖家优惠加上
			order.setOrderAmount(MathUtil.sub(order.getOrderAmount(), orderFreightAddDiscount));
			order.setOrderPayAmount(MathUtil.sub(order.getOrderPayAmount(), orderFreightAddDiscount));
			order.setSellerDiscount(MathUtil.add(order.getSellerDiscount(), orderFreightAddDiscount));
			order.setOrderFreight(dto.getOrderFreight());
		}
		// The time of the price change is stored with every successful edit, even one that changes
		// no amounts.
		order.setEditPriceTime(Calendar.getInstance().getTime());
		orderService.update(order);
		return order;
	}

	/**
	 * 关闭订单
	 */
	@Override
	public Order closeOrder(Integer orderId) throws GlobalException {
		Order order = orderService.findById(orderId);
		//只有状态为待付款的订单才改为关闭状态, 并退回库存、优惠券和积分
		if(Order.ORDER_STATUS_TOBEPAID.equals(order.getStatus())){
			order.setStatus(Order.ORDER_STATUS_CLOSED);
			// The closed status is saved before the cleanup runs, which matters to the count of
			// unpaid orders that share the platform coupon.
			orderService.update(order);
			closeOrCancelOrder(order);
		}
		return order;
	}

	/**
	 * 关闭或取消订单需要处理的事件
	 * @param order
	 * @throws GlobalException 
	 */
	private void closeOrCancelOrder(Order order) throws GlobalException {

		// 删除订单促销
		orderPromoteService.physicalDeleteInBatch(order.getPromotes());
		//取消系统自动取消订单任务
        jobService.jobDelete(JobFactory.createOrderCloseJob(order.getId(), order.getOrderTime()));

		//恢复卖家优惠券的可用状态
		if (order.getStoreCouponId() != null) {
		    //无效订单需要恢复优惠券
            memberCouponService.restore(order.getStoreCouponId(), order.getMember());
		}

		//如果该平台优惠券没有被其他待付款订单使用，则恢复
		Integer platformCouponId = order.getPlatformCouponId();
		// Before this point, the promotions have been deleted, the auto-close job removed and the
		// store coupon restored. A failure when deleting the job is not caught here and aborts the
		// whole cancel or close. The platform coupon is restored only when the member has no other
		// normal, unpaid order using the same coupon id. A count of 1 leaves it used, and 0
		// restores it.
		if(platformCouponId!=null){
			//统计使用该优惠券的其他待付款订单数量（本订单已不是待付款）
			long toBePaidOrderCount = orderService
					.getCount(Order.ORDER_USER_STATU_NORMAL, null, null,
							order.getMemberId(), null, Order.ORDER_STATUS_TOBEPAID,
							null, null, null, null, platformCouponId, null, null, null, null);
			
			if(toBePaidOrderCount < 1){
				//无效订单需要恢复优惠券
				memberCouponService.restore(order.getPlatformCouponId(),
						order.getMember());
			}
		}

		// Virtual orders give back their card usage: each item's template useNumber drops by
		// productCount. For example, 5 used minus 2 leaves 3.
		if(order.isVisual()){
			List<OrderItem> items = order.getItems();
			for(OrderItem item : items){
				Integer tplId = item.getProduct().getVirtualCardTplId();
				ProductVirtualCardTpl tpl = virtualCardTplService.findById(tplId);
				tpl.setUseNumber(tpl.getUseNumber()-item.getProductCount());
				virtualCardTplService.update(tpl);
			}
		}
		
		//批量更新商品库存
		List<Product> toUpdateProducts = new ArrayList<>();
		List<ProductSku> toUpdateProductSkus = new ArrayList<>();
		Product product;
		//退回商品库存
		for(OrderItem item : order.getItems()){
			// Items with a SKU return stock to the SKU only, but the SKU's product is still queued
			// so it is saved as well. Items without a SKU return stock to the product itself. A
			// product appears once per item in the list, so it can be queued more than once.
			if(item.getProductSku()!=null){
				ProductSku productSku = item.getProductSku();
				productSku.setInventory(productSku.getInventory() + item.getProductCount());
				toUpdateProductSkus.add(productSku);
				product = productSku.getProduct();
			}else{
				product = item.getProduct();
				product.setInventory(product.getInventory() + item.getProductCount());
			}
			//更新商品统计数据
			productStatisticService.afterOrderOp(item, Order.ORDER_OP_CANCEL);
			toUpdateProducts.add(product);
		}
		
		//批量更新商品
		if(toUpdateProducts.size()>0){
			// The batch writes run only when something was queued, so an order with no items makes
			// no product or SKU update.
			productService.batchUpdate(toUpdateProducts);
		}
		if(toUpdateProductSkus.size()>0){
			productSkuService.batchUpdate(toUpdateProductSkus);
		}

		// The points and red envelope the order used are added back to the member's balances. For
		// example, a red envelope balance of 5 with 3 used by the order becomes 8.
		MemberAccount memberAccount = order.getMember().getMemberAccount();
		//如果有使用积分和红包,则退回积分和红包
		memberAccount.setScore(memberAccount.getScore() + order.getUseIntegral());

		memberAccount.setRedEnvelope(MathUtil.add(memberAccount.getRedEnvelope(),order.getUseRedPacket()));

		memberAccountService.update(memberAccount);

		//更新商店统计数据
		storeService.afterOrderOp(order, Order.ORDER_OP_CANCEL);
	}

	/**
	 * 同步订单
	 */
	@Override
	public ResponseInfo sync(Integer orderId) throws Exception {
		// A missing order throws ORDER_NOT_FIND with the enum's default message, which is not
		// resolved through MessageResolver.
		Order order = orderService.findById(orderId);
		//订单是否存在
		if(order == null){
			throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_NOT_FIND.getCode(), OrderErrorCodeEnum.ORDER_NOT_FIND.getDefaultMessage()));
		}
		 // 判断订单的支付状态
		if (Order.ORDER_STATUS_TOBEPAID.equals(order.getStatus()) && order.getPayMode() != null) {
    		String orderCode = order.getOrderCode();
    		String mergeOrderCode = order.getMergeOrderCode();
    		String type = null;
    		// When orderCode equals mergeOrderCode, the payment is treated as a single-order
    		// payment. Otherwise it is a merged payment. This scene is passed to afterUserPay.
    		if(orderCode.equals(mergeOrderCode)){
    			type = WebConstants.PayScene.memberOrderPay.toString();
    		}else{
    			type = WebConstants.PayScene.memberMergerOrderPay.toString();
    		}
    		// Pay mode 1 queries Alipay. TRADE_SUCCESS or TRADE_FINISHED counts as paid and runs
    		// afterUserPay. Any other trade status returns ORDER_EXCHANGE_DONOT_EXIST as a
    		// response instead of throwing.
    		if(order.getPayMode().equals(1)){
    			BaseResponse response = aliPayService.tradequery(new AliPayQuery(orderCode));
    			Boolean flag =response.getTradeStatus().equals("TRADE_SUCCESS")|| response.getTradeStatus().equals("TRADE_FINISHED");
    			if (flag) {
    				orderService.afterUserPay(1,type,response.getOutTradeNo(),response.getTradeNo(),order.getOrderSource().toString());
    			}else{
    				return new ResponseInfo(OrderErrorCodeEnum.ORDER_EXCHANGE_DONOT_EXIST.getCode(), OrderErrorCodeEnum.ORDER_EXCHANGE_DONOT_EXIST.getDefaultMessage());
    			}
    		}else if(order.getPayMode().equals(2)){
    			WechatOrderqueryDto wDto=new WechatOrderqueryDto();
    			// The trade type is MINIPROGRAM only for the WeChat mini-program order source and
    			// WECHAT otherwise. The out_trade_no is the orderCode in both cases.
    			if(!order.getOrderSource().equals(Order.ORDERSOURCE_WECHAT_SMALL)){
    				wDto.setOut_trade_no(orderCode);
    				wDto.setTrade_type("WECHAT");
    			}else{
    				wDto.setOut_trade_no(orderCode);
    				wDto.setTrade_type("MINIPROGRAM");
    			}
    			OrderqueryResponse response = weChatPayService.orderquery(wDto);
    			if (response.getTrade_state().equals("SUCCESS")) {
    				orderService.afterUserPay(2,type,response.getOut_trade_no(),response.getTransaction_id(),order.getOrderSource().toString());
    			}else{
    				return new ResponseInfo(OrderErrorCodeEnum.ORDER_EXCHANGE_DONOT_EXIST.getCode(), OrderErrorCodeEnum.ORDER_EXCHANGE_DONOT_EXIST.getDefaultMessage());
    			}
    		}else if(order.getPayMode().equals(3)){
    			// The UnionPay query needs the original transaction time, formatted from orderTime
    			// as 14 digits running from year to second.
    			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
    			//原交易时间: 支付请求发送的下单时间
    			String txnTime=sdf.format(order.getOrderTime());
    			TradePaymentDTO dto=new TradePaymentDTO(txnTime,orderCode);
    			ThirdPartyResultDTO result = unionPayService.unionpayQuery(dto);
    			if(result.getCode().equals(SystemExceptionEnum.SUCCESSFUL.getCode())){
    				// On success the result data is read as a string map. Its orderId and queryId
    				// become the trade numbers passed to afterUserPay.
    				Map<String, String> params = (Map<String, String>) result.getData();
    				orderService.afterUserPay(3,type,params.get("orderId").toString(),params.get("queryId"),order.getOrderSource().toString());
    			}else{
    				return new ResponseInfo(OrderErrorCodeEnum.ORDER_EXCHANGE_DONOT_EXIST.getCode(), OrderErrorCodeEnum.ORDER_EXCHANGE_DONOT_EXIST.getDefaultMessage());
    			}
    		}
		}else{
			//订单状态不能同步
			String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_STATUS_CANNOT_SYNC.getCode(), OrderErrorCodeEnum.ORDER_STATUS_CANNOT_SYNC.getDefaultMessage());
			// This is reached when the order is not waiting for payment or has no pay mode.
			throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_STATUS_CANNOT_SYNC.getCode(), msg));
		}
		// A pay mode other than 1, 2 or 3 reaches this line without querying any provider and
		// still returns the default ResponseInfo.
		return new ResponseInfo();
	}
	
    /**
     * Looks up the user message template for the code and type. If no template exists, it logs and
     * returns without sending. The placeholder values are sent under the sameValues key, and send
     * exceptions are logged rather than thrown.
     */
    private void sendMessageToUser(Integer toMemberId, String toPhone,
            String toEmail, String msgCode, Short msgType,
            TreeMap<String, String> treeMap) {
        MessageTpl tpl = messageTplService.findByMesCodeAndMesType(msgCode, msgType, false);
        if (tpl == null) {
            logger.error("发送消息失败,未配置模板");
            return;
        }

        JSONObject data = new JSONObject();
        data.put("sameValues", treeMap);
        try {
            mqSendMessageService.sendMemberMsg(toMemberId, toPhone, toEmail, msgCode, msgType, data);
        } catch (Exception e) {
            logger.error("发送消息失败，报错信息 : {}", e.getMessage());
        }
    }
    
	@Override
	public ResponseInfo queryOrder(String businessNo, String scene) throws Exception {
		// Success is reported as an empty ResponseInfo. Blank input, an unknown scene, a missing
		// record or an unconfirmed payment all produce ORDER_PAYMENT_FAILED with false.
		Boolean success= false;
		if (StringUtils.isNotBlank(businessNo) && StringUtils.isNotBlank(scene)) {
			Boolean flag = scene.equals(WebConstants.PayScene.memberOrderPay.toString())
					|| scene.equals(WebConstants.PayScene.memberMergerOrderPay.toString());
			if (flag) {
				Order order=orderService.findByOrderCode(businessNo);
				if(order == null){
					return new ResponseInfo(
					        OrderErrorCodeEnum.ORDER_PAYMENT_FAILED.getCode(),
					        OrderErrorCodeEnum.ORDER_PAYMENT_FAILED.getDefaultMessage(), false);
				}
				//交易状态
				if (Order.ORDER_STATUS_TOBEPAID.equals(order.getStatus())) {
				    //支付宝
			        if (order.getPayMode() != null && order.getPayMode().equals(1)) {
		                // For orders still waiting for payment, the provider is asked directly,
		                // with the business number as the out trade number. Unlike sync, this
		                // method never calls afterUserPay, so it only reports the status.
		                BaseResponse response = aliPayService.tradequery(new AliPayQuery(businessNo));
		                success = response.getTradeStatus().equals("TRADE_SUCCESS")|| response.getTradeStatus().equals("TRADE_FINISHED");
			        //微信
			        } else if (order.getPayMode()!=null && order.getPayMode().equals(2)) {
			            WechatOrderqueryDto wDto=new WechatOrderqueryDto();
		                if (!order.getOrderSource().equals(Order.ORDERSOURCE_WECHAT_SMALL)) {
		                    wDto.setOut_trade_no(businessNo);
		                    wDto.setTrade_type("WECHAT");
		                } else {
		                    wDto.setOut_trade_no(businessNo);
		                    wDto.setTrade_type("MINIPROGRAM");
		                }
		                OrderqueryResponse response = weChatPayService.orderquery(wDto);
		                success = response.getTrade_state().equals("SUCCESS");
			        //银联
			        } else if (order.getPayMode()!=null && order.getPayMode().equals(3)) {
			            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			            //原交易时间: 支付请求发送的下单时间
			            String txnTime=sdf.format(order.getOrderTime());
			            TradePaymentDTO dto=new TradePaymentDTO(txnTime, businessNo);
			            ThirdPartyResultDTO result = unionPayService.unionpayQuery(dto);
		                success = result.getCode().equals(SystemExceptionEnum.SUCCESSFUL.getCode());
			        }
			        //交易状态已是待发货，已发货，已完成
				} else {
					// Orders already awaiting shipment, awaiting receipt or finished count as
					// paid. Cancelled or closed orders do not.
					success = Order.ORDER_STATUS_FINISH.equals(order.getStatus())
							|| Order.ORDER_STATUS_TOBEDELIVERY.equals(order.getStatus())
							|| Order.ORDER_STATUS_TOBERECEIVE.equals(order.getStatus());
				}
			} else if (scene.equals(WebConstants.PayScene.memberRecharge.toString())) {
				// The recharge scene looks up the member recharge by the same business number and
				// checks its pay type code instead of an order pay mode.
				MemberRecharge recharge=memberRechargeService.findByBusinessNo(businessNo);
				if(recharge==null){
					return new ResponseInfo(
					        OrderErrorCodeEnum.ORDER_PAYMENT_FAILED.getCode(), 
					        OrderErrorCodeEnum.ORDER_PAYMENT_FAILED.getDefaultMessage(), false);
				}
				if (MemberConstants.RECHARGE_STATUS_COMPLETED != recharge.getStatus()) {
				    //支付宝
			        if (recharge.getPayTypeCode()!=null && recharge.getPayTypeCode().equals(1)) {
		                BaseResponse response = aliPayService.tradequery(new AliPayQuery(businessNo));
		                success = response.getTradeStatus().equals("TRADE_SUCCESS") || response.getTradeStatus().equals("TRADE_FINISHED");
			        //微信
		            } else if (recharge.getPayTypeCode()!=null && (recharge.getPayTypeCode().equals(2) || recharge.getPayTypeCode().equals(5))) {
		                WechatOrderqueryDto wDto=new WechatOrderqueryDto();
		                // MINIPROGRAM is chosen when the pay type code, parsed as a short, equals
		                // ORDERSOURCE_WECHAT_SMALL. Otherwise WECHAT is used.
		                if (!Order.ORDERSOURCE_WECHAT_SMALL.equals(Short.parseShort(recharge.getPayTypeCode().toString()))) {
		                    wDto.setOut_trade_no(businessNo);
		                    wDto.setTrade_type("WECHAT");
		                } else {
		                    wDto.setOut_trade_no(businessNo);
		                    wDto.setTrade_type("MINIPROGRAM");
		                }
		                OrderqueryResponse response = weChatPayService.orderquery(wDto);
		                success = response.getTrade_state().equals("SUCCESS");
		            //银联
		            } else if (recharge.getPayTypeCode()!=null && recharge.getPayTypeCode().equals(3)) {
		                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		                //原交易时间: 充值记录的创建时间
		                String txnTime=sdf.format(recharge.getCreateTime());
		                TradePaymentDTO dto=new TradePaymentDTO(txnTime, businessNo);
		                ThirdPartyResultDTO result = unionPayService.unionpayQuery(dto);
		                success = result.getCode().equals(SystemExceptionEnum.SUCCESSFUL.getCode());
		            }
					//充值已完成
				} else {
					// A recharge already marked completed counts as paid without asking any
					// provider.
					success = true;
				}
			}
		  
            // A null or unmatched pay type leaves success false, so the method falls through to
            // the failure response.
            if (success) {
    			return new ResponseInfo();
    		}
		}
		return new ResponseInfo(
		        OrderErrorCodeEnum.ORDER_PAYMENT_FAILED.getCode(),
		        OrderErrorCodeEnum.ORDER_PAYMENT_FAILED.getDefaultMessage(), false);
	}
}
