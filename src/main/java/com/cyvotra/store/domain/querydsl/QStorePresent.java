/*
 * Gives Querydsl typed paths for StorePresent, so queries can match, order and sum its columns
 * with compile-time types. Audit paths come from the shared _super path, and the remaining scalar
 * paths are created here. The nested store path is built only in the three-argument constructor,
 * which every other constructor reaches.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.store.domain.StorePresent;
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
 * QStorePresent is a Querydsl query type for StorePresent
 */
public class QStorePresent extends EntityPathBase<StorePresent> {

    private static final long serialVersionUID = 1819526876L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QStorePresent storePresent = new QStorePresent("storePresent");

    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final StringPath account = createString("account");

    public final StringPath accountTypeCode = createString("accountTypeCode");

    public final StringPath accountUsername = createString("accountUsername");

    public final StringPath bankName = createString("bankName");

    public final StringPath bankNameExt = createString("bankNameExt");

    public final DateTimePath<Date> createTime = _super.createTime;

    public final StringPath createUser = _super.createUser;

    public final DateTimePath<Date> finshTime = createDateTime("finshTime", Date.class);

    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * Typed as BigDecimal, so literals given to comparisons must be BigDecimal values, and
     * aggregates such as money.sum() give a BigDecimal expression.
     */
    public final NumberPath<java.math.BigDecimal> money = createNumber("money", java.math.BigDecimal.class);

    public final StringPath presentCode = createString("presentCode");

    public final StringPath remark = createString("remark");

    public final NumberPath<Integer> status = createNumber("status", Integer.class);

    public final QStore store;

    /**
     * Filters on this entity's own column, while properties read through the store path go through
     * the association and need that nested path to exist.
     */
    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final StringPath storeName = createString("storeName");

    public final StringPath storeUsername = createString("storeUsername");

    public final StringPath tradeNo = createString("tradeNo");

    public final DateTimePath<Date> updateTime = _super.updateTime;

    public final StringPath updateUser = _super.updateUser;

    @SuppressWarnings({ "all", "unchecked", "rawtypes" })
    public QStorePresent(String variable) {
        this((Class) StorePresent.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    @SuppressWarnings({ "all", "unchecked", "rawtypes" })
    public QStorePresent(Path<? extends StorePresent> path) {
        // Wraps an existing path, such as an alias or a join target. Nesting depth then follows
        // where that path's metadata sits, so INITS applies only when it is a root variable and
        // shallower inits apply otherwise.
        this((Class) path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStorePresent(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStorePresent(PathMetadata metadata, PathInits inits) {
        this(StorePresent.class, metadata, inits);
    }

    public QStorePresent(Class<? extends StorePresent> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // With the root instance's DIRECT2 inits, store is built and given inits one level
        // narrower, so storePresent.store is usable. A path created further down a chain may leave
        // store null.
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
