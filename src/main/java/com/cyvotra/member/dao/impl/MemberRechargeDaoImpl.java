/*
 * Builds and runs a paged search over member recharge records. The deletion flag is always matched
 * exactly. Member id, status and pay type code narrow the result only when non-null, and business
 * number and account only when non-blank, each as a prefix match. Rows come newest first by create
 * time, and turning the query into the requested page is left to the inherited getPageByDsl.
 */
package com.cyvotra.member.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.dao.ext.MemberRechargeDaoExt;
import com.cyvotra.member.domain.MemberRecharge;
import com.cyvotra.member.domain.querydsl.QMemberRecharge;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class MemberRechargeDaoImpl extends BaseDao<MemberRecharge> implements MemberRechargeDaoExt{

    @Override
    public Page<MemberRecharge> getPage(Integer memberId, String username, Integer status, Integer payTypeCode,
                                        String businessNo, boolean hasDeleted, Pageable pageable) throws GlobalException {

        QMemberRecharge qMemberRecharge = QMemberRecharge.memberRecharge;

        // Seeds the expression so every later and() has something to attach to.
        BooleanExpression bx = qMemberRecharge.hasDeleted.eq(hasDeleted);

        if (memberId != null) {
            bx = bx.and(qMemberRecharge.memberId.eq(memberId));
        }

        if (status != null) {
            bx = bx.and(qMemberRecharge.status.eq(status));
        }
        if(payTypeCode!=null){
        	 bx = bx.and(qMemberRecharge.payTypeCode.eq(payTypeCode));
        }
        if (StringUtils.isNotBlank(businessNo)) {
            // The trailing % makes this a prefix match: "R20" finds "R2001" but not "XR20"; the
            // account filter below works the same way.
            bx = bx.and(qMemberRecharge.businessNo.like(businessNo + "%"));
        }
        if (StringUtils.isNotBlank(username)) {
            bx = bx.and(qMemberRecharge.account.like(username + "%"));
        }
        JPAQuery<MemberRecharge> jpaQuery = getJpaQueryFactory().select(qMemberRecharge).from(qMemberRecharge)
                .where(bx).orderBy(qMemberRecharge.createTime.desc());
        return super.getPageByDsl(jpaQuery,qMemberRecharge,pageable);
    }

}
