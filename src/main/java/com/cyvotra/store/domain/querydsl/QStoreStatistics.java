/*
 * Exposes StoreStatistics as Querydsl paths: integer counters, float rating columns, the id, audit
 * columns shared through _super, and a store association. The store association is the only nested
 * path, and the final constructor creates it when the PathInits mark it as initialized. The other
 * four constructors delegate to that constructor. The class has no separate storeId path, so
 * filtering by store goes through the store association.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.store.domain.StoreStatistics;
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
 * QStoreStatistics is a Querydsl query type for StoreStatistics
 */
@SuppressWarnings("serial")
public class QStoreStatistics extends EntityPathBase<StoreStatistics> {

    private static final long serialVersionUID = 1458873186L;

    /**
     * DIRECT2 creates store and the QStore's direct associations, nothing deeper.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default instance whose variable name is the alias; a second reference in one query needs
     * another instance with a different name.
     */
    public static final QStoreStatistics storeStatistics = new QStoreStatistics("storeStatistics");

    /**
     * Has to come before the inherited aliases, which read its paths during field initialization.
     */
    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    public final NumberPath<Integer> collections = createNumber("collections", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    /**
     * Float path, so compared values must be Float, e.g. exp.goe(4.5f); a double literal such as
     * 4.5 does not compile here.
     */
    public final NumberPath<Float> exp = createNumber("exp", Float.class);

    public final NumberPath<Float> express = createNumber("express", Float.class);

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Float> matchV = createNumber("matchV", Float.class);

    /**
     * Integer counter path, e.g. saleOrderCount.gt(100) selects rows where the column exceeds 100.
     */
    public final NumberPath<Integer> saleOrderCount = createNumber("saleOrderCount", Integer.class);

    public final NumberPath<Integer> saleProductCount = createNumber("saleProductCount", Integer.class);

    public final NumberPath<Float> service = createNumber("service", Float.class);

    /**
     * Null unless the inits mark store as initialized; it is the only way to reach store columns
     * from this type.
     */
    public final QStore store;

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QStoreStatistics(String variable) {
        this(StoreStatistics.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreStatistics(Path<? extends StoreStatistics> path) {
        // Takes type and metadata from the given path, and getFor gives a shallower setting than
        // INITS for nested metadata, so store may be null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreStatistics(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreStatistics(PathMetadata metadata, PathInits inits) {
        this(StoreStatistics.class, metadata, inits);
    }

    public QStoreStatistics(Class<? extends StoreStatistics> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty attaches store under this alias, and inits.get("store") passes one level
        // less depth to the QStore.
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
