/*
 * Maps one after-sales request against an order line to the jc_order_refund table through JPA, and
 * marks the columns easypoi writes when exporting such requests to a spreadsheet. Status,
 * refund-type and third-party-refund codes are Short constants that callers compare against the
 * stored fields. Each foreign key appears twice: a lazy @ManyToOne association that owns and
 * writes the join column, and a read-only Integer copy filled when the row is loaded. Pictures and
 * details hang off the refund as inverse one-to-many lists, and getPicDataIds flattens the picture
 * list into ids.
 */
package com.cyvotra.order.domain;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelEntity;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseMember;
import com.cyvotra.member.domain.Member;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductSku;
import com.cyvotra.store.domain.Store;
import com.cyvotra.system.domain.LogisticsCompany;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

@Entity
@Table(name = "jc_order_refund")
@NamedQuery(name = "OrderRefund.findAll", query = "SELECT o FROM OrderRefund o")
public class OrderRefund extends AbstractDomain<Integer> implements Serializable,IBaseMember{
	/**
	 * The constants below are boxed Short objects, so compare them with equals rather than ==.
	 * RefundStatus_NotApply and RefundStatus_ToBeSellerDeal are both 0, so a stored status of 0
	 * matches either one, and no RefundStatus_ constant has the value 3.
	 */
	private static final long serialVersionUID = 1L;

	/*
	 * 待卖家确认
	 */
	public static final Short RefundStatus_ToBeSellerDeal = 0;

	/*
	 * 待退款
	 */
	public static final Short RefundStatus_ToBeRefunding = 1;

	/*
	 * 卖家拒绝
	 */
	public static final Short RefundStatus_SellerReject = 2;

	/*
	 * 待买家发货
	 */
	public static final Short RefundStatus_ToBeBuyerShip = 4;

	/*
	 * 待卖家收货
	 */
	public static final Short RefundStatus_ToSellerReceive = 5;

	/*
	 * 待买家收货
	 */
	public static final Short RefundStatus_ToBuyerReceive = 6;

	/*
	 * 待卖家发货
	 */
	public static final Short RefundStatus_ToSellerShip = 7;

	/*
	 * 退款完成
	 */
	public static final Short RefundStatus_Finish = 8;
	
	/**
	 * 买家取消
	 */
	public static final Short RefundStatus_BuyerCancel = 9;
	
	/**
	 * 退款状态——未申请
	 */
	public static final Short RefundStatus_NotApply = 0;

	/*
	 * 仅退款
	 */
	public static final Short RefundType_Only_Rufund = 1;

	/*
	 * 退款退货
	 */
	public static final Short RefundType_Rufund_Return = 2;
	/**
	 * 换货
	 */
	public static final Short RefundType_Rufund_Exchange = 3;
	/**
	 * 未收到货
	 */
	public static final Short Apply_RefundType_Not_Receive = 1;
	/**
	 * 已收到货
	 */
	public static final Short Apply_RefundType_After_Receive = 2;
	/**
	 * These reuse 1 and 2, the same numbers as the Apply_RefundType_ pair above, so a stored 1 or
	 * 2 only means something together with the field it was read from.
	 */
	public static final Short Product_Status_Not_Receive = 1;
	public static final Short Product_Status_Receive = 2;
	/**
	 * RefundState_ codes form their own scale, running 0 to 7, separate from RefundStatus_ even
	 * where numbers coincide: RefundState_Partial_Refund and RefundStatus_ToBeRefunding are both
	 * 1.
	 */
	public static final Short RefundState_Normal = 0;
	public static final Short RefundState_Partial_Refund = 1;
	public static final Short RefundState_All_Refund = 2;
	public static final Short RefundState_Partial_Exchange = 3;
	public static final Short RefundState_All_Exchange = 4;
	public static final Short RefundState_Partial_Return = 5;
	public static final Short RefundState_All_Return = 6;
	public static final Short RefundState_Multiple = 7;
	public static final Short Apply_Invent_Type_SellerReject = 2;
	/**
	 * The third-party codes run 1 for in progress, 2 for success and 3 for failure; note that the
	 * thirdRefundStatus field is persisted to the refund_status column, not to the status column.
	 */
	public static final Short THIRD_REFUND_STATUS_FAIL = 3;
	public static final Short THIRD_REFUND_STATUS_SUCCESS = 2;
	public static final Short THIRD_REFUND_STATUS_PROCESS = 1;
	/**
	 * Null on a new instance until the table generator on getId assigns a value at persist.
	 */
	private Integer id;
	/**
	 * easypoi places exported columns by orderNum; this class uses ordinals 0 and 4 to 11. The
	 * export pattern keeps the time of day, so five past two in the afternoon prints as 14:05:00.
	 */
	@Excel(name = "\u7533\u8bf7\u65f6\u95f4", exportFormat = "yyyy-MM-dd HH:mm:ss", isImportField = "true", width = 20.0, orderNum = "11")
	private Date applyTime;
	private Date checkTime;
	private String checkReason;
	private String sellerAddress;// 卖家地址
	private String sellerName;// 卖家姓名
	private String sellerTel;// 卖家电话
	private String customerTxt;// 买家的退货信息
	private String sellerExpressNum;// 卖家快递单号
	private String customerExpressNum;// 买家快递单号
	private Date finishTime;
	/**
	 * Ordinal 0 makes the service number the first exported column; the mapped column is not-null
	 * with length 50, so it must be set before insert.
	 */
	@Excel(name = "\u670d\u52a1\u5355\u53f7", isImportField = "true", width = 26.0, orderNum = "0")
	private String orderRefundNum;
	/**
	 * Each replace entry pairs a label with the raw value after the underscore; export turns true
	 * or false into the matching label, and import maps the label back.
	 */
	@Excel(name = "\u662f\u5426\u5e73\u53f0\u4ecb\u5165", replace = {"\u662f_true", "\u5426_false"}, isImportField = "true", width = 15.0, orderNum = "10")
	private Boolean platformIntervent;
	private String postalCode;
	/**
	 * Mapped to a not-null column, so a count must be supplied before insert.
	 */
	@Excel(name = "\u6570\u91cf", isImportField = "true", width = 10.0, orderNum = "4")
	private Integer productRefundCount;
	@Excel(name = "\u91d1\u989d", isImportField = "true", width = 16.0, orderNum = "5")
	private BigDecimal refundAmount;
	private String refundReason;
	/**
	 * The replace suffixes 1, 2 and 3 are the same values as the three RefundType_ constants.
	 */
	@Excel(name = "\u552e\u540e\u670d\u52a1\u7c7b\u578b", replace = {"\u4ec5\u9000\u6b3e_1",
			"\u9000\u6b3e\u9000\u8d27_2", "\u6362\u8d27_3"}, isImportField = "true", width = 15.0, orderNum = "8")
	private Short refundType;
	private Short productStatus;
	/** 卖家留言 */
	private String sellerTxt;
	/**
	 * The replace suffixes cover 0 to 2 and 4 to 9, the same values the RefundStatus_ constants
	 * use.
	 */
	@Excel(name = "\u5904\u7406\u72b6\u6001", replace = {"\u5f85\u5356\u5bb6\u786e\u8ba4_0", "\u9000\u6b3e\u4e2d_1",
			"\u5356\u5bb6\u62d2\u7edd_2", "\u5f85\u4e70\u5bb6\u53d1\u8d27_4", "\u5f85\u5356\u5bb6\u6536\u8d27_5",
			"\u5f85\u4e70\u5bb6\u6536\u8d27_6", "\u5f85\u5356\u5bb6\u53d1\u8d27_7", "\u5df2\u5b8c\u6210_8",
			"\u4e70\u5bb6\u5df2\u53d6\u6d88_9"}, isImportField = "true", width = 10.0, orderNum = "9")
	private Short status;
	/**
	 * Kept in its own apply_refund_type column, so later changes to refundType leave this value as
	 * it was at application time.
	 */
	private Short applyRefundType;// 申请退款时的退款类型
	/**
	 * 第三方退款状态
	 */
	private Short thirdRefundStatus;
	/**
	 * 退款失败原因
	 */
	private String thirdRefundFailReason;
	/**
	 * 退款积分金额
	 */
	private BigDecimal refundIntegralAmount;
	/**
	 * 退款红包金额
	 */
	private BigDecimal refundRedPacketAmount;
	/**
	 * 退款平台优惠金额
	 */
	private BigDecimal refundPlatformDiscount;
	/**
	 * 退款积分
	 */
	@Excel(name = "\u79ef\u5206", isImportField = "true", width = 10.0, orderNum = "6")
	private Integer refundIntegral;
	/**
	 * 退款红包
	 */
	@Excel(name = "\u7ea2\u5305", isImportField = "true", width = 10.0, orderNum = "7")
	private BigDecimal refundRedPacket;
	/**
	 * 售后买家地址（收件地址）
	 */
	private String customerAddress;
	/**
	 * 售后买家姓名（收件人名称）
	 */
	private String customerName;
	/**
	 * 售后买家电话（收件电话）
	 */
	private String customerTel;
	
	/**
	 * These Integer ids mirror join columns that the associations below own; the provider fills
	 * them on load but ignores them on insert and update. For example, setOrderId(5) followed by a
	 * merge leaves order_id unchanged, while setOrder with an Order whose id is 5 writes 5.
	 */
	private Integer orderId;
	private Integer orderItemId;
	private Integer productId;
	private Integer productSkuId;
	private Integer memberId;
	private Integer storeId;
	private Integer customerExpressCompanyId;// 买家回寄物流公司id
	private Integer sellerExpressCompanyId;// 卖家回寄物流公司id
	/**
	 * Stored in this row's own order_status column, independent of the Order entity, so it only
	 * changes when setOrderStatus is called.
	 */
	private Short orderStatus;// 订单状态
	private Integer lastInterventId; 
	@ExcelEntity
	private Order order;
	private OrderItem orderItem;
	private ProductSku productSku;
	@ExcelEntity
	private Product product;
	private LogisticsCompany sellerExpressCompany;// 卖家回寄物流公司
	private LogisticsCompany customerExpressCompany;// 买家回寄物流公司
	private Member member;
	@ExcelEntity
	private Store store;
	private OrderRefundIntervent lastIntervent;
	/**
	 * Both lists are the inverse side of their relationships, so the link is stored by the child's
	 * orderRefund property, not by adding to these lists.
	 */
	private List<OrderRefundPic> pics;
	private List<OrderRefundDetail> details;
	
	/**
	 * 图片数据ids
	 */
	@Transient
	@JSONField(serialize=false)
	public List<Integer> getPicDataIds() {
		// Builds a fresh list on each call, keeping the order of the pics list: pictures with
		// picIds 5 and 9 give [5, 9], and an empty list gives an empty result. @Transient keeps
		// the method out of the mapping, and @JSONField(serialize=false) keeps it out of fastjson
		// output. getPics() must not be null, and on a loaded entity iterating it initializes the
		// lazy collection, which needs an open persistence context.
		List<Integer> ids = new ArrayList<Integer>();
		for (OrderRefundPic pic : getPics()) {
			ids.add(pic.getPicId());
		}
		return ids;
	}
	/**
	 * Ids come from the generator table row keyed jc_order_refund; the provider reserves 10 values
	 * per trip to that table, so ids increase but can skip numbers when a reserved block is not
	 * fully used, for example after a restart.
	 */
	@Override
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "jc_order_refund", pkColumnValue = "jc_order_refund", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_order_refund")
	public Integer getId() {
		return this.id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * TIMESTAMP keeps both date and time, and the not-null column means the application time must
	 * be set before insert.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "apply_time", nullable = false)
	public Date getApplyTime() {
		return this.applyTime;
	}

	public void setApplyTime(Date applyTime) {
		this.applyTime = applyTime;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "check_time")
	public Date getCheckTime() {
		return this.checkTime;
	}

	public void setCheckTime(Date checkTime) {
		this.checkTime = checkTime;
	}

	/**
	 * The length of 150 only sizes the column in generated schema; Java does not enforce it.
	 */
	@Column(name = "check_reason", length = 150)
	public String getCheckReason() {
		return this.checkReason;
	}

	public void setCheckReason(String checkReason) {
		this.checkReason = checkReason;
	}

	@Column(name = "seller_address", length = 150)
	public String getSellerAddress() {
		return this.sellerAddress;
	}

	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}

	@Column(name = "seller_name", length = 50)
	public String getSellerName() {
		return this.sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	@Column(name = "seller_tel", length = 50)
	public String getSellerTel() {
		return this.sellerTel;
	}

	public void setSellerTel(String sellerTel) {
		this.sellerTel = sellerTel;
	}

	@Column(name = "customer_txt", length = 150)
	public String getCustomerTxt() {
		return this.customerTxt;
	}

	@Column(name = "seller_express_num", length = 50)
	public String getSellerExpressNum() {
		return this.sellerExpressNum;
	}

	@Column(name = "customer_express_num", length = 50)
	public String getCustomerExpressNum() {
		return this.customerExpressNum;
	}

	/**
	 * Read-only copy of the join column, filled on load. Writes go through customerExpressCompany.
	 * The column stays empty until the buyer ships the goods back (a refund is applied without it).
	 */
	@Column(name = "customer_express_company", insertable = false, updatable = false)
	public Integer getCustomerExpressCompanyId() {
		return customerExpressCompanyId;
	}

	/**
	 * Same read-only pattern as the customer company id: the value is written only through the
	 * sellerExpressCompany association, which owns seller_express_company.
	 */
	@Column(name = "seller_express_company", insertable = false, updatable = false)
	public Integer getSellerExpressCompanyId() {
		return sellerExpressCompanyId;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "finish_time")
	public Date getFinishTime() {
		return this.finishTime;
	}

	public void setFinishTime(Date finishTime) {
		this.finishTime = finishTime;
	}

	/**
	 * The not-null rule here is met only through getOrder's join column, so an Order must be set
	 * before insert; setOrderId alone leaves the column empty.
	 */
	@Column(name = "order_id", nullable = false, insertable = false, updatable = false)
	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	@Column(name = "order_refund_num", nullable = false, length = 50)
	public String getOrderRefundNum() {
		return this.orderRefundNum;
	}

	public void setOrderRefundNum(String orderRefundNum) {
		this.orderRefundNum = orderRefundNum;
	}

	/**
	 * The column is not-null, so the Boolean must be set to true or false before insert; null is
	 * not turned into false.
	 */
	@Column(name = "platform_intervent", nullable = false)
	public Boolean getPlatformIntervent() {
		return this.platformIntervent;
	}

	public void setPlatformIntervent(Boolean platformIntervent) {
		this.platformIntervent = platformIntervent;
	}

	@Column(name = "postal_code", length = 20)
	public String getPostalCode() {
		return this.postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	/**
	 * Read-only like the other id copies; productSku, product, store and member each own the
	 * matching join column.
	 */
	@Column(name = "product_sku_id", insertable = false, updatable = false)
	public Integer getProductSkuId() {
		return productSkuId;
	}

	@Column(name = "product_id", nullable = false, insertable = false, updatable = false)
	public Integer getProductId() {
		return productId;
	}

	@Column(name = "store_id", insertable = false, updatable = false)
	public Integer getStoreId() {
		return storeId;
	}

	@Column(name = "member_id", insertable = false, updatable = false)
	public Integer getMemberId() {
		return memberId;
	}

	@Column(name = "product_refund_count", nullable = false)
	public Integer getProductRefundCount() {
		return this.productRefundCount;
	}

	public void setProductRefundCount(Integer productRefundCount) {
		this.productRefundCount = productRefundCount;
	}

	@Column(name = "refund_amount")
	public BigDecimal getRefundAmount() {
		return this.refundAmount;
	}

	public void setRefundAmount(BigDecimal refundAmount) {
		this.refundAmount = refundAmount;
	}

	@Column(name = "refund_reason", length = 150)
	public String getRefundReason() {
		return this.refundReason;
	}

	public void setRefundReason(String refundReason) {
		this.refundReason = refundReason;
	}

	@NotNull
	@Column(name = "refund_type", nullable = false)
	public Short getRefundType() {
		return this.refundType;
	}

	public void setRefundType(Short refundType) {
		this.refundType = refundType;
	}

	@Column(name = "product_status")
	public Short getProductStatus() {
		return this.productStatus;
	}

	public void setProductStatus(Short productStatus) {
		this.productStatus = productStatus;
	}

	@Column(name = "seller_txt", length = 150)
	public String getSellerTxt() {
		return sellerTxt;
	}

	public void setSellerTxt(String sellerTxt) {
		this.sellerTxt = sellerTxt;
	}

	/**
	 * With no name given, the column name defaults to the property name, status; this is the
	 * workflow status, not the refund_status column.
	 */
	@Column(nullable = false)
	public Short getStatus() {
		return this.status;
	}

	@Column(name = "apply_refund_type")
	public Short getApplyRefundType() {
		return applyRefundType;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	public void setApplyRefundType(Short applyRefundType) {
		this.applyRefundType = applyRefundType;
	}

	@Column(name = "order_status")
	public Short getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(Short orderStatus) {
		this.orderStatus = orderStatus;
	}

	@Column(name = "order_item_id", insertable = false, updatable = false)
	public Integer getOrderItemId() {
		return orderItemId;
	}

	/**
	 * Lazy: until loaded this may be an uninitialized proxy, and reading its properties after the
	 * persistence context closes fails in Hibernate.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "order_id")
	public Order getOrder() {
		return this.order;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "order_item_id")
	public OrderItem getOrderItem() {
		return orderItem;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_sku_id")
	public ProductSku getProductSku() {
		return productSku;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_id")
	public Product getProduct() {
		return this.product;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "member_id")
	public Member getMember() {
		return member;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id")
	public Store getStore() {
		return this.store;
	}

	/**
	 * Owns the seller_express_company column; setting this association, not
	 * setSellerExpressCompanyId, is what changes it in the database.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "seller_express_company")
	public LogisticsCompany getSellerExpressCompany() {
		return this.sellerExpressCompany;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "customer_express_company")
	public LogisticsCompany getCustomerExpressCompany() {
		return this.customerExpressCompany;
	}

	/**
	 * Read-only copy of last_intervent_id; the lastIntervent association below writes the column.
	 */
	@Column(name = "last_intervent_id", insertable = false, updatable = false)
	public Integer getLastInterventId() {
		return lastInterventId;
	}
	
	/**
	 * Maps the refund_status column despite the property name; it is separate from getStatus.
	 */
	@Column(name = "refund_status")
	public Short getThirdRefundStatus() {
		return thirdRefundStatus;
	}
	/**
	 * No length is given, so the JPA default of 255 applies to generated schema.
	 */
	@Column(name = "refund_fail_reason")
	public String getThirdRefundFailReason() {
		return thirdRefundFailReason;
	}
	@Column(name = "refund_integral")
	public Integer getRefundIntegral() {
		return refundIntegral;
	}
	@Column(name = "refund_red_packet")
	public BigDecimal getRefundRedPacket() {
		return refundRedPacket;
	}
	/**
	 * These amounts are plain BigDecimal columns with no precision or scale set here, so the
	 * defaults of the provider or database apply.
	 */
	@Column(name = "refund_integral_amount")
	public BigDecimal getRefundIntegralAmount() {
		return refundIntegralAmount;
	}
	@Column(name = "refund_red_packet_amount")
	public BigDecimal getRefundRedPacketAmount() {
		return refundRedPacketAmount;
	}
	@Column(name = "refund_platform_discount")
	public BigDecimal getRefundPlatformDiscount() {
		return refundPlatformDiscount;
	}
	public void setRefundIntegralAmount(BigDecimal refundIntegralAmount) {
		this.refundIntegralAmount = refundIntegralAmount;
	}
	public void setRefundRedPacketAmount(BigDecimal refundRedPacketAmount) {
		this.refundRedPacketAmount = refundRedPacketAmount;
	}
	public void setRefundPlatformDiscount(BigDecimal refundPlatformDiscount) {
		this.refundPlatformDiscount = refundPlatformDiscount;
	}
	/**
	 * Like the other customer contact columns, no length is set, so generated schema uses the JPA
	 * default of 255.
	 */
	@Column(name = "customer_address")
	public String getCustomerAddress() {
		return customerAddress;
	}
	@Column(name = "customer_name")
	public String getCustomerName() {
		return customerName;
	}
	@Column(name = "customer_tel")
	public String getCustomerTel() {
		return customerTel;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public void setCustomerTel(String customerTel) {
		this.customerTel = customerTel;
	}
	public void setRefundIntegral(Integer refundIntegral) {
		this.refundIntegral = refundIntegral;
	}
	public void setRefundRedPacket(BigDecimal refundRedPacket) {
		this.refundRedPacket = refundRedPacket;
	}
	/**
	 * The parameter is named refundStatus, but it sets thirdRefundStatus, the value stored in
	 * refund_status.
	 */
	public void setThirdRefundStatus(Short refundStatus) {
		this.thirdRefundStatus = refundStatus;
	}
	public void setThirdRefundFailReason(String refundFailReason) {
		this.thirdRefundFailReason = refundFailReason;
	}
	/**
	 * Owns last_intervent_id; change the latest intervention through setLastIntervent, since the
	 * Integer copy is ignored on write.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "last_intervent_id")
	public OrderRefundIntervent getLastIntervent() {
		return lastIntervent;
	}

	/**
	 * Only changes the in-memory copy; the column is not written from this value.
	 */
	public void setLastInterventId(Integer lastInterventId) {
		this.lastInterventId = lastInterventId;
	}

	public void setLastIntervent(OrderRefundIntervent lastIntervent) {
		this.lastIntervent = lastIntervent;
	}

	/**
	 * Inverse side mapped by OrderRefundPic.orderRefund; adding a picture here without setting
	 * that property stores no link.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "orderRefund")
	public List<OrderRefundPic> getPics() {
		return pics;
	}
	
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "orderRefund")
	public List<OrderRefundDetail> getDetails() {
		return details;
	}

	/**
	 * Replacing the list does not remove or relink detail rows, because the details own the
	 * foreign key.
	 */
	public void setDetails(List<OrderRefundDetail> details) {
		this.details = details;
	}

	public void setPics(List<OrderRefundPic> pics) {
		this.pics = pics;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public void setOrderItemId(Integer orderItemId) {
		this.orderItemId = orderItemId;
	}

	/**
	 * This is the setter that changes order_id on insert or update.
	 */
	public void setOrder(Order order) {
		this.order = order;
	}

	public void setOrderItem(OrderItem orderItem) {
		this.orderItem = orderItem;
	}

	public void setProductSku(ProductSku productSku) {
		this.productSku = productSku;
	}

	public void setSellerExpressNum(String sellerExpressNum) {
		this.sellerExpressNum = sellerExpressNum;
	}

	public void setCustomerExpressNum(String customerExpressNum) {
		this.customerExpressNum = customerExpressNum;
	}

	/**
	 * In-memory only; setCustomerExpressCompany is what writes customer_express_company.
	 */
	public void setCustomerExpressCompanyId(Integer customerExpressCompanyId) {
		this.customerExpressCompanyId = customerExpressCompanyId;
	}

	public void setSellerExpressCompanyId(Integer sellerExpressCompanyId) {
		this.sellerExpressCompanyId = sellerExpressCompanyId;
	}

	public void setSellerAddress(String sellerAddress) {
		this.sellerAddress = sellerAddress;
	}

	public void setCustomerTxt(String customerTxt) {
		this.customerTxt = customerTxt;
	}

	public void setSellerExpressCompany(LogisticsCompany sellerExpressCompany) {
		this.sellerExpressCompany = sellerExpressCompany;
	}

	public void setCustomerExpressCompany(
			LogisticsCompany customerExpressCompany) {
		this.customerExpressCompany = customerExpressCompany;
	}

	public void setProductSkuId(Integer productSkuId) {
		this.productSkuId = productSkuId;
	}

	/**
	 * Affects only the loaded copy; setMember changes member_id in the database.
	 */
	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	/**
	 * Owns store_id through the join column; setStoreId does not change it.
	 */
	public void setStore(Store store) {
		this.store = store;
	}
}
