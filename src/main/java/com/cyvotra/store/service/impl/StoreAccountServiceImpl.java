/*
 * Manages a store's money account: reading its sums, setting its pay password, and changing the
 * balance for recharges and settlement transfers. Accounts are found by store id through
 * dao.getStoreSet. changeBalance and transferStore load the account with getExisting, compute the
 * new balance, and write a ledger row through saveDetail with the balance before the change. Only
 * then do they update the account. All of this runs in one transaction that rolls back on any
 * exception, so a failed ledger save also undoes the balance change.
 */
package com.cyvotra.store.service.impl;

import com.cyvotra.auth.service.PasswdService;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.constants.WebConstants;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.common.exception.error.RPCErrorCodeEnum;
import com.cyvotra.common.exception.error.StoreErrorCodeEnum;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.security.Digests;
import com.cyvotra.common.util.DesUtil;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.member.domain.dto.CalcuatorType;
import com.cyvotra.store.dao.StoreAccountDao;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreAccount;
import com.cyvotra.store.domain.StoreAccountDetail;
import com.cyvotra.store.service.StoreAccountDetailService;
import com.cyvotra.store.service.StoreAccountService;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 商家账户接口实现: balance, frozen amount, bond and pay password of a store account. Every
 * change of the balance writes a ledger row (StoreAccountDetail).
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StoreAccountServiceImpl extends BaseServiceImpl<StoreAccount, StoreAccountDao, Integer> implements StoreAccountService {

	private static final Logger logger = LoggerFactory.getLogger(StoreAccountServiceImpl.class);

	@Autowired
	private PasswdService passwdService;
	@Autowired
	private StoreAccountDetailService storeAccountDetailService;

	/**
	 * 店铺账户资金
	 */
	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public ResponseInfo getAccount(Integer storeId) throws GlobalException {
		// A missing account comes back as a failed ResponseInfo here, while getExisting throws for
		// the same case.
		StoreAccount account = dao.getStoreSet(storeId);
		if (account == null) {
			return new ResponseInfo(StoreErrorCodeEnum.ACCOUNT_NOT_FOUND.getCode(),
					StoreErrorCodeEnum.ACCOUNT_NOT_FOUND.getDefaultMessage(), false);
		}
		Map<String, Object> result = new HashMap<>(8);
		result.put("id", account.getId());
		result.put("balance", account.getBalance());
		result.put("frozenMoney", account.getFrozenMoney());
		result.put("bondMoney", account.getBondMoney());
		return new ResponseInfo(result);
	}

	/**
	 * 设置支付密码
	 */
	@Override
	public ResponseInfo updatePayPassword(Integer storeId, String payPassword) throws Exception {
		StoreAccount account = dao.getStoreSet(storeId);
		if (account == null) {
			return new ResponseInfo(StoreErrorCodeEnum.ACCOUNT_NOT_FOUND.getCode(),
					StoreErrorCodeEnum.ACCOUNT_NOT_FOUND.getDefaultMessage(), false);
		}
		// A fresh salt is made on each call and stored as text beside the hash, so the stored
		// password can be checked later.
		byte[] salt = Digests.generateSaltFix();
		account.setSalt(Digests.getSaltStr(salt));
		// The pay password arrives DES-encrypted; it is decrypted first and then hashed with the
		// new salt by passwdService.
		account.setPayPassword(passwdService.entryptPassword(salt,
				DesUtil.decrypt(payPassword, "DES_KEY_PLACEHOLDER", "DES_IV_PLACEHOLDER")));
		super.update(account);
		return new ResponseInfo();
	}

	/**
	 * 店铺余额变动 (充值到账)
	 */
	@Override
	public StoreAccount changeBalance(WebConstants.PayScene payScene, String businessNo, String tradeNo,
			CalcuatorType.CalcType calcType, BigDecimal amount, Integer storeId) throws GlobalException {
		String remark;
		// Only the storeRecharge scene is accepted. Any other scene is refused with ILLEGAL_PARAM
		// before the account is loaded, so nothing changes.
		switch (payScene) {
			case storeRecharge:
				remark = String.format(StoreAccount.STORE_ACCOUNT_RECHARGE, amount);
				break;
			default:
				logger.info("scene is mismatching -->{}", payScene);
				throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
		}
		StoreAccount account = getExisting(storeId);
		BigDecimal oldBalance = account.getBalance();
		Integer changeType;
		switch (calcType) {
			case ADD:
				account.setBalance(MathUtil.add(oldBalance, amount));
				changeType = CalcuatorType.ADD;
				break;
			case REDUCE:
				// A reduction larger than the balance is refused. With balance 50, amount 80
				// throws NOT_SUFFICIENT_FUNDS, while amount 50 is allowed and leaves 0.
				if (oldBalance.compareTo(amount) < 0) {
					throw new GlobalException(RPCErrorCodeEnum.NOT_SUFFICIENT_FUNDS);
				}
				account.setBalance(MathUtil.sub(oldBalance, amount));
				changeType = CalcuatorType.REDUCE;
				break;
			default:
				logger.info("calcType is mismatching -->{}", calcType);
				throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
		}
		// The ledger row records oldBalance as the balance before the change, next to the unsigned
		// amount and its direction.
		saveDetail(account, businessNo, tradeNo, changeType, amount, oldBalance, remark);
		return super.update(account);
	}

	/**
	 * 结算入账
	 */
	@Override
	public ResponseInfo transferStore(BigDecimal money, String businessNo, Integer storeId) throws GlobalException {
		StoreAccount account = getExisting(storeId);
		BigDecimal oldBalance = account.getBalance();
		account.setBalance(MathUtil.add(oldBalance, money));
		// The money is signed. For balance 100 and money -30, the balance becomes 70 and the
		// ledger row holds REDUCE, 30 and before-balance 100.
		Integer changeType = money.signum() < 0 ? CalcuatorType.REDUCE : CalcuatorType.ADD;
		// No third-party trade number exists for a settlement, so null is passed.
		saveDetail(account, businessNo, null, changeType, money.abs(), oldBalance,
				String.format(StoreAccount.STORE_ACCOUNT_ACCOUNTS, money));
		super.update(account);
		logger.info("store {} settlement {} credited: {}", storeId, businessNo, money);
		return new ResponseInfo();
	}

	/**
	 * The store's account; a store without one is refused.
	 */
	private StoreAccount getExisting(Integer storeId) throws GlobalException {
		StoreAccount account = dao.getStoreSet(storeId);
		if (account == null) {
			throw new GlobalException(StoreErrorCodeEnum.ACCOUNT_NOT_FOUND);
		}
		return account;
	}

	/**
	 * 商家流水 (余额)
	 */
	private void saveDetail(StoreAccount account, String businessNo, String tradeNo, Integer changeType,
			BigDecimal money, BigDecimal beforeMoney, String remark) throws GlobalException {
		Store store = account.getStore();
		// The store's name and username are copied into the row, and MONEY_ACCOUNT marks it as a
		// balance entry. The account must be linked to a store.
		storeAccountDetailService.save(new StoreAccountDetail(businessNo, tradeNo, account.getId(),
				store.getStoreName(), store.getStoreUsername(), StoreAccountDetail.MONEY_ACCOUNT, changeType,
				money, beforeMoney, remark));
	}
}
