/*
 * Holds one row of summary statistics for the jc_ss_exchange_summarize table: page views and
 * unique visitors, order and payment counts and amounts, buyer counts and stored ratios, tied to a
 * statistics date and optionally to a store. JPA maps it through its getters, because @Id sits on
 * getId, so the annotations that matter are on the getters and the private fields carry no
 * mapping. No method here computes anything, and each setter only stores its argument, so whatever
 * fills the entity must supply counts and ratios that agree. Every column except store_id is
 * declared non-null, so all other properties must be set before the row is persisted.
 */
package com.cyvotra.statistics.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 汇总数据
 * <p>
 * Title: StatisticsExchangeSummarize.java
 * </p>
 * 
 */
@Table(name = "jc_ss_exchange_summarize")
@Entity
public class StatisticsExchangeSummarize extends AbstractDomain<Integer> implements Serializable {

	/**
	 * Set explicitly so Java serialization does not derive a version from the class shape; if a
	 * field is added, older serialized copies still load and the new field reads as null.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every property uses a wrapper type, so an instance from the no-argument constructor starts
	 * with all values null, not zero.
	 */
	private Integer id;

	/**
	 * 首页浏览量
	 * 
	 */
	private Integer pv;

	/**
	 * 首页独立访客数
	 * 
	 */
	private Integer uv;

	/**
	 * 所属商户id
	 * 
	 */
	private Integer storeId;

	/**
	 * 下单独立买家数
	 */
	private Integer ordersPeopleNum;

	/**
	 * 下单笔数
	 */
	private Integer ordersNum;

	/**
	 * 下单金额
	 */
	private BigDecimal ordersMoneyNum;

	/**
	 * 付款独立买家数
	 */
	private Integer payOrdersPeopleNum;

	/**
	 * 付款笔数
	 */
	private Integer payOrdersNum;

	/**
	 * 付款金额
	 */
	private BigDecimal payOrdersMoneyNum;

	/**
	 * 付款商品件数
	 */
	private Integer payOrdersProductNum;

	/**
	 * 客单价
	 */
	private BigDecimal customerMoneyNum;

	/**
	 * 下单转化率（下单买家人数 / 访客数）
	 */
	private BigDecimal ordersPrecent;

	/**
	 * 付款转化率（付款买家人数 / 访客数）
	 */
	private BigDecimal payOrdersPrecent;

	/**
	 * 订单完成率（订单完成量 / 付款订单量）
	 */
	private BigDecimal ordersFinishPrecent;

	/**
	 * 新买家数
	 */
	private Integer newCustomerNum;

	/**
	 * 老买家数
	 */
	private Integer oldCustomerNum;

	/**
	 * 电脑端下单转化率
	 */
	private BigDecimal ordersPcPrecent;

	/**
	 * 手机端下单转化率
	 */
	private BigDecimal ordersWapPrecent;

	/**
	 * 微信端下单转化率
	 */
	private BigDecimal ordersWechatPrecent;

	/**
	 * 小程序下单转化率
	 */
	private BigDecimal ordersMiniprogramPrecent;

	/**
	 * App下单转化率
	 */
	private BigDecimal ordersAppPrecent;

	/**
	 * 统计日期
	 */
	private Date statisticsDate;

	// Constructors

	/** default constructor */
	public StatisticsExchangeSummarize() {
	}

	/**
	 * Ids come from the jc_ss_exchange_summarize row of the provider's generator table, which
	 * reserves them in blocks of 10, so stored ids can jump whenever a reserved block is left
	 * partly unused.
	 */
	@Id
	@TableGenerator(name = "jc_ss_exchange_summarize", pkColumnValue = "jc_ss_exchange_summarize", allocationSize = 10, initialValue = 1)
	@Column(name = "id", nullable = false, length = 11)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_ss_exchange_summarize")
	@Override
	public Integer getId() {
		return this.id;
	}

	/**
	 * With property access, the provider calls this setter to place the generated id on the entity
	 * once it is assigned.
	 */
	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Under JPA the length attribute applies only to string columns, so here and on the other
	 * numeric columns it does not shape the schema.
	 */
	@Column(name = "pv", nullable = false, length = 15)
	public Integer getPv() {
		return pv;
	}

	public void setPv(Integer pv) {
		this.pv = pv;
	}

	@Column(name = "uv", nullable = false, length = 15)
	public Integer getUv() {
		return uv;
	}

	public void setUv(Integer uv) {
		this.uv = uv;
	}

	@Column(name = "orders_people_num", nullable = false, length = 15)
	public Integer getOrdersPeopleNum() {
		return ordersPeopleNum;
	}

	public void setOrdersPeopleNum(Integer ordersPeopleNum) {
		this.ordersPeopleNum = ordersPeopleNum;
	}

	@Column(name = "orders_num", nullable = false, length = 15)
	public Integer getOrdersNum() {
		return ordersNum;
	}

	public void setOrdersNum(Integer ordersNum) {
		this.ordersNum = ordersNum;
	}

	/**
	 * No precision or scale is given for the money columns, so the number of decimal places kept
	 * is decided by the database column, not by this mapping.
	 */
	@Column(name = "orders_money_num", nullable = false, length = 13)
	public BigDecimal getOrdersMoneyNum() {
		return ordersMoneyNum;
	}

	public void setOrdersMoneyNum(BigDecimal ordersMoneyNum) {
		this.ordersMoneyNum = ordersMoneyNum;
	}

	@Column(name = "pay_orders_people_num", nullable = false, length = 15)
	public Integer getPayOrdersPeopleNum() {
		return payOrdersPeopleNum;
	}

	public void setPayOrdersPeopleNum(Integer payOrdersPeopleNum) {
		this.payOrdersPeopleNum = payOrdersPeopleNum;
	}

	@Column(name = "pay_orders_num", nullable = false, length = 15)
	public Integer getPayOrdersNum() {
		return payOrdersNum;
	}

	public void setPayOrdersNum(Integer payOrdersNum) {
		this.payOrdersNum = payOrdersNum;
	}

	@Column(name = "pay_orders_money_num", nullable = false, length = 13)
	public BigDecimal getPayOrdersMoneyNum() {
		return payOrdersMoneyNum;
	}

	public void setPayOrdersMoneyNum(BigDecimal payOrdersMoneyNum) {
		this.payOrdersMoneyNum = payOrdersMoneyNum;
	}

	@Column(name = "pay_orders_product_num", nullable = false, length = 15)
	public Integer getPayOrdersProductNum() {
		return payOrdersProductNum;
	}

	public void setPayOrdersProductNum(Integer payOrdersProductNum) {
		this.payOrdersProductNum = payOrdersProductNum;
	}

	/**
	 * Stored as supplied; nothing here relates it to the pay amount or the number of paying
	 * buyers.
	 */
	@Column(name = "customer_money_num", nullable = false, length = 13)
	public BigDecimal getCustomerMoneyNum() {
		return customerMoneyNum;
	}

	public void setCustomerMoneyNum(BigDecimal customerMoneyNum) {
		this.customerMoneyNum = customerMoneyNum;
	}

	/**
	 * This ratio and the two after it are stored as given and never recomputed from the counts, so
	 * a caller that changes a count must also reset the matching ratio.
	 */
	@Column(name = "orders_precent", nullable = false, length = 13)
	public BigDecimal getOrdersPrecent() {
		return ordersPrecent;
	}

	public void setOrdersPrecent(BigDecimal ordersPrecent) {
		this.ordersPrecent = ordersPrecent;
	}

	@Column(name = "pay_orders_precent", nullable = false, length = 13)
	public BigDecimal getPayOrdersPrecent() {
		return payOrdersPrecent;
	}

	public void setPayOrdersPrecent(BigDecimal payOrdersPrecent) {
		this.payOrdersPrecent = payOrdersPrecent;
	}

	@Column(name = "orders_finish_precent", nullable = false, length = 13)
	public BigDecimal getOrdersFinishPrecent() {
		return ordersFinishPrecent;
	}

	public void setOrdersFinishPrecent(BigDecimal ordersFinishPrecent) {
		this.ordersFinishPrecent = ordersFinishPrecent;
	}

	/**
	 * New and old buyer counts are separate non-null columns, and nothing here checks that they
	 * sum to any other count.
	 */
	@Column(name = "new_customer_num", nullable = false, length = 15)
	public Integer getNewCustomerNum() {
		return newCustomerNum;
	}

	public void setNewCustomerNum(Integer newCustomerNum) {
		this.newCustomerNum = newCustomerNum;
	}

	@Column(name = "old_customer_num", nullable = false, length = 15)
	public Integer getOldCustomerNum() {
		return oldCustomerNum;
	}

	public void setOldCustomerNum(Integer oldCustomerNum) {
		this.oldCustomerNum = oldCustomerNum;
	}

	/**
	 * Each of the five per-channel conversion rates has its own non-null column, so a channel with
	 * no data still needs a value such as zero.
	 */
	@Column(name = "orders_pc_precent", nullable = false, length = 13)
	public BigDecimal getOrdersPcPrecent() {
		return ordersPcPrecent;
	}

	public void setOrdersPcPrecent(BigDecimal ordersPcPrecent) {
		this.ordersPcPrecent = ordersPcPrecent;
	}

	@Column(name = "orders_wap_precent", nullable = false, length = 13)
	public BigDecimal getOrdersWapPrecent() {
		return ordersWapPrecent;
	}

	public void setOrdersWapPrecent(BigDecimal ordersWapPrecent) {
		this.ordersWapPrecent = ordersWapPrecent;
	}

	@Column(name = "orders_wechat_precent", nullable = false, length = 13)
	public BigDecimal getOrdersWechatPrecent() {
		return ordersWechatPrecent;
	}

	public void setOrdersWechatPrecent(BigDecimal ordersWechatPrecent) {
		this.ordersWechatPrecent = ordersWechatPrecent;
	}

	@Column(name = "orders_miniprogram_precent", nullable = false, length = 13)
	public BigDecimal getOrdersMiniprogramPrecent() {
		return ordersMiniprogramPrecent;
	}

	public void setOrdersMiniprogramPrecent(BigDecimal ordersMiniprogramPrecent) {
		this.ordersMiniprogramPrecent = ordersMiniprogramPrecent;
	}

	@Column(name = "orders_app_precent", nullable = false, length = 13)
	public BigDecimal getOrdersAppPrecent() {
		return ordersAppPrecent;
	}

	public void setOrdersAppPrecent(BigDecimal ordersAppPrecent) {
		this.ordersAppPrecent = ordersAppPrecent;
	}

	/**
	 * Required like the counts, so every summary row must carry the date it describes before it is
	 * saved.
	 */
	@Column(name = "statistics_date", nullable = false, length = 10)
	public Date getStatisticsDate() {
		return statisticsDate;
	}

	public void setStatisticsDate(Date statisticsDate) {
		this.statisticsDate = statisticsDate;
	}

	/**
	 * The only nullable column in this entity, so a summary row can be stored without a store id;
	 * it is declared last, but the mapping does not depend on where a getter sits.
	 */
	@Column(name = "store_id", nullable = true, length = 15)
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

}
