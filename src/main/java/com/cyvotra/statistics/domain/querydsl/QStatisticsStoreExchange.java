/*
 * Gives query paths for StatisticsStoreExchange: order, refund and sales-money columns in two
 * parallel sets prefixed day and store, beside a store id, a store name, a store count, a type
 * number and a statistics date. Fields are named children of this root, with the audit columns
 * borrowed from a QAbstractDomain wrapper over the same root. There is no related entity path, so
 * the constructors pass only type and metadata to the base class.
 */
package com.cyvotra.statistics.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.statistics.domain.StatisticsStoreExchange;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStatisticsStoreExchange is a Querydsl query type for StatisticsStoreExchange
 */
public class QStatisticsStoreExchange extends EntityPathBase<StatisticsStoreExchange> {

    private static final long serialVersionUID = 252748903L;

    /**
     * Static default root for queries that need a single alias of this entity.
     */
    public static final QStatisticsStoreExchange statisticsStoreExchange = new QStatisticsStoreExchange("statisticsStoreExchange");

    /**
     * Must precede createTime, createUser and the other inherited fields, which copy its paths
     * during initialization.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final NumberPath<Integer> dayOrderNum = createNumber("dayOrderNum", Integer.class);

    public final NumberPath<Integer> dayOrderRefundNum = createNumber("dayOrderRefundNum", Integer.class);

    /**
     * Money columns are BigDecimal paths, so sums in a query stay exact decimals.
     */
    public final NumberPath<java.math.BigDecimal> daySellMoney = createNumber("daySellMoney", java.math.BigDecimal.class);

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Integer> storeNum = createNumber("storeNum", Integer.class);

    public final DateTimePath<java.util.Date> statisticsDate = createDateTime("statisticsDate", java.util.Date.class);

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final StringPath storename = createString("storename");

    public final NumberPath<Integer> storeOrderNum = createNumber("storeOrderNum", Integer.class);

    public final NumberPath<Integer> storeOrderRefundNum = createNumber("storeOrderRefundNum", Integer.class);

    public final NumberPath<java.math.BigDecimal> storeSellMoney = createNumber("storeSellMoney", java.math.BigDecimal.class);

    /**
     * Integer path; queries filter on it with eq or in like any other number column.
     */
    public final NumberPath<Integer> type = createNumber("type", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QStatisticsStoreExchange(String variable) {
        super(StatisticsStoreExchange.class, PathMetadataFactory.forVariable(variable));
    }

    public QStatisticsStoreExchange(Path<? extends StatisticsStoreExchange> path) {
        // Reuses another path's type and metadata, keeping its variable name.
        super(path.getType(), path.getMetadata());
    }

    public QStatisticsStoreExchange(PathMetadata metadata) {
        super(StatisticsStoreExchange.class, metadata);
    }

}
