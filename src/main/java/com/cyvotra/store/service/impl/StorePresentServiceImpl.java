/*
 * Handles store withdrawals: a store requests one, an admin audits it, and money moves between the
 * store account's available balance and its frozen amount, with a ledger detail row saved for each
 * movement. present() moves the requested amount from balance to frozen and saves a request
 * awaiting audit. audit() later either pays out through the Alipay transfer and marks the request
 * finished via successTradePresent(), or returns the money to balance, and each branch that
 * completes releases the frozen amount. Ledger rows record the value before each change, so each
 * row is built before its account field is updated. Two paging queries list requests, and
 * notifications go out through message templates and the message queue.
 */
package com.cyvotra.store.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.auth.service.PasswdService;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.RPCErrorCodeEnum;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.util.DesUtil;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.common.util.SnowFlake;
import com.cyvotra.member.domain.dto.CalcuatorType;
import com.cyvotra.mq.MqSendMessageService;
import com.cyvotra.mq.dto.CommonMqConstants;
import com.cyvotra.pay.domain.AliPayTransfer;
import com.cyvotra.pay.domain.BaseResponse;
import com.cyvotra.pay.domain.dto.StoreTradeDTO;
import com.cyvotra.pay.service.AliPayService;
import com.cyvotra.store.dao.StorePresentDao;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreAccount;
import com.cyvotra.store.domain.StoreAccountDetail;
import com.cyvotra.store.domain.StorePresent;
import com.cyvotra.store.domain.StoreSettlementAccount;
import com.cyvotra.store.domain.StoreUser;
import com.cyvotra.store.service.StoreAccountDetailService;
import com.cyvotra.store.service.StoreAccountService;
import com.cyvotra.store.service.StorePresentService;
import com.cyvotra.store.service.StoreSettlementAccountService;
import com.cyvotra.store.service.StoreUserService;
import com.cyvotra.system.domain.MessageTpl;
import com.cyvotra.system.service.MessageTplService;
import com.cyvotra.util.SystemContextUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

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
 * Every public method runs in one transaction that rolls back on any Exception, so a thrown error
 * undoes the request and ledger writes made earlier in the same call.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StorePresentServiceImpl extends BaseServiceImpl<StorePresent, StorePresentDao, Integer> implements StorePresentService {
	private static final Logger logger = LoggerFactory.getLogger(StorePresentServiceImpl.class);

	@Autowired
	private StoreAccountService storeAccountService;
	@Autowired
	private StoreSettlementAccountService storeSettlementAccountService;
	@Autowired
	private PasswdService passwdService;
	@Autowired
	private AliPayService aliPayService;
	@Autowired
	private StoreAccountDetailService storeAccountDetailService;
	@Autowired
	private StoreUserService storeUserService;
	@Autowired
	private MessageTplService messageTplService;
	@Autowired
	private MqSendMessageService mqSendMessageService;

	/**
	 * Settles one withdrawal request: object carries "id" and "status", where a status equal to
	 * the audit constant means approve and pay out, any other value means reject, and "remark"
	 * gives the rejection reason. Example: amount 200 on an account at balance 300 and frozen 200
	 * ends at balance 300 and frozen 0 after a paid transfer, and at balance 500 and frozen 0
	 * after a rejection or a failed transfer.
	 */
	@Override
	public ResponseInfo audit(JSONObject object) throws Exception {
		Integer status = object.getInteger("status");
		StorePresent storePresent = super.findById(object.getInteger("id"));

		// Only requests still awaiting audit are processed; an already handled request gets an
		// empty response and no money moves, so a repeated audit cannot pay or refund twice.
		if (!storePresent.getStatus().equals(StorePresent.TRADE_STATUS_AUDIT)) {
			return new ResponseInfo();
		}

		StoreAccount account = storeAccountService.findById(storePresent.getStoreId());
		// Stays null unless the transfer succeeds, so ledger rows written on failure or rejection
		// carry no external order id.
		String queryId = null;
		// Placeholder values for the notification template, sorted by key.
		TreeMap<String, String> treeMap = new TreeMap<>();
		if (StorePresent.TRADE_STATUS_AUDIT == status) {
			// The request code serves as the transfer's business number, and the payee account,
			// amount and holder name all come from the stored request.
			BaseResponse response = aliPayService
					.transfer(new AliPayTransfer(storePresent.getPresentCode(), storePresent.getAccount(),
							storePresent.getMoney().toString(), storePresent.getAccountUsername(), storePresent.getRemark()));

			// Any response code other than "10000" counts as a failed transfer; this branch undoes
			// the freeze itself and returns early, skipping the shared frozen release at the end.
			if (!"10000".equals(response.getCode())) {
				// 转账失败

				storePresent.setStatus(StorePresent.TRADE_STATUS_FAILTRADE);
				storePresent.setRemark(response.getSubMsg());
				super.update(storePresent);

				// 商家流水
				StoreAccountDetail banlance = new StoreAccountDetail(storePresent.getPresentCode(), queryId, storePresent.getStoreId(),
						storePresent.getStoreName(), storePresent.getStoreUsername(), StoreAccountDetail.MONEY_ACCOUNT, CalcuatorType.ADD,
						storePresent.getMoney(), account.getBalance(), String.format("店铺提现失败,原因:%s", response.getSubMsg()));
				// Saved while the balance still holds its value before the refund, which is the
				// value this row records.
				storeAccountDetailService.save(banlance);

				account.setBalance(MathUtil.add(account.getBalance(), storePresent.getMoney()));

				// 商家流水
				StoreAccountDetail frozen = new StoreAccountDetail(storePresent.getPresentCode(), queryId, storePresent.getStoreId(),
						storePresent.getStoreName(), storePresent.getStoreUsername(), StoreAccountDetail.MONEY_ICE, CalcuatorType.REDUCE,
						storePresent.getMoney(), account.getFrozenMoney(), String.format("店铺提现失败,原因:%s", response.getSubMsg()));
				storeAccountDetailService.save(frozen);

				// 减去冻结中的金额
				account.setFrozenMoney(MathUtil.sub(account.getFrozenMoney(), storePresent.getMoney()));

				storeAccountService.update(account);

				// Returns the gateway's code and sub-message with a false flag so the caller sees
				// the failure, while the refund to balance has already been written.
				return new ResponseInfo(response.getCode(), response.getSubMsg(), false);
			}

			// 转账成功
			String businessNo = response.getOutBizNo();
			// Kept so the frozen ledger row written after this branch records the external order
			// id.
			queryId = response.getOrderId();
			try {
				// The account type stored as text on the request is parsed back to an integer;
				// present() stores "1" here.
				successTradePresent(businessNo, queryId, Integer.parseInt(storePresent.getAccountTypeCode()));
			} catch (Exception e) {
				logger.error("更新提现记录状态或账户余额时出错,错误描述:{}", e.getMessage());
				e.printStackTrace();
				// Rethrown so the transactional setting rolls back local writes made in this call.
				throw e;
			}

			// 发送提现成功的提醒
			StoreUser user = storeUserService.findSelfUser(storePresent.getStoreId());
			String msgCode = "sysAuditSuccessPresent";
			Short msgType = MessageTpl.MESSAGETYPE_STORE;
			treeMap.put("amount", storePresent.getMoney().toString());
			sendMessageToStore(storePresent.getStoreId(), user.getMobile(), user.getEmail(), msgCode, msgType, treeMap);
		} else {
			// Rejection: the admin's remark is saved on the request and reused as the ledger
			// reason and the notification's reason.
			String remark = object.getString("remark");
			storePresent.setRemark(remark);
			storePresent.setStatus(StorePresent.TRADE_STATUS_AUDITNOPASS);
			super.update(storePresent);

			// 商家流水
			StoreAccountDetail banlance = new StoreAccountDetail(storePresent.getPresentCode(), queryId, storePresent.getStoreId(),
					storePresent.getStoreName(), storePresent.getStoreUsername(), StoreAccountDetail.MONEY_ACCOUNT, CalcuatorType.ADD,
					storePresent.getMoney(), account.getBalance(), String.format("店铺提现失败,原因:%s", remark));
			storeAccountDetailService.save(banlance);

			// Money returns to the available balance here; the frozen amount is released by the
			// shared steps below.
			account.setBalance(MathUtil.add(account.getBalance(), storePresent.getMoney()));

			// 发送不通过提醒
			StoreUser user = storeUserService.findSelfUser(storePresent.getStoreId());
			String msgCode = "sysAuditNopassPresent";
			Short msgType = MessageTpl.MESSAGETYPE_STORE;
			treeMap.put("amount", storePresent.getMoney().toString());
			treeMap.put("reason", remark);

			sendMessageToStore(storePresent.getStoreId(), user.getMobile(), user.getEmail(), msgCode, msgType, treeMap);
		}

		// 商家流水
		StoreAccountDetail frozen = new StoreAccountDetail(storePresent.getPresentCode(), queryId, storePresent.getStoreId(),
				storePresent.getStoreName(), storePresent.getStoreUsername(), StoreAccountDetail.MONEY_ICE, CalcuatorType.REDUCE,
				storePresent.getMoney(), account.getFrozenMoney(), String.format("店铺余额提现,提现金额:%s", storePresent.getMoney()));
		storeAccountDetailService.save(frozen);

		// 减去冻结中的金额
		account.setFrozenMoney(MathUtil.sub(account.getFrozenMoney(), storePresent.getMoney()));

		// Persists the balance and frozen changes from either branch in one update.
		storeAccountService.update(account);

		return new ResponseInfo();
	}

	/**
	 * 获取提现记录(管理员端)
	 * 
	 * @param pageable
	 * @param request
	 * @return
	 */
	@Override
	public ResponseInfo getPresentPage(final Pageable pageable, HttpServletRequest request) {
		// Filter keys follow an operator_field_type pattern read by getPage; only non-empty
		// request parameters are added, so an absent parameter means no filter on that field.
		Map<String, String[]> params = new HashMap<>(16);
		String storeName = request.getParameter("storeName");
		if (StringUtils.isNotEmpty(storeName)) {
			params.put("LIKE_storeName_String", new String[] { storeName });
		}
		String storeUsername = request.getParameter("storeUsername");
		if (StringUtils.isNotEmpty(storeUsername)) {
			params.put("LIKE_storeUsername_String", new String[] { storeUsername });
		}
		String status = request.getParameter("status");
		if (StringUtils.isNotEmpty(status)) {
			params.put("EQ_status_Integer", new String[] { status });
		}
		Page<StorePresent> page = super.getPage(params, pageable, false);
		return new ResponseInfo(page);
	}

	/**
	 * Store-side listing, always limited to the given store id, with an optional partial match on
	 * request code and an exact status match.
	 */
	@Override
	public ResponseInfo presentPage(String storeId, String presentCode, String status, Pageable pageable) throws GlobalException {
		Map<String, String[]> params = new HashMap<>(16);
		params.put("EQ_storeId_Integer", new String[] { storeId });
		if (StringUtils.isNotEmpty(presentCode)) {
			params.put("LIKE_presentCode_String", new String[] { presentCode });
		}
		if (StringUtils.isNotEmpty(status)) {
			params.put("EQ_status_Integer", new String[] { status });
		}
		Page<StorePresent> page = super.getPage(params, pageable, false);
		return new ResponseInfo(page);
	}

	/**
	 * Requests a withdrawal for the store of the current web request: checks funds and pay
	 * password, then moves the amount from balance into frozen and saves a request awaiting audit.
	 * Example: balance 500, frozen 0 and amount 200 give balance 300 and frozen 200, with ledger
	 * rows recording 500 and 0 as the prior values.
	 */
	@Override
	public ResponseInfo present(StoreTradeDTO bean) throws Exception {
		// The logged-in store is found through the servlet request bound to the current thread.
		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
		Store store = SystemContextUtils.getStore(request);
		StoreAccount account = storeAccountService.findById(store.getId());

		// An amount equal to the balance is allowed; only a balance strictly below the amount is
		// refused.
		if (account.getBalance().compareTo(bean.getAmount()) < 0) {
			return new ResponseInfo(RPCErrorCodeEnum.NOT_SUFFICIENT_FUNDS.getCode(), RPCErrorCodeEnum.NOT_SUFFICIENT_FUNDS.getDefaultMessage());
		}

		// A store needs both a salt and a pay password stored before it can withdraw.
		if (StringUtils.isBlank(account.getSalt()) || StringUtils.isBlank(account.getPayPassword())) {
			return new ResponseInfo(RPCErrorCodeEnum.PAY_PASSWORD_NOT_SET.getCode(), RPCErrorCodeEnum.PAY_PASSWORD_NOT_SET.getDefaultMessage());
		}

		// The submitted pay password arrives DES-encrypted with a fixed key and IV and is
		// decrypted before being checked against the stored salted password.
		if (!passwdService.isPasswordValid(DesUtil.decrypt(bean.getPayPassWord(), "DES_KEY_PLACEHOLDER", "DES_IV_PLACEHOLDER"), account.getSalt(),
				account.getPayPassword())) {
			return new ResponseInfo(RPCErrorCodeEnum.PAY_PASSWORD_ERROR.getCode(), RPCErrorCodeEnum.PAY_PASSWORD_ERROR.getDefaultMessage());
		}

		SnowFlake snow = new SnowFlake(2);
		Integer tradeType = 1;
		// The generated id becomes the business number shared by the request and both ledger rows,
		// and later by the transfer in audit().
		String businessNo = String.valueOf(snow.nextId());
		String remark = String.format("店铺余额提现,提现金额:%s", bean.getAmount());

		// Payee account number and holder name are copied from the chosen settlement account onto
		// the request.
		StoreSettlementAccount settlementAccount = storeSettlementAccountService.findById(bean.getSettlementId());

		StorePresent present = new StorePresent(businessNo, bean.getAmount(), tradeType.toString(), StorePresent.TRADE_STATUS_AUDIT, remark,
				settlementAccount.getAccount(), store.getId(), store.getStoreName(), store.getStoreUsername(), settlementAccount.getAccountName());

		// 商家流水
		StoreAccountDetail banlance = new StoreAccountDetail(businessNo, null, store.getId(), store.getStoreName(), store.getStoreUsername(),
				StoreAccountDetail.MONEY_ACCOUNT, CalcuatorType.REDUCE, bean.getAmount(), account.getBalance(),
				String.format("店铺余额提现,提现金额:%s", bean.getAmount()));
		// Saved before the balance is reduced, so it records the balance as it was.
		storeAccountDetailService.save(banlance);

		account.setBalance(MathUtil.sub(account.getBalance(), bean.getAmount()));

		// 商家流水
		StoreAccountDetail frozen = new StoreAccountDetail(businessNo, null, store.getId(), store.getStoreName(), store.getStoreUsername(),
				StoreAccountDetail.MONEY_ICE, CalcuatorType.ADD, bean.getAmount(), account.getFrozenMoney(),
				String.format("店铺余额提现,提现金额:%s", bean.getAmount()));
		// Likewise records the frozen amount before the addition below.
		storeAccountDetailService.save(frozen);

		// 添加到冻结中的金额
		account.setFrozenMoney(MathUtil.add(account.getFrozenMoney(), bean.getAmount()));

		// Account and request are written in this method's transaction, so a later exception
		// undoes both.
		storeAccountService.update(account);
		super.save(present);

		// 通知平台店铺申请提现
		String msgCode = "storeApplyPresent";
		Short msgType = MessageTpl.MESSAGETYPE_PLATFORM;

		TreeMap<String, String> treeMap = new TreeMap<>();
		treeMap.put("storeName", store.getStoreName());
		treeMap.put("amount", bean.getAmount().toString());
		// The platform is told the store name and amount; no phone or email is passed.
		sendMessageToPlatform(present.getStoreId(), null, null, msgCode, msgType, treeMap);

		return new ResponseInfo(present);
	}

	/**
	 * Marks the non-deleted request with this code as finished, storing the external order id as
	 * trade number, the account type, completion time and a success remark; balances are not
	 * touched here, since audit() handles them.
	 */
	@Override
	public StorePresent successTradePresent(String businessNo, String queryId, Integer tradeType) throws GlobalException {
		StorePresent bean = dao.findByPresentCodeAndHasDeleted(businessNo, false);
		bean.setStatus(StorePresent.TRADE_STATUS_OVER);
		bean.setAccountTypeCode(String.valueOf(tradeType));
		bean.setFinshTime(new Date());
		bean.setTradeNo(queryId);
		bean.setRemark("提现成功");

		bean = super.update(bean);
		return bean;
	}

	/**
	 * 给商家发送消息及短信、邮件
	 * 
	 * @param toStoreId
	 * @param toPhone
	 * @param toEmail
	 * @param msgCode
	 * @param msgType
	 * @param treeMap
	 */
	private void sendMessageToStore(Integer toStoreId, String toPhone, String toEmail, String msgCode, Short msgType,
			TreeMap<String, String> treeMap) {
		// The template is looked up only to check that one exists; without it nothing is sent and
		// the caller carries on.
		MessageTpl tpl = messageTplService.findByMesCodeAndMesType(msgCode, msgType, false);
		if (null == tpl) {
			logger.error("发送消息失败,未配置模板");
			return;
		}

		JSONObject data = new JSONObject();
		// Placeholder values travel under "sameValues" in the queued message.
		data.put("sameValues", treeMap);

		// Send failures are logged and swallowed, so a messaging problem never rolls back the
		// withdrawal.
		try {
			mqSendMessageService.sendStoreMsg(toStoreId, toPhone, toEmail, msgCode, msgType, data);
		} catch (Exception e) {
			logger.error("发送消息失败，报错信息 : {}", e.getMessage());
		}
	}

	/**
	 * 给平台发送消息及短信、邮件
	 * 
	 * @param fromId
	 * @param toPhone
	 * @param toEmail
	 * @param msgCode
	 * @param msgType
	 * @param treeMap
	 */
	private void sendMessageToPlatform(Integer fromId, String toPhone, String toEmail, String msgCode, Short msgType,
			TreeMap<String, String> treeMap) {
		// Same existence check as for store messages: no template means nothing is sent.
		MessageTpl tpl = messageTplService.findByMesCodeAndMesType(msgCode, msgType, false);
		if (null == tpl) {
			logger.error("发送消息失败,未配置模板");
			return;
		}

		JSONObject data = new JSONObject();
		data.put("sameValues", treeMap);

		try {
			// The message is marked as coming from a store, with the store id as sender.
			mqSendMessageService.sendPlatformMsg(fromId, CommonMqConstants.MessageFromTypeEnum.STORE, toPhone, toEmail, msgCode, msgType, data);
		} catch (Exception e) {
			logger.error("发送消息失败，报错信息 : {}", e.getMessage());
		}
	}

}
