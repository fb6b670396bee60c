/*
 * Supplies typed paths for building Querydsl queries over StoreBondDetail. The static
 * storeBondDetail instance is a ready-made query root, and each field is a path whose name must
 * match an entity property. The audit paths are borrowed from the shared _super base path. Every
 * public constructor funnels into the last one, which uses a PathInits value to decide whether the
 * consumerService and storeAccount association paths are built or left null.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.store.domain.StoreBondDetail;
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
 * QStoreBondDetail is a Querydsl query type for StoreBondDetail
 */
public class QStoreBondDetail extends EntityPathBase<StoreBondDetail> {

    private static final long serialVersionUID = -253701325L;

    /**
     * DIRECT2 lets a root instance build its association paths and one further level beneath them;
     * association paths deeper than that stay null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Every query that uses this instance shares the alias storeBondDetail, so a self-join needs a
     * second instance made with another variable name, e.g. new QStoreBondDetail("other").
     */
    public static final QStoreBondDetail storeBondDetail = new QStoreBondDetail("storeBondDetail");

    /**
     * Declared before the inherited paths because instance initialisers run top to bottom; if it
     * were moved below them, createTime and the rest would copy null.
     */
    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    public final NumberPath<java.math.BigDecimal> bondBalance = createNumber("bondBalance", java.math.BigDecimal.class);

    public final com.cyvotra.system.domain.querydsl.QSysConsumerService consumerService;

    /**
     * Compares a property held on this entity directly, whereas paths under consumerService go
     * through the association.
     */
    public final NumberPath<Integer> consumerServiceId = createNumber("consumerServiceId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final BooleanPath disabled = createBoolean("disabled");

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Integer> productCateId = createNumber("productCateId", Integer.class);

    public final QStoreAccount storeAccount;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QStoreBondDetail(String variable) {
        this(StoreBondDetail.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreBondDetail(Path<? extends StoreBondDetail> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreBondDetail(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreBondDetail(PathMetadata metadata, PathInits inits) {
        this(StoreBondDetail.class, metadata, inits);
    }

    public QStoreBondDetail(Class<? extends StoreBondDetail> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each association is built only when inits marks it; otherwise the field is null and
        // chaining through it throws NullPointerException. From the root, inits.get hands each
        // child the shallower DIRECT level, so the chain stops after two association steps.
        this.consumerService = inits.isInitialized("consumerService") ? new com.cyvotra.system.domain.querydsl.QSysConsumerService(forProperty("consumerService"), inits.get("consumerService")) : null;
        this.storeAccount = inits.isInitialized("storeAccount") ? new QStoreAccount(forProperty("storeAccount"), inits.get("storeAccount")) : null;
    }

}
