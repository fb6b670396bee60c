/*
 * Exposes the OrderRefundIntervent entity as typed Querydsl paths: a reason, result and time, an
 * apply type, and links to the refund, a member, a store user and a core user. Audit paths come
 * from a QAbstractDomain built over this instance. The four association paths are created in the
 * last constructor, which every other constructor reaches.
 */
package com.cyvotra.order.domain.querydsl;

import com.cyvotra.member.domain.querydsl.QMember;
import com.cyvotra.order.domain.OrderRefundIntervent;
import com.cyvotra.store.domain.querydsl.QStoreUser;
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
 * QOrderRefundIntervent is a Querydsl query type for OrderRefundIntervent
 */
public class QOrderRefundIntervent extends EntityPathBase<OrderRefundIntervent> {

    private static final long serialVersionUID = -985625862L;

    /**
     * DIRECT2 is what stops the loop with QOrderRefund.lastIntervent: from this root, orderRefund
     * is built with the direct-only set and its lastIntervent with an empty set, so the
     * orderRefund inside that is null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QOrderRefundIntervent orderRefundIntervent = new QOrderRefundIntervent("orderRefundIntervent");

    /**
     * Declared above the inherited fields so it is set before they copy its paths.
     */
    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    /**
     * Short path: comparisons take short values such as (short) 2, not int literals.
     */
    public final NumberPath<Short> applyInterventType = createNumber("applyInterventType", Short.class);

    public final com.cyvotra.auth.domain.querydsl.QCoreUser coreUser;

    public final NumberPath<Integer> coreUserId = createNumber("coreUserId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath interventReason = createString("interventReason");

    public final StringPath interventResult = createString("interventResult");

    public final DateTimePath<java.util.Date> interventTime = createDateTime("interventTime", java.util.Date.class);

    public final QMember member;

    public final NumberPath<Integer> memberId = createNumber("memberId", Integer.class);

    public final QOrderRefund orderRefund;

    public final NumberPath<Integer> orderRefundId = createNumber("orderRefundId", Integer.class);

    public final QStoreUser storeUser;

    public final NumberPath<Integer> storeUserId = createNumber("storeUserId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QOrderRefundIntervent(String variable) {
        this(OrderRefundIntervent.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QOrderRefundIntervent(Path<? extends OrderRefundIntervent> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QOrderRefundIntervent(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QOrderRefundIntervent(PathMetadata metadata, PathInits inits) {
        this(OrderRefundIntervent.class, metadata, inits);
    }

    public QOrderRefundIntervent(Class<? extends OrderRefundIntervent> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built from the property path with no child set, unlike the other three associations, so
        // its own constructor decides how deep its paths go.
        this.coreUser = inits.isInitialized("coreUser") ? new com.cyvotra.auth.domain.querydsl.QCoreUser(forProperty("coreUser")) : null;
        this.member = inits.isInitialized("member") ? new QMember(forProperty("member"), inits.get("member")) : null;
        // From the root, this QOrderRefund gets the direct-only set, so its order, store and other
        // associations exist, but their own associations are null.
        this.orderRefund = inits.isInitialized("orderRefund") ? new QOrderRefund(forProperty("orderRefund"), inits.get("orderRefund")) : null;
        this.storeUser = inits.isInitialized("storeUser") ? new QStoreUser(forProperty("storeUser"), inits.get("storeUser")) : null;
    }

}
