/*
 * Turns a purchase request spanning one or more stores into saved orders, order items and
 * promotion records, deducts member points and red packet, and returns one payment request keyed
 * by a shared merge code. orderPay reloads those orders by merge code or single order code,
 * records the pay type and asks the selected gateway for a pay body. afterUserPay then marks paid
 * orders, issues virtual card data and updates statistics. Other methods handle delivery
 * reminders, automatic reviews, settlement counts and export, and member statistics, mostly by
 * delegating to OrderDao. Public methods share the class-level transaction, so an exception undoes
 * every write of the call.
 */
package com.cyvotra.order.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableMap;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.constants.WebConstants;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.common.exception.error.OrderErrorCodeEnum;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.page.PaginableRequest;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.common.util.MyBeanUtils;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.common.util.PayUtil;
import com.cyvotra.common.util.SnowFlake;
import com.cyvotra.common.web.Location;
import com.cyvotra.common.web.springmvc.MessageResolver;
import com.cyvotra.common.web.util.RequestUtils;
import com.cyvotra.common.wechat.bean.response.pay.JsPayResult;
import com.cyvotra.common.wechat.bean.response.pay.UnifiedorderResponse;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberAccount;
import com.cyvotra.member.domain.MemberAddress;
import com.cyvotra.member.domain.MemberCoupon;
import com.cyvotra.member.service.MemberAccountService;
import com.cyvotra.member.service.MemberAddressService;
import com.cyvotra.member.service.MemberCouponService;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.member.service.ShopCartItemService;
import com.cyvotra.order.dao.OrderDao;
import com.cyvotra.order.domain.Order;
import com.cyvotra.order.domain.OrderCommentD;
import com.cyvotra.order.domain.OrderCommentH;
import com.cyvotra.order.domain.OrderExt;
import com.cyvotra.order.domain.OrderItem;
import com.cyvotra.order.domain.OrderPromote;
import com.cyvotra.order.domain.OrderRefund;
import com.cyvotra.order.domain.dto.OrderDto;
import com.cyvotra.order.domain.dto.OrderPreDto;
import com.cyvotra.order.domain.dto.OrderProductDto;
import com.cyvotra.order.domain.dto.UnifiedOrderDto;
import com.cyvotra.order.domain.dto.UnifiedPayDto;
import com.cyvotra.order.domain.vo.back.OrderBackExcelVO;
import com.cyvotra.order.domain.vo.front.OrderPreVo;
import com.cyvotra.order.exception.OrderExceptionInfo;
import com.cyvotra.order.service.OrderCommentHService;
import com.cyvotra.order.service.OrderExtService;
import com.cyvotra.order.service.OrderItemService;
import com.cyvotra.order.service.OrderPlusService;
import com.cyvotra.order.service.OrderPromoteService;
import com.cyvotra.order.service.OrderService;
import com.cyvotra.pay.domain.dto.AlipayDto;
import com.cyvotra.pay.domain.dto.PayDto;
import com.cyvotra.pay.domain.dto.ThirdPartyResultDTO;
import com.cyvotra.pay.domain.dto.TradePaymentDTO;
import com.cyvotra.pay.domain.dto.WechatUnifiedorderDto;
import com.cyvotra.pay.service.AliPayService;
import com.cyvotra.pay.service.UnionPayService;
import com.cyvotra.pay.service.WechatPayService;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductSku;
import com.cyvotra.product.domain.ProductStatistic;
import com.cyvotra.product.domain.ProductUnit;
import com.cyvotra.product.domain.ProductVirtualCardData;
import com.cyvotra.product.domain.ProductVirtualCardTpl;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.product.service.ProductSkuService;
import com.cyvotra.product.service.ProductStatisticService;
import com.cyvotra.product.service.ProductVirtualCardDataService;
import com.cyvotra.product.service.ProductVirtualCardTplService;
import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.PromoteDiscount;
import com.cyvotra.promote.exception.PromoteExceptionEnum;
import com.cyvotra.promote.service.CouponService;
import com.cyvotra.promote.service.PromoteProductStatisticService;
import com.cyvotra.promote.service.PromoteService;
import com.cyvotra.promote.service.PromoteStatisticService;
import com.cyvotra.statistics.domain.dto.StatisticsStoreFluxDto;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreSettlement;
import com.cyvotra.store.domain.StoreSettlementCycle;
import com.cyvotra.store.service.StoreExpressTplService;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.store.service.StoreSettlementCycleService;
import com.cyvotra.store.service.StoreSettlementService;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.domain.SysMessage;
import com.cyvotra.system.job.factory.JobFactory;
import com.cyvotra.system.service.AddressService;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.system.service.SysJobService;
import com.cyvotra.system.service.SysMessageService;
import com.cyvotra.util.SystemContextUtils;
import com.querydsl.core.Tuple;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Every exception, checked ones included, rolls the transaction back. saveOrder relies on this
 * because it can throw after store coupons have been passed to memberCouponService.use or gift
 * coupons granted, and those writes must disappear with the failed order.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class OrderServiceImpl extends BaseServiceImpl<Order,OrderDao,Integer> implements OrderService{

	private Logger logger = LoggerFactory.getLogger(OrderServiceImpl.class);
	@Autowired
	private StoreSettlementService storeSettlementService;
	@Autowired
	private StoreSettlementCycleService storeSettlementCycleService;
	
	@Autowired
	private CouponService couponService;
	@Autowired
	private OrderPromoteService orderPromoteService;
	@Autowired
	private ProductSkuService productSkuService;
	@Autowired
	private OrderExtService orderExtService;
	@Autowired
	private OrderItemService orderItemService;
	@Autowired
	private StoreService storeService;
	/**
	 * Member delivery addresses: the chosen one is stored on OrderExt and its id is passed to
	 * freight calculation. This is separate from locationAddressService, which resolves the
	 * buyer's IP.
	 */
	@Autowired
	private MemberAddressService addressService;
	@Autowired
	private PromoteService promoteService;
	@Autowired
	private StoreExpressTplService expressTplService;
	@Autowired
	private MemberCouponService memberCouponService;
	/**
	 * Used for batch inventory updates in saveOrder and for per-item sales statistics in
	 * afterUserPay.
	 */
	@Autowired
	private ProductService productServicel;
	/**
	 * saveOrder counts unused card data rows before accepting a virtual order; afterUserPay
	 * fetches them and marks them used.
	 */
	@Autowired
	private ProductVirtualCardDataService virtualCardDataService;
	@Autowired
	private ProductVirtualCardTplService virtualCardTplService;
	@Autowired
	private MemberService memberService;
	@Autowired
	private MemberAccountService memberAccountService;
	/**
	 * Schedules an order-close job for each saved order and deletes it once that order is paid.
	 */
	@Autowired
	private SysJobService jobService;
	@Autowired
	private GlobalConfigService globalConfigService;
	@Autowired
	private ProductStatisticService productStatisticService;
	@Autowired
	private PromoteStatisticService promoteStatisticService;
	@Autowired
	private PromoteProductStatisticService promoteProductStatisticService;
	@Autowired
	private ShopCartItemService shopCartItemService;
	/**
	 * Both getPrePay overloads are delegated here unchanged.
	 */
	@Autowired
	private OrderPlusService orderPlusService;
	@Autowired
	private AliPayService aliPayService;
	@Autowired
	private WechatPayService weChatPayService;
	@Autowired
	private UnionPayService unionPayService;
	@Autowired
	private SysMessageService sysMessageService;	
    @Autowired
    private OrderCommentHService commentHService;	
    /**
     * Resolves the request IP to a country, province and city on each new order; a failure there
     * is only logged.
     */
    @Autowired
    private AddressService locationAddressService;

	@Override
	@Transactional(rollbackFor = Exception.class, readOnly = true)
	public Page<Order> getPage(Short useDelStatu, Short source, Integer storeId, Integer memberId, Short orderType,
			Short status, Short payMode, String orderNum, String storeName, String memberName, Integer platformCouponId,
			Date orderTimeBegin, Date orderTimeEnd, Date sysReceiveTimeBegin, Date sysReceiveTimeEnd,
			Pageable pageable, Short commentStatus, Short refundStatus) {
		// Read-only pass-through with the same filters. getList also takes pay-time bounds, and
		// getCount drops paging and the comment and refund filters.
		return dao.getPage(useDelStatu, source, storeId, memberId, orderType, status, payMode, orderNum, storeName, memberName,
				platformCouponId, orderTimeBegin, orderTimeEnd, sysReceiveTimeBegin, sysReceiveTimeEnd, pageable , commentStatus, refundStatus);
	}

	@Override
	@Transactional(rollbackFor = Exception.class, readOnly = true)
	public List<Order> getList(Short useDelStatu, Short source, Integer storeId, Integer memberId, Short orderType,
			Short status, Short payMode, String orderNum, String storeName, String memberName, Integer platformCouponId,
			Date orderTimeBegin, Date orderTimeEnd, Date sysReceiveTimeBegin, Date sysReceiveTimeEnd, Date payTimeBegin, Date payTimeEnd,
			Paginable paginable) {
		return dao.getList(useDelStatu, source, storeId, memberId, orderType, status, payMode, orderNum, storeName, memberName,
				platformCouponId, orderTimeBegin, orderTimeEnd, sysReceiveTimeBegin, sysReceiveTimeEnd,payTimeBegin, payTimeEnd, paginable);
	}

	@Override
	public long getCount(Short useDelStatu, Short source, Integer storeId, Integer memberId, Short orderType,
			Short status, Short payMode, String orderNum, String storeName, String memberName, Integer platformCouponId,
			Date orderTimeBegin, Date orderTimeEnd, Date sysReceiveTimeBegin, Date sysReceiveTimeEnd) {
		return dao.getCount(useDelStatu, source, storeId, memberId, orderType, status, payMode, orderNum, storeName,
				memberName, platformCouponId, orderTimeBegin, orderTimeEnd, sysReceiveTimeBegin, sysReceiveTimeEnd);
	}

	@Override
	public PayDto saveOrder(Member member,UnifiedOrderDto orderDto) throws GlobalException {
		// saveOrder works in three phases. It first validates every store's products (stock,
		// virtual versus physical mix, card data). It then builds each store order, pricing items
		// and applying store promotions. Finally it shares the platform promotion, points and red
		// packet across stores before anything is saved. No order row is written until the final
		// loop, so every check before it can reject the request without leaving order data behind.
		boolean orderProductVisualIsEqual = true;
		List<OrderDto> orderDtos = orderDto.getOrders();
		int productIndex = 0;
		boolean orderVisual = false;
		Date now = Calendar.getInstance().getTime();
		Product orderVisualProduct = null;
		Integer orderVisualProductCount = 0;
		// First pass. productIndex is not reset per store, so the visibility comparison covers the
		// whole request, not just one store.
		for (OrderDto dto : orderDtos) {
			Store store = storeService.findById(dto.getStoreId());
			if(!Store.STORE_STATUS_ON.equals( store.getStatus()) || store.getHasDeleted()){
				String msg = MessageResolver.getMessage(OrderErrorCodeEnum.STORE_NOT_OPEN_OR_DELETE.getCode(),OrderErrorCodeEnum.STORE_NOT_OPEN_OR_DELETE.getDefaultMessage());
				throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.STORE_NOT_OPEN_OR_DELETE.getCode(),msg) );
			}
			if(!orderProductVisualIsEqual){
				//已检测到订单商品可见性不一致，跳出循环
				break;
			}
			List<OrderProductDto>  productDtos = dto.getProducts();
			//检查库存
			for(OrderProductDto p:productDtos){
				productIndex ++;
				Integer productId = p.getProductId();
				Integer productSkuId = p.getProductSkuId();
				ProductUnit productUnit =  productSkuService.getProductUnit(productId, productSkuId);
				
				if(productUnit.getInventory() < p.getCount()){
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.PRODUCT_INVENTORY_NOT_ENOUGH.getCode(),OrderErrorCodeEnum.PRODUCT_INVENTORY_NOT_ENOUGH.getDefaultMessage());
					throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.PRODUCT_INVENTORY_NOT_ENOUGH.getCode(),msg) );
				}
				// Only the first product line in the request sets the reference virtual flag,
				// count and product. Each later line, in any store, is compared with it, and a
				// mismatch ends the scan.
				if(productIndex >=2){
					if(productUnit.getVirtual() != orderVisual){//当前订单的可以性与之前商品的可见性不一致
						orderProductVisualIsEqual = false;
						break;
					}
				}else{
					orderVisual  = productUnit.getVirtual();
					orderVisualProductCount = p.getCount();
					orderVisualProduct = productUnit.getProduct();
				}
			}
		}
		// A virtual request must consist of a single product line: two virtual lines pass the
		// mismatch test and fail here with productIndex 2. The card data check that follows uses
		// the first line's count.
		if(orderVisual){
			if(orderProductVisualIsEqual && productIndex > 1){
				String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_NOT_SUPPORT_MANY_VIRTUAL.getCode(),OrderErrorCodeEnum.ORDER_NOT_SUPPORT_MANY_VIRTUAL.getDefaultMessage());
				throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_NOT_SUPPORT_MANY_VIRTUAL.getCode(),msg) );
			}
			// Requires at least as many unused card rows for the product's store and template as
			// units ordered. For example, 3 units against 2 unused rows fails with
			// CARD_DATA_NOT_ENOUGH.
			if(orderVisualProduct != null){
				int visualDataCount = virtualCardDataService.getCount(orderVisualProduct.getStoreId(), orderVisualProduct.getVirtualCardTplId(), ProductVirtualCardData.CARD_DATA_STATUS_NOT_USED);
				if(visualDataCount < orderVisualProductCount){
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.CARD_DATA_NOT_ENOUGH.getCode(),OrderErrorCodeEnum.CARD_DATA_NOT_ENOUGH.getDefaultMessage());
					throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.CARD_DATA_NOT_ENOUGH.getCode(),msg) );
				}
			}
		}
		// A virtual first line followed by a physical one skips the many-virtual error, still goes
		// through the card data check, and then fails here.
		if(!orderProductVisualIsEqual){
			String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_VISUAL_ERROR.getCode(),OrderErrorCodeEnum.ORDER_VISUAL_ERROR.getDefaultMessage());
			throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_VISUAL_ERROR.getCode(),msg) );
		}
		
		UnifiedPayDto payDto = orderDto.getPay();
		//平台优惠
		Promote platformPromote = null;
		BigDecimal joinPlatfromPromoteAmount = BigDecimal.ZERO;
		Map<Integer,BigDecimal> joinPlatfromPromoteOrderMap = new HashMap<Integer,BigDecimal>();
		List<OrderItem> joinPlatfromPromoteOrderItems = new ArrayList<OrderItem>();
		//平台优惠如果是满减，记录要优惠的减免
		PromoteDiscount targetPlatformPromoteDiscount = null;
		//平台红包
		MemberCoupon memberPlatFromCoupon  = null;
		//订单总金额
		BigDecimal totalPayAmout = BigDecimal.ZERO;
		//商品总金额
		BigDecimal totalRealProductAmout = BigDecimal.ZERO;
		BigDecimal integralDiscount = BigDecimal.ZERO;
		BigDecimal redPacketDiscount = BigDecimal.ZERO;
		// When payDto is null, no platform promotion, points or red packet apply; the later
		// platform and deduction blocks depend on values set here.
		if(payDto != null){
			if(payDto.getCouponId() != null  ){//使用平台红包
				//获取平台券及平台优惠
				memberPlatFromCoupon = memberCouponService.findById(payDto.getCouponId());
				// platformPromote is still null at this call, because it is only assigned below.
				memberPlatFromCoupon.validCoupon(member, platformPromote, true);
			}
			if(payDto.getPromoteId() != null){
				//获取平台优惠
				platformPromote = promoteService.findById(payDto.getPromoteId());
			}
			// A platform coupon overrides any promoteId sent with it: the platform promotion
			// becomes the coupon's own.
			if(memberPlatFromCoupon != null){
				platformPromote  = memberPlatFromCoupon.getCoupon().getPromote();
			}
		}
		// A coupon-type platform promotion reached through promoteId alone is rejected, because
		// its discount can only come from a selected coupon.
		if(platformPromote != null){
			if(!platformPromote.isActive()){//优惠是否生效
				String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_NOT_EFFECTIVE_ERROR.getCode(),PromoteExceptionEnum.PROMOTE_NOT_EFFECTIVE_ERROR.getDefaultMessage());
				throw new GlobalException(new OrderExceptionInfo(PromoteExceptionEnum.PROMOTE_NOT_EFFECTIVE_ERROR.getCode(),msg) );
			}
			if(Promote.PROMOTE_TYPE_COUPON.equals(platformPromote.getPromoteType())){//需要选择平台券来计算优惠金额
				if(payDto.getCouponId()  == null){//平台优惠没有选择平台券
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_PROMOTE_NEED_COUPON_ERROR.getCode(),OrderErrorCodeEnum.ORDER_PROMOTE_NEED_COUPON_ERROR.getDefaultMessage());
					throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_PROMOTE_NEED_COUPON_ERROR.getCode(),msg));
				}
			}
		}
		List<OrderItem> toSaveItemList = new ArrayList<OrderItem>();
		List<Order>  toSaveOrderList = new ArrayList<Order>();
		List<OrderExt> toSaveOrderExtList = new ArrayList<OrderExt>();
		List<OrderPromote> toSaveOrderPromoteList = new ArrayList<OrderPromote>();
		List<Integer> toDelCartSkus = new ArrayList<Integer>();
		List<Integer> toDelCartProducts = new ArrayList<Integer>();
		// One generator serves the whole request. Its first id becomes the merge code shared by
		// every order created here, and it is also the payment order number returned at the end.
		SnowFlake snowFlake = new SnowFlake(2);
		Integer addressId = orderDto.getAddressId();
		String mergeOrderCode = String.valueOf(snowFlake.nextId());
		MemberAddress address = addressService.findById(addressId);
		for (OrderDto dto : orderDtos) {
			Integer storeId = dto.getStoreId();
			Store store = storeService.findById(storeId);
			Order order = new Order();
			// IP and location are looked up per store order from the current request. A failed
			// lookup leaves the location fields unset rather than failing the order.
			String ip = RequestUtils.getRemoteAddr(RequestUtils.getHttpServletRequest());
			try {
			    Location location = locationAddressService.getAddressByIP(ip);
			    if(location!= null && location.getLocationResult()!= null &&location.getLocationResult().getAd_info() != null){
    			    Location.LocationResult.AdInfo adinfo = location.getLocationResult().getAd_info();
    			    order.setLocationIp(ip);
    			    order.setLocationCountry(adinfo.getNation());
    			    order.setLocationProvince(adinfo.getProvince());
    			    order.setLocationCity(adinfo.getCity());
			    }
            } catch (Exception e) {
                logger.info("下单获取定位地址异常：{}",e.getMessage());
            }
			//存储订单所有的商品
			List<OrderItem> orderItemList = new ArrayList<OrderItem>();
			List<OrderProductDto>  productDtos = dto.getProducts();
			List<Integer> promoteIds = dto.getPromoteIds();
			// productIndex is only counted again in the loop below. What shapes this pass is the
			// orderVisual flag from the first pass.
			productIndex = 0;
			Integer orderProductCount = 0;
			Float orderWeight = 0f;
			BigDecimal orderTotalAmount = BigDecimal.ZERO;
			BigDecimal orderRealTotalAmount = BigDecimal.ZERO;
			BigDecimal orderProductAmount = BigDecimal.ZERO;
			// beforeShareOrderTotalAmount sums line amounts after single-product promotions and is
			// the base for splitting full-reduction discounts over items. orderTotalAmount keeps
			// list prices and later also takes freight.
			BigDecimal beforeShareOrderTotalAmount = BigDecimal.ZERO;
			BigDecimal orderPayAmount = BigDecimal.ZERO;
			BigDecimal orderFreight = BigDecimal.ZERO;
			BigDecimal platformDiscount = BigDecimal.ZERO;//平台只针对总价只有优惠红包;不需要分摊
			
			BigDecimal productFreight = BigDecimal.ZERO;
			BigDecimal productIntegralDiscount = BigDecimal.ZERO;
			BigDecimal productRedPacketDiscount = BigDecimal.ZERO;
			Integer sendIntegral = 0;
			Integer useIntegral = 0;
			BigDecimal sellerPromoteDiscount = BigDecimal.ZERO;
			BigDecimal orderPromoteDiscount = BigDecimal.ZERO;
			Promote freeShippingPromote = null;
			// Store promotions are checked before pricing. Each must belong to this store and be
			// active, and a coupon promotion cannot be combined with a full-reduction one in the
			// same store order.
			if(promoteIds != null){
				//判断优惠是否冲突
				List<Short> promoteTypes = new ArrayList<Short>();
				for (Integer promoteId : promoteIds) {
					Promote promote = promoteService.findById(promoteId);
					if(!promote.getStore().getId().equals(storeId)){
						String msg = MessageResolver.getMessage(PromoteExceptionEnum.STORE_HAS_NOT_PROMOTE_ERROR.getCode(),PromoteExceptionEnum.STORE_HAS_NOT_PROMOTE_ERROR.getDefaultMessage());
						throw new GlobalException(new OrderExceptionInfo(PromoteExceptionEnum.STORE_HAS_NOT_PROMOTE_ERROR.getCode(),msg) );
					}
					if(!promote.isActive()){//优惠是否生效
						String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_NOT_EFFECTIVE_ERROR.getCode(),PromoteExceptionEnum.PROMOTE_NOT_EFFECTIVE_ERROR.getDefaultMessage());
						throw new GlobalException(new OrderExceptionInfo(PromoteExceptionEnum.PROMOTE_NOT_EFFECTIVE_ERROR.getCode(),msg) );
					}
					promoteTypes.add(promote.getPromoteType());
				}
				if(promoteTypes.contains(Promote.PROMOTE_TYPE_COUPON) && promoteTypes.contains(Promote.PROMOTE_TYPE_FULL_SUB)){
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_PROMOTE_CONFLICT_ERROR.getCode(),OrderErrorCodeEnum.ORDER_PROMOTE_CONFLICT_ERROR.getDefaultMessage());
					throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_PROMOTE_CONFLICT_ERROR.getCode(),msg) );
				}
			}
			for(OrderProductDto p:productDtos){
				productIndex ++;
				Integer productSkuId = p.getProductSkuId();
				Integer productId = p.getProductId();
				Integer count = p.getCount();
				ProductUnit productUnit =  productSkuService.getProductUnit(productId, productSkuId);
				if(!Product.PRODUCT_STATUS_CHECKED.equals(productUnit.getProduct().getStatus()) || productUnit.getProduct().getHasDeleted() ){
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.PRODUCT_NOT_FOR_SALE_ERROR.getCode(),OrderErrorCodeEnum.PRODUCT_NOT_FOR_SALE_ERROR.getDefaultMessage());
					throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.PRODUCT_NOT_FOR_SALE_ERROR.getCode(),msg) ) ;
				}
				// Cart rows are removed by SKU when the line has one, otherwise by product. The
				// lists gather lines from every store and are deleted in the save loop.
				if(orderDto.getIsFromShopCart() != null && orderDto.getIsFromShopCart()){
					//订单来自购物车，需要删除购物车内容
					if(productSkuId != null){
						toDelCartSkus.add(productSkuId);
					}else{
						toDelCartProducts.add(productId);
					}
				}
				BigDecimal salePrice = productUnit.getForSalePrice();
				
				BigDecimal itemAmount = BigDecimal.ZERO;
				OrderItem item = new OrderItem();
				item.setOrder(order);
				item.setOrderId(order.getId());
				item.setStore(store);
				item.setStoreId(storeId);
				
				// A SKU unit supplies its parent product, while a plain unit is the product
				// itself. Every item therefore gets a product, and only SKU lines also get a SKU.
				if(productUnit.getIsSku()){
					ProductSku sku = (ProductSku) productUnit;
					item.setProductSkuId(productSkuId);
					item.setProductSku(sku);
					item.setProduct(productUnit.getProduct());
					item.setProductId(productUnit.getProduct().getId());
				}else{
					Product product = (Product) productUnit;
					item.setProduct(product);
					item.setProductId(productId);
				}
				item.setProductCount(p.getCount());
				// Weight and amount are per line; for example, unit weight 0.5 and count 4 give
				// 2.0.
				Float weight = productUnit.getWeight().floatValue() * count;
				item.setProductWeight(weight);
				item.setReturnCount(0);
				item.setReturnAmount(BigDecimal.ZERO);
				item.setPlatformDiscount(BigDecimal.ZERO);
				orderWeight += item.getProductWeight();
				itemAmount = MathUtil.mul(salePrice,new BigDecimal(count));
				orderTotalAmount = MathUtil.add(orderTotalAmount, itemAmount);
				BigDecimal realPrice = salePrice;
				// A single-product promotion reprices the whole line. With sale price 10, count 3
				// and a promoted line amount of 24, the discount is 6 and realPrice is 8. The 6 is
				// added to the seller discount and recorded through addOrderPromote with a zero
				// join amount.
				Promote singlePromote = promoteService.getSinglePromote(productUnit.getProduct().getId());
				if(singlePromote != null ){
						BigDecimal singleItemAmount = promoteService.getPromoteAmount(productUnit, count,singlePromote.getId());
						BigDecimal itemDiscount = MathUtil.sub(itemAmount, singleItemAmount);
						sellerPromoteDiscount = MathUtil.add(sellerPromoteDiscount, itemDiscount);
						itemAmount = singleItemAmount;
						realPrice = MathUtil.divToScaleCommon(singleItemAmount, new BigDecimal(count));
						addOrderPromote(toSaveOrderPromoteList, order, itemDiscount, BigDecimal.ZERO, singlePromote,null,null,store);
						item.setDiscountAmount(itemDiscount);
				}else{
					item.setDiscountAmount(BigDecimal.ZERO);
				}
				// This total includes single-product promotions only. Store-level full-reduction
				// discounts are shared against it further down.
				beforeShareOrderTotalAmount = MathUtil.add(beforeShareOrderTotalAmount, itemAmount);
				
				item.setRealPrice(realPrice);
				item.setProductPrice(salePrice);
				// Virtual orders get no freight, so productFreight stays at its zero start. For
				// physical orders it comes per line from the freight template, using the chosen
				// address and delivery way.
				if(!orderVisual){
					productFreight = expressTplService.getFreight(productUnit.getProduct(), count, addressId, p.getDeliveryWay());
				}
				orderFreight = MathUtil.add(orderFreight,productFreight);
				item.setProductFreight(productFreight);
				// Points and red packet fields start at zero here and are overwritten when those
				// deductions are shared out after every store order is built.
				item.setIntegralDiscount(productIntegralDiscount);
				//这里设置一下积分抵扣和红包抵扣的总金额
				item.setUseIntegral(useIntegral);
				item.setUseRedPacket(BigDecimal.ZERO);
				item.setRedPacketDiscount(productRedPacketDiscount);
				item.setRealAmount(itemAmount);
				item.setPayAmount(itemAmount);
				item.setIsGive(false);
				item.setRefundStatus(OrderRefund.RefundStatus_NotApply);
				item.setProductService(productUnit.getProduct().getExt().getStoreServiceId());
				orderProductCount += item.getProductCount();
				// toSaveItemList spans all stores, while orderItemList holds only this store's
				// lines and drives promotion eligibility.
				toSaveItemList.add(item);
				orderItemList.add(item);
			}
			//计算店铺优惠
			if(promoteIds != null){
				// Each promotion is applied by type. Coupon and full-reduction amounts go into
				// sellerPromoteDiscount, free shipping waits until freight is known, and full-give
				// adds gifts or grants coupons. A promotion whose conditions this store's items do
				// not meet throws ORDER_NOT_COMFORTABLE_PROMOTE_ERROR.
				for (Integer promoteId : promoteIds) {
					Promote promote = promoteService.findById(promoteId);
					OrderPromote orderPromote = new OrderPromote();
					orderPromote.setPromote(promote);
					orderPromote.setPromoteId(promoteId);
					orderPromote.setStore(store);
					orderPromote.setStoreId(store.getId());
					orderPromote.setIsPlatform(false);
					orderPromote.setOrderJoinAmount(beforeShareOrderTotalAmount);
					
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_NOT_COMFORTABLE_PROMOTE_ERROR.getCode(),OrderErrorCodeEnum.ORDER_NOT_COMFORTABLE_PROMOTE_ERROR.getDefaultMessage());
					
					// The store coupon's discount goes into the seller discount but not into
					// orderPromoteDiscount. It therefore lowers the order amount without being
					// split into item amounts, and its record comes from addOrderPromote rather
					// than the orderPromote built above.
					if(Promote.PROMOTE_TYPE_COUPON.equals(promote.getPromoteType())){
						if(dto.getCouponId() == null){
							String msgCoupon = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_PROMOTE_NEED_COUPON_ERROR.getCode(),OrderErrorCodeEnum.ORDER_PROMOTE_NEED_COUPON_ERROR.getDefaultMessage());
							throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_PROMOTE_NEED_COUPON_ERROR.getCode(),msgCoupon) );
						}
						// use is called before the eligibility check. An ineligible coupon then
						// throws, and the transaction rolls back whatever the call wrote.
						MemberCoupon memberCoupon = memberCouponService.use(dto.getCouponId(), member, promote );
						Coupon coupon = memberCoupon.getCoupon();
						if(promote.isComforTableForPromote(orderItemList,coupon)){
							order.setStoreCoupon(memberCoupon);
							order.setStoreCouponId(memberCoupon.getId());
							addOrderPromote(toSaveOrderPromoteList, order, coupon.getDiscountAmount(), beforeShareOrderTotalAmount, promote, coupon,null,store);
							//sum，先不更改订单和商品金额
							sellerPromoteDiscount = MathUtil.add(sellerPromoteDiscount, coupon.getDiscountAmount());
						}else{
							throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_NOT_COMFORTABLE_PROMOTE_ERROR.getCode(),msg) );
						}
					}else if(Promote.PROMOTE_TYPE_FULL_SUB.equals(promote.getPromoteType())){
						
						if(promote.isComforTableForPromote(orderItemList,null)){
							// FULL adds the fixed discount once. PER_FULL multiplies it by how
							// many times the condition amount fits into the list-price total, with
							// intValue dropping the fraction. For example, total 250, condition
							// 100 and discount 20 give count 2 and 40 off.
							if(Promote.CONDITION_TYPE_FULL.equals(promote.getConType())){
								orderPromote.setDiscountAmount(new BigDecimal(promote.getDiscountAmount()));
								sellerPromoteDiscount = MathUtil.add(sellerPromoteDiscount, new BigDecimal(promote.getDiscountAmount()));
								orderPromoteDiscount = MathUtil.add(orderPromoteDiscount,new BigDecimal(promote.getDiscountAmount()));
							}else if(Promote.CONDITION_TYPE_PER_FULL.equals(promote.getConType())){
								int count = MathUtil.divToScaleCommon(orderTotalAmount, new BigDecimal(promote.getConOrderAmount())).intValue();
								orderPromote.setDiscountAmount(MathUtil.mul(new BigDecimal(promote.getDiscountAmount()), new BigDecimal(count)));
								
								sellerPromoteDiscount = MathUtil.add(sellerPromoteDiscount, orderPromote.getDiscountAmount());
								orderPromoteDiscount = MathUtil.add(orderPromoteDiscount,orderPromote.getDiscountAmount());
							}
							toSaveOrderPromoteList.add(orderPromote);
						}else{
							throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_NOT_COMFORTABLE_PROMOTE_ERROR.getCode(),msg) );
						}
					}else if(Promote.PROMOTE_TYPE_SHIPPER_FREE.equals(promote.getPromoteType())){
						// Free shipping only records the promotion here; its amount is set to the
						// store freight once that sum is known.
						if(promote.isComforTableForPromote(orderItemList,null)){
							freeShippingPromote = promote;
							toSaveOrderPromoteList.add(orderPromote);
						}else{
							throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_NOT_COMFORTABLE_PROMOTE_ERROR.getCode(),msg) );
						}
						
					}else if(Promote.PROMOTE_TYPE_FULL_GIVE.equals(promote.getPromoteType())){
						// Gift products become zero-priced items in toSaveItemList only. They are
						// saved and take stock, but they never enter this store's discount
						// sharing. Gift coupons are granted to the member immediately, at order
						// time.
						if(promote.isComforTableForPromote(orderItemList,null)){
							if(Promote.PROMOTE_DISCOUNT_GIVE_PRODUCT.equals(promote.getDiscountMode())){
								orderPromote.setDiscountAmount(promote.getGiveProductCostPriceAmount());
								List<Product> giveProducts = promote.getGiveProducts();
								for (Product p : giveProducts) {
									toSaveItemList.add(createGiveProductItem(order, p, store));
								}
							}else if(Promote.PROMOTE_DISCOUNT_GIVE_COUPON.equals(promote.getDiscountMode())){
								orderPromote.setDiscountAmount(promote.getGiveCouponAmount());
								List<Coupon> giveCoupons = promote.getGiveCoupons();
								for (Coupon c : giveCoupons) {
									couponService.getCoupon(c, member, Coupon.COUPON_GET_MODE_PROMOTE_GIVE);
								}
							}
							toSaveOrderPromoteList.add(orderPromote);
						}else{
							throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_NOT_COMFORTABLE_PROMOTE_ERROR.getCode(),msg) );
						}
					}
				}
			}
			// Freight joins the list total. With free shipping, the same amount is added to the
			// seller discount, so the two cancel.
			orderTotalAmount  = MathUtil.add(orderTotalAmount,orderFreight);
			if(freeShippingPromote != null){
				sellerPromoteDiscount = MathUtil.add(sellerPromoteDiscount, orderFreight);
			}
			// Without free shipping: list 100, freight 10 and seller discount 20 give a total of
			// 110, a real total of 90 and a product amount of 80. With free shipping the discount
			// is 30, so the real total is 80 and the product amount stays 80, because freight is
			// already taken out.
			orderRealTotalAmount = MathUtil.sub(orderTotalAmount,sellerPromoteDiscount);
			orderProductAmount = orderRealTotalAmount;
			totalPayAmout = MathUtil.add(totalPayAmout, orderRealTotalAmount);
			totalRealProductAmout = MathUtil.add(totalRealProductAmout, orderRealTotalAmount);
			// totalRealProductAmout is the cross-store base for platform coupons, points and red
			// packet, so freight is kept out of it.
			if(freeShippingPromote == null){
				totalRealProductAmout = MathUtil.sub(totalRealProductAmout, orderFreight);
				orderProductAmount = MathUtil.sub(orderProductAmount, orderFreight);
			}
			
			order.setProductCount(orderProductCount);
			order.setRefundCount(0);
			order.setRefundAmount(BigDecimal.ZERO);
			order.setUseRedPacket(BigDecimal.ZERO);
			order.setUseIntegral(0);
			order.setUserDel(Order.ORDER_USER_STATU_NORMAL);
			order.setStore(storeService.findById(storeId));
			order.setStoreId(storeId);
			// With one store, the order code equals the merge code. With several stores, each
			// order gets its own id and shares the merge code, which merged payment looks up.
			order.setOrderCode(orderDtos.size() > 1 ? String.valueOf(snowFlake.nextId()) : mergeOrderCode);
			order.setMergeOrderCode(mergeOrderCode);
			order.setCommentStatus(Order.COMMONT_WAITING);
			order.setOrderSource(orderDto.getOrderSource());
			order.setMember(member);
			order.setMemberId(member.getId());
			// A member counts as new until afterUserPay stamps lastOrderTime after a payment.
			order.setIsNewMember(true);
			if(member.getLastOrderTime() != null){
				order.setIsNewMember(false);
			}
			order.setStatus(Order.ORDER_STATUS_TOBEPAID);
			order.setOrderTime(now);
			order.setOrderType(Order.ORDER_TYPE_MATERIAL);
			if(orderVisual){
				order.setOrderType(Order.ORDER_TYPE_VIRTUAL);
			}
			order.setHasExtendReceive(false);
			order.setTotalWeight(orderWeight);
			order.setOrderTotalAmount(orderTotalAmount);
			order.setOrderAmount(orderRealTotalAmount);
			order.setOrderProductAmount(orderProductAmount);
			orderPayAmount  = orderRealTotalAmount;
			order.setOrderPayAmount(orderPayAmount);
			order.setOrderFreight(orderFreight);
			order.setSellerDiscount(sellerPromoteDiscount);
			order.setPlatformDiscount(platformDiscount);
			
			order.setIntegralDiscount(integralDiscount);
			order.setUseIntegral(useIntegral);
			
			order.setRedPacketDiscount(redPacketDiscount);
			order.setUseRedPacket(BigDecimal.ZERO);
			// setItems receives the cross-store toSaveItemList rather than orderItemList, so the
			// stock loop below skips items whose store differs from the saved order's.
			order.setItems(toSaveItemList);
			order.setSendIntegral(sendIntegral);
			toSaveOrderList.add(order);
			OrderExt orderExt = new OrderExt();
			orderExt.setOrder(order);
			// Whatever the request put in ext is copied first; IP and delivery address are then
			// set on top.
			if(dto.getExt() != null){
				MyBeanUtils.copyProperties(dto.getExt(), orderExt);
			}
			orderExt.setCustomerIp(ip);
			orderExt.setCustomerInfo(address);
			toSaveOrderExtList.add(orderExt);
			
			order.setOrderExt(orderExt);
			//只针对商品
			BigDecimal joinPlatfromOrderAmount = BigDecimal.ZERO;
			// Only this store's non-gift lines with a positive amount take part.
			for (OrderItem toSaveItem : orderItemList) {
				if(toSaveItem.getRealAmount().compareTo(BigDecimal.ZERO) > 0 && !toSaveItem.getIsGive()){
					BigDecimal itemAmount = toSaveItem.getRealAmount();
					BigDecimal realPrice = toSaveItem.getRealPrice();
					BigDecimal shareItemOrderDiscount = BigDecimal.ZERO;
					// Full-reduction discounts are split by each line's share of
					// beforeShareOrderTotalAmount, and realPrice is divided again by count. For
					// example, lines of 60 and 40 with 10 off become 54 and 36.
					if(orderPromoteDiscount.compareTo(BigDecimal.ZERO) > 0){
						//item优惠分摊金额
						shareItemOrderDiscount = MathUtil.divToScaleCommon(MathUtil.mul(itemAmount, orderPromoteDiscount), beforeShareOrderTotalAmount);
						itemAmount = MathUtil.sub(itemAmount, shareItemOrderDiscount);
						realPrice = MathUtil.divToScaleCommon(itemAmount, new BigDecimal(toSaveItem.getProductCount()));
					}
					// Lines whose product is on the platform promotion's include list add to the
					// platform join amount, both overall and for this store, and join the item
					// list used for the platform share.
					if(platformPromote != null && platformPromote.getIncludeProductIds().contains(toSaveItem.getProduct().getId())){
						joinPlatfromPromoteAmount = MathUtil.add(joinPlatfromPromoteAmount, itemAmount);
						joinPlatfromOrderAmount = MathUtil.add(joinPlatfromOrderAmount, itemAmount);
						joinPlatfromPromoteOrderItems.add(toSaveItem);
					}
					
					toSaveItem.setIntegralDiscount(productIntegralDiscount);
					//这里设置一下积分抵扣和红包抵扣的总金额
					toSaveItem.setUseIntegral(useIntegral);
					toSaveItem.setRedPacketDiscount(productRedPacketDiscount);
					toSaveItem.setRealAmount(itemAmount);
					toSaveItem.setPayAmount(itemAmount);
					toSaveItem.setRealPrice(realPrice);
					toSaveItem.setDiscountAmount(MathUtil.add(toSaveItem.getDiscountAmount(), shareItemOrderDiscount));
					toSaveItem.setOrder(order);
					toSaveItem.setOrderId(order.getId());
				}
			}
			// Store promotion records stay flagged hasDeleted true while the order is unpaid;
			// afterUserPay clears the flag. Only this store's entries are linked here, and free
			// shipping takes the summed freight as its discount.
			for (OrderPromote orderPromote : toSaveOrderPromoteList) {
				//只处理本店铺的订单优惠
				if(!storeId.equals(orderPromote.getStoreId())){
					continue;
				}
				if(Promote.PROMOTE_TYPE_SHIPPER_FREE.equals(orderPromote.getPromote().getPromoteType())){
					orderPromote.setDiscountAmount(orderFreight);
				}
				orderPromote.setOrder(order);
				orderPromote.setOrderId(order.getId());
				orderPromote.setHasDeleted(true);
			}
			// The per-store join amount is kept to share the platform discount between orders
			// later.
			joinPlatfromPromoteOrderMap.put(storeId, joinPlatfromOrderAmount);
		}
		//分摊平台优惠券或者优惠
		if(platformPromote != null || memberPlatFromCoupon != null){
			// A platform coupon or a full-reduction platform promotion produces one discount for
			// the whole request, which is then split over items and orders.
			BigDecimal platformPromoteDiscount = BigDecimal.ZERO;
			if(memberPlatFromCoupon != null){
				//获取优惠券面额
				Coupon coupon = memberPlatFromCoupon.getCoupon();
				//设置平台优惠的金额
				if(Coupon.COUPON_TYPE_COMMON.equals(coupon.getCouponType())){
					// A general coupon applies to all products, so its base becomes the
					// cross-store product amount instead of the include-list total.
					joinPlatfromPromoteAmount = totalRealProductAmout;
				}
				boolean platformCouponNotMeet = true;
				// The base must reach the coupon's condition amount; for example, a base of 99
				// against a condition of 100 throws ORDER_NOT_MEET_PROMOTE.
				if(joinPlatfromPromoteAmount.compareTo(coupon.getConOrderAmount()) >= 0 ){
					platformCouponNotMeet = false;
				}
				if(platformCouponNotMeet){
					String msgCoupon = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_NOT_MEET_PROMOTE.getCode(),OrderErrorCodeEnum.ORDER_NOT_MEET_PROMOTE.getDefaultMessage());
					throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_NOT_MEET_PROMOTE.getCode(),msgCoupon) );
				}
				platformPromoteDiscount = coupon.getDiscountAmount();
				// The coupon id is required again here. The platform coupon is used only after the
				// condition check has passed.
				Integer couponId = payDto.getCouponId();
				if(couponId == null) {
				    throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
				}
				memberCouponService.use(couponId, member, platformPromote);
				
			}else if(platformPromote != null && Promote.PROMOTE_TYPE_FULL_SUB.equals(platformPromote.getPromoteType())){//计算平台优惠
				//预扫描是满足优惠条件
				List<PromoteDiscount> discounts = platformPromote.getDiscounts();
				// Tiers are sorted with the promotion's own comparator, and the first tier whose
				// condition the join amount reaches is taken. If no tier is reached, the order
				// fails.
				Collections.sort(discounts, platformPromote.getDiscountComparator());
				for (PromoteDiscount dis : discounts) {
					if(joinPlatfromPromoteAmount.compareTo(new BigDecimal(dis.getConOrderAmount())) >= 0){
						platformPromoteDiscount = new BigDecimal(dis.getDiscountAmount());
						targetPlatformPromoteDiscount = dis;
						break;
					}
				}
				if(targetPlatformPromoteDiscount == null){
					String msgCoupon = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_NOT_MEET_PROMOTE.getCode(),OrderErrorCodeEnum.ORDER_NOT_MEET_PROMOTE.getDefaultMessage());
					throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_NOT_MEET_PROMOTE.getCode(),msgCoupon) );
				}
			}
			if(platformPromoteDiscount.compareTo(BigDecimal.ZERO) > 0){
				//分摊平台优惠到订单商品
				for (OrderItem toSaveItem : joinPlatfromPromoteOrderItems) {
					// Item shares are proportional to the join amount. For example, join amount
					// 200, platform discount 20 and a line of 50 give 5 off, leaving 45.
					BigDecimal itemAmount = toSaveItem.getRealAmount();
					BigDecimal realPrice = toSaveItem.getRealPrice();
					BigDecimal shareItemOrderDiscount = BigDecimal.ZERO;
						//item优惠分摊金额
						shareItemOrderDiscount = MathUtil.divToScaleCommon(MathUtil.mul(itemAmount, platformPromoteDiscount), joinPlatfromPromoteAmount);
						itemAmount = MathUtil.sub(itemAmount, shareItemOrderDiscount);
						realPrice = MathUtil.divToScaleCommon(itemAmount, new BigDecimal(toSaveItem.getProductCount()));
					toSaveItem.setRealAmount(itemAmount);
					toSaveItem.setPayAmount(itemAmount);
					toSaveItem.setRealPrice(realPrice);
					toSaveItem.setDiscountAmount(MathUtil.add(toSaveItem.getDiscountAmount(), shareItemOrderDiscount));
				}
				
				//分摊平台优惠到订单
				for (Order order : toSaveOrderList) {
					BigDecimal shareOrderDiscount = BigDecimal.ZERO;
					// For a general coupon, an order's share uses its product amount instead of
					// its include-list amount. For example, product amounts of 60 and 40 with 20
					// off give 12 and 8.
					BigDecimal joinPromoteOrderAmount =  joinPlatfromPromoteOrderMap.get(order.getStoreId());
					if(memberPlatFromCoupon != null && Coupon.COUPON_TYPE_COMMON.equals(memberPlatFromCoupon.getCoupon().getCouponType())){
						joinPromoteOrderAmount = order.getOrderProductAmount();
					}
					shareOrderDiscount = MathUtil.divToScaleCommon(MathUtil.mul(joinPromoteOrderAmount, platformPromoteDiscount), joinPlatfromPromoteAmount);
					// General coupon shares are booked as platform discount; all other platform
					// discounts are added to the seller discount.
					if(memberPlatFromCoupon != null && Coupon.COUPON_TYPE_COMMON.equals(memberPlatFromCoupon.getCoupon().getCouponType())){
						order.setPlatformDiscount(shareOrderDiscount);
					}else{
						order.setSellerDiscount(MathUtil.add(order.getSellerDiscount(), shareOrderDiscount));
					}
					
					// Order, product and pay amounts all drop by the share, and the platform
					// coupon is recorded on every order in the request.
					order.setOrderAmount(MathUtil.sub(order.getOrderAmount(), shareOrderDiscount));
					order.setOrderProductAmount(MathUtil.sub(order.getOrderProductAmount(), shareOrderDiscount));
					order.setOrderPayAmount(MathUtil.sub(order.getOrderPayAmount(), shareOrderDiscount));
					Coupon coupon = null;
					if(memberPlatFromCoupon != null){
						coupon = memberPlatFromCoupon.getCoupon();
						order.setPlatformCoupon(memberPlatFromCoupon);
						order.setPlatformCouponId(memberPlatFromCoupon.getId());
					}
					// Passing the chosen tier lets addOrderPromote record a full-reduction
					// platform promotion; with a null tier it would add nothing for that type.
					if(platformPromote != null){
						addOrderPromote(toSaveOrderPromoteList, order, shareOrderDiscount, joinPromoteOrderAmount, platformPromote,coupon,targetPlatformPromoteDiscount,order.getStore());
					}
					
				}
				//订单与商品金额减去平台优惠
				totalPayAmout = MathUtil.sub(totalPayAmout, platformPromoteDiscount);
				// The running totals lose the whole platform discount, so the points and red
				// packet checks work on the reduced product amount.
				totalRealProductAmout = MathUtil.sub(totalRealProductAmout, platformPromoteDiscount);
			}
			// This runs only when a platform promotion or coupon is present. Each item's discount
			// is recomputed as list price times count minus real amount, so it covers single,
			// store and platform reductions. A gift line priced 30 ends with a discount of 30,
			// since its real amount is zero.
			for (OrderItem item : toSaveItemList) {
				//再次设值折扣，包括平台平摊部分
				item.setDiscountAmount(MathUtil.sub(MathUtil.mul(item.getProductPrice(), new BigDecimal(item.getProductCount()))  , item.getRealAmount()));
			}
		}
		if(payDto != null){
			// Points and red packet rules come from the global config attached to the current
			// request.
			GlobalConfig config = SystemContextUtils.getGlobalConfig(RequestUtils.getHttpServletRequest());
			GlobalConfigAttr configAttr = config.getConfigAttr();
			// Points are accepted only if the conversion ratio is positive and the member holds
			// enough points. The amount must also stay within the configured maximum for this
			// product total and be a multiple of Order.BASE_INTEGAL, and the product total must
			// reach the configured minimum.
			if(payDto.getIntegral() != null && payDto.getIntegral() > 0){
				Integer orderRadio = configAttr.getScoreConversion();
				BigDecimal orderMinAmount = configAttr.getMinScoreForUseMoney();
				Integer configMaxAllowIntegal = configAttr.getMaxIntegral(member,totalRealProductAmout);
				if(orderRadio == null || orderRadio <= 0){
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.INTEGRAL_IS_NOT_ALLOWED.getCode(),OrderErrorCodeEnum.INTEGRAL_IS_NOT_ALLOWED.getDefaultMessage());
					throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.INTEGRAL_IS_NOT_ALLOWED.getCode(),msg) );
				}
				if(member.getMemberAccount().getScore() < payDto.getIntegral()){
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.INTEGRAL_NOT_ENOUGH_ERROR.getCode(),OrderErrorCodeEnum.INTEGRAL_NOT_ENOUGH_ERROR.getDefaultMessage());
					throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.INTEGRAL_NOT_ENOUGH_ERROR.getCode(),msg) );
				}
				if(payDto.getIntegral() > configMaxAllowIntegal){
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.INTEGRAL_EXCEED_MAX_LIMIT.getCode(),OrderErrorCodeEnum.INTEGRAL_EXCEED_MAX_LIMIT.getDefaultMessage());
					throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.INTEGRAL_EXCEED_MAX_LIMIT.getCode(),msg) );
				}
				if(payDto.getIntegral() % Order.BASE_INTEGAL != 0){
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.RED_PACKET_INTEGRAL_ERROR.getCode(),OrderErrorCodeEnum.RED_PACKET_INTEGRAL_ERROR.getDefaultMessage());
					throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.RED_PACKET_INTEGRAL_ERROR.getCode(),msg) );
				}
				//只针对商品金额判断
				if(totalRealProductAmout.compareTo(orderMinAmount) < 0){
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.INTEGRAL_ORDER_MIN_AMOUNT_ERROR.getCode(),OrderErrorCodeEnum.INTEGRAL_ORDER_MIN_AMOUNT_ERROR.getDefaultMessage());
					throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.INTEGRAL_ORDER_MIN_AMOUNT_ERROR.getCode(),msg) );
				}
				// The money value of the points comes from the config. It is then spread over
				// items and orders by their share of totalRealProductAmout.
				integralDiscount = configAttr.getIntegralDiscount(member,totalRealProductAmout,payDto.getIntegral());
				//只针对商品金额计算优惠
				
				if(integralDiscount.compareTo(BigDecimal.ZERO) > 0){
					for (OrderItem toSaveItem : toSaveItemList) {
						// Zero-amount lines, such as gifts, get no points share.
						if(toSaveItem.getRealAmount().compareTo(BigDecimal.ZERO) > 0){
							BigDecimal itemAmount = toSaveItem.getRealAmount();
							BigDecimal shareItemOrderDiscount = BigDecimal.ZERO;
								//item优惠分摊金额
								shareItemOrderDiscount = MathUtil.divToScaleCommon(MathUtil.mul(itemAmount, integralDiscount), totalRealProductAmout);
								// Points charged to a line are its money share divided by the
								// conversion ratio, scaled by BASE_INTEGAL and cut to an integer.
								// For example, ratio 2 and a share of 3.00 give 1.5 times
								// BASE_INTEGAL before truncation.
								BigDecimal integralFloat = MathUtil.mul(MathUtil.divToScaleCommon(shareItemOrderDiscount,new BigDecimal(orderRadio)),new BigDecimal(Order.BASE_INTEGAL));
								Integer itemIntegralAmount = integralFloat.intValue();
								toSaveItem.setUseIntegral(itemIntegralAmount);
								//用户优惠分摊折扣
								toSaveItem.setIntegralDiscount(shareItemOrderDiscount);
								//可以设置支付金额（减免积分和其他优惠折扣）
								toSaveItem.setPayAmount(MathUtil.sub(itemAmount, shareItemOrderDiscount));
						}
					}
					for (Order order : toSaveOrderList) {
						BigDecimal shareOrderDiscount = BigDecimal.ZERO;
						
						// Order shares use product amount over the cross-store total; for example,
						// product amounts of 60 and 40 with a points discount of 10 give 6 and 4.
						shareOrderDiscount = MathUtil.mul(MathUtil.divToScaleCommon(order.getOrderProductAmount(), totalRealProductAmout),integralDiscount);
						order.setOrderPayAmount(MathUtil.sub(order.getOrderPayAmount(), shareOrderDiscount));
						
						BigDecimal integralFloat = MathUtil.mul(MathUtil.divToScaleCommon(shareOrderDiscount,new BigDecimal(orderRadio)),new BigDecimal(Order.BASE_INTEGAL));
						Integer itemIntegralAmount = integralFloat.intValue();
						order.setUseIntegral(itemIntegralAmount);
						order.setIntegralDiscount(shareOrderDiscount);
					}
					//订单支付总额减去积分抵扣
					totalPayAmout = MathUtil.sub(totalPayAmout, integralDiscount);
				} 
			}
			// Red packet use follows the points rules with its own config values. The multiple
			// check runs on intValue, so any fractional part is dropped before testing.
			if(payDto.getRedPacket() !=null && payDto.getRedPacket().compareTo(BigDecimal.ZERO) > 0){
				Integer orderRadio = configAttr.getRpkConversion();
				BigDecimal orderMinAmount = configAttr.getMinRpkRestrict();
				
				Integer configMaxRedPacket = configAttr.getMaxRedPacket(member,totalRealProductAmout);
				if(orderRadio <= 0){
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.RED_PACKET_IS_NOT_ALLOWED.getCode(),OrderErrorCodeEnum.RED_PACKET_IS_NOT_ALLOWED.getDefaultMessage());
					throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.RED_PACKET_IS_NOT_ALLOWED.getCode(),msg) );
				}
				if(member.getMemberAccount().getRedEnvelope().compareTo(payDto.getRedPacket()) < 0){//累计红包
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.RED_PACKET_NOT_ENOUGH_ERROR.getCode(),OrderErrorCodeEnum.RED_PACKET_NOT_ENOUGH_ERROR.getDefaultMessage());
					throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.RED_PACKET_NOT_ENOUGH_ERROR.getCode(),msg) );
				}
				if(payDto.getRedPacket().compareTo(new BigDecimal(configMaxRedPacket)) > 0){
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.RED_PACKET_EXCEED_MAX_LIMIT.getCode(),OrderErrorCodeEnum.RED_PACKET_EXCEED_MAX_LIMIT.getDefaultMessage());
					throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.RED_PACKET_EXCEED_MAX_LIMIT.getCode(),msg) );
				}
				if(payDto.getRedPacket().intValue() % Order.BASE_RED_PACKET != 0){
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.RED_PACKET_INTEGRAL_ERROR.getCode(),OrderErrorCodeEnum.RED_PACKET_INTEGRAL_ERROR.getDefaultMessage());
					throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.RED_PACKET_INTEGRAL_ERROR.getCode(),msg) );
				}
				//只针对商品金额判断
				if(totalRealProductAmout.compareTo(orderMinAmount) < 0){
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.RED_PACKET_ORDER_MIN_AMOUNT_ERROR.getCode(),OrderErrorCodeEnum.RED_PACKET_ORDER_MIN_AMOUNT_ERROR.getDefaultMessage());
					throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.RED_PACKET_ORDER_MIN_AMOUNT_ERROR.getCode(),msg) );
				}
				redPacketDiscount = configAttr.getRedPacketDiscount(member,totalRealProductAmout,payDto.getRedPacket());
				//只针对商品金额计算优惠
				if(redPacketDiscount.compareTo(BigDecimal.ZERO) > 0){
					for (OrderItem toSaveItem : toSaveItemList) {
						if(toSaveItem.getRealAmount().compareTo(BigDecimal.ZERO) > 0){
							BigDecimal itemAmount = toSaveItem.getRealAmount();
							BigDecimal shareItemOrderDiscount = BigDecimal.ZERO;
								//item优惠分摊金额
								shareItemOrderDiscount = MathUtil.divToScaleCommon(MathUtil.mul(itemAmount, redPacketDiscount), totalRealProductAmout);
								// The per-line red packet amount mirrors the points formula but
								// stays a BigDecimal, with no truncation or rounding at item
								// level.
								BigDecimal useRedPacket = MathUtil.mul(MathUtil.divToScaleCommon(shareItemOrderDiscount,new BigDecimal(orderRadio)),new BigDecimal(Order.BASE_RED_PACKET));
								toSaveItem.setUseRedPacket(useRedPacket);
								//用户优惠分摊折扣
								toSaveItem.setRedPacketDiscount(shareItemOrderDiscount);
								//可以设置支付金额（减免积分和其他优惠折扣）
								toSaveItem.setPayAmount(MathUtil.sub(itemAmount, shareItemOrderDiscount));
						}
					}
					for (Order order : toSaveOrderList) {
						
						BigDecimal shareOrderDiscount = BigDecimal.ZERO;
						
						shareOrderDiscount = MathUtil.mul(MathUtil.divToScaleCommon(order.getOrderProductAmount(), totalRealProductAmout),redPacketDiscount);
						order.setOrderPayAmount(MathUtil.sub(order.getOrderPayAmount(), shareOrderDiscount));
						
						BigDecimal useRedPacket = MathUtil.mul(MathUtil.divToScaleCommon(shareOrderDiscount,new BigDecimal(orderRadio)),new BigDecimal(Order.BASE_RED_PACKET));
						//红包账户按两位小数记账
						order.setUseRedPacket(MathUtil.formatTwoScaleAndRoundHalfUpf(useRedPacket));
						order.setRedPacketDiscount(shareOrderDiscount);
					}
					//订单支付总额减去红包抵扣
					totalPayAmout = MathUtil.sub(totalPayAmout, redPacketDiscount);
				} 
			}
			
		}
		// Persistence starts here. Each order is saved first so it has an id; then its store's
		// items and promotions are linked to that id and saved.
		Integer useIntegral = 0;
		BigDecimal useRedPacket = BigDecimal.ZERO;
		for(Order order : toSaveOrderList){
			// save returns the persisted order, and its id is what items and promotions receive.
			Order toSaveOrder = save(order);
			for(OrderItem item : toSaveItemList){
				if(item.getStoreId().equals(toSaveOrder.getStoreId())){
					item.setOrder(toSaveOrder);
					item.setOrderId(toSaveOrder.getId());
					orderItemService.save(item);
				}
			}
			for(OrderPromote orderPromote : toSaveOrderPromoteList){
				if(!orderPromote.getStoreId().equals(toSaveOrder.getStoreId())){
					continue;
				}
				orderPromote.setOrder(toSaveOrder);
				orderPromote.setOrderId(toSaveOrder.getId());
				orderPromote.setMember(toSaveOrder.getMember());
				orderPromote.setMemberId(toSaveOrder.getMemberId());
				orderPromote.setOrderAmount(toSaveOrder.getOrderAmount());
				// The record stays flagged until afterUserPay handles the payment.
				orderPromote.setHasDeleted(true);
				orderPromoteService.save(orderPromote);
			}
			//购物车商品删除
			if(toDelCartProducts.size() > 0 || toDelCartSkus.size() > 0){
				// This runs once per saved order with the full cross-store lists, so the same cart
				// rows are passed again for every store order after the first.
				Integer[] pIds = new Integer[toDelCartProducts.size()];
				Integer[] pSkuIds = new Integer[toDelCartSkus.size()];
				toDelCartProducts.toArray(pIds);
				toDelCartSkus.toArray(pSkuIds);
				shopCartItemService.deleteItems(member.getId(),pIds,pSkuIds);;
			}
			// The template's use count rises by each item's units when the order is virtual.
			if(order.isVisual()){
				List<OrderItem> items = order.getItems();
				for (OrderItem item : items) {
					Integer tplId = item.getProduct().getVirtualCardTplId();
					ProductVirtualCardTpl tpl = virtualCardTplService.findById(tplId);
					tpl.setUseNumber(tpl.getUseNumber() + item.getProductCount());
					virtualCardTplService.update(tpl);
				}
			}
			
			List<Product> toUpdateProducts = new ArrayList<Product>();
			List<ProductSku>  toUpdateProductSkus = new ArrayList<ProductSku>();
			// Stock is taken at order time: from the SKU for SKU lines, from the product for plain
			// lines, skipping other stores' items. The parent product of a SKU line is still
			// queued for the batch update.
			for (OrderItem item : order.getItems()) {
				if(!item.getStoreId().equals(toSaveOrder.getStoreId())){
					continue;
				}
				Product product ;
				if(item.getProductSku() != null){
					ProductSku productSku = item.getProductSku();
					productSku.setInventory(productSku.getInventory() - item.getProductCount());
					toUpdateProductSkus.add(productSku);
					product = productSku.getProduct();
				}else{
					product = item.getProduct();
					product.setInventory(product.getInventory() - item.getProductCount());
					
				}
				toUpdateProducts.add(product);
			}
			if(toUpdateProducts.size() > 0 ){
				productServicel.batchUpdate(toUpdateProducts);
			}
			if(toUpdateProductSkus.size() > 0 ){
				productSkuService.batchUpdate(toUpdateProductSkus);
			}
			// These sums come off the member account once all orders are saved.
			useIntegral += order.getUseIntegral();
			useRedPacket = MathUtil.add(useRedPacket, order.getUseRedPacket());
			//添加定时消息
			try {
				// The close time comes from the config and the order time. A scheduling failure is
				// only logged, and the order still stands.
				GlobalConfig config = globalConfigService.get();
				jobService.addJob(JobFactory.createOrderCloseJob(toSaveOrder.getId(),config.getOrderCloseTime(order.getOrderTime()) ));
			} catch (Exception e) {
				logger.error(new StringBuilder(" add job error-->").append(e.getMessage()).toString());
			}
		}
		//更新会员积分

		MemberAccount memberAccount = member.getMemberAccount();
		// Points and red packet leave the account when the order is placed, not when it is paid.
		memberAccount.setScore(memberAccount.getScore() - useIntegral);
		//修改红包
		memberAccount.setRedEnvelope(MathUtil.sub(memberAccount.getRedEnvelope(), useRedPacket));
		memberAccountService.update(memberAccount);
		orderExtService.saveAll(toSaveOrderExtList);
		// The pay request covers every order through the merge code, with totalPayAmout after
		// discounts, freight, points and red packet.
		PayDto pay = new PayDto();
		pay.setSubject("商品订单支付");
		pay.setOrderNo(mergeOrderCode);
		pay.setTotalAmount(totalPayAmout);
		return pay;
	}

	/**
	 * 合并或新增订单优惠
	 * @param toSaveOrderPromoteList 需要保存的promote
	 */
	private void addOrderPromote(List<OrderPromote> toSaveOrderPromoteList, Order order,
			BigDecimal shareOrderDiscount, BigDecimal orderJoinAmount, Promote promote,Coupon coupon,PromoteDiscount discount, Store store) {
		// Merges by promotion id and store: an existing entry gets the amount added, so shares of
		// 5 and 3 for the same promotion and store end as one record of 8. A new entry takes its
		// platform flag from the promotion and starts with hasDeleted true. Coupon promotions are
		// added only when a coupon is given, full-reduction ones only when a tier is given, and
		// all other types always.
		boolean isNewAdd = true;
		// The loop does not stop at the first match, so every matching entry receives the amount.
		for(OrderPromote toSaveOrderPromote : toSaveOrderPromoteList){
			if(toSaveOrderPromote.getPromoteId().equals(promote.getId()) && toSaveOrderPromote.getStoreId().equals(store.getId())){
				//订单优惠已存在
				toSaveOrderPromote.setDiscountAmount(MathUtil.add(toSaveOrderPromote.getDiscountAmount(), shareOrderDiscount));
				isNewAdd = false;
			}
		}
		if(isNewAdd){
			OrderPromote orderPromote = new OrderPromote();
			orderPromote.setPromote(promote);
			orderPromote.setPromoteId(promote.getId());
			if(promote.getIsPlatformPromote()){
				orderPromote.setIsPlatform(true);
			}else{
				orderPromote.setIsPlatform(false);
			}
			orderPromote.setOrderJoinAmount(orderJoinAmount);
			orderPromote.setOrder(order);
			orderPromote.setOrderId(order.getId());
			orderPromote.setStore(store);
			orderPromote.setStoreId(store.getId());
			orderPromote.setOrderAmount(order.getOrderAmount());
			orderPromote.setDiscountAmount(shareOrderDiscount);
			orderPromote.setHasDeleted(true);
			if(Promote.PROMOTE_TYPE_COUPON.equals(promote.getPromoteType())){
				if(coupon != null){
					orderPromote.setCouponId(coupon.getId());
					orderPromote.setCoupon(coupon);
					toSaveOrderPromoteList.add(orderPromote);
				}
			}else if(Promote.PROMOTE_TYPE_FULL_SUB.equals(promote.getPromoteType())){
				if(discount != null){
					orderPromote.setPromoteDiscount(discount);
					orderPromote.setDiscountId(discount.getId());
					toSaveOrderPromoteList.add(orderPromote);
				}
			}else{
				toSaveOrderPromoteList.add(orderPromote);
			}
		}
	}
	
	
	/**
	 * Builds a one-unit gift line that keeps the sale price as list price but has zero real and
	 * pay amounts. It is marked isGive, so saveOrder's store and platform sharing skips it, and
	 * its zero amount keeps it out of the points and red packet shares.
	 */
	private OrderItem createGiveProductItem(Order order,Product product,Store store){
		OrderItem item = new OrderItem();
		item.setOrder(order);
		item.setOrderId(order.getId());
		item.setProductId(product.getId());
		item.setProduct(product);
		item.setStore(store);
		item.setStoreId(store.getId());
		item.setProductCount(1);
		item.setProductWeight(product.getProduct().getWeight().floatValue());
		item.setReturnCount(0);
		item.setReturnAmount(BigDecimal.ZERO);
		BigDecimal realPrice = BigDecimal.ZERO;
		item.setDiscountAmount(product.getSalePrice());
		item.setRealPrice(realPrice);
		item.setProductPrice(product.getSalePrice());
		item.setProductFreight(BigDecimal.ZERO);
		item.setIntegralDiscount(BigDecimal.ZERO);
		//这里设置一下积分抵扣和红包抵扣的总金额
		item.setUseIntegral(0);
		item.setRedPacketDiscount(BigDecimal.ZERO);
		item.setUseRedPacket(BigDecimal.ZERO);
		item.setRealAmount(BigDecimal.ZERO);
		item.setPayAmount(BigDecimal.ZERO);
		item.setIsGive(true);
		item.setProductService(product.getProduct().getExt().getStoreServiceId());
		// The last assignment wins, so the gift's discount starts at zero; saveOrder may later
		// recompute it when a platform discount applies.
		item.setDiscountAmount(BigDecimal.ZERO);
		item.setPlatformDiscount(BigDecimal.ZERO);
		item.setRefundStatus(OrderRefund.RefundStatus_NotApply);
		return item;
	
	}

	@Override
	public ResponseInfo orderPay(PayDto paydto) throws Exception {
		
		// orderPay resolves the orders for the scene, sums what is due and stamps the chosen pay
		// type and source on each. Only then does it check that all of them still await payment; a
		// failure there throws, and the stamps are rolled back. The pay type then picks the
		// gateway, and the reply carries its pay body.
		BigDecimal payAmount = BigDecimal.ZERO;
		boolean allowPay = Boolean.TRUE;
		Short paySource = paydto.getPaySource();
		//下单时间, 银联查询需要原交易时间(同一次下单的订单相同)
		Date orderTime = null;
		// Merged payment looks up every visible order sharing the merge code that saveOrder
		// returned. orderTime ends as the last order's time.
		if(WebConstants.PayScene.memberMergerOrderPay.toString().equals(paydto.getPayScene())){//合并订单付款		
			List<Order> orders = dao.findByMergeOrderCodeAndHasDeletedAndUserDel(paydto.getOrderNo(),false,Order.ORDER_USER_STATU_NORMAL);
			if(orders  == null || (orders != null && orders.size() == 0)){
				String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_NOT_FIND.getCode(),OrderErrorCodeEnum.ORDER_NOT_FIND.getDefaultMessage());
				throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_NOT_FIND.getCode(),msg));
			}
			for (Order order : orders) {
				payAmount = MathUtil.add(payAmount, order.getOrderPayAmount());
				if(Order.ORDER_STATUS_TOBEPAID != order.getStatus()){
					allowPay = Boolean.FALSE;
				}
				orderTime = order.getOrderTime();
				//更改订单支付方式
				order.setPayMode(paydto.getPayType());
				order.setOrderSource(paySource);
				super.update(order);
			}
		}else if(WebConstants.PayScene.memberOrderPay.toString().equals(paydto.getPayScene())){
			Order order = dao.findByOrderCodeAndHasDeletedAndUserDel(paydto.getOrderNo(),false,Order.ORDER_USER_STATU_NORMAL);
			if(order == null){
				String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_NOT_FIND.getCode(),OrderErrorCodeEnum.ORDER_NOT_FIND.getDefaultMessage());
				throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_NOT_FIND.getCode(),msg));
			}
			if(Order.ORDER_STATUS_TOBEPAID != order.getStatus()){
				allowPay = Boolean.FALSE;
			}
			payAmount = order.getOrderPayAmount();
			orderTime = order.getOrderTime();
			order.setPayMode(paydto.getPayType());
			order.setOrderSource(paySource);
			super.update(order);
		}else{
			String msg = MessageResolver.getMessage(OrderErrorCodeEnum.PAY_SCENE_ERROR.getCode(),OrderErrorCodeEnum.PAY_SCENE_ERROR.getDefaultMessage());
			throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.PAY_SCENE_ERROR.getCode(),msg));
		}
		// One paid or closed order in the group blocks the whole payment.
		if(allowPay == false){
			String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_HAS_PAY_ERROR.getCode(),OrderErrorCodeEnum.ORDER_HAS_PAY_ERROR.getDefaultMessage());
			throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_HAS_PAY_ERROR.getCode(),msg));
		}
		
		// A pay type or source that matches no branch leaves the pay body as this empty string.
		String payResult = "";
		switch (paydto.getPayType()) {
			case 1://支付宝
				// Alipay gets payPc for PC and payWap for mobile, each with a passback string
				// carrying scene and source.
				if( paySource.equals(Order.ORDERSOURCE_PC)){
					payResult = aliPayService.payPc(new AlipayDto(paydto.getOrderNo(), payAmount, "商品订单支付","type="+paydto.getPayScene()+"&paySource="+paydto.getPaySource()));
				}else if(paySource.equals(Order.ORDERSOURCE_MOBILE)){
					payResult = aliPayService.payWap(new AlipayDto(paydto.getOrderNo(), payAmount, "商品订单支付","type="+paydto.getPayScene()+"&paySource="+paydto.getPaySource()));
				}
				break;
			case 2://微信
				// The WeChat trade type follows the source. PC uses NATIVE and returns code_url,
				// mobile uses MWEB and returns mweb_url, and JSAPI and MINIPROGRAM return a
				// JsPayResult directly instead of the payBody wrapper.
				if( paySource.equals(Order.ORDERSOURCE_PC)){
					JSONObject weChatParam = new JSONObject();
					weChatParam.put("type", paydto.getPayScene());
					weChatParam.put("paySource", paydto.getPaySource());
					// PC payments can forward a websocketSessionId taken from the bizContent JSON
					// inside the parameter JSON.
					if(StringUtils.isNotBlank(paydto.getBizContent())){
						JSONObject json=JSONObject.parseObject(paydto.getBizContent());
						weChatParam.put("websocketSessionId",json.get("websocketSessionId"));
					}
					WechatUnifiedorderDto wechatUnifiedOrderDto = new WechatUnifiedorderDto("商品订单支付",weChatParam.toJSONString(),paydto.getOrderNo(),PayUtil.changeY2F(payAmount),"NATIVE");
					payResult = weChatPayService.unifiedordr(wechatUnifiedOrderDto).getCode_url();
				}else if( paySource.equals(Order.ORDERSOURCE_MOBILE)){
					JSONObject weChatParam = new JSONObject();
					weChatParam.put("type", paydto.getPayScene());
					weChatParam.put("paySource", paydto.getPaySource());
					WechatUnifiedorderDto wechatUnifiedOrderDto = new WechatUnifiedorderDto("商品订单支付",weChatParam.toJSONString(),paydto.getOrderNo(),PayUtil.changeY2F(payAmount),"MWEB");
					UnifiedorderResponse weChatResponse = weChatPayService.unifiedordr(wechatUnifiedOrderDto);
					payResult  = weChatResponse.getMweb_url();
				}else if( paySource.equals(Order.ORDERSOURCE_WECHAT)){
					JSONObject weChatParam = new JSONObject();
					weChatParam.put("type", paydto.getPayScene());
					weChatParam.put("paySource", paydto.getPaySource());
					WechatUnifiedorderDto wechatUnifiedOrderDto = new WechatUnifiedorderDto("商品订单支付",weChatParam.toJSONString(),paydto.getOrderNo(),PayUtil.changeY2F(payAmount),"JSAPI");
					UnifiedorderResponse weChatResponse = weChatPayService.unifiedordr(wechatUnifiedOrderDto);
					JsPayResult jsPayResult = weChatPayService.jsPayResult(weChatResponse);
					return new ResponseInfo(jsPayResult);
				}else if( paySource.equals(Order.ORDERSOURCE_WECHAT_SMALL)){
					JSONObject weChatParam = new JSONObject();
					weChatParam.put("type", paydto.getPayScene());
					weChatParam.put("paySource", paydto.getPaySource());
					WechatUnifiedorderDto wechatUnifiedOrderDto = new WechatUnifiedorderDto("订单支付",weChatParam.toString(),paydto.getOrderNo(),PayUtil.changeY2F(payAmount),"MINIPROGRAM");
					UnifiedorderResponse weChatResponse = weChatPayService.unifiedordr(wechatUnifiedOrderDto);
					JsPayResult jsPayResult = weChatPayService.jsPayResult(weChatResponse);
					return new ResponseInfo(jsPayResult);
				}
				break;
			case 3://银联
				JSONObject unionParam = new JSONObject();
				unionParam.put("type", paydto.getPayScene());
				unionParam.put("paySource", paydto.getPaySource());
				// UnionPay takes the original order time as yyyyMMddHHmmss with the order number,
				// uses paydto's own subject, and takes the amount through PayUtil.changeY2F.
				ThirdPartyResultDTO unionPayResultDto = unionPayService.unionpayToPay(new TradePaymentDTO(paydto.getSubject(),BigDecimal.valueOf(PayUtil.changeY2F(payAmount)),MyDateUtils.formatDate(orderTime, "yyyyMMddHHmmss"),paydto.getOrderNo(),unionParam.toJSONString()));
				payResult = unionPayResultDto.getMessage();
				break;
			case 4://余额支付
				// Balance payment has memberService check the pay password and amount for the
				// member on the current request. It then settles at once through afterUserPay with
				// a fresh trade number, with no gateway round trip.
				HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
				memberService.beforeUseBalanePay(paydto.getPayPassword(),SystemContextUtils.getMember(request),payAmount);
				SnowFlake snowFlake = new SnowFlake(2);
				afterUserPay(4, paydto.getPayScene(), paydto.getOrderNo(),String.valueOf( snowFlake.nextId()),String.valueOf(paydto.getPaySource()));
				payResult = "success";
				break;
			default:
				break;
		}
		JSONObject json = new JSONObject();
		json.put("payBody", payResult);
		return new ResponseInfo(json);
	}
	
	


	@Override
	public void afterUserPay(Integer payMode,String payScene,String orderNumber,String orderTradeNum,String paySource)
			throws GlobalException {
		// Orders are found by merge code or order code. Any order not awaiting payment is skipped,
		// so a repeated notification changes nothing, and an unknown scene finds no orders at all.
		Date now = Calendar.getInstance().getTime();
		List<Order> orders = new ArrayList<Order>();
		if(WebConstants.PayScene.memberMergerOrderPay.toString().equals(payScene)){
			orders = dao.findByMergeOrderCodeAndHasDeletedAndUserDel(orderNumber,false,Order.ORDER_USER_STATU_NORMAL);
		}else if(WebConstants.PayScene.memberOrderPay.toString().equals(payScene)){
			// A missing order adds null here, which the loop below skips.
			orders.add(dao.findByOrderCodeAndHasDeletedAndUserDel(orderNumber,false,Order.ORDER_USER_STATU_NORMAL));
		}
		Integer  useIntegral = 0;
		MemberAccount memberAccount = null;
		BigDecimal useRedPacket = BigDecimal.ZERO;
		BigDecimal payAmount = BigDecimal.ZERO;
		if(orders  != null && orders.size() > 0){
			for(Order order : orders){
				if(order != null){
					//只处理待付款的订单, 重复的支付通知不再处理
					if(Order.ORDER_STATUS_TOBEPAID.equals(order.getStatus())){
						payAmount = MathUtil.add(payAmount, order.getOrderPayAmount());
						// The account of the first settled order's member is the one charged for
						// balance payments.
						if(memberAccount == null){
							memberAccount = order.getMember().getMemberAccount();
						}
						useIntegral += order.getUseIntegral();
						useRedPacket = MathUtil.add(useRedPacket, order.getUseRedPacket());
						// Payment activates the order's promotions by clearing hasDeleted.
						order.setStatus(Order.ORDER_STATUS_TOBEDELIVERY);
						for(OrderPromote p:order.getPromotes()){
							p.setHasDeleted(false);
							orderPromoteService.update(p);
						}
						// Virtual orders are fulfilled here. Each item takes up to its unit count
						// of unused card rows, marks them used and adds their data to a JSON array
						// stored on the order ext. The order then goes straight to FINISH.
						if(order.isVisual()){
							//处理虚拟商品的卡密
							OrderExt ext = order.getOrderExt();
							List<OrderItem> items = order.getItems();
							List<ProductVirtualCardData> toUpdateVirtualCardDatas = new ArrayList<ProductVirtualCardData>();
							JSONArray jsonArray = new JSONArray();
							for (OrderItem item : items) {
								Integer tplId = item.getProduct().getVirtualCardTplId();
								// Asks for at most productCount unused rows for the item's store
								// and template.
								Paginable paginable  = new PaginableRequest(0, item.getProductCount());
								List<ProductVirtualCardData> datas = virtualCardDataService.getList(item.getProduct().getStoreId(), tplId, ProductVirtualCardData.CARD_DATA_STATUS_NOT_USED, paginable);
								for(ProductVirtualCardData d:datas){
									d.setStatus(ProductVirtualCardData.CARD_DATA_STATUS_USED);
									toUpdateVirtualCardDatas.add(d);
									jsonArray.add(d.getCardData());
								}
							}
							ext.setCardData(jsonArray.toJSONString());
							orderExtService.update(ext);
							virtualCardDataService.batchUpdate(toUpdateVirtualCardDatas);
							order.setStatus(Order.ORDER_STATUS_FINISH);
						}
						// Setting lastOrderTime makes saveOrder mark this member's later orders as
						// not new.
						Member member = order.getMember();
						member.setLastOrderTime(now);
						memberService.update(member);
						List<ProductStatistic> toUpdateProductStatics = new ArrayList<ProductStatistic>();
						List<OrderPromote> promotes = order.getPromotes();
						for(OrderItem item:order.getItems()){
							ProductStatistic productStatistic = productServicel.afterOrderOp(item, Order.ORDER_OP_PAY);
							toUpdateProductStatics.add(productStatistic);
							// Promotion product statistics are recorded once for every combination
							// of item and promotion on the order.
							for(OrderPromote op:promotes){
								promoteProductStatisticService.statisticAfterOrderPay(item.getProduct(), item.getRealAmount(), op.getPromote());
							}
						}
						//订单商品销售量累加，累加后所有订单商品销售量
						if(toUpdateProductStatics.size() > 0){
							productStatisticService.batchUpdate(toUpdateProductStatics);
						}
						order.setPayMode(payMode);
						// paySource arrives as a string and must parse as a short, or
						// Short.parseShort throws.
						order.setPaySource(Short.parseShort(paySource));
						order.setOutTradeNum(orderTradeNum);
						order.setPayTime(new Date());
						// After the pay details are saved, the close job built from this order's
						// id is deleted, so the paid order is not closed later.
						this.update(order);
						//删除消息
						
						jobService.jobDelete(JobFactory.createOrderCloseJob(order.getId(),order.getOrderTime() ));
						
						// Promotion statistics are counted and the flag cleared again before the
						// batch update.
						for(OrderPromote op : promotes){
							promoteStatisticService.statisticAfterOrderPay(op);
							op.setHasDeleted(false);
						}
						orderPromoteService.batchUpdate(promotes);
						storeService.afterOrderOp(order, Order.ORDER_OP_PAY);
					}
				}
			}
			// A balance payment (mode 4) is deducted once for the sum of all settled orders' pay
			// amounts; for example, orders of 30 and 20 take 50.
			if(4 == payMode){
				if(memberAccount != null){
					memberAccount.setBalance(MathUtil.sub(memberAccount.getBalance(), payAmount));
					memberAccountService.update(memberAccount);
				}
			}
		}
	}

	
	@Override
	public OrderPreVo getPrePay(OrderPreDto preDto, Member member) throws GlobalException {
		return orderPlusService.getPrePay(preDto,member);
	}

	@Override
	public OrderPreVo getPrePay(UnifiedOrderDto preDto, Member member) throws GlobalException {
		return orderPlusService.getPrePay(preDto,member);
	}

	@Override
	public Map<Short, Integer> getStatusCount(Integer memberId) throws GlobalException {
		// Counts four statuses for the member's orders with user status normal; other statuses get
		// no key.
		Map<Short,Integer> statusMap = new HashMap<Short,Integer>();
		statusMap.put(Order.ORDER_STATUS_TOBEPAID, dao.getStatusCountForUserDel(memberId, Order.ORDER_STATUS_TOBEPAID,Order.ORDER_USER_STATU_NORMAL));
		statusMap.put(Order.ORDER_STATUS_TOBEDELIVERY, dao.getStatusCountForUserDel(memberId, Order.ORDER_STATUS_TOBEDELIVERY,Order.ORDER_USER_STATU_NORMAL));
		statusMap.put(Order.ORDER_STATUS_TOBERECEIVE, dao.getStatusCountForUserDel(memberId, Order.ORDER_STATUS_TOBERECEIVE,Order.ORDER_USER_STATU_NORMAL));
		statusMap.put(Order.ORDER_STATUS_FINISH, dao.getStatusCountForUserDel(memberId, Order.ORDER_STATUS_FINISH,Order.ORDER_USER_STATU_NORMAL));
		return statusMap;
	}
	
	@Override
	public Map<Short, Integer> getStatusCountForUserDel(Integer memberId)
			throws GlobalException {
		// Builds the same four counts as getStatusCount.
		Map<Short,Integer> statusMap = new HashMap<Short,Integer>();
		statusMap.put(Order.ORDER_STATUS_TOBEPAID, dao.getStatusCountForUserDel(memberId, Order.ORDER_STATUS_TOBEPAID,Order.ORDER_USER_STATU_NORMAL));
		statusMap.put(Order.ORDER_STATUS_TOBEDELIVERY, dao.getStatusCountForUserDel(memberId, Order.ORDER_STATUS_TOBEDELIVERY,Order.ORDER_USER_STATU_NORMAL));
		statusMap.put(Order.ORDER_STATUS_TOBERECEIVE, dao.getStatusCountForUserDel(memberId, Order.ORDER_STATUS_TOBERECEIVE,Order.ORDER_USER_STATU_NORMAL));
		statusMap.put(Order.ORDER_STATUS_FINISH, dao.getStatusCountForUserDel(memberId, Order.ORDER_STATUS_FINISH,Order.ORDER_USER_STATU_NORMAL));
		return statusMap;
	}

	@Override
	public Long countOfStatus(Short commentStatus, Short[] commentIncludeStatus, Integer memberId, Short... status)
			throws GlobalException {
		return dao.getStatusCount(memberId, commentStatus, commentIncludeStatus,status);
	}

	/**
	 * 提醒发货
	 */
	@Override
	public ResponseInfo remind(Integer orderId) throws GlobalException {
		// 通过订单id获取订单信息
		Order order = super.findById(orderId);
		// A reminder is allowed only after two full days since payment. The day count uses integer
		// division, so 47 hours still counts as one day.
		if (order != null) {
			// 付款是否已满两天
			boolean flag = (new Date().getTime()-order.getPayTime().getTime())/(1000*3600*24)>=2;
			if (flag) {
			// 首次发送消息
				if (order.getRemindTime()==null) {
					// The first reminder messages the store and allows four more. Each later
					// reminder needs more than a minute since the previous one and spends one, so
					// an order produces at most five messages.
					SysMessage message =  new SysMessage();
					message.setMesType(SysMessage.MESSAGE_TYPE_PRI);
					message.setRecTargetType(SysMessage.TARGETTYPE_STORE_SINGLE);
					message.setStoreId(order.getStoreId());
					message.setTitle("请及时发货");
					message.setContent(new StringBuilder().append("订单编号:").append(order.getOrderCode()).append("已出,请及时发货").toString());
					message.setStatus(1);
					sysMessageService.save(message);
					order.setRemindTime(new Date());
					order.setRemindCount((short) 4);
					super.update(order);
				}else {
					// A count of 0 means all four follow-ups are spent.
					if (order.getRemindCount()<=0) {
						return new ResponseInfo(OrderErrorCodeEnum.SEND_MESSAGE_EXHAUSTED.getCode(), OrderErrorCodeEnum.SEND_MESSAGE_EXHAUSTED.getDefaultMessage());
					}
					 // The gap is in milliseconds: 1000*60 is one minute.
					 boolean result = (new Date().getTime()-order.getRemindTime().getTime())>(1000*60);
					 if (result==true) {
						 Short count = order.getRemindCount();
						 count = (short) (count - 1);
						 SysMessage message =  new SysMessage();
						 message.setMesType(SysMessage.MESSAGE_TYPE_PRI);
						 message.setRecTargetType(SysMessage.TARGETTYPE_STORE_SINGLE);
						 message.setStoreId(order.getStoreId());
						 message.setTitle("请及时发货");
						 message.setContent(new StringBuilder().append("订单编号:").append(order.getOrderCode()).append("已出,请及时发货").toString());
						 message.setStatus(1);
						 sysMessageService.save(message);
						 order.setRemindTime(new Date());
						 order.setRemindCount(count);
						 super.update(order);
					 }else {
						 return new ResponseInfo(OrderErrorCodeEnum.SEND_MESSAGE_OFTEN.getCode(), OrderErrorCodeEnum.SEND_MESSAGE_OFTEN.getDefaultMessage());
					 }
				}
			}else {
				return new ResponseInfo(OrderErrorCodeEnum.SEND_MESSAGE_NO_TIME_YET.getCode(), OrderErrorCodeEnum.SEND_MESSAGE_NO_TIME_YET.getDefaultMessage());
			}
		}else {
			return new ResponseInfo(OrderErrorCodeEnum.ORDER_NOT_FIND.getCode(), OrderErrorCodeEnum.ORDER_NOT_FIND.getDefaultMessage());
		}
		return new ResponseInfo();
	}

	/**
	 * 定时任务
	 */
	@Override
	public void automaticReviews() throws GlobalException {
		// The day limit comes from the orderCommentMaxTime config attribute, and Integer.parseInt
		// throws if it is missing or not numeric. Orders are selected up to the end of the day
		// that many days back.
		Integer days = Integer.parseInt(globalConfigService.get().getAttrs().get("orderCommentMaxTime"));
		List<Order> list = dao.getOrderList(MyDateUtils.getSpecficDateEnd(new Date(), -days));
		
		for (Order order : list) {
			OrderCommentD commentD =new OrderCommentD();
			// Only the first item gets a detail row, so each selected order needs at least one
			// item.
			commentD.setProductId(order.getItems().get(0).getProductId());
			// The default review gives top scores of 5 for match, express and service, placeholder
			// text and no labels.
			commentD.setMatchV(5);
			commentD.setContent("无用户评论内容");
			commentD.setLikeNum(0);
			commentD.setLabels("");
			List<OrderCommentD> commentdList = new ArrayList<OrderCommentD>();
			commentdList.add(commentD);
			OrderCommentH commentH = new OrderCommentH();
			commentH.setOrderId(order.getId());
			commentH.setMemberId(order.getMemberId());
			commentH.setOrderCode(order.getOrderCode());
			commentH.setMemberName(order.getMember().getUsername());
			commentH.setExpress(5);
			commentH.setMatchV(5);
			commentH.setService(5);
			commentH.setStoreId(order.getStoreId());
			commentH.setCommentdList(commentdList);
			commentHService.saveComment(commentH, order);
		}
	}

    @Override
    public Map<Integer, Map<String, BigDecimal>> countOrderInfo(Date lastOrderRefundTime) throws GlobalException {

        // The window starts at the given lastOrderRefundTime and ends refundReceiveDay days before
        // now.
        Date beginReceiveTime = lastOrderRefundTime;
        HttpServletRequest request = RequestUtils.getHttpServletRequest();
        GlobalConfig config=null;
        // With no current request, as when called outside a web request, the config is read from
        // the service instead of the request context.
        if(request==null) {
            config = globalConfigService.get();
        }else {
            config = SystemContextUtils.getGlobalConfig(request);
        }
        Integer refundReceiveDay = config.getConfigAttr().getOrderRefundReceiveDay();
        Date endReceiveTime  = MyDateUtils.getSpecficDate(new Date(), 0-refundReceiveDay);
        List<Tuple> queryOrderResult = dao.countOrderInfoByFinishTime(null, beginReceiveTime, endReceiveTime, false);
        
        List<Tuple> queryRenEnvelopeResult = dao.countRedEnvelopeByFinishTime(null, beginReceiveTime,endReceiveTime, false);
        List<Tuple> queryIntegralResult = dao.countIntegralByFinishTime(null, beginReceiveTime, endReceiveTime, false);
        
        Map<Integer, Map<String, BigDecimal>> result = new HashMap<Integer, Map<String, BigDecimal>>();
        Map<String, BigDecimal> orderInfo = null ;
        // Each row is keyed by its first column and carries order count, pay, points, red packet
        // and platform totals in columns 1 to 5.
        for (Tuple it: queryOrderResult) {
            orderInfo = new HashMap<String, BigDecimal>();
            orderInfo.put("orderCount", new BigDecimal(it.get(1, Long.class)));
            orderInfo.put("payAmountCount", it.get(2, BigDecimal.class));
            orderInfo.put("integralAmountCount", it.get(3, BigDecimal.class));
            orderInfo.put("redPacketAmountCount", it.get(4, BigDecimal.class));
            orderInfo.put("platformAmountCount", it.get(5, BigDecimal.class));
            
            result.put(it.get(0, Integer.class), orderInfo);
        }
        
        // These rows only add to maps created above, so a key missing from the order query gives a
        // null map here.
        for (Tuple it: queryRenEnvelopeResult) {
            orderInfo = result.get(it.get(0, Integer.class));
            orderInfo.put("redEnvelopeDiscountNum", BigDecimal.valueOf(it.get(1, Long.class)));
        }
        
        for (Tuple it: queryIntegralResult) {
            orderInfo = result.get(it.get(0, Integer.class));
            orderInfo.put("integralDiscountNum", BigDecimal.valueOf(it.get(1, Long.class)));
        }
        
        Date lateReveiceTime = dao.getLatelySysReceiveTime(null, beginReceiveTime, endReceiveTime, false);
        Date lateSysReveiceTime = dao.getLatelyReceiveTime(null, beginReceiveTime, endReceiveTime, false);
        
        // The returned cutoff moves forward to the latest receive or system receive time in the
        // window when that is later than the computed end.
        if( lateReveiceTime != null  &&  lateReveiceTime.compareTo(endReceiveTime) > 0 ) {
            endReceiveTime = lateReveiceTime;
        }
        
        if( lateSysReveiceTime != null  &&  lateSysReveiceTime.compareTo(endReceiveTime) > 0 ) {
            endReceiveTime = lateSysReveiceTime;
        }
        
        // Key -1 holds the cutoff as epoch milliseconds plus the day setting, next to the per-key
        // entries.
        result.put(-1, ImmutableMap.of("lastOrderRefundTime", BigDecimal.valueOf(endReceiveTime.getTime()),
        		"refundReceiveDay", new BigDecimal(refundReceiveDay)));
        
        return result;
        
    }

    @Override
    public List<String> getOrderCodesByOrderCode(String orderCode,Integer storeId) throws GlobalException{
        List<String> result =  dao.getOrderCodesLikeOrderCode(orderCode,storeId, false);
        return result;
    }

    @Override
    public Page<Order> pageByParams(Integer cycleId, Short status, String orderCode, String outTradeNum,
    		Integer storeId,Pageable pageable) throws GlobalException {
		// The order window runs from the newest info's lastOrderRefundTime, passed as null when
		// there is none, to this cycle's lastOrderRefundTime.
		StoreSettlementCycle settlementCycle = storeSettlementCycleService.findById(cycleId);
		StoreSettlementCycle newestInfo = storeSettlementCycleService.getNewestInfo(cycleId);
    	return dao.getOrderInfoByFinishTime(status, orderCode, outTradeNum,storeId,newestInfo==null?null:newestInfo.getLastOrderRefundTime(),settlementCycle.getLastOrderRefundTime(), false,pageable);
    }

    @Override
    public Workbook export(Integer cycleId, Short status, String orderCode, String outTradeNum,
    		Integer storeId) throws GlobalException {
		StoreSettlementCycle settlementCycle = storeSettlementCycleService.findById(cycleId);
		StoreSettlementCycle newestInfo = storeSettlementCycleService.getNewestInfo(cycleId);


    	List<Order> queryResult = dao.getOrderInfoByFinishTime(status, orderCode, outTradeNum, storeId,newestInfo==null?null:newestInfo.getLastOrderRefundTime(),settlementCycle.getLastOrderRefundTime(), false);
    	// The settlement for this store and cycle supplies business number, store name, status and
    	// category for every exported row.
    	StoreSettlement settlement = storeSettlementService.findByCycle(storeId, cycleId);
    	String businessNumber = settlement.getBusinessNumber();
		Store store = settlement.getStore();
		String storeName = store.getStoreName();
		Short settlementStatus = settlement.getStatus();
		String cateName = store.getProductCategory().getCateName();
    	int dataSize = queryResult.size();
		List<OrderBackExcelVO> excelDatas = new ArrayList<OrderBackExcelVO>(dataSize);
		OrderBackExcelVO vo = null;
		for (Order it : queryResult) {
			vo = new OrderBackExcelVO( it.getOrderCode() ,it.getOutTradeNum() ,it.getMergeOrderCode() ,it.getPayMode() , it.getOrderTime() ,it.getFinishTime() ,it.getProductCount() ,it.getOrderTotalAmount() ,it.getOrderPayAmount() ,it.getRedPacketDiscount() ,it.getUseRedPacket() ,it.getIntegralDiscount() ,it.getUseIntegral() ,it.getPlatformDiscount(),businessNumber , storeName,settlementStatus,cateName);
			excelDatas.add(vo);
		}
		Workbook workbook = null;
		// Lists of capacity rows or more are written in chunks of capacity rows through
		// exportBigExcel. For example, 300000 rows give three chunks: 0 to 131072, 131072 to
		// 262144 and 262144 to 300000.
		final int capacity = 131072;//POI超出最大数 拆分sheet 处理
		final String title = "订单结算数据";
		final String sheetName = "订单信息";
		// An empty result still yields a workbook with an empty sheet built from the VO class.
		if(excelDatas.isEmpty()) { // 当数据集合为空时，对其进行一个初始化
			workbook = ExcelExportUtil.exportExcel(new ExportParams(title,sheetName), OrderBackExcelVO.class, new ArrayList<OrderBackExcelVO>());
			/* 当数据小于 capacity 时，直接执行    ||  当数据大于 capacity 时，使用批量插入*/
		} else if(excelDatas.size() >= capacity) {
            int count = dataSize % capacity == 0 ? dataSize / capacity : dataSize / capacity + 1;
            int fromIndex = 0;
            int toIndex = 0;
            for (int i = 1; i <= count; i++) {
            	fromIndex = capacity * (i-1) ;
            	toIndex = capacity * i;
            	// The last chunk is clipped to dataSize.
            	if(toIndex > dataSize) {
            		toIndex = dataSize;
            	}
				logger.info("dataSize -->{} ; capacity -->{} ; count -->{}; fromIndex -->{} ; toIndex --> {} \n", excelDatas.size(),capacity,count,fromIndex,toIndex);
				workbook = ExcelExportUtil.exportBigExcel(new ExportParams(title,sheetName), OrderBackExcelVO.class, excelDatas.subList(fromIndex, toIndex));
			}
		}else {
			workbook = ExcelExportUtil.exportExcel(new ExportParams(title,sheetName), OrderBackExcelVO.class, excelDatas);
		}
		// closeExportBigExcel is called on every path; the workbook returned is the one produced
		// last.
		ExcelExportUtil.closeExportBigExcel();
        return workbook;
    }

	@Override
	public Order findByOrderCode(String orderCode) throws GlobalException {
		return dao.findByOrderCodeAndHasDeletedAndUserDel(orderCode,false, Order.ORDER_USER_STATU_NORMAL);
	}

	@Override
	public Integer getOrderNum(Date beginDate, Date endDate) throws GlobalException {
		return dao.getOrderNum(beginDate,endDate);
	}

	@Override
	public Map<String, Object> DealMember(Date beginDate, Date endDate) throws GlobalException {
		List<Integer> list = new ArrayList<Integer>();
		// list holds member ids from the window, and used holds those from
		// getUsedMemberId(beginDate). After merging, ids occurring more than once count as
		// returning members. For example, [1,2,3] and [2,5] give returning [2] and 3 - 1 = 2 new
		// members.
		list = dao.getYesterdayMemberId(beginDate, endDate);
		List<Integer> used = new ArrayList<Integer>();
		used = dao.getUsedMemberId(beginDate);
		//having sum(id)>1
		used.addAll(list) ;
		List<Integer> usedMemberId = new ArrayList<Integer>();
		Map<Integer, Integer> map =
		    used.stream().
		    collect(Collectors.toMap(e -> e, e -> 1, Integer::sum));
		usedMemberId=map.entrySet().stream().
		    filter(entry -> entry.getValue() > 1).
		    map(entry -> entry.getKey()).
		    collect(Collectors.toList());
	 
		Integer newMemberNum = list.size()-usedMemberId.size();
		
		List<Order> order = new ArrayList<Order>();
		order = dao.getOrders(beginDate, endDate);
		BigDecimal usedSum = new BigDecimal("0.00");
		// Returning members' spend is the sum of orderPayAmount over their orders in the window.
		for (Integer memberId : usedMemberId) {
			BigDecimal ages= order.stream().
			filter(x -> x.getMemberId().equals(memberId)).
			map(Order::getOrderPayAmount).
            reduce(BigDecimal.ZERO, BigDecimal::add);
			usedSum = usedSum.add(ages);
		}
		
		// A null turnover counts as zero, and new-member spend is turnover minus returning spend.
		BigDecimal YesterdaySum  = dao.getTurnover(beginDate, endDate);
		if (YesterdaySum==null) {
			YesterdaySum = new BigDecimal("0.00");
		}
		BigDecimal newSum =YesterdaySum.subtract(usedSum);
		BigDecimal newDealAverage = new BigDecimal("0.00");
		if (newMemberNum!=0) {
			// Averages use scale 2 with rounding mode 5, BigDecimal.ROUND_HALF_DOWN, and are only
			// computed for non-zero counts; for example, 10 over 3 gives 3.33.
			newDealAverage = newSum.divide(new BigDecimal(newMemberNum), 2, 5);
		}
		BigDecimal usedDeaPverage= new BigDecimal("0.00");
		if (usedMemberId.size()!=0) {
			usedDeaPverage = usedSum.divide(new BigDecimal(usedMemberId.size()), 2, 5);
		}
		BigDecimal dealMemberAverage = new BigDecimal("0.00");
		if (list.size()!=0) {
			dealMemberAverage = YesterdaySum.divide(new BigDecimal(list.size()), 2, 5);
		}
		Map<String, Object> map2 = new HashMap<String, Object>();
		// Negative results are reported as Integer 0, so a map value may be an Integer or a
		// BigDecimal.
		map2.put("dealMemberPaymentAmount", YesterdaySum.compareTo(BigDecimal.ZERO) < 0?0 : YesterdaySum);
		map2.put("dealMemberAverage", dealMemberAverage.compareTo(BigDecimal.ZERO) < 0?0 : dealMemberAverage);
		map2.put("newDealMember", newMemberNum < 0?0 : newMemberNum);
		map2.put("newDealAverage", newDealAverage.compareTo(BigDecimal.ZERO) < 0?0 : newDealAverage);
		map2.put("newDealPaymentAmount", newSum.compareTo(BigDecimal.ZERO) < 0?0 : newSum);
		map2.put("usedDealMember", usedMemberId.size()< 0?0 : usedMemberId.size());
		map2.put("usedDeaPverage", usedDeaPverage.compareTo(BigDecimal.ZERO) < 0?0 : usedDeaPverage);
		map2.put("usedDealPaymentAmount", usedSum.compareTo(BigDecimal.ZERO) < 0?0 : usedSum);
		return  map2;
	}

	@Override
	public Integer statisticsFlux(Date startTime, Date endTime, Boolean isPay, Boolean isMember)
			throws GlobalException {
		return dao.statisticsFlux(startTime,endTime,isPay,isMember);
	}

	@Override
	public List<StatisticsStoreFluxDto> statisticsStoreFlux(Date startTime, Date endTime, Boolean isPay,
			Boolean isMember) throws GlobalException {
		return dao.statisticsStoreFlux(startTime,endTime,isPay,isMember);
	}

	@Override
	public Integer countMoney(Integer storeId, Integer min, Integer max, Date startTime, Date endTime) throws GlobalException {
		return dao.countMoney(storeId,min,max,startTime,endTime);
	}

    /**
     * Standalone entry point that prints MyDateUtils.getSpecficDateStart for seven days before
     * now.
     */
    public static void main(String[] args) {
        System.out.println(MyDateUtils.getSpecficDateStart(new Date(),-7));
    }
}
