package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.LogisticsCompany;

import java.util.List;

/**
 * Enable and disable are separate calls by id. findByIsEnable lists only the companies whose flag
 * matches the argument.
 */
public interface LogisticsCompanyService extends IBaseService<LogisticsCompany, Integer> {

	/**
	 * 启用物流公司
	 * 
	 * @param id
	 *            物流公司实体类的id
	 * @return 成功则返回物流公司实体类，异常则返回类型和对应错误码
	 * @throws GlobalException 
	 */
	LogisticsCompany enable(Integer id) throws GlobalException;

	/**
	 * 禁用物流公司
	 * 
	 * @param id
	 *            物流公司实体类的id
	 * @return 成功则返回物流公司实体类，异常则返回类型和对应错误码
	 * @throws GlobalException 
	 */
	LogisticsCompany disable(Integer id) throws GlobalException;

	/**
	 * 通过是否启用获取列表
	 * 
	 * @param isEnable
	 *            是否启用
	 * @return 成功则返回物流公司列表，异常则返回类型和对应错误码
	 * @throws GlobalException 
	 */
	List<LogisticsCompany> findByIsEnable(Boolean isEnable) throws GlobalException;

}
