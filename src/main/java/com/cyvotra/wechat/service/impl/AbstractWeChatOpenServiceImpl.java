/*
 * Spring service for the open-platform configuration. Both save and update first run check, which
 * rejects a blank appId or appSecret with a GlobalException. Save then looks up the undeleted row
 * through findOpenConfig and updates that row when one is found, so repeated saves overwrite it
 * instead of adding rows. Writes roll back on any exception.
 */
package com.cyvotra.wechat.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.OtherErrorCodeEnum;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.wechat.dao.AbstractWeChatOpenDao;
import com.cyvotra.wechat.domain.AbstractWeChatOpen;
import com.cyvotra.wechat.service.AbstractWeChatOpenService;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 开放平台: the platform keeps a single open-platform configuration row.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class AbstractWeChatOpenServiceImpl extends BaseServiceImpl<AbstractWeChatOpen, AbstractWeChatOpenDao, Integer>
		implements AbstractWeChatOpenService {

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public AbstractWeChatOpen findOpenConfig() {
		// Only rows not marked deleted count, so a soft-deleted configuration is ignored, and the
		// next save inserts a new row.
		return dao.findByHasDeleted(false);
	}

	/**
	 * Saves the configuration; when one exists already it is updated instead, so there stays one
	 * row.
	 */
	@Override
	public ResponseInfo saveAbstractWeChatOpen(AbstractWeChatOpen weChatOpen) throws GlobalException {
		// Validation runs before the lookup, so an invalid payload fails without touching the
		// database.
		check(weChatOpen);
		AbstractWeChatOpen config = findOpenConfig();
		if (config != null) {
			// The stored id replaces any id the caller sent, so the update always targets the
			// existing row.
			weChatOpen.setId(config.getId());
			return new ResponseInfo(super.update(weChatOpen));
		}
		// Clears a caller-supplied id so that the generator assigns a fresh one and the save is an
		// insert.
		weChatOpen.setId(null);
		return new ResponseInfo(super.save(weChatOpen));
	}

	@Override
	public ResponseInfo updateAbstractWeChatOpen(AbstractWeChatOpen weChatOpen) throws GlobalException {
		// Unlike save, update keeps the id from the argument and does not compare it with the
		// stored configuration.
		check(weChatOpen);
		return new ResponseInfo(super.update(weChatOpen));
	}

	/**
	 * Refuses a configuration without appId or appSecret.
	 */
	private void check(AbstractWeChatOpen weChatOpen) throws GlobalException {
		if (StringUtils.isBlank(weChatOpen.getAppId())) {
			throw new GlobalException(OtherErrorCodeEnum.APP_ID_NOTNULL);
		}
		if (StringUtils.isBlank(weChatOpen.getAppSecret())) {
			throw new GlobalException(OtherErrorCodeEnum.APP_SECRET_NOTNULL);
		}
	}

}
