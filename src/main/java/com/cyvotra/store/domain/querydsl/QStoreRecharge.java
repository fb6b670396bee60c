/*
 * Exposes StoreRecharge to Querydsl as typed scalar paths, together with optional nested paths to
 * the store and to a store account detail. Audit paths are reused from the shared _super path.
 * Every constructor delegates to the three-argument one, the only place the two nested paths are
 * created.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.store.domain.StoreRecharge;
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
 * QStoreRecharge is a Querydsl query type for StoreRecharge
 */
public class QStoreRecharge extends EntityPathBase<StoreRecharge> {

    private static final long serialVersionUID = 1041233062L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Root alias with DIRECT2 inits. Declare another instance with a different variable name to
     * refer to recharges twice in one query.
     */
    public static final QStoreRecharge storeRecharge = new QStoreRecharge("storeRecharge");

    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final StringPath account = createString("account");

    public final StringPath accountUsername = createString("accountUsername");

    public final StringPath blankName = createString("blankName");

    public final StringPath blankNameExt = createString("blankNameExt");

    public final StringPath businessNo = createString("businessNo");

    public final DateTimePath<Date> createTime = _super.createTime;

    public final StringPath createUser = _super.createUser;

    public final DateTimePath<Date> finishTime = createDateTime("finishTime", Date.class);

    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * BigDecimal path, so literals given to eq, gt or between must be BigDecimal values, and sum()
     * yields a BigDecimal expression.
     */
    public final NumberPath<java.math.BigDecimal> money = createNumber("money", java.math.BigDecimal.class);

    public final StringPath payTypeCode = createString("payTypeCode");

    public final StringPath remark = createString("remark");

    public final NumberPath<Integer> status = createNumber("status", Integer.class);

    public final QStore store;

    public final QStoreAccountDetail storeAccountDetail;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final StringPath tradeNo = createString("tradeNo");

    public final DateTimePath<Date> updateTime = _super.updateTime;

    public final StringPath updateUser = _super.updateUser;

    public QStoreRecharge(String variable) {
        this(StoreRecharge.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreRecharge(Path<? extends StoreRecharge> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreRecharge(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreRecharge(PathMetadata metadata, PathInits inits) {
        this(StoreRecharge.class, metadata, inits);
    }

    public QStoreRecharge(Class<? extends StoreRecharge> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each nested path is created only when the inits name it, and it receives the sub-inits
        // for that property. From the root, store and storeAccountDetail both exist, and each can
        // build its own nested entities one level further.
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
        // Built independently of store. If its inits are missing, this field is null even when
        // store was created, so on deep paths each must be null-checked on its own.
        this.storeAccountDetail = inits.isInitialized("storeAccountDetail") ? new QStoreAccountDetail(forProperty("storeAccountDetail"), inits.get("storeAccountDetail")) : null;
    }

}
