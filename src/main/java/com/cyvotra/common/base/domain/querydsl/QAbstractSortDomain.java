/*
 * Querydsl path type for AbstractSortDomain: the sortNum path plus the audit paths of
 * QAbstractDomain. The inherited fields are the very path objects of _super, so a createTime
 * predicate built through either class is the same expression.
 */
package com.cyvotra.common.base.domain.querydsl;

import com.cyvotra.common.base.domain.AbstractSortDomain;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.util.Date;

/**
 * QAbstractSortDomain is a Querydsl query type for AbstractSortDomain
 */
public class QAbstractSortDomain extends EntityPathBase<AbstractSortDomain<?>> {

    private static final long serialVersionUID = 1L;

    /**
     * Field initializers run in textual order, so _super must stay above the inherited fields that
     * read it; placed below them, they would be initialized from a null _super.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    //inherited
    public final DateTimePath<Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    /**
     * Path of the sortNum property, which the entity maps to column sort_num.
     */
    public final NumberPath<Integer> sortNum = createNumber("sortNum", Integer.class);

    //inherited
    public final DateTimePath<Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public QAbstractSortDomain(Path<? extends AbstractSortDomain> path) {
        super((Class) path.getType(), path.getMetadata());
    }

    /**
     * Used without an existing path; the type falls back to AbstractSortDomain itself.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public QAbstractSortDomain(PathMetadata metadata) {
        super((Class) AbstractSortDomain.class, metadata);
    }

}
