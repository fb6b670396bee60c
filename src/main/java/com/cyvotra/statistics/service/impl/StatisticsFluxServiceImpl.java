/*
 * Builds one daily traffic snapshot (StatisticsFlux) and reads stored snapshots back as dashboard
 * data. saveFlux collects visitor, page-view, cart, order and per-source counts from the
 * access-record, cart and order services into a new row. It deletes any rows already stored in the
 * current window, inserts the new row, then triggers the area, depth and store-flux saves. The
 * read methods fetch rows through dao.getFlux for a date range and sum or pick columns. They turn
 * those values into percentages with zero-denominator guards and return maps and lists keyed for
 * chart rendering.
 */
package com.cyvotra.statistics.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.member.service.ShopCartItemService;
import com.cyvotra.order.service.OrderService;
import com.cyvotra.statistics.dao.StatisticsFluxDao;
import com.cyvotra.statistics.domain.StatisticsFlux;
import com.cyvotra.statistics.domain.dto.GetPrice;
import com.cyvotra.statistics.service.StatisticsAreaService;
import com.cyvotra.statistics.service.StatisticsDepthService;
import com.cyvotra.statistics.service.StatisticsFluxService;
import com.cyvotra.statistics.service.StatisticsStoreFluxService;
import com.cyvotra.system.domain.AccessRecord;
import com.cyvotra.system.service.AccessRecordService;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 流量统计 ServiceImpl
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StatisticsFluxServiceImpl extends BaseServiceImpl<StatisticsFlux, StatisticsFluxDao, Integer>
		implements StatisticsFluxService {

	/**
	 * Source of the UV/PV counts (split by page type and access type) and of the depth result used
	 * for depNum.
	 */
	@Autowired
	private AccessRecordService aRecordService;
	@Autowired
	private ShopCartItemService sCartService;
	@Autowired
	private OrderService orderService;
	@Autowired
	private StatisticsAreaService sAreaService;
	@Autowired
	private StatisticsDepthService sDepthService;
	@Autowired
	private StatisticsStoreFluxService storeFluxService;

	@Override
	public void saveFlux() throws GlobalException {
		StatisticsFlux sFlux = new StatisticsFlux();
		/** 统计访客数 */
		sFlux.setUserUv(this.aRecordService.statisticsFlux(true, null, null));
		/** 统计页面流量 */
		sFlux.setUserPv(this.aRecordService.statisticsFlux(false, null, null));
		// Order, cart and payment counts use the window between these two getSpecficDateEnd
		// results (offsets -2 and -1). The UV/PV calls pass no dates, so their window is decided
		// inside AccessRecordService.
		Date startTime = MyDateUtils.getSpecficDateEnd(new Date(), -2);
		Date endTime = MyDateUtils.getSpecficDateEnd(new Date(), -1);
		/** 加购物车量 */
		sFlux.setUserPurchased(this.sCartService.getMemberCouponCount(startTime, endTime));
		/** 下单人数 */
		sFlux.setUserPlaceOrder(this.orderService.statisticsFlux(startTime, endTime, false, true));
		/** 支付人数 */
		sFlux.setUserPayOrder(this.orderService.statisticsFlux(startTime, endTime, true, true));
		/** 支付订单数 */
		sFlux.setPayOrderNum(this.orderService.statisticsFlux(startTime, endTime, true, false));
		/** 统计页面流量 */
		sFlux.setProductDetails(this.aRecordService.statisticsFlux(false, AccessRecord.PAGE_TYPE_PRODUCT, null));
		sFlux.setHomePage(this.aRecordService.statisticsFlux(false, AccessRecord.PAGE_TYPE_INDEX, null));
		sFlux.setSearchPage(this.aRecordService.statisticsFlux(false, AccessRecord.PAGE_TYPE_SEARCH, null));
		sFlux.setProductCategory(this.aRecordService.statisticsFlux(false, AccessRecord.PAGE_TYPE_PRODUCT_CATEGORY, null));
		sFlux.setOthre_Page(this.aRecordService.statisticsFlux(false, AccessRecord.PAGE_TYPE_OTHER, null));
		/** 统计页面访问来源(PV) */
		sFlux.setSourcePc(this.aRecordService.statisticsFlux(false, null, AccessRecord.ACCESS_TYPE_PC));
		sFlux.setSourceWechat(this.aRecordService.statisticsFlux(false, null, AccessRecord.ACCESS_TYPE_WECHAT_H5));
		sFlux.setSourceMove(this.aRecordService.statisticsFlux(false, null, AccessRecord.ACCESS_TYPE_MOBILE_H5));
		sFlux.setSourceIos(this.aRecordService.statisticsFlux(false, null, AccessRecord.ACCESS_TYPE_IOS));
		sFlux.setSourceAndroid(this.aRecordService.statisticsFlux(false, null, AccessRecord.ACCESS_TYPE_ANDROID));
		sFlux.setSourceMiniprogram(this.aRecordService.statisticsFlux(false, null, AccessRecord.ACCESS_TYPE_SMALL_PROGRAM));
		/** 统计页面访问来源(UV) */
		sFlux.setUserPc(this.aRecordService.statisticsFlux(true, null, AccessRecord.ACCESS_TYPE_PC));
		sFlux.setUserWechat(this.aRecordService.statisticsFlux(true, null, AccessRecord.ACCESS_TYPE_WECHAT_H5));
		sFlux.setUserMove(this.aRecordService.statisticsFlux(true, null, AccessRecord.ACCESS_TYPE_MOBILE_H5));
		sFlux.setUserIos(this.aRecordService.statisticsFlux(true, null, AccessRecord.ACCESS_TYPE_IOS));
		sFlux.setUserAndroid(this.aRecordService.statisticsFlux(true, null, AccessRecord.ACCESS_TYPE_ANDROID));
		sFlux.setUserMiniprogram(this.aRecordService.statisticsFlux(true, null, AccessRecord.ACCESS_TYPE_SMALL_PROGRAM));
		// The formatted endTime is the label the read methods later match against
		// MyDateUtils.formatDate output, so both must use the same format.
		sFlux.setStatisticsTime(MyDateUtils.formatDate(endTime));
		// Entry 1 of statisticsDepth is read twice, through two separate calls. Null gives 0,
		// otherwise it is parsed via its string form, and a non-numeric value would throw
		// NumberFormatException.
		sFlux.setDepNum(this.aRecordService.statisticsDepth().get(1) != null ?
				Integer.valueOf(String.valueOf(this.aRecordService.statisticsDepth().get(1))) : 0);
		// 删除已存在的数据保证一天只统计一次数据
		startTime = MyDateUtils.getSpecficDateEnd(new Date(), -1);
		endTime = MyDateUtils.getFinallyDate(new Date());
		List<Integer> statisticsFluxIds = this.dao.getFluxIds(startTime, endTime);
		if (statisticsFluxIds.size() > 0) {
			// The ids are copied into an Integer[] and passed as the Serializable[] that
			// physicalDelete takes. The size check skips the delete call entirely when nothing is
			// stored yet.
			super.physicalDelete((Serializable[]) statisticsFluxIds.toArray(new Integer[statisticsFluxIds.size()]));
		}
		// The delegated saves run only after this row is saved, inside the same transaction.
		super.save(sFlux);
		this.sAreaService.saveFluxArea();
		this.sDepthService.saveDepth();
		this.storeFluxService.saveStoreFlux();
	}

	/**
	 * Sums each column over all rows in the range. The size() > 0 guard is required because reduce
	 * on an empty stream gives an empty Optional, and get() on it would throw
	 * NoSuchElementException.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Map<String, Object> getFlux(Date startTime, Date endTime) throws GlobalException {
		List<StatisticsFlux> sList = this.dao.getFlux(startTime, endTime);
		/** 统计访客数 */
		Integer userUv = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getUserUv).reduce(Integer::sum).get() : 0;
		/** 统计页面流量 */
		Integer userPv = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getUserPv).reduce(Integer::sum).get() : 0;
		/** 支付订单数 */
		Integer payOrderNum = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getPayOrderNum).reduce(Integer::sum).get() : 0;
		/** 加购物车量 */
		Integer userPurchased = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getUserPurchased).reduce(Integer::sum).get() : 0;
		/** 支付人数 */
		Integer userPayOrder = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getUserPayOrder).reduce(Integer::sum).get() : 0;
		/** 跳出数 */
		Integer depNum = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getDepNum).reduce(Integer::sum).get() : 0;
		/** 商品详情页面浏览量 */
		Integer productDetails = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getProductDetails).reduce(Integer::sum).get() : 0;

		// Summary values in fixed positions: UV, PV, PV per visitor, paid orders, then four
		// percentage strings. PV per visitor is integer division, so 250 PV over 100 UV gives 2.
		// Bounce with depNum 30 and PV 250 is 30/250*100 = 12.0, which formatScale at scale 0
		// turns into "12%".
		List<Object> showData = new ArrayList<>();
		showData.add(userUv);
		showData.add(userPv);
		//人均流量
		showData.add(userUv != 0 ? (userPv / userUv) : 0);
		//支付订单数
		showData.add(payOrderNum);
		// 跳出率
		showData.add(userPv != 0 ? MathUtil.formatScale(String.valueOf(((double) depNum / userPv) * 100), 0) + "%" : "0%");
		//商品访问转换率
		showData.add(userPv != 0 ? MathUtil.formatScale(String.valueOf(((double) productDetails / userPv) * 100), 0) + "%" : "0%");
		//加购率
		showData.add(userUv != 0 ? MathUtil.formatScale(String.valueOf(((double) userPurchased / userUv) * 100), 0) + "%" : "0%");
		//支付转化率
		showData.add(userUv != 0 ? MathUtil.formatScale(String.valueOf(((double) userPayOrder / userUv) * 100), 0) + "%" : "0%");

		// One list per chart series, plus showTime for the day labels; each loop pass appends
		// exactly one value to every list.
		List<String> showTime = new ArrayList<>();
		List<Integer> userPvChart = new ArrayList<>();
		List<Integer> userUvChart = new ArrayList<>();
		List<Integer> percapitaChart = new ArrayList<>();
		List<Integer> payOrderNumChart = new ArrayList<>();
		List<Integer> depScale = new ArrayList<>();
		List<Integer> productVisit = new ArrayList<>();
		List<Integer> purchasedScale = new ArrayList<>();
		List<Integer> payScale = new ArrayList<>();
		Boolean haveNext = true;
		// The loop formats the day first and advances afterwards, so the start is moved back one
		// day. With start day S and end day E the labels run from S-1 up to E-1, where haveNext
		// stops the loop.
		startTime = MyDateUtils.getSpecficDateStart(startTime, -1);
		// Rows are indexed by their statisticsTime string; if two rows share a day, the merge
		// function keeps the first one.
		Map<String, StatisticsFlux> sMap = sList.stream().collect(Collectors.toMap(StatisticsFlux::getStatisticsTime, a -> a, (k1, k2) -> k1));

		while (haveNext) {
			String time = MyDateUtils.formatDate(startTime);
			startTime = MyDateUtils.getSpecficDateStart(startTime, 1);
			showTime.add(time);
			if (time.equals(MyDateUtils.formatDate(MyDateUtils.getSpecficDateStart(endTime, -1)))) {
				haveNext = false;
			}
			Integer pv = 0, uv = 0;
			// Days without a stored row get 0 in every series, keeping all series the same length
			// as showTime.
			StatisticsFlux sFlux = sMap.get(time);
			if (sFlux != null) {
				pv = sFlux.getUserPv();
				uv = sFlux.getUserUv();

				userPvChart.add(pv);
				userUvChart.add(uv);
				payOrderNumChart.add(sFlux.getPayOrderNum());
				percapitaChart.add(uv != 0 ? (pv / uv) : 0);
				// Chart percentages are the integer value of the scale-0 BigDecimal, e.g. 12
				// rather than "12%" as in the summary.
				depScale.add(pv != 0 ? MathUtil.formatScale(String.valueOf(((double) sFlux.getDepNum() / pv) * 100), 0).intValue() : 0);
				productVisit.add(pv != 0 ? MathUtil.formatScale(String.valueOf(((double) sFlux.getProductDetails() / pv) * 100), 0).intValue() : 0);
				purchasedScale.add(uv != 0 ? MathUtil.formatScale(String.valueOf(((double) sFlux.getUserPurchased() / uv) * 100), 0).intValue() : 0);
				payScale.add(uv != 0 ? MathUtil.formatScale(String.valueOf(((double) sFlux.getUserPayOrder() / uv) * 100), 0).intValue() : 0);
			} else {
				userPvChart.add(0);
				userUvChart.add(0);
				payOrderNumChart.add(0);
				percapitaChart.add(0);
				depScale.add(0);
				productVisit.add(0);
				purchasedScale.add(0);
				payScale.add(0);
			}
		}

		List<String> showNameList = new ArrayList<>();
		// LinkedHashMap keeps insertion order, so showName and chartData list the series in the
		// order they are put here.
		Map<String, Object> showNameMap = new LinkedHashMap<>();
		showNameMap.put("访客数(UV)", userUvChart);
		showNameMap.put("页面流量(PV)", userPvChart);
		showNameMap.put("人均流量", percapitaChart);
		showNameMap.put("付款订单数", payOrderNumChart);
		showNameMap.put("跳出率", depScale);
		showNameMap.put("商品访问转换率", productVisit);
		showNameMap.put("访客加购率", purchasedScale);
		showNameMap.put("访客支付转化率", payScale);

		List<Object> showChart = new ArrayList<>();
		for (String str : showNameMap.keySet()) {
			Map<String, Object> showChartMap = new LinkedHashMap<>();
			showNameList.add(str);
			showChartMap.put("name", str);
			showChartMap.put("data", showNameMap.get(str));
			showChart.add(showChartMap);
		}
		// Four keys: showName (series names), showData (summary), chartData (name/data pairs) and
		// showTime (day labels).
		Map<String, Object> returnMap = new HashMap<>(16);
		returnMap.put("showName", showNameList);
		returnMap.put("showData", showData);
		returnMap.put("chartData", showChart);
		returnMap.put("showTime", showTime);
		return returnMap;
	}

	/**
	 * Sums four page-type columns over the range with the same empty-list guard. The OTHER page
	 * count saved by saveFlux is not included.
	 */
	@Override
	public Map<String, Object> getPageData(Date startTime, Date endTime) throws GlobalException {
		List<StatisticsFlux> sList = this.dao.getFlux(startTime, endTime);
		/** 搜索页面流量 */
		Integer searchPage = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getSearchPage).reduce(Integer::sum).get() : 0;
		/** 首页流量 */
		Integer homePage = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getHomePage).reduce(Integer::sum).get() : 0;
		/** 商品详情页面流量 */
		Integer productDetails = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getProductDetails).reduce(Integer::sum).get() : 0;
		/** 商品分类页面流量 */
		Integer productCategory = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getProductCategory).reduce(Integer::sum).get() : 0;

		// yData labels and xData sums are matched by index, so both lists must be extended
		// together and in the same order.
		List<String> yData = new ArrayList<>();
		yData.add("搜索页");
		yData.add("首页");
		yData.add("商品页");
		yData.add("商品分类页");

		List<Integer> xData = new ArrayList<>();
		xData.add(searchPage);
		xData.add(homePage);
		xData.add(productDetails);
		xData.add(productCategory);

		Map<String, Object> returnMap = new HashMap<>(16);
		returnMap.put("yData", yData);
		returnMap.put("xData", xData);
		return returnMap;
	}

	/**
	 * Sums per-source page views (source*) and visitors (user*) over the range, each guarded
	 * against an empty row list.
	 */
	@Override
	public List<Map<String, Object>> getVisitSource(Date startTime, Date endTime) throws GlobalException {
		List<StatisticsFlux> sList = this.dao.getFlux(startTime, endTime);

		/** PC端来源 */
		Integer sourcePc = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getSourcePc).reduce(Integer::sum).get() : 0;
		/** wechatH5端来源 */
		Integer sourceWechat = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getSourceWechat).reduce(Integer::sum).get() : 0;
		/** 移动端来源 */
		Integer sourceMove = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getSourceMove).reduce(Integer::sum).get() : 0;
		/** IOS端来源 */
		Integer sourceIos = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getSourceIos).reduce(Integer::sum).get() : 0;
		/** 安卓端来源 */
		Integer sourceAndroid = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getSourceAndroid).reduce(Integer::sum).get() : 0;
		/** 小程序来源 */
		Integer sourceMiniprogram = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getSourceMiniprogram).reduce(Integer::sum).get() : 0;

		/** PC端访客 */
		Integer userPc = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getUserPc).reduce(Integer::sum).get() : 0;
		/** wechatH5端访客 */
		Integer userWechat = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getUserWechat).reduce(Integer::sum).get() : 0;
		/** 移动端访客 */
		Integer userMove = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getUserMove).reduce(Integer::sum).get() : 0;
		/** IOS端访客 */
		Integer userIos = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getUserIos).reduce(Integer::sum).get() : 0;
		/** 安卓端访客 */
		Integer userAndroid = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getUserAndroid).reduce(Integer::sum).get() : 0;
		/** 小程序访客 */
		Integer userMiniprogram = sList.size() > 0 ? sList.stream().map(StatisticsFlux::getUserMiniprogram).reduce(Integer::sum).get() : 0;

		// Both maps use the same six labels, so the loop below can pair each source's PV and UV by
		// key.
		Map<String, Integer> sourceData = new HashMap<>(16);
		sourceData.put("PC", sourcePc);
		sourceData.put("微信H5", sourceWechat);
		sourceData.put("移动端H5", sourceMove);
		sourceData.put("IOS", sourceIos);
		sourceData.put("安卓", sourceAndroid);
		sourceData.put("小程序", sourceMiniprogram);

		Map<String, Integer> sourceUser = new HashMap<>(16);
		sourceUser.put("PC", userPc);
		sourceUser.put("微信H5", userWechat);
		sourceUser.put("移动端H5", userMove);
		sourceUser.put("IOS", userIos);
		sourceUser.put("安卓", userAndroid);
		sourceUser.put("小程序", userMiniprogram);

		// HashMap iteration order is not defined, so the order the list is built in carries no
		// meaning until the sort below.
		List<Map<String, Object>> showDataList = new ArrayList<>();
		for (String str : sourceData.keySet()) {
			Map<String, Object> showData = new LinkedHashMap<>();
			showData.put("name", str);
			showData.put("sourceData", sourceData.get(str));
			showData.put("sourceUser", sourceUser.get(str));
			showDataList.add(showData);
		}
		//来源降序排列
		showDataList = showDataList.stream().sorted(Comparator.<Map<String, Object>, Integer>comparing(GetPrice::comparingBySourceData).reversed()
				.thenComparing(Comparator.<Map<String, Object>, Integer>comparing(GetPrice::comparingBySourceUser).reversed())).collect(Collectors.toList());
		return showDataList;
	}

	/**
	 * Compares the day of endTime with the day before. It then builds a line chart for the
	 * seven-day window ending at endTime.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Map<String, Object> getOverview(Date endTime) throws GlobalException {
		//找到当天
		StatisticsFlux newFlux = new StatisticsFlux(null, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, null);
		// The all-zero placeholder stands in when no row exists for the day, so every comparison
		// below reads 0 instead of null. When several rows match, only the first is used.
		List<StatisticsFlux> newFluxList = this.dao.getFlux(MyDateUtils.getSpecficDateStart(endTime, 0), MyDateUtils.getSpecficDateEnd(endTime, 0));
		if (newFluxList.size() > 0) {
			newFlux = newFluxList.get(0);
		}
		//找到前一天
		StatisticsFlux oldFlux = new StatisticsFlux(null, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, null);
		// Same lookup one day earlier, using offset -1 for both the start and end bounds.
		List<StatisticsFlux> oldFluxList = this.dao.getFlux(MyDateUtils.getSpecficDateStart(endTime, -1), MyDateUtils.getSpecficDateEnd(endTime, -1));
		if (oldFluxList.size() > 0) {
			oldFlux = oldFluxList.get(0);
		}
		/** 昨日访客数 */
		Integer oldUserUv = oldFlux.getUserUv();
		/** 昨日页面流量 */
		Integer oldUserPv = oldFlux.getUserPv();
		/** 当日访客数 */
		Integer newUserUv = newFlux.getUserUv();
		/** 当日页面流量 */
		Integer newUserPv = newFlux.getUserPv();

		// Zero flags for the divisors; the percentage steps below check these before dividing.
		Boolean oldUserUvisNull = oldUserUv == 0;
		Boolean oldUserPvisNull = oldUserPv == 0;
		Boolean newUserPvisNull = newUserPv == 0;
		Boolean newUserUvisNull = newUserUv == 0;
		List<Object> showDataList = new ArrayList<>();
		Map<String, Object> showData = new LinkedHashMap<>();
		showData.put("name", "访客数(UV)");
		showData.put("newData", newUserUv);
		showData.put("oldData", oldUserUv);
		// With a zero previous value the change shows "0%" if today is also 0, otherwise "100%".
		// Otherwise it is (new-old)/old*100 at scale 0, and anything at or above 100 is shown as
		// "100%". Old 80 and new 100 gives "25%", old 40 and new 100 gives 150, shown as "100%",
		// and old 100 and new 60 gives "-40%".
		if (oldUserUvisNull) {
			showData.put("scale", newUserUvisNull ? "0%" : "100%");
		} else {
			BigDecimal scale = MathUtil.formatScale(String.valueOf(((double) (newUserUv - oldUserUv) / oldUserUv) * 100), 0);
			showData.put("scale", scale.intValue() < 100 ? scale + "%" : "100%");
		}
		showDataList.add(showData);
		showData = new LinkedHashMap<>();
		showData.put("name", "页面流量(PV)");
		showData.put("newData", newUserPv);
		showData.put("oldData", oldUserPv);
		if (oldUserPvisNull) {
			showData.put("scale", newUserPvisNull ? "0%" : "100%");
		} else {
			BigDecimal scale = MathUtil.formatScale(String.valueOf(((double) (newUserPv - oldUserPv) / oldUserPv) * 100), 0);
			showData.put("scale", scale.intValue() < 100 ? scale + "%" : "100%");
		}
		showDataList.add(showData);
		showData = new LinkedHashMap<>();

		// Averages are truncated before comparing: today 250/100 = 2 and yesterday 150/100 = 1, so
		// the change is (2-1)/1*100, shown as "100%".
		Integer newAvgFlux = newUserUv != 0 ? newUserPv / newUserUv : 0;
		Integer oldAvgFlux = oldUserUv != 0 ? oldUserPv / oldUserUv : 0;
		showData.put("name", "人均流量");
		showData.put("newData", newAvgFlux);
		showData.put("oldData", oldAvgFlux);
		if (oldAvgFlux == 0) {
			showData.put("scale", newAvgFlux == 0 ? "0%" : "100%");
		} else {
			BigDecimal scale = MathUtil.formatScale(String.valueOf(((double) (newAvgFlux - oldAvgFlux) / oldAvgFlux) * 100), 0);
			showData.put("scale", scale.intValue() < 100 ? scale + "%" : "100%");
		}
		showDataList.add(showData);
		showData = new LinkedHashMap<>();

		Integer newPayOrderNum = newFlux.getPayOrderNum();
		Integer oldPayOrderNum = oldFlux.getPayOrderNum();
		showData.put("name", "付款订单数");
		showData.put("newData", newPayOrderNum);
		showData.put("oldData", oldPayOrderNum);
		// Same change rule as the UV row, applied to paid order counts.
		if (oldPayOrderNum == 0) {
			showData.put("scale", newPayOrderNum == 0 ? "0%" : "100%");
		} else {
			BigDecimal scale = MathUtil.formatScale(String.valueOf(((double) (newPayOrderNum - oldPayOrderNum) / oldPayOrderNum) * 100), 0);
			showData.put("scale", scale.intValue() < 100 ? scale + "%" : "100%");
		}
		showDataList.add(showData);
		showData = new LinkedHashMap<>();

		// The four rate rows carry only newData and oldData as percentage strings, with no scale
		// entry.
		Integer newDepScale = newFlux.getDepNum();
		Integer oldDepScale = oldFlux.getDepNum();
		showData.put("name", "跳出率");
		// Bounce rate is depNum over the same day's PV; a day with zero PV shows "0%".
		showData.put("newData", newUserPvisNull ? "0%" : MathUtil.formatScale(String.valueOf(((double) newDepScale / newUserPv) * 100), 0) + "%");
		showData.put("oldData", oldUserPvisNull ? "0%" : MathUtil.formatScale(String.valueOf(((double) oldDepScale / oldUserPv) * 100), 0) + "%");
		showDataList.add(showData);
		showData = new LinkedHashMap<>();

		Integer newProductDetails = newFlux.getProductDetails();
		Integer oldProductDetails = oldFlux.getProductDetails();
		showData.put("name", "商品访问转换率");
		showData.put("newData", newUserPvisNull ? "0%" : MathUtil.formatScale(String.valueOf(((double) newProductDetails / newUserPv) * 100), 0) + "%");
		showData.put("oldData", oldUserPvisNull ? "0%" : MathUtil.formatScale(String.valueOf(((double) oldProductDetails / oldUserPv) * 100), 0) + "%");
		showDataList.add(showData);
		showData = new LinkedHashMap<>();

		Integer newUserPurchased = newFlux.getUserPurchased();
		Integer oldUserPurchased = oldFlux.getUserPurchased();
		showData.put("name", "访客加购率");
		// Cart and payment rates divide by UV, unlike the bounce and product rates above, which
		// divide by PV.
		showData.put("newData", newUserUv == 0 ? "0%" : MathUtil.formatScale(String.valueOf(((double) newUserPurchased / newUserUv) * 100), 0) + "%");
		showData.put("oldData", oldUserUv == 0 ? "0%" : MathUtil.formatScale(String.valueOf(((double) oldUserPurchased / oldUserUv) * 100), 0) + "%");
		showDataList.add(showData);
		showData = new LinkedHashMap<>();

		showData.put("name", "访客支付转化率");
		showData.put("newData", newUserUv == 0 ? "0%" : MathUtil.formatScale(String.valueOf(((double) newFlux.getUserPayOrder() / newUserUv) * 100), 0) + "%");
		showData.put("oldData", oldUserUv == 0 ? "0%" : MathUtil.formatScale(String.valueOf(((double) oldFlux.getUserPayOrder() / oldUserUv) * 100), 0) + "%");
		showDataList.add(showData);

		/** **********折线图**************** */
		Date startTime = MyDateUtils.getSpecficDateStart(endTime, -6);
		// The query spans from the start of the -6 day to the end of endTime's day. After the
		// one-day back shift below, the labels run from the -7 day to the -1 day, seven in all.
		endTime = MyDateUtils.getSpecficDateEnd(endTime, 0);

		List<StatisticsFlux> sList = this.dao.getFlux(startTime, endTime);

		List<String> showTime = new ArrayList<>();
		List<Integer> userPvChart = new ArrayList<>();
		List<Integer> userUvChart = new ArrayList<>();
		List<Integer> percapitaChart = new ArrayList<>();
		List<Integer> payOrderNumChart = new ArrayList<>();
		List<Integer> depScale = new ArrayList<>();
		List<Integer> productVisit = new ArrayList<>();
		List<Integer> purchasedScale = new ArrayList<>();
		List<Integer> payScale = new ArrayList<>();
		Boolean haveNext = true;
		startTime = MyDateUtils.getSpecficDateStart(startTime, -1);
		// Keyed by statisticsTime as in getFlux; duplicate days keep the first row.
		Map<String, StatisticsFlux> sMap = sList.stream().collect(Collectors.toMap(StatisticsFlux::getStatisticsTime, a -> a, (k1, k2) -> k1));

		// Same day-by-day fill as in getFlux: stored days give values, missing days give 0 in
		// every series.
		while (haveNext) {
			String time = MyDateUtils.formatDate(startTime);
			startTime = MyDateUtils.getSpecficDateStart(startTime, 1);
			showTime.add(time);
			if (time.equals(MyDateUtils.formatDate(MyDateUtils.getSpecficDateStart(endTime, -1)))) {
				haveNext = false;
			}
			Integer pv = 0;
			Integer uv = 0;
			StatisticsFlux sFlux = sMap.get(time);
			if (sFlux != null) {
				pv = sFlux.getUserPv();
				uv = sFlux.getUserUv();

				userPvChart.add(pv);
				userUvChart.add(uv);
				payOrderNumChart.add(sFlux.getPayOrderNum());
				percapitaChart.add(uv != 0 ? (pv / uv) : 0);
				depScale.add(pv != 0 ? MathUtil.formatScale(String.valueOf(((double) sFlux.getDepNum() / pv) * 100), 0).intValue() : 0);
				productVisit.add(pv != 0 ? MathUtil.formatScale(String.valueOf(((double) sFlux.getProductDetails() / pv) * 100), 0).intValue() : 0);
				purchasedScale.add(uv != 0 ? MathUtil.formatScale(String.valueOf(((double) sFlux.getUserPurchased() / uv) * 100), 0).intValue() : 0);
				payScale.add(uv != 0 ? MathUtil.formatScale(String.valueOf(((double) sFlux.getUserPayOrder() / uv) * 100), 0).intValue() : 0);
			} else {
				userPvChart.add(0);
				userUvChart.add(0);
				payOrderNumChart.add(0);
				percapitaChart.add(0);
				depScale.add(0);
				productVisit.add(0);
				purchasedScale.add(0);
				payScale.add(0);
			}

		}

		// Series are built in the same order and with the same names as getFlux, so both responses
		// share the chart layout.
		List<String> showNameList = new ArrayList<>();
		Map<String, Object> showNameMap = new LinkedHashMap<>();
		showNameMap.put("访客数(UV)", userUvChart);
		showNameMap.put("页面流量(PV)", userPvChart);
		showNameMap.put("人均流量", percapitaChart);
		showNameMap.put("付款订单数", payOrderNumChart);
		showNameMap.put("跳出率", depScale);
		showNameMap.put("商品访问转换率", productVisit);
		showNameMap.put("访客加购率", purchasedScale);
		showNameMap.put("访客支付转化率", payScale);

		List<Object> showChart = new ArrayList<>();
		for (String str : showNameMap.keySet()) {
			Map<String, Object> showChartMap = new LinkedHashMap<>();
			showNameList.add(str);
			showChartMap.put("name", str);
			showChartMap.put("data", showNameMap.get(str));
			showChart.add(showChartMap);
		}
		// Same keys as getFlux, but showData here holds the per-metric comparison maps instead of
		// plain summary values.
		Map<String, Object> returnMap = new HashMap<>(16);
		returnMap.put("showName", showNameList);
		returnMap.put("showData", showDataList);
		returnMap.put("chartData", showChart);
		returnMap.put("showTime", showTime);
		return returnMap;
	}

	/**
	 * Returns the stored rows for the range as they are, without sums or formatting.
	 */
	@Override
	public List<StatisticsFlux> getTodayData(Date startTime, Date endTime) throws GlobalException {
		return this.dao.getFlux(startTime, endTime);
	}
}
