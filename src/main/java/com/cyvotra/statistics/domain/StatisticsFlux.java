/*
 * Holds one row of traffic statistics for the jc_ss_flux table: unique and total visits, order
 * counts, visitor counts per page type, and per-channel source and user counts, labelled by a day
 * count and a time string. JPA maps it through its getters, because @Id is on getId. Apart from
 * the generated id, only user_uv and user_pv are declared non-null, and every other column accepts
 * null, so a partly filled row can be saved once those two are set. The full constructor fills
 * every field in one call, while the setters change one property at a time.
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
 * 流量数据 <p>Title: StatisticsFlux.java</p>
 * 
 */
@Table(name="jc_ss_flux")
@Entity
public class StatisticsFlux extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every counter is a boxed Integer, so any property a caller never sets stays null rather than
	 * zero.
	 */
	private Integer id;

	/**
	 * 用户数 UV数 去重
	 */
	private Integer userUv;

	/**
	 * 用户数 PV数
	 */
	private Integer userPv;

	/**
	 * 产品已收藏
	 */
	private Integer userPurchased;

	/**
	 * 未付款订单数
	 */
	private Integer userPlaceOrder;

	/**
	 * 已付款订单数
	 */
	private Integer userPayOrder;
	
	/**
	 * 付费订单总数
	 */
	private Integer payOrderNum;
	
	/**
	 * 产品详情页访问用户
	 */
	private Integer productDetails;
	
	/**
	 * 首页访问用户数
	 */
	private Integer homePage;
	
	/**
	 * 搜索页访问用户数
	 */
	private Integer searchPage;
	
	/**
	 * 类目访问用户数
	 */
	private Integer productCategory;

	/**
	 * 其他页访问用户数
	 */
	private Integer othre_Page;
	
	
	/**
	 * 来源：电脑端
	 */
	private Integer sourcePc;
	
	/**
	 * 来源：微信端
	 */
	private Integer sourceWechat;
	
	/**
	 * 来源：M端
	 */
	private Integer sourceMove;
	
	
	/**
	 * 来源：IOS
	 */
	private Integer sourceIos;
	
	/**
	 * 来源：Android
	 */
	private Integer sourceAndroid;

	/**
	 * 来源：小程序
	 */
	private Integer sourceMiniprogram;

	
	/**
	 * 来源用户数量（访问用户数和下单用户数）
	 */
	private Integer userPc;

	/**
	 * The user counts continue here, one field for each source field with the same channel name,
	 * and each is mapped to its own nullable column.
	 */
	private Integer userWechat;

	private Integer userMove;

	private Integer userIos;

	private Integer userAndroid;
	
	private Integer userMiniprogram;
	
	
	/**
	 * 确认日期天数
	 */
	private Integer depNum;
	
	/**
	 * 统计日期
	 */
	private String statisticsTime;

	/**
	 * 查询最大间隔日期
	 */
	public static final Integer MAX_TIME_INTERVAL = -2;
	
	
	
	// Constructors

	/** default constructor */
	public StatisticsFlux() {
	}

	/** full constructor */
	public StatisticsFlux(Integer id, Integer userUv, Integer userPv, Integer userPurchased, Integer userPlaceOrder,
			Integer userPayOrder, Integer payOrderNum,Integer productDetails,Integer homePage,Integer searchPage,Integer productCategory, Integer othre_Page,
			Integer sourcePc, Integer sourceWechat,
			Integer sourceMove, Integer sourceIos, Integer sourceAndroid,Integer sourceMiniprogram,Integer userPc, Integer userWechat,
			Integer userMove,Integer userIos, Integer userAndroid, Integer userMiniprogram,Integer depNum,String statisticsTime) {
		// Assigns the parameters in declaration order; 25 of the 26 are Integer, so swapping two
		// arguments at a call site still compiles and stores counts in the wrong columns, for
		// example passing payOrderNum, the seventh parameter, where userPayOrder, the sixth, is
		// meant.
		this.id = id;
		// userUv and userPv have to be non-null here for the row to satisfy its two non-null data
		// columns when saved.
		this.userUv = userUv;
		this.userPv = userPv;
		this.userPurchased = userPurchased;
		this.userPlaceOrder = userPlaceOrder;
		this.userPayOrder = userPayOrder;
		this.payOrderNum = payOrderNum;
		this.productDetails = productDetails;
		this.homePage = homePage;
		this.searchPage = searchPage;
		this.productCategory = productCategory;
		// The field, getter and setter keep the name othre_Page as written, while the column it
		// maps to is othre__page.
		this.othre_Page = othre_Page;
		this.sourcePc = sourcePc;
		this.sourceWechat = sourceWechat;
		this.sourceMove = sourceMove;
		this.sourceIos = sourceIos;
		this.sourceAndroid = sourceAndroid;
		this.sourceMiniprogram = sourceMiniprogram;
		this.userPc = userPc;
		this.userWechat = userWechat;
		this.userMove = userMove;
		this.userIos = userIos;
		this.userAndroid = userAndroid;
		this.userMiniprogram=userMiniprogram;
		// depNum and statisticsTime are stored independently, and nothing here checks that the day
		// count matches the time string.
		this.depNum = depNum;
		this.statisticsTime=statisticsTime;
	}


	/**
	 * Ids come from the jc_ss_flux row of the provider's generator table in blocks of 10, starting
	 * from initialValue 0 rather than the 1 used for the summary entity, so gaps appear when a
	 * reserved block is not used up.
	 */
	@Id
	@TableGenerator(name = "jc_ss_flux", pkColumnValue = "jc_ss_flux", allocationSize = 10, initialValue = 0)
	@Column(name = "id", nullable = false, length = 11)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_ss_flux")
	@Override
	public Integer getId() {
		return this.id;
	}
	
	@Override
	public void setId(Integer id) {
		this.id = id;
	}
	
	/**
	 * One of only two non-null data columns in this entity, so a row without a UV count fails on
	 * insert.
	 */
	@Column(name = "user_uv", nullable = false, length = 11)
	public Integer getUserUv() {
		return userUv;
	}

	public void setUserUv(Integer userUv) {
		this.userUv = userUv;
	}
	
	@Column(name = "user_pv", nullable = false, length = 11)
	public Integer getUserPv() {
		return userPv;
	}

	public void setUserPv(Integer userPv) {
		this.userPv = userPv;
	}
	
	/**
	 * From here on every column is nullable, so an unset counter is stored as NULL, and readers
	 * have to treat null as missing rather than zero.
	 */
	@Column(name = "user_purchased", nullable = true, length = 11)
	public Integer getUserPurchased() {
		return userPurchased;
	}

	public void setUserPurchased(Integer userPurchased) {
		this.userPurchased = userPurchased;
	}
	
	@Column(name = "user_place_order", nullable = true, length = 11)
	public Integer getUserPlaceOrder() {
		return userPlaceOrder;
	}

	public void setUserPlaceOrder(Integer userPlaceOrder) {
		this.userPlaceOrder = userPlaceOrder;
	}
	
	@Column(name = "user_pay_order", nullable = true, length = 11)
	public Integer getUserPayOrder() {
		return userPayOrder;
	}

	public void setUserPayOrder(Integer userPayOrder) {
		this.userPayOrder = userPayOrder;
	}
	
	@Column(name = "product_details", nullable = true, length = 11)
	public Integer getProductDetails() {
		return productDetails;
	}

	public void setProductDetails(Integer productDetails) {
		this.productDetails = productDetails;
	}
	
	@Column(name = "home_page", nullable = true, length = 11)
	public Integer getHomePage() {
		return homePage;
	}

	public void setHomePage(Integer homePage) {
		this.homePage = homePage;
	}
	
	@Column(name = "search_page", nullable = true, length = 11)
	public Integer getSearchPage() {
		return searchPage;
	}

	public void setSearchPage(Integer searchPage) {
		this.searchPage = searchPage;
	}
	
	@Column(name = "product_category", nullable = true, length = 11)
	public Integer getProductCategory() {
		return productCategory;
	}

	public void setProductCategory(Integer productCategory) {
		this.productCategory = productCategory;
	}
	
	/**
	 * The column name has two underscores while the property has one, so native queries must use
	 * othre__page.
	 */
	@Column(name = "othre__page", nullable = true, length = 11)
	public Integer getOthre_Page() {
		return othre_Page;
	}

	public void setOthre_Page(Integer othre_Page) {
		this.othre_Page = othre_Page;
	}
	
	@Column(name = "source_pc", nullable = true, length = 11)
	public Integer getSourcePc() {
		return sourcePc;
	}

	public void setSourcePc(Integer sourcePc) {
		this.sourcePc = sourcePc;
	}
	
	@Column(name = "source_wechat", nullable = true, length = 11)
	public Integer getSourceWechat() {
		return sourceWechat;
	}

	public void setSourceWechat(Integer sourceWechat) {
		this.sourceWechat = sourceWechat;
	}
	
	@Column(name = "source_move", nullable = true, length = 11)
	public Integer getSourceMove() {
		return sourceMove;
	}

	public void setSourceMove(Integer sourceMove) {
		this.sourceMove = sourceMove;
	}
	
	@Column(name = "source_ios", nullable = true, length = 11)
	public Integer getSourceIos() {
		return sourceIos;
	}

	public void setSourceIos(Integer sourceIos) {
		this.sourceIos = sourceIos;
	}
	
	@Column(name = "source_android", nullable = true, length = 11)
	public Integer getSourceAndroid() {
		return sourceAndroid;
	}

	public void setSourceAndroid(Integer sourceAndroid) {
		this.sourceAndroid = sourceAndroid;
	}
	
	@Column(name = "source_miniprogram", nullable = true, length = 11)
	public Integer getSourceMiniprogram() {
		return sourceMiniprogram;
	}

	public void setSourceMiniprogram(Integer sourceMiniprogram) {
		this.sourceMiniprogram = sourceMiniprogram;
	}
	
	/**
	 * As with the other numeric columns, the length of 11 matters under JPA only for string
	 * columns and does not shape this Integer column.
	 */
	@Column(name = "user_pc", nullable = true, length = 11)
	public Integer getUserPc() {
		return userPc;
	}

	public void setUserPc(Integer userPc) {
		this.userPc = userPc;
	}
	
	@Column(name = "user_wechat", nullable = true, length = 11)
	public Integer getUserWechat() {
		return userWechat;
	}

	public void setUserWechat(Integer userWechat) {
		this.userWechat = userWechat;
	}
	
	@Column(name = "user_move", nullable = true, length = 11)
	public Integer getUserMove() {
		return userMove;
	}

	public void setUserMove(Integer userMove) {
		this.userMove = userMove;
	}
	
	@Column(name = "user_ios", nullable = true, length = 11)
	public Integer getUserIos() {
		return userIos;
	}

	public void setUserIos(Integer userIos) {
		this.userIos = userIos;
	}
	
	@Column(name = "user_android", nullable = true, length = 11)
	public Integer getUserAndroid() {
		return userAndroid;
	}

	public void setUserAndroid(Integer userAndroid) {
		this.userAndroid = userAndroid;
	}
	
	@Column(name = "user_miniprogram", nullable = true, length = 11)
	public Integer getUserMiniprogram() {
		return userMiniprogram;
	}

	public void setUserMiniprogram(Integer userMiniprogram) {
		this.userMiniprogram = userMiniprogram;
	}
	
	@Column(name = "dep_num", nullable = true, length = 11)
	public Integer getDepNum() {
		return depNum;
	}

	public void setDepNum(Integer depNum) {
		this.depNum = depNum;
	}
	
	/**
	 * The statistics time is free text of up to 255 characters; its format is whatever the writer
	 * supplies, since nothing here parses it.
	 */
	@Column(name = "statistics_time", nullable = true, length = 255)
	public String getStatisticsTime() {
		return statisticsTime;
	}

	public void setStatisticsTime(String statisticsTime) {
		this.statisticsTime = statisticsTime;
	}

	/**
	 * Declared last but mapped like the others, because under property access JPA maps each getter
	 * and setter pair wherever it sits in the class.
	 */
	@Column(name = "pay_order_num", nullable = true, length = 11)
	public Integer getPayOrderNum() {
		return payOrderNum;
	}

	public void setPayOrderNum(Integer payOrderNum) {
		this.payOrderNum = payOrderNum;
	}
	
}
