/*
 * Manages the stored payment-method rows. getPayList returns every row and tags the wechat and
 * miniprogram ones with an authorization level taken from the WeChat open-platform and account
 * services. payUpdate first validates each enabled entry of a batch through checkPayInfo, check
 * and the per-type check methods. It then saves each entry and refreshes UnionPay settings when a
 * UnionPay password is supplied. setPayInfo binds a WeChat appId to the wechat or miniprogram row
 * and leaves that row disabled until payUpdate enables it.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.WeChatExceptionInfo;
import com.cyvotra.common.exception.error.OtherErrorCodeEnum;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.wechat.Const;
import com.cyvotra.pay.service.UnionPayService;
import com.cyvotra.system.dao.PayDao;
import com.cyvotra.system.domain.Pay;
import com.cyvotra.system.service.PayService;
import com.cyvotra.wechat.domain.AbstractWeChatInfo;
import com.cyvotra.wechat.domain.AbstractWeChatOpen;
import com.cyvotra.wechat.service.AbstractWeChatInfoService;
import com.cyvotra.wechat.service.AbstractWeChatOpenService;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
*@Description 支付业务实现
* 
*/
@Service
@Transactional
public class PayServiceImpl extends BaseServiceImpl<Pay, PayDao, Integer> implements PayService{
	/**
	 * Asked to reload its configuration after a UnionPay entry carrying a non-blank password has
	 * been saved.
	 */
	@Autowired
	private UnionPayService unionPayService;
	@Autowired
	private AbstractWeChatInfoService weChatInfoService;
	@Autowired
	private AbstractWeChatOpenService chatOpenService;
	/**
	 * 获取支付列表，微信与小程序支付附带授权状态
	 * 
	 * @return
	 */
	@Override
	public ResponseInfo getPayList(HttpServletRequest request) throws GlobalException{
		List<Pay> list = new ArrayList<>();
		// Only wechat and miniprogram rows get an authorization flag; every other row is added to
		// the result exactly as loaded.
		for (Pay pay : dao.findAll()) {
			if("wechat".equals(pay.getPayTypeCode()) || "miniprogram".equals(pay.getPayTypeCode())) {
				// The open-platform config is looked up again for each WeChat-type row, not once
				// per call.
				AbstractWeChatOpen abstractWeChatOpen = chatOpenService.findOpenConfig();
				// wechat maps to the public-account type and miniprogram to the small-program
				// type, so each row is checked against its own kind of bound account.
				Short typeCode = "wechat".equals(pay.getPayTypeCode()) ?Const.weCahtType.PUBLIC_ACCOUNT : Const.weCahtType.SMALL_PROGRAM;
				AbstractWeChatInfo abstractWeChatInfo = weChatInfoService.findWeChatInfo(Const.weCahtType.PLATFORM_TYPE,typeCode,null);
				// 0 means no open-platform config, 1 means a config exists but no WeChat account
				// of this type is bound, and 2 means both are present; for example, a config with
				// a null info gives 1.
				pay.setIsAuthorization(abstractWeChatOpen == null ? 0 	: abstractWeChatInfo == null ? 1 : 2);
				list.add(pay);
			} else {
				list.add(pay);
			}
		}
		return new ResponseInfo(list);
	}
	/**
	 * 修改支付信息
	 * 
	 * @param bean
	 * @return
	 */
	@Override
	public ResponseInfo payUpdate(Pay bean) throws GlobalException{
		// All enabled entries are validated before the loop writes anything, so one invalid entry
		// throws before any row is saved.
		checkPayInfo(bean);
		for (Pay list : bean.getDetails()) {
			// For WeChat types only isEnable, payAccount and paySecretKey are copied onto the
			// stored row, so other stored fields, such as the appId set by setPayInfo, keep their
			// values.
			if("wechat".equals(list.getPayTypeCode()) || "miniprogram".equals(list.getPayTypeCode())) {
				Pay pay = super.get(list.getId());
				pay.setIsEnable(list.getIsEnable());
				pay.setPayAccount(list.getPayAccount());
				pay.setPaySecretKey(list.getPaySecretKey());
				super.update(pay);
			} else {
				// Every other type is saved as submitted, so the detail's own field values are
				// what get written.
				super.update(list);
			}
			// The refresh follows the save of this entry; a blank password leaves the UnionPay
			// settings unrefreshed.
			if("unionpay".equals(list.getPayTypeCode()) && StringUtils.isNotBlank(list.getUnionpayPassword())) {
				//刷新配置
				unionPayService.refreshPropertis();
			}
		}
		return new ResponseInfo();
	}
	/**
	 * 根据支付方式类型编码获取支付信息
	 * 
	 * @param payTypeCode
	 * @return
	 */
	@Override
	public Pay getPayTypeCode(String payTypeCode) {
		// Only rows not marked as deleted are matched.
		return dao.findByPayTypeCodeAndHasDeleted(payTypeCode,false);
	}
	
	/**
	 * 根据appid获取支付信息
	 * 
	 * @param appId
	 * @return
	 */
	@Override
	public Pay findByAppIdAndHasDeleted(String appId,Boolean hasDeleted) throws GlobalException{
		return dao.findByAppIdAndHasDeleted(appId,hasDeleted);
	}
	
	/**
	 * 根据appid和类型编码设置支付
	 * @param appId
	 * @param type
	 * @return
	 * @throws GlobalException
	 */
	@Override
	public ResponseInfo setPayInfo(String appId, Short type) throws GlobalException{
		// Only the public-account type value selects wechat; any other value, including null,
		// selects miniprogram.
		String typeCode = AbstractWeChatInfo.WECHAT_PUBLIC_ADDRESS.equals(type) ? "wechat" : "miniprogram";
		Pay pay = dao.findByPayTypeCodeAndHasDeleted(typeCode,false);
		if(pay!=null){
			pay.setAppId(appId);
			// The row is disabled whenever its appId is set, so it must be enabled again through
			// payUpdate, which validates it first.
			pay.setIsEnable(false);
			super.update(pay);
		}else{
			// With no stored row, a new disabled row carrying only the appId and type code is
			// written, also through update.
			Pay payInfo = new Pay();
			payInfo.setAppId(appId);
			payInfo.setPayTypeCode(typeCode);
			payInfo.setIsEnable(false);
			super.update(payInfo);
		}
		return new ResponseInfo();
	}

	/**
	 * 校验参数
	 * @param pay
	 * @throws GlobalException
	 */
	public void checkPayInfo(Pay pay) throws GlobalException{
		// Entries that are not enabled skip validation, so they can be saved with blank fields.
		for (Pay list : pay.getDetails()) {
			if(list.getIsEnable()) {
				check(list);
			}
		}
	}
	
	/**
	 * 验证
	 * @param pay
	 * @throws GlobalException
	 */
	public void check(Pay pay) throws GlobalException{
		// Dispatches on the type code; codes other than the four listed pass without any check.
		switch (pay.getPayTypeCode()) {
		case "alipay":
			checkAlipay(pay);
			break;
		case "unionpay":
			checkUnionpay(pay);
			break;
		case "wechat":
			checkWechat(pay);
			break;
		case "miniprogram":
			checkMiniprogram(pay);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 支付宝支付校验
	 * @param pay
	 * @throws GlobalException
	 */
	public ResponseInfo checkAlipay(Pay pay) throws GlobalException{
		// Requires appId, secret key and public key, checked in that order, so the first blank one
		// decides the error; null is returned on success, and check relies only on the exception.
		if(StringUtils.isBlank(pay.getAppId())) {
			throw new GlobalException(new WeChatExceptionInfo(OtherErrorCodeEnum.APP_ID_NOTNULL.getCode(),OtherErrorCodeEnum.APP_ID_NOTNULL.getDefaultMessage()));
		}
		if(StringUtils.isBlank(pay.getPaySecretKey())) {
			throw new GlobalException(new WeChatExceptionInfo(OtherErrorCodeEnum.PAY_SECRET_KEY_NOTNULL.getCode(),OtherErrorCodeEnum.PAY_SECRET_KEY_NOTNULL.getDefaultMessage()));
		}
		if(StringUtils.isBlank(pay.getPayPublicKey())) {
			throw new GlobalException(new WeChatExceptionInfo(OtherErrorCodeEnum.PAY_PUBLIC_KEY_NOTNULL.getCode(),OtherErrorCodeEnum.PAY_PUBLIC_KEY_NOTNULL.getDefaultMessage()));
		}
		return null;
	}
	
	/**
	 * 银联支付校验
	 * @param pay
	 * @throws GlobalException
	 */
	public ResponseInfo checkUnionpay(Pay pay) throws GlobalException{
		// UnionPay needs an account and a password instead of keys; a blank account is reported
		// before a blank password.
		if(StringUtils.isBlank(pay.getPayAccount())) {
			throw new GlobalException(new WeChatExceptionInfo(OtherErrorCodeEnum.PAY_ACCOUNT_NOTNULL.getCode(),OtherErrorCodeEnum.PAY_ACCOUNT_NOTNULL.getDefaultMessage()));
		}
		if(StringUtils.isBlank(pay.getUnionpayPassword())) {
			throw new GlobalException(new WeChatExceptionInfo(OtherErrorCodeEnum.UNIONPAYPASSWORD_NOTNULL.getCode(),OtherErrorCodeEnum.UNIONPAYPASSWORD_NOTNULL.getDefaultMessage()));
		}
		return null;
	}
	
	/**
	 * 微信支付校验
	 * @param pay
	 * @throws GlobalException
	 */
	public ResponseInfo checkWechat(Pay pay) throws GlobalException{
		// WeChat needs account, secret key and app secret; a blank secret key reports
		// PAY_SECRET_KEY rather than the PAY_SECRET_KEY_NOTNULL code used for Alipay.
		if(StringUtils.isBlank(pay.getPayAccount())) {
			throw new GlobalException(new WeChatExceptionInfo(OtherErrorCodeEnum.PAY_ACCOUNT_NOTNULL.getCode(),OtherErrorCodeEnum.PAY_ACCOUNT_NOTNULL.getDefaultMessage()));
		}
		if(StringUtils.isBlank(pay.getPaySecretKey())) {
			throw new GlobalException(new WeChatExceptionInfo(OtherErrorCodeEnum.PAY_SECRET_KEY.getCode(),OtherErrorCodeEnum.PAY_SECRET_KEY.getDefaultMessage()));
		}
		if(StringUtils.isBlank(pay.getAppSecret())) {
			throw new GlobalException(new WeChatExceptionInfo(OtherErrorCodeEnum.APP_SECRET_NOTNULL.getCode(),OtherErrorCodeEnum.APP_SECRET_NOTNULL.getDefaultMessage()));
		}
		return null;
	}
	
	/**
	 * 微信小程序支付校验
	 * @param pay
	 * @throws GlobalException
	 */
	public ResponseInfo checkMiniprogram(Pay pay) throws GlobalException{
		// Applies the same three fields, order and error codes as checkWechat.
		if(StringUtils.isBlank(pay.getPayAccount())) {
			throw new GlobalException(new WeChatExceptionInfo(OtherErrorCodeEnum.PAY_ACCOUNT_NOTNULL.getCode(),OtherErrorCodeEnum.PAY_ACCOUNT_NOTNULL.getDefaultMessage()));
		}
		if(StringUtils.isBlank(pay.getPaySecretKey())) {
			throw new GlobalException(new WeChatExceptionInfo(OtherErrorCodeEnum.PAY_SECRET_KEY.getCode(),OtherErrorCodeEnum.PAY_SECRET_KEY.getDefaultMessage()));
		}
		if(StringUtils.isBlank(pay.getAppSecret())) {
			throw new GlobalException(new WeChatExceptionInfo(OtherErrorCodeEnum.APP_SECRET_NOTNULL.getCode(),OtherErrorCodeEnum.APP_SECRET_NOTNULL.getDefaultMessage()));
		}
		return null;
	}
}
