/*
 * Holds one row of product statistics (name, browse and sale counts, pay amount, visitor and payer
 * counts, conversion rate) as a serializable bean. Its easypoi @Excel annotations map each field
 * to a named sheet column. Columns follow orderNum, so the rate, set to 8, comes after the payer
 * count at 6. isImportField marks every field as readable when a sheet is imported, too.
 */
package com.cyvotra.statistics.domain.vo;

import cn.afterturn.easypoi.excel.annotation.Excel;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 文件描述：统计分析
 */
public class StatisticsProductVO implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Sets all eight fields exactly as passed, with no checks or computation. A null argument
     * stays null, and the conversion rate is not derived here from the visitor and payer counts
     * but arrives already computed.
     */
    public StatisticsProductVO(Integer id, String productName, Integer browseCount, Integer saleCount, BigDecimal productPayAmount,
                               Integer visitorsCount, Integer productPayCount, BigDecimal convertionRate) {
        this.id = id;
        this.productName = productName;
        this.browseCount = browseCount;
        this.saleCount = saleCount;
        this.productPayAmount = productPayAmount;
        this.visitorsCount = visitorsCount;
        this.productPayCount = productPayCount;
        this.convertionRate = convertionRate;
    }

    /**
     * id
     */
    @Excel(name = "序号", isImportField = "true", width = 11)
    private Integer id;

    /**
     * 商品名称
     */
    @Excel(name = "商品名称", isImportField = "true", width = 50, orderNum = "1")
    private String productName;

    /**
     * 商品浏览量
     */
    @Excel(name = "商品浏览量 ", isImportField = "true", width = 25, orderNum = "2")
    private Integer browseCount;

    /**
     * 销售数量
     */
    @Excel(name = "销售数量", isImportField = "true", width = 25, orderNum = "3")
    private Integer saleCount;

    /**
     * 销售金额
     */
    @Excel(name = "销售金额", isImportField = "true", width = 25, orderNum = "4")
    private BigDecimal productPayAmount;

    /**
     * 访客数
     */
    @Excel(name = "访客数", isImportField = "true", width = 25, orderNum = "5")
    private Integer visitorsCount;

    /**
     * 付款人数
     */
    @Excel(name = "付款人数", isImportField = "true", width = 25, orderNum = "6")
    private Integer productPayCount;

    /**
     * 转化率
     */
    @Excel(name = "转化率", isImportField = "true", width = 14, orderNum = "8")
    private BigDecimal convertionRate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(Integer browseCount) {
        this.browseCount = browseCount;
    }

    public Integer getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(Integer saleCount) {
        this.saleCount = saleCount;
    }

    public BigDecimal getProductPayAmount() {
        return productPayAmount;
    }

    public void setProductPayAmount(BigDecimal productPayAmount) {
        this.productPayAmount = productPayAmount;
    }

    public Integer getVisitorsCount() {
        return visitorsCount;
    }

    public void setVisitorsCount(Integer visitorsCount) {
        this.visitorsCount = visitorsCount;
    }

    public Integer getProductPayCount() {
        return productPayCount;
    }

    public void setProductPayCount(Integer productPayCount) {
        this.productPayCount = productPayCount;
    }

    /**
     * Returns the rate as stored; changing the counts through their setters never updates it.
     */
    public BigDecimal getConvertionRate() {
        return convertionRate;
    }

    public void setConvertionRate(BigDecimal convertionRate) {
        this.convertionRate = convertionRate;
    }

    /**
     * The empty constructor lets reflective tools, such as an Excel import building rows, create
     * an instance and then fill it through the setters.
     */
    public StatisticsProductVO() {
    }


}
