/*
 * Querydsl paths for ProductVirtualCardData rows. Card data, key value, SKU code, status and the
 * store and template ids are plain string and number paths, while store and virtualCardTpl are
 * nested path objects. The root instance is built from a variable name with DIRECT2, so both
 * associations exist, each with its own direct associations. The shorter constructors resolve
 * type, metadata and inits before handing off to the full one.
 */
package com.cyvotra.product.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.product.domain.ProductVirtualCardData;
import com.cyvotra.store.domain.querydsl.QStore;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.util.Date;

public class QProductVirtualCardData extends EntityPathBase<ProductVirtualCardData> {

    private static final long serialVersionUID = 627080230L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProductVirtualCardData productVirtualCardData = new QProductVirtualCardData("productVirtualCardData");

    /**
     * Kept above the audit fields that read from it; field initializers run top to bottom.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final StringPath cardData = createString("cardData");

    public final DateTimePath<Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath keyValue = createString("keyValue");

    public final StringPath skuCode = createString("skuCode");

    public final NumberPath<Integer> status = createNumber("status", Integer.class);

    public final QStore store;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final NumberPath<Integer> tplId = createNumber("tplId", Integer.class);

    public final DateTimePath<Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    /**
     * Null whenever the inits passed in do not include "virtualCardTpl", so code reaching through
     * it must start from a path whose depth covers it.
     */
    public final QProductVirtualCardTpl virtualCardTpl;

    public QProductVirtualCardData(String variable) {
        this(ProductVirtualCardData.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProductVirtualCardData(Path<? extends ProductVirtualCardData> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProductVirtualCardData(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProductVirtualCardData(PathMetadata metadata, PathInits inits) {
        this(ProductVirtualCardData.class, metadata, inits);
    }

    public QProductVirtualCardData(Class<? extends ProductVirtualCardData> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
        // The template gets inits.get("virtualCardTpl"). From the root instance that still covers
        // one level, so QProductVirtualCardTpl in turn builds its store:
        // productVirtualCardData.virtualCardTpl.store is non-null.
        this.virtualCardTpl = inits.isInitialized("virtualCardTpl") ? new QProductVirtualCardTpl(forProperty("virtualCardTpl"), inits.get("virtualCardTpl")) : null;
    }
}
