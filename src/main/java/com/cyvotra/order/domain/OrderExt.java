/*
 * Persists the extra details of one order: customer and seller contact snapshots, client IP,
 * remark text, invoice fields, card data, express number and delivery company. The row shares its
 * primary key with its Order through the one-to-one mapped id, so an Order must be attached before
 * the entity is saved. Member and store ids are not stored here; they are read through that Order.
 * Contact fields are usually filled in bulk from address records by the two copy methods rather
 * than set one by one.
 */
package com.cyvotra.order.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseMember;
import com.cyvotra.common.base.domain.IBaseStore;
import com.cyvotra.member.domain.MemberAddress;
import com.cyvotra.store.domain.StoreAddress;
import com.cyvotra.system.domain.LogisticsCompany;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapsId;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 订单扩展
 */
@Entity
@Table(name = "jc_order_ext")
@NamedQuery(name = "OrderExt.findAll", query = "SELECT o FROM OrderExt o")
public class OrderExt extends AbstractDomain<Integer> implements Serializable,IBaseStore,IBaseMember{

	private static final long serialVersionUID = -6429555889141303386L;

	
	
	/**
	 * Not a mapped column and left out of fastjson output, so it is always read from the current
	 * order. It fails with a NullPointerException if no order has been set yet, which also holds
	 * for getStoreId.
	 */
	@Transient
	@JSONField(serialize=false)
	public Integer getMemberId() {
	    return getOrder().getMemberId();
	}
	
	@Transient
	@JSONField(serialize=false)
	public Integer getStoreId() {
	    return getOrder().getStoreId();
	}
	

	/**
	 * Copies the address values into this entity at call time, so later edits to the MemberAddress
	 * are not reflected here. The address must not be null. Its full address, name, telephone and
	 * post code feed columns declared not-null.
	 */
	public void setCustomerInfo(MemberAddress address) {
		setCustomerAddress(address.getFullAddress());
		setCustomerAreaCode(address.getAreaCode());
		setCustomerName(address.getCustomerName());
		setCustomerTel(address.getTel());
		setPostalCode(address.getPostCode());
	}

	/**
	 * Same copy pattern as setCustomerInfo, into the seller columns. The seller name is taken from
	 * the store address's getCustomerName.
	 */
	public void setSellerInfo(StoreAddress address) {
		setSellerAddress(address.getFullAddress());
		setSellerAreaCode(address.getAreaCode());
		setSellerName(address.getCustomerName());
		setSellerTel(address.getTel());
		setSellerPostalCode(address.getPostCode());
	}


	/**
	 * Holds the same value as the owning order's id because of the mapped id on getOrder. It is
	 * not generated independently.
	 */
	private Integer id;
	private String customerAddress;
	private String customerAreaCode;
	private String customerIp;
	private String customerName;
	private String customerTel;
	private String customerTxt;
	private String invoiceTaxpayerNum;
	private String invoiceTitle;
	private Short invoiceType;
	private Boolean needInvoice;
	private String postalCode;
	private String cardData;
	
	private String expressNum;//快递单号
   
    private String sellerAddress;
	private String sellerAreaCode;
	private String sellerName;
	private String sellerTel;
	private String sellerPostalCode;

	/**
	 * Both this id and the deliveryCompany association map the delivery_company_id column. Only
	 * this field is written to the database.
	 */
	private Integer deliveryCompanyId;
	private LogisticsCompany deliveryCompany;

	private Order order;

	@Override
	@Id
	public Integer getId() {
		return this.id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "express_num",length = 50)
    public String getExpressNum() {
        return expressNum;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }

    @Column(name = "seller_address",length = 150)
	public String getSellerAddress() {
		return this.sellerAddress;
	}

	@Column(name = "seller_area_code",length = 20)
	public String getSellerAreaCode() {
		return this.sellerAreaCode;
	}

	@Column(name = "seller_name",length = 50)
	public String getSellerName() {
		return this.sellerName;
	}

	@Column(name = "seller_tel",length = 20)
	public String getSellerTel() {
		return this.sellerTel;
	}

	@Column(name = "seller_postal_code",length = 12)
	public String getSellerPostalCode() {
		return this.sellerPostalCode;
	}

	public void setSellerAddress(String sellerAddress) {
		this.sellerAddress = sellerAddress;
	}

	public void setSellerAreaCode(String sellerAreaCode) {
		this.sellerAreaCode = sellerAreaCode;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public void setSellerTel(String sellerTel) {
		this.sellerTel = sellerTel;
	}

	public void setSellerPostalCode(String sellerPostalCode) {
		this.sellerPostalCode = sellerPostalCode;
	}

	/**
	 * The not-null columns here and below (address, IP, name, telephone, postal code) must all be
	 * filled before insert, or the database rejects the row.
	 */
	@Column(name = "customer_address", nullable = false,length = 150)
	public String getCustomerAddress() {
		return this.customerAddress;
	}

	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}

	@Column(name = "customer_area_code",length = 20)
	public String getCustomerAreaCode() {
		return this.customerAreaCode;
	}

	public void setCustomerAreaCode(String customerAreaCode) {
		this.customerAreaCode = customerAreaCode;
	}

	@Column(name = "customer_ip", nullable = false,length = 50)
	public String getCustomerIp() {
		return this.customerIp;
	}

	public void setCustomerIp(String customerIp) {
		this.customerIp = customerIp;
	}

	@Column(name = "customer_name", nullable = false,length = 50)
	public String getCustomerName() {
		return this.customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	@Column(name = "customer_tel", nullable = false,length = 50)
	public String getCustomerTel() {
		return this.customerTel;
	}

	public void setCustomerTel(String customerTel) {
		this.customerTel = customerTel;
	}

	@Column(name = "customer_txt",length = 150)
	public String getCustomerTxt() {
		return this.customerTxt;
	}

	public void setCustomerTxt(String customerTxt) {
		this.customerTxt = customerTxt;
	}

	@Column(name = "invoice_taxpayer_num",length = 50)
	public String getInvoiceTaxpayerNum() {
		return this.invoiceTaxpayerNum;
	}

	@Column(name = "delivery_company_id")
	public Integer getDeliveryCompanyId() {
		return this.deliveryCompanyId;
	}

	   /**
	    * Marked insertable and updatable false, so this association is read-only. It is loaded
	    * lazily from delivery_company_id when first accessed.
	    */
	   @ManyToOne(fetch = FetchType.LAZY)
	    @JoinColumn(name = "delivery_company_id", insertable = false, updatable = false)
	public LogisticsCompany getDeliveryCompany() {
		return this.deliveryCompany;
	}

	public void setDeliveryCompanyId(Integer deliveryCompanyId) {
		this.deliveryCompanyId = deliveryCompanyId;
	}

	/**
	 * Setting only the company object does not change the stored column. Call setDeliveryCompanyId
	 * as well to persist a change.
	 */
	public void setDeliveryCompany(LogisticsCompany deliveryCompany) {
		this.deliveryCompany = deliveryCompany;
	}

	public void setInvoiceTaxpayerNum(String invoiceTaxpayerNum) {
		this.invoiceTaxpayerNum = invoiceTaxpayerNum;
	}

	@Column(name = "invoice_title",length = 50)
	public String getInvoiceTitle() {
		return this.invoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	@Column(name = "invoice_type")
	public Short getInvoiceType() {
		return this.invoiceType;
	}

	public void setInvoiceType(Short invoiceType) {
		this.invoiceType = invoiceType;
	}

	@Column(name = "need_invoice")
	public Boolean getNeedInvoice() {
		return this.needInvoice;
	}

	public void setNeedInvoice(Boolean needInvoice) {
		this.needInvoice = needInvoice;
	}

	@Column(name = "postal_code", nullable = false,length = 20)
	public String getPostalCode() {
		return this.postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	@Column(name = "card_data")
	public String getCardData() {
		return this.cardData;
	}

	public void setCardData(String cardData) {
		this.cardData = cardData;
	}

	/**
	 * The id is taken from the order's id, and the join column "id" is this table's primary key.
	 * Example: an Order with id 42 gives this row id 42. The lazy fetch means the order loads on
	 * first access, which getMemberId and getStoreId trigger.
	 */
	@MapsId
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id", nullable = false)
	public Order getOrder() {
		return this.order;
	}

	/**
	 * Set this before persisting, because the primary key is derived from the order.
	 */
	public void setOrder(Order order) {
		this.order = order;
	}

}
