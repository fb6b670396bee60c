/*
 * Extends Spring Data's SimpleJpaRepository with one list query. The query takes a JPA
 * Specification, an optional Paginable for sort and row window, and a flag for the Hibernate query
 * cache.
 */
package com.cyvotra.common.base.dao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import com.cyvotra.common.page.Paginable;

import org.hibernate.jpa.QueryHints;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.support.JpaEntityInformation;
import org.springframework.data.jpa.repository.support.SimpleJpaRepository;

/**
 * The repository base class of every dao (set on @EnableJpaRepositories in Application).
 *
 * @param <T>  entity
 * @param <ID> id type
 */
public class BaseRepositoryImpl<T, ID extends Serializable> extends SimpleJpaRepository<T, ID> implements IBaseDao<T, ID> {

    public BaseRepositoryImpl(JpaEntityInformation<T, ?> entityInformation, EntityManager entityManager) {
        super(entityInformation, entityManager);
    }

    @Override
    public List<T> findAll(Specification<T> spec, Paginable paginable, boolean cacheable) {
        // A null paginable, or one without a sort, gives an unsorted query.
        Sort sort = paginable == null || paginable.getSort() == null ? Sort.unsorted() : paginable.getSort();
        TypedQuery<T> query = getQuery(spec, sort);
        if (paginable != null) {
            // The row window applies only when a paginable is given. For example, first result 20
            // with max results 10 returns rows 21 to 30 of the sorted result.
            query.setFirstResult(paginable.getFirstResult());
            query.setMaxResults(paginable.getMaxResults());
        }
        // The hint is set in both cases, so a false flag explicitly marks the query as not
        // cacheable.
        query.setHint(QueryHints.HINT_CACHEABLE, cacheable);
        return query.getResultList();
    }
}
