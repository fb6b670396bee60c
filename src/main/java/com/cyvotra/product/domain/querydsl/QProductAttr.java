/*
 * Exposes ProductAttr, one attribute entry of a product, as Querydsl paths: strings for name,
 * value and group, numbers for the ids, and audit paths shared from a QAbstractDomain built on
 * this path. Three association paths lead to the product, its type and the type attribute, each
 * built only when the PathInits name it. The constructors all lead to the last one.
 */
package com.cyvotra.product.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.product.domain.ProductAttr;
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
 * QProductAttr is a Querydsl query type for ProductAttr
 */
public class QProductAttr extends EntityPathBase<ProductAttr> {

    private static final long serialVersionUID = 1489266544L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProductAttr productAttr = new QProductAttr("productAttr");

    /**
     * Declared above the audit fields that read from it, since initializers run in order and a
     * later _super would still be null there.
     */
    public final QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    public final StringPath attrName = createString("attrName");

    public final StringPath attrVc = createString("attrVc");

    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    public final StringPath createUser = _super.createUser;

    public final StringPath groupName = createString("groupName");

    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final QProduct product;

    public final QProductType productType;

    public final QProductTypeAttr productTypeAttr;

    /**
     * Number paths like this stay usable when the matching association path is null under the
     * current inits.
     */
    public final NumberPath<Integer> productTypeId = createNumber("productTypeId", Integer.class);

    public final NumberPath<Integer> proTypeAttrId = createNumber("proTypeAttrId", Integer.class);

    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    public final StringPath updateUser = _super.updateUser;

    public QProductAttr(String variable) {
        this(ProductAttr.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    @SuppressWarnings("all")
    public QProductAttr(Path<? extends ProductAttr> path) {
        this((Class)path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProductAttr(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProductAttr(PathMetadata metadata, PathInits inits) {
        this(ProductAttr.class, metadata, inits);
    }

    public QProductAttr(Class<? extends ProductAttr> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // product is a full QProduct given the sub-inits for "product", so its own associations
        // exist only as far as those sub-inits reach.
        this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
        // productType receives only its metadata, not inits.get("productType"), so how deep its
        // own associations go is left to QProductType's metadata constructor.
        this.productType = inits.isInitialized("productType") ? new QProductType(forProperty("productType")) : null;
        this.productTypeAttr = inits.isInitialized("productTypeAttr") ? new QProductTypeAttr(forProperty("productTypeAttr"), inits.get("productTypeAttr")) : null;
    }

}
