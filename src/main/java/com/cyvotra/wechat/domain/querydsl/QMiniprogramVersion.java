/*
 * Querydsl metamodel for MiniprogramVersion that exposes appId, id and status as typed paths. The
 * inherited audit and hasDeleted paths come through the _super wrapper of this same path. The
 * static miniprogramVersion instance serves ordinary queries, and the constructors make further
 * aliases.
 */
package com.cyvotra.wechat.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.wechat.domain.MiniprogramVersion;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.util.Date;

/**
 * QMiniprogramVersion is a Querydsl query type for MiniprogramVersion
 */
public class QMiniprogramVersion extends EntityPathBase<MiniprogramVersion> {

    private static final long serialVersionUID = -702436213L;

    /**
     * Default instance with the variable name miniprogramVersion. Make another through the String
     * constructor when two aliases of the entity are needed in one query.
     */
    public static final QMiniprogramVersion miniprogramVersion = new QMiniprogramVersion("miniprogramVersion");

    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final StringPath appId = createString("appId");

    //inherited
    public final DateTimePath<Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * status is an Integer path, so it supports numeric comparisons such as eq, in and gt against
     * Integer values.
     */
    public final NumberPath<Integer> status = createNumber("status", Integer.class);

    //inherited
    public final DateTimePath<Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QMiniprogramVersion(String variable) {
        super(MiniprogramVersion.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the type and metadata of an existing path, for example a join target, so expressions
     * stay bound to that path.
     */
    public QMiniprogramVersion(Path<? extends MiniprogramVersion> path) {
        super(path.getType(), path.getMetadata());
    }

    public QMiniprogramVersion(PathMetadata metadata) {
        super(MiniprogramVersion.class, metadata);
    }

}
