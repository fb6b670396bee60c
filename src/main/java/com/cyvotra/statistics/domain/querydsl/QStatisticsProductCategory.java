/*
 * Querydsl query type for StatisticsProductCategory: each field is a typed path naming one entity
 * property, used to build type-checked predicates and projections. The inherited audit paths are
 * taken from _super. Every constructor chains to the last one, which creates the productCategory
 * path only when the PathInits allow it.
 */
package com.cyvotra.statistics.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.product.domain.querydsl.QProductCategory;
import com.cyvotra.statistics.domain.StatisticsProductCategory;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStatisticsProductCategory is a Querydsl query type for StatisticsProductCategory
 */
public class QStatisticsProductCategory extends EntityPathBase<StatisticsProductCategory> {

    private static final long serialVersionUID = -1526204418L;

    /**
     * DIRECT2 initializes two levels of references, so the String constructor creates
     * productCategory and the reference paths directly under it.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root named statisticsProductCategory, which becomes the alias in generated queries;
     * joining this entity twice in one query needs a second instance from the String constructor.
     */
    public static final QStatisticsProductCategory statisticsProductCategory = new QStatisticsProductCategory("statisticsProductCategory");

    public final QAbstractDomain _super = new QAbstractDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * Null unless the inits given to the constructor cover "productCategory".
     */
    public final QProductCategory productCategory;

    /**
     * This is a plain column path, compared directly without going through the productCategory
     * reference.
     */
    public final NumberPath<Integer> productCategoryId = createNumber("productCategoryId", Integer.class);

    public final NumberPath<Integer> productCount = createNumber("productCount", Integer.class);

    public final NumberPath<java.math.BigDecimal> ratio = createNumber("ratio", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QStatisticsProductCategory(String variable) {
        this(StatisticsProductCategory.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStatisticsProductCategory(Path<? extends StatisticsProductCategory> path) {
        // PathInits.getFor picks the inits from the path metadata, with INITS as the root setting.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStatisticsProductCategory(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStatisticsProductCategory(PathMetadata metadata, PathInits inits) {
        this(StatisticsProductCategory.class, metadata, inits);
    }

    public QStatisticsProductCategory(Class<? extends StatisticsProductCategory> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The child path receives inits.get("productCategory"), so its own references follow the
        // same opt-in rule one level down.
        this.productCategory = inits.isInitialized("productCategory") ? new QProductCategory(forProperty("productCategory"), inits.get("productCategory")) : null;
    }

}
