/*
 * Provides Querydsl paths for StoreSet, with its scalar settings columns beside two optional
 * nested entity paths, one into the resource package and one to the store. The shared audit paths
 * come from _super. The nested paths are made only by the three-argument constructor, which all
 * the others call.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.store.domain.StoreSet;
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

/**
 * QStoreSet is a Querydsl query type for StoreSet
 */
public class QStoreSet extends EntityPathBase<StoreSet> {

    private static final long serialVersionUID = -2025569533L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QStoreSet storeSet = new QStoreSet("storeSet");

    /**
     * Declared before the audit fields, so it is already set when their initializers read from it.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final DateTimePath<Date> createTime = _super.createTime;

    public final StringPath createUser = _super.createUser;

    public final StringPath description = createString("description");

    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Integer> indeScrollPicId = createNumber("indeScrollPicId", Integer.class);

    public final StringPath keyWords = createString("keyWords");

    public final com.cyvotra.resource.domain.querydsl.QResourcesSpaceData resourcesSpaceData;

    public final QStore store;

    public final StringPath themeColor = createString("themeColor");

    public final DateTimePath<Date> updateTime = _super.updateTime;

    public final StringPath updateUser = _super.updateUser;

    public QStoreSet(String variable) {
        this(StoreSet.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreSet(Path<? extends StoreSet> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreSet(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreSet(PathMetadata metadata, PathInits inits) {
        this(StoreSet.class, metadata, inits);
    }

    public QStoreSet(Class<? extends StoreSet> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Written with the fully qualified name rather than an import. The path is created only
        // when the inits cover resourcesSpaceData, and it then gets that property's narrower
        // inits.
        this.resourcesSpaceData = inits.isInitialized("resourcesSpaceData") ? new com.cyvotra.resource.domain.querydsl.QResourcesSpaceData(forProperty("resourcesSpaceData"), inits.get("resourcesSpaceData")) : null;
        // Order against the line above does not matter, since each nested path depends only on
        // this object's metadata and the inits, not on the other nested path.
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
