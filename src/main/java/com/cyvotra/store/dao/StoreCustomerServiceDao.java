package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.domain.StoreCustomerService;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.QueryHints;

/**
 * 在线客服配置表
 */
public interface StoreCustomerServiceDao extends IBaseDao<StoreCustomerService, Integer> {

	/**
	 * 查询没有被删除的服务
	 * 
	 * @param id
	 * @return
	 * @throws GlobalException
	 */
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public StoreCustomerService findByIdAndHasDeletedFalse(Integer id) throws GlobalException;
}
