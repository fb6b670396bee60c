/*
 * Drives order and member-recharge payments through Alipay, WeChat Pay and UnionPay from the
 * program's own services to the gateway server at standinUrl, then back through each service's
 * notify or back handler. Each test first calls member(), which seeds the Alipay and UnionPay
 * settings rows and puts the buyer on the current request; order() then builds a store, a product
 * and an order worth 18. The helpers act as the gateways: they sign notifications with the gateway
 * keys and read back what the gateway server recorded. The request set through
 * RequestContextHolder is thread-local, so it is cleared after every test.
 */
package com.cyvotra.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.api.internal.util.AlipaySignature;
import com.cyvotra.BaseTest;
import com.cyvotra.common.constants.WebConstants.PayScene;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.util.DesUtil;
import com.cyvotra.common.util.WxPayUtil;
import com.cyvotra.common.wechat.bean.response.pay.JsPayResult;
import com.cyvotra.common.wechat.bean.response.pay.PayResultInformResponse;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberAddress;
import com.cyvotra.member.domain.MemberExt;
import com.cyvotra.member.domain.MemberPresent;
import com.cyvotra.member.domain.MemberRecharge;
import com.cyvotra.member.domain.MemberThird;
import com.cyvotra.member.domain.dto.MemberConstants;
import com.cyvotra.member.domain.dto.MemberDto;
import com.cyvotra.member.service.MemberAccountService;
import com.cyvotra.member.service.MemberAddressService;
import com.cyvotra.member.service.MemberPresentService;
import com.cyvotra.member.service.MemberRechargeService;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.member.service.MemberThirdService;
import com.cyvotra.order.domain.Order;
import com.cyvotra.order.domain.OrderRefund;
import com.cyvotra.order.domain.dto.OrderDto;
import com.cyvotra.order.domain.dto.OrderProductDto;
import com.cyvotra.order.domain.dto.UnifiedOrderDto;
import com.cyvotra.order.service.OrderControlService;
import com.cyvotra.order.service.OrderRefundService;
import com.cyvotra.order.service.OrderService;
import com.cyvotra.pay.domain.BaseResponse;
import com.cyvotra.pay.domain.dto.AlipayDto;
import com.cyvotra.pay.domain.dto.PayDto;
import com.cyvotra.pay.domain.dto.ThirdPartyResultDTO;
import com.cyvotra.pay.domain.dto.TradeDTO;
import com.cyvotra.pay.domain.dto.TradePaymentDTO;
import com.cyvotra.pay.domain.dto.WechatOrderqueryDto;
import com.cyvotra.pay.sdk.unionpay.AcpService;
import com.cyvotra.pay.service.AliPayService;
import com.cyvotra.pay.service.UnionPayService;
import com.cyvotra.pay.service.WechatPayService;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.domain.ProductExt;
import com.cyvotra.product.domain.ProductResource;
import com.cyvotra.product.domain.ProductTxt;
import com.cyvotra.product.domain.ProductType;
import com.cyvotra.product.domain.dto.ChangeStatusDTO;
import com.cyvotra.product.domain.dto.ProductCoreModel;
import com.cyvotra.product.domain.dto.ProductDTO;
import com.cyvotra.product.service.ProductCategoryService;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.product.service.ProductTypeService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreExpressTpl;
import com.cyvotra.store.domain.StoreInfo;
import com.cyvotra.store.domain.StoreLevel;
import com.cyvotra.store.domain.StoreRecharge;
import com.cyvotra.store.domain.StoreSettlementAccount;
import com.cyvotra.store.domain.dto.StoreExpressTplDTO;
import com.cyvotra.store.service.StoreAccountService;
import com.cyvotra.store.service.StoreExpressTplService;
import com.cyvotra.store.service.StoreLevelService;
import com.cyvotra.store.service.StoreRechargeService;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.store.service.StoreUserService;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.domain.Pay;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.system.service.PayService;
import com.cyvotra.util.SystemContextUtils;
import com.cyvotra.wechat.domain.AbstractWeChatInfo;

import org.apache.commons.lang3.StringEscapeUtils;
import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Y1-Y3: an order and a member recharge paid through Alipay, WeChat Pay and UnionPay from the
 * program's start, against the gateway stand-ins (stubs/StandInServer.java). Each reaches its paid
 * state only through the code's own notify handler, called with a notification this test signs
 * as the gateway would.
 */
public class PayJobTest extends BaseTest {

    /** DES transport key of the store password (the store form's). */
    private static final String[] USER_KEY = {"YOUR_DES_KEY", "YOUR_DES_IV"};
    /**
     * Merchant API key of the official-account row; the mini-program row uses this key with "mini"
     * appended, so the two apps' signatures differ and each check below proves which key was used.
     */
    private static final String WECHAT_KEY = "wxpaykey0123456789abcdefghijklmn";

    @Autowired private PayService payService;
    @Autowired private AliPayService aliPayService;
    @Autowired private WechatPayService wechatPayService;
    @Autowired private UnionPayService unionPayService;
    @Autowired private OrderService orderService;
    @Autowired private OrderControlService orderControlService;
    @Autowired private OrderRefundService orderRefundService;
    @Autowired private MemberService memberService;
    @Autowired private MemberAccountService memberAccountService;
    @Autowired private MemberAddressService memberAddressService;
    @Autowired private MemberThirdService memberThirdService;
    @Autowired private MemberRechargeService rechargeService;
    @Autowired private MemberPresentService presentService;
    @Autowired private StoreService storeService;
    @Autowired private StoreRechargeService storeRechargeService;
    @Autowired private StoreAccountService storeAccountService;
    @Autowired private StoreUserService storeUserService;
    @Autowired private StoreLevelService levelService;
    @Autowired private StoreExpressTplService expressTplService;
    @Autowired private ProductCategoryService categoryService;
    @Autowired private ProductTypeService productTypeService;
    @Autowired private ProductService productService;
    @Autowired private GlobalConfigService globalConfigService;
    /**
     * One key pair serves both sides: it is the Alipay merchant key in alipayRow, and it also
     * signs the test's Alipay notices, so gatewayPublicKey verifies the merchant's forms and the
     * gateway's notices alike.
     */
    @Value("${unionpay.signKey.private}") private String gatewayKey;
    @Value("${unionpay.signKey.public}") private String gatewayPublicKey;
    /**
     * Base URL of the gateway server; form actions, form submissions and transaction lookups are
     * all checked against or sent to it.
     */
    @Value("${standin.url}") private String standinUrl;

    /**
     * as() stores the member in a thread-local request holder; without this reset the next test on
     * the same thread would start signed in as the last buyer.
     */
    @After
    public void clearRequest() {
        RequestContextHolder.resetRequestAttributes();
    }

    // ------------------------------------------------------------------ Y1

    @Test
    public void y1AlipayPaysAnOrderAndARechargeRefundsAndTransfers() throws Exception {
        // member() also seeds the Alipay and UnionPay settings rows, so it must run before any
        // payment is made.
        Member buyer = member();
        Order order = order(buyer);
        // page (PC) and wap (mobile) forms for the gateway, signed with the merchant key
        Map<String, String> page = alipayForm(pay(order, 1, Order.ORDERSOURCE_PC));
        // The client source picks the Alipay method: a PC order yields the page-pay form and a
        // mobile one yields the wap-pay form.
        assertEquals("alipay.trade.page.pay", page.get("method"));
        assertEquals("alipay.trade.wap.pay", alipayForm(pay(order, 1, Order.ORDERSOURCE_MOBILE)).get("method"));
        // biz_content holds the trade fields; the notice below copies them so its out_trade_no,
        // amount and passback match this request.
        JSONObject biz = JSON.parseObject(page.get("biz_content"));
        assertEquals(order.getOrderCode(), biz.getString("out_trade_no"));
        // compareTo is used rather than equals so that a different scale, such as 18 against
        // 18.00, still counts as equal.
        assertEquals(0, order.getOrderPayAmount().compareTo(biz.getBigDecimal("total_amount")));
        // the app's order string, signed the same way
        BaseResponse app = aliPayService.appPay(new AlipayDto(order.getOrderCode(), order.getOrderPayAmount(), "app", "type=x"));
        // The app order string is a plain query string: each pair is split at its first '=' and
        // its value URL-decoded before the signature check.
        Map<String, String> appFields = new HashMap<>();
        for (String pair : app.getBody().split("&")) {
            appFields.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        }
        assertEquals("alipay.trade.app.pay", appFields.get("method"));
        // The merchant signs with gatewayKey, so the matching public key must verify the app
        // string as well as the forms.
        assertTrue(AlipaySignature.rsaCheckV2(appFields, gatewayPublicKey, "UTF-8", "RSA2"));
        // the gateway answers the query "not paid"; its signed notification pays the order
        assertEquals(Integer.valueOf(13003), orderControlService.queryOrder(order.getOrderCode(), PayScene.memberOrderPay.toString()).getCode());
        // The trade number only needs to be unique; uid() gives 10 random hex characters after the
        // prefix.
        assertTrue(aliPayService.notify(alipayNotice(biz, "2024" + uid())));
        Order paid = orderService.findById(order.getId());
        assertEquals(Order.ORDER_STATUS_TOBEDELIVERY, paid.getStatus());
        // The stored pay mode matches the payType of 1 passed to pay().
        assertEquals(Integer.valueOf(1), paid.getPayMode());
        assertEquals(Integer.valueOf(200), orderControlService.queryOrder(order.getOrderCode(), PayScene.memberOrderPay.toString()).getCode());
        // the seller passes a refund: the gateway refunds at once
        assertEquals(OrderRefund.RefundStatus_Finish, refund(paid).getStatus());

        // a recharge, paid through its notification, then withdrawn by transfer
        MemberRecharge recharge = rechargeService.generateTradeNo(buyer.getId(), buyer.getUsername(), 30d);
        // The recharge form goes through the same parse and signature check as the order form;
        // only its biz_content is kept, for the notice.
        JSONObject rechargeBiz = JSON.parseObject(alipayForm(recharge(recharge, 1)).get("biz_content"));
        // Read before the notice arrives, so the completed status asserted next can only come from
        // the notify handler.
        assertEquals("40000", rechargeService.checkRechargeResult(recharge.getId()).getCode());
        assertTrue(aliPayService.notify(alipayNotice(rechargeBiz, "2024" + uid())));
        assertEquals(Integer.valueOf(MemberConstants.RECHARGE_STATUS_COMPLETED), rechargeService.findById(recharge.getId()).getStatus());
        // A new member starts with a balance of 0, so the single 30 recharge gives 30.
        assertMoney("30", balance(buyer));
        // A withdrawal request of 12 to the buyer's Alipay account; it is not paid out until the
        // status change below passes it.
        MemberPresent present = presentService.present(new TradeDTO(buyer.getId(), new BigDecimal("12"), 1, "buyer@alipay.example", "buyer", null));
        ChangeStatusDTO ids = new ChangeStatusDTO();
        ids.setIds(new Integer[] {present.getId()});
        // Passing the request makes the program transfer the money through the gateway, which sets
        // the trade number checked below.
        assertEquals("200", presentService.changeStatus(ids, MemberConstants.MemberPresentOperation.PASS).getCode());
        present = presentService.findById(present.getId());
        assertEquals(MemberConstants.TRADE_STATUS_OFFTRADE, present.getStatus());
        assertFalse(present.getTradeNo().isEmpty());
        // 30 recharged minus 12 withdrawn leaves 18.
        assertMoney("18", balance(buyer));
    }

    // ------------------------------------------------------------------ Y2

    @Test
    public void y2WechatPayUnifiedOrdersQueryRefundAndNotify() throws Exception {
        Member buyer = member();
        // The pay rows must exist before bind(), which records the member's openid under each
        // row's app id.
        Pay wechat = wechatRows();
        Pay mini = payService.getPayTypeCode(Pay.MINIPROGRAM);
        // JSAPI and mini-program payments look up the member's openid for the app being paid
        // through, so both apps are bound.
        bind(buyer, wechat.getAppId());
        bind(buyer, mini.getAppId());
        Order order = order(buyer);
        // A PC WeChat payment returns a code URL for scanning, while a mobile one returns a link
        // carrying the prepay id.
        assertTrue(pay(order, 2, Order.ORDERSOURCE_PC).startsWith("weixin://wxpay/"));
        assertTrue(pay(order, 2, Order.ORDERSOURCE_MOBILE).contains("prepay_id=wx"));
        // For official-account and mini-program sources, orderPay returns the signed JSAPI
        // parameters instead of a pay body.
        JsPayResult jsapi = jsPay(order, Order.ORDERSOURCE_WECHAT);
        assertEquals(wechat.getAppId(), jsapi.getAppId());
        // The pay signature is recomputed over the returned fields with the official-account key
        // and must match exactly.
        assertEquals(WxPayUtil.generateSignature(WxPayUtil.jsPayResult(jsapi), WECHAT_KEY), jsapi.getPaySign());
        JsPayResult small = jsPay(order, Order.ORDERSOURCE_WECHAT_SMALL);
        assertEquals(mini.getAppId(), small.getAppId());
        // The mini-program payment is signed with its own key, so a signature made with the
        // official-account key would fail here.
        assertEquals(WxPayUtil.generateSignature(WxPayUtil.jsPayResult(small), WECHAT_KEY + "mini"), small.getPaySign());
        // the query of a mini-program order goes to the mini-program's app; the gateway answers "not paid"
        assertEquals("NOTPAY", wechatPayService.orderquery(new WechatOrderqueryDto(order.getOrderCode(), "MINIPROGRAM")).getTrade_state());
        // The unpaid query result is checked through the order service as well, to confirm that it
        // also reports the order as unpaid.
        assertEquals(Integer.valueOf(13003), orderControlService.queryOrder(order.getOrderCode(), PayScene.memberOrderPay.toString()).getCode());
        // the signed notification pays the order
        String transaction = "42" + uid();
        // The attach JSON carries the pay scene and pay source that the handler reads back; the
        // pay source recorded on the order is asserted below.
        assertTrue(wechatPayService.notify(wechatNotice(mini, order.getOrderCode(), transaction,
                "{\"type\":\"memberOrderPay\",\"paySource\":5}", WECHAT_KEY + "mini")));
        Order paid = orderService.findById(order.getId());
        assertEquals(Order.ORDER_STATUS_TOBEDELIVERY, paid.getStatus());
        // The gateway's transaction id becomes the order's outside trade number, which the refund
        // later refers to.
        assertEquals(transaction, paid.getOutTradeNum());
        assertEquals(Order.ORDERSOURCE_WECHAT_SMALL, paid.getPaySource());
        // the seller passes a refund: sent to the gateway, it waits for WeChat's refund result
        assertEquals(OrderRefund.RefundStatus_ToBeRefunding, refund(paid).getStatus());

        MemberRecharge recharge = rechargeService.generateTradeNo(buyer.getId(), buyer.getUsername(), 25d);
        // A recharge paid from a PC also yields a code URL.
        assertTrue(recharge(recharge, 2).startsWith("weixin://wxpay/"));
        // The recharge notice comes through the official-account row and is signed with that row's
        // key.
        assertTrue(wechatPayService.notify(wechatNotice(wechat, recharge.getBusinessNo(), "43" + uid(),
                "{\"type\":\"memberRecharge\"}", WECHAT_KEY)));
        assertEquals(Integer.valueOf(MemberConstants.RECHARGE_STATUS_COMPLETED), rechargeService.findById(recharge.getId()).getStatus());
        // This buyer has only the 25 recharge, since the order was paid by WeChat and not from the
        // balance.
        assertMoney("25", balance(buyer));

        // a store's recharge whose notice carries no websocket session is credited all the same
        StoreRecharge storeRecharge = storeRechargeService.generateTradeNo(order.getStoreId(), "store", 30d);
        // The store's balance is read before the notice, because the store may already hold money
        // from earlier tests.
        BigDecimal storeBalance = storeAccountService.findById(order.getStoreId()).getBalance();
        // The attach JSON names the store to credit; it carries no websocket session.
        assertTrue(wechatPayService.notify(wechatNotice(wechat, storeRecharge.getBusinessNo(), "44" + uid(),
                "{\"type\":\"storeRecharge\",\"storeId\":" + order.getStoreId() + "}", WECHAT_KEY)));
        // Expected balance is the earlier balance plus 30; for example 100 becomes 130.
        assertMoney(storeBalance.add(new BigDecimal("30")).toPlainString(), storeAccountService.findById(order.getStoreId()).getBalance());
    }

    // ------------------------------------------------------------------ Y3

    @Test
    public void y3UnionPayFormQueryBackNotifyAndRefund() throws Exception {
        Member buyer = member();
        Order order = order(buyer);
        // UnionPay returns an auto-submitting HTML form instead of a URL.
        String form = pay(order, 3, Order.ORDERSOURCE_PC);
        // The form's action must point at the gateway server's front transaction endpoint.
        assertTrue(form.contains("action=\"" + standinUrl + "/unionpay/frontTransReq.do\""));
        Map<String, String> fields = formFields(form);
        // AcpService.validate checks the form fields' signature before any field is trusted.
        assertTrue(AcpService.validate(fields, "UTF-8"));
        assertEquals(order.getOrderCode(), fields.get("orderId"));
        String scene = PayScene.memberOrderPay.toString();
        // Before the buyer submits the form, the gateway holds no payment for this order.
        assertEquals(Integer.valueOf(13003), orderControlService.queryOrder(order.getOrderCode(), scene).getCode());
        // the buyer pays at the gateway: the query now tells so, the order waits for the notification
        submit(form);
        // After the submit the gateway reports the payment, but only the back notification moves
        // the order on, so the status stays unpaid.
        assertEquals(Integer.valueOf(200), orderControlService.queryOrder(order.getOrderCode(), scene).getCode());
        assertEquals(Order.ORDER_STATUS_TOBEPAID, orderService.findById(order.getId()).getStatus());
        // The gateway's queryId of the payment is needed both for the notice and for the refund's
        // origQryId.
        String queryId = queryIdOf(fields);
        // The back notice is rebuilt from the form's own fields plus the queryId, so it matches
        // the order exactly.
        assertEquals("200", unionPayService.unionpayBackHandler(notice(fields, queryId), "UTF-8").getCode());
        Order paid = orderService.findById(order.getId());
        assertEquals(Order.ORDER_STATUS_TOBEDELIVERY, paid.getStatus());
        // The order keeps the gateway queryId as its outside trade number.
        assertEquals(queryId, paid.getOutTradeNum());
        // the seller passes a refund of the original payment; the gateway's back notification finishes it
        OrderRefund refund = refund(paid);
        assertEquals(OrderRefund.RefundStatus_ToBeRefunding, refund.getStatus());
        // The gateway server keeps every transaction it received under its orderId, which for the
        // refund is the refund number.
        Map<String, String> sent = standIn("/unionpay/stand-in/trans?orderId=" + refund.getOrderRefundNum());
        // The refund must point back to the original payment through its queryId.
        assertEquals(queryId, sent.get("origQryId"));
        // The refund's notice reuses the fields the refund sent, with the queryId the gateway gave
        // the refund.
        assertEquals("200", unionPayService.unionpayBackHandler(notice(sent, sent.get("queryId")), "UTF-8").getCode());
        assertEquals(OrderRefund.RefundStatus_Finish, orderRefundService.findById(refund.getId()).getStatus());

        MemberRecharge recharge = rechargeService.generateTradeNo(buyer.getId(), buyer.getUsername(), 40d);
        Thread.sleep(1100); // the member pays a moment after asking
        // The recharge's pay form is built only after the wait, then submitted like the order's.
        String rechargeForm = recharge(recharge, 3);
        submit(rechargeForm);
        // A recharge is queried by its business number under the member-recharge scene rather than
        // the order scene.
        assertEquals(Integer.valueOf(200), orderControlService.queryOrder(recharge.getBusinessNo(), PayScene.memberRecharge.toString()).getCode());
        Map<String, String> rechargeFields = formFields(rechargeForm);
        // The recharge form's txnTime and orderId drive the query that yields the queryId for the
        // notice.
        assertEquals("200", unionPayService.unionpayBackHandler(notice(rechargeFields, queryIdOf(rechargeFields)), "UTF-8").getCode());
        assertEquals(Integer.valueOf(MemberConstants.RECHARGE_STATUS_COMPLETED), rechargeService.findById(recharge.getId()).getStatus());
        // Only the 40 recharge reaches this buyer's balance; the order was paid by UnionPay.
        assertMoney("40", balance(buyer));
    }

    // ------------------------------------------------------------------ refusals

    /** Notifications that fail their checks change nothing. */
    @Test
    public void notificationsFailingTheirChecksAreRefused() throws Exception {
        Member buyer = member();
        Order order = order(buyer);
        JSONObject biz = JSON.parseObject(alipayForm(pay(order, 1, Order.ORDERSOURCE_PC)).get("biz_content"));
        // A correctly signed notice, which is then changed below.
        Map<String, String> forged = alipayNotice(biz, "2024" + uid());
        // The amount is changed after signing, so the signature no longer covers the fields sent
        // and the amount no longer matches the order.
        forged.put("total_amount", "0.01");
        // A refused notice returns false and leaves the order unpaid.
        assertFalse(aliPayService.notify(forged));
        assertEquals(Order.ORDER_STATUS_TOBEPAID, orderService.findById(order.getId()).getStatus());

        // UnionPay: a changed field fails validation; a valid notice of an unpaid form fails the query
        Map<String, String> fields = formFields(pay(order, 3, Order.ORDERSOURCE_PC));
        // Each call uses a fresh queryId, so neither notice can match a payment the gateway knows.
        Map<String, String> tampered = notice(fields, "q" + uid());
        // Changing txnAmt after AcpService signed the notice breaks its signature.
        tampered.put("txnAmt", "1");
        assertEquals("500", unionPayService.unionpayBackHandler(tampered, "UTF-8").getCode());
        // This notice is signed correctly, but its form was never submitted, so the handler's
        // query with the gateway finds no payment and refuses it.
        assertEquals("500", unionPayService.unionpayBackHandler(notice(fields, "q" + uid()), "UTF-8").getCode());
        assertEquals(Order.ORDER_STATUS_TOBEPAID, orderService.findById(order.getId()).getStatus());
    }

    /** JSAPI and mini-program payments need the member's openid of that app. */
    @Test
    public void wechatJsapiWithoutBindingIsRefused() throws Exception {
        // The WeChat rows exist, but this member is never bound to either app.
        wechatRows();
        Order order = order(member());
        // Both sources need an openid; each must fail on its own, and the fail call catches a
        // payment that goes through.
        for (Short source : new Short[] {Order.ORDERSOURCE_WECHAT, Order.ORDERSOURCE_WECHAT_SMALL}) {
            try {
                jsPay(order, source);
                fail("paid without an openid");
            } catch (GlobalException e) {
                // Only a GlobalException carrying this code counts as the expected refusal.
                assertEquals("18003", e.getExceptionInfo().getCode());
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    private static String uid() {
        // The first 10 of the 32 hex digits of a random UUID, short enough to keep names, emails
        // and trade numbers unique between runs.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    private static String phone() {
        // Gives 11 characters in all: "137" plus the first 8 digits of a random long, for example
        // 13712345678.
        return "137" + String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits())).substring(0, 8);
    }

    private static void assertMoney(String expected, BigDecimal actual) {
        // compareTo ignores scale, so "30" matches 30.00; the message shows both values when they
        // differ.
        assertEquals("expected " + expected + " but was " + actual, 0, new BigDecimal(expected).compareTo(actual));
    }

    /** The current request, as the token filter leaves it for the signed-in member. */
    private void as(Member member) throws Exception {
        // A mock request stands in for the HTTP request that the services read the signed-in
        // member from.
        MockHttpServletRequest req = new MockHttpServletRequest();
        // The member is reloaded so the request holds the stored state, not the object passed in.
        req.setAttribute(SystemContextUtils.MEMBER_USER_KEY, memberService.findById(member.getId()));
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(req));
    }

    private BigDecimal balance(Member member) throws Exception {
        // Reads the balance from the member's account record, which recharges, withdrawals and
        // transfers all update.
        return memberAccountService.findById(member.getId()).getBalance();
    }

    private Member member() throws Exception {
        // Both rows are seeded only when missing, so repeated calls leave them as they are.
        alipayRow();
        unionpayRow();
        Member member = new Member();
        member.setUsername("p" + uid());
        member.setPassword("pw123456");
        member.setEmail(uid() + "@p.example");
        member.setPhone(phone());
        member.setEnabled(true);
        // saveUser returns the saved member with its id, which everything below uses.
        member = memberService.saveUser(new MemberDto(member, new MemberExt()));
        // The new member becomes the signed-in member for the services called next.
        as(member);
        return member;
    }

    /** The smallest order on the pay path: one product of a platform-made store, free freight. */
    private Order order(Member buyer) throws Exception {
        // A store needs a level of the normal type; one is created only when none exists.
        if (levelService.getStoreLevelList().stream().noneMatch(l -> StoreLevel.LEVEL_TYPE_NORMAL.equals(l.getLevelType()))) {
            StoreLevel level = new StoreLevel();
            level.setLevelName("normal");
            level.setLevelType(StoreLevel.LEVEL_TYPE_NORMAL);
            level.setExp(0);
            levelService.save(level);
        }
        GlobalConfig config = globalConfigService.get();
        // Product check is turned off unless it is already false, so the product saved below can
        // be sold without review.
        if (!Boolean.FALSE.equals(config.getConfigAttr().getProductCheck())) {
            config.getAttrs().put(GlobalConfigAttr.WORKFLOW_ISOPEN_PRODUCT_CHECK, "false");
            globalConfigService.update(config);
        }
        // A fresh category with no bond and no commission, so the price paid is the product price
        // alone.
        ProductCategory cate = new ProductCategory();
        cate.setCateName("cate" + uid());
        cate.setBondPrice(BigDecimal.ZERO);
        cate.setCommissionRate(0d);
        cate.setParentId(0);
        cate.setShow(true);
        cate.setVirtual(false);
        ProductType type = new ProductType();
        type.setName("type" + uid());
        type.setCustom(false);
        // The product type is saved first, because the category needs its id.
        cate.setProductTypeId(productTypeService.save(type).getId());
        cate = categoryService.save(cate);
        Store store = store(cate);
        StoreExpressTpl tpl = new StoreExpressTpl();
        tpl.setExpressName("tpl" + uid());
        // A free template with no detail rows, so the order has no freight.
        tpl.setIsFree(true);
        tpl.setTplType(StoreExpressTpl.TPL_TYPE_COUNT);
        tpl.setStoreId(store.getId());
        StoreExpressTplDTO tplDto = new StoreExpressTplDTO();
        tplDto.setTpl(tpl);
        tplDto.setTplDetails(new ArrayList<>());
        Product product = product(store, expressTplService.saveDto(tplDto).getId());
        MemberAddress address = new MemberAddress();
        address.setMemberId(buyer.getId());
        address.setCustomerName("buyer");
        address.setTel(phone());
        address.setProvinceCode("440000");
        address.setCityCode("440100");
        address.setAreaCode("440101");
        address.setAddress("street 1");
        address.setPostCode("510000");
        address.setIsDefault(false);
        // saveMemberAddress gives the address an id, which the order then refers to.
        memberAddressService.saveMemberAddress(address);
        OrderProductDto line = new OrderProductDto();
        line.setProductId(product.getId());
        // Two items at 9 each give the 18 asserted below.
        line.setCount(2);
        OrderDto storeOrder = new OrderDto();
        storeOrder.setStoreId(store.getId());
        storeOrder.setProducts(new ArrayList<>(Collections.singletonList(line)));
        UnifiedOrderDto dto = new UnifiedOrderDto();
        dto.setAddressId(address.getId());
        dto.setOrders(new ArrayList<>(Collections.singletonList(storeOrder)));
        dto.setOrderSource(Order.ORDERSOURCE_PC);
        // The buyer is put back on the request, since the store and product steps ran in between.
        as(buyer);
        PayDto created = orderService.saveOrder(memberService.findById(buyer.getId()), dto);
        Order order = orderService.findByOrderCode(created.getOrderNo());
        assertEquals(Order.ORDER_STATUS_TOBEPAID, order.getStatus());
        // The amount must be 18, from 2 × 9 with no freight and no commission.
        assertMoney("18", order.getOrderPayAmount());
        return order;
    }

    private Store store(ProductCategory cate) throws Exception {
        Member owner = new Member();
        owner.setUsername("o" + uid());
        owner.setPassword("pw123456");
        owner.setEnabled(true);
        // The store's owner is a separate member; refund() later passes refunds as this store's
        // own user.
        owner = memberService.saveUser(new MemberDto(owner, new MemberExt()));
        Store store = new Store();
        store.setStoreName("store" + uid());
        store.setStoreUsername("su" + uid());
        store.setContactName("c" + uid());
        store.setContactMobile(phone());
        store.setContactMail(uid() + "@s.example");
        store.setStoreType((short) 1);
        store.setIsProductAuditEnable(false);
        store.setMember(owner);
        store.setSaleCateId(cate.getId());
        // The store password is DES-encrypted with the same key and IV as the store form.
        store.setpStr(DesUtil.encrypt("pw123456", USER_KEY[0], USER_KEY[1]));
        StoreInfo info = new StoreInfo();
        info.setLegalName("legal");
        info.setLegalIdcard("id" + uid());
        info.setIdcardPositivePhoto("0");
        info.setIdcardReversePhoto("0");
        info.setPhoto("0");
        store.setStoreInfo(info);
        StoreSettlementAccount account = new StoreSettlementAccount();
        account.setAccount("acc" + uid());
        account.setAccountName("holder");
        account.setAccountType(1);
        account.setIsDefault(true);
        store.setStoreSettlementAccountList(new ArrayList<>(Collections.singletonList(account)));
        // saveStore reports success with code 200, but the store's id comes from reloading it by
        // name.
        assertEquals(Integer.valueOf(200), storeService.saveStore(store).getCode());
        return storeService.findByStorename(store.getStoreName());
    }

    private Product product(Store store, Integer templateId) throws Exception {
        Product product = new Product();
        product.setName("pp" + uid());
        product.setStoreId(store.getId());
        product.setCategoryId(store.getSaleCateId());
        product.setTempleteId(templateId);
        // The product is saved already checked and on sale, so it can be ordered at once.
        product.setStatus(Product.PRODUCT_STATUS_CHECKED);
        product.setSellGoodsSale(true);
        ProductCoreModel core = new ProductCoreModel();
        core.setHasSku(false);
        // No SKUs: the core model gives the price of 9 and a stock of 5, enough for the 2 ordered.
        core.setSalePrice(new BigDecimal("9"));
        core.setInventory(5);
        ProductExt ext = new ProductExt();
        ext.setUnit("pc");
        ProductDTO dto = new ProductDTO();
        dto.setProduct(product);
        dto.setCoreModel(core);
        dto.setExt(ext);
        dto.setTxt(new ProductTxt());
        dto.setSkus(new ArrayList<>());
        dto.setSkuTypeAttrs(new ArrayList<>());
        // One empty image resource is supplied with the product.
        dto.setImageResources(new ArrayList<>(Collections.singletonList(new ProductResource())));
        return productService.saveDto(dto);
    }

    /** The member pays the order (payType 1 Alipay, 2 WeChat, 3 UnionPay) from a client; the pay body. */
    private String pay(Order order, int payType, Short source) throws Exception {
        // For these pay types the data is a JSON object whose payBody is the form, link or code
        // URL.
        return ((JSONObject) orderService.orderPay(payDto(order.getOrderCode(), PayScene.memberOrderPay, payType, source)).getData())
                .getString("payBody");
    }

    private JsPayResult jsPay(Order order, Short source) throws Exception {
        // Always WeChat (payType 2); the data is cast to the JSAPI result bean.
        return (JsPayResult) orderService.orderPay(payDto(order.getOrderCode(), PayScene.memberOrderPay, 2, source)).getData();
    }

    /** The member pays the recharge from a PC; the pay body. */
    private String recharge(MemberRecharge recharge, int payType) throws Exception {
        // Recharges are always paid from a PC source under the member-recharge scene.
        PayDto dto = payDto(recharge.getBusinessNo(), PayScene.memberRecharge, payType, Order.ORDERSOURCE_PC);
        ThirdPartyResultDTO result = rechargeService.toRecharge(dto);
        assertEquals("200", result.getCode());
        // On success the result's message holds the pay body.
        return result.getMessage();
    }

    /**
     * Builds the shared pay request; the subject is fixed.
     */
    private static PayDto payDto(String number, PayScene scene, int payType, Short source) {
        PayDto dto = new PayDto();
        dto.setOrderNo(number);
        dto.setPayScene(scene.toString());
        dto.setPayType(payType);
        dto.setPaySource(source);
        dto.setSubject("order");
        return dto;
    }

    /** The buyer asks a refund of the whole order; the store's owner passes it. */
    private OrderRefund refund(Order order) throws Exception {
        OrderRefund apply = new OrderRefund();
        apply.setRefundType(OrderRefund.RefundType_Only_Rufund);
        apply.setProductStatus(OrderRefund.Product_Status_Receive);
        // Two items, the whole line, for the whole pay amount of 18.
        apply.setProductRefundCount(2);
        apply.setRefundAmount(order.getOrderPayAmount());
        apply.setRefundReason("changed my mind");
        // The refund is made against the order's first item, reloaded so its id is known.
        Integer itemId = orderService.findById(order.getId()).getItems().get(0).getId();
        OrderRefund refund = orderRefundService.orderRefundApply(itemId, apply, new ArrayList<>());
        // The store's own user passes the refund; the true argument approves it.
        orderRefundService.check(refund.getId(), storeUserService.findSelfUser(order.getStoreId()), null, true, "ok", null, false, null);
        // Reloaded, because the check changes the refund's status after it was applied for.
        return orderRefundService.findById(refund.getId());
    }

    // --- Alipay

    /** The Alipay settings: the merchant signs with the test key pair's private half; the gateway's replies check with its public half. */
    private void alipayRow() throws Exception {
        // The Alipay row is created once; any row already there is kept as it is.
        Pay pay = payService.getPayTypeCode(Pay.ALIPAY);
        if (pay == null) {
            pay = new Pay();
            pay.setPayTypeCode(Pay.ALIPAY);
            // A fixed app id, which alipayNotice copies into each notice.
            pay.setAppId("2016000000000000");
            // Private half for signing the merchant's requests, public half for checking the
            // gateway's replies.
            pay.setPaySecretKey(gatewayKey);
            pay.setPayPublicKey(gatewayPublicKey);
            pay.setIsEnable(true);
            payService.save(pay);
        }
    }

    /** The UnionPay settings: the merchant number (the signing key pair is the SDK's, from the settings file). */
    private void unionpayRow() throws Exception {
        // Created only when no UnionPay row exists.
        if (payService.getPayTypeCode(Pay.UNIOPAY) == null) {
            Pay pay = new Pay();
            pay.setPayTypeCode(Pay.UNIOPAY);
            // The merchant number; the UnionPay forms carry it in merId.
            pay.setPayAccount("777290058110048");
            pay.setUnionpayPassword("000000");
            pay.setIsEnable(true);
            payService.save(pay);
        }
    }

    /** The fields of an Alipay form: those of its action URL and its hidden inputs; checked as signed. */
    private Map<String, String> alipayForm(String html) throws Exception {
        // The first action attribute in the form holds the gateway URL.
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(html);
        assertTrue(html, action.find());
        // The action is HTML-escaped, for example &amp; between parameters, so it is unescaped
        // before parsing.
        String url = StringEscapeUtils.unescapeHtml4(action.group(1));
        // The action must point at the gateway server's Alipay endpoint.
        assertTrue(url, url.startsWith(standinUrl + "/alipay/gateway.do?"));
        Map<String, String> fields = new HashMap<>();
        // Common parameters such as method and sign travel in the action's query string, each
        // URL-decoded.
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            fields.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        }
        // Hidden inputs such as biz_content are added next, so all signed fields end up in one
        // map.
        Matcher m = Pattern.compile("name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(html);
        while (m.find()) {
            fields.put(m.group(1), StringEscapeUtils.unescapeHtml4(m.group(2)));
        }
        // The signature covers the query-string fields and the hidden fields together.
        assertTrue(AlipaySignature.rsaCheckV2(fields, gatewayPublicKey, "UTF-8", "RSA2"));
        return fields;
    }

    /** Alipay's notification of a paid trade of the pay request, signed with the gateway key. */
    private Map<String, String> alipayNotice(JSONObject biz, String tradeNo) throws Exception {
        Map<String, String> notice = new HashMap<>();
        // The app id of the stored Alipay row.
        notice.put("app_id", payService.getPayTypeCode(Pay.ALIPAY).getAppId());
        notice.put("notify_type", "trade_status_sync");
        notice.put("out_trade_no", biz.getString("out_trade_no"));
        notice.put("total_amount", biz.getString("total_amount"));
        // passback_params is copied from the request, so the handler can tell which scene the
        // payment belongs to.
        notice.put("passback_params", biz.getString("passback_params"));
        notice.put("trade_no", tradeNo);
        notice.put("buyer_id", "2088" + uid());
        notice.put("trade_status", "TRADE_SUCCESS");
        notice.put("sign_type", "RSA2");
        // The content is built from a copy taken before sign is added, so the signature never
        // covers itself.
        notice.put("sign", AlipaySignature.rsaSign(AlipaySignature.getSignCheckContentV1(new HashMap<>(notice)), gatewayKey, "UTF-8", "RSA2"));
        return notice;
    }

    // --- WeChat Pay

    /** The official account's and the mini-program's pay settings, as the platform enters them. */
    private Pay wechatRows() throws Exception {
        // Type 2 is the mini-program row; the other entry is the official account.
        for (Short type : new Short[] {AbstractWeChatInfo.WECHAT_PUBLIC_ADDRESS, (short) 2}) {
            // Each type maps to its own pay code: the official account to Pay.WECHAT, type 2 to
            // Pay.MINIPROGRAM.
            String code = type.equals(AbstractWeChatInfo.WECHAT_PUBLIC_ADDRESS) ? Pay.WECHAT : Pay.MINIPROGRAM;
            // setPayInfo creates the app id only when the row or its app id is missing.
            if (payService.getPayTypeCode(code) == null || payService.getPayTypeCode(code).getAppId() == null) {
                payService.setPayInfo("wx" + code.charAt(0) + uid(), type);
            }
            Pay pay = payService.getPayTypeCode(code);
            // The edit carries only the fields to change, keyed by the row's id.
            Pay edit = new Pay();
            edit.setId(pay.getId());
            edit.setPayTypeCode(code);
            edit.setIsEnable(true);
            edit.setPayAccount("1900000109");
            // Each row gets its own key, the same ones the tests use to check signatures.
            edit.setPaySecretKey(Pay.WECHAT.equals(code) ? WECHAT_KEY : WECHAT_KEY + "mini");
            edit.setAppSecret("secret");
            Pay form = new Pay();
            // payUpdate takes a form whose details list holds the rows to update.
            form.setDetails(Arrays.asList(edit));
            payService.payUpdate(form);
        }
        // Returns the official-account row; the mini-program row is read by the caller.
        return payService.getPayTypeCode(Pay.WECHAT);
    }

    /** The member's openid under the app (as WeChat sign-in or the mini-program records it). */
    private void bind(Member member, String appId) throws Exception {
        MemberThird third = new MemberThird();
        third.setMemberId(member.getId());
        third.setMember(memberService.findById(member.getId()));
        // The binding is of type "wechat" under the given app id; the openid is random.
        third.setThirdTypeCode("wechat");
        third.setAppId(appId);
        third.setThirdId("o-" + uid());
        memberThirdService.save(third);
    }

    /**
     * WeChat Pay's notification of a paid order, as its caller receives it: the XML signed with the
     * app's merchant key, checked with WxPayUtil.isSignatureValid, read into the response bean.
     */
    private PayResultInformResponse wechatNotice(Pay pay, String outTradeNo, String transactionId, String attach, String key)
            throws Exception {
        // A TreeMap keeps the keys sorted, so the XML fields come out in a stable order.
        Map<String, String> notice = new TreeMap<>();
        notice.put("return_code", "SUCCESS");
        notice.put("result_code", "SUCCESS");
        notice.put("appid", pay.getAppId());
        notice.put("mch_id", pay.getPayAccount());
        notice.put("nonce_str", WxPayUtil.generateNonceStr());
        notice.put("openid", "o-" + uid());
        notice.put("trade_type", "JSAPI");
        // Fixed at 1800, which is 18.00 in WeChat's smallest unit, the amount of the test order.
        notice.put("total_fee", "1800");
        notice.put("transaction_id", transactionId);
        notice.put("out_trade_no", outTradeNo);
        // attach carries the scene data back to the notify handler.
        notice.put("attach", attach);
        // The signature is computed before sign is added, so it covers every other field.
        notice.put("sign", WxPayUtil.generateSignature(notice, key));
        StringBuilder xml = new StringBuilder("<xml>");
        // Each value is wrapped in CDATA, as in WeChat's notifications.
        notice.forEach((k, v) -> xml.append('<').append(k).append("><![CDATA[").append(v).append("]]></").append(k).append('>'));
        String body = xml.append("</xml>").toString();
        // Checking against the stored row's key confirms that the row holds the key the notice was
        // signed with.
        assertTrue(WxPayUtil.isSignatureValid(body, payService.getPayTypeCode(pay.getPayTypeCode()).getPaySecretKey()));
        // The handler takes the response bean, so the map is converted to it through a JSON round
        // trip.
        return JSON.parseObject(JSON.toJSONString(notice), PayResultInformResponse.class);
    }

    // --- UnionPay

    /** The hidden fields of a pay form. */
    private static Map<String, String> formFields(String html) {
        // UnionPay forms write inputs as name, id, value; the id is matched but not kept.
        Map<String, String> fields = new HashMap<>();
        Matcher m = Pattern.compile("name=\"([^\"]+)\" id=\"[^\"]*\" value=\"([^\"]*)\"").matcher(html);
        while (m.find()) {
            fields.put(m.group(1), StringEscapeUtils.unescapeHtml4(m.group(2)));
        }
        return fields;
    }

    /** The buyer's browser submits the pay form at the gateway (the buyer pays there). */
    private static void submit(String html) {
        // The form must have an action; its URL is the gateway's endpoint.
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(html);
        assertTrue(action.find());
        LinkedMultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        // Posts the same hidden fields the buyer's browser would, as form data.
        formFields(html).forEach(form::add);
        // The reply is ignored; the gateway records the payment when it receives the post.
        new RestTemplate().postForObject(StringEscapeUtils.unescapeHtml4(action.group(1)), form, String.class);
    }

    /** The gateway's reference of a paid transaction, read through the program's query. */
    @SuppressWarnings("unchecked")
    private String queryIdOf(Map<String, String> fields) throws Exception {
        // The query is keyed by the transaction's txnTime and orderId, as the form sent them.
        ThirdPartyResultDTO result = unionPayService.unionpayQuery(new TradePaymentDTO(fields.get("txnTime"), fields.get("orderId")));
        assertEquals(result.getMessage(), "200", result.getCode());
        // On success the data is a map of the gateway's reply, which holds queryId.
        return ((Map<String, String>) result.getData()).get("queryId");
    }

    /** What the stand-in kept of a transaction (the fields as sent). */
    @SuppressWarnings("unchecked")
    private Map<String, String> standIn(String path) {
        // Reads the JSON that the gateway server kept for a transaction into a map.
        return JSON.parseObject(new RestTemplate().getForObject(standinUrl + path, String.class), Map.class);
    }

    /** The gateway's back notification of the transaction, signed with the gateway key. */
    private static Map<String, String> notice(Map<String, String> fields, String queryId) {
        // Only these 14 fields are copied; any field missing from the source, such as origQryId on
        // a payment form, is put in as null.
        Map<String, String> notice = new HashMap<>();
        for (String key : new String[] {"version", "encoding", "signMethod", "txnType", "txnSubType", "bizType",
                "accessType", "merId", "orderId", "txnTime", "txnAmt", "currencyCode", "reqReserved", "origQryId"}) {
            notice.put(key, fields.get(key));
        }
        // Code "00" with a success message marks the transaction as succeeded.
        notice.put("respCode", "00");
        notice.put("respMsg", "success");
        notice.put("queryId", queryId);
        // AcpService.sign signs the notice with the SDK's key pair and returns the signed map.
        return AcpService.sign(notice, "UTF-8");
    }
}
