/*
 * Querydsl query type for WechatFanTag: each public path field names one entity property for
 * building type-checked predicates and orderings. Own properties are created here by name, while
 * the audit and deletion fields reuse the path objects of the QAbstractDomain super path.
 */
package com.cyvotra.wechat.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.wechat.domain.WechatFanTag;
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
 * QWechatFanTag is a Querydsl query type for WechatFanTag
 */
public class QWechatFanTag extends EntityPathBase<WechatFanTag> {

    private static final long serialVersionUID = -1309682838L;

    /**
     * Default root instance; its variable name "wechatFanTag" is the alias used in queries built
     * from it.
     */
    public static final QWechatFanTag wechatFanTag = new QWechatFanTag("wechatFanTag");

    /**
     * Built on this path so superclass properties resolve against this entity; it must stay above
     * the fields that read it, since Java initialises fields in textual order.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final StringPath appId = createString("appId");

    public final DateTimePath<Date> createTime = _super.createTime;

    public final StringPath createUser = _super.createUser;

    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath tagName = createString("tagName");

    //inherited
    public final DateTimePath<Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final NumberPath<Integer> userCount = createNumber("userCount", Integer.class);

    /**
     * Root path under a new alias, for when one query needs two instances.
     */
    public QWechatFanTag(String variable) {
        super(WechatFanTag.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Wraps an existing path, keeping its type, which may be a subtype.
     */
    public QWechatFanTag(Path<? extends WechatFanTag> path) {
        super(path.getType(), path.getMetadata());
    }

    public QWechatFanTag(PathMetadata metadata) {
        super(WechatFanTag.class, metadata);
    }

}
