/*
 * Describes the OrderExt entity as typed Querydsl paths, so customer, seller, invoice and delivery
 * properties can be queried by type. Scalar paths are built in field initializers and audit paths
 * are reused from _super. The two entity paths, deliveryCompany and order, are built in the final
 * constructor according to the inits. order points back to QOrder, whose orderExt points here, and
 * the shrinking inits depth is what ends that cycle.
 */
package com.cyvotra.order.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.order.domain.OrderExt;
import com.cyvotra.system.domain.querydsl.QLogisticsCompany;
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
 * QOrderExt is a Querydsl query type for OrderExt
 */
public class QOrderExt extends EntityPathBase<OrderExt> {

    private static final long serialVersionUID = -1346739294L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QOrderExt orderExt = new QOrderExt("orderExt");

    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final StringPath cardData = createString("cardData");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final StringPath customerAddress = createString("customerAddress");

    public final StringPath customerAreaCode = createString("customerAreaCode");

    public final StringPath customerIp = createString("customerIp");

    public final StringPath customerName = createString("customerName");

    public final StringPath customerTel = createString("customerTel");

    public final StringPath customerTxt = createString("customerTxt");

    /**
     * Null when the inits omit deliveryCompany. deliveryCompanyId below is always available for id
     * filters.
     */
    public final QLogisticsCompany deliveryCompany;

    public final NumberPath<Integer> deliveryCompanyId = createNumber("deliveryCompanyId", Integer.class);

    public final StringPath expressNum = createString("expressNum");

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath invoiceTaxpayerNum = createString("invoiceTaxpayerNum");

    public final StringPath invoiceTitle = createString("invoiceTitle");

    public final NumberPath<Short> invoiceType = createNumber("invoiceType", Short.class);

    public final BooleanPath needInvoice = createBoolean("needInvoice");

    /**
     * Back-reference to QOrder. From a root QOrderExt, orderExt.order.orderExt exists but its
     * order is null, because each step hands down shallower inits.
     */
    public final QOrder order;

    public final StringPath postalCode = createString("postalCode");

    public final StringPath sellerAddress = createString("sellerAddress");

    public final StringPath sellerAreaCode = createString("sellerAreaCode");

    public final StringPath sellerName = createString("sellerName");

    public final StringPath sellerPostalCode = createString("sellerPostalCode");

    public final StringPath sellerTel = createString("sellerTel");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QOrderExt(String variable) {
        this(OrderExt.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QOrderExt(Path<? extends OrderExt> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QOrderExt(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QOrderExt(PathMetadata metadata, PathInits inits) {
        this(OrderExt.class, metadata, inits);
    }

    /**
     * Every other constructor ends here. Both associations are decided by inits.isInitialized and
     * are built over property metadata taken from this path.
     */
    public QOrderExt(Class<? extends OrderExt> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.deliveryCompany = inits.isInitialized("deliveryCompany") ? new QLogisticsCompany(forProperty("deliveryCompany"), inits.get("deliveryCompany")) : null;
        // Passes inits.get("order") down, so the nested QOrder builds its own associations one
        // level shallower.
        this.order = inits.isInitialized("order") ? new QOrder(forProperty("order"), inits.get("order")) : null;
    }

}
