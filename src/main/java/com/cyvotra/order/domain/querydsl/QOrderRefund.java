/*
 * Exposes the OrderRefund entity as typed Querydsl paths covering customer and seller contact and
 * express data, refund amounts and status codes. Scalar and collection paths are field
 * initializers, and audit paths come from a QAbstractDomain built over this instance. The nine
 * association paths are created in the last constructor from a PathInits set, and the other
 * constructors forward to that one. QOrderRefundDetail, QOrderRefundIntervent and QOrderRefundPic
 * each point back to this type, so the init depth is what keeps construction finite.
 */
package com.cyvotra.order.domain.querydsl;

import com.cyvotra.member.domain.querydsl.QMember;
import com.cyvotra.order.domain.OrderRefund;
import com.cyvotra.order.domain.OrderRefundDetail;
import com.cyvotra.order.domain.OrderRefundPic;
import com.cyvotra.product.domain.querydsl.QProduct;
import com.cyvotra.product.domain.querydsl.QProductSku;
import com.cyvotra.store.domain.querydsl.QStore;
import com.cyvotra.system.domain.querydsl.QLogisticsCompany;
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
 * QOrderRefund is a Querydsl query type for OrderRefund
 */
public class QOrderRefund extends EntityPathBase<OrderRefund> {

    private static final long serialVersionUID = -1066464681L;

    /**
     * DIRECT2 bounds the cycle with QOrderRefundIntervent: from the root, lastIntervent is built
     * with the direct-only set and its orderRefund with an empty set. That inner path's
     * lastIntervent is therefore null, so orderRefund.lastIntervent.orderRefund.lastIntervent
     * cannot be used without a join.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root; its variable name is the query alias, so a query needing two refunds at once
     * builds another instance with a different name.
     */
    public static final QOrderRefund orderRefund = new QOrderRefund("orderRefund");

    /**
     * Must precede the inherited fields, since Java runs field initializers in textual order and
     * those fields read _super.
     */
    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    /**
     * Type and status codes are Short paths, so literals compared with them must be short values,
     * as in eq((short) 1), because an int literal does not match the Short parameter.
     */
    public final NumberPath<Short> applyRefundType = createNumber("applyRefundType", Short.class);

    public final DateTimePath<java.util.Date> applyTime = createDateTime("applyTime", java.util.Date.class);

    public final StringPath checkReason = createString("checkReason");

    public final DateTimePath<java.util.Date> checkTime = createDateTime("checkTime", java.util.Date.class);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final StringPath customerAddress = createString("customerAddress");

    /**
     * Both express companies use QLogisticsCompany and differ only by property name, so joining
     * both in one query needs two separate alias instances.
     */
    public final QLogisticsCompany customerExpressCompany;

    public final NumberPath<Integer> customerExpressCompanyId = createNumber("customerExpressCompanyId", Integer.class);

    public final StringPath customerExpressNum = createString("customerExpressNum");

    public final StringPath customerName = createString("customerName");

    public final StringPath customerTel = createString("customerTel");

    public final StringPath customerTxt = createString("customerTxt");

    /**
     * Not built in the constructor: an element query type is created only when a query calls any()
     * or get() on the list, and then with DIRECT2, so this field adds no depth during
     * construction.
     */
    public final ListPath<OrderRefundDetail, QOrderRefundDetail> details = this.<OrderRefundDetail, QOrderRefundDetail>createList("details", OrderRefundDetail.class, QOrderRefundDetail.class, PathInits.DIRECT2);

    public final DateTimePath<java.util.Date> finishTime = createDateTime("finishTime", java.util.Date.class);

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * Refers to QOrderRefundIntervent, whose orderRefund path refers back to this type; only the
     * init set passed in stops the mutual construction.
     */
    public final QOrderRefundIntervent lastIntervent;

    public final NumberPath<Integer> lastInterventId = createNumber("lastInterventId", Integer.class);

    public final QMember member;

    public final NumberPath<Integer> memberId = createNumber("memberId", Integer.class);

    public final QOrder order;

    public final NumberPath<Integer> orderId = createNumber("orderId", Integer.class);

    public final QOrderItem orderItem;

    public final NumberPath<Integer> orderItemId = createNumber("orderItemId", Integer.class);

    public final StringPath orderRefundNum = createString("orderRefundNum");

    public final NumberPath<Short> orderStatus = createNumber("orderStatus", Short.class);

    /**
     * Like details, element paths here are created lazily per query call.
     */
    public final ListPath<OrderRefundPic, QOrderRefundPic> pics = this.<OrderRefundPic, QOrderRefundPic>createList("pics", OrderRefundPic.class, QOrderRefundPic.class, PathInits.DIRECT2);

    public final BooleanPath platformIntervent = createBoolean("platformIntervent");

    public final StringPath postalCode = createString("postalCode");

    public final QProduct product;

    public final NumberPath<Integer> productId = createNumber("productId", Integer.class);

    public final NumberPath<Integer> productRefundCount = createNumber("productRefundCount", Integer.class);

    public final QProductSku productSku;

    public final NumberPath<Integer> productSkuId = createNumber("productSkuId", Integer.class);

    public final NumberPath<Short> productStatus = createNumber("productStatus", Short.class);

    public final NumberPath<java.math.BigDecimal> refundAmount = createNumber("refundAmount", java.math.BigDecimal.class);

    public final NumberPath<Integer> refundIntegral = createNumber("refundIntegral", Integer.class);

    public final NumberPath<java.math.BigDecimal> refundIntegralAmount = createNumber("refundIntegralAmount", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> refundPlatformDiscount = createNumber("refundPlatformDiscount", java.math.BigDecimal.class);

    public final StringPath refundReason = createString("refundReason");

    public final NumberPath<java.math.BigDecimal> refundRedPacket = createNumber("refundRedPacket", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> refundRedPacketAmount = createNumber("refundRedPacketAmount", java.math.BigDecimal.class);

    public final NumberPath<Short> refundType = createNumber("refundType", Short.class);

    public final StringPath sellerAddress = createString("sellerAddress");

    public final QLogisticsCompany sellerExpressCompany;

    public final NumberPath<Integer> sellerExpressCompanyId = createNumber("sellerExpressCompanyId", Integer.class);

    public final StringPath sellerExpressNum = createString("sellerExpressNum");

    public final StringPath sellerName = createString("sellerName");

    public final StringPath sellerTel = createString("sellerTel");

    public final StringPath sellerTxt = createString("sellerTxt");

    public final NumberPath<Short> status = createNumber("status", Short.class);

    public final QStore store;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final StringPath thirdRefundFailReason = createString("thirdRefundFailReason");

    public final NumberPath<Short> thirdRefundStatus = createNumber("thirdRefundStatus", Short.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    /**
     * Creates a root path, so INITS applies in full because the variable has no parent.
     */
    public QOrderRefund(String variable) {
        this(OrderRefund.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QOrderRefund(Path<? extends OrderRefund> path) {
        // Wraps an existing path with its runtime type and metadata; getFor derives the init set
        // from that metadata, so the entity reached as a nested property gets less depth than a
        // root.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QOrderRefund(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QOrderRefund(PathMetadata metadata, PathInits inits) {
        this(OrderRefund.class, metadata, inits);
    }

    /**
     * Taking a Class lets a subtype of OrderRefund reuse these paths.
     */
    public QOrderRefund(Class<? extends OrderRefund> type, PathMetadata metadata, PathInits inits) {
        // Associations are built only when the set names them, and each gets its child set; those
        // left out stay null. customerExpressCompany and sellerExpressCompany become separate
        // instances with their own metadata.
        super(type, metadata, inits);
        this.customerExpressCompany = inits.isInitialized("customerExpressCompany") ? new QLogisticsCompany(forProperty("customerExpressCompany"), inits.get("customerExpressCompany")) : null;
        this.lastIntervent = inits.isInitialized("lastIntervent") ? new QOrderRefundIntervent(forProperty("lastIntervent"), inits.get("lastIntervent")) : null;
        this.member = inits.isInitialized("member") ? new QMember(forProperty("member"), inits.get("member")) : null;
        this.order = inits.isInitialized("order") ? new QOrder(forProperty("order"), inits.get("order")) : null;
        this.orderItem = inits.isInitialized("orderItem") ? new QOrderItem(forProperty("orderItem"), inits.get("orderItem")) : null;
        this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
        this.productSku = inits.isInitialized("productSku") ? new QProductSku(forProperty("productSku"), inits.get("productSku")) : null;
        this.sellerExpressCompany = inits.isInitialized("sellerExpressCompany") ? new QLogisticsCompany(forProperty("sellerExpressCompany"), inits.get("sellerExpressCompany")) : null;
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
