/*
 * Builds Querydsl JPA queries over access records for traffic statistics; each method composes its
 * own filter from null-checked arguments and fetches through the query factory inherited from
 * BaseDao. Time windows exclude the start and include the end: createTime must be after the start
 * and at or before the end, except in count, whose start is inclusive. Where a method takes
 * isMember, true keeps only rows with a memberId and adds memberId to the grouping, so results
 * come per member rather than per record. Methods share no state; each builds and fetches its
 * query in a single call.
 */
package com.cyvotra.system.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.domain.StatisticsStoreSummarize;
import com.cyvotra.statistics.domain.dto.StatisticsAreaDto;
import com.cyvotra.statistics.domain.dto.StatisticsStoreFluxDto;
import com.cyvotra.system.dao.ext.AccessRecordDaoExt;
import com.cyvotra.system.domain.AccessRecord;
import com.cyvotra.system.domain.querydsl.QAccessRecord;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.Tuple;
import com.querydsl.core.types.Projections;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AccessRecordDaoImpl extends BaseDao<AccessRecord> implements AccessRecordDaoExt {

	@Override
	public List<Tuple> countByProduct(Date startTime, Date endTime, Short pageType, boolean hasDeleted) throws GlobalException {
		QAccessRecord accessRecord = QAccessRecord.accessRecord;
		// Starts from the deletion flag and a non-null productId. BooleanExpression is immutable,
		// so each optional condition below must be reassigned to where or it is silently dropped.
		BooleanExpression where = accessRecord.hasDeleted.eq(hasDeleted).and(accessRecord.productId.isNotNull());
		// With start at 00:00 on day 1 and end at 00:00 on day 2, a record at exactly 00:00 on day
		// 2 falls in this window and not in the next day's.
		if(startTime != null) {
			where = where.and(accessRecord.createTime.gt(startTime));
		}
		if(endTime != null) {
			where = where.and(accessRecord.createTime.loe(endTime));
		}
		if(pageType != null) {
			where = where.and(accessRecord.pageType.eq(pageType));
		}
		// One tuple per product: productId, its record count and the largest storeId among its
		// records. storeId needs an aggregate because it is not grouped; records for product 7
		// with storeIds 3, 3 and 5 give (7, 3, 5).
		@SuppressWarnings("unchecked")
		JPAQuery<Tuple> jpaQuery = getJpaQueryFactory().select(accessRecord.productId, accessRecord.productId.count(), accessRecord.storeId.max()).from(accessRecord)
				.where(where).groupBy(accessRecord.productId);
		return jpaQuery.fetch();
	}

	@Override
	public List<Tuple> countByMemProduct(Date startTime, Date endTime, Short pageType, boolean hasDeleted) throws GlobalException {
		QAccessRecord accessRecord = QAccessRecord.accessRecord;
		// Same filters as countByProduct, plus a non-null memberId.
		BooleanExpression where = accessRecord.hasDeleted.eq(hasDeleted).and(accessRecord.memberId.isNotNull()).and(accessRecord.productId.isNotNull());
		if(startTime != null) {
			where = where.and(accessRecord.createTime.gt(startTime));
		}
		if(endTime != null) {
			where = where.and(accessRecord.createTime.loe(endTime));
		}
		if(pageType != null) {
			where = where.and(accessRecord.pageType.eq(pageType));
		}
		@SuppressWarnings("unchecked")
		JPAQuery<Tuple> jpaQuery = getJpaQueryFactory().select(accessRecord.productId, accessRecord.memberId).from(accessRecord)
				.where(where);
		return jpaQuery.fetch();
	}

	@Override
	public Integer statisticsFlux(Boolean isMember, Short pageType, Short accessType, Date startTime, Date endTime) throws GlobalException {
		QAccessRecord aRecord = QAccessRecord.accessRecord;
		// BooleanBuilder mutates in place and returns itself, so the reassignments here and the
		// bare builder.and calls below have the same effect.
		BooleanBuilder builder = new BooleanBuilder();
		if(startTime != null) {
			builder = builder.and(aRecord.createTime.gt(startTime));
		}
		if(endTime != null) {
			builder = builder.and(aRecord.createTime.loe(endTime));
		}
		// The deletion flag is fixed at false here, whereas the two product methods take it as an
		// argument.
		builder.and(aRecord.hasDeleted.eq(false));
		if(pageType != null) {
			builder.and(aRecord.pageType.eq(pageType));
		}
		if(accessType != null) {
			builder.and(aRecord.accessType.eq(accessType));
		}
		
		// isMember is unboxed, so it must be non-null. Member mode returns the number of memberId
		// groups: records from members 1, 1 and 2 count as 2.
		if(isMember) {
			builder.and(aRecord.memberId.isNotNull());
			List<Integer> fetch = getJpaQueryFactory().select(aRecord.memberId).from(aRecord).where(builder)
					.groupBy(aRecord.memberId).fetch();
			return fetch.size();
		}
		// Otherwise every matching id is fetched and the list size is the result, so the same
		// records count as 3, plus any rows without a member.
		return getJpaQueryFactory().select(aRecord.id).from(aRecord).where(builder).fetch().size();
	}

	@Override
	public List<Long> statisticsDepth(Date startTime, Date endTime) throws GlobalException {
		QAccessRecord aRecord = QAccessRecord.accessRecord;
		BooleanBuilder builder = new BooleanBuilder();
		if(startTime != null) {
			builder = builder.and(aRecord.createTime.gt(startTime));
		}
		if(endTime != null) {
			builder = builder.and(aRecord.createTime.loe(endTime));
		}
		builder.and(aRecord.hasDeleted.eq(false));
		// Without this condition, records with no session would form one large group of their own.
		builder.and(aRecord.sessionId.isNotNull());
		// Returns one record count per session, in no set order: session A with 3 records and
		// session B with 1 give 3 and 1.
		JPAQuery<Long> query = getJpaQueryFactory().select(aRecord.count()).from(aRecord)
				.where(builder).groupBy(aRecord.sessionId);
		return query.fetch();
	}

	@Override
	public List<StatisticsAreaDto> statisticsAreaStore(Boolean isMember, Date startTime, Date endTime)
			throws GlobalException {
		QAccessRecord aRecord = QAccessRecord.accessRecord;
		BooleanBuilder builder = new BooleanBuilder();
		if(startTime != null) {
			builder = builder.and(aRecord.createTime.gt(startTime));
		}
		if(endTime != null) {
			builder = builder.and(aRecord.createTime.loe(endTime));
		}
		// Rows need a province and either a store or a product; this method applies no
		// deletion-flag condition.
		builder.and(aRecord.province.isNotNull());
		builder.and(aRecord.storeId.isNotNull().or(aRecord.productId.isNotNull()));
		
		if(isMember) {
			builder.and(aRecord.memberId.isNotNull());
		}
		@SuppressWarnings("unchecked")
		JPAQuery<StatisticsAreaDto> query = (JPAQuery<StatisticsAreaDto>) getJpaQueryFactory().select(Projections.bean(StatisticsAreaDto.class, 
				aRecord.storeId, aRecord.province.as("provinceName"),aRecord.count().as("userCount"))).from(aRecord).where(builder)
				.groupBy(aRecord.storeId).groupBy(aRecord.province);		
		// In member mode the rows are also split by member, one per member, as statisticsArea does.
		if(isMember) {
			query.groupBy(aRecord.memberId);
		}
		return query.fetch();
	}

	@Override
	public List<StatisticsAreaDto> statisticsArea(Boolean isMember, Date startTime, Date endTime)
			throws GlobalException {
		QAccessRecord aRecord = QAccessRecord.accessRecord;
		BooleanBuilder builder = new BooleanBuilder();
		if(startTime != null) {
			builder = builder.and(aRecord.createTime.gt(startTime));
		}
		if(endTime != null) {
			builder = builder.and(aRecord.createTime.loe(endTime));
		}
		// As in statisticsAreaStore, only the window, province and member filters apply; the
		// deletion flag is not checked.
		builder.and(aRecord.province.isNotNull());
		if(isMember) {
			builder.and(aRecord.memberId.isNotNull());
			// One row per province and member, where userCount is that member's records there:
			// members 1, 1 and 2 in one province give two rows, with counts 2 and 1.
			JPAQuery<StatisticsAreaDto> jpaQuery = (JPAQuery<StatisticsAreaDto>) getJpaQueryFactory()
					.select(Projections.bean(StatisticsAreaDto.class, aRecord.province.as("provinceName"), aRecord.count().as("userCount"))).from(aRecord).where(builder)
					.groupBy(aRecord.province).groupBy(aRecord.memberId);
			return jpaQuery.fetch();
		}
		
		// One row per province counting all its records, anonymous ones included, so the same
		// example gives one row with count 3 plus any memberless records.
		JPAQuery<StatisticsAreaDto> jpaQuery = (JPAQuery<StatisticsAreaDto>) getJpaQueryFactory()
				.select(Projections.bean(StatisticsAreaDto.class, aRecord.province.as("provinceName"), aRecord.count().as("userCount"))).from(aRecord).where(builder)
				.groupBy(aRecord.province);
		return jpaQuery.fetch();
	}

	@Override
	public List<StatisticsStoreFluxDto> statisticsStoreUser(Boolean isMember, Date startTime, Date endTime)
			throws GlobalException {
		QAccessRecord aRecord = QAccessRecord.accessRecord;
		BooleanBuilder builder = new BooleanBuilder();
		if(startTime != null) {
			builder = builder.and(aRecord.createTime.gt(startTime));
		}
		if(endTime != null) {
			builder = builder.and(aRecord.createTime.loe(endTime));
		}
		// Keeps rows tied to a store or a product; no deletion, page-type or access-type filter
		// applies here.
		builder.and(aRecord.storeId.isNotNull().or(aRecord.productId.isNotNull()));

		// isMember is unboxed here too, so a null value throws NullPointerException.
		if(isMember) {
			builder.and(aRecord.memberId.isNotNull());
			@SuppressWarnings("unchecked")
			JPAQuery<StatisticsStoreFluxDto> query = (JPAQuery<StatisticsStoreFluxDto>) getJpaQueryFactory().select(
					Projections.bean(StatisticsStoreFluxDto.class, aRecord.storeId, aRecord.productId, aRecord.memberId.as("memberId"))).from(aRecord).where(builder).groupBy(aRecord.storeId)
					.groupBy(aRecord.memberId);	
			return query.fetch();
		}
		
		// One row per store and product pair, where userCount is the number of records sharing
		// that pair.
		@SuppressWarnings("unchecked")
		JPAQuery<StatisticsStoreFluxDto> query = (JPAQuery<StatisticsStoreFluxDto>) getJpaQueryFactory().select(
				Projections.bean(StatisticsStoreFluxDto.class, aRecord.storeId, aRecord.productId, aRecord.count().as("userCount"))).from(aRecord).where(builder).groupBy(aRecord.storeId)
				.groupBy(aRecord.productId);	
		return query.fetch();
	}

	@Override
	public List<StatisticsStoreFluxDto> statisticsStoreFlux(Boolean isMember, Short pageType, Short accessType,
			Date startTime, Date endTime) throws GlobalException {
		QAccessRecord aRecord = QAccessRecord.accessRecord;
		BooleanBuilder builder = new BooleanBuilder();
		if(startTime != null) {
			builder = builder.and(aRecord.createTime.gt(startTime));
		}
		if(endTime != null) {
			builder = builder.and(aRecord.createTime.loe(endTime));
		}
		// Deleted rows are excluded, and the page-type and access-type filters apply only when
		// given.
		builder.and(aRecord.hasDeleted.eq(false));
		builder.and(aRecord.storeId.isNotNull().or(aRecord.productId.isNotNull()));
		if(pageType != null) {
			builder.and(aRecord.pageType.eq(pageType));
		}
		if(accessType != null) {
			builder.and(aRecord.accessType.eq(accessType));
		}
		
		// Unlike the other member switches, this one checks for null, so a null isMember takes the
		// record-count path.
		if(isMember != null && isMember) {
			builder.and(aRecord.memberId.isNotNull());
			@SuppressWarnings("unchecked")
			JPAQuery<StatisticsStoreFluxDto> query = (JPAQuery<StatisticsStoreFluxDto>) getJpaQueryFactory().select(
					Projections.bean(StatisticsStoreFluxDto.class, aRecord.storeId, aRecord.memberId.as("member"))).from(aRecord).where(builder)
					.groupBy(aRecord.storeId).groupBy(aRecord.memberId);	
			return query.fetch();
		}
		
		@SuppressWarnings("unchecked")
		JPAQuery<StatisticsStoreFluxDto> jpaQuery = (JPAQuery<StatisticsStoreFluxDto>) getJpaQueryFactory().select(
				Projections.bean(StatisticsStoreFluxDto.class, aRecord.storeId, aRecord.productId, aRecord.count().as("userCount"))).from(aRecord).where(builder).groupBy(aRecord.storeId)
				.groupBy(aRecord.productId);
		return jpaQuery.fetch();
	}

	@Override
	public Integer count(Short type, Short pageType, Short accessType, Date beginDate, Date endDate)
			throws GlobalException {
		QAccessRecord aRecord = QAccessRecord.accessRecord;
		BooleanBuilder builder = new BooleanBuilder();
		// sum stays 0 when type matches neither query-type constant, so an unrecognised type
		// returns 0.
		Long sum = 0l;
		if(pageType != null) {
			builder.and(aRecord.pageType.eq(pageType));
		}
		if(accessType != null) {
			builder.and(aRecord.accessType.eq(accessType));
		}
		if(beginDate != null) {
			// The start is inclusive here (goe), where the other methods use gt, and no
			// deletion-flag condition is added: a record at exactly beginDate is counted.
			builder.and(aRecord.createTime.goe(beginDate));
		}
		if(endDate != null) {
			builder.and(aRecord.createTime.loe(endDate));
		}
		
		// record type counts every access, member type counts distinct members
		if(StatisticsStoreSummarize.QUERY_TYPE_RECORD == type) {
			sum = getJpaQueryFactory().selectFrom(aRecord).where(builder).fetchCount();
		}else if(StatisticsStoreSummarize.QUERY_TYPE_MEMBER == type) {
			// Without this filter, rows lacking a member would be grouped together as one null
			// member.
			builder.and(aRecord.memberId.isNotNull());
			sum = getJpaQueryFactory().select(aRecord.memberId.count()).from(aRecord).where(builder)
					.groupBy(aRecord.memberId).fetchCount();
		}
		
		// Narrowing to int keeps only the low 32 bits of the Long count.
		return sum.intValue();
	}
	
}
