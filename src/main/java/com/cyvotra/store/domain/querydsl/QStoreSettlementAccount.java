/*
 * Describes each column of StoreSettlementAccount as a typed Querydsl path, so conditions and
 * projections on the entity are checked against the field types. Each path is created as a child
 * of this instance's PathMetadata. The five audit paths are taken from the QAbstractDomain held in
 * _super. The store association is a nested QStore, which the last constructor creates only when
 * the PathInits allow it. The other four constructors all delegate to that one.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.store.domain.StoreSettlementAccount;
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
 * QStoreSettlementAccount is a Querydsl query type for StoreSettlementAccount
 */
@SuppressWarnings("serial")
public class QStoreSettlementAccount extends EntityPathBase<StoreSettlementAccount> {

    private static final long serialVersionUID = -1504214619L;

    /**
     * DIRECT2 builds association paths two levels deep: store is created, and the QStore it
     * receives builds only its own direct associations, so longer chains end in null fields.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default instance whose variable name becomes the query alias; a query that needs this
     * entity twice, such as a self-join, must create a second instance with another name.
     */
    public static final QStoreSettlementAccount storeSettlementAccount = new QStoreSettlementAccount("storeSettlementAccount");

    /**
     * Must stay above the inherited aliases below, because field initializers run in declaration
     * order and those aliases read _super's paths; declared after them they would copy null.
     */
    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    public final StringPath account = createString("account");

    public final StringPath accountName = createString("accountName");

    public final NumberPath<Integer> accountType = createNumber("accountType", Integer.class);

    public final StringPath bankExt = createString("bankExt");

    public final StringPath bankName = createString("bankName");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final BooleanPath isDefault = createBoolean("isDefault");

    /**
     * Null unless the PathInits given to the constructor mark store as initialized, in which case
     * store.anything throws NullPointerException.
     */
    public final QStore store;

    /**
     * Plain column path, so a query can compare the store id without traversing the store
     * association.
     */
    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QStoreSettlementAccount(String variable) {
        this(StoreSettlementAccount.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreSettlementAccount(Path<? extends StoreSettlementAccount> path) {
        // PathInits.getFor picks the inits from where the metadata sits, returning the full INITS
        // for a root variable and a shallower setting otherwise, so store may be null here.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreSettlementAccount(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreSettlementAccount(PathMetadata metadata, PathInits inits) {
        this(StoreSettlementAccount.class, metadata, inits);
    }

    public QStoreSettlementAccount(Class<? extends StoreSettlementAccount> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty makes store a child of this path so its expressions render under this alias,
        // and inits.get passes one level less depth down to the QStore.
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
