/*
 * Querydsl metamodel for AbstractWeChatInfo, in which each public path field stands for one entity
 * property and is used to build type-checked predicates, such as abstractWeChatInfo.storeId.eq(5).
 * The audit and soft-delete properties are declared once in QAbstractDomain and bound to this path
 * through _super, so they are not created a second time here. The three constructors build the
 * type from a variable name, from an existing path or from bare metadata.
 */
package com.cyvotra.wechat.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.wechat.domain.AbstractWeChatInfo;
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
 * QAbstractWeChatInfo is a Querydsl query type for AbstractWeChatInfo
 */
public class QAbstractWeChatInfo extends EntityPathBase<AbstractWeChatInfo> {

    private static final long serialVersionUID = 1876528563L;

    /**
     * Shared default instance using the variable name abstractWeChatInfo. A query that joins this
     * entity to itself needs a second instance built with another name.
     */
    public static final QAbstractWeChatInfo abstractWeChatInfo = new QAbstractWeChatInfo("abstractWeChatInfo");

    /**
     * _super wraps this very path, so its fields, such as createTime, are children of this entity
     * variable and not of a separate one.
     */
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
     * owerType, type and wechatType are Short paths, so comparisons against them need Short
     * values, for example (short) 1, not int literals.
     */
    public final NumberPath<Short> owerType = createNumber("owerType", Short.class);

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final NumberPath<Short> type = createNumber("type", Short.class);

    //inherited
    public final DateTimePath<Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final NumberPath<Short> wechatType = createNumber("wechatType", Short.class);

    public QAbstractWeChatInfo(String variable) {
        super(AbstractWeChatInfo.class, PathMetadataFactory.forVariable(variable));
    }

    public QAbstractWeChatInfo(Path<? extends AbstractWeChatInfo> path) {
        // Keeps the given path's own type and metadata, so the new query type can stand for that
        // exact path, including a subtype of AbstractWeChatInfo.
        super(path.getType(), path.getMetadata());
    }

    public QAbstractWeChatInfo(PathMetadata metadata) {
        super(AbstractWeChatInfo.class, metadata);
    }

}
