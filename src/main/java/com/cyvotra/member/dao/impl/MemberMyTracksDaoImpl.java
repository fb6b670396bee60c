package com.cyvotra.member.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.dao.ext.MemberMyTracksDaoExt;
import com.cyvotra.member.domain.MemberMyTracks;
import com.cyvotra.member.domain.querydsl.QMemberMyTracks;
import com.querydsl.core.types.dsl.BooleanExpression;

import java.util.List;

/**
 * 描述 : 会员我的足迹接口实现类
 *
 */
public class MemberMyTracksDaoImpl extends BaseDao<MemberMyTracks> implements MemberMyTracksDaoExt {

	@Override
	public List<MemberMyTracks> findMaxTrackInfoOrderByMember(Integer memberId,Integer maxSize,boolean hasDeleted) throws GlobalException {
		QMemberMyTracks myTrack = QMemberMyTracks.memberMyTracks;
		BooleanExpression condition = myTrack.hasDeleted.eq(hasDeleted);
		if(memberId != null){
			condition = condition.and(myTrack.memberId.eq(memberId));
		}
		// Newest tracks first (id breaks ties within one second), so the limit keeps the most
		// recent ones. maxSize must not be null, since unboxing it for limit would throw.
		return getJpaQueryFactory().select(myTrack).from(myTrack).where(condition)
				.orderBy(myTrack.createTime.desc(), myTrack.id.desc()).limit(maxSize).fetch();
	}

}
