/*
 * Integration tests that drive the promotion services end to end in the Spring context the fields
 * are autowired from. They cover buying a marketing service, creating, editing and deleting
 * promotions, pricing carts, receiving and using coupons, signing up to platform promotions, and
 * the statistics written once orders are paid. Each test builds its own store, members and
 * products through the helper methods at the bottom, which call the same services the application
 * uses. Names and codes are made unique with u(), so rows left by earlier tests or runs do not
 * collide. Calls that read the current member or store from the request need asMember or asStore
 * first, and clearRequest unbinds that request after every test. Money is compared with
 * assertAmount, which ignores BigDecimal scale.
 */
package com.cyvotra.promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.math.BigDecimal;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import com.cyvotra.BaseTest;
import com.cyvotra.auth.domain.CoreUser;
import com.cyvotra.auth.service.CoreUserService;
import com.cyvotra.common.constants.WebConstants;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.OrderErrorCodeEnum;
import com.cyvotra.common.page.PaginableRequest;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.util.DesUtil;
import com.cyvotra.common.wechat.bean.response.pay.PayResultInformResponse;
import com.cyvotra.member.dao.MemberMessageDao;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberAddress;
import com.cyvotra.member.domain.MemberCoupon;
import com.cyvotra.member.domain.dto.CalcuatorType;
import com.cyvotra.member.domain.dto.MemberAccountOperateDTO;
import com.cyvotra.member.domain.dto.MemberDto;
import com.cyvotra.member.service.MemberAccountService;
import com.cyvotra.member.service.MemberAddressService;
import com.cyvotra.member.service.MemberCouponService;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.order.domain.Order;
import com.cyvotra.order.domain.dto.OrderDto;
import com.cyvotra.order.domain.dto.OrderProductDto;
import com.cyvotra.order.domain.dto.OrderVirtualDto;
import com.cyvotra.order.domain.dto.UnifiedOrderDto;
import com.cyvotra.order.domain.dto.UnifiedPayDto;
import com.cyvotra.order.service.OrderControlService;
import com.cyvotra.order.service.OrderService;
import com.cyvotra.pay.domain.dto.PayDto;
import com.cyvotra.pay.service.UnionPayService;
import com.cyvotra.pay.service.WechatPayService;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.domain.ProductExt;
import com.cyvotra.product.domain.ProductResource;
import com.cyvotra.product.domain.ProductTxt;
import com.cyvotra.product.domain.ProductType;
import com.cyvotra.product.domain.dto.ProductCoreModel;
import com.cyvotra.product.domain.dto.ProductDTO;
import com.cyvotra.product.domain.dto.ProductTypeDto;
import com.cyvotra.product.service.ProductCategoryService;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.product.service.ProductTypeService;
import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.promote.domain.CouponStatistic;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.PromoteConfig;
import com.cyvotra.promote.domain.PromoteDiscount;
import com.cyvotra.promote.domain.PromoteDiscountStatistic;
import com.cyvotra.promote.domain.PromoteProduct;
import com.cyvotra.promote.domain.PromoteProductStatistic;
import com.cyvotra.promote.domain.PromoteRule;
import com.cyvotra.promote.domain.PromoteServiceOrder;
import com.cyvotra.promote.domain.PromoteSign;
import com.cyvotra.promote.domain.PromoteSignProduct;
import com.cyvotra.promote.domain.PromoteStatistic;
import com.cyvotra.promote.domain.PromoteStatisticDay;
import com.cyvotra.promote.domain.PromoteStatisticStore;
import com.cyvotra.promote.domain.dto.CouponDto;
import com.cyvotra.promote.domain.dto.PromoteDto;
import com.cyvotra.promote.domain.dto.PromoteServiceOrderDto;
import com.cyvotra.promote.domain.dto.PromoteSignCheckDto;
import com.cyvotra.promote.exception.PromoteExceptionEnum;
import com.cyvotra.promote.service.CouponService;
import com.cyvotra.promote.service.CouponStatisticService;
import com.cyvotra.promote.service.PromoteConfigService;
import com.cyvotra.promote.service.PromoteDiscountService;
import com.cyvotra.promote.service.PromoteDiscountStatisticService;
import com.cyvotra.promote.service.PromoteProductService;
import com.cyvotra.promote.service.PromoteProductStatisticService;
import com.cyvotra.promote.service.PromoteService;
import com.cyvotra.promote.service.PromoteServiceOrderService;
import com.cyvotra.promote.service.PromoteSignProductService;
import com.cyvotra.promote.service.PromoteSignService;
import com.cyvotra.promote.service.PromoteStatisticDayService;
import com.cyvotra.promote.service.PromoteStatisticStoreService;
import com.cyvotra.promote.service.PromoteStoreService;
import com.cyvotra.resource.domain.ResourcesSpace;
import com.cyvotra.resource.service.ResourcesSpaceDataService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreExpressTpl;
import com.cyvotra.store.domain.StoreInfo;
import com.cyvotra.store.domain.StoreLevel;
import com.cyvotra.store.domain.dto.StoreExpressTplDTO;
import com.cyvotra.store.service.StoreAccountService;
import com.cyvotra.store.service.StoreExpressTplService;
import com.cyvotra.store.service.StoreLevelService;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.store.service.StoreUserService;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.domain.MessageTpl;
import com.cyvotra.system.domain.MessageTplDetails;
import com.cyvotra.system.domain.Pay;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.system.service.MessageTplDetailsService;
import com.cyvotra.system.service.MessageTplService;
import com.cyvotra.system.service.PayService;
import com.cyvotra.util.SystemContextUtils;

import org.apache.commons.lang3.StringEscapeUtils;
import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.PageRequest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Promotion jobs X1-X6 from the program's start, through the promote services as the missing web
 * layer and the pay notify handlers would call them, plus the pricing rules they rest on.
 */
public class PromoteJobTest extends BaseTest {

    /**
     * Counter appended by u() after the time part, so two calls in the same nanosecond tick still
     * give different strings.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();
    /**
     * Key and IV for DesUtil.encrypt of the store pay password; X1 encrypts with them both when
     * storing the password and when sending it with the pay request, so the two must stay the same
     * for the password to match.
     */
    private static final String DES_KEY = "DES_KEY_PLACEHOLDER";
    private static final String DES_IV = "DES_IV_PLACEHOLDER";

    @Autowired private PromoteService promoteService;
    @Autowired private PromoteServiceOrderService serviceOrderService;
    @Autowired private PromoteStoreService promoteStoreService;
    /**
     * Holds the platform's price rows for marketing services; serviceOrder reprices the row with
     * id 3 and X1 reads the same row back.
     */
    @Autowired private PromoteConfigService configPriceService;
    @Autowired private PromoteProductService promoteProductService;
    @Autowired private PromoteDiscountService discountService;
    @Autowired private CouponService couponService;
    @Autowired private PromoteSignService signService;
    @Autowired private PromoteSignProductService signProductService;
    /**
     * Used only by signWindow, to write sign-up times straight to the rule table where the service
     * would refuse past times.
     */
    @Autowired private JdbcTemplate jdbcTemplate;
    @Autowired private MessageTplService messageTplService;
    @Autowired private MessageTplDetailsService messageTplDetailsService;
    @Autowired private MemberMessageDao memberMessageDao;
    @Autowired private CouponStatisticService couponStatisticService;
    @Autowired private PromoteStatisticDayService dayStatisticService;
    @Autowired private PromoteStatisticStoreService storeStatisticService;
    @Autowired private PromoteDiscountStatisticService discountStatisticService;
    @Autowired private PromoteProductStatisticService productStatisticService;
    @Autowired private MemberCouponService memberCouponService;
    @Autowired private MemberAccountService accountService;
    @Autowired private MemberAddressService addressService;
    @Autowired private OrderService orderService;
    @Autowired private OrderControlService orderControlService;
    @Autowired private StoreUserService storeUserService;
    @Autowired private CoreUserService coreUserService;
    @Autowired private UnionPayService unionPayService;
    @Autowired private WechatPayService wechatPayService;
    @Autowired private PayService payService;
    @Autowired private GlobalConfigService configService;
    @Autowired private MemberService memberService;
    @Autowired private StoreService storeService;
    @Autowired private StoreLevelService storeLevelService;
    @Autowired private StoreAccountService storeAccountService;
    @Autowired private StoreExpressTplService expressTplService;
    @Autowired private ProductService productService;
    @Autowired private ProductCategoryService categoryService;
    @Autowired private ProductTypeService typeService;
    @Autowired private ResourcesSpaceDataService resDataService;

    /**
     * Read from the Spring properties; submitPayForm posts the parsed pay form to this URL, so X1
     * needs that gateway address reachable.
     */
    @Value("${unionpay.frontTransUrl}")
    private String unionpayFrontUrl;

    /**
     * asMember and asStore bind a request to the current thread through RequestContextHolder;
     * resetting it after every test keeps one test's member or store from being seen by the next
     * test on the same thread.
     */
    @After
    public void clearRequest() {
        RequestContextHolder.resetRequestAttributes();
    }

    /** X1: a store buys a marketing service, pays from its balance or at a gateway, and its service end moves on. */
    @Test
    public void marketingServiceBoughtPaidAndExtended() throws Exception {
        // A new store has bought no service yet, which is what makes the first save below fail.
        Store store = store();
        Promote fullSub = promote(Promote.PROMOTE_TYPE_FULL_SUB, 1, 10);
        // Before any full-minus service is bought, saving such a promotion is refused with the
        // store-not-supported code, and the support check below agrees.
        expect(PromoteExceptionEnum.STORE_NOT_SUPPORT_ERROR.getCode(), () -> promoteService.save(store, dto(fullSub)));
        assertFalse(promoteStoreService.checkStoreSupportPromote(Promote.PROMOTE_TYPE_FULL_SUB, store.getId()));

        // three months paid from the balance with the pay password
        storeAccountService.changeBalance(WebConstants.PayScene.storeRecharge, "r" + u(), "t" + u(), CalcuatorType.CalcType.ADD,
                new BigDecimal("100"), store.getId());
        // The store's pay password is stored encrypted; the pay request below sends the same plain
        // text encrypted the same way.
        storeAccountService.updatePayPassword(store.getId(), DesUtil.encrypt("pay123", DES_KEY, DES_IV));
        // serviceOrder sets the platform price to 10 a month, so this three-month order is 3 x 10
        // = 30.
        PromoteServiceOrder order = serviceOrder(store, PromoteServiceOrder.SERVICE_TIME_THREE_MONTH);
        // promotePay is called as the store, so the store's request must be bound before it.
        asStore(store);
        ResponseInfo paid = promoteService.promotePay(pay(order.getOrderNum(), 4, DesUtil.encrypt("pay123", DES_KEY, DES_IV)));
        // The response message is the assertion text, so a refused payment shows its reason in the
        // failure.
        assertEquals(paid.getMessage(), Integer.valueOf(200), paid.getCode());
        order = serviceOrderService.findById(order.getId());
        assertEquals(PromoteServiceOrder.PAY_STATUS_HAS_PAID, order.getPayStatus());
        assertEquals(PromoteServiceOrder.ORDER_MODE_BANLANCE, order.getOderMode());
        // 100 recharged less the 30 order leaves 70.
        assertAmount("70", storeAccountService.findById(store.getId()).getBalance());
        // The service end is read back from the store's full-minus record and compared with now
        // plus three months, within a day.
        Date end = promoteStoreService.findOne(Promote.PROMOTE_TYPE_FULL_SUB, store.getId()).getServiceEndTime();
        assertMonthsAhead(3, new Date(), end);
        assertTrue(promoteStoreService.checkStoreSupportPromote(Promote.PROMOTE_TYPE_FULL_SUB, store.getId()));
        // Checked as at least one rather than an exact count, since this config row is shared by
        // every store and test that buys through it.
        assertTrue(configPriceService.findById(3).getHasShopNum() >= 1);
        // With the service bought, the same save that failed above now stores the promotion and
        // gives it an id.
        assertNotNull(promoteService.save(store, dto(fullSub)).getId());
        // the paid order paid from the balance again takes nothing more
        assertFalse(Integer.valueOf(200).equals(promoteService.promotePay(pay(order.getOrderNum(), 4, DesUtil.encrypt("pay123", DES_KEY, DES_IV))).getCode()));
        // The balance is still 70, so the second pay of an already paid order charged nothing.
        assertAmount("70", storeAccountService.findById(store.getId()).getBalance());

        // six more months at the UnionPay gateway: the buyer submits the pay form, the gateway notifies
        order = serviceOrder(store, PromoteServiceOrder.SERVICE_TIME_SIX_MONTH);
        // With this pay type and no password, the response data is the gateway's HTML pay form,
        // which is parsed below.
        String form = promoteService.promotePay(pay(order.getOrderNum(), 3, null)).getData().toString();
        // The fields returned are the ones the form posted, and the notification below is built
        // from them so order number and amount match.
        Map<String, String> sent = submitPayForm(form);
        // Six months at 10 a month is 60.00, sent to the gateway as 6000 fen.
        assertEquals("UnionPay charges the order in fen", "6000", sent.get("txnAmt"));
        // The notification is signed with the private key whose public half platform() stores on
        // the UnionPay pay row; a fresh queryId marks it as a new transaction.
        unionPayService.unionpayBackHandler(notification(sent, "q" + u()), "UTF-8");
        order = serviceOrderService.findById(order.getId());
        assertEquals(PromoteServiceOrder.PAY_STATUS_HAS_PAID, order.getPayStatus());
        assertEquals(PromoteServiceOrder.ORDER_MODE_UNIONPAY, order.getOderMode());
        // The end from the first payment is kept so the six months can be measured from it.
        Date threeMonths = end;
        end = promoteStoreService.findOne(Promote.PROMOTE_TYPE_FULL_SUB, store.getId()).getServiceEndTime();
        // The six months are added to the previous service end, not to now, so paid periods stack:
        // three months from now plus six gives about nine.
        assertMonthsAhead(6, threeMonths, end);

        // three more months by WeChat Pay, whose notice (its signature checked by the web layer) names the order
        order = serviceOrder(store, PromoteServiceOrder.SERVICE_TIME_THREE_MONTH);
        // The WeChat notice is built by hand and passed straight to the notify handler, as the web
        // layer does after checking its signature.
        PayResultInformResponse notice = new PayResultInformResponse();
        notice.setOut_trade_no(order.getOrderNum());
        notice.setTransaction_id("wx" + u());
        // 3000 fen is the 30.00 that three months at 10 cost.
        notice.setTotal_fee(3000);
        notice.setOpenid("openid" + u());
        // The attach JSON carries the payment type, the store id and a websocket session id, which
        // the notify handler gets with the notice.
        notice.setAttach("{\"type\":\"storePromote\",\"storeId\":" + store.getId() + ",\"websocketSessionId\":\"ws\"}");
        // notify returns true once the notice is handled; the order's status and mode are checked
        // next.
        assertTrue(wechatPayService.notify(notice));
        order = serviceOrderService.findById(order.getId());
        assertEquals(PromoteServiceOrder.PAY_STATUS_HAS_PAID, order.getPayStatus());
        assertEquals(PromoteServiceOrder.ORDER_MODE_WECHATPAY, order.getOderMode());
        // Again measured from the previous end, so the three WeChat months stack on the nine
        // already paid.
        assertMonthsAhead(3, end, promoteStoreService.findOne(Promote.PROMOTE_TYPE_FULL_SUB, store.getId()).getServiceEndTime());
    }

    /** X2: the platform and a store create, edit and delete promotions of each type with their products and tiers. */
    @Test
    public void promotionsOfEachTypeCreatedEditedDeleted() throws Exception {
        // Promotion types 1 to 6 are each granted so that every save below passes the
        // store-support check.
        Store store = store();
        for (short type = 1; type <= 6; type++) {
            grantService(store, type);
        }
        // Products at 30 and 20; p1 goes into the discount promotion and p2 into the special price
        // and the gift.
        Product p1 = product(store, "30.00");
        Product p2 = product(store, "20.00");

        // Each promotion runs from day 1 to day 5, so none has begun and all can be deleted at the
        // end.
        PromoteDto discount = dto(promote(Promote.PROMOTE_TYPE_PRODUCT_DISCOUNT, 1, 5));
        // A discount product carries a discount and no special price; the special-price product
        // below carries only the price.
        discount.setProducts(Arrays.asList(promoteProduct(p1, new BigDecimal("8"), null)));
        PromoteDto special = dto(promote(Promote.PROMOTE_TYPE_PRODUCT_SPECIAL, 1, 5));
        special.setProducts(Arrays.asList(promoteProduct(p2, null, new BigDecimal("15"))));
        PromoteDto fullSub = dto(promote(Promote.PROMOTE_TYPE_FULL_SUB, 1, 5));
        // Two tiers: 5 off from 50 and 12 off from 100.
        fullSub.setDiscounts(Arrays.asList(tier(50, 5), tier(100, 12)));
        // Coupon with threshold 40, 10 off, 5 issued, 1 a member; the coupon promotion binds it by
        // id.
        Coupon coupon = coupon(store, "40", "10", 5, 1);
        PromoteDto couponPromote = dto(promote(Promote.PROMOTE_TYPE_COUPON, 1, 5));
        couponPromote.setCouponIds(Arrays.asList(coupon.getId()));
        // The full-give promotion needs the give-product mode set before the DTO is made, and it
        // names p2 as the gift.
        Promote giveSource = promote(Promote.PROMOTE_TYPE_FULL_GIVE, 1, 5);
        giveSource.setDiscountMode(Promote.PROMOTE_DISCOUNT_GIVE_PRODUCT);
        PromoteDto give = dto(giveSource);
        give.setGiveProductIds(Arrays.asList(p2.getId()));
        // Shipping-free needs no products or tiers; the assertion below expects the service to
        // store the shipping-free discount mode on it.
        PromoteDto free = dto(promote(Promote.PROMOTE_TYPE_SHIPPER_FREE, 1, 5));

        // Ids are kept in list order, so below 0 is the discount, 1 the special price, 2
        // full-minus, 3 coupon, 4 give and 5 shipping-free.
        List<Integer> ids = new ArrayList<>();
        for (PromoteDto d : Arrays.asList(discount, special, fullSub, couponPromote, give, free)) {
            ids.add(promoteService.save(store, d).getId());
        }
        // Each assertion reads back the part saved with its promotion: the discount, the special
        // product, both tiers, the coupon's binding, the gift and the mode.
        assertAmount("8", promoteService.findById(ids.get(0)).getSingleDiscountProducts().get(0).getDiscount());
        assertEquals(p2.getId(), promoteService.findById(ids.get(1)).getSingleDiscountProducts().get(0).getProductId());
        assertEquals(2, promoteService.findById(ids.get(2)).getDiscounts().size());
        assertEquals(ids.get(3), couponService.findById(coupon.getId()).getPromoteId());
        assertEquals(p2.getId(), promoteService.findById(ids.get(4)).getGiveProducts().get(0).getId());
        assertEquals(Promote.PROMOTE_DISCOUNT_SHIPPER_FREE, promoteService.findById(ids.get(5)).getDiscountMode());
        // A statistic row is expected to exist as soon as the promotion is saved, before any
        // order.
        assertNotNull(promoteService.findById(ids.get(2)).getStatistic());

        // edit: a new name, one tier changed, one added, one dropped; a new special price
        Promote storedFullSub = promoteService.findById(ids.get(2));
        // The tier of 50 is found so its id can be reused, which makes it an update of that row
        // rather than a new tier.
        PromoteDiscount kept = storedFullSub.getDiscounts().stream().filter(d -> d.getConOrderAmount() == 50).findFirst().get();
        // The edit is a whole new Promote with only the id taken from the stored one; the name is
        // made unique so the check below proves it changed.
        Promote edit = promote(Promote.PROMOTE_TYPE_FULL_SUB, 1, 5);
        edit.setId(ids.get(2));
        edit.setName("edited " + u());
        PromoteDto editDto = dto(edit);
        // Sent tiers: the kept id now as 60 off 6, plus a new 200 off 30 without id; the tier of
        // 100 is not sent, and after the update only 60 and 200 remain.
        PromoteDiscount changed = tier(60, 6);
        changed.setId(kept.getId());
        editDto.setDiscounts(new ArrayList<>(Arrays.asList(changed, tier(200, 30))));
        promoteService.update(store, editDto);
        Promote edited = promoteService.findById(ids.get(2));
        assertEquals(edit.getName(), edited.getName());
        // Thresholds are sorted before comparing, so the check does not depend on the order the
        // tiers are read back in.
        assertEquals(Arrays.asList(60, 200), edited.getDiscounts().stream().map(PromoteDiscount::getConOrderAmount).sorted()
                .collect(Collectors.toList()));
        // Editing the special price sends the product again at 22; the read-back shows one row at
        // 22, so the row at 15 was replaced, not added to.
        Promote editSpecial = promote(Promote.PROMOTE_TYPE_PRODUCT_SPECIAL, 1, 5);
        editSpecial.setId(ids.get(1));
        PromoteDto editSpecialDto = dto(editSpecial);
        editSpecialDto.setProducts(Arrays.asList(promoteProduct(p2, null, new BigDecimal("22"))));
        promoteService.update(store, editSpecialDto);
        List<PromoteProduct> specialProducts = promoteService.findById(ids.get(1)).getSingleDiscountProducts();
        assertEquals(1, specialProducts.size());
        assertAmount("22", specialProducts.get(0).getSpecialPrice());

        // the platform's full-minus promotion with its sign-up rule and tiers; members hear of it
        Member member = member();
        // The template must exist before the platform promotion is saved, since the save is
        // expected to write the members' letter from it.
        promoteAddTemplate();
        // A null store in save below makes this the platform's promotion, running from day 3 to 8.
        Promote platform = promote(Promote.PROMOTE_TYPE_FULL_SUB, 3, 8);
        PromoteDto platformDto = dto(platform);
        platformDto.setDiscounts(Arrays.asList(tier(100, 10)));
        // Sign-up is open from tomorrow to day 2, before the promotion's day 3 start; the rule's
        // fees are 1 and 2 a product.
        platformDto.setRule(rule(1, 2));
        platformDto.setSignLimitCtgIds(new ArrayList<>());
        Integer platformId = promoteService.save(null, platformDto).getId();
        Promote platformStored = promoteService.findById(platformId);
        // The platform flag and the include-product scope are both expected from the service,
        // although promote() set the scope to all.
        assertTrue(platformStored.getIsPlatformPromote());
        assertEquals(Promote.PROMOTE_SCOPE_INCLUDE_PRODUCT, platformStored.getPromoteScope());
        assertNotNull(platformStored.getRule());
        // The member's private messages, first page of ten, must hold a title containing the
        // promotion's name, in place of the template's ${storeName}.
        assertTrue(memberMessageDao.getPriMessagePage(member.getId(), PageRequest.of(0, 10)).getContent().stream()
                .anyMatch(m -> m.getTitle().contains(platform.getName())));

        // delete before they begin: the rows go, their products and tiers with them, the coupon is freed
        for (Integer id : ids) {
            // Store promotions are deleted with true and the platform one below with false; each
            // is gone when read back with get.
            promoteService.delete(true, id);
            assertNull(promoteService.get(id));
        }
        promoteService.delete(false, platformId);
        assertNull(promoteService.get(platformId));
        // The kept tier row is gone with its promotion, the coupon is unbound, and p1 is in no
        // promotion over days 1 to 5.
        assertNull(discountService.get(kept.getId()));
        assertNull(couponService.findById(coupon.getId()).getPromoteId());
        assertFalse(promoteProductService.existProductPromote(p1.getId(), tomorrow(1), tomorrow(5)));
    }

    /** X3: a cart under a special price that began yesterday, a store coupon and the platform's full-minus tiers; the caps. */
    @Test
    public void cartPricedUnderPromotionCouponAndPlatformDiscount() throws Exception {
        // Only the special-price and coupon services are granted; the platform promotion below
        // needs no store service.
        Store store = store();
        grantService(store, Promote.PROMOTE_TYPE_PRODUCT_SPECIAL);
        grantService(store, Promote.PROMOTE_TYPE_COUPON);
        Product a = product(store, "30.00");
        Product b = product(store, "20.00");
        // Began yesterday (-1), so it already runs; a is priced 25 instead of 30.
        PromoteDto special = dto(promote(Promote.PROMOTE_TYPE_PRODUCT_SPECIAL, -1, 5));
        special.setProducts(Arrays.asList(promoteProduct(a, null, new BigDecimal("25"))));
        promoteService.save(store, special);
        // Store coupon: 10 off from 40, five issued, one a member.
        Coupon coupon = coupon(store, "40", "10", 5, 1);
        // The coupon promotion also began yesterday, so the coupon is usable now.
        Integer couponPromoteId = couponPromote(store, coupon, -1);
        PromoteDto platform = dto(promote(Promote.PROMOTE_TYPE_FULL_SUB, -1, 5));
        // Platform tiers: 6 off from 60 and 15 off from 100, on a and b only.
        platform.setDiscounts(Arrays.asList(tier(60, 6), tier(100, 15)));
        platform.setIncludeProductIds(Arrays.asList(a.getId(), b.getId()));
        Integer platformId = promoteService.save(null, platform).getId();
        Member member = member();
        // The member takes the coupon; the held MemberCoupon row is found by member and coupon,
        // and its id is what the order names.
        couponService.getCoupon(couponService.findById(coupon.getId()), member, Coupon.COUPON_GET_MODE_GET);
        MemberCoupon held = memberCouponService.findOne(null, member.getId(), null, coupon.getId(), null);

        // Two of a and one of b, under the coupon promotion with the held coupon.
        OrderDto storeOrder = order(store, couponPromoteId, held.getId(), item(a, 2), item(b, 1));
        OrderVirtualDto cart = new OrderVirtualDto();
        // The store's items come to 2 x 25 + 20 = 70, less the coupon's 10 is 60; 60 meets the
        // first platform tier exactly, so 6 off gives 54, while 100 is not reached.
        cart.setOrders(Arrays.asList(storeOrder));
        // 2 x 25 (special price) + 20, less the coupon's 10
        assertAmount("60", promoteService.getTotalRealAmount(cart, null));
        // the platform's first tier is reached exactly
        assertAmount("54", promoteService.getAmountAfterPlatformDiscount(cart, platformId, null));
        // or a platform coupon whose threshold is reached exactly
        Coupon platformCoupon = coupon(null, "60", "8", 5, 1);
        // A platform coupon of 8 off from 60, taken by the same member and named by its held id.
        couponService.getCoupon(couponService.findById(platformCoupon.getId()), member, Coupon.COUPON_GET_MODE_GET);
        Integer platformHeld = memberCouponService.findOne(null, member.getId(), null, platformCoupon.getId(), null).getId();
        // With no platform promotion but the platform coupon, 60 reaches the coupon's 60 exactly:
        // 60 - 8 = 52.
        assertAmount("52", promoteService.getAmountAfterPlatformDiscount(cart, null, platformHeld));
        // 5000 points and 2000 in red packets, so the member's balances do not limit the two
        // maxima below.
        give(member, "5000", "2000");
        // The previous settings are kept and written back in the finally block, so the shares set
        // here do not reach other tests.
        Map<String, String> before = settings("0.5", "0.2");
        try {
            // asMember is called after settings(), since it copies configService.get() into the
            // request and so picks up the new shares.
            asMember(member);
            // points: 0.5 of 54 at 1 per point unit of 100; red packets: 0.2 of 54, in whole hundreds
            assertEquals(Integer.valueOf(2700), promoteService.getMaxIntegral(memberService.findById(member.getId()), cart, platformId, null));
            // 0.2 x 54 = 10.8, or 1080 in units of a hundredth, kept as whole hundreds: 1000.
            assertEquals(Integer.valueOf(1000), promoteService.getMaxRedPacket(memberService.findById(member.getId()), cart, platformId, null));
        } finally {
            // Writes back the attributes that settings() copied before changing them.
            configService.updateConfigAttr(new GlobalConfigAttr(before));
        }

        // another store's full-minus order in the same cart is judged on its own items: 50 misses 100
        Store other = store();
        // The second store needs the full-minus service for its own promotion.
        grantService(other, Promote.PROMOTE_TYPE_FULL_SUB);
        // 20 off from 100, applied to the other store's order alone.
        Integer fullSubId = fullSub(other, 100, 20);
        OrderVirtualDto twoStores = new OrderVirtualDto();
        // The other store's order is one item at 50, below its 100 threshold.
        twoStores.setOrders(Arrays.asList(storeOrder, order(other, fullSubId, null, item(product(other, "50.00"), 1))));
        // 60 from the first store plus 50 undiscounted from the other gives 110.
        assertAmount("110", promoteService.getTotalRealAmount(twoStores, null));

        // the order code prices the same cart the same way
        PayDto pay = checkout(member, platformId, storeOrder);
        // The PayDto of the placed order and the stored order both give 54, matching
        // getAmountAfterPlatformDiscount above.
        assertAmount("54", pay.getTotalAmount());
        assertAmount("54", placed(member, pay).getOrderAmount());
    }

    /** A platform coupon on a two-store checkout comes back only when the last of its unpaid orders is cancelled. */
    @Test
    public void platformCouponOfTwoStoreOrdersComesBackWithTheLast() throws Exception {
        // Two stores, each with one order of 50 in a single checkout, so the platform coupon
        // covers both.
        Store one = store();
        Store two = store();
        Member member = member();
        // The platform coupon of 8 off from 60; the type is changed to common and saved through
        // the Coupon overload of update before it is taken.
        Coupon platformCoupon = coupon(null, "60", "8", 5, 1);
        platformCoupon.setCouponType(Coupon.COUPON_TYPE_COMMON);
        couponService.update(platformCoupon);
        couponService.getCoupon(couponService.findById(platformCoupon.getId()), member, Coupon.COUPON_GET_MODE_GET);
        Integer held = memberCouponService.findOne(null, member.getId(), null, platformCoupon.getId(), null).getId();
        // Each order alone is 50, but together they reach the coupon's 60.
        checkout(member, null, held, order(one, null, null, item(product(one, "50.00"), 1)),
                order(two, null, null, item(product(two, "50.00"), 1)));
        // All filters null but the member id, so every order of this new member comes back.
        List<Order> orders = orderService.getList(null, null, null, member.getId(), null, null, null, null, null, null, null,
                null, null, null, null, null, null, null);
        assertEquals(2, orders.size());
        // The first order carries the platform coupon's held id.
        assertEquals(held, orders.get(0).getPlatformCouponId());
        // The held coupon count is 0 while any order of the checkout is unpaid.
        assertEquals(Integer.valueOf(0), memberCouponService.findById(held).getHasNum());
        // Cancelling one order leaves the coupon spent, since the other order still holds it.
        orderControlService.cancelOrder(orders.get(0).getId());
        assertEquals(Integer.valueOf(0), memberCouponService.findById(held).getHasNum());
        // Cancelling the last order returns the coupon: the count goes back to 1.
        orderControlService.cancelOrder(orders.get(1).getId());
        assertEquals(Integer.valueOf(1), memberCouponService.findById(held).getHasNum());
    }

    /** X4: a coupon issued three times, two a member, received, used at checkout and counted once the order is paid. */
    @Test
    public void couponReceivedUsedAndCounted() throws Exception {
        // One product at 50, so the 40 threshold is met and the order comes to 50 - 10 = 40.
        Store store = store();
        grantService(store, Promote.PROMOTE_TYPE_COUPON);
        Product a = product(store, "50.00");
        // 3 issued, at most 2 a member.
        Coupon coupon = coupon(store, "40", "10", 3, 2);
        Integer promoteId = couponPromote(store, coupon, -1);
        Member first = member();
        Member second = member();
        // First member takes two, the limit; the third attempt is refused with the too-many code.
        couponService.getCoupon(couponService.findById(coupon.getId()), first, Coupon.COUPON_GET_MODE_GET);
        couponService.getCoupon(couponService.findById(coupon.getId()), first, Coupon.COUPON_GET_MODE_GET);
        expect(PromoteExceptionEnum.COUPON_GET_TOO_MUCH_ERROR.getCode(),
                () -> couponService.getCoupon(couponService.findById(coupon.getId()), first, Coupon.COUPON_GET_MODE_GET));
        // Second member takes the third issued coupon; a fourth member is then refused with the
        // out-of-stock code, and none remain.
        couponService.getCoupon(couponService.findById(coupon.getId()), second, Coupon.COUPON_GET_MODE_GET);
        expect(PromoteExceptionEnum.COUPON_HAS_NOT_ENOUGH__ERROR.getCode(),
                () -> couponService.getCoupon(couponService.findById(coupon.getId()), member(), Coupon.COUPON_GET_MODE_GET));
        assertEquals(Integer.valueOf(0), couponService.findById(coupon.getId()).getRemainCount());
        // a coupon that lasts some days from each grant keeps the same limit of two a member
        Coupon byDays = coupon(store, "40", "10", 0, 2);
        // This coupon lasts 3 days from each grant instead of a fixed date range, and is saved
        // through the Coupon overload of update.
        byDays.setExpirateType(Coupon.COUPON_EXPIRATE_FIX);
        byDays.setUseDay((short) 3);
        couponService.update(byDays);
        // The third grant to the same member is refused with the per-member code, not the
        // out-of-stock one.
        couponService.getCoupon(couponService.findById(byDays.getId()), second, Coupon.COUPON_GET_MODE_GET);
        couponService.getCoupon(couponService.findById(byDays.getId()), second, Coupon.COUPON_GET_MODE_GET);
        expect(PromoteExceptionEnum.COUPON_GET_TOO_MUCH_ERROR.getCode(),
                () -> couponService.getCoupon(couponService.findById(byDays.getId()), second, Coupon.COUPON_GET_MODE_GET));

        // One held row with get and have counts of 2, not two rows of one.
        MemberCoupon held = memberCouponService.findOne(null, first.getId(), null, coupon.getId(), null);
        assertEquals(Integer.valueOf(2), held.getGetNum());
        assertEquals(Integer.valueOf(2), held.getHasNum());
        // The held coupon id goes on the store order, under the coupon promotion.
        PayDto pay = checkout(first, null, order(store, promoteId, held.getId(), item(a, 1)));
        Order order = placed(first, pay);
        // 50 less the coupon's 10 is 40, and the order records the held coupon id.
        assertAmount("40", order.getOrderAmount());
        assertEquals(held.getId(), order.getStoreCouponId());
        held = memberCouponService.findById(held.getId());
        // Placing the order takes one coupon: 2 held becomes 1, 0 used becomes 1.
        assertEquals(Integer.valueOf(1), held.getHasNum());
        assertEquals(Integer.valueOf(1), held.getUseNum());
        // Settles the order as paid through the order service; the coupon statistic is expected
        // only after this.
        orderService.afterUserPay(4, WebConstants.PayScene.memberOrderPay.toString(), order.getOrderCode(), "T" + u(), "1");
        // The statistic counts 3 received (two by the first member, one by the second), 1 used, 1
        // order of 40 with 10 off.
        CouponStatistic statistic = couponStatisticService.getList(promoteId).get(0);
        assertEquals(Integer.valueOf(3), statistic.getGetCount());
        assertEquals(Integer.valueOf(1), statistic.getUseCount());
        assertEquals(Integer.valueOf(1), statistic.getOrderNum());
        assertAmount("40", statistic.getOrderAmount());
        assertAmount("10", statistic.getOrderDiscountAmount());
    }

    /** X5: a store signs two products up to a platform promotion, one passes the check, the fee is paid, it joins. */
    @Test
    public void storeSignsUpPaysAndApprovedProductsJoin() throws Exception {
        Store store = store();
        Product a = product(store, "30.00");
        Product b = product(store, "20.00");
        // Platform promotion from day 2 to 8 with one tier and a rule whose times are replaced
        // below.
        PromoteDto platform = dto(promote(Promote.PROMOTE_TYPE_FULL_SUB, 2, 8));
        platform.setDiscounts(Arrays.asList(tier(100, 10)));
        platform.setRule(rule(1, 1));
        platform.setSignLimitCtgIds(new ArrayList<>());
        // Saved with a null store as the platform's; the rule is read back to get its id.
        Promote promote = promoteService.save(null, platform);
        Integer ruleId = promoteService.findById(promote.getId()).getRule().getId();
        // Opens sign-up from yesterday to tomorrow, so the sign call below falls inside it.
        signWindow(ruleId, -1, 1);
        // The store's own user is found by store id and signs up both a and b.
        signService.sign(promoteService.findById(promote.getId()), store, storeUserService.findSelfUser(store.getId()),
                Arrays.asList(a.getId(), b.getId()));
        PromoteSign sign = signService.findOne(promote.getId(), store.getId());
        // Two products at the rule's 2 a product give 4; the store is made with selfShop false,
        // and the rule's other fee is 1.
        assertEquals(PromoteSign.SIGN_STATUS_CHECKING, sign.getSignStatus());
        assertEquals(Float.valueOf(4F), sign.getSignAmount());

        // the sign-up closes; the platform passes a and turns b down
        signWindow(ruleId, -2, -1);
        // A new platform user does the checks.
        CoreUser admin = admin();
        // First page of up to ten sign-up products of the store for this promotion; checkDto picks
        // each product's row from it.
        List<PromoteSignProduct> products = signProductService.getList(store.getId(), promote.getId(), new PaginableRequest(0, 10));
        // a passes and b is refused with a reason; checkFinish then closes the check for the whole
        // sign-up.
        signService.check(checkDto(sign, true, products, a), admin);
        signService.check(checkDto(sign, false, products, b), admin);
        signService.checkFinish(sign.getId(), admin);
        sign = signService.findById(sign.getId());
        assertEquals(PromoteSign.SIGN_STATUS_CHECKED, sign.getSignStatus());
        // Only a passed, so the fee falls from 4 to 2.
        assertEquals(Float.valueOf(2F), sign.getSignAmount());
        // Before the fee is paid no product is yet in the promotion.
        assertTrue(promoteService.findById(promote.getId()).getIncludeProductIds().isEmpty());

        // 10 recharged, so the fee of 2 leaves 8.
        storeAccountService.changeBalance(WebConstants.PayScene.storeRecharge, "r" + u(), "t" + u(), CalcuatorType.CalcType.ADD,
                new BigDecimal("10"), store.getId());
        asStore(store);
        // Paid as the store with no password; the response code must be 200.
        ResponseInfo paid = signService.promotePay(pay(sign.getOrderNum(), 4, null));
        assertEquals(paid.getMessage(), Integer.valueOf(200), paid.getCode());
        // 10 less the fee of 2 is 8.
        assertAmount("8", storeAccountService.findById(store.getId()).getBalance());
        assertEquals(PromoteSign.SIGN_STATUS_SUCC, signService.findById(sign.getId()).getSignStatus());
        // After payment a alone is in the promotion and gets a product statistic row; b, refused,
        // stays out.
        assertEquals(Arrays.asList(a.getId()), promoteService.findById(promote.getId()).getIncludeProductIds());
        assertNotNull(productStatisticService.findOne(a.getId(), promote.getId()));
        // the sign-up paid from the balance again takes nothing more
        assertFalse(Integer.valueOf(200).equals(signService.promotePay(pay(sign.getOrderNum(), 4, null)).getCode()));
        assertAmount("8", storeAccountService.findById(store.getId()).getBalance());
    }

    /** X6: two paid orders under a store's full-minus promotion add up in its totals, day, store, tier and product rows. */
    @Test
    public void statisticsUpdatedAfterOrdersPaid() throws Exception {
        Store store = store();
        grantService(store, Promote.PROMOTE_TYPE_FULL_SUB);
        // Two of a at 60 make 120, over the 100 threshold.
        Product a = product(store, "60.00");
        // fullSub gives 15 off from 100.
        Integer promoteId = fullSub(store, 100, 15);
        Member member = member();
        for (int i = 0; i < 2; i++) {
            // The same member places two orders, each checked out and found again by its order
            // code.
            Order order = placed(member, checkout(member, null, order(store, promoteId, null, item(a, 2))));
            // 120 - 15 = 105 for each order.
            assertAmount("105", order.getOrderAmount());
            // Each order is settled as paid, which is when the statistics are written.
            orderService.afterUserPay(4, WebConstants.PayScene.memberOrderPay.toString(), order.getOrderCode(), "T" + u(), "1");
        }
        PromoteStatistic total = promoteService.findById(promoteId).getStatistic();
        // Two orders of 105: 210 in all, 2 x 15 = 30 off, 210 / 2 = 105 on average.
        assertEquals(Integer.valueOf(2), total.getOrderNum());
        assertAmount("210", total.getOrderAmount());
        assertAmount("30", total.getOrderDiscountAmount());
        assertAmount("105", total.getOrderAvgAmount());
        // One new user, since both orders come from the same member.
        assertEquals(Integer.valueOf(1), total.getNewUserNum());
        // Today's day row and the store's row hold the same two orders and 210.
        PromoteStatisticDay day = dayStatisticService.findOneByToday(promoteId);
        assertEquals(Integer.valueOf(2), day.getOrderNum());
        assertAmount("210", day.getOrderAmount());
        PromoteStatisticStore perStore = storeStatisticService.findOne(promoteId, store.getId());
        assertEquals(Integer.valueOf(2), perStore.getOrderNum());
        assertAmount("210", perStore.getOrderAmount());
        // The promotion's only tier, reached by both orders with 15 off each: 30.
        PromoteDiscountStatistic perTier = discountStatisticService.getList(promoteId).get(0);
        assertEquals(Integer.valueOf(2), perTier.getOrderNum());
        assertAmount("30", perTier.getOrderDiscountAmount());
        PromoteProductStatistic perProduct = productStatisticService.findOne(a.getId(), promoteId);
        assertEquals(Integer.valueOf(2), perProduct.getOrderNum());
        assertAmount("210", perProduct.getOrderAmount());
    }

    /** Rule: the running filter takes a promotion that began yesterday, not one that begins tomorrow or has ended. */
    @Test
    public void promotionThatBeganYesterdayAppliesToday() throws Exception {
        Store store = store();
        grantService(store, Promote.PROMOTE_TYPE_PRODUCT_DISCOUNT);
        grantService(store, Promote.PROMOTE_TYPE_FULL_SUB);
        // One product at 40 under a discount promotion that began yesterday.
        Product a = product(store, "40.00");
        PromoteDto discount = dto(promote(Promote.PROMOTE_TYPE_PRODUCT_DISCOUNT, -1, 3));
        discount.setProducts(Arrays.asList(promoteProduct(a, new BigDecimal("8"), null)));
        Integer discountId = promoteService.save(store, discount).getId();
        // Full-minus promotions that began yesterday, begin tomorrow, and ended two days ago.
        Integer running = promoteService.save(store, dto(promote(Promote.PROMOTE_TYPE_FULL_SUB, -1, 3))).getId();
        promoteService.save(store, dto(promote(Promote.PROMOTE_TYPE_FULL_SUB, 1, 3)));
        promoteService.save(store, dto(promote(Promote.PROMOTE_TYPE_FULL_SUB, -3, -2)));

        // The single-product lookup for a returns the running discount promotion.
        assertEquals(discountId, promoteService.getSinglePromote(a.getId()).getId());
        List<Integer> ids = new ArrayList<>();
        // First page of up to ten of the store's promotions, with false as the first argument.
        promoteService.getPromotes(false, store.getId(), new PaginableRequest(0, 10)).forEach(p -> ids.add(p.getId()));
        // The list holds only the full-minus promotion that began yesterday; the one that begins
        // tomorrow, the ended one and the discount promotion are not in it.
        assertEquals(Arrays.asList(running), ids);
        // 8 in 10 off 40, twice
        assertAmount("64", promoteService.getPromoteAmount(a, 2, discountId));
    }

    /** Rule: an expired coupon is refused at checkout, and a coupon of an ended promotion cannot be taken. */
    @Test
    public void expiredCouponRefused() throws Exception {
        Store store = store();
        grantService(store, Promote.PROMOTE_TYPE_COUPON);
        Member member = member();
        // 5 off from 10, none issued and no per-member limit, then its use window moved to from
        // five days ago until yesterday.
        Coupon lapsed = coupon(store, "10", "5", 0, 0);
        lapsed.setUseBeginTime(tomorrow(-5));
        lapsed.setUseEndTime(tomorrow(-1));
        CouponDto change = new CouponDto();
        change.setCoupon(lapsed);
        couponService.update(change);
        // Given to the member in the other-give mode; the held copy expires with the coupon's
        // window, already past.
        couponService.getCoupon(couponService.findById(lapsed.getId()), member, Coupon.COUPON_GET_MODE_OTHER_GIVE);
        MemberCoupon held = memberCouponService.findOne(null, member.getId(), null, lapsed.getId(), null);
        assertTrue(held.getExpirateTime().before(new Date()));
        // Using the expired coupon is refused with the order module's expired code.
        expect(OrderErrorCodeEnum.COUPON_HAS_EXPIRE_ERROR.getCode(), () -> memberCouponService.use(held.getId(), member, null));
        // The refusal spends nothing: the member still holds 1.
        assertEquals(Integer.valueOf(1), memberCouponService.findById(held.getId()).getHasNum());

        // A second coupon bound to a promotion that ran from three days ago to two days ago.
        Coupon late = coupon(store, "10", "5", 0, 0);
        PromoteDto ended = dto(promote(Promote.PROMOTE_TYPE_COUPON, -3, -2));
        ended.setCouponIds(Arrays.asList(late.getId()));
        promoteService.save(store, ended);
        // Taking that coupon is refused because its promotion has ended.
        expect(PromoteExceptionEnum.PROMOTE_HAS_END_ERROR.getCode(),
                () -> couponService.getCoupon(couponService.findById(late.getId()), member, Coupon.COUPON_GET_MODE_GET));
    }

    /** Rule: a full-minus threshold is met at exactly its amount, and a fixed and a per-full promotion add up as at checkout. */
    @Test
    public void fullMinusTierThreshold() throws Exception {
        Store store = store();
        grantService(store, Promote.PROMOTE_TYPE_FULL_SUB);
        Product a = product(store, "30.00");
        // Single threshold of 60 with 5 off, set on the promotion itself and without tiers.
        Promote fixed = promote(Promote.PROMOTE_TYPE_FULL_SUB, -1, 5);
        fixed.setConOrderAmount(60);
        fixed.setDiscountAmount(5);
        Integer fixedId = promoteService.save(store, dto(fixed)).getId();
        // Per-full: 3 off for each full 30.
        Promote perFull = promote(Promote.PROMOTE_TYPE_FULL_SUB, -1, 5);
        perFull.setConType(Promote.CONDITION_TYPE_PER_FULL);
        perFull.setConOrderAmount(30);
        perFull.setDiscountAmount(3);
        Integer perFullId = promoteService.save(store, dto(perFull)).getId();

        // One a at 30 is below 60; two at 60 meet it, so the threshold counts as reached at
        // exactly its amount.
        assertFalse(promoteService.isComforTableForPromote(Arrays.asList(item(a, 1)), fixedId, null));
        assertTrue(promoteService.isComforTableForPromote(Arrays.asList(item(a, 2)), fixedId, null));
        OrderDto storeOrder = order(store, fixedId, null, item(a, 2));
        // The order names both promotions, replacing the single id order() put on it.
        storeOrder.setPromoteIds(Arrays.asList(fixedId, perFullId));
        OrderVirtualDto cart = new OrderVirtualDto();
        cart.setOrders(Arrays.asList(storeOrder));
        // 60, less 5 for reaching 60 and 2 x 3 for each full 30
        assertAmount("49", promoteService.getTotalRealAmount(cart, null));
        Member member = member();
        // The order code gives the same 49 as getTotalRealAmount.
        assertAmount("49", placed(member, checkout(member, null, storeOrder)).getOrderAmount());
    }

    // ------------------------------------------------------------------ fixtures

    private String u() {
        // Base-36 nanosecond time followed by the sequence number; for example a time of 35 gives
        // "z" and with sequence 7 the result "z7".
        return Long.toString(System.nanoTime(), 36) + SEQ.incrementAndGet();
    }

    /**
     * Returns now moved by the given number of days, keeping the time of day; 0 is now, -1 the
     * same time yesterday.
     */
    private static Date tomorrow(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /**
     * Fails unless end lies within a day of from plus the months, on either side.
     */
    private void assertMonthsAhead(int months, Date from, Date end) {
        Calendar c = Calendar.getInstance();
        c.setTime(from);
        // Calendar keeps the day of month where it can and clamps it otherwise, so Jan 31 plus one
        // month gives the end of February.
        c.add(Calendar.MONTH, months);
        // Integer division by 86,400,000 ms drops the fraction, so a gap of 1.9 days counts as 1
        // and still passes.
        long days = Math.abs(c.getTimeInMillis() - end.getTime()) / 86400000L;
        assertTrue("end " + end + " is " + months + " months after " + from, days <= 1);
    }

    /** A promotion of the given type from days ahead to days ahead (negative: in the past). */
    /** A store's full-minus promotion running now, with one tier: the amount off over the threshold. */
    private Integer fullSub(Store store, int threshold, int amount) throws Exception {
        // The threshold and amount are set on the promotion itself and again as its one tier.
        Promote source = promote(Promote.PROMOTE_TYPE_FULL_SUB, -1, 5);
        source.setConOrderAmount(threshold);
        source.setDiscountAmount(amount);
        PromoteDto dto = dto(source);
        dto.setDiscounts(Arrays.asList(tier(threshold, amount)));
        return promoteService.save(store, dto).getId();
    }

    /**
     * Enabled, open to all products, full condition with threshold 0, one product and nothing off;
     * callers change the fields their test needs.
     */
    private Promote promote(Short type, int beginDays, int endDays) {
        Promote p = new Promote();
        p.setName("promote " + u());
        p.setPromoteType(type);
        p.setPromoteBeginTime(tomorrow(beginDays));
        p.setPromoteEndTime(tomorrow(endDays));
        p.setPromoteScope(Promote.PROMOTE_SCOPE_ALL);
        p.setConType(Promote.CONDITION_TYPE_FULL);
        p.setConOrderAmount(0);
        p.setConProductNum(1);
        p.setDiscountAmount(0);
        p.setEnable(true);
        return p;
    }

    private PromoteDto dto(Promote promote) {
        PromoteDto dto = new PromoteDto();
        dto.setPromote(promote);
        return dto;
    }

    /**
     * Callers pass either a discount or a special price and leave the other null; limit 0 is
     * stored as given.
     */
    private PromoteProduct promoteProduct(Product product, BigDecimal discount, BigDecimal specialPrice) {
        PromoteProduct p = new PromoteProduct();
        p.setProductId(product.getId());
        p.setDiscount(discount);
        p.setSpecialPrice(specialPrice);
        // Limit 0 is passed to the service as is.
        p.setLimitNum(0);
        return p;
    }

    private PromoteDiscount tier(int threshold, int amount) {
        PromoteDiscount d = new PromoteDiscount();
        d.setConOrderAmount(threshold);
        d.setDiscountAmount(amount);
        return d;
    }

    /**
     * Sign-up window in days from now; the fees of 1 and 2 a product are what X5's 4 and 2 are
     * made of.
     */
    private PromoteRule rule(int signBeginDays, int signEndDays) {
        PromoteRule rule = new PromoteRule();
        rule.setSignBeginTime(tomorrow(signBeginDays));
        rule.setSignEndTime(tomorrow(signEndDays));
        rule.setSignScope(PromoteRule.SIGN_SCOPE_ALL);
        rule.setOneFeeSelf(1F);
        rule.setOneFeeThird(2F);
        return rule;
    }

    /** A coupon of the store (the platform's when null): threshold, discount, issued count, per-member limit; usable ten days. */
    private Coupon coupon(Store store, String threshold, String amount, int issue, int perMember) throws Exception {
        // Taken by a member, valid by date range from yesterday to day 10, so it is usable as soon
        // as it is received.
        Coupon c = new Coupon();
        c.setName("coupon " + u());
        c.setCouponType(Coupon.COUPON_TYPE_PROMOTE);
        // A null store makes a platform coupon with no store id.
        c.setIsPlatformCoupon(store == null);
        c.setStore(store);
        c.setStoreId(store == null ? null : store.getId());
        c.setConOrderAmount(new BigDecimal(threshold));
        c.setDiscountAmount(new BigDecimal(amount));
        c.setIssueNum(issue);
        c.setGetNum((short) perMember);
        c.setGetMode(Coupon.COUPON_GET_MODE_GET);
        c.setExpirateType(Coupon.COUPON_EXPIRATE_RANGE);
        c.setUseBeginTime(tomorrow(-1));
        c.setUseEndTime(tomorrow(10));
        // init() runs on the coupon before it is wrapped and saved.
        c.init();
        CouponDto dto = new CouponDto();
        dto.setCoupon(c);
        return couponService.save(dto);
    }

    /** A paid order for a year of the promote type, settled as the pay handlers settle it. */
    private void grantService(Store store, short type) throws Exception {
        // One year, with amount zero so nothing is charged.
        PromoteServiceOrderDto dto = new PromoteServiceOrderDto();
        dto.setBuyServiceTime(PromoteServiceOrder.SERVICE_TIME_ONE_YEAR);
        dto.setPromoteType(type);
        // The order is saved unpaid first; afterUserPay then finds it by its order number and
        // settles it in balance mode with no transaction ids.
        PromoteServiceOrder order = dto.createDomain();
        order.setStore(store);
        order.setOrderAmount(BigDecimal.ZERO);
        order.setPayStatus(PromoteServiceOrder.PAY_STATUS_NO);
        order.setOderMode(PromoteServiceOrder.ORDER_MODE_BANLANCE);
        serviceOrderService.save(order);
        serviceOrderService.afterUserPay(order.getOrderNum(), PromoteServiceOrder.ORDER_MODE_BANLANCE, null, null);
    }

    /** The full-minus service order a store's caller makes: the platform's monthly price times the months. */
    private PromoteServiceOrder serviceOrder(Store store, Short period) throws Exception {
        // Sets the monthly price to 10 on every call so amounts are known: 3 months cost 30 and 6
        // months 60.
        PromoteConfig config = configPriceService.findById(3);
        config.setPrice(10F);
        configPriceService.update(config);
        PromoteServiceOrderDto dto = new PromoteServiceOrderDto();
        dto.setBuyServiceTime(period);
        dto.setPromoteType(Promote.PROMOTE_TYPE_FULL_SUB);
        PromoteServiceOrder order = dto.createDomain();
        order.setStore(store);
        // Any period other than three months is priced as six; X1 passes only those two.
        int months = PromoteServiceOrder.SERVICE_TIME_THREE_MONTH.equals(period) ? 3 : 6;
        // The float product 10 x 3 is 30.0, and new BigDecimal of 30.0 or 60.0 is exact.
        order.setOrderAmount(new BigDecimal(config.getPrice() * months));
        order.setPayStatus(PromoteServiceOrder.PAY_STATUS_NO);
        order.setOderMode(PromoteServiceOrder.ORDER_MODE_BANLANCE);
        return serviceOrderService.save(order);
    }

    /**
     * Pay type and password are passed to the service as given; the password is null where none is
     * sent.
     */
    private PayDto pay(String orderNo, int payType, String password) {
        PayDto pay = new PayDto();
        pay.setOrderNo(orderNo);
        pay.setPayType(payType);
        pay.setPayPassword(password);
        pay.setSubject("marketing service");
        // Each request carries its own websocket session id in the biz content JSON.
        pay.setBizContent("{\"websocketSessionId\":\"ws" + u() + "\"}");
        return pay;
    }

    /** The buyer's browser posts the pay form to the gateway; the fields it sent. */
    private Map<String, String> submitPayForm(String html) {
        // Fields are kept in a map to return, the last value winning for a repeated name, and in a
        // multi-value map to post.
        Map<String, String> fields = new HashMap<>();
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        // Matches inputs whose attributes come in the order name, id, value, each in double
        // quotes; other orders are not picked up.
        Matcher m = Pattern.compile("name=\"([^\"]*)\" id=\"[^\"]*\" value=\"([^\"]*)\"").matcher(html);
        while (m.find()) {
            // Values are HTML-unescaped so the posted and returned fields are the raw values, not
            // their entity form.
            String value = StringEscapeUtils.unescapeHtml4(m.group(2));
            fields.put(m.group(1), value);
            form.add(m.group(1), value);
        }
        // A MultiValueMap body is sent by RestTemplate as a URL-encoded form; the gateway's reply
        // is not used.
        new RestTemplate().postForObject(unionpayFrontUrl, form, String.class);
        return fields;
    }

    /** The gateway's back notification for a paid form, signed with the gateway key. */
    private Map<String, String> notification(Map<String, String> sent, String queryId) throws Exception {
        // A TreeMap keeps the keys sorted, so the text to sign is built in key order.
        Map<String, String> n = new TreeMap<>();
        for (String k : new String[] {"version", "encoding", "signMethod", "txnType", "txnSubType", "bizType", "merId",
                "orderId", "txnTime", "txnAmt", "currencyCode", "reqReserved"}) {
            // The twelve fields are copied from the sent form so order id, time and amount match
            // the order being paid.
            n.put(k, sent.get(k));
        }
        n.put("respCode", "00");
        n.put("respMsg", "success");
        n.put("queryId", queryId);
        // Joins the pairs as key=value with &, with no & before the first, e.g.
        // "bizType=..&currencyCode=..".
        StringBuilder source = new StringBuilder();
        n.forEach((k, v) -> source.append(source.length() == 0 ? "" : "&").append(k).append('=').append(v));
        // SHA256withRSA with a PKCS#8 private key read base64-encoded from the
        // unionpay.signKey.private property.
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
                Base64.getDecoder().decode(setting("unionpay.signKey.private")))));
        // The signature is added after signing, so it is not part of the signed text.
        signer.update(source.toString().getBytes("UTF-8"));
        n.put("signature", Base64.getEncoder().encodeToString(signer.sign()));
        return n;
    }

    /**
     * Loads application.properties from the classpath on each call and returns the trimmed value
     * of the key.
     */
    private static String setting(String key) throws Exception {
        Properties p = new Properties();
        try (InputStream in = PromoteJobTest.class.getClassLoader().getResourceAsStream("application.properties")) {
            p.load(in);
        }
        return p.getProperty(key).trim();
    }

    /**
     * compareTo ignores scale, so 70 and 70.00 count as equal.
     */
    private void assertAmount(String expected, BigDecimal actual) {
        assertEquals("amount " + actual, 0, new BigDecimal(expected).compareTo(actual));
    }

    /**
     * Like Runnable but may throw checked exceptions, so service calls can be passed as lambdas.
     */
    private interface Call {
        void run() throws Exception;
    }

    /**
     * Passes only when the call throws a GlobalException with the given code; any other exception
     * propagates and fails the test.
     */
    private void expect(String code, Call call) throws Exception {
        try {
            call.run();
            // fail throws an AssertionError, which the catch below does not take.
            fail("expected refusal " + code);
        } catch (GlobalException e) {
            assertEquals(code, e.getExceptionInfo().getCode());
        }
    }

    private OrderProductDto item(Product product, int count) {
        OrderProductDto p = new OrderProductDto();
        p.setProductId(product.getId());
        p.setCount(count);
        return p;
    }

    /**
     * The store order gets one promotion id or none; callers that need two set the list
     * themselves.
     */
    private OrderDto order(Store store, Integer promoteId, Integer memberCouponId, OrderProductDto... items) {
        OrderDto order = new OrderDto();
        order.setStoreId(store.getId());
        order.setProducts(Arrays.asList(items));
        order.setPromoteIds(promoteId == null ? null : Arrays.asList(promoteId));
        order.setCouponId(memberCouponId);
        return order;
    }

    /** The member places the store order (to his default address), with the platform's promotion when given. */
    private PayDto checkout(Member member, Integer platformPromoteId, OrderDto storeOrder) throws Exception {
        // Passes no platform coupon.
        return checkout(member, platformPromoteId, null, storeOrder);
    }

    /** The member places one order a store, with the platform's promotion or coupon when given. */
    private PayDto checkout(Member member, Integer platformPromoteId, Integer platformCouponId, OrderDto... storeOrders) throws Exception {
        // A new default address is saved on each call, and the default is then looked up to get
        // its id for the order.
        MemberAddress address = new MemberAddress();
        address.setMemberId(member.getId());
        address.setCustomerName("Buyer");
        address.setTel("13800000000");
        address.setPostCode("100010");
        address.setProvinceName("Beijing");
        address.setCityName("Beijing");
        address.setAreaName("Dongcheng");
        address.setProvinceCode("110000");
        address.setCityCode("110100");
        address.setAreaCode("110101");
        address.setAddress("1 Test Road");
        address.setIsDefault(true);
        addressService.saveMemberAddress(address);
        UnifiedOrderDto dto = new UnifiedOrderDto();
        dto.setAddressId(addressService.findByMemberDef(member.getId()).getId());
        dto.setOrders(Arrays.asList(storeOrders));
        // Order source 1, not from the shopping cart.
        dto.setOrderSource((short) 1);
        dto.setIsFromShopCart(false);
        // The unified pay part is set only when a platform promotion or coupon is given.
        if (platformPromoteId != null || platformCouponId != null) {
            UnifiedPayDto pay = new UnifiedPayDto();
            pay.setPromoteId(platformPromoteId);
            pay.setCouponId(platformCouponId);
            dto.setPay(pay);
        }
        // Binds the member's request before saveOrder, which is called with the member read fresh
        // by id.
        asMember(member);
        return orderService.saveOrder(memberService.findById(member.getId()), dto);
    }

    /**
     * Searches the member's orders for the order code equal to the PayDto's order number, and
     * throws if none matches.
     */
    private Order placed(Member member, PayDto pay) {
        for (Order o : orderService.getList(null, null, null, member.getId(), null, null, null, null, null, null, null,
                null, null, null, null, null, null, null)) {
            if (pay.getOrderNo().equals(o.getOrderCode())) {
                return o;
            }
        }
        throw new AssertionError("no order " + pay.getOrderNo());
    }

    /**
     * The coupon promotion starts beginDays from now and ends on day 5.
     */
    private Integer couponPromote(Store store, Coupon coupon, int beginDays) throws Exception {
        PromoteDto dto = dto(promote(Promote.PROMOTE_TYPE_COUPON, beginDays, 5));
        dto.setCouponIds(Arrays.asList(coupon.getId()));
        return promoteService.save(store, dto).getId();
    }

    /** The platform's points and red-packet shares of an order (conversion 1, no minimum amount); the settings before. */
    private Map<String, String> settings(String pointShare, String redPacketShare) throws Exception {
        // Copies the current attributes to return; the update below sends only the six keys set
        // here.
        Map<String, String> before = new HashMap<>(configService.get().getAttrs());
        Map<String, String> attrs = new HashMap<>();
        attrs.put("orderScoreOffset", pointShare);
        attrs.put("scoreConversion", "1");
        attrs.put("minScoreForUseMoney", "0");
        attrs.put("orderForUseRpk", redPacketShare);
        attrs.put("rpkConversion", "1");
        attrs.put("minRpkRestrict", "0");
        // Conversion 1 and no minimum amount, so only the two shares limit the maxima.
        configService.updateConfigAttr(new GlobalConfigAttr(attrs));
        return before;
    }

    private void give(Member member, String points, String redEnvelope) throws Exception {
        // One builder serves both calls; each call sets its own amount and account type before
        // build.
        MemberAccountOperateDTO.MemberAccountOperateBuilder builder = MemberAccountOperateDTO.MemberAccountOperateBuilder.builder()
                .memberId(member.getId()).calcTpye(CalcuatorType.CalcType.ADD).scene(MemberAccountOperateDTO.MemberAccountScene.PLACE_ORDER);
        accountService.changeScore(builder.num(new BigDecimal(points)).accountInfoType(MemberAccountOperateDTO.AccountInfoType.SCORE).build());
        accountService.changeRedEnvelope(builder.num(new BigDecimal(redEnvelope)).accountInfoType(MemberAccountOperateDTO.AccountInfoType.REDENVELOPE).build());
    }

    /**
     * Builds the check for one product: pass or refuse with a reason, naming that product's
     * sign-up row.
     */
    private PromoteSignCheckDto checkDto(PromoteSign sign, boolean pass, List<PromoteSignProduct> products, Product product) {
        PromoteSignCheckDto dto = new PromoteSignCheckDto();
        dto.setId(sign.getId());
        dto.setChecked(pass);
        // The reason is sent only when refusing.
        dto.setReason(pass ? null : "price too high");
        // The row is found by product id among the listed rows; if none matches, the product ids
        // are left unset.
        products.stream().filter(p -> p.getProductId().equals(product.getId()))
                .forEach(p -> dto.setSingProductIds(Arrays.asList(p.getId())));
        return dto;
    }

    /** The members' template of a new promotion ("promoteAdd"), with an inbox letter naming it. */
    private void promoteAddTemplate() throws Exception {
        // Created only when no member template with this code exists, so later tests and runs
        // reuse it.
        if (messageTplService.findByMesCodeAndMesType("promoteAdd", MessageTpl.MESSAGETYPE_USER, false) == null) {
            MessageTpl tpl = new MessageTpl();
            tpl.setMesCode("promoteAdd");
            tpl.setMesType(MessageTpl.MESSAGETYPE_USER);
            tpl = messageTplService.save(tpl);
            MessageTplDetails letter = new MessageTplDetails();
            letter.setMessageTpl(tpl);
            letter.setMesType(MessageTplDetails.LETTER);
            letter.setIsOpen(true);
            letter.setMesTitle("New promotion ${storeName}");
            letter.setMesContent("${storeName} has begun");
            messageTplDetailsService.saveTpl(letter);
        }
    }

    /**
     * Time passes for the sign-up window (the rule takes only future times, and the platform
     * checks only after the window closed).
     */
    private void signWindow(Integer ruleId, int beginDays, int endDays) {
        // Writes both sign-up times straight to jc_promote_rule, so they can be moved into the
        // past.
        jdbcTemplate.update("update jc_promote_rule set sign_begin_time = ?, sign_end_time = ? where id = ?",
                tomorrow(beginDays), tomorrow(endDays), ruleId);
    }

    /**
     * A new platform user with a unique name for each call.
     */
    private CoreUser admin() throws Exception {
        CoreUser user = new CoreUser();
        user.setUsername("admin" + u());
        user.setPassword("secret12");
        user.setSalt("salt");
        user.setEmail(user.getUsername() + "@platform.example");
        return coreUserService.save(user);
    }

    /** The request a member's call carries once the token filter and the interceptor ran. */
    private void asMember(Member member) throws Exception {
        // The request holds the member, the remote address and the global config as read at this
        // call.
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setRemoteAddr("127.0.0.1");
        SystemContextUtils.setGlobalConfig(request, configService.get());
        SystemContextUtils.setMember(request, member);
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
    }

    /** The request a store user's call carries once the token filter and the interceptor ran. */
    private void asStore(Store store) throws Exception {
        // The request holds the store, port 80 and the global config as read at this call.
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setServerPort(80);
        SystemContextUtils.setGlobalConfig(request, configService.get());
        SystemContextUtils.setStore(request, store);
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
    }

    /**
     * Shared by all tests; categoryId is set last in platform() and serves as its done flag, so a
     * failure before that leaves it null and the next call runs the setup again.
     */
    private static Integer categoryId;
    private static Integer imageId;

    /**
     * Once: the platform settings the jobs read (product review off, the UnionPay row with the
     * gateway's public key), a normal store level, a category and an image.
     */
    private synchronized void platform() throws Exception {
        // Already done once in this class loader.
        if (categoryId != null) {
            return;
        }
        // Product review is switched off unless it already is, so the products saved as checked
        // can be sold.
        if (!Boolean.FALSE.equals(configService.get().getConfigAttr().getProductCheck())) {
            GlobalConfigAttr attr = new GlobalConfigAttr();
            attr.setProductCheck(false);
            configService.updateConfigAttr(attr);
        }
        // The UnionPay row is added only when missing; its public key comes from the properties
        // and pairs with the private key notification() signs with.
        if (payService.getPayTypeCode(Pay.UNIOPAY) == null) {
            Pay unionpay = new Pay();
            unionpay.setPayTypeCode(Pay.UNIOPAY);
            unionpay.setIsEnable(true);
            unionpay.setPayAccount("777290058110048");
            unionpay.setUnionpayPassword("000000");
            unionpay.setPayPublicKey(setting("unionpay.signKey.public"));
            Pay form = new Pay();
            form.setDetails(Arrays.asList(unionpay));
            payService.payUpdate(form);
        }
        // An IndexOutOfBoundsException from the lookup is taken as no normal level yet, and one is
        // created.
        try {
            storeLevelService.getStoreLevel(StoreLevel.LEVEL_TYPE_NORMAL);
        } catch (IndexOutOfBoundsException e) {
            StoreLevel level = new StoreLevel();
            level.setLevelName("Normal");
            level.setLevelType(StoreLevel.LEVEL_TYPE_NORMAL);
            level.setExp(0);
            storeLevelService.save(level);
        }
        String u = u();
        // A platform-owned image record; its id is reused as the store's photos and as every
        // product's image.
        imageId = resDataService.save(ResourcesSpace.ResourcesSpaceOwnerType.platform, null, null, null, u + ".png", 1,
                "/u/" + u + ".png", "10*10", (short) 1).getId();
        ProductType type = new ProductType();
        type.setName("Type " + u);
        type.setCustom(false);
        ProductCategory c = new ProductCategory();
        // The product type is saved first, since the category needs its id.
        c.setProductTypeId(typeService.save(new ProductTypeDto(type)).getId());
        c.setCateName("promote " + u);
        c.setParentId(0);
        c.setShow(true);
        c.setVirtual(false);
        c.setCommissionRate(0.05);
        // Set last, marking the setup as done.
        categoryId = categoryService.save(c).getId();
    }

    private Member member() throws Exception {
        Member member = new Member();
        member.setUsername("m" + u());
        member.setPassword("secret12");
        member.setEnabled(true);
        return memberService.saveUser(new MemberDto(member));
    }

    /** A store the platform makes for a new member (not self-run), open, with a free freight template. */
    private Store store() throws Exception {
        // The shared setup must exist before the store uses the category and image.
        platform();
        String u = u();
        Store store = new Store();
        store.setStoreName("Shop " + u);
        store.setStoreUsername("s" + u);
        store.setContactName("Owner " + u);
        // "13" plus nine digits from the hash of u, zero-padded; e.g. a hash of -12345 gives
        // 13000012345.
        store.setContactMobile("13" + String.format("%09d", Math.abs(u.hashCode()) % 1000000000));
        store.setContactMail(u + "@shop.example");
        store.setStoreType((short) 1);
        store.setSelfShop(false);
        store.setIsProductAuditEnable(false);
        store.setIsWechatEnable(false);
        // Each store is owned by a new member.
        store.setMemberId(member().getId());
        store.setSaleCateId(categoryId);
        StoreInfo info = new StoreInfo();
        info.setLegalName("Owner");
        info.setLegalIdcard("ID" + u);
        info.setIdcardPositivePhoto(String.valueOf(imageId));
        info.setIdcardReversePhoto(String.valueOf(imageId));
        info.setPhoto(String.valueOf(imageId));
        store.setStoreInfo(info);
        store.setStoreSettlementAccountList(new ArrayList<>());
        // saveStore returns a response, so the store is read back by its unique name to get its
        // id.
        assertEquals(Integer.valueOf(200), storeService.saveStore(store).getCode());
        store = storeService.findByStorename("Shop " + u);
        StoreExpressTpl tpl = new StoreExpressTpl();
        tpl.setExpressName("Free " + u);
        tpl.setIsFree(true);
        tpl.setTplType(1);
        tpl.setStoreId(store.getId());
        StoreExpressTplDTO tplDto = new StoreExpressTplDTO();
        tplDto.setTpl(tpl);
        // Records the store's free freight template for product() to use.
        TPL.put(store.getId(), expressTplService.saveDto(tplDto).getId());
        return store;
    }

    /**
     * Store id to freight template id, filled by store() and read by product().
     */
    private static final Map<Integer, Integer> TPL = new HashMap<>();

    /** A product on sale in the store at the price, 100 in stock, no SKUs. */
    private Product product(Store store, String price) throws Exception {
        // The product is already checked and on sale, so no review step is needed.
        Product product = new Product();
        product.setName("product " + u());
        product.setCategoryId(categoryId);
        product.setStoreId(store.getId());
        // The store must have been made by store(), or the template id is null.
        product.setTempleteId(TPL.get(store.getId()));
        product.setStatus(Product.PRODUCT_STATUS_CHECKED);
        product.setSellGoodsSale(true);
        ProductCoreModel core = new ProductCoreModel();
        core.setSalePrice(new BigDecimal(price));
        core.setMarketPrice(new BigDecimal(price));
        core.setInventory(100);
        core.setHasSku(false);
        ProductResource image = new ProductResource();
        image.setImgResourceId(imageId);
        ProductExt ext = new ProductExt();
        ext.setUnit("pcs");
        ProductTxt txt = new ProductTxt();
        txt.setPcTxt("<p>text</p>");
        ProductDTO dto = new ProductDTO();
        dto.setProduct(product).setTxt(txt).setSkuTypeAttrs(new ArrayList<>()).setSkus(new ArrayList<>());
        dto.setCoreModel(core);
        // A mutable list holding the one image resource.
        dto.setImageResources(new ArrayList<>(Collections.singletonList(image)));
        dto.setExt(ext);
        // Read back by id after saving, so callers get the stored product with its id.
        return productService.findById(productService.saveDto(dto).getId());
    }
}
