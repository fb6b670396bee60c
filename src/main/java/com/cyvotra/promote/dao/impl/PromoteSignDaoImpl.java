/*
 * Lists PromoteSign rows through Querydsl, filtering on the promotion and store associations and
 * paging with the caller's Paginable. No cache hint, ordering or deleted filter is applied.
 */
package com.cyvotra.promote.dao.impl;

import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.dao.ext.PromoteSignDaoExt;
import com.cyvotra.promote.domain.PromoteSign;
import com.cyvotra.promote.domain.querydsl.QPromoteSign;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public class PromoteSignDaoImpl implements PromoteSignDaoExt {
    private EntityManager em;

    @Override
    public List<PromoteSign> getList(Integer promoteId,Integer storeId, Paginable paginable) {
        JPAQuery<PromoteSign> query = new JPAQuery<PromoteSign>(em);
        QPromoteSign sign = QPromoteSign.promoteSign;
        query.from(sign);
        BooleanBuilder exp = new BooleanBuilder();
        // A promotion id of zero means any promotion, while a store id of zero is still matched
        // literally.
        if(promoteId!=null&&promoteId!=0){
            exp.and(sign.promote.id.eq(promoteId));
        }
        if(storeId!=null){
            exp.and(sign.store.id.eq(storeId));
        }
        // With neither id given the builder stays empty, so every row is returned.
        query.where(exp);
        return QuerydslUtils.list(query, paginable, sign);
    }


    @PersistenceContext
    public void setEm(EntityManager em) {
        this.em = em;
    }

}
