/*
 * Builds typed Querydsl paths over StatisticsSet: alias, interval bounds and setup type, with sort
 * and audit fields aliased from the QAbstractSortDomain paths in _super. No associations exist, so
 * no PathInits are kept. Each of the three constructors passes through to EntityPathBase.
 */
package com.cyvotra.system.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractSortDomain;
import com.cyvotra.system.domain.StatisticsSet;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStatisticsSet is a Querydsl query type for StatisticsSet
 */
public class QStatisticsSet extends EntityPathBase<StatisticsSet> {

    private static final long serialVersionUID = 632665945L;

    /**
     * Default root aliased "statisticsSet". Use a separate instance with another variable if the
     * entity appears twice.
     */
    public static final QStatisticsSet statisticsSet = new QStatisticsSet("statisticsSet");

    /**
     * Has to stay ahead of the inherited aliases, which read it as fields initialize top to
     * bottom.
     */
    public final QAbstractSortDomain _super = new QAbstractSortDomain(this);

    public final StringPath alias = createString("alias");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Integer> intervalMax = createNumber("intervalMax", Integer.class);

    public final NumberPath<Integer> intervalMin = createNumber("intervalMin", Integer.class);

    /**
     * Typed as Short, so comparisons take Short values, for example setupType.eq((short) 1).
     */
    public final NumberPath<Short> setupType = createNumber("setupType", Short.class);

    //inherited
    public final NumberPath<Integer> sortNum = _super.sortNum;

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QStatisticsSet(String variable) {
        // Creates a root path from the variable name via PathMetadataFactory.forVariable.
        super(StatisticsSet.class, PathMetadataFactory.forVariable(variable));
    }

    public QStatisticsSet(Path<? extends StatisticsSet> path) {
        // The supplied path's own type and metadata are reused unchanged.
        super(path.getType(), path.getMetadata());
    }

    public QStatisticsSet(PathMetadata metadata) {
        super(StatisticsSet.class, metadata);
    }

}
