/*
 * Describes Promote for Querydsl queries: scalar settings such as type, scope, conditions,
 * discount mode and time window become number, boolean, string and date paths. The entity's lists
 * of coupons, categories, discounts, rules, signs and included, excluded and given products become
 * ListPath fields. Single associations to the flag icon, statistic and store are built in the last
 * constructor, which every other constructor calls, and only when the PathInits include them. The
 * root instance and name-built instances use DIRECT2, so single associations reach two levels,
 * while collection elements are created later with DIRECT2 of their own.
 */
package com.cyvotra.promote.domain.querydsl;

import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.PromoteDiscount;
import com.cyvotra.promote.domain.PromoteProduct;
import com.cyvotra.promote.domain.PromoteRule;
import com.cyvotra.promote.domain.PromoteSign;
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
 * QPromote is a Querydsl query type for Promote
 */
public class QPromote extends EntityPathBase<Promote> {

    private static final long serialVersionUID = 1207993535L;

    /**
     * Two levels deep: promote.statistic is built along with its own direct associations, but a
     * third level stays null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root alias "promote"; QCoupon, QCouponStatistic and QPromoteDiscount build their own
     * nested QPromote instances under their paths rather than reusing this one.
     */
    public static final QPromote promote = new QPromote("promote");

    public final com.cyvotra.common.base.domain.querydsl.QAbstractSortDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractSortDomain(this);

    public final NumberPath<Integer> conOrderAmount = createNumber("conOrderAmount", Integer.class);

    public final NumberPath<Integer> conProductNum = createNumber("conProductNum", Integer.class);

    public final NumberPath<Short> conType = createNumber("conType", Short.class);

    /**
     * A ListPath holds no element instance; an element path is made on demand, for example through
     * any(), with the DIRECT2 inits given here, which is how a coupon's own associations become
     * reachable from a promote.
     */
    public final ListPath<Coupon, QCoupon> coupons = this.<Coupon, QCoupon>createList("coupons", Coupon.class, QCoupon.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final ListPath<com.cyvotra.product.domain.ProductCategory, com.cyvotra.product.domain.querydsl.QProductCategory> ctgs = this.<com.cyvotra.product.domain.ProductCategory, com.cyvotra.product.domain.querydsl.QProductCategory>createList("ctgs", com.cyvotra.product.domain.ProductCategory.class, com.cyvotra.product.domain.querydsl.QProductCategory.class, PathInits.DIRECT2);

    /**
     * Integer here, while QCoupon keeps its discount and order amounts as BigDecimal, so arguments
     * compared with this path are bound as Integer.
     */
    public final NumberPath<Integer> discountAmount = createNumber("discountAmount", Integer.class);

    public final NumberPath<Short> discountMode = createNumber("discountMode", Short.class);

    public final ListPath<PromoteDiscount, QPromoteDiscount> discounts = this.<PromoteDiscount, QPromoteDiscount>createList("discounts", PromoteDiscount.class, QPromoteDiscount.class, PathInits.DIRECT2);

    public final BooleanPath enable = createBoolean("enable");

    public final ListPath<com.cyvotra.product.domain.Product, com.cyvotra.product.domain.querydsl.QProduct> excludeProducts = this.<com.cyvotra.product.domain.Product, com.cyvotra.product.domain.querydsl.QProduct>createList("excludeProducts", com.cyvotra.product.domain.Product.class, com.cyvotra.product.domain.querydsl.QProduct.class, PathInits.DIRECT2);

    public final com.cyvotra.resource.domain.querydsl.QResourcesSpaceData flagIcon;

    /**
     * Holds the same Coupon element type as coupons but is a separate property path, so the two
     * lists can be joined or filtered independently.
     */
    public final ListPath<Coupon, QCoupon> giveCoupons = this.<Coupon, QCoupon>createList("giveCoupons", Coupon.class, QCoupon.class, PathInits.DIRECT2);

    public final ListPath<com.cyvotra.product.domain.Product, com.cyvotra.product.domain.querydsl.QProduct> giveProducts = this.<com.cyvotra.product.domain.Product, com.cyvotra.product.domain.querydsl.QProduct>createList("giveProducts", com.cyvotra.product.domain.Product.class, com.cyvotra.product.domain.querydsl.QProduct.class, PathInits.DIRECT2);

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final ListPath<com.cyvotra.product.domain.Product, com.cyvotra.product.domain.querydsl.QProduct> includeProducts = this.<com.cyvotra.product.domain.Product, com.cyvotra.product.domain.querydsl.QProduct>createList("includeProducts", com.cyvotra.product.domain.Product.class, com.cyvotra.product.domain.querydsl.QProduct.class, PathInits.DIRECT2);

    public final BooleanPath isPlatformPromote = createBoolean("isPlatformPromote");

    public final StringPath name = createString("name");

    /**
     * Plain Integer path, independent of the flagIcon association path; filtering on it does not
     * go through that association.
     */
    public final NumberPath<Integer> productFlagIcon = createNumber("productFlagIcon", Integer.class);

    public final DateTimePath<java.util.Date> promoteBeginTime = createDateTime("promoteBeginTime", java.util.Date.class);

    public final DateTimePath<java.util.Date> promoteEndTime = createDateTime("promoteEndTime", java.util.Date.class);

    public final NumberPath<Short> promoteScope = createNumber("promoteScope", Short.class);

    public final NumberPath<Short> promoteType = createNumber("promoteType", Short.class);

    public final StringPath remark = createString("remark");

    public final ListPath<PromoteRule, QPromoteRule> rules = this.<PromoteRule, QPromoteRule>createList("rules", PromoteRule.class, QPromoteRule.class, PathInits.DIRECT2);

    public final ListPath<PromoteSign, QPromoteSign> signs = this.<PromoteSign, QPromoteSign>createList("signs", PromoteSign.class, QPromoteSign.class, PathInits.DIRECT2);

    public final ListPath<PromoteProduct, QPromoteProduct> singleDiscountProducts = this.<PromoteProduct, QPromoteProduct>createList("singleDiscountProducts", PromoteProduct.class, QPromoteProduct.class, PathInits.DIRECT2);

    //inherited
    public final NumberPath<Integer> sortNum = _super.sortNum;

    public final QPromoteStatistic statistic;

    public final QStore store;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QPromote(String variable) {
        this(Promote.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPromote(Path<? extends Promote> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPromote(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPromote(PathMetadata metadata, PathInits inits) {
        this(Promote.class, metadata, inits);
    }

    /**
     * Field initializers, including _super and the list paths, have already run when this body
     * starts, since they follow the super call; only the three single associations wait for the
     * inits check.
     */
    public QPromote(Class<? extends Promote> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each nested path hangs off this one through forProperty and takes the inits one level
        // narrower, so the nested instance creates children only while some depth remains.
        this.flagIcon = inits.isInitialized("flagIcon") ? new com.cyvotra.resource.domain.querydsl.QResourcesSpaceData(forProperty("flagIcon"), inits.get("flagIcon")) : null;
        this.statistic = inits.isInitialized("statistic") ? new QPromoteStatistic(forProperty("statistic"), inits.get("statistic")) : null;
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
