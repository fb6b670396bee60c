/*
 * Supplies query paths for StatisticsStoreArea, pairing an area code and name with a store count,
 * a decimal share and a statistics date. Fields are child paths of this root made by name, and the
 * audit columns come through a QAbstractDomain wrapper bound to the same root. There are no
 * related entity paths, so each constructor hands only type and metadata to the base class.
 */
package com.cyvotra.statistics.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.statistics.domain.StatisticsStoreArea;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStatisticsStoreArea is a Querydsl query type for StatisticsStoreArea
 */
public class QStatisticsStoreArea extends EntityPathBase<StatisticsStoreArea> {

    private static final long serialVersionUID = -1022187311L;

    public static final QStatisticsStoreArea statisticsStoreArea = new QStatisticsStoreArea("statisticsStoreArea");

    /**
     * Must stay above the inherited fields, whose initializers read it and would see null if it
     * came later.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final StringPath areaCode = createString("areaCode");

    public final StringPath areaName = createString("areaName");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * A DateTimePath, so a query can filter a date range on this column with between, before or
     * after.
     */
    public final DateTimePath<java.util.Date> statisticsDate = createDateTime("statisticsDate", java.util.Date.class);

    public final NumberPath<Integer> storeNum = createNumber("storeNum", Integer.class);

    /**
     * BigDecimal path, so the share is compared and aggregated with exact decimal arithmetic in
     * queries.
     */
    public final NumberPath<java.math.BigDecimal> storePrecent = createNumber("storePrecent", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QStatisticsStoreArea(String variable) {
        super(StatisticsStoreArea.class, PathMetadataFactory.forVariable(variable));
    }

    public QStatisticsStoreArea(Path<? extends StatisticsStoreArea> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStatisticsStoreArea(PathMetadata metadata) {
        super(StatisticsStoreArea.class, metadata);
    }

}
