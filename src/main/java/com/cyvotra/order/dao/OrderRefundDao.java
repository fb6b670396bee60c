/*
 * Spring Data repository for refunds, offering per-member counts and lookups by refund number or
 * seller express number.
 */
package com.cyvotra.order.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.order.dao.ext.OrderRefundDaoExt;
import com.cyvotra.order.domain.OrderRefund;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.QueryHints;

/**
 * 订单退货
 */
public interface OrderRefundDao extends IBaseDao<OrderRefund, Integer>,OrderRefundDaoExt {
	/**
	 * Excludes statuses 2, 3, 8 and 9. getUnFinishRefund excludes only 8 and 9, so its count is
	 * never below this one.
	 */
	@Query(value = "select count(*) from OrderRefund bean where 1 = 1 and bean.memberId=?1 and bean.status NOT IN(2,3,8,9) and bean.hasDeleted=false")
	public Integer getUndoneRefund(Integer memberId);

	@Query(value = "select count(1) from OrderRefund bean where 1 = 1 and bean.memberId=?1 and bean.status NOT IN(8,9) and bean.hasDeleted=false")
	public Long getUnFinishRefund(Integer memberId);
	
	/**
	 * The query is derived from the method name on orderRefundNum. The cacheable hint lets the
	 * query cache serve repeated lookups of the same number.
	 */
	@QueryHints(value = { @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public OrderRefund findByOrderRefundNum(String num);

	public OrderRefund findBySellerExpressNumAndHasDeleted(String sellerExpressNum, boolean hasDeleted) throws GlobalException;
}
