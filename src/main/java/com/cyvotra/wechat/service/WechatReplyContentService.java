package com.cyvotra.wechat.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.wechat.domain.WechatReplyContent;

/**
 * （公共）关键字回复内容
 */
public interface WechatReplyContentService extends IBaseService<WechatReplyContent, Integer> {

	
	/**
	 * @Title: getId 
	 * @Description: TODO 根据id查询
	 * @param id
	 * @return 
	 */
	WechatReplyContent getId(Integer id);
	
	/**
	 * @Title: isEnable 
	 * @Description: TODO 启用停用 关键字
	 * @param id
	 * @param isEnable
	 * @return
	 * @throws GlobalException 
	 */
	ResponseInfo isEnable(Integer id, Boolean isEnable) throws GlobalException;
	
	/**
	 * @Title: updateKeyWord 
	 * @Description: TODO 关键字修改 
	 * @param wechatReplyContent
	 * @return 
	 * @throws GlobalException 
	 */
	ResponseInfo updateKeyWord(WechatReplyContent wechatReplyContent) throws GlobalException;
	
	/**
	 * @Title: deleteKeyWork 
	 * @Description: TODO 删除关键字回复
	 * @param ids
	 * @return 
	 * @throws GlobalException 
	 */
	ResponseInfo deleteKeyWork(Integer[] ids) throws GlobalException;
	
}
