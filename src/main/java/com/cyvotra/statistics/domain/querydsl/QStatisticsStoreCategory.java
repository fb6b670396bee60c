/*
 * Provides query paths for StatisticsStoreCategory, linking a category id and name to a store
 * count on a statistics date. Every field is a named child of this root, and the audit and
 * soft-delete columns are taken from a QAbstractDomain wrapper over the same root. Because no
 * related entity path exists, the constructors just pass type and metadata up to the base class.
 */
package com.cyvotra.statistics.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.statistics.domain.StatisticsStoreCategory;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStatisticsStoreCategory is a Querydsl query type for StatisticsStoreCategory
 */
public class QStatisticsStoreCategory extends EntityPathBase<StatisticsStoreCategory> {

    private static final long serialVersionUID = -1686514878L;

    /**
     * Default alias for queries. Build another instance with a different variable name when the
     * entity appears twice in one query.
     */
    public static final QStatisticsStoreCategory statisticsStoreCategory = new QStatisticsStoreCategory("statisticsStoreCategory");

    /**
     * Kept before the inherited fields, since field initializers run top to bottom and those
     * fields read from it.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final NumberPath<Integer> categoryId = createNumber("categoryId", Integer.class);

    public final StringPath categoryName = createString("categoryName");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final DateTimePath<java.util.Date> statisticsDate = createDateTime("statisticsDate", java.util.Date.class);

    public final NumberPath<Integer> storeNum = createNumber("storeNum", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QStatisticsStoreCategory(String variable) {
        super(StatisticsStoreCategory.class, PathMetadataFactory.forVariable(variable));
    }

    public QStatisticsStoreCategory(Path<? extends StatisticsStoreCategory> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStatisticsStoreCategory(PathMetadata metadata) {
        // Used for property paths nested under another root, where the metadata names both the
        // parent and the property.
        super(StatisticsStoreCategory.class, metadata);
    }

}
