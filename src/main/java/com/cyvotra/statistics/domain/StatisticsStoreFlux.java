/*
 * Maps one row of jc_ss_store_flux, a store traffic record. It holds visitor and view counts,
 * favourite, order and payment figures, and product and home-page clicks. It also holds figures
 * for six channels (pc, wechat, move, ios, android, miniprogram), each with a source* value and a
 * user* value. It is a plain holder: no declared constructor, no init and no derived values, so
 * every figure is whatever the caller sets. Only id, user_uv and user_pv are declared
 * non-nullable; every other column accepts null. statisticsTime is kept as free text rather than
 * as a date type.
 */
package com.cyvotra.statistics.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 店铺流量统计Domain
 */
@Entity
@Table(name = "jc_ss_store_flux")
public class StatisticsStoreFlux extends AbstractDomain<Integer> implements Serializable {
    /** 序列化ID */
    private static final long serialVersionUID = 1L;

    /** 主键ID */
    private Integer id;

    /** 店铺id */
    private Integer storeId;

    /** 浏览人数 */
    private Integer userUv;

    /** 浏览次数 */
    private Integer userPv;

    /** 被收藏人数 */
    private Integer userPurchased;

    /** 下单人数 */
    private Integer userPlaceOrder;

    /** 支付人数 */
    private Integer userPayOrder;

    /** 下单次数 */
    private Integer payOrderNum;

    /** 商品点击量 */
    private Integer productDetails;

    /** 店铺首页点击量 */
    private Integer storeHomePage;

    /** pc浏览比例 */
    private Integer sourcePc;

    /** 微信app浏览比例 */
    private Integer sourceWechat;

    /** 移动端浏览比例 */
    private Integer sourceMove;

    /** ios浏览比例 */
    private Integer sourceIos;

    /** 安卓浏览比例 */
    private Integer sourceAndroid;

    /** 小程序浏览比例 */
    private Integer sourceMiniprogram;

    /** pc浏览人数 */
    private Integer userPc;

    /** 微信app浏览人数 */
    private Integer userWechat;

    /** 移动端浏览人数 */
    private Integer userMove;

    /** ios浏览人数 */
    private Integer userIos;

    /** 安卓浏览人数 */
    private Integer userAndroid;

    /** 小程序浏览人数 */
    private Integer userMiniprogram;

    /** 统计时间 */
    private String statisticsTime;

    /**
     * 获取主键ID
     * @return 主键ID
     */
    @Id
    @Column(name = "id", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    @TableGenerator(name = "jc_ss_store_flux", pkColumnValue = "jc_ss_store_flux", initialValue = 0, allocationSize = 10)
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_ss_store_flux")
    @Override
    public Integer getId() {
        // @Id on this getter puts the entity on property access; ids are reserved in blocks of 10
        // from the jc_ss_store_flux generator row, starting at initialValue 0.
        return this.id;
    }

    /**
     * 设置主键ID
     * @param id 主键ID
     */
    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 获取店铺id
     * @return 店铺id
     */
    @Column(name = "store_id", unique = false, nullable = true, insertable = true, updatable = true, length = 11)
    public Integer getStoreId() {
        // store_id is nullable, so a traffic row can be saved without a store id.
        return this.storeId;
    }

    /**
     * 设置店铺id
     * @param storeId 店铺id
     */
    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    /**
     * 获取浏览人数
     * @return 浏览人数
     */
    @Column(name = "user_uv", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public Integer getUserUv() {
        // user_uv is non-nullable and nothing here defaults it, so it must be set before the row
        // is persisted.
        return this.userUv;
    }

    /**
     * 设置浏览人数
     * @param userUv 浏览人数
     */
    public void setUserUv(Integer userUv) {
        this.userUv = userUv;
    }

    /**
     * 获取浏览次数
     * @return 浏览次数
     */
    @Column(name = "user_pv", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public Integer getUserPv() {
        // user_pv follows the same non-nullable rule as user_uv; the two are stored independently,
        // and no relation between them is checked.
        return this.userPv;
    }

    /**
     * 设置浏览次数
     * @param userPv 浏览次数
     */
    public void setUserPv(Integer userPv) {
        this.userPv = userPv;
    }

    /**
     * 获取被收藏人数
     * @return 被收藏人数
     */
    @Column(name = "user_purchased", unique = false, nullable = true, insertable = true, updatable = true, length = 11)
    public Integer getUserPurchased() {
        // Every remaining figure column is nullable, so these getters can return null for rows
        // saved without a value, and readers must check before unboxing.
        return this.userPurchased;
    }

    /**
     * 设置被收藏人数
     * @param userPurchased 被收藏人数
     */
    public void setUserPurchased(Integer userPurchased) {
        this.userPurchased = userPurchased;
    }

    /**
     * 获取下单人数
     * @return 下单人数
     */
    @Column(name = "user_place_order", unique = false, nullable = true, insertable = true, updatable = true, length = 11)
    public Integer getUserPlaceOrder() {
        // user_place_order and user_pay_order are independent columns; the class keeps no rule
        // that links them.
        return this.userPlaceOrder;
    }

    /**
     * 设置下单人数
     * @param userPlaceOrder 下单人数
     */
    public void setUserPlaceOrder(Integer userPlaceOrder) {
        this.userPlaceOrder = userPlaceOrder;
    }

    /**
     * 获取支付人数
     * @return 支付人数
     */
    @Column(name = "user_pay_order", unique = false, nullable = true, insertable = true, updatable = true, length = 11)
    public Integer getUserPayOrder() {
        return this.userPayOrder;
    }

    /**
     * 设置支付人数
     * @param userPayOrder 支付人数
     */
    public void setUserPayOrder(Integer userPayOrder) {
        this.userPayOrder = userPayOrder;
    }

    /**
     * 获取商品点击量
     * @return 商品点击量
     */
    @Column(name = "product_details", unique = false, nullable = true, insertable = true, updatable = true, length = 11)
    public Integer getProductDetails() {
        // product_details and store_home_page hold click counts, and both are nullable Integers.
        return this.productDetails;
    }

    /**
     * 设置商品点击量
     * @param productDetails 商品点击量
     */
    public void setProductDetails(Integer productDetails) {
        this.productDetails = productDetails;
    }

    /**
     * 获取pc浏览比例
     * @return pc浏览比例
     */
    @Column(name = "source_pc", unique = false, nullable = true, insertable = true, updatable = true, length = 11)
    public Integer getSourcePc() {
        // Each source* value is an Integer, so any share stored here has no fractional part; how
        // it is scaled is up to whoever fills it.
        return this.sourcePc;
    }

    /**
     * 设置pc浏览比例
     * @param sourcePc pc浏览比例
     */
    public void setSourcePc(Integer sourcePc) {
        this.sourcePc = sourcePc;
    }

    /**
     * 获取微信app浏览比例
     * @return 微信app浏览比例
     */
    @Column(name = "source_wechat", unique = false, nullable = true, insertable = true, updatable = true, length = 11)
    public Integer getSourceWechat() {
        // source_wechat pairs by channel with user_wechat, whose accessors come last in the class;
        // the pairing exists only in the names, not in any code.
        return this.sourceWechat;
    }

    /**
     * 设置微信app浏览比例
     * @param sourceWechat 微信app浏览比例
     */
    public void setSourceWechat(Integer sourceWechat) {
        this.sourceWechat = sourceWechat;
    }

    /**
     * 获取移动端浏览比例
     * @return 移动端浏览比例
     */
    @Column(name = "source_move", unique = false, nullable = true, insertable = true, updatable = true, length = 11)
    public Integer getSourceMove() {
        // move is the channel name used in both source_move and user_move; keep the two in step
        // when adding or renaming a channel.
        return this.sourceMove;
    }

    /**
     * 设置移动端浏览比例
     * @param sourceMove 移动端浏览比例
     */
    public void setSourceMove(Integer sourceMove) {
        // Setters store the given value, null included, and do not check that the six source*
        // values add up to any total.
        this.sourceMove = sourceMove;
    }

    /**
     * 获取ios浏览比例
     * @return ios浏览比例
     */
    @Column(name = "source_ios", unique = false, nullable = true, insertable = true, updatable = true, length = 11)
    public Integer getSourceIos() {
        return this.sourceIos;
    }

    /**
     * 设置ios浏览比例
     * @param sourceIos ios浏览比例
     */
    public void setSourceIos(Integer sourceIos) {
        this.sourceIos = sourceIos;
    }

    /**
     * 获取安卓浏览比例
     * @return 安卓浏览比例
     */
    @Column(name = "source_android", unique = false, nullable = true, insertable = true, updatable = true, length = 11)
    public Integer getSourceAndroid() {
        return this.sourceAndroid;
    }

    /**
     * 设置安卓浏览比例
     * @param sourceAndroid 安卓浏览比例
     */
    public void setSourceAndroid(Integer sourceAndroid) {
        this.sourceAndroid = sourceAndroid;
    }

    /**
     * 获取小程序浏览比例
     * @return 小程序浏览比例
     */
    @Column(name = "source_miniprogram", unique = false, nullable = true, insertable = true, updatable = true, length = 11)
    public Integer getSourceMiniprogram() {
        // source_miniprogram is the last of the six source* columns; adding a channel needs a new
        // field, getter, setter and column on both the source* and user* sides.
        return this.sourceMiniprogram;
    }

    /**
     * 设置小程序浏览比例
     * @param sourceMiniprogram 小程序浏览比例
     */
    public void setSourceMiniprogram(Integer sourceMiniprogram) {
        this.sourceMiniprogram = sourceMiniprogram;
    }

    /**
     * 获取下单次数
     * @return 下单次数
     */
    @Column(name = "pay_order_num", unique = false, nullable = true, insertable = true, updatable = true, length = 11)
    public Integer getPayOrderNum() {
        // Reads the field without the this. prefix that earlier getters use; the result is the
        // same field.
        return payOrderNum;
    }

    /**
     * 设置下单次数
     * @param payOrderNum 下单次数
     */
    public void setPayOrderNum(Integer payOrderNum) {
        this.payOrderNum = payOrderNum;
    }

    /**
     * 获取店铺首页点击量
     * @return 店铺首页点击量
     */
    @Column(name = "store_home_page", unique = false, nullable = true, insertable = true, updatable = true, length = 11)
    public Integer getStoreHomePage() {
        // Returns the stored home-page click count, or null if it was never set.
        return storeHomePage;
    }

    /**
     * 设置店铺首页点击量
     * @param storeHomePage 店铺首页点击量
     */
    public void setStoreHomePage(Integer storeHomePage) {
        this.storeHomePage = storeHomePage;
    }

    /**
     * 获取pc浏览人数
     * @return pc浏览人数
     */
    @Column(name = "user_pc", unique = false, nullable = true, insertable = true, updatable = true, length = 11)
    public Integer getUserPc() {
        // The six user* columns mirror the source* channels; each is a nullable Integer set on its
        // own.
        return userPc;
    }

    /**
     * 设置pc浏览人数
     * @param userPc pc浏览人数
     */
    public void setUserPc(Integer userPc) {
        this.userPc = userPc;
    }

    /**
     * 获取移动端浏览人数
     * @return 移动端浏览人数
     */
    @Column(name = "user_move", unique = false, nullable = true, insertable = true, updatable = true, length = 11)
    public Integer getUserMove() {
        return userMove;
    }

    /**
     * 设置移动端浏览人数
     * @param userMove 移动端浏览人数
     */
    public void setUserMove(Integer userMove) {
        // No validation is done here: negatives and nulls are stored as given.
        this.userMove = userMove;
    }

    /**
     * 获取ios浏览人数
     * @return ios浏览人数
     */
    @Column(name = "user_ios", unique = false, nullable = true, insertable = true, updatable = true, length = 11)
    public Integer getUserIos() {
        return userIos;
    }

    /**
     * 设置ios浏览人数
     * @param userIos ios浏览人数
     */
    public void setUserIos(Integer userIos) {
        // ios and android are separate columns, so a total across channels means summing all six
        // user* fields, with each null handled.
        this.userIos = userIos;
    }

    /**
     * 获取安卓浏览人数
     * @return 安卓浏览人数
     */
    @Column(name = "user_android", unique = false, nullable = true, insertable = true, updatable = true, length = 11)
    public Integer getUserAndroid() {
        return userAndroid;
    }

    /**
     * 设置安卓浏览人数
     * @param userAndroid 安卓浏览人数
     */
    public void setUserAndroid(Integer userAndroid) {
        this.userAndroid = userAndroid;
    }

    /**
     * 获取小程序浏览人数
     * @return 小程序浏览人数
     */
    @Column(name = "user_miniprogram", unique = false, nullable = true, insertable = true, updatable = true, length = 11)
    public Integer getUserMiniprogram() {
        // user_miniprogram is nullable, like the other channel counts.
        return userMiniprogram;
    }

    /**
     * 设置小程序浏览人数
     * @param userMiniprogram 小程序浏览人数
     */
    public void setUserMiniprogram(Integer userMiniprogram) {
        this.userMiniprogram = userMiniprogram;
    }

    /**
     * 获取微信app浏览人数
     * @return 微信app浏览人数
     */
    @Column(name = "user_wechat", unique = false, nullable = true, insertable = true, updatable = true, length = 11)
    public Integer getUserWechat() {
        // user_wechat's accessors sit after the miniprogram ones, out of field order; under
        // property access the order of methods has no effect on the mapping.
        return userWechat;
    }

    /**
     * 设置微信app浏览人数
     * @param userWechat 微信app浏览人数
     */
    public void setUserWechat(Integer userWechat) {
        this.userWechat = userWechat;
    }

    /**
     * 获取统计时间
     * @return 统计时间
     */
    @Column(name = "statistics_time", unique = false, nullable = true, insertable = true, updatable = true, length = 255)
    public String getStatisticsTime() {
        // Free text of up to 255 characters; no format is parsed or enforced here, so readers and
        // writers must agree on one.
        return statisticsTime;
    }

    /**
     * 设置统计时间
     * @param statisticsTime 统计时间
     */
    public void setStatisticsTime(String statisticsTime) {
        // Stored as given; an empty or badly formed string is accepted.
        this.statisticsTime = statisticsTime;
    }
}
