/*
 * Provides the Querydsl path model for StoreConsumeRecord, so queries can filter and project its
 * amount, identifiers, type codes and text columns with type-checked expressions. The static
 * storeConsumeRecord instance is a ready-made root, and the audit paths come from the _super base
 * path. The only association path, store, is built in the final constructor when the PathInits
 * passed down allow it.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.store.domain.StoreConsumeRecord;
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
 * QStoreConsumeRecord is a Querydsl query type for StoreConsumeRecord
 */
public class QStoreConsumeRecord extends EntityPathBase<StoreConsumeRecord> {

    private static final long serialVersionUID = -289154866L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QStoreConsumeRecord storeConsumeRecord = new QStoreConsumeRecord("storeConsumeRecord");

    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    /**
     * BigDecimal path, so comparisons such as amount.goe(new BigDecimal("100.00")) keep exact
     * decimal values instead of floating-point ones.
     */
    public final NumberPath<java.math.BigDecimal> amount = createNumber("amount", java.math.BigDecimal.class);

    public final StringPath businessNo = createString("businessNo");

    /**
     * Integer path, so filters compare numeric values, e.g. consumeType.in(1, 2); payType works
     * the same way.
     */
    public final NumberPath<Integer> consumeType = createNumber("consumeType", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Integer> payType = createNumber("payType", Integer.class);

    public final StringPath remark = createString("remark");

    public final QStore store;

    /**
     * storeId, storeName and storeUsername sit on this entity itself, so filtering by them needs
     * no path through store.
     */
    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final StringPath storeName = createString("storeName");

    public final StringPath storeUsername = createString("storeUsername");

    public final StringPath tradeNo = createString("tradeNo");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QStoreConsumeRecord(String variable) {
        this(StoreConsumeRecord.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreConsumeRecord(Path<? extends StoreConsumeRecord> path) {
        // Reuses the type and metadata of an existing path, such as a join alias, and takes the
        // root INITS only if that path is a root.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreConsumeRecord(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreConsumeRecord(PathMetadata metadata, PathInits inits) {
        this(StoreConsumeRecord.class, metadata, inits);
    }

    public QStoreConsumeRecord(Class<? extends StoreConsumeRecord> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // store is null unless inits marks it. An instance built from PathMetadata below a root
        // gets its inits from PathInits.getFor, and deep enough those inits leave store null.
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
