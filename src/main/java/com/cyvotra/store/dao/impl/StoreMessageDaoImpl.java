/*
 * Queries the messages a store can see by left-joining system messages to that store's per-message
 * rows, matched on message id and store id. A message with no row for the store still appears,
 * with null store-side columns. The status filters and the ordering read those store-side columns.
 * getSysPage and getPriPage page broadcast and private messages whose store status is null or
 * normal. unreadMessage counts the messages that getMessagePage pages: both kinds together,
 * restricted to a null store status.
 */
package com.cyvotra.store.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.store.dao.ext.StoreMessageDaoExt;
import com.cyvotra.store.domain.StoreMessage;
import com.cyvotra.store.domain.querydsl.QStoreMessage;
import com.cyvotra.system.domain.SysMessage;
import com.cyvotra.system.domain.dto.MessageDto;
import com.cyvotra.system.domain.querydsl.QSysMessage;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.types.Projections;
import com.querydsl.jpa.impl.JPAQuery;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Message queries for stores. Each one joins system messages to this store's message rows by message id.
 */
public class StoreMessageDaoImpl extends BaseDao<StoreMessage> implements StoreMessageDaoExt{

	/**
	 * Pages broadcast system messages for one store that are not hidden by a non-normal store
	 * status, with the store's own row id and status attached.
	 */
	@Override
	public Page<MessageDto> getSysPage(Integer storeId, Integer levelId, Pageable pageable) {
		QSysMessage qsysMessage=QSysMessage.sysMessage;
		QStoreMessage qstoreMessage=QStoreMessage.storeMessage;
		BooleanBuilder boolbuild=new BooleanBuilder();
		// The status filter sits outside the OR group, so it applies to every target type. The OR
		// group accepts system messages aimed at the store's level (storeGroupId equal to
		// levelId), at everyone, or at all stores.
		boolbuild.and(qstoreMessage.status.isNull().or(qstoreMessage.status.eq(SysMessage.MESSAGE_STATUS_NORMAL)))
		.and(qsysMessage.mesType.eq(SysMessage.MESSAGE_TYPE_SYSTEM).and(qsysMessage.recTargetType.eq(SysMessage.TARGETTYPE_STORE_LEVEL)
				.and(qsysMessage.storeGroupId.eq(levelId)))
				.or(qsysMessage.mesType.eq(SysMessage.MESSAGE_TYPE_SYSTEM).and(qsysMessage.recTargetType.eq(SysMessage.TARGETTYPE_ALL)))
				.or(qsysMessage.mesType.eq(SysMessage.MESSAGE_TYPE_SYSTEM).and(qsysMessage.recTargetType.eq(SysMessage.TARGETTYPE_ALLSTORE_SINGLE))));
		// Projections.bean fills MessageDto through its setters by alias, so each alias string
		// must match a MessageDto property name.
		JPAQuery<MessageDto> query=getJpaQueryFactory().select(Projections.bean(MessageDto.class, qsysMessage.id.as("messageId"),
				qstoreMessage.id.as("storeMessageId"),
				qsysMessage.title.as("title"),
				qsysMessage.content.as("content"),
				qsysMessage.createTime.as("createTime"),
				qstoreMessage.status.as("status")))
				.from(qsysMessage).leftJoin(qstoreMessage)
				.on(qsysMessage.id.eq(qstoreMessage.messageId).and(qstoreMessage.storeId.eq(storeId)))
				.where(boolbuild)
				.orderBy(qstoreMessage.status.asc())
				.orderBy(qsysMessage.createTime.desc());
		// Paging of the built query, including its count, is handed to QuerydslUtils.
		return QuerydslUtils.page(query, pageable, null);
	}

	/**
	 * Same shape as getSysPage, but only private messages addressed to this single store through
	 * storeId.
	 */
	@Override
	public Page<MessageDto> getPriPage(Integer storeId, Pageable pageable) {
		QSysMessage qsysMessage=QSysMessage.sysMessage;
		QStoreMessage qstoreMessage=QStoreMessage.storeMessage;
		BooleanBuilder boolbuild=new BooleanBuilder();
		// Only messages whose store status is null or normal are kept, and the private branch also
		// requires qsysMessage.storeId to equal the caller's storeId.
		boolbuild.and(qstoreMessage.status.isNull().or(qstoreMessage.status.eq(SysMessage.MESSAGE_STATUS_NORMAL)))
		.and(qsysMessage.mesType.eq(SysMessage.MESSAGE_TYPE_PRI).and(qsysMessage.recTargetType.eq(SysMessage.TARGETTYPE_STORE_SINGLE)
				.and(qsysMessage.storeId.eq(storeId))));
		JPAQuery<MessageDto> query=getJpaQueryFactory().select(Projections.bean(MessageDto.class, qsysMessage.id.as("messageId"),
				qstoreMessage.id.as("storeMessageId"),
				qsysMessage.title.as("title"),
				qsysMessage.content.as("content"),
				qsysMessage.createTime.as("createTime"),
				qstoreMessage.status.as("status")))
				.from(qsysMessage).leftJoin(qstoreMessage)
				.on(qsysMessage.id.eq(qstoreMessage.messageId).and(qstoreMessage.storeId.eq(storeId)))
				.where(boolbuild)
				.orderBy(qstoreMessage.status.asc())
				.orderBy(qsysMessage.createTime.desc());
		return QuerydslUtils.page(query, pageable, null);
	}

	/**
	 * Counts messages visible to the store whose joined status is null, which includes every
	 * message that has no row for this store.
	 */
	@Override
	public Long unreadMessage(Integer storeId, Integer levelId)
			throws GlobalException {
		QSysMessage qsysMessage=QSysMessage.sysMessage;
		QStoreMessage message=QStoreMessage.storeMessage;
		BooleanBuilder boolbuild=new BooleanBuilder();
		// Private messages for this store and the three broadcast target cases are ORed into one
		// group. That group is ANDed with the null-status check, so a row with any status is never
		// counted.
		boolbuild.and(message.status.isNull())
		.and(qsysMessage.mesType.eq(SysMessage.MESSAGE_TYPE_PRI).and(qsysMessage.recTargetType.eq(SysMessage.TARGETTYPE_STORE_SINGLE)
				.and(qsysMessage.storeId.eq(storeId)))
				.or(qsysMessage.mesType.eq(SysMessage.MESSAGE_TYPE_SYSTEM).and(qsysMessage.recTargetType.eq(SysMessage.TARGETTYPE_STORE_LEVEL)
						.and(qsysMessage.storeGroupId.eq(levelId)))
						.or(qsysMessage.mesType.eq(SysMessage.MESSAGE_TYPE_SYSTEM).and(qsysMessage.recTargetType.eq(SysMessage.TARGETTYPE_ALL)))
						.or(qsysMessage.mesType.eq(SysMessage.MESSAGE_TYPE_SYSTEM).and(qsysMessage.recTargetType.eq(SysMessage.TARGETTYPE_ALLSTORE_SINGLE)))));
		// The join condition carries storeId, so another store's row for the same message cannot
		// make it look handled here.
		JPAQuery<SysMessage> query=getJpaQueryFactory().selectFrom(qsysMessage)
				.leftJoin(message)
				.on(qsysMessage.id.eq(message.messageId).and(message.storeId.eq(storeId))).where(boolbuild);
		// fetchCount runs a count of the joined rows that match the filter, without loading the
		// entities.
		return query.fetchCount();
	}

	/**
	 * Pages the same set that unreadMessage counts. The store message id is not projected, so
	 * storeMessageId stays unset in each MessageDto.
	 */
	@Override
	public Page<MessageDto> getMessagePage(Integer storeId, Integer levelId,
			Pageable pageable) throws GlobalException {
		QSysMessage qsysMessage=QSysMessage.sysMessage;
		QStoreMessage message=QStoreMessage.storeMessage;
		BooleanBuilder boolbuild=new BooleanBuilder();
		// Every kept row has a null status, so the status ordering below creates no separate
		// groups and the createTime ordering decides the order.
		boolbuild.and(message.status.isNull())
		.and(qsysMessage.mesType.eq(SysMessage.MESSAGE_TYPE_PRI).and(qsysMessage.recTargetType.eq(SysMessage.TARGETTYPE_STORE_SINGLE)
				.and(qsysMessage.storeId.eq(storeId)))
				.or(qsysMessage.mesType.eq(SysMessage.MESSAGE_TYPE_SYSTEM).and(qsysMessage.recTargetType.eq(SysMessage.TARGETTYPE_STORE_LEVEL)
						.and(qsysMessage.storeGroupId.eq(levelId)))
						.or(qsysMessage.mesType.eq(SysMessage.MESSAGE_TYPE_SYSTEM).and(qsysMessage.recTargetType.eq(SysMessage.TARGETTYPE_ALL)))
						.or(qsysMessage.mesType.eq(SysMessage.MESSAGE_TYPE_SYSTEM).and(qsysMessage.recTargetType.eq(SysMessage.TARGETTYPE_ALLSTORE_SINGLE)))));
		JPAQuery<MessageDto> query=getJpaQueryFactory().select(Projections.bean(MessageDto.class, qsysMessage.id.as("messageId"),
				qsysMessage.title.as("title"),
				qsysMessage.content.as("content"),
				qsysMessage.createTime.as("createTime"),
				message.status.as("status")))
				.from(qsysMessage)
				.leftJoin(message)
				.on(qsysMessage.id.eq(message.messageId).and(message.storeId.eq(storeId))).where(boolbuild)
				.orderBy(message.status.asc())
				.orderBy(qsysMessage.createTime.desc());
		return QuerydslUtils.page(query, pageable, null);
	}
	
}
