/*
 * Spring service for stored WeChat materials. Besides the inherited operations, it finds a
 * material by its media_id in a read-only transaction.
 */
package com.cyvotra.wechat.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.wechat.dao.WechatMaterialDao;
import com.cyvotra.wechat.domain.WechatMaterial;
import com.cyvotra.wechat.service.WechatMaterialService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 微信素材
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class WechatMaterialServiceImpl extends BaseServiceImpl<WechatMaterial, WechatMaterialDao, Integer>
		implements WechatMaterialService {

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public WechatMaterial getMediaId(String mediaId) {
		// The lookup passes only the media_id, so no appId or hasDeleted condition comes from this
		// method.
		return dao.findByMediaId(mediaId);
	}

}
