package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.Sms;

/**
 * 短信设置服务
 */
public interface SmsService extends IBaseService<Sms, Integer> {

	/**
	 * 获取默认短信设置: the undeleted row with the lowest id
	 * 
	 * @return 短信设置
	 * @throws GlobalException when there is none
	 */
	Sms findDefault() throws GlobalException;
}
