/*
 * Handles keyword reply contents. It reads a content by id, switches it on or off, and updates it.
 * It also deletes a batch of contents together with the keyword rules that point at them. Every
 * write runs in the class-wide transaction, which rolls back on any exception, so a failed rule
 * save in deleteKeyWork also undoes the content deletions.
 */
package com.cyvotra.wechat.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.DomainNotFoundExceptionInfo;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.wechat.dao.WechatReplyContentDao;
import com.cyvotra.wechat.dao.WechatReplyKeywordDao;
import com.cyvotra.wechat.domain.WechatReplyContent;
import com.cyvotra.wechat.domain.WechatReplyKeyword;
import com.cyvotra.wechat.service.WechatReplyContentService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * （公共）关键字回复内容
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class WechatReplyContentServiceImpl extends BaseServiceImpl<WechatReplyContent, WechatReplyContentDao, Integer>
		implements WechatReplyContentService {

	@Autowired
	private WechatReplyKeywordDao keywordDao;

	/**
	 * This is a read-only lookup that the keyword reply service uses to fetch a rule's content; it
	 * passes get's result straight through.
	 */
	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public WechatReplyContent getId(Integer id) {
		return super.get(id);
	}

	@Override
	public ResponseInfo isEnable(Integer id, Boolean isEnable) throws GlobalException {
		WechatReplyContent content = super.get(id);
		// A missing id raises the not-found error instead of returning a failed ResponseInfo.
		if (content == null) {
			throw new GlobalException(new DomainNotFoundExceptionInfo());
		}
		content.setIsEnable(isEnable);
		return new ResponseInfo(super.update(content));
	}

	@Override
	public ResponseInfo updateKeyWord(WechatReplyContent wechatReplyContent) throws GlobalException {
		return new ResponseInfo(super.update(wechatReplyContent));
	}

	/**
	 * Deletes the reply contents and the keyword rules that answer with them.
	 */
	@Override
	public ResponseInfo deleteKeyWork(Integer[] ids) throws GlobalException {
		// Each content returned by the batch delete is used, with its own appId and id, to find
		// the account's live keyword rules that answer with it.
		for (WechatReplyContent content : super.delete(ids)) {
			for (WechatReplyKeyword keyword : keywordDao.findByAppIdAndReplyContentIdAndHasDeleted(content.getAppId(),
					content.getId(), false)) {
				// Rules are flagged as deleted and saved one by one rather than removed, which
				// matches the hasDeleted filter the lookups use.
				keyword.setHasDeleted(true);
				keywordDao.save(keyword);
			}
		}
		return new ResponseInfo();
	}

}
