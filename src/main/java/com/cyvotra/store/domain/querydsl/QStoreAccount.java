/*
 * Describes StoreAccount as a Querydsl entity path: money amounts as BigDecimal paths, text
 * columns as string paths, the detail and bond-detail rows as lists, and a store association.
 * Audit columns are shared with the QAbstractDomain in _super. Every constructor ends in the last
 * one, which builds store only when PathInits marks it, so the mutual reference with QStore stops
 * at the depth INITS allows.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.store.domain.StoreAccount;
import com.cyvotra.store.domain.StoreAccountDetail;
import com.cyvotra.store.domain.StoreBondDetail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStoreAccount is a Querydsl query type for StoreAccount
 */
public class QStoreAccount extends EntityPathBase<StoreAccount> {

    private static final long serialVersionUID = 960485454L;

    /**
     * DIRECT2 builds store and that QStore's associations, e.g. storeAccount.store.storeAccount
     * exists, but storeAccount.store.storeAccount.store is null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root alias storeAccount; a second alias needs the String constructor.
     */
    public static final QStoreAccount storeAccount = new QStoreAccount("storeAccount");

    public final QAbstractDomain _super = new QAbstractDomain(this);

    /**
     * The balance, bond and frozen amounts are BigDecimal paths, so comparisons take BigDecimal
     * values.
     */
    public final NumberPath<java.math.BigDecimal> balance = createNumber("balance", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> bondMoney = createNumber("bondMoney", java.math.BigDecimal.class);

    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    public final StringPath createUser = _super.createUser;

    public final NumberPath<java.math.BigDecimal> frozenMoney = createNumber("frozenMoney", java.math.BigDecimal.class);

    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * payPassword and salt are exposed as ordinary string paths like any other column.
     */
    public final StringPath payPassword = createString("payPassword");

    public final StringPath salt = createString("salt");

    public final QStore store;

    /**
     * The list element types also use DIRECT2.
     */
    public final ListPath<StoreAccountDetail, QStoreAccountDetail> storeAccountDetailList = this.<StoreAccountDetail, QStoreAccountDetail>createList("storeAccountDetailList", StoreAccountDetail.class, QStoreAccountDetail.class, PathInits.DIRECT2);

    public final ListPath<StoreBondDetail, QStoreBondDetail> storeBondDetailList = this.<StoreBondDetail, QStoreBondDetail>createList("storeBondDetailList", StoreBondDetail.class, QStoreBondDetail.class, PathInits.DIRECT2);

    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    public final StringPath updateUser = _super.updateUser;

    public QStoreAccount(String variable) {
        this(StoreAccount.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreAccount(Path<? extends StoreAccount> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreAccount(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreAccount(PathMetadata metadata, PathInits inits) {
        this(StoreAccount.class, metadata, inits);
    }

    public QStoreAccount(Class<? extends StoreAccount> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty roots the nested path at this one, so its expressions read
        // storeAccount.store.x.
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
