/*
 * Maps the properties of CouponStatistic to Querydsl paths: counters and order amounts as number
 * paths, audit fields through the _super path of the base domain type, and coupon and promote as
 * nested entity paths. All constructors lead into the three-argument one, which builds the two
 * nested paths only if the PathInits cover them. Root instances use DIRECT2, which reaches two
 * levels. Because QCoupon points back here through its statistic path, that depth limit is what
 * keeps the two classes from constructing each other without end.
 */
package com.cyvotra.promote.domain.querydsl;

import com.cyvotra.promote.domain.CouponStatistic;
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
 * QCouponStatistic is a Querydsl query type for CouponStatistic
 */
public class QCouponStatistic extends EntityPathBase<CouponStatistic> {

    private static final long serialVersionUID = 1801507273L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root alias "couponStatistic"; build a separate instance with its own variable name
     * when the same entity appears twice in one query.
     */
    public static final QCouponStatistic couponStatistic = new QCouponStatistic("couponStatistic");

    /**
     * Declared before the inherited fields so it exists when they copy its paths.
     */
    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    public final QCoupon coupon;

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final NumberPath<Integer> getCount = createNumber("getCount", Integer.class);

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Integer> newUserNum = createNumber("newUserNum", Integer.class);

    public final NumberPath<java.math.BigDecimal> orderAmount = createNumber("orderAmount", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> orderAvgAmount = createNumber("orderAvgAmount", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> orderDiscountAmount = createNumber("orderDiscountAmount", java.math.BigDecimal.class);

    public final NumberPath<Integer> orderNum = createNumber("orderNum", Integer.class);

    public final QPromote promote;

    public final NumberPath<Integer> promoteId = createNumber("promoteId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final NumberPath<Integer> useCount = createNumber("useCount", Integer.class);

    public QCouponStatistic(String variable) {
        this(CouponStatistic.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCouponStatistic(Path<? extends CouponStatistic> path) {
        // Keeps the given path's type and metadata, so a path to a subtype of CouponStatistic
        // stays typed as that subtype.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCouponStatistic(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCouponStatistic(PathMetadata metadata, PathInits inits) {
        this(CouponStatistic.class, metadata, inits);
    }

    public QCouponStatistic(Class<? extends CouponStatistic> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // For example, with DIRECT2 at the root, couponStatistic.coupon.promote is built, but
        // couponStatistic.coupon.promote.store is null.
        this.coupon = inits.isInitialized("coupon") ? new QCoupon(forProperty("coupon"), inits.get("coupon")) : null;
        this.promote = inits.isInitialized("promote") ? new QPromote(forProperty("promote"), inits.get("promote")) : null;
    }

}
