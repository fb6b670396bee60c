/*
 * Describes DynamicRecord as a Querydsl entity path, so queries can refer to its columns with
 * typed expressions such as dynamicRecord.isTop.isTrue(). Inherited audit columns are taken from a
 * QAbstractDomain built on this path, its own columns are created by name, and the store
 * association is a nested QStore built in the last constructor. All constructors funnel into that
 * one, which decides through PathInits whether store is created or left null.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.store.domain.DynamicRecord;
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
 * QDynamicRecord is a Querydsl query type for DynamicRecord
 */
public class QDynamicRecord extends EntityPathBase<DynamicRecord> {

    private static final long serialVersionUID = 226219886L;

    /**
     * Two levels deep: store is built, and so are the associations of that QStore, but not their
     * associations in turn.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance using the variable name dynamicRecord.
     */
    public static final QDynamicRecord dynamicRecord = new QDynamicRecord("dynamicRecord");

    /**
     * Base paths are rooted at this path, so createTime and the other audit fields are the same
     * objects here and in _super.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final StringPath content = createString("content");

    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    public final StringPath createUser = _super.createUser;

    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final BooleanPath isShow = createBoolean("isShow");

    public final BooleanPath isTop = createBoolean("isTop");

    public final QStore store;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    public final StringPath updateUser = _super.updateUser;

    public QDynamicRecord(String variable) {
        this(DynamicRecord.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QDynamicRecord(Path<? extends DynamicRecord> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QDynamicRecord(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QDynamicRecord(PathMetadata metadata, PathInits inits) {
        this(DynamicRecord.class, metadata, inits);
    }

    public QDynamicRecord(Class<? extends DynamicRecord> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
