/*
 * Querydsl query type for StatisticsDepth, with typed paths for pageNum and userPv and the audit
 * columns borrowed from _super. statisticsDepth is the default root.
 */
package com.cyvotra.statistics.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.statistics.domain.StatisticsDepth;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStatisticsDepth is a Querydsl query type for StatisticsDepth
 */
public class QStatisticsDepth extends EntityPathBase<StatisticsDepth> {

    public static final QStatisticsDepth statisticsDepth = new QStatisticsDepth("statisticsDepth");
    private static final long serialVersionUID = -73865210L;
    /**
     * Declared before the audit fields because their initialisers read its paths. Declared lower,
     * it would be null and construction would throw NullPointerException.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);
    public final DateTimePath<java.util.Date> createTime = _super.createTime;
    public final StringPath createUser = _super.createUser;
    public final BooleanPath hasDeleted = _super.hasDeleted;
    /**
     * The names passed to createNumber are the property names Querydsl uses when rendering, so
     * they must match StatisticsDepth.
     */
    public final NumberPath<Integer> id = createNumber("id", Integer.class);
    /**
     * 页面访问数量
     */
    public final NumberPath<Integer> pageNum = createNumber("pageNum", Integer.class);
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;
    public final StringPath updateUser = _super.updateUser;
    /**
     * 访问量
     */
    public final NumberPath<Integer> userPv = createNumber("userPv", Integer.class);

    /**
     * Builds a root under a custom alias, for when the entity appears twice in one query.
     */
    public QStatisticsDepth(String variable) {
        super(StatisticsDepth.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes type and metadata from another path.
     */
    public QStatisticsDepth(Path<? extends StatisticsDepth> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStatisticsDepth(PathMetadata metadata) {
        super(StatisticsDepth.class, metadata);
    }

}
