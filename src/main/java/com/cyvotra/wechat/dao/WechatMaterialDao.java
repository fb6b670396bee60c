/*
 * Finds WechatMaterial media records by app, media id, media type or row id.
 */
package com.cyvotra.wechat.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.wechat.domain.WechatMaterial;

import java.util.List;

public interface WechatMaterialDao extends IBaseDao<WechatMaterial, Integer> {

	/**
	 * Returns every material for the app, including soft-deleted ones.
	 */
	public List<WechatMaterial> findByAppId(String appid);

	/**
	 * Returns a single entity, so a media id should match one row.
	 */
	public WechatMaterial findByMediaId(String mediaId);

	public List<WechatMaterial> findByAppIdAndMediaTypeAndHasDeleted(String appid, String type, boolean b);

	public WechatMaterial findByIdAndHasDeleted(Integer newimgid, boolean b);
	
}
