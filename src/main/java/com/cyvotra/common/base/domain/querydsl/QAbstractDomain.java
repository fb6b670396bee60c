/*
 * Querydsl path type for AbstractDomain: one typed path per audit property and for the soft-delete
 * flag, so predicates such as hasDeleted.isFalse() can be built. The tree and sort path types
 * reuse it through a _super instance.
 */
package com.cyvotra.common.base.domain.querydsl;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

import java.util.Date;

/**
 * QAbstractDomain is a Querydsl query type for AbstractDomain
 */
public class QAbstractDomain extends EntityPathBase<AbstractDomain<?>> {

    private static final long serialVersionUID = 1L;

    /**
     * Each path is looked up by its property name, which must match the bean property on
     * AbstractDomain.
     */
    public final DateTimePath<Date> createTime = createDateTime("createTime", Date.class);

    public final StringPath createUser = createString("createUser");

    public final BooleanPath hasDeleted = createBoolean("hasDeleted");

    public final DateTimePath<Date> updateTime = createDateTime("updateTime", Date.class);

    public final StringPath updateUser = createString("updateUser");

    /**
     * Takes the type and metadata of another path, so a wider path type can pass itself in as
     * QAbstractSortDomain does.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public QAbstractDomain(Path<? extends AbstractDomain> path) {
        super((Class) path.getType(), path.getMetadata());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public QAbstractDomain(PathMetadata metadata) {
        super((Class) AbstractDomain.class, metadata);
    }

}
