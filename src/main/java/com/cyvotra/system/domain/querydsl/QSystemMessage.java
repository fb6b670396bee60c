/*
 * Maps SystemMessage onto Querydsl paths for its id, message id and status columns plus a nested
 * SysMessage path, reusing the audit and soft-delete paths of the shared domain base. Constructors
 * chain to the three-argument form, which builds the nested path only when the given PathInits
 * include it.
 */
package com.cyvotra.system.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.system.domain.SystemMessage;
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
 * QSystemMessage is a Querydsl query type for SystemMessage
 */
public class QSystemMessage extends EntityPathBase<SystemMessage> {

    private static final long serialVersionUID = -286982670L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default root; its variable name "systemMessage" is the alias used in queries built
     * from it.
     */
    public static final QSystemMessage systemMessage = new QSystemMessage("systemMessage");

    /**
     * Must precede the inherited fields, whose initializers copy paths from it.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * Filtering on this number path needs no traversal of the sysMessage association.
     */
    public final NumberPath<Integer> messageId = createNumber("messageId", Integer.class);

    public final NumberPath<Integer> status = createNumber("status", Integer.class);

    /**
     * Null whenever the inits passed to the constructor do not initialize "sysMessage".
     */
    public final QSysMessage sysMessage;

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QSystemMessage(String variable) {
        this(SystemMessage.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    @SuppressWarnings("all")
    public QSystemMessage(Path<? extends SystemMessage> path) {
        this((Class)path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSystemMessage(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSystemMessage(PathMetadata metadata, PathInits inits) {
        this(SystemMessage.class, metadata, inits);
    }

    public QSystemMessage(Class<? extends SystemMessage> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Here inits.get is not forwarded, so QSysMessage's single-argument constructor decides
        // any deeper initialization from the metadata alone.
        this.sysMessage = inits.isInitialized("sysMessage") ? new QSysMessage(forProperty("sysMessage")) : null;
    }

}
