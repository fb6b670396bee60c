/*
 * Querydsl metamodel for WechatFans with a typed path for each stored fan attribute, such as
 * openid, nickname, location, subscription state and tags. Paths are created in this class from
 * property names, except the audit and hasDeleted paths, which are borrowed from the
 * QAbstractDomain wrapper of this same path. Queries filter fans through these paths, for example
 * wechatFans.appId.eq(x).and(wechatFans.hasDeleted.isFalse()).
 */
package com.cyvotra.wechat.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.wechat.domain.WechatFans;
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
 * QWechatFans is a Querydsl query type for WechatFans
 */
public class QWechatFans extends EntityPathBase<WechatFans> {

    private static final long serialVersionUID = -1839251407L;

    /**
     * Shared default instance with the variable name wechatFans.
     */
    public static final QWechatFans wechatFans = new QWechatFans("wechatFans");

    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final StringPath appId = createString("appId");

    public final StringPath city = createString("city");

    public final StringPath country = createString("country");

    //inherited
    public final DateTimePath<Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    /**
     * groupid, sex and subscribe are Integer paths and memberId is an Integer path too.
     * Comparisons against them take Integer values.
     */
    public final NumberPath<Integer> groupid = createNumber("groupid", Integer.class);

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final StringPath headimgurl = createString("headimgurl");

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * isBlackList is a Boolean path, so isTrue() and isFalse() are available. Neither condition
     * matches rows where the value is null.
     */
    public final BooleanPath isBlackList = createBoolean("isBlackList");

    public final NumberPath<Integer> memberId = createNumber("memberId", Integer.class);

    public final StringPath nickname = createString("nickname");

    public final StringPath openid = createString("openid");

    public final StringPath province = createString("province");

    public final StringPath remark = createString("remark");

    public final NumberPath<Integer> sex = createNumber("sex", Integer.class);

    public final NumberPath<Integer> subscribe = createNumber("subscribe", Integer.class);

    /**
     * subscribeTime is a Long path, not a date path. Comparisons against it take numbers of the
     * same unit as the stored value.
     */
    public final NumberPath<Long> subscribeTime = createNumber("subscribeTime", Long.class);

    /**
     * Comma-joined tag ids with a trailing comma ("3,7,"); match a tag with like patterns.
     */
    public final StringPath tagidList = createString("tagidList");

    //inherited
    public final DateTimePath<Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final StringPath username = createString("username");

    /**
     * Binds the metamodel to a new variable name, which becomes the alias used in the generated
     * query.
     */
    public QWechatFans(String variable) {
        super(WechatFans.class, PathMetadataFactory.forVariable(variable));
    }

    public QWechatFans(Path<? extends WechatFans> path) {
        super(path.getType(), path.getMetadata());
    }

    public QWechatFans(PathMetadata metadata) {
        super(WechatFans.class, metadata);
    }

}
