package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.domain.dto.GlobalConfigDTO;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Holds the global site configuration. get returns the config used for registration, and
 * filterConfig trims it down to what front pages may show.
 */
public interface GlobalConfigService extends IBaseService<GlobalConfig, Integer>  {
	/**
	 * 注册使用
	 * @return
	 */
	GlobalConfig get() throws GlobalException;
	
	/**
	 * 对前台只展示部分内容
	 * @param request
	 * @param config
	 * @return
	 */
	GlobalConfigDTO filterConfig(HttpServletRequest request, GlobalConfig config) throws GlobalException;

	/**
	 * 活动返利配置
	 * 
	 * @return
	 * @throws GlobalException 
	 */
	Map<String, Object> getPromoteConfig() throws GlobalException;
	
	/**
	 * 新增或修改配置文件的内容
	 * @param configAttr 保存的内容
	 * @throws GlobalException ResponseConstants.*
	 */
	void updateConfigAttr(GlobalConfigAttr configAttr) throws GlobalException;	
	
	
	/**
	 * Returns the entries under the given path as plain strings.
	 */
	List<String> folderList(String path) throws GlobalException;

	/**
	* 结算时间修改后处理产生中的结算产品
	* @param oldTime
	* @param newSettlingTime
	* @throws GlobalException
	*/
	void afterSettlingTimeChange(Integer oldTime, Integer newSettlingTime) throws GlobalException;

}
