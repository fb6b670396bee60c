/*
 * Builds the flat search document for a product: identity, brand, store, price, stock, monthly
 * statistics, category path, keywords, SKUs and promotion mark. createLuceneDoc reads a Product
 * and an optional Promote. It derives the days on shelf and the self-operated flag and converts
 * each SKU through ProductSkuLuceneDTO.createSkuLuceneDoc. getLabel, getKeyword and getSkuAttrName
 * then flatten the list fields into single strings.
 */
package com.cyvotra.product.domain.dto;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.LuceneExceptionInfo;
import com.cyvotra.common.util.StrUtils;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductSku;
import com.cyvotra.promote.domain.Promote;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang.StringUtils;

/**
 * 商品搜索返回参数
 */
@Getter
@Setter
public class ProductLucene {
    /**
     * Two ad weight values, a default page size of 20, and the selfSupport values: 1 for
     * self-operated stores, 0 for third-party stores.
     */
    public static final Double AD_WEIGHT_DEF = 5d;
    public static final Double AD_WEIGHT_ZERO = 0d;
    public static final int DEFAULT_PAGE_SIZE = 20;
    public static final int SELF_SUPPORT = 1;
    public static final int SELF_SUPPORT_THIRD = 0;

    static public enum OpType {
        CREATE, UPDATE, LOCAL_UPDATE, DELETE
    }

    private Integer id;
    private String itemCode;//商品编码
    private String brandName;//品牌名
    private Integer brandId;//品牌id

    private Integer storeCategoryId;//店铺自定义分类
    private List<Integer> storeCategoryIds;//店铺分类目录ids
    private Integer storeId;//店铺id
    private BigDecimal salePrice;//价格
    private Date shelfTime;//上架时间
    private Long hasShelfDays;//上架天数
    private Integer inventory;//库存
    private Integer selfSupport;//是否自营0-第三方,1-自营
    private Boolean isSku;//是否有sku
    private String imageUrl;//图片
    private String url;//链接
    private Integer monthSales;//月销量
    private Integer monthViews;//月访问量
    private Integer monthCollections;//月收藏量
    private Integer monthComment;//月晒单数

    private Float avgScore;//评价分
    private String name;//商品详细名
    private String storeName;//店铺名
    private String ctgName;//产品种类名
    private Integer ctgId;//产品种类id

    /**
     * These two fields are public as well as having Lombok accessors; createLuceneDoc always sets
     * them, to 0 and a blank icon when no promotion applies.
     */
    public Integer promoteId;//活动ID，未参与活动时为0
    public String promoteImg;//活动标识图，未参与活动时为空

    private List<Integer> ctgIds;//种类ids
    private List<String> labels;//标签
    private List<String> keywords;//关键字
    private List<ProductSkuLuceneDTO> skus;

    /**
     * Throws GlobalException carrying a LuceneExceptionInfo when product is null; promote may be
     * null. Statistic, category and ext are read without a null check, so the product must have
     * them loaded. Keywords are split on commas without trimming, so "phone, case" gives "phone"
     * and " case".
     */
    public static ProductLucene createLuceneDoc(Product product, Promote promote) throws GlobalException {
        ProductLucene doc = new ProductLucene();

        if (null != product) {
            doc.setId(product.getId());
            doc.setItemCode(product.getItemCode());
            if (null != product.getBrand()) doc.setBrandName(product.getBrand().getName());
            if (null != product.getBrand()) doc.setBrandId(product.getBrand().getId());

            if (null != product.getStoreCategoryId()) doc.setStoreCategoryId(product.getStoreCategoryId());
            if (null != product.getStoreProductCategory()) {
                Integer[] ctgIds = product.getStoreProductCategory().getNodeIds();
                if (null != ctgIds) doc.setStoreCategoryIds(Arrays.asList(ctgIds));
            }

            //是否自营：0-第三方 1-自营
            doc.setSelfSupport(SELF_SUPPORT_THIRD);
            // selfSupport starts as third-party (0) and becomes 1 only when the store exists and
            // reports itself as a self shop.
            if (null != product.getStore()) {
                doc.setStoreId(product.getStore().getId());
                doc.setStoreName(product.getStore().getStoreName());
                if (product.getStore().getSelfShop()) {
                    doc.setSelfSupport(SELF_SUPPORT);
                }
            }
            doc.setSalePrice(product.getSalePrice());
            doc.setShelfTime(product.getShelfTime());
            // Shelf days count from 1: 86400000 ms is one day, integer division drops the partial
            // day, and 1 is added. Shelved 36 hours ago gives 129600000 / 86400000 + 1 = 2;
            // shelved one hour ago gives 1.
            long currTime = System.currentTimeMillis();
            //上架天数，按毫秒换算为天，当天计为第1天
            if (null != product.getShelfTime())
                doc.setHasShelfDays((currTime - product.getShelfTime().getTime()) / 86400000L + 1L);
            doc.setAvgScore(product.getStatistic().getAvgScore());
            doc.setInventory(product.getInventory());
            doc.setIsSku(product.getHasSku());
            doc.setImageUrl(product.getCoverImage());
            doc.setUrl(product.getUrl());
            doc.setMonthCollections(product.getStatistic().getMonthCollections());
            doc.setMonthSales(product.getStatistic().getMonthSales());
            doc.setMonthViews(product.getStatistic().getMonthViews());
            doc.setMonthComment(product.getStatistic().getMonthComment());
            doc.setName(product.getName());
            doc.setCtgName(product.getCategory().getCateName());
            doc.setCtgId(product.getCategory().getId());
            //商品关键字
            if (StringUtils.isNotBlank(product.getExt().getKeyword())) doc.setKeywords(Arrays.asList(product.getExt().getKeyword().split(",")));


            //多级id： xxx>xxx>xxx>xxx
            Integer[] ctgIds = product.getCategory().getNodeIds();
            if (null != ctgIds) doc.setCtgIds(Arrays.asList(ctgIds));

            // Each SKU is converted in list order; an empty SKU list yields an empty list, while a
            // null one leaves skus null.
            if (null != product.getSkus()) {
                List<ProductSkuLuceneDTO> skuDtoList = new ArrayList<>();
                for (ProductSku sku : product.getSkus()) {
                    skuDtoList.add(ProductSkuLuceneDTO.createSkuLuceneDoc(sku));
                }
                doc.setSkus(skuDtoList);
            }


            //仅当活动开启且包含该商品时保留活动标识
            boolean removePromoteFlag = true;
            // promote is dereferenced in the else branch only after this check has proved it
            // non-null, open and containing the product id.
            if (null != promote) {
                if (promote.isOpen() && promote.getIncludeProductIds().contains(product.getId())) {
                    removePromoteFlag = false;
                }
            }
            if (removePromoteFlag) {
                doc.setPromoteId(0);
                doc.setPromoteImg("");
            } else {
                doc.setPromoteId(promote.getId());
                doc.setPromoteImg(promote.getFlagIconPath());
            }
        } else {
            throw new GlobalException(new LuceneExceptionInfo());
        }
        return doc;
    }

    public String getLabel() {
        return StrUtils.iterableToString(getLabels());
    }

    public String getKeyword() {
        return StrUtils.iterableToString(getKeywords());
    }

    /**
     * Joins each SKU's sale attribute names with commas and cuts the trailing comma, so SKUs named
     * "Red,XL" and "Blue" give "Red,XL,Blue". With no SKUs the result is empty and the cut is
     * skipped, which avoids a negative substring end.
     */
    public String getSkuAttrName() {
        StringBuffer buff = new StringBuffer();
        if (null != getSkus() && getSkus().size() > 0) {
            for (ProductSkuLuceneDTO s : getSkus()) {
                buff.append(s.getSaleAttrName()).append(",");
            }
        }
        String str = buff.toString();
        if (null != getSkus() && getSkus().size() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }


}
