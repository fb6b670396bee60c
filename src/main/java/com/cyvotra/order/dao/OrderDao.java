/*
 * Spring Data repository for orders, combining derived finders with JPQL counts and reports. Every
 * JPQL query here adds hasDeleted=false, while the derived finders take that flag as a parameter.
 * The reporting queries keep only statuses 2, 3 and 4 and bound payTime strictly on both ends.
 */
package com.cyvotra.order.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.order.dao.ext.OrderDaoExt;
import com.cyvotra.order.domain.Order;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * 订单
 */
public interface OrderDao extends IBaseDao<Order, Integer>,OrderDaoExt {
	@Query(value = "select count(*) from Order bean where 1 = 1 and bean.memberId=?1 and bean.status=?2 and bean.hasDeleted=false")
	public Integer getStatusCount(Integer memberId,Short status);

	/**
	 * Like getStatusCount, but also requires commentStatus 1 and the caller's userDel value.
	 */
	@Query(value = "select count(*) from Order bean where 1 = 1 and bean.memberId=?1 and bean.status=?2 and bean.userDel=?3 and bean.commentStatus = 1 and bean.hasDeleted=false")
	public Integer getStatusCountForUserDel(Integer memberId, Short status, Short userDel);

	/**
	 * Returns the single matching order, or null when none matches. More than one match makes
	 * Spring Data throw.
	 */
	public Order findByOrderCodeAndHasDeletedAndUserDel(String orderCode, boolean hasDeleted, Short userDel);

	/**
	 * Returns every order sharing the merge code, or an empty list.
	 */
	public List<Order> findByMergeOrderCodeAndHasDeletedAndUserDel(String mergeOrderCode, boolean hasDeleted,Short userDel);

	/**
	 * Counts a member's orders with userDel 0 that are either at commentStatus and in status, or
	 * in any of otherStatus whatever their comment status. For example, commentStatus 1, status
	 * {4} and otherStatus {1,2} count status-4 orders with commentStatus 1 plus all status-1 and
	 * status-2 orders.
	 */
	@Query(value = "select count(1) from Order bean where 1 = 1 and bean.memberId=?1 and ((bean.commentStatus=?2 and bean.status IN (?3)) OR bean.status IN (?4)) and bean.hasDeleted=false AND bean.userDel=0")
	Long getStatusCount(Integer memberId, Short commentStatus, Short[] status, Short... otherStatus);

	/**
	 * Selects status-4 orders still at commentStatus 1 whose receiveTime is strictly before the
	 * given time.
	 */
	@Query(value = "select bean from Order bean where 1 = 1 and bean.status = 4 and bean.commentStatus = 1  and receiveTime <?1  and bean.hasDeleted=false")
	List<Order> getOrderList(Date time);

	/**
	 * 计算在时间范围内的用户订单
	 * 
	 * @param start 开始时间
	 * @param end 结束时间
	 */
	@Query(value = "select count(distinct bean.memberId) from Order bean where 1 = 1 and bean.status in (2,3,4) and bean.payTime>?1 and bean.payTime<?2 and bean.hasDeleted=false")
	Integer getOrderNum(Date start, Date end);

	/**
	 * 计算在时间范围内的用户订单信息
	 * 
	 * @param start 开始时间
	 * @param end 结束时间
	 */
	@Query(value = "select distinct bean.memberId from Order bean where 1 = 1 and bean.status in (2,3,4) and bean.payTime>?1 and bean.payTime<?2 and bean.hasDeleted=false GROUP BY bean.memberId")
	List<Integer> getYesterdayMemberId(Date start, Date end);

	/**
	 * 计算在结束时间之前的用户订单
	 * 
	 * @param end 结束时间
	 */
	@Query(value = "select distinct bean.memberId from Order bean where 1 = 1 and bean.status in (2,3,4) and bean.payTime<?1 and bean.hasDeleted=false GROUP BY bean.memberId")
	List<Integer> getUsedMemberId(Date end);

	/**
	 * 计算在时间范围内的用户订单信息
	 * 
	 * @param start 开始时间
	 * @param end 结束时间
	 */
	@Query(value = "select  bean from Order bean where 1 = 1 and bean.status in (2,3,4) and bean.payTime>?1 and bean.payTime<?2 and bean.hasDeleted=false")
	List<Order> getOrders(Date start, Date end);
	/**
	 * 获取指定时间段的总营业额
	 * @param start
	 * @param end
	 * @return
	 */
	@Query(value = "select SUM(bean.orderPayAmount) from Order bean where 1 = 1 and bean.status in (2,3,4) and bean.payTime>?1 and bean.payTime<?2 and bean.hasDeleted=false")
	BigDecimal getTurnover(Date start, Date end);

}
