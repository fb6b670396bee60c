/*
 * Queries product consultations with Querydsl. Three getPageByParams overloads and countOfQuestion
 * share createCondition, which filters on the associated question, product, reply status, member
 * and type. The two short overloads pass nulls for the filters they lack and end in the
 * seven-argument version. The store-side overload builds its own filter through the product,
 * member and store paths and pages it with QuerydslUtils.
 */
package com.cyvotra.product.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.product.dao.ext.ProductConsultationDaoExt;
import com.cyvotra.product.domain.ProductConsultation;
import com.cyvotra.product.domain.querydsl.QProductConsultation;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Date;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 商品咨询Dao实现
 */
public class ProductConsultationDaoImpl extends BaseDao<ProductConsultation> implements ProductConsultationDaoExt {

    @Override
    public Page<ProductConsultation> getPageByParams(Integer questionId, Integer proId, boolean hasDeleted, Pageable pageable) throws GlobalException {
        // Only the question, product and deletion filters apply here; status, member and type are
        // left null.
        return getPageByParams(questionId, proId, null, null, null, hasDeleted, pageable);
    }

    @Override
    public Page<ProductConsultation> getPageByParams(Integer memberId, Integer storeUserId, Integer status, boolean hasDeleted, Pageable pageable) throws GlobalException {
        // Only memberId and status are forwarded. Because questionId is null, createCondition
        // restricts results to entries with no associated id.
        return getPageByParams(null, null, status, memberId, null, hasDeleted, pageable);
    }

    @Override
    public Page<ProductConsultation> getPageByParams(Integer questionId, Integer proId, Integer status, Integer memberId, Integer type, boolean hasDeleted, Pageable pageable) throws GlobalException {
        QProductConsultation proConsultation = QProductConsultation.productConsultation;
        BooleanExpression condition = createCondition(questionId, proId, status, memberId, type, hasDeleted);
        JPAQuery<ProductConsultation> jpaQuery = getJpaQueryFactory().select(proConsultation).from(proConsultation).setHint("org.hibernate.cacheable", true).where(condition);
        // Paging is delegated to getPageByDsl, inherited from BaseDao.
        return super.getPageByDsl(jpaQuery, proConsultation, pageable);
    }

    @Override
    public Long countOfQuestion(Integer type, Integer memberId, boolean hasDeleted) throws GlobalException {
        QProductConsultation proConsultation = QProductConsultation.productConsultation;
        BooleanExpression condition = createCondition(null, null, null, memberId, type, hasDeleted);
        // The count follows the same createCondition rules as the page queries, with no question
        // or product filter, so it counts only entries without an associated id.
        Long questions = getJpaQueryFactory().select(proConsultation.count()).from(proConsultation).setHint("org.hibernate.cacheable", true).where(condition).fetchOne();
        return questions;
    }

    private BooleanExpression createCondition(Integer questionId, Integer proId, Integer status, Integer memberId, Integer type, boolean hasDeleted) {
        QProductConsultation proConsultation = QProductConsultation.productConsultation;
        BooleanExpression condition = proConsultation.hasDeleted.eq(hasDeleted);
        // A null questionId does not mean "any": it restricts results to entries whose
        // associatedId is null. A value selects the entries associated with that id.
        if (questionId != null) {
            condition = condition.and(proConsultation.associatedId.eq(questionId));
        } else {
            condition = condition.and(proConsultation.associatedId.isNull());
        }
        if (proId != null) {
            condition = condition.and(proConsultation.productId.eq(proId));
        }
        if (status != null) {
            // Status chooses between consultations with at least one associated answer and those
            // with none. A status matching neither constant adds no filter.
            if (ProductConsultation.CONSULTATION_STATUS_REPLED == status) {
                condition = condition.and(proConsultation.assocatedAnswer.isNotEmpty());
            } else if (ProductConsultation.CONSULTATION_STATUS_UN_REPLY == status) {
                condition = condition.and(proConsultation.assocatedAnswer.isEmpty());
            }
        }
        if (memberId != null) {
            condition = condition.and(proConsultation.memberId.eq(memberId));
        }
        if (type != null) {
            condition = condition.and(proConsultation.type.eq(type));
        }
        return condition;
    }

    @Override
    public Page<ProductConsultation> getPageByParams(Integer storeId, String productName, String userName, Date consultStartTime, Date consultEndTime, Integer status, String storeName, Pageable pageable)
            throws GlobalException {
        QProductConsultation proConsultation = QProductConsultation.productConsultation;
        BooleanBuilder exp = new BooleanBuilder();
        exp.and(proConsultation.hasDeleted.eq(false));
        // Only consultations of the QUESTIONS type are listed, and deleted ones are always
        // excluded.
        exp.and(proConsultation.type.eq(ProductConsultation.QUESTIONS));
        if (storeId != null) {
            exp.and(proConsultation.product.storeId.eq(storeId));
        }
        // Text filters skip only null. An empty string makes the pattern %%, which restricts
        // nothing beyond requiring a non-null value.
        if (productName != null) {
            exp.and(proConsultation.product.name.like("%" + productName + "%"));
        }
        if (userName != null) {
            exp.and(proConsultation.member.username.like("%" + userName + "%"));
        }
        if (storeName != null) {
            exp.and(proConsultation.product.store.storeName.like("%" + storeName + "%"));
        }

        // Both time bounds are inclusive and can be given alone.
        if (consultStartTime != null) {
            exp.and(proConsultation.createTime.goe(consultStartTime));
        }
        if (consultEndTime != null) {
            exp.and(proConsultation.createTime.loe(consultEndTime));
        }

        if (status != null) {
            // Here a reply counts only when an answer with a store user exists. The unreplied case
            // covers questions with no answers, or with an answer that lacks a store user.
            if (ProductConsultation.CONSULTATION_STATUS_REPLED == status) {
                exp.and(proConsultation.assocatedAnswer.isNotEmpty());
                exp.and(proConsultation.assocatedAnswer.any().storeUser.isNotNull());
            } else if (ProductConsultation.CONSULTATION_STATUS_UN_REPLY == status) {
                exp.and(proConsultation.assocatedAnswer.isEmpty().or(proConsultation.assocatedAnswer.any().storeUser.isNull()));
            }
        }
        // Newest consultations come first, and unlike the other page query, this one sets no cache
        // hint.
        JPAQuery<ProductConsultation> query = super.getJpaQueryFactory().select(proConsultation).from(proConsultation).where(exp).orderBy(proConsultation.createTime.desc());
        return QuerydslUtils.page(query, pageable, proConsultation);
    }


}
