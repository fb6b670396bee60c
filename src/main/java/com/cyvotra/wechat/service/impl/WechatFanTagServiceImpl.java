/*
 * Spring service over the dao for an account's fan tags, with overloads that act either on all
 * tags of an appId or on a single tagId. Lookups run read-only, while both deletes use the
 * class-level transaction, which rolls back on any exception.
 */
package com.cyvotra.wechat.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.wechat.dao.WechatFanTagDao;
import com.cyvotra.wechat.domain.WechatFanTag;
import com.cyvotra.wechat.service.WechatFanTagService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 微信标签
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class WechatFanTagServiceImpl extends BaseServiceImpl<WechatFanTag, WechatFanTagDao, Integer>
		implements WechatFanTagService {

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public List<WechatFanTag> selectTags(String appId) {
		return dao.selectTags(appId);
	}

	@Override
	public void deleteTags(String appId) {
		// Removes every tag of the account in a single dao call.
		dao.deleteTags(appId);
	}

	@Override
	public void deleteTags(String appId, Integer tagId) {
		// Narrows the delete to the one tag of that account.
		dao.deleteTags(appId, tagId);
	}

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public WechatFanTag selectTags(String appId, Integer tagId) {
		// Returns one tag found by account and tag id.
		return dao.selectTags(appId, tagId);
	}

}
