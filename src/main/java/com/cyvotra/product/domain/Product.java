/*
 * Maps one row of the jc_product table to a JPA entity and hangs the product's store, category,
 * brand, templates, images, SKUs, attributes, combos, text, statistics and promotions off it.
 * Because the annotations sit on the getters, the persistence provider reads and writes state
 * through these accessors and not through the fields at the bottom. Scalar foreign-key columns own
 * the writes, while the matching associations are read-only views of those columns. The add*
 * methods wire child objects back to this product before they are cascaded on persist. The
 * transient helpers derive cover images, SKU labels and promotion eligibility from the loaded
 * relations.
 */
package com.cyvotra.product.domain;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseStore;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.PromoteRule;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreExpressTpl;
import com.cyvotra.store.domain.StoreProductCategory;

import java.io.Serializable;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.Where;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "jc_product")
public class Product extends AbstractDomain<Integer> implements ProductUnit, Serializable,IBaseStore {

    private static final long serialVersionUID = 1L;


    // 排序方式
    public enum ProductOrder {
        /**
         * Sort keys for product listings; nothing in this class reads them, so their meaning is
         * set by the code that consumes them.
         */
        def(), popularity(), sales(), priceAsc(), priceDesc(), shelfDay()
    }

    public enum ProductOperateEnum {
        /**
         * Actions that move a product between the PRODUCT_STATUS_* states below; the mapping from
         * action to state is not made in this class.
         */
        STORAGE, TOCHECK, PASS, REJECT, OFFSHELVE, RECYLE,RESTORE,UPPERSHELF
    }

    /**
     * Status codes stored in product_status: 0 storage, 1 checking, 2 reject, 3 checked, 4 off
     * shelf, 5 recycle.
     */
    public static final Integer PRODUCT_STATUS_STORAGE = 0;

    public static final Integer PRODUCT_STATUS_CHECKING = 1; // 默认为1，审核中

    public static final Integer PRODUCT_STATUS_REJECT = 2;

    public static final Integer PRODUCT_STATUS_CHECKED = 3;

    public static final Integer PRODUCT_STATUS_OFFSHELVE = 4;

    public static final Integer PRODUCT_STATUS_RECYLE = 5;

    /**
     * 初始化默认值
     */
    public void init() {

        // booleans
        if (getSellGoodsSale() == null) {
            // Fills every null field that has a nullable = false column, plus warningValue, so a
            // new product can be saved; values the caller already set are never overwritten.
            setSellGoodsSale(false);// 是否七天无理由退货
        }
        if (getIsInvoice() == null) {
            setIsInvoice(false);// 是否开发票
        }
        if (getStatus() == null) {
            // The literal 1 equals PRODUCT_STATUS_CHECKING, so an unset product starts in review.
            setStatus(1);// 商品状态
        }

        if (getHasSku() == null) {
            setHasSku(false);
        }

        // 价钱设置
        if (getSalePrice() == null) {
            setSalePrice(BigDecimal.ZERO);
        }
        if (getMarketPrice() == null) {
            setMarketPrice(BigDecimal.ZERO);
        }
        if (getCostPrice() == null) {
            setCostPrice(BigDecimal.ZERO);
        }
        if (getInventory() == null) {
            // Stock defaults to 1, not 0, so a product saved without an explicit inventory still
            // has one unit available.
            setInventory(1);
        }
        if (getWarningValue() == null) {
            setWarningValue(0);
        }
    }

    @Transient
    @Override
    public boolean getVirtual() {
        // Whether the product is virtual is taken wholly from its category, so this needs the lazy
        // category to be loadable.
        ProductCategory cate = getCategory();
        return cate.getVirtual();
    }

    /**
     * Ids come from a table generator row keyed "jc_product" and are reserved in blocks of 10, so
     * ids from one block can be skipped and can arrive out of insert order.
     */
    @Override
    @Id
    @Column(name = "id", nullable = false, length = 11)
    @TableGenerator(name = "jc_product", pkColumnValue = "jc_product", initialValue = 0, allocationSize = 10)
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_product")
    public Integer getId() {
        return this.id;
    }

    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    @Column(name = "item_code", nullable = false, length = 20)
    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    /**
     * category_id is the writable column; the category association below reads the same column and
     * is never written, so change this id to move the product.
     */
    @NotNull
    @Digits(integer = 11, fraction = 0)
    @Column(name = "category_id", nullable = false)
    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    @Digits(integer = 11, fraction = 0)
    @Column(name = "store_pro_category_id")
    public Integer getStoreCategoryId() {
        return storeCategoryId;
    }

    public void setStoreCategoryId(Integer storeCategoryId) {
        this.storeCategoryId = storeCategoryId;
    }

    @Digits(integer = 11, fraction = 0)
    @Column(name = "virtual_card_template_id")
    public Integer getVirtualCardTplId() {
        return virtualCardTplId;
    }

    public void setVirtualCardTplId(Integer virtualCardTplId) {
        this.virtualCardTplId = virtualCardTplId;
    }

    @Digits(integer = 11, fraction = 0)
    @Column(name = "brand_id")
    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    /**
     * Validation caps the name at 100 characters even though the column allows 150, so a longer
     * name is rejected before it reaches the database.
     */
    @NotBlank
    @Length(max = 100)
    @Column(name = "product_name", nullable = false, length = 150)
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * As with the name, validation allows 100 characters while the column holds 500.
     */
    @Length(max = 100)
    @Column(name = "brief_introduction", nullable = true, length = 500)
    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Length(max = 20)
    @Column(name = "brief_introduction_color", nullable = true, length = 20)
    public String getSummaryColor() {
        return summaryColor;
    }

    public void setSummaryColor(String summaryColor) {
        this.summaryColor = summaryColor;
    }

    @NotNull
    @Column(name = "sell_goods_sale", nullable = false, length = 1)
    public Boolean getSellGoodsSale() {
        return this.sellGoodsSale;
    }

    public void setSellGoodsSale(Boolean sellGoodsSale) {
        this.sellGoodsSale = sellGoodsSale;
    }

    @NotNull
    @Column(name = "is_invoice", nullable = false, length = 1)
    public Boolean getIsInvoice() {
        return this.isInvoice;
    }

    public void setIsInvoice(Boolean isInvoice) {
        this.isInvoice = isInvoice;
    }

    @NotNull
    @Digits(integer = 6, fraction = 0)
    @Column(name = "product_status", nullable = false, length = 6)
    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Column(name = "is_sku", nullable = false, length = 1)
    public Boolean getHasSku() {
        return this.hasSku;
    }

    public void setHasSku(Boolean hasSku) {
        this.hasSku = hasSku;
    }

    @Length(max = 100)
    @Column(name = "item_number", nullable = true, length = 100)
    public String getItemNumber() {
        return this.itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    @Length(max = 150)
    @Column(name = "refuse_reason")
    public String getRefuseReason() {
        return this.refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    @Column(name = "sales_price", nullable = false, length = 14)
    public BigDecimal getSalePrice() {
        return this.salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    @Column(name = "market_price", nullable = false, length = 14)
    public BigDecimal getMarketPrice() {
        return this.marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    @Column(name = "cost_price", nullable = true, length = 14)
    public BigDecimal getCostPrice() {
        return this.costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    @Override
    @Column(name = "inventory", nullable = false, length = 11)
    public Integer getInventory() {
        return this.inventory;
    }

    public void setInventory(Integer inventory) {
        this.inventory = inventory;
    }

    @Column(name = "inventory_warning_value", nullable = true, length = 11)
    public Integer getWarningValue() {
        return warningValue;
    }

    public void setWarningValue(Integer warningValue) {
        this.warningValue = warningValue;
    }

    @Override
    @Digits(integer = 11, fraction = 2)
    @Column(name = "weight", length = 11)
    public Double getWeight() {
        // A null weight reads as 0.0, and since the provider persists through this getter, a
        // product saved with no weight stores 0.0 rather than NULL.
        if (weight != null) {
            return this.weight;
        } else {
            return 0.0d;
        }
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    @Digits(integer = 11, fraction = 2)
    @Column(name = "volume", length = 11)
    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    /**
     * templete_id keeps that spelling in both the property and column names, so queries must use
     * it as written.
     */
    @NotNull
    @Digits(integer = 11, fraction = 0)
    @Column(name = "templete_id", nullable = false, length = 11)
    public Integer getTempleteId() {
        return this.templeteId;
    }

    public void setTempleteId(Integer templeteId) {
        this.templeteId = templeteId;
    }

    /**
     * store_id is written only through this property; getStore maps the same column read-only.
     */
    @Override
    @Digits(integer = 11, fraction = 0)
    @Column(name = "store_id", nullable = false)
    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    @Column(name = "shelf_time", nullable = true, length = 19)
    public Date getShelfTime() {
        return this.shelfTime;
    }

    public void setShelfTime(Date shelfTime) {
        this.shelfTime = shelfTime;
    }


    /**
     * This association and the ones following it repeat columns already mapped by the *Id getters,
     * so they are marked insertable = false, updatable = false; setting only the object here does
     * not change the stored id.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "store_id", insertable = false, updatable = false)
    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "category_id", insertable = false, updatable = false)
    public ProductCategory getCategory() {
        return this.category;
    }

    public void setCategory(ProductCategory category) {
        this.category = category;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "templete_id", insertable = false, updatable = false)
    public StoreExpressTpl getExpressTpl() {
        return this.expressTpl;
    }

    public void setExpressTpl(StoreExpressTpl expressTpl) {
        this.expressTpl = expressTpl;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "virtual_card_template_id", insertable = false, updatable = false)
    public ProductVirtualCardTpl getVirtualCardTpl() {
        return this.virtualCardTpl;
    }

    public void setVirtualCardTpl(ProductVirtualCardTpl virtualCardTpl) {
        this.virtualCardTpl = virtualCardTpl;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "brand_id", insertable = false, updatable = false)
    public Brand getBrand() {
        return this.brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    /**
     * Unlike its neighbours this one is EAGER, so the store category is joined in every time a
     * product is loaded.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "store_pro_category_id", insertable = false, updatable = false)
    public StoreProductCategory getStoreProductCategory() {
        return storeProductCategory;
    }

    public void setStoreProductCategory(StoreProductCategory storeProductCategory) {
        this.storeProductCategory = storeProductCategory;
    }


    @OneToMany(mappedBy = "product",cascade=CascadeType.PERSIST, fetch = FetchType.EAGER)
    @Where(clause = " deleted_flag=0 ")
    @Fetch(FetchMode.SUBSELECT)
    public List<ProductResource> getResources() {
        return this.resources;
    }

    public void setResources(List<ProductResource> resources) {
        this.resources = resources;
    }

    /**
     * mappedBy makes ProductSku own the foreign key, so each SKU must point back to this product
     * (addSku does that) or its product column is left unset when cascaded.
     */
    @OneToMany(mappedBy = "product",cascade=CascadeType.PERSIST)
    @Where(clause = " deleted_flag=0 ")
    public List<ProductSku> getSkus() {
        return this.skus;
    }

    public void setSkus(List<ProductSku> skus) {
        this.skus = skus;
    }

    @OneToMany(mappedBy = "product",cascade=CascadeType.PERSIST)
    @Where(clause = " deleted_flag=0 ")
    public List<ProductAttr> getProductAttrs() {
        return this.productAttrs;
    }

    public void setProductAttrs(List<ProductAttr> productAttrs) {
        this.productAttrs = productAttrs;
    }

    @OneToMany( mappedBy = "product",cascade=CascadeType.PERSIST)
    @Where(clause = " deleted_flag=0 ")
    public List<ProductSkuAttr> getSkuAttrs() {
        return skuAttrs;
    }

    public void setSkuAttrs(List<ProductSkuAttr> skuAttrs) {
        this.skuAttrs = skuAttrs;
    }

    /**
     * Combos have no cascade, so they must be saved on their own; this side only reads them.
     */
    @OneToMany( mappedBy = "product", fetch = FetchType.LAZY)
    @Where(clause = " deleted_flag=0 ")
    @Fetch(FetchMode.SUBSELECT)
    public List<ProductCombon> getCombons() {
        return combons;
    }

    public void setCombons(List<ProductCombon> combons) {
        this.combons = combons;
    }

    /**
     * Each one-to-one is owned by the child's product field; addProductExt, addTxt and
     * addProductStatistic set that field before attaching.
     */
    @OneToOne(fetch = FetchType.LAZY, mappedBy = "product",cascade=CascadeType.PERSIST)
    public ProductExt getExt() {
        return this.ext;
    }

    public void setExt(ProductExt ext) {
        this.ext = ext;
    }

    @OneToOne(fetch = FetchType.LAZY, mappedBy = "product",cascade=CascadeType.PERSIST)
    public ProductStatistic getStatistic() {
        return this.statistic;
    }

    public void setStatistic(ProductStatistic statistic) {
        this.statistic = statistic;
    }

    @OneToOne(fetch = FetchType.LAZY, mappedBy = "product",cascade=CascadeType.PERSIST)
    public ProductTxt getTxt() {
        return txt;
    }

    public void setTxt(ProductTxt txt) {
        this.txt = txt;
    }

    /**
     * Product owns this join table, so adding or removing promotes here changes the link rows;
     * REFRESH cascade reloads linked promotes when the product is refreshed.
     */
    @ManyToMany(cascade = CascadeType.REFRESH)
    // 级联刷新。商品发布了多个营销活动
    @JoinTable(name = "jc_promote_scope_product", joinColumns = @JoinColumn(name = "product_id"), inverseJoinColumns = @JoinColumn(name = "promote_id"))
    public List<Promote> getPromotes() {
        return promotes;
    }

    public void setPromotes(List<Promote> promotes) {
        this.promotes = promotes;
    }

    @Transient
    public String getCoverImage() {
        // Returns the URL of the first resource marked as cover that has an image, scanning in
        // list order; with no such resource it returns an empty string, not null.
        List<ProductResource> set = getResources();
        for (ProductResource res : set) {
            if (res.getIsCover() && (res.getImageResouce() != null)) {
                return res.getImageResouce().getUrl();
            }
        }
        return "";
    }

    @Transient
    public Integer getConverImageId() {
        // Same scan as getCoverImage but returns the image id, and null when no cover image
        // exists.
        List<ProductResource> set = getResources();
        for (ProductResource res : set) {
            if (res.getIsCover() && (res.getImageResouce() != null)) {
                return res.getImageResouce().getId();
            }
        }
        return null;
    }

    @Transient
    @JSONField(serialize = false)
    public ResourcesSpaceData getCoverImageResource() {
        List<ProductResource> set = getResources();
        for (ProductResource res : set) {
            if (res.getIsCover() && (res.getImageResouce() != null)) {
                return res.getImageResouce();
            }
        }
        return null;
    }

    @Transient
    public String getUrl() {
        // Builds the link by appending the id to a fixed prefix, so it only makes sense once the
        // product has an id.
        return "http://www.shop.example/" + getId();
    }

    @Transient
    public String getSkuAttrName() {
        // Joins each SKU's sale-attribute name with commas and cuts the trailing comma; for SKUs
        // named Red and Blue the buffer holds "Red,Blue," and "Red,Blue" is returned. With no SKUs
        // the result is "".
        StringBuffer buff = new StringBuffer();
        for (ProductSku s : getSkus()) {
            buff.append(s.getSaleAttrName()).append(",");
        }
        String str = buff.toString();
        if (getSkus().size() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    public Product addSkuAttr(List<ProductSkuAttr> skuAttrs) {
        // Sets each element's back-reference before replacing the whole list, so the previous list
        // is dropped, not merged with the new one; returns this for chaining.
        for (ProductSkuAttr skuAttr : skuAttrs) {
            skuAttr.setProduct(this);
        }
        setSkuAttrs(skuAttrs);
        return this;
    }

    public Product addSku(List<ProductSku> skus) {
        // Same pattern as addSkuAttr: link each SKU to this product, then replace the list.
        for (ProductSku sku : skus) {
            sku.setProduct(this);
        }
        setSkus(skus);
        return this;
    }

    public Product addProductAttr(List<ProductAttr> attrs) {
        // Links each attribute to this product, then replaces productAttrs.
        for (ProductAttr attr : attrs) {
            attr.setProduct(this);
        }
        setProductAttrs(attrs);
        return this;
    }

    public Product addProductExt(ProductExt ext) {
        // Links the extension to this product before setting it, so cascade persist writes its
        // product column.
        ext.setProduct(this);
        setExt(ext);
        return this;
    }

    public Product addResources(List<ProductResource> resources) {
        // Links each image resource, then replaces the resource list read by the cover helpers.
        for (ProductResource resource : resources) {
            resource.setProduct(this);
        }
        setResources(resources);
        return this;
    }

    public Product addTxt(ProductTxt txt) {
        // Links the text record to this product, then attaches it.
        txt.setProduct(this);
        setTxt(txt);
        return this;
    }

    public Product addProductStatistic(ProductStatistic statistic) {
        // Links the statistic record, which isAllowSignPromote later reads.
        statistic.setProduct(this);
        setStatistic(statistic);
        return this;
    }

    // 以下都是纯业务方面的方法
    public static String getStrId() {
        // Builds a string of the current millisecond time followed by a three-digit random number.
        // randomSize grows to 1000 across three passes of the loop.
        Integer len = 3; // 随机数的位数
        Integer randomCode = 0;
        Integer randomSize = 1;
        for (int i = 0; i < len; i++) {
            randomSize = randomSize * 10;
        }
        Random random = new SecureRandom();
        do {
            // nextDouble times 1000 yields 0 to 999; values under 100 are drawn again, so the
            // suffix always has exactly three digits. For example, 0.0731 gives 73 and is retried,
            // while 0.4826 gives 482 and is kept.
            randomCode = (int) (random.nextDouble() * randomSize.intValue());
        } while (randomCode < randomSize.intValue() / 10);

        Long time = System.currentTimeMillis();
        // The millisecond value and the suffix are joined as text, not added, so the result is the
        // time digits with "482" appended.
        String idStr = time + "" + randomCode;
        return idStr;
    }

    /**
     * 查看活动的规则
     */
    @Transient
    public boolean isAllowSignPromote(Promote promote) {
        // Checks run in a fixed order (category, stock, price, sales, refund rate, score) and stop
        // at the first failure; for example, inventory 5 against a minStock of 10 returns false
        // without reading the statistic.
        boolean allow = true;
        PromoteRule rule = promote.getRule();
        if (!isInCategorys(rule.getCtgs())) {
            allow = false;
        } else if (getInventory() < rule.getMinStock()) {
            allow = false;
        } else {
            // The statistic is read only once category and stock have passed, so it has to be
            // loadable for products that reach this branch.
            ProductStatistic statistic = getStatistic();
            // 注意实数的比较
            if (statistic.getLastRealPrice().floatValue() < rule.getMinPrice()) {
                allow = false;
            } else if (statistic.getLastSaleCount() < rule.getMinSale()) {
                allow = false;
            } else if (statistic.getLastRefundRate().floatValue() > rule.getMaxRefundRate()) {
                allow = false;
            } else if (statistic.getAvgScore() < rule.getMinScore()) {
                allow = false;
            }
        }
        return allow;
    }

    @Transient
    public boolean isInCategory(ProductCategory cate) {
        // A null category places no limit, so every product matches.
        if (cate == null) {
            return true;
        }
        // Matches when the given category is found in the node list of this product's own
        // category, using that list's contains test.
        if (getCategory().getNodeList().contains(cate)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 本商品的分类是否在指定的[分类集合]内
     */
    @Transient
    public boolean isInCategorys(Iterable<ProductCategory> cates) {
        // 配置为空，这表示是全站的所有商品
        if (cates == null || !cates.iterator().hasNext()) {
            // An empty iterable is handled like null here, returning true before the loop.
            return true;
        }
        // Returns true on the first listed category that matches by the same node-list test as
        // isInCategory, and false only after all of them miss.
        for (ProductCategory cate : cates) {
            if (getCategory().getNodeList().contains(cate)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Reads the salePrice field directly, so a null price stays null here unless init() has run.
     */
    @Override
    @Transient
    public BigDecimal getForSalePrice() {
        return this.salePrice;
    }



    /**
     * Plain backing fields for the accessors above; with property access the provider does not
     * read their annotations, apart from the Excel mapping on name.
     */
    private Integer id;
    private String itemCode;// 商品编码
    /**
     * Exposes the name as an import/export column headed 商品名称, ordered third, with width 100.
     */
    @Excel(name = "商品名称", isImportField = "true", width = 100, orderNum = "3")
    private String name;
    private String summary;
    private String summaryColor;
    private Boolean sellGoodsSale;
    private Boolean isInvoice;

    private Integer status;
    private Boolean hasSku;
    private String itemNumber;
    private BigDecimal salePrice;
    private BigDecimal marketPrice;
    private BigDecimal costPrice;
    private Integer inventory;

    private Integer warningValue;

    private Date shelfTime;
    private Double weight;
    private Double volume;
    private String refuseReason;
    private Integer templeteId;
    private Integer categoryId;
    private Integer storeCategoryId;
    private Integer virtualCardTplId;
    private Integer brandId;
    private Integer storeId;

    private Store store;
    private ProductCategory category;
    private ProductVirtualCardTpl virtualCardTpl;
    private Brand brand;

    private ProductExt ext;
    private ProductStatistic statistic;
    private ProductTxt txt;
    private StoreProductCategory storeProductCategory;
    private StoreExpressTpl expressTpl;
    private List<ProductResource> resources;
    private List<ProductSku> skus;
    private List<ProductSkuAttr> skuAttrs;
    private List<ProductAttr> productAttrs;
    private List<ProductCombon> combons;
    private List<Promote> promotes;
    /**
     * A Product acting as a ProductUnit reports itself as not a SKU.
     */
    @Override
    @Transient
    public boolean getIsSku() {
        return false;
    }
    /**
     * Returns the product's own id as the unit's product id, and it is kept out of fastjson
     * output.
     */
    @Override
    @Transient
    @JSONField(serialize=false)
    public Integer getProductId() {
        return getId();
    }
}
