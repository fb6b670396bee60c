package com.cyvotra.order.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.querydsl.core.Tuple;

import java.util.Date;
import java.util.List;

/**
 * Custom item-level counts merged into OrderItemDao. In getAmountAndCountByPayTime the statuses
 * are varargs after the booleans, so they can be omitted entirely.
 */
public interface OrderItemDaoExt {
	/**
	 * 根据日期和订单状态获取满足要求的订单
	 * @param whether 是否为未支付订单
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param isNotExternal 是否为对公订单
	 * @return
	 * @throws GlobalException
	 */
    public List<Tuple> getAmountAndCountByPayTime(boolean whether, Date startTime, Date endTime,boolean isNotExternal,Short ...status) throws GlobalException;
	/**
	 * 计算一段时间内的订单商品数量
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param isExternal 是否为对公订单
	 * @return
	 * @throws GlobalException
	 */
    public Integer getProductCountByOrderTime(Date startTime, Date endTime, boolean isExternal)throws GlobalException ;

}
