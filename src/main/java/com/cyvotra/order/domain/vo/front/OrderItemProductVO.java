/*
 * Carries one order item's product data for display: its ids, name, quantity, SKU number, summary,
 * price, freight, source, SKU attribute text, invoice flag, service labels, images, ProductTxt
 * description and OrderExt extension record. Values arrive either all at once through the full
 * constructor or one at a time through setters after the no-arg constructor. Nothing is derived or
 * validated. The list fields store the references they are given, so a caller that later changes
 * such a list also changes what this object returns.
 */
package com.cyvotra.order.domain.vo.front;

import com.cyvotra.order.domain.OrderExt;
import com.cyvotra.product.domain.ProductResource;
import com.cyvotra.product.domain.ProductTxt;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 订单项商品VO
 * 
 */
public class OrderItemProductVO implements Serializable {

    /**
     * Fixed serialization id; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = -2572934983241103515L;

    // 订单项ID
    private Integer id;
    // 商品ID
    private Integer proId;
    // 商品名称
    private String proName;
    // 数量
    private Integer proTotalCount;
    // 商品SKU编号
    private String proSkuNumber;
    // 商品摘要
    private String briefIntroduction;
    // skuSalePrice
    private BigDecimal marketPrice;
    // 运费
    private BigDecimal freight;
    // 商品来源
    private String comefrom;
    // SKU属性描述
    private String skuAttr;
    // 是否可开发票
    private Boolean hasInvoice;
    // 商品消费者服务
    private List<String> consumerServices;
    // 商品图片
    private List<ProductResource> proResources;
    // 商品描述
    private ProductTxt productTxt;
    // 订单项扩展信息
    private OrderExt orderExt;

    /**
     * The parameter order differs from the field declaration order: productTxt comes before
     * consumerServices and proResources, and orderExt is last. Several neighbouring parameters
     * share a type, such as proSkuNumber and briefIntroduction, marketPrice and freight, or
     * comefrom and skuAttr. A swapped argument therefore compiles without error, so callers must
     * match this order exactly.
     */
    public OrderItemProductVO(Integer id, Integer proId, String proName, Integer proTotalCount, String proSkuNumber,
                              String briefIntroduction, BigDecimal marketPrice, BigDecimal freight, String comefrom,
                              String skuAttr, Boolean hasInvoice, ProductTxt productTxt,
                              List<String> consumerServices, List<ProductResource> proResources,OrderExt orderExt) {
        super();
        this.id = id;
        this.proId = proId;
        this.proName = proName;
        this.proTotalCount = proTotalCount;
        this.proSkuNumber = proSkuNumber;
        this.briefIntroduction = briefIntroduction;
        this.marketPrice = marketPrice;
        this.freight = freight;
        this.comefrom = comefrom;
        this.skuAttr = skuAttr;
        this.hasInvoice = hasInvoice;
        this.productTxt = productTxt;
        this.consumerServices = consumerServices;
        this.proResources = proResources;
        this.orderExt=orderExt;
    }

    /**
     * Leaves all fields null, including consumerServices and proResources, so code that iterates
     * those lists must check for null first.
     */
    public OrderItemProductVO() {
        super();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getProId() {
        return proId;
    }

    public void setProId(Integer proId) {
        this.proId = proId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public Integer getProTotalCount() {
        return proTotalCount;
    }

    public void setProTotalCount(Integer proTotalCount) {
        this.proTotalCount = proTotalCount;
    }

    public String getProSkuNumber() {
        return proSkuNumber;
    }

    public void setProSkuNumber(String proSkuNumber) {
        this.proSkuNumber = proSkuNumber;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public BigDecimal getFreight() {
        return freight;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }

    public String getComefrom() {
        return comefrom;
    }

    public void setComefrom(String comefrom) {
        this.comefrom = comefrom;
    }

    public String getSkuAttr() {
        return skuAttr;
    }

    public void setSkuAttr(String skuAttr) {
        this.skuAttr = skuAttr;
    }

    public List<String> getConsumerServices() {
        return consumerServices;
    }

    public void setConsumerServices(List<String> consumerServices) {
        this.consumerServices = consumerServices;
    }

    /**
     * hasInvoice is a Boolean object, so it can be null as well as true or false; unboxing it
     * directly in a condition throws NullPointerException when it was never set.
     */
    public Boolean getHasInvoice() {
        return hasInvoice;
    }

    public void setHasInvoice(Boolean hasInvoice) {
        this.hasInvoice = hasInvoice;
    }

    public List<ProductResource> getProResources() {
        return proResources;
    }

    public void setProResources(List<ProductResource> proResources) {
        this.proResources = proResources;
    }

    public ProductTxt getProductTxt() {
        return productTxt;
    }

    public void setProductTxt(ProductTxt productTxt) {
        this.productTxt = productTxt;
    }

    public OrderExt getOrderExt() {
        return orderExt;
    }

    public void setOrderExt(OrderExt orderExt) {
        this.orderExt = orderExt;
    }

}
