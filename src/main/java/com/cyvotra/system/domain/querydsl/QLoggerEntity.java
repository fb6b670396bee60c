/*
 * Gives Querydsl type-safe paths over LoggerEntity: content, ip and url strings, the id, and the
 * audit paths taken from QAbstractDomain through _super. The entity has no relation paths here, so
 * its constructors take no PathInits and nothing nested is built.
 */
package com.cyvotra.system.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.system.domain.LoggerEntity;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLoggerEntity is a Querydsl query type for LoggerEntity
 */
public class QLoggerEntity extends EntityPathBase<LoggerEntity> {

    private static final long serialVersionUID = 1L;

    /**
     * Default root variable for queries; a second, independent alias for a self-join is made with
     * the String constructor.
     */
    public static final QLoggerEntity loggerEntity = new QLoggerEntity("loggerEntity");

    /**
     * Must come before the inherited fields, whose initializers read its paths in declaration
     * order.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final StringPath content = createString("content");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath ip = createString("ip");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final StringPath url = createString("url");

    public QLoggerEntity(String variable) {
        super(LoggerEntity.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the given path's type and metadata, so the result refers to the same query variable
     * rather than a new one.
     */
    public QLoggerEntity(Path<? extends LoggerEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QLoggerEntity(PathMetadata metadata) {
        super(LoggerEntity.class, metadata);
    }

}
