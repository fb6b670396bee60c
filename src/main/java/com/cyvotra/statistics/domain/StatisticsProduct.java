/*
 * Holds per-product statistics for the jc_ss_product table: sales, browse and visitor counts, paid
 * amount and paid count, and a conversion rate, keyed by product id and store id. Two constructors
 * fill only the sales figures or only the browse figures and leave the rest null, and init() then
 * turns each null counter into zero so the non-null columns accept the row. The product relation
 * reads the same product_id column as productId but never writes it.
 */
package com.cyvotra.statistics.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.product.domain.Product;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 商品数据
 * <p>Title: StatisticsProduct.java</p>
 * 
 */
@Table(name = "jc_ss_product")
@Entity
public class StatisticsProduct extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	//id
	private Integer id;
	
	//商品id
	private Integer productId;
	
	//商户id
	private Integer storeId;
	
	//销售量
	private Integer saleCount;
	
	//浏览量
	private Integer browseCount;
	
	//商品付款金额
	private BigDecimal productPayAmount;
	
	//商品浏览转化率
	private BigDecimal convertionRate;
	
	//商品访客数
	private Integer visitorsCount;
	
	//商品付款数
	private Integer productPayCount;

	/**
	 * A lazily fetched view of the product row named by productId; it is never written back, so
	 * pointing a row at another product means changing productId.
	 */
	private Product product;

	/**
	 * Sets each of the six statistic fields to zero only when it is null and leaves set values
	 * alone, so calling it twice changes nothing. productId and storeId are not defaulted and must
	 * already be set. Example: after new StatisticsProduct(5, 2, 10, 3), init() sets saleCount and
	 * productPayCount to 0 and productPayAmount and convertionRate to BigDecimal.ZERO, while
	 * browseCount 10 and visitorsCount 3 stay as they are.
	 */
	public void init(){
		if(saleCount==null){setSaleCount(0);}
		if(productPayAmount==null){setProductPayAmount(BigDecimal.ZERO);}
		if(productPayCount==null){setProductPayCount(0);}
		if(convertionRate==null){setConvertionRate(BigDecimal.ZERO);}
		if(browseCount==null){setBrowseCount(0);}
		if(visitorsCount==null){setVisitorsCount(0);}
	}

	/**
	 * JPA requires this no-argument constructor because the class also declares other
	 * constructors.
	 */
	public StatisticsProduct(){}
	
	/**
	 * Sales-side constructor: the browse count, visitor count and conversion rate stay null until
	 * init() or a setter fills them.
	 */
	public StatisticsProduct(Integer productId, Integer storeId, Integer saleCount, BigDecimal productPayAmount,Integer productPayCount) {
		this.productId=productId;
		this.storeId=storeId;
		this.saleCount=saleCount;
		this.productPayAmount=productPayAmount;
		this.productPayCount=productPayCount;
	}
	
	/**
	 * Browse-side constructor: the sales count, pay amount, pay count and conversion rate stay
	 * null until init() or a setter fills them.
	 */
	public StatisticsProduct(Integer productId, Integer storeId, Integer browseCount, Integer visitorsCount) {
		super();
		this.productId=productId;
		this.storeId=storeId;
		this.browseCount=browseCount;
		this.visitorsCount=visitorsCount;
	}
	
	/**
	 * saleCount and browseCount are adjacent Integer parameters, so swapping them at a call site
	 * still compiles.
	 */
	public StatisticsProduct(Integer productId, Integer storeId, Integer saleCount, Integer browseCount,
			BigDecimal productrPayAmount, BigDecimal convertionRate, Integer visitorsCount,Integer productPayCount) {
		super();
		this.productId = productId;
		this.storeId = storeId;
		this.saleCount = saleCount;
		this.browseCount = browseCount;
		// This assigns the field because the parameter is spelled productrPayAmount; if the
		// parameter were renamed to match the field, the line would assign the parameter to itself
		// and leave the field null.
		productPayAmount = productrPayAmount;
		this.convertionRate = convertionRate;
		this.visitorsCount = visitorsCount;
		this.productPayCount=productPayCount;
	}

	@Id
	@TableGenerator(name = "jc_ss_product", pkColumnValue = "jc_ss_product", allocationSize = 10, initialValue = 0)
	@Column(name = "id", nullable = false, length = 11)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_ss_product")
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "product_id", nullable = false, length = 11)
	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	@Column(name = "store_id", nullable = false, length = 11)
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	@Column(name = "sale_count", nullable = false, length = 11)
	public Integer getSaleCount() {
		return saleCount;
	}

	public void setSaleCount(Integer saleCount) {
		this.saleCount = saleCount;
	}

	@Column(name = "browse_count", nullable = false, length = 11)
	public Integer getBrowseCount() {
		return browseCount;
	}

	public void setBrowseCount(Integer browseCount) {
		this.browseCount = browseCount;
	}

	@Column(name = "product_pay_amount", nullable = false, length = 14)
	public BigDecimal getProductPayAmount() {
		return productPayAmount;
	}

	public void setProductPayAmount(BigDecimal productPayAmount) {
		this.productPayAmount = productPayAmount;
	}

	@Column(name = "convertion_rate", nullable = false, length = 14)
	public BigDecimal getConvertionRate() {
		return convertionRate;
	}

	public void setConvertionRate(BigDecimal convertionRate) {
		this.convertionRate = convertionRate;
	}

	@Column(name = "visitors_count", nullable = false, length = 11)
	public Integer getVisitorsCount() {
		return visitorsCount;
	}

	public void setVisitorsCount(Integer visitorsCount) {
		this.visitorsCount = visitorsCount;
	}

	@Column(name = "product_pay_count", nullable = false, length = 11)
	public Integer getProductPayCount() {
		return productPayCount;
	}

	public void setProductPayCount(Integer productPayCount) {
		this.productPayCount = productPayCount;
	}

	/**
	 * Shares the product_id column with productId; because it is neither insertable nor updatable,
	 * productId is the only property that writes that column.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_id",insertable = false,updatable = false)
	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}
}
