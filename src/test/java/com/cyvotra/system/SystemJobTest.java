/*
 * Integration tests run against the live server on a random port and cover platform settings and
 * many system services. Several tests register an IP range with an HTTP location service reached
 * through standin.url (locatedIp). They also bind a MockHttpServletRequest from that IP to the
 * current thread (request), so services that read the current request see it, and clearRequest
 * removes the binding after each test. JUnit makes a new instance per test, so each test gets its
 * own eight-character sfx, which it appends to names and codes so rows from repeated runs don't
 * clash. Tests that change shared rows (the settings row, the WECHAT pay row, the WECHAT_H5 login
 * row) write the earlier values back afterwards.
 */
package com.cyvotra.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

import com.cyvotra.BaseTest;
import com.cyvotra.article.domain.Article;
import com.cyvotra.article.domain.ArticleCategory;
import com.cyvotra.article.service.ArticleCategoryService;
import com.cyvotra.article.service.ArticleService;
import com.cyvotra.common.base.domain.RequestLoginTarget;
import com.cyvotra.common.base.service.ISysConfigService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.web.Location;
import com.cyvotra.common.web.cache.CacheProvider;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.domain.ProductType;
import com.cyvotra.product.service.ProductCategoryService;
import com.cyvotra.product.service.ProductTypeService;
import com.cyvotra.resource.domain.ResourcesSpace;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.resource.service.ResourcesSpaceDataService;
import com.cyvotra.statistics.domain.StatisticsStoreSummarize;
import com.cyvotra.system.domain.AccessRecord;
import com.cyvotra.system.domain.Area;
import com.cyvotra.system.domain.DictData;
import com.cyvotra.system.domain.DictType;
import com.cyvotra.system.domain.Email;
import com.cyvotra.system.domain.Ftp;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.domain.IndexLayout;
import com.cyvotra.system.domain.IndexNavi;
import com.cyvotra.system.domain.Link;
import com.cyvotra.system.domain.LoggerEntity;
import com.cyvotra.system.domain.LogisticsCompany;
import com.cyvotra.system.domain.MessageTpl;
import com.cyvotra.system.domain.MessageTplDetails;
import com.cyvotra.system.domain.Pay;
import com.cyvotra.system.domain.PenelLayout;
import com.cyvotra.system.domain.Proposal;
import com.cyvotra.system.domain.SearchWord;
import com.cyvotra.system.domain.Sms;
import com.cyvotra.system.domain.StatisticsSet;
import com.cyvotra.system.domain.SysAd;
import com.cyvotra.system.domain.SysAdPosition;
import com.cyvotra.system.domain.SysConsumerService;
import com.cyvotra.system.domain.SysMessage;
import com.cyvotra.system.domain.SystemMessagePush;
import com.cyvotra.system.domain.Third;
import com.cyvotra.system.domain.Waybill;
import com.cyvotra.system.domain.dto.GlobalConfigDTO;
import com.cyvotra.system.domain.dto.IndexLayoutDTO;
import com.cyvotra.system.domain.dto.MessageDto;
import com.cyvotra.system.domain.dto.StatisticsSetDto;
import com.cyvotra.system.domain.dto.SysMessageDto;
import com.cyvotra.system.domain.vo.PenelLayoutVO;
import com.cyvotra.system.domain.vo.back.IndexLayoutBackVO;
import com.cyvotra.system.domain.vo.front.IndexLayoutFrontVO;
import com.cyvotra.system.service.AccessRecordService;
import com.cyvotra.system.service.AddressService;
import com.cyvotra.system.service.AreaService;
import com.cyvotra.system.service.DictDataService;
import com.cyvotra.system.service.DictTypeService;
import com.cyvotra.system.service.EmailService;
import com.cyvotra.system.service.FtpService;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.system.service.GlobalInfoService;
import com.cyvotra.system.service.IndexLayoutService;
import com.cyvotra.system.service.IndexNaviService;
import com.cyvotra.system.service.LinkService;
import com.cyvotra.system.service.LogisticsCompanyService;
import com.cyvotra.system.service.MessageTplDetailsService;
import com.cyvotra.system.service.MessageTplService;
import com.cyvotra.system.service.PayService;
import com.cyvotra.system.service.PlatformLoggerService;
import com.cyvotra.system.service.ProposalService;
import com.cyvotra.system.service.SearchWordService;
import com.cyvotra.system.service.SmsService;
import com.cyvotra.system.service.StatisticsSetService;
import com.cyvotra.system.service.SysAdPositionService;
import com.cyvotra.system.service.SysAdService;
import com.cyvotra.system.service.SysConsumerServiceService;
import com.cyvotra.system.service.SysJobService;
import com.cyvotra.system.service.SysMessageService;
import com.cyvotra.system.service.SystemMessagePushService;
import com.cyvotra.system.service.SystemMessageService;
import com.cyvotra.system.service.ThirdService;
import com.cyvotra.system.service.WaybillService;
import com.cyvotra.system.service.impl.GlobalConfigServiceImpl;
import com.cyvotra.wechat.domain.AbstractWeChatInfo;

import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Ehcache;

import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The system jobs (P2-P12): settings, dictionary, areas and IP location, visits, home layout, ads,
 * links and logistics, pay and channel settings, templates, platform messages, feedback,
 * guarantees, statistics settings, operation log and search words.
 */
public class SystemJobTest extends BaseTest {

    /**
     * One generator shared by every test, for IP ranges, hosts, days and times.
     */
    private static final Random RANDOM = new Random();

    /**
     * The running server's port, used to send real HTTP requests to it.
     */
    @LocalServerPort
    private int port;
    /**
     * Base URL of the location service with which locatedIp registers IP ranges.
     */
    @Value("${standin.url}")
    private String standinUrl;
    @Autowired
    private GlobalConfigService configService;
    /**
     * The implementation bean is used to call initDefaults directly.
     */
    @Autowired
    private GlobalConfigServiceImpl configServiceImpl;
    /**
     * Runs raw SQL to strip the settings row back to its bare state.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;
    @Autowired
    private ISysConfigService sysConfigService;
    @Autowired
    private GlobalInfoService globalInfoService;
    @Autowired
    private SysJobService jobService;
    @Autowired
    private DictTypeService dictTypeService;
    @Autowired
    private DictDataService dictDataService;
    @Autowired
    private AreaService areaService;
    @Autowired
    private AddressService addressService;
    /**
     * Used to read the "ipLocationCache" entries directly.
     */
    @Autowired
    private CacheProvider cacheProvider;
    /**
     * The Ehcache manager, used to look inside "accessRecordCache".
     */
    @Autowired
    private CacheManager cacheManager;
    @Autowired
    private AccessRecordService accessRecordService;
    @Autowired
    private IndexLayoutService indexLayoutService;
    @Autowired
    private IndexNaviService indexNaviService;
    @Autowired
    private ProductCategoryService productCategoryService;
    @Autowired
    private ProductTypeService productTypeService;
    @Autowired
    private SysAdPositionService adPositionService;
    @Autowired
    private SysAdService adService;
    @Autowired
    private ArticleCategoryService articleCategoryService;
    @Autowired
    private ArticleService articleService;
    @Autowired
    private ResourcesSpaceDataService resDataService;
    @Autowired
    private LinkService linkService;
    @Autowired
    private LogisticsCompanyService logisticsService;
    @Autowired
    private WaybillService waybillService;
    @Autowired
    private PayService payService;
    @Autowired
    private ThirdService thirdService;
    @Autowired
    private EmailService emailService;
    @Autowired
    private SmsService smsService;
    @Autowired
    private FtpService ftpService;
    @Autowired
    private SystemMessagePushService pushService;
    @Autowired
    private MessageTplService tplService;
    @Autowired
    private MessageTplDetailsService tplDetailsService;
    @Autowired
    private SysMessageService sysMessageService;
    @Autowired
    private SystemMessageService systemMessageService;
    @Autowired
    private ProposalService proposalService;
    @Autowired
    private SysConsumerServiceService consumerServiceService;
    @Autowired
    private StatisticsSetService statisticsSetService;
    @Autowired
    private PlatformLoggerService loggerService;
    @Autowired
    private SearchWordService searchWordService;

    /**
     * Unique per instance, and so per test; it makes every name, code and key created here
     * distinct.
     */
    private final String sfx = UUID.randomUUID().toString().substring(0, 8);

    @After
    public void clearRequest() {
        // request() binds a request to the thread; without the reset, a later test on the same
        // thread would see that stale request.
        RequestContextHolder.resetRequestAttributes();
    }

    /** P2: read and change settings (refund deadlines under their own keys), front DTO, login info, settlement reschedule. */
    @Test
    public void globalSettings() throws Exception {
        GlobalConfig config = config();
        // A copy taken before the changes, so the earlier settings can be written back at the end.
        Map<String, String> before = new HashMap<String, String>(config.getAttrs());
        GlobalConfigAttr attr = new GlobalConfigAttr();
        attr.setMallName("mall" + sfx);
        attr.setIcpRecordNumber("icp" + sfx);
        // Values set through the ...Hour setters must come back through the ...Day getters below
        // as 3 and 5.
        attr.setOrderRefundMemberReceiveHour("3");
        attr.setOrderRefundSellerReceiveHour("5");
        configService.updateConfigAttr(attr);
        GlobalConfigAttr stored = configService.get().getConfigAttr();
        assertEquals("mall" + sfx, stored.getMallName());
        assertEquals(Integer.valueOf(3), stored.getOrderRefundMemberReceiveDay());
        assertEquals(Integer.valueOf(5), stored.getOrderRefundSellerReceiveDay());
        // The platform's global info exposes the ICP record number under the key "icp".
        assertEquals("icp" + sfx, globalInfoService.globalInfo(RequestLoginTarget.platform).get("icp"));

        // Registers a fresh range for these place names and returns an address inside it.
        String ip = locatedIp("北京市", "北京市", "110105");
        GlobalConfigDTO dto = configService.filterConfig(request(ip), configService.get());
        assertEquals("mall" + sfx, dto.getMallName());
        // The area name comes back one character shorter than the registered province name, and
        // the area code comes back as "110000" rather than the registered "110105".
        assertEquals("北京", dto.getAreaName());
        assertEquals("北京市", dto.getAreaCity());
        assertEquals("110000", dto.getAreaCode());

        // nextInt(28) gives 0 to 27, so the day is 1 to 28, a day that exists in every month.
        int day = 1 + RANDOM.nextInt(28);
        config = configService.get();
        config.getAttrs().put(GlobalConfigAttr.WORKFLOW_STORE_SETTLEMENT_YT, GlobalConfigAttr.STORE_SETTLEMENT_YM_TIME_M.toString());
        config.getAttrs().put(GlobalConfigAttr.WORKFLOW_STORE_SETTLEMENT_N, Integer.toString(day));
        // Saving a monthly settlement on day N must rewrite the cron of the
        // StoreSettlementReceiveJob_1 row.
        configService.save(config);
        // Quartz fields are second, minute, hour, day of month, month, day of week and year; for
        // day 15 this is "0 0 5 15 * ? *", 05:00:00 on the 15th of every month.
        assertEquals("0 0 5 " + day + " * ? *", jobService.findByName("StoreSettlementReceiveJob_1").getCron());
        assertEquals(Integer.toString(day), configService.get().getAttrs().get(GlobalConfigAttr.WORKFLOW_STORE_SETTLEMENT_N));
        // The copy written back lacks the two settlement keys, so the new settlement values stay
        // in place.
        before.remove(GlobalConfigAttr.WORKFLOW_STORE_SETTLEMENT_YT);
        before.remove(GlobalConfigAttr.WORKFLOW_STORE_SETTLEMENT_N);
        configService.updateConfigAttr(new GlobalConfigAttr(before));
    }

    /** A web request to the running server passes GlobalInterceptor, which builds the front settings for it (the first host kept as the site domain). */
    @Test
    public void webRequestPassesGlobalInterceptor() throws Exception {
        // Clearing siteDomain first lets the first request of this test set it.
        sysConfigService.change("siteDomain", "");
        for (String host : new String[] {"localhost", "127.0.0.1"}) {
            // The path carries sfx and so matches no page; the 404 is expected, and the
            // interceptor must still have run.
            HttpURLConnection conn = (HttpURLConnection) new URL("http://" + host + ":" + port + "/index" + sfx + ".htm").openConnection();
            assertEquals(404, conn.getResponseCode());
            assertEquals("localhost", configService.get().getAttrs().get("siteDomain"));
        }
    }

    /** The licence check refused by the licence server leaves the licence settings as they were. */
    @Test
    public void refusedLicenceCheckKeepsSettings() throws Exception {
        config();
        Map<String, String> before = new HashMap<String, String>(configService.get().getAttrs());
        // Changing authCode runs the licence check, which this test expects the licence server to
        // refuse.
        sysConfigService.change("authCode", "code" + sfx);
        Map<String, String> after = new HashMap<String, String>(configService.get().getAttrs());
        // Removing authCode from both maps makes the equality cover every other attribute, so only
        // authCode may have changed.
        assertEquals("code" + sfx, after.remove("authCode"));
        before.remove("authCode");
        assertEquals(before, after);
    }

    /** A fresh install: the bare settings row of data.sql gets the defaults of a saved row at the start. */
    @Test
    public void shippedSettingsRowGetsDefaultsAtStart() throws Exception {
        Map<String, String> saved = new HashMap<String, String>(config().getAttrs());
        // Deleting every attribute of config id 1 leaves the row as bare as on a fresh install.
        jdbcTemplate.update("DELETE FROM jc_sys_config_attr WHERE config_id = ?", 1);
        try {
            // Runs the start-up step that fills in missing defaults.
            configServiceImpl.initDefaults();
            GlobalConfig config = config();
            assertEquals(Boolean.TRUE, config.getConfigAttr().getProductCheck());
            assertEquals("/u/gou/www", config.getUploadPath());
            assertEquals(Integer.valueOf(1), config.getConfigAttr().getStoreWechatPublicNumberPattern());
        } finally {
            // The finally block puts the saved attributes back even if an assertion fails.
            configService.updateConfigAttr(new GlobalConfigAttr(saved));
        }
    }

    /** P3: dictionary types with unique key and name, and their values found by type. */
    @Test
    public void dictionary() throws Exception {
        DictType type = dictType("key" + sfx, "name" + sfx);
        DictType other = dictType("other" + sfx, "other name" + sfx);
        // A second type with an existing key must be refused with GlobalException.
        try {
            dictType("key" + sfx, "third" + sfx);
            fail("a second type with the same key was saved");
        } catch (GlobalException e) {
            // refused
        }
        other.setDictName("name" + sfx);
        // Renaming a type to another type's name must throw IllegalArgumentException; the catch
        // then checks that the stored name is unchanged. If update succeeds, the AssertionError
        // from fail is not caught by this catch.
        try {
            dictTypeService.update(other);
            fail("a type took another's name");
        } catch (IllegalArgumentException e) {
            assertEquals("other name" + sfx, dictTypeService.findByDictType("other" + sfx).getDictName());
        }
        DictData data = new DictData();
        data.setDictTypeId(type.getId());
        data.setDictCode("c1");
        data.setDictLabel("label");
        data = dictDataService.save(data);
        // The same value is found by its type's key and by its type's id.
        assertEquals(data.getId(), dictDataService.findByTypeKeyAndCode("key" + sfx, "c1").getId());
        assertEquals(data.getId(), dictDataService.findByTypeAndCode(type.getId(), "c1").getId());
        // changeSys returns the updated value, with IsSys set.
        assertTrue(dictDataService.changeSys(data.getId(), true).getIsSys());
        dictDataService.delete(data.getId());
        // After the delete, the lookup gives null rather than throwing.
        assertNull(dictDataService.findByTypeKeyAndCode("key" + sfx, "c1"));
    }

    /** P4: the area tree and its province list. */
    @Test
    public void areas() throws Exception {
        // The level passed as area dict code is "1" for the province and "2" for its city.
        Area province = area("p" + sfx, null, "1");
        Area city = area("c" + sfx, province.getId(), "2");
        assertEquals(province.getId(), areaService.findById(city.getId()).getParent().getId());
        // findByDictCode must list the province but not its city.
        List<Integer> provinces = areaService.findByDictCode().stream().map(Area::getId).collect(Collectors.toList());
        assertTrue(provinces.contains(province.getId()));
        assertFalse(provinces.contains(city.getId()));
    }

    /** P4: an IP is located through the location service (the province name made local) and cached; an unknown one is not. */
    @Test
    public void ipLocationIsCached() throws Exception {
        String ip = locatedIp("广东省", "深圳市", "440305");
        // The first lookup goes out to the location service for this fresh range.
        Location location = addressService.getAddressByIP(ip);
        // The province comes back one character shorter than the registered "广东省", while the city
        // stays whole.
        assertEquals("广东", location.getLocationResult().getAd_info().getProvince());
        assertEquals("深圳市", location.getResult().getAd_info().getCity());
        // The exact Location object is cached under the IP in "ipLocationCache".
        assertSame(location, cacheProvider.getCache("ipLocationCache", ip));
        // A second lookup returns the cached instance rather than a new one.
        assertSame(location, addressService.getAddressByIP(ip));
        // A 198.18.x.y address never falls in the "61." ranges that locatedIp registers, so the
        // lookup finds nothing, returns null, and nothing is cached.
        String unknown = "198.18." + RANDOM.nextInt(256) + "." + RANDOM.nextInt(256);
        assertNull(addressService.getAddressByIP(unknown));
        assertNull(cacheProvider.getCache("ipLocationCache", unknown));
    }

    /** P5: a visit is buffered with its located area; stored visits give PV, UV, depth and area figures. */
    @Test
    public void visitTracking() throws Exception {
        // recordInfo takes no request argument, so the request bound here is what supplies the
        // visitor's location.
        request(locatedIp("浙江省", "杭州市", "330106"));
        AccessRecord visit = accessRecordService.recordInfo("product-search", null, 7, "visitor", "s" + sfx, AccessRecord.ACCESS_TYPE_PC, null);
        // The page key "product-search" maps to PAGE_TYPE_SEARCH.
        assertEquals(AccessRecord.PAGE_TYPE_SEARCH, visit.getPageType());
        assertEquals("浙江", visit.getProvince());
        Ehcache buffer = cacheManager.getEhcache("accessRecordCache");
        // The new visit sits in "accessRecordCache", compared by identity, so recordInfo buffers
        // the visit itself there.
        assertTrue(buffer.getKeys().stream().anyMatch(k -> buffer.get(k).getObjectValue() == visit));

        // The visits are placed at a random second yesterday, so the ±1 s window below is unlikely
        // to catch records from other runs.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DATE, -1);
        at.set(Calendar.HOUR_OF_DAY, 1 + RANDOM.nextInt(20));
        at.set(Calendar.MINUTE, RANDOM.nextInt(60));
        at.set(Calendar.SECOND, RANDOM.nextInt(60));
        // A province name unique to this test, so the area figure counts only these records.
        String province = "省" + sfx;
        List<AccessRecord> visits = new ArrayList<AccessRecord>();
        // Three visits: members 1, 1 and 2. The two visits of member 1 share session "s<sfx>", and
        // member 2's visit has session "s<sfx>x".
        for (int member : new int[] {1, 1, 2}) {
            AccessRecord record = new AccessRecord("/", AccessRecord.PAGE_TYPE_INDEX, null, member, "m" + member, AccessRecord.ACCESS_TYPE_PC,
                    "s" + sfx + (member == 2 ? "x" : ""), "中国", province, "city", "district", null);
            record.setCreateTime(at.getTime());
            visits.add(record);
        }
        accessRecordService.saveAll(visits);
        Date from = new Date(at.getTimeInMillis() - 1000);
        Date to = new Date(at.getTimeInMillis() + 1000);
        // QUERY_TYPE_RECORD counts all three records in the window.
        assertEquals(Integer.valueOf(3), accessRecordService.count(StatisticsStoreSummarize.QUERY_TYPE_RECORD, null, null, from, to));
        // QUERY_TYPE_MEMBER counts the two distinct members.
        assertEquals(Integer.valueOf(2), accessRecordService.count(StatisticsStoreSummarize.QUERY_TYPE_MEMBER, null, null, from, to));
        // Distinct members and distinct session values both number two here, so this count must
        // also be 2.
        assertEquals(Integer.valueOf(2), accessRecordService.getAccessSystemNum(from, to));
        // A depth of 2 must appear, matching the shared session that holds two visits.
        assertTrue(accessRecordService.statisticsDepth().containsKey(2));
        // The area figure for this province counts 3, the number of records, not the number of
        // distinct members.
        assertEquals(3L, accessRecordService.statisticsArea(false, false).stream()
                .filter(a -> province.equals(a.getProvinceName())).findFirst().get().getUserCount().longValue());
    }

    /** P6: a floor with panels, shown; back and front views; update keeps, adds and drops panels; navigation entries. */
    @Test
    public void homeLayout() throws Exception {
        SysAdPosition position = adPosition("floor" + sfx);
        SysAd ad = ad(position, true);
        IndexLayoutDTO dto = new IndexLayoutDTO();
        IndexLayout layout = new IndexLayout();
        layout.setFloorName("floor" + sfx);
        layout.setThemeColor("#fff");
        layout.setLayoutType(1);
        layout.setIsShow(false);
        layout.setAdId(ad.getId());
        layout.setCategoryData("[]");
        layout.setSortNum(1);
        dto.setIndexLayout(layout);
        // Panel "second" has no ad position; panel "third" is tied to the position whose shown ad
        // is expected in the front view.
        dto.setPenelLayouts(new ArrayList<PenelLayout>(Arrays.asList(panel("second", null), panel("third", position.getId()))));
        layout = indexLayoutService.save(dto);
        // A floor saved with IsShow false appears in the front list only after show.
        indexLayoutService.show(layout.getId());

        IndexLayoutBackVO back = indexLayoutService.getBack(layout.getId());
        // The back view lists the panel titles in their saved order.
        assertEquals(Arrays.asList("second", "third"), back.getPanelTitles());
        // A page of 1000 makes sure the new floor is on the first page.
        Page<IndexLayoutFrontVO> front = indexLayoutService.pageIndexLayoutFront(PageRequest.of(0, 1000));
        IndexLayoutFrontVO mine = front.getContent().stream().filter(f -> f.getIndexLayout().getId().equals(back.getIndexLayout().getId())).findFirst().get();
        PenelLayoutVO withAds = mine.getPenelLayoutVOs().stream().filter(p -> "third".equals(p.getTitle())).findFirst().get();
        // The front view's "third" panel carries exactly the one shown ad of its position.
        assertEquals(Arrays.asList(ad.getId()), withAds.getAdvertisements().stream().map(SysAd::getId).collect(Collectors.toList()));

        // The panel is read back so it carries its id and counts as kept in the update.
        PenelLayout kept = indexLayoutService.findById(layout.getId()).getPenelLayouts().stream().filter(p -> "third".equals(p.getTitle())).findFirst().get();
        IndexLayoutDTO change = new IndexLayoutDTO();
        IndexLayout floor = new IndexLayout();
        floor.setId(layout.getId());
        // The floor passed to update carries only its id and a subtitle.
        floor.setSubtitle("sub" + sfx);
        change.setIndexLayout(floor);
        // "second" is left out, so the update must drop it, keep "third" and add "fourth".
        change.setPenelLayouts(new ArrayList<PenelLayout>(Arrays.asList(kept, panel("fourth", null))));
        indexLayoutService.update(change);
        IndexLayoutBackVO changed = indexLayoutService.getBack(layout.getId());
        assertEquals(Arrays.asList("third", "fourth"), changed.getPanelTitles());
        assertEquals("sub" + sfx, changed.getIndexLayout().getSubtitle());
        indexLayoutService.hide(layout.getId());
        // A hidden floor must vanish from the front list.
        assertFalse(indexLayoutService.pageIndexLayoutFront(PageRequest.of(0, 1000)).getContent().stream()
                .anyMatch(f -> f.getIndexLayout().getId().equals(back.getIndexLayout().getId())));

        ProductType type = new ProductType();
        type.setName("type" + sfx);
        type.setCustom(false);
        ProductCategory category = new ProductCategory();
        // A navigation entry needs a product category, and the category needs a product type, so
        // both are saved first.
        category.setProductTypeId(productTypeService.save(type).getId());
        category.setVirtual(false);
        category.setShow(true);
        category.setCateName("cate" + sfx);
        category.setParentId(0);
        category.setCommissionRate(0D);
        category = productCategoryService.save(category);
        IndexNavi navi = new IndexNavi();
        navi.setClientType("pc");
        navi.setAlias("navi" + sfx);
        navi.setProCategoryId(category.getId());
        navi.setSortNum(1);
        navi = indexNaviService.save(navi);
        // Saving fills in the entry's product category from its id.
        assertEquals("cate" + sfx, navi.getProductCategory().getCateName());
        navi.setAlias("renamed" + sfx);
        // updateInfo must change the alias seen by the "pc" client list.
        indexNaviService.updateInfo(navi);
        assertTrue(indexNaviService.getList("pc", null).stream().anyMatch(n -> n.getAlias().equals("renamed" + sfx)));
    }

    /** P7: ad positions (code check, enabled list) and ads linking an article; delete keeps the others. */
    @Test
    public void ads() throws Exception {
        SysAdPosition position = adPosition("pos" + sfx);
        // validPositionCode is false when another position holds the code; a null id stands for a
        // position not yet saved.
        assertFalse(adPositionService.validPositionCode("pos" + sfx, null));
        // A position's own code is valid for it when its id is given.
        assertTrue(adPositionService.validPositionCode("pos" + sfx, position.getId()));
        assertTrue(adPositionService.validPositionCode("free" + sfx, null));
        assertEquals(position.getId(), adPositionService.findByCode("pos" + sfx, true).getId());

        ArticleCategory cate = new ArticleCategory();
        cate.setName("ads" + sfx);
        cate.setParentId(0);
        cate = articleCategoryService.save(cate);
        Article article = new Article();
        article.setTitle("ad article" + sfx);
        article.setCateId(cate.getId());
        article = articleService.save(article);
        SysAd linked = new SysAd();
        linked.setTitle("article ad" + sfx);
        linked.setAdPositionId(position.getId());
        linked.setIsShow(true);
        linked.setLinkType(SysAd.LINK_TYPE_ARTICLE);
        linked.setArticleId(article.getId());
        adService.saveSysAd(linked);
        Map<String, String[]> params = new HashMap<String, String[]>();
        params.put("EQ_adPositionId_Integer", new String[] {position.getId().toString()});
        params.put("EQ_linkType_Integer", new String[] {SysAd.LINK_TYPE_ARTICLE});
        // The filter keys follow the pattern EQ_<field>_<type>; the first match is taken.
        SysAd stored = adService.getList(params, null, false).get(0);
        // The stored ad carries the category id of its linked article, filled in by the service.
        assertEquals(cate.getId(), stored.getArticleCateId());
        assertEquals(SysAd.LINK_TYPE_ARTICLE, stored.getLinkType());

        // A second, URL-linked ad in the same position, which the delete must not touch.
        SysAd other = ad(position, true);
        adService.delete(stored.getId());
        assertEquals(Arrays.asList(other.getId()), visibleAds(position));
        other.setLinkUrl("http://example.com/" + sfx);
        adService.updateSysAd(other);
        // An ad that carries a link URL ends up with LINK_TYPE_URL after the update.
        assertEquals(SysAd.LINK_TYPE_URL, adService.findById(other.getId()).getLinkType());
    }

    /** A shown ad appears in its position's visible list and a hidden one does not. */
    @Test
    public void onlyShownAdsAreVisible() throws Exception {
        SysAdPosition position = adPosition("vis" + sfx);
        SysAd shown = ad(position, true);
        // The hidden ad's result is not kept; it must not show up in the visible list.
        ad(position, false);
        assertEquals(Arrays.asList(shown.getId()), visibleAds(position));
    }

    /** P8: friend links, logistics companies and e-waybill templates: enable/disable, enabled list, one default. */
    @Test
    public void linksLogisticsWaybills() throws Exception {
        Link link = new Link();
        link.setName("link" + sfx);
        link.setUrl("http://example.com");
        link.setIsEnable(true);
        link = linkService.save(link);
        // isEnable with false disables the link.
        linkService.isEnable(link.getId(), false);
        assertFalse(linkService.findById(link.getId()).getIsEnable());

        LogisticsCompany company = new LogisticsCompany();
        company.setCnName("express" + sfx);
        company.setCode("E" + sfx);
        company.setIsEnable(true);
        company.setSortNum(1);
        company = logisticsService.save(company);
        assertTrue(logisticsService.findByIsEnable(true).stream().anyMatch(c -> c.getCnName().equals("express" + sfx)));
        // After disable, the company no longer appears in the enabled list.
        logisticsService.disable(company.getId());
        assertFalse(logisticsService.findByIsEnable(true).stream().anyMatch(c -> c.getCnName().equals("express" + sfx)));

        // Both waybills are saved with isDefault true.
        waybillService.saveWaybill(waybill("first", company));
        waybillService.saveWaybill(waybill("second", company));
        // The list is narrowed to this test's waybills and sorted by id, so the first saved comes
        // first.
        List<Waybill> mine = waybillService.list(null, false, 1).stream().filter(w -> w.getName().endsWith(sfx))
                .sorted((a, b) -> a.getId() - b.getId()).collect(Collectors.toList());
        // Only the later waybill stays default; saving it cleared the flag on the earlier one.
        assertEquals(Arrays.asList(false, true), mine.stream().map(Waybill::getIsDefault).collect(Collectors.toList()));
        waybillService.disable(mine.get(0).getId());
        assertFalse(waybillService.findById(mine.get(0).getId()).getIsEnable());
    }

    /** P9: pay, third-party login, e-mail, SMS, FTP and push settings (the shared pay and login rows put back after). */
    @Test
    public void paymentAndChannelSettings() throws Exception {
        // The WECHAT pay row and the WECHAT_H5 login row are kept so that the finally block can
        // write them back.
        Pay wechatBefore = payService.getPayTypeCode(Pay.WECHAT);
        Third h5Before = thirdService.getList().stream().filter(t -> "WECHAT_H5".equals(t.getCode())).findFirst().orElse(null);
        try {
            payService.setPayInfo("wx" + sfx, AbstractWeChatInfo.WECHAT_PUBLIC_ADDRESS);
            Pay wechat = payService.getPayTypeCode(Pay.WECHAT);
            assertEquals("wx" + sfx, wechat.getAppId());
            // Setting the app id through setPayInfo leaves the WECHAT pay row disabled.
            assertFalse(wechat.getIsEnable());
            Pay alipayBefore = payService.getPayTypeCode(Pay.ALIPAY);
            Pay alipay = new Pay();
            // Reusing the existing ALIPAY id makes payUpdate target that row when there is one.
            alipay.setId(alipayBefore == null ? null : alipayBefore.getId());
            alipay.setPayTypeCode(Pay.ALIPAY);
            alipay.setIsEnable(true);
            alipay.setPaySecretKey("secret" + sfx);
            Pay form = new Pay();
            form.setDetails(Arrays.asList(alipay));
            try {
                // Enabling ALIPAY with no app id must be refused with GlobalException.
                payService.payUpdate(form);
                fail("alipay enabled without an app id");
            } catch (GlobalException e) {
                Pay alipayAfter = payService.getPayTypeCode(Pay.ALIPAY);
                // The refused update must not have stored the new secret, whether or not an ALIPAY
                // row exists.
                assertTrue(alipayAfter == null || !("secret" + sfx).equals(alipayAfter.getPaySecretKey()));
            }

            thirdService.setThirdInfo("h5" + sfx, AbstractWeChatInfo.WECHAT_PUBLIC_ADDRESS);
            Third third = thirdService.getCode("WECHAT_H5");
            assertEquals("h5" + sfx, third.getAppId());
            // setThirdInfo also fills in the authorization flag.
            assertNotNull(third.getIsAuthorization());
            Third change = new Third();
            change.setId(third.getId());
            change.setIsEnable(false);
            change.setReMark("remark" + sfx);
            // The app id given here must be ignored; updateThird applies only the enable flag and
            // the remark.
            change.setAppId("ignored");
            thirdService.updateThird(change);
            third = thirdService.getId(third.getId());
            assertEquals("h5" + sfx, third.getAppId());
            assertEquals("remark" + sfx, third.getReMark());
            assertFalse(third.getIsEnable());
        } finally {
            if (wechatBefore != null) {
                payService.update(wechatBefore);
            }
            if (h5Before != null) {
                thirdService.update(h5Before);
            }
        }

        Email email = new Email();
        email.setHost("127.0.0.1");
        email.setUsername("mail" + sfx);
        email = emailService.save(email);
        assertEquals("mail" + sfx, emailService.findById(email.getId()).getUsername());
        // findDefault must return a row whose id is not above the one just saved.
        assertTrue(emailService.findDefault().getId() <= email.getId());
        Sms sms = new Sms();
        sms.setIsEnable(true);
        sms.setSignName("sign" + sfx);
        sms = smsService.save(sms);
        assertTrue(smsService.findDefault().getId() <= sms.getId());
        Ftp ftp = new Ftp();
        ftp.setIp("127.0.0.1");
        ftp.setPath("/" + sfx);
        ftp = ftpService.save(ftp);
        assertEquals("/" + sfx, ftpService.findById(ftp.getId()).getPath());
        // A push row is made only when no default exists; either way the default must have id 1.
        if (pushService.getDefault() == null) {
            SystemMessagePush push = new SystemMessagePush();
            push.setAppKey("key" + sfx);
            pushService.save(push);
        }
        assertEquals(Integer.valueOf(1), pushService.getDefault().getId());
    }

    /** P10: a template with details, found by code and type. */
    @Test
    public void messageTemplates() throws Exception {
        MessageTpl tpl = new MessageTpl();
        tpl.setMesCode("code" + sfx);
        tpl.setMesType(MessageTpl.MESSAGETYPE_STORE);
        tpl = tplService.save(tpl);
        tplDetail(tpl, MessageTplDetails.LETTER, "letter");
        MessageTplDetails mail = tplDetail(tpl, MessageTplDetails.MAIL, "mail");
        assertEquals(tpl.getId(), tplService.findByMesCode("code" + sfx).getId());
        // Both details, LETTER and MAIL, are loaded with the template found by code and
        // MESSAGETYPE_STORE.
        assertEquals(2, tplService.findByMesCodeAndMesType("code" + sfx, MessageTpl.MESSAGETYPE_STORE, false).getDetails().size());
        // The same code under MESSAGETYPE_USER gives null.
        assertNull(tplService.findByMesCodeAndMesType("code" + sfx, MessageTpl.MESSAGETYPE_USER, false));
        // A single detail is found by template code, template type and the detail type
        // MESTYPE_MAIL.
        assertEquals(mail.getId(), tplDetailsService.findByCodeAndType("code" + sfx, MessageTpl.MESSAGETYPE_STORE, MessageTplDetails.MESTYPE_MAIL).getId());
        mail.setMesTitle("changed" + sfx);
        tplDetailsService.updateTpl(mail);
        // With a null template type, the lookup by code and detail type still finds the updated
        // mail detail.
        assertEquals("changed" + sfx, tplDetailsService.findByCodeAndType("code" + sfx, null, MessageTplDetails.MESTYPE_MAIL).getMesTitle());
    }

    /** P11: messages to members and to all; the platform inbox: unread, read, deleted. */
    @Test
    public void platformMessages() throws Exception {
        SysMessageDto toMembers = new SysMessageDto();
        toMembers.setTitle("members" + sfx);
        toMembers.setContent("hello");
        toMembers.setMesType(SysMessage.MESSAGE_TYPE_PRI);
        toMembers.setRecTargetType(SysMessage.TARGETTYPE_MEMBER_SINGLE);
        toMembers.setMemeberId(Arrays.asList(11, 12));
        // A message to single members is stored as one row per member id, here 11 and 12.
        sysMessageService.saveMessage(toMembers);
        List<SysMessage> sent = sysMessages("members" + sfx);
        assertEquals(Arrays.asList(11, 12), sent.stream().map(SysMessage::getMemeberIdId).sorted().collect(Collectors.toList()));
        sysMessageService.deleteMessage(new Integer[] {sent.get(0).getId()});
        // A page of 100000 holds every message, so deleting one row leaves exactly one of the pair
        // listed.
        assertEquals(1, pageIds((Page<?>) sysMessageService.getMessagePage(PageRequest.of(0, 100000)).getData(), sent).size());

        SysMessageDto toAll = new SysMessageDto();
        toAll.setTitle("all" + sfx);
        toAll.setContent("hello all");
        toAll.setMesType(SysMessage.MESSAGE_TYPE_SYSTEM);
        toAll.setRecTargetType(SysMessage.TARGETTYPE_ALL);
        // The unread count is taken before the send, because other tests' messages also count.
        long unread = systemMessageService.unreadMessage();
        sysMessageService.saveMessage(toAll);
        List<SysMessage> all = sysMessages("all" + sfx);
        // A message to all adds exactly one to the platform's unread count.
        assertEquals(unread + 1, (long) systemMessageService.unreadMessage());
        assertEquals(1, pageIds((Page<?>) systemMessageService.getMessagePage(PageRequest.of(0, 100000)).getData(), all).size());
        Integer[] ids = {all.get(0).getId()};
        // saveMessage with ids marks them read: the unread count goes back down, and the message
        // moves from getMessagePage to getPages.
        systemMessageService.saveMessage(ids);
        assertEquals(unread, (long) systemMessageService.unreadMessage());
        assertEquals(0, pageIds((Page<?>) systemMessageService.getMessagePage(PageRequest.of(0, 100000)).getData(), all).size());
        assertEquals(1, pageIds((Page<?>) systemMessageService.getPages(PageRequest.of(0, 100000)).getData(), all).size());
        // delMessage sets the message's status to 2 and drops it from getPages.
        systemMessageService.delMessage(ids);
        assertEquals(Integer.valueOf(2), systemMessageService.findByMessageId(ids[0]).get(0).getStatus());
        assertEquals(0, pageIds((Page<?>) systemMessageService.getPages(PageRequest.of(0, 100000)).getData(), all).size());
    }

    /** P12: feedback, guarantees (bond change), statistics intervals, operation log, search words. */
    @Test
    public void feedbackGuaranteesStatisticsLogsWords() throws Exception {
        Proposal proposal = new Proposal();
        proposal.setProposalDictType("advice");
        proposal.setDescription("feedback" + sfx);
        proposal.setProblemImgId("[]");
        proposal.setContactName("contact");
        proposal.setContactPhone("13800000000");
        proposal = proposalService.save(proposal);
        // The saved feedback is found through findByIdAndHasDeleted.
        assertEquals("feedback" + sfx, proposalService.findByIdAndHasDeleted(proposal.getId()).getDescription());

        SysConsumerService guarantee = new SysConsumerService();
        guarantee.setServiceName("guarantee" + sfx);
        guarantee.setIsEnable(true);
        guarantee.setBond(new BigDecimal("100.00"));
        guarantee.setResourcesSpaceData(picture());
        guarantee.setResourceId(guarantee.getResourcesSpaceData().getId());
        guarantee = consumerServiceService.save(guarantee);
        // The bond change time recorded at creation, compared with the one after the bond update.
        Date modified = guarantee.getServiceBondModTime();
        assertEquals("guarantee" + sfx, consumerServiceService.storeGetInfo(guarantee.getId()).getServiceName());
        // More than a second passes, so the change time ends up later even if it is kept only to
        // whole seconds.
        Thread.sleep(1100);
        SysConsumerService change = new SysConsumerService();
        change.setId(guarantee.getId());
        change.setServiceName("guarantee" + sfx);
        change.setBond(new BigDecimal("200.00"));
        consumerServiceService.updateInfo(change);
        SysConsumerService changed = consumerServiceService.findById(guarantee.getId());
        // compareTo ignores scale, so "200" matches the stored 200.00.
        assertEquals(0, new BigDecimal("200").compareTo(changed.getBond()));
        assertTrue(changed.getServiceBondModTime().after(modified));
        assertTrue(consumerServiceService.findByIsEnable(true).stream().anyMatch(s -> s.getId().equals(changed.getId())));

        StatisticsSet set = new StatisticsSet();
        set.setSetupType(StatisticsSet.DEPTH_OF_VISIT);
        set.setIntervalMin(1);
        set = statisticsSetService.save(set);
        StatisticsSetDto interval = new StatisticsSetDto();
        interval.setId(set.getId());
        // "10/50" is parsed as minimum 10 and maximum 50.
        interval.setInterval("10/50");
        interval.setAlias("depth" + sfx);
        interval.setSetupType(StatisticsSet.DEPTH_OF_VISIT);
        statisticsSetService.updateSet(interval);
        assertEquals(Integer.valueOf(50), statisticsSetService.findById(set.getId()).getIntervalMax());
        // "10/" leaves no maximum, which is stored as null.
        interval.setInterval("10/");
        statisticsSetService.updateSet(interval);
        set = statisticsSetService.findById(set.getId());
        assertEquals(Integer.valueOf(10), set.getIntervalMin());
        assertNull(set.getIntervalMax());

        LoggerEntity log = new LoggerEntity();
        log.setContent("log" + sfx);
        log.setIp("1.2.3.4");
        log = loggerService.save(log);
        Map<String, String[]> params = new HashMap<String, String[]>();
        // The LIKE filter on content matches only this test's log, through sfx.
        params.put("LIKE_content_String", new String[] {sfx});
        assertEquals(1, loggerService.getPage(params, PageRequest.of(0, 10), false).getTotalElements());
        assertEquals("log" + sfx, loggerService.get(log.getId()).getContent());
        // get returns the same instance twice, so the log entry is cached after the first read.
        assertSame(loggerService.get(log.getId()), loggerService.get(log.getId()));
        // listId with a cutoff 60 s ahead must include the log just saved.
        assertTrue(Arrays.asList(loggerService.listId(new Date(System.currentTimeMillis() + 60000))).contains(log.getId()));
        loggerService.delete(new Integer[] {log.getId()});
        assertTrue(loggerService.getList(params, null, false).isEmpty());

        // Surrounding spaces are trimmed, so " word<sfx> " and "word<sfx>" count as one word with
        // a search count of 2.
        searchWordService.saveSearchWord(" word" + sfx + " ");
        searchWordService.saveSearchWord("word" + sfx);
        Map<String, String[]> word = new HashMap<String, String[]>();
        word.put("EQ_word", new String[] {"word" + sfx});
        List<SearchWord> words = searchWordService.getList(word, null, false);
        assertEquals(1, words.size());
        assertEquals(Integer.valueOf(2), words.get(0).getSearchCount());
    }

    /** The settings row (id 1, shipped in data.sql). */
    private GlobalConfig config() throws GlobalException {
        return configService.get();
    }

    /** A fresh IP range registered at the location service stand-in, and an address in it. */
    private String locatedIp(String province, String city, String adcode) throws Exception {
        // A random "61.a.b" prefix gives a fresh /24 range, so earlier cached lookups cannot
        // answer for it.
        String net = "61." + RANDOM.nextInt(256) + "." + RANDOM.nextInt(256);
        // Place names are URL-encoded as UTF-8 because they are not ASCII.
        String query = "cidr=" + net + ".0/24&province=" + URLEncoder.encode(province, "UTF-8") + "&city="
                + URLEncoder.encode(city, "UTF-8") + "&adcode=" + adcode;
        try (InputStream in = new URL(standinUrl + "/ws/stand-in/range?" + query).openStream()) {
            // Reading one byte is enough to send the registration; the response body is ignored.
            in.read();
        }
        // The host part is 1 to 250, always inside the registered /24.
        return net + "." + (1 + RANDOM.nextInt(250));
    }

    /**
     * Builds a request from the given IP for server name shop.example.com and binds it to the
     * current thread; clearRequest undoes the binding.
     */
    private MockHttpServletRequest request(String ip) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setRemoteAddr(ip);
        request.setServerName("shop.example.com");
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        return request;
    }

    private DictType dictType(String key, String name) throws GlobalException {
        DictType type = new DictType();
        type.setDictType(key);
        type.setDictName(name);
        type.setIsSys(false);
        return dictTypeService.save(type);
    }

    private Area area(String code, Integer parentId, String level) throws GlobalException {
        Area area = new Area();
        area.setAreaCode(code);
        area.setAreaName("area " + code);
        area.setAreaDictCode(level);
        area.setIsEnable(true);
        area.setParentId(parentId);
        return areaService.save(area);
    }

    private SysAdPosition adPosition(String code) throws GlobalException {
        SysAdPosition position = new SysAdPosition();
        position.setPositionCode(code);
        position.setPositionName("position " + code);
        position.setIsEnable(true);
        return adPositionService.save(position);
    }

    /**
     * The result of saveSysAd is not used; the ad is read back by position and title, which sfx
     * keeps unique.
     */
    private SysAd ad(SysAdPosition position, boolean show) throws GlobalException {
        SysAd ad = new SysAd();
        ad.setTitle((show ? "shown" : "hidden") + sfx);
        ad.setAdPositionId(position.getId());
        ad.setIsShow(show);
        ad.setLinkUrl("http://example.com");
        adService.saveSysAd(ad);
        Map<String, String[]> params = new HashMap<String, String[]>();
        params.put("EQ_adPositionId_Integer", new String[] {position.getId().toString()});
        params.put("EQ_title", new String[] {ad.getTitle()});
        return adService.getList(params, null, false).get(0);
    }

    /**
     * Collects the ad ids that getGroupMapByParam(true) lists under the map whose
     * "positionAttrName" equals this position's name.
     */
    @SuppressWarnings("unchecked")
    private List<Integer> visibleAds(SysAdPosition position) throws GlobalException {
        return adPositionService.getGroupMapByParam(true).stream()
                .filter(m -> m.get("positionAttrName").equals(position.getPositionName()))
                .flatMap(m -> ((List<SysAd>) m.get("advertisementsAttr")).stream()).map(SysAd::getId).collect(Collectors.toList());
    }

    private PenelLayout panel(String title, Integer positionId) {
        PenelLayout panel = new PenelLayout();
        panel.setTitle(title);
        panel.setLayoutType(1);
        panel.setAdPostitionId(positionId);
        return panel;
    }

    /**
     * Every waybill built here asks to be the default, which lets linksLogisticsWaybills check
     * that only one keeps the flag.
     */
    private Waybill waybill(String name, LogisticsCompany company) {
        Waybill waybill = new Waybill();
        waybill.setName(name + sfx);
        waybill.setWaybillType(1);
        waybill.setLogisticsCompanyId(company.getId());
        waybill.setWidth(100);
        waybill.setHeight(100);
        waybill.setIsEnable(true);
        waybill.setIsDefault(true);
        return waybill;
    }

    private MessageTplDetails tplDetail(MessageTpl tpl, short type, String title) throws GlobalException {
        MessageTplDetails detail = new MessageTplDetails();
        detail.setMessageTpl(tpl);
        detail.setMesType(type);
        detail.setIsOpen(true);
        detail.setMesTitle(title);
        detail.setMesContent("content of " + title);
        return tplDetailsService.saveTpl(detail);
    }

    private List<SysMessage> sysMessages(String title) {
        Map<String, String[]> params = new HashMap<String, String[]>();
        params.put("EQ_title", new String[] {title});
        return sysMessageService.getList(params, null, false);
    }

    /**
     * Maps each page entry to an id, taking messageId for a MessageDto and the id otherwise, and
     * keeps the ids that belong to the given messages.
     */
    private static List<Integer> pageIds(Page<?> page, List<SysMessage> messages) {
        List<Integer> ids = messages.stream().map(SysMessage::getId).collect(Collectors.toList());
        return page.getContent().stream().map(o -> o instanceof MessageDto ? ((MessageDto) o).getMessageId() : ((SysMessage) o).getId())
                .filter(ids::contains).collect(Collectors.toList());
    }

    /**
     * Saves a platform-owned resource record for a .png path named with sfx, giving the guarantee
     * a resource id.
     */
    private ResourcesSpaceData picture() throws GlobalException {
        return resDataService.save(ResourcesSpace.ResourcesSpaceOwnerType.platform, null, null, null, "pic" + sfx + ".png", 1,
                "/u/gou/pic" + sfx + ".png", "1*1", (short) 1);
    }
}
