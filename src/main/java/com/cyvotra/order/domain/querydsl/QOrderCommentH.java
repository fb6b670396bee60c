/*
 * Querydsl query type for the OrderCommentH entity. Its path fields let queries name the entity's
 * properties with compile-time checking. The static orderCommentH instance is the usual root of a
 * query. Fields from the base domain class are taken from _super, so they resolve against the same
 * root. Every constructor funnels into the last one, which decides which association paths exist.
 */
package com.cyvotra.order.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.member.domain.querydsl.QMember;
import com.cyvotra.order.domain.OrderCommentD;
import com.cyvotra.order.domain.OrderCommentH;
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
 * QOrderCommentH is a Querydsl query type for OrderCommentH
 */
public class QOrderCommentH extends EntityPathBase<OrderCommentH> {

    private static final long serialVersionUID = -1033630923L;

    /**
     * DIRECT2 builds association paths two levels deep from the root. Deeper paths stay null
     * unless a caller passes wider PathInits.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default alias. A query that needs OrderCommentH twice, such as a self-join, must
     * create a second instance with a different variable name.
     */
    public static final QOrderCommentH orderCommentH = new QOrderCommentH("orderCommentH");

    /**
     * Resolves inherited columns (createTime, hasDeleted and the rest) through the parent class's
     * query type, against this same path.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    /**
     * The child comment list is itself initialized two levels deep, so paths like
     * commentdList.any() can be navigated.
     */
    public final ListPath<OrderCommentD, QOrderCommentD> commentdList = this.<OrderCommentD, QOrderCommentD>createList("commentdList", OrderCommentD.class, QOrderCommentD.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final NumberPath<Integer> express = createNumber("express", Integer.class);

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Integer> matchV = createNumber("matchV", Integer.class);

    public final QMember member;

    public final NumberPath<Integer> memberId = createNumber("memberId", Integer.class);

    public final StringPath memberName = createString("memberName");

    public final QOrder order;

    public final StringPath orderCode = createString("orderCode");

    public final NumberPath<Integer> orderId = createNumber("orderId", Integer.class);

    public final NumberPath<Integer> service = createNumber("service", Integer.class);

    public final QStore store;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QOrderCommentH(String variable) {
        this(OrderCommentH.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Builds a path nested under another path. PathInits.getFor picks the init settings that apply
     * at that depth, which can leave associations out.
     */
    public QOrderCommentH(Path<? extends OrderCommentH> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QOrderCommentH(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QOrderCommentH(PathMetadata metadata, PathInits inits) {
        this(OrderCommentH.class, metadata, inits);
    }

    /**
     * member, order and store are created only when inits marks them as initialized; otherwise
     * they are null. Dereferencing them on such an instance throws NullPointerException.
     */
    public QOrderCommentH(Class<? extends OrderCommentH> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.member = inits.isInitialized("member") ? new QMember(forProperty("member"), inits.get("member")) : null;
        this.order = inits.isInitialized("order") ? new QOrder(forProperty("order"), inits.get("order")) : null;
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
