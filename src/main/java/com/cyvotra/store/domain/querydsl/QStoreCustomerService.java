/*
 * Describes StoreCustomerService for Querydsl as a set of typed paths. The three text paths and id
 * belong to the entity, the audit paths are copied from the _super base path, and store is the
 * single association path. The static storeCustomerService instance is a ready-made root, and the
 * other constructors let the type be reached from a parent path. The last constructor decides
 * whether store exists.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.store.domain.StoreCustomerService;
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
 * QStoreCustomerService is a Querydsl query type for StoreCustomerService
 */
public class QStoreCustomerService extends EntityPathBase<StoreCustomerService> {

    private static final long serialVersionUID = 315852312L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QStoreCustomerService storeCustomerService = new QStoreCustomerService("storeCustomerService");

    /**
     * Must stay above the inherited fields, which read its paths while the instance is being
     * initialised.
     */
    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * StringPath, so text matching such as saleAfter.contains("x") or isNull() applies; salePre
     * and workRange behave the same, and none of them applies a length or format check.
     */
    public final StringPath saleAfter = createString("saleAfter");

    public final StringPath salePre = createString("salePre");

    public final QStore store;

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final StringPath workRange = createString("workRange");

    public QStoreCustomerService(String variable) {
        this(StoreCustomerService.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreCustomerService(Path<? extends StoreCustomerService> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreCustomerService(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreCustomerService(PathMetadata metadata, PathInits inits) {
        this(StoreCustomerService.class, metadata, inits);
    }

    public QStoreCustomerService(Class<? extends StoreCustomerService> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // A root built from a variable name gets DIRECT2 and therefore a non-null store; deeper
        // instances may receive inits that leave store null, so check before chaining through it.
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
