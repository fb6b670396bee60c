/*
 * Gives Querydsl a typed path for each persistent property of Coupon, so queries can name coupon
 * columns and associations without strings. Scalar paths are built by the createX helpers while
 * the instance is initialized, and the audit and sort paths are copied from the _super path. The
 * promote, statistic and store associations are built in the last constructor, which every other
 * constructor calls, and only when the PathInits allow them. The root instance and any instance
 * made from a variable name use DIRECT2, so associations are set two levels deep and left null
 * below that.
 */
package com.cyvotra.promote.domain.querydsl;

import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.store.domain.querydsl.QStore;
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
 * QCoupon is a Querydsl query type for Coupon
 */
public class QCoupon extends EntityPathBase<Coupon> {

    private static final long serialVersionUID = -474347705L;

    /**
     * DIRECT2 sets the direct associations and their associations too; for example
     * coupon.statistic.coupon is built but coupon.statistic.coupon.promote is null, which stops
     * the Coupon and CouponStatistic paths from building each other endlessly.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root alias named "coupon"; a query that needs the entity twice, such as a self-join,
     * needs a second instance made with another variable name.
     */
    public static final QCoupon coupon = new QCoupon("coupon");

    /**
     * Must stay above the inherited fields, because instance fields are initialized in textual
     * order and those fields copy its paths; moved lower, they would be null.
     */
    public final com.cyvotra.common.base.domain.querydsl.QAbstractSortDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractSortDomain(this);

    /**
     * Typed as BigDecimal, unlike the Integer path of the same name on QPromote, so values
     * compared against it are bound as BigDecimal.
     */
    public final NumberPath<java.math.BigDecimal> conOrderAmount = createNumber("conOrderAmount", java.math.BigDecimal.class);

    public final NumberPath<Short> couponScope = createNumber("couponScope", Short.class);

    public final NumberPath<Short> couponType = createNumber("couponType", Short.class);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final ListPath<com.cyvotra.product.domain.ProductCategory, com.cyvotra.product.domain.querydsl.QProductCategory> ctgs = this.<com.cyvotra.product.domain.ProductCategory, com.cyvotra.product.domain.querydsl.QProductCategory>createList("ctgs", com.cyvotra.product.domain.ProductCategory.class, com.cyvotra.product.domain.querydsl.QProductCategory.class, PathInits.DIRECT2);

    public final NumberPath<java.math.BigDecimal> discountAmount = createNumber("discountAmount", java.math.BigDecimal.class);

    public final NumberPath<Short> expirateType = createNumber("expirateType", Short.class);

    public final NumberPath<Short> getMode = createNumber("getMode", Short.class);

    public final NumberPath<Short> getNum = createNumber("getNum", Short.class);

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final BooleanPath isPlatformCoupon = createBoolean("isPlatformCoupon");

    public final NumberPath<Integer> issueNum = createNumber("issueNum", Integer.class);

    public final StringPath name = createString("name");

    /**
     * Null when the inits passed to the constructor do not cover promote; chaining through it then
     * throws NullPointerException.
     */
    public final QPromote promote;

    /**
     * Plain number path, so promote ids can be filtered without going through the promote
     * association.
     */
    public final NumberPath<Integer> promoteId = createNumber("promoteId", Integer.class);

    //inherited
    public final NumberPath<Integer> sortNum = _super.sortNum;

    public final QCouponStatistic statistic;

    public final QStore store;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final DateTimePath<java.util.Date> useBeginTime = createDateTime("useBeginTime", java.util.Date.class);

    public final NumberPath<Short> useDay = createNumber("useDay", Short.class);

    public final DateTimePath<java.util.Date> useEndTime = createDateTime("useEndTime", java.util.Date.class);

    public QCoupon(String variable) {
        this(Coupon.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCoupon(Path<? extends Coupon> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCoupon(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCoupon(PathMetadata metadata, PathInits inits) {
        this(Coupon.class, metadata, inits);
    }

    public QCoupon(Class<? extends Coupon> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each association gets a child path under this one via forProperty and the narrower inits
        // from inits.get, so the remaining depth shrinks by one per level.
        this.promote = inits.isInitialized("promote") ? new QPromote(forProperty("promote"), inits.get("promote")) : null;
        this.statistic = inits.isInitialized("statistic") ? new QCouponStatistic(forProperty("statistic"), inits.get("statistic")) : null;
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
