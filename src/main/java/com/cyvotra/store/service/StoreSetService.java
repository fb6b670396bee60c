package com.cyvotra.store.service;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.store.domain.StoreSet;
import com.cyvotra.store.domain.dto.StoreSetDto;

/**
 * 店铺设置服务: decoration, logo, head image and SEO of a store, and the bond hints shown with them.
 */
public interface StoreSetService extends IBaseService<StoreSet, Integer> {

	/**
	 * 保存店铺设置 (creates it on the first call), with the store's logo and head image
	 * @param storeSetDto
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo updateStoreSet(StoreSetDto storeSetDto) throws GlobalException;

	/**
	 * 获取店铺设置, with whether the store's bond is sufficient
	 * @param id 店铺id
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo getStoreSet(Integer id) throws GlobalException;

	/**
	 * 店铺是否已有设置
	 * @param id 店铺id
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo judgeStoreSet(Integer id) throws GlobalException;

	/**
	 * 保证金不足提示
	 * @param id 店铺id
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo operationHint(Integer id) throws GlobalException;

	/**
	 * 补交主营类目保证金
	 * @param id 店铺id
	 * @param object 支付参数
	 * @return
	 * @throws Exception
	 */
	ResponseInfo supplement(Integer id, JSONObject object) throws Exception;

	/**
	 * 按店铺id获取店铺设置
	 * @param id 店铺id
	 * @return null when the store has none
	 * @throws GlobalException
	 */
	StoreSet findByStoreId(Integer id) throws GlobalException;
}
