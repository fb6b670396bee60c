/*
 * Exposes query paths for StatisticsStoreFlux, a row tied to a storeId and a text statisticsTime
 * that holds Integer counters. The source and user column sets run in parallel over the same
 * channel names (Android, Ios, Miniprogram, Move, Pc, Wechat), beside page-level, pv, uv and
 * order-step counts. All are named children of this root, and the audit columns come from a
 * QAbstractDomain wrapper over the same root. With no related entity path, the constructors hand
 * only type and metadata to the base class.
 */
package com.cyvotra.statistics.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.statistics.domain.StatisticsStoreFlux;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStatisticsStoreFlux is a Querydsl query type for StatisticsStoreFlux
 */
public class QStatisticsStoreFlux extends EntityPathBase<StatisticsStoreFlux> {

    private static final long serialVersionUID = -1022043603L;

    /**
     * Default root. A second alias, for example to compare two rows of the same store, needs a new
     * instance with its own variable name.
     */
    public static final QStatisticsStoreFlux statisticsStoreFlux = new QStatisticsStoreFlux("statisticsStoreFlux");

    /**
     * Placed above the inherited fields because their initializers read it in textual order;
     * moving it down would leave them reading null.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Integer> payOrderNum = createNumber("payOrderNum", Integer.class);

    public final NumberPath<Integer> productDetails = createNumber("productDetails", Integer.class);

    public final NumberPath<Integer> sourceAndroid = createNumber("sourceAndroid", Integer.class);

    public final NumberPath<Integer> sourceIos = createNumber("sourceIos", Integer.class);

    public final NumberPath<Integer> sourceMiniprogram = createNumber("sourceMiniprogram", Integer.class);

    public final NumberPath<Integer> sourceMove = createNumber("sourceMove", Integer.class);

    public final NumberPath<Integer> sourcePc = createNumber("sourcePc", Integer.class);

    public final NumberPath<Integer> sourceWechat = createNumber("sourceWechat", Integer.class);

    /**
     * A StringPath, unlike the date paths on the sibling statistics types. As a result lt, gt and
     * between compare text character by character, so "2" sorts after "10". Range filters match
     * time order only when the stored values share a fixed-width format.
     */
    public final StringPath statisticsTime = createString("statisticsTime");

    public final NumberPath<Integer> storeHomePage = createNumber("storeHomePage", Integer.class);

    /**
     * Integer path for narrowing rows to one store, for example storeId.eq(5).
     */
    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final NumberPath<Integer> userAndroid = createNumber("userAndroid", Integer.class);

    public final NumberPath<Integer> userIos = createNumber("userIos", Integer.class);

    public final NumberPath<Integer> userMiniprogram = createNumber("userMiniprogram", Integer.class);

    public final NumberPath<Integer> userMove = createNumber("userMove", Integer.class);

    public final NumberPath<Integer> userPayOrder = createNumber("userPayOrder", Integer.class);

    public final NumberPath<Integer> userPc = createNumber("userPc", Integer.class);

    public final NumberPath<Integer> userPlaceOrder = createNumber("userPlaceOrder", Integer.class);

    public final NumberPath<Integer> userPurchased = createNumber("userPurchased", Integer.class);

    public final NumberPath<Integer> userPv = createNumber("userPv", Integer.class);

    public final NumberPath<Integer> userUv = createNumber("userUv", Integer.class);

    public final NumberPath<Integer> userWechat = createNumber("userWechat", Integer.class);

    public QStatisticsStoreFlux(String variable) {
        super(StatisticsStoreFlux.class, PathMetadataFactory.forVariable(variable));
    }

    public QStatisticsStoreFlux(Path<? extends StatisticsStoreFlux> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStatisticsStoreFlux(PathMetadata metadata) {
        // Builds a path from given metadata, typically a property under another root, instead of a
        // fresh variable.
        super(StatisticsStoreFlux.class, metadata);
    }

}
