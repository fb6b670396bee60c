/*
 * Drives the member module end to end against a live Spring context: jobs M1 to M10 follow members
 * from sign-up through wallet, payments, levels, coupons, cart, addresses, follows and complaints,
 * then rule tests check what is refused. Each test registers fresh members whose names carry
 * unique(), so runs sharing a database do not collide. Global settings the tests need (product
 * review off, sign-up gifts, third-party and Alipay settings rows) are written through helpers
 * before use, and the test queries the HTTP service at standin.url to see transfers the program
 * sent and to revoke a QQ authorisation. Stores and products are built once and kept in a static
 * field; clearRequest undoes the request and security context that signIn installs.
 */
package com.cyvotra.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import com.alibaba.fastjson.JSON;
import com.alipay.api.internal.util.AlipaySignature;
import com.cyvotra.BaseTest;
import com.cyvotra.common.constants.WebConstants;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.OrderErrorCodeEnum;
import com.cyvotra.common.exception.error.RPCErrorCodeEnum;
import com.cyvotra.common.exception.error.UserErrorCodeEnum;
import com.cyvotra.common.util.DesUtil;
import com.cyvotra.member.dao.MemberMessageDao;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberAccount;
import com.cyvotra.member.domain.MemberAccountDetail;
import com.cyvotra.member.domain.MemberAddress;
import com.cyvotra.member.domain.MemberCoupon;
import com.cyvotra.member.domain.MemberFollowProduct;
import com.cyvotra.member.domain.MemberFollowStore;
import com.cyvotra.member.domain.MemberGrowthDetail;
import com.cyvotra.member.domain.MemberInvoiceQualified;
import com.cyvotra.member.domain.MemberLevel;
import com.cyvotra.member.domain.MemberLevelRight;
import com.cyvotra.member.domain.MemberMessage;
import com.cyvotra.member.domain.MemberMyTracks;
import com.cyvotra.member.domain.MemberPresent;
import com.cyvotra.member.domain.MemberRecharge;
import com.cyvotra.member.domain.MemberRedenveDetails;
import com.cyvotra.member.domain.MemberReport;
import com.cyvotra.member.domain.MemberScoreDetail;
import com.cyvotra.member.domain.MemberThird;
import com.cyvotra.member.domain.ShopCart;
import com.cyvotra.member.domain.dto.CalcuatorType;
import com.cyvotra.member.domain.dto.MemberAccountOperateDTO;
import com.cyvotra.member.domain.dto.MemberAccountOperateDTO.AccountInfoType;
import com.cyvotra.member.domain.dto.MemberAccountOperateDTO.MemberAccountScene;
import com.cyvotra.member.domain.dto.MemberConstants;
import com.cyvotra.member.domain.dto.MemberDetails;
import com.cyvotra.member.domain.dto.MemberDto;
import com.cyvotra.member.domain.dto.MemberLevelDto;
import com.cyvotra.member.domain.dto.MemberReportDto;
import com.cyvotra.member.domain.dto.PCMemberDTO;
import com.cyvotra.member.domain.dto.ShopCartItemDto;
import com.cyvotra.member.domain.vo.MemberVo;
import com.cyvotra.member.domain.vo.ShopCartVo;
import com.cyvotra.member.domain.vo.front.CouponVO;
import com.cyvotra.member.service.MemberAccountDetailService;
import com.cyvotra.member.service.MemberAccountService;
import com.cyvotra.member.service.MemberAddressService;
import com.cyvotra.member.service.MemberCouponService;
import com.cyvotra.member.service.MemberFollowProductService;
import com.cyvotra.member.service.MemberFollowStoreService;
import com.cyvotra.member.service.MemberGrowthDetailService;
import com.cyvotra.member.service.MemberInvoiceQualifiedService;
import com.cyvotra.member.service.MemberLevelRightService;
import com.cyvotra.member.service.MemberLevelService;
import com.cyvotra.member.service.MemberMyTracksService;
import com.cyvotra.member.service.MemberPresentService;
import com.cyvotra.member.service.MemberRechargeService;
import com.cyvotra.member.service.MemberRedenveDetailsService;
import com.cyvotra.member.service.MemberReportService;
import com.cyvotra.member.service.MemberScoreDetailService;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.member.service.MemberThirdService;
import com.cyvotra.member.service.ShopCartItemService;
import com.cyvotra.member.service.ShopCartService;
import com.cyvotra.member.service.ThirdPartyUserService;
import com.cyvotra.order.domain.Order;
import com.cyvotra.pay.domain.dto.PayDto;
import com.cyvotra.pay.domain.dto.ThirdPartyResultDTO;
import com.cyvotra.pay.domain.dto.TradeDTO;
import com.cyvotra.pay.service.AliPayService;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.domain.ProductExt;
import com.cyvotra.product.domain.ProductResource;
import com.cyvotra.product.domain.ProductTxt;
import com.cyvotra.product.domain.ProductType;
import com.cyvotra.product.domain.dto.ChangeStatusDTO;
import com.cyvotra.product.domain.dto.ProductCoreModel;
import com.cyvotra.product.domain.dto.ProductDTO;
import com.cyvotra.product.domain.dto.ProductTypeDto;
import com.cyvotra.product.service.ProductCategoryService;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.product.service.ProductTypeService;
import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.dto.CouponDto;
import com.cyvotra.promote.domain.dto.PromoteDto;
import com.cyvotra.promote.service.CouponService;
import com.cyvotra.promote.service.PromoteService;
import com.cyvotra.resource.domain.ResourcesSpace;
import com.cyvotra.resource.service.ResourcesSpaceDataService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreExpressTpl;
import com.cyvotra.store.domain.StoreLevel;
import com.cyvotra.store.domain.dto.StoreExpressTplDTO;
import com.cyvotra.store.service.StoreExpressTplService;
import com.cyvotra.store.service.StoreLevelService;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.store.service.StoreStatisticsService;
import com.cyvotra.system.domain.DictData;
import com.cyvotra.system.domain.DictType;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.domain.MessageTpl;
import com.cyvotra.system.domain.MessageTplDetails;
import com.cyvotra.system.domain.Pay;
import com.cyvotra.system.domain.Third;
import com.cyvotra.system.domain.dto.MessageDto;
import com.cyvotra.system.service.DictDataService;
import com.cyvotra.system.service.DictTypeService;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.system.service.MessageTplDetailsService;
import com.cyvotra.system.service.MessageTplService;
import com.cyvotra.system.service.PayService;
import com.cyvotra.system.service.ThirdService;
import com.cyvotra.util.SystemContextUtils;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Jobs M1-M10: the member module from the program's start, then the rules the jobs rest on.
 */
public class MemberJobTest extends BaseTest {

    /**
     * Key and IV for DesUtil.encrypt; every pay password set or checked here goes through the same
     * pair, so both sides of a check match.
     */
    private static final String DES_KEY = "DES_KEY_PLACEHOLDER";
    private static final String DES_IV = "DES_IV_PLACEHOLDER";
    /**
     * Feeds phone numbers and level thresholds; a random part keeps thresholds apart from those
     * other runs left in the database.
     */
    private static final Random RANDOM = new Random();
    /** Two self-run stores with one product each (M7, M9, M10), made once. */
    private static Shops shops;

    /**
     * Base URL of the HTTP service the test reads transfers from and sends QQ revocations to.
     */
    @Value("${standin.url}")
    private String standin;
    /**
     * RSA key pair: alipay() stores both in the Alipay settings row, and alipayNotify signs with
     * the private key so the program's check with the public key accepts it.
     */
    @Value("${unionpay.signKey.private}")
    private String gatewayPrivateKey;
    @Value("${unionpay.signKey.public}")
    private String gatewayPublicKey;

    /**
     * Used only by give, to run a coupon grant inside one transaction.
     */
    @Autowired private PlatformTransactionManager transactionManager;
    @Autowired private MemberService memberService;
    @Autowired private MemberAccountService accountService;
    @Autowired private MemberAccountDetailService accountDetailService;
    @Autowired private MemberScoreDetailService scoreDetailService;
    @Autowired private MemberGrowthDetailService growthDetailService;
    @Autowired private MemberRedenveDetailsService redenveDetailsService;
    @Autowired private MemberLevelService levelService;
    @Autowired private MemberLevelRightService levelRightService;
    @Autowired private MemberThirdService thirdBindingService;
    @Autowired private ThirdPartyUserService thirdPartyUserService;
    @Autowired private MemberRechargeService rechargeService;
    @Autowired private MemberPresentService presentService;
    @Autowired private MemberCouponService memberCouponService;
    @Autowired private ShopCartService cartService;
    @Autowired private ShopCartItemService cartItemService;
    @Autowired private MemberAddressService addressService;
    @Autowired private MemberInvoiceQualifiedService invoiceService;
    @Autowired private MemberFollowProductService followProductService;
    @Autowired private MemberFollowStoreService followStoreService;
    @Autowired private MemberMyTracksService tracksService;
    @Autowired private MemberReportService reportService;
    /**
     * Used directly in M10 to count unread site letters and to record one as read.
     */
    @Autowired private MemberMessageDao memberMessageDao;
    @Autowired private GlobalConfigService configService;
    @Autowired private ThirdService thirdService;
    @Autowired private PayService payService;
    @Autowired private AliPayService aliPayService;
    @Autowired private ResourcesSpaceDataService resDataService;
    @Autowired private CouponService couponService;
    @Autowired private PromoteService promoteService;
    @Autowired private StoreService storeService;
    @Autowired private StoreLevelService storeLevelService;
    @Autowired private StoreStatisticsService storeStatisticsService;
    @Autowired private StoreExpressTplService expressTplService;
    @Autowired private ProductTypeService typeService;
    @Autowired private ProductCategoryService categoryService;
    @Autowired private ProductService productService;
    @Autowired private DictTypeService dictTypeService;
    @Autowired private DictDataService dictDataService;
    @Autowired private MessageTplService tplService;
    @Autowired private MessageTplDetailsService tplDetailsService;

    /**
     * Runs after each test so a member that signIn bound to the thread's request and security
     * context does not carry into the next test.
     */
    @After
    public void clearRequest() {
        RequestContextHolder.resetRequestAttributes();
        SecurityContextHolder.clearContext();
    }

    // ------------------------------------------------------------------------------------ jobs

    /** M1: two members register (with the configured gifts), one edits his profile, one is disabled; page and export. */
    @Test
    public void m1RegisterProfileDisablePageExport() throws Exception {
        config();
        String u = unique();
        // Sign-up gifts set to 5 points, 1.5 red envelope and 0 growth; the old values go back in
        // finally even when registration fails, since they are global settings every later
        // registration would see.
        Map<String, String> old = gifts("5", "1.5", "0");
        Member a;
        Member b;
        try {
            a = register("ma" + u);
            b = register("mb" + u);
        } finally {
            gifts(old.get("score"), old.get("rpk"), old.get("growth"));
        }
        MemberAccount account = accountService.findById(a.getId());
        assertEquals(Integer.valueOf(5), account.getScore());
        // compareTo rather than equals, because BigDecimal.equals also compares scale and 1.5
        // would differ from 1.50.
        assertEquals(0, new BigDecimal("1.5").compareTo(account.getRedEnvelope()));
        // scores lists newest first, so index 0 is the registration gift, tagged with the REGISTER
        // scene's source name.
        MemberScoreDetail gift = scores(a.getId()).get(0);
        assertEquals(MemberAccountScene.REGISTER.sourceName(), gift.getRemark());
        assertEquals(Integer.valueOf(5), gift.getScore());

        // the signed-in member edits his own profile (the request carries him as GlobalInterceptor sets him)
        HttpServletRequest request = signIn(a);
        // Only nickname, real name and gender are set; the assertions below expect the real name
        // in memberExt's username and the gender in memberExt.
        MemberDetails details = new MemberDetails();
        details.setNickname("Nick " + u);
        details.setName("Real " + u);
        details.setGender(1);
        memberService.updateMemberDetails(details, request);
        Member edited = memberService.findById(a.getId());
        assertEquals("Nick " + u, edited.getNickname());
        assertEquals(Integer.valueOf(1), edited.getMemberExt().getGender());
        assertEquals("Real " + u, edited.getMemberExt().getUsername());
        assertEquals("Nick " + u, ((MemberVo) memberService.getDetails(a).getData()).getNickname());
        // the signed-in member is read from the security context too, and an anonymous request has none
        assertEquals(a.getId(), SystemContextUtils.getMember(new MockHttpServletRequest()).getId());
        // With the security context cleared, a fresh request yields null even though the request
        // attributes from signIn are still bound to the thread.
        SecurityContextHolder.clearContext();
        assertNull(SystemContextUtils.getMember(new MockHttpServletRequest()));

        // The boolean marks success: a's successful sign-in counts one login and records the IP,
        // b's failed one counts one login error.
        memberService.userLogin(a.getUsername(), "10.1.2.3", true, null);
        memberService.userLogin(b.getUsername(), "10.1.2.4", false, null);
        assertEquals(Integer.valueOf(1), memberService.findById(a.getId()).getLoginCount());
        assertEquals("10.1.2.3", memberService.findById(a.getId()).getLastLoginIp());
        assertEquals(Integer.valueOf(1), memberService.findById(b.getId()).getLoginErrorCount());

        // disableUser takes an array of ids, here just b.
        memberService.disableUser(new Integer[] {b.getId()});
        assertFalse(memberService.findById(b.getId()).getEnabled());
        // The fourth argument true keeps enabled members; the eighth true keeps locked ones, which
        // is where the disabled b is found and a is not.
        Page<Member> enabled = memberService.getPage("ma" + u, null, null, true, null, null, null, null, PageRequest.of(0, 10));
        assertEquals(Collections.singletonList(a.getId()), ids(enabled.getContent()));
        Page<Member> locked = memberService.getPage("mb" + u, null, null, null, null, null, null, true, PageRequest.of(0, 10));
        assertEquals(Collections.singletonList(b.getId()), ids(locked.getContent()));
        assertEquals(0, memberService.getPage("ma" + u, null, null, null, null, null, null, true, PageRequest.of(0, 10)).getTotalElements());

        // export takes the same filter map form; LIKE on the unique tag catches both members, and
        // cells flattens the first sheet to compare plain text.
        Map<String, String[]> params = new HashMap<>();
        params.put("LIKE_username_String", new String[] {u});
        List<String> cells = cells(memberService.export(params));
        assertTrue(cells.contains("ma" + u) && cells.contains("mb" + u));
        assertTrue(cells.contains("Real " + u));
    }

    /** M1: a new member gets the shipped base level, so the growth of the day's first sign-in finds it. */
    @Test
    public void m1NewMemberHoldsShippedBaseLevel() throws Exception {
        Member member = register("lv" + unique());
        // The level a new member holds has a growth threshold of 0.
        MemberLevel base = memberService.findById(member.getId()).getMemberLevel();
        assertEquals(Long.valueOf(0), base.getLevelExp());
        int exp = accountService.findById(member.getId()).getExp();
        // A successful sign-in adds 5 growth, and the member ends with exactly one growth ledger
        // row.
        memberService.userLogin(member.getUsername(), "10.1.2.5", true, null);
        assertEquals(exp + 5, accountService.findById(member.getId()).getExp().intValue());
        assertEquals(1, growthDetailService.getList(byMember(member), null, false).size());
    }

    /** M2: profiles through the WeChat, QQ and Weibo sign-in stand-ins, and the member's bindings. */
    @Test
    public void m2ThirdPartyProfilesAndBinding() throws Exception {
        config();
        String u = unique();
        Member member = register("tp" + u);
        HttpServletRequest request = new MockHttpServletRequest();
        // Settings rows for the three providers are made or enabled; the WEIBO one only needs to
        // exist before loginForSina.
        Third wechat = third("WECHAT_WEB");
        Third qq = third("QQ");
        third("WEIBO");

        // Each login sends a code and returns the provider's user map as data; the expected
        // openid, nickname and screen_name are built from the code the test sent.
        ThirdPartyResultDTO wx = thirdPartyUserService.loginForWeChatPc("w" + u, request);
        Map<?, ?> wxUser = (Map<?, ?>) wx.getData();
        assertEquals("o-w" + u, wxUser.get("openid"));
        assertEquals("wx o-w" + u, wxUser.get("nickname"));
        ThirdPartyResultDTO q = thirdPartyUserService.loginForQQ("q" + u, request);
        Map<?, ?> qqUser = (Map<?, ?>) q.getData();
        assertEquals("qq-openid-q" + u, qqUser.get("openid"));
        assertEquals("qq qq-openid-q" + u, qqUser.get("nickname"));
        ThirdPartyResultDTO wb = thirdPartyUserService.loginForSina("b" + u, request);
        assertEquals("weibo wb-uid-b" + u, ((Map<?, ?>) wb.getData()).get("screen_name"));

        // Bindings are saved directly with the openids the logins returned, each under its
        // provider's app id.
        bind(member, "wechat", wechat.getAppId(), (String) wxUser.get("openid"));
        bind(member, "qq", qq.getAppId(), (String) qqUser.get("openid"));
        // The wechat binding is found again by type code, member and app id, with the openid
        // stored as openId.
        MemberThird found = thirdBindingService.findByTypeCodeAndMemberAndAppId("wechat", member.getId(), wechat.getAppId());
        assertEquals("o-w" + u, found.getOpenId());
        assertEquals(2, memberService.findById(member.getId()).getMemberThirds().size());
        List<?> wap = (List<?>) memberService.getWap(member).getData();
        assertEquals(1, wap.size());
        // Listing bindings by the WeChat app id includes this member.
        assertTrue(thirdBindingService.getThirds(wechat.getAppId()).stream().anyMatch(t -> t.getMemberId().equals(member.getId())));
    }

    /** M3: balance, points, growth (with its level), red envelope and pay password, each change with its ledger row. */
    @Test
    public void m3WalletWithLedgers() throws Exception {
        config();
        String u = unique();
        Member member = register("w" + u);
        // Starting values are read first because registration may already grant gifts; later
        // checks work on differences from them.
        int score0 = accountService.findById(member.getId()).getScore();
        BigDecimal rpk0 = accountService.findById(member.getId()).getRedEnvelope();
        int exp0 = accountService.findById(member.getId()).getExp();
        // A level whose threshold is 100 to 1,000,099 above the member's current growth (exp0 +
        // 100 + nextInt(1000000)).
        MemberLevel level = level("Gold " + u, exp0 + 100 + RANDOM.nextInt(1000000));

        // +20 then -5 points, so score0 + 15; growth is then raised by exactly the gap to the
        // level's threshold.
        accountService.changeScore(op(member, CalcuatorType.CalcType.ADD, 20, AccountInfoType.SCORE));
        accountService.changeScore(op(member, CalcuatorType.CalcType.REDUCE, 5, AccountInfoType.SCORE));
        accountService.changeGrowth(op(member, CalcuatorType.CalcType.ADD, level.getLevelExp().intValue() - exp0, AccountInfoType.GROWTH));
        accountService.changeRedEnvelope(op(member, CalcuatorType.CalcType.ADD, new BigDecimal("8.50"), AccountInfoType.REDENVELOPE));
        // +60 as a recharge and -25 as a withdrawal; the 35.00 expected below takes the new
        // member's balance as 0.
        accountService.changeBalance(WebConstants.PayScene.memberRecharge, 1, "b" + u, "t" + u, CalcuatorType.CalcType.ADD,
                new BigDecimal("60.00"), member.getId());
        accountService.changeBalance(WebConstants.PayScene.memberPresent, 1, "p" + u, "q" + u, CalcuatorType.CalcType.REDUCE,
                new BigDecimal("25.00"), member.getId());
        // Only the DES ciphertext is handed over, and the stored value is checked below to differ
        // from the plain text.
        accountService.updatePayPassword(member.getId(), DesUtil.encrypt("246810", DES_KEY, DES_IV));

        MemberAccount account = accountService.findById(member.getId());
        assertEquals(score0 + 15, account.getScore().intValue());
        assertEquals(level.getLevelExp().intValue(), account.getExp().intValue());
        assertEquals(level.getId(), memberService.findById(member.getId()).getMemberLevel().getId());
        assertEquals(0, rpk0.add(new BigDecimal("8.50")).compareTo(account.getRedEnvelope()));
        assertEquals(0, new BigDecimal("35.00").compareTo(account.getBalance()));
        assertNotEquals("246810", account.getPayPassword());
        // Paying exactly the whole balance of 35.00 with the right password must pass without
        // exception.
        memberService.beforeUseBalanePay(DesUtil.encrypt("246810", DES_KEY, DES_IV), member, new BigDecimal("35.00"));

        // the score ledger found by its source text (the keyword is text, not a number)
        List<MemberScoreDetail> scores = scoreDetailService.page(member.getId(), "会员下单", null, PageRequest.of(0, 10)).getContent();
        // op tags every change with the PLACE_ORDER scene, so both score rows match this source
        // text: 5 and 20 once sorted.
        assertEquals(Arrays.asList(5, 20), scores.stream().map(MemberScoreDetail::getScore).sorted().collect(Collectors.toList()));
        // The -5 row is kept as a positive 5 with REDUCE as its calculator type.
        assertTrue(scores.stream().anyMatch(s -> s.getCalculatorType().equals(CalcuatorType.REDUCE) && s.getScore() == 5));
        List<MemberGrowthDetail> growth = growthDetailService.getList(byMember(member), null, false);
        assertTrue(growth.stream().anyMatch(g -> g.getExp() == level.getLevelExp().intValue() - exp0));
        List<MemberRedenveDetails> rpk = redenveDetailsService.pageFront(null, member.getId(), PageRequest.of(0, 10)).getContent();
        assertTrue(rpk.stream().anyMatch(r -> new BigDecimal("8.50").compareTo(r.getRedEnve()) == 0));
        List<MemberAccountDetail> balance = accountDetailService.getList(byMember(member), null, false);
        // Only the two changeBalance calls write account detail rows; the password change and the
        // pay check write none.
        assertEquals(2, balance.size());
        // The recharge row keeps trade type code 1 and the trade no passed as the fourth argument;
        // the withdrawal row carries code 3 and REDUCE.
        assertTrue(balance.stream().anyMatch(d -> "1".equals(d.getTradeTypeCode()) && ("t" + u).equals(d.getTradeNo())));
        assertTrue(balance.stream().anyMatch(d -> "3".equals(d.getTradeTypeCode()) && d.getChangeType().equals(CalcuatorType.REDUCE)));
    }

    /**
     * M4: a recharge paid through Alipay is credited by the code's notify handler (a query before the
     * notify answers "not paid"); a withdrawal is requested, audited and paid through the Alipay
     * stand-in's transfer, with the payee's name, and not passed twice; a second one is refused.
     */
    @Test
    public void m4RechargeAndWithdrawal() throws Exception {
        config();
        alipay();
        String u = unique();
        Member member = register("r" + u);
        BigDecimal balance0 = accountService.findById(member.getId()).getBalance();

        // A pending recharge of 50.0 with its business number, which Alipay later sends back as
        // out_trade_no.
        MemberRecharge recharge = rechargeService.generateTradeNo(member.getId(), member.getUsername(), 50.0);
        // The payment call below runs with this member signed in.
        signIn(member);
        PayDto pay = new PayDto();
        pay.setOrderNo(recharge.getBusinessNo());
        pay.setPayType(1);
        pay.setPayScene(WebConstants.PayScene.memberRecharge.toString());
        pay.setPaySource(Order.ORDERSOURCE_PC);
        // The data is page markup; the test only checks that it holds a form, then that pay type 1
        // was stored on the recharge.
        ThirdPartyResultDTO form = rechargeService.toRecharge(pay);
        assertTrue(String.valueOf(form.getData()).contains("form"));
        assertEquals(Integer.valueOf(1), rechargeService.findById(recharge.getId()).getPayTypeCode());
        // Before any notify, the result query must not answer 200 and the balance must be
        // unchanged.
        assertNotEquals("200", rechargeService.checkRechargeResult(recharge.getId()).getCode());
        assertEquals(0, balance0.compareTo(accountService.findById(member.getId()).getBalance()));

        // The signature is made over 50.00; with the amount changed to 5000.00 after signing,
        // notify must answer false.
        Map<String, String> forged = alipayNotify(recharge.getBusinessNo(), "2024" + u, "50.00");
        forged.put("total_amount", "5000.00");
        assertFalse(aliPayService.notify(forged));
        // A correct notify is accepted, and so is the same notify again; the balance check below
        // shows 50 was credited once.
        assertTrue(aliPayService.notify(alipayNotify(recharge.getBusinessNo(), "2024" + u, "50.00")));
        assertTrue(aliPayService.notify(alipayNotify(recharge.getBusinessNo(), "2024" + u, "50.00")));
        MemberRecharge paid = rechargeService.findById(recharge.getId());
        assertEquals(Integer.valueOf(MemberConstants.RECHARGE_STATUS_COMPLETED), paid.getStatus());
        assertEquals("2024" + u, paid.getTradeNo());
        assertEquals(0, balance0.add(new BigDecimal("50")).compareTo(accountService.findById(member.getId()).getBalance()));

        // A withdrawal of 30 to an Alipay account with the payee's real name; it starts out to be
        // audited.
        MemberPresent present = presentService.present(new TradeDTO(member.getId(), new BigDecimal("30"), 1, "payee" + u + "@example.com", "Zhang San", "x"));
        assertEquals(MemberConstants.PRESENT_STATUS_TO_BE_AUDITED, present.getStatus());
        // Passing the audit pays out: the present is marked off-trade with a trade no, and the
        // balance drops by 30 to balance0 + 20.
        ThirdPartyResultDTO result = presentService.changeStatus(changes(null, present.getId()), MemberConstants.MemberPresentOperation.PASS);
        assertEquals(ThirdPartyResultDTO.SUCCESSFUL.getCode(), result.getCode());
        MemberPresent done = presentService.findById(present.getId());
        assertEquals(MemberConstants.TRADE_STATUS_OFFTRADE, done.getStatus());
        assertNotNull(done.getTradeNo());
        assertEquals(0, balance0.add(new BigDecimal("20")).compareTo(accountService.findById(member.getId()).getBalance()));
        // The transfer read back under the present's business number must carry the payee account
        // and real name.
        Map<?, ?> transfer = JSON.parseObject(transfer(present.getBusinessNo()));
        assertEquals("payee" + u + "@example.com", transfer.get("payee_account"));
        assertEquals("Zhang San", transfer.get("payee_real_name"));
        try {
            // A second PASS of the paid withdrawal must throw GlobalException and take nothing
            // more from the balance.
            presentService.changeStatus(changes(null, present.getId()), MemberConstants.MemberPresentOperation.PASS);
            fail("a paid withdrawal passed again");
        } catch (GlobalException e) {
            assertEquals(0, balance0.add(new BigDecimal("20")).compareTo(accountService.findById(member.getId()).getBalance()));
        }

        // Request and rejection of 10 together leave the balance at balance0 + 20; the reason
        // passed as data is kept as the remark.
        MemberPresent second = presentService.present(new TradeDTO(member.getId(), new BigDecimal("10"), 1, "payee" + u + "@example.com", "Zhang San", "x"));
        presentService.changeStatus(changes("wrong account", second.getId()), MemberConstants.MemberPresentOperation.REJECT);
        assertEquals(MemberConstants.PRESENT_STATUS_FAIL, presentService.findById(second.getId()).getStatus());
        assertEquals("wrong account", presentService.findById(second.getId()).getRemark());
        assertEquals(0, balance0.add(new BigDecimal("20")).compareTo(accountService.findById(member.getId()).getBalance()));
        // Both requests, paid and rejected, are listed for the member.
        assertEquals(2, presentService.getPage(member.getId(), null, null, null, PageRequest.of(0, 10)).getTotalElements());
    }

    /** M5: a level with rights (one dropped on edit); members at it get their birthday rewards, others not. */
    @Test
    public void m5LevelsRightsAndBirthdayReward() throws Exception {
        config();
        String u = unique();
        MemberLevel level = new MemberLevel();
        level.setLevelName("Birthday " + u);
        // A threshold of 2,000,000 to 2,999,999, so the level does not clash with the lower ones
        // other tests make.
        level.setLevelExp((long) (2000000 + RANDOM.nextInt(1000000)));
        level.setLogoResourceId(image(u));
        // Each right has min equal to max, so its value is fixed: the first two give the 7 points
        // and 3 growth checked below, the third is dropped on edit.
        MemberLevelRight score = right("2", "2", 7);
        MemberLevelRight growth = right("2", "1", 3);
        MemberLevelRight daily = right("1", "2", 1);
        level = levelService.saveMemberLevel(new MemberLevelDto(level, new ArrayList<>(Arrays.asList(score, growth, daily))));
        assertEquals(3, levelRightService.findByMemberLevel(level.getId()).size());
        level.setLevelName("Birthday+ " + u);
        // The edit lists only two rights and the stored rights shrink to two, so a right missing
        // from the dto is removed.
        levelService.updateMemberLevel(new MemberLevelDto(level, new ArrayList<>(Arrays.asList(score, growth))));
        assertEquals(2, levelRightService.findByMemberLevel(level.getId()).size());
        assertEquals(level.getId(), levelService.findByLevelName("Birthday+ " + u).getId());

        Member gold = register("bg" + u);
        Member plain = register("bp" + u);
        int exp = accountService.findById(gold.getId()).getExp();
        // Lifts gold exactly to the level's threshold; plain stays below it.
        accountService.changeGrowth(op(gold, CalcuatorType.CalcType.ADD, level.getLevelExp().intValue() - exp, AccountInfoType.GROWTH));
        // Both members have a birthday today, so only the level separates them.
        birthdayToday(gold);
        birthdayToday(plain);
        int goldScore = accountService.findById(gold.getId()).getScore();
        int plainScore = accountService.findById(plain.getId()).getScore();

        // The rights job is run directly: gold gains 7 points and 3 growth, plain's score is
        // unchanged.
        levelService.sendMemberLevelRight();
        assertEquals(goldScore + 7, accountService.findById(gold.getId()).getScore().intValue());
        assertEquals(level.getLevelExp().intValue() + 3, accountService.findById(gold.getId()).getExp().intValue());
        assertEquals(plainScore, accountService.findById(plain.getId()).getScore().intValue());
        // The newest score row is the gift: the PLACE_GIFT scene's remark, a source name starting
        // with the given text, and 7 points.
        MemberScoreDetail gift = scores(gold.getId()).get(0);
        assertEquals(MemberAccountScene.PLACE_GIFT.sourceName(), gift.getRemark());
        assertTrue(gift.getSourceName().startsWith("会员权益赠送"));
        assertEquals(Integer.valueOf(7), gift.getScore());
    }

    /** M6: two member coupons; one is used (shown used), refused to another member, and restored. */
    @Test
    public void m6CouponsUsedAndRestored() throws Exception {
        config();
        String u = unique();
        Member member = register("c" + u);
        Member other = register("co" + u);
        // a time-range coupon of the common type ending in two days, and a fixed-duration one of 10 days
        Coupon range = coupon("Range " + u, Coupon.COUPON_EXPIRATE_RANGE, Coupon.COUPON_TYPE_COMMON, days(2), (short) 1);
        // A fixed-duration coupon of 10 days needs no end date.
        Coupon fixed = coupon("Fixed " + u, Coupon.COUPON_EXPIRATE_FIX, Coupon.COUPON_TYPE_PROMOTE, null, (short) 10);
        give(range, member);
        give(fixed, member);
        // The member's copy of the range coupon, looked up by member and coupon id.
        MemberCoupon mine = memberCouponService.findOne(null, member.getId(), null, range.getId(), null);
        assertEquals(2, memberCouponService.getList(null, member.getId(), null, null, null, Coupon.CouponStatus.All, null, null).size());
        // The range coupon ends 49 hours from now (days(2)) and is shown as soon to expire; the
        // 10-day one is shown as ordinary.
        assertEquals(Integer.valueOf(CouponVO.COUPON_VIEW_STATUS_WILL_EXPIRY), views(member).get(range.getId()));
        assertEquals(Integer.valueOf(CouponVO.COUPON_VIEW_STATUS_ORDINARY), views(member).get(fixed.getId()));

        // Using it takes the member's count from 1 to 0 and the use count from 0 to 1, and the
        // view shows it used.
        memberCouponService.use(mine.getId(), member, null);
        assertEquals(Integer.valueOf(0), memberCouponService.findById(mine.getId()).getHasNum());
        assertEquals(Integer.valueOf(1), memberCouponService.findById(mine.getId()).getUseNum());
        assertEquals(Integer.valueOf(CouponVO.COUPON_VIEW_STATUS_USED), views(member).get(range.getId()));
        MemberCoupon theirs = memberCouponService.findOne(null, member.getId(), null, fixed.getId(), null);
        // The coupon belongs to member; using it as other is refused with the owner error code.
        assertRefused(OrderErrorCodeEnum.COUPON_NOT_USE_BY_OWNER_ERROR.getCode(), () -> memberCouponService.use(theirs.getId(), other, null));

        // restore reverses both counts, and the view goes back to soon to expire.
        memberCouponService.restore(mine.getId(), member);
        assertEquals(Integer.valueOf(1), memberCouponService.findById(mine.getId()).getHasNum());
        assertEquals(Integer.valueOf(0), memberCouponService.findById(mine.getId()).getUseNum());
        assertEquals(Integer.valueOf(CouponVO.COUPON_VIEW_STATUS_WILL_EXPIRY), views(member).get(range.getId()));
    }

    /** M7: products of two stores in the cart; a quantity changed, one removed; listed by store with promotions. */
    @Test
    public void m7Cart() throws Exception {
        Shops s = shops();
        Member member = register("cart" + unique());
        // A is added twice (1 and 1) and B once with 2; B is then set to 5, so the cart counts 2 +
        // 5 = 7.
        cartService.addProductToShopCart(member, Arrays.asList(line(s.productA, 1), line(s.productB, 2)));
        cartService.addProductToShopCart(member, Collections.singletonList(line(s.productA, 1)));
        cartItemService.updateItem(member.getId(), s.productB, null, 5);
        assertEquals(Integer.valueOf(7), cartService.findByMemberId(member.getId()).getProductCount());

        // loadItems groups lines by store, one group each for A and B.
        List<ShopCartVo> groups = cartService.loadItems(member.getId());
        assertEquals(2, groups.size());
        ShopCartVo a = groups.stream().filter(g -> g.getStoreId().equals(s.storeA)).findFirst().get();
        ShopCartVo b = groups.stream().filter(g -> g.getStoreId().equals(s.storeB)).findFirst().get();
        assertEquals(s.storeAName, a.getStoreName());
        assertEquals(Integer.valueOf(2), a.getItems().get(0).getItem().getProductCount());
        assertEquals(Integer.valueOf(5), b.getItems().get(0).getItem().getProductCount());
        // Store A's running free-shipping promotion shows on its group; store B has none.
        assertTrue(a.getPromotes().stream().anyMatch(p -> p.getId().equals(s.promoteA)));
        assertTrue(b.getPromotes().isEmpty());

        // Lines are removed by product id; the second, empty array takes nothing else out.
        ShopCart cart = cartItemService.deleteItems(member.getId(), new Integer[] {s.productA}, new Integer[0]);
        assertNotNull(cart);
        groups = cartService.loadItems(member.getId());
        assertEquals(1, groups.size());
        assertEquals(s.storeB, groups.get(0).getStoreId());
        // Only B's 5 remain in the cart's count.
        assertEquals(Integer.valueOf(5), cartService.findByMemberId(member.getId()).getProductCount());
    }

    /** M8: two addresses, one default at a time; the VAT invoice qualification saved and edited. */
    @Test
    public void m8AddressesAndInvoice() throws Exception {
        config();
        Member member = register("ad" + unique());
        // Both are saved as default; the later one must win, and the earlier loses its flag.
        MemberAddress home = address(member, "Home", true);
        MemberAddress office = address(member, "Office", true);
        assertEquals(office.getId(), addressService.findByMemberDef(member.getId()).getId());
        assertFalse(addressService.findById(home.getId()).getIsDefault());
        // updateDefault moves the flag back to home, and exactly one of the two addresses stays
        // default.
        addressService.updateDefault(home.getId());
        assertEquals(home.getId(), addressService.findByMemberDef(member.getId()).getId());
        assertEquals(Integer.valueOf(2), addressService.countMemberAddress(member.getId()));
        assertEquals(1, addressService.findByMemberId(member.getId()).stream().filter(MemberAddress::getIsDefault).count());

        MemberInvoiceQualified invoice = new MemberInvoiceQualified();
        invoice.setMemberId(member.getId());
        invoice.setCompanyName("Acme Ltd");
        invoice.setTaxpayerNum("91310000X");
        invoice.setRegisterAddress("1 Road");
        invoice.setRegisterPhone("021-1234567");
        invoice.setBankName("Bank");
        invoice.setBankAccount("6222000");
        invoiceService.save(invoice);
        // Edited through the stored row; the member relation is read back from it.
        MemberInvoiceQualified stored = invoiceService.findByMemberId(member.getId());
        stored.setCompanyName("Acme Group");
        invoiceService.updateInfo(stored);
        assertEquals("Acme Group", invoiceService.findByMemberId(member.getId()).getCompanyName());
        assertEquals(member.getId(), invoiceService.findByMemberId(member.getId()).getMember().getId());
    }

    /** M9: two products and two stores followed, one of each unfollowed; browsing history newest first. */
    @Test
    public void m9FollowsAndHistory() throws Exception {
        Shops s = shops();
        Member member = register("f" + unique());
        int collectsA = productService.findById(s.productA).getStatistic().getTotalCollections();
        // Following A twice counts once: two follows in all, and A's collection count rises by
        // only 1.
        followProductService.saveAllMemberFollowProduct(new Integer[] {s.productA, s.productB}, member.getId());
        followProductService.saveAllMemberFollowProduct(new Integer[] {s.productA}, member.getId());
        assertEquals(Integer.valueOf(2), followProductService.getFollowProductCount(member.getId()));
        assertEquals(collectsA + 1, productService.findById(s.productA).getStatistic().getTotalCollections().intValue());
        // The keyword Lamp matches only product A's name.
        Page<?> named = (Page<?>) followProductService.pageMemberFollowProduct(member.getId(), "Lamp", null, PageRequest.of(0, 10)).getData();
        assertEquals(1, named.getTotalElements());
        MemberFollowProduct followA = followProductService.getFollowProductId(member.getId(), s.productA);
        // After both calls A is unfollowed, B still followed, and A's collection count is back at
        // its start.
        followProductService.delete(followA.getId());
        followProductService.deleteFollowProduct(s.productA);
        assertFalse(followProductService.checkStatus(member.getId(), s.productA));
        assertTrue(followProductService.checkStatus(member.getId(), s.productB));
        assertEquals(collectsA, productService.findById(s.productA).getStatistic().getTotalCollections().intValue());

        int storeCollects = storeStatisticsService.findById(s.storeA).getCollections();
        // Store follows work the same way: the repeat of store A counts once, in the follow count
        // and in A's collections.
        followStoreService.saveFollowStore(followStore(member, s.storeA));
        followStoreService.saveFollowStore(followStore(member, s.storeB));
        followStoreService.saveFollowStore(followStore(member, s.storeA));
        assertEquals(Integer.valueOf(2), followStoreService.getFollowStoreCount(member.getId()));
        assertEquals(storeCollects + 1, storeStatisticsService.findById(s.storeA).getCollections().intValue());
        // Unfollowing A leaves only B, and A's collection count returns to its start.
        followStoreService.deleteFollowStore(followStore(member, s.storeA));
        assertEquals(Collections.singletonList(s.storeB), followStoreService.findByMemberId(member.getId()).stream()
                .map(MemberFollowStore::getStoreId).collect(Collectors.toList()));
        assertEquals(storeCollects, storeStatisticsService.findById(s.storeA).getCollections().intValue());

        // A, B, then A again; the repeat adds no row (two in all), and the list comes back as B
        // then A.
        tracksService.saveMyTracks(track(member, s.productA));
        tracksService.saveMyTracks(track(member, s.productB));
        tracksService.saveMyTracks(track(member, s.productA));
        assertEquals(Arrays.asList(s.productB, s.productA), tracksService.findOftenInfoByMember(member.getId(), 10).stream()
                .map(MemberMyTracks::getProductId).collect(Collectors.toList()));
        assertEquals(Integer.valueOf(2), tracksService.getMyTracksCount(member.getId()));
        // Deleting by member and product takes the count to 1.
        tracksService.deleteMyTracks(track(member, s.productB));
        assertEquals(Integer.valueOf(1), tracksService.getMyTracksCount(member.getId()));
    }

    /** M10: a complaint filed (with its voucher images) and resolved; the member's site message then read and counted. */
    @Test
    public void m10ComplaintAndSiteMessages() throws Exception {
        Shops s = shops();
        String u = unique();
        Member member = register("cp" + u);
        // A fresh code in the complaint type dictionary, so the report refers to a type that
        // exists.
        String type = reportType(u);
        // The template title holds ${productName}; the letter title checked below shows it filled
        // with product A's name.
        memberTemplate("disposeUserComplaintTpl", "Complaint on ${productName} handled");
        MemberReport report = new MemberReport();
        report.setMemberId(member.getId());
        report.setProductId(s.productA);
        report.setReportDictType(type);
        report.setSpecificDescription("broken " + u);
        // Voucher images as comma-separated resource ids; two ids give two space data entries when
        // the report is read back.
        report.setVoucherImgId(image(u) + "," + image(u + "b"));
        report.setStatus(MemberReport.UNPROCESSED);
        reportService.saveMemberReport(report);
        // The member is new, so its only report is at index 0.
        MemberReport filed = reportService.getList(byMember(member), null, false).get(0);
        assertEquals(2, reportService.findByIdAndHasDeleted(filed.getId()).getSpaceDatas().size());

        // Unread count before the complaint is resolved, the baseline for the letter it sends.
        Long unread = memberMessageDao.unreadNumPri(member.getId());
        MemberReportDto deal = new MemberReportDto();
        deal.setId(filed.getId());
        deal.setDealResult("refunded");
        reportService.updateComplaint(deal);
        MemberReport resolved = reportService.findById(filed.getId());
        assertEquals(MemberReport.PROCESSED, resolved.getStatus());
        assertEquals("refunded", resolved.getDealResult());

        assertEquals(unread + 1, memberMessageDao.unreadNumPri(member.getId()).longValue());
        List<MessageDto> inbox = memberMessageDao.getPriMessagePage(member.getId(), PageRequest.of(0, 10)).getContent();
        MessageDto letter = inbox.stream().filter(m -> ("Complaint on Lamp " + s.u + " handled").equals(m.getTitle())).findFirst().get();
        // A null status means no read record exists yet for this member and letter.
        assertNull(letter.getStatus());
        // Reading is recorded by saving a member message with status 1 for the letter and member;
        // the unread count then returns to the baseline.
        MemberMessage read = new MemberMessage();
        read.setMessageId(letter.getMessageId());
        read.setMemberId(member.getId());
        read.setStatus(1);
        memberMessageDao.save(read);
        assertEquals(unread.longValue(), memberMessageDao.unreadNumPri(member.getId()).longValue());
        assertEquals(Integer.valueOf(1), memberMessageDao.getPriMessagePage(member.getId(), PageRequest.of(0, 10)).getContent().stream()
                .filter(m -> m.getMessageId().equals(letter.getMessageId())).findFirst().get().getStatus());
    }

    // ----------------------------------------------------------------------------------- rules

    /** A taken username (in any case), email or phone is refused, on sign-up and on edit. */
    @Test
    public void duplicateNameEmailPhoneRefused() throws Exception {
        config();
        String u = unique();
        String phone = phone();
        // The first member holds the email and phone; the second only a name, for the edit check.
        Member first = register("d" + u, "d" + u + "@example.com", phone);
        Member second = register("e" + u);
        // The name check ignores case: D plus the tag collides with d plus the tag.
        assertRefused(UserErrorCodeEnum.USERNAME_ALREADY_EXIST.getCode(), () -> register("D" + u));
        assertRefused(UserErrorCodeEnum.EMAIL_ALREADY_EXIST.getCode(), () -> register("f" + u, "d" + u + "@example.com", null));
        assertRefused(UserErrorCodeEnum.PHONE_ALREADY_EXIST.getCode(), () -> register("g" + u, null, phone));
        // Renaming to a taken name returns a result with the error code instead of throwing.
        assertEquals(Integer.valueOf(UserErrorCodeEnum.USERNAME_ALREADY_EXIST.getCode()),
                memberService.updateMember(second.getId(), "d" + u).getCode());
        // ckPhone is false when the phone belongs to another member and true for its owner.
        assertFalse(memberService.ckPhone(phone, second.getId()));
        assertTrue(memberService.ckPhone(phone, first.getId()));
        // The refused sign-up with the taken email left no member behind.
        assertNull(memberService.findByUsername("f" + u));
    }

    /** The pay password must match and the balance must cover a payment, a debit or a red-envelope use. */
    @Test
    public void wrongPayPasswordAndBalanceTooLowRefused() throws Exception {
        config();
        Member member = register("p" + unique());
        // Before a pay password is set, even a payment of 0 is refused.
        assertRefused(RPCErrorCodeEnum.PAY_PASSWORD_NOT_SET.getCode(), () -> { pay(member, "123456", "0"); return null; });
        accountService.updatePayPassword(member.getId(), DesUtil.encrypt("123456", DES_KEY, DES_IV));
        accountService.changeBalance(WebConstants.PayScene.memberRecharge, 1, "b", "t", CalcuatorType.CalcType.ADD, new BigDecimal("10"), member.getId());
        // Paying exactly the balance of 10 passes; a wrong password or 10.01 is refused.
        pay(member, "123456", "10");
        assertRefused(RPCErrorCodeEnum.PAY_PASSWORD_ERROR.getCode(), () -> { pay(member, "654321", "10"); return null; });
        assertRefused(OrderErrorCodeEnum.MEMBER_BALANCE_NOT_ENOUGH.getCode(), () -> { pay(member, "123456", "10.01"); return null; });
        // A debit beyond the balance is refused with the same error as the payment.
        assertRefused(OrderErrorCodeEnum.MEMBER_BALANCE_NOT_ENOUGH.getCode(), () -> accountService.changeBalance(
                WebConstants.PayScene.memberPresent, 1, "b", "t", CalcuatorType.CalcType.REDUCE, new BigDecimal("10.01"), member.getId()));
        BigDecimal rpk = accountService.findById(member.getId()).getRedEnvelope();
        // Taking one more than the red envelope holds is refused.
        assertRefused(OrderErrorCodeEnum.RED_PACKET_NOT_ENOUGH_ERROR.getCode(), () -> accountService.changeRedEnvelope(
                op(member, CalcuatorType.CalcType.REDUCE, rpk.add(BigDecimal.ONE), AccountInfoType.REDENVELOPE)));
        // Refused calls change nothing: the balance is still 10 and only the recharge wrote a
        // ledger row.
        assertEquals(0, new BigDecimal("10").compareTo(accountService.findById(member.getId()).getBalance()));
        assertEquals(1, accountDetailService.getList(byMember(member), null, false).size());
    }

    /** The level changes exactly at its growth threshold, and back when growth falls below it. */
    @Test
    public void levelChangesAtItsThreshold() throws Exception {
        config();
        String u = unique();
        Member member = register("l" + u);
        int exp = accountService.findById(member.getId()).getExp();
        // A threshold 100 to 1,000,099 above the member's growth.
        MemberLevel level = level("Silver " + u, exp + 100 + RANDOM.nextInt(1000000));
        // One short of the threshold: with growth 0 and threshold 500, add 499.
        int below = level.getLevelExp().intValue() - exp - 1;
        accountService.changeGrowth(op(member, CalcuatorType.CalcType.ADD, below, AccountInfoType.GROWTH));
        assertNotEquals(level.getId(), memberService.findById(member.getId()).getMemberLevel().getId());
        // One more reaches the threshold exactly (500) and gives the level; taking one away drops
        // it again.
        accountService.changeGrowth(op(member, CalcuatorType.CalcType.ADD, 1, AccountInfoType.GROWTH));
        assertEquals(level.getId(), memberService.findById(member.getId()).getMemberLevel().getId());
        accountService.changeGrowth(op(member, CalcuatorType.CalcType.REDUCE, 1, AccountInfoType.GROWTH));
        assertNotEquals(level.getId(), memberService.findById(member.getId()).getMemberLevel().getId());
        // Each of the three growth changes wrote its own ledger row.
        assertEquals(3, growthDetailService.getList(byMember(member), null, false).size());
    }

    /** A withdrawal the balance no longer covers is refused at audit: nothing is sent to Alipay, nothing credited. */
    @Test
    public void withdrawalBeyondBalanceRefusedAtAudit() throws Exception {
        config();
        alipay();
        String u = unique();
        Member member = register("x" + u);
        // Balance 20, then a request for 80; the request itself is taken, the refusal comes at
        // audit.
        accountService.changeBalance(WebConstants.PayScene.memberRecharge, 1, "b" + u, "t" + u, CalcuatorType.CalcType.ADD, new BigDecimal("20"), member.getId());
        MemberPresent present = presentService.present(new TradeDTO(member.getId(), new BigDecimal("80"), 1, "x" + u + "@example.com", "Li Si", "x"));
        // PASS answers with the not-sufficient-funds code instead of throwing; the present is
        // marked failed and the balance stays 20.
        ThirdPartyResultDTO result = presentService.changeStatus(changes(null, present.getId()), MemberConstants.MemberPresentOperation.PASS);
        assertEquals(RPCErrorCodeEnum.NOT_SUFFICIENT_FUNDS.getCode(), result.getCode());
        assertEquals(MemberConstants.PRESENT_STATUS_FAIL, presentService.findById(present.getId()).getStatus());
        assertEquals(0, new BigDecimal("20").compareTo(accountService.findById(member.getId()).getBalance()));
        // No transfer exists under the present's business number.
        assertNull(transfer(present.getBusinessNo()));
    }

    /** A refused QQ sign-in (a reused code, a revoked authorisation) gives an error result, not an exception. */
    @Test
    public void qqSignInFailuresGiveErrorResults() throws Exception {
        config();
        third("QQ");
        String u = unique();
        HttpServletRequest request = new MockHttpServletRequest();
        // The first use of a code succeeds; the same code a second time gives the third-party call
        // error in the result.
        assertEquals(ThirdPartyResultDTO.SUCCESSFUL.getCode(), thirdPartyUserService.loginForQQ("r" + u, request).getCode());
        ThirdPartyResultDTO reused = thirdPartyUserService.loginForQQ("r" + u, request);
        assertEquals(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(), reused.getCode());
        // The authorisation for code v plus the tag is revoked before it is used, so the login
        // fails with the message checked below.
        new RestTemplate().getForObject(standin + "/qq/stand-in/revoke?code=v" + u, String.class);
        ThirdPartyResultDTO revoked = thirdPartyUserService.loginForQQ("v" + u, request);
        assertEquals(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(), revoked.getCode());
        assertEquals("access token check failed", revoked.getMessage());
    }

    // --------------------------------------------------------------------------------- helpers

    private static String unique() {
        // System.nanoTime in base 36: a short tag of lowercase letters and digits that differs
        // between calls as the clock advances.
        return Long.toString(System.nanoTime(), 36);
    }

    private static String phone() {
        // 13 followed by nine zero-padded random digits, an 11-digit number: nextInt 4217 gives
        // 13000004217.
        return "13" + String.format("%09d", RANDOM.nextInt(1000000000));
    }

    private static Date days(int days) {
        // Now plus the given days and one extra hour; the long literal makes the product long, so
        // days(2) is 49 hours ahead.
        return new Date(System.currentTimeMillis() + days * 86400000L + 3600000L);
    }

    /** Product review off in the global settings. */
    private void config() throws Exception {
        // Writes only when the setting is not already false, so a null setting is treated as on
        // and turned off.
        if (!Boolean.FALSE.equals(configService.get().getConfigAttr().getProductCheck())) {
            GlobalConfigAttr attr = new GlobalConfigAttr();
            attr.setProductCheck(false);
            configService.updateConfigAttr(attr);
        }
    }

    /** Sets the sign-up gifts (score, red envelope, growth); returns the ones set before. */
    private Map<String, String> gifts(String score, String rpk, String growth) throws Exception {
        // Missing settings are recorded as empty strings, so the restore in M1 writes back empty
        // rather than null.
        Map<String, String> attrs = configService.get().getAttrs();
        Map<String, String> old = new HashMap<>();
        old.put("score", attrs.getOrDefault(GlobalConfigAttr.WORKFLOW_MEMBER_REGIST_PRESENT_SCORE, ""));
        old.put("rpk", attrs.getOrDefault(GlobalConfigAttr.WORKFLOW_MEMBER_REGIST_PRESENT_REDPACKET, ""));
        old.put("growth", attrs.getOrDefault(GlobalConfigAttr.WORKFLOW_MEMBER_REGIST_PRESENT_GROWTH, ""));
        // The new attr carries only the three gift keys.
        GlobalConfigAttr attr = new GlobalConfigAttr();
        attr.getAttr().put(GlobalConfigAttr.WORKFLOW_MEMBER_REGIST_PRESENT_SCORE, score);
        attr.getAttr().put(GlobalConfigAttr.WORKFLOW_MEMBER_REGIST_PRESENT_REDPACKET, rpk);
        attr.getAttr().put(GlobalConfigAttr.WORKFLOW_MEMBER_REGIST_PRESENT_GROWTH, growth);
        configService.updateConfigAttr(attr);
        return old;
    }

    private Member register(String username) throws Exception {
        return register(username, null, null);
    }

    private Member register(String username, String email, String phone) throws Exception {
        PCMemberDTO dto = new PCMemberDTO();
        dto.setUsername(username);
        dto.setpStr("secret12");
        dto.setEmail(email);
        dto.setPhone(phone);
        return memberService.register(dto);
    }

    /** A request of the signed-in member, as the token filter and GlobalInterceptor leave it. */
    private HttpServletRequest signIn(Member member) throws Exception {
        // Reloaded so the authentication details hold the stored member.
        Member stored = memberService.findById(member.getId());
        MockHttpServletRequest request = new MockHttpServletRequest();
        // The username as principal, no credentials and no authorities; the member goes into the
        // details.
        UsernamePasswordAuthenticationToken auth = new UsernamePasswordAuthenticationToken(stored.getUsername(), null, Collections.emptyList());
        auth.setDetails(stored);
        SecurityContextHolder.getContext().setAuthentication(auth);
        // The member is also attached to the request and the request bound to the thread;
        // clearRequest undoes both after the test.
        SystemContextUtils.setMember(request, stored);
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        return request;
    }

    private static List<Integer> ids(List<Member> members) {
        return members.stream().map(Member::getId).collect(Collectors.toList());
    }

    /**
     * Every cell of the first sheet as text through Cell.toString, header row included.
     */
    private static List<String> cells(Workbook workbook) {
        List<String> cells = new ArrayList<>();
        for (Row row : workbook.getSheetAt(0)) {
            for (Cell cell : row) {
                cells.add(cell.toString());
            }
        }
        return cells;
    }

    /**
     * An EQ filter on memberId for the generic getList queries.
     */
    private static Map<String, String[]> byMember(Member member) {
        Map<String, String[]> params = new HashMap<>();
        params.put("EQ_memberId_Integer", new String[] {member.getId().toString()});
        return params;
    }

    /** The member's score ledger, newest first. */
    private List<MemberScoreDetail> scores(Integer memberId) throws Exception {
        // Only the first 20 rows are read.
        return scoreDetailService.page(memberId, null, null, PageRequest.of(0, 20)).getContent();
    }

    /**
     * Every operation is tagged with the PLACE_ORDER scene; num goes through toString into
     * BigDecimal, so 20 stays 20 and 8.50 keeps its scale.
     */
    private static MemberAccountOperateDTO op(Member member, CalcuatorType.CalcType calc, Object num, AccountInfoType type) {
        return MemberAccountOperateDTO.MemberAccountOperateBuilder.builder().memberId(member.getId()).calcTpye(calc)
                .scene(MemberAccountScene.PLACE_ORDER).num(new BigDecimal(num.toString())).accountInfoType(type).build();
    }

    private void pay(Member member, String password, String amount) throws Exception {
        memberService.beforeUseBalanePay(DesUtil.encrypt(password, DES_KEY, DES_IV), member, new BigDecimal(amount));
    }

    /**
     * Passes only when the call throws GlobalException with the given code; a normal return fails,
     * and fail's AssertionError is not caught here.
     */
    private static void assertRefused(String code, Callable<?> call) throws Exception {
        try {
            call.call();
            fail("expected refusal " + code);
        } catch (GlobalException e) {
            assertEquals(code, e.getExceptionInfo().getCode());
        }
    }

    /**
     * Saves an image record owned by the platform, with name and path taken from name, and returns
     * its id.
     */
    private Integer image(String name) throws Exception {
        return resDataService.save(ResourcesSpace.ResourcesSpaceOwnerType.platform, null, null, null, name + ".png", 1,
                "/u/" + name + ".png", "10*10", (short) 1).getId();
    }

    /**
     * Each level gets its own fresh logo image.
     */
    private MemberLevel level(String name, long exp) throws Exception {
        MemberLevel level = new MemberLevel();
        level.setLevelName(name);
        level.setLevelExp(exp);
        level.setLogoResourceId(image("level" + unique()));
        return levelService.saveMemberLevel(new MemberLevelDto(level));
    }

    /**
     * min and max are both the value, so the reward is fixed, sent with sendway 1.
     */
    private static MemberLevelRight right(String type, String rewardType, int value) {
        MemberLevelRight right = new MemberLevelRight();
        right.setType(type);
        right.setRewardType(rewardType);
        right.setSendwayType(1);
        right.setMinValue(value);
        right.setMaxValue(value);
        return right;
    }

    /** The member's birthday is today (at noon, thirty years ago). */
    private void birthdayToday(Member member) throws Exception {
        Member stored = memberService.findById(member.getId());
        java.util.Calendar birthday = java.util.Calendar.getInstance();
        // Only the year and the hour change, so month and day stay today's.
        birthday.add(java.util.Calendar.YEAR, -30);
        birthday.set(java.util.Calendar.HOUR_OF_DAY, 12);
        stored.getMemberExt().setBirthday(birthday.getTime());
        memberService.updateUser(new MemberDto(stored, stored.getMemberExt()));
    }

    /** The enabled third-party sign-in settings row of the code (made when missing). */
    private Third third(String code) throws Exception {
        // An existing row keeps its app id and key; only the enabled flag is forced on. A new row
        // gets app- and key- plus the lower-cased code.
        Third third = thirdService.getCode(code);
        if (third == null) {
            third = new Third();
            third.setCode(code);
            third.setAppId("app-" + code.toLowerCase());
            third.setAppKey("key-" + code.toLowerCase());
            third.setIsEnable(true);
            return thirdService.save(third);
        }
        if (!Boolean.TRUE.equals(third.getIsEnable())) {
            third.setIsEnable(true);
            third = thirdService.update(third);
        }
        return third;
    }

    /**
     * The binding is saved as given, with the openid as its third id.
     */
    private void bind(Member member, String type, String appId, String openid) throws Exception {
        MemberThird binding = new MemberThird();
        binding.setMemberId(member.getId());
        binding.setThirdTypeCode(type);
        binding.setAppId(appId);
        binding.setThirdId(openid);
        binding.setUsername(member.getUsername());
        thirdBindingService.save(binding);
    }

    /**
     * The Alipay settings row with the gateway test key pair: the program signs its requests with the
     * private key and checks the gateway's replies and notifications with the public one.
     */
    private void alipay() throws Exception {
        // Found by code or created; either way it is enabled with the test key pair, then saved or
        // updated according to whether it has an id.
        Pay pay = payService.getPayTypeCode("alipay");
        if (pay == null) {
            pay = new Pay();
            pay.setPayTypeCode("alipay");
        }
        pay.setIsEnable(true);
        pay.setAppId("2016000000000001");
        pay.setPaySecretKey(gatewayPrivateKey);
        pay.setPayPublicKey(gatewayPublicKey);
        if (pay.getId() == null) {
            payService.save(pay);
        } else {
            payService.update(pay);
        }
    }

    /** An Alipay "paid" notification of a member recharge, signed as the gateway signs it. */
    private Map<String, String> alipayNotify(String outTradeNo, String tradeNo, String amount) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("buyer_id", "2088000000000001");
        params.put("total_amount", amount);
        params.put("out_trade_no", outTradeNo);
        params.put("trade_no", tradeNo);
        params.put("trade_status", "TRADE_SUCCESS");
        // Carries the URL-encoded pay scene, which marks the notification as a member recharge.
        params.put("passback_params", java.net.URLEncoder.encode("type=" + WebConstants.PayScene.memberRecharge, "UTF-8"));
        params.put("sign_type", "RSA2");
        // Signed last, over every other parameter, with the private key whose public half is in
        // the settings row.
        params.put("sign", AlipaySignature.rsa256Sign(AlipaySignature.getSignCheckContentV1(params), gatewayPrivateKey, "UTF-8"));
        return params;
    }

    /** The transfer the Alipay stand-in received under this out_biz_no (its biz content), or null. */
    private String transfer(String outBizNo) {
        // A 404 from the service means no transfer under that number and maps to null; other HTTP
        // errors propagate.
        try {
            return new RestTemplate().getForObject(standin + "/alipay/stand-in/transfer?out_biz_no=" + outBizNo, String.class);
        } catch (HttpClientErrorException.NotFound e) {
            return null;
        }
    }

    /**
     * One id per change; the data is the rejection reason in M4.
     */
    private static ChangeStatusDTO changes(Object data, Integer id) {
        ChangeStatusDTO dto = new ChangeStatusDTO();
        dto.setIds(new Integer[] {id});
        dto.setData(data);
        return dto;
    }

    /**
     * Order threshold 100 and discount 10, one per member, 100 issued, platform-wide, usable from
     * yesterday; end serves range coupons and useDay fixed-duration ones.
     */
    private Coupon coupon(String name, Short expirateType, Short couponType, Date end, short useDay) throws Exception {
        Coupon coupon = new Coupon();
        coupon.setName(name);
        coupon.setConOrderAmount(new BigDecimal("100"));
        coupon.setDiscountAmount(new BigDecimal("10"));
        coupon.setGetNum((short) 1);
        coupon.setIssueNum(100);
        coupon.setCouponType(couponType);
        coupon.setIsPlatformCoupon(true);
        coupon.setGetMode(Coupon.COUPON_GET_MODE_GET);
        coupon.setExpirateType(expirateType);
        coupon.setCouponScope(Coupon.COUPON_SCOPE_ALL);
        coupon.setUseBeginTime(new Date(System.currentTimeMillis() - 86400000L));
        coupon.setUseEndTime(end);
        coupon.setUseDay(useDay);
        CouponDto dto = new CouponDto();
        dto.setCoupon(coupon);
        return couponService.save(dto);
    }

    /**
     * Gives the member the coupon as MemberLevelServiceImpl does: coupon and member read in the
     * transaction of the grant.
     */
    private void give(Coupon coupon, Member member) {
        // The coupon and member are read and granted in one transaction; the checked
        // GlobalException is wrapped because the callback cannot throw it.
        new TransactionTemplate(transactionManager).execute(status -> {
            try {
                couponService.getCoupon(couponService.findById(coupon.getId()), memberService.findById(member.getId()),
                        Coupon.COUPON_GET_MODE_OTHER_GIVE);
                return null;
            } catch (GlobalException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The member's coupons as the front lists them: coupon id to view status. */
    private Map<Integer, Integer> views(Member member) throws Exception {
        // Only the first page of 10 is read, and toMap throws if a coupon id appears twice.
        return memberCouponService.memCouponPageFron(member.getId(), Coupon.CouponStatus.All, PageRequest.of(0, 10)).getContent()
                .stream().collect(Collectors.toMap(CouponVO::getId, CouponVO::getViewStatus));
    }

    private static ShopCartItemDto line(Integer productId, int num) {
        ShopCartItemDto dto = new ShopCartItemDto();
        dto.setProductId(productId);
        dto.setNum(num);
        return dto;
    }

    /**
     * Returns the member's default after saving, which is the saved address only when it became
     * the default.
     */
    private MemberAddress address(Member member, String name, boolean isDefault) throws Exception {
        MemberAddress address = new MemberAddress();
        address.setMemberId(member.getId());
        address.setCustomerName(name);
        address.setTel("13800000000");
        address.setAreaCode("310101");
        address.setCityCode("310100");
        address.setProvinceCode("310000");
        address.setAddress(name + " street 1");
        address.setIsDefault(isDefault);
        addressService.saveMemberAddress(address);
        return addressService.findByMemberDef(member.getId());
    }

    private static MemberFollowStore followStore(Member member, Integer storeId) {
        MemberFollowStore follow = new MemberFollowStore();
        follow.setMemberId(member.getId());
        follow.setStoreId(storeId);
        return follow;
    }

    private static MemberMyTracks track(Member member, Integer productId) {
        MemberMyTracks track = new MemberMyTracks();
        track.setMemberId(member.getId());
        track.setProductId(productId);
        return track;
    }

    /** A code of the "report_type" dictionary (the complaint types). */
    private String reportType(String u) throws Exception {
        DictType existing;
        try {
            // A missing type may come back as an exception; it is handled like null.
            existing = dictTypeService.findByDictType("report_type");
        } catch (GlobalException e) {
            existing = null;
        }
        if (existing == null) {
            DictType type = new DictType();
            type.setDictType("report_type");
            type.setDictName("Complaint types");
            type.setIsSys(false);
            dictTypeService.save(type);
        }
        DictData data = new DictData();
        // Read again so the id is there whether the type existed or was just made.
        data.setDictTypeId(dictTypeService.findByDictType("report_type").getId());
        data.setDictType("report_type");
        data.setDictCode("t" + u);
        data.setDictLabel("Fake goods");
        data.setIsSys(false);
        dictDataService.save(data);
        return "t" + u;
    }

    /** A member message template with an open site-letter detail (made when missing). */
    private void memberTemplate(String code, String title) throws Exception {
        // An existing user template with this code is left as it is.
        if (tplService.findByMesCodeAndMesType(code, MessageTpl.MESSAGETYPE_USER, false) != null) {
            return;
        }
        MessageTpl tpl = new MessageTpl();
        tpl.setMesCode(code);
        tpl.setMesType(MessageTpl.MESSAGETYPE_USER);
        tpl = tplService.save(tpl);
        MessageTplDetails letter = new MessageTplDetails();
        letter.setMessageTpl(tpl);
        letter.setMesType(MessageTplDetails.MESTYPE_LETTER);
        letter.setIsOpen(true);
        letter.setMesTitle(title);
        letter.setMesContent(title + ".");
        tplDetailsService.saveTpl(letter);
    }

    /** Two self-run stores with a lamp (store A, with a running free-shipping promotion) and a desk (store B). */
    private Shops shops() throws Exception {
        // Built on the first call and reused by later tests, since the field is static; config()
        // runs first so review is off when products are saved.
        if (shops == null) {
            config();
            shops = new Shops();
        }
        return shops;
    }

    /**
     * Not static, so it can reach the test instance's services; the instance used is that of the
     * first test calling shops().
     */
    private class Shops {
        final String u = unique();
        final Integer storeA;
        final Integer storeB;
        final String storeAName = "Shop A " + u;
        final Integer productA;
        final Integer productB;
        final Integer promoteA;

        Shops() throws Exception {
            try {
                // An IndexOutOfBoundsException here means no self-run store level exists, and one
                // is created.
                storeLevelService.getStoreLevel(StoreLevel.LEVEL_TYPE_SELFSHOP);
            } catch (IndexOutOfBoundsException e) {
                StoreLevel level = new StoreLevel();
                level.setLevelName("Self-run");
                level.setLevelType(StoreLevel.LEVEL_TYPE_SELFSHOP);
                level.setExp(0);
                storeLevelService.save(level);
            }
            // One product type and category serve both products.
            ProductType type = new ProductType();
            type.setName("Type " + u);
            type.setCustom(false);
            Integer typeId = typeService.save(new ProductTypeDto(type)).getId();
            ProductCategory category = new ProductCategory();
            category.setCateName("Home " + u);
            category.setParentId(0);
            category.setProductTypeId(typeId);
            category.setCommissionRate(0.05);
            category.setShow(true);
            category.setVirtual(false);
            Integer categoryId = categoryService.save(category).getId();
            Integer imageId = image("p" + u);
            storeA = store(storeAName, "a");
            storeB = store("Shop B " + u, "b");
            productA = product("Lamp " + u, storeA, categoryId, imageId);
            productB = product("Desk " + u, storeB, categoryId, imageId);
            // A free-shipping promotion of store A, running from yesterday until days(7).
            Promote promote = new Promote();
            promote.setName("Free shipping " + u);
            promote.setPromoteType(Promote.PROMOTE_TYPE_SHIPPER_FREE);
            promote.setPromoteScope(Promote.PROMOTE_SCOPE_ALL);
            promote.setConType(Promote.CONDITION_TYPE_FULL);
            promote.setEnable(true);
            promote.setPromoteBeginTime(new Date(System.currentTimeMillis() - 86400000L));
            promote.setPromoteEndTime(days(7));
            PromoteDto dto = new PromoteDto();
            dto.setPromote(promote);
            promoteA = promoteService.save(storeService.findById(storeA), dto).getId();
        }

        Integer store(String name, String tag) throws Exception {
            Store store = new Store();
            store.setStoreName(name);
            store.setStoreUsername("s" + tag + u);
            store.setMemberUsername("o" + tag + u);
            store.setpStr("secret12");
            store.setContactName("Owner " + tag + u);
            store.setContactMobile(phone());
            store.setContactMail(tag + u + "@shop.example");
            store.setIsWechatEnable(false);
            // A result code of 200 means the store was saved; its id is then read back by its
            // unique name.
            assertEquals(Integer.valueOf(200), storeService.saveSelfStore(store).getCode());
            return storeService.findByStorename(name).getId();
        }

        Integer product(String name, Integer storeId, Integer categoryId, Integer imageId) throws Exception {
            // Each product gets its own free express template in its store; no SKUs, price 30,
            // inventory 50, already checked and on sale.
            StoreExpressTpl tpl = new StoreExpressTpl();
            tpl.setExpressName("Free " + name);
            tpl.setIsFree(true);
            tpl.setTplType(1);
            tpl.setStoreId(storeId);
            StoreExpressTplDTO tplDto = new StoreExpressTplDTO();
            tplDto.setTpl(tpl);
            Product product = new Product();
            product.setName(name);
            product.setCategoryId(categoryId);
            product.setStoreId(storeId);
            product.setTempleteId(expressTplService.saveDto(tplDto).getId());
            product.setStatus(Product.PRODUCT_STATUS_CHECKED);
            product.setSellGoodsSale(true);
            ProductCoreModel core = new ProductCoreModel();
            core.setSalePrice(new BigDecimal("30.00"));
            core.setMarketPrice(new BigDecimal("35.00"));
            core.setInventory(50);
            core.setHasSku(false);
            ProductResource image = new ProductResource();
            image.setImgResourceId(imageId);
            ProductTxt txt = new ProductTxt();
            txt.setPcTxt("<p>" + name + "</p>");
            ProductExt ext = new ProductExt();
            ext.setUnit("pcs");
            ProductDTO dto = new ProductDTO();
            dto.setProduct(product).setTxt(txt).setSkuTypeAttrs(new ArrayList<>()).setSkus(new ArrayList<>());
            dto.setCoreModel(core);
            dto.setImageResources(new ArrayList<>(Collections.singletonList(image)));
            dto.setExt(ext);
            dto.setProTypeAttrs(new ArrayList<>());
            return productService.saveDto(dto).getId();
        }
    }
}
