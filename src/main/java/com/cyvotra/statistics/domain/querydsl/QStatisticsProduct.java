/*
 * Gives type-safe query paths for StatisticsProduct rows, so queries can name columns such as
 * browseCount or productPayAmount instead of strings. Each field is a child path of this root,
 * created by name and type through the library base class. The audit and soft-delete columns come
 * from a QAbstractDomain wrapper that shares this root. The product field is a nested path to the
 * related product, built only when the path-init settings ask for it; the last constructor makes
 * that choice, and every other constructor funnels into it.
 */
package com.cyvotra.statistics.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.product.domain.querydsl.QProduct;
import com.cyvotra.statistics.domain.StatisticsProduct;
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
 * QStatisticsProduct is a Querydsl query type for StatisticsProduct
 */
public class QStatisticsProduct extends EntityPathBase<StatisticsProduct> {

    private static final long serialVersionUID = 165913970L;

    /**
     * DIRECT2 asks for related entity paths two levels deep from a root variable, so
     * statisticsProduct.product is built along with the direct paths one level inside QProduct.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default root. A query that uses this entity twice, as in a self-join, needs a second
     * instance built with another variable name, or both uses render the same alias.
     */
    public static final QStatisticsProduct statisticsProduct = new QStatisticsProduct("statisticsProduct");

    /**
     * Must be declared before the inherited fields below. Field initializers run in textual order,
     * and those fields read from _super, which would still be null if it came later.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final NumberPath<Integer> browseCount = createNumber("browseCount", Integer.class);

    /**
     * BigDecimal keeps the rate an exact decimal when it is compared or aggregated in a query.
     */
    public final NumberPath<java.math.BigDecimal> convertionRate = createNumber("convertionRate", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final QProduct product;

    public final NumberPath<Integer> productId = createNumber("productId", Integer.class);

    public final NumberPath<java.math.BigDecimal> productPayAmount = createNumber("productPayAmount", java.math.BigDecimal.class);

    public final NumberPath<Integer> productPayCount = createNumber("productPayCount", Integer.class);

    public final NumberPath<Integer> saleCount = createNumber("saleCount", Integer.class);

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final NumberPath<Integer> visitorsCount = createNumber("visitorsCount", Integer.class);

    public QStatisticsProduct(String variable) {
        this(StatisticsProduct.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStatisticsProduct(Path<? extends StatisticsProduct> path) {
        // getFor hands over the full INITS only when the metadata is a root variable, so paths
        // nested under another entity build fewer related paths.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStatisticsProduct(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStatisticsProduct(PathMetadata metadata, PathInits inits) {
        this(StatisticsProduct.class, metadata, inits);
    }

    public QStatisticsProduct(Class<? extends StatisticsProduct> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // With the shared INITS, a root variable gets a product path. Through the Path or
        // PathMetadata constructors, a nested path may get settings without product; product is
        // then null and must be checked before use.
        this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
    }

}
