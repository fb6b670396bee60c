/*
 * Returns the ICP record number plus the login and main logo URLs of either the platform or the
 * store console, read from the settings row and chosen by the requested target.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.domain.RequestLoginTarget;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.system.service.GlobalInfoService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GlobalInfoServiceImpl implements GlobalInfoService {
	
	
	@Autowired
	private GlobalConfigService configService;

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public Map<String, String> globalInfo(RequestLoginTarget infoType) throws GlobalException {
		Map<String, String> result = new HashMap<>();
		// get throws when the settings row is missing, so no empty map is returned in that case.
		GlobalConfig config = configService.get();
		result.put("icp", config.getConfigAttr().getIcpRecordNumber());
		ResourcesSpaceData resData = null;
		// Any other target gets only the icp entry, and a missing image resource yields "" rather
		// than a missing key.
		if (RequestLoginTarget.platform == infoType) {
			result.put("platFormLoginLogoUrl", (resData = config.getLoginPlatformImgResource()) == null ? "" : resData.getUrl());
			result.put("platFormLogoUrl", (resData = config.getPlatformImgResource()) == null ? "" : resData.getUrl());
		} else if (RequestLoginTarget.store == infoType) {
			result.put("businessLoginLogoUrl", (resData = config.getLoginStoreImgResource()) == null ? "" : resData.getUrl());
			result.put("businessLoginUrl", (resData = config.getStoreImgResource()) == null ? "" : resData.getUrl());
		}
		return result;
	}

}
