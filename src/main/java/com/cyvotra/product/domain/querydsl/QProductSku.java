/*
 * Querydsl query type for ProductSku. Each public path field stands for one entity property, so
 * queries and predicates over SKUs are written against these fields. The static productSku
 * instance is the default alias. The audit and deletion paths are copied from the shared
 * QAbstractDomain, so they belong to this same root. Every constructor ends in the last one, which
 * alone decides whether the product association path is built.
 */
package com.cyvotra.product.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.product.domain.ProductSku;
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
 * QProductSku is a Querydsl query type for ProductSku
 */
public class QProductSku extends EntityPathBase<ProductSku> {

    private static final long serialVersionUID = -1616358406L;

    /**
     * Builds association paths two levels deep. It must precede the static instance below, whose
     * constructor reads it during class initialisation.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default alias built with INITS, so productSku.product is non-null on it.
     */
    public static final QProductSku productSku = new QProductSku("productSku");

    /**
     * Must be declared before the fields that copy paths from it.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    /**
     * The price paths are typed BigDecimal, so comparisons such as goe or lt against them compare
     * numbers, not text.
     */
    public final NumberPath<java.math.BigDecimal> costPrice = createNumber("costPrice", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Integer> inventory = createNumber("inventory", Integer.class);

    public final NumberPath<java.math.BigDecimal> marketPrice = createNumber("marketPrice", java.math.BigDecimal.class);

    /**
     * Association path to the owning product. It is assigned in the constructor rather than at its
     * declaration because whether it exists depends on the inits passed in.
     */
    public final QProduct product;

    public final StringPath saleAttrCode = createString("saleAttrCode");

    public final NumberPath<java.math.BigDecimal> salesPrice = createNumber("salesPrice", java.math.BigDecimal.class);

    public final StringPath skuNumber = createString("skuNumber");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final NumberPath<Integer> warning = createNumber("warning", Integer.class);

    /**
     * New root under the given variable name, e.g. new QProductSku("sku"), for a second alias of
     * SKUs in one query; it uses the default INITS.
     */
    public QProductSku(String variable) {
        this(ProductSku.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProductSku(Path<? extends ProductSku> path) {
        // Wraps an existing path of this type, reusing its type and metadata and the inits that
        // INITS assigns to that path's position.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProductSku(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProductSku(PathMetadata metadata, PathInits inits) {
        this(ProductSku.class, metadata, inits);
    }

    /**
     * product is null when inits does not cover it.
     */
    public QProductSku(Class<? extends ProductSku> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty makes the product path a child of this one, so sku.product.id renders as a
        // property chain from this alias; inits.get passes the remaining depth on to QProduct.
        this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
    }

}
