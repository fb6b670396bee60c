/*
 * Runs the store lifecycle: stores created directly by an admin, platform self-run stores that
 * come with a new member account, merchant applications that wait for audit, the admin audit
 * itself, bond payment start and completion, status switches, and rating statistics kept up to
 * date after orders, comments and collections. Each flow validates uniqueness first and returns an
 * error ResponseInfo with data false on the first clash. It then saves the Store so it has an id,
 * and only after that links the dependent rows: store user, StoreInfo, settlement accounts,
 * account, bond detail and statistics. Notifications go through a template check and then the MQ
 * sender; send failures are logged, not thrown.
 */
package com.cyvotra.store.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.auth.service.PasswdService;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.constants.WebConstants;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.StoreErrorCodeEnum;
import com.cyvotra.common.exception.error.UserErrorCodeEnum;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.security.Digests;
import com.cyvotra.common.util.DesUtil;
import com.cyvotra.common.util.PayUtil;
import com.cyvotra.common.util.SnowFlake;
import com.cyvotra.common.wechat.bean.response.pay.UnifiedorderResponse;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberExt;
import com.cyvotra.member.domain.dto.CalcuatorType;
import com.cyvotra.member.domain.dto.MemberDto;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.mq.MqSendMessageService;
import com.cyvotra.mq.dto.CommonMqConstants;
import com.cyvotra.order.domain.Order;
import com.cyvotra.pay.domain.dto.AlipayDto;
import com.cyvotra.pay.domain.dto.PayDto;
import com.cyvotra.pay.domain.dto.ThirdPartyResultDTO;
import com.cyvotra.pay.domain.dto.TradePaymentDTO;
import com.cyvotra.pay.domain.dto.WechatUnifiedorderDto;
import com.cyvotra.pay.service.AliPayService;
import com.cyvotra.pay.service.UnionPayService;
import com.cyvotra.pay.service.WechatPayService;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.domain.ProductCategoryStatistics;
import com.cyvotra.product.service.ProductCategoryService;
import com.cyvotra.product.service.ProductCategoryStatisticsService;
import com.cyvotra.product.service.ProductLuceneService;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.resource.service.ResourcesSpaceDataService;
import com.cyvotra.store.dao.StoreDao;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreAccount;
import com.cyvotra.store.domain.StoreAccountDetail;
import com.cyvotra.store.domain.StoreBondDetail;
import com.cyvotra.store.domain.StoreConsumeRecord;
import com.cyvotra.store.domain.StoreCustomerService;
import com.cyvotra.store.domain.StoreInfo;
import com.cyvotra.store.domain.StoreLevel;
import com.cyvotra.store.domain.StoreSettlementAccount;
import com.cyvotra.store.domain.StoreStatistics;
import com.cyvotra.store.domain.StoreUser;
import com.cyvotra.store.domain.vo.front.StoreHeadVO;
import com.cyvotra.store.domain.vo.front.StoreVO;
import com.cyvotra.store.service.StoreAccountDetailService;
import com.cyvotra.store.service.StoreAccountService;
import com.cyvotra.store.service.StoreBondDetailService;
import com.cyvotra.store.service.StoreConsumeRecordService;
import com.cyvotra.store.service.StoreCustomerServiceService;
import com.cyvotra.store.service.StoreInfoService;
import com.cyvotra.store.service.StoreLevelService;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.store.service.StoreSetService;
import com.cyvotra.store.service.StoreSettlementAccountService;
import com.cyvotra.store.service.StoreStatisticsService;
import com.cyvotra.store.service.StoreUserService;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.domain.MessageTpl;
import com.cyvotra.system.domain.SysConsumerService;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.system.service.MessageTplService;
import com.cyvotra.util.SystemContextUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.persistence.criteria.Predicate;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Class-level transaction: every public method runs in one transaction that rolls back on any
 * Exception, including the checked GlobalException. A validation failure returns an error
 * ResponseInfo rather than throwing, so it causes no rollback, which is why the checks come before
 * the writes.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StoreServiceImpl extends BaseServiceImpl<Store, StoreDao, Integer> implements StoreService {

	private Logger logger = LoggerFactory.getLogger(StoreServiceImpl.class);

	@Autowired
	private PasswdService passwdService;
	@Autowired
	private StoreInfoService storeInfoService;
	@Autowired
	private StoreSettlementAccountService storeSettlementAccountService;
	@Autowired
	private StoreUserService storeUserService;
	@Autowired
	private MemberService memberService;
	@Autowired
	private StoreAccountService storeAccountService;
	@Autowired
	private ProductCategoryService productCategoryService;
	@Autowired
	private StoreLevelService storeLevelService;
	@Autowired
	private StoreAccountDetailService storeAccountDetailService;
	@Autowired
	private StoreBondDetailService storeBondDetailService;
	/**
	 * Holds the StoreStatistics row (ratings, experience, collections, sales counts) that
	 * addConsume, storePay and initSelfShop create and that the after* methods update.
	 */
	@Autowired
	private StoreStatisticsService statisticsService;
	@Autowired
	private ResourcesSpaceDataService resourcesSpaceDataService;
	@Autowired
	private StoreConsumeRecordService storeConsumeRecordService;
	@Autowired
	private AliPayService aliPayService;
	@Autowired
	private WechatPayService wechatPayService;
	@Autowired
	private UnionPayService unionPayService;
	@Autowired
	private StoreSetService storeSetService;
	@Autowired
	private ProductCategoryStatisticsService productCategoryStatisticsService;
	/**
	 * Persists the per-store StoreCustomerService record that each creation path (saveStore,
	 * storeEnter, initSelfShop) adds.
	 */
	@Autowired
	private StoreCustomerServiceService storeCustomerService;

	@Autowired
	private ProductLuceneService productLuceneService;
	@Autowired
	private GlobalConfigService globalConfigService;
	@Autowired
	private MessageTplService messageTplService;
	@Autowired
	private MqSendMessageService mqSendMessageService;
	/**
	 * Builds a JPA Specification that filters by exact storeName, and only when dataProperty is
	 * "storeName" and both arguments are non-blank. Any other property name, or a blank argument,
	 * leaves the predicate list empty. An empty conjunction is always true, so every store is
	 * returned.
	 */
	@Override
	public List<Store> findProperty(String dataProperty,String data){
		String storeName="storeName";
		final String finalDataProperty = dataProperty;
        final String finalData = data;
		return dao.findAll((root, query, cb) -> {
			List<Predicate> predicates = new ArrayList<>();
			if (StringUtils.isNotBlank(finalDataProperty) && StringUtils.isNotBlank(finalData)) {
				if (storeName.equals(finalDataProperty)) {
					predicates.add(cb.equal(root.get("storeName"), finalData));
				}
			}
			return cb.and(predicates.toArray(new Predicate[predicates.size()]));
		});
	}
	/**
	 * dao.getOne returns a lazy JPA reference, so an id with no row fails only when a field is
	 * first read, not at this call.
	 */
	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public Store findById(Integer id) {
		return dao.getOne(id);
	}

	/**
	 * Admin path for creating a merchant store. It checks store name, store username, phone, email
	 * and legal id card, plus the business licence number for type 2, in that order. It then saves
	 * the store already switched on, marked paid and audit-passed, so no audit or bond payment
	 * step follows. Child rows are linked only after the store has an id.
	 */
	@Override
	public ResponseInfo saveStore(Store store) throws GlobalException {
		Boolean name = validName(store.getStoreName(), null);
        if (!name) {
            return new ResponseInfo(StoreErrorCodeEnum.STORENAME_ALREADY_EXIST.getCode(),
                    StoreErrorCodeEnum.STORENAME_ALREADY_EXIST.getDefaultMessage(),false);
        }
        Boolean username = storeUserService.validUsername(store.getStoreUsername());
        if (!username) {
            return new ResponseInfo(StoreErrorCodeEnum.STOREUSERNAME_ALREADY_EXIST.getCode(),
                    StoreErrorCodeEnum.STOREUSERNAME_ALREADY_EXIST.getDefaultMessage(),false);
        }
        Boolean mobile = storeUserService.validPhone(store.getContactMobile(), null);
        if (!mobile) {
            return new ResponseInfo(StoreErrorCodeEnum.STORE_PHONE_EXIST.getCode(),
                    StoreErrorCodeEnum.STORE_PHONE_EXIST.getDefaultMessage(),false);
        }
        Boolean mail = storeUserService.validEmail(store.getContactMail(), null);
        if (!mail) {
            return new ResponseInfo(StoreErrorCodeEnum.STORE_EMAIL_EXIST.getCode(),
                    StoreErrorCodeEnum.STORE_EMAIL_EXIST.getDefaultMessage(),false);
        }
        StoreInfo sei = store.getStoreInfo();
        String idcard = sei.getLegalIdcard();
        Boolean iscard = validIdcard(idcard, null);
        if (!iscard) {
            return new ResponseInfo(StoreErrorCodeEnum.IDCARD_ALREADY_EXIST.getCode(),
                    StoreErrorCodeEnum.IDCARD_ALREADY_EXIST.getDefaultMessage(),false);
        }
        // Only type 2 stores carry the business licence number and the licence and
        // tax-registration certificate resources, so only they are checked and resolved here.
        if (2 == store.getStoreType()) {
            String validBlNo = sei.getBlNo();
            Boolean blNo = validBlNo(validBlNo, null);
            if (!blNo) {
                return new ResponseInfo(StoreErrorCodeEnum.BLNO_ALREADY_EXIST.getCode(),
                        StoreErrorCodeEnum.BLNO_ALREADY_EXIST.getDefaultMessage(),false);
            }
            // The certificate fields hold resource ids as strings; Integer.parseInt throws
            // NumberFormatException on a null or non-numeric value, rolling back the whole call.
            ResourcesSpaceData blCertRes = resourcesSpaceDataService.findById(Integer.parseInt(sei.getBlCert()));
            ResourcesSpaceData taxRegistrationCertRes = resourcesSpaceDataService
                    .findById(Integer.parseInt(sei.getTaxRegistrationCert()));
            sei.setBlCertRes(blCertRes);
            sei.setTaxRegistrationCertRes(taxRegistrationCertRes);
        }
        store.setStatus(Store.STORE_STATUS_ON);
        store.setFreePayStatus(Store.PAY_STATUS_YES);
        store.setAuditResults(Store.STORE_AUDIT_PASS);
        store.setSelfShop(false);
        // The sales category supplies the bond price; it is copied onto the store as saleCateBond
        // and passed on to addConsume, which books the same amount.
        ProductCategory productCategory = productCategoryService.findById(store.getSaleCateId());
        
        StoreLevel level = storeLevelService.getStoreLevel(StoreLevel.LEVEL_TYPE_NORMAL);
        store.setStoreLevel(level);
        store.setSaleCateBond(productCategory.getBondPrice());
        store.setProductCategory(productCategory);
        // The store is saved before its children because the store user, StoreInfo and settlement
        // accounts all need the generated id.
        Store addStore = super.save(store);
        // The owner login reuses the member's salt and password hash, so the store user signs in
        // with the member's existing password.
        Member member = memberService.findById(store.getMemberId());
        StoreUser storeUser = new StoreUser();
        storeUser.setSalt(member.getSalt());
        storeUser.setUsername(store.getStoreUsername());
        storeUser.setPassword(member.getPassword());
        storeUser.setEmail(store.getContactMail());
        storeUser.setMobile(store.getContactMobile());
        storeUser.setOwner(true);
        storeUser.setLoginErrorCount(0);
        storeUser.setEnabled(true);
        storeUser.setStore(addStore);
        storeUserService.save(storeUser);
        sei.setStore(addStore);
        // The three id-card and portrait photo ids are required for every store type; each is
        // parsed and resolved to its resource before StoreInfo is saved.
        ResourcesSpaceData idcardPositivePhotoRes = resourcesSpaceDataService
                .findById(Integer.parseInt(sei.getIdcardPositivePhoto()));
        ResourcesSpaceData idcardReversePhotoRes = resourcesSpaceDataService
                .findById(Integer.parseInt(sei.getIdcardReversePhoto()));
        ResourcesSpaceData photoRes = resourcesSpaceDataService
                .findById(Integer.parseInt(sei.getPhoto()));
        sei.setIdcardPositivePhotoRes(idcardPositivePhotoRes);
        sei.setIdcardReversePhotoRes(idcardReversePhotoRes);
        sei.setPhotoRes(photoRes);
        storeInfoService.save(sei);
        // The settlement account list must be non-null, or the loop throws; each entry is bound to
        // the new store id before the batch save.
        List<StoreSettlementAccount> ssa = store.getStoreSettlementAccountList();
        for (StoreSettlementAccount storeSettlementAccount : ssa) {
            storeSettlementAccount.setStoreId(addStore.getId());
        }
        storeSettlementAccountService.saveAll(ssa);
        addStore.setStoreSettlementAccountList(ssa);
        // Creates the bond account, the account detail, the bond detail and the initial statistics
        // at once, because this path skips the payment that would otherwise create them.
        addConsume(addStore, productCategory);
        
        StoreCustomerService bean = new StoreCustomerService();
        bean.setStore(store);
        storeCustomerService.save(bean);
        return new ResponseInfo();
	}
	/**
	 * Admin audit of a pending application. It proceeds only while the stored audit result is
	 * still WAIT. The uniqueness checks pass this store's ids so that its own phone, email, id
	 * card and name are not counted as clashes. What the admin set in auditResults on the incoming
	 * store then picks one of three outcomes, described at the branches below.
	 */
	@Override
	public ResponseInfo updateStore(Store store) throws GlobalException {
		Store old = super.findById(store.getId());
		if(!Store.STORE_AUDIT_WAIT.equals(old.getAuditResults())){
			return new ResponseInfo(StoreErrorCodeEnum.STORE_ALREADY_ADUIT.getCode(),
                    StoreErrorCodeEnum.STORE_ALREADY_ADUIT.getDefaultMessage(),false);
		}
		// The owner store user is fetched first because its id is what excludes the store's own
		// phone and email from the uniqueness counts.
		StoreUser storeUser = storeUserService.findSelfUser(store.getId());
		Boolean name = validName(store.getStoreName(), store.getId());
		if(!name){
			return new ResponseInfo(StoreErrorCodeEnum.STORENAME_ALREADY_EXIST.getCode(),
                    StoreErrorCodeEnum.STORENAME_ALREADY_EXIST.getDefaultMessage(),false);
		}
        Boolean mobile = storeUserService.validPhone(store.getContactMobile(), storeUser.getId());
        if (!mobile) {
            return new ResponseInfo(StoreErrorCodeEnum.STORE_PHONE_EXIST.getCode(),
                    StoreErrorCodeEnum.STORE_PHONE_EXIST.getDefaultMessage(),false);
        }

        Boolean mail = storeUserService.validEmail(store.getContactMail(), storeUser.getId());
        if (!mail) {
            return new ResponseInfo(StoreErrorCodeEnum.STORE_EMAIL_EXIST.getCode(),
                    StoreErrorCodeEnum.STORE_EMAIL_EXIST.getDefaultMessage(),false);
        }
		
        // The bond is re-read from the current category price, so a category change in the same
        // edit also changes saleCateBond.
        ProductCategory productCategory = productCategoryService.findById(store.getSaleCateId());
        store.setSaleCateBond(productCategory.getBondPrice());
        BigDecimal saleCateBond = productCategory.getBondPrice();
        store.setProductCategory(productCategory);
        storeUser.setMobile(store.getContactMobile());
        storeUser.setEmail(store.getContactMail());
        StoreInfo storeInfo = store.getStoreInfo();
        Boolean idcard = validIdcard(storeInfo.getLegalIdcard(), store.getId());
        if (!idcard) {
            return new ResponseInfo(StoreErrorCodeEnum.IDCARD_ALREADY_EXIST.getCode(),
                    StoreErrorCodeEnum.IDCARD_ALREADY_EXIST.getDefaultMessage(),false);
        }
        if (2 == store.getStoreType()) {
            String validBlNo = storeInfo.getBlNo();
            Boolean blNo = validBlNo(validBlNo, store.getId());
            if (!blNo) {
                return new ResponseInfo(StoreErrorCodeEnum.BLNO_ALREADY_EXIST.getCode(),
                        StoreErrorCodeEnum.BLNO_ALREADY_EXIST.getDefaultMessage(),false);
            }
            ResourcesSpaceData blCertRes = resourcesSpaceDataService.findById(Integer.parseInt(storeInfo.getBlCert()));
            ResourcesSpaceData taxRegistrationCertRes = resourcesSpaceDataService
                    .findById(Integer.parseInt(storeInfo.getTaxRegistrationCert()));
            storeInfo.setBlCertRes(blCertRes);
            storeInfo.setTaxRegistrationCertRes(taxRegistrationCertRes);
        }
        ResourcesSpaceData idcardPositivePhotoRes = resourcesSpaceDataService
                .findById(Integer.parseInt(storeInfo.getIdcardPositivePhoto()));
        ResourcesSpaceData idcardReversePhotoRes = resourcesSpaceDataService
                .findById(Integer.parseInt(storeInfo.getIdcardReversePhoto()));
        ResourcesSpaceData photoRes = resourcesSpaceDataService
                .findById(Integer.parseInt(storeInfo.getPhoto()));
        storeInfo.setIdcardPositivePhotoRes(idcardPositivePhotoRes);
        storeInfo.setIdcardReversePhotoRes(idcardReversePhotoRes);
        storeInfo.setPhotoRes(photoRes);
        // StoreInfo and each settlement account are updated one by one; the accounts must already
        // carry their ids and store ids, because they are not re-bound here.
        storeInfoService.update(storeInfo);
        List<StoreSettlementAccount> list = store.getStoreSettlementAccountList();
        for (StoreSettlementAccount storeSettlementAccount : list) {
            storeSettlementAccountService.update(storeSettlementAccount);
        }
        Store updatedStore = super.update(store);
        updatedStore.setStoreSettlementAccountList(list);
        // The flag reflects the audit result the admin submitted, now persisted, not the WAIT
        // value read into old.
        Boolean flag = Store.STORE_AUDIT_PASS.equals(updatedStore.getAuditResults())?true:false;
        // compareTo is used rather than equals so that a bond written as 0.00 counts as zero;
        // BigDecimal 0.00 equals ZERO is false, but its compareTo returns 0.
        int bondCompare = productCategory.getBondPrice().compareTo(BigDecimal.ZERO);
        Member member = memberService.findById(old.getMemberId());

        // The three branches cover every case. Passed with a non-zero bond only notifies, and the
        // store stays inactive until storePay runs after payment. Rejected notifies with the
        // admin's audit opinion as the reason. Passed with a zero bond activates the store at
        // once.
        if (flag && bondCompare != 0) {
            String msgCode = "sysAuditStoreEnterSuccess";
            Short msgType = MessageTpl.MESSAGETYPE_USER;
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("storeName", updatedStore.getStoreName());
            sendMessageToUser(updatedStore.getMemberId(), member.getPhone(), member.getEmail(), msgCode, msgType, treeMap);
        } else if (!flag) {
            String msgCode = "sysAuditStoreEnterNopass";
            Short msgType = MessageTpl.MESSAGETYPE_USER;
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("storeName", updatedStore.getStoreName());
            treeMap.put("reason", updatedStore.getAuditOpinion());
            sendMessageToUser(updatedStore.getMemberId(), member.getPhone(), member.getEmail(), msgCode, msgType, treeMap);
        } else if (flag && bondCompare == 0) {
            // Zero-bond approval does the work storePay would do: it marks the store paid and on,
            // creates the zero-bond account records through addConsume, and enables the owner
            // login.
            updatedStore.setFreePayStatus(Store.PAY_STATUS_YES);
            updatedStore.setAuditResults(Store.STORE_AUDIT_PASS);
            updatedStore.setStatus(Store.STORE_STATUS_ON);
            Store paidStore = super.update(updatedStore);
            addConsume(paidStore, productCategory);
            
            // The enabled flag, and the new phone and email set earlier, reach the database
            // through the single storeUserService.update after the branches, which runs whatever
            // the outcome.
            storeUser.setEnabled(true);

            String msgCode = "storeEnterSuccessTouser";
            Short msgType = MessageTpl.MESSAGETYPE_USER;
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("storeName", old.getStoreName());

            sendAllMessage(old,member, msgCode, msgType, treeMap);

        }

        storeUserService.update(storeUser);
        return new ResponseInfo();
	}

	/**
	 * 保证金等服务
	 * @param store
	 * @throws GlobalException
	 */
	public void addConsume(Store store,ProductCategory productCategory) throws GlobalException {
		// Called only after the store has been saved, since every record here stores its id. It
		// books the category bond as the opening bond money with zero balance and frozen money. It
		// writes one MONEY_ASSURE ADD account detail whose before-amount is zero, an active bond
		// detail for the category, and the starting statistics.
		StoreAccount account=new StoreAccount();
		account.setBondMoney(productCategory.getBondPrice());
		account.setBalance(BigDecimal.ZERO);
		account.setFrozenMoney(BigDecimal.ZERO);
		account.setStore(store);
		storeAccountService.save(account);
		// The business number comes from a new SnowFlake built with argument 2, rendered as a
		// decimal string.
		SnowFlake snowFlake=new SnowFlake(2);
		StoreAccountDetail detail=new StoreAccountDetail();
		detail.setBusinessNo(snowFlake.nextId()+"");
		detail.setStoreId(store.getId());
		detail.setStoreName(store.getStoreName());
		detail.setUserName(store.getStoreUsername());
		detail.setCapitalChangeType(StoreAccountDetail.MONEY_ASSURE);
		detail.setCalculatorType(CalcuatorType.ADD);
		detail.setMoney(productCategory.getBondPrice());
		detail.setBeforeMoney(BigDecimal.ZERO);
		storeAccountDetailService.save(detail);
		StoreBondDetail storeBondDetail = new StoreBondDetail();
		storeBondDetail.setStoreId(store.getId());
		storeBondDetail.setProductCateId(productCategory.getId());
		storeBondDetail.setBondBalance(productCategory.getBondPrice());
		storeBondDetail.setDisabled(false);
		storeBondDetailService.save(storeBondDetail);
		//初始化店铺评分评级
		StoreStatistics storeStatistics = new StoreStatistics();
		storeStatistics.setStore(store);
		// Ratings start at 5, but afterOrderComment weights the old value by the previous order
		// count. With a count of 0, the first comment's score replaces the 5: (5 × 0 + s) / 1 = s.
		storeStatistics.setService(new Float(5));
        storeStatistics.setExpress(new Float(5));
        storeStatistics.setMatchV(new Float(5));
        storeStatistics.setExp(0f);
        storeStatistics.setCollections(0);
        storeStatistics.setSaleOrderCount(0);
        storeStatistics.setSaleProductCount(0);
		statisticsService.save(storeStatistics);
	}

	@Override
	public Boolean validName(String validName, Integer id) throws GlobalException {
		Integer count=dao.countByStoreName(validName);
		if(id==null){
			if(count!=0){
				return false;
			}else{
				return true;
			}
		}else{
			Store store = super.findById(id);
			if(count==0||validName.equals(store.getStoreName())){
				return true;
			}else{
				return false;
			}
		}
	}

	@Override
	public Boolean validIdcard(String validIdcard, Integer id) throws GlobalException {
		Integer count = storeInfoService.countByLegalIdcard(validIdcard);
		if (id == null) {
			if (count != 0) {
				return false;
			} else {
				return true;
			}
		} else {
			StoreInfo storeInfo = storeInfoService.findById(id);
			if (count == 0 || validIdcard.equals(storeInfo.getLegalIdcard())) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public Boolean validBlNo(String validBlNo, Integer id) throws GlobalException {
		Integer count = storeInfoService.countByBlNo(validBlNo);
		if (id == null) {
			if (count != 0) {
				return false;
			} else {
				return true;
			}
		} else {
			StoreInfo storeInfo = storeInfoService.findById(id);
			if (count == 0 || validBlNo.equals(storeInfo.getBlNo())) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public Boolean validContactName(String contactName, Integer id) throws GlobalException {
		Integer count = dao.countByContactName(contactName);
		if (id == null) {
			if (count != 0) {
				return false;
			} else {
				return true;
			}
		} else {
			Store store = super.findById(id);
			if (count == 0 || contactName.equals(store.getContactName())) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public ResponseInfo saveSelfStore(Store store) throws Exception {
		Boolean name = validName(store.getStoreName(), null);
		if (!name) {
			return new ResponseInfo(StoreErrorCodeEnum.STORENAME_ALREADY_EXIST.getCode(),
                    StoreErrorCodeEnum.STORENAME_ALREADY_EXIST.getDefaultMessage(),false);
		}
		Boolean username = storeUserService.validUsername(store.getStoreUsername());
		if (!username) {
			return new ResponseInfo(StoreErrorCodeEnum.STOREUSERNAME_ALREADY_EXIST.getCode(),
                    StoreErrorCodeEnum.STOREUSERNAME_ALREADY_EXIST.getDefaultMessage(),false);
		}
		Member mb = memberService.findByUsername(store.getMemberUsername());
		if (mb != null) {
			return new ResponseInfo(UserErrorCodeEnum.USERNAME_ALREADY_EXIST.getCode(),
                    UserErrorCodeEnum.USERNAME_ALREADY_EXIST.getDefaultMessage(),false);
		}
		Boolean contactName = validContactName(store.getContactName(), null);
		if (!contactName) {
			return new ResponseInfo(StoreErrorCodeEnum.CONTACTNAME_ALREADY_EXIST.getCode(),
                    StoreErrorCodeEnum.CONTACTNAME_ALREADY_EXIST.getDefaultMessage(),false);
		}
		Boolean mobile = storeUserService.validPhone(store.getContactMobile(), null);
		// Both phone checks run before either result is tested; the store-user clash is reported
		// first when both fail. The email pair below works the same way.
		Boolean mobileAvailable = memberService.ckPhone(store.getContactMobile(), null);
		if (!mobile) {
			return new ResponseInfo(StoreErrorCodeEnum.STORE_PHONE_EXIST.getCode(),
                    StoreErrorCodeEnum.STORE_PHONE_EXIST.getDefaultMessage(),false);
		}
		if (!mobileAvailable) {
			return new ResponseInfo(UserErrorCodeEnum.PHONE_ALREADY_EXIST.getCode(),
                    UserErrorCodeEnum.PHONE_ALREADY_EXIST.getDefaultMessage(),false);
		}
		Boolean mail = storeUserService.validEmail(store.getContactMail(), null);
		Boolean emailAvailable = memberService.ckEmail(store.getContactMail(), null);
		if (!mail) {
			return new ResponseInfo(StoreErrorCodeEnum.STORE_EMAIL_EXIST.getCode(),
                    StoreErrorCodeEnum.STORE_EMAIL_EXIST.getDefaultMessage(),false);
		}
		if (!emailAvailable) {
			return new ResponseInfo(UserErrorCodeEnum.EMAIL_ALREADY_EXIST.getCode(),
                    UserErrorCodeEnum.EMAIL_ALREADY_EXIST.getDefaultMessage(),false);
		}
		
		Member member = new Member();
		member.setUsername(store.getMemberUsername());
		// The raw pStr value is handed to the member service as the password; the salt and hash
		// the store user copies below are read from the member returned by saveUser.
		member.setPassword(store.getpStr());
		member.setEnabled(true);
		member.setEmail(store.getContactMail());
		member.setPhone(store.getContactMobile());
		MemberExt ext = new MemberExt();
		ext.setGender(3);
		MemberDto memberdto = new MemberDto(member, ext);
		member = memberService.saveUser(memberdto);
		store.setMember(member);
		// Self-run stores are always type 2, so getStoreHead's type-1 override of the company name
		// never applies to them.
		store.setStoreType((short) 2);
		store.setStatus(Store.STORE_STATUS_ON);// 默认开启
		store.setIsProductAuditEnable(false);// 不需要审核
		store.setSelfShop(true);
		store.setAuditResults(Store.STORE_AUDIT_PASS);
		store.setFreePayStatus(Store.PAY_STATUS_YES);
		StoreLevel level = storeLevelService.getStoreLevel(StoreLevel.LEVEL_TYPE_SELFSHOP);
		store.setStoreLevel(level);
		Store newStore = super.save(store);
		
		// 初始化账户、评分、客服和店铺信息
		initSelfShop(newStore);

		StoreUser storeUser = new StoreUser();
		storeUser.setSalt(member.getSalt());
		storeUser.setUsername(store.getStoreUsername());
		storeUser.setPassword(member.getPassword());
		storeUser.setEmail(store.getContactMail());
		storeUser.setMobile(store.getContactMobile());
		storeUser.setOwner(true);
		storeUser.setLoginErrorCount(0);
		storeUser.setEnabled(true);
		storeUser.setStore(newStore);
		storeUserService.save(storeUser);
		return new ResponseInfo();
	}

	@Override
	public ResponseInfo updateSelfStore(Store store) throws Exception {
		// Edits a self-run store. It repeats the name, phone, email and contact-name checks with
		// this store's ids excluded, then saves the store. Afterwards it refreshes the owner
		// login, and sets a new password only when pStr is supplied; the linked member's password
		// is not touched.
		StoreUser storeUser = storeUserService.findSelfUser(store.getId());
		Boolean name = validName(store.getStoreName(), store.getId());

		if (!name) {
			return new ResponseInfo(StoreErrorCodeEnum.STORENAME_ALREADY_EXIST.getCode(),
                    StoreErrorCodeEnum.STORENAME_ALREADY_EXIST.getDefaultMessage(),false);
		}
		Boolean mobile = storeUserService.validPhone(store.getContactMobile(), storeUser.getId());
		if (!mobile) {
			return new ResponseInfo(StoreErrorCodeEnum.STORE_PHONE_EXIST.getCode(),
                    StoreErrorCodeEnum.STORE_PHONE_EXIST.getDefaultMessage(),false);
		}
		Boolean mail = storeUserService.validEmail(store.getContactMail(), storeUser.getId());
		if (!mail) {
			return new ResponseInfo(StoreErrorCodeEnum.STORE_EMAIL_EXIST.getCode(),
                    StoreErrorCodeEnum.STORE_EMAIL_EXIST.getDefaultMessage(),false);
		}
		Boolean contactName = validContactName(store.getContactName(), store.getId());
		if (!contactName) {
			return new ResponseInfo(StoreErrorCodeEnum.CONTACTNAME_ALREADY_EXIST.getCode(),
                    StoreErrorCodeEnum.CONTACTNAME_ALREADY_EXIST.getDefaultMessage(),false);
		}

		super.update(store);
		
		// pStr arrives DES-encrypted. It is decrypted, then salted with a freshly generated salt
		// and hashed by passwdService, and both the salt string and the hash are stored on the
		// store user.
		if (StringUtils.isNotBlank(store.getpStr())) {
			String password = DesUtil.decrypt(store.getpStr(), "YOUR_DES_KEY", "YOUR_DES_IV");
			byte[] salt = Digests.generateSaltFix();
			storeUser.setSalt(Digests.getSaltStr(salt));
			storeUser.setPassword(passwdService.entryptPassword(salt,password));
		}
		storeUser.setEmail(store.getContactMail());
		storeUser.setMobile(store.getContactMobile());
		storeUserService.update(storeUser);
		return new ResponseInfo();
	}

	@Override
	public ResponseInfo getLivePage(HttpServletRequest request,Pageable pageable) throws GlobalException {
		// Paging and filtering are decided by the DAO from the request parameters; the page is
		// returned as the response data.
		Page<Store> page = dao.getLivePage(request,pageable);
        return new ResponseInfo(page);
	}

	@Override
	public ResponseInfo storeEnter(Store store) throws Exception {
		Boolean mobile = storeUserService.validPhone(store.getContactMobile(), null);
		if (!mobile) {
			return new ResponseInfo(StoreErrorCodeEnum.STORE_PHONE_EXIST.getCode(),
                    StoreErrorCodeEnum.STORE_PHONE_EXIST.getDefaultMessage(),false);
		}
		Boolean mail = storeUserService.validEmail(store.getContactMail(), null);
		if (!mail) {
			return new ResponseInfo(StoreErrorCodeEnum.STORE_EMAIL_EXIST.getCode(),
                    StoreErrorCodeEnum.STORE_EMAIL_EXIST.getDefaultMessage(),false);
		}

		Boolean name = validName(store.getStoreName(), null);
		if (!name) {
			return new ResponseInfo(StoreErrorCodeEnum.STORENAME_ALREADY_EXIST.getCode(),
                    StoreErrorCodeEnum.STORENAME_ALREADY_EXIST.getDefaultMessage(),false);
		}
		Boolean username = storeUserService.validUsername(store.getStoreUsername());
		if (!username) {
			return new ResponseInfo(StoreErrorCodeEnum.STOREUSERNAME_ALREADY_EXIST.getCode(),
                    StoreErrorCodeEnum.STOREUSERNAME_ALREADY_EXIST.getDefaultMessage(),false);
		}
		StoreInfo sei = store.getStoreInfo();
		String idcard = sei.getLegalIdcard();
		Boolean iscard = validIdcard(idcard, null);
		if (!iscard) {
			return new ResponseInfo(StoreErrorCodeEnum.IDCARD_ALREADY_EXIST.getCode(),
                    StoreErrorCodeEnum.IDCARD_ALREADY_EXIST.getDefaultMessage(),false);
		}
		store.setSelfShop(false);
		if (2 == store.getStoreType()) {
			String validBlNo = sei.getBlNo();
			Boolean blNo = validBlNo(validBlNo, null);
			if (!blNo) {
				return new ResponseInfo(StoreErrorCodeEnum.BLNO_ALREADY_EXIST.getCode(),
                        StoreErrorCodeEnum.BLNO_ALREADY_EXIST.getDefaultMessage(),false);
			}
			ResourcesSpaceData blCertRes = resourcesSpaceDataService.findById(Integer.parseInt(sei.getBlCert()));
			ResourcesSpaceData taxRegistrationCertRes = resourcesSpaceDataService
					.findById(Integer.parseInt(sei.getTaxRegistrationCert()));
			sei.setBlCertRes(blCertRes);
			sei.setTaxRegistrationCertRes(taxRegistrationCertRes);
		}
		// These three flags keep the store out of service until it is audited and the bond is
		// paid.
		store.setAuditResults(Store.STORE_AUDIT_WAIT);
		store.setFreePayStatus(Store.PAY_STATUS_NOT);
		store.setStatus(Store.STORE_STATUS_OFF);
		ProductCategory productCategory = productCategoryService.findById(store.getSaleCateId());
		
		StoreLevel level = storeLevelService.getStoreLevel(StoreLevel.LEVEL_TYPE_NORMAL);
		store.setStoreLevel(level);
		store.setSaleCateBond(productCategory.getBondPrice());
		store.setProductCategory(productCategory);
		store.setSelfShop(false);
		Store store2 = super.save(store);
		sei.setStore(store2);
		ResourcesSpaceData idcardPositivePhotoRes = resourcesSpaceDataService
				.findById(Integer.parseInt(sei.getIdcardPositivePhoto()));
		ResourcesSpaceData idcardReversePhotoRes = resourcesSpaceDataService
				.findById(Integer.parseInt(sei.getIdcardReversePhoto()));
		ResourcesSpaceData photoRes = resourcesSpaceDataService
                .findById(Integer.parseInt(sei.getPhoto()));
		sei.setIdcardPositivePhotoRes(idcardPositivePhotoRes);
		sei.setIdcardReversePhotoRes(idcardReversePhotoRes);
		sei.setPhotoRes(photoRes);
		storeInfoService.save(sei);
		
		List<StoreSettlementAccount> ssa = store.getStoreSettlementAccountList();
		// Every submitted settlement account is marked default and bound to the new store id.
		for (StoreSettlementAccount storeSettlementAccount : ssa) { 
			storeSettlementAccount.setStoreId(store2.getId());
			storeSettlementAccount.setIsDefault(true);
		}
		storeSettlementAccountService.saveAll(ssa);
		store2.setStoreSettlementAccountList(ssa);
		StoreUser storeUser = new StoreUser();
		// Unlike the update paths, pStr is required here: it is decrypted, salted and hashed
		// unconditionally.
		String password = DesUtil.decrypt(store.getpStr(), "YOUR_DES_KEY", "YOUR_DES_IV");
		byte[] salt = Digests.generateSaltFix();
		storeUser.setSalt(Digests.getSaltStr(salt));
		storeUser.setUsername(store.getStoreUsername());
		storeUser.setPassword(passwdService.entryptPassword(salt,password));
		storeUser.setEmail(store.getContactMail());
		storeUser.setMobile(store.getContactMobile());
		storeUser.setOwner(true);
		storeUser.setLoginErrorCount(0);
		storeUser.setEnabled(false);
		storeUser.setStore(store);
		storeUserService.save(storeUser);
		
		//创建店铺客服
		StoreCustomerService bean = new StoreCustomerService();
		bean.setStore(store);
		storeCustomerService.save(bean);
		
		// store.getMember() must be set by the caller; the member is reloaded so the notification
		// can carry its username.
		Member member = memberService.findById(store.getMember().getId());
		String msgCode = "memberApplyStoreEnter";
		Short msgType = MessageTpl.MESSAGETYPE_PLATFORM;
		TreeMap<String, String> treeMap = new TreeMap<>();
		treeMap.put("memberName", member.getUsername());
		treeMap.put("storeName", store.getStoreName());
		sendMessageToPlatform(store2.getId(), null, null, msgCode, msgType, treeMap);

		return new ResponseInfo();
	}

	@Override
	public ResponseInfo updateStoreEnter(Store store) throws Exception {
		StoreUser storeUser = storeUserService.findSelfUser(store.getId());
		Boolean name = validName(store.getStoreName(), store.getId());
		if (!name) {
			return new ResponseInfo(StoreErrorCodeEnum.STORENAME_ALREADY_EXIST.getCode(),
                    StoreErrorCodeEnum.STORENAME_ALREADY_EXIST.getDefaultMessage(),false);
		}
		Boolean mobile = storeUserService.validPhone(store.getContactMobile(), storeUser.getId());
		if (!mobile) {
			return new ResponseInfo(StoreErrorCodeEnum.STORE_PHONE_EXIST.getCode(),
                    StoreErrorCodeEnum.STORE_PHONE_EXIST.getDefaultMessage(),false);
		}
		Boolean mail = storeUserService.validEmail(store.getContactMail(), storeUser.getId());
		if (!mail) {
			return new ResponseInfo(StoreErrorCodeEnum.STORE_EMAIL_EXIST.getCode(),
                    StoreErrorCodeEnum.STORE_EMAIL_EXIST.getDefaultMessage(),false);
		}
		ProductCategory productCategory = productCategoryService.findById(store.getSaleCateId());
		store.setSaleCateBond(productCategory.getBondPrice());
		store.setProductCategory(productCategory);
		store.setAuditResults(Store.STORE_AUDIT_WAIT);

		StoreInfo storeInfo = store.getStoreInfo();
		Boolean idcard = validIdcard(storeInfo.getLegalIdcard(), store.getId());
		if (!idcard) {
			return new ResponseInfo(StoreErrorCodeEnum.IDCARD_ALREADY_EXIST.getCode(),
                    StoreErrorCodeEnum.IDCARD_ALREADY_EXIST.getDefaultMessage(),false);
		}
		if (2 == store.getStoreType()) {
			String validBlNo = storeInfo.getBlNo();
			Boolean blNo = validBlNo(validBlNo, store.getId());
			if (!blNo) {
				return new ResponseInfo(StoreErrorCodeEnum.BLNO_ALREADY_EXIST.getCode(),
                        StoreErrorCodeEnum.BLNO_ALREADY_EXIST.getDefaultMessage(),false);
			}
			ResourcesSpaceData blCertRes = resourcesSpaceDataService.findById(Integer.parseInt(storeInfo.getBlCert()));
			ResourcesSpaceData taxRegistrationCertRes = resourcesSpaceDataService
					.findById(Integer.parseInt(storeInfo.getTaxRegistrationCert()));
			storeInfo.setBlCertRes(blCertRes);
			storeInfo.setTaxRegistrationCertRes(taxRegistrationCertRes);
		}
		ResourcesSpaceData idcardPositivePhotoRes = resourcesSpaceDataService
				.findById(Integer.parseInt(storeInfo.getIdcardPositivePhoto()));
		ResourcesSpaceData idcardReversePhotoRes = resourcesSpaceDataService
				.findById(Integer.parseInt(storeInfo.getIdcardReversePhoto()));
		ResourcesSpaceData photoRes = resourcesSpaceDataService
                .findById(Integer.parseInt(storeInfo.getPhoto()));
		storeInfo.setIdcardPositivePhotoRes(idcardPositivePhotoRes);
		storeInfo.setIdcardReversePhotoRes(idcardReversePhotoRes);
		storeInfo.setPhotoRes(photoRes);
		storeInfoService.update(storeInfo);

		storeUser.setEmail(store.getContactMail());
		storeUser.setMobile(store.getContactMobile());
		if (StringUtils.isNotBlank(store.getpStr())) {
			String password = DesUtil.decrypt(store.getpStr(), "YOUR_DES_KEY", "YOUR_DES_IV");
			byte[] salt = Digests.generateSaltFix();
			storeUser.setSalt(Digests.getSaltStr(salt));
			storeUser.setPassword(passwdService.entryptPassword(salt,password));
		}
		storeUserService.update(storeUser);

		List<StoreSettlementAccount> list = store.getStoreSettlementAccountList();
		for (StoreSettlementAccount storeSettlementAccount : list) {
			storeSettlementAccountService.update(storeSettlementAccount);
		}
		Store store2 = super.update(store);
		store2.setStoreSettlementAccountList(list);

		Member member = memberService.findById(store2.getMemberId());
		String msgCode = "memberApplyStoreEnterAgain";
		Short msgType = MessageTpl.MESSAGETYPE_PLATFORM;
		TreeMap<String, String> treeMap = new TreeMap<>();
		treeMap.put("memberName", member.getUsername());
		treeMap.put("storeName", store.getStoreName());
		sendMessageToPlatform(store2.getId(), null, null, msgCode, msgType, treeMap);

		return new ResponseInfo();
	}

	@Override
	public ResponseInfo status(Map<String, Object> map) throws GlobalException {
		Integer id = (Integer) map.get("id");
		String status = map.get("status").toString();
		Store store = super.findById(id);
		store.setStatus(new Short(status));
		super.update(store);
		// Comparison uses the constant's text so that it matches the string taken from the map.
		// Switching on rebuilds the search index for this store's products, while off and pause
		// both delete it. Any other value is saved without a message or an index change.
		if (Store.STORE_STATUS_ON.toString().equals(status)) {
			String msgCode = "storeStatusON";
			Short msgType = MessageTpl.MESSAGETYPE_STORE;
			sendMessageToStore(store.getId(), store.getContactMobile(), store.getContactMail(), msgCode, msgType, null);
			// 新增同步商品索引
			productLuceneService.createIndexBatch(null,null,null,id,null);
		} else if (Store.STORE_STATUS_OFF.toString().equals(status)) {
			String msgCode = "storeStatusOFF";
			Short msgType = MessageTpl.MESSAGETYPE_STORE;
			sendMessageToStore(store.getId(), store.getContactMobile(), store.getContactMail(), msgCode, msgType, null);
			productLuceneService.deleteIndexBatch(null,null,null,id,null);
		} else if (Store.STORE_STATUS_PAUSE.toString().equals(status)) {
			String msgCode = "storeStatusPause";
			Short msgType = MessageTpl.MESSAGETYPE_STORE;
			sendMessageToStore(store.getId(), store.getContactMobile(), store.getContactMail(), msgCode, msgType, null);
			productLuceneService.deleteIndexBatch(null,null,null,id,null);
		}
		return new ResponseInfo();
	}

	@Override
	public ResponseInfo productaudit(Map<String, Object> map) throws GlobalException {
		Integer id = (Integer) map.get("id");
		Boolean productaudit = (Boolean) map.get("productaudit");
		Store store = super.findById(id);
		store.setIsProductAuditEnable(productaudit); // 是否需要商品审核
		super.update(store);

		GlobalConfigAttr configAttr = globalConfigService.get().getConfigAttr ();
		if (configAttr.getProductCheck()==false) {
			if (productaudit) {
				String msgCode = "productAuditOpen";
				Short msgType = MessageTpl.MESSAGETYPE_STORE;
				sendMessageToStore(store.getId(), store.getContactMobile(), store.getContactMail(), msgCode, msgType, null);
            } else {
				String msgCode = "productAuditCancel";
				Short msgType = MessageTpl.MESSAGETYPE_STORE;
				sendMessageToStore(store.getId(), store.getContactMobile(), store.getContactMail(), msgCode, msgType, null);
			}
		}
		return new ResponseInfo();
	}

	@Override
	public ResponseInfo wechatenable(Map<String, Object> map) throws GlobalException {
		Integer id = (Integer) map.get("id");
		Boolean wechatenable = (Boolean) map.get("wechatenable");
		Store store = super.findById(id);
		store.setIsWechatEnable(wechatenable);
		super.update(store);
		GlobalConfigAttr configAttr = globalConfigService.get().getConfigAttr ();

		if ( configAttr.getStoreWechatPublicNumberPattern().intValue()==2) {
			if (wechatenable) {
				String msgCode = "wechatOpen";
				Short msgType = MessageTpl.MESSAGETYPE_STORE;
				sendMessageToStore(store.getId(), store.getContactMobile(), store.getContactMail(), msgCode, msgType, null);

			} else {
				String msgCode = "wechatCancel";
				Short msgType = MessageTpl.MESSAGETYPE_STORE;
				sendMessageToStore(store.getId(), store.getContactMobile(), store.getContactMail(), msgCode, msgType, null);

			}
		}
		return new ResponseInfo();
	}

	@Override
	public void storePay(Integer storeId, Integer freePayType,String businessNo,String tradeNo) throws GlobalException {
		Store store = super.findById(storeId);
		Member member = memberService.findById(store.getMemberId());
		//该商家已经缴费过的话
		if (store.getFreePayStatus() != null && store.getFreePayStatus().equals(Store.PAY_STATUS_YES)) {
			return ;
		}
		// Order matters: the store is marked paid and on, and the owner login enabled, before the
		// account records are written, all within the same transaction.
		store.setFreePayType(freePayType);
		store.setFreePayStatus(Store.PAY_STATUS_YES);
		store.setStatus(Store.STORE_STATUS_ON);
		super.update(store);
		StoreUser storeUser = storeUserService.findSelfUser(storeId);
		storeUser.setEnabled(true);
		storeUserService.update(storeUser);
		StoreAccount account = new StoreAccount();
		account.setBondMoney(store.getSaleCateBond());
		account.setBalance(BigDecimal.ZERO);
		account.setFrozenMoney(BigDecimal.ZERO);
		account.setStore(store);
		storeAccountService.save(account);
		StoreAccountDetail detail = new StoreAccountDetail();
		detail.setBusinessNo(businessNo);
		detail.setTradeNo(tradeNo);
		detail.setStoreId(store.getId());
		detail.setStoreName(store.getStoreName());
		detail.setUserName(store.getStoreUsername());
		detail.setCapitalChangeType(StoreAccountDetail.MONEY_ASSURE);
		detail.setCalculatorType(CalcuatorType.ADD);
		detail.setMoney(store.getSaleCateBond());
		detail.setBeforeMoney(BigDecimal.ZERO);
		
		storeAccountDetailService.save(detail);
		StoreBondDetail storeBondDetail = new StoreBondDetail();
		storeBondDetail.setStoreId(store.getId());
		// The bond detail uses the store's own sale category id and stored bond, not a fresh
		// category lookup, so it matches what was charged.
		storeBondDetail.setProductCateId(store.getSaleCateId());
		storeBondDetail.setBondBalance(store.getSaleCateBond());
		storeBondDetail.setDisabled(false);
		storeBondDetailService.save(storeBondDetail);
		// 初始化店铺评分评级
		StoreStatistics storeStatistics = new StoreStatistics();
		storeStatistics.setStore(store);
		storeStatistics.setService(new Float(5));
		storeStatistics.setExpress(new Float(5));
		storeStatistics.setMatchV(new Float(5));
		storeStatistics.setExp(0f);
		storeStatistics.setCollections(0);
		storeStatistics.setSaleOrderCount(0);
		storeStatistics.setSaleProductCount(0);
		statisticsService.save(storeStatistics);
		String msgCode = "storeEnterSuccessTouser";
		Short msgType = MessageTpl.MESSAGETYPE_USER;
		TreeMap<String, String> treeMap = new TreeMap<>();
		treeMap.put("storeName", store.getStoreName());

		sendAllMessage(store,member, msgCode, msgType, treeMap);
	}

	@Override
	public StoreVO getInfoFront(Integer storeId) throws GlobalException {
		// Requires the store to have an account; bond details are kept only when their consumer
		// service is present and enabled, and those services become the store's displayed
		// guarantees.
		Store bean = super.findById(storeId);

		//筛选有效的质量保证
		List<SysConsumerService> securityServices = bean.getStoreAccount().getStoreBondDetailList()
				.stream()
				.filter(bondDetail -> bondDetail.getConsumerService() != null && bondDetail.getConsumerService().getIsEnable())
				.map(StoreBondDetail::getConsumerService)
				.collect(Collectors.toList());

		return new StoreVO(bean, bean.getStoreStatistic(),bean.getCustomerService(),securityServices);
	}

	@Override
	public ResponseInfo modifyStorePay(PayDto pay) throws Exception {
		ResponseInfo responseInfo = new ResponseInfo();
		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
		Member member = SystemContextUtils.getMember(request);
		Store store = member.getStore();
		if (store != null) {
			ProductCategory productCategory = productCategoryService.findById(store.getSaleCateId());
			store.setSaleCateBond(productCategory.getBondPrice());
			// The refreshed bond is persisted even when the audit check below rejects the payment.
			update(store);
			if (!Store.STORE_AUDIT_PASS.equals(store.getAuditResults())) {
				responseInfo.setCode(Integer.parseInt(StoreErrorCodeEnum.STORE_NoADUIT_NOPAY.getCode()));
				responseInfo.setMessage(StoreErrorCodeEnum.STORE_NoADUIT_NOPAY.getDefaultMessage());
				responseInfo.setData(false);
			} else {
				SnowFlake snowFlake = new SnowFlake(2);
				// 1 支付宝 2 微信 3 银联
				if (1 == pay.getPayType()) {
					// 封装支付信息
					AlipayDto alipayDto = new AlipayDto();
					StringBuilder builder = new StringBuilder();
					// The passback names the payment scene and the store id, for example
					// type=storeRegister&storeId=42, so the payment callback can find the store to
					// pass to storePay.
					builder.append("type=").append(WebConstants.PayScene.storeRegister.toString()).append("&")
							.append("storeId=").append(store.getId());
					alipayDto.setCommonParams(builder.toString());
					alipayDto.setOutTradeNo(String.valueOf(snowFlake.nextId()));
					alipayDto.setTotalAmount(productCategory.getBondPrice());
					alipayDto.setSubject("店铺入驻");
					JSONObject obj = new JSONObject();
					obj.put("payTypeCode", pay.getPayType());
					obj.put("payBody", aliPayService.payPc(alipayDto));
					responseInfo.setData(obj);
				} else if (2 == pay.getPayType()) {
					// 封装支付信息
					WechatUnifiedorderDto wDto = new WechatUnifiedorderDto();
					JSONObject object = new JSONObject();
					object.put("type", WebConstants.PayScene.storeRegister.toString());
					object.put("storeId", store.getId());
					wDto.setBody("店铺入驻");
					wDto.setAttach(object.toJSONString());
					wDto.setOut_trade_no(String.valueOf(snowFlake.nextId()));
					// The WeChat amount is the bond passed through PayUtil.changeY2F. NATIVE trade
					// type returns a code URL, which is DES-encrypted before it is sent back as
					// payBody.
					wDto.setTotal_fee(PayUtil.changeY2F(productCategory.getBondPrice()));
					wDto.setTrade_type("NATIVE");
					UnifiedorderResponse natives = wechatPayService.unifiedordr(wDto);
					JSONObject obj = new JSONObject();
					obj.put("payTypeCode", pay.getPayType());
					obj.put("payBody", DesUtil.encrypt(natives.getCode_url(), "YOUR_DES_KEY", "YOUR_DES_IV"));
					responseInfo.setData(obj);
				} else if (3 == pay.getPayType()) {
					// UnionPay takes an order time formatted as yyyyMMddHHmmss, the bond converted
					// with PayUtil.changeY2F, a SnowFlake order id and the same JSON passback; the
					// gateway's message becomes the front-end pay form.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
					String now = sdf.format(new Date()).toString();
					String orderId = String.valueOf(snowFlake.nextId());
					JSONObject object = new JSONObject();
					object.put("type", WebConstants.PayScene.storeRegister.toString());
					object.put("storeId", store.getId());
					TradePaymentDTO bean = new TradePaymentDTO(pay.getSubject(), BigDecimal.valueOf(PayUtil.changeY2F(productCategory.getBondPrice())),
							now, orderId, object.toJSONString());
					ThirdPartyResultDTO result = unionPayService.unionpayToPay(bean);
					// 生成前端支付表单
					JSONObject obj = new JSONObject();
					obj.put("payTypeCode", pay.getPayType());
					obj.put("payBody", result.getMessage());
					responseInfo.setData(obj);
				}
			}
		} else {
			responseInfo.setCode(Integer.parseInt(StoreErrorCodeEnum.STORE_NOT_FOUND.getCode()));
			responseInfo.setMessage(StoreErrorCodeEnum.STORE_NOT_FOUND.getDefaultMessage());
			responseInfo.setData(false);
		}
		return responseInfo;
	}

	@Override
	public StoreStatistics afterOrderComment(Store store,Float serviceScore,Float expressScore,Float matchScore,Float exp) throws GlobalException {
		if (store == null) {
			return null;
		}
		StoreStatistics storeStatistics = store.getStoreStatistic();
		int storeOrderCount = storeStatistics.getSaleOrderCount();
			storeOrderCount++;
			storeStatistics.setService(toFloat((storeStatistics.getService() * (storeOrderCount - 1) + serviceScore) / storeOrderCount, 1));
		storeStatistics.setExpress(toFloat((storeStatistics.getExpress() * (storeOrderCount - 1) + expressScore) / storeOrderCount, 1));
		storeStatistics.setMatchV(toFloat((storeStatistics.getMatchV() * (storeOrderCount - 1) + matchScore) / storeOrderCount, 1));
		Float newExp = storeStatistics.getExp() + exp;
		if (newExp < 0) {
			newExp = 0f;
		}
		storeStatistics.setExp(newExp);
		statisticsService.update(storeStatistics);
		Store newStore = super.findById(store.getId());
		storeLevelService.updateStoreLevel(newStore);
		return storeStatistics;
	}

	@Override
	public StoreStatistics afterCustomerCollect(Store store, boolean isCancel) {
		StoreStatistics storeStatistics = store.getStoreStatistic();
		if (isCancel) {
			storeStatistics.setCollections(storeStatistics.getCollections() - 1);
		} else {
			storeStatistics.setCollections(storeStatistics.getCollections() + 1);
		}
		statisticsService.update(storeStatistics);
		return storeStatistics;
	}

	@Override
	public StoreStatistics afterOrderOp(Order order, Short orderOp) {
		Store store = order.getStore();
		StoreStatistics storeStatistics = store.getStoreStatistic();
		if (Order.ORDER_OP_PAY.equals(orderOp)) {
			storeStatistics.setSaleOrderCount(storeStatistics.getSaleOrderCount() + 1);
			storeStatistics.setSaleProductCount(storeStatistics.getSaleProductCount() + order.getProductCount());
		} else if (Order.ORDER_OP_CANCEL.equals(orderOp) || Order.ORDER_OP_CLOSED.equals(orderOp) || Order.ORDER_OP_ALL_REFUND.equals(orderOp)) {
			storeStatistics.setSaleOrderCount(storeStatistics.getSaleOrderCount() - 1);
			storeStatistics.setSaleProductCount(storeStatistics.getSaleProductCount() - order.getProductCount());
		}
		statisticsService.update(storeStatistics);
		return storeStatistics;
	}

	@Override
	public void saveConsume(Integer consumeType, String tradeNo, String outTradeNo, Integer storeId, String storeName, String storeUsername, Integer payType,
			BigDecimal amount) throws Exception {
		StoreConsumeRecord record = new StoreConsumeRecord();
		record.setConsumeType(consumeType);
		record.setBusinessNo(tradeNo);
		record.setTradeNo(outTradeNo);
		record.setStoreId(storeId);
		record.setStoreName(storeName);
		record.setStoreUsername(storeUsername);
		record.setPayType(payType);
		record.setAmount(amount);

		storeConsumeRecordService.save(record);
	}

	@Override
    public StoreHeadVO getStoreHead(Integer storeId) throws GlobalException {

        Store store = this.findById(storeId);

        StoreHeadVO sVo = new StoreHeadVO();
        sVo.setStoreStatistics(store.getStoreStatistic());
        ProductCategoryStatistics productCategoryStatistics = productCategoryStatisticsService
                .findBysaleCateId(store.getSaleCateId());
        if (productCategoryStatistics != null) {
            sVo = setAverage(sVo, store.getStoreStatistic(), productCategoryStatistics);
        } else {
            ProductCategoryStatistics pCategoryStatistics = new ProductCategoryStatistics();
            pCategoryStatistics.setConsignmentScore(5.0F);
            pCategoryStatistics.setProductScore(5.0F);
            pCategoryStatistics.setServiceScore(5.0F);
            sVo = setAverage(sVo, store.getStoreStatistic(), pCategoryStatistics);
        }
        // 是否个人、公司、平台
        if (store.getSelfShop()) {
            sVo.setCompanyName("平台自营");
            sVo.setServiceState(StoreHeadVO.MEAN);
            sVo.setServiceContrast("0");
            sVo.setExpressState(StoreHeadVO.MEAN);
            sVo.setExpressContrast("0");
            sVo.setMatchVState(StoreHeadVO.MEAN);
            sVo.setMatchVContrast("0");
        } else {
            // Non-self-run stores must have StoreInfo for the company name.
            sVo.setCompanyName(store.getStoreInfo().getCompanyName());
        }
        // 1 个人 2 公司
        if (store.getStoreType() == 1) {
            sVo.setCompanyName("个人");
        }
        sVo.setStoreSet(storeSetService.findByStoreId(storeId));

        sVo.setStoreName(store.getStoreName());

        sVo.setSelfShop(store.getSelfShop());

        sVo.setStoreLogoResource(store.getStoreLogoResource());
        sVo.setStoreHeadImgResource(store.getStoreHeadImgResource());
        sVo.setCollections(store.getStoreStatistic().getCollections());
        return sVo;
    }
	
	@Override
	public List<Integer> idList(Short status) throws GlobalException {
		// Returns ids of stores with the given status that are not flagged deleted.
		return dao.findIdByStatusAndHasDeleted(status,false);
	}
	/**
     * 与其品类平均对比
     * 
     */
    private Map<String, Float> comparisonNum(ProductCategoryStatistics pStatistics,StoreStatistics statistics) {
        // Each value is the store's relative difference from the category score, rounded to 4
        // places. For example, a store service of 4.8 against a category 4.0 gives 0.8 / 4.0 =
        // 0.2, which setAverage turns into "20.0%". A category score of 0 makes the division
        // infinite or NaN, and new BigDecimal rejects that with NumberFormatException. The third
        // key is named matchVState but holds the match contrast.
        Map<String, Float> map = new HashMap<String, Float>(16);
        map.put("serviceContrast",
                toFloat((statistics.getService() - pStatistics.getServiceScore()) / pStatistics.getServiceScore(), 4));
        map.put("expressContrast", toFloat(
				(statistics.getExpress() - pStatistics.getConsignmentScore()) / pStatistics.getConsignmentScore(), 4));
        map.put("matchVState",
                toFloat((statistics.getMatchV() - pStatistics.getProductScore()) / pStatistics.getProductScore(), 4));
        return map;
    }
    private float toFloat(Float num,Integer number) {
        // Rounds half-up to the given number of decimal places by way of BigDecimal. For example,
        // 4.64 at 1 place gives 4.6 and 4.68 gives 4.7. A null num throws when it is unboxed.
        BigDecimal b = new BigDecimal(num);
        num = b.setScale(number, BigDecimal.ROUND_HALF_UP).floatValue();
        return num;
    }
    private StoreHeadVO setAverage(StoreHeadVO sVo,StoreStatistics statistics,ProductCategoryStatistics productCategoryStatistics) {
        // Converts each fraction to a percentage rounded to 2 places. Each metric starts as MEAN
        // with "0"; a positive value becomes EXCEED and a negative one UNDER, both shown as the
        // absolute value plus "%". Exactly zero stays MEAN.
        Map<String, Float> map = comparisonNum(productCategoryStatistics, statistics);
        Float serviceContrast = toFloat(map.get("serviceContrast") *100, 2);
		Float expressContrast = toFloat(map.get("expressContrast") *100, 2);
		Float matchVState = toFloat(map.get("matchVState") *100, 2);
        sVo.setServiceState(StoreHeadVO.MEAN);
		sVo.setServiceContrast("0");
		if (serviceContrast > 0) {
			sVo.setServiceState(StoreHeadVO.EXCEED);
			sVo.setServiceContrast(Math.abs(serviceContrast) + "%");
        }
		if (serviceContrast < 0) {
			sVo.setServiceState(StoreHeadVO.UNDER);
			sVo.setServiceContrast(Math.abs(serviceContrast) + "%");
        }
		
		sVo.setExpressState(StoreHeadVO.MEAN);
		sVo.setExpressContrast("0");
		if (expressContrast > 0) {
			sVo.setExpressState(StoreHeadVO.EXCEED);
			sVo.setExpressContrast(Math.abs(expressContrast) + "%");
        }
		if (expressContrast < 0) {
			sVo.setExpressState(StoreHeadVO.UNDER);
			sVo.setExpressContrast(Math.abs(expressContrast) + "%");
        }
		
		sVo.setMatchVState(StoreHeadVO.MEAN);
		sVo.setMatchVContrast("0");
		if (matchVState > 0) {
			sVo.setMatchVState(StoreHeadVO.EXCEED);
			sVo.setMatchVContrast(Math.abs(matchVState) + "%");
        }
		if (matchVState < 0) {
			sVo.setMatchVState(StoreHeadVO.UNDER);
			sVo.setMatchVContrast(Math.abs(matchVState) + "%");
        }
		return sVo;
    }

	@Override
	public Store findByStorename(String storeName) throws GlobalException {
		// Only stores not flagged deleted are matched.
		return dao.findByStoreNameAndHasDeleted(storeName, false);
	}

	private void initSelfShop(Store store) throws GlobalException {
		// Self-run counterpart of addConsume, run after the store is saved. It opens an account
		// with zero bond, balance and frozen money and writes no account or bond detail rows. It
		// also creates the starting statistics and the customer-service record, plus a StoreInfo
		// whose legal name is the contact name.
		StoreAccount account = new StoreAccount();
		account.setBondMoney(BigDecimal.ZERO);
		account.setBalance(BigDecimal.ZERO);
		account.setFrozenMoney(BigDecimal.ZERO);
		account.setStore(store);
		storeAccountService.save(account);

		// 初始化店铺评分评级
		StoreStatistics storeStatistics = new StoreStatistics();
		storeStatistics.setStore(store);
		storeStatistics.setService(new Float(5));
		storeStatistics.setExpress(new Float(5));
		storeStatistics.setMatchV(new Float(5));
		storeStatistics.setExp(0f);
		storeStatistics.setCollections(0);
		storeStatistics.setSaleOrderCount(0);
		storeStatistics.setSaleProductCount(0);
		statisticsService.save(storeStatistics);

		//创建店铺客服
		StoreCustomerService bean = new StoreCustomerService();
		bean.setStore(store);
		storeCustomerService.save(bean);

		//创建店铺信息
		StoreInfo info = new StoreInfo();
		info.setStore(store);
		info.setLegalName(store.getContactName());
		storeInfoService.save(info);
	}
	@Override
	public Integer countStore(Short status, Short auditResults, Boolean selfShop, Date start, Date end)
			throws GlobalException {
		// The DAO's Long count is narrowed with intValue.
		Long numLong = dao.countStore(status, auditResults, selfShop, start, end);
		return numLong.intValue();
	}
	
	private void sendMessageToUser(Integer toMemberId, String toPhone, String toEmail, String msgCode, Short msgType,
			TreeMap<String, String> treeMap) {
		// 判断模板是否可用
		MessageTpl tpl = messageTplService.findByMesCodeAndMesType(msgCode, msgType, false);
		if (tpl == null) {
			logger.error("发送消息失败,未配置模板");
			return;
		}
		JSONObject data = new JSONObject();
		data.put("sameValues", treeMap);
		try {
			mqSendMessageService.sendMemberMsg(toMemberId, toPhone, toEmail, msgCode, msgType, data);
		} catch (Exception e) {
			logger.error("发送消息失败，报错信息 : {}", e.getMessage());
		}

	}

	private void sendMessageToStore(Integer toStoreId, String toPhone, String toEmail, String msgCode, Short msgType,
			TreeMap<String, String> treeMap) {
		// 判断模板是否可用
		MessageTpl tpl = messageTplService.findByMesCodeAndMesType(msgCode, msgType, false);
		if (tpl == null) {
			logger.error("发送消息失败,未配置模板");
			return;
		}
		JSONObject data = new JSONObject();
		data.put("sameValues", treeMap);
		try {
			mqSendMessageService.sendStoreMsg(toStoreId, toPhone, toEmail, msgCode, msgType, data);
		} catch (Exception e) {
			logger.error("发送消息失败，报错信息 : {}", e.getMessage());
		}

	}

	private void sendAllMessage(Store store, Member member, String msgCode, Short msgType,
			TreeMap<String, String> treeMap) {
		// 判断模板是否可用
		MessageTpl tpl = messageTplService.findByMesCodeAndMesType(msgCode, msgType, false);
		if (tpl == null) {
			logger.error("发送消息失败,未配置模板");
			return;
		}
		JSONObject data = new JSONObject();
		data.put("sameValues", treeMap);
		try {
			sendMessageToUser(member.getId(), member.getPhone(), member.getEmail(), msgCode, msgType, treeMap);
			sendMessageToStore(store.getId(), store.getContactMobile(), store.getContactMail(), msgCode, msgType,
					treeMap);
		} catch (Exception e) {
			logger.error("发送消息失败，报错信息 : {}", e.getMessage());
		}
	}

	private void sendMessageToPlatform(Integer fromId, String toPhone, String toEmail, String msgCode, Short msgType,
			TreeMap<String, String> treeMap) {
		// 判断模板是否可用
		MessageTpl tpl = messageTplService.findByMesCodeAndMesType(msgCode, msgType, false);
		if (tpl == null) {
			logger.error("发送消息失败,未配置模板");
			return;
		}
		JSONObject data = new JSONObject();
		data.put("sameValues", treeMap);
		try {
			mqSendMessageService.sendPlatformMsg(fromId, CommonMqConstants.MessageFromTypeEnum.STORE, toPhone, toEmail,
					msgCode, msgType, data);
		} catch (Exception e) {
			logger.error("发送消息失败，报错信息 : {}", e.getMessage());
		}

	}
	@Override
	public ResponseInfo getSearchPage(HttpServletRequest request,Pageable pageable) throws GlobalException {
		// Each filter is the raw request parameter, null when absent; interpreting and combining
		// them is left to the DAO query.
		String storeName=request.getParameter("storeName");
		String selfShop = request.getParameter("selfShop");
		String provinceCode = request.getParameter("provinceCode");
		String collections = request.getParameter("collections");
		String saleOrderCount = request.getParameter("saleOrderCount");
		Page<Store> page = dao.getSearchPage(storeName,selfShop,provinceCode,collections,saleOrderCount,pageable);
		return new ResponseInfo(page);
	}
}
