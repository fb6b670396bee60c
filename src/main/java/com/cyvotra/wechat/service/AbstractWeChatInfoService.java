package com.cyvotra.wechat.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.wechat.domain.AbstractWeChatInfo;

/**
 * @ClassName: AbstractWeChatInfoService
 * @Description: 微信授权账号信息(公众号/小程序)
 */
public interface AbstractWeChatInfoService extends IBaseService<AbstractWeChatInfo, Integer> {

	/**
	 * @Title: findWeChatInfo
	 * @Description: 查询授权账号. Note the order: owner type first, then account type (the dao's
	 *               findWeChatInfo takes the account type first).
	 * @param owerType 所属类型(平台/店铺)
	 * @param type 账号类型(公众号/小程序)
	 * @param storeId 店铺ID, only used for store-owned accounts
	 * @return AbstractWeChatInfo, null when none is authorized
	 */
	AbstractWeChatInfo findWeChatInfo(Short owerType, Short type, Integer storeId);

}
