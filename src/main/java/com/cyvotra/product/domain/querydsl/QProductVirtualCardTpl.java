/*
 * Querydsl paths for ProductVirtualCardTpl. The name, strutContent, total, useNumber and useWeb
 * fields are plain paths, the audit fields come from QAbstractDomain, and store is the only
 * association. The full constructor builds store when the inits name it, and every other
 * constructor resolves type, metadata and inits and delegates there.
 */
package com.cyvotra.product.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.product.domain.ProductVirtualCardTpl;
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

public class QProductVirtualCardTpl extends EntityPathBase<ProductVirtualCardTpl> {

    private static final long serialVersionUID = -395397772L;

    /**
     * With DIRECT2, the root instance builds store and store's own direct associations.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProductVirtualCardTpl productVirtualCardTpl = new QProductVirtualCardTpl("productVirtualCardTpl");

    /**
     * Must precede the audit fields, which copy its paths during field initialization.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final DateTimePath<Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath name = createString("name");

    public final QStore store;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final StringPath strutContent = createString("strutContent");

    /**
     * total and useNumber are both Integer paths, so one expression can compare them, such as
     * useNumber.lt(total).
     */
    public final NumberPath<Integer> total = createNumber("total", Integer.class);

    public final DateTimePath<Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final NumberPath<Integer> useNumber = createNumber("useNumber", Integer.class);

    public final StringPath useWeb = createString("useWeb");

    public QProductVirtualCardTpl(String variable) {
        this(ProductVirtualCardTpl.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProductVirtualCardTpl(Path<? extends ProductVirtualCardTpl> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProductVirtualCardTpl(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProductVirtualCardTpl(PathMetadata metadata, PathInits inits) {
        this(ProductVirtualCardTpl.class, metadata, inits);
    }

    public QProductVirtualCardTpl(Class<? extends ProductVirtualCardTpl> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Set once in the constructor and final, so store is either a full path or null for the
        // object's whole life.
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }
}
