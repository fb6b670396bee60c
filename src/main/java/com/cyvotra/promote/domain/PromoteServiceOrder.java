/*
 * JPA entity for jc_promote_service_order, recording a store's purchase of a promotion service. It
 * stores a duration code, payment mode, pay status, amount, internal and external order numbers,
 * the paying account and the payment time. The static Short codes give the values used for
 * buyServiceTime, oderMode and payStatus. getStoreId satisfies IBaseStore by reading the id from
 * the lazily mapped store, and getService turns a promotion type code into its label.
 */
package com.cyvotra.promote.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseStore;
import com.cyvotra.store.domain.Store;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * The persistent class for the jc_promote_service_order database table.
 * 
 */
@Entity
@Table(name="jc_promote_service_order")
@NamedQuery(name="PromoteServiceOrder.findAll", query="SELECT p FROM PromoteServiceOrder p")
public class PromoteServiceOrder extends AbstractDomain<Integer> implements IBaseStore,Serializable {
	/**
	 * Duration codes for buy_service_time. These constants are public, static and not final, so
	 * they can be reassigned at runtime. Compare them by value with equals.
	 */
	public static Short SERVICE_TIME_THREE_MONTH = 1; //三个月
	public static Short SERVICE_TIME_SIX_MONTH = 2;   //六个月
	public static Short SERVICE_TIME_ONE_YEAR= 3;      //一年
    public static Short SERVICE_TIME_TWO_YEAR= 6;
    
    /**
     * Payment mode codes stored through setOderMode in the oder_mode column.
     */
    public static Short ORDER_MODE_ALIPAY = 1;      //支付宝
    public static Short ORDER_MODE_WECHATPAY = 2;   //微信
    public static Short ORDER_MODE_UNIONPAY = 3;    //银联
    public static Short ORDER_MODE_BANLANCE = 4;
    
    /**
     * Codes for the not-null pay_status column. payTime is a separate nullable column and is not
     * set by this class.
     */
    public static Short PAY_STATUS_NO = 0;          //未支付
    public static Short PAY_STATUS_HAS_PAID = 1;    //已支付 
	private static final long serialVersionUID = 1L;
    private Integer id;
	private Short buyServiceTime;
	private Short oderMode;
	private String orderOutNum;
	private String orderAccount;
	private BigDecimal orderAmount;
	private String orderNum;
	private Short promoteType;
	private Short payStatus;
	private Date payTime;
	private Store store;
	
	public PromoteServiceOrder() {
	}

	
	/**
	 * Not a column, so it is derived each call from the store association. A null store throws
	 * NullPointerException.
	 */
	@Transient
	@Override
	public Integer getStoreId() {
		return store.getId();
	}


	/**
	 * Table-generated id keyed jc_promote_service_order, ten ids reserved per fetch.
	 */
	@Id
	@Column(unique = true, nullable = false)
    @TableGenerator(name = "jc_promote_service_order", pkColumnValue = "jc_promote_service_order", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy=GenerationType.TABLE, generator="jc_promote_service_order")
    public Integer getId() {
        return id;
    }
    

	@Column(name="buy_service_time", nullable=false)
	public Short getBuyServiceTime() {
		return this.buyServiceTime;
	}

	/**
	 * With property access, the property name oderMode and the column name oder_mode must stay
	 * spelled this way. Renaming the getter or setter changes the mapped property.
	 */
	@Column(name="oder_mode", nullable=false)
	public Short getOderMode() {
		return this.oderMode;
	}

	/**
	 * The property orderOutNum maps to the column oder_out_num, while PromoteSign maps its
	 * property of the same name to order_out_num.
	 */
	@Column(name="oder_out_num", length=100)
	public String getOrderOutNum() {
		return this.orderOutNum;
	}

	@Column(name="order_account", length=100)
	public String getOrderAccount() {
		return this.orderAccount;
	}

	@Column(name="order_amount", nullable=false)
	public BigDecimal getOrderAmount() {
		return this.orderAmount;
	}

	@Column(name="order_num", nullable=false, length=100)
	public String getOrderNum() {
		return this.orderNum;
	}

	@Column(name="promote_type", nullable=false)
	public Short getPromoteType() {
		return this.promoteType;
	}

	@Column(name="pay_status", nullable=false)
	public Short getPayStatus() {
		return this.payStatus;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="pay_time")
	public Date getPayTime() {
		return this.payTime;
	}

	/**
	 * Owning, lazily loaded store_id association, and the only mapping of that column here.
	 * getStoreId depends on it.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id")
	public Store getStore() {
		return store;
	}
	
	public void setBuyServiceTime(Short buyServiceTime) {
		this.buyServiceTime = buyServiceTime;
	}

	public void setOderMode(Short oderMode) {
		this.oderMode = oderMode;
	}

	public void setOrderOutNum(String orderOutNum) {
		this.orderOutNum = orderOutNum;
	}

	public void setOrderAccount(String orderAccount) {
		this.orderAccount = orderAccount;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public void setPromoteType(Short promoteType) {
		this.promoteType = promoteType;
	}

	public void setPayStatus(Short payStatus) {
		this.payStatus = payStatus;
	}

	public void setPayTime(Date payTime) {
		this.payTime = payTime;
	}
	
	public void setStore(Store store) {
		this.store = store;
	}
	
	/**
	 * 1.单品折扣 2.单品一口价，3.满减，4.优惠券，5.满赠，6.包邮
	 */
	public String getService(Short promoteType) {
		// The lookup uses the promoteType argument, not the field. Switching on a Short unboxes
		// it, so a null argument throws NullPointerException, and any code outside 1 to 6 returns
		// the empty string. For example, getService((short) 3) returns "满减", and
		// getService((short) 7) returns "".
		String service="";
		switch (promoteType) {
		case 1:
			service="单品折扣";
			break;
		case 2:
			service="单品一口价";
			break;
		case 3:
			service="满减";
			break;
		case 4:
			service="优惠券";
			break;
		case 5:
			service="满赠";
			break;
		case 6:
			service="包邮";
			break;
		default:
			break;
		}
		return service;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	
}
