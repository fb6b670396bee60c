/*
 * Looks up and searches Member rows with Querydsl for both MemberExtDao and MemberDaoExt.
 * findMember runs on the EntityManager injected through setEm, while getPage and getList use the
 * query factory and paging helper of BaseDao. Every search tests the deleted flag, either as false
 * or as the value the caller gives.
 */
package com.cyvotra.member.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.member.dao.ext.MemberDaoExt;
import com.cyvotra.member.dao.ext.MemberExtDao;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.querydsl.QMember;
import com.cyvotra.member.domain.querydsl.QMemberLevel;
import com.cyvotra.store.domain.querydsl.QStore;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

/**
 * 描述 : 会员访问接口
 * 
 */
@Repository
public class MemberDaoImpl extends BaseDao<Member> implements MemberExtDao,MemberDaoExt {

	/**
	 * Read only by findMember; the other queries go through BaseDao.
	 */
	private EntityManager em;

	@Override
	public Member findMember(String identity) {
        JPAQuery<Member> query = new JPAQuery<>(em);
        QMember member = QMember.member;
        query.setHint("org.hibernate.cacheable", true);
        query.from(member);
        BooleanBuilder exp = new BooleanBuilder();
        if (StringUtils.isNoneBlank(identity)) {
            // The chain groups as ((username or email) or phone) and not deleted, so the deleted
            // check holds for whichever field matched; only a non-blank identity adds this
            // predicate.
            exp.and(member.username.eq(identity).or(member.email.eq(identity))
                    .or(member.phone.eq(identity)).and(member.hasDeleted.eq(false)));
            
        }
        query.where(exp);
        return QuerydslUtils.findOne(query, member);
	}

	/**
	 * Text filters are prefix matches: username "ab" becomes "ab%", matching "abc" but not "cab".
	 * Both time bounds are inclusive.
	 */
	@Override
	public Page<Member> getPage(String username, String email, String phone, Boolean enabled,Integer level,Date startTime,Date endTime,Boolean isOpenStore,Boolean hasDeleted,
			Pageable pageable) throws GlobalException {
		QMember member = QMember.member; // 会员实体
		QStore store = QStore.store; // 门店实体
		QMemberLevel memberLevel = QMemberLevel.memberLevel; // 用户等级
		BooleanExpression condition = member.hasDeleted.eq(hasDeleted);
		if (StringUtils.isNotBlank(username)) {
			condition = condition.and(member.username.like(username+"%"));
		}
		if (StringUtils.isNotBlank(email)) {
			condition = condition.and(member.email.like(email+"%"));
		}
		if (StringUtils.isNotBlank(phone)) {
			condition = condition.and(member.phone.like(phone+"%"));
		}
		if (enabled != null) {
			condition = condition.and(member.enabled.eq(enabled));
		}
		if (level != null) {
			condition = condition.and(memberLevel.id.eq(level));
		}
		if(startTime != null){
			condition = condition.and(member.createTime.goe(startTime));
		}
		if(endTime != null){
			condition = condition.and(member.createTime.loe(endTime));
		}
		if (isOpenStore != null) {
			// isOpenStore false keeps members for whom the left join found no store.
			condition = condition.and(isOpenStore ? store.id.isNotNull() : store.id.isNull());
		}
		
		// Left joins keep members that lack a level or store, which the level filter and the store
		// null test rely on.
		JPAQuery<Member> jpaQuery =  getJpaQueryFactory().select(member)
		.from(member)
		.leftJoin(member.memberLevel,memberLevel)
		.leftJoin(member.store,store)
		.where(condition);
		
		Page<Member> page = super.getPageByDsl(jpaQuery, member, pageable);
		return page;
	}
	
	@Override
	public List<Member> getList(Boolean enabled) throws GlobalException {
		QMember member = QMember.member; // 会员实体
		// Members with enabled null match regardless of enabled; the birthday path needs a
		// memberExt row holding a birthday.
		BooleanExpression condition = member.hasDeleted.eq(false);
		if (enabled != null) {
			condition = condition.and(member.enabled.eq(enabled));
		}
		condition = condition.and(member.memberExt.birthday.isNotNull());
		return getJpaQueryFactory().select(member).from(member).where(condition).fetch();
	}
	
	/**
	 * The container injects the EntityManager through this setter.
	 */
	@PersistenceContext
	public void setEm(EntityManager em) {
		this.em = em;
	}

}
