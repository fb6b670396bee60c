/*
 * Querydsl metamodel for WechatReplyKeyword, exposing appId, keyword and replyContentId as typed
 * paths next to the inherited audit and hasDeleted paths from _super. A keyword match for one
 * account is built as wechatReplyKeyword.appId.eq(a).and(wechatReplyKeyword.keyword.eq(k)).
 * replyContentId is only a number path, so reaching the content needs a second query or a theta
 * join on that id.
 */
package com.cyvotra.wechat.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.wechat.domain.WechatReplyKeyword;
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
 * QWechatReplyKeyword is a Querydsl query type for WechatReplyKeyword
 */
public class QWechatReplyKeyword extends EntityPathBase<WechatReplyKeyword> {

    private static final long serialVersionUID = 1093651729L;

    /**
     * Default instance with the variable name wechatReplyKeyword.
     */
    public static final QWechatReplyKeyword wechatReplyKeyword = new QWechatReplyKeyword("wechatReplyKeyword");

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
     * A StringPath also supports like and contains, so partial keyword matches can be expressed as
     * well as exact ones.
     */
    public final StringPath keyword = createString("keyword");

    /**
     * This is a plain number path and not an entity path, so it offers no navigation into
     * WechatReplyContent fields.
     */
    public final NumberPath<Integer> replyContentId = createNumber("replyContentId", Integer.class);

    //inherited
    public final DateTimePath<Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QWechatReplyKeyword(String variable) {
        super(WechatReplyKeyword.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Builds the query type on an existing path's type and metadata, for example to alias the
     * entity in a subquery.
     */
    public QWechatReplyKeyword(Path<? extends WechatReplyKeyword> path) {
        super(path.getType(), path.getMetadata());
    }

    public QWechatReplyKeyword(PathMetadata metadata) {
        super(WechatReplyKeyword.class, metadata);
    }

}
