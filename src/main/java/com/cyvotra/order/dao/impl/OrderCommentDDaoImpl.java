/*
 * Runs Querydsl reads over comment detail rows for a product: a filtered, sorted page, the average
 * match value with a row count, a row count for each match value, and a count of rows that carry
 * resources. Every query starts from the caller's hasDeleted flag, so callers choose between
 * deleted and live rows, and every query sets the Hibernate cacheable hint. All queries are built
 * from the shared Querydsl factory inherited from BaseDao.
 */
package com.cyvotra.order.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.order.dao.ext.OrderCommentDDaoExt;
import com.cyvotra.order.domain.OrderCommentD;
import com.cyvotra.order.domain.querydsl.QOrderCommentD;
import com.querydsl.core.Tuple;
import com.querydsl.core.types.OrderSpecifier;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public class OrderCommentDDaoImpl extends BaseDao<OrderCommentD> implements OrderCommentDDaoExt {

    @Override
    public Page<OrderCommentD> getPageByParams(Integer proId, Integer sortType, String label,
                                               Boolean hasResource, boolean hasDeleted, Pageable pageable, Integer... matches) throws GlobalException {
        QOrderCommentD commentD = QOrderCommentD.orderCommentD;
        // The deleted-flag test is the base of the condition, and each optional filter below is
        // joined to it with AND.
        BooleanExpression condition = commentD.hasDeleted.eq(hasDeleted);

        OrderSpecifier orderBy = commentD.createTime.desc();

        if (proId != null) {
            condition = condition.and(commentD.productId.eq(proId));
        }
        if (StringUtils.isNotBlank(label)) {
            // Labels are matched as a comma-separated list: the label either starts the field or
            // follows a comma. For example, "fast" matches "fast,good" and "good,fast" but not
            // "breakfast".
            condition = condition.and(commentD.labels.like(label + "%").or(
                    commentD.labels.like("%" + "," + label + "%")));
        }
        // An empty or absent matches argument adds no filter on matchV.
        if (matches != null && matches.length != 0) {
            condition = condition.and(commentD.matchV.in(matches));
        }
        // Results are newest first by default, and the recommend sort switches to most likes
        // first. A null sortType keeps the default because equals(null) is false.
        if (OrderCommentD.SORT_BY_RECOMMEND.equals(sortType)) {
            orderBy = commentD.likeNum.desc();
        }

        if (hasResource != null) {
            // A null hasResource adds no filter. A false value accepts rows whose resourceIds is
            // either null or empty.
            condition = condition.and(hasResource ? commentD.resourceIds.isNotEmpty() : commentD.resourceIds.isNull().or(commentD.resourceIds.isEmpty()));
        }

        // The cacheable hint lets Hibernate's query cache answer repeated identical queries.
        JPAQuery<OrderCommentD> jpaQuery = this.getJpaQueryFactory().select(commentD).from(commentD).setHint
                ("org.hibernate.cacheable", true)
                .where(condition).orderBy(orderBy);

        // BaseDao applies the Pageable's offset and size and builds the Page.
        return super.getPageByDsl(jpaQuery, commentD, pageable);
    }

    @Override
    public Object[] getBasicByProId(Integer proId, boolean hasDeleted) throws GlobalException {
        QOrderCommentD commentD = QOrderCommentD.orderCommentD;

        // The aggregate query with no group by yields a single row holding the average matchV and
        // the number of comments.
        JPAQuery<Tuple> jpaQuery = this.getJpaQueryFactory().select(commentD.matchV.avg(), commentD.id.count()).from(commentD).setHint
                ("org.hibernate.cacheable", true)
                .where(commentD.productId.eq(proId).and(commentD.hasDeleted.eq(hasDeleted)));
        Tuple rsData = jpaQuery.fetchOne();

        // Tuple values are copied in select order, as [average, count]. Under SQL rules the
        // average is null when no rows match.
        Object[] result = new Object[rsData.size()];
        for (int i = 0; i < rsData.size(); i++) {
            result[i] = rsData.get(i, Object.class);
        }
        return result;
    }

    @Override
    public List<Tuple> groupCountCommentD(Integer proId, boolean hasDeleted) throws GlobalException {
        QOrderCommentD commentD = QOrderCommentD.orderCommentD;

        // The query returns one tuple per distinct matchV with its comment count, for example (5,
        // 12) and (3, 4).
        JPAQuery<Tuple> jpaQuery = this.getJpaQueryFactory().select(commentD.matchV, commentD.id.count()).from(commentD).setHint
                ("org.hibernate.cacheable", true)
                .where(commentD.productId.eq(proId).and(commentD.hasDeleted.eq(hasDeleted)))
                .groupBy(commentD.matchV);

        List<Tuple> rsData = jpaQuery.fetch();

        return rsData;
    }

    @Override
    public Long countOfResouceId(Integer proId, boolean hasDeleted) throws GlobalException {
        QOrderCommentD commentD = QOrderCommentD.orderCommentD;


        // Only comments whose resourceIds is non-empty are counted.
        JPAQuery<Long> jpaQuery = this.getJpaQueryFactory().select(commentD.id.count()).from(commentD).setHint
                ("org.hibernate.cacheable", true)
                .where(commentD.productId.eq(proId)
                        .and(commentD.resourceIds.isNotEmpty())
                        .and(commentD.hasDeleted.eq(hasDeleted)));

        return jpaQuery.fetchOne();
    }

}
