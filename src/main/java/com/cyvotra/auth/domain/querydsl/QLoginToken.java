/*
 * Querydsl path model of LoginToken, with one typed path for each property, used to build
 * predicates and orderings over login tokens. The static loginToken instance is the default query
 * root. The audit paths (createTime, createUser, hasDeleted, updateTime, updateUser) are taken
 * from _super, a QAbstractDomain built on this same root, so they resolve against this entity's
 * alias. The other paths are created here. The three constructors give a root from a variable
 * name, wrap another path of this entity type, or attach under given metadata.
 */
package com.cyvotra.auth.domain.querydsl;

import com.cyvotra.auth.domain.LoginToken;
import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLoginToken is a Querydsl query type for LoginToken
 */
public class QLoginToken extends EntityPathBase<LoginToken> {

    private static final long serialVersionUID = -1052113207L;

    /**
     * A root with the alias loginToken. A query that needs two LoginToken aliases must build a
     * second instance through the String constructor.
     */
    public static final QLoginToken loginToken = new QLoginToken("loginToken");

    /**
     * Declared before the inherited fields, which read their paths from it.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final DateTimePath<java.util.Date> expireTime = createDateTime("expireTime", java.util.Date.class);

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Short> loginTarget = createNumber("loginTarget", Short.class);

    public final StringPath token = createString("token");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final StringPath username = createString("username");

    public QLoginToken(String variable) {
        // The variable name becomes the alias in the generated query, for example
        // loginToken.token.
        super(LoginToken.class, PathMetadataFactory.forVariable(variable));
    }

    public QLoginToken(Path<? extends LoginToken> path) {
        // Takes both the type and the metadata from the given path, so the new instance addresses
        // the same alias or property, typed as that path's class.
        super(path.getType(), path.getMetadata());
    }

    public QLoginToken(PathMetadata metadata) {
        super(LoginToken.class, metadata);
    }

}
