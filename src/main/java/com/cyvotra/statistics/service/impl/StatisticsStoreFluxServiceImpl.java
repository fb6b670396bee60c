/*
 * Builds and reads daily per-store traffic statistics. saveStoreFlux first deletes the rows found
 * for its run window. It then gathers access-record, cart and order aggregates, resolves
 * product-level access rows to stores through the shared storeIdMap, and folds each list into a
 * store-to-count map with toMap. It saves one StatisticsStoreFlux per store that has page-view
 * data. getFlux, getPageData and getVisitSource read saved rows back through dao.getFlux and sum
 * or reshape them into chart maps, while getTodayData returns the rows as they come.
 */
package com.cyvotra.statistics.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.member.service.ShopCartItemService;
import com.cyvotra.order.service.OrderService;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.statistics.dao.StatisticsStoreFluxDao;
import com.cyvotra.statistics.domain.StatisticsStoreFlux;
import com.cyvotra.statistics.domain.dto.StatisticsStoreFluxDto;
import com.cyvotra.statistics.service.StatisticsStoreFluxService;
import com.cyvotra.system.domain.AccessRecord;
import com.cyvotra.system.service.AccessRecordService;

import java.io.Serializable;
import java.util.ArrayList;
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
 * 店铺流量信息统计(按天) 服务接口实现类
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StatisticsStoreFluxServiceImpl extends BaseServiceImpl<StatisticsStoreFlux, StatisticsStoreFluxDao, Integer> implements StatisticsStoreFluxService {
	@Autowired
	private AccessRecordService aRecordService;
	@Autowired
	private ShopCartItemService sCartItemService;
	@Autowired
	private OrderService oService;
	@Autowired
	private ProductService pService;
	/**
	 * Product id to store id lookup used by toStoreId; saveStoreFlux fills it from the page-view
	 * rows before any toStoreId call. Nothing in this class removes entries, so ids from earlier
	 * runs remain and later runs overwrite them.
	 */
	private Map<Integer,Integer> storeIdMap = new HashMap<>();
	
	/**
	 * 统计店铺前一天的流量
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void saveStoreFlux() throws GlobalException{
		//获取当前日期的前一天
		Date startTime = MyDateUtils.getSpecficDateEnd(new Date(),-1);
		Date endTime = MyDateUtils.getFinallyDate(new Date());
		// Rows already stored for this window are physically deleted before the new ones are
		// saved, so running the job again for the same day replaces that day's rows instead of
		// adding a second set.
		List<Integer> storeFluxIds = dao.getFluxIds(startTime,endTime);
		if (storeFluxIds.size() > 0) {
			super.physicalDelete(storeFluxIds.toArray(new Integer[storeFluxIds.size()]));
		}
		
		//获取店铺ID
		List<StatisticsStoreFluxDto> userPv = aRecordService.statisticsStoreUser(false);
		// Only product ids that appear in the page-view rows are collected, so storeIdMap can
		// resolve just those products for the later lists.
		List<Integer> productIdList = userPv.stream().map(StatisticsStoreFluxDto::getProductId).filter(x -> x != null).collect(Collectors.toList());
		List<Product> productList = pService.findAll();
		// Collectors.toMap throws if two products share an id or if a product's store id is null,
		// which aborts the whole run.
		Map<Integer,Integer> productMap = productList.stream().collect(Collectors.toMap(Product::getId,Product::getStoreId));
		// Products missing from productMap are stored with a null store id, and toStoreId treats
		// that the same as an unknown product and drops the row.
		for (Integer pId : productIdList) {
			storeIdMap.put(pId, productMap.get(pId));
		}
		// Must run after storeIdMap is filled; rows that carry only a product id get their store
		// id here, and rows left without one are removed.
		userPv = toStoreId(userPv);
		//浏览量(PV)
		Map<Integer, Integer> userPvMap = toMap(userPv,false);
		//访客数(UV)
		List<StatisticsStoreFluxDto> userUv = aRecordService.statisticsStoreUser(true);
		userUv = toStoreId(userUv);
		// UV counts rows per store rather than summing userCount, so each returned row stands for
		// one visitor; groupingBy would throw on a null key, which toStoreId has already removed.
		Map<Integer, Long> userUvMap = userUv.stream().collect(Collectors.groupingBy(StatisticsStoreFluxDto::getStoreId,Collectors.counting()));
		//获取系统时间
		Date newTime = new Date();
		// These day bounds are used for the cart and order queries, and minTime also becomes the
		// statisticsTime of every saved row.
		Date minTime = MyDateUtils.getSpecficDateStart(newTime,-1);
		Date maxTime = MyDateUtils.getSpecficDateEnd(newTime,-1);
		//加购人数
		List<StatisticsStoreFluxDto> userPurchasedList = sCartItemService.getStoreMemberCounponCount(minTime,maxTime);
		// Cart rows skip toStoreId, so a row without a store id is simply skipped inside toMap.
		Map<Integer, Integer> userPurchasedMap = toMap(userPurchasedList,false);
		//提交订单数
		List<StatisticsStoreFluxDto> userPlaceOrderList = oService.statisticsStoreFlux(minTime,maxTime,false,false);
		Map<Integer, Integer> userPlaceOrderMap = toMap(userPlaceOrderList,false);
		//付款人数
		// One row per (store, member), so counting rows gives the distinct payers.
		List<StatisticsStoreFluxDto> userPayOrderList = oService.statisticsStoreFlux(minTime,maxTime,true,true);
		Map<Integer, Integer> userPayOrderMap = toMap(userPayOrderList,true);
		//付款订单数
		List<StatisticsStoreFluxDto> payOrderNumList = oService.statisticsStoreFlux(minTime,maxTime,true,false);
		Map<Integer, Integer> payOrderNumMap = toMap(payOrderNumList,false);
		//商品详情页访问数
		List<StatisticsStoreFluxDto> productDetailsList = aRecordService.statisticsStoreFlux(false,AccessRecord.PAGE_TYPE_PRODUCT,null);
		productDetailsList = toStoreId(productDetailsList);
		Map<Integer, Integer> productDetailsMap = toMap(productDetailsList,false);
		//店铺首页访问数
		List<StatisticsStoreFluxDto> storeHomePage = aRecordService.statisticsStoreFlux(false,AccessRecord.PAGE_TYPE_STORE,null);
		// Store home page rows are not passed through toStoreId, so only rows that already carry a
		// store id are counted.
		Map<Integer, Integer> storeHomePageMap = toMap(storeHomePage,false);
		//来自PC的流量
		List<StatisticsStoreFluxDto> sourcePc = aRecordService.statisticsStoreFlux(false,null,AccessRecord.ACCESS_TYPE_PC);
		sourcePc = toStoreId(sourcePc);
		Map<Integer, Integer> sourcePcMap = toMap(sourcePc,false);
		//来自微信H5的流量
		List<StatisticsStoreFluxDto> sourceWechat = aRecordService.statisticsStoreFlux(false,null,AccessRecord.ACCESS_TYPE_WECHAT_H5);
		sourceWechat = toStoreId(sourceWechat);
		Map<Integer, Integer> sourceWechatMap = toMap(sourceWechat,false);
		//来自移动端H5的流量
		List<StatisticsStoreFluxDto> sourceMove = aRecordService.statisticsStoreFlux(false,null,AccessRecord.ACCESS_TYPE_MOBILE_H5);
		sourceMove = toStoreId(sourceMove);
		Map<Integer, Integer> sourceMoveMap = toMap(sourceMove,false);
		//来自IOS的流量
		List<StatisticsStoreFluxDto> sourceIos = aRecordService.statisticsStoreFlux(false,null,AccessRecord.ACCESS_TYPE_IOS);
		sourceIos = toStoreId(sourceIos);
		Map<Integer, Integer> sourceIosMap = toMap(sourceIos,false);
		//来自安卓的流量
		List<StatisticsStoreFluxDto> sourceAndroid = aRecordService.statisticsStoreFlux(false,null,AccessRecord.ACCESS_TYPE_ANDROID);
		sourceAndroid = toStoreId(sourceAndroid);
		Map<Integer, Integer> sourceAndroidMap = toMap(sourceAndroid,false);
		//来自小程序的流量
		List<StatisticsStoreFluxDto> sourceMiniprogram = aRecordService.statisticsStoreFlux(false,null,AccessRecord.ACCESS_TYPE_SMALL_PROGRAM);
		sourceMiniprogram = toStoreId(sourceMiniprogram);
		Map<Integer, Integer> sourceMiniprogramMap = toMap(sourceMiniprogram,false);
		//来源为pc的用户
		List<StatisticsStoreFluxDto> userPc = aRecordService.statisticsStoreFlux(true,null,AccessRecord.ACCESS_TYPE_PC);
		userPc = toStoreId(userPc);
		// The per-source user lists use isUser=true, counting one per row, while the matching
		// source lists above sum userCount as views.
		Map<Integer, Integer> userPcMap = toMap(userPc,true);
		//来源为微信h5的用户
		List<StatisticsStoreFluxDto> userWechat = aRecordService.statisticsStoreFlux(true,null,AccessRecord.ACCESS_TYPE_WECHAT_H5);
		userWechat = toStoreId(userWechat);
		Map<Integer, Integer> userWechatMap = toMap(userWechat,true);
		//来源为移动端H5的用户
		List<StatisticsStoreFluxDto> userMove = aRecordService.statisticsStoreFlux(true,null,AccessRecord.ACCESS_TYPE_MOBILE_H5);
		userMove = toStoreId(userMove);
		Map<Integer, Integer> userMoveMap = toMap(userMove,true);
		//来源为IOS的用户
		List<StatisticsStoreFluxDto> userIos = aRecordService.statisticsStoreFlux(true,null,AccessRecord.ACCESS_TYPE_IOS);
		userIos = toStoreId(userIos);
		Map<Integer, Integer> userIosMap = toMap(userIos,true);
		//来源为安卓的用户
		List<StatisticsStoreFluxDto> userAndroid = aRecordService.statisticsStoreFlux(true,null,AccessRecord.ACCESS_TYPE_ANDROID);
		userAndroid = toStoreId(userAndroid);
		Map<Integer, Integer> userAndroidMap = toMap(userAndroid,true);
		//来源为小程序的用户
		List<StatisticsStoreFluxDto> userMiniprogram = aRecordService.statisticsStoreFlux(true,null,AccessRecord.ACCESS_TYPE_SMALL_PROGRAM);
		userMiniprogram = toStoreId(userMiniprogram);
		Map<Integer, Integer> userMiniprogramMap = toMap(userMiniprogram,true);
		//数据整合
		List<StatisticsStoreFlux> sList = new ArrayList<>();
		// Only stores present in the PV map get a row; a store with orders or cart additions but
		// no page views is not saved for the day.
		for (Integer storeId : userPvMap.keySet()) {
			StatisticsStoreFlux storeFlux = new StatisticsStoreFlux();
			storeFlux.setStoreId(storeId);
			// The UV count is a Long from counting(), converted to Integer through its string
			// form; any metric missing for a store defaults to 0.
			storeFlux.setUserUv(userUvMap.get(storeId) != null ? Integer.valueOf(userUvMap.get(storeId) + "") : 0);
			storeFlux.setUserPv(userPvMap.get(storeId) != null ? userPvMap.get(storeId) : 0);
			storeFlux.setUserPurchased(userPurchasedMap.get(storeId) != null ? userPurchasedMap.get(storeId) : 0);
			storeFlux.setUserPlaceOrder(userPlaceOrderMap.get(storeId) != null ? userPlaceOrderMap.get(storeId) : 0);
			storeFlux.setUserPayOrder(userPayOrderMap.get(storeId) != null ? userPayOrderMap.get(storeId) : 0);
			storeFlux.setPayOrderNum(payOrderNumMap.get(storeId) != null ? payOrderNumMap.get(storeId) : 0);
			storeFlux.setProductDetails(productDetailsMap.get(storeId) != null ? productDetailsMap.get(storeId) : 0);
			storeFlux.setStoreHomePage(storeHomePageMap.get(storeId) != null ? storeHomePageMap.get(storeId) : 0);
			storeFlux.setSourcePc(sourcePcMap.get(storeId) != null ? sourcePcMap.get(storeId) : 0);
			storeFlux.setSourceWechat(sourceWechatMap.get(storeId) != null ? sourceWechatMap.get(storeId) : 0);
			storeFlux.setSourceMove(sourceMoveMap.get(storeId) != null ? sourceMoveMap.get(storeId) : 0);
			storeFlux.setSourceIos(sourceIosMap.get(storeId) != null ? sourceIosMap.get(storeId) : 0);
			storeFlux.setSourceAndroid(sourceAndroidMap.get(storeId) != null ? sourceAndroidMap.get(storeId) : 0);
			storeFlux.setSourceMiniprogram(sourceMiniprogramMap.get(storeId) != null ? sourceMiniprogramMap.get(storeId) : 0);
			storeFlux.setUserPc(userPcMap.get(storeId) != null ? userPcMap.get(storeId) : 0);
			storeFlux.setUserWechat(userWechatMap.get(storeId) != null ? userWechatMap.get(storeId) : 0);
			storeFlux.setUserMove(userMoveMap.get(storeId) != null ? userMoveMap.get(storeId) : 0);
			storeFlux.setUserIos(userIosMap.get(storeId) != null ? userIosMap.get(storeId) : 0);
			storeFlux.setUserAndroid(userAndroidMap.get(storeId) != null ? userAndroidMap.get(storeId) : 0);
			storeFlux.setUserMiniprogram(userMiniprogramMap.get(storeId) != null ? userMiniprogramMap.get(storeId) : 0);
			// Every row is dated with the formatted minTime, which is the key getFlux later
			// matches against its day labels.
			storeFlux.setStatisticsTime(MyDateUtils.formatDate(minTime));
			sList.add(storeFlux);
		}
		// All rows are saved in one call inside the class-level transaction, so an exception rolls
		// back the earlier delete as well.
		super.saveAll(sList);
	}

	@SuppressWarnings("unused")
	@Override
	public Map<String,Object> getFlux(Date startTime,Date endTime,Integer storeId) throws GlobalException{
		List<StatisticsStoreFlux> sList = dao.getFlux(startTime, endTime, storeId);
		//处理showData的数据
		Integer userUv = sList.size() > 0 ? sList.stream().map(StatisticsStoreFlux::getUserUv).reduce(Integer::sum).get() : 0;
		Integer userPv = sList.size() > 0 ? sList.stream().map(StatisticsStoreFlux::getUserPv).reduce(Integer::sum).get() : 0;
		Integer payOrderNum = sList.size() > 0 ? sList.stream().map(StatisticsStoreFlux::getPayOrderNum).reduce(Integer::sum).get() : 0;
		Integer userPurchased = sList.size() > 0 ? sList.stream().map(StatisticsStoreFlux::getUserPurchased).reduce(Integer::sum).get() : 0;
		Integer userPayOrder = sList.size() > 0 ? sList.stream().map(StatisticsStoreFlux::getUserPayOrder).reduce(Integer::sum).get() : 0;
		Integer productDetails = sList.size() > 0 ? sList.stream().map(StatisticsStoreFlux::getProductDetails).reduce(Integer::sum).get() : 0;
		
		List<Object> showData = new ArrayList<>();
		showData.add(userUv);
		showData.add(userPv);
		// Per-capita views use integer division: 250 PV over 100 UV gives 2, and zero UV gives 0
		// instead of dividing by zero.
		showData.add(userUv != 0 ? userPv / userUv : 0);
		showData.add(payOrderNum);
		// Rates are computed as doubles times 100 and passed to MathUtil.formatScale with scale 0
		// before "%" is appended; 80 product-detail visits over 250 PV gives 32.0 before
		// formatting.
		showData.add(userPv != 0 ? MathUtil.formatScale(String.valueOf((double)productDetails / (double)userPv * 100),0)+"%" : "0%");
		showData.add(userUv != 0 ? MathUtil.formatScale(String.valueOf((double)userPurchased / (double)userUv * 100),0)+"%" : "0%");
		showData.add(userUv != 0 ? MathUtil.formatScale(String.valueOf((double)userPayOrder / (double)userUv * 100),0)+"%" : "0%");
		//处理showTime和chartData的数据
		List<String> showTime = new ArrayList<>();
		List<Integer> userPvChart = new ArrayList<>();
		List<Integer> userUvChart = new ArrayList<>();
		List<Integer> percapitaChart = new ArrayList<>();
		List<Integer> payOrderNumChart = new ArrayList<>();
		List<Integer> productVisit = new ArrayList<>();
		List<Integer> purchasedScale = new ArrayList<>();
		List<Integer> payScale = new ArrayList<>();
		Boolean haveNext = true;
		// The cursor starts one day before startTime, so the labels run from the day before
		// startTime to the day before endTime, matching how saveStoreFlux dates each row with the
		// previous day.
		startTime = MyDateUtils.getSpecficDateStart(startTime, -1);
		// Rows are keyed by their statisticsTime string; if two rows share a day the merge
		// function keeps the first.
		Map<String,StatisticsStoreFlux> sMap = sList.stream().collect(Collectors.toMap(StatisticsStoreFlux::getStatisticsTime,flux->flux,(k1,k2)->k1));
		// The loop stops only when a label equals the day before endTime, so endTime must not fall
		// before startTime.
		while (haveNext) {
			String time = MyDateUtils.formatDate(startTime);
			startTime = MyDateUtils.getSpecficDateStart(startTime, 1);
			showTime.add(time);
			if(time.equals(MyDateUtils.formatDate(MyDateUtils.getSpecficDateStart(endTime, -1)))){
				haveNext = false;
			}
			Integer pv = 0;
			Integer uv = 0;
			StatisticsStoreFlux sFlux = sMap.get(time);
			if (sFlux != null) {
				pv = sFlux.getUserPv();
				uv = sFlux.getUserUv();
				userPvChart.add(pv);
				userUvChart.add(uv);
				payOrderNumChart.add(sFlux.getPayOrderNum());
				// Each day's ratios mirror the showData totals but use that day's row alone; days
				// with no row get 0 in all seven series, so every series has one value per label.
				percapitaChart.add(uv != 0 ? pv / uv : 0);
				productVisit.add(pv != 0 ? MathUtil.formatScale(String.valueOf((double)sFlux.getProductDetails() / (double)pv * 100),0).intValue() : 0);
				purchasedScale.add(uv != 0 ? MathUtil.formatScale(String.valueOf((double)sFlux.getUserPurchased() / (double)uv * 100),0).intValue() : 0);
				payScale.add(uv != 0 ? MathUtil.formatScale(String.valueOf((double)sFlux.getUserPayOrder() / (double)uv * 100),0).intValue() : 0);
			}else{
				userPvChart.add(0);
				userUvChart.add(0);
				payOrderNumChart.add(0);
				percapitaChart.add(0);
				productVisit.add(0);
				purchasedScale.add(0);
				payScale.add(0);
			}
		}
		
		//处理showName和chartData的数据
		List<String> showNameList = new ArrayList<>();
		// LinkedHashMap keeps insertion order, so showName and chartData list the seven series in
		// the same order as the values in showData.
		Map<String,Object> showNameMap = new LinkedHashMap<>();
		showNameMap.put("访客数(UV)", userUvChart);
		showNameMap.put("页面流量(PV)", userPvChart);
		showNameMap.put("人均流量", percapitaChart);
		showNameMap.put("付款订单数", payOrderNumChart);
		showNameMap.put("商品访问转换率", productVisit);
		showNameMap.put("访客加购率", purchasedScale);
		showNameMap.put("访客支付转化率", payScale);
		List<Object> showChart = new ArrayList<>();
		for(String str : showNameMap.keySet()){
			Map<String, Object> showChartMap = new LinkedHashMap<>();
			//处理showName
			showNameList.add(str);
			//处理chartData
			showChartMap.put("name", str);
			showChartMap.put("data", showNameMap.get(str));
			showChart.add(showChartMap);
		}
		
		//返回参数
		Map<String,Object> returnMap = new HashMap<>(16);
		returnMap.put("showName", showNameList);
		returnMap.put("showData", showData);
		returnMap.put("chartData", showChart);
		returnMap.put("showTime", showTime);
		return returnMap;
	}

	@Override
	public Map<String, Object> getPageData(Date startTime, Date endTime, Integer storeId) throws GlobalException {
		List<StatisticsStoreFlux> sList = dao.getFlux(startTime, endTime, storeId);
		// Sums over all returned rows, with 0 when the query returns none.
		Integer productDetails = sList.size() > 0 ? sList.stream().map(StatisticsStoreFlux::getProductDetails).reduce(Integer::sum).get() : 0;
		Integer storeHomePage = sList.size() > 0 ? sList.stream().map(StatisticsStoreFlux::getStoreHomePage).reduce(Integer::sum).get() : 0;
		// yData labels and xData values are parallel lists: index 0 is the store home page, index
		// 1 the product pages.
		List<String> yData = new ArrayList<>();
		yData.add("店铺首页");
		yData.add("店铺商品页");
		List<Integer> xData = new ArrayList<>();
		xData.add(storeHomePage);
		xData.add(productDetails);
		Map<String, Object> returnMap = new HashMap<>(16);
		returnMap.put("yData", yData);
		returnMap.put("xData", xData);
		return returnMap;
	}

	/**
	 * 转Map
	 * @param dtoList
	 * @param isUser 是否为用户相关的查询
	 * @return
	 */
	private Map<Integer,Integer> toMap(List<StatisticsStoreFluxDto> dtoList,boolean isUser) {
		// With isUser false, rows (store 5, count 3) and (store 5, count 4) give 7; with isUser
		// true the same rows give 2, one per row. Rows without a store id are ignored.
		Map<Integer,Integer> dtoMap = new HashMap<>();
		for (StatisticsStoreFluxDto dto : dtoList) {
			if (dto.getStoreId() != null) {
				if (dtoMap.get(dto.getStoreId()) != null) {
					Long newUserCount = 0L;
					if (isUser) {
						newUserCount = (dtoMap.get(dto.getStoreId()) + 1L);
					}else{
						newUserCount = dto.getUserCount() + (dtoMap.get(dto.getStoreId()));
					}
					// The sum is built as a Long and converted through its string form, so a total
					// beyond the int range throws NumberFormatException.
					dtoMap.put(dto.getStoreId(), Integer.valueOf(newUserCount+""));
				}else{
					if (isUser) {
						dtoMap.put(dto.getStoreId(), 1);
					}else{
						dtoMap.put(dto.getStoreId(), Integer.valueOf(dto.getUserCount()+""));
					}
				}
			}
		}
		return dtoMap;
	}
	
	/**
	 * 补充店铺ID
	 * @param dtoList
	 * @return
	 */
	private List<StatisticsStoreFluxDto> toStoreId(List<StatisticsStoreFluxDto> dtoList) {
		//记录需要移除的数据
		List<StatisticsStoreFluxDto> removList = new ArrayList<>();
		// Mutates and returns the same list. The first pass fills the store id of rows that have
		// only a product id; rows whose product has no entry in storeIdMap are marked for removal.
		for (StatisticsStoreFluxDto statisticsStoreFluxDto : dtoList) {
			if (statisticsStoreFluxDto.getStoreId() == null && statisticsStoreFluxDto.getProductId() != null) {
				if (storeIdMap.get(statisticsStoreFluxDto.getProductId()) != null) {
					statisticsStoreFluxDto.setStoreId(storeIdMap.get(statisticsStoreFluxDto.getProductId()));
				}else{
					removList.add(statisticsStoreFluxDto);
				}
			}
		}
		// The second pass marks every row that still has no store id, including those with neither
		// id, so every row left after removeAll has a store id.
		for (StatisticsStoreFluxDto statisticsStoreFluxDto : dtoList) {
			if (statisticsStoreFluxDto.getStoreId() == null) {
				removList.add(statisticsStoreFluxDto);
			}
		}
		dtoList.removeAll(removList);
		return dtoList;
	}

	@SuppressWarnings("unused")
	@Override
	public List<Map<String, Object>> getVisitSource(Date startTime, Date endTime, Integer storeId) throws GlobalException {
		List<StatisticsStoreFlux> sList = dao.getFlux(startTime, endTime, storeId);
		Integer sourcePc = sList.size() > 0 ? sList.stream().map(StatisticsStoreFlux::getSourcePc).reduce(Integer::sum).get() : 0;
		Integer sourceWechat = sList.size() > 0 ? sList.stream().map(StatisticsStoreFlux::getSourceWechat).reduce(Integer::sum).get() : 0;
		Integer sourceMove = sList.size() > 0 ? sList.stream().map(StatisticsStoreFlux::getSourceMove).reduce(Integer::sum).get() : 0;
		Integer sourceIos = sList.size() > 0 ? sList.stream().map(StatisticsStoreFlux::getSourceIos).reduce(Integer::sum).get() : 0;
		Integer sourceAndroid = sList.size() > 0 ? sList.stream().map(StatisticsStoreFlux::getSourceAndroid).reduce(Integer::sum).get() : 0;
		Integer sourceMiniprogram = sList.size() > 0 ? sList.stream().map(StatisticsStoreFlux::getSourceMiniprogram).reduce(Integer::sum).get() : 0;
		
		Integer userPc = sList.size() > 0 ? sList.stream().map(StatisticsStoreFlux::getUserPc).reduce(Integer::sum).get() : 0;
		Integer userWechat = sList.size() > 0 ? sList.stream().map(StatisticsStoreFlux::getUserWechat).reduce(Integer::sum).get() : 0;
		Integer userMove = sList.size() > 0 ? sList.stream().map(StatisticsStoreFlux::getUserMove).reduce(Integer::sum).get() : 0;
		Integer userIos = sList.size() > 0 ? sList.stream().map(StatisticsStoreFlux::getUserIos).reduce(Integer::sum).get() : 0;
		Integer userAndroid = sList.size() > 0 ? sList.stream().map(StatisticsStoreFlux::getUserAndroid).reduce(Integer::sum).get() : 0;
		Integer userMiniprogram = sList.size() > 0 ? sList.stream().map(StatisticsStoreFlux::getUserMiniprogram).reduce(Integer::sum).get() : 0;
		
		// Plain HashMaps are used, so the order of the returned list follows hash iteration rather
		// than the order of the put calls; both maps share the same six keys.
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
		List<Map<String, Object>> showDataList = new ArrayList<>();
		// Each entry pairs the view count and user count for one source under its display name.
		for (String str : sourceData.keySet()) {
			Map<String, Object> showData = new LinkedHashMap<>();
			showData.put("name", str);
			showData.put("sourceData", sourceData.get(str));
			showData.put("sourceUser", sourceUser.get(str));
			showDataList.add(showData);
		}
		return showDataList;
	}

	@Override
	public List<StatisticsStoreFlux> getTodayData(Date startTime, Date endTime, Integer storeId) throws GlobalException {
		// Returns the stored daily rows for the range and store without any aggregation.
		return dao.getFlux(startTime, endTime, storeId);
	}



}
