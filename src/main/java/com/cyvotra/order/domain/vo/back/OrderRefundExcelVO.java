/*
 * Carries one after-sales service record for EasyPOI spreadsheet export or import, with column
 * headers, widths and positions 0 to 13 set by the @Excel annotations. The refund type is stored
 * as a numeric code and shown as a Chinese label through its replace list. The finish and apply
 * times use the pattern yyyy-MM-dd HH:mm:ss. A row is built either by the full constructor, whose
 * parameters follow column order, or by the no-argument constructor plus setters. The library then
 * reads the values through the getters.
 */
package com.cyvotra.order.domain.vo.back;

import cn.afterturn.easypoi.excel.annotation.Excel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 订单售后模块-对应excel列表
 */

public class OrderRefundExcelVO implements Serializable
{
	/**
	 * This is a fixed version id for Java serialization. It stays the same even when the column
	 * fields change.
	 */
	private static final long serialVersionUID = 1L;

	/** 服务单号 */
    @Excel(name = "服务单号", isImportField = "true", width = 25, orderNum = "0")
    private String orderRefundNum;

    /** 退款金额 */
    @Excel(name = "金额", isImportField = "true", width = 16, orderNum = "1")
    private BigDecimal refundAmount;

    /** 售后完成时间 */
    @Excel(name = "售后完成时间", isImportField = "true", width = 25, orderNum = "2", format = "yyyy-MM-dd HH:mm:ss")
    private Date finishTime;
    
    /**
     * Apply time is column 3, right after the finish time in column 2, so the sheet shows the
     * finish time before the apply time. Swapping the two orderNum values changes that order.
     */
    @Excel(name = "申请时间", isImportField = "true", width = 25, orderNum = "3", format = "yyyy-MM-dd HH:mm:ss")
    private Date applyTime;

    /** 退款商品数量 */
    @Excel(name = "数量", isImportField = "true", width = 10, orderNum = "4")
    private Integer productRefundCount;

    /** 退款类型 1、仅退款 2、退款退货 3.换货*/
    @Excel(name = "售后服务类型", replace={"仅退款_1", "退款退货_2", "换货_3"}, isImportField = "true", width = 10, orderNum = "5")
    private Short refundType;
    
    /** 退回积分抵扣金额 */
   @Excel(name = "退回积分抵扣金额", isImportField = "true", width = 25, orderNum = "6")
   private BigDecimal refundIntegralAmount;

   /** 退回红包抵扣金额 */
   @Excel(name = "退回红包抵扣金额", isImportField = "true", width = 25, orderNum = "7")
    private BigDecimal refundRedPacketAmount;

    /** 退回平台优惠券折扣金额 */
   @Excel(name = "退回平台优惠券折扣金额", isImportField = "true", width = 25, orderNum = "8")
    private BigDecimal refundPlatformDiscount;

    /** 退回抵扣积分 */
   @Excel(name = "积分", isImportField = "true", width = 10, orderNum = "9")
    private Integer refundIntegral;

   /** 退回抵扣红包 */
   @Excel(name = "红包", isImportField = "true", width = 10, orderNum = "10")
   private BigDecimal refundRedPacket;

    /** 订单号 */
   @Excel(name = "订单号", isImportField = "true", width = 25, orderNum = "11")
   private String orderCode;

    /** 合并支付订单号 */
   @Excel(name = "合并支付订单号", isImportField = "true", width = 25, orderNum = "12")
   private String mergeOrderCode;
   
    /** 主营类目名称 */
   @Excel(name = "主营类目名称", isImportField = "true", width = 25, orderNum = "13")
   private String cateName;


	/**
	 * Reflection-based mappers, such as EasyPOI on import, use this constructor to create an empty
	 * row. They then fill it through the setters.
	 */
	public OrderRefundExcelVO() {
	}

	/**
	 * The parameter order matches column order 0 to 13. finishTime comes before applyTime, and
	 * both are Date, so passing them the other way round compiles but puts each time under the
	 * other header. The same risk applies to the run of BigDecimal refund amounts in positions 6
	 * to 8.
	 */
	public OrderRefundExcelVO(String orderRefundNum, BigDecimal refundAmount,
			Date finishTime, Date applyTime, Integer productRefundCount,
			Short refundType, BigDecimal refundIntegralAmount,
			BigDecimal refundRedPacketAmount, BigDecimal refundPlatformDiscount,
			Integer refundIntegral, BigDecimal refundRedPacket,
			String orderCode, String mergeOrderCode, String cateName) {
		this.orderRefundNum = orderRefundNum;
		this.refundAmount = refundAmount;
		this.finishTime = finishTime;
		this.applyTime = applyTime;
		this.productRefundCount = productRefundCount;
		// The replace list shows 1 as 仅退款, 2 as 退款退货 and 3 as 换货. The field holds only the Short
		// code.
		this.refundType = refundType;
		this.refundIntegralAmount = refundIntegralAmount;
		this.refundRedPacketAmount = refundRedPacketAmount;
		this.refundPlatformDiscount = refundPlatformDiscount;
		// This Integer appears under the short header 积分. It is separate from
		// refundIntegralAmount, the BigDecimal in column 6, so take care not to mix the two when
		// mapping.
		this.refundIntegral = refundIntegral;
		this.refundRedPacket = refundRedPacket;
		this.orderCode = orderCode;
		this.mergeOrderCode = mergeOrderCode;
		this.cateName = cateName;
	}

	public String getOrderRefundNum() {
		return orderRefundNum;
	}

	public void setOrderRefundNum(String orderRefundNum) {
		this.orderRefundNum = orderRefundNum;
	}

	/**
	 * The amount column is headed only 金额 and is 16 wide. Most other amount columns are 25 wide.
	 */
	public BigDecimal getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(BigDecimal refundAmount) {
		this.refundAmount = refundAmount;
	}

	public Date getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(Date finishTime) {
		this.finishTime = finishTime;
	}

	public Date getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(Date applyTime) {
		this.applyTime = applyTime;
	}

	public Integer getProductRefundCount() {
		return productRefundCount;
	}

	public void setProductRefundCount(Integer productRefundCount) {
		this.productRefundCount = productRefundCount;
	}

	/**
	 * This returns the raw code 1, 2 or 3, not the label. Comparisons in code must use the
	 * numbers.
	 */
	public Short getRefundType() {
		return refundType;
	}

	public void setRefundType(Short refundType) {
		this.refundType = refundType;
	}

	public BigDecimal getRefundIntegralAmount() {
		return refundIntegralAmount;
	}

	public void setRefundIntegralAmount(BigDecimal refundIntegralAmount) {
		this.refundIntegralAmount = refundIntegralAmount;
	}

	public BigDecimal getRefundRedPacketAmount() {
		return refundRedPacketAmount;
	}

	public void setRefundRedPacketAmount(BigDecimal refundRedPacketAmount) {
		this.refundRedPacketAmount = refundRedPacketAmount;
	}

	public BigDecimal getRefundPlatformDiscount() {
		return refundPlatformDiscount;
	}

	public void setRefundPlatformDiscount(BigDecimal refundPlatformDiscount) {
		this.refundPlatformDiscount = refundPlatformDiscount;
	}

	public Integer getRefundIntegral() {
		return refundIntegral;
	}

	public void setRefundIntegral(Integer refundIntegral) {
		this.refundIntegral = refundIntegral;
	}

	public BigDecimal getRefundRedPacket() {
		return refundRedPacket;
	}

	public void setRefundRedPacket(BigDecimal refundRedPacket) {
		this.refundRedPacket = refundRedPacket;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getMergeOrderCode() {
		return mergeOrderCode;
	}

	public void setMergeOrderCode(String mergeOrderCode) {
		this.mergeOrderCode = mergeOrderCode;
	}

	public String getCateName() {
		return cateName;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}
}
