/*
 * Queries settlement error records: a filtered page, summed amounts, a count of changes since a
 * time, and lookup by settlement ids. Every query requires a matching hasDeleted value, and the
 * other arguments add conditions only when present. Order and refund are left-joined only so that
 * getPage can search by order or refund number.
 */
package com.cyvotra.store.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.order.domain.querydsl.QOrder;
import com.cyvotra.order.domain.querydsl.QOrderRefund;
import com.cyvotra.store.dao.ext.StoreSettlementErrorDaoExt;
import com.cyvotra.store.domain.StoreSettlementError;
import com.cyvotra.store.domain.querydsl.QStoreSettlementError;
import com.querydsl.core.Tuple;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class StoreSettlementErrorDaoImpl extends BaseDao<StoreSettlementError>
		implements StoreSettlementErrorDaoExt {

	/**
	 * Each optional argument narrows the page: errorType, creator username, businessType,
	 * settlementId, and an order or refund number prefix.
	 */
	@Override
	public Page<StoreSettlementError> getPage(Short errorType, String username,
			Short businessType, String orderNumber, Integer settlementId,
			boolean hasDeleted, Pageable pageable) throws GlobalException {
		QStoreSettlementError settlementError = QStoreSettlementError.storeSettlementError;
		QOrder order = QOrder.order;
		QOrderRefund orderRefund = QOrderRefund.orderRefund;
		BooleanExpression condition = settlementError.hasDeleted.eq(hasDeleted);
		if(errorType != null) {
			condition = condition.and(settlementError.errorType.eq(errorType));
		}
		if(StringUtils.isNotBlank(username)) {
			condition = condition.and(settlementError.createUser.eq(username));
		}
		if(businessType != null) {
			condition = condition.and(settlementError.businessType.eq(businessType));
		}
		// One input is matched as a prefix of either the order code or the refund number. An error
		// therefore matches when either of its linked records starts with the text.
		if(StringUtils.isNotBlank(orderNumber)) {
			condition = condition.and(order.orderCode.like(orderNumber + "%")
					.or(orderRefund.orderRefundNum.like(orderNumber + "%")));
		}
		if(settlementId != null) {
			condition = condition.and(settlementError.settlementId.eq(settlementId));
		}
		// Left joins keep errors that lack an order or a refund. Inner joins would drop them
		// before the filter runs.
		JPAQuery<StoreSettlementError> query = getJpaQueryFactory()
				.select(settlementError)
				.from(settlementError)
				.leftJoin(settlementError.order, order)
				.leftJoin(settlementError.orderRefund, orderRefund)
				.where(condition);
		return super.getPageByDsl(query, settlementError, pageable);
	}

	/**
	 * Sums four amount columns over the matching errors. Without grouping, the list holds one row
	 * with the four sums in select order. By SQL rules each sum is null when no row matches.
	 */
	@Override
	public List<Tuple> countSettlementInfoByParam(Integer settlementId, boolean hasDeleted) throws GlobalException {
		QStoreSettlementError settlementError = QStoreSettlementError.storeSettlementError;
		
		BooleanExpression condition = settlementError.hasDeleted.eq(hasDeleted);
		if(settlementId != null) {
			condition = condition.and(settlementError.settlementId.eq(settlementId));
		}
		List<Tuple> result = getJpaQueryFactory()
				.select(settlementError.turnoverAmount.sum(),
						settlementError.redenvelopeOffset.sum(),
						settlementError.platformCouponOffset.sum(),
						settlementError.integralDeductionAmount.sum())
				.from(settlementError)
				.where(condition)
				.fetch();
		return result;
	}

	/**
	 * Counts errors that were created or updated strictly after time. A null time counts every
	 * error that passes the other filters.
	 */
	@Override
	public long countByCreateOrUpdateTime(Integer settlementId, Date time, boolean hasDeleted)
			throws GlobalException {
		QStoreSettlementError settlementError = QStoreSettlementError.storeSettlementError;
		
		BooleanExpression condition = settlementError.hasDeleted.eq(hasDeleted);
		if(settlementId != null) {
			condition = condition.and(settlementError.settlementId.eq(settlementId));
		}
		if(time != null) {
			// The OR is wrapped inside one and(), so it cannot widen the hasDeleted or
			// settlementId conditions.
			condition = condition.and(settlementError.createTime.gt(time).or(settlementError.updateTime.gt(time)));
		}
		
		return getJpaQueryFactory()
				.select(settlementError.id.count())
				.from(settlementError)
				.where(condition)
				.fetchOne();
	}

	/**
	 * Returns errors for any of the given settlements.
	 */
	@Override
	public List<StoreSettlementError> findBySettlementIds(
			List<Integer> settlementIds, boolean hasDeleted) {
		QStoreSettlementError settlementError = QStoreSettlementError.storeSettlementError;
		BooleanExpression condition = settlementError.hasDeleted.eq(hasDeleted);
		// A null or empty id list adds no condition, so every error with the given hasDeleted
		// value is returned.
		if(settlementIds != null && settlementIds.size() != 0) {
			condition = condition.and(settlementError.settlementId.in(settlementIds));
		}
		List<StoreSettlementError> result = getJpaQueryFactory()
				.select(settlementError)
				.from(settlementError)
				.where(condition)
				.fetch();
		return result;
	}
	
	

}
