/*
 * Gives query paths for StatisticsStoreSummarize: rows carrying a statistics date, store counts
 * split into self and third columns with their decimal percentages, added stores, order and refund
 * counts, and a decimal sell amount. Fields are named children of this root, and audit and
 * soft-delete columns come through a QAbstractDomain wrapper on the same root. With no related
 * entity path, the three constructors only hand type and metadata to the base class.
 */
package com.cyvotra.statistics.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.statistics.domain.StatisticsStoreSummarize;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStatisticsStoreSummarize is a Querydsl query type for StatisticsStoreSummarize
 */
public class QStatisticsStoreSummarize extends EntityPathBase<StatisticsStoreSummarize> {

    private static final long serialVersionUID = -794371203L;

    public static final QStatisticsStoreSummarize statisticsStoreSummarize = new QStatisticsStoreSummarize("statisticsStoreSummarize");

    /**
     * Needed before the inherited fields, which read its paths while this object is still being
     * initialized.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final NumberPath<Integer> addstoreNum = createNumber("addstoreNum", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Integer> orderNum = createNumber("orderNum", Integer.class);

    public final NumberPath<Integer> orderRefundNum = createNumber("orderRefundNum", Integer.class);

    public final NumberPath<Integer> selfStoreNum = createNumber("selfStoreNum", Integer.class);

    /**
     * A BigDecimal path, like thirdStorePercent, stored as its own column. Nothing here derives it
     * from selfStoreNum or storeNum, so a query must read it rather than recompute it.
     */
    public final NumberPath<java.math.BigDecimal> selfStorePercent = createNumber("selfStorePercent", java.math.BigDecimal.class);

    /**
     * Decimal path, so query arguments compared against it are BigDecimal values.
     */
    public final NumberPath<java.math.BigDecimal> sellNum = createNumber("sellNum", java.math.BigDecimal.class);

    public final DateTimePath<java.util.Date> statisticsDate = createDateTime("statisticsDate", java.util.Date.class);

    public final NumberPath<Integer> storeNum = createNumber("storeNum", Integer.class);

    public final NumberPath<Integer> thirdStoreNum = createNumber("thirdStoreNum", Integer.class);

    public final NumberPath<java.math.BigDecimal> thirdStorePercent = createNumber("thirdStorePercent", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QStatisticsStoreSummarize(String variable) {
        super(StatisticsStoreSummarize.class, PathMetadataFactory.forVariable(variable));
    }

    public QStatisticsStoreSummarize(Path<? extends StatisticsStoreSummarize> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStatisticsStoreSummarize(PathMetadata metadata) {
        // Used for property paths nested under another root, where the metadata names both the
        // parent and the property.
        super(StatisticsStoreSummarize.class, metadata);
    }

}
