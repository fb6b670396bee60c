/*
 * Provides Querydsl paths for StoreSettlementError, linking it to an order, an order refund, a
 * settlement, a store and a list of detail rows. Amount columns are BigDecimal paths, and the
 * type, status and user-type codes are Short paths. The final constructor creates the four single
 * associations when the PathInits allow, and the other constructors delegate to it. The detail
 * list is a ListPath whose element paths carry their own DIRECT2 setting.
 * QStoreSettlementErrorDetail points back here through settlementError, and the inits shrink by
 * one level per step, which stops that cycle after two levels.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.store.domain.StoreSettlementError;
import com.cyvotra.store.domain.StoreSettlementErrorDetail;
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
 * QStoreSettlementError is a Querydsl query type for StoreSettlementError
 */
@SuppressWarnings("serial")
public class QStoreSettlementError extends EntityPathBase<StoreSettlementError> {

    private static final long serialVersionUID = 659572608L;

    /**
     * Lets the four associations below be built, each with its own direct associations, but no
     * deeper.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default instance whose name is the query alias; use a second instance with a different name
     * to reference this entity twice in one query.
     */
    public static final QStoreSettlementError storeSettlementError = new QStoreSettlementError("storeSettlementError");

    /**
     * Must precede the inherited aliases, which read its paths while fields are being initialized.
     */
    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    public final StringPath businessCode = createString("businessCode");

    /**
     * Short, not Integer, so compared values must be Short, e.g. businessType.eq((short) 1); eq(1)
     * does not compile because an int literal cannot box to Short.
     */
    public final NumberPath<Short> businessType = createNumber("businessType", Short.class);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final NumberPath<Short> errorType = createNumber("errorType", Short.class);

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * BigDecimal paths keep decimal amounts exact when the query adds or subtracts them, e.g.
     * turnoverAmount.subtract(platformCouponOffset).
     */
    public final NumberPath<java.math.BigDecimal> integralDeductionAmount = createNumber("integralDeductionAmount", java.math.BigDecimal.class);

    /**
     * Association into the order module's query type; null unless the inits mark order as
     * initialized.
     */
    public final com.cyvotra.order.domain.querydsl.QOrder order;

    public final com.cyvotra.order.domain.querydsl.QOrderRefund orderRefund;

    public final NumberPath<java.math.BigDecimal> platformCouponOffset = createNumber("platformCouponOffset", java.math.BigDecimal.class);

    public final StringPath reason = createString("reason");

    public final NumberPath<java.math.BigDecimal> redenvelopeOffset = createNumber("redenvelopeOffset", java.math.BigDecimal.class);

    public final QStoreSettlement settlement;

    /**
     * Collection path; any() yields a QStoreSettlementErrorDetail for conditions on the details,
     * built with its own DIRECT2 inits rather than this instance's.
     */
    public final ListPath<StoreSettlementErrorDetail, QStoreSettlementErrorDetail> settlementErrorDetails = this.<StoreSettlementErrorDetail, QStoreSettlementErrorDetail>createList("settlementErrorDetails", StoreSettlementErrorDetail.class, QStoreSettlementErrorDetail.class, PathInits.DIRECT2);

    /**
     * Plain id column path, usable in comparisons without going through the settlement
     * association.
     */
    public final NumberPath<Integer> settlementId = createNumber("settlementId", Integer.class);

    public final NumberPath<Short> status = createNumber("status", Short.class);

    public final QStore store;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final NumberPath<java.math.BigDecimal> turnoverAmount = createNumber("turnoverAmount", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final NumberPath<Short> userType = createNumber("userType", Short.class);

    public QStoreSettlementError(String variable) {
        this(StoreSettlementError.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreSettlementError(Path<? extends StoreSettlementError> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreSettlementError(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreSettlementError(PathMetadata metadata, PathInits inits) {
        this(StoreSettlementError.class, metadata, inits);
    }

    public QStoreSettlementError(Class<? extends StoreSettlementError> type, PathMetadata metadata, PathInits inits) {
        // Sets up this path's type and metadata first, because forProperty below attaches each
        // child to this instance.
        super(type, metadata, inits);
        // Each association is built only if the inits name it, and receives inits.get of its own
        // name, one level less, which limits how far nested paths go.
        this.order = inits.isInitialized("order") ? new com.cyvotra.order.domain.querydsl.QOrder(forProperty("order"), inits.get("order")) : null;
        this.orderRefund = inits.isInitialized("orderRefund") ? new com.cyvotra.order.domain.querydsl.QOrderRefund(forProperty("orderRefund"), inits.get("orderRefund")) : null;
        this.settlement = inits.isInitialized("settlement") ? new QStoreSettlement(forProperty("settlement"), inits.get("settlement")) : null;
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
