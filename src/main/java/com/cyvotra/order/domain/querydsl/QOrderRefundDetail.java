/*
 * Exposes the OrderRefundDetail entity as typed Querydsl paths for a record tied to a refund, with
 * member, store user and core user references plus an operate type and text. Audit paths come from
 * a QAbstractDomain built over this instance. The four association paths are created in the last
 * constructor, which the other constructors forward to.
 */
package com.cyvotra.order.domain.querydsl;

import com.cyvotra.member.domain.querydsl.QMember;
import com.cyvotra.order.domain.OrderRefundDetail;
import com.cyvotra.store.domain.querydsl.QStoreUser;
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
 * QOrderRefundDetail is a Querydsl query type for OrderRefundDetail
 */
public class QOrderRefundDetail extends EntityPathBase<OrderRefundDetail> {

    private static final long serialVersionUID = -477318776L;

    /**
     * With DIRECT2, orderRefundDetail.orderRefund.order is built, but the associations inside that
     * QOrder are null, so deeper filters need an explicit join.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QOrderRefundDetail orderRefundDetail = new QOrderRefundDetail("orderRefundDetail");

    /**
     * Must precede the inherited fields, because initializers run top to bottom and those fields
     * read it.
     */
    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    public final com.cyvotra.auth.domain.querydsl.QCoreUser coreUser;

    public final NumberPath<Integer> coreUserId = createNumber("coreUserId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final QMember member;

    public final NumberPath<Integer> memberId = createNumber("memberId", Integer.class);

    public final StringPath operateTxt = createString("operateTxt");

    /**
     * A Short path; compare it with short values, not int literals.
     */
    public final NumberPath<Short> operateType = createNumber("operateType", Short.class);

    public final QOrderRefund orderRefund;

    public final NumberPath<Integer> orderRefundId = createNumber("orderRefundId", Integer.class);

    public final QStoreUser storeUser;

    public final NumberPath<Integer> storeUserId = createNumber("storeUserId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QOrderRefundDetail(String variable) {
        this(OrderRefundDetail.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QOrderRefundDetail(Path<? extends OrderRefundDetail> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QOrderRefundDetail(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QOrderRefundDetail(PathMetadata metadata, PathInits inits) {
        this(OrderRefundDetail.class, metadata, inits);
    }

    public QOrderRefundDetail(Class<? extends OrderRefundDetail> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // coreUser is built from its property alone, with no child set from this one, unlike every
        // other association here, so its nested depth is set by its own constructor.
        this.coreUser = inits.isInitialized("coreUser") ? new com.cyvotra.auth.domain.querydsl.QCoreUser(forProperty("coreUser")) : null;
        this.member = inits.isInitialized("member") ? new QMember(forProperty("member"), inits.get("member")) : null;
        // orderRefund points back to QOrderRefund, whose details list refers here only as a lazily
        // built element path, so the two do not recurse at construction.
        this.orderRefund = inits.isInitialized("orderRefund") ? new QOrderRefund(forProperty("orderRefund"), inits.get("orderRefund")) : null;
        this.storeUser = inits.isInitialized("storeUser") ? new QStoreUser(forProperty("storeUser"), inits.get("storeUser")) : null;
    }

}
