package com.cyvotra.wechat.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.wechat.domain.WechatMaterial;

/**
 * @ClassName: WechatMaterialService
 * @Description: 微信素材
 */
public interface WechatMaterialService extends IBaseService<WechatMaterial, Integer> {

	/**
	 * @Title: getMediaId
	 * @Description: 根据微信media_id查询素材
	 * @param mediaId 微信素材media_id
	 * @return WechatMaterial, null when none matches
	 */
	WechatMaterial getMediaId(String mediaId);

}
