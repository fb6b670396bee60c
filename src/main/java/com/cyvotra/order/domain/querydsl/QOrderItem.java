/*
 * Describes the OrderItem entity as typed Querydsl paths for querying order lines by amount,
 * product, store and refund. Scalar and list paths are built in field initializers, and audit
 * paths are reused from _super. The final constructor, which all others reach, builds the entity
 * paths named by the inits: newRefund, order, product, productInfo, productSku and store. order
 * and productInfo lead back to types that point here again, so depth is capped by the inits.
 */
package com.cyvotra.order.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.order.domain.OrderItem;
import com.cyvotra.order.domain.OrderRefund;
import com.cyvotra.product.domain.querydsl.QProduct;
import com.cyvotra.product.domain.querydsl.QProductSku;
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
 * QOrderItem is a Querydsl query type for OrderItem
 */
public class QOrderItem extends EntityPathBase<OrderItem> {

    private static final long serialVersionUID = 1200869810L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance. Its alias equals the field name.
     */
    public static final QOrderItem orderItem = new QOrderItem("orderItem");

    /**
     * Must precede the inherited fields below, because they read its paths during initialization.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    // inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    // inherited
    public final StringPath createUser = _super.createUser;

    public final NumberPath<java.math.BigDecimal> discountAmount = createNumber("discountAmount", java.math.BigDecimal.class);

    // inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<java.math.BigDecimal> integralDiscount = createNumber("integralDiscount", java.math.BigDecimal.class);

    public final BooleanPath isGive = createBoolean("isGive");

    /**
     * Null when the inits omit it. newRefundId stays usable regardless.
     */
    public final QOrderRefund newRefund;

    public final NumberPath<Integer> newRefundId = createNumber("newRefundId", Integer.class);

    /**
     * Back-reference to QOrder, whose items list returns here. On a root QOrderItem,
     * order.orderExt exists but order.orderExt.order is null.
     */
    public final QOrder order;

    /**
     * Created unconditionally, so an order filter such as orderId.eq(5) works even where order is
     * null.
     */
    public final NumberPath<Integer> orderId = createNumber("orderId", Integer.class);

    public final NumberPath<java.math.BigDecimal> payAmount = createNumber("payAmount", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> platformDiscount = createNumber("platformDiscount", java.math.BigDecimal.class);

    public final QProduct product;

    public final NumberPath<Integer> productCount = createNumber("productCount", Integer.class);

    public final NumberPath<java.math.BigDecimal> productFreight = createNumber("productFreight", java.math.BigDecimal.class);

    public final NumberPath<Integer> productId = createNumber("productId", Integer.class);

    /**
     * Its QOrderItemProduct has an orderItem path back to this type. Nesting through it is also
     * bounded by the inits.
     */
    public final QOrderItemProduct productInfo;

    public final NumberPath<java.math.BigDecimal> productPrice = createNumber("productPrice", java.math.BigDecimal.class);

    public final StringPath productService = createString("productService");

    public final QProductSku productSku;

    public final NumberPath<Integer> productSkuId = createNumber("productSkuId", Integer.class);

    public final NumberPath<Float> productWeight = createNumber("productWeight", Float.class);

    public final NumberPath<java.math.BigDecimal> realAmount = createNumber("realAmount", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> realPrice = createNumber("realPrice", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> redPacketDiscount = createNumber("redPacketDiscount", java.math.BigDecimal.class);

    /**
     * List elements get their own DIRECT2 QOrderRefund paths, independent of the inits this item
     * was built with.
     */
    public final ListPath<OrderRefund, QOrderRefund> refunds = this.<OrderRefund, QOrderRefund>createList("refunds", OrderRefund.class, QOrderRefund.class, PathInits.DIRECT2);

    /**
     * Short-typed, so filters take a Short value such as refundStatus.eq((short) 0).
     */
    public final NumberPath<Short> refundStatus = createNumber("refundStatus", Short.class);

    public final NumberPath<java.math.BigDecimal> returnAmount = createNumber("returnAmount", java.math.BigDecimal.class);

    public final NumberPath<Integer> returnCount = createNumber("returnCount", Integer.class);

    public final QStore store;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    // inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    // inherited
    public final StringPath updateUser = _super.updateUser;

    public final NumberPath<Integer> useIntegral = createNumber("useIntegral", Integer.class);

    public final NumberPath<java.math.BigDecimal> useRedPacket = createNumber("useRedPacket", java.math.BigDecimal.class);

    public QOrderItem(String variable) {
        this(OrderItem.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QOrderItem(Path<? extends OrderItem> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QOrderItem(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QOrderItem(PathMetadata metadata, PathInits inits) {
        this(OrderItem.class, metadata, inits);
    }

    public QOrderItem(Class<? extends OrderItem> type, PathMetadata metadata, PathInits inits) {
        // super must run before the entity paths so that forProperty can derive their metadata.
        // Each association receives inits.get(property), so the depth shrinks by one per step.
        super(type, metadata, inits);
        this.newRefund = inits.isInitialized("newRefund") ? new QOrderRefund(forProperty("newRefund"), inits.get("newRefund")) : null;
        this.order = inits.isInitialized("order") ? new QOrder(forProperty("order"), inits.get("order")) : null;
        this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
        this.productInfo = inits.isInitialized("productInfo") ? new QOrderItemProduct(forProperty("productInfo"), inits.get("productInfo")) : null;
        this.productSku = inits.isInitialized("productSku") ? new QProductSku(forProperty("productSku"), inits.get("productSku")) : null;
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
