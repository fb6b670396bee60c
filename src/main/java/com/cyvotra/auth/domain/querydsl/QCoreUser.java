/*
 * Querydsl path type for CoreUser, giving typed paths to the user's columns and to its roles
 * collection, with the audit and deletion paths taken from the base type's _super instance. Paths
 * name entity properties rather than columns, so password resolves to the use_password column
 * mapped in CoreUser. The static coreUser instance is the default root for queries.
 */
package com.cyvotra.auth.domain.querydsl;

import com.cyvotra.auth.domain.CoreRole;
import com.cyvotra.auth.domain.CoreUser;
import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QCoreUser is a Querydsl query type for CoreUser
 */
public class QCoreUser extends EntityPathBase<CoreUser> {

    private static final long serialVersionUID = -1406436981L;

    /**
     * Default root under the alias coreUser; a self-join needs a second instance with another
     * name.
     */
    public static final QCoreUser coreUser = new QCoreUser("coreUser");

    /**
     * Declared before the inherited fields, which read their paths from it.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final StringPath email = createString("email");

    public final BooleanPath enabled = createBoolean("enabled");

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath lastLoginIp = createString("lastLoginIp");

    public final DateTimePath<java.util.Date> lastLoginTime = createDateTime("lastLoginTime", java.util.Date.class);

    public final NumberPath<Integer> loginCount = createNumber("loginCount", Integer.class);

    /**
     * Points at a column mapped as non-null, so conditions on it need no null check.
     */
    public final NumberPath<Integer> loginErrorCount = createNumber("loginErrorCount", Integer.class);

    /**
     * Names the password property, which holds the stored salted hash and not the plain text, so a
     * condition on it must compare against a hash.
     */
    public final StringPath password = createString("password");

    /**
     * Element paths are built with DIRECT2.
     */
    public final ListPath<CoreRole, QCoreRole> roles = this.<CoreRole, QCoreRole>createList("roles", CoreRole.class, QCoreRole.class, PathInits.DIRECT2);

    public final StringPath salt = createString("salt");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final StringPath username = createString("username");

    /**
     * Takes no PathInits, because this type has only collection relations and no single-valued
     * entity paths to initialize.
     */
    public QCoreUser(String variable) {
        super(CoreUser.class, PathMetadataFactory.forVariable(variable));
    }

    public QCoreUser(Path<? extends CoreUser> path) {
        // Adopts the given path's type and metadata unchanged.
        super(path.getType(), path.getMetadata());
    }

    public QCoreUser(PathMetadata metadata) {
        // Builds the type from metadata supplied by the caller, for example when reached as a
        // property of another path.
        super(CoreUser.class, metadata);
    }

}
