/*
 * Integration tests that seed a store, members, products, page visits, orders and a refund through
 * the program's services and DAOs, then run the statistics services and compare what they write
 * and report with counts worked out by hand. The helpers share state through instance fields:
 * located() picks the client IP, shop() sets the store, root category and express template,
 * visit() buffers records and sets the province, and order(), item() and refund() then use these.
 * So shop() must run before any product, visit or order helper. Visits are flushed from the
 * access-record buffer and, like new members and products, moved back to yesterday by direct SQL
 * before a run is measured. Z4 fires the real Quartz job and waits for it through a job listener.
 */
package com.cyvotra.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvotra.BaseTest;
import com.cyvotra.common.util.DesUtil;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberExt;
import com.cyvotra.member.domain.dto.MemberDto;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.order.dao.OrderDao;
import com.cyvotra.order.dao.OrderItemDao;
import com.cyvotra.order.dao.OrderRefundDao;
import com.cyvotra.order.domain.Order;
import com.cyvotra.order.domain.OrderItem;
import com.cyvotra.order.domain.OrderRefund;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.domain.ProductExt;
import com.cyvotra.product.domain.ProductResource;
import com.cyvotra.product.domain.ProductTxt;
import com.cyvotra.product.domain.ProductType;
import com.cyvotra.product.domain.dto.ProductCoreModel;
import com.cyvotra.product.domain.dto.ProductDTO;
import com.cyvotra.product.service.ProductCategoryService;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.product.service.ProductTypeService;
import com.cyvotra.statistics.domain.MemberStatistics;
import com.cyvotra.statistics.domain.StatisticsExchangeArea;
import com.cyvotra.statistics.domain.StatisticsExchangeSummarize;
import com.cyvotra.statistics.domain.StatisticsFlux;
import com.cyvotra.statistics.domain.StatisticsProduct;
import com.cyvotra.statistics.domain.StatisticsProductCategory;
import com.cyvotra.statistics.domain.StatisticsProductTotalInfo;
import com.cyvotra.statistics.domain.StatisticsStoreCategory;
import com.cyvotra.statistics.domain.StatisticsStoreExchange;
import com.cyvotra.statistics.domain.StatisticsStoreFlux;
import com.cyvotra.statistics.domain.StatisticsStoreSummarize;
import com.cyvotra.statistics.domain.dto.PageDataVO;
import com.cyvotra.statistics.domain.dto.ServiceDto;
import com.cyvotra.statistics.domain.dto.StatisticsExchangeDto;
import com.cyvotra.statistics.domain.vo.StatisticsProductCategoryVO;
import com.cyvotra.statistics.service.MemberStatisticsService;
import com.cyvotra.statistics.service.StatisticsAreaService;
import com.cyvotra.statistics.service.StatisticsDepthService;
import com.cyvotra.statistics.service.StatisticsExchangeSummarizeService;
import com.cyvotra.statistics.service.StatisticsFluxService;
import com.cyvotra.statistics.service.StatisticsProductCategoryService;
import com.cyvotra.statistics.service.StatisticsProductService;
import com.cyvotra.statistics.service.StatisticsProductTotalInfoService;
import com.cyvotra.statistics.service.StatisticsStoreFluxService;
import com.cyvotra.statistics.service.StatisticsStoreSummarizeService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreExpressTpl;
import com.cyvotra.store.domain.StoreInfo;
import com.cyvotra.store.domain.StoreLevel;
import com.cyvotra.store.domain.StoreSettlementAccount;
import com.cyvotra.store.domain.dto.StoreExpressTplDTO;
import com.cyvotra.store.service.StoreExpressTplService;
import com.cyvotra.store.service.StoreLevelService;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.system.domain.AccessRecord;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.domain.LogisticsCompany;
import com.cyvotra.system.domain.StatisticsSet;
import com.cyvotra.system.service.AccessRecordService;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.system.service.LogisticsCompanyService;
import com.cyvotra.system.service.StatisticsSetService;
import com.cyvotra.system.service.impl.AccessRecordServiceImpl;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.After;
import org.junit.Test;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.listeners.JobListenerSupport;
import org.quartz.impl.matchers.KeyMatcher;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Z1-Z4: the nightly statistics and their queries, on members, visits, orders and refunds made
 * through the program's services. The statistics cover yesterday, so the rows the test makes are
 * dated yesterday (orders and refunds are saved with those times; registered members and recorded
 * visits are moved there). Platform-wide figures count every test's data, so they are checked as
 * the change between a run before and a run after the test's data; per-store, per-product and
 * per-category figures are checked whole.
 */
public class StatisticsJobTest extends BaseTest {

    /**
     * Spreads the times from at() across the hour and picks the octets of the IP range in
     * located().
     */
    private static final Random RANDOM = new Random();

    @Autowired private MemberStatisticsService memberStatisticsService;
    @Autowired private StatisticsFluxService fluxService;
    @Autowired private StatisticsStoreFluxService storeFluxService;
    @Autowired private StatisticsAreaService areaService;
    @Autowired private StatisticsDepthService depthService;
    @Autowired private StatisticsProductService productStatisticsService;
    @Autowired private StatisticsProductTotalInfoService totalInfoService;
    @Autowired private StatisticsProductCategoryService categoryStatisticsService;
    @Autowired private StatisticsStoreSummarizeService summarizeService;
    @Autowired private StatisticsExchangeSummarizeService exchangeService;
    @Autowired private StatisticsSetService statisticsSetService;
    @Autowired private AccessRecordService accessRecordService;
    @Autowired private AccessRecordServiceImpl accessRecordServiceImpl;
    @Autowired private MemberService memberService;
    @Autowired private StoreService storeService;
    @Autowired private StoreLevelService levelService;
    @Autowired private StoreExpressTplService expressTplService;
    @Autowired private ProductService productService;
    @Autowired private ProductCategoryService categoryService;
    @Autowired private ProductTypeService productTypeService;
    @Autowired private GlobalConfigService globalConfigService;
    @Autowired private LogisticsCompanyService logisticsCompanyService;
    @Autowired private OrderDao orderDao;
    @Autowired private OrderItemDao orderItemDao;
    @Autowired private OrderRefundDao orderRefundDao;
    /**
     * Used only by Z4, to fire the registered statistics job and to watch it finish.
     */
    @Autowired private Scheduler scheduler;
    /**
     * Used by age() to rewrite create_time directly, since the services stamp rows with the
     * current time.
     */
    @Autowired private JdbcTemplate jdbc;
    /**
     * Base URL of the location service that located() registers an IP range with, so that recorded
     * visits resolve to a province of this test's own.
     */
    @Value("${standin.url}") private String standinUrl;

    /**
     * Eight hex characters of a random UUID. JUnit makes a new instance for each test method, so
     * every test gets its own suffix for names, sessions and the province, and its rows can be
     * picked out among other tests' rows.
     */
    private final String sfx = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    /** Yesterday, the day the nightly statistics cover. */
    private final Date day = MyDateUtils.getSpecficDateStart(new Date(), -1);
    /**
     * Every record made by visit(), kept so visitsMadeYesterday() can move each of them to
     * yesterday; the list is never cleared, so each test flushes it once.
     */
    private final List<AccessRecord> visits = new ArrayList<>();
    private ProductCategory category;
    private Store store;
    /**
     * Host address inside the range from located(); null until located() runs, and shop() only
     * calls located() while it is still null, so Z3's own range is kept.
     */
    private String ip;
    /**
     * Overwritten by each visit() with the province the visit resolved to; order() stamps it on
     * orders, and area() looks it up in the charts.
     */
    private String province;
    /**
     * Id of the free express template made by shop(), which product() needs.
     */
    private Integer template;

    /**
     * visit() binds a mock request to the current thread; resetting it after each test keeps that
     * request's IP from reaching a later test on the same thread.
     */
    @After
    public void clearRequest() {
        RequestContextHolder.resetRequestAttributes();
    }

    /** Z1: member totals, new, active and dealing members; platform and store traffic, sources, depth and provinces. */
    @Test
    public void memberAndTrafficFigures() throws Exception {
        shop(false);
        Product product = product(category, "z1");
        Member a = member(), b = member();
        visit(a, "/", null, AccessRecord.ACCESS_TYPE_PC, "sa" + sfx);
        visit(a, "product-detail", product, AccessRecord.ACCESS_TYPE_PC, "sa" + sfx);
        visit(b, "store-index", null, AccessRecord.ACCESS_TYPE_WECHAT_H5, "sb" + sfx);
        visit(b, "product-detail", product, AccessRecord.ACCESS_TYPE_MOBILE_H5, "sb" + sfx);
        visit(b, "product-search", null, AccessRecord.ACCESS_TYPE_MOBILE_H5, "sb" + sfx);
        visit(null, "product-detail", product, AccessRecord.ACCESS_TYPE_PC, "sv" + sfx);
        // b's session "sb" has exactly 3 pages (store home, detail, search), so a bucket starting
        // at 3 pages is the one that must grow by one.
        int depthIndex = depthSet(3);

        // The baselines are taken while the new members and visits still carry today's time, so
        // they exclude this test's data; after aging, each difference is this test's share alone.
        MemberStatistics members0 = memberSnapshot();
        StatisticsFlux flux0 = fluxSnapshot();
        int depth0 = depth(depthIndex);

        // the two members registered and visited yesterday; a paid 2 orders and b 1, b also paid
        // one three days ago (so b is a returning buyer) and placed one more yesterday unpaid
        age("jc_member", at(8), a.getId(), b.getId());
        visitsMadeYesterday();
        // Paid yesterday: a 10 and 20, b 30. b's 5 was paid on the day before yesterday, and the
        // 40 was placed yesterday at 13:00 but never paid.
        order(a, Order.ORDER_STATUS_TOBEDELIVERY, at(10), Order.ORDERSOURCE_PC, "10", 1, null);
        order(a, Order.ORDER_STATUS_FINISH, at(11), Order.ORDERSOURCE_PC, "20", 1, null);
        order(b, Order.ORDER_STATUS_TOBERECEIVE, at(12), Order.ORDERSOURCE_MOBILE, "30", 1, null);
        order(b, Order.ORDER_STATUS_FINISH, MyDateUtils.getSpecficDate(at(12), -2), Order.ORDERSOURCE_MOBILE, "5", 1, null);
        order(b, Order.ORDER_STATUS_TOBEPAID, null, Order.ORDERSOURCE_MOBILE, "40", 1, null);

        MemberStatistics members = memberSnapshot();
        // a and b both paid yesterday, so dealMember grows by 2. a has no earlier payment and
        // counts as new (10 + 20 = 30). b paid before and counts as returning with 30, and b's
        // older 5 is left out, so the total is 60.
        assertEquals(2, members.getCountMember() - members0.getCountMember());
        assertEquals(2, members.getNewMember() - members0.getNewMember());
        assertEquals(2, members.getVisitMember() - members0.getVisitMember());
        assertEquals(2, members.getDealMember() - members0.getDealMember());
        assertEquals(1, members.getNewDealMember() - members0.getNewDealMember());
        assertEquals(1, members.getUsedDealMember() - members0.getUsedDealMember());
        assertMoney("60", members.getDealMemberPaymentAmount().subtract(members0.getDealMemberPaymentAmount()));
        assertMoney("30", members.getNewDealPaymentAmount().subtract(members0.getNewDealPaymentAmount()));
        assertMoney("30", members.getUsedDealPaymentAmount().subtract(members0.getUsedDealPaymentAmount()));
        // the queries read yesterday's snapshot back, labelled with its day
        Date now = new Date();
        // The range starts at midnight today because the snapshot row was written today, while its
        // label is the day it covers.
        JSONObject totals = memberStatisticsService.getMemberStatistics(today(), now);
        assertEquals(Collections.singletonList(MyDateUtils.formatDate(day)), totals.get("statisticsDate"));
        assertEquals(members.getCountMember(), totals.getJSONObject("newStatistics").get("sumMemberCount"));
        assertEquals(members.getNewMember(), totals.getJSONObject("newStatistics").get("sumNewMember"));
        assertEquals(Collections.singletonList(members.getVisitMember()), memberStatisticsService.getActiveMember(today(), now).get("visitMember"));
        JSONObject deal = memberStatisticsService.getDealMemberAnalysis(today(), now);
        assertEquals(Collections.singletonList(members.getDealMember()), deal.get("dealMember"));
        assertEquals(members.getUsedDealMember(), deal.getJSONObject("newStatistics").get("usedDealMember"));

        // platform traffic: 6 visits by a, b and one visitor; sources, pages and the one-page session
        StatisticsFlux flux = fluxSnapshot();
        now = new Date();
        // PV counts all 6 records, but UV grows only by the 2 signed-in members, and the anonymous
        // session is left out. Sources: PC 3 (a twice, the visitor), WeChat 1 and mobile 2 (both
        // b); users per source are 1 (a) and 1 (b).
        assertEquals(6, flux.getUserPv() - flux0.getUserPv());
        assertEquals(2, flux.getUserUv() - flux0.getUserUv());
        // The 3 orders paid yesterday by 2 buyers; b's older payment and the unpaid order stay
        // out.
        assertEquals(3, flux.getPayOrderNum() - flux0.getPayOrderNum());
        assertEquals(2, flux.getUserPayOrder() - flux0.getUserPayOrder());
        assertEquals(3, flux.getProductDetails() - flux0.getProductDetails());
        assertEquals(1, flux.getHomePage() - flux0.getHomePage());
        assertEquals(1, flux.getSearchPage() - flux0.getSearchPage());
        assertEquals(3, flux.getSourcePc() - flux0.getSourcePc());
        assertEquals(1, flux.getSourceWechat() - flux0.getSourceWechat());
        assertEquals(2, flux.getSourceMove() - flux0.getSourceMove());
        assertEquals(1, flux.getUserPc() - flux0.getUserPc());
        assertEquals(1, flux.getUserMove() - flux0.getUserMove());
        assertEquals(1, flux.getDepNum() - flux0.getDepNum());
        assertEquals(MyDateUtils.formatDate(day), flux.getStatisticsTime());
        assertEquals(1, depth(depthIndex) - depth0);
        Map<String, Object> chart = fluxService.getFlux(today(), now);
        assertEquals(Collections.singletonList(MyDateUtils.formatDate(day)), chart.get("showTime"));
        // Position 0 of showData is UV and position 1 is PV.
        assertEquals(flux.getUserUv(), ((List<?>) chart.get("showData")).get(0));
        assertEquals(flux.getUserPv(), ((List<?>) chart.get("showData")).get(1));
        // The page chart lists search, home, product detail and category, in that order.
        assertEquals(listOf(flux.getSearchPage(), flux.getHomePage(), flux.getProductDetails(), flux.getProductCategory()),
                fluxService.getPageData(today(), now).get("xData"));
        @SuppressWarnings("unchecked")
        Map<String, Object> uv = ((List<Map<String, Object>>) fluxService.getOverview(now).get("showData")).get(0);
        assertEquals(flux.getUserUv(), uv.get("newData"));
        Map<String, Object> pc = fluxService.getVisitSource(today(), now).stream().filter(s -> "PC".equals(s.get("name"))).findFirst().get();
        assertEquals(flux.getSourcePc(), pc.get("sourceData"));
        assertEquals(flux.getUserPc(), pc.get("sourceUser"));

        // the store: 4 of the visits were its pages or products; a and b paid 3 orders: 2 payers
        StatisticsStoreFlux storeFlux = storeFluxService.getTodayData(today(), now, store.getId()).get(0);
        assertEquals(Integer.valueOf(4), storeFlux.getUserPv());
        assertEquals(Integer.valueOf(2), storeFlux.getUserUv());
        assertEquals(Integer.valueOf(4), storeFlux.getUserPlaceOrder());
        assertEquals(Integer.valueOf(3), storeFlux.getPayOrderNum());
        assertEquals(Integer.valueOf(2), storeFlux.getUserPayOrder());
        assertEquals(Integer.valueOf(3), storeFlux.getProductDetails());
        assertEquals(Integer.valueOf(1), storeFlux.getStoreHomePage());
        Map<String, Object> storeChart = storeFluxService.getFlux(today(), now, store.getId());
        // The store chart starts with UV 2 and PV 4, the same order as the platform chart checked
        // above.
        assertEquals(listOf(2, 4, 2, 3, "75%", "0%", "100%"), storeChart.get("showData"));
        // One store-home view and three product-detail views.
        assertEquals(listOf(1, 3), storeFluxService.getPageData(today(), now, store.getId()).get("xData"));
        Map<String, List<Object>> sources = storeFluxService.getVisitSource(today(), now, store.getId()).stream()
                .collect(Collectors.toMap(s -> (String) s.get("name"), s -> listOf(s.get("sourceData"), s.get("sourceUser"))));
        // Each pair is visits and signed-in users: PC 2 visits by 1 user (the anonymous visit adds
        // no user); the two H5 sources get one visit each from b. An unused source still appears,
        // with zeros.
        assertEquals(listOf(2, 1), sources.get("PC"));
        assertEquals(listOf(1, 1), sources.get("微信H5"));
        assertEquals(listOf(1, 1), sources.get("移动端H5"));
        assertEquals(listOf(0, 0), sources.get("IOS"));

        // provinces: the visitors' province is the test's own
        assertEquals(listOf(6, 2), area(areaService.getFluxArea(today(), now)));
        assertEquals(listOf(4, 2), area(areaService.getFluxAreaByStore(today(), now, store.getId())));
    }

    /** Z2: per-product figures, bars, Excel export, totals and trend, category shares. */
    @Test
    public void productFigures() throws Exception {
        shop(false);
        // A child of the root category, used to check that the category share rolls p2 up into its
        // root.
        ProductCategory child = category(category.getId());
        Product p1 = product(category, "p1"), p2 = product(child, "p2"), p3 = product(category, "p3");
        Member a = member(), b = member();
        // Views: p1 3 (a twice, b), p2 3 (a, b, the visitor), p3 1 (the visitor alone).
        visit(a, "product-detail", p1, AccessRecord.ACCESS_TYPE_PC, "sa" + sfx);
        visit(a, "product-detail", p1, AccessRecord.ACCESS_TYPE_PC, "sa" + sfx);
        visit(b, "product-detail", p1, AccessRecord.ACCESS_TYPE_PC, "sb" + sfx);
        visit(a, "product-detail", p2, AccessRecord.ACCESS_TYPE_PC, "sa" + sfx);
        visit(b, "product-detail", p2, AccessRecord.ACCESS_TYPE_PC, "sb" + sfx);
        visit(null, "product-detail", p2, AccessRecord.ACCESS_TYPE_PC, "sv" + sfx);
        visit(null, "product-detail", p3, AccessRecord.ACCESS_TYPE_PC, "sv" + sfx);
        // Makes sure a product run already exists, so neither measured run is the first one ever
        // made; the category total below likewise counts from no start date when no earlier row
        // exists.
        if (productStatisticsService.getNewestInfo() == null) {
            productStatisticsService.statisticsProductInfo();
        }
        // One millisecond back, so the baseline run's totals row falls inside the trend range.
        Date before = new Date(System.currentTimeMillis() - 1);
        StatisticsProductTotalInfo totals0 = productRun();

        age("jc_product", at(8), p1.getId(), p2.getId(), p3.getId());
        visitsMadeYesterday();
        // Paid items: p1 2 pieces for 20, then 1 for 10 in the mixed order, then 1 for 10 (b); p2
        // 3 for 30 in the mixed order. The unpaid order holds p2 5 pieces for 50.
        order(a, Order.ORDER_STATUS_TOBEDELIVERY, at(10), Order.ORDERSOURCE_PC, "20", 2, p1, 2, "20");
        Order mixed = order(a, Order.ORDER_STATUS_FINISH, at(11), Order.ORDERSOURCE_PC, "40", 4, p1, 1, "10");
        item(mixed, p2, 3, "30");
        order(b, Order.ORDER_STATUS_TOBERECEIVE, at(12), Order.ORDERSOURCE_PC, "10", 1, p1, 1, "10");
        order(b, Order.ORDER_STATUS_TOBEPAID, null, Order.ORDERSOURCE_PC, "50", 5, p2, 5, "50");

        Date t0 = new Date(System.currentTimeMillis() - 1);
        StatisticsProductTotalInfo totals = productRun();
        Date t1 = new Date();
        // p1: 3 paid items of 4 pieces, 3 views by 2 visitors (rate capped at 100); p2: 1 of 3
        // pieces, 3 views by 2 visitors (50); p3: viewed once by a visitor who was not signed in
        Map<Integer, StatisticsProduct> rows = productStatisticsService.getPage(t0, t1, store.getId(), PageRequest.of(0, 10))
                .getContent().stream().collect(Collectors.toMap(StatisticsProduct::getProductId, r -> r));
        assertEquals(3, rows.size());
        // p1 comes to 2 + 1 + 1 = 4 pieces for 40 in 3 paid items; p2 to 3 pieces for 30 in 1
        // item; p3 sold nothing.
        assertProduct(rows.get(p1.getId()), 4, "40", 3, 3, 2, "100");
        assertProduct(rows.get(p2.getId()), 3, "30", 1, 3, 2, "50");
        assertProduct(rows.get(p3.getId()), 0, "0", 0, 1, 0, "0");
        Map<String, List<? extends Object>> amounts = productStatisticsService.getBarOfPayAmount(t0, t1);
        // Names and values are parallel lists: each product counts under its own category, so the
        // root shows p1's 40 (p3 adds 0) and the child p2's 30.
        assertMoney("40", (BigDecimal) amounts.get("values").get(amounts.get("names").indexOf(category.getCateName())));
        assertMoney("30", (BigDecimal) amounts.get("values").get(amounts.get("names").indexOf(child.getCateName())));
        Map<String, List<? extends Object>> counts = productStatisticsService.getBarOfSaleCount(t0, t1);
        // The root's 3 is p1's three paid items, not its 4 pieces.
        assertEquals(3, counts.get("values").get(counts.get("names").indexOf(category.getCateName())));
        Sheet sheet = productStatisticsService.export(t0, t1, store.getId()).getSheetAt(0);
        List<String> lines = new ArrayList<>();
        // Each row's cells are joined with "|" so a row can be matched as one string; the
        // assertion message carries the whole sheet.
        for (Row row : sheet) {
            List<String> cells = new ArrayList<>();
            row.forEach(c -> cells.add(c.toString()));
            lines.add(String.join("|", cells));
        }
        assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.contains(p1.getName() + "|3|4|40")));

        // totals: the products were put on sale yesterday, 3 visited, 7 pieces bought of 12 ordered
        assertEquals(3, totals.getShelfCount() - totals0.getShelfCount());
        assertEquals(3, totals.getAccessCount() - totals0.getAccessCount());
        assertEquals(7, totals.getPurchasedCount() - totals0.getPurchasedCount());
        assertEquals(7, totals.getBrowseCount() - totals0.getBrowseCount());
        assertEquals(4, totals.getVisitorsCount() - totals0.getVisitorsCount());
        assertEquals(12, totals.getOrderCount() - totals0.getOrderCount());
        assertEquals(4, totals.getOrderPaySize() - totals0.getOrderPaySize());
        // the trend shows both runs' rows, a row of no products on sale with a rate of 0
        @SuppressWarnings("unchecked")
        List<Map<String, List<Integer>>> series = (List<Map<String, List<Integer>>>) totalInfoService.productTrend(before, t1).get("datas");
        assertEquals(listOf(totals0.getShelfCount(), totals.getShelfCount()), series.get(0).get("data"));
        assertEquals(listOf(totals0.getPurchasedCount(), totals.getPurchasedCount()), series.get(2).get("data"));

        // category shares: the sub-category's product counts under its root
        StatisticsProductCategory newest = categoryStatisticsService.getNewestInfo();
        // Taken before the run, with the same bounds the run is expected to use. When no category
        // row exists yet the start is null.
        Long total = productService.statisticsCategoryTotalCount(newest == null ? null : day, MyDateUtils.getFinallyDate(day));
        t0 = new Date(System.currentTimeMillis() - 1);
        categoryStatisticsService.statisticsProductCategoryInfo();
        t1 = new Date();
        StatisticsProductCategory share = categoryStatisticsService.getPage(t0, t1, PageRequest.of(0, 1000)).getContent().stream()
                .filter(c -> category.getId().equals(c.getProductCategoryId())).findFirst().get();
        assertEquals(Integer.valueOf(3), share.getProductCount());
        // The share is 3 over the total, to two places, rounded half up: a total of 40 gives
        // 0.075, shown as 0.08.
        assertMoney(new BigDecimal(3).divide(new BigDecimal(total), 2, BigDecimal.ROUND_HALF_UP).toString(), share.getRatio());
        List<StatisticsProductCategoryVO> pie = categoryStatisticsService.getPieData(t0, t1);
        assertEquals(Integer.valueOf(3), pie.stream().filter(v -> category.getCateName().equals(v.getCateName())).findFirst().get().getProductCount());
    }

    /** Z3: store analysis (stores, categories, areas, store exchange, dashboards) and exchange analysis. */
    @Test
    public void storeAndExchangeAnalysis() throws Exception {
        // Located first, so shop(true) below keeps this IP range rather than choosing another.
        located();
        // a day keeps one summary: one written earlier today (by the nightly job's test) goes
        Map<String, String[]> ofDay = new HashMap<>();
        // The bounds run from 00:00:00 to the end of yesterday, formatted to the second as the
        // filter expects.
        ofDay.put("GTE_statisticsDate_Timestamp", new String[] {MyDateUtils.formatDate(day, "yyyy-MM-dd HH:mm:ss")});
        ofDay.put("LTE_statisticsDate_Timestamp", new String[] {MyDateUtils.formatDate(MyDateUtils.getFinallyDate(day), "yyyy-MM-dd HH:mm:ss")});
        for (StatisticsStoreSummarize old : summarizeService.getList(ofDay, null, false)) {
            summarizeService.physicalDelete(old.getId());
        }
        // Taken before shop(), so the baseline knows nothing of the new store.
        StatisticsStoreSummarize summarize0 = storeRun();
        int orders0 = introduce("orders"), stores0 = introduce("stores");
        List<Integer> dashboards0 = dashboards();
        // Ranges 0–15 and 16 and up, where a null max leaves the top open. Their random aliases
        // let the test find its own columns in the chart.
        StatisticsSet priceLow = set(StatisticsSet.PRICE_RANGE, 0, 15), priceHigh = set(StatisticsSet.PRICE_RANGE, 16, null);

        // The store is created yesterday at 8, so it counts as a store added that day.
        shop(true);
        // a store with nothing yet: its dashboard shows zeros, yesterday's counts divide nothing
        JSONObject empty = (JSONObject) summarizeService.storeOrderintroduce(store.getId()).getData();
        assertMoney("0", empty.getJSONObject("order").getBigDecimal("ordersPrecent"));
        assertMoney("0", empty.getJSONObject("visit").getBigDecimal("visitsPresent"));

        Product product = product(category, "z3");
        Member a = member(), b = member(), c = member();
        // Three buyers visit once each: a and c the store home on PC, b a product on mobile H5.
        visit(a, "store-index", null, AccessRecord.ACCESS_TYPE_PC, "sa" + sfx);
        visit(b, "product-detail", product, AccessRecord.ACCESS_TYPE_MOBILE_H5, "sb" + sfx);
        visit(c, "store-index", null, AccessRecord.ACCESS_TYPE_PC, "sc" + sfx);
        visitsMadeYesterday();
        Order first = order(a, Order.ORDER_STATUS_TOBEDELIVERY, at(10), Order.ORDERSOURCE_PC, "10", 1, null);
        order(a, Order.ORDER_STATUS_TOBERECEIVE, at(11), Order.ORDERSOURCE_PC, "20", 2, null);
        order(b, Order.ORDER_STATUS_FINISH, at(12), Order.ORDERSOURCE_WECHAT, "30", 3, null);
        order(b, Order.ORDER_STATUS_TOBEPAID, null, Order.ORDERSOURCE_WECHAT_SMALL, "40", 4, null);
        // Paid three days before yesterday, which makes b a returning buyer in the exchange
        // figures.
        order(b, Order.ORDER_STATUS_FINISH, MyDateUtils.getSpecficDate(at(12), -3), Order.ORDERSOURCE_PC, "5", 1, null);
        refund(a, first, product);

        StatisticsStoreSummarize summarize = storeRun();
        // Writes the exchange analysis that getExchange, orderpeople, channel, moneyInfo and area
        // read below.
        exchangeService.countExchangeAnalyze();
        // platform: one more third-party store, 3 more paid orders of 60, one more refund
        assertEquals(1, summarize.getStoreNum() - summarize0.getStoreNum());
        assertEquals(1, summarize.getAddstoreNum() - summarize0.getAddstoreNum());
        assertEquals(1, summarize.getThirdStoreNum() - summarize0.getThirdStoreNum());
        assertEquals(3, summarize.getOrderNum() - summarize0.getOrderNum());
        assertMoney("60", summarize.getSellNum().subtract(summarize0.getSellNum()));
        assertEquals(1, summarize.getOrderRefundNum() - summarize0.getOrderRefundNum());
        assertEquals(3, introduce("orders") - orders0);
        assertEquals(1, introduce("stores") - stores0);
        // the week's store-page visits and visitors; yesterday's sold pieces and amount, visits and visitors
        List<Integer> dashboards = dashboards();
        for (int i = 0; i < dashboards.size(); i++) {
            dashboards.set(i, dashboards.get(i) - dashboards0.get(i));
        }
        assertEquals(listOf(2, 2, 6, 60, 3, 3), dashboards);
        // the summary of the day is read back (the first run's row goes: a day keeps one)
        summarizeService.physicalDelete(summarize0.getId());
        // Asked for yesterday to yesterday, the order axis holds one value, the remaining
        // summary's count.
        StatisticsStoreSummarize shown = (StatisticsStoreSummarize) summarizeService.storeSummarize(day, day).getData();
        assertEquals(Collections.singletonList(summarize.getOrderNum()), shown.getYAxisOrder());
        @SuppressWarnings("unchecked")
        Page<StatisticsStoreExchange> exchanges = (Page<StatisticsStoreExchange>) summarizeService
                .getExchangePage(null, day, day, PageRequest.of(0, 1000)).getData();
        StatisticsStoreExchange mine = exchanges.getContent().stream().filter(e -> store.getId().equals(e.getStoreId())).findFirst().get();
        assertEquals(Integer.valueOf(3), mine.getStoreOrderNum());
        assertEquals(Integer.valueOf(1), mine.getStoreOrderRefundNum());
        assertMoney("60", mine.getStoreSellMoney());
        // The category is new and only this store sells in it, so its count is exactly 1.
        StatisticsStoreCategory inCategory = summarizeService.getCategoryList(day, day).stream()
                .filter(s -> category.getCateName().equals(s.getCategoryName())).findFirst().get();
        assertEquals(Integer.valueOf(1), inCategory.getStoreNum());
        // xAxis and yAxis are parallel lists, so the category's position in the first gives its
        // count in the second.
        JSONObject byCategory = (JSONObject) summarizeService.storeintroduce(day).getData();
        assertEquals(1, byCategory.getJSONArray("yAxis").get(byCategory.getJSONArray("xAxis").indexOf(category.getCateName())));
        JSONObject areas = (JSONObject) summarizeService.getAreaList(day, day).getData();
        // The area name is the provinceName that shop() gave the store's info.
        assertTrue(areas.getJSONArray("data").contains(JSON.parseObject("{\"name\":\"区" + sfx + "\",\"value\":1}")));

        // the store's dashboards: yesterday's orders, payments, refunds and visits; orders by state
        JSONObject intro = (JSONObject) summarizeService.storeOrderintroduce(store.getId()).getData();
        // Orders placed yesterday are 10, 20, 30 and the unpaid 40. The literal types (int or
        // long) follow the boxed types the service stores, since assertEquals(Object, Object)
        // needs them to match.
        assertEquals(4, intro.getJSONObject("order").get("yesterdayOrders"));
        assertEquals(3, intro.getJSONObject("payOrder").get("yesterdayPayorders"));
        assertEquals(1, intro.getJSONObject("refund").get("yesterdayRefunds"));
        assertEquals(3L, intro.getJSONObject("visit").get("yesterdayVisits"));
        JSONObject states = (JSONObject) summarizeService.transaction(store.getId()).getData();
        // waitOrders is the one unpaid order.
        assertEquals(1L, states.get("waitOrders"));
        assertEquals(3L, states.get("sendOrders"));
        assertEquals(1, states.get("refunds"));
        @SuppressWarnings("unchecked")
        List<ServiceDto> services = (List<ServiceDto>) summarizeService.service(store.getId(), false).getData();
        assertEquals(6, services.stream().filter(sv -> !sv.getStatus()).count());

        // exchange analysis of the store: 3 visitors, 2 of them ordered (4 orders, 100) and paid
        // (3 orders, 6 pieces, 60); b had bought before, a is new; channels; price ranges; area
        StatisticsExchangeSummarize ex = ((StatisticsExchangeDto) exchangeService.getExchange(store.getId(), day, day).getData()).getExchangeSummarize();
        assertEquals(Integer.valueOf(3), ex.getPv());
        assertEquals(Integer.valueOf(3), ex.getUv());
        assertEquals(Integer.valueOf(2), ex.getOrdersPeopleNum());
        assertEquals(Integer.valueOf(4), ex.getOrdersNum());
        assertMoney("100", ex.getOrdersMoneyNum());
        assertEquals(Integer.valueOf(2), ex.getPayOrdersPeopleNum());
        assertEquals(Integer.valueOf(3), ex.getPayOrdersNum());
        assertMoney("60", ex.getPayOrdersMoneyNum());
        assertEquals(Integer.valueOf(6), ex.getPayOrdersProductNum());
        assertMoney("30", ex.getCustomerMoneyNum());
        assertMoney("67", ex.getOrdersPrecent());
        assertMoney("100", ex.getPayOrdersPrecent());
        assertMoney("67", ex.getOrdersFinishPrecent());
        JSONObject people = (JSONObject) exchangeService.orderpeople(store.getId(), day, day).getData();
        // One series for new and one for returning buyers, each with one value for the single day:
        // a and b.
        assertEquals("[[1], [1]]", people.getJSONArray("series").stream().map(p -> ((JSONObject) p).get("data")).collect(Collectors.toList()).toString());
        List<?> channels = (List<?>) exchangeService.channel(store.getId(), day, day).getData();
        // Shares of yesterday's 4 orders: 2 from PC give 0.50, and the WeChat and WeChat
        // mini-program sources give 0.25 each. The values are compared as strings, so the
        // two-place scale matters.
        assertEquals(listOf("0.50", "0.00", "0.00", "0.25", "0.25"), channels.stream()
                .map(ch -> ((JSONObject) ch).getBigDecimal("value").toString()).collect(Collectors.toList()));
        JSONObject money = (JSONObject) exchangeService.moneyInfo(store.getId(), day, day).getData();
        List<?> ranges = money.getJSONArray("xAxis");
        // Paid orders of 10 fall in the low range, 20 and 30 in the high; the unpaid 40 and the
        // older 5 count in neither.
        assertEquals(1, money.getJSONArray("yAxis").get(ranges.indexOf(priceLow.getAlias())));
        assertEquals(2, money.getJSONArray("yAxis").get(ranges.indexOf(priceHigh.getAlias())));
        JSONObject area = (JSONObject) exchangeService.area(store.getId(), day, day).getData();
        // Only the test's province has orders for this store, so it is the first entry.
        StatisticsExchangeArea where = (StatisticsExchangeArea) ((List<?>) area.get("area")).get(0);
        assertEquals(province, where.getAreaName());
        assertEquals(Integer.valueOf(2), where.getStoreDealPeopleNum());
        assertMoney("60", where.getStoreDealMoney());
        assertEquals(Integer.valueOf(3), where.getStoreVisitPeopleNum());
        assertMoney("67", where.getStoreDealPrecent());
    }

    /** Z4: the scheduled nightly job writes yesterday's snapshots, which the queries read back. */
    @Test
    public void nightlyJobWritesSnapshotsThatQueriesReadBack() throws Exception {
        shop(true);
        Product product = product(category, "z4");
        Member a = member();
        // The product and member are dated yesterday before the job runs, so the job counts them
        // as yesterday's.
        age("jc_product", at(8), product.getId());
        age("jc_member", at(8), a.getId());
        visit(a, "store-index", null, AccessRecord.ACCESS_TYPE_PC, "sa" + sfx);
        visit(a, "product-detail", product, AccessRecord.ACCESS_TYPE_PC, "sa" + sfx);
        visitsMadeYesterday();
        order(a, Order.ORDER_STATUS_FINISH, at(10), Order.ORDERSOURCE_PC, "20", 2, product, 2, "20");
        // a snapshot of a day is kept once: one made earlier today by another test goes first
        removeMemberSnapshot();

        Date t0 = new Date(System.currentTimeMillis() - 1);
        // Name and group under which the statistics job is registered with the scheduler.
        JobKey key = JobKey.jobKey("SystemStatisticsJob", "SystemJobGroup");
        CountDownLatch done = new CountDownLatch(1);
        // The name carries the suffix, since the listener manager keys listeners by name.
        // jobWasExecuted counts down even when the job threw, so the assertions after the wait are
        // what catch a failed run.
        JobListenerSupport listener = new JobListenerSupport() {
            public String getName() {
                return "z4" + sfx;
            }

            @Override
            public void jobWasExecuted(JobExecutionContext context, JobExecutionException e) {
                done.countDown();
            }
        };
        // The matcher limits the listener to this one job key, so other jobs on the shared
        // scheduler do not release the latch.
        scheduler.getListenerManager().addJobListener(listener, KeyMatcher.keyEquals(key));
        try {
            scheduler.triggerJob(key);
            // Waits at most 120 seconds; a false from await means the job never finished.
            assertTrue(done.await(120, TimeUnit.SECONDS));
        } finally {
            // In finally, so the listener leaves the shared scheduler whether or not the wait
            // succeeded.
            scheduler.getListenerManager().removeJobListener(listener.getName());
        }
        Date now = new Date();

        MemberStatistics members = memberStatisticsService.getList(memberDay(), null, false).get(0);
        // At least, not exactly: the job counts every test's data for yesterday, not only this
        // one's.
        assertTrue(members.getNewMember() >= 1 && members.getVisitMember() >= 1 && members.getDealMember() >= 1);
        assertEquals(members.getNewMember(), memberStatisticsService.getMemberStatistics(today(), now).getJSONObject("newStatistics").get("sumNewMember"));
        assertEquals(MyDateUtils.formatDate(day), fluxService.getTodayData(today(), now).get(0).getStatisticsTime());
        StatisticsStoreFlux storeFlux = storeFluxService.getTodayData(today(), now, store.getId()).get(0);
        // PV 2 (store home and product), UV 1, one paid order by one payer.
        assertEquals(listOf(2, 1, 1, 1), listOf(storeFlux.getUserPv(), storeFlux.getUserUv(), storeFlux.getPayOrderNum(), storeFlux.getUserPayOrder()));
        assertEquals(listOf(2, 1), area(areaService.getFluxAreaByStore(today(), now, store.getId())));
        // The store sells one product, so the first row is its row: 2 pieces for 20 in 1 item, 1
        // view by 1 visitor.
        StatisticsProduct row = productStatisticsService.getPage(t0, now, store.getId(), PageRequest.of(0, 10)).getContent().get(0);
        assertProduct(row, 2, "20", 1, 1, 1, "100");
        assertEquals(Integer.valueOf(1), categoryStatisticsService.getPieData(t0, now).stream()
                .filter(v -> category.getCateName().equals(v.getCateName())).findFirst().get().getProductCount());
        assertNotNull(totalInfoService.getTotalInfoByDate(t0, now).getShelfCount());
        Map<String, String[]> made = new HashMap<>();
        // t0 is formatted to the second, so the filter may also match a row written earlier in
        // that same second.
        made.put("GTE_createTime_Timestamp", new String[] {MyDateUtils.formatDate(t0, "yyyy-MM-dd HH:mm:ss")});
        assertEquals(day, summarizeService.getList(made, null, false).get(0).getStatisticsDate());
        assertEquals(Integer.valueOf(1), summarizeService.getCategoryList(day, day).stream()
                .filter(s -> category.getCateName().equals(s.getCategoryName())).findFirst().get().getStoreNum());
        @SuppressWarnings("unchecked")
        Page<StatisticsStoreExchange> exchanges = (Page<StatisticsStoreExchange>) summarizeService
                .getExchangePage(null, day, day, PageRequest.of(0, 1000)).getData();
        assertMoney("20", exchanges.getContent().stream().filter(e -> store.getId().equals(e.getStoreId())).findFirst().get().getStoreSellMoney());
        StatisticsExchangeSummarize ex = ((StatisticsExchangeDto) exchangeService.getExchange(store.getId(), day, day).getData()).getExchangeSummarize();
        assertEquals(listOf(2, 1, 1, 2), listOf(ex.getPv(), ex.getUv(), ex.getPayOrdersNum(), ex.getPayOrdersProductNum()));
    }

    // ------------------------------------------------------------------ helpers

    private static Date today() {
        // Midnight today. Every range from here to now covers the rows the runs wrote today.
        return MyDateUtils.getSpecficDateStart(new Date(), 0);
    }

    /** Yesterday at the given hour. */
    private Date at(int hour) {
        // Adds the hour plus up to 3,599,999 random milliseconds, so at(10) falls between
        // 10:00:00.000 and 10:59:59.999 yesterday and stays inside that hour.
        return new Date(day.getTime() + hour * 3600000L + RANDOM.nextInt(3600000));
    }

    /**
     * Gives a list that List.equals can compare element by element with what the services return;
     * boxed types must match, so Integer 2 does not equal Long 2.
     */
    private static List<Object> listOf(Object... values) {
        List<Object> list = new ArrayList<>();
        Collections.addAll(list, values);
        return list;
    }

    /**
     * compareTo ignores scale, so "60" matches 60.00; the message shows both values, which a plain
     * comparison of 0 would not.
     */
    private static void assertMoney(String expected, BigDecimal actual) {
        assertEquals("expected " + expected + " but was " + actual, 0, new BigDecimal(expected).compareTo(actual));
    }

    /**
     * Packs the four counts into one list, so one failure reports all of them at once.
     */
    private static void assertProduct(StatisticsProduct row, int sale, String amount, int payCount, int browse, int visitors, String rate) {
        assertEquals(listOf(sale, payCount, browse, visitors), listOf(row.getSaleCount(), row.getProductPayCount(), row.getBrowseCount(), row.getVisitorsCount()));
        assertMoney(amount, row.getProductPayAmount());
        assertMoney(rate, row.getConvertionRate());
    }

    /** PV and UV of the test's province in an area chart. */
    @SuppressWarnings("unchecked")
    private List<Object> area(Map<String, Object> chart) {
        // get() throws NoSuchElementException when the chart has no row for the test's province.
        Map<String, Object> mine = ((List<Map<String, Object>>) chart.get("areaList")).stream()
                .filter(a -> province.equals(a.get("provinceName"))).findFirst().get();
        return listOf(mine.get("userPv"), mine.get("userUv"));
    }

    /** Moves rows the test made to the given time, as if they had been made then. */
    private void age(String table, Date when, Integer... ids) {
        for (Integer id : ids) {
            // The SQL bypasses the services. Exactly one row must change, so a wrong table or a
            // row without an id fails at once.
            assertEquals(1, jdbc.update("update " + table + " set create_time = ? where id = ?", when, id));
        }
    }

    /** A fresh IP range of the test's own province at the location service stand-in. */
    private void located() throws Exception {
        // A random /24 network; the request registers it with a province named from the suffix,
        // and reading one byte makes the request happen. The host part stays in 1–250.
        String net = "62." + RANDOM.nextInt(256) + "." + RANDOM.nextInt(256);
        try (InputStream in = new URL(standinUrl + "/ws/stand-in/range?cidr=" + net + ".0/24&province="
                + URLEncoder.encode("省" + sfx, "UTF-8") + "&city=c&adcode=110101").openStream()) {
            in.read();
        }
        ip = net + "." + (1 + RANDOM.nextInt(250));
    }

    /** A visit recorded as a page request from the test's province. */
    private void visit(Member who, String page, Product product, Short source, String session) throws Exception {
        // recordInfo locates the visitor from the thread-bound request, so its remote address must
        // be set before the call. A store id goes only with store-home pages; other pages reach
        // the store through the product.
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setRemoteAddr(ip);
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        AccessRecord visit = accessRecordService.recordInfo(page, product == null ? null : product.getId(), who == null ? null : who.getId(),
                who == null ? null : who.getUsername(), session, source, "store-index".equals(page) ? store.getId() : null);
        province = visit.getProvince();
        // Null means the location lookup did not resolve the registered range.
        assertNotNull(province);
        visits.add(visit);
    }

    /** The buffered visits are written, as at shutdown, and moved to yesterday. */
    private void visitsMadeYesterday() throws Exception {
        // The records are only buffered until destroy() writes them; aging before that would match
        // no row. at(9) keeps every visit before the orders placed from 10 on.
        accessRecordServiceImpl.destroy();
        for (AccessRecord visit : visits) {
            age("jc_sys_access_record", at(9), visit.getId());
        }
    }

    /** The settings row's product check off and the store levels the stores need. */
    private void basics() throws Exception {
        // With the product check on, products would not stay in the checked state that product()
        // asserts. A store needs a level of the normal type, so one is made when none exists.
        GlobalConfig config = globalConfigService.get();
        if (!Boolean.FALSE.equals(config.getConfigAttr().getProductCheck())) {
            config.getAttrs().put(GlobalConfigAttr.WORKFLOW_ISOPEN_PRODUCT_CHECK, "false");
            globalConfigService.update(config);
        }
        if (levelService.getStoreLevelList().stream().noneMatch(l -> StoreLevel.LEVEL_TYPE_NORMAL.equals(l.getLevelType()))) {
            StoreLevel level = new StoreLevel();
            level.setLevelName("level" + sfx);
            level.setLevelType(StoreLevel.LEVEL_TYPE_NORMAL);
            level.setExp(0);
            levelService.save(level);
        }
    }

    /**
     * Each category gets a new product type of its own. The first 8 characters of a UUID string
     * are hex only, since its first hyphen comes after them.
     */
    private ProductCategory category(Integer parentId) throws Exception {
        ProductCategory cate = new ProductCategory();
        cate.setCateName("cate" + UUID.randomUUID().toString().substring(0, 8));
        cate.setBondPrice(BigDecimal.ZERO);
        cate.setCommissionRate(0d);
        cate.setParentId(parentId);
        cate.setShow(true);
        cate.setVirtual(false);
        ProductType type = new ProductType();
        type.setName("type" + sfx);
        type.setCustom(false);
        cate.setProductTypeId(productTypeService.save(type).getId());
        return categoryService.save(cate);
    }

    /**
     * Username and email share 10 random hex characters; the phone takes the first 8 digits of a
     * random long.
     */
    private Member member() throws Exception {
        Member member = new Member();
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        member.setUsername("m" + id);
        member.setPassword("pw123456");
        member.setEmail(id + "@m.example");
        member.setPhone("139" + String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits())).substring(0, 8));
        member.setEnabled(true);
        return memberService.saveUser(new MemberDto(member, new MemberExt()));
    }

    /** A third-party store of a new category in the test's own province, made by the platform (created yesterday, or now). */
    private void shop(boolean yesterday) throws Exception {
        // basics() runs first because saving the store and its products depends on those settings.
        basics();
        if (ip == null) {
            located();
        }
        category = category(0);
        Store application = new Store();
        application.setStoreName("store" + sfx);
        application.setStoreUsername("su" + sfx);
        application.setContactName("c" + sfx);
        application.setContactMobile("138" + String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits())).substring(0, 8));
        application.setContactMail(sfx + "@s.example");
        application.setStoreType((short) 1);
        application.setIsProductAuditEnable(false);
        application.setMember(member());
        application.setSaleCateId(category.getId());
        application.setpStr(DesUtil.encrypt("pw123456", "YOUR_DES_KEY", "YOUR_DES_IV"));
        if (yesterday) {
            application.setCreateTime(at(8));
        }
        StoreInfo info = new StoreInfo();
        info.setLegalName("legal");
        info.setLegalIdcard("id" + sfx);
        info.setIdcardPositivePhoto("0");
        info.setIdcardReversePhoto("0");
        info.setPhoto("0");
        info.setProvinceName("区" + sfx);
        application.setStoreInfo(info);
        StoreSettlementAccount account = new StoreSettlementAccount();
        account.setAccount("acc" + sfx);
        account.setAccountName("holder");
        account.setAccountType(1);
        account.setIsDefault(true);
        application.setStoreSettlementAccountList(new ArrayList<>(Collections.singletonList(account)));
        // Code 200 is the service's success reply; the saved store is then fetched by its name to
        // get its id.
        assertEquals(Integer.valueOf(200), storeService.saveStore(application).getCode());
        store = storeService.findByStorename(application.getStoreName());
        StoreExpressTpl tpl = new StoreExpressTpl();
        tpl.setExpressName("tpl" + sfx);
        tpl.setIsFree(true);
        tpl.setTplType(StoreExpressTpl.TPL_TYPE_COUNT);
        tpl.setStoreId(store.getId());
        StoreExpressTplDTO dto = new StoreExpressTplDTO();
        dto.setTpl(tpl);
        dto.setTplDetails(new ArrayList<>());
        template = expressTplService.saveDto(dto).getId();
    }

    /**
     * A single-price product (10, stock 50, no SKUs) with one empty image resource, attached to
     * the store and the template from shop().
     */
    private Product product(ProductCategory cate, String name) throws Exception {
        Product product = new Product();
        product.setName(name + sfx);
        product.setStoreId(store.getId());
        product.setCategoryId(cate.getId());
        product.setTempleteId(template);
        product.setStatus(Product.PRODUCT_STATUS_CHECKED);
        product.setSellGoodsSale(true);
        ProductCoreModel core = new ProductCoreModel();
        core.setHasSku(false);
        core.setSalePrice(new BigDecimal("10"));
        core.setInventory(50);
        ProductExt ext = new ProductExt();
        ext.setUnit("pc");
        ProductDTO dto = new ProductDTO();
        dto.setProduct(product);
        dto.setCoreModel(core);
        dto.setExt(ext);
        dto.setTxt(new ProductTxt());
        dto.setSkus(new ArrayList<>());
        dto.setSkuTypeAttrs(new ArrayList<>());
        dto.setImageResources(new ArrayList<>(Collections.singletonList(new ProductResource())));
        product = productService.saveDto(dto);
        assertEquals(Product.PRODUCT_STATUS_CHECKED, product.getStatus());
        return product;
    }

    /** An order of the store in the given state, paid at the given time (null: placed yesterday, not paid), with one item. */
    private Order order(Member buyer, Short status, Date paid, Short source, String amount, int pieces, Product product) {
        // Passing null as the product skips the order item, which the store and member figures do
        // not need.
        return order(buyer, status, paid, source, amount, pieces, null, 0, null);
    }

    private Order order(Member buyer, Short status, Date paid, Short source, String amount, int pieces, Product product, int count, String itemAmount) {
        Order order = new Order();
        order.setOrderCode("o" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        order.setStoreId(store.getId());
        order.setMemberId(buyer.getId());
        order.setIsNewMember(false);
        order.setOrderSource(source);
        order.setOrderType(Order.ORDER_TYPE_MATERIAL);
        // An unpaid order is placed yesterday at 13:00; a paid one is placed one minute before its
        // payment, so b's older order is placed on its own earlier day.
        order.setOrderTime(paid == null ? at(13) : new Date(paid.getTime() - 60000));
        order.setPayTime(paid);
        order.setStatus(status);
        order.setUserDel(Order.ORDER_USER_STATU_NORMAL);
        order.setCommentStatus((short) 0);
        order.setMergeOrderCode(order.getOrderCode());
        BigDecimal money = new BigDecimal(amount);
        order.setOrderAmount(money);
        order.setOrderTotalAmount(money);
        order.setOrderProductAmount(money);
        order.setOrderPayAmount(money);
        order.setOrderFreight(BigDecimal.ZERO);
        order.setIntegralDiscount(BigDecimal.ZERO);
        order.setRedPacketDiscount(BigDecimal.ZERO);
        order.setPlatformDiscount(BigDecimal.ZERO);
        order.setProductCount(pieces);
        // The current province makes the order count in the test's area figures.
        order.setLocationProvince(province);
        order.setCreateTime(order.getOrderTime());
        order = orderDao.save(order);
        if (product != null) {
            item(order, product, count, itemAmount);
        }
        return order;
    }

    private void item(Order order, Product product, int count, String amount) {
        OrderItem item = new OrderItem();
        item.setOrderId(order.getId());
        item.setStoreId(store.getId());
        item.setProductId(product.getId());
        item.setProductCount(count);
        // The unit price is the amount over the count to two places, rounded half up: 30 for 3
        // pieces gives 10.00.
        item.setProductPrice(new BigDecimal(amount).divide(new BigDecimal(count), 2, BigDecimal.ROUND_HALF_UP));
        item.setRealAmount(new BigDecimal(amount));
        item.setPayAmount(new BigDecimal(amount));
        item.setCreateTime(order.getOrderTime());
        orderItemDao.save(item);
    }

    /** A refund the buyer applied for yesterday. */
    private void refund(Member buyer, Order order, Product product) throws Exception {
        // Both express companies point to one new enabled company. The refund is one piece for 10,
        // waits for the seller and is dated yesterday at 14:00.
        LogisticsCompany company = new LogisticsCompany();
        company.setCnName("express" + sfx);
        company.setIsEnable(true);
        company.setSortNum(1);
        company = logisticsCompanyService.save(company);
        OrderRefund refund = new OrderRefund();
        refund.setOrderId(order.getId());
        refund.setOrder(order);
        refund.setStoreId(store.getId());
        refund.setStore(store);
        refund.setMemberId(buyer.getId());
        refund.setMember(buyer);
        refund.setProductId(product.getId());
        refund.setProduct(product);
        refund.setProductRefundCount(1);
        refund.setOrderRefundNum("r" + sfx);
        refund.setRefundType((short) 1);
        refund.setPlatformIntervent(false);
        refund.setApplyTime(at(14));
        refund.setCustomerExpressCompany(company);
        refund.setSellerExpressCompany(company);
        refund.setStatus(OrderRefund.RefundStatus_ToBeSellerDeal);
        refund.setRefundAmount(new BigDecimal("10"));
        refund.setCreateTime(refund.getApplyTime());
        orderRefundDao.save(refund);
    }

    /**
     * Filters member snapshots by their statistics date, yesterday formatted as a date.
     */
    private Map<String, String[]> memberDay() {
        Map<String, String[]> params = new HashMap<>();
        params.put("EQ_statisticsDate", new String[] {MyDateUtils.formatDate(day)});
        return params;
    }

    /**
     * Physically deletes each of yesterday's member snapshots, so the next save writes the day's
     * only row.
     */
    private void removeMemberSnapshot() throws Exception {
        for (MemberStatistics row : memberStatisticsService.getList(memberDay(), null, false)) {
            memberStatisticsService.physicalDelete(row.getId());
        }
    }

    /** Yesterday's member snapshot, made afresh (one is kept a day). */
    private MemberStatistics memberSnapshot() throws Exception {
        // Deleting first keeps the day at one row, which memberSnapshot's callers and Z4's get(0)
        // rely on.
        removeMemberSnapshot();
        return memberStatisticsService.saveMemberStatistics();
    }

    /** Yesterday's traffic snapshot (a run replaces the one of the day). */
    private StatisticsFlux fluxSnapshot() throws Exception {
        // Exactly one row may exist in today's range, so a second run must have replaced the
        // first.
        fluxService.saveFlux();
        List<StatisticsFlux> rows = fluxService.getTodayData(today(), new Date());
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    /** A visit-depth setting from the given pages (made when missing), and its place in the depth chart. */
    private int depthSet(int pages) throws Exception {
        // Looks among depth settings for one starting at the given page count and makes a [pages,
        // pages] one when none exists. The index is its position among distinct sorted minimums:
        // {1, 3, 5} gives 1 for 3.
        Map<String, String[]> params = new HashMap<>();
        params.put("EQ_setupType_Integer", new String[] {StatisticsSet.DEPTH_OF_VISIT.toString()});
        if (statisticsSetService.getList(params, null, false).stream().noneMatch(s -> s.getIntervalMin() == pages)) {
            set(StatisticsSet.DEPTH_OF_VISIT, pages, pages);
        }
        return statisticsSetService.getList(params, null, false).stream().map(StatisticsSet::getIntervalMin).distinct().sorted()
                .collect(Collectors.toList()).indexOf(pages);
    }

    /**
     * Reads today's depth chart, whose values sit under the key "dapth", at the given position.
     */
    @SuppressWarnings("unchecked")
    private int depth(int index) throws Exception {
        return ((List<Integer>) depthService.getVisitDepth(today(), new Date()).get("dapth")).get(index);
    }

    /**
     * The alias is random so charts can be searched for it; the sort number is the minimum.
     */
    private StatisticsSet set(Short type, Integer min, Integer max) throws Exception {
        StatisticsSet set = new StatisticsSet();
        set.setSetupType(type);
        set.setIntervalMin(min);
        set.setIntervalMax(max);
        set.setAlias("set" + UUID.randomUUID().toString().substring(0, 8));
        set.setSortNum(min);
        return statisticsSetService.save(set);
    }

    /** One run of the product statistics, with the totals row it wrote. */
    private StatisticsProductTotalInfo productRun() throws Exception {
        // The totals row is found by its creation time, from one millisecond before the run until
        // now.
        Date t0 = new Date(System.currentTimeMillis() - 1);
        productStatisticsService.statisticsProductInfo();
        return totalInfoService.getTotalInfoByDate(t0, new Date());
    }

    /** One run of the store analysis, with the platform summary row it wrote. */
    private StatisticsStoreSummarize storeRun() throws Exception {
        // One millisecond back, then formatted to the second for the filter.
        Date t0 = new Date(System.currentTimeMillis() - 1);
        summarizeService.countStoreAnalyze();
        Map<String, String[]> params = new HashMap<>();
        params.put("GTE_createTime_Timestamp", new String[] {MyDateUtils.formatDate(t0, "yyyy-MM-dd HH:mm:ss")});
        // the newest row: the second-precise bound may also take a run just before it
        return summarizeService.getList(params, null, false).stream()
                .max(Comparator.comparing(StatisticsStoreSummarize::getId)).get();
    }

    /**
     * Six numbers for Z3: the week values of the fifth record and people entries, then the pieces,
     * money (as int), visits and members in yesterday's column. indexOf gives -1 when yesterday is
     * missing, and the lookup then throws.
     */
    @SuppressWarnings("unchecked")
    private List<Integer> dashboards() throws Exception {
        JSONObject pages = (JSONObject) summarizeService.pagedata(null).getData();
        JSONObject sell = ((JSONObject) summarizeService.selldata(null).getData()).getJSONObject("optionWeek");
        JSONObject flux = ((JSONObject) summarizeService.fluxdata(null).getData()).getJSONObject("optionWeek");
        int s = sell.getJSONArray("xAxis").indexOf(MyDateUtils.formatDate(day)), f = flux.getJSONArray("xAxis").indexOf(MyDateUtils.formatDate(day));
        return new ArrayList<>(java.util.Arrays.asList(((List<PageDataVO>) pages.get("record")).get(4).getValueWeek(),
                ((List<PageDataVO>) pages.get("people")).get(4).getValueWeek(), sell.getJSONArray("yNumberWeek").getInteger(s),
                sell.getJSONArray("yMoneyWeek").getBigDecimal(s).intValue(), flux.getJSONArray("yVisitWeek").getInteger(f),
                flux.getJSONArray("yMemberWeek").getInteger(f)));
    }

    /**
     * The named figure from the platform's "yesterday" block.
     */
    private int introduce(String figure) throws Exception {
        return ((JSONObject) summarizeService.introduce().getData()).getJSONObject("yesterday").getIntValue(figure);
    }
}
