/*
 * Describes the OrderItemProduct entity as typed Querydsl paths, so queries can reach product
 * name, SKU attributes, cover image and the owning order item. Scalar paths are built in field
 * initializers and audit paths come from _super. The final constructor builds coverImage,
 * orderItem, product and productSku only when the inits allow them, and all other constructors
 * lead to it.
 */
package com.cyvotra.order.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.order.domain.OrderItemProduct;
import com.cyvotra.product.domain.querydsl.QProduct;
import com.cyvotra.product.domain.querydsl.QProductSku;
import com.cyvotra.resource.domain.querydsl.QResourcesSpaceData;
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
 * QOrderItemProduct is a Querydsl query type for OrderItemProduct
 */
public class QOrderItemProduct extends EntityPathBase<OrderItemProduct> {

    private static final long serialVersionUID = -33118499L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QOrderItemProduct orderItemProduct = new QOrderItemProduct("orderItemProduct");

    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final StringPath briefIntroduction = createString("briefIntroduction");

    /**
     * Null unless the inits include coverImage. From a root with DIRECT2 it is built with one
     * level less depth.
     */
    public final QResourcesSpaceData coverImage;

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * Back-reference to QOrderItem, whose productInfo points here. From a root path,
     * orderItem.productInfo exists but orderItem.productInfo.orderItem is null, which ends the
     * cycle.
     */
    public final QOrderItem orderItem;

    public final QProduct product;

    /**
     * Scalar id paths like this are built regardless of inits, unlike the product path above.
     */
    public final NumberPath<Integer> productId = createNumber("productId", Integer.class);

    public final StringPath productName = createString("productName");

    public final QProductSku productSku;

    public final NumberPath<Integer> productSkuId = createNumber("productSkuId", Integer.class);

    public final StringPath skuAttr = createString("skuAttr");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QOrderItemProduct(String variable) {
        this(OrderItemProduct.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QOrderItemProduct(Path<? extends OrderItemProduct> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QOrderItemProduct(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QOrderItemProduct(PathMetadata metadata, PathInits inits) {
        this(OrderItemProduct.class, metadata, inits);
    }

    public QOrderItemProduct(Class<? extends OrderItemProduct> type, PathMetadata metadata, PathInits inits) {
        // Every entity path below is built from metadata derived from this path, so super must
        // complete first.
        super(type, metadata, inits);
        this.coverImage = inits.isInitialized("coverImage") ? new QResourcesSpaceData(forProperty("coverImage"), inits.get("coverImage")) : null;
        this.orderItem = inits.isInitialized("orderItem") ? new QOrderItem(forProperty("orderItem"), inits.get("orderItem")) : null;
        this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
        this.productSku = inits.isInitialized("productSku") ? new QProductSku(forProperty("productSku"), inits.get("productSku")) : null;
    }

}
