/*
 * Lets Querydsl queries address StoreExpressTpl through typed paths, including a collection path
 * to its detail rows and an association path to its store. Queries start at the static
 * storeExpressTpl root or at an instance with another alias. Every constructor reaches the last
 * one, which builds store only when the given PathInits allow it. tplDetails, by contrast, is
 * always created as a field.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.store.domain.StoreExpressTpl;
import com.cyvotra.store.domain.StoreExpressTplDetail;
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
 * QStoreExpressTpl is a Querydsl query type for StoreExpressTpl
 */
public class QStoreExpressTpl extends EntityPathBase<StoreExpressTpl> {

    private static final long serialVersionUID = -242010593L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QStoreExpressTpl storeExpressTpl = new QStoreExpressTpl("storeExpressTpl");

    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final StringPath expressName = createString("expressName");

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * BooleanPath, so it is filtered with isTrue(), isFalse() or eq; a null column matches neither
     * isTrue nor isFalse.
     */
    public final BooleanPath isFree = createBoolean("isFree");

    public final QStore store;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    /**
     * Elements are reached with tplDetails.any() in a where clause or by joining the list to a
     * QStoreExpressTplDetail alias; DIRECT2 gives each element path its own two levels of
     * associations.
     */
    public final ListPath<StoreExpressTplDetail, QStoreExpressTplDetail> tplDetails = this.<StoreExpressTplDetail, QStoreExpressTplDetail>createList("tplDetails", StoreExpressTplDetail.class, QStoreExpressTplDetail.class, PathInits.DIRECT2);

    /**
     * Integer path, compared numerically next to isFree, e.g. tplType.eq(1).
     */
    public final NumberPath<Integer> tplType = createNumber("tplType", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QStoreExpressTpl(String variable) {
        this(StoreExpressTpl.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreExpressTpl(Path<? extends StoreExpressTpl> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreExpressTpl(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreExpressTpl(PathMetadata metadata, PathInits inits) {
        this(StoreExpressTpl.class, metadata, inits);
    }

    public QStoreExpressTpl(Class<? extends StoreExpressTpl> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Unlike tplDetails, store depends on inits, so it is null when this instance sits too
        // deep below a root.
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
