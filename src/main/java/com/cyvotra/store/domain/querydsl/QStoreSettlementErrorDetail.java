/*
 * Gives Querydsl paths for StoreSettlementErrorDetail: an operation text column, four BigDecimal
 * amount columns, id columns, and audit columns borrowed from _super. Each detail refers back to
 * its StoreSettlementError and to a store. Both references are nested paths created in the final
 * constructor, and the other four constructors delegate to it. Whether those two fields exist
 * therefore depends on the PathInits that reach that constructor.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.store.domain.StoreSettlementErrorDetail;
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
 * QStoreSettlementErrorDetail is a Querydsl query type for StoreSettlementErrorDetail
 */
@SuppressWarnings("serial")
public class QStoreSettlementErrorDetail extends EntityPathBase<StoreSettlementErrorDetail> {

    private static final long serialVersionUID = 850111473L;

    /**
     * DIRECT2 builds settlementError and store, plus their direct associations, and stops there.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default instance; its variable name becomes the alias in queries built from it.
     */
    public static final QStoreSettlementErrorDetail storeSettlementErrorDetail = new QStoreSettlementErrorDetail("storeSettlementErrorDetail");

    /**
     * Declared before the inherited aliases so their initializers copy real paths rather than
     * null.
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
     * Amounts are BigDecimal paths, so sums such as turnoverAmount.add(redenvelopeOffset) are
     * computed exactly in the query.
     */
    public final NumberPath<java.math.BigDecimal> integralDeductionAmount = createNumber("integralDeductionAmount", java.math.BigDecimal.class);

    public final StringPath operateTxt = createString("operateTxt");

    public final NumberPath<java.math.BigDecimal> platformCouponOffset = createNumber("platformCouponOffset", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> redenvelopeOffset = createNumber("redenvelopeOffset", java.math.BigDecimal.class);

    /**
     * Full QStoreSettlementError path, so its order, refund, settlement and store paths are
     * reachable from a detail; with the inits passed down, those deeper paths have no associations
     * of their own.
     */
    public final QStoreSettlementError settlementError;

    /**
     * Plain foreign-key column path, allowing a filter on the parent error id without the
     * settlementError association.
     */
    public final NumberPath<Integer> settlementErrorId = createNumber("settlementErrorId", Integer.class);

    public final QStore store;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final NumberPath<java.math.BigDecimal> turnoverAmount = createNumber("turnoverAmount", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QStoreSettlementErrorDetail(String variable) {
        this(StoreSettlementErrorDetail.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreSettlementErrorDetail(Path<? extends StoreSettlementErrorDetail> path) {
        // getFor gives the full INITS only for a root variable, so a detail path nested under
        // another entity may end up with settlementError and store null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreSettlementErrorDetail(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreSettlementErrorDetail(PathMetadata metadata, PathInits inits) {
        this(StoreSettlementErrorDetail.class, metadata, inits);
    }

    public QStoreSettlementErrorDetail(Class<? extends StoreSettlementErrorDetail> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each reference is created only if the inits name it, and receives inits.get of its name,
        // so nesting shrinks by one level per step.
        this.settlementError = inits.isInitialized("settlementError") ? new QStoreSettlementError(forProperty("settlementError"), inits.get("settlementError")) : null;
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
