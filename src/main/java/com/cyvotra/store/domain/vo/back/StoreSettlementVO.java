/*
 * Holds one store settlement record as a flat row that easypoi maps to and from a spreadsheet.
 * Each field's @Excel annotation gives the column header, width and position through orderNum;
 * date columns add a format pattern, and the status and error-flag columns add replace pairs that
 * swap stored codes for display text. Callers fill a row either through the five-argument
 * constructor plus setters or through the no-argument constructor, and read it back through the
 * getters.
 */
package com.cyvotra.store.domain.vo.back;

import cn.afterturn.easypoi.excel.annotation.Excel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class StoreSettlementVO  implements Serializable {
	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized instances
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Headers are Chinese display text and isImportField marks each column as part of the import
	 * template; this id column sets no orderNum, so its position falls to the library default
	 * while the other columns run from 1 to 27.
	 */
	@Excel(name="商家结算id",isImportField="true",width=11)
	private Integer id;
	@Excel(name="结算批次号",isImportField="true",width=25,orderNum="1")
	private String businessNumber;
	/**
	 * Begin and end times bound the settlement; the pattern yyyy-MM-dd HH:mm:ss uses a 24-hour
	 * clock and governs both how the Date is written to the cell and how cell text is parsed back.
	 */
	@Excel(name="结算开始时间",isImportField="true",width=25,orderNum="2" ,format="yyyy-MM-dd HH:mm:ss")
	private Date begintime;	
	@Excel(name="结算结束时间",isImportField="true",width=25,orderNum="3",format="yyyy-MM-dd HH:mm:ss")
	private Date endtime;
	@Excel(name="店铺名称",isImportField="true",width=25,orderNum="4")
	private String storeName;
	@Excel(name="主营类目",isImportField="true",width=25,orderNum="5")
	private String cateName;
	/**
	 * Money columns are BigDecimal so amounts such as 0.10 keep exact decimal values instead of
	 * binary floating-point rounding, while count columns such as orders use Integer.
	 */
	@Excel(name="结算金额",isImportField="true",width=25,orderNum="6")
	private BigDecimal amount;
	@Excel(name="生成时间",isImportField="true",width=25,orderNum="7" ,format="yyyy-MM-dd HH:mm:ss")
	private Date createTime;
	/**
	 * Each replace entry is display text, an underscore, then the stored value: on export a status
	 * of 2 is written as 待平台审核 (awaiting platform review), and on import that text becomes 2
	 * again; codes 1 and 3 mean awaiting merchant confirmation and settled, and no other code has
	 * a label.
	 */
	@Excel(name="当前状态",isImportField="true",width=14,orderNum="8",replace={"待商家确认_1","待平台审核_2","已结算_3"})
	private Short status;
	/**
	 * Same replace scheme for a Boolean: true shows as 是 (yes) and false as 否 (no).
	 */
	@Excel(name="是否异常",isImportField="true",width=14,orderNum="9",replace={"是_true","否_false"})
	private Boolean hasError;
	/**
	 * Effective order count, followed by refund order count; both are nullable wrappers, so an
	 * unset value stays null rather than zero.
	 */
	@Excel(name="有效订单数",isImportField="true",width=20,orderNum="10")
	private Integer orders;
	@Excel(name="退款单数",isImportField="true",width=20,orderNum="11")
	private Integer refundOrders;
	@Excel(name="积分返还数量",isImportField="true",width=20,orderNum="12")
	private Integer refundScoreNum;
	@Excel(name="退款金额",isImportField="true",width=25,orderNum="13")
	private BigDecimal refundAmount;
	@Excel(name="成交金额",isImportField="true",width=25,orderNum="14")
	private BigDecimal turnoverAmount;
	@Excel(name="积分抵扣数量",isImportField="true",width=20,orderNum="15")
	private Integer integralDeductionNum;
	@Excel(name="红包抵扣金额",isImportField="true",width=25,orderNum="16")
	private BigDecimal redenvelopeOffset;	
	@Excel(name="红包抵扣数量",isImportField="true",width=20,orderNum="17")
	private Integer redenvelopeOffsetNum;
	@Excel(name="红包返还数量",isImportField="true",width=20,orderNum="18")
	private Integer refundRedenvelopeNum;		
	/**
	 * The four error-adjustment columns (points, amount, red envelope, platform coupon) are
	 * separate corrections, placed apart at orderNum 19, 23, 26 and 27.
	 */
	@Excel(name="异常积分调整",isImportField="true",width=25,orderNum="19")
	private BigDecimal errorAdjustmentScore;	
	@Excel(name="积分返还金额",isImportField="true",width=25,orderNum="20")
	private BigDecimal refundScoreAmount;	
	@Excel(name="平台优惠券抵扣金额",isImportField="true",width=25,orderNum="21")
	private BigDecimal platformCouponOffset;
	@Excel(name="平台优惠券返还金额",isImportField="true",width=25,orderNum="22")
	private BigDecimal platformRefundCoupon;
	@Excel(name="异常调整金额",isImportField="true",width=25,orderNum="23")
	private BigDecimal errorAdjustmentAmount;
	@Excel(name="红包返还金额",isImportField="true",width=25,orderNum="24")
	private BigDecimal refundRedenvelopeAmount;
	@Excel(name="积分抵扣金额",isImportField="true",width=25,orderNum="25")
	private BigDecimal integralDeductionAmount;
	@Excel(name="异常红包调整",isImportField="true",width=25,orderNum="26")
	private BigDecimal errorAdjustmentRedenvelope;
	@Excel(name="平台优惠调整",isImportField="true",width=25,orderNum="27")
	private BigDecimal errorAdjustmentPlatformCoupon;
	
	
	/**
	 * Sets only the period bounds, error flag, store name and main category name, leaving every
	 * amount, count, status and id null; endtime comes before begintime in the parameter list, the
	 * reverse of the field order, so swapped arguments still compile.
	 */
	public StoreSettlementVO(Date endtime, Date begintime, Boolean hasError,String storeName,String cateName) {
		super();
		this.endtime=endtime;
		this.begintime = begintime;
		this.hasError = hasError;
		this.storeName = storeName;
		this.cateName=cateName;
	}
	/**
	 * Leaves every field null; reflective mappers such as the spreadsheet importer need a public
	 * no-argument constructor to create rows before filling them through setters.
	 */
	public StoreSettlementVO() {
		super();
	}
	/**
	 * Status is a Short holding the codes 1 to 3 named in the replace list above.
	 */
	public Short getStatus() {
		return status;
	}
	public void setStatus(Short status) {
		this.status = status;
	}
	public Date getEndtime() {
		return endtime;
	}
	public void setEndtime(Date endtime) {
		this.endtime = endtime;
	}
	public Date getBegintime() {
		return begintime;
	}
	public void setBegintime(Date begintime) {
		this.begintime = begintime;
	}
	public Integer getOrders() {
		return orders;
	}
	public void setOrders(Integer orders) {
		this.orders = orders;
	}
	public Boolean getHasError() {
		return hasError;
	}
	public void setHasError(Boolean hasError) {
		this.hasError = hasError;
	}
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public BigDecimal getAmount() {
		return amount;
	}
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	public Integer getRefundOrders() {
		return refundOrders;
	}
	public void setRefundOrders(Integer refundOrders) {
		this.refundOrders = refundOrders;
	}
	public String getBusinessNumber() {
		return businessNumber;
	}
	public void setBusinessNumber(String businessNumber) {
		this.businessNumber = businessNumber;
	}
	public Integer getRefundScoreNum() {
		return refundScoreNum;
	}
	public void setRefundScoreNum(Integer refundScoreNum) {
		this.refundScoreNum = refundScoreNum;
	}
	public BigDecimal getRefundAmount() {
		return refundAmount;
	}
	public void setRefundAmount(BigDecimal refundAmount) {
		this.refundAmount = refundAmount;
	}
	public BigDecimal getTurnoverAmount() {
		return turnoverAmount;
	}
	public void setTurnoverAmount(BigDecimal turnoverAmount) {
		this.turnoverAmount = turnoverAmount;
	}
	public Integer getIntegralDeductionNum() {
		return integralDeductionNum;
	}
	public void setIntegralDeductionNum(Integer integralDeductionNum) {
		this.integralDeductionNum = integralDeductionNum;
	}
	public BigDecimal getRedenvelopeOffset() {
		return redenvelopeOffset;
	}
	public void setRedenvelopeOffset(BigDecimal redenvelopeOffset) {
		this.redenvelopeOffset = redenvelopeOffset;
	}
	public Integer getRedenvelopeOffsetNum() {
		return redenvelopeOffsetNum;
	}
	public void setRedenvelopeOffsetNum(Integer redenvelopeOffsetNum) {
		this.redenvelopeOffsetNum = redenvelopeOffsetNum;
	}
	public Integer getRefundRedenvelopeNum() {
		return refundRedenvelopeNum;
	}
	public void setRefundRedenvelopeNum(Integer refundRedenvelopeNum) {
		this.refundRedenvelopeNum = refundRedenvelopeNum;
	}
	public BigDecimal getErrorAdjustmentScore() {
		return errorAdjustmentScore;
	}
	public void setErrorAdjustmentScore(BigDecimal errorAdjustmentScore) {
		this.errorAdjustmentScore = errorAdjustmentScore;
	}
	public BigDecimal getRefundScoreAmount() {
		return refundScoreAmount;
	}
	public void setRefundScoreAmount(BigDecimal refundScoreAmount) {
		this.refundScoreAmount = refundScoreAmount;
	}
	public BigDecimal getPlatformCouponOffset() {
		return platformCouponOffset;
	}
	public void setPlatformCouponOffset(BigDecimal platformCouponOffset) {
		this.platformCouponOffset = platformCouponOffset;
	}
	public BigDecimal getPlatformRefundCoupon() {
		return platformRefundCoupon;
	}
	public void setPlatformRefundCoupon(BigDecimal platformRefundCoupon) {
		this.platformRefundCoupon = platformRefundCoupon;
	}
	public BigDecimal getErrorAdjustmentAmount() {
		return errorAdjustmentAmount;
	}
	public void setErrorAdjustmentAmount(BigDecimal errorAdjustmentAmount) {
		this.errorAdjustmentAmount = errorAdjustmentAmount;
	}
	public BigDecimal getRefundRedenvelopeAmount() {
		return refundRedenvelopeAmount;
	}
	public void setRefundRedenvelopeAmount(BigDecimal refundRedenvelopeAmount) {
		this.refundRedenvelopeAmount = refundRedenvelopeAmount;
	}
	public BigDecimal getIntegralDeductionAmount() {
		return integralDeductionAmount;
	}
	public void setIntegralDeductionAmount(BigDecimal integralDeductionAmount) {
		this.integralDeductionAmount = integralDeductionAmount;
	}
	public BigDecimal getErrorAdjustmentRedenvelope() {
		return errorAdjustmentRedenvelope;
	}
	public void setErrorAdjustmentRedenvelope(BigDecimal errorAdjustmentRedenvelope) {
		this.errorAdjustmentRedenvelope = errorAdjustmentRedenvelope;
	}
	public BigDecimal getErrorAdjustmentPlatformCoupon() {
		return errorAdjustmentPlatformCoupon;
	}
	public void setErrorAdjustmentPlatformCoupon(BigDecimal errorAdjustmentPlatformCoupon) {
		this.errorAdjustmentPlatformCoupon = errorAdjustmentPlatformCoupon;
	}
	/**
	 * These getters and setters are plain field access with no validation, so callers keep status
	 * within the mapped codes themselves.
	 */
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getCateName() {
		return cateName;
	}
	public void setCateName(String cateName) {
		this.cateName = cateName;
	}
	/**
	 * createTime is the row's generation time, shown in column 7 with the same date pattern as the
	 * period bounds.
	 */
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	
}
