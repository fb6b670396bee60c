/*
 * Exposes query paths for StatisticsProductTotalInfo, one per persisted counter such as
 * accessCount or orderCount, all typed as Integer numbers so queries can compare, sum or sort
 * them. The fields are children of this root created by name, and the audit and soft-delete
 * columns are read from a QAbstractDomain wrapper tied to the same root. With no related entity
 * paths, the constructors pass no init settings and hand only type and metadata to the base class.
 */
package com.cyvotra.statistics.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.statistics.domain.StatisticsProductTotalInfo;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStatisticsProductTotalInfo is a Querydsl query type for StatisticsProductTotalInfo
 */
public class QStatisticsProductTotalInfo extends EntityPathBase<StatisticsProductTotalInfo> {

    private static final long serialVersionUID = -652284736L;

    /**
     * For example, statisticsProductTotalInfo.orderCount renders under the alias
     * statisticsProductTotalInfo. A copy made with new QStatisticsProductTotalInfo("t") renders
     * t.orderCount, which is how two independent aliases are obtained.
     */
    public static final QStatisticsProductTotalInfo statisticsProductTotalInfo = new QStatisticsProductTotalInfo("statisticsProductTotalInfo");

    /**
     * Declared ahead of the inherited fields because their initializers read it in textual order.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final NumberPath<Integer> accessCount = createNumber("accessCount", Integer.class);

    public final NumberPath<Integer> addCartCount = createNumber("addCartCount", Integer.class);

    public final NumberPath<Integer> browseCount = createNumber("browseCount", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Integer> orderCount = createNumber("orderCount", Integer.class);

    public final NumberPath<Integer> orderPaySize = createNumber("orderPaySize", Integer.class);

    public final NumberPath<Integer> purchasedCount = createNumber("purchasedCount", Integer.class);

    public final NumberPath<Integer> shelfCount = createNumber("shelfCount", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final NumberPath<Integer> visitorsCount = createNumber("visitorsCount", Integer.class);

    public QStatisticsProductTotalInfo(String variable) {
        super(StatisticsProductTotalInfo.class, PathMetadataFactory.forVariable(variable));
    }

    public QStatisticsProductTotalInfo(Path<? extends StatisticsProductTotalInfo> path) {
        // Keeps the other path's type and metadata, so the new object names the same variable or
        // property rather than a fresh one.
        super(path.getType(), path.getMetadata());
    }

    public QStatisticsProductTotalInfo(PathMetadata metadata) {
        super(StatisticsProductTotalInfo.class, metadata);
    }

}
