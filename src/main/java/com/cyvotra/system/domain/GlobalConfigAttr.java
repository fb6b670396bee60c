/*
 * Stores the mall's system settings as one string-to-string map and exposes each setting through
 * typed getters and setters keyed by the constants declared here. Getters read the raw string and
 * parse it into Integer, Float, Double, BigDecimal, Boolean or Date. When the entry is blank they
 * return either null or a fixed default, and which one depends on the getter. Setters convert the
 * value back with toString or a date formatter and put it into the same map, so every accessor
 * shares one store reached through getAttr. The last four methods combine the point and red-packet
 * settings with a member's account balance to cap and price what an order may use.
 */
package com.cyvotra.system.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.common.util.StrUtils;
import com.cyvotra.member.domain.Member;
import com.cyvotra.order.domain.Order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Title: GlobalConfigAttr
 * </p>
 * <p>
 * Description: 系统设置属性
 * </p>
 */
public class GlobalConfigAttr implements Serializable {

	public GlobalConfigAttr() {
	}

	/**
	 * Keeps the given map itself rather than a copy. Setters on this object therefore write into
	 * the caller's map, and later changes by the caller show through the getters. A null argument
	 * is tolerated because getAttr replaces it with an empty map on first access.
	 */
	public GlobalConfigAttr(Map<String, String> attr) {
		this.attr = attr;
	}

	private static final long serialVersionUID = 1L;
	/**
	 * Codes that getUploadWay can return to pick the upload target. They are compared against the
	 * value parsed from the SYS_UPLOAD_WAY entry.
	 */
	public static Integer UPLOAD_WAY_FTP = 1;
	public static Integer UPLOAD_WAY_OSS = 2;

	/**
	 * The two settlement-cycle codes declared here, 1 and 2.
	 */
	public static Integer STORE_SETTLEMENT_YM_TIME_Y = 1;
	public static Integer STORE_SETTLEMENT_YM_TIME_M = 2;
	
	/**
	 * Only declares the size. getAttr passes the literal 64 instead of this constant, so changing
	 * this value does not change the map that getAttr creates.
	 */
	public static final int MAP_INIT_SIZE = 64;// 默认设置属性值put的初始化
	/**
	 * Each constant below is a map key. The stored value is always a string, and that text must be
	 * in the form the matching getter parses, or the getter returns its fallback or throws.
	 */
	public static final String SYS_MALL_NAME = "mallName";// 商城名称
	public static final String SYS_TITLE = "title";// 商城标题
	public static final String SYS_DESCRIPTION = "description";// 描述
	public static final String SYS_KEYWORDS = "keywords";// 关键字
	public static final String SYS_UPLOAD_WAY = "uploadWay";// 上传选择
	public static final String SYS_UPLOAD_MAXSIZE = "uploadSize";// 文件上传大小(KB)
	public static final String SYS_UPLOAD_SUFFIX = "uploadSuffix";// 文件上传类型(逗号连接)
	public static final String SYS_CUSTOMERSERVER_PHONE = "serverPhone";// 电话
	public static final String SYS_CUSTOMERSERVER_EMAIL = "serverEmail";// 邮箱
	public static final String SYS_CONTACT_ADDRESS = "contactAddress";// 联系地址
	public static final String SYS_CUSTOMERSERVER_PLARFORM = "serverPlatform";// 客服平台（所有的客服平台直接保存在该字段）
	public static final String SYS_LOGIN_VALID_NEED_CAPTCHA = "loginValidNeedCaptcha";// 验证登录验证码频率
	public static final String SYS_UPLOAD_FOLDER_PATH = "uploadFolderPath";// 上传文件目录
	public static final String DISPLAY_PAGEHOME_KEYWORDS = "pHKeywords"; // 首页底端关键字
	public static final String DISPLAY_HOTS_KEYWORDS = "hotsKeywords"; //热门搜索关键字
	public static final String DISPLAY_ICP_RECORDNUMBER = "icpRecordNumber";//备案号
	/**
	 * The three point keys here and the three red-packet keys that follow form parallel sets.
	 * getMaxIntegral reads the point set and getMaxRedPacket reads the red-packet set.
	 */
	public static final String WORKFLOW_ORDER_SCORE_OFFSET_RATIO = "orderScoreOffset";// 订单积分使用上限
	public static final String WORKFLOW_SCORE_CONVERSION_RATIO = "scoreConversion";// 积分换算比率
	public static final String WORKFLOW_MIN_SCORE_FORUSE_MONEY = "minScoreForUseMoney"; // 积分最低使用金额
	public static final String WORKFLOW_ORDER_FORUSE_MAX_REDPACKET_RATIO = "orderForUseRpk";// 订单红包使用上限
	public static final String WORKFLOW_REDPACKET_CONVERSION_RATIO = "rpkConversion";// 红包换算比率
	public static final String WORKFLOW_MIN_REDPACKET_RESTRICT = "minRpkRestrict"; // 红包最低使用金额
	public static final String WORKFLOW_MEMBER_REGIST_PRESENT_SCORE = "memberRegistPresentScore";// 会员注册赠送积分
	public static final String WORKFLOW_MEMBER_REGIST_PRESENT_REDPACKET = "memberRegistPresentRpk";// 会员赠送红包
	public static final String WORKFLOW_MEMBER_REGIST_PRESENT_GROWTH = "memberRegistGrowth";
	public static final String WORKFLOW_ISOPEN_PRODUCT_CHECK = "productCheck";// 是否审核商品
	public static final String WORKFLOW_ISOPEN_STORELEVEL_CHECK = "storeLevelCheck";// 是否审核店铺星级
	public static final String WORKFLOW_STORE_LEVELUP_UNPAYMENT_MAXTIME = "storeLevelUpUnpaymentTime";
	public static final String WORKFLOW_STORE_INSUFFICIENT_BOND_PRICE_MAXTIME = "storeInsufficientBondPriceTime";
	/**
	 * Order and refund timing keys. Their getters fall back to fixed day or hour counts when the
	 * entry is blank or fails StrUtils.isNumeric.
	 */
	public static final String WORKFLOW_ORDER_AUTOCONFIRM_TACKOVERGOODS_MAXTIME = "orderAutoReceiveTime";// 自动确认收货时间
	public static final String WORKFLOW_ORDER_EXTEND_MAXTIME = "orderExtendReceiveTime"; // 延长收货时间
	public static final String WORKFLOW_ORDER_CLOSE_HOUR = "orderCloseHour";
	public static final String WORKFLOW_ORDER_REFUND_SELLER_CHECK_DAY = "orderRefundSellerCheckDay";
	public static final String WORKFLOW_ORDER_REFUND_MEMBER_SHIP_DAY = "orderRefundMemberShipDay";
	public static final String WORKFLOW_ORDER_REFUND_SELLER_SHIP_DAY = "orderRefundSellerShipDay";
	public static final String WORKFLOW_ORDER_REFUND_MEMBER_RECEIVE_DAY = "orderRefundMemberReceiveDay";
	public static final String WORKFLOW_ORDER_REFUND_SELLER_RECEIVE_DAY = "orderRefundSellerReceiveDay";
	public static final String WORKFLOW_ORDER_RETURNGOODS_MAXTIME = "orderReturGoodsMaxTime";
	public static final String WORKFLOW_ORDER_REFUND_RECEIVE_DAY = "orderRefundReceiveDay";
	public static final String ORDER_COMMENT_MAXTIME = "orderCommentMaxTime";
	public static final String WORKFLOW_LESSTHAN_EARNESTMONEY_DISABLE_ACCOUNT_MAXTIME = "minBondPriceDisableAccountTime";
	public static final String WORKFLOW_STORE_SETTLEMENT_YT = "storeSettlementYT";
	public static final String WORKFLOW_STORE_SETTLEMENT_N = "storeSettlementN";
	/**
	 * Heat-score weighting keys. Their getters default to 1, except the self-support factor, which
	 * is scaled by 1000 on read.
	 */
	public static final String WORKFLOW_COLLECTION_FACTOR = "collectionFactor";
	public static final String WORKFLOW_SALE_FACTOR = "saleFactor";
	public static final String WORKFLOW_SELF_SUPPORT_FACTOR = "selfSupportFactor";
	public static final String WORKFLOW_AVG_SCORE_FACTOR = "avgScoreFactor";
	public static final String WORKFLOW_SHELF_DAY_FACTOR = "shelfDayFactor";

	// -----------------------扩展属性---------------------------
	public static final String EXT_STORE_CUSTOM_WECHAT_PUBLICNUMBER_PATTERN = "storeWechatPublicNumberPattern";// 默认的二维码显示模式
	public static final String EXT_EXPRESS_ONEHUNDRED_KEY = "expressOnehundredKey";// 快递实时查询key
	public static final String EXT_TENCENTMAP_KEY = "tencentmapKey";
	public static final String EXT_STATISTICAL_CODE = "statisticalCode";// 统计代码
	public static final String EXT_KDNIAO_BUSSINESS_ID = "kdniaoBussinessId"; // 快递鸟商家ID
	public static final String EXT_KDNIAO_BUSSINESS_KEY = "kdniaoBussinessKey"; // 快递鸟商家Key
	// ------------------------系统参数-------------------------------
	public static final String PC_SOLUTION = "pcSolution";// pc模版方案
	public static final String MOBILE_SOLUTION = "mobileSolution";// 移动端文件夹名
	public static final String TABLET_SOLUTION = "tabletSolution";// 平板端文件夹名
	public static final String WECHAT_REPLY_CONTENT = "wechatReplyContent";// 微信回复文本
	//------------------------服务折扣-------------------------------
	public static final String SERVICE_DISCOUNT_MONTH_3 = "serviceDiscountMonth3";
	public static final String SERVICE_DISCOUNT_MONTH_6 = "serviceDiscountMonth6";
	public static final String SERVICE_DISCOUNT_MONTH_12 = "serviceDiscountMonth12";
	public static final String SERVICE_DISCOUNT_MONTH_24 = "serviceDiscountMonth24";
	// --------------------------赠送相关-------------------------------
	public static final String GIFT_EXP_FIRST_LOGIN_EVERYDAY = "firstLoginPerdayGiftExp";
	public static final String GIFT_RATIO_EXT_SHOPPED = "shoppedGiftExtRatio";
	public static final String GIFT_MAX_EXP_SINGLE_ORDER = "singleOrderMaxGiftExp";
	public static final String GIFT_RATIO_SCORE_SHOPPED = "shoppedGiftScoreRatio";
	public static final String GIFT_MAX_SCORE_SINGLE_ORDER = "singleOrderMaxGiftScore";
	public static final String GIFT_RATIO_RED_ENVELOPE_SHOPPED = "shoppedGiftRedEnvelopeRatio";
	public static final String GIFT_MAX_RED_ENVELOPE_SINGLE_ORDER = "singleOrderMaxGiftRedEnvelope";
	public static final String GIFT_EXP_ORDER_COMMENT = "orderCommentGiftExp";
	public static final String GIFT_SCORE_ORDER_COMMENT = "orderCommentGiftScore";
	public static final String GIFT_RED_ENVELOPE_ORDER_COMMENT = "orderCommentGiftRedEnvelope";

	// --------------------------水印相关-------------------------------
	public static final String MARK_ON = "markOn";// 水印开关 true,false
	public static final String MARK_MIN_WIDTH = "markMinWidth";// 添加水印的最小宽度
	public static final String MARK_MIN_HEIGHT = "markMinHeight";// 添加水印的最小高度
	public static final String MARK_IMAGE_PATH = "markImagePath";// 添加水印的图片path相对于当前站点
	public static final String MARK_CONTENT = "markContent";// 添加水印的内容
	public static final String MARK_SIZE = "markSize";// 水印的字体程度
	public static final String MARK_COLOR = "markColor";// 水印字体颜色 16进制
	public static final String MARK_ALPHA = "markAlpha";// 透明度(0.0-1.0) 1不透明，0完全透明
	public static final String MARK_POS = "markPos";// 水印位置 0-12：随机
	public static final String MARK_OFFSETX = "markOffsetX";// 距离水平边界偏移量
	public static final String MARK_OFFSETY = "markOffsetY";// 距离垂直边界偏移量
	public static final String SYS_IN_BLACK = "inBlack";// 黑名单
	/**
	 * getSysState returns 2 when this entry is blank.
	 */
	public static final String SYS_STATE = "state";// 系统状态 test0-试用 absolute1-绝对版权 authorized2-授权版权
	public static final String SITE_DOMAIN = "siteDomain";// 站点域名
	public static final String SITE_NAME = "siteName";// 站点名称
	public static final String SYS_AU_CODE = "authCode";// 授权码
	public static final String SYS_LIMIT = "limit";// true:系统将在每次时候启动都将启动服务在一段时间后 true:取消授权码限制
	public static final String SYS_AU_EXPIRED_DATE = "authExpiredDate";// 授权有效期
	public static final String SYS_START_DATE = "systemStartDate";// 系统启动日期

	/**
	 * Backing store for every setting. It may be null until getAttr first runs, so every accessor
	 * in the class goes through getAttr instead of reading the field directly.
	 */
	private Map<String, String> attr;

	/**
	 * Creates an empty HashMap on the first access when no map was supplied. Getters on a fresh
	 * object therefore return their blank-case result instead of throwing. The returned map is the
	 * live store, so callers can also put raw strings into it directly.
	 */
	public Map<String, String> getAttr() {
		if (null == attr) {
			attr = new HashMap<String, String>(64);
		}
		return attr;
	}

	/**
	 * Replaces the whole store. Passing null is allowed because getAttr recreates an empty map on
	 * the next access.
	 */
	public void setAttr(Map<String, String> attr) {
		this.attr = attr;
	}

	/** 商城名称 */
	public String getMallName() {
		// Returns the raw string, or null when the key was never set. No parsing or default is
		// applied.
		String mallName = getAttr().get(GlobalConfigAttr.SYS_MALL_NAME);
		return mallName;
	}

	public void setMallName(String mallName) {
		// HashMap accepts a null value, so passing null stores a null mapping, which the getter
		// reads back as null just like an absent key.
		getAttr().put(GlobalConfigAttr.SYS_MALL_NAME, mallName);
	}

	/** 商城标题 */
	public String getTitle() {
		String title = getAttr().get(GlobalConfigAttr.SYS_TITLE);
		return title;
	}

	public void setTitle(String title) {
		getAttr().put(GlobalConfigAttr.SYS_TITLE, title);
	}

	/** 描述 */
	public String getDescription() {
		String description = getAttr().get(GlobalConfigAttr.SYS_DESCRIPTION);
		return description;
	}

	public void setDescription(String description) {
		getAttr().put(GlobalConfigAttr.SYS_DESCRIPTION, description);
	}

	/** 关键字 */
	public String getKeywords() {
		String keywords = getAttr().get(GlobalConfigAttr.SYS_KEYWORDS);
		return keywords;
	}

	public void setKeywords(String keywords) {
		getAttr().put(GlobalConfigAttr.SYS_KEYWORDS, keywords);
	}

	/** 上传选择 */
	public Integer getUploadWay() {
		// A blank or missing entry yields null rather than a default. Non-integer text makes
		// Integer.valueOf throw NumberFormatException.
		String uploadWay = getAttr().get(GlobalConfigAttr.SYS_UPLOAD_WAY);
		if (StringUtils.isNotBlank(uploadWay)) {
			return Integer.valueOf(uploadWay);
		}
		return null;
	}

	public void setUploadWay(Integer uploadWay) {
		// Calls toString on the argument, so a null uploadWay throws NullPointerException instead
		// of clearing the entry. The other setters that call toString on their argument behave the
		// same way.
		getAttr().put(GlobalConfigAttr.SYS_UPLOAD_WAY, uploadWay.toString());
	}

	/** 文件上传大小(KB) */
	public Integer getUploadSize() {
		// Also read by getAllowFileMaxSize and isAllowMaxFile. isAllowMaxFile treats null or 0 as
		// no limit.
		String uploadSize = getAttr().get(GlobalConfigAttr.SYS_UPLOAD_MAXSIZE);
		if (StringUtils.isNotBlank(uploadSize)) {
			return Integer.valueOf(uploadSize);
		}
		return null;
	}

	public void setUploadSize(Integer uploadSize) {
		getAttr().put(GlobalConfigAttr.SYS_UPLOAD_MAXSIZE, uploadSize.toString());
	}

	/** 文件上传类型(逗号连接) */
	public String getUploadSuffix() {
		// Raw comma-joined list. isAllowSuffix splits it on commas and matches entries exactly.
		String uploadSuffix = getAttr().get(GlobalConfigAttr.SYS_UPLOAD_SUFFIX);
		return uploadSuffix;
	}

	public void setUploadSuffix(String uploadSuffix) {
		getAttr().put(GlobalConfigAttr.SYS_UPLOAD_SUFFIX, uploadSuffix);
	}

	/** 电话 */
	public String getServerPhone() {
		String serverPhone = getAttr().get(GlobalConfigAttr.SYS_CUSTOMERSERVER_PHONE);
		return serverPhone;
	}

	public void setServerPhone(String serverPhone) {
		getAttr().put(GlobalConfigAttr.SYS_CUSTOMERSERVER_PHONE, serverPhone);
	}

	/** 邮箱 */
	public String getServerEmail() {
		String serverEmail = getAttr().get(GlobalConfigAttr.SYS_CUSTOMERSERVER_EMAIL);
		return serverEmail;
	}

	public void setServerEmail(String serverEmail) {
		getAttr().put(GlobalConfigAttr.SYS_CUSTOMERSERVER_EMAIL, serverEmail);
	}

	/** 联系地址 */
	public String getContactAddress() {
		String contactAddress = getAttr().get(GlobalConfigAttr.SYS_CONTACT_ADDRESS);
		return contactAddress;
	}

	public void setContactAddress(String contactAddress) {
		getAttr().put(GlobalConfigAttr.SYS_CONTACT_ADDRESS, contactAddress);
	}

	/** 客服平台（所有的客服平台直接保存在该字段） */
	public String getServerPlatform() {
		String serverPlatform = getAttr().get(GlobalConfigAttr.SYS_CUSTOMERSERVER_PLARFORM);
		return serverPlatform;
	}

	public void setServerPlatform(String serverPlatform) {
		getAttr().put(GlobalConfigAttr.SYS_CUSTOMERSERVER_PLARFORM, serverPlatform);
	}

	/** 首页底部关键字 */
	public String getPHKeywords() {
		// Returned exactly as stored. The hot-search and record-number getters below follow the
		// same pass-through rule.
		String pHKeywords = getAttr().get(GlobalConfigAttr.DISPLAY_PAGEHOME_KEYWORDS);
		return pHKeywords;
	}

	public void setPHKeywords(String pHKeywords) {
		getAttr().put(GlobalConfigAttr.DISPLAY_PAGEHOME_KEYWORDS, pHKeywords);
	}
	
	/** 热门搜索 */

	public String getHotsKeywords(){
		String hotsKeywords =  getAttr().get(GlobalConfigAttr.DISPLAY_HOTS_KEYWORDS);
		return hotsKeywords;
	}
	
	public void setHotsKeywords(String hotsKeywords){
		getAttr().put(GlobalConfigAttr.DISPLAY_HOTS_KEYWORDS, hotsKeywords);
	}
	
	/**
	 * 备案号
	 */
	public String getIcpRecordNumber(){
		String icpRecordNumber = getAttr().get(GlobalConfigAttr.DISPLAY_ICP_RECORDNUMBER);
		return icpRecordNumber;
	}
	public void setIcpRecordNumber(String icpRecordNumber){
		getAttr().put(GlobalConfigAttr.DISPLAY_ICP_RECORDNUMBER, icpRecordNumber);
	}

	/** 订单使用积分上限(%) */
	public Float getOrderScoreOffset() {
		// A missing entry, blank text, or text that fails StrUtils.isNumeric all give 0 rather
		// than an exception. getMaxIntegral then multiplies by this value and ends with a zero
		// cap. Example: stored "20" returns 20.0.
		String orderScoreOffset = getAttr().get(GlobalConfigAttr.WORKFLOW_ORDER_SCORE_OFFSET_RATIO);
		if (StringUtils.isNotBlank(orderScoreOffset)) {
			if (StrUtils.isNumeric(orderScoreOffset)) {
				return Float.valueOf(orderScoreOffset);
			} else {
				return 0F;
			}
		}
		return 0F;
	}

	public void setOrderScoreOffset(BigDecimal orderScoreOffset) {
		// Stored with BigDecimal.toString, and the getter returns 0 if that text does not pass
		// StrUtils.isNumeric on the next read.
		getAttr().put(GlobalConfigAttr.WORKFLOW_ORDER_SCORE_OFFSET_RATIO, orderScoreOffset.toString());
	}

	/** 积分换算比率(N:1) */
	public Integer getScoreConversion() {
		// Returns null when unset; this getter has no zero default, unlike getRpkConversion.
		// getMaxIntegral treats null, or any value of 0 or less, as disabling point use.
		String scoreConversion = getAttr().get(GlobalConfigAttr.WORKFLOW_SCORE_CONVERSION_RATIO);
		if (StringUtils.isNotBlank(scoreConversion)) {
			return Integer.parseInt(scoreConversion);
		} else
			return null;
	}

	/**
	 * Stores the text unchecked. A non-integer string makes getScoreConversion throw
	 * NumberFormatException on the next read.
	 */
	public void setScoreConversion(String scoreConversion) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_SCORE_CONVERSION_RATIO, scoreConversion);
	}

	/** 积分使用最小使用金额 */
	public BigDecimal getMinScoreForUseMoney() {
		// Falls back to BigDecimal.ZERO, so with nothing set any non-negative order total passes
		// the minimum check in getMaxIntegral.
		String minScoreForUseMoney = getAttr().get(GlobalConfigAttr.WORKFLOW_MIN_SCORE_FORUSE_MONEY);
		if (StringUtils.isNotBlank(minScoreForUseMoney)) {
			if (StrUtils.isNumeric(minScoreForUseMoney)) {
				return new BigDecimal(minScoreForUseMoney);
			} else
				return BigDecimal.ZERO;
		} else
			return BigDecimal.ZERO;
	}

	public void setMinScoreForUseMoney(BigDecimal minScoreForUseMoney) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_MIN_SCORE_FORUSE_MONEY, minScoreForUseMoney.toString());
	}

	/** 订单使用红包上限(%) */
	public Float getOrderForUseRpk() {
		// Same parse-or-zero rule as getOrderScoreOffset; getMaxRedPacket uses this as the share
		// of the order total.
		String orderForUseRpk = getAttr().get(GlobalConfigAttr.WORKFLOW_ORDER_FORUSE_MAX_REDPACKET_RATIO);
		if (StringUtils.isNotBlank(orderForUseRpk)) {
			if (StrUtils.isNumeric(orderForUseRpk)) {
				return Float.valueOf(orderForUseRpk);
			} else
				return 0f;
		} else
			return 0f;
	}

	public void setOrderForUseRpk(BigDecimal orderForUseRpk) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_ORDER_FORUSE_MAX_REDPACKET_RATIO, orderForUseRpk.toString());
	}

	/** 红包换算比率(N:1) */
	public Integer getRpkConversion() {
		// A blank entry gives 0 rather than null. This is what lets getMaxRedPacket compare the
		// value with <= 0 without a null check, and it also keeps the division there from running
		// with an unset conversion.
		String rpkConversion = getAttr().get(GlobalConfigAttr.WORKFLOW_REDPACKET_CONVERSION_RATIO);
		if (StringUtils.isNotBlank(rpkConversion)) {
			return Integer.valueOf(rpkConversion);
		} else
			return 0;
	}

	public void setRpkConversion(Integer rpkConversion) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_REDPACKET_CONVERSION_RATIO, rpkConversion.toString());
	}

	/** 红包最低使用金额 */
	public BigDecimal getMinRpkRestrict() {
		// Parse-or-zero like getMinScoreForUseMoney. getMaxRedPacket compares the order total
		// against this minimum.
		String minRpkRestrict = getAttr().get(GlobalConfigAttr.WORKFLOW_MIN_REDPACKET_RESTRICT);
		if (StringUtils.isNotBlank(minRpkRestrict)) {
			if (StrUtils.isNumeric(minRpkRestrict)) {
				return new BigDecimal(minRpkRestrict);
			} else
				return BigDecimal.ZERO;
		} else
			return BigDecimal.ZERO;
	}

	/**
	 * Stores a whole number, which the getter reads back as a BigDecimal. Example: 5 is stored as
	 * "5" and returned as 5.
	 */
	public void setMinRpkRestrict(Integer minRpkRestrict) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_MIN_REDPACKET_RESTRICT, minRpkRestrict.toString());
	}

	/** 会员注册赠送积分 */
	public Integer getMemberRegistPresentScore() {
		String memberRegistPresentScore = getAttr().get(GlobalConfigAttr.WORKFLOW_MEMBER_REGIST_PRESENT_SCORE);
		if (StringUtils.isNotBlank(memberRegistPresentScore)) {
			return Integer.valueOf(memberRegistPresentScore);
		} else
			return null;
	}

	public void setMemberRegistPresentScore(Integer memberRegistPresentScore) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_MEMBER_REGIST_PRESENT_SCORE, memberRegistPresentScore.toString());
	}

	/** 会员注册赠送红包 */
	public BigDecimal getMemberRegistPresentRpk() {
		String memberRegistPresentRpk = getAttr().get(GlobalConfigAttr.WORKFLOW_MEMBER_REGIST_PRESENT_REDPACKET);
		if (StringUtils.isNotBlank(memberRegistPresentRpk)) {
			// Parses through Double before BigDecimal.valueOf. "12.50" therefore comes back as
			// 12.5, and the trailing zero is lost.
			return BigDecimal.valueOf(Double.valueOf(memberRegistPresentRpk));
		} else
			return null;
	}

	public void setMemberRegistPresentRpk(BigDecimal memberRegistPresentRpk) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_MEMBER_REGIST_PRESENT_REDPACKET, memberRegistPresentRpk.toString());
	}

	/** 会员注册赠送成长值 */
	public Integer getMemberRegistGrowth() {
		String memberRegistGrowth = getAttr().get(GlobalConfigAttr.WORKFLOW_MEMBER_REGIST_PRESENT_GROWTH);
		if (StringUtils.isNotBlank(memberRegistGrowth)) {
			return Integer.valueOf(memberRegistGrowth);
		} else
			return null;
	}

	public void setMemberRegistGrowth(Integer memberRegistGrowth) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_MEMBER_REGIST_PRESENT_GROWTH, memberRegistGrowth.toString());
	}

	/** 是否开启商品审核 */
	public Boolean getProductCheck() {
		String productCheck = getAttr().get(GlobalConfigAttr.WORKFLOW_ISOPEN_PRODUCT_CHECK);
		if (StringUtils.isNotBlank(productCheck)) {
			// Boolean.valueOf returns true only for "true", ignoring case, so any other non-blank
			// text gives false. A blank entry gives null, which lets callers tell an unset flag
			// from false.
			return Boolean.valueOf(productCheck);
		} else
			return null;
	}

	public void setProductCheck(Boolean productCheck) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_ISOPEN_PRODUCT_CHECK, productCheck.toString());
	}

	/** 是否开启店铺等级审核 */
	public Boolean getStoreLevelCheck() {
		// Same tri-state rule as getProductCheck: true, false, or null when unset.
		String storeLevelCheck = getAttr().get(GlobalConfigAttr.WORKFLOW_ISOPEN_STORELEVEL_CHECK);
		if (StringUtils.isNotBlank(storeLevelCheck)) {
			return Boolean.valueOf(storeLevelCheck);
		} else {
			return null;
		}
	}

	public void setStoreLevelCheck(Boolean storeLevelCheck) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_ISOPEN_STORELEVEL_CHECK, storeLevelCheck.toString());
	}

	/** 店铺升级未支付取消时间(N，1表示1分钟 0-不取消) */
	public String getStoreLevelUpUnpaymentTime() {
		// Raw string with no parsing or default. Any conversion to minutes is left to the caller.
		String storeLevelUpUnpaymentTime = getAttr().get(GlobalConfigAttr.WORKFLOW_STORE_LEVELUP_UNPAYMENT_MAXTIME);
		return storeLevelUpUnpaymentTime;
	}

	public void setStoreLevelUpUnpaymentTime(String storeLevelUpUnpaymentTime) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_STORE_LEVELUP_UNPAYMENT_MAXTIME, storeLevelUpUnpaymentTime);
	}

	/** 发货后，x天后默认确认收货（天）-自动确认收货时间 */
	public Integer getOrderAutoReceiveTime() {
		// With one argument, isNoneBlank behaves like isNotBlank. The text must also pass
		// StrUtils.isNumeric; otherwise, as when the entry is unset, 7 is returned. Example: "10"
		// gives 10 and "abc" gives 7.
		String orderAutoReceiveTime = getAttr().get(GlobalConfigAttr.WORKFLOW_ORDER_AUTOCONFIRM_TACKOVERGOODS_MAXTIME);
		if (StringUtils.isNoneBlank(orderAutoReceiveTime)) {
			if (StrUtils.isNumeric(orderAutoReceiveTime)) {
				return Integer.parseInt(orderAutoReceiveTime);
			}
		}
		return 7;
	}

	/** 店铺保证金不足时限 */
	public Integer getStoreInsufficientBondPriceTime() {
		// Same parse-or-default rule as getOrderAutoReceiveTime, also defaulting to 7.
		String storeInsufficientBondPriceTime = getAttr().get(GlobalConfigAttr.WORKFLOW_STORE_INSUFFICIENT_BOND_PRICE_MAXTIME);
		if (StringUtils.isNoneBlank(storeInsufficientBondPriceTime)) {
			if (StrUtils.isNumeric(storeInsufficientBondPriceTime)) {
				return Integer.parseInt(storeInsufficientBondPriceTime);
			}
		}
		return 7;
	}

	/**
	 * Stores the text unvalidated. A value that fails the numeric check is read back as the
	 * default 7.
	 */
	public void setOrderAutoReceiveTime(String orderAutoReceiveTime) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_ORDER_AUTOCONFIRM_TACKOVERGOODS_MAXTIME, orderAutoReceiveTime);
	}

	/** 延长收货时间（天） */
	public Integer getOrderExtendReceiveTime() {
		// Parse-or-default with a fallback of 3 days.
		String orderExtendReceiveTime = getAttr().get(GlobalConfigAttr.WORKFLOW_ORDER_EXTEND_MAXTIME);
		if (StringUtils.isNoneBlank(orderExtendReceiveTime)) {
			if (StrUtils.isNumeric(orderExtendReceiveTime)) {
				return Integer.parseInt(orderExtendReceiveTime);
			}
		}
		return 3;
	}

	public void setOrderExtendReceiveTime(String orderExtendReceiveTime) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_ORDER_EXTEND_MAXTIME, orderExtendReceiveTime);
	}

	/** 未支付订单 x时自动关闭（h) */
	public Integer getOrderCloseHour() {
		// Parse-or-default with a fallback of 24 hours.
		String orderCloseHour = getAttr().get(GlobalConfigAttr.WORKFLOW_ORDER_CLOSE_HOUR);
		if (StringUtils.isNoneBlank(orderCloseHour)) {
			if (StrUtils.isNumeric(orderCloseHour)) {
				return Integer.parseInt(orderCloseHour);
			}
		}
		return 24;
	}

	public void setOrderCloseHour(String orderCloseHour) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_ORDER_CLOSE_HOUR, orderCloseHour);
	}

	/** 商家审核售后退货申请(x)天(day) */
	public Integer getOrderRefundSellerCheckDay() {
		// Defaults to 3, like the next two refund day counts. The two receive-day getters after
		// them default to 7.
		String orderRefundSellerCheckDay = getAttr().get(GlobalConfigAttr.WORKFLOW_ORDER_REFUND_SELLER_CHECK_DAY);
		if (StringUtils.isNoneBlank(orderRefundSellerCheckDay)) {
			if (StrUtils.isNumeric(orderRefundSellerCheckDay)) {
				return Integer.parseInt(orderRefundSellerCheckDay);
			}
		}
		return 3;
	}

	public void setOrderRefundSellerCheckDay(String orderRefundSellerCheckDay) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_ORDER_REFUND_SELLER_CHECK_DAY, orderRefundSellerCheckDay);
	}

	/** 用户退货(x)天(day) */
	public Integer getOrderRefundMemberShipDay() {
		String orderRefundMemberShipDay = getAttr().get(GlobalConfigAttr.WORKFLOW_ORDER_REFUND_MEMBER_SHIP_DAY);
		if (StringUtils.isNoneBlank(orderRefundMemberShipDay)) {
			if (StrUtils.isNumeric(orderRefundMemberShipDay)) {
				return Integer.parseInt(orderRefundMemberShipDay);
			}
		}
		return 3;
	}

	public void setOrderRefundMemberShipDay(String orderRefundMemberShipDay) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_ORDER_REFUND_MEMBER_SHIP_DAY, orderRefundMemberShipDay);
	}

	/** 商家确认收到退货(x)天(day) */
	public Integer getOrderRefundSellerShipDay() {
		String orderRefundSellerShipDay = getAttr().get(GlobalConfigAttr.WORKFLOW_ORDER_REFUND_SELLER_SHIP_DAY);
		if (StringUtils.isNoneBlank(orderRefundSellerShipDay)) {
			if (StrUtils.isNumeric(orderRefundSellerShipDay)) {
				return Integer.parseInt(orderRefundSellerShipDay);
			}
		}
		return 3;
	}

	public void setOrderRefundSellerShipDay(String orderRefundSellerShipDay) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_ORDER_REFUND_SELLER_SHIP_DAY, orderRefundSellerShipDay);
	}

	/** 商家售后确认退款(x)天(day) */
	public Integer getOrderRefundMemberReceiveDay() {
		String orderRefundMemberReceiveDay = getAttr().get(GlobalConfigAttr.WORKFLOW_ORDER_REFUND_MEMBER_RECEIVE_DAY);
		if (StringUtils.isNoneBlank(orderRefundMemberReceiveDay)) {
			if (StrUtils.isNumeric(orderRefundMemberReceiveDay)) {
				return Integer.parseInt(orderRefundMemberReceiveDay);
			}
		}
		return 7;
	}

	/**
	 * Writes the key that getOrderRefundMemberReceiveDay reads, so the text stored here is parsed
	 * as that getter's day count.
	 */
	public void setOrderRefundMemberReceiveHour(String orderRefundMemberReceiveHour) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_ORDER_REFUND_MEMBER_RECEIVE_DAY, orderRefundMemberReceiveHour);
	}

	/** 买家申请退款(x)天（day） */
	public Integer getOrderRefundSellerReceiveDay() {
		String orderRefundSellerReceiveDay = getAttr().get(GlobalConfigAttr.WORKFLOW_ORDER_REFUND_SELLER_RECEIVE_DAY);
		if (StringUtils.isNoneBlank(orderRefundSellerReceiveDay)) {
			if (StrUtils.isNumeric(orderRefundSellerReceiveDay)) {
				return Integer.parseInt(orderRefundSellerReceiveDay);
			}
		}
		return 7;
	}

	/**
	 * Writes the key that getOrderRefundSellerReceiveDay reads; that getter defaults to 7 when the
	 * text is blank or not numeric.
	 */
	public void setOrderRefundSellerReceiveHour(String orderRefundSellerReceiveHour) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_ORDER_REFUND_SELLER_RECEIVE_DAY, orderRefundSellerReceiveHour);
	}

	/** 售后过期时间（天） */
	public String getOrderReturGoodsMaxTime() {
		// Raw string with no parsing or default.
		String orderReturGoodsMaxTime = getAttr().get(GlobalConfigAttr.WORKFLOW_ORDER_RETURNGOODS_MAXTIME);
		return orderReturGoodsMaxTime;
	}

	public void setOrderReturGoodsMaxTime(String orderReturGoodsMaxTime) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_ORDER_RETURNGOODS_MAXTIME, orderReturGoodsMaxTime);
	}

	/** 保证金不足x时限制商品(时间) */
	public String getMinBondPriceDisableAccountTime() {
		// Raw string with no parsing or default, read from the earnest-money key.
		String minBondPriceDisableAccountTime = getAttr()
				.get(GlobalConfigAttr.WORKFLOW_LESSTHAN_EARNESTMONEY_DISABLE_ACCOUNT_MAXTIME);
		return minBondPriceDisableAccountTime;
	}

	public void setMinBondPriceDisableAccountTime(String minBondPriceDisableAccountTime) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_LESSTHAN_EARNESTMONEY_DISABLE_ACCOUNT_MAXTIME,
				minBondPriceDisableAccountTime);
	}

	/** 店铺结算月月结(x日) */
	public Integer getStoreSettlementYT() {
		// Null when unset. Non-integer text makes Integer.valueOf throw NumberFormatException.
		String storeSettlementYT = getAttr().get(GlobalConfigAttr.WORKFLOW_STORE_SETTLEMENT_YT);
		if (StringUtils.isNotBlank(storeSettlementYT)) {
			return Integer.valueOf(storeSettlementYT);
		} else
			return null;
	}

	public void setStoreSettlementYT(Integer storeSettlementYT) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_STORE_SETTLEMENT_YT, storeSettlementYT.toString());
	}

	/** 店铺结算年月结(x月) */
	public Integer getStoreSettlementN() {
		// Same rule as getStoreSettlementYT. The setter takes a String and stores it unchecked.
		String storeSettlementN = getAttr().get(GlobalConfigAttr.WORKFLOW_STORE_SETTLEMENT_N);
		if (StringUtils.isNotBlank(storeSettlementN)) {
			return Integer.valueOf(storeSettlementN);
		} else
			return null;
	}

	public void setStoreSettlementN(String storeSettlementN) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_STORE_SETTLEMENT_N, storeSettlementN.toString());
	}

	/**---------------------------------扩展参数-----------------------------------------*/	
	
	/** 店铺自定义设置-显示微公众号二维码的模式设置--是否显示二维码(0否1是) */
	public Integer getStoreWechatPublicNumberPattern() {
		// Null when unset. Non-integer text makes Integer.valueOf throw NumberFormatException.
		String storeWechatPublicNumberPattern = getAttr()
				.get(GlobalConfigAttr.EXT_STORE_CUSTOM_WECHAT_PUBLICNUMBER_PATTERN);
		if (StringUtils.isNotBlank(storeWechatPublicNumberPattern)) {
			return Integer.valueOf(storeWechatPublicNumberPattern);
		} else {
			return null;
		}
	}

	public void setStoreWechatPublicNumberPattern(Integer storeWechatPublicNumberPattern) {
		getAttr().put(GlobalConfigAttr.EXT_STORE_CUSTOM_WECHAT_PUBLICNUMBER_PATTERN,
				storeWechatPublicNumberPattern.toString());
	}

	/** 快递实时查询key */
	public String getExpressOnehundredKey() {
		// Returned as stored, or null when unset. The map and statistics-code getters below behave
		// the same way.
		String expressOnehundredKey = getAttr().get(GlobalConfigAttr.EXT_EXPRESS_ONEHUNDRED_KEY);
		return expressOnehundredKey;
	}

	public void setExpressOnehundredKey(String expressOnehundredKey) {
		getAttr().put(GlobalConfigAttr.EXT_EXPRESS_ONEHUNDRED_KEY, expressOnehundredKey);
	}

	/** 腾讯地图 key */
	public String getTencentmapKey() {
		String tencentmapKey = getAttr().get(GlobalConfigAttr.EXT_TENCENTMAP_KEY);
		return tencentmapKey;
	}

	public void setTencentmapKey(String tencentmapKey) {
		getAttr().put(GlobalConfigAttr.EXT_TENCENTMAP_KEY, tencentmapKey);
	}

	/** 统计代码 */
	public String getStatisticalCode() {
		String statisticalCode = getAttr().get(GlobalConfigAttr.EXT_STATISTICAL_CODE);
		return statisticalCode;
	}

	public void setStatisticalCode(String statisticalCode) {
		getAttr().put(GlobalConfigAttr.EXT_STATISTICAL_CODE, statisticalCode);
	}

	/** 收藏浏览热度计算因子 */
	public Float getCollectionFactor() {
		// A blank entry gives 1F. Non-numeric text makes Float.parseFloat throw instead of falling
		// back to the default.
		String collectionFactor = getAttr().get(GlobalConfigAttr.WORKFLOW_COLLECTION_FACTOR);
		if (StringUtils.isNotBlank(collectionFactor)) {
			return Float.parseFloat(collectionFactor);
		} else
			return 1F;
	}

	public void setCollectionFactor(Float collectionFactor) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_COLLECTION_FACTOR, collectionFactor.toString());
	}

	/** 销量浏览热度计算因子 */
	public Float getSaleFactor() {
		// Same rule as getCollectionFactor: 1F when blank, NumberFormatException on non-numeric
		// text.
		String saleFactor = getAttr().get(GlobalConfigAttr.WORKFLOW_SALE_FACTOR);
		if (StringUtils.isNotBlank(saleFactor)) {
			return Float.parseFloat(saleFactor);
		} else
			return 1F;
	}

	public void setSaleFactor(Float saleFactor) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_SALE_FACTOR, saleFactor.toString());
	}

	/** 自营热度计算因子 */
	public Float getSelfSupportFactor() {
		String selfSupportFactor = getAttr().get(GlobalConfigAttr.WORKFLOW_SELF_SUPPORT_FACTOR);
		if (StringUtils.isNotBlank(selfSupportFactor)) {
			// Scales the stored factor by 1000 on read, so stored "0.5" returns 500.0 and the
			// blank default is 1000. setSelfSupportFactor stores the value unscaled, so setting 2
			// and reading it back yields 2000.
			return 1000 * Float.parseFloat(selfSupportFactor);
		} else
			return 1000F;
	}

	public void setSelfSupportFactor(Float selfSupportFactor) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_SELF_SUPPORT_FACTOR, selfSupportFactor.toString());
	}

	/** 评均分热度计算因子 */
	public Float getAvgScoreFactor() {
		// Same 1F default and parse rule as the other heat factors.
		String avgScoreFactor = getAttr().get(GlobalConfigAttr.WORKFLOW_AVG_SCORE_FACTOR);
		if (StringUtils.isNotBlank(avgScoreFactor)) {
			return Float.parseFloat(avgScoreFactor);
		} else
			return 1F;
	}

	public void setAvgScoreFactor(Float avgScoreFactor) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_AVG_SCORE_FACTOR, avgScoreFactor.toString());
	}

	/** 上架时间热度计算因子 */
	public Float getShelfDayFactor() {
		String shelfDayFactor = getAttr().get(GlobalConfigAttr.WORKFLOW_SHELF_DAY_FACTOR);
		if (StringUtils.isNotBlank(shelfDayFactor)) {
			return Float.parseFloat(shelfDayFactor);
		} else
			return 1F;
	}

	public void setShelfDayFactor(Float shelfDayFactor) {
		getAttr().put(GlobalConfigAttr.WORKFLOW_SHELF_DAY_FACTOR, shelfDayFactor.toString());
	}

	/** 验证登录验证码频率 */
	public Integer getLoginValidNeedCaptcha() {
		// A blank entry gives 3. Non-integer text makes Integer.parseInt throw.
		String loginValidNeedCaptcha = getAttr().get(GlobalConfigAttr.SYS_LOGIN_VALID_NEED_CAPTCHA);
		if (StringUtils.isNotBlank(loginValidNeedCaptcha)) {
			return Integer.parseInt(loginValidNeedCaptcha);
		}else {
			return 3;
		}
	}

	public void setLoginValidNeedCaptcha(Integer loginValidNeedCaptcha) {
		getAttr().put(GlobalConfigAttr.SYS_LOGIN_VALID_NEED_CAPTCHA, loginValidNeedCaptcha.toString());
	}

	/** 服务折扣-三月 */
	public Float getServiceDiscountMonth3() {
		// A blank entry gives 10F. Non-numeric text makes Float.parseFloat throw. The 6-, 12- and
		// 24-month getters follow the same rule.
		String discount = getAttr().get(GlobalConfigAttr.SERVICE_DISCOUNT_MONTH_3);
		if (StringUtils.isNotBlank(discount)) {
			return Float.parseFloat(discount);
		}
		return 10F;
	}

	public void setServiceDiscountMonth3(Float discount) {
		getAttr().put(GlobalConfigAttr.SERVICE_DISCOUNT_MONTH_3, discount.toString());
	}

	/** 服务折扣-六月 */
	public Float getServiceDiscountMonth6() {
		String discount = getAttr().get(GlobalConfigAttr.SERVICE_DISCOUNT_MONTH_6);
		if (StringUtils.isNotBlank(discount)) {
			return Float.parseFloat(discount);
		}
		return 10F;
	}

	public void setServiceDiscountMonth6(Float discount) {
		getAttr().put(GlobalConfigAttr.SERVICE_DISCOUNT_MONTH_6, discount.toString());
	}

	/** 服务折扣分-12月 */
	public Float getServiceDiscountMonth12() {
		String discount = getAttr().get(GlobalConfigAttr.SERVICE_DISCOUNT_MONTH_12);
		if (StringUtils.isNotBlank(discount)) {
			return Float.parseFloat(discount);
		}
		return 10F;
	}

	public void setServiceDiscountMonth12(Float discount) {
		getAttr().put(GlobalConfigAttr.SERVICE_DISCOUNT_MONTH_12, discount.toString());
	}

	/** 服务折扣分-24月 */
	public Float getServiceDiscountMonth24() {
		String discount = getAttr().get(GlobalConfigAttr.SERVICE_DISCOUNT_MONTH_24);
		if (StringUtils.isNotBlank(discount)) {
			return Float.parseFloat(discount);
		}
		return 10F;
	}
	
	/**退款确认收货时间（天）*/
	
	public Integer getOrderRefundReceiveDay(){
		// A blank entry gives 15. There is no StrUtils.isNumeric guard here, unlike the other
		// refund day getters, so non-integer text makes Integer.parseInt throw.
		String disCount = getAttr().get(GlobalConfigAttr.WORKFLOW_ORDER_REFUND_RECEIVE_DAY);
		if (StringUtils.isNotBlank(disCount)){
			return Integer.parseInt(disCount);
		}else{
			return 15;
		}
	}
	/**
	 * Pairs with getServiceDiscountMonth24 above. A null discount throws NullPointerException from
	 * toString.
	 */
	public void setServiceDiscountMonth24(Float discount) {
		getAttr().put(GlobalConfigAttr.SERVICE_DISCOUNT_MONTH_24, discount.toString());
	}
	
	/** 文件上传最大允许 */
	public Integer getAllowFileMaxSize() {
		// Delegates to getUploadSize, so it returns the same parsed value, or null when unset.
		return getUploadSize();
	}

	/** 上传文件目录 */
	public String getUploadFolderPath() {
		// Raw path string, returned as stored.
		String uploadFolderPath = getAttr().get(GlobalConfigAttr.SYS_UPLOAD_FOLDER_PATH);
		return uploadFolderPath;
	}

	public void setUploadFolderPath(String uploadFolderPath) {
		getAttr().put(GlobalConfigAttr.SYS_UPLOAD_FOLDER_PATH, uploadFolderPath);
	}

	/** pc模版方案 */
	public String getPcSolution() {
		// Template scheme name, returned as stored.
		String pcSolution = getAttr().get(GlobalConfigAttr.PC_SOLUTION);
		return pcSolution;
	}

	public void setPcSolution(String solution) {
		getAttr().put(GlobalConfigAttr.PC_SOLUTION, solution);
	}

	/** 站点域名 */
	public String getSiteDomain() {
		// Domain text, returned as stored, or null when unset.
		String siteDomain = getAttr().get(GlobalConfigAttr.SITE_DOMAIN);
		return siteDomain;
	}

	public void setSiteDomain(String domain) {
		getAttr().put(GlobalConfigAttr.SITE_DOMAIN, domain);
	}

	/** 站点名称 */
	public String getSiteName() {
		String siteName = getAttr().get(GlobalConfigAttr.SITE_NAME);
		return siteName;
	}

	public void setSiteName(String siteName) {
		getAttr().put(GlobalConfigAttr.SITE_NAME, siteName);
	}

	/** 系统状态 test0-试用 absolute1-绝对版权 authorized2-授权版权 */
	public Integer getSysState() {
		// A blank entry reports state 2. Any other text must parse as an int, or Integer.parseInt
		// throws.
		String state = getAttr().get(GlobalConfigAttr.SYS_STATE);
		if (StringUtils.isBlank(state)) {
			return 2;
		}
		return Integer.parseInt(state);
	}

	public void setSysState(Integer state) {
		getAttr().put(GlobalConfigAttr.SYS_STATE, state.toString());
	}

	/** 黑名单 */
	public Boolean getInBlack() {
		// A blank entry gives false, not null. Non-blank text follows Boolean.valueOf, so only
		// "true", ignoring case, gives true.
		String inBlack = getAttr().get(GlobalConfigAttr.SYS_IN_BLACK);
		if (StringUtils.isNotBlank(inBlack)) {
			return Boolean.valueOf(inBlack);
		}
		return false;
	}

	public void setInBlack(Boolean inBlack) {
		getAttr().put(GlobalConfigAttr.SYS_IN_BLACK, inBlack.toString());
	}

	/** 授权码 */
	public String getAuthCode() {
		// Returned as stored, or null when unset.
		String authCode = getAttr().get(GlobalConfigAttr.SYS_AU_CODE);
		return authCode;
	}

	public void setAuthCode(String code) {
		getAttr().put(GlobalConfigAttr.SYS_AU_CODE, code);
	}

	/** 授权有效期 */
	public Date getAuthExpiredDate() {
		// Parsed by MyDateUtils.parseDate with its default pattern. setAuthExpiredDate formats
		// with MyDateUtils.formatDate's default, and the two must use the same pattern for a
		// stored date to read back.
		String authExpiredDate = getAttr().get(GlobalConfigAttr.SYS_AU_EXPIRED_DATE);
		if (StringUtils.isNoneBlank(authExpiredDate)) {
			return MyDateUtils.parseDate(authExpiredDate);
		}
		return null;
	}

	public void setAuthExpiredDate(Date date) {
		getAttr().put(GlobalConfigAttr.SYS_AU_EXPIRED_DATE, MyDateUtils.formatDate(date));
	}

	/** 系统启动日期 */
	public Date getSystemStartDate() {
		String systemStartDate = getAttr().get(GlobalConfigAttr.SYS_START_DATE);
		if (StringUtils.isNoneBlank(systemStartDate)) {
			// Reads with the explicit pattern "yyyy-MM-dd HH:mm:ss", the same one
			// setSystemStartDate writes. The two patterns must stay identical for a value to
			// round-trip.
			return MyDateUtils.parseDate(systemStartDate, "yyyy-MM-dd HH:mm:ss");
		} else {
			return null;
		}
	}

	public void setSystemStartDate(Date date) {
		getAttr().put(GlobalConfigAttr.SYS_START_DATE, MyDateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
	}

	/*
	 * true:系统将在每次时候启动都将启动服务在一段时间后 true:取消授权码限制
	 */
	public Boolean getIsLimit() {
		// A blank entry gives false. Non-blank text follows Boolean.valueOf.
		String limit = getAttr().get(GlobalConfigAttr.SYS_LIMIT);
		if (StringUtils.isNoneBlank(limit)) {
			return Boolean.valueOf(limit);
		}
		return false;
	}

	/** 移动端模板 */
	public String getMobileSolution() {
		// Folder names, returned as stored. The tablet getter below follows the same rule.
		String mobileSolution = getAttr().get(GlobalConfigAttr.MOBILE_SOLUTION);
		return mobileSolution;
	}
	/**平板端模板*/
	public String getTabletSolution() {
		String tabletSolution = getAttr().get(GlobalConfigAttr.TABLET_SOLUTION);
		return tabletSolution;
	}

	public void setMobileSolution(String solution) {
		getAttr().put(GlobalConfigAttr.MOBILE_SOLUTION, solution);
	}

	/** 微信回复文本 */
	public String getWechatReplyContent() {
		// Reply text, returned as stored.
		String wechatReplyContent = getAttr().get(GlobalConfigAttr.WECHAT_REPLY_CONTENT);
		return wechatReplyContent;
	}

	public void setWechatReplyContent(String wechatReplyContent) {
		getAttr().put(GlobalConfigAttr.WECHAT_REPLY_CONTENT, wechatReplyContent);
	}

	/** 每天第一次登陆赠送经验值 */
	public Integer getFirstLoginPerdayGiftExp() {
		// These gift getters return null when unset rather than 0, so callers must check for null
		// before doing arithmetic. Non-numeric text makes the parse call throw.
		String firstLoginPerdayGiftExp = getAttr().get(GlobalConfigAttr.GIFT_EXP_FIRST_LOGIN_EVERYDAY);
		if (StringUtils.isNotBlank(firstLoginPerdayGiftExp)) {
			return Integer.parseInt(firstLoginPerdayGiftExp);
		}
		return null;
	}
	/** 购物赠送经验值 */
	public Double getShoppedGiftExtRatio() {
		// Parsed as a Double ratio with Double.parseDouble. It is null when unset, and non-numeric
		// text throws.
		String shoppedGiftExtRatio = getAttr().get(GlobalConfigAttr.GIFT_RATIO_EXT_SHOPPED);
		if (StringUtils.isNotBlank(shoppedGiftExtRatio)) {
			return Double.parseDouble(shoppedGiftExtRatio);
		}
		return null;
	}
	/**购物赠送单笔订单上限*/
	public Integer getSingleOrderMaxGiftExp() {
		String singleOrderMaxGiftExp = getAttr().get(GlobalConfigAttr.GIFT_MAX_EXP_SINGLE_ORDER);
		if (StringUtils.isNotBlank(singleOrderMaxGiftExp)) {
			return Integer.parseInt(singleOrderMaxGiftExp);
		}
		return null;
	}

	/** 购物赠送积分比率 */
	public Double getShoppedGiftScoreRatio() {
		// Same null-or-Double rule as getShoppedGiftExtRatio.
		String shoppedGiftScoreRatio = getAttr().get(GlobalConfigAttr.GIFT_RATIO_SCORE_SHOPPED);
		if (StringUtils.isNotBlank(shoppedGiftScoreRatio)) {
			return Double.parseDouble(shoppedGiftScoreRatio);
		}
		return null;
	}
	/** 购物赠送积分单笔订单上限 */
	public Integer getSingleOrderMaxGiftScore() {
		String singleOrderMaxGiftScore = getAttr().get(GlobalConfigAttr.GIFT_MAX_SCORE_SINGLE_ORDER);
		if (StringUtils.isNotBlank(singleOrderMaxGiftScore)) {
			return Integer.parseInt(singleOrderMaxGiftScore);
		}
		return null;
	}
	/**购物赠送红包比率*/
	public Double getShoppedGiftRedEnvelopeRatio() {
		// Same null-or-Double rule, applied to the red-envelope ratio key.
		String shoppedGiftRedEnvelopeRatio = getAttr().get(GlobalConfigAttr.GIFT_RATIO_RED_ENVELOPE_SHOPPED);
		if (StringUtils.isNotBlank(shoppedGiftRedEnvelopeRatio)) {
			return Double.parseDouble(shoppedGiftRedEnvelopeRatio);
		}
		return null;
	}
	/**购物赠送红包单笔订单上限*/
	public Integer getSingleOrderMaxGiftRedEnvelope() {
		String singleOrderMaxGiftRedEnvelope = getAttr().get(GlobalConfigAttr.GIFT_MAX_RED_ENVELOPE_SINGLE_ORDER);
		if (StringUtils.isNotBlank(singleOrderMaxGiftRedEnvelope)) {
			return Integer.parseInt(singleOrderMaxGiftRedEnvelope);
		}
		return null;
	}
	/**订单评论赠送经验值*/
	public Integer getOrderCommentGiftExp() {
		// Null when unset; otherwise parsed with Integer.parseInt, which throws on non-integer
		// text. The two comment-gift getters below follow the same rule.
		String orderCommentGiftExp = getAttr().get(GlobalConfigAttr.GIFT_EXP_ORDER_COMMENT);
		if (StringUtils.isNotBlank(orderCommentGiftExp)) {
			return Integer.parseInt(orderCommentGiftExp);
		}
		return null;
	}
	/**订单评论赠送积分*/
	public Integer getOrderCommentGiftScore() {
		String orderCommentGiftScore = getAttr().get(GlobalConfigAttr.GIFT_SCORE_ORDER_COMMENT);
		if (StringUtils.isNotBlank(orderCommentGiftScore)) {
			return Integer.parseInt(orderCommentGiftScore);
		}
		return null;
	}
	/**订单评论赠送红包*/
	public Integer getOrderCommentGiftRedEnvelope() {
		String orderCommentGiftRedEnvelope = getAttr().get(GlobalConfigAttr.GIFT_RED_ENVELOPE_ORDER_COMMENT);
		if (StringUtils.isNotBlank(orderCommentGiftRedEnvelope)) {
			return Integer.parseInt(orderCommentGiftRedEnvelope);
		}
		return null;
	}
	
	/** 快递鸟商家ID */
	public String getKdniaoBussinessId() {
		// Raw value, or null when unset. The Key getter below behaves the same way.
		return getAttr().get(GlobalConfigAttr.EXT_KDNIAO_BUSSINESS_ID);
	}

	/** 快递鸟商家Key */
	public String getKdniaoBussinessKey() {
		return getAttr().get(GlobalConfigAttr.EXT_KDNIAO_BUSSINESS_KEY);
	}

	/**
	 * Decides whether a file extension may be uploaded. A blank suffix list allows every
	 * extension. Otherwise the list is split on commas, with empty pieces dropped by
	 * StringUtils.split, and each piece is compared with ext using case-sensitive equals and no
	 * trimming. Example: with "jpg,png", "png" is allowed and "PNG" is refused; with "jpg, png",
	 * the second entry is " png", so plain "png" does not match.
	 */
	public boolean isAllowSuffix(String ext) {
		String suffix = getUploadSuffix();
		if (StringUtils.isBlank(suffix)) {
			return true;
		}
		String[] suffixes = StringUtils.split(suffix, ",");
		int len = suffixes.length;
		for (int i = 0; i < len; i++) {
			if (suffixes[i].equals(ext)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否允许单个文件上传最大值
	 */
	public boolean isAllowMaxFile(int size) {
		// A null or 0 upload size disables the limit. The comparison is inclusive: with uploadSize
		// "2048", a size of 2048 passes and 2049 fails. size must be in the same unit as the
		// stored setting.
		Integer allowPerFile = getUploadSize();
		if (null == allowPerFile || 0 == allowPerFile) {
			return true;
		}
		return allowPerFile >= size;
	}

	/**
	 * Computes the largest point amount an order may use; fastjson leaves it out when serializing.
	 * A null member, a missing or non-positive conversion, or a total below the minimum gives 0.
	 * Otherwise the cap is offset × total ÷ conversion × Order.BASE_INTEGAL, truncated by
	 * intValue, lowered to the member's score when that is smaller, then brought to a multiple of
	 * Order.BASE_INTEGAL. Example: offset 20, total 100 and conversion 100 give 20 × BASE_INTEGAL
	 * before the balance check.
	 */
	@JSONField(serialize = false)
	public Integer getMaxIntegral(Member member, BigDecimal totalAmount) {
		if (member == null)
			return 0;
		Float orderMaxRadio = getOrderScoreOffset();
		Integer orderRadio = getScoreConversion();
		BigDecimal orderMinAmount = getMinScoreForUseMoney();
		// Checked before the division, so a null or zero conversion never reaches the formula.
		if (orderRadio == null || orderRadio <= 0)
			return 0;
		// compareTo below zero means totalAmount is strictly less than the minimum, so a total
		// equal to the minimum is still allowed.
		if (totalAmount.compareTo(orderMinAmount) < 0)
			return 0;
		// Evaluated in float arithmetic, so very large totals lose precision before intValue
		// truncates toward zero.
		Float configMaxIntegal = orderMaxRadio * totalAmount.floatValue() / orderRadio * Order.BASE_INTEGAL;
        Integer configMaxAllowIntegal = configMaxIntegal.intValue();
        // Replaces the configured cap with the member's current score when the score is lower, so
        // the result never exceeds what the account holds.
        if (member.getMemberAccount().getScore() < configMaxAllowIntegal) {
            configMaxAllowIntegal = member.getMemberAccount().getScore();
        }
        // Reduces the value to a whole multiple of Order.BASE_INTEGAL. This final value is what
        // the method returns.
        Double maxIntegalFloor = Math.floor(configMaxAllowIntegal / Order.BASE_INTEGAL) * Order.BASE_INTEGAL;
		return maxIntegalFloor.intValue();
	}

	/**
	 * Turns a requested point amount into a money discount, computed as integral ÷
	 * Order.BASE_INTEGAL × score conversion. The requested amount is used as given; getMaxIntegral
	 * only decides whether any discount applies, and a null integral gives zero. Example: integral
	 * equal to 3 × BASE_INTEGAL with conversion 100 gives 300.
	 */
	@JSONField(serialize = false)
	public BigDecimal getIntegralDiscount(Member member, BigDecimal totalAmount, Integer integral) {
		Integer maxIntegral = getMaxIntegral(member, totalAmount);
		if (maxIntegral > 0 && integral != null) {
			Integer orderRadio = getScoreConversion();
			BigDecimal integralDiscount = new BigDecimal(
					(integral.floatValue() / Order.BASE_INTEGAL) * orderRadio);
			return integralDiscount;
		}
		return BigDecimal.ZERO;
	}

	/**
	 * Red-packet counterpart of getIntegralDiscount. It applies only when getMaxRedPacket is
	 * positive and redPacket is non-null, and computes redPacket ÷ Order.BASE_RED_PACKET ×
	 * red-packet conversion. The requested amount is used as given.
	 */
	@JSONField(serialize = false)
	public BigDecimal getRedPacketDiscount(Member member, BigDecimal totalAmount, BigDecimal redPacket) {
		Integer maxRedPacket = getMaxRedPacket(member, totalAmount);
		if (maxRedPacket > 0 && redPacket != null) {
			Integer orderRadio = getRpkConversion();
			BigDecimal redPacketDiscount = new BigDecimal(
					(redPacket.floatValue() / Order.BASE_RED_PACKET) * orderRadio);
			return redPacketDiscount;
		}
		return BigDecimal.ZERO;
	}

	/**
	 * Red-packet counterpart of getMaxIntegral. It returns 0 for a null member, for a conversion
	 * of 0 or less (including unset, since getRpkConversion defaults to 0), or for a total below
	 * getMinRpkRestrict. Otherwise it computes ratio × total ÷ conversion × Order.BASE_RED_PACKET,
	 * caps that by the account's red-envelope balance, and floors the result to a multiple of
	 * Order.BASE_RED_PACKET.
	 */
	@JSONField(serialize = false)
	public Integer getMaxRedPacket(Member member, BigDecimal totalAmount) {
		if (member == null)
			return 0;
		Float orderMaxRadio = getOrderForUseRpk();
		Integer orderRadio = getRpkConversion();
		BigDecimal orderMinAmount = getMinRpkRestrict();
		if (orderRadio <= 0)
			return 0;
		if (totalAmount.compareTo(orderMinAmount) < 0)
			return 0;
		Float configMaxRedPacket = orderMaxRadio * totalAmount.floatValue() / orderRadio
				* Order.BASE_RED_PACKET;
		BigDecimal maxRed;
		// Compares in float, but when the account balance is the smaller value it keeps the
		// account's own BigDecimal.
		if (member.getMemberAccount().getRedEnvelope().floatValue() < configMaxRedPacket) {
			maxRed = member.getMemberAccount().getRedEnvelope();
		} else {
			maxRed = new BigDecimal(configMaxRedPacket);
		}
		// Floors in double arithmetic, so a balance of 2.5 units of Order.BASE_RED_PACKET drops to
		// 2 units before intValue gives the int result.
		Double maxRedFloor = Math.floor(maxRed.doubleValue() / Order.BASE_RED_PACKET) * Order.BASE_RED_PACKET;
		return maxRedFloor.intValue();
	}

}
