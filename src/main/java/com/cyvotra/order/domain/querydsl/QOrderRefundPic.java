/*
 * Exposes the OrderRefundPic entity as typed Querydsl paths linking a refund to a picture
 * resource. Unlike the other refund types it has no audit paths and no QAbstractDomain, only id
 * paths plus two association paths built in the last constructor.
 */
package com.cyvotra.order.domain.querydsl;

import com.cyvotra.order.domain.OrderRefundPic;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QOrderRefundPic is a Querydsl query type for OrderRefundPic
 */
public class QOrderRefundPic extends EntityPathBase<OrderRefundPic> {

    private static final long serialVersionUID = -1176142925L;

    /**
     * Under DIRECT2, orderRefundPic.orderRefund.order exists, but any association inside that
     * QOrder is null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QOrderRefundPic orderRefundPic = new QOrderRefundPic("orderRefundPic");

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final QOrderRefund orderRefund;

    public final NumberPath<Integer> orderRefundId = createNumber("orderRefundId", Integer.class);

    public final NumberPath<Integer> picId = createNumber("picId", Integer.class);

    public final com.cyvotra.resource.domain.querydsl.QResourcesSpaceData picResource;

    public QOrderRefundPic(String variable) {
        this(OrderRefundPic.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QOrderRefundPic(Path<? extends OrderRefundPic> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QOrderRefundPic(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QOrderRefundPic(PathMetadata metadata, PathInits inits) {
        this(OrderRefundPic.class, metadata, inits);
    }

    public QOrderRefundPic(Class<? extends OrderRefundPic> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // orderRefund refers back to QOrderRefund, whose pics list builds element paths lazily, so
        // the pair does not recurse at construction.
        this.orderRefund = inits.isInitialized("orderRefund") ? new QOrderRefund(forProperty("orderRefund"), inits.get("orderRefund")) : null;
        // picId is a separate number path, so filtering by it needs no join, while this
        // association path is null whenever the init set omits it.
        this.picResource = inits.isInitialized("picResource") ? new com.cyvotra.resource.domain.querydsl.QResourcesSpaceData(forProperty("picResource"), inits.get("picResource")) : null;
    }

}
