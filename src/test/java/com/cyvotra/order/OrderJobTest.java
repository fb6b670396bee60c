/*
 * Runs the order module end to end against the Spring context: a member checks out from the cart
 * or directly, pays from the balance or through the UnionPay gateway, and orders move through
 * shipping, receipt, comments, refunds, returns, exchanges, deadline jobs and the settlement and
 * statistics queries. A fixture built once into static fields (two Shop stores, a product type, an
 * image, a logistics company, a virtual product) serves every test, while each test gets a fresh
 * member with fixed balance, points and red envelope, so stock and counters are compared as
 * deltas. Helpers such as place, paid and finish push an order into a given state.
 */
package com.cyvotra.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.cyvotra.BaseTest;
import com.cyvotra.auth.domain.CoreUser;
import com.cyvotra.auth.service.CoreUserService;
import com.cyvotra.common.constants.WebConstants;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.OrderErrorCodeEnum;
import com.cyvotra.common.util.DesUtil;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberAccount;
import com.cyvotra.member.domain.MemberAddress;
import com.cyvotra.member.domain.MemberCoupon;
import com.cyvotra.member.domain.dto.MemberAccountOperateDTO;
import com.cyvotra.member.domain.dto.MemberDto;
import com.cyvotra.member.domain.dto.ShopCartItemDto;
import com.cyvotra.member.service.MemberAccountService;
import com.cyvotra.member.service.MemberAddressService;
import com.cyvotra.member.service.MemberCouponService;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.member.service.ShopCartItemService;
import com.cyvotra.member.service.ShopCartService;
import com.cyvotra.order.domain.Order;
import com.cyvotra.order.domain.OrderCommentD;
import com.cyvotra.order.domain.OrderCommentH;
import com.cyvotra.order.domain.OrderItem;
import com.cyvotra.order.domain.OrderPromote;
import com.cyvotra.order.domain.OrderRefund;
import com.cyvotra.order.domain.OrderRefundIntervent;
import com.cyvotra.order.domain.dto.OrderDto;
import com.cyvotra.order.domain.dto.OrderEditAmountDto;
import com.cyvotra.order.domain.dto.OrderExtDto;
import com.cyvotra.order.domain.dto.OrderItemEditAmountDto;
import com.cyvotra.order.domain.dto.OrderPreDto;
import com.cyvotra.order.domain.dto.OrderProductDto;
import com.cyvotra.order.domain.dto.UnifiedOrderDto;
import com.cyvotra.order.domain.dto.UnifiedPayDto;
import com.cyvotra.order.domain.vo.front.OrderFlowVO;
import com.cyvotra.order.domain.vo.front.OrderPreVo;
import com.cyvotra.order.domain.vo.front.OrderStorePreVo;
import com.cyvotra.order.service.OrderCommentDService;
import com.cyvotra.order.service.OrderCommentHService;
import com.cyvotra.order.service.OrderControlService;
import com.cyvotra.order.service.OrderFlowQueryService;
import com.cyvotra.order.service.OrderItemService;
import com.cyvotra.order.service.OrderRefundInterventService;
import com.cyvotra.order.service.OrderRefundService;
import com.cyvotra.order.service.OrderService;
import com.cyvotra.pay.domain.dto.PayDto;
import com.cyvotra.pay.sdk.unionpay.AcpService;
import com.cyvotra.pay.service.UnionPayService;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.domain.ProductExt;
import com.cyvotra.product.domain.ProductResource;
import com.cyvotra.product.domain.ProductTxt;
import com.cyvotra.product.domain.ProductVirtualCardData;
import com.cyvotra.product.domain.ProductVirtualCardTpl;
import com.cyvotra.product.domain.dto.ProductCoreModel;
import com.cyvotra.product.domain.dto.ProductDTO;
import com.cyvotra.product.domain.dto.ProductSkuDTO;
import com.cyvotra.product.service.ProductCategoryService;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.product.service.ProductSkuService;
import com.cyvotra.product.service.ProductVirtualCardDataService;
import com.cyvotra.product.service.ProductVirtualCardTplService;
import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.dto.CouponDto;
import com.cyvotra.promote.domain.dto.PromoteDto;
import com.cyvotra.promote.service.CouponService;
import com.cyvotra.promote.service.PromoteService;
import com.cyvotra.resource.domain.ResourcesSpace;
import com.cyvotra.resource.service.ResourcesSpaceDataService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreAddress;
import com.cyvotra.store.domain.StoreExpressTpl;
import com.cyvotra.store.domain.StoreExpressTplDetail;
import com.cyvotra.store.domain.StoreLevel;
import com.cyvotra.store.domain.StoreSettlement;
import com.cyvotra.store.domain.StoreSettlementCycle;
import com.cyvotra.store.domain.dto.StoreExpressTplDTO;
import com.cyvotra.store.service.StoreAddressService;
import com.cyvotra.store.service.StoreExpressTplService;
import com.cyvotra.store.service.StoreLevelService;
import com.cyvotra.store.domain.vo.front.OrderCommentDVO;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.store.service.StoreSettlementCycleService;
import com.cyvotra.store.service.StoreSettlementService;
import com.cyvotra.store.service.StoreUserService;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.domain.LogisticsCompany;
import com.cyvotra.system.domain.Pay;
import com.cyvotra.system.job.OrderCloseJob;
import com.cyvotra.system.job.OrderRefundMemberReceiveJob;
import com.cyvotra.system.job.OrderRefundMemberShipCheckJob;
import com.cyvotra.system.job.OrderRefundSellerCheckJob;
import com.cyvotra.system.job.OrderRefundSellerReceiveJob;
import com.cyvotra.system.job.OrderRefundSellerShipCheckJob;
import com.cyvotra.system.job.factory.JobFactory;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.system.service.LogisticsCompanyService;
import com.cyvotra.system.service.PayService;
import com.cyvotra.system.service.SysJobService;
import com.cyvotra.util.SystemContextUtils;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.PageRequest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;


/**
 * O1-O8: checkout, payment, order control, comments, refunds, deadline jobs, tracking and the
 * settlement and statistics queries, from the program's start, on two stores of this class's own.
 */
public class OrderJobTest extends BaseTest {

    /**
     * The plain pay password; member() stores it DES-encrypted and payDto() encrypts it with the
     * same key and IV, so orderPay compares matching values.
     */
    private static final String PAY_PWD = "246810";

    @Autowired private GlobalConfigService configService;
    @Autowired private SysJobService jobService;
    @Autowired private LogisticsCompanyService logisticsService;
    @Autowired private MemberService memberService;
    @Autowired private MemberAccountService accountService;
    @Autowired private MemberAddressService addressService;
    @Autowired private MemberCouponService memberCouponService;
    @Autowired private ShopCartService cartService;
    @Autowired private ShopCartItemService cartItemService;
    @Autowired private StoreService storeService;
    @Autowired private StoreLevelService storeLevelService;
    @Autowired private StoreAddressService storeAddressService;
    @Autowired private StoreExpressTplService tplService;
    @Autowired private ProductCategoryService categoryService;
    @Autowired private com.cyvotra.product.service.ProductTypeService typeService;
    @Autowired private ProductService productService;
    @Autowired private ProductSkuService skuService;
    @Autowired private ProductVirtualCardTplService cardTplService;
    @Autowired private ProductVirtualCardDataService cardDataService;
    @Autowired private ResourcesSpaceDataService resDataService;
    @Autowired private PromoteService promoteService;
    @Autowired private CouponService couponService;
    @Autowired private OrderService orderService;
    @Autowired private OrderControlService controlService;
    @Autowired private OrderRefundService refundService;
    @Autowired private OrderRefundInterventService interventService;
    @Autowired private OrderCommentHService commentHService;
    @Autowired private OrderCommentDService commentDService;
    @Autowired private OrderItemService orderItemService;
    @Autowired private OrderFlowQueryService flowQueryService;
    @Autowired private StoreUserService storeUserService;
    @Autowired private StoreSettlementService settlementService;
    @Autowired private StoreSettlementCycleService cycleService;
    @Autowired private CoreUserService coreUserService;
    @Autowired private PayService payService;
    @Autowired private UnionPayService unionPayService;
    @Value("${standin.url}") private String standinUrl;

    /** The shops, products and promotions all tests of this class share (stock is read as deltas). */
    private static Shop a;
    private static Shop b;
    private static Integer imageId;
    private static Integer companyId;
    private static Integer virtualId;
    private static Integer typeId;
    /**
     * Base-36 nanoTime suffix taken once for the class; it is put into every name so the shared
     * fixture's records are told apart from other runs.
     */
    private static String u;

    /**
     * A fresh member per test, so its orders and account start from the fixed values member()
     * gives it.
     */
    private Member member;
    /**
     * Id of the current member's default address, set as a side effect of member() and used by
     * unified() for every checkout.
     */
    private Integer addressId;

    @Before
    public void fixture() throws Exception {
        // Static fields outlive a single test method, so the shared fixture is built on the first
        // test only and reused; settings() runs first so the platform configuration is in place
        // before stores and products are saved.
        if (a == null) {
            u = Long.toString(System.nanoTime(), 36);
            settings();
            com.cyvotra.product.domain.ProductType type = new com.cyvotra.product.domain.ProductType();
            type.setName("Type " + u);
            type.setCustom(false);
            typeId = typeService.save(new com.cyvotra.product.domain.dto.ProductTypeDto(type)).getId();
            imageId = resDataService.save(ResourcesSpace.ResourcesSpaceOwnerType.platform, null, null, null,
                    u + ".png", 1, "/u/" + u + ".png", "10*10", (short) 1).getId();
            LogisticsCompany company = new LogisticsCompany();
            company.setCnName("Express " + u);
            company.setCode("EX" + u);
            company.setIsEnable(true);
            company.setSortNum(1);
            companyId = logisticsService.save(company).getId();
            // Store a gets a first-unit freight of 6 and a full-sub promotion; store b, built with
            // null, gets free freight, a SKU product and a coupon promotion.
            a = new Shop("a", new BigDecimal("6"));
            b = new Shop("b", null);
            // The virtual product belongs to store a.
            virtualId = a.virtualProduct();
        }
        // The member is made after the fixture because member() puts u into its address name.
        member = member();
    }

    @After
    public void noRequest() {
        // Clears any request attributes bound to this thread so no test leaves a web request
        // behind for the next.
        RequestContextHolder.resetRequestAttributes();
    }

    // ------------------------------------------------------------------ O1

    @Test
    public void checkoutPreviewAndOrderFromTheCart() throws Exception {
        // Two units of a's product and two of b's SKU go into the cart; the preview and order
        // below are flagged as from the cart, and the cart is checked empty afterwards.
        cartService.addProductToShopCart(member, Arrays.asList(cartItem(a.productId, null, 2), cartItem(b.productId, b.skuId, 2)));
        // Handing b's coupon to the member first lets the preview pick it and the order use it.
        MemberCoupon coupon = b.couponFor(member);
        OrderPreDto pre = new OrderPreDto();
        pre.setProducts(Arrays.asList(product(a.productId, null, 2), product(b.productId, b.skuId, 2)));
        pre.setIsFromShopCart(true);
        OrderPreVo vo = orderService.getPrePay(pre, member);
        OrderStorePreVo storeA = storePre(vo, a.storeId), storeB = storePre(vo, b.storeId);
        // store a: 2 x 50 with freight 6 + 2 and 10 off over 100; store b: 2 x 30, free, the 5 coupon usable
        assertEquals(a.productId, storeA.getItems().get(0).getProductId());
        assertEquals(0, new BigDecimal("100").compareTo(storeA.getItems().get(0).getAmount()));
        assertEquals(b.skuId, storeB.getItems().get(0).getProductSkuId());
        assertEquals(0, new BigDecimal("60").compareTo(storeB.getItems().get(0).getAmount()));
        // Freight for two units: 6 for the first plus 2 for the added one gives 8.
        assertEquals(0, new BigDecimal("8").compareTo(storeA.getFreight()));
        assertEquals(0, BigDecimal.TEN.compareTo(storeA.getDiscount()));
        assertEquals(a.fullSubId, storeA.getPromoteId());
        assertEquals(0, BigDecimal.ZERO.compareTo(storeB.getFreight()));
        assertEquals(coupon.getId(), storeB.getCouponId());
        // Product amount 145 is 100 + 60 less the 10 full-sub discount and the 5 coupon; freight
        // is not in it.
        assertEquals(0, new BigDecimal("145").compareTo(vo.getProductAmount()));
        // points: 10% of 145 is 14.5 units of 100 points, floored to 1400; red packet: capped by the member's 1000
        assertEquals(Integer.valueOf(1400), vo.getMaxIntegral());
        assertEquals(Integer.valueOf(1000), vo.getMaxRedPacket());
        // with no points ratio set, as shipped, the preview allows no points
        configService.updateConfigAttr(new GlobalConfigAttr(Collections.singletonMap("scoreConversion", "")));
        // The finally block restores all of this class's settings even if the check fails, so
        // later tests keep their points ratio.
        try {
            assertEquals(Integer.valueOf(0), orderService.getPrePay(pre, member).getMaxIntegral());
        } finally {
            settings();
        }

        // Each store gets its own OrderDto with its own promotion, and b also the coupon; the one
        // pay object carries 200 points and 100 red packet for the whole checkout.
        UnifiedOrderDto dto = unified(true, order(a.storeId, null, a.fullSubId, product(a.productId, null, 2)),
                order(b.storeId, coupon.getId(), b.couponPromoteId, product(b.productId, b.skuId, 2)));
        dto.getPay().setIntegral(200);
        dto.getPay().setRedPacket(new BigDecimal("100"));
        int stockA = inventory(a.productId, null), stockB = inventory(b.productId, b.skuId);
        // saveOrder runs inside asMember, which binds a request carrying the member and the global
        // config for the call; reload hands it the member as stored now.
        PayDto pay = asMember(() -> orderService.saveOrder(reload(member), dto));

        List<Order> orders = orders(pay.getOrderNo());
        assertEquals(2, orders.size());
        Order orderA = byStore(orders, a.storeId), orderB = byStore(orders, b.storeId);
        // each store's order carries its own promotion only
        assertEquals(Collections.singletonList(a.fullSubId), promoteIds(orderA));
        assertEquals(Collections.singletonList(b.couponPromoteId), promoteIds(orderB));
        // a: 100 + 8 freight - 10 = 98; b: 60 - 5 = 55; 153 together before points and red packet.
        assertEquals(0, new BigDecimal("98").compareTo(orderA.getOrderAmount()));
        assertEquals(0, new BigDecimal("55").compareTo(orderB.getOrderAmount()));
        assertEquals(coupon.getId(), orderB.getStoreCouponId());
        // 2 yuan of points and 1 of red packet come off the total
        assertEquals(0, new BigDecimal("150").compareTo(pay.getTotalAmount()));
        assertEquals(stockA - 2, inventory(a.productId, null));
        assertEquals(stockB - 2, inventory(b.productId, b.skuId));
        assertTrue(cartItemService.getList(member.getId(), null, null).isEmpty());
        MemberAccount account = account(member);
        // the points are shared out per order and rounded down to whole points
        int usedPoints = orderA.getUseIntegral() + orderB.getUseIntegral();
        // Accepting 191 to 200 leaves room for the whole points each of the two shares may lose to
        // flooring.
        assertTrue(usedPoints > 190 && usedPoints <= 200);
        // member() gave 10000 points, so the score is 10000 less the points actually taken.
        assertEquals(Integer.valueOf(10000 - usedPoints), account.getScore());
        // 1000 red envelope less the 100 used.
        assertEquals(0, new BigDecimal("900").compareTo(account.getRedEnvelope()));
        // The one coupon held is now used up.
        assertEquals(0, memberCouponService.findById(coupon.getId()).getHasNum().intValue());
        for (Order o : orders) {
            assertEquals(Order.ORDER_STATUS_TOBEPAID, o.getStatus());
            // Each unpaid order has its close job scheduled, looked up through the job JobFactory
            // builds for the order id.
            assertTrue(jobService.checkJobExist(JobFactory.createOrderCloseJob(o.getId(), new Date())));
        }
    }

    @Test
    public void tooLittleStockIsRefused() throws Exception {
        int stock = inventory(a.productId, null);
        // One unit more than the stock is refused with the inventory error, and the stock count is
        // unchanged afterwards.
        expect(OrderErrorCodeEnum.PRODUCT_INVENTORY_NOT_ENOUGH.getCode(),
                () -> asMember(() -> orderService.saveOrder(reload(member), unified(false, order(a.storeId, null, null, product(a.productId, null, stock + 1))))));
        assertEquals(stock, inventory(a.productId, null));
    }

    // ------------------------------------------------------------------ O2

    @Test
    public void payWithBalanceOneOrderAndAMergedOne() throws Exception {
        Order single = place(order(a.storeId, null, null, product(a.productId, null, 1))).get(0);
        // A single order's merge code equals its own code, which is what lets orders(code) find
        // single orders too.
        assertEquals(single.getOrderCode(), single.getMergeOrderCode());
        int sold = soldCount(a.productId);
        int storeOrders = storeOrderCount(a.storeId);
        // a wrong pay password is refused and nothing is paid
        expect(com.cyvotra.common.exception.error.RPCErrorCodeEnum.PAY_PASSWORD_ERROR.getCode(),
                () -> asMember(() -> orderService.orderPay(payDto(WebConstants.PayScene.memberOrderPay, single.getOrderCode(), "999999"))));
        assertEquals(Order.ORDER_STATUS_TOBEPAID, orderService.findById(single.getId()).getStatus());
        BigDecimal balance = account(member).getBalance();
        asMember(() -> orderService.orderPay(payDto(WebConstants.PayScene.memberOrderPay, single.getOrderCode(), PAY_PWD)));
        Order paid = orderService.findById(single.getId());
        assertEquals(Order.ORDER_STATUS_TOBEDELIVERY, paid.getStatus());
        assertNotNull(paid.getPayTime());
        // The stored pay mode matches the pay type 4 that payDto sets.
        assertEquals(Integer.valueOf(4), paid.getPayMode());
        // The balance drops by exactly the order's pay amount.
        assertEquals(0, balance.subtract(paid.getOrderPayAmount()).compareTo(account(member).getBalance()));
        // Payment raises the product's last sale count and the store's sale order count by one
        // each.
        assertEquals(sold + 1, soldCount(a.productId));
        assertEquals(storeOrders + 1, storeOrderCount(a.storeId));
        // Paying removes the order's close job.
        assertFalse(jobService.checkJobExist(JobFactory.createOrderCloseJob(paid.getId(), new Date())));

        // Two stores in one checkout give two orders sharing one merge code, paid together under
        // the merged pay scene.
        List<Order> merged = place(order(a.storeId, null, null, product(a.productId, null, 1)),
                order(b.storeId, null, null, product(b.productId, b.skuId, 1)));
        String mergeCode = merged.get(0).getMergeOrderCode();
        balance = account(member).getBalance();
        asMember(() -> orderService.orderPay(payDto(WebConstants.PayScene.memberMergerOrderPay, mergeCode, PAY_PWD)));
        BigDecimal total = BigDecimal.ZERO;
        for (Order o : orders(mergeCode)) {
            assertEquals(Order.ORDER_STATUS_TOBEDELIVERY, o.getStatus());
            assertNotNull(o.getPayTime());
            total = total.add(o.getOrderPayAmount());
        }
        // The merged payment debits the sum of both orders' pay amounts.
        assertEquals(0, balance.subtract(total).compareTo(account(member).getBalance()));

        // a repeated notification changes nothing: a shipped order stays shipped, nothing is debited twice
        Order shipped = byStore(orders(mergeCode), a.storeId);
        // Store a's order is shipped first, so the repeated notice meets an order that has already
        // moved past paid.
        controlService.delivery(shipped.getId(), a.sendAddressId, companyId, "N" + u);
        balance = account(member).getBalance();
        // afterUserPay is called a second time for the same merge code, as a duplicate payment
        // notification would do.
        orderService.afterUserPay(4, WebConstants.PayScene.memberMergerOrderPay.toString(), mergeCode, "again", "1");
        assertEquals(Order.ORDER_STATUS_TOBERECEIVE, orderService.findById(shipped.getId()).getStatus());
        assertEquals(0, balance.compareTo(account(member).getBalance()));
    }

    @Test
    public void paidVirtualOrderHandsOutItsCards() throws Exception {
        Order order = place(order(a.storeId, null, null, product(virtualId, null, 1))).get(0);
        // The product sits in a virtual category, which gives the order the virtual type.
        assertEquals(Order.ORDER_TYPE_VIRTUAL, order.getOrderType());
        // Confirming payment finishes a virtual order at once and writes the issued card text,
        // made as card-<u>-1 and card-<u>-2, into the order extension.
        orderService.afterUserPay(4, WebConstants.PayScene.memberOrderPay.toString(), order.getOrderCode(), "T" + u, "1");
        Order paid = orderService.findById(order.getId());
        assertEquals(Order.ORDER_STATUS_FINISH, paid.getStatus());
        assertTrue(paid.getOrderExt().getCardData(), paid.getOrderExt().getCardData().contains("card-" + u));
        // a virtual order is never refunded
        OrderRefund refund = refundOnly(paid.getItems().get(0));
        expect(OrderErrorCodeEnum.VISUAL_CAN_NOT_APPLY_REFUND.getCode(),
                () -> refundService.orderRefundApply(paid.getItems().get(0).getId(), refund, Collections.emptyList()));
    }


    // ------------------------------------------------------------------ O3

    @Test
    public void cancelAnUnpaidOrderGivesEverythingBack() throws Exception {
        MemberCoupon coupon = b.couponFor(member);
        // One order of two b units with the coupon and 100 points.
        UnifiedOrderDto dto = unified(false, order(b.storeId, coupon.getId(), b.couponPromoteId, product(b.productId, b.skuId, 2)));
        dto.getPay().setIntegral(100);
        int stock = inventory(b.productId, b.skuId);
        Order order = orders(asMember(() -> orderService.saveOrder(reload(member), dto)).getOrderNo()).get(0);
        // Placing already takes the 100 points from the member's 10000.
        assertEquals(Integer.valueOf(9900), account(member).getScore());
        controlService.cancelOrder(order.getId());
        assertEquals(Order.ORDER_STATUS_CANCEL, orderService.findById(order.getId()).getStatus());
        // Cancelling puts the two units back, returns the coupon and the points and removes the
        // close job.
        assertEquals(stock, inventory(b.productId, b.skuId));
        assertEquals(1, memberCouponService.findById(coupon.getId()).getHasNum().intValue());
        assertEquals(Integer.valueOf(10000), account(member).getScore());
        assertFalse(jobService.checkJobExist(JobFactory.createOrderCloseJob(order.getId(), new Date())));
        // A second cancel of the cancelled order is refused.
        expect(OrderErrorCodeEnum.ORDER_CAN_NOT_CANCEL.getCode(), () -> controlService.cancelOrder(order.getId()));
    }

    @Test
    public void closeJobClosesOnlyAnUnpaidOrder() throws Exception {
        int stock = inventory(a.productId, null);
        List<Order> orders = place(order(a.storeId, null, null, product(a.productId, null, 1)),
                order(b.storeId, null, null, product(b.productId, b.skuId, 1)));
        Order unpaid = byStore(orders, a.storeId), paid = byStore(orders, b.storeId);
        // Only b's order is paid, through its own order code.
        orderService.afterUserPay(4, WebConstants.PayScene.memberOrderPay.toString(), paid.getOrderCode(), "T" + u, "1");
        int stockB = inventory(b.productId, b.skuId);
        // Both orders get the close job, run directly: only the unpaid one is closed and its unit
        // goes back to stock.
        run(new OrderCloseJob(), unpaid.getId());
        run(new OrderCloseJob(), paid.getId());
        assertEquals(Order.ORDER_STATUS_CLOSED, orderService.findById(unpaid.getId()).getStatus());
        // stock was read before placing, so matching it means a's reserved unit came back.
        assertEquals(stock, inventory(a.productId, null));
        // the paid one keeps its state and its stock stays sold
        assertEquals(Order.ORDER_STATUS_TOBEDELIVERY, orderService.findById(paid.getId()).getStatus());
        assertEquals(stockB, inventory(b.productId, b.skuId));
    }

    @Test
    public void editBeforePaymentThenDeliverReceiveExtendAndDelete() throws Exception {
        Order order = place(order(a.storeId, null, null, product(a.productId, null, 2))).get(0);
        // Without a promotion the order is 2 x 50 + freight 8 = 108; the message shows amount and
        // freight if this fails.
        assertEquals(order.getOrderAmount() + " " + order.getOrderFreight(), 0, new BigDecimal("108").compareTo(order.getOrderAmount()));
        OrderEditAmountDto edit = new OrderEditAmountDto();
        edit.setOrderId(order.getId());
        OrderItemEditAmountDto item = new OrderItemEditAmountDto();
        item.setOderItemId(order.getItems().get(0).getId());
        // A -5 discount on the only item and freight 0; the test expects 100 - 5 = 95 to pay.
        item.setDiscountAmount(new BigDecimal("-5"));
        edit.setItems(Collections.singletonList(item));
        edit.setOrderFreight(BigDecimal.ZERO);
        controlService.updateOrderAmount(edit);
        Order edited = orderService.findById(order.getId());
        assertEquals(0, new BigDecimal("95").compareTo(edited.getOrderPayAmount()));
        assertEquals(0, BigDecimal.ZERO.compareTo(edited.getOrderFreight()));
        MemberAddress other = address(member, "Other " + u, false);
        OrderExtDto ext = new OrderExtDto();
        ext.setCustomerTxt("leave at door");
        // Switching to the other address copies its customer name into the order extension.
        controlService.updateOrderExtInfo(order.getId(), other.getId(), ext);
        assertEquals("Other " + u, orderService.findById(order.getId()).getOrderExt().getCustomerName());

        orderService.afterUserPay(4, WebConstants.PayScene.memberOrderPay.toString(), order.getOrderCode(), "T" + u, "1");
        // Once paid, the amount can no longer be edited.
        expect(OrderErrorCodeEnum.ORDER_CAN_NOT_EDIT.getCode(), () -> controlService.updateOrderAmount(edit));
        // Address id -1 matches no store address and is refused.
        expect(OrderErrorCodeEnum.SELLER_DEFAULT_SEND_ADDRESS_ERROR.getCode(),
                () -> controlService.delivery(order.getId(), -1, companyId, "N" + u));
        controlService.delivery(order.getId(), a.sendAddressId, companyId, "N" + u);
        Order shipped = orderService.findById(order.getId());
        assertEquals(Order.ORDER_STATUS_TOBERECEIVE, shipped.getStatus());
        assertEquals("N" + u, shipped.getOrderExt().getExpressNum());
        assertEquals(companyId, shipped.getOrderExt().getDeliveryCompanyId());
        // Shipping schedules the automatic receive job.
        assertTrue(jobService.checkJobExist(JobFactory.createOrderSysReceiveJob(order.getId(), new Date())));

        Date due = shipped.getSysReceiveTime();
        controlService.extendReceive(order.getId());
        // Extending adds orderExtendReceiveTime days, 3 from settings(): 3 x 24 x 3600 x 1000 =
        // 259200000 ms later; a second extension is refused.
        assertEquals(3L * 24 * 3600 * 1000, orderService.findById(order.getId()).getSysReceiveTime().getTime() - due.getTime());
        expect(OrderErrorCodeEnum.ORDER_HAS_EXTEND_RECEIVE.getCode(), () -> controlService.extendReceive(order.getId()));

        MemberAccount before = account(member);
        controlService.confirmOrder(order.getId());
        Order finished = orderService.findById(order.getId());
        assertEquals(Order.ORDER_STATUS_FINISH, finished.getStatus());
        assertNotNull(finished.getFinishTime());
        // 10% of the order amount 95 as growth, points and red envelope (whole units)
        MemberAccount after = account(member);
        assertEquals(before.getExp() + 9, after.getExp().intValue());
        assertEquals(before.getScore() + 9, after.getScore().intValue());
        assertEquals(0, before.getRedEnvelope().add(new BigDecimal("9")).compareTo(after.getRedEnvelope()));
        // Confirming receipt removes the automatic receive job.
        assertFalse(jobService.checkJobExist(JobFactory.createOrderSysReceiveJob(order.getId(), new Date())));

        // The buyer's delete only marks userDel; the order stays readable by id.
        controlService.userOpOrder(new Integer[] {order.getId()}, Order.ORDER_USER_STATU_DEL);
        assertEquals(Order.ORDER_USER_STATU_DEL, orderService.findById(order.getId()).getUserDel());
    }

    @Test
    public void giftItemsStartWithoutARefund() throws Exception {
        // A 40-yuan trigger product without SKU; the gift promotion includes it, needs an order of
        // 10 and gives a's main product.
        Product trigger = a.product("Trigger " + u, a.categoryId, "40", false, null);
        Promote gift = new Promote();
        gift.setName("Gift " + u);
        gift.setPromoteType(Promote.PROMOTE_TYPE_FULL_GIVE);
        gift.setDiscountMode(Promote.PROMOTE_DISCOUNT_GIVE_PRODUCT);
        gift.setPromoteScope(Promote.PROMOTE_SCOPE_INCLUDE_PRODUCT);
        gift.setConType(Promote.CONDITION_TYPE_FULL);
        gift.setConOrderAmount(10);
        gift.setEnable(true);
        gift.setPromoteBeginTime(days(-1));
        gift.setPromoteEndTime(days(10));
        PromoteDto dto = new PromoteDto();
        dto.setPromote(gift);
        dto.setIncludeProductIds(Collections.singletonList(trigger.getId()));
        dto.setGiveProductIds(Collections.singletonList(a.productId));
        Integer giftId = promoteService.save(storeService.findById(a.storeId), dto).getId();
        // Placing with the gift promotion adds the given product as a second item at pay amount 0
        // with a normal refund state.
        Order order = place(order(a.storeId, null, giftId, product(trigger.getId(), null, 1))).get(0);
        assertEquals(2, order.getItems().size());
        OrderItem given = order.getItems().stream().filter(OrderItem::getIsGive).findFirst().get();
        assertEquals(a.productId, given.getProductId());
        assertEquals(0, BigDecimal.ZERO.compareTo(given.getPayAmount()));
        assertEquals(OrderRefund.RefundState_Normal, given.getRefundStatus());
    }

    // ------------------------------------------------------------------ O4

    @Test
    public void commentWithLabelsAndPicturesReplyFollowUpAndProductPage() throws Exception {
        Order order = finished(order(a.storeId, null, null, product(a.productId, null, 1)));
        // finished() pays, ships and confirms; orderIsComment is true before a comment is saved
        // and false after.
        assertTrue(commentHService.orderIsComment(order.getOrderCode()));
        // Label counts are read from the product's evaluation JSON beforehand, so each label is
        // checked as +1.
        Map<String, Integer> labels = labelCounts(a.productId);
        MemberAccount before = account(member);
        OrderCommentD line = new OrderCommentD();
        line.setProductId(a.productId);
        line.setMatchV(4);
        line.setContent("solid " + u);
        line.setLabels("fast,good");
        // The shared image is attached by its resource id.
        line.setSpaceDataIds(new Integer[] {imageId});
        commentHService.saveComment(commentHead(order, line), orderService.findById(order.getId()));

        assertFalse(commentHService.orderIsComment(order.getOrderCode()));
        assertEquals(Order.COMMONT_HAVE, orderService.findById(order.getId()).getCommentStatus());
        assertEquals(labels.get("fast") + 1, labelCounts(a.productId).get("fast").intValue());
        assertEquals(labels.get("good") + 1, labelCounts(a.productId).get("good").intValue());
        // the comment gifts of the defaults: 20 growth and 5 points
        assertEquals(before.getExp() + 20, account(member).getExp().intValue());
        assertEquals(before.getScore() + 5, account(member).getScore().intValue());
        OrderCommentH listed = commentHService.getPageList(order.getOrderCode(), null, null, null, null, null, a.storeId,
                PageRequest.of(0, 10)).getContent().get(0);
        OrderCommentD saved = listed.getCommentdList().get(0);
        assertEquals(imageId, saved.getSpaceDataList().get(0).getId());

        // the product page: by label, with pictures, the good bucket, and the counts
        assertTrue(pageContents(a.productId, "good", null).contains("solid " + u));
        // Filter 0 lists this rating-4 line and filter 1 does not; after the follow-up at rating 2
        // the two lists swap.
        assertTrue(pageContents(a.productId, null, 0).contains("solid " + u));
        assertFalse(pageContents(a.productId, null, 1).contains("solid " + u));
        Map<String, Object> info = commentDService.getProCommentInfoFront(a.productId);
        assertTrue(((Number) info.get("commentTotalCount")).intValue() >= 1);
        @SuppressWarnings("unchecked")
        Map<String, Long> groups = (Map<String, Long>) info.get("groupCommentMatchedCount");
        assertTrue(groups.get("matchStrMiddle") >= 1 && groups.get("matchStrHasResouces") >= 1);

        // the store replies: the order is commented by both
        OrderCommentH reply = commentHService.getOrderCommentH(listed.getId());
        reply.getCommentdList().get(0).setContent("solid " + u + " / shop: thanks");
        // With true the store's reply is saved, and the order moves to commented by both.
        commentHService.updateOrderCommentH(reply, true);
        assertEquals(Order.COMMONT_BOTH_HAVE, orderService.findById(order.getId()).getCommentStatus());
        // the buyer follows up with a lower rating and no pictures
        OrderCommentH followUp = commentHService.getOrderCommentH(listed.getId());
        OrderCommentD changed = followUp.getCommentdList().get(0);
        changed.setMatchV(2);
        changed.setContent("broke after a week " + u);
        changed.setSpaceDataIds(null);
        // With false the buyer's follow-up is saved; null picture ids leave the line with no
        // resources.
        commentHService.updateOrderCommentH(followUp, false);
        OrderCommentD after = commentHService.getOrderCommentH(listed.getId()).getCommentdList().get(0);
        assertEquals(Integer.valueOf(2), after.getMatchV());
        assertTrue(after.getResourceIds().isEmpty());
        assertTrue(pageContents(a.productId, null, 1).contains("broke after a week " + u));
        assertFalse(pageContents(a.productId, null, 0).contains("broke after a week " + u));
    }

    /** Each comment line of a two-product order takes the SKU name of its own product's item. */
    @Test
    public void commentLinesTakeTheirOwnItemsSkuName() throws Exception {
        Product sized = a.product("Sized " + u, a.categoryId, "30", true, null);
        // A second store-a product at 30 with one SKU, found among all SKUs by product id.
        Integer sizedSku = skuService.findAll().stream().filter(s -> sized.getId().equals(s.getProductId())).findFirst().get().getId();
        Order order = finished(order(a.storeId, null, null, product(a.productId, null, 1), product(sized.getId(), sizedSku, 1)));
        OrderCommentD[] lines = new OrderCommentD[2];
        for (int i = 0; i < 2; i++) {
            lines[i] = new OrderCommentD();
            lines[i].setProductId(i == 0 ? a.productId : sized.getId());
            lines[i].setMatchV(5);
            lines[i].setLabels("good");
            lines[i].setContent("fine " + u);
        }
        commentHService.saveComment(commentHead(order, lines), orderService.findById(order.getId()));
        List<OrderCommentD> saved = commentHService.getPageList(order.getOrderCode(), null, null, null, null, null, a.storeId,
                PageRequest.of(0, 10)).getContent().get(0).getCommentdList();
        assertEquals(2, saved.size());
        for (OrderCommentD line : saved) {
            // The SKU-less product's line has no SKU name; the sized one's line carries its SKU's
            // sale attribute name.
            assertEquals(line.getProductId().equals(a.productId) ? null : skuService.findById(sizedSku).getSaleAttrName(),
                    line.getProductSkuName());
        }
    }

    @Test
    public void automaticGoodReviewsForOrdersLeftUncommented() throws Exception {
        Order order = finished(order(b.storeId, null, null, product(b.productId, b.skuId, 1)));
        Order old = orderService.findById(order.getId());
        // Moving the receive time 8 days back makes the finished order one automaticReviews picks
        // up, writing a comment rated 5 at head and line.
        old.setReceiveTime(days(-8));
        orderService.update(old);
        orderService.automaticReviews();
        assertEquals(Order.COMMONT_HAVE, orderService.findById(order.getId()).getCommentStatus());
        OrderCommentH review = commentHService.getPageList(order.getOrderCode(), null, null, null, null, null, b.storeId,
                PageRequest.of(0, 10)).getContent().get(0);
        assertEquals(Integer.valueOf(5), review.getMatchV());
        assertEquals(Integer.valueOf(5), review.getCommentdList().get(0).getMatchV());
    }

    // ------------------------------------------------------------------ O5

    @Test
    public void refundOnlyPassedByTheStorePaysBackToTheBalance() throws Exception {
        Order order = paid(order(a.storeId, null, null, product(a.productId, null, 1))).get(0);
        OrderItem item = order.getItems().get(0);
        // A refund only for the whole item with one picture; it waits for the store and schedules
        // the seller-check job.
        OrderRefund applied = refundService.orderRefundApply(item.getId(), refundOnly(item), Collections.singletonList(imageId));
        assertEquals(OrderRefund.RefundStatus_ToBeSellerDeal, applied.getStatus());
        assertEquals(1, refundService.findById(applied.getId()).getPics().size());
        assertTrue(jobService.checkJobExist(JobFactory.createOrderRefundSellerCheckJob(applied.getId(), new Date())));
        assertTrue(refundService.hasInProcessRefund(item.getId()));
        // while the refund is open the order is not shipped and no second refund is taken
        expect(OrderErrorCodeEnum.CURRENT_STATUS_CANNOT_SHIPPED.getCode(),
                () -> controlService.delivery(order.getId(), a.sendAddressId, companyId, "N" + u));
        expect(OrderErrorCodeEnum.ONLY_ONE_REFUND_FOR_ORDER_ITEM.getCode(),
                () -> refundService.orderRefundApply(item.getId(), refundOnly(item), Collections.emptyList()));
        BigDecimal balance = account(member).getBalance();
        // The store's own user passes it; the item's whole pay amount goes back to the balance and
        // the order ends cancelled.
        refundService.check(applied.getId(), storeUserService.findSelfUser(a.storeId), null, true, "ok", null, false, null);
        OrderRefund done = refundService.findById(applied.getId());
        assertEquals(OrderRefund.RefundStatus_Finish, done.getStatus());
        assertEquals(0, balance.add(item.getPayAmount()).compareTo(account(member).getBalance()));
        OrderItem refunded = orderService.findById(order.getId()).getItems().get(0);
        assertEquals(OrderRefund.RefundState_All_Refund, refunded.getRefundStatus());
        // returnCount records the one unit refunded.
        assertEquals(Integer.valueOf(1), refunded.getReturnCount());
        assertEquals(Order.ORDER_STATUS_CANCEL, orderService.findById(order.getId()).getStatus());
        assertFalse(jobService.checkJobExist(JobFactory.createOrderRefundSellerCheckJob(applied.getId(), new Date())));
    }

    @Test
    public void returnShippedBackAndReceivedByTheStore() throws Exception {
        // Two b units with 200 points and 100 red packet, finished before one unit is returned.
        UnifiedOrderDto dto = unified(false, order(b.storeId, null, null, product(b.productId, b.skuId, 2)));
        dto.getPay().setIntegral(200);
        dto.getPay().setRedPacket(new BigDecimal("100"));
        Order order = finish(orders(asMember(() -> orderService.saveOrder(reload(member), dto)).getOrderNo()).get(0));
        OrderItem item = order.getItems().get(0);
        // All 200 points sit on the single item.
        assertEquals(Integer.valueOf(200), item.getUseIntegral());
        OrderRefund refund = refundService.orderRefundApply(item.getId(), returnOf(item, OrderRefund.RefundType_Rufund_Return), Collections.emptyList());
        // Applying after receipt marks it as an after-receive application.
        assertEquals(OrderRefund.Apply_RefundType_After_Receive, refund.getApplyRefundType());
        // passing a return needs the store's address
        expect(OrderErrorCodeEnum.SELLER_SEND_ADDRESS_ERROR.getCode(),
                () -> refundService.check(refund.getId(), null, null, true, null, null, false, null));
        // Passing with b's receive address copies its full address into the refund and schedules
        // the buyer-ship job.
        refundService.check(refund.getId(), null, null, true, "send it back", b.receiveAddressId, false, null);
        OrderRefund passed = refundService.findById(refund.getId());
        assertEquals(OrderRefund.RefundStatus_ToBeBuyerShip, passed.getStatus());
        assertEquals("2 Store Road", passed.getSellerAddress());
        assertTrue(jobService.checkJobExist(JobFactory.createOrderRefundMemberShipCheckJob(refund.getId(), new Date())));
        // The buyer's waybill moves it to waiting for the store's receipt and schedules that job.
        refundService.memberDeliver(refund.getId(), companyId, "R" + u);
        assertEquals(OrderRefund.RefundStatus_ToSellerReceive, refundService.findById(refund.getId()).getStatus());
        assertTrue(jobService.checkJobExist(JobFactory.createOrderRefundSellerReceiveJob(refund.getId(), new Date())));
        int stock = inventory(b.productId, b.skuId);
        MemberAccount before = account(member);
        // The store receiving the unit finishes the refund and puts one unit back in stock.
        refundService.sellerReceive(refund.getId(), false, storeUserService.findSelfUser(b.storeId));
        assertEquals(OrderRefund.RefundStatus_Finish, refundService.findById(refund.getId()).getStatus());
        // half the units: the unit price, half the points and half the red packet come back
        MemberAccount after = account(member);
        // One unit of two: realPrice to the balance, 200 / 2 = 100 points and 100 / 2 = 50 red
        // envelope.
        assertEquals(0, before.getBalance().add(item.getRealPrice()).compareTo(after.getBalance()));
        assertEquals(before.getScore() + 100, after.getScore().intValue());
        assertEquals(0, before.getRedEnvelope().add(new BigDecimal("50")).compareTo(after.getRedEnvelope()));
        assertEquals(stock + 1, inventory(b.productId, b.skuId));
        // Only part was returned, so the item shows a partial return and the order stays finished.
        assertEquals(OrderRefund.RefundState_Partial_Return, orderService.findById(order.getId()).getItems().get(0).getRefundStatus());
        assertEquals(Order.ORDER_STATUS_FINISH, orderService.findById(order.getId()).getStatus());
    }

    @Test
    public void exchangeGoesBothWays() throws Exception {
        Order order = finished(order(a.storeId, null, null, product(a.productId, null, 1)));
        OrderItem item = order.getItems().get(0);
        OrderRefund exchange = returnOf(item, OrderRefund.RefundType_Rufund_Exchange);
        // An exchange without the buyer's name, address and phone is refused; they are filled
        // before applying again.
        expect(OrderErrorCodeEnum.CUSTOMER_INFO_ERROR.getCode(), () -> refundService.orderRefundApply(item.getId(), exchange, Collections.emptyList()));
        exchange.setCustomerName("Buyer " + u);
        exchange.setCustomerAddress("1 Test Road");
        exchange.setCustomerTel("13800000000");
        Integer id = refundService.orderRefundApply(item.getId(), exchange, Collections.emptyList()).getId();
        BigDecimal balance = account(member).getBalance();
        refundService.check(id, null, null, true, null, a.receiveAddressId, false, null);
        refundService.memberDeliver(id, companyId, "R" + u);
        // After the store receives the unit it waits for the store to ship, with the seller-ship
        // job scheduled.
        refundService.sellerReceive(id, false, null);
        assertEquals(OrderRefund.RefundStatus_ToSellerShip, refundService.findById(id).getStatus());
        assertTrue(jobService.checkJobExist(JobFactory.createOrderRefundSellerShipCheckJob(id, new Date())));
        refundService.sellerDeliver(id, companyId, "S" + u);
        OrderRefund shipped = refundService.findById(id);
        assertEquals(OrderRefund.RefundStatus_ToBuyerReceive, shipped.getStatus());
        assertEquals("S" + u, shipped.getSellerExpressNum());
        assertTrue(jobService.checkJobExist(JobFactory.createOrderRefundMemberReceiveJob(id, new Date())));
        // The buyer receiving the replacement finishes the exchange.
        refundService.memberReceive(id, false);
        assertEquals(OrderRefund.RefundStatus_Finish, refundService.findById(id).getStatus());
        // nothing is paid back or returned for an exchange
        assertEquals(0, balance.compareTo(account(member).getBalance()));
        assertEquals(Integer.valueOf(0), orderService.findById(order.getId()).getItems().get(0).getReturnCount());
    }

    @Test
    public void unionPayOrderIsFoundAtItsOwnTimeAndRefundedAgainstItsPayment() throws Exception {
        // A UnionPay pay row is created only when there is none.
        if (payService.getPayTypeCode(Pay.UNIOPAY) == null) {
            Pay pay = new Pay();
            pay.setPayTypeCode(Pay.UNIOPAY);
            pay.setPayAccount("777290058110048");
            pay.setIsEnable(true);
            payService.save(pay);
        }
        Order order = place(order(b.storeId, null, null, product(b.productId, b.skuId, 1))).get(0);
        PayDto pay = payDto(WebConstants.PayScene.memberOrderPay, order.getOrderCode(), PAY_PWD);
        // With pay type 3 orderPay answers with an HTML form under payBody instead of paying at
        // once.
        pay.setPayType(3);
        pay.setSubject("order " + u);
        String html = ((com.alibaba.fastjson.JSONObject) asMember(() -> orderService.orderPay(pay)).getData()).getString("payBody");
        // payAtGateway posts that form to the gateway address found in it and returns the fields
        // it sent.
        Map<String, String> form = payAtGateway(html);
        // the payment is sent with the order's time, and the reconcile query finds it by that time
        assertEquals(new SimpleDateFormat("yyyyMMddHHmmss").format(order.getOrderTime()), form.get("txnTime"));
        // sync queries the gateway for the order; the paid state, pay mode 3 and the gateway's
        // queryId as trade number are checked next.
        controlService.sync(order.getId());
        Order paid = orderService.findById(order.getId());
        assertEquals(Order.ORDER_STATUS_TOBEDELIVERY, paid.getStatus());
        assertEquals(Integer.valueOf(3), paid.getPayMode());
        assertEquals(gateway(order.getOrderCode()).get("queryId"), paid.getOutTradeNum());

        // the refund returns that payment under the refund's own number; the gateway's notice finishes it
        OrderItem item = paid.getItems().get(0);
        Integer id = refundService.orderRefundApply(item.getId(), refundOnly(item), Collections.emptyList()).getId();
        // the store does not review it: the seller-check job passes it on the scheduler's thread, outside
        // any web request (the gateway's notice address comes from the site kept in the settings)
        jobService.jobReschedule(JobFactory.createOrderRefundSellerCheckJob(id, new Date(System.currentTimeMillis() + 2000)));
        waitFor(() -> OrderRefund.RefundStatus_ToBeRefunding.equals(refundService.findById(id).getStatus()));
        OrderRefund refunding = refundService.findById(id);
        Map<String, String> refund = gateway(refunding.getOrderRefundNum());
        // The gateway keeps the refund under the refund number, and its origQryId points back at
        // the payment.
        assertEquals(paid.getOutTradeNum(), refund.get("origQryId"));
        Map<String, String> notice = new HashMap<>();
        // The notice copies the gateway's own fields for the refund, adds a success response and
        // is signed before the back-end handler gets it; the handler answers 200 and the refund
        // finishes.
        for (String key : new String[] {"version", "encoding", "signMethod", "txnType", "txnSubType", "bizType",
                "accessType", "merId", "orderId", "txnTime", "txnAmt", "currencyCode", "reqReserved", "queryId"}) {
            notice.put(key, refund.get(key));
        }
        notice.put("respCode", "00");
        notice.put("respMsg", "success");
        assertEquals("200", unionPayService.unionpayBackHandler(AcpService.sign(notice, "UTF-8"), "UTF-8").getCode());
        assertEquals(OrderRefund.RefundStatus_Finish, refundService.findById(id).getStatus());
    }

    @Test
    public void rejectedRefundGoesToThePlatformWhichRules() throws Exception {
        Order order = paid(order(b.storeId, null, null, product(b.productId, b.skuId, 1))).get(0);
        OrderItem item = order.getItems().get(0);
        Integer id = refundService.orderRefundApply(item.getId(), refundOnly(item), Collections.emptyList()).getId();
        // Escalating is refused while the store has not rejected.
        expect(OrderErrorCodeEnum.ORDER_CAN_NOT_APPLY_REFUND.getCode(),
                () -> refundService.applyPlatformIntervent(id, member, null, OrderRefund.Apply_Invent_Type_SellerReject, "why"));
        // The store rejects; the buyer then escalates, and an intervention record waits for the
        // platform.
        refundService.check(id, storeUserService.findSelfUser(b.storeId), null, false, "not agreed", null, false, null);
        assertEquals(OrderRefund.RefundStatus_SellerReject, refundService.findById(id).getStatus());
        refundService.applyPlatformIntervent(id, member, null, OrderRefund.Apply_Invent_Type_SellerReject, "the goods never came");
        assertTrue(refundService.findById(id).getPlatformIntervent());
        OrderRefundIntervent intervent = interventService.findByOrderRefundOne(id);
        assertEquals(OrderRefundIntervent.PLATFORM_STATUS_WAIT, intervent.getPlatformStatus());
        // while the platform has not ruled the order is not shipped
        expect(OrderErrorCodeEnum.CURRENT_STATUS_CANNOT_SHIPPED.getCode(),
                () -> controlService.delivery(order.getId(), b.sendAddressId, companyId, "N" + u));
        BigDecimal balance = account(member).getBalance();
        // A new platform user makes the ruling.
        CoreUser admin = admin();
        // The platform passes: the pay amount goes back and the ruling text is stored; a second
        // ruling is refused.
        refundService.check(id, null, admin, true, "refund", null, true, "the buyer is right");
        assertEquals(OrderRefund.RefundStatus_Finish, refundService.findById(id).getStatus());
        assertEquals(0, balance.add(item.getPayAmount()).compareTo(account(member).getBalance()));
        OrderRefundIntervent ruled = interventService.findByOrderRefundOne(id);
        assertEquals(OrderRefundIntervent.PLATFORM_STATUS_PASS, ruled.getPlatformStatus());
        assertEquals("the buyer is right", ruled.getInterventResult());
        expect(OrderErrorCodeEnum.INTERVENT_HAS_DONE.getCode(), () -> refundService.check(id, null, admin, false, null, null, true, null));

        // an escalated refund the platform closes as not received
        Order other = paid(order(b.storeId, null, null, product(b.productId, b.skuId, 1))).get(0);
        Integer second = refundService.orderRefundApply(other.getItems().get(0).getId(), refundOnly(other.getItems().get(0)),
                Collections.emptyList()).getId();
        refundService.check(second, null, null, false, "no", null, false, null);
        refundService.applyPlatformIntervent(second, member, null, OrderRefund.Apply_Invent_Type_SellerReject, "again");
        // platformReceive with false records the ruling time and user but leaves the refund
        // rejected.
        refundService.platformReceive(second, admin, false, "nothing was sent");
        OrderRefundIntervent closed = interventService.findByOrderRefundOne(second);
        assertNotNull(closed.getInterventTime());
        assertEquals(admin.getId(), closed.getCoreUserId());
        assertEquals(OrderRefund.RefundStatus_SellerReject, refundService.findById(second).getStatus());
    }

    @Test
    public void eachRefundDeadlineJobTakesItsStep() throws Exception {
        // the seller does not review: a refund only is passed and paid back
        Integer checked = apply(a, OrderRefund.RefundType_Only_Rufund);
        // run() executes the job at once on the test thread with the refund id as its parameter.
        run(new OrderRefundSellerCheckJob(), checked);
        assertEquals(OrderRefund.RefundStatus_Finish, refundService.findById(checked).getStatus());
        // a job whose step was taken does nothing
        run(new OrderRefundSellerCheckJob(), checked);
        assertEquals(OrderRefund.RefundStatus_Finish, refundService.findById(checked).getStatus());

        // a return is passed to the store's default address; the buyer does not ship: refused
        Integer unshipped = apply(b, OrderRefund.RefundType_Rufund_Return);
        run(new OrderRefundSellerCheckJob(), unshipped);
        OrderRefund waiting = refundService.findById(unshipped);
        assertEquals(OrderRefund.RefundStatus_ToBeBuyerShip, waiting.getStatus());
        assertEquals("2 Store Road", waiting.getSellerAddress());
        run(new OrderRefundMemberShipCheckJob(), unshipped);
        assertEquals(OrderRefund.RefundStatus_SellerReject, refundService.findById(unshipped).getStatus());

        // the buyer ships, the store does not confirm receipt: the return is refunded
        Integer returned = apply(a, OrderRefund.RefundType_Rufund_Return);
        refundService.check(returned, null, null, true, null, a.receiveAddressId, false, null);
        refundService.memberDeliver(returned, companyId, "R" + u);
        BigDecimal balance = account(member).getBalance();
        run(new OrderRefundSellerReceiveJob(), returned);
        assertEquals(OrderRefund.RefundStatus_Finish, refundService.findById(returned).getStatus());
        // Only a rise in balance is checked here, not its amount.
        assertTrue(account(member).getBalance().compareTo(balance) > 0);

        // an exchange the store does not ship: turned into a return and refunded
        Integer notSent = apply(a, OrderRefund.RefundType_Rufund_Exchange);
        refundService.check(notSent, null, null, true, null, a.receiveAddressId, false, null);
        refundService.memberDeliver(notSent, companyId, "R" + u);
        refundService.sellerReceive(notSent, false, null);
        balance = account(member).getBalance();
        run(new OrderRefundSellerShipCheckJob(), notSent);
        OrderRefund converted = refundService.findById(notSent);
        assertEquals(OrderRefund.RefundStatus_Finish, converted.getStatus());
        assertEquals(OrderRefund.RefundType_Rufund_Return, converted.getRefundType());
        // The converted return pays back a's unit price 50.
        assertEquals(0, balance.add(new BigDecimal("50")).compareTo(account(member).getBalance()));

        // an exchange the buyer does not confirm: finished
        Integer sent = apply(b, OrderRefund.RefundType_Rufund_Exchange);
        refundService.check(sent, null, null, true, null, b.receiveAddressId, false, null);
        refundService.memberDeliver(sent, companyId, "R" + u);
        refundService.sellerReceive(sent, false, null);
        refundService.sellerDeliver(sent, companyId, "S" + u);
        run(new OrderRefundMemberReceiveJob(), sent);
        assertEquals(OrderRefund.RefundStatus_Finish, refundService.findById(sent).getStatus());
    }

    // ------------------------------------------------------------------ O6

    @Test
    public void closeAndReceiveJobsFireAtTheirTime() throws Exception {
        // An unpaid a order and a shipped b order get their jobs moved to 3 s from now, so the
        // scheduler itself fires both.
        Order unpaid = place(order(a.storeId, null, null, product(a.productId, null, 1))).get(0);
        Order shipped = paid(order(b.storeId, null, null, product(b.productId, b.skuId, 1))).get(0);
        controlService.delivery(shipped.getId(), b.sendAddressId, companyId, "N" + u);
        Date soon = new Date(System.currentTimeMillis() + 3000);
        jobService.jobReschedule(JobFactory.createOrderCloseJob(unpaid.getId(), soon));
        jobService.jobReschedule(JobFactory.createOrderSysReceiveJob(shipped.getId(), soon));
        // Nothing has changed before the jobs fire.
        assertEquals(Order.ORDER_STATUS_TOBEPAID, orderService.findById(unpaid.getId()).getStatus());
        waitFor(() -> Order.ORDER_STATUS_CLOSED.equals(orderService.findById(unpaid.getId()).getStatus())
                && Order.ORDER_STATUS_FINISH.equals(orderService.findById(shipped.getId()).getStatus()));
        // Once fired, the close job is gone from the scheduler.
        assertFalse(jobService.checkJobExist(JobFactory.createOrderCloseJob(unpaid.getId(), soon)));
    }

    // ------------------------------------------------------------------ O7

    @Test
    public void trackingThroughTheTrackingService() throws Exception {
        String waybill = "W" + u;
        // A request to the trace endpoint records a trace for this company code, waybill and
        // station; one byte is read so the request completes.
        try (InputStream in = new URL(standinUrl + "/kdniao/stand-in/trace?ShipperCode=EX" + u + "&LogisticCode=" + waybill
                + "&AcceptStation=" + URLEncoder.encode("Beijing hub", "UTF-8")).openStream()) {
            in.read();
        }
        OrderFlowVO flow = flowQueryService.getOrderTracesByJson("EX" + u, waybill);
        assertTrue(flow.getSuccess());
        assertEquals(waybill, flow.getLogisticCode());
        assertEquals("Beijing hub", flow.getTraces().get(0).getAcceptStation());
        try {
            flowQueryService.getOrderTracesByJson("EX" + u, "unknown" + u);
            fail("an unknown waybill has no traces");
        } catch (GlobalException e) {
            // An unknown waybill fails with the message the tracking query raises.
            assertEquals("no traces for this waybill", e.getExceptionInfo().getDefaultMessage());
        }
    }

    // ------------------------------------------------------------------ O8

    @Test
    public void exportsSettlementAndStatisticsQueries() throws Exception {
        Date from = new Date(System.currentTimeMillis() - 3600000L), to = new Date(System.currentTimeMillis() + 3600000L);
        // The member is new, so it has no finished order yet.
        Map<Short, Integer> counts = orderService.getStatusCount(member.getId());
        assertEquals(Integer.valueOf(0), counts.get(Order.ORDER_STATUS_FINISH));
        // Figures are taken first because other tests' orders of a's product fall into the same
        // two-hour range.
        Map<String, BigDecimal> flow = orderItemService.getOrderFlowInfo(true, from, to, Order.ORDER_STATUS_FINISH).get(a.productId);
        int sold = flow == null ? 0 : flow.get("saleCount").intValue();
        // countMoney for store a over the range; it grows by 2 with the two orders placed below.
        int inRange = orderService.countMoney(a.storeId, 1, 10000, from, to);

        // an order received just before the refund window closed is settled
        Order settled = finished(order(a.storeId, null, null, product(a.productId, null, 2)));
        int days = configService.get().getConfigAttr().getOrderRefundReceiveDay();
        Order received = orderService.findById(settled.getId());
        // Received orderRefundReceiveDay days and one second ago, just past the refund window;
        // with 7 days that is now - 604801000 ms.
        received.setReceiveTime(new Date(System.currentTimeMillis() - days * 86400000L - 1000L));
        orderService.update(received);
        // The result is keyed by store id; entry -1 carries the latest refund time, used below as
        // the cycle's watermark.
        Map<Integer, Map<String, BigDecimal>> info = orderService.countOrderInfo(days(-days - 30));
        Map<String, BigDecimal> storeInfo = info.get(a.storeId);
        assertEquals(1, storeInfo.get("orderCount").intValue());
        assertEquals(0, settled.getOrderPayAmount().compareTo(storeInfo.get("payAmountCount")));
        // the settlement StoreSettlementJob writes from these figures, in a cycle of its own (the job
        // itself is left to the store tests: a second run on one day settles nothing)
        Date watermark = new Date(info.get(-1).get("lastOrderRefundTime").longValue());
        // A cycle ending 30 days before the window with that watermark, and a settlement of store
        // a pointing at it, are what export and pageByParams select by.
        Integer cycleId = cycleService.save(new StoreSettlementCycle(days(-days - 31), days(-days - 30), watermark)).getId();
        StoreSettlement settlement = new StoreSettlement(1, StoreSettlement.SETTLEMENT_STATUS_TOCONFIRM_BY_STORE, a.storeId,
                storeInfo.get("payAmountCount"), null, String.valueOf(System.nanoTime()), null, null, storeInfo.get("payAmountCount"),
                0, BigDecimal.ZERO, 0, null, null, BigDecimal.ZERO, null, null, BigDecimal.ZERO, cycleId);
        settlement.init();
        settlementService.save(settlement);
        assertTrue(sheetText(orderService.export(cycleId, null, null, null, a.storeId)).contains(settled.getOrderCode()));
        assertEquals(settled.getId(), orderService.pageByParams(cycleId, null, null, null, a.storeId, PageRequest.of(0, 5))
                .getContent().get(0).getId());
        assertTrue(orderService.getOrderCodesByOrderCode(settled.getOrderCode(), a.storeId).contains(settled.getOrderCode()));

        // a refund: its settlement figures, its export rows and its number
        Map<String, BigDecimal> refundsBefore = refundService.countRefundInfo(from, to).get(a.storeId);
        int refundCount = refundsBefore == null ? 0 : refundsBefore.get("refundCount").intValue();
        Order paid = paid(order(a.storeId, null, null, product(a.productId, null, 1))).get(0);
        Integer id = refundService.orderRefundApply(paid.getItems().get(0).getId(), refundOnly(paid.getItems().get(0)),
                Collections.emptyList()).getId();
        // Passing with no store user finishes the refund-only request and gives it its number.
        refundService.check(id, null, null, true, null, null, false, null);
        String number = refundService.findById(id).getOrderRefundNum();
        assertEquals(refundCount + 1, refundService.countRefundInfo(from, to).get(a.storeId).get("refundCount").intValue());
        assertTrue(sheetText(refundService.export(from, to, OrderRefund.RefundStatus_Finish, number, null, null, a.storeId)).contains(number));
        Map<String, String[]> params = new HashMap<>();
        params.put("EQ_orderRefundNum", new String[] {number});
        assertTrue(sheetText(refundService.export(params)).contains(number));
        // The number lookup returns exactly this refund's number.
        assertEquals(Collections.singletonList(number), refundService.getRefundnumByRefundnumber(number, a.storeId));
        assertEquals(1, refundService.pageByParams(from, to, null, number, null, null, a.storeId, PageRequest.of(0, 5)).getTotalElements());

        // the statistics feeds see the member's orders
        counts = orderService.getStatusCount(member.getId());
        assertEquals(Integer.valueOf(1), counts.get(Order.ORDER_STATUS_FINISH));
        // Two units of a's product were finished in the range.
        assertEquals(sold + 2, orderItemService.getOrderFlowInfo(true, from, to, Order.ORDER_STATUS_FINISH).get(a.productId).get("saleCount").intValue());
        assertEquals(inRange + 2, orderService.countMoney(a.storeId, 1, 10000, from, to).intValue());
        assertTrue(orderService.statisticsFlux(from, to, true, true) >= 1);
        assertTrue(orderService.getOrderNum(from, to) >= 1);
    }

    // ------------------------------------------------------------------ helpers

    /** The platform settings the jobs read: defaults first, then points, red packets and gifts of this class. */
    private void settings() throws Exception {
        // Saves the current config as it is, then overwrites only the listed attributes; the gift
        // ratios of 10 with caps of 500 give the 9 of 95 checked on confirmation.
        configService.save(configService.get());
        Map<String, String> attrs = new HashMap<String, String>();
        attrs.put("productCheck", "false");
        attrs.put("orderScoreOffset", "0.1");
        attrs.put("scoreConversion", "1");
        attrs.put("minScoreForUseMoney", "10");
        attrs.put("orderForUseRpk", "1.0");
        attrs.put("rpkConversion", "1");
        attrs.put("minRpkRestrict", "10");
        attrs.put("shoppedGiftExtRatio", "10");
        attrs.put("singleOrderMaxGiftExp", "500");
        attrs.put("shoppedGiftScoreRatio", "10");
        attrs.put("singleOrderMaxGiftScore", "500");
        attrs.put("shoppedGiftRedEnvelopeRatio", "10");
        attrs.put("singleOrderMaxGiftRedEnvelope", "500");
        // 3 days per receive extension, as the edit test checks.
        attrs.put("orderExtendReceiveTime", "3");
        configService.updateConfigAttr(new GlobalConfigAttr(attrs));
    }

    /** A member with level, 1000 balance, 10000 points, 1000 red envelope, a pay password and a default address. */
    private Member member() throws Exception {
        Member m = new Member();
        m.setUsername("om" + Long.toString(System.nanoTime(), 36));
        m.setPassword("secret12");
        m.setEnabled(true);
        m = memberService.saveUser(new MemberDto(m));
        // A recharge of 1000 into the balance.
        accountService.changeBalance(WebConstants.PayScene.memberRecharge, 0, "R" + m.getId(), "R" + m.getId(),
                com.cyvotra.member.domain.dto.CalcuatorType.CalcType.ADD, new BigDecimal("1000"), m.getId());
        // One builder serves points and red envelope; each call sets num and type before build.
        MemberAccountOperateDTO.MemberAccountOperateBuilder builder = MemberAccountOperateDTO.MemberAccountOperateBuilder.builder()
                .memberId(m.getId()).calcTpye(com.cyvotra.member.domain.dto.CalcuatorType.CalcType.ADD)
                .scene(MemberAccountOperateDTO.MemberAccountScene.PLACE_ORDER);
        accountService.changeScore(builder.num(new BigDecimal("10000")).accountInfoType(MemberAccountOperateDTO.AccountInfoType.SCORE).build());
        accountService.changeRedEnvelope(builder.num(new BigDecimal("1000")).accountInfoType(MemberAccountOperateDTO.AccountInfoType.REDENVELOPE).build());
        // Stored DES-encrypted with the same key and IV that payDto uses.
        accountService.updatePayPassword(m.getId(), DesUtil.encrypt(PAY_PWD, "DES_KEY_PLACEHOLDER", "DES_IV_PLACEHOLDER"));
        addressId = address(m, "Buyer " + u, true).getId();
        // Reloaded so the returned member carries what the account calls wrote.
        return memberService.findById(m.getId());
    }

    private MemberAddress address(Member m, String name, boolean isDefault) throws Exception {
        MemberAddress address = new MemberAddress();
        address.setMemberId(m.getId());
        address.setCustomerName(name);
        address.setTel("13800000000");
        address.setPostCode("100010");
        address.setProvinceCode("110000");
        address.setCityCode("110100");
        address.setAreaCode("110101");
        address.setProvinceName("Beijing");
        address.setCityName("Beijing");
        address.setAreaName("Dongcheng");
        address.setAddress("1 Test Road");
        address.setIsDefault(isDefault);
        addressService.saveMemberAddress(address);
        // The saved address is found again among the member's addresses by its customer name,
        // which each call makes distinct.
        for (MemberAddress saved : addressService.findByMemberId(m.getId())) {
            if (name.equals(saved.getCustomerName())) {
                return saved;
            }
        }
        // Fails the test if no saved address has that name.
        throw new AssertionError("address not saved");
    }

    /** A store made by the platform, with its category, freight template, product, addresses and promotions. */
    private class Shop {
        final Integer storeId;
        final Integer categoryId;
        final Integer productId;
        /**
         * Null for store a, whose product has no SKU.
         */
        final Integer skuId;
        final Integer sendAddressId;
        final Integer receiveAddressId;
        /**
         * Set only for store a.
         */
        Integer fullSubId;
        /**
         * Set only for store b, together with coupon.
         */
        Integer couponPromoteId;
        Coupon coupon;
        final Integer tplId;

        /** Store a: a product of 50 (no SKU), freight firstPrice + 2 each; store b: a SKU of 30, free freight. */
        Shop(String name, BigDecimal firstPrice) throws Exception {
            String n = name + u;
            categoryId = category(n, false);
            // getStoreLevel throws IndexOutOfBoundsException when no self-shop level exists; the
            // catch creates one.
            try {
                storeLevelService.getStoreLevel(StoreLevel.LEVEL_TYPE_SELFSHOP);
            } catch (IndexOutOfBoundsException e) {
                StoreLevel level = new StoreLevel();
                level.setLevelName("Self " + u);
                level.setLevelType(StoreLevel.LEVEL_TYPE_SELFSHOP);
                level.setExp(0);
                storeLevelService.save(level);
            }
            // a self-run store the platform opens (it needs no marketing-service subscription for promotions)
            Store store = new Store();
            store.setStoreName("Shop " + n);
            store.setStoreUsername("s" + n);
            store.setMemberUsername("own" + n);
            store.setpStr("secret12");
            store.setContactName("Owner " + n);
            // Eleven-digit mobile: 139 and eight digits from the name's hash.
            store.setContactMobile("139" + String.format("%08d", Math.abs(n.hashCode()) % 100000000));
            store.setContactMail(n + "@shop.example");
            store.setIsWechatEnable(false);
            store.setSaleCateId(categoryId);
            // 200 is the success code saveSelfStore returns; the id is then looked up by the store
            // name.
            assertEquals(Integer.valueOf(200), storeService.saveSelfStore(store).getCode());
            storeId = storeService.findByStorename("Shop " + n).getId();

            StoreExpressTpl tpl = new StoreExpressTpl();
            tpl.setExpressName("Freight " + n);
            // A null first price means free freight and no detail; otherwise one default detail
            // charges firstPrice for the first unit and 2 for each further unit.
            tpl.setIsFree(firstPrice == null);
            tpl.setTplType(StoreExpressTpl.TPL_TYPE_COUNT);
            tpl.setStoreId(storeId);
            StoreExpressTplDTO tplDto = new StoreExpressTplDTO();
            tplDto.setTpl(tpl);
            if (firstPrice != null) {
                StoreExpressTplDetail detail = new StoreExpressTplDetail();
                detail.setDeliveryWay(StoreExpressTplDetail.DELIVERY_WAY_DEF);
                detail.setDistrictidList("");
                detail.setFirstNum(1d);
                detail.setFirstPrice(firstPrice);
                detail.setAddNum(1d);
                detail.setAddPrice(new BigDecimal("2"));
                detail.setIsDefault(true);
                tplDto.setTplDetails(new ArrayList<>(Collections.singletonList(detail)));
            }
            tplId = tplService.saveDto(tplDto).getId();
            // Type 1 is the address delivery() is given as send address; the receive address
            // serves returns and exchanges.
            sendAddressId = storeAddress((short) 1);
            receiveAddressId = storeAddress(StoreAddress.Address_Type_Receive);

            Product product = product("Goods " + n, categoryId, firstPrice != null ? "50" : "30", firstPrice == null, null);
            productId = product.getId();
            // Only b's product has SKUs; its single SKU is found among all SKUs by product id.
            skuId = firstPrice == null ? skuService.findAll().stream().filter(s -> productId.equals(s.getProductId()))
                    .findFirst().get().getId() : null;
            if (firstPrice != null) {
                fullSubId = promote(Promote.PROMOTE_TYPE_FULL_SUB, null).getId();
            } else {
                CouponDto couponDto = new CouponDto();
                Coupon c = new Coupon();
                c.setName("Coupon " + n);
                // Coupon of 5 off from 50, wrapped in a coupon promotion and reread so couponFor
                // hands out the stored coupon.
                c.setConOrderAmount(new BigDecimal("50"));
                c.setDiscountAmount(new BigDecimal("5"));
                c.setGetNum((short) 0);
                c.setIssueNum(0);
                c.setStoreId(storeId);
                c.setStore(storeService.findById(storeId));
                c.setCouponType(Coupon.COUPON_TYPE_PROMOTE);
                c.setIsPlatformCoupon(false);
                c.setGetMode(Coupon.COUPON_GET_MODE_GET);
                c.setExpirateType(Coupon.COUPON_EXPIRATE_RANGE);
                c.setCouponScope(Coupon.COUPON_SCOPE_ALL);
                c.setUseBeginTime(days(-1));
                c.setUseEndTime(days(10));
                couponDto.setCoupon(c);
                Integer couponId = couponService.save(couponDto).getId();
                couponPromoteId = promote(Promote.PROMOTE_TYPE_COUPON, couponId).getId();
                coupon = couponService.findById(couponId);
            }
        }

        Integer storeAddress(Short type) throws Exception {
            StoreAddress address = new StoreAddress();
            address.setStoreId(storeId);
            address.setAddressType(type);
            address.setIsDefault(true);
            address.setCustomerName("Seller " + u);
            address.setTel("010-1234567");
            address.setPostCode("100000");
            address.setAreaCode("110101");
            address.setFullAddress("2 Store Road");
            return storeAddressService.save(address).getId();
        }

        Product product(String name, Integer category, String price, boolean sku, Integer cardTplId) throws Exception {
            Product product = new Product();
            product.setName(name);
            product.setCategoryId(category);
            product.setStoreId(storeId);
            product.setTempleteId(tplId);
            product.setStatus(Product.PRODUCT_STATUS_CHECKED);
            product.setSellGoodsSale(true);
            product.setWeight(1d);
            product.setVirtualCardTplId(cardTplId);
            ProductCoreModel core = new ProductCoreModel();
            core.setSalePrice(new BigDecimal(price));
            core.setMarketPrice(new BigDecimal(price));
            // Without SKUs stock sits on the product (20); with SKUs the product holds 0 and the
            // one SKU holds 20.
            core.setInventory(sku ? 0 : 20);
            core.setHasSku(sku);
            ProductResource image = new ProductResource();
            image.setImgResourceId(imageId);
            ProductTxt txt = new ProductTxt();
            txt.setPcTxt("<p>" + name + "</p>");
            ProductExt ext = new ProductExt();
            ext.setUnit("pcs");
            // fast,good are the comment labels whose counts labelCounts reads back.
            ext.setEvaluation("fast,good");
            List<ProductSkuDTO> skus = new ArrayList<>();
            if (sku) {
                ProductSkuDTO s = new ProductSkuDTO();
                s.setSalesPrice(new BigDecimal(price));
                s.setMarketPrice(new BigDecimal(price));
                s.setInventory(20);
                s.setAttrCodes(new ArrayList<>(Collections.singletonList("c" + u)));
                skus.add(s);
            }
            ProductDTO dto = new ProductDTO();
            dto.setProduct(product).setTxt(txt).setSkuTypeAttrs(new ArrayList<>()).setSkus(skus);
            dto.setCoreModel(core);
            dto.setImageResources(new ArrayList<>(Collections.singletonList(image)));
            dto.setExt(ext);
            dto.setProTypeAttrs(new ArrayList<>());
            return productService.saveDto(dto);
        }

        /** A virtual product (virtual category) with a card template holding two cards. */
        Integer virtualProduct() throws Exception {
            ProductVirtualCardTpl tpl = new ProductVirtualCardTpl();
            tpl.setName("Cards " + u);
            tpl.setStoreId(storeId);
            tpl.setStore(storeService.findById(storeId));
            tpl.setTotal(0);
            tpl.setUseNumber(0);
            tpl = cardTplService.save(tpl);
            List<ProductVirtualCardData> cards = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                ProductVirtualCardData card = new ProductVirtualCardData();
                card.setCardData("card-" + u + "-" + i);
                card.setTplId(tpl.getId());
                card.setStoreId(storeId);
                cards.add(card);
            }
            cardDataService.save(cards);
            // The category is made virtual, and the product links the card template holding the
            // two cards.
            return product("Virtual " + u, category("v" + u, true), "20", false, tpl.getId()).getId();
        }

        Promote promote(Short type, Integer couponId) throws Exception {
            Promote promote = new Promote();
            promote.setName("Promote " + type + u);
            promote.setPromoteType(type);
            promote.setPromoteScope(Promote.PROMOTE_SCOPE_ALL);
            promote.setConType(Promote.CONDITION_TYPE_FULL);
            // Condition of 100 with 10 off, valid from yesterday for ten days; for the coupon type
            // the coupon id is attached.
            promote.setConOrderAmount(100);
            promote.setDiscountAmount(10);
            promote.setEnable(true);
            promote.setPromoteBeginTime(days(-1));
            promote.setPromoteEndTime(days(10));
            PromoteDto dto = new PromoteDto();
            dto.setPromote(promote);
            if (couponId != null) {
                dto.setCouponIds(Collections.singletonList(couponId));
            }
            return promoteService.save(storeService.findById(storeId), dto);
        }

        /** The member receives this store's coupon. */
        MemberCoupon couponFor(Member m) throws Exception {
            // getCoupon hands the coupon out, then the member's copy is looked up by member and
            // coupon id.
            couponService.getCoupon(coupon, m, Coupon.COUPON_GET_MODE_GET);
            return memberCouponService.findOne(false, m.getId(), null, coupon.getId(), null);
        }
    }

    /**
     * A top-level category of the shared product type with a 5% commission; virtual ones give
     * virtual products.
     */
    private Integer category(String name, boolean virtual) throws Exception {
        ProductCategory c = new ProductCategory();
        c.setCateName("Cat " + name);
        c.setParentId(0);
        c.setProductTypeId(typeId);
        c.setCommissionRate(0.05);
        c.setShow(true);
        c.setVirtual(virtual);
        c.setBondPrice(BigDecimal.ZERO);
        return categoryService.save(c).getId();
    }

    /** The buyer submits the pay form at the gateway; the fields sent come back. */
    private Map<String, String> payAtGateway(String html) {
        // The form's action attribute gives the gateway address.
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(html);
        assertTrue(action.find());
        Map<String, String> fields = new HashMap<>();
        LinkedMultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        // Fields are read by their name, id and value attributes in that order; values are
        // HTML-unescaped both for the returned map and for the form posted.
        Matcher m = Pattern.compile("name=\"([^\"]+)\" id=\"[^\"]*\" value=\"([^\"]*)\"").matcher(html);
        while (m.find()) {
            fields.put(m.group(1), StringEscapeUtils.unescapeHtml4(m.group(2)));
            form.add(m.group(1), fields.get(m.group(1)));
        }
        // Posts the form as the buyer's browser would.
        new RestTemplate().postForObject(StringEscapeUtils.unescapeHtml4(action.group(1)), form, String.class);
        return fields;
    }

    /** The fields of a transaction as the UnionPay gateway stand-in keeps them. */
    @SuppressWarnings("unchecked")
    private Map<String, String> gateway(String orderId) {
        // Reads the transaction the gateway service recorded under this order id.
        return new RestTemplate().getForObject(standinUrl + "/unionpay/stand-in/trans?orderId={id}", Map.class, orderId);
    }

    /** Orders placed and paid from the balance (the payment confirmation path). */
    private List<Order> paid(OrderDto... orders) throws Exception {
        List<Order> placed = place(orders);
        // More than one order means a merged checkout paid by merge code; a single order is paid
        // by its own code, equal to its merge code, so orders() finds either.
        String scene = (placed.size() > 1 ? WebConstants.PayScene.memberMergerOrderPay : WebConstants.PayScene.memberOrderPay).toString();
        orderService.afterUserPay(4, scene, placed.size() > 1 ? placed.get(0).getMergeOrderCode() : placed.get(0).getOrderCode(), "T" + u, "1");
        return orders(placed.get(0).getMergeOrderCode());
    }

    /** An order paid, shipped and received. */
    /** The member's comment on a store-a order, rated 5 for delivery and service and 4 overall. */
    private OrderCommentH commentHead(Order order, OrderCommentD... lines) {
        OrderCommentH head = new OrderCommentH();
        head.setOrderId(order.getId());
        head.setOrderCode(order.getOrderCode());
        head.setMemberId(member.getId());
        head.setMemberName(member.getUsername());
        head.setStoreId(a.storeId);
        head.setExpress(5);
        head.setMatchV(4);
        head.setService(5);
        // The lines are copied into a mutable list.
        head.setCommentdList(new ArrayList<>(Arrays.asList(lines)));
        return head;
    }

    private Order finished(OrderDto order) throws Exception {
        return finish(place(order).get(0));
    }

    private Order finish(Order placed) throws Exception {
        orderService.afterUserPay(4, WebConstants.PayScene.memberOrderPay.toString(), placed.getOrderCode(), "T" + u, "1");
        Order paid = orderService.findById(placed.getId());
        // Ships from the send address of whichever shop the order belongs to, then confirms
        // receipt.
        controlService.delivery(paid.getId(), paid.getStoreId().equals(a.storeId) ? a.sendAddressId : b.sendAddressId, companyId, "N" + u);
        controlService.confirmOrder(paid.getId());
        return orderService.findById(paid.getId());
    }

    /** A refund applied for one unit of the shop's product on a fresh paid order. */
    private Integer apply(Shop shop, Short type) throws Exception {
        Order order = paid(order(shop.storeId, null, null, product(shop.productId, shop.skuId, 1))).get(0);
        OrderItem item = order.getItems().get(0);
        // A refund only takes the whole item, a return or exchange one unit; customer details are
        // always filled because exchanges are refused without them.
        OrderRefund refund = OrderRefund.RefundType_Only_Rufund.equals(type) ? refundOnly(item) : returnOf(item, type);
        refund.setCustomerName("Buyer " + u);
        refund.setCustomerAddress("1 Test Road");
        refund.setCustomerTel("13800000000");
        return refundService.orderRefundApply(item.getId(), refund, Collections.emptyList()).getId();
    }

    private OrderRefund returnOf(OrderItem item, Short type) {
        OrderRefund refund = new OrderRefund();
        refund.setRefundType(type);
        refund.setProductRefundCount(1);
        // The refund amount is one unit's real price.
        refund.setRefundAmount(item.getRealPrice());
        refund.setRefundReason("does not fit");
        return refund;
    }

    private CoreUser admin() throws Exception {
        CoreUser user = new CoreUser();
        user.setUsername("admin" + Long.toString(System.nanoTime(), 36));
        user.setPassword("secret12");
        user.setSalt("salt");
        user.setEmail(user.getUsername() + "@platform.example");
        return coreUserService.save(user);
    }

    private Map<String, Integer> labelCounts(Integer productId) throws Exception {
        Map<String, Integer> counts = new HashMap<>();
        // The evaluation holds a JSON array of objects with label and labelCount.
        for (Object label : com.alibaba.fastjson.JSON.parseArray(productService.findById(productId).getExt().getEvaluation())) {
            com.alibaba.fastjson.JSONObject o = (com.alibaba.fastjson.JSONObject) label;
            counts.put(o.getString("label"), o.getInteger("labelCount"));
        }
        return counts;
    }

    private List<String> pageContents(Integer productId, String label, Integer matched) throws Exception {
        List<String> contents = new ArrayList<>();
        // Collects the comment texts of the first 100 lines for the label and matched filters
        // given.
        for (OrderCommentDVO vo : commentDService.getPage(productId, label, matched, null, PageRequest.of(0, 100))) {
            contents.add(vo.getCommentContent());
        }
        return contents;
    }

    private String sheetText(Workbook book) {
        StringBuilder text = new StringBuilder();
        // Cells of the first sheet are joined with | so a plain contains check finds a code.
        for (Row row : book.getSheetAt(0)) {
            for (Cell cell : row) {
                text.append(cell.toString()).append('|');
            }
        }
        return text.toString();
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 250 ms and fails once 20 s have passed.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("not within 20 s", System.currentTimeMillis() < end);
            Thread.sleep(250);
        }
    }

    private <T> T asMember(Callable<T> call) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setRemoteAddr("127.0.0.1");
        // The request carries the global config and the member and is bound to the thread only for
        // the call.
        SystemContextUtils.setGlobalConfig(request, configService.get());
        SystemContextUtils.setMember(request, member);
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        try {
            return call.call();
        } finally {
            RequestContextHolder.resetRequestAttributes();
        }
    }

    /** Orders placed from a fresh cart-less checkout of the member. */
    private List<Order> place(OrderDto... orders) throws Exception {
        UnifiedOrderDto dto = unified(false, orders);
        // Places from a direct checkout and finds the orders by the returned order number, used as
        // merge code.
        return orders(asMember(() -> orderService.saveOrder(reload(member), dto)).getOrderNo());
    }

    private UnifiedOrderDto unified(boolean fromCart, OrderDto... orders) {
        UnifiedOrderDto dto = new UnifiedOrderDto();
        // Every checkout uses the member's default address and PC source.
        dto.setAddressId(addressId);
        dto.setOrders(Arrays.asList(orders));
        dto.setPay(new UnifiedPayDto());
        dto.setOrderSource(Order.ORDERSOURCE_PC);
        dto.setIsFromShopCart(fromCart);
        return dto;
    }

    private OrderDto order(Integer storeId, Integer couponId, Integer promoteId, OrderProductDto... products) {
        OrderDto dto = new OrderDto();
        dto.setStoreId(storeId);
        dto.setCouponId(couponId);
        // A null promotion id leaves the order without promotions.
        dto.setPromoteIds(promoteId == null ? null : Collections.singletonList(promoteId));
        dto.setProducts(Arrays.asList(products));
        return dto;
    }

    private OrderProductDto product(Integer productId, Integer skuId, int count) {
        OrderProductDto dto = new OrderProductDto();
        dto.setProductId(productId);
        dto.setProductSkuId(skuId);
        dto.setCount(count);
        dto.setDeliveryWay(StoreExpressTplDetail.DELIVERY_WAY_DEF);
        return dto;
    }

    private ShopCartItemDto cartItem(Integer productId, Integer skuId, int count) {
        ShopCartItemDto dto = new ShopCartItemDto();
        dto.setProductId(productId);
        dto.setProductSkuId(skuId);
        dto.setNum(count);
        return dto;
    }

    private PayDto payDto(WebConstants.PayScene scene, String orderNo, String password) throws Exception {
        PayDto dto = new PayDto();
        dto.setPayScene(scene.toString());
        dto.setOrderNo(orderNo);
        dto.setPayType(4);
        dto.setPaySource(Order.ORDERSOURCE_PC);
        dto.setPayPassword(DesUtil.encrypt(password, "DES_KEY_PLACEHOLDER", "DES_IV_PLACEHOLDER"));
        return dto;
    }

    private List<Order> orders(String mergeCode) throws Exception {
        List<Order> orders = new ArrayList<>();
        // All of the member's orders, filtered by merge code, each reread by id to get its items
        // and extension.
        for (Order o : orderService.getList(null, null, null, member.getId(), null, null, null, null, null, null, null,
                null, null, null, null, null, null, null)) {
            if (mergeCode.equals(o.getMergeOrderCode())) {
                orders.add(orderService.findById(o.getId()));
            }
        }
        return orders;
    }

    private Order byStore(List<Order> orders, Integer storeId) {
        return orders.stream().filter(o -> storeId.equals(o.getStoreId())).findFirst().get();
    }

    private List<Integer> promoteIds(Order order) {
        List<Integer> ids = new ArrayList<>();
        for (OrderPromote p : order.getPromotes()) {
            ids.add(p.getPromoteId());
        }
        return ids;
    }

    private OrderStorePreVo storePre(OrderPreVo vo, Integer storeId) {
        return vo.getOrderStoreItems().stream().filter(s -> storeId.equals(s.getStoreId())).findFirst().get();
    }

    private OrderRefund refundOnly(OrderItem item) {
        OrderRefund refund = new OrderRefund();
        refund.setRefundType(OrderRefund.RefundType_Only_Rufund);
        refund.setProductStatus(OrderRefund.Product_Status_Not_Receive);
        // The whole item count and pay amount.
        refund.setProductRefundCount(item.getProductCount());
        refund.setRefundAmount(item.getPayAmount());
        refund.setRefundReason("no longer needed");
        return refund;
    }

    private int inventory(Integer productId, Integer skuId) throws Exception {
        // SKU products keep their stock on the SKU.
        return skuId == null ? productService.findById(productId).getInventory() : skuService.findById(skuId).getInventory();
    }

    private int soldCount(Integer productId) throws Exception {
        Integer count = productService.findById(productId).getStatistic().getLastSaleCount();
        // A product never sold has a null count, read as 0.
        return count == null ? 0 : count;
    }

    private int storeOrderCount(Integer storeId) {
        return storeService.findById(storeId).getStoreStatistic().getSaleOrderCount();
    }

    private Member reload(Member m) throws Exception {
        return memberService.findById(m.getId());
    }

    private MemberAccount account(Member m) throws Exception {
        return accountService.findById(m.getId());
    }

    private void run(Job job, Integer id) throws Exception {
        JobDataMap data = new JobDataMap();
        // The job reads the entity id from params and its name from name; the mocked context
        // returns this map.
        data.put("params", String.valueOf(id));
        data.put("name", job.getClass().getSimpleName() + "_" + id);
        JobExecutionContext context = mock(JobExecutionContext.class);
        when(context.getMergedJobDataMap()).thenReturn(data);
        job.execute(context);
    }

    private static Date days(int days) {
        // 24L keeps the product in long arithmetic: days(10) is 864000000 ms ahead.
        return new Date(System.currentTimeMillis() + days * 24L * 3600 * 1000);
    }

    /**
     * Like Callable but with no result, for calls that return void.
     */
    private interface Call {
        void call() throws Exception;
    }

    private void expect(String code, Call call) throws Exception {
        try {
            call.call();
            fail("expected " + code);
        } catch (GlobalException e) {
            // Only a GlobalException is caught, so any other exception fails the test as it is;
            // the code is compared and the message shown on mismatch.
            assertEquals(e.getMessage(), code, e.getExceptionInfo().getCode());
        }
    }
}
