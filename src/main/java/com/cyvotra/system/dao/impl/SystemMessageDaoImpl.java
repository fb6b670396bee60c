/*
 * Pages and counts site messages for the platform by left-joining each SysMessage to its
 * SystemMessage status row on message id; a missing row leaves status null. getPages lists
 * matching messages whose status is null or normal, getMessagePage lists only those with null
 * status, and unreadMessage counts that same null-status set. Each list is projected into
 * MessageDto and sorted by status, then newest first.
 */
package com.cyvotra.system.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.system.dao.ext.SystemMessageDaoExt;
import com.cyvotra.system.domain.SysMessage;
import com.cyvotra.system.domain.dto.MessageDto;
import com.cyvotra.system.domain.querydsl.QSysMessage;
import com.cyvotra.system.domain.querydsl.QSystemMessage;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.types.Expression;
import com.querydsl.core.types.Projections;
import com.querydsl.jpa.impl.JPAQuery;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class SystemMessageDaoImpl extends BaseDao<SysMessage> implements SystemMessageDaoExt {

	/***
	 * 平台消息与系统消息
	 */
	@Override
	public Page<MessageDto> getPages(Pageable pageable) throws GlobalException {
		QSysMessage qSysMessage = QSysMessage.sysMessage;
		QSystemMessage message = QSystemMessage.systemMessage;

		BooleanBuilder boolbuild = new BooleanBuilder();
		// (status null or normal) and (private single-platform or target type all), so a message
		// the platform deleted (status 2) is left out of either kind.
		boolbuild.and(message.status.isNull().or(
				message.status.eq(SysMessage.MESSAGE_STATUS_NORMAL))).and(
						qSysMessage.mesType.eq(SysMessage.MESSAGE_TYPE_PRI)
						.and(qSysMessage.recTargetType
								.eq(SysMessage.TARGETTYPE_PLATFORM_SINGLE)).or(
										qSysMessage.recTargetType
										.eq(SysMessage.TARGETTYPE_ALL)));

		// Projections.bean fills MessageDto through setters, so each alias must match a MessageDto
		// property name.
		JPAQuery<MessageDto> query = super.getJpaQueryFactory()
				.select(Projections.bean(MessageDto.class,
						new Expression[]{
						qSysMessage.id.as("messageId"),
						qSysMessage.title.as("title"),
						qSysMessage.content.as("content"),
						qSysMessage.createTime.as("createTime"),
						message.status.as("status")
						}))
				.from(qSysMessage)
				.leftJoin(message)
				.on(qSysMessage.id.eq(message.messageId))
				.where(boolbuild)
				.orderBy(message.status.asc())
				.orderBy(qSysMessage.createTime.desc());
		return QuerydslUtils.page(query, pageable, null);

	}

	/***
	 * 获取未读的平台消息与系统消息列表
	 */
	@Override
	public Page<MessageDto> getMessagePage(Pageable pageable)
			throws GlobalException {
		QSysMessage qSysMessage = QSysMessage.sysMessage;
		QSystemMessage message = QSystemMessage.systemMessage;

		BooleanBuilder boolbuild = new BooleanBuilder();
		// Unlike getPages, this groups the conditions as (private and single-platform) or (system
		// and all). For example, a private message targeted at all appears in getPages but not
		// here.
		boolbuild.and(message.status.isNull()).and(
				qSysMessage.mesType.eq(SysMessage.MESSAGE_TYPE_PRI).and(
						qSysMessage.recTargetType
								.eq(SysMessage.TARGETTYPE_PLATFORM_SINGLE)).or(
						qSysMessage.mesType.eq(SysMessage.MESSAGE_TYPE_SYSTEM)
								.and(qSysMessage.recTargetType
										.eq(SysMessage.TARGETTYPE_ALL))));

		JPAQuery<MessageDto> query = super.getJpaQueryFactory()
				.select(Projections.bean(MessageDto.class,
						new Expression[]{
						qSysMessage.id.as("messageId"),
						qSysMessage.title.as("title"),
						qSysMessage.content.as("content"),
						qSysMessage.createTime.as("createTime"),
						message.status.as("status")
						}))
				.from(qSysMessage)
				.leftJoin(message)
				.on(qSysMessage.id.eq(message.messageId))
				.where(boolbuild)
				.orderBy(message.status.asc())
				.orderBy(qSysMessage.createTime.desc());
		return QuerydslUtils.page(query, pageable, null);
	}

	@Override
	public Long unreadMessage() throws GlobalException {
		QSysMessage qSysMessage = QSysMessage.sysMessage;
		QSystemMessage message = QSystemMessage.systemMessage;

		BooleanBuilder boolbuild = new BooleanBuilder();
		// Uses the same predicate as getMessagePage, so the count covers the same rows that method
		// lists.
		boolbuild.and(message.status.isNull()).and(
				qSysMessage.mesType.eq(SysMessage.MESSAGE_TYPE_PRI).and(
						qSysMessage.recTargetType
								.eq(SysMessage.TARGETTYPE_PLATFORM_SINGLE)).or(
						qSysMessage.mesType.eq(SysMessage.MESSAGE_TYPE_SYSTEM)
								.and(qSysMessage.recTargetType
										.eq(SysMessage.TARGETTYPE_ALL))));

		JPAQuery<SysMessage> query = super.getJpaQueryFactory()
				.selectFrom(qSysMessage)
				.leftJoin(message)
				.on(qSysMessage.id.eq(message.messageId)).where(boolbuild);
		// fetchCount runs a count over the joined rows instead of loading the entities.
		return query.fetchCount();
	}

}
