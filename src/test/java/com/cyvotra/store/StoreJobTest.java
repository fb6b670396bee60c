package com.cyvotra.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.BaseTest;
import com.cyvotra.common.constants.WebConstants;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.UserErrorCodeEnum;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.util.DesUtil;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberAddress;
import com.cyvotra.member.domain.MemberExt;
import com.cyvotra.member.domain.dto.CalcuatorType;
import com.cyvotra.member.domain.dto.MemberDto;
import com.cyvotra.member.service.MemberAddressService;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.order.dao.OrderDao;
import com.cyvotra.order.dao.OrderRefundDao;
import com.cyvotra.order.domain.Order;
import com.cyvotra.order.domain.OrderRefund;
import com.cyvotra.pay.domain.dto.PayDto;
import com.cyvotra.pay.domain.dto.StoreTradeDTO;
import com.cyvotra.pay.sdk.unionpay.AcpService;
import com.cyvotra.pay.service.UnionPayService;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.domain.ProductExt;
import com.cyvotra.product.domain.ProductResource;
import com.cyvotra.product.domain.ProductTxt;
import com.cyvotra.product.domain.dto.ChangeStatusDTO;
import com.cyvotra.product.domain.dto.ProductCoreModel;
import com.cyvotra.product.domain.dto.ProductDTO;
import com.cyvotra.product.service.ProductCategoryService;
import com.cyvotra.product.service.ProductLuceneService;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.resource.domain.ResourcesSpace;
import com.cyvotra.resource.service.ResourcesSpaceDataService;
import com.cyvotra.product.service.ProductTypeService;
import com.cyvotra.product.domain.ProductType;
import com.cyvotra.store.domain.DynamicRecord;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreAccount;
import com.cyvotra.store.domain.StoreAccountDetail;
import com.cyvotra.store.domain.StoreAddress;
import com.cyvotra.store.domain.StoreBondDetail;
import com.cyvotra.store.domain.StoreConsumeRecord;
import com.cyvotra.store.domain.StoreCustomerService;
import com.cyvotra.store.domain.StoreExpressTpl;
import com.cyvotra.store.domain.StoreExpressTplDetail;
import com.cyvotra.store.domain.StoreInfo;
import com.cyvotra.store.domain.StoreLevel;
import com.cyvotra.store.domain.StoreLog;
import com.cyvotra.store.domain.StorePresent;
import com.cyvotra.store.domain.StoreProductCategory;
import com.cyvotra.store.domain.StoreRecharge;
import com.cyvotra.store.domain.StoreSet;
import com.cyvotra.store.domain.StoreSettlement;
import com.cyvotra.store.domain.StoreSettlementAccount;
import com.cyvotra.store.domain.StoreSettlementCycle;
import com.cyvotra.store.domain.StoreSettlementError;
import com.cyvotra.store.domain.StoreUser;
import com.cyvotra.store.domain.StoreUserRole;
import com.cyvotra.store.domain.dto.StoreExpressTplDTO;
import com.cyvotra.store.domain.dto.StoreSetDto;
import com.cyvotra.store.domain.dto.StoreSettlementErrorDTO;
import com.cyvotra.store.domain.vo.front.StoreHeadVO;
import com.cyvotra.store.service.DynamicRecordService;
import com.cyvotra.store.service.StoreAccountDetailService;
import com.cyvotra.store.service.StoreAccountService;
import com.cyvotra.store.service.StoreAddressService;
import com.cyvotra.store.service.StoreBondDetailService;
import com.cyvotra.store.service.StoreConsumeRecordService;
import com.cyvotra.store.service.StoreCustomerServiceService;
import com.cyvotra.store.service.StoreExpressTplService;
import com.cyvotra.store.service.StoreInfoService;
import com.cyvotra.store.service.StoreLevelService;
import com.cyvotra.store.service.StoreLogService;
import com.cyvotra.store.service.StoreMessageService;
import com.cyvotra.store.service.StorePresentService;
import com.cyvotra.store.service.StoreProductCategoryService;
import com.cyvotra.store.service.StoreRechargeService;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.store.service.StoreSetService;
import com.cyvotra.store.service.StoreSettlementCycleService;
import com.cyvotra.store.service.StoreSettlementErrorService;
import com.cyvotra.store.service.StoreSettlementService;
import com.cyvotra.store.service.StoreStatisticsService;
import com.cyvotra.store.service.StoreUserService;
import com.cyvotra.store.service.StroeUserRoleService;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.domain.LogisticsCompany;
import com.cyvotra.system.domain.Pay;
import com.cyvotra.system.domain.SysConsumerService;
import com.cyvotra.system.domain.SysMessage;
import com.cyvotra.system.domain.dto.MessageDto;
import com.cyvotra.system.domain.dto.SysMessageDto;
import com.cyvotra.system.job.StoreSettlementJob;
import com.cyvotra.system.job.factory.SysJobConstants;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.system.service.LogisticsCompanyService;
import com.cyvotra.system.service.PayService;
import com.cyvotra.system.service.SysConsumerServiceService;
import com.cyvotra.system.service.SysMessageService;
import com.cyvotra.util.SystemContextUtils;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.After;
import org.junit.Test;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * T1-T8: stores from the application to settlement, through the started program's services.
 */
public class StoreJobTest extends BaseTest {

    /** DES transport keys of the pay password, per site that decrypts it. */
    private static final String[] USER_KEY = {"YOUR_DES_KEY", "YOUR_DES_IV"};
    /**
     * Encrypts the pay password given to updatePayPassword and the pay password sent with a
     * withdrawal (present); these must use the same key pair so that both sides decrypt to the
     * same password.
     */
    private static final String[] ACCOUNT_KEY = {"DES_KEY_PLACEHOLDER", "DES_IV_PLACEHOLDER"};
    /**
     * Encrypts the pay password sent when a consumer service is opened from the balance and when a
     * bond shortfall is supplemented.
     */
    private static final String[] BOND_KEY = {"PAY_DES_KEY_PLACEHOLDER", "PAY_DES_IV_PLACEHOLDER"};

    @Autowired private StoreService storeService;
    @Autowired private StoreInfoService storeInfoService;
    @Autowired private StoreUserService storeUserService;
    /**
     * The type name is used as it is declared; this service saves the store roles that subAccount
     * attaches to users.
     */
    @Autowired private StroeUserRoleService roleService;
    @Autowired private StoreLevelService levelService;
    @Autowired private StoreAccountService accountService;
    @Autowired private StoreAccountDetailService accountDetailService;
    @Autowired private StoreRechargeService rechargeService;
    @Autowired private StorePresentService presentService;
    @Autowired private StoreConsumeRecordService consumeRecordService;
    @Autowired private StoreBondDetailService bondDetailService;
    @Autowired private StoreSetService storeSetService;
    @Autowired private StoreProductCategoryService storeCategoryService;
    @Autowired private StoreSettlementService settlementService;
    @Autowired private StoreSettlementCycleService cycleService;
    @Autowired private StoreSettlementErrorService settlementErrorService;
    @Autowired private StoreExpressTplService expressTplService;
    @Autowired private StoreMessageService messageService;
    @Autowired private StoreLogService logService;
    @Autowired private StoreStatisticsService statisticsService;
    @Autowired private StoreAddressService addressService;
    @Autowired private StoreCustomerServiceService customerServiceService;
    @Autowired private DynamicRecordService dynamicRecordService;
    @Autowired private MemberService memberService;
    @Autowired private MemberAddressService memberAddressService;
    @Autowired private ProductCategoryService categoryService;
    @Autowired private ProductService productService;
    @Autowired private ResourcesSpaceDataService resourceService;
    @Autowired private ProductTypeService productTypeService;
    @Autowired private ProductLuceneService luceneService;
    @Autowired private PayService payService;
    @Autowired private UnionPayService unionPayService;
    @Autowired private GlobalConfigService globalConfigService;
    /**
     * Used only by basics, to insert the settings row directly when globalConfigService has none
     * to load.
     */
    @Autowired private org.springframework.jdbc.core.JdbcTemplate jdbcTemplate;
    @Autowired private SysConsumerServiceService consumerServiceService;
    @Autowired private SysMessageService sysMessageService;
    @Autowired private LogisticsCompanyService logisticsCompanyService;
    @Autowired private OrderDao orderDao;
    @Autowired private OrderRefundDao orderRefundDao;
    /**
     * Used to check that bond jobs exist, to see them removed after a supplement, and to fire the
     * bond and settlement jobs at once instead of waiting for their schedules.
     */
    @Autowired private Scheduler scheduler;
    /**
     * Backs every inTx call, so that work on loaded entities runs inside one transaction.
     */
    @Autowired private PlatformTransactionManager transactionManager;
    /**
     * Stored by payAlipay as the Alipay secret key, so the transfer made when a withdrawal passes
     * audit signs with this key.
     */
    @Value("${unionpay.signKey.private}") private String gatewayKey;
    /**
     * Stored by payAlipay as the Alipay public key used to check the signed replies.
     */
    @Value("${unionpay.signKey.public}") private String gatewayPublicKey;

    @After
    public void clearRequest() {
        // RequestContextHolder is bound to the thread, so without this reset a member or store set
        // by as in one test would still be the current identity in the next.
        RequestContextHolder.resetRequestAttributes();
    }

    // ------------------------------------------------------------------ T1

    @Test
    public void t1MemberAppliesIsAuditedPaysBondAndStoreOpens() throws Exception {
        // A bond price of 100.00 makes the application wait for a paid entry bond; platformStore
        // categories with a zero bond skip that step.
        ProductCategory cate = category(new BigDecimal("100.00"));
        Member member = member();
        String name = "store" + uid();
        // storeEnter is the member's application path; the new store waits for audit, stays off,
        // and its owner user is disabled until the bond is paid.
        assertOk(storeService.storeEnter(application(member, cate, name)));
        Store applied = storeService.findByStorename(name);
        assertEquals(Store.STORE_AUDIT_WAIT, applied.getAuditResults());
        assertEquals(Store.STORE_STATUS_OFF, applied.getStatus());
        assertFalse(storeUserService.findSelfUser(applied.getId()).getEnabled());
        // Passing null leaves no signed-in store on the request; only the storeName parameter
        // filters the live page, so exactly the new application is counted.
        MockHttpServletRequest list = as(SystemContextUtils.STORE_KEY, null);
        list.setParameter("storeName", name);
        assertEquals(1L, ((Page<?>) storeService.getLivePage(list, PageRequest.of(0, 10)).getData()).getTotalElements());
        // the platform passes the application
        Store audit = application(member, cate, name);
        audit.setId(applied.getId());
        audit.setStoreUsername(applied.getStoreUsername());
        audit.setContactMobile(applied.getContactMobile());
        audit.setContactMail(applied.getContactMail());
        audit.setAuditResults(Store.STORE_AUDIT_PASS);
        StoreInfo info = audit.getStoreInfo();
        info.setId(applied.getId());
        info.setLegalIdcard(storeInfoService.findById(applied.getId()).getLegalIdcard());
        // An empty list is sent in place of the new random settlement account that application
        // built.
        audit.setStoreSettlementAccountList(new ArrayList<>());
        assertOk(storeService.updateStore(audit));
        // Passing the audit alone does not mark the bond as paid; that waits for the gateway
        // notification below.
        assertEquals(Store.PAY_STATUS_NOT, storeService.findById(applied.getId()).getFreePayStatus());
        // the member pays the entry bond at the UnionPay gateway; its notification opens the store
        as(SystemContextUtils.MEMBER_USER_KEY, memberService.findById(member.getId()));
        PayDto pay = new PayDto();
        // Pay type 3 is the type whose response here is a gateway HTML form; the balance-paid bond
        // in T5 uses 4 instead.
        pay.setPayType(3);
        pay.setSubject("bond");
        ResponseInfo form = storeService.modifyStorePay(pay);
        // The response data is a JSONObject whose payBody holds the form HTML that payAtGateway
        // parses and submits.
        Map<String, String> fields = payAtGateway(((JSONObject) form.getData()).getString("payBody"));
        // The gateway amount is in cents: the category bond of 100.00 becomes the txnAmt of 10000.
        assertEquals("10000", fields.get("txnAmt"));
        // The handler's result code is a string, unlike the Integer codes of ResponseInfo.
        assertEquals("200", notifyPaid(fields).getCode());
        Store open = storeService.findById(applied.getId());
        assertEquals(Store.STORE_STATUS_ON, open.getStatus());
        assertEquals(Store.PAY_STATUS_YES, open.getFreePayStatus());
        // After the notification the paid bond is recorded on the store account, and the owner
        // user is switched on.
        assertMoney("100", accountService.findById(open.getId()).getBondMoney());
        assertTrue(storeUserService.findSelfUser(open.getId()).getEnabled());
        // the platform creates a second store directly; a third with the same name is refused
        Store direct = platformStore(category(BigDecimal.ZERO));
        assertEquals(Store.STORE_STATUS_ON, direct.getStatus());
        assertNotNull(accountService.findById(direct.getId()));
        assertEquals(direct.getStoreUsername(), storeUserService.findSelfUser(direct.getId()).getUsername());
        // Reusing name with a different member and new contact details isolates the store name as
        // the only clash; the service answers with 17001.
        assertEquals(Integer.valueOf(17001), storeService.storeEnter(application(member(), cate, name)).getCode());
    }

    // ------------------------------------------------------------------ T2

    @Test
    public void t2StoreStatusSettingsCategoriesHeadAndLists() throws Exception {
        Store store = platformStore(category(BigDecimal.ZERO));
        Store other = platformStore(category(BigDecimal.ZERO));
        String word = "prod" + uid();
        // The product uses a free freight template, and word is unique, so the search count for it
        // is either 0 or 1.
        product(store, word, template(store, true).getId());
        // The search count is polled rather than read once, so an index change that lands after
        // the call returns still passes within the waitFor limit.
        waitFor(() -> luceneService.searchCount(word) == 1L);
        // Off removes the store's products from the search, on brings them back, and pause removes
        // them again; each step waits for the count before the next status change.
        changeStatus(store, Store.STORE_STATUS_OFF);
        waitFor(() -> luceneService.searchCount(word) == 0L);
        changeStatus(store, Store.STORE_STATUS_ON);
        waitFor(() -> luceneService.searchCount(word) == 1L);
        changeStatus(store, Store.STORE_STATUS_PAUSE);
        waitFor(() -> luceneService.searchCount(word) == 0L);
        assertEquals(Store.STORE_STATUS_PAUSE, storeService.findById(store.getId()).getStatus());
        // idList of on stores has the untouched other store and no longer has the paused one.
        assertTrue(storeService.idList(Store.STORE_STATUS_ON).contains(other.getId()));
        assertFalse(storeService.idList(Store.STORE_STATUS_ON).contains(store.getId()));
        // settings
        storeSet(store, "keyWords", word);
        storeSet(store, "themeColor", "red");
        StoreSet saved = storeSetService.findByStoreId(store.getId());
        assertEquals("red", saved.getThemeColor());
        assertEquals(word, saved.getKeyWords());
        // own category tree
        StoreProductCategory root = storeCategory(store, "root", null);
        StoreProductCategory leaf = storeCategory(store, "leaf", root.getId());
        assertEquals(2, storeCategoryService.selectCategory(store.getId()).size());
        assertEquals(root.getId(), storeCategoryService.findById(leaf.getId()).getParentId());
        // Only the root id is passed, yet the store's list ends up empty, so deleting a parent
        // also removes its child here.
        storeCategoryService.deleteCategory(new Integer[] {root.getId()});
        assertTrue(storeCategoryService.selectCategory(store.getId()).isEmpty());
        // shop head and the front lists
        StoreHeadVO head = storeService.getStoreHead(store.getId());
        assertEquals(store.getStoreName(), head.getStoreName());
        assertEquals("red", head.getStoreSet().getThemeColor());
        MockHttpServletRequest req = as(SystemContextUtils.STORE_KEY, null);
        // Blank filter parameters must act like absent ones: this query and the next, which sends
        // storeName alone, must both find exactly one store.
        for (String p : new String[] {"selfShop", "provinceCode", "collections", "saleOrderCount"}) {
            req.setParameter(p, "");
        }
        req.setParameter("storeName", other.getStoreName());
        assertEquals(1L, ((Page<?>) storeService.getSearchPage(req, PageRequest.of(0, 10)).getData()).getTotalElements());
        MockHttpServletRequest byName = as(SystemContextUtils.STORE_KEY, null);
        byName.setParameter("storeName", other.getStoreName());
        assertEquals(1L, ((Page<?>) storeService.getSearchPage(byName, PageRequest.of(0, 10)).getData()).getTotalElements());
    }

    // ------------------------------------------------------------------ T3

    @Test
    public void t3StoreUsersRolesLoginLookupAndLevelUp() throws Exception {
        Store store = platformStore(category(BigDecimal.ZERO));
        StoreUserRole role = new StoreUserRole();
        role.setRoleName("clerk" + uid());
        role.setStoreId(store.getId());
        // saveStoreUserRole fills in the id on the role object passed in, which later checks
        // compare against.
        assertOk(roleService.saveStoreUserRole(role));
        StoreUser sub = subAccount(store, role);
        // findUser takes a username, an e-mail or a mobile, as the three lookups below show, and
        // all resolve to the same user.
        StoreUser found = storeUserService.findUser(sub.getUsername());
        assertEquals(sub.getUsername(), found.getUsername());
        assertFalse(found.getOwner());
        assertEquals(role.getId(), found.getRoles().get(0).getId());
        assertEquals(found.getId(), storeUserService.findUser(sub.getEmail()).getId());
        assertEquals(found.getId(), storeUserService.findUser(sub.getMobile()).getId());
        assertEquals(found.getId(), storeUserService.findByPhone(sub.getMobile()).getId());
        // userLogin records the given address as the user's last login IP.
        storeUserService.userLogin(sub.getUsername(), "10.0.0.9", true);
        assertEquals("10.0.0.9", storeUserService.findByUsername(sub.getUsername()).getLastLoginIp());
        // an update with another user's e-mail is refused and leaves the roles as they were
        StoreUser change = new StoreUser();
        change.setId(found.getId());
        change.setEmail(subAccount(store, null).getEmail());
        change.setMobile(sub.getMobile());
        // An empty role array is sent; the assertion after the refusal shows the old role is still
        // attached, so the e-mail check rejects the update before roles are replaced.
        change.setRoleid(new Integer[0]);
        change.setEnabled(true);
        assertEquals(Integer.valueOf(UserErrorCodeEnum.EMAIL_ALREADY_EXIST.getCode()), storeUserService.updateStoreUser(change).getCode());
        assertEquals(role.getId(), storeUserService.findUser(sub.getUsername()).getRoles().get(0).getId());
        // a deleted sub-account is no longer found by its e-mail or mobile
        storeUserService.delete(sub.getId());
        // After delete, the user's e-mail and mobile no longer resolve, so findUser returns null
        // for both.
        assertNull(storeUserService.findUser(sub.getEmail()));
        assertNull(storeUserService.findUser(sub.getMobile()));
        // level-up by experience: two levels above every other one; a comment's exp moves the store
        int base = 1000000 + (int) (Math.random() * 100000) * 100;
        StoreLevel low = level(base);
        // With base 6,000,000 the levels sit at 6,000,000 and 6,000,050; exp 6,000,060 reaches the
        // higher level and exp 6,000,010 only the lower, as the next assertions require.
        StoreLevel high = level(base + 50);
        Store second = platformStore(category(BigDecimal.ZERO));
        // The store is loaded inside the same transaction that runs afterOrderComment, so the
        // entity passed in belongs to that transaction.
        inTx(() -> storeService.afterOrderComment(storeService.findById(store.getId()), 5f, 5f, 5f, (float) base + 60));
        inTx(() -> storeService.afterOrderComment(storeService.findById(second.getId()), 4f, 4f, 4f, (float) base + 10));
        assertEquals(high.getId(), storeService.findById(store.getId()).getLevelId());
        assertEquals(low.getId(), storeService.findById(second.getId()).getLevelId());
        // The comment's service rating of 4 shows up in the store statistics, compared with a
        // tolerance of 0.01.
        assertEquals(4f, storeService.findById(second.getId()).getStoreStatistic().getService(), 0.01f);
    }

    // ------------------------------------------------------------------ T4

    @Test
    public void t4RechargeWithdrawalLedgerAndConsumeRecords() throws Exception {
        Store store = platformStore(category(BigDecimal.ZERO));
        // Creates the pending recharge of 80.0 whose businessNo becomes the order number of the
        // payment.
        StoreRecharge recharge = rechargeService.generateTradeNo(store.getId(), store.getStoreName(), 80.0);
        // toRecharge reads the current store from the request, so the store identity must be set
        // first.
        as(SystemContextUtils.STORE_KEY, store);
        PayDto pay = new PayDto();
        pay.setPayType(3);
        pay.setSubject("recharge");
        pay.setOrderNo(recharge.getBusinessNo());
        // The pay scene routes the gateway notification to the store recharge handler; the session
        // id in bizContent is a plain value here.
        pay.setPayScene(WebConstants.PayScene.storeRecharge.toString());
        pay.setBizContent("{\"websocketSessionId\":\"none\"}");
        // Unlike the bond payment in T1, the recharge returns the form HTML directly as its data.
        Map<String, String> fields = payAtGateway((String) rechargeService.toRecharge(pay).getData());
        // 80 yuan becomes 8000 in the gateway's cents.
        assertEquals("8000", fields.get("txnAmt"));
        assertEquals("200", notifyPaid(fields).getCode());
        assertEquals(StoreRecharge.TRADE_STATUS_OFFTRADE, rechargeService.findByBusinessNo(recharge.getBusinessNo()).getStatus());
        assertMoney("80", accountService.findById(store.getId()).getBalance());
        // the same notification again credits nothing
        notifyPaid(fields);
        assertMoney("80", accountService.findById(store.getId()).getBalance());
        // withdrawals: one passed (transferred), one refused (back to the balance)
        assertOk(accountService.updatePayPassword(store.getId(), DesUtil.encrypt("pay123", ACCOUNT_KEY[0], ACCOUNT_KEY[1])));
        // Each withdrawal moves its amount from the balance to frozen money: 80 − 30 − 20 leaves a
        // balance of 30 and frozen money of 50.
        StorePresent passed = withdraw(store, "30");
        StorePresent refused = withdraw(store, "20");
        StoreAccount account = accountService.findById(store.getId());
        assertMoney("30", account.getBalance());
        assertMoney("50", account.getFrozenMoney());
        // The passed withdrawal is paid out by an Alipay transfer during audit, so the Alipay
        // setting must exist first.
        payAlipay();
        JSONObject audit = new JSONObject();
        audit.put("id", passed.getId());
        audit.put("status", StorePresent.TRADE_STATUS_AUDIT);
        // Auditing with TRADE_STATUS_AUDIT completes the passed withdrawal; its 30 leaves frozen
        // money and ends in TRADE_STATUS_OVER.
        assertOk(presentService.audit(audit));
        audit.put("id", refused.getId());
        audit.put("status", StorePresent.TRADE_STATUS_AUDITNOPASS);
        audit.put("remark", "no");
        // The refused withdrawal's 20 goes from frozen money back to the balance: 30 + 20 = 50,
        // frozen 0.
        assertOk(presentService.audit(audit));
        assertEquals(StorePresent.TRADE_STATUS_OVER, presentService.findById(passed.getId()).getStatus());
        assertEquals(StorePresent.TRADE_STATUS_AUDITNOPASS, presentService.findById(refused.getId()).getStatus());
        account = accountService.findById(store.getId());
        assertMoney("50", account.getBalance());
        assertMoney("0", account.getFrozenMoney());
        // the refused withdrawal audited again gives nothing back a second time
        assertOk(presentService.audit(audit));
        account = accountService.findById(store.getId());
        assertMoney("50", account.getBalance());
        assertMoney("0", account.getFrozenMoney());
        // the ledger holds the recharge and both withdrawals; consume records are kept per store
        @SuppressWarnings("unchecked")
        List<StoreAccountDetail> ledger = (List<StoreAccountDetail>) accountDetailService.getDetails(null, store.getId()).getData();
        // Exactly one entry for the recharge, four for the refused withdrawal and three for the
        // passed one; a change to the entries that recharge, withdrawal or audit write shows up in
        // these counts.
        assertEquals(1, ledger.stream().filter(d -> recharge.getBusinessNo().equals(d.getBusinessNo())).count());
        assertEquals(4, ledger.stream().filter(d -> refused.getPresentCode().equals(d.getBusinessNo())).count());
        assertEquals(3, ledger.stream().filter(d -> passed.getPresentCode().equals(d.getBusinessNo())).count());
        // Records a consume of 9.90 against the store; the filter key follows the EQ_field_Type
        // pattern that params builds.
        storeService.saveConsume(StoreConsumeRecord.CONSUMETYPE_SYSTEM_SERVER, "c" + uid(), "t1", store.getId(),
                store.getStoreName(), store.getStoreUsername(), 4, new BigDecimal("9.90"));
        assertEquals(1L, consumeRecordService.count(params("EQ_storeId_Integer", store.getId())));
    }

    @Test
    public void payRulesWrongPasswordAndBalanceTooLow() throws Exception {
        Store store = platformStore(category(BigDecimal.ZERO));
        // Credits 10 straight to the balance through changeBalance, skipping the gateway.
        accountService.changeBalance(WebConstants.PayScene.storeRecharge, "r" + uid(), null, CalcuatorType.CalcType.ADD,
                new BigDecimal("10"), store.getId());
        assertOk(accountService.updatePayPassword(store.getId(), DesUtil.encrypt("pay123", ACCOUNT_KEY[0], ACCOUNT_KEY[1])));
        as(SystemContextUtils.STORE_KEY, store);
        StoreTradeDTO trade = new StoreTradeDTO();
        trade.setAmount(new BigDecimal("5"));
        // The store has one settlement account, the one application created, so the first in the
        // list is it.
        trade.setSettlementId(storeService.findById(store.getId()).getStoreSettlementAccountList().get(0).getId());
        trade.setPayPassWord(DesUtil.encrypt("wrong", ACCOUNT_KEY[0], ACCOUNT_KEY[1]));
        // A wrong password with an amount inside the balance returns 16008.
        assertEquals(Integer.valueOf(16008), presentService.present(trade).getCode());
        // The right password with 10.01, one cent over the balance of 10, returns 16007.
        trade.setAmount(new BigDecimal("10.01"));
        trade.setPayPassWord(DesUtil.encrypt("pay123", ACCOUNT_KEY[0], ACCOUNT_KEY[1]));
        assertEquals(Integer.valueOf(16007), presentService.present(trade).getCode());
        // A direct reduction beyond the balance must throw GlobalException; reaching fail means
        // the balance was allowed to go negative.
        try {
            accountService.changeBalance(WebConstants.PayScene.storeRecharge, "r" + uid(), null,
                    CalcuatorType.CalcType.REDUCE, new BigDecimal("10.01"), store.getId());
            fail("a reduction beyond the balance");
        } catch (GlobalException expected) {
        }
        // Neither refused withdrawal nor the failed reduction touched the account: balance 10,
        // nothing frozen.
        assertMoney("10", accountService.findById(store.getId()).getBalance());
        assertMoney("0", accountService.findById(store.getId()).getFrozenMoney());
    }

    // ------------------------------------------------------------------ T5

    @Test
    public void t5BondsConsumerServicesAndAccountBondJob() throws Exception {
        // Both stores sit in a category with a bond of 100, so each starts with bond money of 100,
        // as the 130 after opening a service of 30 shows.
        ProductCategory cate = category(new BigDecimal("100"));
        Store keeps = platformStore(cate);
        Store lapses = platformStore(cate);
        for (Store s : Arrays.asList(keeps, lapses)) {
            accountService.changeBalance(WebConstants.PayScene.storeRecharge, "r" + uid(), null,
                    CalcuatorType.CalcType.ADD, new BigDecimal("200"), s.getId());
            assertOk(accountService.updatePayPassword(s.getId(), DesUtil.encrypt("pay123", ACCOUNT_KEY[0], ACCOUNT_KEY[1])));
        }
        // open a consumer service from the balance, then quit it
        SysConsumerService service = new SysConsumerService();
        service.setServiceName("svc" + uid());
        service.setBond(new BigDecimal("30"));
        service.setIsEnable(true);
        // The consumer service needs an icon resource; the saved resource's id is copied onto the
        // service as well.
        service.setResourcesSpaceData(resourceService.save(ResourcesSpace.ResourcesSpaceOwnerType.platform, null, null, null,
                "icon.png", 1, "/u/icon.png", "1*1", (short) 1));
        service.setResourceId(service.getResourcesSpaceData().getId());
        service = consumerServiceService.save(service);
        PayDto pay = new PayDto();
        // Pay type 4 pays from the balance with the pay password, so no gateway is involved: the
        // balance goes 200 → 170 and the bond money 100 → 130.
        pay.setPayType(4);
        pay.setBizContent("{\"consumerServiceId\":" + service.getId() + ",\"websocketSessionId\":\"none\"}");
        pay.setPayPassword(DesUtil.encrypt("pay123", BOND_KEY[0], BOND_KEY[1]));
        assertEquals("200", bondDetailService.toOpenService(pay, keeps.getId()).getCode());
        StoreBondDetail opened = bondDetailService.findByConsumerService(service.getId(), keeps.getId());
        assertMoney("170", accountService.findById(keeps.getId()).getBalance());
        assertMoney("130", accountService.findById(keeps.getId()).getBondMoney());
        // Quitting the service removes its bond detail and returns the 30 to the balance, back to
        // 200.
        assertOk(bondDetailService.quit(opened.getId(), keeps.getId()));
        assertNull(bondDetailService.findByConsumerService(service.getId(), keeps.getId()));
        assertMoney("200", accountService.findById(keeps.getId()).getBalance());
        // the category's bond is raised: a job waits for each store's shortfall
        cate = setBond(cate, new BigDecimal("150"));
        StoreBondDetail keepsBond = bondDetailService.findByProductCateId(cate.getId(), keeps.getId());
        StoreBondDetail lapsesBond = bondDetailService.findByProductCateId(cate.getId(), lapses.getId());
        // The job name is the group name followed by the bond detail id, inside the same group, so
        // each store's job can be looked up on its own.
        JobKey keepsJob = JobKey.jobKey(SysJobConstants.GROUP_NAME_BOND_SERVICE_RECEIVE + keepsBond.getId(), SysJobConstants.GROUP_NAME_BOND_SERVICE_RECEIVE);
        JobKey lapsesJob = JobKey.jobKey(SysJobConstants.GROUP_NAME_BOND_SERVICE_RECEIVE + lapsesBond.getId(), SysJobConstants.GROUP_NAME_BOND_SERVICE_RECEIVE);
        assertTrue(scheduler.checkExists(keepsJob) && scheduler.checkExists(lapsesJob));
        // one store supplements from its balance, which removes its job
        JSONObject supplement = new JSONObject();
        supplement.put("pStr", DesUtil.encrypt("pay123", BOND_KEY[0], BOND_KEY[1]));
        // Supplementing pays the shortfall of 50 from the balance: bond balance 150, balance 200 −
        // 50 = 150, and the store's job is deleted.
        assertOk(storeSetService.supplement(keeps.getId(), supplement));
        assertFalse(scheduler.checkExists(keepsJob));
        assertMoney("150", bondDetailService.findById(keepsBond.getId()).getBondBalance());
        assertMoney("150", accountService.findById(keeps.getId()).getBalance());
        // the other store's deadline passes: AccountBondJob pauses it
        scheduler.triggerJob(lapsesJob);
        waitFor(() -> Store.STORE_STATUS_PAUSE.equals(storeService.findById(lapses.getId()).getStatus()));
        waitFor(() -> bondDetailService.findById(lapsesBond.getId()).getDisabled());
        // The store that supplemented keeps its status.
        assertEquals(Store.STORE_STATUS_ON, storeService.findById(keeps.getId()).getStatus());
        // the bond is lowered again: the surplus is sent back to the balance
        setBond(cate, new BigDecimal("120"));
        assertOk(bondDetailService.sendback(keepsBond.getId(), keeps.getId()));
        assertMoney("180", accountService.findById(keeps.getId()).getBalance());
        assertMoney("120", accountService.findById(keeps.getId()).getBondMoney());
    }

    // ------------------------------------------------------------------ T6

    @Test
    public void t6SettlementJobConfirmPassRejectErrorsAndExport() throws Exception {
        Store first = platformStore(category(BigDecimal.ZERO));
        Store second = platformStore(category(BigDecimal.ZERO));
        Member buyer = member();
        // Orders count for settlement once their receive time is more than this many days old.
        int days = globalConfigService.get().getConfigAttr().getOrderRefundReceiveDay();
        // The receive time is one second past that limit; the multiplication is done in long
        // because in int 25 days would already overflow (25 × 86,400,000 = 2,160,000,000 >
        // 2,147,483,647).
        Date received = new Date(System.currentTimeMillis() - days * 86400000L - 1000L);
        Order paid = order(first, buyer, "100", received);
        order(first, buyer, "50", received);
        order(second, buyer, "30", received);
        // A finished refund of 20 against the first store's order of 100.
        refund(first, buyer, paid, "20");
        // the settlement job runs as scheduled from the settings
        GlobalConfig config = globalConfigService.get();
        // storeSettlementN flips between 1 and 2, so the saved value always differs from the
        // stored one on every run.
        config.getAttrs().put("storeSettlementYT", "1");
        config.getAttrs().put("storeSettlementN", "1".equals(config.getAttrs().get("storeSettlementN")) ? "2" : "1");
        globalConfigService.save(config);
        // The settlement job's key is its name prefix followed by 1, in the settlement group;
        // triggering runs it immediately.
        scheduler.triggerJob(JobKey.jobKey(SysJobConstants.NAME_PREFIX_STORE_SETTLEMENT_RECEIVE + 1, SysJobConstants.GROUP_NAME_STORE_SETTLEMENT_RECEIVE));
        // Polls until the job has written the second store's settlement, then reads both.
        waitFor(() -> settlementOf(second) != null);
        StoreSettlement one = settlementOf(first);
        StoreSettlement two = settlementOf(second);
        // Both settlements belong to one cycle from this run; the first has 2 orders worth 100 +
        // 50 = 150 and one refund of 20, the second has 30.
        assertEquals(one.getSettlementCycleId(), two.getSettlementCycleId());
        assertEquals(Integer.valueOf(2), one.getOrders());
        assertEquals(Integer.valueOf(1), one.getRefundOrders());
        assertMoney("150", one.getTurnoverAmount());
        assertMoney("20", one.getRefundAmount());
        assertMoney("30", two.getTurnoverAmount());
        // an error is recorded against the first store's settlement
        StoreSettlementError error = new StoreSettlementError();
        error.setSettlementId(one.getId());
        error.setStoreId(first.getId());
        error.setBusinessCode(paid.getOrderCode());
        error.setBusinessType((short) 1);
        error.setErrorType((short) 1);
        error.setUserType((short) 1);
        error.setReason("short");
        error.setTurnoverAmount(new BigDecimal("5"));
        error.setRedenvelopeOffset(BigDecimal.ZERO);
        error.setPlatformCouponOffset(BigDecimal.ZERO);
        error.setIntegralDeductionAmount(BigDecimal.ZERO);
        StoreSettlementErrorDTO errorDto = new StoreSettlementErrorDTO();
        errorDto.setSettlementError(error);
        settlementErrorService.save(errorDto);
        assertMoney("5", settlementErrorService.errorTotalAmountInfo(one.getId()).get("turnoverAmount"));
        // both stores confirm; the platform passes the first (twice) and rejects the second
        settlementService.changeStatus(ids(one, two), StoreSettlement.StoreSettlementOperation.storeconfirm);
        settlementService.changeStatus(ids(one), StoreSettlement.StoreSettlementOperation.platformexaminepass);
        settlementService.changeStatus(ids(one), StoreSettlement.StoreSettlementOperation.platformexaminepass);
        // Rejecting the second settlement returns it to the store for confirmation and credits
        // nothing.
        settlementService.changeStatus(ids(two), StoreSettlement.StoreSettlementOperation.platformexaminenotpass);
        assertEquals(StoreSettlement.SETTLEMENT_STATUS_SETTLED, settlementService.findById(one.getId()).getStatus());
        // The asserted 135 matches 150 turnover − 20 refunded + 5 from the error record, and that
        // amount lands on the store's balance.
        assertMoney("135", settlementService.findById(one.getId()).getAmount());
        assertMoney("135", accountService.findById(first.getId()).getBalance());
        assertEquals(StoreSettlement.SETTLEMENT_STATUS_TOCONFIRM_BY_STORE, settlementService.findById(two.getId()).getStatus());
        assertMoney("0", accountService.findById(second.getId()).getBalance());
        // export of the cycle's settlements of the first store
        Workbook book = settlementService.export(null, one.getSettlementCycleId(), first.getId(), null);
        assertTrue(book.getSheetAt(0).getLastRowNum() >= 2);
        // an empty export has the same columns
        Workbook empty = settlementService.export(null, one.getSettlementCycleId(), -1, null);
        assertEquals(book.getSheetAt(0).getRow(1).getLastCellNum(), empty.getSheetAt(0).getRow(1).getLastCellNum());
        assertEquals(book.getSheetAt(0).getRow(1).getCell(0).getStringCellValue(), empty.getSheetAt(0).getRow(1).getCell(0).getStringCellValue());
    }

    /** A settlement run that fails after saving its cycle leaves no cycle behind, so the next run settles the same orders. */
    @Test
    public void t6FailedSettlementRunLeavesNoCycle() throws Exception {
        int days = globalConfigService.get().getConfigAttr().getOrderRefundReceiveDay();
        Order order = order(platformStore(category(BigDecimal.ZERO)), member(), "10", new Date(System.currentTimeMillis() - days * 86400000L - 1000L));
        // an order without its platform discount: the run fails at the store's sum
        order.setPlatformDiscount(null);
        orderDao.save(order);
        StoreSettlementCycle newest = cycleService.getNewestInfo(null);
        // The job is executed directly with a mocked context carrying an empty data map; it must
        // return normally, since any exception thrown from execute fails the test.
        JobExecutionContext context = mock(JobExecutionContext.class);
        when(context.getMergedJobDataMap()).thenReturn(new JobDataMap());
        try {
            new StoreSettlementJob().execute(context);
            StoreSettlementCycle after = cycleService.getNewestInfo(null);
            // The newest cycle must be the same as before the run, compared null-safely, because
            // no cycle may have existed yet.
            assertEquals(newest == null ? null : newest.getId(), after == null ? null : after.getId());
        } finally {
            // The discount is restored even when the assertion fails, so this order does not break
            // later settlement runs.
            order.setPlatformDiscount(BigDecimal.ZERO);
            orderDao.save(order);
        }
    }

    // ------------------------------------------------------------------ T7

    @Test
    public void t7FreightTemplatesAndCartFreightToAnAddress() throws Exception {
        Store store = platformStore(category(BigDecimal.ZERO));
        // The counting template has two rows, a Guangzhou row and a default row; the free template
        // charges nothing.
        StoreExpressTpl byCount = template(store, false);
        StoreExpressTpl free = template(store, true);
        assertEquals(2, expressTplService.findByStore(store.getId()).size());
        assertEquals(2, byCount.getTplDetails().size());
        // The product is reloaded so its template id is the stored one.
        Product product = productService.findById(product(store, "fr" + uid(), byCount.getId()).getId());
        Member buyer = member();
        // Two buyer addresses, one in the template's Guangzhou row and one outside it, so it falls
        // to the default row.
        Integer guangzhou = address(buyer, "440100");
        Integer beijing = address(buyer, "110100");
        // Guangzhou: 10 for the first item, 5 for each further one; elsewhere the default row
        assertMoney("20", expressTplService.getFreight(product, 3, guangzhou, 1));
        assertMoney("10", expressTplService.getFreight(product, 1, guangzhou, 1));
        assertMoney("16", expressTplService.getFreight(product, 3, beijing, 1));
        // The template is switched on the in-memory product only; getFreight follows it, so a free
        // template gives 0.
        product.setTempleteId(free.getId());
        assertMoney("0", expressTplService.getFreight(product, 3, beijing, 1));
        // the template is edited: its default row goes
        StoreExpressTplDTO dto = new StoreExpressTplDTO();
        StoreExpressTpl tpl = expressTplService.findById(byCount.getId());
        tpl.setExpressName("edited");
        dto.setTpl(tpl);
        // Keeps only the Guangzhou row; updateDto replaces the details with this list, so the
        // default row is dropped.
        StoreExpressTplDetail kept = tpl.getTplDetails().stream().filter(d -> !d.getIsDefault()).findFirst().get();
        dto.setTplDetails(new ArrayList<>(Collections.singletonList(kept)));
        expressTplService.updateDto(dto);
        assertEquals("edited", expressTplService.getInfo(byCount.getId()).getExpressName());
        product.setTempleteId(byCount.getId());
        // With no default row, an address outside Guangzhou matches no row and the freight is 0.
        assertMoney("0", expressTplService.getFreight(product, 3, beijing, 1));
    }

    // ------------------------------------------------------------------ T8

    @Test
    public void t8MessagesLogStatisticsAddressesCustomerServiceNews() throws Exception {
        Store reader = platformStore(category(BigDecimal.ZERO));
        Store other = platformStore(category(BigDecimal.ZERO));
        // A system message sent to all stores, read separately per store.
        SysMessageDto broadcast = new SysMessageDto();
        broadcast.setTitle("notice" + uid());
        broadcast.setContent("all stores");
        broadcast.setMesType(SysMessage.MESSAGE_TYPE_SYSTEM);
        broadcast.setRecTargetType(SysMessage.TARGETTYPE_ALLSTORE_SINGLE);
        sysMessageService.saveMessage(broadcast);
        // Unread counts are taken before marking, since other broadcasts may already be unread.
        long readerUnread = messageService.unreadMessage(reader.getId(), reader.getLevelId());
        long otherUnread = messageService.unreadMessage(other.getId(), other.getLevelId());
        // The message id is looked up on the other store's page because it is the same message for
        // every store.
        Integer messageId = messageIdOf(other, broadcast.getTitle());
        MockHttpServletRequest req = as(SystemContextUtils.STORE_KEY, storeService.findById(reader.getId()));
        // saveStoreMes marks the message read for the store on the request only: the reader's
        // count drops by one, the other store's count stays the same, and the message stays
        // listed.
        assertOk(messageService.saveStoreMes(req, new Integer[] {messageId}));
        assertEquals(readerUnread - 1, (long) messageService.unreadMessage(reader.getId(), reader.getLevelId()));
        assertEquals(otherUnread, (long) messageService.unreadMessage(other.getId(), other.getLevelId()));
        assertNotNull(messageIdOf(other, broadcast.getTitle()));
        // operation log, kept until the clean-up date passes it
        StoreLog log = new StoreLog();
        log.setStoreId(reader.getId());
        log.setUsername(reader.getStoreUsername());
        log.setUri("/store/x");
        logService.saveStoreLog(log);
        // listId returns the ids of logs older than the given date: a minute ahead includes the
        // new log, while the cutoff from getTime(1) does not.
        assertTrue(Arrays.asList(logService.listId(new Date(System.currentTimeMillis() + 60000))).contains(log.getId()));
        assertFalse(Arrays.asList(logService.listId(logService.getTime(1))).contains(log.getId()));
        // statistics: a collection and a paid order
        inTx(() -> storeService.afterCustomerCollect(storeService.findById(other.getId()), false));
        assertEquals(Integer.valueOf(1), storeService.findById(other.getId()).getStoreStatistic().getCollections());
        // send and receive addresses
        StoreAddress send = storeAddress(reader, (short) 1, true);
        StoreAddress receive = storeAddress(reader, StoreAddress.Address_Type_Receive, true);
        storeAddress(reader, StoreAddress.Address_Type_Receive, false);
        // findDefault returns the default of each type, and findList returns both receive
        // addresses.
        assertEquals(receive.getId(), addressService.findDefault(reader.getId(), StoreAddress.Address_Type_Receive, true).getId());
        assertEquals(send.getId(), addressService.findDefault(reader.getId(), (short) 1, true).getId());
        assertEquals(2, addressService.findList(reader.getId(), StoreAddress.Address_Type_Receive, null, null).size());
        // customer service, made with the store and edited
        assertNotNull(customerServiceService.findByStoreId(reader.getId()));
        StoreCustomerService cs = new StoreCustomerService();
        cs.setId(reader.getId());
        cs.setSalePre("qq:1");
        customerServiceService.update(cs);
        assertEquals("qq:1", customerServiceService.findByStoreId(reader.getId()).getSalePre());
        // Editing one store's customer service leaves the other store's at null.
        assertNull(customerServiceService.findByStoreId(other.getId()).getSalePre());
        // news
        DynamicRecord news = new DynamicRecord();
        news.setStoreId(reader.getId());
        news.setContent("new arrivals");
        news.setIsShow(true);
        news.setIsTop(false);
        dynamicRecordService.save(news);
        // The news counts once for the store and appears on the loaded store's dynamic record
        // list.
        assertEquals(1L, dynamicRecordService.count(params("EQ_storeId_Integer", reader.getId())));
        assertEquals("new arrivals", storeService.findById(reader.getId()).getDynamicRecordList().get(0).getContent());
    }

    @Test
    public void duplicateEmailIsRefused() throws Exception {
        Store store = platformStore(category(BigDecimal.ZERO));
        StoreUser sub = subAccount(store, null);
        StoreUser copy = new StoreUser();
        copy.setUsername("u" + uid());
        copy.setEmail(sub.getEmail());
        copy.setMobile(phone());
        copy.setPassword(DesUtil.encrypt("pw123456", USER_KEY[0], USER_KEY[1]));
        copy.setRoleid(new Integer[0]);
        copy.setEnabled(true);
        MockHttpServletRequest req = as(SystemContextUtils.STORE_KEY, store);
        // An e-mail already used by another store user returns 18001, and no user is saved under
        // the new username.
        assertEquals(Integer.valueOf(18001), storeUserService.saveStoreUser(copy, req).getCode());
        assertNull(storeUserService.findByUsername(copy.getUsername()));
        Store application = application(member(), category(BigDecimal.ZERO), "s" + uid());
        application.setContactMail(store.getContactMail());
        // An application with a contact mail already used by a store returns 17006.
        assertEquals(Integer.valueOf(17006), storeService.storeEnter(application).getCode());
    }

    // ------------------------------------------------------------------ helpers

    private static String uid() {
        // Ten hex characters from a random UUID with its dashes removed.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    private static String phone() {
        // "139" followed by the first eight digits of the UUID's low bits; for low bits of
        // 5,123,456,789,012 it gives 13951234567.
        return "139" + String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits())).substring(0, 8);
    }

    private static void assertOk(ResponseInfo info) {
        // The response message is the failure text, so a failing call shows the service's reason.
        assertEquals(info.getMessage(), Integer.valueOf(200), info.getCode());
    }

    private static void assertMoney(String expected, BigDecimal actual) {
        // compareTo ignores scale, so "100" equals a stored 100.00; equals would fail on that.
        assertEquals("expected " + expected + " but was " + actual, 0, new BigDecimal(expected).compareTo(actual));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Checks up to 100 times, 200 ms apart, about 20 seconds in all, then one last check
        // either passes or fails with its message; an exception from the condition ends the wait
        // at once.
        for (int i = 0; i < 100 && !Boolean.TRUE.equals(condition.call()); i++) {
            Thread.sleep(200);
        }
        assertTrue("condition not reached", condition.call());
    }

    /**
     * A one-value map in the shape of request parameters, as the count filters expect.
     */
    private static Map<String, String[]> params(String key, Object value) {
        Map<String, String[]> params = new HashMap<>();
        params.put(key, new String[] {String.valueOf(value)});
        return params;
    }

    /**
     * Collects the settlement ids into the DTO that changeStatus takes.
     */
    private static ChangeStatusDTO ids(StoreSettlement... settlements) {
        ChangeStatusDTO dto = new ChangeStatusDTO();
        dto.setIds(Arrays.stream(settlements).map(StoreSettlement::getId).toArray(Integer[]::new));
        return dto;
    }

    /** Work in one transaction, as a caller in a request (open-in-view) or a service does it. */
    private <T> T inTx(Callable<T> work) {
        // Checked and runtime exceptions from the work are wrapped in IllegalStateException, which
        // rolls the transaction back; assertion errors are not Exceptions, so they pass through
        // unwrapped and roll it back too.
        return new TransactionTemplate(transactionManager).execute(status -> {
            try {
                return work.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The store's decoration form: one property at a time, the rest kept. */
    private void storeSet(Store store, String property, String value) {
        inTx(() -> {
            StoreSet set = new StoreSet();
            set.setStore(storeService.findById(store.getId()));
            // The property is set by its bean name, so callers pass names such as keyWords or
            // themeColor; every other field of the new StoreSet stays empty.
            new org.springframework.beans.BeanWrapperImpl(set).setPropertyValue(property, value);
            StoreSetDto dto = new StoreSetDto();
            dto.setStoreSet(set);
            assertOk(storeSetService.updateStoreSet(dto));
            return null;
        });
    }

    /** The current request, as the token filter leaves it, with the signed-in member or store. */
    private MockHttpServletRequest as(String key, Object who) {
        MockHttpServletRequest req = new MockHttpServletRequest();
        // The attribute key selects the kind of identity, member or store, that the services read;
        // null leaves the request without one.
        req.setAttribute(key, who);
        // Binds the request to the current thread; clearRequest undoes this after each test.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(req));
        return req;
    }

    /** The settings row and the two store levels (normal, self-run) the program needs to exist. */
    private void basics() throws Exception {
        try {
            // A missing settings row is reported as a GlobalException, which is the cue to insert
            // it.
            globalConfigService.get();
        } catch (GlobalException missing) {
            // the settings row has the fixed id 1, which its table generator never hands out
            jdbcTemplate.update("insert into jc_sys_config (id, deleted_flag) values (?, ?)", 1, false);
        }
        GlobalConfig config = globalConfigService.get();
        // Product checking is switched off unless it is already false, so products saved by these
        // tests need no review.
        if (!Boolean.FALSE.equals(config.getConfigAttr().getProductCheck())) {
            config.getAttrs().put(GlobalConfigAttr.WORKFLOW_ISOPEN_PRODUCT_CHECK, "false");
            globalConfigService.update(config);
        }
        // Makes sure both base level types exist with exp 0.
        for (Integer type : new Integer[] {StoreLevel.LEVEL_TYPE_NORMAL, StoreLevel.LEVEL_TYPE_SELFSHOP}) {
            if (levelService.getStoreLevelList().stream().noneMatch(l -> type.equals(l.getLevelType()))) {
                StoreLevel level = new StoreLevel();
                level.setLevelName("level" + type);
                level.setLevelType(type);
                level.setExp(0);
                levelService.save(level);
            }
        }
        // The UnionPay setting is needed for the bond and recharge payment forms.
        if (payService.getPayTypeCode(Pay.UNIOPAY) == null) {
            Pay pay = new Pay();
            pay.setPayTypeCode(Pay.UNIOPAY);
            pay.setPayAccount("777290058110048");
            pay.setIsEnable(true);
            payService.save(pay);
        }
    }

    /**
     * A normal-type level at the given experience, used for the level-up case in T3.
     */
    private StoreLevel level(int exp) throws Exception {
        StoreLevel level = new StoreLevel();
        level.setLevelName("lv" + exp);
        level.setLevelType(StoreLevel.LEVEL_TYPE_NORMAL);
        level.setExp(exp);
        return levelService.save(level);
    }

    /**
     * Every category gets its own new product type and a zero commission rate, and basics runs
     * first.
     */
    private ProductCategory category(BigDecimal bond) throws Exception {
        basics();
        ProductCategory cate = new ProductCategory();
        cate.setCateName("cate" + uid());
        cate.setBondPrice(bond);
        cate.setCommissionRate(0d);
        cate.setParentId(0);
        cate.setShow(true);
        cate.setVirtual(false);
        ProductType type = new ProductType();
        type.setName("type" + uid());
        type.setCustom(false);
        cate.setProductTypeId(productTypeService.save(type).getId());
        return categoryService.save(cate);
    }

    /**
     * Builds a fresh category with the same fields that category sets, changing only the bond; T5
     * relies on this raise or lowering to start bond jobs or free a surplus.
     */
    private ProductCategory setBond(ProductCategory cate, BigDecimal bond) throws Exception {
        ProductCategory edit = new ProductCategory();
        edit.setId(cate.getId());
        edit.setParentId(0);
        edit.setCateName(cate.getCateName());
        edit.setCommissionRate(0d);
        edit.setShow(true);
        edit.setVirtual(false);
        edit.setProductTypeId(cate.getProductTypeId());
        edit.setBondPrice(bond);
        return categoryService.updateInfo(edit);
    }

    private Member member() throws Exception {
        Member member = new Member();
        member.setUsername("m" + uid());
        // The member password is plain text, while store user passwords in these tests are
        // DES-encrypted.
        member.setPassword("pw123456");
        member.setEmail(uid() + "@m.example");
        member.setPhone(phone());
        member.setEnabled(true);
        return memberService.saveUser(new MemberDto(member, new MemberExt()));
    }

    /** A store as the application form sends it (the member applies, or the platform creates it). */
    private Store application(Member member, ProductCategory cate, String name) throws Exception {
        Store store = new Store();
        store.setStoreName(name);
        store.setStoreUsername("su" + uid());
        store.setContactName("c" + uid());
        store.setContactMobile(phone());
        store.setContactMail(uid() + "@s.example");
        store.setStoreType((short) 1);
        store.setIsProductAuditEnable(false);
        store.setMember(member);
        store.setSaleCateId(cate.getId());
        // The owner's password is sent encrypted with USER_KEY.
        store.setpStr(DesUtil.encrypt("pw123456", USER_KEY[0], USER_KEY[1]));
        StoreInfo info = new StoreInfo();
        info.setLegalName("legal");
        info.setLegalIdcard("id" + uid());
        // The photo fields carry only a minimal value.
        info.setIdcardPositivePhoto("0");
        info.setIdcardReversePhoto("0");
        info.setPhoto("0");
        store.setStoreInfo(info);
        // One default settlement account; withdrawals and payRules take the first account in the
        // stored list.
        StoreSettlementAccount account = new StoreSettlementAccount();
        account.setAccount("acc" + uid());
        account.setAccountName("holder");
        account.setAccountType(1);
        account.setIsDefault(true);
        store.setStoreSettlementAccountList(new ArrayList<>(Collections.singletonList(account)));
        return store;
    }

    private Store platformStore(ProductCategory cate) throws Exception {
        // The store is reloaded by name, so the returned object has its id, status and other
        // fields filled in by the service.
        Store store = application(member(), cate, "store" + uid());
        assertOk(storeService.saveStore(store));
        return storeService.findByStorename(store.getStoreName());
    }

    private void changeStatus(Store store, Short status) throws Exception {
        // The status service reads the store id and the new status from these two map keys.
        Map<String, Object> map = new HashMap<>();
        map.put("id", store.getId());
        map.put("status", status);
        assertOk(storeService.status(map));
    }

    private StoreUser subAccount(Store store, StoreUserRole role) throws Exception {
        StoreUser user = new StoreUser();
        user.setUsername("u" + uid());
        user.setEmail(uid() + "@u.example");
        user.setMobile(phone());
        user.setPassword(DesUtil.encrypt("pw123456", USER_KEY[0], USER_KEY[1]));
        // A null role gives an empty role array; callers use the returned object's id later, which
        // saveStoreUser fills in.
        user.setRoleid(role == null ? new Integer[0] : new Integer[] {role.getId()});
        user.setEnabled(true);
        MockHttpServletRequest req = as(SystemContextUtils.STORE_KEY, store);
        // saveStoreUser reads the owning store from the request.
        assertOk(storeUserService.saveStoreUser(user, req));
        return user;
    }

    private StoreProductCategory storeCategory(Store store, String name, Integer parentId) throws Exception {
        StoreProductCategory cate = new StoreProductCategory();
        cate.setCateName(name + uid());
        cate.setStoreId(store.getId());
        cate.setParentId(parentId);
        cate.setIsShow(true);
        cate.setIsTop(false);
        return storeCategoryService.save(cate);
    }

    private Product product(Store store, String name, Integer templateId) throws Exception {
        Product product = new Product();
        product.setName(name);
        product.setStoreId(store.getId());
        product.setCategoryId(store.getSaleCateId());
        product.setTempleteId(templateId);
        // Saved as already checked and on sale, with no SKUs, price 9 and 5 in stock, so it can be
        // found by the product search in T2.
        product.setStatus(Product.PRODUCT_STATUS_CHECKED);
        product.setSellGoodsSale(true);
        ProductCoreModel core = new ProductCoreModel();
        core.setHasSku(false);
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
        // One empty image resource in the list.
        dto.setImageResources(new ArrayList<>(Collections.singletonList(new ProductResource())));
        return productService.saveDto(dto);
    }

    /** A freight template: by count, 10 + 5 per further item in Guangzhou, 6 + 5 elsewhere; or free. */
    private StoreExpressTpl template(Store store, boolean free) throws Exception {
        StoreExpressTpl tpl = new StoreExpressTpl();
        tpl.setExpressName("tpl" + uid());
        tpl.setIsFree(free);
        tpl.setTplType(StoreExpressTpl.TPL_TYPE_COUNT);
        tpl.setStoreId(store.getId());
        StoreExpressTplDTO dto = new StoreExpressTplDTO();
        dto.setTpl(tpl);
        // The Guangzhou row is keyed by city code 440100; the default row has an empty district
        // list.
        dto.setTplDetails(new ArrayList<>(Arrays.asList(tplDetail("{\"440100\":\"广州\"}", "10", false),
                tplDetail("", "6", true))));
        return expressTplService.saveDto(dto);
    }

    private StoreExpressTplDetail tplDetail(String districts, String first, boolean isDefault) {
        StoreExpressTplDetail detail = new StoreExpressTplDetail();
        // One item counts as the first unit, and each further item adds 5.
        detail.setDeliveryWay(1);
        detail.setDistrictidList(districts);
        detail.setFirstNum(1d);
        detail.setFirstPrice(new BigDecimal(first));
        detail.setAddNum(1d);
        detail.setAddPrice(new BigDecimal("5"));
        detail.setIsDefault(isDefault);
        return detail;
    }

    private Integer address(Member member, String cityCode) throws Exception {
        MemberAddress address = new MemberAddress();
        address.setMemberId(member.getId());
        address.setCustomerName("buyer");
        address.setTel(phone());
        // Province and area codes are derived from the city code: 440100 gives province 440000 and
        // area 440101.
        address.setProvinceCode(cityCode.substring(0, 2) + "0000");
        address.setCityCode(cityCode);
        address.setAreaCode(cityCode.substring(0, 4) + "01");
        address.setAddress("street 1");
        address.setIsDefault(false);
        memberAddressService.saveMemberAddress(address);
        // The id is the one saveMemberAddress filled in on the object.
        return address.getId();
    }

    private StoreAddress storeAddress(Store store, Short type, boolean isDefault) throws Exception {
        StoreAddress address = new StoreAddress();
        address.setStoreId(store.getId());
        address.setAddressType(type);
        address.setIsDefault(isDefault);
        address.setCustomerName("keeper");
        address.setTel(phone());
        address.setFullAddress("dock " + uid());
        return addressService.save(address);
    }

    private Integer messageIdOf(Store store, String title) throws Exception {
        @SuppressWarnings("unchecked")
        Page<MessageDto> page = (Page<MessageDto>) messageService
                .getMessagePage(store.getId(), store.getLevelId(), PageRequest.of(0, 1000)).getData();
        // Searches the first 1000 messages of the store's page; returns null when no title
        // matches.
        return page.getContent().stream().filter(m -> title.equals(m.getTitle())).map(m -> m.getMessageId()).findFirst().orElse(null);
    }

    private StorePresent withdraw(Store store, String amount) throws Exception {
        // present reads the withdrawing store from the request.
        as(SystemContextUtils.STORE_KEY, store);
        StoreTradeDTO trade = new StoreTradeDTO();
        trade.setAmount(new BigDecimal(amount));
        trade.setPayPassWord(DesUtil.encrypt("pay123", ACCOUNT_KEY[0], ACCOUNT_KEY[1]));
        trade.setSettlementId(storeService.findById(store.getId()).getStoreSettlementAccountList().get(0).getId());
        ResponseInfo info = presentService.present(trade);
        assertOk(info);
        // The response data is the saved withdrawal, whose id and present code the T4 checks use.
        return (StorePresent) info.getData();
    }

    /** The Alipay settings the transfer signs with (the stand-in checks nothing, its replies use the gateway key). */
    private void payAlipay() throws Exception {
        // The setting is created only when missing; an existing one is kept as it is.
        if (payService.getPayTypeCode(Pay.ALIPAY) == null) {
            Pay pay = new Pay();
            pay.setPayTypeCode(Pay.ALIPAY);
            pay.setAppId("2016000000000000");
            pay.setPaySecretKey(gatewayKey);
            pay.setPayPublicKey(gatewayPublicKey);
            pay.setIsEnable(true);
            payService.save(pay);
        }
    }

    /** The buyer submits the pay form at the gateway; its fields come back. */
    private Map<String, String> payAtGateway(String html) {
        // The form's action address; HTML entities in it are unescaped before posting.
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(html);
        assertTrue(action.find());
        Map<String, String> fields = new HashMap<>();
        LinkedMultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        // The fields are read from inputs written as name, id, value in that order; a different
        // attribute order would match nothing.
        Matcher m = Pattern.compile("name=\"([^\"]+)\" id=\"[^\"]*\" value=\"([^\"]*)\"").matcher(html);
        while (m.find()) {
            String value = StringEscapeUtils.unescapeHtml4(m.group(2));
            fields.put(m.group(1), value);
            form.add(m.group(1), value);
        }
        // The gateway's reply is discarded; only the submitted fields are used afterwards.
        new RestTemplate().postForObject(StringEscapeUtils.unescapeHtml4(action.group(1)), form, String.class);
        return fields;
    }

    /** The gateway's back notification of the paid form, signed with the gateway key. */
    private com.cyvotra.pay.domain.dto.ThirdPartyResultDTO notifyPaid(Map<String, String> fields) throws Exception {
        Map<String, String> notice = new HashMap<>();
        // Copies the request fields the notification echoes back, including reqReserved and
        // txnAmt.
        for (String key : new String[] {"version", "encoding", "signMethod", "txnType", "txnSubType", "bizType",
                "accessType", "merId", "orderId", "txnTime", "txnAmt", "currencyCode", "reqReserved"}) {
            notice.put(key, fields.get(key));
        }
        // Response code 00 is UnionPay's success code; the query id is derived from the order id
        // so each notification gets its own.
        notice.put("respCode", "00");
        notice.put("respMsg", "success");
        notice.put("queryId", "q" + fields.get("orderId"));
        // The notification is signed and passed straight to the handler, without going over HTTP.
        return unionPayService.unionpayBackHandler(AcpService.sign(notice, "UTF-8"), "UTF-8");
    }

    private StoreSettlement settlementOf(Store store) throws Exception {
        // The first settlement with this store's id, or null when there is none yet, which waitFor
        // relies on.
        return settlementService.findAll().stream().filter(s -> store.getId().equals(s.getStoreId())).findFirst().orElse(null);
    }

    /**
     * Saved straight through the DAO as a received order with status 5, with its order and receive
     * times both at the given date and every discount at zero.
     */
    private Order order(Store store, Member buyer, String amount, Date received) {
        Order order = new Order();
        order.setOrderCode("o" + uid());
        order.setStoreId(store.getId());
        order.setMemberId(buyer.getId());
        order.setIsNewMember(false);
        order.setOrderSource((short) 1);
        order.setOrderType((short) 1);
        order.setOrderTime(received);
        order.setStatus((short) 5);
        order.setCommentStatus((short) 0);
        // The merge code equals the order code, so the order stands alone.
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
        order.setReceiveTime(received);
        return orderDao.save(order);
    }

    private void refund(Store store, Member buyer, Order order, String amount) throws Exception {
        LogisticsCompany company = new LogisticsCompany();
        company.setCnName("express" + uid());
        company.setIsEnable(true);
        company.setSortNum(1);
        company = logisticsCompanyService.save(company);
        // The refund needs a product and logistics companies; a free freight template keeps the
        // product simple.
        Product product = product(store, "rf" + uid(), template(store, true).getId());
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
        refund.setOrderRefundNum("r" + uid());
        refund.setRefundType((short) 1);
        refund.setPlatformIntervent(false);
        refund.setApplyTime(new Date());
        refund.setCustomerExpressCompany(company);
        refund.setSellerExpressCompany(company);
        // Finished a day ago, so the settlement run counts the 20 refunded.
        refund.setStatus(OrderRefund.RefundStatus_Finish);
        refund.setFinishTime(new Date(System.currentTimeMillis() - 86400000L));
        refund.setRefundAmount(new BigDecimal(amount));
        refund.setRefundIntegralAmount(BigDecimal.ZERO);
        refund.setRefundRedPacketAmount(BigDecimal.ZERO);
        refund.setRefundPlatformDiscount(BigDecimal.ZERO);
        orderRefundDao.save(refund);
    }
}
