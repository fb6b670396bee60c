package com.cyvotra.member.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.member.dao.ext.MemberMessageDaoExt;
import com.cyvotra.member.domain.MemberMessage;
import com.cyvotra.member.domain.querydsl.QMember;
import com.cyvotra.member.domain.querydsl.QMemberMessage;
import com.cyvotra.system.domain.SysMessage;
import com.cyvotra.system.domain.dto.MessageDto;
import com.cyvotra.system.domain.querydsl.QSysMessage;
import com.querydsl.core.types.Projections;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.JPAExpressions;
import com.querydsl.jpa.impl.JPAQuery;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Message queries for members, like StoreMessageDaoImpl for stores: platform messages (SysMessage)
 * left-joined to the member's own state rows (MemberMessage) by message id. A message without a
 * state row of the member is unread (null status); status MESSAGE_STATUS_NORMAL is read; any other
 * status (deleted) hides it.
 */
public class MemberMessageDaoImpl extends BaseDao<MemberMessage> implements MemberMessageDaoExt {

	@Override
	public Page<MessageDto> getSysMessagePage(Integer userId, Pageable pageable) {
		QMemberMessage memberMessage = QMemberMessage.memberMessage;
		BooleanExpression condition = visible(memberMessage).and(systemMessages(userId));
		return QuerydslUtils.page(pageQuery(userId, condition), pageable, null);
	}

	@Override
	public Page<MessageDto> getPriMessagePage(Integer userId, Pageable pageable) {
		QMemberMessage memberMessage = QMemberMessage.memberMessage;
		BooleanExpression condition = visible(memberMessage).and(privateMessages(userId));
		return QuerydslUtils.page(pageQuery(userId, condition), pageable, null);
	}

	@Override
	public Long unreadNumSys(Integer memberId) throws GlobalException {
		return countUnread(memberId, systemMessages(memberId));
	}

	@Override
	public Long unreadNumPri(Integer memberId) throws GlobalException {
		return countUnread(memberId, privateMessages(memberId));
	}

	/**
	 * Unread, read first by status (nulls, that is unread, come first), then newest first.
	 */
	private JPAQuery<MessageDto> pageQuery(Integer memberId, BooleanExpression condition) {
		QSysMessage sysMessage = QSysMessage.sysMessage;
		QMemberMessage memberMessage = QMemberMessage.memberMessage;
		return getJpaQueryFactory().select(Projections.bean(MessageDto.class,
				sysMessage.id.as("messageId"),
				sysMessage.title.as("title"),
				sysMessage.content.as("content"),
				sysMessage.createTime.as("createTime"),
				memberMessage.status.as("status")))
				.from(sysMessage)
				.leftJoin(memberMessage)
				.on(sysMessage.id.eq(memberMessage.messageId).and(memberMessage.memberId.eq(memberId)))
				.where(condition)
				.orderBy(memberMessage.status.asc())
				.orderBy(sysMessage.createTime.desc());
	}

	/**
	 * Counts the matching messages the member has no state row for.
	 */
	private Long countUnread(Integer memberId, BooleanExpression condition) {
		QSysMessage sysMessage = QSysMessage.sysMessage;
		QMemberMessage memberMessage = QMemberMessage.memberMessage;
		return getJpaQueryFactory().selectFrom(sysMessage)
				.leftJoin(memberMessage)
				.on(sysMessage.id.eq(memberMessage.messageId).and(memberMessage.memberId.eq(memberId)))
				.where(memberMessage.status.isNull().and(condition))
				.fetchCount();
	}

	/**
	 * Not deleted by the member: no state row yet, or read.
	 */
	private BooleanExpression visible(QMemberMessage memberMessage) {
		return memberMessage.status.isNull().or(memberMessage.status.eq(SysMessage.MESSAGE_STATUS_NORMAL));
	}

	/**
	 * Live system notices for everybody or for the member's level.
	 */
	private BooleanExpression systemMessages(Integer memberId) {
		QSysMessage sysMessage = QSysMessage.sysMessage;
		QMember member = new QMember("msgMember");
		BooleanExpression toLevel = sysMessage.recTargetType.eq(SysMessage.TARGETTYPE_MEMBER_LEVEL)
				.and(sysMessage.memeberGroupId.eq(JPAExpressions.select(member.memberLevel.id).from(member)
						.where(member.id.eq(memberId))));
		return sysMessage.hasDeleted.eq(false)
				.and(sysMessage.mesType.eq(SysMessage.MESSAGE_TYPE_SYSTEM))
				.and(sysMessage.recTargetType.eq(SysMessage.TARGETTYPE_ALL).or(toLevel));
	}

	/**
	 * Live private messages sent to this member.
	 */
	private BooleanExpression privateMessages(Integer memberId) {
		QSysMessage sysMessage = QSysMessage.sysMessage;
		return sysMessage.hasDeleted.eq(false)
				.and(sysMessage.mesType.eq(SysMessage.MESSAGE_TYPE_PRI))
				.and(sysMessage.recTargetType.eq(SysMessage.TARGETTYPE_MEMBER_SINGLE))
				.and(sysMessage.memeberIdId.eq(memberId));
	}

}
