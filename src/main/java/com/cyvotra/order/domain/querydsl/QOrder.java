/*
 * Describes the Order entity as typed Querydsl path expressions, so queries can filter, sort and
 * join on order properties without string property names. Scalar properties become number, string,
 * date, boolean and list paths in field initializers. Paths to other entities are built in the
 * last constructor, and only for the properties that the PathInits allow. Every other constructor
 * funnels into that one. Shared audit properties come from the QAbstractDomain path held in
 * _super.
 */
package com.cyvotra.order.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.member.domain.querydsl.QMember;
import com.cyvotra.member.domain.querydsl.QMemberCoupon;
import com.cyvotra.order.domain.Order;
import com.cyvotra.order.domain.OrderItem;
import com.cyvotra.order.domain.OrderPromote;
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
 * QOrder is a Querydsl query type for Order
 */
public class QOrder extends EntityPathBase<Order> {

    private static final long serialVersionUID = -2113144321L;

    /**
     * DIRECT2 lets a root QOrder build entity paths two levels deep. order.orderExt and
     * order.orderExt.order both exist, but order.orderExt.order.member is null. That cut-off keeps
     * the QOrder to QOrderExt to QOrder cycle from recursing forever.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance whose alias is order1 rather than order, which keeps it apart from the
     * ORDER keyword. When one query needs the entity twice, as in a self-join, create another
     * QOrder with its own variable name.
     */
    public static final QOrder order = new QOrder("order1");

    /**
     * Built over this path, so the audit paths copied from it below are rooted at this order. It
     * must stay above those fields: initializers run top to bottom, and a later _super would still
     * be null when they read it.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final NumberPath<Short> commentStatus = createNumber("commentStatus", Short.class);

    // inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    // inherited
    public final StringPath createUser = _super.createUser;

    public final DateTimePath<java.util.Date> deliveryTime = createDateTime("deliveryTime", java.util.Date.class);

    public final DateTimePath<java.util.Date> editPriceTime = createDateTime("editPriceTime", java.util.Date.class);

    public final DateTimePath<java.util.Date> finishTime = createDateTime("finishTime", java.util.Date.class);

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final BooleanPath hasExtendReceive = createBoolean("hasExtendReceive");

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<java.math.BigDecimal> integralDiscount = createNumber("integralDiscount", java.math.BigDecimal.class);

    public final BooleanPath isNewMember = createBoolean("isNewMember");

    /**
     * The elements reached through items.any() or items.get(i) are QOrderItem paths built with
     * their own DIRECT2 inits, whatever depth this order sits at.
     */
    public final ListPath<OrderItem, QOrderItem> items = this.<OrderItem, QOrderItem>createList("items", OrderItem.class, QOrderItem.class, PathInits.DIRECT2);

    /**
     * Assigned only in the constructor. It is null whenever the inits passed in leave member out,
     * as on a QOrder reached two levels below a root.
     */
    public final QMember member;

    /**
     * Created unconditionally, so filtering by member id still works on a nested QOrder whose
     * member path is null.
     */
    public final NumberPath<Integer> memberId = createNumber("memberId", Integer.class);

    public final StringPath mergeOrderCode = createString("mergeOrderCode");

    public final QOrderRefund newRefund;

    public final NumberPath<Integer> newRefundId = createNumber("newRefundId", Integer.class);

    /**
     * Amount paths are typed BigDecimal, so comparisons take BigDecimal operands, e.g.
     * orderAmount.goe(new BigDecimal("100")).
     */
    public final NumberPath<java.math.BigDecimal> orderAmount = createNumber("orderAmount", java.math.BigDecimal.class);

    public final StringPath orderCode = createString("orderCode");

    public final QOrderExt orderExt;

    public final NumberPath<java.math.BigDecimal> orderFreight = createNumber("orderFreight", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> orderPayAmount = createNumber("orderPayAmount", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> orderProductAmount = createNumber("orderProductAmount", java.math.BigDecimal.class);

    public final NumberPath<Short> orderSource = createNumber("orderSource", Short.class);

    public final DateTimePath<java.util.Date> orderTime = createDateTime("orderTime", java.util.Date.class);

    public final NumberPath<java.math.BigDecimal> orderTotalAmount = createNumber("orderTotalAmount", java.math.BigDecimal.class);

    public final NumberPath<Short> orderType = createNumber("orderType", Short.class);

    public final StringPath outTradeNum = createString("outTradeNum");

    public final StringPath locationIp = createString("locationIp");

    public final StringPath locationCountry = createString("locationCountry");

    public final StringPath locationProvince = createString("locationProvince");

    public final StringPath locationCity = createString("locationCity");

    public final NumberPath<Integer> payMode = createNumber("payMode", Integer.class);

    public final NumberPath<Short> paySource = createNumber("paySource", Short.class);

    public final DateTimePath<java.util.Date> payTime = createDateTime("payTime", java.util.Date.class);

    /**
     * Shares the QMemberCoupon type with storeCoupon, but each is built over its own property
     * name, so the two paths address different associations.
     */
    public final QMemberCoupon platformCoupon;

    public final NumberPath<Integer> platformCouponId = createNumber("platformCouponId", Integer.class);

    public final NumberPath<java.math.BigDecimal> platformDiscount = createNumber("platformDiscount", java.math.BigDecimal.class);

    public final NumberPath<Integer> productCount = createNumber("productCount", Integer.class);

    public final ListPath<OrderPromote, QOrderPromote> promotes = this.<OrderPromote, QOrderPromote>createList("promotes", OrderPromote.class, QOrderPromote.class, PathInits.DIRECT2);

    public final DateTimePath<java.util.Date> receiveTime = createDateTime("receiveTime", java.util.Date.class);

    public final NumberPath<java.math.BigDecimal> redPacketDiscount = createNumber("redPacketDiscount", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> refundAmount = createNumber("refundAmount", java.math.BigDecimal.class);

    public final NumberPath<Integer> refundCount = createNumber("refundCount", Integer.class);

    public final NumberPath<Short> remindCount = createNumber("remindCount", Short.class);

    public final DateTimePath<java.util.Date> remindTime = createDateTime("remindTime", java.util.Date.class);

    public final NumberPath<java.math.BigDecimal> sellerDiscount = createNumber("sellerDiscount", java.math.BigDecimal.class);

    public final NumberPath<Integer> sendIntegral = createNumber("sendIntegral", Integer.class);

    /**
     * Short-typed paths need Short arguments. A filter is written status.eq((short) 1), because a
     * plain int literal does not compile against eq.
     */
    public final NumberPath<Short> status = createNumber("status", Short.class);

    public final QStore store;

    public final QMemberCoupon storeCoupon;

    public final NumberPath<Integer> storeCouponId = createNumber("storeCouponId", Integer.class);

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final DateTimePath<java.util.Date> sysReceiveTime = createDateTime("sysReceiveTime", java.util.Date.class);

    public final NumberPath<Float> totalWeight = createNumber("totalWeight", Float.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final NumberPath<Integer> useIntegral = createNumber("useIntegral", Integer.class);

    public final NumberPath<Short> userDel = createNumber("userDel", Short.class);

    public final NumberPath<java.math.BigDecimal> useRedPacket = createNumber("useRedPacket", java.math.BigDecimal.class);

    public QOrder(String variable) {
        // Starts a root path under the given variable name. Root metadata receives the full INITS
        // depth.
        this(Order.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QOrder(Path<? extends Order> path) {
        // Wraps an existing order path and keeps its runtime type and metadata. PathInits.getFor
        // hands INITS to a root path and a shallower set to a nested one.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QOrder(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QOrder(PathMetadata metadata, PathInits inits) {
        this(Order.class, metadata, inits);
    }

    /**
     * Every other constructor ends here. super must run first so that forProperty can derive child
     * metadata from this path. Each association is built only when inits names it, and it receives
     * inits.get(property), which is one level less depth.
     */
    public QOrder(Class<? extends Order> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.member = inits.isInitialized("member") ? new QMember(forProperty("member"), inits.get("member")) : null;
        this.newRefund = inits.isInitialized("newRefund") ? new QOrderRefund(forProperty("newRefund"), inits.get("newRefund")) : null;
        this.orderExt = inits.isInitialized("orderExt") ? new QOrderExt(forProperty("orderExt"), inits.get("orderExt")) : null;
        this.platformCoupon = inits.isInitialized("platformCoupon") ? new QMemberCoupon(forProperty("platformCoupon"), inits.get("platformCoupon")) : null;
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
        this.storeCoupon = inits.isInitialized("storeCoupon") ? new QMemberCoupon(forProperty("storeCoupon"), inits.get("storeCoupon")) : null;
    }

}
