/*
 * Reads back the saved StatisticsProductTotalInfo rows and shapes them for display.
 * getTotalInfoByDate turns one aggregate tuple for a date range into a total-info object.
 * productTrend turns the per-day rows in a range into chart data: one list of date labels plus
 * four named series, for shelf, accessed and purchased counts and the sell-through ratio.
 */
package com.cyvotra.statistics.service.impl;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.statistics.dao.StatisticsProductTotalInfoDao;
import com.cyvotra.statistics.domain.StatisticsProductTotalInfo;
import com.cyvotra.statistics.service.StatisticsProductTotalInfoService;
import com.querydsl.core.Tuple;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
* ServiceImpl 商品相关列表展示Service实现
*/
@Service
@Transactional
public class StatisticsProductTotalInfoServiceImpl extends BaseServiceImpl<StatisticsProductTotalInfo, StatisticsProductTotalInfoDao,Integer> implements StatisticsProductTotalInfoService{

    @Override
    public StatisticsProductTotalInfo getTotalInfoByDate(Date startTime, Date endTime) throws GlobalException {
        // Columns 0 to 7 are read as Integers, in the same order the constructor receives them
        // when statisticsProductInfo saves a day.
        Tuple queryResult = this.dao.getTotalInfoByDate(startTime, endTime,Boolean.FALSE);
        return new StatisticsProductTotalInfo(queryResult.get(0, Integer.class),queryResult.get(1, Integer.class),
                queryResult.get(2, Integer.class),queryResult.get(3, Integer.class),
                queryResult.get(4, Integer.class),queryResult.get(5, Integer.class),
                queryResult.get(6, Integer.class),queryResult.get(7, Integer.class));
    }

    /**
     * 商品经营数据趋势
     *
     * @param beginTime
     * @param endTime
     */
    @Override
    public Map<String, Object> productTrend(Date beginTime, Date endTime) throws Exception {
        // Dates are assigned by position rather than read from the rows. Missing days are padded
        // at the start, then each row takes the next consecutive day.
        List<StatisticsProductTotalInfo> queryResult = this.dao.getInfoByDate(beginTime,endTime,Boolean.FALSE);
        Integer size = queryResult.size();
        List<String> dateStrs = new ArrayList<String>(size);//时间,横坐标
        List<Integer> shelfCounts = new ArrayList<Integer>(size);//在售,纵坐标
        List<Integer> accessCounts = new ArrayList<Integer>(size);//被访,纵坐标
        List<Integer> purchasedCounts = new ArrayList<Integer>(size);//动销量
        List<Integer> purchasedCountRatios = new ArrayList<Integer>(size);//动销率
        Integer shelfCount = null;
        Integer purchasedCount = null;
        // The gap between the day count and the row count is filled with zeros. For example, 7
        // days with 5 rows gives 2 zero days labelled from beginTime, and the 5 rows take the
        // following 5 dates. More rows than days leaves no padding.
        size = MyDateUtils.getDaysBetweenDate(beginTime, endTime) - size;//缺少记录的天数,直接初始化为0
        while(size>0){
            shelfCounts.add(0);
            accessCounts.add(0);
            purchasedCounts.add(0);
            purchasedCountRatios.add(0);
            dateStrs.add(MyDateUtils.formatDate(beginTime,"yyyy-MM-dd"));
            beginTime = MyDateUtils.getSpecficDateStart(beginTime,1);//  1 包括今天的下一天
            size--;
        }
        // The sell-through ratio is the purchased count over the shelf count to 2 decimals, times
        // 100, cut to an int: 30 of 200 gives 15; a day with nothing on shelf gives 0.
        for (StatisticsProductTotalInfo it : queryResult) {
            shelfCount = it.getShelfCount();
            purchasedCount = it.getPurchasedCount();//其实现在就是购买量
            shelfCounts.add(shelfCount);
            purchasedCounts.add(purchasedCount);
            accessCounts.add(it.getAccessCount());
            dateStrs.add(MyDateUtils.formatDate(beginTime,"yyyy-MM-dd"));
            // Advancing beginTime here continues the date sequence from where the padding stopped.
            beginTime = MyDateUtils.getSpecficDateStart(beginTime,1);
            //计算动销率百分比
            purchasedCountRatios.add(shelfCount == 0 ? 0 : MathUtil.div(new BigDecimal(purchasedCount),new BigDecimal(shelfCount),2).multiply(BigDecimal.valueOf(100)).intValue());
        }
        // Series order and names fix the chart legend, and each data list has one entry per label
        // in dateStrs.
        List<Map<String, Object>> values = ImmutableList.of(ImmutableMap.of("name", "在售商品数", "data", shelfCounts),
                ImmutableMap.of("name", "被访问商品数", "data", accessCounts),
                ImmutableMap.of("name", "动销量", "data", purchasedCounts),
                ImmutableMap.of("name","动销率","data",purchasedCountRatios));
        return ImmutableMap.of("dateStrs",dateStrs,"datas",values);
    }

}
