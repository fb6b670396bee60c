package com.cyvotra.common.base.dao;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.common.page.Paginable;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.jpa.impl.JPAQuery;
import com.querydsl.jpa.impl.JPAQueryFactory;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Base of the custom dao implementations (XxxDaoImpl): a Querydsl query factory on the shared
 * EntityManager, and paging and slicing of the queries it builds.
 *
 * @param <T> the entity the subclass mainly queries
 */
public abstract class BaseDao<T> {

    @PersistenceContext
    private EntityManager entityManager;

    protected JPAQueryFactory getJpaQueryFactory() {
        return new JPAQueryFactory(entityManager);
    }

    /**
     * Counts the query's rows, then fetches the page the pageable asks for, sorted by its sort.
     */
    protected <E> Page<E> getPageByDsl(JPAQuery<E> query, EntityPathBase<E> qEntity, Pageable pageable) {
        return QuerydslUtils.page(query, pageable, qEntity);
    }

    /**
     * The rows the paginable selects (all rows when it is null).
     */
    protected <E> List<E> getListByDsl(JPAQuery<E> query, Paginable paginable) {
        return QuerydslUtils.list(query, paginable, null);
    }
}
