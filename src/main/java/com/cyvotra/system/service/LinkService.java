package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.system.domain.Link;

/**
 * isEnable returns a ResponseInfo wrapper rather than the Link itself.
 */
public interface LinkService extends IBaseService<Link, Integer> {
	
	/**
	 * 设置是否可用
	 * @param id 友情链接实体类的id
	 * @param isEnable 是否可用
	 * @return 成功则返回友情链接实体类，异常则返回类型和对应错误码
	 */
	ResponseInfo isEnable(Integer id,Boolean isEnable) throws GlobalException;

}
