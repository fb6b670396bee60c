package com.cyvotra.promote.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.promote.dao.ext.PromoteServiceOrderDaoExt;
import com.cyvotra.promote.domain.PromoteServiceOrder;

/**
 * 推广服务订单Dao
 */
public interface PromoteServiceOrderDao extends IBaseDao<PromoteServiceOrder, Integer>, PromoteServiceOrderDaoExt {

}
