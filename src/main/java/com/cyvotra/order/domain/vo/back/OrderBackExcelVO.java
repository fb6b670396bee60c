/*
 * Carries one order row for EasyPOI spreadsheet export or import. Each field's @Excel annotation
 * sets its column header, width and position, and the library reads the values back through the
 * getters once the constructor or the setters have filled the row. Pay mode and settlement status
 * are stored as numeric codes, and their replace lists turn those codes into Chinese labels in the
 * sheet. Both date columns use the pattern yyyy-MM-dd HH:mm:ss. The order code column has no
 * orderNum, so it takes the annotation default and sorts ahead of the columns numbered 1 to 17.
 */
package com.cyvotra.order.domain.vo.back;

import cn.afterturn.easypoi.excel.annotation.Excel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 订单模块-对应excel列表
 */

public class OrderBackExcelVO implements Serializable
{
	/**
	 * This is a fixed version id for Java serialization. It does not change by itself when fields
	 * are added or removed.
	 */
	private static final long serialVersionUID = 1L;

	/** 订单号 */
    @Excel(name = "订单号", isImportField = "true", width = 25)
    private String orderCode;

    /** 外部交易流水号 */
    @Excel(name = "外部交易流水号", isImportField = "true", width = 25, orderNum = "1")
    private String outTradeNum;

    /** 合并支付订单号 */
    @Excel(name = "合并支付订单号", isImportField = "true", width = 25, orderNum = "2")
    private String mergeOrderCode;

    /** 支付方式 */
    @Excel(name = "支付方式", isImportField = "true", width = 25, orderNum = "3", replace={"支付宝_1", "微信_2", "银联_3", "余额_4"})
    private Integer payMode;

    /** 订单时间 */
    @Excel(name = "订单时间", isImportField = "true", width = 25, orderNum = "4", format = "yyyy-MM-dd HH:mm:ss")
    private Date orderTime;

    /** 交易完成时间 */
    @Excel(name = "交易完成时间", isImportField = "true", width = 25, orderNum = "5", format = "yyyy-MM-dd HH:mm:ss")
    private Date finishTime;

    /** 商品总数 */
    @Excel(name = "商品总数", isImportField = "true", width = 25, orderNum = "6")
    private Integer productCount;

    /** 订单总金额 */
    @Excel(name = "订单总金额", isImportField = "true", width = 25, orderNum = "7")
    private BigDecimal orderTotalAmount;

    /** 实际支付金额 */
    @Excel(name = "实际支付金额", isImportField = "true", width = 25, orderNum = "8")
    private BigDecimal orderPayAmount;

    /** 红包抵扣金额 */
    @Excel(name = "红包抵扣金额", isImportField = "true", width = 25, orderNum = "9")
    private BigDecimal redPacketDiscount;

    /** 使用红包 */
    @Excel(name = "使用红包", isImportField = "true", width = 25, orderNum = "10")
    private BigDecimal useRedPacket;

    /** 积分抵扣金额 */
    @Excel(name = "积分抵扣", isImportField = "true", width = 25, orderNum = "11")
    private BigDecimal integralDiscount;

    /** 使用积分数 */
    @Excel(name = "使用积分数", isImportField = "true", width = 25, orderNum = "12")
    private Integer useIntegral;

    /** 平台优惠总金额 */
    @Excel(name = "平台优惠总金额", isImportField = "true", width = 25, orderNum = "13")
    private BigDecimal platformDiscount;

    /** 结算批次号 */
    @Excel(name = "结算批次号", isImportField = "true", width = 25, orderNum = "14")
    private String businessNumber;

    /** 店铺名称 */
    @Excel(name = "店铺名称", isImportField = "true", width = 25, orderNum = "15")
    private String storeName;

    /** 当前结算状态 */
    @Excel(name = "当前结算状态", isImportField = "true", width = 25, orderNum = "16",replace={"待商家确认_1", "待平台审核_2", "已结算_3"})
    private Short settlementStatus;

    /** 主营类目名称 */
    @Excel(name = "主营类目名称", isImportField = "true", width = 25, orderNum = "17")
    private String cateName;

	/**
	 * Reflection-based mappers, such as EasyPOI when it imports a sheet, use this no-argument
	 * constructor to create an empty row. They then fill the row through the setters.
	 */
	public OrderBackExcelVO() {
	}
	
	/**
	 * The parameters run in the same order as the spreadsheet columns, from order code first to
	 * main category name last, so a caller can copy a query row across by position. Several
	 * neighbouring parameters share a type; for example, six of them are BigDecimal amounts.
	 * Swapping two of those still compiles and silently puts a value under the wrong header.
	 */
	public OrderBackExcelVO(String orderCode, String outTradeNum,
			String mergeOrderCode, Integer payMode, Date orderTime,
			Date finishTime, Integer productCount, BigDecimal orderTotalAmount,
			BigDecimal orderPayAmount, BigDecimal redPacketDiscount,
			BigDecimal useRedPacket, BigDecimal integralDiscount,
			Integer useIntegral, BigDecimal platformDiscount,
			String businessNumber, String storeName, Short settlementStatus,
			String cateName) {
		this.orderCode = orderCode;
		this.outTradeNum = outTradeNum;
		this.mergeOrderCode = mergeOrderCode;
		// The replace list covers codes 1 to 4. On export, 1 is shown as 支付宝, 2 as 微信, 3 as 银联 and
		// 4 as 余额.
		this.payMode = payMode;
		this.orderTime = orderTime;
		this.finishTime = finishTime;
		this.productCount = productCount;
		this.orderTotalAmount = orderTotalAmount;
		this.orderPayAmount = orderPayAmount;
		this.redPacketDiscount = redPacketDiscount;
		// The red packet value is held as a BigDecimal, while the points count two fields later is
		// an Integer. Keep these types when filling the row from query results.
		this.useRedPacket = useRedPacket;
		this.integralDiscount = integralDiscount;
		this.useIntegral = useIntegral;
		this.platformDiscount = platformDiscount;
		this.businessNumber = businessNumber;
		this.storeName = storeName;
		// The status is a Short, and its replace list shows 1 as 待商家确认, 2 as 待平台审核 and 3 as 已结算. A
		// status that arrives as an Integer must be narrowed first; for example, Integer 3 becomes
		// Short 3 through shortValue().
		this.settlementStatus = settlementStatus;
		this.cateName = cateName;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getOutTradeNum() {
		return outTradeNum;
	}

	public void setOutTradeNum(String outTradeNum) {
		this.outTradeNum = outTradeNum;
	}

	public String getMergeOrderCode() {
		return mergeOrderCode;
	}

	public void setMergeOrderCode(String mergeOrderCode) {
		this.mergeOrderCode = mergeOrderCode;
	}

	/**
	 * This returns the raw code, not the label. The Chinese text exists only in the exported cell,
	 * so code that compares pay modes must test the numbers 1 to 4.
	 */
	public Integer getPayMode() {
		return payMode;
	}

	public void setPayMode(Integer payMode) {
		this.payMode = payMode;
	}

	public Date getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(Date orderTime) {
		this.orderTime = orderTime;
	}

	public Date getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(Date finishTime) {
		this.finishTime = finishTime;
	}

	public Integer getProductCount() {
		return productCount;
	}

	public void setProductCount(Integer productCount) {
		this.productCount = productCount;
	}

	/**
	 * No rounding or scale is applied in this class. The stored BigDecimal goes to the sheet
	 * exactly as the caller set it, and the same holds for the other amount getters.
	 */
	public BigDecimal getOrderTotalAmount() {
		return orderTotalAmount;
	}

	public void setOrderTotalAmount(BigDecimal orderTotalAmount) {
		this.orderTotalAmount = orderTotalAmount;
	}

	public BigDecimal getOrderPayAmount() {
		return orderPayAmount;
	}

	public void setOrderPayAmount(BigDecimal orderPayAmount) {
		this.orderPayAmount = orderPayAmount;
	}

	public BigDecimal getRedPacketDiscount() {
		return redPacketDiscount;
	}

	public void setRedPacketDiscount(BigDecimal redPacketDiscount) {
		this.redPacketDiscount = redPacketDiscount;
	}

	public BigDecimal getUseRedPacket() {
		return useRedPacket;
	}

	public void setUseRedPacket(BigDecimal useRedPacket) {
		this.useRedPacket = useRedPacket;
	}

	public BigDecimal getIntegralDiscount() {
		return integralDiscount;
	}

	public void setIntegralDiscount(BigDecimal integralDiscount) {
		this.integralDiscount = integralDiscount;
	}

	public Integer getUseIntegral() {
		return useIntegral;
	}

	public void setUseIntegral(Integer useIntegral) {
		this.useIntegral = useIntegral;
	}

	public BigDecimal getPlatformDiscount() {
		return platformDiscount;
	}

	public void setPlatformDiscount(BigDecimal platformDiscount) {
		this.platformDiscount = platformDiscount;
	}

	public String getBusinessNumber() {
		return businessNumber;
	}

	public void setBusinessNumber(String businessNumber) {
		this.businessNumber = businessNumber;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	/**
	 * Like the pay mode, this is the numeric code 1, 2 or 3. The label replacement happens only in
	 * the spreadsheet.
	 */
	public Short getSettlementStatus() {
		return settlementStatus;
	}

	public void setSettlementStatus(Short settlementStatus) {
		this.settlementStatus = settlementStatus;
	}

	public String getCateName() {
		return cateName;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}
}
