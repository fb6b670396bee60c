/*
 * Persists the system-wide configuration as one JPA entity: a set of foreign-key id columns, each
 * paired with a lazily loaded, read-only association to the referenced row, plus an open-ended
 * string map of named attributes kept in a separate key/value table. init() fills missing
 * attributes with defaults. Most derived methods wrap that map in a new GlobalConfigAttr on every
 * call and read typed values from it. They turn those values into template and upload paths,
 * watermark settings, order close and refund deadlines, and the experience, score and red-envelope
 * amounts granted for an order. Because the mapping annotations sit on getters, JPA reads and
 * writes through the getter/setter pairs rather than through the fields declared at the end.
 */
package com.cyvotra.system.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.article.domain.Article;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.ISysConfig;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.resource.domain.UploadFtp;
import com.cyvotra.resource.domain.UploadOss;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapKeyColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 系统配置 实体
 */
@Entity
@Table(name = "jc_sys_config")
public class GlobalConfig extends AbstractDomain<Integer> implements ISysConfig, Serializable {
	private static final long serialVersionUID = 1L;
	private static final Logger log = LoggerFactory.getLogger(GlobalConfig.class);
	/**
	 * Fills each known attribute that is null, empty or whitespace-only with a default and leaves
	 * every non-blank stored value untouched, so a second call changes nothing further. It writes
	 * straight into the mapped attrs map, so the defaults become part of this entity's state. The
	 * order, gift and refund methods further down read keys set here, such as orderCloseHour,
	 * shoppedGiftExtRatio and orderRefundSellerCheckDay.
	 */
	public void init(){
		Map<String, String> source = getAttrs();
		// 初始化 将有一些基础默认的数据进行处理
		if (StringUtils.isBlank(source.get("orderScoreOffset"))) {
			source.put("orderScoreOffset",String.valueOf(0.1));
		}
		if (StringUtils.isBlank(source.get("scoreConversion"))) {
			source.put("scoreConversion",String.valueOf(1));
		}
		if (StringUtils.isBlank(source.get("minScoreForUseMoney"))) {
			source.put("minScoreForUseMoney",String.valueOf(50.0));
		}
		if (StringUtils.isBlank(source.get("orderForUseRpk"))) {
			source.put("orderForUseRpk", String.valueOf(1.0));
		}
		if (StringUtils.isBlank(source.get("rpkConversion"))) {
			source.put("rpkConversion",String.valueOf(100));
		}
		if (StringUtils.isBlank(source.get("minRpkRestrict"))) {
			source.put("minRpkRestrict",String.valueOf(50));
		}
		if (StringUtils.isBlank(source.get("memberRegistPresentScore"))) {
			source.put("memberRegistPresentScore", String.valueOf(0));
		}
		if (StringUtils.isBlank(source.get("memberRegistPresentRpk"))) {
			source.put("memberRegistPresentRpk", String.valueOf(0.0));
		}
		if (StringUtils.isBlank(source.get("memberRegistGrowth"))) {
			source.put("memberRegistGrowth", String.valueOf(0));
		}
		if (StringUtils.isBlank(source.get("productCheck"))) {
			source.put("productCheck", String.valueOf(true));
		}
		if (StringUtils.isBlank(source.get("storeLevelCheck"))) {
			source.put("storeLevelCheck",String.valueOf(true));
		}
		if (StringUtils.isBlank(source.get("storeLevelUpUnpaymentTime"))) {
			source.put("storeLevelUpUnpaymentTime",String.valueOf(5));
		}
		if (StringUtils.isBlank(source.get("orderAutoReceiveTime"))) {
			source.put("orderAutoReceiveTime", String.valueOf(7));
		}
		if (StringUtils.isBlank(source.get("orderReturGoodsMaxTime"))) {
			source.put("orderReturGoodsMaxTime",String.valueOf(15));
		}
		if (StringUtils.isBlank(source.get("minBondPriceDisableAccountTime"))) {
			source.put("minBondPriceDisableAccountTime",String.valueOf(7));
		}
		
		if (StringUtils.isBlank(source.get("storeSettlementYT"))) {
            source.put("storeSettlementYT",String.valueOf(1));
        }
		if (StringUtils.isBlank(source.get("storeSettlementN"))) {
            source.put("storeSettlementN",String.valueOf(1));
        }
		
		if (StringUtils.isBlank(source.get("storeWechatPublicNumberPattern"))) {
			source.put("storeWechatPublicNumberPattern",String.valueOf(1));
		}
		if (StringUtils.isBlank(source.get("uploadWay"))) {
			source.put("uploadWay",String.valueOf(1));
		}
		if (StringUtils.isBlank(source.get("uploadSize"))) {
			source.put("uploadSize",String.valueOf(0));
		}
		// An empty suffix still counts as blank, so this branch runs on every call and simply puts
		// the empty string back.
		if (StringUtils.isBlank(source.get("uploadSuffix"))) {
			source.put("uploadSuffix","");
		}
		if (StringUtils.isBlank(source.get("contactAddress"))) {
			source.put("contactAddress",String.valueOf(1.0F));
		}
		if (StringUtils.isBlank(source.get("saleFactor"))) {
			source.put("saleFactor",String.valueOf(5.0F));
		}
		if (StringUtils.isBlank(source.get("selfSupportFactor"))) {
			source.put("selfSupportFactor",String.valueOf(5.0F));
		}
		if (StringUtils.isBlank(source.get("avgScoreFactor"))) {
			source.put("avgScoreFactor",String.valueOf(5.0F));
		}
		if (StringUtils.isBlank(source.get("shelfDayFactor"))) {
			source.put("shelfDayFactor",String.valueOf(5.0F));
		}
		if (StringUtils.isBlank(source.get("loginValidNeedCaptcha"))) {
			source.put("loginValidNeedCaptcha",String.valueOf(1));
		}
		if (StringUtils.isBlank(source.get("orderCommentMaxTime"))) {
			source.put("orderCommentMaxTime", String.valueOf(7));
		}
		if (StringUtils.isBlank(source.get("uploadFolderPath"))) {
			source.put("uploadFolderPath", "www");
		}
		if(StringUtils.isBlank(source.get("wechatReplyContent"))) {
			source.put("wechatReplyContent", "很抱歉，系统无法识别您输入的内容，尝试输入其他内容吧！ [技术支持：<a href=\"http://www.vendor.example\">示例公司</a>]");
		}
		// From here the default-if-blank rule is written as StringUtils.defaultIfBlank followed by
		// an unconditional put. The stored result matches the if-blocks above, except that the key
		// is rewritten on every call.
		String value = StringUtils.defaultIfBlank(source.get("firstLoginPerdayGiftExp"), "5");
		source.put("firstLoginPerdayGiftExp", value);
		value = StringUtils.defaultIfBlank(source.get("shoppedGiftExtRatio"), "10");
		source.put("shoppedGiftExtRatio", value);
		value = StringUtils.defaultIfBlank(source.get("singleOrderMaxGiftExp"), "500");
		source.put("singleOrderMaxGiftExp", value);
		value = StringUtils.defaultIfBlank(source.get("shoppedGiftScoreRatio"), "0");
		source.put("shoppedGiftScoreRatio", value);
		value = StringUtils.defaultIfBlank(source.get("singleOrderMaxGiftScore"), "0");
		source.put("singleOrderMaxGiftScore", value);
		value = StringUtils.defaultIfBlank(source.get("shoppedGiftRedEnvelopeRatio"), "0");
		source.put("shoppedGiftRedEnvelopeRatio", value);
		value = StringUtils.defaultIfBlank(source.get("singleOrderMaxGiftRedEnvelope"), "0");
		source.put("singleOrderMaxGiftRedEnvelope", value);
		
		value = StringUtils.defaultIfBlank(source.get("orderCommentGiftExp"), "20");
		source.put("orderCommentGiftExp", value);
		value = StringUtils.defaultIfBlank(source.get("orderCommentGiftScore"), "5");
		source.put("orderCommentGiftScore", value);
		value = StringUtils.defaultIfBlank(source.get("orderCommentGiftRedEnvelope"), "0");
		source.put("orderCommentGiftRedEnvelope", value);
		
		// orderCloseHour is the hour count that getOrderCloseTime reads through GlobalConfigAttr.
		value = StringUtils.defaultIfBlank(source.get("orderCloseHour"), "24");
		source.put("orderCloseHour", value);
		value = StringUtils.defaultIfBlank(source.get("orderExtendReceiveTime"), "3");
		source.put("orderExtendReceiveTime", value);
		
		// The refund day counts set from here on feed the getOrderRefund...Time helpers below, one
		// key per helper.
		value = StringUtils.defaultIfBlank(source.get("orderRefundSellerCheckDay"), "3");
		source.put("orderRefundSellerCheckDay", value);
		value = StringUtils.defaultIfBlank(source.get("orderRefundSellerShipDay"), "3");
		source.put("orderRefundSellerShipDay", value);
		value = StringUtils.defaultIfBlank(source.get("orderRefundSellerReceiveDay"), "7");
		source.put("orderRefundSellerReceiveDay", value);
		value = StringUtils.defaultIfBlank(source.get("orderRefundMemberReceiveDay"), "7");
		source.put("orderRefundMemberReceiveDay", value);
		value = StringUtils.defaultString(source.get("orderRefundMemberShipDay"), "3");
		source.put("orderRefundMemberShipDay", value);
		value = StringUtils.defaultString(source.get("orderRefundReceiveDay"), "15");
		source.put("orderRefundReceiveDay", value);
		
		// Logged once per call, after every default is in place.
		log.info("设置数据初始化完毕......");
	}
	// 系统配置属性键值
	private Map<String,String> attrs = new HashMap<String,String>(64);
	// 水印配置
	@Transient
	public MarkConfig getMarkConfig(){
		// Builds the watermark settings from the mark* attributes. It starts from hard-coded
		// defaults (off, 100x100 minimum, size 10, alpha 100, position 2, zero offsets) and
		// overrides each one only when its attribute is non-blank. A fresh MarkConfig is built
		// from plain values on each call, so changing it does not alter attrs.
		Map<String,String> attr = getAttrs();
		boolean markOn = false; 
		Integer minWidth = 100; 
		Integer minHeight = 100; 
		Integer size = 10; 
		Integer alpha = 100; 
		Integer pos = 2; 
		Integer offsetX = 0; 
		Integer offsetY = 0; 
		String content = "cyvotra";
		String color = "#FF0000";
		String imagePath = "/r/gou/watermark.png";
		// Only the exact lowercase string "true" turns watermarking on; "TRUE", "1" or "yes" leave
		// it off.
		if(StringUtils.isNotBlank(attr.get("markOn"))
				&&"true".equals(attr.get("markOn"))){
			markOn = true;
		}
		// A non-blank value that is not a plain integer, such as "100px" or "1.5", makes
		// Integer.parseInt throw NumberFormatException out of this method. The same holds for
		// every numeric mark attribute below.
		if(StringUtils.isNotBlank(attr.get("markMinHeight"))){
			minHeight = Integer.parseInt(attr.get("markMinHeight"));
		}
		if(StringUtils.isNotBlank(attr.get("markMinWidth"))){
			minWidth = Integer.parseInt(attr.get("markMinWidth"));
		}
		if(StringUtils.isNotBlank(attr.get("markImagePath"))){
			imagePath = attr.get("markImagePath");
		}
		if(StringUtils.isNotBlank(attr.get("markContent"))){
			content = attr.get("markContent");
		}
		if(StringUtils.isNotBlank(attr.get("markSize"))){
			size = Integer.parseInt(attr.get("markSize"));
		}
		if(StringUtils.isNotBlank(attr.get("markAlpha"))){
			alpha = Integer.parseInt(attr.get("markAlpha"));
		}
		if(StringUtils.isNotBlank(attr.get("markPos"))){
			pos = Integer.parseInt(attr.get("markPos"));
		}
		if(StringUtils.isNotBlank(attr.get("markOffsetX"))){
			offsetX = Integer.parseInt(attr.get("markOffsetX"));
		}
		if(StringUtils.isNotBlank(attr.get("markOffsetY"))){
			offsetY = Integer.parseInt(attr.get("markOffsetY"));
		}
		// Arguments follow the MarkConfig constructor order: width before height, and image path
		// before text content.
		MarkConfig markconfig = new MarkConfig(markOn, minWidth,
				minHeight, imagePath, content, size, color, alpha,
				pos, offsetX, offsetY);
		return markconfig;
	}
	@Transient
	public String getUploadPath() {
		// Prefixes the configured folder with a fixed root; with init's default "www" the result
		// is "/u/gou/www".
		return "/u/gou/"+getConfigAttr().getUploadFolderPath();
	}
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_sys_config_attr", pkColumnValue = "jc_sys_config_attr", initialValue = 1, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_sys_config_attr")
	@Override
	public Integer getId() {
		return id;
	}
	@Override
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * Each *Id property is the writable column for one relation. The matching association getter
	 * maps the same column with insertable=false and updatable=false, so a reference is changed by
	 * setting the id here, not by setting the associated object.
	 */
	@Column(name = "upload_ftp_id",nullable=true, length = 11)
	public Integer getUploadFtpId() {
		return uploadFtpId;
	}
	public void setUploadFtpId(Integer uploadFtpId) {
		this.uploadFtpId = uploadFtpId;
	}
	@Column(name = "upload_oss_id",nullable=true, length = 11)
	public Integer getUploadOssId() {
		return uploadOssId;
	}
	public void setUploadOssId(Integer uploadOssId) {
		this.uploadOssId = uploadOssId;
	}
	@Column(name = "display_area_id",nullable=true, length = 11)
	public Integer getDisplayAreaId() {
		return displayAreaId;
	}
	public void setDisplayAreaId(Integer displayAreaId) {
		this.displayAreaId = displayAreaId;
	}
	@Column(name = "regis_agreement_art_id",nullable=true, length = 11)
	public Integer getRegisAgreementArtId() {
		return regisAgreementArtId;
	}
	public void setRegisAgreementArtId(Integer regisAgreementArtId) {
		this.regisAgreementArtId = regisAgreementArtId;
	}
	@Column(name = "enter_agreement_art_id",nullable=true, length = 11)
	public Integer getEnterAgreementArtId() {
		return enterAgreementArtId;
	}
	public void setEnterAgreementArtId(Integer enterAgreementArtId) {
		this.enterAgreementArtId = enterAgreementArtId;
	}
	@Column(name="mall_img_id" ,nullable=true,length=11)
	public Integer getMallImgId() {
		return mallImgId;
	}
	public void setMallImgId(Integer mallImgId) {
		this.mallImgId = mallImgId;
	}
	@Column(name="oper_identity_img_id" ,nullable=true,length=11)
	public Integer getOperIdentityImgId() {
		return operIdentityImgId;
	}
	public void setOperIdentityImgId(Integer operIdentityImgId) {
		this.operIdentityImgId = operIdentityImgId;
	}
	@Column(name="login_platform_img_id" ,nullable=true,length=11)
	public Integer getLoginPlatformImgId() {
		return loginPlatformImgId;
	}
	public void setLoginPlatformImgId(Integer loginPlatformImgId) {
		this.loginPlatformImgId = loginPlatformImgId;
	}
	@Column(name="platform_img_id" ,nullable=true,length=11)
	public Integer getPlatformImgId() {
		return platformImgId;
	}
	public void setPlatformImgId(Integer platformImgId) {
		this.platformImgId = platformImgId;
	}
	@Column(name="login_store_img_id" ,nullable=true,length=11)
	public Integer getLoginStoreImgId() {
		return loginStoreImgId;
	}
	public void setLoginStoreImgId(Integer loginStoreImgId) {
		this.loginStoreImgId = loginStoreImgId;
	}
	@Column(name="store_img_id" ,nullable=true,length=11)
	public Integer getStoreImgId() {
		return storeImgId;
	}
	public void setStoreImgId(Integer storeImgId) {
		this.storeImgId = storeImgId;
	}
	@Column(name="wechat_public_number_img_id" ,nullable=true,length=11)
	public Integer getWechatPublicNumberImgId() {
		return wechatPublicNumberImgId;
	}
	public void setWechatPublicNumberImgId(Integer wechatPublicNumberImgId) {
		this.wechatPublicNumberImgId = wechatPublicNumberImgId;
	}
	@Column(name="wechat_small_img_id" ,nullable=true,length=11)
	public Integer getWechatSmallImgId() {
		return wechatSmallImgId;
	}
	public void setWechatSmallImgId(Integer wechatSmallImgId) {
		this.wechatSmallImgId = wechatSmallImgId;
	}
	@OneToOne(fetch=FetchType.LAZY)
	@JoinColumn(insertable=false,updatable=false,name="wechat_public_number_img_id")
	@NotFound(action=NotFoundAction.IGNORE)
	public ResourcesSpaceData getWechatPublicNumberImgResource() {
		return wechatPublicNumberImgResource;
	}
	public void setWechatPublicNumberImgResource(ResourcesSpaceData wechatPublicNumberImgResource) {
		this.wechatPublicNumberImgResource = wechatPublicNumberImgResource;
	}
	@OneToOne(fetch=FetchType.LAZY)
	@JoinColumn(insertable=false,updatable=false,name="wechat_small_img_id")
	@NotFound(action=NotFoundAction.IGNORE)
	public ResourcesSpaceData getWechatSmallImgResource() {
		return wechatSmallImgResource;
	}
	public void setWechatSmallImgResource(ResourcesSpaceData wechatSmallImgResource) {
		this.wechatSmallImgResource = wechatSmallImgResource;
	}
	/**
	 * Attributes are stored in jc_sys_config_attr, one row per entry, joined by config_id. Names
	 * are limited to 150 characters and values to 1500 in the column definitions.
	 */
	@ElementCollection
	@CollectionTable(joinColumns = @JoinColumn(insertable=false,updatable=false, name = "config_id"),name="jc_sys_config_attr")
	@MapKeyColumn(name = "attr_name", length = 150)
	@Column(name = "attr_value", length = 1500)
	public Map<String, String> getAttrs() {
		return attrs;
	}
	/**
	 * Replaces the whole map, whereas init and setConfigAttr modify whichever map is current.
	 */
	public void setAttrs(Map<String, String> attrs) {
		this.attrs = attrs;
	}
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(insertable=false,updatable=false,name="upload_ftp_id")
	public UploadFtp getUploadFtp() {
		return uploadFtp;
	}
	public void setUploadFtp(UploadFtp uploadFtp) {
		this.uploadFtp = uploadFtp;
	}
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(insertable=false,updatable=false,name="upload_oss_id")
	public UploadOss getUploadOss() {
		return uploadOss;
	}
	public void setUploadOss(UploadOss uploadOss) {
		this.uploadOss = uploadOss;
	}
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(insertable=false,updatable=false,name="display_area_id")
	public Area getDisplayArea() {
		return displayArea;
	}
	public void setDisplayArea(Area displayArea) {
		this.displayArea = displayArea;
	}
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(insertable=false,updatable=false,name="regis_agreement_art_id")
	public Article getRegisAgreementArt() {
		return regisAgreementArt;
	}
	public void setRegisAgreementArt(Article regisAgreementArt) {
		this.regisAgreementArt = regisAgreementArt;
	}
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(insertable=false,updatable=false,name="enter_agreement_art_id")
	public Article getEnterAgreementArt() {
		return enterAgreementArt;
	}
	public void setEnterAgreementArt(Article enterAgreementArt) {
		this.enterAgreementArt = enterAgreementArt;
	}
	@OneToOne(fetch=FetchType.LAZY)
	@JoinColumn(insertable=false,updatable=false,name="mall_img_id")
	@NotFound(action=NotFoundAction.IGNORE)
	public ResourcesSpaceData getMallImgResource() {
		return mallImgResource;
	}
	public void setMallImgResource(ResourcesSpaceData mallImgResource) {
		this.mallImgResource = mallImgResource;
	}
	@OneToOne(fetch=FetchType.LAZY)
	@JoinColumn(insertable=false,updatable=false,name="oper_identity_img_id")
	@NotFound(action=NotFoundAction.IGNORE)
	public ResourcesSpaceData getOperIdentityImgResource() {
		return operIdentityImgResource;
	}
	public void setOperIdentityImgResource(ResourcesSpaceData operIdentityImgResource) {
		this.operIdentityImgResource = operIdentityImgResource;
	}
	@OneToOne(fetch=FetchType.LAZY)
	@JoinColumn(insertable=false,updatable=false,name="login_platform_img_id")
	@NotFound(action=NotFoundAction.IGNORE)
	public ResourcesSpaceData getLoginPlatformImgResource() {
		return loginPlatformImgResource;
	}
	public void setLoginPlatformImgResource(ResourcesSpaceData loginPlatformImgResource) {
		this.loginPlatformImgResource = loginPlatformImgResource;
	}
	@OneToOne(fetch=FetchType.LAZY)
	@JoinColumn(insertable=false,updatable=false,name="platform_img_id")
	@NotFound(action=NotFoundAction.IGNORE)
	public ResourcesSpaceData getPlatformImgResource() {
		return platformImgResource;
	}
	public void setPlatformImgResource(ResourcesSpaceData platformImgResource) {
		this.platformImgResource = platformImgResource;
	}
	@OneToOne(fetch=FetchType.LAZY)
	@JoinColumn(insertable=false,updatable=false,name="login_store_img_id")
	@NotFound(action=NotFoundAction.IGNORE)
	public ResourcesSpaceData getLoginStoreImgResource() {
		return loginStoreImgResource;
	}
	public void setLoginStoreImgResource(ResourcesSpaceData loginStoreImgResource) {
		this.loginStoreImgResource = loginStoreImgResource;
	}
	@OneToOne(fetch=FetchType.LAZY)
	@JoinColumn(insertable=false,updatable=false,name="store_img_id")
	@NotFound(action=NotFoundAction.IGNORE)
	public ResourcesSpaceData getStoreImgResource() {
		return storeImgResource;
	}
	public void setStoreImgResource(ResourcesSpaceData storeImgResource) {
		this.storeImgResource = storeImgResource;
	}
	/* ---------------封装数据----------------- */
	@Transient
	public GlobalConfigAttr getConfigAttr(){
		// Wraps the current attrs map in a new GlobalConfigAttr on each call. Every derived method
		// below goes through here, so it sees the map as it is at call time.
		GlobalConfigAttr configAttr = new GlobalConfigAttr(getAttrs());
		return configAttr;
	}
	@Transient
	public void setConfigAttr(GlobalConfigAttr configAttr){
		// Merges rather than replaces: keys present in configAttr overwrite the stored values, and
		// keys it lacks keep their current values.
		getAttrs().putAll(configAttr.getAttr());
	}
	@Transient
	public String getNormalSolutionPath() {
		// 获取pc解决方案
		GlobalConfigAttr configAttr = getConfigAttr();
		// A blank PC solution name falls back to "default". For example, "red" yields
		// "/WEB-INF/t/gou/red", and a blank name yields "/WEB-INF/t/gou/default".
		String pcSol = configAttr.getPcSolution();
		if (StringUtils.isBlank(pcSol)) {
			pcSol = "default";
		}
		return "/WEB-INF/t/gou/" + pcSol;
	}
	@Transient
	public String getMobileSolutionPath() {
		// 获取手机端解决方案
		GlobalConfigAttr configAttr = getConfigAttr();
		// A blank mobile solution name falls back to "mobile", giving "/WEB-INF/t/gou/mobile".
		String sol = configAttr.getMobileSolution();
		if (StringUtils.isBlank(sol)) {
			sol = "mobile";
		}
		return "/WEB-INF/t/gou/" + sol;
	}

	@Transient
	public String getTabletSolutionPath() {
		// 获取平板端解决方案
		GlobalConfigAttr configAttr = getConfigAttr();
		String sol = configAttr.getTabletSolution();
		if (StringUtils.isBlank(sol)) {
			sol = "mobile";// 平板解决方案和手机端共用
		}
		return "/WEB-INF/t/gou/" + sol;
	}
	
	@JSONField(serialize = false)
	@Transient
	public Date getOrderCloseTime(Date orderTime) {
		// 订单关闭时间：给定时间加上配置的关闭小时数
		Integer closeHour = getConfigAttr().getOrderCloseHour();
		// The hour count comes from GlobalConfigAttr.getOrderCloseHour. The attribute init fills
		// under orderCloseHour defaults to 24.
		Date closeTime = MyDateUtils.getHourAfterTime(orderTime, closeHour);
		return closeTime;
	}
	
	@JSONField(serialize = false)
	@Transient
	public Date getOrderRefundSellerCheckTime(Date refundApplyTime) {
		// Each refund helper follows the same pattern: it takes the configured day count for its
		// step and passes it, with the given base date, to MyDateUtils.getSpecficDate. This helper
		// uses the seller-check day count (init default 3) with the refund application time as its
		// base.
		Integer sellerCheckTimeDay = getConfigAttr().getOrderRefundSellerCheckDay();
		Date sellerCheckTime = MyDateUtils.getSpecficDate(refundApplyTime, sellerCheckTimeDay);
		return sellerCheckTime;
	}
	
	@JSONField(serialize = false)
	@Transient
	public Date getOrderRefundMemberShipTime(Date refundCheckTime) {
		// Uses the member-ship day count, with the refund check time as its base.
		Integer memberShipTimeDay = getConfigAttr().getOrderRefundMemberShipDay();
		Date memberShipTime = MyDateUtils.getSpecficDate(refundCheckTime, memberShipTimeDay);
		return memberShipTime;
	}
	
	@JSONField(serialize = false)
	@Transient
	public Date getOrderRefundSellerShipTime(Date sellerReceiveTime) {
		// Uses the seller-ship day count (init default 3), with the seller receive time as its
		// base.
		Integer sellerShipTimeDay = getConfigAttr().getOrderRefundSellerShipDay();
		Date sellerShipTime = MyDateUtils.getSpecficDate(sellerReceiveTime, sellerShipTimeDay);
		return sellerShipTime;
	}
	
	@JSONField(serialize = false)
	@Transient
	public Date getOrderRefundMemberReceiveTime(Date sellerShipTime) {
		// Uses the member-receive day count (init default 7), with the seller ship time as its
		// base.
		Integer memberReceiveDay = getConfigAttr().getOrderRefundMemberReceiveDay();
		Date memberReceiveTime = MyDateUtils.getSpecficDate(sellerShipTime, memberReceiveDay);
		return memberReceiveTime;
	}
	
	@JSONField(serialize = false)
	@Transient
	public Date getOrderRefundSellerReceiveTime(Date memberShipTime) {
		// Uses the seller-receive day count (init default 7), with the member ship time as its
		// base.
		Integer sellerReceiveDay = getConfigAttr().getOrderRefundSellerReceiveDay();
		Date sellerReceiveTime = MyDateUtils.getSpecficDate(memberShipTime, sellerReceiveDay);
		return sellerReceiveTime;
	}

	
	@JSONField(serialize = false)
	@Transient
	public BigDecimal getOrderGiftExp(BigDecimal orderAmout) {
		// Experience for an order is amount × shoppedGiftExtRatio ÷ 100, capped at
		// singleOrderMaxGiftExp and then floored to a whole number. With init's defaults (ratio
		// 10, cap 500), an order of 1234.56 gives roughly 123.5, which is under the cap and floors
		// to 123. An order of 6000 gives 600, which is cut to 500.
		GlobalConfigAttr configAttr = getConfigAttr();
		Double orderGiftRatio = configAttr.getShoppedGiftExtRatio();
		BigDecimal giftExp = MathUtil.divToScaleCommon(
				MathUtil.mul(orderAmout, BigDecimal.valueOf(orderGiftRatio.doubleValue())),
				BigDecimal.valueOf(100));
		BigDecimal orderGiftExpMax = BigDecimal.valueOf(configAttr.getSingleOrderMaxGiftExp().intValue());
		// The cap is applied before flooring. compareTo ignores scale, so 500.00 against a cap of
		// 500 counts as equal and is left unchanged.
		if (giftExp.compareTo(orderGiftExpMax) > 0) {		
			giftExp = orderGiftExpMax;
		}
		// Math.floor rounds toward negative infinity, so a negative intermediate such as -12.3
		// gives -13, not -12. The returned BigDecimal is built from an int and so has scale 0.
		Integer exp = new Double(Math.floor(giftExp.doubleValue())).intValue();
		return BigDecimal.valueOf(exp.intValue());
	}
	
	@JSONField(serialize = false)
	@Transient
	public BigDecimal getOrderGiftScore(BigDecimal orderAmout) {
		// Uses the same formula as getOrderGiftExp, with shoppedGiftScoreRatio and
		// singleOrderMaxGiftScore. Both default to 0 in init, so with the defaults every order
		// yields a score of 0.
		GlobalConfigAttr configAttr = getConfigAttr();
		Double orderGiftRatio = configAttr.getShoppedGiftScoreRatio();
		BigDecimal giftScore = MathUtil.divToScaleCommon(
				MathUtil.mul(orderAmout, BigDecimal.valueOf(orderGiftRatio.doubleValue())),
				BigDecimal.valueOf(100));
		BigDecimal orderGiftScoreMax = BigDecimal.valueOf(configAttr.getSingleOrderMaxGiftScore().intValue());
		if (giftScore.compareTo(orderGiftScoreMax) > 0) {	
			giftScore = orderGiftScoreMax;
		}
		Integer score = new Double(Math.floor(giftScore.doubleValue())).intValue();
		return BigDecimal.valueOf(score.intValue());
	}
	
	@JSONField(serialize = false)
	@Transient
	public BigDecimal getOrderGiftRedEnvelope(BigDecimal orderAmout) {
		// Uses the same formula again, with the red-envelope ratio and cap. A ratio of 2 and a cap
		// of 10 turn an order of 250 into 5, while an order of 1000 gives 20, which is cut to 10.
		GlobalConfigAttr configAttr = getConfigAttr();
		Double orderGiftRatio = configAttr.getShoppedGiftRedEnvelopeRatio();
		BigDecimal giftRedEnvelope = MathUtil.divToScaleCommon(
				MathUtil.mul(orderAmout, BigDecimal.valueOf(orderGiftRatio.doubleValue())),
				BigDecimal.valueOf(100));
		BigDecimal orderGiftRedEnvelopeMax = BigDecimal.valueOf(configAttr.getSingleOrderMaxGiftRedEnvelope().intValue());
		if (giftRedEnvelope.compareTo(orderGiftRedEnvelopeMax) > 0) {	
			giftRedEnvelope = orderGiftRedEnvelopeMax;
		}
		Integer redEnvelope = new Double(Math.floor(giftRedEnvelope.doubleValue())).intValue();
		return BigDecimal.valueOf(redEnvelope.intValue());
	}
	
	@Transient
	public String getSiteDomain() {
		// These getters read the attribute map through a new GlobalConfigAttr on each call, so
		// they keep no cached copy that could go stale after setConfigAttr or init.
		return getConfigAttr().getSiteDomain();
	}
	@Transient
	public String getSiteName() {
		return getConfigAttr().getSiteName();
	}
	@Transient
	@Override
	public Integer getSysState() {
		// Satisfies ISysConfig by reading the state from the attribute map rather than from a
		// column of its own.
		return getConfigAttr().getSysState();
	}
	@Transient
	public Boolean getInBlack() {
		return getConfigAttr().getInBlack();
	}
	@Transient
	public String getAuthCode() {
		return getConfigAttr().getAuthCode();
	}
	@Transient
	@Override
	public Boolean getIsLimit() {
		// Also satisfies ISysConfig, again by delegating to the attribute map.
		return getConfigAttr().getIsLimit();
	}
	@Transient
	public Date getAuthExpiredDate() {
		return getConfigAttr().getAuthExpiredDate();
	}
	@Transient
	public Date getSystemStartDate() {
		return getConfigAttr().getSystemStartDate();
	}
    /**
     * These are the backing fields for the property-access mapping; JPA reaches them only through
     * the annotated getters and setters above.
     */
    private Integer id;
    private Integer uploadFtpId;
    private Integer uploadOssId;
    private Integer displayAreaId;
    private Integer regisAgreementArtId;
    private Integer enterAgreementArtId;
    private Integer mallImgId;
    private Integer operIdentityImgId;
    private Integer loginPlatformImgId;
    private Integer platformImgId;
    private Integer loginStoreImgId;
    private Integer storeImgId;
    private Integer wechatPublicNumberImgId;
    private Integer wechatSmallImgId;
    private UploadFtp uploadFtp;
    private UploadOss uploadOss;
    private Area displayArea;
    private Article regisAgreementArt;
    private Article enterAgreementArt;
    private ResourcesSpaceData mallImgResource;
    private ResourcesSpaceData operIdentityImgResource;
    private ResourcesSpaceData loginPlatformImgResource;
    private ResourcesSpaceData platformImgResource;
    private ResourcesSpaceData loginStoreImgResource;
    private ResourcesSpaceData storeImgResource;
    private ResourcesSpaceData wechatPublicNumberImgResource;
    private ResourcesSpaceData wechatSmallImgResource;
}
