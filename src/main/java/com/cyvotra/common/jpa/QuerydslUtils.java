package com.cyvotra.common.jpa;

import java.util.ArrayList;
import java.util.List;

import com.cyvotra.common.page.Paginable;
import com.querydsl.core.types.Expression;
import com.querydsl.core.types.Order;
import com.querydsl.core.types.OrderSpecifier;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * Paging, slicing and sorting of Querydsl queries. Sort properties are resolved on the given
 * entity path ("a.b" walks into associations); with a null path the sort is left out, as for
 * projections.
 */
public class QuerydslUtils {

    /**
     * One page of the query, sorted by the pageable's sort.
     */
    public static <T> Page<T> page(JPAQuery<T> query, Pageable pageable, EntityPathBase<?> path) {
        return page(query, pageable, path, pageable.getSort());
    }

    /**
     * One page of the query, sorted by sort.
     */
    public static <T> Page<T> page(JPAQuery<T> query, Pageable pageable, EntityPathBase<?> path, Sort sort) {
        long total = query.fetchCount();
        applySort(query, path, sort);
        query.offset(pageable.getOffset()).limit(pageable.getPageSize());
        return new PageImpl<T>(query.fetch(), pageable, total);
    }

    /**
     * The rows the paginable selects (all rows when it is null), sorted by its sort.
     */
    public static <T> List<T> list(JPAQuery<T> query, Paginable paginable, EntityPathBase<?> path) {
        return list(query, paginable, path, paginable == null ? null : paginable.getSort());
    }

    /**
     * The rows the paginable selects (all rows when it is null), sorted by sort.
     */
    public static <T> List<T> list(JPAQuery<T> query, Paginable paginable, EntityPathBase<?> path, Sort sort) {
        applySort(query, path, sort);
        if (paginable != null) {
            query.offset(paginable.getFirstResult()).limit(paginable.getMaxResults());
        }
        return query.fetch();
    }

    /**
     * Every row of the query, sorted by sort.
     */
    public static <T> List<T> list(JPAQuery<T> query, EntityPathBase<?> path, Sort sort) {
        return list(query, null, path, sort);
    }

    /**
     * The first row of the query, or null.
     */
    public static <T> T findOne(JPAQuery<T> query, EntityPathBase<?> path) {
        return query.fetchFirst();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void applySort(JPAQuery<?> query, EntityPathBase<?> path, Sort sort) {
        if (path == null || sort == null || sort.isUnsorted()) {
            return;
        }
        List<OrderSpecifier<?>> orders = new ArrayList<OrderSpecifier<?>>();
        for (Sort.Order order : sort) {
            PathBuilder<?> property = new PathBuilder<Object>(path.getType(), path.getMetadata());
            for (String name : order.getProperty().split("\\.")) {
                property = property.get(name);
            }
            orders.add(new OrderSpecifier(order.isAscending() ? Order.ASC : Order.DESC, (Expression) property));
        }
        query.orderBy(orders.toArray(new OrderSpecifier[0]));
    }
}
