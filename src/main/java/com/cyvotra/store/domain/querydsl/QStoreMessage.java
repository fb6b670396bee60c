/*
 * Supplies Querydsl path expressions for StoreMessage, which ties numeric store and message id
 * columns to an optional nested sysMessage path. Shared audit paths are taken from _super rather
 * than created again. All constructors lead into the last one, which builds the nested path.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.store.domain.StoreMessage;
import com.cyvotra.system.domain.querydsl.QSysMessage;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.util.Date;

/**
 * QStoreMessage is a Querydsl query type for StoreMessage
 */
public class QStoreMessage extends EntityPathBase<StoreMessage> {

    private static final long serialVersionUID = -1202237912L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root alias for queries. A query that uses StoreMessage twice, such as a self-join,
     * needs a second instance with a different variable name.
     */
    public static final QStoreMessage storeMessage = new QStoreMessage("storeMessage");

    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final DateTimePath<Date> createTime = _super.createTime;

    public final StringPath createUser = _super.createUser;

    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Integer> messageId = createNumber("messageId", Integer.class);

    public final NumberPath<Integer> status = createNumber("status", Integer.class);

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final QSysMessage sysMessage;

    public final DateTimePath<Date> updateTime = _super.updateTime;

    public final StringPath updateUser = _super.updateUser;

    @SuppressWarnings({ "all", "unchecked", "rawtypes" })
    public QStoreMessage(String variable) {
        // The raw Class cast only silences generic checks. The call still reaches the
        // three-argument constructor with StoreMessage as the type.
        this((Class) StoreMessage.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    @SuppressWarnings({ "all", "unchecked", "rawtypes" })
    public QStoreMessage(Path<? extends StoreMessage> path) {
        this((Class) path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreMessage(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreMessage(PathMetadata metadata, PathInits inits) {
        this(StoreMessage.class, metadata, inits);
    }

    public QStoreMessage(Class<? extends StoreMessage> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Unlike the store paths in the other query types here, QSysMessage gets only its property
        // metadata and none of this path's inits, so its own constructor settles how deep it
        // nests. When the inits do not cover sysMessage, the field is null.
        this.sysMessage = inits.isInitialized("sysMessage") ? new QSysMessage(forProperty("sysMessage")) : null;
    }

}
