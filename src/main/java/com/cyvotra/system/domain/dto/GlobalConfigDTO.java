/*
 * Carries the site settings handed to front-end pages as a plain serializable bean with no
 * persistence mapping. It groups shop identity and SEO text, contact details, the current area and
 * the province list, search words, template choices, logos and agreements, and the SMS switch. It
 * also holds point and red-packet minimums, growth-value rewards, order and refund time limits,
 * and QR code links. Every field is a wrapper, array or list, and each stays null until it is set.
 */
package com.cyvotra.system.domain.dto;

import com.cyvotra.system.domain.Area;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 前台全局配置: the settings the front end may see, built from GlobalConfig by
 * GlobalConfigService.filterConfig and put on the request.
 */
public class GlobalConfigDTO implements Serializable {

	/**
	 * Kept fixed so a stored or cached form of this object stays readable after fields are added.
	 * Serializing also writes each Area in the list, which throws NotSerializableException if Area
	 * is not Serializable.
	 */
	private static final long serialVersionUID = 1L;

	/** 商城名称 */
	private String mallName;
	/** 标题 */
	private String title;
	/** 描述 */
	private String description;
	/** 关键字 */
	private String keywords;
	/** 客服电话 */
	private String customerServiceMobile;
	/** 客服邮箱 */
	private String customerServiceEmail;
	/** 当前地区编码 */
	private String areaCode;
	/** 当前地区名称 */
	private String areaName;
	/** 当前城市 */
	private String areaCity;
	/** 当前区县 */
	private String areaDistrict;
	/** 省级地区列表 */
	private ArrayList<Area> area;
	/** 搜索框关键字 */
	private String[] searchKeyWords;
	/** 热搜词 */
	private String hotWords;
	/** PC模板方案 */
	private String tplPcSolution;
	/** 手机模板方案 */
	private String tplMobileSolution;
	/** 平板模板方案 */
	private String tplPadSolution;
	/** 商城logo */
	private String mallLogo;
	/** 登录注册页logo */
	private String mallLoginAndRegLogo;
	/** 会员注册协议 */
	private String userRegisterAgreement;
	/** 店铺入驻协议 */
	private String storeRegisterAgreement;
	/** 是否开启短信 */
	private Boolean isOpenSMS;
	/** 积分最低使用金额 */
	private BigDecimal userScoreMinAmount;
	/** 红包最低使用金额 */
	private BigDecimal userRhMinAmount;
	/** 版权信息(备案号) */
	private String copyright;
	/** 注册赠送成长值 */
	private Integer memberRegistGrowth;
	/** 每天首次登录赠送成长值 */
	private Integer firstLoginPerdayGiftExp;
	/** 购物赠送成长值比例 */
	private Double shoppedGiftExtRatio;
	/** 单笔订单最多赠送成长值 */
	private Integer singleOrderMaxGiftExp;
	/** 订单评价赠送成长值 */
	private Integer orderCommentGiftExp;
	/** 订单自动收货天数 */
	private Integer orderAutoReceiveTime;
	/** 退货最长期限 */
	private String orderReturGoodsMaxTime;
	/** 未付款订单关闭时间(小时) */
	private Integer orderCloseHour;
	/** 延长收货天数 */
	private Integer orderExtendReceiveTime;
	/** 卖家审核退款天数 */
	private Integer orderRefundSellerCheckDay;
	/** 买家退货发货天数 */
	private Integer orderRefundMemberShipDay;
	/** 卖家确认收货天数 */
	private Integer orderRefundSellerReceiveDay;
	/** 卖家发货天数 */
	private Integer orderRefundSellerShipDay;
	/** 买家确认收货天数 */
	private Integer orderRefundMemberReceiveDay;
	/** 微信公众号二维码 */
	private String wechatQRcodeUrl;
	/** 小程序二维码 */
	private String miniprogramQRcodeUrl;

	public String getMallName() {
		return mallName;
	}

	public void setMallName(String mallName) {
		this.mallName = mallName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getCustomerServiceMobile() {
		return customerServiceMobile;
	}

	public void setCustomerServiceMobile(String customerServiceMobile) {
		this.customerServiceMobile = customerServiceMobile;
	}

	public String getCustomerServiceEmail() {
		return customerServiceEmail;
	}

	public void setCustomerServiceEmail(String customerServiceEmail) {
		this.customerServiceEmail = customerServiceEmail;
	}

	/**
	 * areaCode, areaName, areaCity and areaDistrict describe the current area as separate strings.
	 * Nothing here keeps them consistent with each other or with the area list.
	 */
	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAreaCity() {
		return areaCity;
	}

	public void setAreaCity(String areaCity) {
		this.areaCity = areaCity;
	}

	public String getAreaDistrict() {
		return areaDistrict;
	}

	public void setAreaDistrict(String areaDistrict) {
		this.areaDistrict = areaDistrict;
	}

	/**
	 * Typed as ArrayList rather than List, so callers must pass an ArrayList. The list object
	 * itself is stored and returned, so changes made through it show up here.
	 */
	public ArrayList<Area> getArea() {
		return area;
	}

	public void setArea(ArrayList<Area> area) {
		this.area = area;
	}

	/**
	 * Returns the stored array itself, so editing its elements changes this DTO. hotWords, by
	 * contrast, is one plain string.
	 */
	public String[] getSearchKeyWords() {
		return searchKeyWords;
	}

	public void setSearchKeyWords(String[] searchKeyWords) {
		this.searchKeyWords = searchKeyWords;
	}

	public String getHotWords() {
		return hotWords;
	}

	public void setHotWords(String hotWords) {
		this.hotWords = hotWords;
	}

	/**
	 * The three template solution names are independent, one per device type, and each is null
	 * when unset.
	 */
	public String getTplPcSolution() {
		return tplPcSolution;
	}

	public void setTplPcSolution(String tplPcSolution) {
		this.tplPcSolution = tplPcSolution;
	}

	public String getTplMobileSolution() {
		return tplMobileSolution;
	}

	public void setTplMobileSolution(String tplMobileSolution) {
		this.tplMobileSolution = tplMobileSolution;
	}

	public String getTplPadSolution() {
		return tplPadSolution;
	}

	public void setTplPadSolution(String tplPadSolution) {
		this.tplPadSolution = tplPadSolution;
	}

	public String getMallLogo() {
		return mallLogo;
	}

	public void setMallLogo(String mallLogo) {
		this.mallLogo = mallLogo;
	}

	public String getMallLoginAndRegLogo() {
		return mallLoginAndRegLogo;
	}

	public void setMallLoginAndRegLogo(String mallLoginAndRegLogo) {
		this.mallLoginAndRegLogo = mallLoginAndRegLogo;
	}

	/**
	 * The agreements are full texts held as single strings, so this object can be large when
	 * serialized.
	 */
	public String getUserRegisterAgreement() {
		return userRegisterAgreement;
	}

	public void setUserRegisterAgreement(String userRegisterAgreement) {
		this.userRegisterAgreement = userRegisterAgreement;
	}

	public String getStoreRegisterAgreement() {
		return storeRegisterAgreement;
	}

	public void setStoreRegisterAgreement(String storeRegisterAgreement) {
		this.storeRegisterAgreement = storeRegisterAgreement;
	}

	/**
	 * A Boolean wrapper that is null when the setting was not filled in; test it with
	 * Boolean.TRUE.equals instead of unboxing.
	 */
	public Boolean getIsOpenSMS() {
		return isOpenSMS;
	}

	public void setIsOpenSMS(Boolean isOpenSMS) {
		this.isOpenSMS = isOpenSMS;
	}

	/**
	 * Money thresholds use BigDecimal so that comparisons with order amounts avoid binary
	 * rounding. Compare them with compareTo, because equals also checks scale: 1.0 and 1.00 are
	 * not equal.
	 */
	public BigDecimal getUserScoreMinAmount() {
		return userScoreMinAmount;
	}

	public void setUserScoreMinAmount(BigDecimal userScoreMinAmount) {
		this.userScoreMinAmount = userScoreMinAmount;
	}

	public BigDecimal getUserRhMinAmount() {
		return userRhMinAmount;
	}

	public void setUserRhMinAmount(BigDecimal userRhMinAmount) {
		this.userRhMinAmount = userRhMinAmount;
	}

	public String getCopyright() {
		return copyright;
	}

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	/**
	 * Growth-value rewards are whole numbers. Unboxing a null one into an int throws
	 * NullPointerException, so check for null before any arithmetic.
	 */
	public Integer getMemberRegistGrowth() {
		return memberRegistGrowth;
	}

	public void setMemberRegistGrowth(Integer memberRegistGrowth) {
		this.memberRegistGrowth = memberRegistGrowth;
	}

	public Integer getFirstLoginPerdayGiftExp() {
		return firstLoginPerdayGiftExp;
	}

	public void setFirstLoginPerdayGiftExp(Integer firstLoginPerdayGiftExp) {
		this.firstLoginPerdayGiftExp = firstLoginPerdayGiftExp;
	}

	/**
	 * The purchase growth ratio is a double, unlike the BigDecimal money fields. A product such as
	 * 0.1 times 3 gives 0.30000000000000004, so round before turning the result into an integer
	 * amount.
	 */
	public Double getShoppedGiftExtRatio() {
		return shoppedGiftExtRatio;
	}

	public void setShoppedGiftExtRatio(Double shoppedGiftExtRatio) {
		this.shoppedGiftExtRatio = shoppedGiftExtRatio;
	}

	public Integer getSingleOrderMaxGiftExp() {
		return singleOrderMaxGiftExp;
	}

	public void setSingleOrderMaxGiftExp(Integer singleOrderMaxGiftExp) {
		this.singleOrderMaxGiftExp = singleOrderMaxGiftExp;
	}

	public Integer getOrderCommentGiftExp() {
		return orderCommentGiftExp;
	}

	public void setOrderCommentGiftExp(Integer orderCommentGiftExp) {
		this.orderCommentGiftExp = orderCommentGiftExp;
	}

	/**
	 * The time limits use mixed units: orderCloseHour counts hours and the other Integer limits
	 * count days. Converting to one unit must be done per field, for example 3 days becomes 72
	 * hours.
	 */
	public Integer getOrderAutoReceiveTime() {
		return orderAutoReceiveTime;
	}

	public void setOrderAutoReceiveTime(Integer orderAutoReceiveTime) {
		this.orderAutoReceiveTime = orderAutoReceiveTime;
	}

	/**
	 * Unlike the other limits, the return deadline is held as a String. It must be parsed before
	 * any date arithmetic, and a non-numeric value fails at that point rather than here.
	 */
	public String getOrderReturGoodsMaxTime() {
		return orderReturGoodsMaxTime;
	}

	public void setOrderReturGoodsMaxTime(String orderReturGoodsMaxTime) {
		this.orderReturGoodsMaxTime = orderReturGoodsMaxTime;
	}

	public Integer getOrderCloseHour() {
		return orderCloseHour;
	}

	public void setOrderCloseHour(Integer orderCloseHour) {
		this.orderCloseHour = orderCloseHour;
	}

	public Integer getOrderExtendReceiveTime() {
		return orderExtendReceiveTime;
	}

	public void setOrderExtendReceiveTime(Integer orderExtendReceiveTime) {
		this.orderExtendReceiveTime = orderExtendReceiveTime;
	}

	/**
	 * The refund limits are five independent day counts, one per step of the refund flow; this
	 * class does not check that they are positive.
	 */
	public Integer getOrderRefundSellerCheckDay() {
		return orderRefundSellerCheckDay;
	}

	public void setOrderRefundSellerCheckDay(Integer orderRefundSellerCheckDay) {
		this.orderRefundSellerCheckDay = orderRefundSellerCheckDay;
	}

	public Integer getOrderRefundMemberShipDay() {
		return orderRefundMemberShipDay;
	}

	public void setOrderRefundMemberShipDay(Integer orderRefundMemberShipDay) {
		this.orderRefundMemberShipDay = orderRefundMemberShipDay;
	}

	public Integer getOrderRefundSellerReceiveDay() {
		return orderRefundSellerReceiveDay;
	}

	public void setOrderRefundSellerReceiveDay(Integer orderRefundSellerReceiveDay) {
		this.orderRefundSellerReceiveDay = orderRefundSellerReceiveDay;
	}

	public Integer getOrderRefundSellerShipDay() {
		return orderRefundSellerShipDay;
	}

	public void setOrderRefundSellerShipDay(Integer orderRefundSellerShipDay) {
		this.orderRefundSellerShipDay = orderRefundSellerShipDay;
	}

	public Integer getOrderRefundMemberReceiveDay() {
		return orderRefundMemberReceiveDay;
	}

	public void setOrderRefundMemberReceiveDay(Integer orderRefundMemberReceiveDay) {
		this.orderRefundMemberReceiveDay = orderRefundMemberReceiveDay;
	}

	/**
	 * The QR code fields hold URL strings passed through as given; an unset one is null rather
	 * than empty.
	 */
	public String getWechatQRcodeUrl() {
		return wechatQRcodeUrl;
	}

	public void setWechatQRcodeUrl(String wechatQRcodeUrl) {
		this.wechatQRcodeUrl = wechatQRcodeUrl;
	}

	public String getMiniprogramQRcodeUrl() {
		return miniprogramQRcodeUrl;
	}

	public void setMiniprogramQRcodeUrl(String miniprogramQRcodeUrl) {
		this.miniprogramQRcodeUrl = miniprogramQRcodeUrl;
	}
}
