/*
 * Maps one row of jc_ss_member: member counts and payment totals for a statistics date that is
 * kept as text. The mapping annotations sit on the getters, so JPA uses property access and reads
 * and writes every column through them. Sixteen properties are columns. The eight proportion and
 * rate strings are transient: they are never stored or loaded, and they stay null on loaded rows
 * until code sets them. The 24-argument constructor fills stored and transient values in one call.
 */
package com.cyvotra.statistics.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

/**
 * @Description: 会员统计
 */

@Entity
@Table(name = "jc_ss_member")
public class MemberStatistics extends AbstractDomain<Integer> implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	/**
	 * Kept as a String rather than a Date, so the stored format, and any range comparison made on
	 * it, depend on what callers write; the column is not nullable.
	 */
	private String statisticsDate; // 统计时间
	private Integer countMember; // 会员总数
	private Integer newMember; // 新增会员
	private Integer rechargeMember; // 充值会员
	private Integer visitMember; // 访问会员
	private Integer addPurchaseMember; // 加购会员
	private Integer dealMember; // 成交会员
	/**
	 * The BigDecimal fields hold money and averages. Their columns declare length 11, which JPA
	 * applies only to string columns, so precision and scale are left to the provider or the
	 * existing table.
	 */
	private BigDecimal dealMemberAverage; // 成交会员客单价
	private BigDecimal dealMemberPaymentAmount; // 成交会员付款金额
	private Integer newDealMember; // 新增成交会员
	private BigDecimal newDealAverage; // 新增成交会员客单价
	private BigDecimal newDealPaymentAmount; // 新增成交会员付款金额
	private Integer usedDealMember; // 老的成交会员
	/**
	 * The field, getter and setter all keep this spelling while the column is used_deal_average,
	 * so queries by property name must use usedDeaPverage.
	 */
	private BigDecimal usedDeaPverage; // 老的成交会员客单价
	private BigDecimal usedDealPaymentAmount; // 老的成交会员付款金额

	/**
	 * These eight are Strings, not numbers, and are mapped transient on their getters, so any
	 * ratio held here is text and is lost when the entity is reloaded.
	 */
	private String newDealProportion; // 新增成交会员占比
	private String newDealConversionRate; // 新增成交会员转化率
	private String usedDealProportion; // 老的成交会员占比
	private String usedDealConversionRate; // 老的成交会员转化率
	private String visitProportion; // 访问会员占比
	private String addPurchaseProportion; // 加购会员占比
	private String dealProportion; // 成交会员占比
	private String dealConversionRate; // 成交会员转化率

	/**
	 * No-argument constructor that JPA uses to create instances when loading rows; every field
	 * starts null.
	 */
	public MemberStatistics() {
	}

	/**
	 * Copies all 24 arguments straight into the fields with no null checks or defaults. A caller
	 * or constructor-expression projection must supply them in exactly this order, and a swap
	 * between same-typed neighbours, such as countMember and newMember, compiles without error.
	 */
	public MemberStatistics(
			Integer id, 
			String statisticsDate, 
			Integer countMember, 
			Integer newMember, 
			Integer rechargeMember, 
			Integer visitMember, 
			Integer addPurchaseMember, 
			Integer dealMember, 
			BigDecimal dealMemberAverage, 
			BigDecimal dealMemberPaymentAmount, 
			Integer newDealMember, 
			BigDecimal newDealAverage, 
			BigDecimal newDealPaymentAmount, 
			Integer usedDealMember, 
			BigDecimal usedDeaPverage, 
			BigDecimal usedDealPaymentAmount, 
			String newDealProportion, 
			String newDealConversionRate, 
			String usedDealProportion, 
			String usedDealConversionRate, 
			String visitProportion, 
			String addPurchaseProportion, 
			String dealProportion, 
			String dealConversionRate) {
		this.id = id;
		this.statisticsDate = statisticsDate;
		this.countMember = countMember;
		this.newMember = newMember;
		this.rechargeMember = rechargeMember;
		this.visitMember = visitMember;
		this.addPurchaseMember = addPurchaseMember;
		this.dealMember = dealMember;
		this.dealMemberAverage = dealMemberAverage;
		this.dealMemberPaymentAmount = dealMemberPaymentAmount;
		this.newDealMember = newDealMember;
		this.newDealAverage = newDealAverage;
		this.newDealPaymentAmount = newDealPaymentAmount;
		this.usedDealMember = usedDealMember;
		this.usedDeaPverage = usedDeaPverage;
		this.usedDealPaymentAmount = usedDealPaymentAmount;
		this.newDealProportion = newDealProportion;
		this.newDealConversionRate = newDealConversionRate;
		this.usedDealProportion = usedDealProportion;
		this.usedDealConversionRate = usedDealConversionRate;
		this.visitProportion = visitProportion;
		this.addPurchaseProportion = addPurchaseProportion;
		this.dealProportion = dealProportion;
		this.dealConversionRate = dealConversionRate;
	}

	/**
	 * Ids come from a JPA table generator whose row key is jc_ss_member. With allocationSize 10
	 * the provider reserves ten ids per update of the generator table, so ids can skip values
	 * across restarts.
	 */
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_ss_member", pkColumnValue = "jc_ss_member", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_ss_member")
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "statistics_date", nullable = false)
	public String getStatisticsDate() {
		return statisticsDate;
	}

	public void setStatisticsDate(String statisticsDate) {
		this.statisticsDate = statisticsDate;
	}

	/**
	 * Every count column, like the money columns below, is declared nullable = false, so a schema
	 * generated from these mappings rejects nulls in them.
	 */
	@Column(name = "count_member", nullable = false, length = 11)
	public Integer getCountMember() {
		return countMember;
	}

	public void setCountMember(Integer countMember) {
		this.countMember = countMember;
	}

	/**
	 * The counts are Integer, not int, so a null can be held in memory even though its column
	 * forbids it.
	 */
	@Column(name = "new_member", nullable = false, length = 11)
	public Integer getNewMember() {
		return newMember;
	}

	public void setNewMember(Integer newMember) {
		this.newMember = newMember;
	}

	@Column(name = "recharge_member", nullable = false, length = 11)
	public Integer getRechargeMember() {
		return rechargeMember;
	}

	public void setRechargeMember(Integer rechargeMember) {
		this.rechargeMember = rechargeMember;
	}

	@Column(name = "visit_member", nullable = false, length = 11)
	public Integer getVisitMember() {
		return visitMember;
	}

	public void setVisitMember(Integer visitMember) {
		this.visitMember = visitMember;
	}

	@Column(name = "add_purchase_member", nullable = false, length = 11)
	public Integer getAddPurchaseMember() {
		return addPurchaseMember;
	}

	public void setAddPurchaseMember(Integer addPurchaseMember) {
		this.addPurchaseMember = addPurchaseMember;
	}

	@Column(name = "deal_member", nullable = false, length = 11)
	public Integer getDealMember() {
		return dealMember;
	}

	public void setDealMember(Integer dealMember) {
		this.dealMember = dealMember;
	}

	@Column(name = "new_deal_member", nullable = false, length = 11)
	public Integer getNewDealMember() {
		return newDealMember;
	}

	public void setNewDealMember(Integer newDealMember) {
		this.newDealMember = newDealMember;
	}

	@Column(name = "new_deal_average", nullable = false, length = 11)
	public BigDecimal getNewDealAverage() {
		return newDealAverage;
	}

	public void setNewDealAverage(BigDecimal newDealAverage) {
		this.newDealAverage = newDealAverage;
	}

	@Column(name = "new_deal_payment_amount", nullable = false, length = 11)
	public BigDecimal getNewDealPaymentAmount() {
		return newDealPaymentAmount;
	}

	public void setNewDealPaymentAmount(BigDecimal newDealPaymentAmount) {
		this.newDealPaymentAmount = newDealPaymentAmount;
	}

	@Column(name = "used_deal_member", nullable = false, length = 11)
	public Integer getUsedDealMember() {
		return usedDealMember;
	}

	public void setUsedDealMember(Integer usedDealMember) {
		this.usedDealMember = usedDealMember;
	}

	/**
	 * Under property access the getter name, not the field, defines the property, so renaming this
	 * getter also renames the mapped property.
	 */
	@Column(name = "used_deal_average", nullable = false, length = 11)
	public BigDecimal getUsedDeaPverage() {
		return usedDeaPverage;
	}

	public void setUsedDeaPverage(BigDecimal usedDeaPverage) {
		this.usedDeaPverage = usedDeaPverage;
	}

	@Column(name = "used_deal_payment_amount", nullable = false, length = 11)
	public BigDecimal getUsedDealPaymentAmount() {
		return usedDealPaymentAmount;
	}

	public void setUsedDealPaymentAmount(BigDecimal usedDealPaymentAmount) {
		this.usedDealPaymentAmount = usedDealPaymentAmount;
	}

	@Column(name = "deal_member_average", nullable = false, length = 11)
	public BigDecimal getDealMemberAverage() {
		return dealMemberAverage;
	}

	public void setDealMemberAverage(BigDecimal dealMemberAverage) {
		this.dealMemberAverage = dealMemberAverage;
	}

	@Column(name = "deal_member_payment_amount", nullable = false, length = 11)
	public BigDecimal getDealMemberPaymentAmount() {
		return dealMemberPaymentAmount;
	}

	public void setDealMemberPaymentAmount(BigDecimal dealMemberPaymentAmount) {
		this.dealMemberPaymentAmount = dealMemberPaymentAmount;
	}

	@Transient
	public String getNewDealProportion() {
		return newDealProportion;
	}

	public void setNewDealProportion(String newDealProportion) {
		this.newDealProportion = newDealProportion;
	}

	@Transient
	public String getNewDealConversionRate() {
		return newDealConversionRate;
	}

	public void setNewDealConversionRate(String newDealConversionRate) {
		this.newDealConversionRate = newDealConversionRate;
	}

	@Transient
	public String getUsedDealProportion() {
		return usedDealProportion;
	}

	public void setUsedDealProportion(String usedDealProportion) {
		this.usedDealProportion = usedDealProportion;
	}

	@Transient
	public String getUsedDealConversionRate() {
		return usedDealConversionRate;
	}

	public void setUsedDealConversionRate(String usedDealConversionRate) {
		this.usedDealConversionRate = usedDealConversionRate;
	}

	@Transient
	public String getVisitProportion() {
		return visitProportion;
	}

	public void setVisitProportion(String visitProportion) {
		this.visitProportion = visitProportion;
	}

	@Transient
	public String getAddPurchaseProportion() {
		return addPurchaseProportion;
	}

	public void setAddPurchaseProportion(String addPurchaseProportion) {
		this.addPurchaseProportion = addPurchaseProportion;
	}

	@Transient
	public String getDealProportion() {
		return dealProportion;
	}

	public void setDealProportion(String dealProportion) {
		this.dealProportion = dealProportion;
	}

	/**
	 * dealConversionRate is the last transient property; within this class, none of the eight is
	 * set anywhere except by its setter and the full constructor.
	 */
	@Transient
	public String getDealConversionRate() {
		return dealConversionRate;
	}

	public void setDealConversionRate(String dealConversionRate) {
		this.dealConversionRate = dealConversionRate;
	}

}
