/*
 * Gives Querydsl type-safe paths over SysMessage: title and content, Integer paths for the message
 * type, target type, status and the group and id fields, a recAll flag, and audit paths through
 * _super. There are no relation paths, so the constructors take no PathInits and every path is a
 * flat property reference.
 */
package com.cyvotra.system.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.system.domain.SysMessage;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QSysMessage is a Querydsl query type for SysMessage
 */
public class QSysMessage extends EntityPathBase<SysMessage> {

    private static final long serialVersionUID = 1L;

    /**
     * Default root variable for queries; joining SysMessage to itself needs a separate instance
     * from the String constructor.
     */
    public static final QSysMessage sysMessage = new QSysMessage("sysMessage");

    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final StringPath content = createString("content");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Integer> memeberGroupId = createNumber("memeberGroupId", Integer.class);

    /**
     * The property name is memeberIdId exactly as spelled, and Querydsl resolves it against
     * SysMessage by that name, so renaming the entity field means renaming this path too.
     */
    public final NumberPath<Integer> memeberIdId = createNumber("memeberIdId", Integer.class);

    public final NumberPath<Integer> mesType = createNumber("mesType", Integer.class);

    public final BooleanPath recAll = createBoolean("recAll");

    public final NumberPath<Integer> recTargetType = createNumber("recTargetType", Integer.class);

    /**
     * An Integer path: conditions compare it with Integer values, and rows with no value match
     * only isNull().
     */
    public final NumberPath<Integer> status = createNumber("status", Integer.class);

    public final NumberPath<Integer> storeGroupId = createNumber("storeGroupId", Integer.class);

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final StringPath title = createString("title");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QSysMessage(String variable) {
        super(SysMessage.class, PathMetadataFactory.forVariable(variable));
    }

    public QSysMessage(Path<? extends SysMessage> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSysMessage(PathMetadata metadata) {
        super(SysMessage.class, metadata);
    }

}
