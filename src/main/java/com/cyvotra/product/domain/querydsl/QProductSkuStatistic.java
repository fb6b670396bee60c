/*
 * Provides Querydsl paths for ProductSkuStatistic sales counters per SKU: integer day, month and
 * total sales, an id, and association paths to the product and the SKU. The class does not extend
 * the shared audit base, so it has no createTime or hasDeleted paths. Every constructor ends in
 * the five-argument one, which builds product and sku only when PathInits allows it; the DIRECT2
 * setting of the static root instance allows both.
 */
package com.cyvotra.product.domain.querydsl;

import static com.querydsl.core.types.PathMetadataFactory.forVariable;

import com.cyvotra.product.domain.ProductSkuStatistic;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QProductSkuStatistic is a Querydsl query type for ProductSkuStatistic
 */
@SuppressWarnings("serial")
public class QProductSkuStatistic extends EntityPathBase<ProductSkuStatistic> {

    private static final long serialVersionUID = -217715918L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProductSkuStatistic productSkuStatistic = new QProductSkuStatistic("productSkuStatistic");

    /**
     * 当日销售量
     */
    public final NumberPath<Integer> daySales = createNumber("daySales", Integer.class);

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * 月销售量
     */
    public final NumberPath<Integer> monthSales = createNumber("monthSales", Integer.class);

    public final QProduct product;

    /**
     * This is null unless initialized. With the root DIRECT2 setting, sku and its direct
     * properties are available, but deeper ones are not.
     */
    public final QProductSku sku;

    /**
     * 总销售量
     */
    public final NumberPath<Integer> totalSales = createNumber("totalSales", Integer.class);

    public QProductSkuStatistic(String variable) {
        this(ProductSkuStatistic.class, forVariable(variable), INITS);
    }

    public QProductSkuStatistic(Path<? extends ProductSkuStatistic> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProductSkuStatistic(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProductSkuStatistic(PathMetadata metadata, PathInits inits) {
        this(ProductSkuStatistic.class, metadata, inits);
    }

    public QProductSkuStatistic(Class<? extends ProductSkuStatistic> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
        // Both associations are created independently, so a caller's inits may enable one and
        // leave the other null.
        this.sku = inits.isInitialized("sku") ? new QProductSku(forProperty("sku"), inits.get("sku")) : null;
    }

}
