/*
 * Gives Querydsl typed paths over StoreSettlement: BigDecimal amount paths and Integer count paths
 * for aggregation, a Short status path, a list path over its settlement errors, and nested paths
 * to the settlement cycle and the store. Audit paths are shared from _super. Every constructor
 * ends in the three-argument one, which alone creates the two nested entity paths, while the error
 * list comes from a field initializer.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.store.domain.StoreSettlement;
import com.cyvotra.store.domain.StoreSettlementError;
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

import java.util.Date;

/**
 * QStoreSettlement is a Querydsl query type for StoreSettlement
 */
public class QStoreSettlement extends EntityPathBase<StoreSettlement> {

    private static final long serialVersionUID = 1627290472L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root variable for queries. Build a separate instance with another name to use
     * settlements twice, for example in a subquery that refers to the outer query.
     */
    public static final QStoreSettlement storeSettlement = new QStoreSettlement("storeSettlement");

    /**
     * Has to come before createTime and the other audit fields, which read it during field
     * initialization in declaration order.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    /**
     * Like every amount path in this class, it is typed BigDecimal, so literals given to its
     * comparisons must be BigDecimal and sum() produces a BigDecimal expression.
     */
    public final NumberPath<java.math.BigDecimal> amount = createNumber("amount", java.math.BigDecimal.class);

    public final StringPath businessNumber = createString("businessNumber");

    public final DateTimePath<Date> createTime = _super.createTime;

    public final StringPath createUser = _super.createUser;

    public final NumberPath<java.math.BigDecimal> errorAdjustmentAmount = createNumber("errorAdjustmentAmount", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> errorAdjustmentPlatformCoupon = createNumber("errorAdjustmentPlatformCoupon", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> errorAdjustmentRedenvelope = createNumber("errorAdjustmentRedenvelope", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> errorAdjustmentScore = createNumber("errorAdjustmentScore", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> errorAdjustmentTotalAmount = createNumber("errorAdjustmentTotalAmount", java.math.BigDecimal.class);

    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<java.math.BigDecimal> integralDeductionAmount = createNumber("integralDeductionAmount", java.math.BigDecimal.class);

    public final NumberPath<Integer> integralDeductionNum = createNumber("integralDeductionNum", Integer.class);

    public final NumberPath<Integer> orders = createNumber("orders", Integer.class);

    public final NumberPath<java.math.BigDecimal> platformCouponOffset = createNumber("platformCouponOffset", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> platformRefundCoupon = createNumber("platformRefundCoupon", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> redenvelopeOffset = createNumber("redenvelopeOffset", java.math.BigDecimal.class);

    public final NumberPath<Integer> redenvelopeOffsetNum = createNumber("redenvelopeOffsetNum", Integer.class);

    public final NumberPath<java.math.BigDecimal> refundAmount = createNumber("refundAmount", java.math.BigDecimal.class);

    public final NumberPath<Integer> refundOrders = createNumber("refundOrders", Integer.class);

    public final NumberPath<java.math.BigDecimal> refundRedenvelopeAmount = createNumber("refundRedenvelopeAmount", java.math.BigDecimal.class);

    public final NumberPath<Integer> refundRedenvelopeNum = createNumber("refundRedenvelopeNum", Integer.class);

    public final NumberPath<java.math.BigDecimal> refundScoreAmount = createNumber("refundScoreAmount", java.math.BigDecimal.class);

    public final NumberPath<Integer> refundScoreNum = createNumber("refundScoreNum", Integer.class);

    public final QStoreSettlementCycle settlementCycle;

    /**
     * Filters on this entity's own column, whereas properties read through settlementCycle go
     * through the association.
     */
    public final NumberPath<Integer> settlementCycleId = createNumber("settlementCycleId", Integer.class);

    /**
     * Created at field initialization, before the constructor body runs. Its element paths get
     * fixed DIRECT2 inits rather than inits derived from this path. Use any() or a join to filter
     * on the errors.
     */
    public final ListPath<StoreSettlementError, QStoreSettlementError> settlementErrors = this.<StoreSettlementError, QStoreSettlementError>createList("settlementErrors", StoreSettlementError.class, QStoreSettlementError.class, PathInits.DIRECT2);

    /**
     * Short rather than Integer, so comparisons need Short values such as (short) 1. A plain int
     * literal does not fit the generic parameter and will not compile.
     */
    public final NumberPath<Short> status = createNumber("status", Short.class);

    public final QStore store;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final NumberPath<java.math.BigDecimal> turnoverAmount = createNumber("turnoverAmount", java.math.BigDecimal.class);

    public final DateTimePath<Date> updateTime = _super.updateTime;

    public final StringPath updateUser = _super.updateUser;

    @SuppressWarnings({ "all", "unchecked", "rawtypes" })
    public QStoreSettlement(String variable) {
        this((Class) StoreSettlement.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    @SuppressWarnings({ "all", "unchecked", "rawtypes" })
    public QStoreSettlement(Path<? extends StoreSettlement> path) {
        // Wraps an existing path, such as a join alias. PathInits.getFor then uses INITS only when
        // that path is a root variable, and shallower inits otherwise.
        this((Class) path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreSettlement(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreSettlement(PathMetadata metadata, PathInits inits) {
        this(StoreSettlement.class, metadata, inits);
    }

    public QStoreSettlement(Class<? extends StoreSettlement> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Gets only its property metadata and none of this path's sub-inits, so
        // QStoreSettlementCycle decides its own nesting depth. The field is null when the inits
        // leave settlementCycle out, so deep chains must check it.
        this.settlementCycle = inits.isInitialized("settlementCycle") ? new QStoreSettlementCycle(forProperty("settlementCycle")) : null;
        // store, by contrast, is given inits.get("store"), so from the root instance its own
        // nested entities are built one level further down.
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
