/*
 * Exposes the OrderPromote entity as typed Querydsl paths, so queries can filter, join and select
 * its properties in Java. Scalar paths are field initializers. The audit paths are taken from a
 * QAbstractDomain built over this instance. The six association paths are created in the last
 * constructor from a PathInits set. The other four constructors all forward to that one, so how
 * deep associations are built is decided in one place.
 */
package com.cyvotra.order.domain.querydsl;

import com.cyvotra.member.domain.querydsl.QMember;
import com.cyvotra.order.domain.OrderPromote;
import com.cyvotra.promote.domain.querydsl.QCoupon;
import com.cyvotra.promote.domain.querydsl.QPromote;
import com.cyvotra.promote.domain.querydsl.QPromoteDiscount;
import com.cyvotra.store.domain.querydsl.QStore;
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
 * QOrderPromote is a Querydsl query type for OrderPromote
 */
public class QOrderPromote extends EntityPathBase<OrderPromote> {

    private static final long serialVersionUID = -95420223L;

    /**
     * DIRECT2 builds associations two levels deep from a root variable: orderPromote.order and its
     * own associations exist, while paths below them stay null and need an explicit join.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root whose variable name serves as the query alias; a self-join needs a second
     * instance built with another name.
     */
    public static final QOrderPromote orderPromote = new QOrderPromote("orderPromote");

    /**
     * Declared before the inherited fields because Java runs field initializers in textual order;
     * if it were moved below them, _super would still be null when they read it.
     */
    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    public final QCoupon coupon;

    public final NumberPath<Integer> couponId = createNumber("couponId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final NumberPath<java.math.BigDecimal> discountAmount = createNumber("discountAmount", java.math.BigDecimal.class);

    public final NumberPath<Integer> discountId = createNumber("discountId", Integer.class);

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final BooleanPath isPlatform = createBoolean("isPlatform");

    public final QMember member;

    public final NumberPath<Integer> memberId = createNumber("memberId", Integer.class);

    public final QOrder order;

    public final NumberPath<java.math.BigDecimal> orderAmount = createNumber("orderAmount", java.math.BigDecimal.class);

    public final NumberPath<Integer> orderId = createNumber("orderId", Integer.class);

    public final NumberPath<java.math.BigDecimal> orderJoinAmount = createNumber("orderJoinAmount", java.math.BigDecimal.class);

    public final QPromote promote;

    public final QPromoteDiscount promoteDiscount;

    public final NumberPath<Integer> promoteId = createNumber("promoteId", Integer.class);

    public final QStore store;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QOrderPromote(String variable) {
        this(OrderPromote.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Wraps an existing path, keeping its runtime type and metadata; getFor picks the init set
     * from that metadata, using INITS when it is a root variable.
     */
    public QOrderPromote(Path<? extends OrderPromote> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QOrderPromote(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QOrderPromote(PathMetadata metadata, PathInits inits) {
        this(OrderPromote.class, metadata, inits);
    }

    public QOrderPromote(Class<? extends OrderPromote> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each association is built only when the init set names it and is handed the child set,
        // so depth drops by one level per hop; one left out stays null, and dereferencing it
        // throws NullPointerException.
        this.coupon = inits.isInitialized("coupon") ? new QCoupon(forProperty("coupon"), inits.get("coupon")) : null;
        this.member = inits.isInitialized("member") ? new QMember(forProperty("member"), inits.get("member")) : null;
        this.order = inits.isInitialized("order") ? new QOrder(forProperty("order"), inits.get("order")) : null;
        this.promote = inits.isInitialized("promote") ? new QPromote(forProperty("promote"), inits.get("promote")) : null;
        this.promoteDiscount = inits.isInitialized("promoteDiscount") ? new QPromoteDiscount(forProperty("promoteDiscount"), inits.get("promoteDiscount")) : null;
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
