/*
 * Describes the OrderCommentD entity as typed Querydsl paths for building comment queries. Scalar
 * properties are created in field initializers, and audit properties are reused from _super. The
 * single entity path, commentH, is built in the final constructor, and only when the inits include
 * it. All constructors funnel into that final one.
 */
package com.cyvotra.order.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.order.domain.OrderCommentD;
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
 * QOrderCommentD is a Querydsl query type for OrderCommentD
 */
public class QOrderCommentD extends EntityPathBase<OrderCommentD> {

    private static final long serialVersionUID = 1730137316L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance whose alias equals the field name, unlike the order1 alias of QOrder.
     */
    public static final QOrderCommentD orderCommentD = new QOrderCommentD("orderCommentD");

    public final QAbstractDomain _super = new QAbstractDomain(this);

    /**
     * Null unless the inits include commentH. From a root path with DIRECT2 it exists and is
     * handed one level less depth.
     */
    public final QOrderCommentH commentH;

    public final StringPath content = createString("content");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    /**
     * Scalar id path, created regardless of inits, so it can filter even where commentH is null.
     */
    public final NumberPath<Integer> HId = createNumber("HId", Integer.class);

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath labels = createString("labels");

    public final NumberPath<Integer> likeNum = createNumber("likeNum", Integer.class);

    public final NumberPath<Integer> matchV = createNumber("matchV", Integer.class);

    public final NumberPath<Integer> productId = createNumber("productId", Integer.class);

    public final StringPath productSkuName = createString("productSkuName");

    public final StringPath resourceIds = createString("resourceIds");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QOrderCommentD(String variable) {
        this(OrderCommentD.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QOrderCommentD(Path<? extends OrderCommentD> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QOrderCommentD(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QOrderCommentD(PathMetadata metadata, PathInits inits) {
        this(OrderCommentD.class, metadata, inits);
    }

    public QOrderCommentD(Class<? extends OrderCommentD> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // super runs first so that forProperty can place the metadata of commentH under this path.
        this.commentH = inits.isInitialized("commentH") ? new QOrderCommentH(forProperty("commentH"), inits.get("commentH")) : null;
    }

}
