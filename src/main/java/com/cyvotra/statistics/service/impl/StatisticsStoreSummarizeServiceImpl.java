/*
 * Computes store, order and traffic statistics and shapes them for dashboard charts.
 * countStoreAnalyze runs a daily chain: it counts yesterday's stores, orders and refunds into one
 * summary row. It then reuses those orders and refunds for per-store and whole-day exchange rows,
 * and finally saves category and province breakdowns of the active stores, all stamped with
 * getDate(). The read methods either query those saved rows by a statisticsDate range or compute
 * live counts straight from the order, refund, member, product, store, promotion and access-record
 * services. Most results come back as ResponseInfo wrapping fastjson objects whose xAxis/y lists
 * line up index by index.
 */
package com.cyvotra.statistics.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.PaginableRequest;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.common.util.MyBeanUtils;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.service.MemberReportService;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.order.domain.Order;
import com.cyvotra.order.domain.OrderRefund;
import com.cyvotra.order.domain.OrderRefundIntervent;
import com.cyvotra.order.service.OrderRefundInterventService;
import com.cyvotra.order.service.OrderRefundService;
import com.cyvotra.order.service.OrderService;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.service.ProductCategoryService;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.PromoteRule;
import com.cyvotra.promote.domain.PromoteStatistic;
import com.cyvotra.promote.domain.PromoteStore;
import com.cyvotra.promote.service.PromoteService;
import com.cyvotra.promote.service.PromoteSignService;
import com.cyvotra.promote.service.PromoteStoreService;
import com.cyvotra.statistics.dao.StatisticsStoreSummarizeDao;
import com.cyvotra.statistics.domain.StatisticsStoreArea;
import com.cyvotra.statistics.domain.StatisticsStoreCategory;
import com.cyvotra.statistics.domain.StatisticsStoreExchange;
import com.cyvotra.statistics.domain.StatisticsStoreSummarize;
import com.cyvotra.statistics.domain.dto.PageDataVO;
import com.cyvotra.statistics.domain.dto.ServiceDto;
import com.cyvotra.statistics.service.StatisticsStoreAreaService;
import com.cyvotra.statistics.service.StatisticsStoreCategoryService;
import com.cyvotra.statistics.service.StatisticsStoreExchangeService;
import com.cyvotra.statistics.service.StatisticsStoreSummarizeService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreInfo;
import com.cyvotra.store.domain.StoreSettlement;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.store.service.StoreSettlementService;
import com.cyvotra.system.domain.AccessRecord;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.service.AccessRecordService;
import com.cyvotra.system.service.GlobalConfigService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class StatisticsStoreSummarizeServiceImpl
    extends
    BaseServiceImpl<StatisticsStoreSummarize, StatisticsStoreSummarizeDao, Integer>
    implements StatisticsStoreSummarizeService {

  @Autowired private StoreService storeService;

  @Autowired private OrderService orderService;

  @Autowired private OrderRefundService orderRefundService;

  /**
   * Holds both kinds of exchange rows: STORE_TYPE rows, one per active store per day, and
   * DATE_TYPE rows, one per day. getExchangePage reads them back by type.
   */
  @Autowired private StatisticsStoreExchangeService ssStoreExchangeService;

  @Autowired private ProductCategoryService productCategoryService;

  @Autowired private StatisticsStoreCategoryService ssStoreCategoryService;

  @Autowired private StatisticsStoreAreaService ssStoreAreaService;

  @Autowired private MemberService memberService;

  @Autowired private ProductService productService;

  @Autowired private PromoteStoreService promoteStoreService;

  @Autowired private PromoteService promoteService;

  /**
   * Used only by trancation, to count settlements waiting for platform confirmation.
   */
  @Autowired private StoreSettlementService settlementService;

  /**
   * Used only by trancation, to count refund interventions whose platformStatus is the waiting
   * value.
   */
  @Autowired private OrderRefundInterventService orderRefundInterventService;

  @Autowired private MemberReportService memberReportService;

  /**
   * Source of every visit figure: per-store visits in storeOrderintroduce, hourly and daily series
   * in fluxdata, and the per-page counts in pagedata.
   */
  @Autowired private AccessRecordService accessRecordService;

  @Autowired private GlobalConfigService configService;

  /**
   * Used only by promote, to split platform promotions into ones the store has not signed up for
   * and ones it has.
   */
  @Autowired private PromoteSignService promoteSignService;

  /**
   * JDBC URL of the configured datasource, read only by productinfo to report host, vendor and
   * database name.
   */
  @Value("${spring.datasource.url}")
  private String url;

  /** MathUtil.div, but 0 for a zero divisor: a day or a store without data has no share. */
  private static BigDecimal div(BigDecimal v1, BigDecimal v2, int scale) {
    // signum() is used rather than equals(BigDecimal.ZERO) because equals also compares scale, so
    // 0.00 would not match it. Example: div(3, 0, 2) returns 0 instead of calling MathUtil.div
    // with a zero divisor.
    return v2.signum() == 0 ? BigDecimal.ZERO : MathUtil.div(v1, v2, scale);
  }

  /** 获取前一天的日期 */
  private Date getDate() {
    // Steps back one day from the current clock. This method is called anew for every row stamped
    // in the chain, so each call reads the clock again.
    Date date = MyDateUtils.getSpecficDate(new Date(), -1);
    // Formatting with the one-argument pattern and parsing back normalizes the value.
    // storeSummarize later matches rows by formatDate(statisticsDate) against day strings, so
    // every saved row must carry this normalized value.
    return MyDateUtils.parseDate(MyDateUtils.formatDate(date));
  }

  @Override
  public void countStoreAnalyze() throws Exception {
    // Widens yesterday to its first and final moments and passes them as "yyyy-MM-dd HH:mm:ss"
    // strings. Every query in the daily chain is bounded by this one window, and
    // countStoreSummarize parses the strings back where a Date is needed.
    String startDate =
        MyDateUtils.formatDate(MyDateUtils.getStartDate(getDate()), "yyyy-MM-dd HH:mm:ss");
    String endDate =
        MyDateUtils.formatDate(MyDateUtils.getFinallyDate(getDate()), "yyyy-MM-dd HH:mm:ss");
    countStoreSummarize(startDate, endDate);
  }

  /**
   * Builds and saves the single summary row, then hands the same order and refund lists to
   * countStoreExchange, so the day's orders are fetched only once for the whole chain.
   */
  private void countStoreSummarize(String start, String end) throws Exception {
    StatisticsStoreSummarize summarize = new StatisticsStoreSummarize();
    // Active stores with no lower time bound and an upper bound at the end of the window, which
    // gives the cumulative count as of that moment rather than only the day's additions.
    Integer storeNum =
        storeService.countStore(
            Store.STORE_STATUS_ON,
            null,
            null,
            null,
            MyDateUtils.parseDate(end, "yyyy-MM-dd HH:mm:ss"));
    summarize.setStoreNum(storeNum);
    // Stores created inside the window, with no status filter, so stores of any status that joined
    // yesterday are counted.
    Integer newStore =
        storeService.countStore(
            null,
            null,
            null,
            MyDateUtils.parseDate(start, "yyyy-MM-dd HH:mm:ss"),
            MyDateUtils.parseDate(end, "yyyy-MM-dd HH:mm:ss"));
    summarize.setAddstoreNum(newStore);
    // The same cumulative active-store query as storeNum, narrowed by the third argument set to
    // false; selfShop below uses true. These two counts are the basis of the split percentages.
    Integer third =
        storeService.countStore(
            Store.STORE_STATUS_ON,
            null,
            false,
            null,
            MyDateUtils.parseDate(end, "yyyy-MM-dd HH:mm:ss"));
    summarize.setThirdStoreNum(third);
    Integer selfShop =
        storeService.countStore(
            Store.STORE_STATUS_ON,
            null,
            true,
            null,
            MyDateUtils.parseDate(end, "yyyy-MM-dd HH:mm:ss"));
    summarize.setSelfStoreNum(selfShop);
    // The share is taken of third + selfShop, not of storeNum, and the quotient at scale 2 is then
    // multiplied by 100. Example: third = 3, selfShop = 1 gives div(3, 4, 2) = 0.75, so the stored
    // value is 75.00. With both counts zero, div yields 0.
    BigDecimal thirdStorePercent =
        div(
            new BigDecimal(third), new BigDecimal(third + selfShop), 2);
    summarize.setThirdStorePercent(thirdStorePercent.multiply(new BigDecimal(100)));
    BigDecimal selfStorePercent =
        div(
            new BigDecimal(selfShop), new BigDecimal(third + selfShop), 2);
    summarize.setSelfStorePercent(selfStorePercent.multiply(new BigDecimal(100)));

    // This getList overload carries two time-window pairs. Here only arguments 16 and 17 are set,
    // the same pair storeOrderintroduce uses for its pay-order counts; its plain order counts use
    // arguments 12 and 13.
    List<Order> orders =
        orderService.getList(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            MyDateUtils.parseDate(start, "yyyy-MM-dd HH:mm:ss"),
            MyDateUtils.parseDate(end, "yyyy-MM-dd HH:mm:ss"),
            null);

    Integer orderNum = orders.size();
    summarize.setOrderNum(orderNum);
    // Sums orderPayAmount over the day's orders starting from ZERO, so a day with no orders stores
    // 0. Every order must have a non-null pay amount, because BigDecimal.add throws on null.
    BigDecimal amount =
        orders.stream().map(Order::getOrderPayAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
    summarize.setSellNum(amount);
    // Refunds are selected by the window in arguments 5 and 6. Only their count goes into the
    // summary, while the list itself is passed on for the per-store refund counts.
    List<OrderRefund> refunds =
        orderRefundService.findList(
            null,
            null,
            null,
            null,
            MyDateUtils.parseDate(start, "yyyy-MM-dd HH:mm:ss"),
            MyDateUtils.parseDate(end, "yyyy-MM-dd HH:mm:ss"),
            null,
            null,
            null,
            null,
            null,
            null);
    Integer orderRefundNum = refunds.size();
    summarize.setOrderRefundNum(orderRefundNum);
    summarize.init();
    summarize.setStatisticsDate(getDate());
    // The summary is saved before countStoreExchange runs. Any exception later in the chain leaves
    // this save as part of the same still-open transaction.
    super.save(summarize);
    countStoreExchange(orders, refunds);
  }

  /**
   * Makes one STORE_TYPE row for each store whose status is ON, plus one DATE_TYPE row for the
   * whole day. Both kinds are saved in a single saveAll, and the same store list then feeds the
   * category and area breakdowns.
   */
  private void countStoreExchange(List<Order> orders, List<OrderRefund> refunds) throws Exception {
    Map<String, String[]> params = new HashMap<>(4);
    // Filter keys for these getList/getPage services take the form OPERATOR_field_Type, with the
    // values passed as string arrays. The same form is used for the EQ, GTE and LTE filters
    // throughout this class.
    params.put("EQ_status_Integer", new String[] {Store.STORE_STATUS_ON.toString()});
    List<Store> stores = storeService.getList(params, null, false);
    List<StatisticsStoreExchange> exchanges = new ArrayList<StatisticsStoreExchange>();
    for (Store store : stores) {
      StatisticsStoreExchange se = new StatisticsStoreExchange();
      se.setStoreId(store.getId());
      se.setStorename(store.getStoreName());
      // When orders is null, the row keeps only id, name, date and type. Called from
      // countStoreSummarize the list comes from a size() call, so this branch is not reached on
      // that path.
      if (orders != null) {
        // Matches by order.getStoreId().equals, so every order must carry a storeId or this
        // throws. An active store without orders gets 0.
        Long storeOrderNum =
            orders.stream().filter(order -> order.getStoreId().equals(store.getId())).count();
        se.setStoreOrderNum(storeOrderNum.intValue());
        // The refund count is set only when refunds exist. On a day with no refunds, the row
        // leaves this field unset instead of writing 0.
        if (refunds != null && !refunds.isEmpty()) {
          Long storeOrderRefundNum =
              refunds.stream()
                  .filter(orderRefund -> orderRefund.getStoreId().equals(store.getId()))
                  .count();
          se.setStoreOrderRefundNum(storeOrderRefundNum.intValue());
        }
        // A second pass over the same orders, filtered by the same store, to total that store's
        // orderPayAmount. A store with no orders gets ZERO.
        BigDecimal storeSellMoney =
            orders.stream()
                .filter(order -> order.getStoreId().equals(store.getId()))
                .map(Order::getOrderPayAmount)
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        se.setStoreSellMoney(storeSellMoney);
        se.setStatisticsDate(getDate());
        se.init();
      } else {
        se.setStatisticsDate(getDate());
        se.init();
      }
      se.setType(StatisticsStoreExchange.STORE_TYPE);
      exchanges.add(se);
    }
    // The day row is built and added only when orders is non-null. On a null list only the
    // per-store rows are saved.
    StatisticsStoreExchange se = new StatisticsStoreExchange();
    if (orders != null) {
      BigDecimal daySellMoney =
          orders.stream().map(Order::getOrderPayAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
      se.setDayOrderNum(orders.size());
      se.setDaySellMoney(daySellMoney);
      if (refunds != null && !refunds.isEmpty()) {
        se.setDayOrderRefundNum(refunds.size());
      }
      // Counts distinct storeIds among the day's orders, which is not the same as the summary's
      // storeNum. Example: orders from stores 1, 1, 2, 3, 3 give 3.
      Integer storeNum = orders.stream().collect(Collectors.groupingBy(o -> o.getStoreId())).size();
      se.setStoreNum(storeNum);
      se.setStatisticsDate(getDate());
      se.init();
      se.setType(StatisticsStoreExchange.DATE_TYPE);
      exchanges.add(se);
    }
    // Exchange rows are saved before the breakdowns. countCategory and countArea then receive the
    // same list of active stores.
    ssStoreExchangeService.saveAll(exchanges);
    countCategory(stores);
    countArea(stores);
  }

  /**
   * Groups third-party active stores by the name of their product category. Each row stores that
   * name with categoryId 0, so two categories sharing a name merge into one row. With no
   * third-party stores, an empty list is saved.
   */
  private void countCategory(List<Store> stores) throws Exception {
    List<StatisticsStoreCategory> ssc = new ArrayList<StatisticsStoreCategory>();
    // Reassigning the parameter does not touch the caller's list, because collect builds a new
    // one. countArea therefore still sees the self-run stores afterwards. getSelfShop() must be
    // non-null for every store.
    stores = stores.stream().filter(x -> x.getSelfShop().equals(false)).collect(Collectors.toList());
    List<ProductCategory> productCategories =
        stores.stream().map(Store::getProductCategory).collect(Collectors.toList());
    // Collectors.groupingBy throws on a null key, so each third-party store needs a product
    // category with a non-null cateName.
    Map<String, Long> map =
        productCategories.stream()
            .collect(Collectors.groupingBy(ProductCategory::getCateName, Collectors.counting()));
    for (String cateName : map.keySet()) {
      StatisticsStoreCategory cg = new StatisticsStoreCategory();
      cg.setCategoryId(0);
      cg.setCategoryName(cateName);
      cg.setStoreNum(map.get(cateName).intValue());
      cg.setStatisticsDate(getDate());
      ssc.add(cg);
    }
    ssStoreCategoryService.saveAll(ssc);
  }

  /**
   * Writes one row that counts the self-run stores under a fixed label, then one row per province
   * among third-party stores. All percentages share the denominator of all active stores. Example:
   * 10 stores, 2 self-run, 5 in one province and 3 with a blank province give 20.00 and 50.00; the
   * 3 blank ones appear in no row, so the shares can total less than 100.
   */
  private void countArea(List<Store> stores) throws Exception {
    List<StatisticsStoreArea> storeAreas = new ArrayList<StatisticsStoreArea>();
    List<Store> list =
        stores
            .stream()
            .filter(store -> store.getSelfShop().equals(false))
            .collect(Collectors.toList());
    Long other = stores.stream().filter(store -> store.getSelfShop().equals(true)).count();
    Integer sum = stores.size();
    StatisticsStoreArea ssa = new StatisticsStoreArea();
    // Every area row, including each province row below, gets this same fixed code; provinces are
    // told apart only by areaName.
    ssa.setAreaCode("000000");
    ssa.setAreaName("其他");
    ssa.setStoreNum(other.intValue());
    // sum is the size of the full active-store list. When it is 0, div returns 0 and the row reads
    // 0 percent instead of failing.
    ssa.setStorePrecent(
        div(new BigDecimal(other), new BigDecimal(sum), 2).multiply(new BigDecimal(100)));
    ssa.setStatisticsDate(getDate());
    storeAreas.add(ssa);
    // Every third-party store must have a StoreInfo, or reading the province in the next filter
    // throws.
    List<StoreInfo> infos =
        list.stream().map(Store::getStoreInfo).collect(Collectors.toList());
    Map<String, Long> map =
        infos
            .stream()
            .filter(storeInfo -> StringUtils.isNotBlank(storeInfo.getProvinceName()))
            .collect(
                Collectors.groupingBy(StoreInfo::getProvinceName, Collectors.counting()));
    for (String storeInfo : map.keySet()) {
      StatisticsStoreArea ssArea = new StatisticsStoreArea();
      ssArea.setAreaCode("000000");
      ssArea.setAreaName(storeInfo);
      ssArea.setStoreNum(map.get(storeInfo).intValue());
      ssArea.setStorePrecent(
          div(new BigDecimal(map.get(storeInfo).intValue()), new BigDecimal(sum), 2)
              .multiply(new BigDecimal(100)));
      ssArea.setStatisticsDate(getDate());
      storeAreas.add(ssArea);
    }
    ssStoreAreaService.saveAll(storeAreas);
  }

  /**
   * A null type falls back to STORE_TYPE. STORE_TYPE requests go to the exchange service's own
   * pageInfo; any other type is paged through the generic filter map by type and statisticsDate
   * range.
   */
  @Override
  public ResponseInfo getExchangePage(Integer type, Date startTime, Date endTime, Pageable pageable)
      throws GlobalException {
    // The range is widened to whole days: from the start of startTime's day to the final moment of
    // endTime's day, with both bounds inclusive.
    String start =
        MyDateUtils.formatDate(MyDateUtils.getStartDate(startTime), "yyyy-MM-dd HH:mm:ss");
    String end =
        MyDateUtils.formatDate(MyDateUtils.getFinallyDate(endTime), "yyyy-MM-dd HH:mm:ss");
    Map<String, String[]> params = new HashMap<>(4);
    if (type == null) {
      type = StatisticsStoreExchange.STORE_TYPE;
    }
    if (type == StatisticsStoreExchange.STORE_TYPE) {
      return ssStoreExchangeService.pageInfo(
          type,
          MyDateUtils.parseDate(start, "yyyy-MM-dd HH:mm:ss"),
          MyDateUtils.parseDate(end, "yyyy-MM-dd HH:mm:ss"),
          pageable);
    } else {
      params.put("EQ_type_Integer", new String[] {type.toString()});
      params.put("GTE_statisticsDate_Timestamp", new String[] {start});
      params.put("LTE_statisticsDate_Timestamp", new String[] {end});
      Page<StatisticsStoreExchange> page =
          ssStoreExchangeService.getPage(params, pageable, false);
      return new ResponseInfo(page);
    }
  }

  /**
   * Both bounds come from endTime, so this returns the category rows saved for that single day,
   * and startTime is not read. storeintroduce passes both ends of the same day.
   */
  @Override
  public List<StatisticsStoreCategory> getCategoryList(Date startTime, Date endTime)
      throws GlobalException {
    Map<String, String[]> params = new HashMap<>(4);
    String start =
        MyDateUtils.formatDate(MyDateUtils.getStartDate(endTime), "yyyy-MM-dd HH:mm:ss");
    String end =
        MyDateUtils.formatDate(MyDateUtils.getFinallyDate(endTime), "yyyy-MM-dd HH:mm:ss");
    params.put("GTE_statisticsDate_Timestamp", new String[] {start});
    params.put("LTE_statisticsDate_Timestamp", new String[] {end});
    return ssStoreCategoryService.getList(params, null, false);
  }

  @Override
  public ResponseInfo getAreaList(Date startTime, Date endTime) throws GlobalException {
    String start =
        MyDateUtils.formatDate(MyDateUtils.getStartDate(endTime), "yyyy-MM-dd HH:mm:ss");
    String end =
        MyDateUtils.formatDate(MyDateUtils.getFinallyDate(endTime), "yyyy-MM-dd HH:mm:ss");
    Map<String, String[]> params = new HashMap<>(4);
    params.put("GTE_statisticsDate_Timestamp", new String[] {start});
    params.put("LTE_statisticsDate_Timestamp", new String[] {end});
    List<StatisticsStoreArea> list = ssStoreAreaService.getList(params, null, false);
    // The response always has "data" as a list of name/value pairs, one per area row, and it is
    // empty when nothing was saved. The raw rows go under "area" only when there is at least one.
    JSONObject objects = new JSONObject();
    JSONArray data = new JSONArray();
    if (list != null && !list.isEmpty()) {
      for (int i = 0; i < list.size(); i++) {
        StatisticsStoreArea statisticsStoreArea = list.get(i);
        JSONObject object = new JSONObject();
        object.put("name", statisticsStoreArea.getAreaName());
        object.put("value", statisticsStoreArea.getStoreNum());
        data.add(object);
      }
      objects.put("area", list);
    }
    objects.put("data", data);
    return new ResponseInfo(objects);
  }

  @Override
  public ResponseInfo introduce() throws Exception {
    Date taday = MyDateUtils.getStartDate(new Date());
    String start = MyDateUtils.formatDate(taday, "yyyy-MM-dd HH:mm:ss");
    // Formatting to whole seconds and parsing back drops the milliseconds. This makes nowDate
    // equal to the string now used as the upper bound of the member, product and store filters, so
    // every today-query ends at the same instant.
    String now = MyDateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
    Date nowDate = MyDateUtils.parseDate(now, "yyyy-MM-dd HH:mm:ss");
    List<Order> ordersList =
        orderService.getList(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            taday,
            nowDate,
            null);
    Integer orders = ordersList.size();
    // Yesterday's window runs from its first to its final moment. The block starting at lastDates
    // repeats this for two days back.
    Date lastDate = MyDateUtils.getSpecficDate(taday, -1);
    Date lastStartDate = MyDateUtils.getStartDate(lastDate);
    Date lastFinalDate = MyDateUtils.getFinallyDate(lastDate);
    String lastStart = MyDateUtils.formatDate(lastStartDate, "yyyy-MM-dd HH:mm:ss");
    String lastFinal = MyDateUtils.formatDate(lastFinalDate, "yyyy-MM-dd HH:mm:ss");
    List<Order> lastOrdersList =
        orderService.getList(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            lastStartDate,
            lastFinalDate,
            null);
    Integer lastOrders = lastOrdersList.size();
    Date lastDates = MyDateUtils.getSpecficDate(taday, -2);
    Date lastStartDates = MyDateUtils.getStartDate(lastDates);
    Date lastFinalDates = MyDateUtils.getFinallyDate(lastDates);
    String lastStarts = MyDateUtils.formatDate(lastStartDates, "yyyy-MM-dd HH:mm:ss");
    String lastFinals = MyDateUtils.formatDate(lastFinalDates, "yyyy-MM-dd HH:mm:ss");
    List<Order> lastOrdersLists =
        orderService.getList(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            lastStartDates,
            lastFinalDates,
            null);
    Integer lastOrderss = lastOrdersLists.size();
    Map<String, String[]> memberparams = new HashMap<>(2);
    memberparams.put("GTE_createTime_Timestamp", new String[] {start});
    memberparams.put("LTE_createTime_Timestamp", new String[] {now});
    List<Member> membersList = memberService.getList(memberparams, null, false);
    Integer members = membersList.size();
    Map<String, String[]> lastmemberparams = new HashMap<>(2);
    lastmemberparams.put("GTE_createTime_Timestamp", new String[] {lastStart});
    lastmemberparams.put("LTE_createTime_Timestamp", new String[] {lastFinal});
    List<Member> lastMembersList = memberService.getList(lastmemberparams, null, false);
    Integer lastMembers = lastMembersList.size();
    Map<String, String[]> lastmemberparamss = new HashMap<>(2);
    lastmemberparamss.put("GTE_createTime_Timestamp", new String[] {lastStarts});
    lastmemberparamss.put("LTE_createTime_Timestamp", new String[] {lastFinals});
    List<Member> membersLists = memberService.getList(lastmemberparamss, null, false);
    Integer memberss = membersLists.size();
    // Products are counted by shelfTime falling in each window, not by creation time.
    Map<String, String[]> productparams = new HashMap<>(2);
    productparams.put("GTE_shelfTime_Timestamp", new String[] {start});
    productparams.put("LTE_shelfTime_Timestamp", new String[] {now});
    List<Product> productsList = productService.getList(productparams, null, false);
    Integer products = productsList.size();
    Map<String, String[]> lastproductparams = new HashMap<>(2);
    lastproductparams.put("GTE_shelfTime_Timestamp", new String[] {lastStart});
    lastproductparams.put("LTE_shelfTime_Timestamp", new String[] {lastFinal});
    List<Product> lastProductsList = productService.getList(lastproductparams, null, false);
    Integer lastProducts = lastProductsList.size();
    Map<String, String[]> lastproductparamss = new HashMap<>(2);
    lastproductparamss.put("GTE_shelfTime_Timestamp", new String[] {lastStarts});
    lastproductparamss.put("LTE_shelfTime_Timestamp", new String[] {lastFinals});
    List<Product> lastProductsLists = productService.getList(lastproductparamss, null, false);
    Integer lastProductss = lastProductsLists.size();
    // Stores are counted by createTime with no status filter, so every store created in the window
    // counts.
    Map<String, String[]> storeparams = new HashMap<>(2);
    storeparams.put("GTE_createTime_Timestamp", new String[] {start});
    storeparams.put("LTE_createTime_Timestamp", new String[] {now});
    List<Store> storesList = storeService.getList(storeparams, null, false);
    Integer stores = storesList.size();
    Map<String, String[]> laststoreparams = new HashMap<>(2);
    laststoreparams.put("GTE_createTime_Timestamp", new String[] {lastStart});
    laststoreparams.put("LTE_createTime_Timestamp", new String[] {lastFinal});
    List<Store> laststoresList = storeService.getList(laststoreparams, null, false);
    Integer laststores = laststoresList.size();
    Map<String, String[]> laststoreparamss = new HashMap<>(2);
    laststoreparamss.put("GTE_createTime_Timestamp", new String[] {lastStarts});
    laststoreparamss.put("LTE_createTime_Timestamp", new String[] {lastFinals});
    List<Store> laststoresLists = storeService.getList(laststoreparamss, null, false);
    Integer laststoress = laststoresLists.size();
    JSONObject today = new JSONObject();
    today.put("orders", orders);
    today.put("members", members);
    today.put("products", products);
    today.put("stores", stores);
    JSONObject yesterday = new JSONObject();
    yesterday.put("orders", lastOrders);
    yesterday.put("members", lastMembers);
    yesterday.put("products", lastProducts);
    yesterday.put("stores", laststores);
    // Each percentage is (yesterday - day before) / yesterday, at scale 2, times 100. Example:
    // lastOrders 4 and lastOrderss 3 give div(1, 4, 2) = 0.25, shown as 25.00. A drop gives a
    // negative value, and a zero yesterday gives 0.
    BigDecimal orderPrecent =
        div(new BigDecimal(lastOrders - lastOrderss), new BigDecimal(lastOrders), 2)
            .multiply(new BigDecimal(100));
    BigDecimal memberPrecent =
        div(new BigDecimal(lastMembers - memberss), new BigDecimal(lastMembers), 2)
            .multiply(new BigDecimal(100));
    BigDecimal productPrecent =
        div(new BigDecimal(lastProducts - lastProductss), new BigDecimal(lastProducts), 2)
            .multiply(new BigDecimal(100));
    BigDecimal storePrecent =
        div(new BigDecimal(laststores - laststoress), new BigDecimal(laststores), 2)
            .multiply(new BigDecimal(100));
    yesterday.put("orderPrecent", orderPrecent);
    yesterday.put("memberPrecent", memberPrecent);
    yesterday.put("productPrecent", productPrecent);
    yesterday.put("storePrecent", storePrecent);
    // A null storeId makes xyData count orders across all stores.
    JSONObject option = xyData(null);
    JSONObject data = new JSONObject();
    data.put("today", today);
    data.put("yesterday", yesterday);
    data.put("option", option);
    return new ResponseInfo(data);
  }

  /**
   * Builds an hourly order-count series for today: one bucket for each i from 0 to sum inclusive,
   * where sum is the hour difference between midnight and now that the helper returns. A null
   * storeId covers every store; otherwise the store goes in the third getList argument.
   */
  private JSONObject xyData(Integer storeId) {
    Date startDate = MyDateUtils.getStartDate(new Date());
    Integer sum = MyDateUtils.getDiffIntHourTwoDate(startDate, new Date());
    List<String> x = new ArrayList<>();
    List<Integer> y = new ArrayList<>();
    for (int i = 0; i <= sum; i++) {
      StringBuilder builder = new StringBuilder();
      Date start = MyDateUtils.getHourAfterTime(startDate, i);
      // The first 14 characters of "yyyy-MM-dd HH:mm:ss" run up to and including the colon after
      // the hour. Appending "59:59" therefore gives the last second of that hour, so a bucket
      // starting at hh:00:00 ends at hh:59:59.
      String endString =
          MyDateUtils.formatDate(start, "yyyy-MM-dd HH:mm:ss").substring(0, 14) + "59:59";
      Date end = MyDateUtils.parseDate(endString, "yyyy-MM-dd HH:mm:ss");
      List<Order> ordersList =
          orderService.getList(
              null,
              null,
              storeId,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              start,
              end,
              null);
      // The label is i + 1 with a leading zero while it is a single digit. i = 0 gives "01:00" and
      // i = 9 gives "10:00", which is why the test is i < 9 rather than i < 10.
      if (i < 9) {
        x.add(builder.append("0").append(i + 1).append(":00").toString());
      } else {
        x.add(builder.append(i + 1).append(":00").toString());
      }
      y.add(ordersList.size());
    }
    JSONObject option = new JSONObject();
    option.put("xAxis", x);
    option.put("yAxis", y);
    return option;
  }

  @Override
  public ResponseInfo storeintroduce(Date endTime) throws Exception {
    Date start = null;
    Date end = null;
    if (endTime == null) {
      Date lastDate = MyDateUtils.getSpecficDate(new Date(), -1);
      start = MyDateUtils.getStartDate(lastDate);
      end = MyDateUtils.getFinallyDate(lastDate);
    } else {
      Date lastDate = endTime;
      start = MyDateUtils.getStartDate(lastDate);
      end = MyDateUtils.getFinallyDate(lastDate);
    }
    List<StatisticsStoreCategory> list = getCategoryList(start, end);
    list =
        list.stream()
            .sorted(Comparator.comparing(StatisticsStoreCategory::getStoreNum).reversed())
            .collect(Collectors.toList());
    List<String> x = new ArrayList<String>();
    List<Integer> y = new ArrayList<Integer>();
    if (list != null && !list.isEmpty()) {
      for (StatisticsStoreCategory statisticsStoreCategory : list) {
        x.add(statisticsStoreCategory.getCategoryName());
        y.add(statisticsStoreCategory.getStoreNum());
      }
    } else {
      // When no snapshot exists for the day, the chart still gets labels: one per category
      // returned by findByParentId(null), each with a count of 0.
      List<ProductCategory> categories = productCategoryService.findByParentId(null);
      for (ProductCategory productCategory : categories) {
        y.add(0);
        x.add(productCategory.getCateName());
      }
    }
    JSONObject option = new JSONObject();
    option.put("xAxis", x);
    option.put("yAxis", y);
    return new ResponseInfo(option);
  }

  @Override
  public ResponseInfo storeSummarize(Date startTime, Date endTime) throws Exception {
    String start =
        MyDateUtils.formatDate(MyDateUtils.getStartDate(startTime), "yyyy-MM-dd HH:mm:ss");
    String end =
        MyDateUtils.formatDate(MyDateUtils.getFinallyDate(endTime), "yyyy-MM-dd HH:mm:ss");
    Map<String, String[]> params = new HashMap<>(2);
    params.put("GTE_statisticsDate_Timestamp", new String[] {start});
    params.put("LTE_statisticsDate_Timestamp", new String[] {end});
    List<StatisticsStoreSummarize> list =
        super.getList(params, null, false);
    StatisticsStoreSummarize summarize = new StatisticsStoreSummarize();
    if (list != null && !list.isEmpty()) {
      list = list.stream().sorted(Comparator.comparing(StatisticsStoreSummarize::getStatisticsDate))
          .collect(Collectors.toList());
      // Totals the stores added across the range. Example: rows with addstoreNum 2, 0 and 3 give
      // 5. A null addstoreNum would throw when unboxed.
      Integer sumInteger =
          list.stream()
              .map(StatisticsStoreSummarize::getAddstoreNum)
              .reduce(0, Integer::sum);
      // Sorting by date in descending order and taking the first element gives the latest row in
      // the range. get() cannot fail here, because this branch runs only on a non-empty list.
      StatisticsStoreSummarize summarize2 =
          list
              .stream()
              .sorted(
                  Comparator.comparing(StatisticsStoreSummarize::getStatisticsDate)
                      .reversed())
              .findFirst()
              .get();
      MyBeanUtils.copyProperties(summarize2, summarize);
      // The copied latest row has only its own day's additions, so this overwrites them with the
      // range total.
      summarize.setAddstoreNum(sumInteger);
    } else {
      StatisticsStoreSummarize summarize2 =
          dao.findFirstByHasDeletedOrderByStatisticsDate(false);
      if (summarize2 != null) {
        MyBeanUtils.copyProperties(summarize2, summarize);
      } else {
        summarize.setAddstoreNum(0);
        summarize.setSelfStoreNum(0);
        summarize.setSelfStorePercent(BigDecimal.ZERO);
        summarize.setStoreNum(0);
        summarize.setThirdStoreNum(0);
        summarize.setThirdStorePercent(BigDecimal.ZERO);
      }
    }

    // One axis point is made for each day string getDays yields between the bounds. A day with no
    // saved row gets 0 orders and ZERO sales, so the three lists always stay the same length.
    List<String> list2 = MyDateUtils.getDays(start, end);
    List<String> xAxis = new ArrayList<String>(10);
    List<Integer> yAxisOrder = new ArrayList<Integer>(10);
    List<BigDecimal> yAxisSell = new ArrayList<BigDecimal>(10);
    for (String date : list2) {
      List<StatisticsStoreSummarize> sdList =
          list
              .stream()
              .filter(x -> date.equals(MyDateUtils.formatDate(x.getStatisticsDate())))
              .collect(Collectors.toList());
      if (sdList != null & !sdList.isEmpty()) {
        // If several rows share a day, only the first match is used.
        xAxis.add(MyDateUtils.formatDate(sdList.get(0).getStatisticsDate()));
        yAxisOrder.add(sdList.get(0).getOrderNum());
        yAxisSell.add(sdList.get(0).getSellNum());
      } else {
        xAxis.add(date);
        yAxisOrder.add(0);
        yAxisSell.add(BigDecimal.ZERO);
      }
    }
    summarize.setXAxis(xAxis);
    summarize.setYAxisOrder(yAxisOrder);
    summarize.setYAxisSell(yAxisSell);
    return new ResponseInfo(summarize);
  }

  @Override
  public ResponseInfo storeOrderintroduce(Integer storeId) throws Exception {
    Date taday = MyDateUtils.getStartDate(new Date());
    String now = MyDateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
    Date nowDate = MyDateUtils.parseDate(now, "yyyy-MM-dd HH:mm:ss");
    Date lastDate = MyDateUtils.getSpecficDate(taday, -1);
    Date lastStartDate = MyDateUtils.getStartDate(lastDate);
    Date lastFinalDate = MyDateUtils.getFinallyDate(lastDate);
    List<Order> ordersList =
        orderService.getList(
            null,
            null,
            storeId,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            taday,
            nowDate,
            null,
            null,
            null,
            null,
            null);
    Integer orders = ordersList.size();
    List<Order> payordersList =
        orderService.getList(
            null,
            null,
            storeId,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            taday,
            nowDate,
            null);
    Integer payorders = payordersList.size();
    List<OrderRefund> refundsList =
        orderRefundService.findList(
            null,
            null,
            null,
            null,
            taday,
            nowDate,
            null,
            null,
            storeId,
            null,
            null,
            null);
    Integer refunds = refundsList.size();
    List<Order> oldOrdersList =
        orderService.getList(
            null,
            null,
            storeId,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            lastStartDate,
            lastFinalDate,
            null,
            null,
            null,
            null,
            null);
    Integer yesterdayOrders = oldOrdersList.size();
    List<Order> oldPayordersList =
        orderService.getList(
            null,
            null,
            storeId,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            lastStartDate,
            lastFinalDate,
            null);
    Integer yesterdayPayorders = oldPayordersList.size();
    List<OrderRefund> oldRefundsList =
        orderRefundService.findList(
            null,
            null,
            null,
            null,
            lastStartDate,
            lastFinalDate,
            null,
            null,
            storeId,
            null,
            null,
            null);
    Integer yesterdayRefunds = oldRefundsList.size();
    // Unlike introduce, these are plain ratios today / yesterday times 100, not changes. Example:
    // 3 today and 4 yesterday give div(3, 4, 2) = 0.75, shown as 75.00; a yesterday of 0 gives 0.
    BigDecimal ordersPrecent =
        div(new BigDecimal(orders), new BigDecimal(yesterdayOrders), 2)
            .multiply(new BigDecimal(100));
    BigDecimal payOrdersPrecent =
        div(new BigDecimal(payorders), new BigDecimal(yesterdayPayorders), 2)
            .multiply(new BigDecimal(100));
    BigDecimal refundsPrecent =
        div(new BigDecimal(refunds), new BigDecimal(yesterdayRefunds), 2)
            .multiply(new BigDecimal(100));
    Map<String, String[]> params = new HashMap<>(16);
    // storeId.toString() requires a non-null storeId. The earlier service calls take it as an
    // optional filter, but this line does not.
    params.put("EQ_storeId_Integer", new String[] {storeId.toString()});
    params.put(
        "GTE_createTime_Timestamp",
        new String[] {
          MyDateUtils.formatDate(MyDateUtils.getStartDate(new Date()), "yyyy-MM-dd HH:mm:ss")
        });
    params.put("LTE_createTime_Timestamp", new String[] {now});
    // Counts access records for this store from today's midnight up to now.
    Long visits = accessRecordService.count(params);
    Map<String, String[]> param = new HashMap<>(16);
    param.put("EQ_storeId_Integer", new String[] {storeId.toString()});
    param.put(
        "GTE_createTime_Timestamp",
        new String[] {MyDateUtils.formatDate(lastStartDate, "yyyy-MM-dd HH:mm:ss")});
    param.put(
        "LTE_createTime_Timestamp",
        new String[] {MyDateUtils.formatDate(lastFinalDate, "yyyy-MM-dd HH:mm:ss")});
    Long visitYesterday = accessRecordService.count(param);
    BigDecimal visitPresent =
        div(new BigDecimal(visits), new BigDecimal(visitYesterday), 2)
            .multiply(new BigDecimal(100));
    JSONObject order = new JSONObject();
    order.put("orders", orders);
    order.put("yesterdayOrders", yesterdayOrders);
    order.put("ordersPrecent", ordersPrecent);
    JSONObject payOrder = new JSONObject();
    payOrder.put("payorders", payorders);
    payOrder.put("yesterdayPayorders", yesterdayPayorders);
    payOrder.put("payOrdersPrecent", payOrdersPrecent);
    JSONObject refund = new JSONObject();
    refund.put("refunds", refunds);
    refund.put("yesterdayRefunds", yesterdayRefunds);
    refund.put("refundsPrecent", refundsPrecent);
    JSONObject visit = new JSONObject();
    visit.put("visits", visits);
    visit.put("yesterdayVisits", visitYesterday);
    visit.put("visitsPresent", visitPresent);
    JSONObject option = xyData(storeId);
    JSONObject data = new JSONObject();
    data.put("order", order);
    data.put("payOrder", payOrder);
    data.put("refund", refund);
    data.put("option", option);
    data.put("visit", visit);
    return new ResponseInfo(data);
  }

  @Override
  public ResponseInfo transaction(Integer storeId) throws Exception {
    List<Order> ordersList =
        orderService.getList(
            null,
            null,
            storeId,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null);
    Long waitSend =
        ordersList.stream().filter(x -> Order.ORDER_STATUS_TOBEDELIVERY.equals(x.getStatus())).count();
    Long over =
        ordersList.stream().filter(x -> Order.ORDER_STATUS_TOBERECEIVE.equals(x.getStatus())).count();
    Long finish =
        ordersList.stream().filter(x -> Order.ORDER_STATUS_FINISH.equals(x.getStatus())).count();
    List<OrderRefund> refundsList =
        orderRefundService.findList(
            null, null, null, null, null, null, null, null, storeId, null, null, null);
    // Counts the store's products whose status is the off-shelf constant.
    List<Product> products =
        productService.getList(null, storeId, null, Product.PRODUCT_STATUS_OFFSHELVE, null, null, null);
    JSONObject object = new JSONObject();
    object.put("waitOrders", waitSend);
    // sendOrders adds the to-be-received and finished counts together.
    object.put("sendOrders", over + finish);
    object.put("refunds", refundsList.size());
    object.put("products", products.size());
    return new ResponseInfo(object);
  }

  @Override
  public ResponseInfo service(Integer storeId, Boolean isSelfshop) throws Exception {
    List<ServiceDto> array = new ArrayList<>();
    List<JSONObject> objects = initService();
    List<ServiceDto> arrays = new ArrayList<>();
    if (!isSelfshop) {
      List<PromoteStore> promoteStores = promoteStoreService.getList(null, storeId, null, null);
      for (JSONObject json : objects) {
        ServiceDto object = new ServiceDto();
        object.setSelfshop(false);
        // Matches the store's PromoteStore entries against the service's numeric value. If there
        // are several, the first one's serviceEndTime decides the end date and days left.
        List<PromoteStore> list =
            promoteStores
                .stream()
                .filter(x -> json.getShort("value").equals(x.getPromoteType()))
                .collect(Collectors.toList());
        if (list != null && !list.isEmpty()) {
          Date date = list.get(0).getServiceEndTime();
          object.setName(json.getString("name"));
          object.setEndTime(MyDateUtils.formatDate(date));
          Integer sumInteger = MyDateUtils.getDaysBetweenDate(new Date(), date);
          // A negative day count means the end date has passed. Example: an end three days ago
          // gives -3, stored as day 0 with over set to true.
          if (sumInteger < 0) {
            object.setDay(0);
            object.setOver(true);
          } else {
            object.setDay(sumInteger);
            object.setOver(false);
          }
          object.setStatus(true);
          array.add(object);
        } else {
          object.setName(json.getString("name"));
          object.setEndTime(null);
          object.setStatus(false);
          arrays.add(object);
        }
      }
      // Only the entries the store has, whose endTime is set, are sorted by their formatted
      // endTime string. The entries it lacks, with a null endTime, are appended afterwards, which
      // keeps nulls out of the comparator.
      array = array.stream().sorted(Comparator.comparing(ServiceDto::getEndTime)).collect(Collectors.toList());
    } else {
      for (JSONObject json : objects) {
        ServiceDto object = new ServiceDto();
        object.setSelfshop(true);
        object.setName(json.getString("name"));
        object.setOver(false);
        object.setStatus(true);
        arrays.add(object);
      }
    }
    array.addAll(arrays);
    return new ResponseInfo(array);
  }

  /**
   * The fixed catalogue of six services, each a display name plus a Promote type constant. Its
   * order sets the output order within each group in service.
   */
  private List<JSONObject> initService() {
    List<JSONObject> array = new ArrayList<>();
    JSONObject object = new JSONObject();
    object.put("name", "单品折扣");
    object.put("value", Promote.PROMOTE_TYPE_PRODUCT_DISCOUNT);
    array.add(object);
    JSONObject object1 = new JSONObject();
    object1.put("name", "单品一口价");
    object1.put("value", Promote.PROMOTE_TYPE_PRODUCT_SPECIAL);
    array.add(object1);
    JSONObject object2 = new JSONObject();
    object2.put("name", "满减");
    object2.put("value", Promote.PROMOTE_TYPE_FULL_SUB);
    array.add(object2);
    JSONObject object3 = new JSONObject();
    object3.put("name", "优惠券");
    object3.put("value", Promote.PROMOTE_TYPE_COUPON);
    array.add(object3);
    JSONObject object4 = new JSONObject();
    object4.put("name", "满赠");
    object4.put("value", Promote.PROMOTE_TYPE_FULL_GIVE);
    array.add(object4);
    JSONObject object5 = new JSONObject();
    object5.put("name", "包邮");
    object5.put("value", Promote.PROMOTE_TYPE_SHIPPER_FREE);
    array.add(object5);
    return array;
  }

  @Override
  public ResponseInfo promote(Integer storeId) throws Exception {
    String now = MyDateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
    Date nowDate = MyDateUtils.parseDate(now, "yyyy-MM-dd HH:mm:ss");
    List<Promote> promotes =
        promoteService.getList(false, storeId, null, null, null, null, null, null, null, null);
    promotes = promotes.stream().sorted(Comparator.comparing(Promote::getPromoteEndTime)
        .reversed()).limit(5).collect(Collectors.toList());
    JSONArray store = new JSONArray();
    for (Promote promote : promotes) {
      JSONObject object = new JSONObject();
      object.put("id", promote.getId());
      object.put("name", promote.getName());
      Date startDate = promote.getPromoteBeginTime();
      Date endDate = promote.getPromoteEndTime();
      object.put(
          "time", MyDateUtils.formatDate(startDate) + "至" + MyDateUtils.formatDate(endDate));
      // Status is in progress only when now is strictly between begin and end; otherwise it is not
      // started if before the begin, and ended in any other case.
      if (nowDate.after(startDate) && nowDate.before(endDate)) {
        object.put("status", "正在进行中");
      } else if (nowDate.before(startDate)) {
        object.put("status", "未开始");
      } else {
        object.put("status", "已结束");
      }
      store.add(object);
    }
    List<Promote> promotes2 = new ArrayList<>(5);
    List<Promote> promotes3 = new ArrayList<>(5);
    // Platform promotions are filtered with nowDate in the eighth argument and limited to the
    // first page of five by PaginableRequest(0, 5).
    List<Promote> platforms =
        promoteService.getList(
            true, null, null, null, null, null, null, nowDate, null, new PaginableRequest(0, 5));
    for (Promote promote : platforms) {
      Boolean flag = promoteSignService.hasSign(promote.getId(), storeId);
      if (!flag) {
        promotes2.add(promote);
      } else {
        promotes3.add(promote);
      }
    }
    // Unsigned promotions come first and signed ones follow, each keeping the order the service
    // returned.
    promotes2.addAll(promotes3);
    JSONArray platform = new JSONArray();
    for (Promote promote : promotes2) {
      JSONObject object = new JSONObject();
      // Every listed platform promotion must have a rule with both sign-up times set. The status
      // shows the sign-up label only while now is strictly inside that window.
      PromoteRule rule = promote.getRule();
      Date signStart = rule.getSignBeginTime();
      Date signEnd = rule.getSignEndTime();
      object.put("id", promote.getId());
      object.put("name", promote.getName());
      object.put("time", MyDateUtils.formatDate(signEnd));
      if (nowDate.after(signStart) && nowDate.before(signEnd)) {
        object.put("status", "火热报名中");
      } else {
        object.put("status", "活动进行中");
      }
      platform.add(object);
    }
    JSONObject obj = new JSONObject();
    obj.put("store", store);
    obj.put("platform", platform);
    return new ResponseInfo(obj);
  }

  @Override
  public ResponseInfo target(HttpServletRequest request) throws Exception {
    Date startDate = MyDateUtils.getStartDate(new Date());
    Date nowDate = new Date();
    Integer member = memberService.getNewMember(startDate, nowDate);
    Integer store = storeService.countStore(null, null, null, startDate, nowDate);
    Integer product = productService.countByStatus(null, startDate, nowDate).intValue();
    Long order =
        orderService.getCount(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            startDate,
            nowDate,
            null,
            null);
    Integer refund = orderRefundService.countRefunds(null, startDate, nowDate);
    Integer memberSum = memberService.getMemberData(nowDate);
    Integer storeSum = storeService.countStore(null, null, null, null, null);
    Integer productSum = productService.countByStatus(null, null, null).intValue();
    Long orderSum =
        orderService.getCount(
            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null);
    Integer refundSum = orderRefundService.countRefunds(null, null, null);
    JSONObject object = new JSONObject();
    object.put("member", member);
    object.put("store", store);
    object.put("product", product);
    object.put("order", order);
    object.put("refund", refund);
    object.put("memberSum", memberSum);
    object.put("storeSum", storeSum);
    object.put("productSum", productSum);
    object.put("orderSum", orderSum);
    object.put("refundSum", refundSum);
    return new ResponseInfo(object);
  }

  @Override
  public ResponseInfo trancation(HttpServletRequest request) throws Exception {
    Integer store = storeService.countStore(null, Store.STORE_AUDIT_WAIT, null, null, null);
    Integer product = productService.countByStatus(Product.PRODUCT_STATUS_CHECKING, null, null).intValue();
    Map<String, String[]> refundparams = new HashMap<>(2);
    refundparams.put(
        "EQ_platformStatus_Integer",
        new String[] {OrderRefundIntervent.PLATFORM_STATUS_WAIT.toString()});
    Integer refund = orderRefundInterventService.getList(refundparams, null, false).size();
    Map<String, String[]> settlementparams = new HashMap<>(2);
    settlementparams.put(
        "EQ_status_Integer",
        new String[] {StoreSettlement.SETTLEMENT_STATUS_TOCONFIRM_BY_PLATFORM.toString()});
    Integer settlement = settlementService.getList(settlementparams, null, false).size();
    Map<String, String[]> reportparams = new HashMap<>(2);
    reportparams.put("EQ_status_Integer", new String[] {String.valueOf(1)});
    Integer report = memberReportService.getList(reportparams, null, false).size();
    JSONObject object = new JSONObject();
    object.put("store", store);
    object.put("product", product);
    object.put("refund", refund);
    object.put("settlement", settlement);
    object.put("report", report);
    return new ResponseInfo(object);
  }

  @Override
  public ResponseInfo activity(HttpServletRequest request) throws Exception {
    Date startDate = MyDateUtils.getStartDate(new Date());
    List<Promote> platforms =
        promoteService.getList(
            true, null, null, null, null, null, null, null, null, null);
    JSONArray array = new JSONArray();
    for (Promote promote : platforms) {
      JSONObject object = new JSONObject();
      object.put("name", promote.getName());
      object.put("id", promote.getId());
      object.put("promoteBeginTime", MyDateUtils.formatDate(promote.getPromoteBeginTime()));
      // 1 未开始, 2 进行中, 3 已结束
      if (startDate.before(promote.getPromoteBeginTime())) {
        object.put("status", 1);
      } else if (startDate.after(promote.getPromoteEndTime())) {
        object.put("status", 3);
      } else {
        object.put("status", 2);
      }
      array.add(object);
    }
    return new ResponseInfo(array);
  }

  @Override
  public ResponseInfo activityuser(HttpServletRequest request) throws Exception {
    List<Promote> platforms =
        promoteService.getList(
            true, null, null, null, null, null, null, null, null, null);
    JSONArray array = new JSONArray();
    for (Promote promote : platforms) {
      PromoteStatistic statistic = promote.getStatistic();
      JSONObject object = new JSONObject();
      object.put("name", promote.getName());
      object.put("orderNum", statistic.getOrderNum());
      object.put("orderMoney", statistic.getOrderAmount());
      object.put("newUser", statistic.getNewUserNum());
      array.add(object);
    }
    return new ResponseInfo(array);
  }

  @Override
  public ResponseInfo fluxdata(HttpServletRequest request) throws Exception {
    Date startDate = MyDateUtils.getStartDate(new Date());
    Integer sum = MyDateUtils.getDiffIntHourTwoDate(startDate, new Date());
    List<String> x = new ArrayList<>();
    List<Integer> yVisit = new ArrayList<>();
    List<Integer> yMember = new ArrayList<>();
    for (int i = 0; i <= sum; i++) {
      StringBuilder builder = new StringBuilder();
      Date start = MyDateUtils.getHourAfterTime(startDate, i);
      String endString =
          MyDateUtils.formatDate(start, "yyyy-MM-dd HH:mm:ss").substring(0, 14) + "59:59";
      Date end = MyDateUtils.parseDate(endString, "yyyy-MM-dd HH:mm:ss");
      Integer visit =
          accessRecordService.count(
              StatisticsStoreSummarize.QUERY_TYPE_RECORD, null, null, start, end);
      Integer member = accessRecordService.getAccessSystemNum(start, end);
      if (i < 9) {
        x.add(builder.append("0").append(i + 1).append(":00").toString());
      } else {
        x.add(builder.append(i + 1).append(":00").toString());
      }
      yVisit.add(visit);
      yMember.add(member);
    }
    JSONObject option = new JSONObject();
    option.put("xAxis", x);
    option.put("yVisit", yVisit);
    option.put("yMember", yMember);
    Date beginDates = MyDateUtils.getStartDate(MyDateUtils.getSpecficDate(new Date(), -7));
    String beginString = MyDateUtils.formatDate(beginDates, "yyyy-MM-dd HH:mm:ss");
    Date lastFinalDate = MyDateUtils.getFinallyDate(MyDateUtils.getSpecficDate(new Date(), -1));
    String endString = MyDateUtils.formatDate(lastFinalDate, "yyyy-MM-dd HH:mm:ss");
    List<String> xWeek =  new ArrayList<>();
    List<Integer> yVisitWeek = new ArrayList<>();
    List<Integer> yMemberWeek =  new ArrayList<>();
    List<String> list2 = MyDateUtils.getDays(beginString, endString);
    for (String date : list2) {
      // Each day string from getDays is parsed and widened to its full day, so one daily bucket
      // covers first to final moment.
      Date start = MyDateUtils.getStartDate(MyDateUtils.parseDate(date));
      Date end = MyDateUtils.getFinallyDate(MyDateUtils.parseDate(date));
      Integer visitWeek =
          accessRecordService.count(
              StatisticsStoreSummarize.QUERY_TYPE_RECORD, null, null, start, end);
      Integer memberWeek = accessRecordService.getAccessSystemNum(start, end);
      xWeek.add(date);
      yVisitWeek.add(visitWeek);
      yMemberWeek.add(memberWeek);
    }
    JSONObject optionWeek = new JSONObject();
    optionWeek.put("xAxis", xWeek);
    optionWeek.put("yVisitWeek", yVisitWeek);
    optionWeek.put("yMemberWeek", yMemberWeek);
    JSONObject data = new JSONObject();
    data.put("option", option);
    data.put("optionWeek", optionWeek);
    return new ResponseInfo(data);
  }

  @Override
  public ResponseInfo pagedata(HttpServletRequest request) throws Exception {
    Date startDate = MyDateUtils.getStartDate(new Date());
    Date nowDate = new Date();
    Integer one =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_RECORD,
            AccessRecord.PAGE_TYPE_INDEX,
            null,
            startDate,
            nowDate);
    Integer two =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_RECORD,
            AccessRecord.PAGE_TYPE_SEARCH,
            null,
            startDate,
            nowDate);
    Integer three =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_RECORD,
            AccessRecord.PAGE_TYPE_PRODUCT,
            null,
            startDate,
            nowDate);
    Integer four =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_RECORD,
            AccessRecord.PAGE_TYPE_PRODUCT_CATEGORY,
            null,
            startDate,
            nowDate);
    Integer five =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_RECORD,
            AccessRecord.PAGE_TYPE_STORE,
            null,
            startDate,
            nowDate);
    Integer six =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_RECORD,
            AccessRecord.PAGE_TYPE_OTHER,
            null,
            startDate,
            nowDate);
    Integer member1 =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_MEMBER,
            AccessRecord.PAGE_TYPE_INDEX,
            null,
            startDate,
            nowDate);
    Integer member2 =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_MEMBER,
            AccessRecord.PAGE_TYPE_SEARCH,
            null,
            startDate,
            nowDate);
    Integer member3 =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_MEMBER,
            AccessRecord.PAGE_TYPE_PRODUCT,
            null,
            startDate,
            nowDate);
    Integer member4 =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_MEMBER,
            AccessRecord.PAGE_TYPE_PRODUCT_CATEGORY,
            null,
            startDate,
            nowDate);
    Integer member5 =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_MEMBER,
            AccessRecord.PAGE_TYPE_STORE,
            null,
            startDate,
            nowDate);
    Integer member6 =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_MEMBER,
            AccessRecord.PAGE_TYPE_OTHER,
            null,
            startDate,
            nowDate);
    // The weekly window stops at the end of yesterday, so valueWeek never includes today's visits.
    Date beginDates = MyDateUtils.getStartDate(MyDateUtils.getSpecficDate(new Date(), -7));
    Date lastFinalDate = MyDateUtils.getFinallyDate(MyDateUtils.getSpecficDate(new Date(), -1));
    Integer ones =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_RECORD,
            AccessRecord.PAGE_TYPE_INDEX,
            null,
            beginDates,
            lastFinalDate);
    Integer twos =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_RECORD,
            AccessRecord.PAGE_TYPE_SEARCH,
            null,
            beginDates,
            lastFinalDate);
    Integer threes =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_RECORD,
            AccessRecord.PAGE_TYPE_PRODUCT,
            null,
            beginDates,
            lastFinalDate);
    Integer fours =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_RECORD,
            AccessRecord.PAGE_TYPE_PRODUCT_CATEGORY,
            null,
            beginDates,
            lastFinalDate);
    Integer fives =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_RECORD,
            AccessRecord.PAGE_TYPE_STORE,
            null,
            beginDates,
            lastFinalDate);
    Integer sixs =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_RECORD,
            AccessRecord.PAGE_TYPE_OTHER,
            null,
            beginDates,
            lastFinalDate);
    Integer memberWeek1 =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_MEMBER,
            AccessRecord.PAGE_TYPE_INDEX,
            null,
            beginDates,
            lastFinalDate);
    Integer memberWeek2 =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_MEMBER,
            AccessRecord.PAGE_TYPE_SEARCH,
            null,
            beginDates,
            lastFinalDate);
    Integer memberWeek3 =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_MEMBER,
            AccessRecord.PAGE_TYPE_PRODUCT,
            null,
            beginDates,
            lastFinalDate);
    Integer memberWeek4 =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_MEMBER,
            AccessRecord.PAGE_TYPE_PRODUCT_CATEGORY,
            null,
            beginDates,
            lastFinalDate);
    Integer memberWeek5 =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_MEMBER,
            AccessRecord.PAGE_TYPE_STORE,
            null,
            beginDates,
            lastFinalDate);
    Integer memberWeek6 =
        accessRecordService.count(
            StatisticsStoreSummarize.QUERY_TYPE_MEMBER,
            AccessRecord.PAGE_TYPE_OTHER,
            null,
            beginDates,
            lastFinalDate);
    List<PageDataVO> array = new ArrayList<>(16);
    List<PageDataVO> arrays = new ArrayList<>(16);
    PageDataVO obj1 = new PageDataVO();
    obj1.setName("首页");
    obj1.setValue(one);
    obj1.setValueWeek(ones);
    array.add(obj1);
    PageDataVO data1 = new PageDataVO();
    data1.setName("首页访问人数");
    data1.setValue(member1);
    data1.setValueWeek(memberWeek1);
    arrays.add(data1);
    PageDataVO obj2 = new PageDataVO();
    obj2.setName("检索页");
    obj2.setValue(two);
    obj2.setValueWeek(twos);
    array.add(obj2);
    PageDataVO data2 = new PageDataVO();
    data2.setName("检索页访问人数");
    data2.setValue(member2);
    data2.setValueWeek(memberWeek2);
    arrays.add(data2);
    PageDataVO obj3 = new PageDataVO();
    obj3.setName("商品详情页");
    obj3.setValue(three);
    obj3.setValueWeek(threes);
    array.add(obj3);
    PageDataVO data3 = new PageDataVO();
    data3.setName("商品详情页访问人数");
    data3.setValue(member3);
    data3.setValueWeek(memberWeek3);
    arrays.add(data3);
    PageDataVO obj4 = new PageDataVO();
    obj4.setName("商品分类页");
    obj4.setValue(four);
    obj4.setValueWeek(fours);
    array.add(obj4);
    PageDataVO data4 = new PageDataVO();
    data4.setName("商品分类页访问人数");
    data4.setValue(member4);
    data4.setValueWeek(memberWeek4);
    arrays.add(data4);
    PageDataVO obj5 = new PageDataVO();
    obj5.setName("店铺首页");
    obj5.setValue(five);
    obj5.setValueWeek(fives);
    array.add(obj5);
    PageDataVO data5 = new PageDataVO();
    data5.setName("店铺首页访问人数");
    data5.setValue(member5);
    data5.setValueWeek(memberWeek5);
    arrays.add(data5);
    PageDataVO obj6 = new PageDataVO();
    obj6.setName("其它");
    obj6.setValue(six);
    obj6.setValueWeek(sixs);
    array.add(obj6);
    PageDataVO data6 = new PageDataVO();
    data6.setName("其他访问人数");
    data6.setValue(member6);
    data6.setValueWeek(memberWeek6);
    arrays.add(data6);
    JSONObject object = new JSONObject();
    object.put("record", array);
    object.put("people", arrays);
    return new ResponseInfo(object);
  }

  @Override
  public ResponseInfo selldata(HttpServletRequest request) throws Exception {
    Date startDate = MyDateUtils.getStartDate(new Date());
    Integer sum = MyDateUtils.getDiffIntHourTwoDate(startDate, new Date());
    List<String> x = new ArrayList<>();
    List<Integer> yNumber = new ArrayList<>();
    List<BigDecimal> yMoney = new ArrayList<>();
    for (int i = 0; i <= sum; i++) {
      StringBuilder builder = new StringBuilder();
      Date start = MyDateUtils.getHourAfterTime(startDate, i);
      String endString =
          MyDateUtils.formatDate(start, "yyyy-MM-dd HH:mm:ss").substring(0, 14) + "59:59";
      Date end = MyDateUtils.parseDate(endString, "yyyy-MM-dd HH:mm:ss");
      List<Order> ordersList =
          orderService.getList(
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              start,
              end,
              null);
      if (i < 9) {
        x.add(builder.append("0").append(i + 1).append(":00").toString());
      } else {
        x.add(builder.append(i + 1).append(":00").toString());
      }
      // Reducing from 0 and from ZERO gives empty buckets a value, but every order needs a
      // non-null productCount and orderAmount or the sums throw.
      yNumber.add(ordersList.stream().map(Order::getProductCount).reduce(0, Integer::sum));
      yMoney.add(ordersList.stream().map(Order::getOrderAmount).reduce(BigDecimal.ZERO, BigDecimal::add));
    }
    JSONObject option = new JSONObject();
    option.put("xAxis", x);
    option.put("yNumber", yNumber);
    option.put("yMoney", yMoney);
    List<String> xWeek = new ArrayList<>();
    List<Integer> yNumberWeek = new ArrayList<>();
    List<BigDecimal> yMoneyWeek = new ArrayList<>();
    Date beginDates = MyDateUtils.getStartDate(MyDateUtils.getSpecficDate(new Date(), -7));
    String beginString = MyDateUtils.formatDate(beginDates, "yyyy-MM-dd HH:mm:ss");
    Date lastFinalDate = MyDateUtils.getFinallyDate(MyDateUtils.getSpecficDate(new Date(), -1));
    String endString = MyDateUtils.formatDate(lastFinalDate, "yyyy-MM-dd HH:mm:ss");
    List<String> list2 = MyDateUtils.getDays(beginString, endString);
    for (String date : list2) {
      Date start = MyDateUtils.getStartDate(MyDateUtils.parseDate(date));
      Date end = MyDateUtils.getFinallyDate(MyDateUtils.parseDate(date));
      List<Order> ordersList =
          orderService.getList(
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              start,
              end,
              null);
      xWeek.add(date);
      yNumberWeek.add(ordersList.stream().map(Order::getProductCount).reduce(0, Integer::sum));
      yMoneyWeek.add(ordersList.stream().map(Order::getOrderAmount).reduce(BigDecimal.ZERO, BigDecimal::add));
    }
    JSONObject optionWeek = new JSONObject();
    optionWeek.put("xAxis", xWeek);
    optionWeek.put("yNumberWeek", yNumberWeek);
    optionWeek.put("yMoneyWeek", yMoneyWeek);
    JSONObject data = new JSONObject();
    data.put("option", option);
    data.put("optionWeek", optionWeek);
    return new ResponseInfo(data);
  }

  @Override
  public ResponseInfo productinfo(HttpServletRequest request) throws Exception {
    GlobalConfig config = configService.get();
    GlobalConfigAttr configAttr = config.getConfigAttr();
    JSONObject product = new JSONObject();
    product.put("identification", configAttr.getAuthCode());
    product.put("name", configAttr.getSiteName());
    product.put("version", configAttr.getScoreConversion());
    Date authExpiredDate = configAttr.getAuthExpiredDate();
    Integer authState = configAttr.getSysState();
    // The authorization text starts empty. A set expiry date replaces it with the formatted date;
    // without one, sysState picks the text: 1, 2 or 3, or 4. Any other or null state keeps the
    // empty string.
    product.put("authorization", "");
    if (authExpiredDate != null) {
      product.put("authorization", MyDateUtils.formatDate(authExpiredDate));
    } else {
      if (authState != null) {
        if (authState == 1) {
          if (authExpiredDate == null) {
            product.put("authorization", "永久授权");
          }
        } else if (authState == 2 || authState == 3) {
          product.put("authorization", "未完成授权");
        } else if (authState == 4) {
          product.put("authorization", "授权已过期");
        }
      }
    }
    product.put(
        "startTime",
        MyDateUtils.formatDate(configAttr.getSystemStartDate(), "yyyy-MM-dd HH:mm:ss"));
    JSONObject environment = new JSONObject();
    String os = System.getProperty("os.name");
    String jdk = System.getProperty("java.version");
    environment.put("system", os);
    environment.put("jdk", jdk);
    JSONObject database = new JSONObject();
    // Database details are found by string splitting on the URL, with the vendor picked by the
    // first keyword found in the order mysql, oracle, sqlserver. The port is fixed to each
    // vendor's well-known default rather than read. Any exception while splitting blanks all four
    // fields with the catch-all type.
    try {
      if (url.contains("mysql")) {
        // The host is the text after "//" up to the next colon.
        String[] sf = url.split("//");
        String sg = sf[1];
        sg = sg.substring(0, sg.indexOf(":"));
        database.put("url", sg);
        database.put("databaseType", "Mysql");
        database.put("port", 3306);
        // The database name is the text after the literal "3306", from its second character up to
        // "?". A URL on another port or without "?" throws and ends up in the catch.
        String[] sdString = url.split("3306");
        String sgString = sdString[1];
        Integer aInteger = sgString.indexOf("?");
        database.put("databaseName", sgString.subSequence(1, aInteger));
      } else if (url.contains("oracle")) {
        // Splits on colons, takes the fourth piece as the host and the last piece as the database
        // name.
        String[] sb = url.split(":");
        String sg = sb[3];
        database.put("url", sg);
        database.put("databaseType", "Oracle");
        database.put("port", 1521);
        String[] sdString = url.split(":");
        String sf = sdString[sdString.length - 1];
        database.put("databaseName", sf);
      } else if (url.contains("sqlserver")) {
        String[] sb = url.split("//");
        String sg = sb[1];
        sg = sg.substring(0, sg.indexOf(":"));
        database.put("url", sg);
        database.put("databaseType", "SQLServer");
        database.put("port", 1433);
        // The name is whatever follows the last "DatabaseName", minus its first character.
        String[] sdString = url.split("DatabaseName");
        String sf = sdString[sdString.length - 1];
        sf = sf.substring(1);
        database.put("databaseName", sf);
      } else {
        database.put("url", "");
        database.put("databaseType", "其他");
        database.put("port", "");
        database.put("databaseName", "");
      }
    } catch (Exception e) {
      database.put("url", "");
      database.put("databaseType", "其他");
      database.put("port", "");
      database.put("databaseName", "");
    }
    JSONObject object = new JSONObject();
    object.put("product", product);
    object.put("environment", environment);
    object.put("database", database);
    return new ResponseInfo(object);
  }
}
