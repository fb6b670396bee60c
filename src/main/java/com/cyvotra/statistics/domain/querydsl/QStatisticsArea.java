/*
 * Querydsl query type for StatisticsArea, with typed paths for store ID, province name and the
 * userPv/userUv counts, plus the inherited audit columns. statisticsArea is the shared root
 * instance. The audit paths are copied from _super, which must be initialised first because field
 * initialisers run in declaration order.
 */
package com.cyvotra.statistics.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.statistics.domain.StatisticsArea;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStatisticsArea is a Querydsl query type for StatisticsArea
 */
public class QStatisticsArea extends EntityPathBase<StatisticsArea> {

    public static final QStatisticsArea statisticsArea = new QStatisticsArea("statisticsArea");
    private static final long serialVersionUID = -2080669974L;
    public final QAbstractDomain _super = new QAbstractDomain(this);
    /**
     * Each audit field is the same path object as in _super, so predicates built from either one
     * are identical.
     */
    public final DateTimePath<java.util.Date> createTime = _super.createTime;
    public final StringPath createUser = _super.createUser;
    public final BooleanPath hasDeleted = _super.hasDeleted;
    /**
     * userPv and userUv below carry the same names GetPrice reads from row maps. The strings given
     * to createNumber must stay equal to the entity's property names.
     */
    public final NumberPath<Integer> id = createNumber("id", Integer.class);
    /**
     * 省份名
     */
    public final StringPath provinceName = createString("provinceName");
    /**
     * 店铺ID
     */
    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;
    public final StringPath updateUser = _super.updateUser;
    /**
     * 浏览量
     */
    public final NumberPath<Integer> userPv = createNumber("userPv", Integer.class);
    /**
     * 访客量
     */
    public final NumberPath<Integer> userUv = createNumber("userUv", Integer.class);

    /**
     * Alias-based root, for a second independent reference to the same entity in one query.
     */
    public QStatisticsArea(String variable) {
        super(StatisticsArea.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes type and metadata from an existing path, which may name a subtype.
     */
    public QStatisticsArea(Path<? extends StatisticsArea> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStatisticsArea(PathMetadata metadata) {
        super(StatisticsArea.class, metadata);
    }

}
