/*
 * Builds typed Querydsl path expressions over StoreLog, so queries can filter, sort and project
 * its columns without naming properties as strings. Audit paths come from the shared _super path
 * and are re-exposed here as the same objects, while the other properties are created on this
 * path. Every constructor ends in the three-argument one, which alone decides whether the nested
 * store path exists.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.store.domain.StoreLog;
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
 * QStoreLog is a Querydsl query type for StoreLog
 */
public class QStoreLog extends EntityPathBase<StoreLog> {

    private static final long serialVersionUID = -2025575963L;

    /**
     * DIRECT2 asks for nested entity paths to be built down to two property levels below a root
     * variable, with deeper ones left null, so paths that refer to each other stop being built
     * after a fixed depth.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QStoreLog storeLog = new QStoreLog("storeLog");

    /**
     * Must stay above the fields that copy from it. Field initializers run in declaration order,
     * so moving it lower would leave _super null when createTime and the rest read it, and
     * creating the class would fail with a NullPointerException.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final StringPath clientIp = createString("clientIp");

    public final DateTimePath<Date> createTime = _super.createTime;

    public final StringPath createUser = _super.createUser;

    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final StringPath httpStatusCode = createString("httpStatusCode");

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath infosTime = createString("infosTime");

    public final StringPath infosType = createString("infosType");

    public final StringPath menuName = createString("menuName");

    public final StringPath method = createString("method");

    public final StringPath paramData = createString("paramData");

    public final StringPath returmTime = createString("returmTime");

    public final StringPath sessionId = createString("sessionId");

    public final QStore store;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final NumberPath<Integer> timeConsuming = createNumber("timeConsuming", Integer.class);

    public final DateTimePath<Date> updateTime = _super.updateTime;

    public final StringPath updateUser = _super.updateUser;

    public final StringPath uri = createString("uri");

    public final StringPath username = createString("username");

    public QStoreLog(String variable) {
        this(StoreLog.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreLog(Path<? extends StoreLog> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreLog(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreLog(PathMetadata metadata, PathInits inits) {
        this(StoreLog.class, metadata, inits);
    }

    public QStoreLog(Class<? extends StoreLog> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // store is null unless the inits cover it. storeLog.store works from the static root
        // instance, but code that builds this path deeper in a chain must check for null.
        // inits.get hands the narrower remaining inits on to QStore.
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
