/*
 * Builds daily trade statistics for each enabled store and for the whole platform, then serves
 * them back as chart data. countExchangeAnalyze sets a one-day window and passes it to
 * countExchangeSummarize. That method loads stores, access records and two order lists once and
 * derives one summary row per store. countPlatform then appends an all-store row, the rows are
 * saved, and countOrderArea builds per-province rows from the paid-order list. getExchange,
 * orderpeople, channel and area read the saved rows for a store and range and aggregate them,
 * while moneyInfo counts orders live per configured price range.
 */
package com.cyvotra.statistics.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.page.PaginableRequest;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.order.domain.Order;
import com.cyvotra.order.service.OrderService;
import com.cyvotra.statistics.dao.StatisticsExchangeSummarizeDao;
import com.cyvotra.statistics.domain.StatisticsExchangeArea;
import com.cyvotra.statistics.domain.StatisticsExchangeSummarize;
import com.cyvotra.statistics.domain.dto.StatisticsExchangeDto;
import com.cyvotra.statistics.service.StatisticsExchangeAreaService;
import com.cyvotra.statistics.service.StatisticsExchangeSummarizeService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.system.domain.AccessRecord;
import com.cyvotra.system.domain.StatisticsSet;
import com.cyvotra.system.service.AccessRecordService;
import com.cyvotra.system.service.StatisticsSetService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static java.util.stream.Collectors.groupingBy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 交易分析统计服务实现
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StatisticsExchangeSummarizeServiceImpl
        extends BaseServiceImpl<StatisticsExchangeSummarize, StatisticsExchangeSummarizeDao, Integer>
        implements StatisticsExchangeSummarizeService {
    /**
     * Source of the access records counted as page views and visitors, filtered by creation time
     * within the window.
     */
    @Autowired
    private AccessRecordService accessRecordService;
    /**
     * Supplies the enabled stores, each of which gets its own daily summary row and its own area
     * rows.
     */
    @Autowired
    private StoreService storeService;
    /**
     * Queried for the window's orders, the window's paid orders, the earlier orders behind the
     * new/old customer split, and the live price-range counts.
     */
    @Autowired
    private OrderService orderService;
    /**
     * Saves the per-province rows written by countOrderArea and answers the range query behind
     * area.
     */
    @Autowired
    private StatisticsExchangeAreaService ssExchangeAreaService;
    /**
     * Supplies the configured price ranges that moneyInfo counts orders against.
     */
    @Autowired
    private StatisticsSetService statisticsSetService;

    /** MathUtil.div, but 0 for a zero divisor: a day or a store without data has no rate. */
    private static BigDecimal div(BigDecimal v1, BigDecimal v2, int scale) {
        // signum tests the value, not the scale, so a divisor such as 0.00 also takes the zero
        // branch. For example, div(3, 0, 2) returns 0, while div(3, 12, 2) delegates to MathUtil
        // and yields 0.25.
        return v2.signum() == 0 ? BigDecimal.ZERO : MathUtil.div(v1, v2, scale);
    }

    /**
     * Recomputed from the clock on every call, and each row of a run calls it again. It shifts now
     * by -1 through getSpecficDate and round-trips the result through formatDate and parseDate
     * with their default pattern, the same pattern getExchange compares against.
     */
    private Date getDate() {
        Date date = MyDateUtils.getSpecficDate(new Date(), -1);
        return MyDateUtils.parseDate(MyDateUtils.formatDate(date));
    }

    @Override
    public void countExchangeAnalyze() throws Exception {
        // The window runs from getStartDate to getFinallyDate of the getDate day, written with the
        // pattern that countExchangeSummarize uses to parse the bounds back when it queries
        // orders.
        String startDate = MyDateUtils.formatDate(MyDateUtils.getStartDate(getDate()), "yyyy-MM-dd HH:mm:ss");
        String endDate = MyDateUtils.formatDate(MyDateUtils.getFinallyDate(getDate()), "yyyy-MM-dd HH:mm:ss");
        // Store rows, the platform row and the area rows all come from this one call. When it is
        // invoked through the Spring proxy, it runs inside the class-level transaction that rolls
        // back on any Exception.
        countExchangeSummarize(startDate, endDate);
    }

    /**
     * 按天统计数据
     */
    private void countExchangeSummarize(String start, String end) throws Exception {
        Map<String, String[]> param = new HashMap<>(2);
        // Only stores whose status equals STORE_STATUS_ON get a per-store row. Records and orders
        // of other stores still count in the platform row, because those lists are not filtered by
        // store.
        param.put("EQ_status_Integer", new String[]{Store.STORE_STATUS_ON.toString()});
        List<Store> stores = storeService.getList(param, null, false);

        Map<String, String[]> params = new HashMap<>(2);
        // The same bounds feed the access-record filter and, parsed back to Date, both order
        // queries.
        params.put("GTE_createTime_Timestamp", new String[]{start});
        params.put("LTE_createTime_Timestamp", new String[]{end});
        List<AccessRecord> record = accessRecordService.getList(params, null, false);

        // The two order queries differ only in which argument slots carry the window: here the
        // 12th and 13th, below the 16th and 17th. This first list feeds order counts, order
        // amounts and channel counts, and the second is treated as the paid-order list everywhere
        // after.
        List<Order> orders = orderService.getList(null, null, null, null, null
                , null, null, null,
                null, null, null, MyDateUtils.parseDate(start, "yyyy-MM-dd HH:mm:ss"),
                MyDateUtils.parseDate(end, "yyyy-MM-dd HH:mm:ss"), null, null, null, null, null);

        List<Order> payorders = orderService.getList(null, null, null, null, null
                , null, null, null,
                null, null, null, null, null, null, null,
                MyDateUtils.parseDate(start, "yyyy-MM-dd HH:mm:ss"), MyDateUtils.parseDate(end, "yyyy-MM-dd HH:mm:ss"), null);

        // Holds one row per enabled store. countPlatform appends the platform row to this same
        // list before it is saved.
        List<StatisticsExchangeSummarize> list = new ArrayList<>();

        for (Store store : stores) {
            StatisticsExchangeSummarize summarize = new StatisticsExchangeSummarize();
            summarize.setStoreId(store.getId());
            // Records are matched with store.getId().equals(...), so a record with a null storeId
            // is simply skipped. The order filters below call equals on order.getStoreId()
            // instead, so every order needs a non-null store id.
            Long pvLong = record.stream()
                    .filter(accessRecord -> store.getId().equals(accessRecord.getStoreId()))
                    .count();
            summarize.setPv(pvLong.intValue());
            // groupingBy throws on a null key, so anonymous visits (null memberId) are filtered
            // out first, though they still count toward pv. For example, records from members 4, 4
            // and 9 plus one anonymous visit give pv 4 and uv 2.
            Integer uvLong = record.stream()
                    .filter(accessRecord -> store.getId().equals(accessRecord.getStoreId()))
                    .filter(accessRecord -> accessRecord.getMemberId() != null)
                    .collect(groupingBy(AccessRecord::getMemberId))
                    .size();
            summarize.setUv(uvLong.intValue());
            // No null filter here, so every order must carry a member id or groupingBy throws. The
            // size of the grouping is the number of distinct ordering members.
            Integer orderPeople = orders.stream()
                    .filter(order -> order.getStoreId().equals(store.getId()))
                    .collect(groupingBy(Order::getMemberId)).size();
            summarize.setOrdersPeopleNum(orderPeople);

            Long orderNum = orders.stream()
                    .filter(order -> order.getStoreId().equals(store.getId()))
                    .count();
            summarize.setOrdersNum(orderNum.intValue());

            // Sums getOrderPayAmount over all of the store's window orders, paid or not. Each
            // amount must be non-null for BigDecimal::add.
            BigDecimal money = orders.stream()
                    .filter(order -> order.getStoreId().equals(store.getId()))
                    .map(Order::getOrderPayAmount)
                    .reduce(BigDecimal.ZERO, BigDecimal::add);
            summarize.setOrdersMoneyNum(money);
            // All pay* figures come from payorders. Paying people are distinct member ids among
            // the store's paid orders.
            Integer payOrdersPeopleNum = payorders.stream().filter(order -> order.getStoreId().equals(store.getId()))
                    .collect(groupingBy(Order::getMemberId)).size();
            summarize.setPayOrdersPeopleNum(payOrdersPeopleNum);

            Long payOrdersNum = payorders.stream()
                    .filter(order -> order.getStoreId().equals(store.getId()))
                    .count();
            summarize.setPayOrdersNum(payOrdersNum.intValue());

            BigDecimal payOrdersMoneyNum = payorders.stream().filter(order -> order.getStoreId().equals(store.getId()))
                    .map(Order::getOrderPayAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
            summarize.setPayOrdersMoneyNum(payOrdersMoneyNum);

            // Units paid for, summed from getProductCount. The reduce starts at 0, so a store
            // without paid orders gets 0.
            Integer payOrdersProductNum = payorders.stream().filter(order -> order.getStoreId().equals(store.getId()))
                    .map(Order::getProductCount).reduce(0, Integer::sum);
            summarize.setPayOrdersProductNum(payOrdersProductNum);

            // Average paid amount per paying member, at scale 2, and 0 through div when nobody
            // paid.
            BigDecimal customerMoneyNum = div(payOrdersMoneyNum, new BigDecimal(payOrdersPeopleNum), 2);
            summarize.setCustomerMoneyNum(customerMoneyNum);

            // Rates are stored as fractions, not percentages. For example, 3 ordering members over
            // 12 visitors gives 0.25, which getExchange multiplies by 100 for display.
            BigDecimal ordersPrecent = div(new BigDecimal(orderPeople), new BigDecimal(uvLong), 2);
            summarize.setOrdersPrecent(ordersPrecent);

            // Paying members over ordering members, and 0 when no one ordered.
            BigDecimal payOrdersPrecent = div(new BigDecimal(payOrdersPeopleNum), new BigDecimal(orderPeople), 2);
            summarize.setPayOrdersPrecent(payOrdersPrecent);

            // Paying members over visitors, skipping the ordering step, so it is at most the
            // product of the two rates above only when paying members are a subset of ordering
            // members.
            BigDecimal ordersFinishPrecent = div(new BigDecimal(payOrdersPeopleNum), new BigDecimal(uvLong), 2);
            summarize.setOrdersFinishPrecent(ordersFinishPrecent);

            // Despite the Precent names, the five channel fields hold raw order counts. channel
            // sums them over days, and orderPrecent turns the sums into shares. getOrderSource
            // must be non-null, since equals is called on it.
            Long pc = orders.stream()
                    .filter(order -> order.getStoreId().equals(store.getId()))
                    .filter(order -> order.getOrderSource().equals(Order.ORDERSOURCE_PC))
                    .count();
            summarize.setOrdersPcPrecent(BigDecimal.valueOf(pc));

            Long web = orders.stream()
                    .filter(order -> order.getStoreId().equals(store.getId()))
                    .filter(order -> order.getOrderSource().equals(Order.ORDERSOURCE_MOBILE))
                    .count();
            summarize.setOrdersWapPrecent(BigDecimal.valueOf(web));

            Long app = orders.stream()
                    .filter(order -> order.getStoreId().equals(store.getId()))
                    .filter(order -> order.getOrderSource().equals(Order.ORDERSOURCE_APP))
                    .count();
            summarize.setOrdersAppPrecent(BigDecimal.valueOf(app));

            Long wechat = orders.stream()
                    .filter(order -> order.getStoreId().equals(store.getId()))
                    .filter(order -> order.getOrderSource().equals(Order.ORDERSOURCE_WECHAT))
                    .count();
            summarize.setOrdersWechatPrecent(BigDecimal.valueOf(wechat));

            Long mini = orders.stream()
                    .filter(order -> order.getStoreId().equals(store.getId()))
                    .filter(order -> order.getOrderSource().equals(Order.ORDERSOURCE_WECHAT_SMALL))
                    .count();
            summarize.setOrdersMiniprogramPrecent(BigDecimal.valueOf(mini));

            //新老客户
            List<Order> other = payorders.stream().filter(order -> order.getStoreId().equals(store.getId()))
                    .filter(distinctByKey(o -> o.getMemberId())).collect(Collectors.toList());
            // Prior orders for this store, cut off by the date from
            // MyDateUtils.getFinallyDate(MyDateUtils.getSpecficDate(getDate(), -1)). They are
            // merged with one paid order per member from the window. A member who paid in the
            // window and also has an earlier order counts as old.
            List<Order> old = orderService.getList(null, null, store.getId(), null
                    , null, null, null,
                    null, null, null, null, null, null,
                    null, null, null, MyDateUtils.getFinallyDate(MyDateUtils.getSpecficDate(getDate(), -1)), null);
            // Appends one paid order per window payer, because distinctByKey keeps only the first
            // paid order seen for each member. The list returned by getList must therefore accept
            // additions.
            old.addAll(other);
            // Counts how often each member appears in the combined list and keeps window payers seen
            // more than once. Example: earlier orders A×1 and B×2, window payers A and C. The combined
            // counts are A=2, B=2, C=1, so old is {A}. Window payers number 2, which gives
            // new = 2 − 1 = 1.
            List<Integer> oldCustomerNum = old.stream().collect(Collectors.toMap(Order::getMemberId, order -> 1, Integer::sum))
                    .entrySet().stream().filter(entry -> entry.getValue() > 1
                            && other.stream().anyMatch(o -> entry.getKey().equals(o.getMemberId())))
                    .map(entry -> entry.getKey())
                    .collect(Collectors.toList());
            // The number of distinct paying members of the store in the window, the same count as
            // payOrdersPeopleNum above.
            Integer sum = other.size();
            // New customers are the distinct window payers minus the old ones. Members with
            // earlier orders but no payment in the window are not counted.
            Integer newCustomerNum = sum - oldCustomerNum.size();
            summarize.setNewCustomerNum(newCustomerNum);
            summarize.setOldCustomerNum(oldCustomerNum.size());
            // Each row is stamped with a fresh getDate(). getExchange and orderpeople sort by this
            // value, and getExchange matches chart days against it.
            summarize.setStatisticsDate(getDate());

            list.add(summarize);
        }

        //按照平台统计
        List<StatisticsExchangeSummarize> list2 = countPlatform(list, orders, payorders, record);
        // Store rows and the platform row go out in one saveAll call, before any area row is
        // built.
        super.saveAll(list2);

        //按天统计地区流量统计
        countOrderArea(payorders, stores, record);
    }


    /**
     * 按照平台统计数据
     */
    private List<StatisticsExchangeSummarize> countPlatform(List<StatisticsExchangeSummarize> list,
                                                            List<Order> orders, List<Order> payorders, List<AccessRecord> record) throws Exception {
        // The platform row leaves storeId unset, which is what tells it apart from the store rows.
        // It repeats the per-store formulas over the unfiltered lists.
        StatisticsExchangeSummarize summarize = new StatisticsExchangeSummarize();
        summarize.setPv(record.size());
        // Counts distinct members across all stores, so one member who visits two stores counts
        // once here but once in each of the two store rows.
        Integer uv = record.stream()
                .filter(accessRecord -> accessRecord.getMemberId() != null)
                .collect(groupingBy(AccessRecord::getMemberId)).size();
        summarize.setUv(uv);

        // Neither order list is filtered by store here, so orders of stores that are not enabled
        // are included.
        Integer orderPeople = orders.stream()
                .collect(groupingBy(Order::getMemberId)).size();
        summarize.setOrdersPeopleNum(orderPeople);

        Long orderNum = orders.stream().count();
        summarize.setOrdersNum(orderNum.intValue());

        BigDecimal money = orders.stream()
                .map(Order::getOrderPayAmount)
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        summarize.setOrdersMoneyNum(money);

        Integer payOrdersPeopleNum = payorders.stream()
                .collect(groupingBy(Order::getMemberId)).size();
        summarize.setPayOrdersPeopleNum(payOrdersPeopleNum);

        Long payOrdersNum = payorders.stream().count();
        summarize.setPayOrdersNum(payOrdersNum.intValue());

        BigDecimal payOrdersMoneyNum = payorders.stream()
                .map(Order::getOrderPayAmount)
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        summarize.setPayOrdersMoneyNum(payOrdersMoneyNum);

        Integer payOrdersProductNum = payorders.stream()
                .map(Order::getProductCount)
                .reduce(0, Integer::sum);
        summarize.setPayOrdersProductNum(payOrdersProductNum);

        BigDecimal customerMoneyNum = div(payOrdersMoneyNum, new BigDecimal(payOrdersPeopleNum), 2);
        summarize.setCustomerMoneyNum(customerMoneyNum);

        BigDecimal ordersPrecent = div(new BigDecimal(orderPeople), new BigDecimal(uv), 2);
        summarize.setOrdersPrecent(ordersPrecent);

        BigDecimal payOrdersPrecent = div(new BigDecimal(payOrdersPeopleNum), new BigDecimal(orderPeople), 2);
        summarize.setPayOrdersPrecent(payOrdersPrecent);

        BigDecimal ordersFinishPrecent = div(new BigDecimal(payOrdersPeopleNum), new BigDecimal(uv), 2);
        summarize.setOrdersFinishPrecent(ordersFinishPrecent);

        // Each window order is counted once per matching channel. An order whose source matches
        // none of the five constants is counted in ordersNum but in no channel.
        Long pc = orders.stream()
                .filter(order -> order.getOrderSource().equals(Order.ORDERSOURCE_PC))
                .count();
        summarize.setOrdersPcPrecent(BigDecimal.valueOf(pc));

        Long web = orders.stream()
                .filter(order -> order.getOrderSource().equals(Order.ORDERSOURCE_MOBILE))
                .count();
        summarize.setOrdersWapPrecent(BigDecimal.valueOf(web));

        Long app = orders.stream()
                .filter(order -> order.getOrderSource().equals(Order.ORDERSOURCE_APP))
                .count();
        summarize.setOrdersAppPrecent(BigDecimal.valueOf(app));

        Long wechat = orders.stream()
                .filter(order -> order.getOrderSource().equals(Order.ORDERSOURCE_WECHAT))
                .count();
        summarize.setOrdersWechatPrecent(BigDecimal.valueOf(wechat));

        Long mini = orders.stream()
                .filter(order -> order.getOrderSource().equals(Order.ORDERSOURCE_WECHAT_SMALL))
                .count();
        summarize.setOrdersMiniprogramPrecent(BigDecimal.valueOf(mini));

        //新老客户
        List<Order> other = payorders.stream().filter(distinctByKey(o -> o.getMemberId())).collect(Collectors.toList());
        // The same earlier-order query as the per-store one, with null in the store slot. The
        // member counting that follows is identical, and only the inputs differ.
        List<Order> old = orderService.getList(null, null, null, null
                , null, null, null,
                null, null, null, null, null, null
                , null, null, null, MyDateUtils.getFinallyDate(MyDateUtils.getSpecficDate(getDate(), -1)), null);
        old.addAll(other);
        List<Integer> oldCustomerNum = old.stream().collect(Collectors.toMap(Order::getMemberId, order -> 1, Integer::sum))
                .entrySet().stream().filter(entry -> entry.getValue() > 1
                        && other.stream().anyMatch(o -> entry.getKey().equals(o.getMemberId())))
                .map(entry -> entry.getKey()).collect(Collectors.toList());
        Integer sum = other.size();
        Integer newCustomerNum = sum - oldCustomerNum.size();
        summarize.setNewCustomerNum(newCustomerNum);
        summarize.setOldCustomerNum(oldCustomerNum.size());
        summarize.setStatisticsDate(getDate());

        // Mutates the caller's list and returns it, so the argument and the result are the same
        // object, with the platform row last.
        list.add(summarize);
        return list;
    }

    /**
     * 每天地区统计交易金额、交易人数
     */
    private void countOrderArea(List<Order> orders, List<Store> stores,
                                List<AccessRecord> records) throws Exception {

        // Store rows and platform rows collect in this one list and are saved together by the
        // single saveAll at the end.
        List<StatisticsExchangeArea> storeAreas = new ArrayList<>(10);
        for (Store store : stores) {
            // A record joins a province group only when both province and member id are present,
            // since groupingBy rejects null keys and visitors are counted by member.
            Map<String, List<AccessRecord>> mapRecord = records.stream()
                    .filter(accessRecord -> store.getId().equals(accessRecord.getStoreId()))
                    .filter(accessRecord -> accessRecord.getProvince() != null)
                    .filter(accessRecord -> accessRecord.getMemberId() != null)
                    .collect(groupingBy(AccessRecord::getProvince));

            // Here orders is the paid-order list passed by countExchangeSummarize, so deal figures
            // mean paid amounts and paying members. Orders without a location province are left
            // out.
            Map<String, List<Order>> mapOrder = orders.stream()
                    .filter(order -> order.getStoreId().equals(store.getId()))
                    .filter(order -> order.getLocationProvince() != null)
                    .collect(groupingBy(Order::getLocationProvince));

            // Rows are driven by visit provinces only. A province with paid orders but no
            // qualifying access record for this store produces no row, and its money is not
            // stored.
            for (String key : mapRecord.keySet()) {
                StatisticsExchangeArea sea = new StatisticsExchangeArea();
                sea.setAreaName(key);
                sea.setStoreId(store.getId());
                List<Order> orderList = mapOrder.get(key);
                // With no paid orders in the province, the deal setters are not called before
                // init.
                if (orderList != null && !orderList.isEmpty()) {
                    Integer storeDealPeopleNum = orderList.stream()
                            .collect(groupingBy(Order::getMemberId))
                            .size();
                    sea.setStoreDealPeopleNum(storeDealPeopleNum);
                    BigDecimal storeDealMoney = orderList.stream()
                            .map(Order::getOrderPayAmount)
                            .reduce(BigDecimal.ZERO, BigDecimal::add);
                    sea.setStoreDealMoney(storeDealMoney);
                }
                // Counts distinct visiting members in the province. For example, records from
                // members 1, 1 and 2 give 2.
                sea.setStoreVisitPeopleNum(mapRecord.get(key) != null ? mapRecord.get(key).stream()
                        .collect(groupingBy(AccessRecord::getMemberId)).size() : 0);
                sea.setStatisticsDate(getDate());
                sea.init(sea);
                storeAreas.add(sea);
            }
        }
        //按照平台
        Map<String, List<AccessRecord>> mapRecord = records.stream()
                .filter(accessRecord -> accessRecord.getProvince() != null)
                .filter(accessRecord -> accessRecord.getMemberId() != null)
                .collect(groupingBy(AccessRecord::getProvince));

        // Platform groups span every store's records and paid orders with the same null filters.
        // These rows fill the area* fields and leave storeId and the store* fields unset.
        Map<String, List<Order>> mapOrder = orders.stream()
                .filter(order -> order.getLocationProvince() != null)
                .collect(groupingBy(Order::getLocationProvince));

        for (String key : mapRecord.keySet()) {
            StatisticsExchangeArea seae = new StatisticsExchangeArea();
            seae.setAreaName(key);
            List<Order> orderList = mapOrder.get(key);
            if (orderList != null && !orderList.isEmpty()) {
                Integer areaDealPeopleNum = orderList.stream()
                        .collect(groupingBy(Order::getMemberId)).size();
                seae.setAreaDealPeopleNum(areaDealPeopleNum);
                BigDecimal areaDealMoney = orderList.stream()
                        .map(Order::getOrderPayAmount)
                        .reduce(BigDecimal.ZERO, BigDecimal::add);
                seae.setAreaDealMoney(areaDealMoney);
            }
            seae.setAreaVisitPeopleNum(mapRecord.get(key) != null ? mapRecord.get(key).stream()
                    .collect(groupingBy(AccessRecord::getMemberId)).size() : 0);
            seae.setStatisticsDate(getDate());
            seae.init(seae);
            storeAreas.add(seae);
        }

        ssExchangeAreaService.saveAll(storeAreas);
    }

    /**
     * Returns a stateful filter that passes the first element for each key and rejects later ones,
     * because putIfAbsent returns null only for a key not yet in the map. The state lives in the
     * returned predicate, so each call starts empty, while reusing one predicate would carry keys
     * over. ConcurrentHashMap rejects null keys, so keyExtractor must not return null. For
     * example, member ids 5, 7, 5 give pass, pass, reject.
     */
    public static <T> Predicate<T> distinctByKey(Function<? super T, Object> keyExtractor) {
        Map<Object, Boolean> seen = new ConcurrentHashMap<>(16);
        return t -> seen.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
    }

    /**
     * 交易概况及每日趋势
     */
    @Override
    public ResponseInfo getExchange(Integer storeId, Date startTime, Date endTime)
            throws Exception {
        StatisticsExchangeDto dto = new StatisticsExchangeDto();
        // These strings are used only to list the chart days. The dao receives the same bounds as
        // Date values.
        String start = MyDateUtils.formatDate(MyDateUtils.getStartDate(startTime), "yyyy-MM-dd HH:mm:ss");
        String end = MyDateUtils.formatDate(MyDateUtils.getFinallyDate(endTime), "yyyy-MM-dd HH:mm:ss");
        // Every row the dao returns for this store and range is summed as is.
        List<StatisticsExchangeSummarize> list = dao.getExchange(storeId, MyDateUtils.getStartDate(startTime), MyDateUtils.getFinallyDate(endTime));
        StatisticsExchangeSummarize summarize = new StatisticsExchangeSummarize();

        Integer pv = list.stream().map(x -> x.getPv()).reduce(0, Integer::sum);
        summarize.setPv(pv);
        // uv is summed over days, so a member who visits on two days counts twice in the total.
        Integer uv = list.stream().map(x -> x.getUv()).reduce(0, Integer::sum);
        summarize.setUv(uv);
        Integer ordersPeopleNum = list.stream().map(x -> x.getOrdersPeopleNum()).reduce(0, Integer::sum);
        summarize.setOrdersPeopleNum(ordersPeopleNum);
        Integer ordersNum = list.stream().map(x -> x.getOrdersNum()).reduce(0, Integer::sum);
        summarize.setOrdersNum(ordersNum);
        BigDecimal ordersMoneyNum = list.stream().map(x -> x.getOrdersMoneyNum()).reduce(BigDecimal.ZERO, BigDecimal::add);
        summarize.setOrdersMoneyNum(ordersMoneyNum);

        // Range rates are recomputed from the summed counts, not averaged from daily rates, then
        // scaled to percent. For example, 30 ordering members over 120 visitors gives 0.25, shown
        // as 25.
        BigDecimal ordersPrecent = div(new BigDecimal(ordersPeopleNum), new BigDecimal(uv), 2);
        summarize.setOrdersPrecent(ordersPrecent.multiply(new BigDecimal(100)));

        Integer payOrdersPeopleNum = list.stream().map(x -> x.getPayOrdersPeopleNum()).reduce(0, Integer::sum);
        summarize.setPayOrdersPeopleNum(payOrdersPeopleNum);
        Integer payOrdersNum = list.stream().map(x -> x.getPayOrdersNum()).reduce(0, Integer::sum);
        summarize.setPayOrdersNum(payOrdersNum);
        BigDecimal payOrdersMoneyNum = list.stream().map(x -> x.getPayOrdersMoneyNum()).reduce(BigDecimal.ZERO, BigDecimal::add);
        summarize.setPayOrdersMoneyNum(payOrdersMoneyNum);
        Integer payOrdersProductNum = list.stream().map(x -> x.getPayOrdersProductNum()).reduce(0, Integer::sum);
        summarize.setPayOrdersProductNum(payOrdersProductNum);

        BigDecimal customerMoneyNum = div(payOrdersMoneyNum, new BigDecimal(payOrdersPeopleNum), 2);
        summarize.setCustomerMoneyNum(customerMoneyNum);

        BigDecimal payOrdersPrecent = div(new BigDecimal(payOrdersPeopleNum), new BigDecimal(ordersPeopleNum), 2);
        summarize.setPayOrdersPrecent(payOrdersPrecent.multiply(new BigDecimal(100)));

        BigDecimal ordersFinishPrecent = div(new BigDecimal(payOrdersPeopleNum), new BigDecimal(uv), 2);
        summarize.setOrdersFinishPrecent(ordersFinishPrecent.multiply(new BigDecimal(100)));

        dto.setExchangeSummarize(summarize);

        //获取开始时间和结束时间之间的每一天
        list = list.stream().sorted(Comparator.comparing(StatisticsExchangeSummarize::getStatisticsDate)).collect(Collectors.toList());
        // list2 holds each day of the range as a string from getDays. A day's data is found only
        // when that string equals formatDate of a stored statisticsDate.
        List<String> list2 = MyDateUtils.getDays(start, end);
        List<BigDecimal> payMoney = new ArrayList<>(10);
        List<Integer> payPeople = new ArrayList<>(10);
        List<Integer> payNumber = new ArrayList<>(10);
        List<BigDecimal> payOrderPrecent = new ArrayList<>(10);
        List<BigDecimal> payPrecent = new ArrayList<>(10);
        List<BigDecimal> payFinishPrecent = new ArrayList<>(10);
        List<String> xAxis = new ArrayList<>(10);
        for (String date : list2) {
            // Scans the whole list for every day, so the cost grows with days times rows.
            List<StatisticsExchangeSummarize> sdList = list.stream().filter(x -> date.equals(MyDateUtils.formatDate(x.getStatisticsDate())))
                    .collect(Collectors.toList());
            // A day without a row still gets an entry of zeros. Every series therefore holds
            // exactly one value per element of list2 and lines up with xAxis.
            if (sdList != null & ! sdList.isEmpty()) {
                StatisticsExchangeSummarize sz = sdList.get(0);
                xAxis.add(MyDateUtils.formatDate(sz.getStatisticsDate()));
                payMoney.add(sz.getPayOrdersMoneyNum());
                payPeople.add(sz.getPayOrdersPeopleNum());
                payNumber.add(sz.getPayOrdersProductNum());
                // Stored rates are fractions, so each is multiplied by 100 to match the percent
                // scale of the summary. For example, 0.25 becomes 25.
                payOrderPrecent.add(sz.getOrdersPrecent().multiply(new BigDecimal(100)));
                payPrecent.add(sz.getPayOrdersPrecent().multiply(new BigDecimal(100)));
                payFinishPrecent.add(sz.getOrdersFinishPrecent().multiply(new BigDecimal(100)));
            } else {
                xAxis.add(date);
                payMoney.add(BigDecimal.ZERO);
                payPeople.add(0);
                payNumber.add(0);
                payOrderPrecent.add(BigDecimal.ZERO);
                payPrecent.add(BigDecimal.ZERO);
                payFinishPrecent.add(BigDecimal.ZERO);
            }
        }
        // Each series is a name and data pair: name is the display label, and data is in xAxis
        // order.
        JSONObject ypayMoney = new JSONObject();
        ypayMoney.put("name", "付款金额");
        ypayMoney.put("data", payMoney);

        JSONObject ypayPeople = new JSONObject();
        ypayPeople.put("name", "付款人数");
        ypayPeople.put("data", payPeople);

        JSONObject ypayNumber = new JSONObject();
        ypayNumber.put("name", "付款件数");
        ypayNumber.put("data", payNumber);

        JSONObject ypayOrderPrecent = new JSONObject();
        ypayOrderPrecent.put("name", "下单转化率");
        ypayOrderPrecent.put("data", payOrderPrecent);

        JSONObject ypayPrecent = new JSONObject();
        ypayPrecent.put("name", "付款转化率");
        ypayPrecent.put("data", payPrecent);

        JSONObject ypayFinishPrecent = new JSONObject();
        ypayFinishPrecent.put("name", "成交转化率");
        ypayFinishPrecent.put("data", payFinishPrecent);

        dto.setPayMoney(ypayMoney);
        dto.setPayPeople(ypayPeople);
        dto.setPayNumber(ypayNumber);
        dto.setPayOrderPrecent(ypayOrderPrecent);
        dto.setPayPrecent(ypayPrecent);
        dto.setPayFinishPrecent(ypayFinishPrecent);
        dto.setDate(xAxis);
        return new ResponseInfo(dto);
    }

    /**
     * 新老客户占比
     */
    @Override
    public ResponseInfo orderpeople(Integer storeId, Date startTime, Date endTime) throws Exception {
        JSONArray series = new JSONArray();
        JSONObject newCustomer = new JSONObject();
        JSONObject oldCustomer = new JSONObject();
        List<Integer> list1 = new ArrayList<>(10);
        List<Integer> list2 = new ArrayList<>(10);
        List<String> list3 = new ArrayList<>(1);
        List<StatisticsExchangeSummarize> list = dao.getExchange(storeId, MyDateUtils.getStartDate(startTime), MyDateUtils.getFinallyDate(endTime));
        // Sorted by date, so index 0 below is the earliest day in the range.
        list = list.stream().sorted(Comparator.comparing(StatisticsExchangeSummarize::getStatisticsDate)).collect(Collectors.toList());
        Integer newCustomerNum = null;
        Integer oldCustomerNum = null;
        if (list != null && !list.isEmpty() && list.size() > 0) {
            // New customers are summed over all rows, but the old-customer figure is taken from
            // the earliest row alone rather than summed.
            newCustomerNum = list.stream().map(x -> x.getNewCustomerNum()).reduce(0, Integer::sum);
            list1.add(newCustomerNum);
            oldCustomerNum = list.get(0).getOldCustomerNum();
            list2.add(oldCustomerNum);
            newCustomer.put("name", "新客户");
            newCustomer.put("data", list1);
            oldCustomer.put("name", "老客户");
            oldCustomer.put("data", list2);
        } else {
            // With no rows, both series hold a single 0, keeping the same response shape as the
            // populated case.
            list1.add(0);
            list2.add(0);
            newCustomer.put("name", "新客户");
            newCustomer.put("data", list1);
            oldCustomer.put("name", "老客户");
            oldCustomer.put("data", list2);
        }

        series.add(newCustomer);
        series.add(oldCustomer);
        // yAxis carries the single category label, and each series holds one value for it.
        JSONObject yAxis = new JSONObject();
        list3.add("新老用户占比");
        yAxis.put("data", list3);

        JSONObject sumJsonObject = new JSONObject();
        sumJsonObject.put("series", series);
        sumJsonObject.put("yAxis", yAxis);
        return new ResponseInfo(sumJsonObject);
    }

    /**
     * 下单渠道占比
     */
    @Override
    public ResponseInfo channel(Integer storeId, Date startTime, Date endTime) throws Exception {
        List<StatisticsExchangeSummarize> list = dao.getExchange(storeId, MyDateUtils.getStartDate(startTime), MyDateUtils.getFinallyDate(endTime));

        JSONArray array = new JSONArray();
        if (list != null && !list.isEmpty() && list.size() > 0) {
            // Sums the raw channel counts over every returned row. orderPrecent then turns the
            // five totals into shares of their sum.
            BigDecimal pc = list.stream().map(x -> x.getOrdersPcPrecent()).reduce(BigDecimal.ZERO, BigDecimal::add);
            BigDecimal web = list.stream().map(x -> x.getOrdersWapPrecent()).reduce(BigDecimal.ZERO, BigDecimal::add);
            BigDecimal app = list.stream().map(x -> x.getOrdersAppPrecent()).reduce(BigDecimal.ZERO, BigDecimal::add);
            BigDecimal wechat = list.stream().map(x -> x.getOrdersWechatPrecent()).reduce(BigDecimal.ZERO, BigDecimal::add);
            BigDecimal mini = list.stream().map(x -> x.getOrdersMiniprogramPrecent()).reduce(BigDecimal.ZERO, BigDecimal::add);
            array = orderPrecent(pc, web, app, wechat, mini);
        } else {
            // Passing nulls makes orderPrecent report 0 for every channel.
            array = orderPrecent(null, null, null, null, null);
        }
        return new ResponseInfo(array);

    }

    /**
     * 占比计算
     *
     * @throws Exception
     */
    private JSONArray orderPrecent(BigDecimal pc, BigDecimal wap, BigDecimal app, BigDecimal wechat, BigDecimal mini)
            throws Exception {
        // sum stays null unless all five totals are present. When it is null, every value is the
        // integer 0 instead of a BigDecimal.
        BigDecimal sum = null;
        if (pc != null
                && wap != null
                && app != null
                && wechat != null
                && mini != null) {
            // Shares are fractions at scale 2, not percents. For example, totals 2, 3, 0, 5 and 0
            // give sum 10 and shares 0.2, 0.3, 0, 0.5 and 0. An all-zero total yields 0 everywhere
            // through div.
            sum = pc.add(wap).add(app).add(wechat).add(mini);
        }
        JSONArray array = new JSONArray();

        JSONObject pcObject = new JSONObject();
        pcObject.put("name", "PC");
        pcObject.put("value", sum != null ? div(pc, sum, 2) : 0);
        array.add(pcObject);

        JSONObject webObject = new JSONObject();
        webObject.put("name", "移动端H5");
        webObject.put("value", sum != null ? div(wap, sum, 2) : 0);
        array.add(webObject);

        JSONObject appObject = new JSONObject();
        appObject.put("name", "APP");
        appObject.put("value", sum != null ? div(app, sum, 2) : 0);
        array.add(appObject);

        JSONObject wechatObject = new JSONObject();
        wechatObject.put("name", "微信端H5");
        wechatObject.put("value", sum != null ? div(wechat, sum, 2) : 0);
        array.add(wechatObject);

        JSONObject miniObject = new JSONObject();
        miniObject.put("name", "小程序");
        miniObject.put("value", sum != null ? div(mini, sum, 2) : 0);
        array.add(miniObject);

        return array;
    }

    /**
     * 按价格区间统计订单数
     */
    @Override
    public ResponseInfo moneyInfo(Integer storeId, Date startTime, Date endTime) throws Exception {
        List<String> xAxis = new ArrayList<>(10);
        List<Integer> yAxis = new ArrayList<>(10);
        Map<String, String[]> params = new HashMap<>(2);
        // Price ranges come from StatisticsSet rows of type PRICE_RANGE, sorted ascending by
        // sortNum so the bars follow the configured order.
        params.put("EQ_setupType_Integer", new String[]{StatisticsSet.PRICE_RANGE.toString()});
        PaginableRequest paginableRequest = new PaginableRequest();
        paginableRequest.setSort(new Sort(Sort.Direction.ASC, "sortNum"));
        List<StatisticsSet> sets = statisticsSetService.getList(params, paginableRequest, false);

        //查询交易信息
        for (StatisticsSet statisticsSet : sets) {
            Integer min = statisticsSet.getIntervalMin();
            Integer max = statisticsSet.getIntervalMax();
            // Each range is counted live from orders through countMoney, not from the saved daily
            // rows. min and max are passed on as stored, and max may be null.
            Integer num = orderService.countMoney(storeId, min, max, startTime, endTime);
            // Labels and counts are appended in the same pass, so index i of xAxis and index i of
            // yAxis always describe the same range.
            xAxis.add(statisticsSet.getAlias());
            if (max == null) {
                yAxis.add(num);
            } else {
                yAxis.add(num);
            }
        }
        JSONObject object = new JSONObject();
        object.put("xAxis", xAxis);
        object.put("yAxis", yAxis);
        return new ResponseInfo(object);
    }

    /**
     * 地区交易分布
     */
    @Override
    public ResponseInfo area(Integer storeId, Date startTime, Date endTime) throws Exception {
        List<StatisticsExchangeArea> count = new ArrayList<>(34);
        JSONArray data = new JSONArray();
        // Rows from countArea are grouped by area name, so each province appears once in the
        // result however many days or rows it spans.
        List<StatisticsExchangeArea> statistics = ssExchangeAreaService.countArea(storeId, startTime, endTime);
        Map<String, List<StatisticsExchangeArea>> map = statistics.stream().collect(groupingBy(StatisticsExchangeArea::getAreaName));
        // Without a store, the platform fields (area*) are summed. With a store, the store* fields
        // are summed instead.
        if (storeId == null) {
            for (String key : map.keySet()) {
                StatisticsExchangeArea sea = new StatisticsExchangeArea();
                JSONObject object = new JSONObject();
                sea.setAreaName(key);
                List<StatisticsExchangeArea> statisticsList = map.get(key);
                Integer areaDealPeopleNum = statisticsList.stream().map(StatisticsExchangeArea::getAreaDealPeopleNum).reduce(0, Integer::sum);
                sea.setAreaDealPeopleNum(areaDealPeopleNum);
                BigDecimal areaDealMoney = statisticsList.stream().map(StatisticsExchangeArea::getAreaDealMoney).reduce(BigDecimal.ZERO, BigDecimal::add);
                sea.setAreaDealMoney(areaDealMoney);
                Integer areaVisitPeopleNum = statisticsList.stream().map(StatisticsExchangeArea::getAreaVisitPeopleNum).reduce(0, Integer::sum);
                sea.setAreaVisitPeopleNum(areaVisitPeopleNum);
                // Deal rate in percent from the summed counts. For example, 5 paying members over
                // 20 visitors gives 0.25, stored as 25, and zero visitors gives 0 through div.
                sea.setAreaDealPrecent(div(new BigDecimal(areaDealPeopleNum), new BigDecimal(areaVisitPeopleNum), 2).multiply(new BigDecimal(100)));
                // data holds one name and value pair per province, with deal people as the value.
                // area carries the full computed rows.
                object.put("name", key);
                object.put("value", areaDealPeopleNum);
                count.add(sea);
                data.add(object);
            }
        } else {
            for (String key : map.keySet()) {
                StatisticsExchangeArea sea = new StatisticsExchangeArea();
                JSONObject object = new JSONObject();
                sea.setAreaName(key);
                List<StatisticsExchangeArea> statisticsList = map.get(key);
                Integer storeDealPeopleNum = statisticsList.stream().map(StatisticsExchangeArea::getStoreDealPeopleNum).reduce(0, Integer::sum);
                sea.setStoreDealPeopleNum(storeDealPeopleNum);
                BigDecimal storeDealMoney = statisticsList.stream().map(StatisticsExchangeArea::getStoreDealMoney).reduce(BigDecimal.ZERO, BigDecimal::add);
                sea.setStoreDealMoney(storeDealMoney);
                Integer storeVisitPeopleNum = statisticsList.stream().map(StatisticsExchangeArea::getStoreVisitPeopleNum).reduce(0, Integer::sum);
                sea.setStoreVisitPeopleNum(storeVisitPeopleNum);
                // Same formula as the platform branch, applied to the store-level counts.
                sea.setStoreDealPrecent(div(new BigDecimal(storeDealPeopleNum), new BigDecimal(storeVisitPeopleNum), 2).multiply(new BigDecimal(100)));
                object.put("name", key);
                object.put("value", storeDealPeopleNum);
                count.add(sea);
                data.add(object);
            }
        }
        // The response holds two parallel views of the same provinces: computed rows under area
        // and name/value pairs under data.
        JSONObject object = new JSONObject();
        object.put("area", count);
        object.put("data", data);
        return new ResponseInfo(object);

    }

}
