package com.cyvotra.wechat.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.wechat.dao.WechatReplyClickDao;
import com.cyvotra.wechat.domain.WechatReplyClick;
import com.cyvotra.wechat.service.WechatReplyClickService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 自动回复设置: one rule per reply type and account.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class WechatReplyClickServiceImpl extends BaseServiceImpl<WechatReplyClick, WechatReplyClickDao, Integer>
		implements WechatReplyClickService {

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public WechatReplyClick findByReplyTypeAndAppId(Integer replyType, String appId) throws GlobalException {
		return dao.findByReplyTypeAndAppIdAndHasDeleted(replyType, appId, false);
	}

	/**
	 * Saves the rule of its reply type; an account's existing rule of that type gets the new
	 * reply content instead, so each type keeps one rule.
	 */
	@Override
	public ResponseInfo saveKeyWord(WechatReplyClick wechatReplyClick) throws GlobalException {
		WechatReplyClick rule = findByReplyTypeAndAppId(wechatReplyClick.getReplyType(), wechatReplyClick.getAppId());
		if (rule != null) {
			rule.setReplyContentId(wechatReplyClick.getReplyContentId());
			return new ResponseInfo(super.update(rule));
		}
		return new ResponseInfo(super.save(wechatReplyClick));
	}

}
