/*
 * Supplies Querydsl paths for StoreSettlementCycle: three date-time columns, the id, and the audit
 * columns shared through the QAbstractDomain in _super. The class declares no association paths,
 * so it keeps no PathInits constant. Each constructor hands its type and metadata straight to
 * EntityPathBase without any depth setting.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.store.domain.StoreSettlementCycle;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStoreSettlementCycle is a Querydsl query type for StoreSettlementCycle
 */
@SuppressWarnings("serial")
public class QStoreSettlementCycle extends EntityPathBase<StoreSettlementCycle> {

    private static final long serialVersionUID = 657919582L;

    /**
     * Default instance; its variable name is the alias used when a query starts from it.
     */
    public static final QStoreSettlementCycle storeSettlementCycle = new QStoreSettlementCycle("storeSettlementCycle");

    /**
     * Declared ahead of the inherited aliases so that they copy already built paths during field
     * initialization.
     */
    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    /**
     * DateTimePath supports ordering comparisons, so a cycle containing a given Date d can be
     * found with begintime.loe(d) and endtime.goe(d).
     */
    public final DateTimePath<java.util.Date> begintime = createDateTime("begintime", java.util.Date.class);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final DateTimePath<java.util.Date> endtime = createDateTime("endtime", java.util.Date.class);

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final DateTimePath<java.util.Date> lastOrderRefundTime = createDateTime("lastOrderRefundTime", java.util.Date.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QStoreSettlementCycle(String variable) {
        super(StoreSettlementCycle.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the type and metadata of the given path, so the new instance refers to the same
     * variable or property as that path.
     */
    public QStoreSettlementCycle(Path<? extends StoreSettlementCycle> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStoreSettlementCycle(PathMetadata metadata) {
        super(StoreSettlementCycle.class, metadata);
    }

}
