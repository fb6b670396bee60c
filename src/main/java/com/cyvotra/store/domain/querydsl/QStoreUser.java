/*
 * Lays out StoreUser as Querydsl paths: login and account columns, counters, login timestamps, two
 * boolean flags, a store association and a list of roles. Audit columns come from the
 * QAbstractDomain in _super. The store association is built in the final constructor when the
 * PathInits allow, and the other four constructors delegate to it. The roles list yields
 * QStoreUserRole element paths. QStoreUserRole in turn lists its users as QStoreUser, so queries
 * can go from users to roles and back.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.store.domain.StoreUser;
import com.cyvotra.store.domain.StoreUserRole;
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
 * QStoreUser is a Querydsl query type for StoreUser
 */
@SuppressWarnings("serial")
public class QStoreUser extends EntityPathBase<StoreUser> {

    private static final long serialVersionUID = 1631926602L;

    /**
     * DIRECT2 builds store and the QStore's own direct associations, but no further nesting.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default instance used as the query alias; join a second StoreUser by creating another
     * instance with its own name.
     */
    public static final QStoreUser storeUser = new QStoreUser("storeUser");

    /**
     * Placed before the inherited aliases because their initializers read its paths.
     */
    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final StringPath email = createString("email");

    /**
     * BooleanPath conditions such as enabled.isTrue() or owner.isFalse() filter directly on the
     * flag.
     */
    public final BooleanPath enabled = createBoolean("enabled");

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath lastLoginIp = createString("lastLoginIp");

    /**
     * DateTimePath supports ordering, e.g. lastLoginTime.before(d) finds users whose last login
     * precedes Date d.
     */
    public final DateTimePath<java.util.Date> lastLoginTime = createDateTime("lastLoginTime", java.util.Date.class);

    public final DateTimePath<java.util.Date> lastPasswordChange = createDateTime("lastPasswordChange", java.util.Date.class);

    public final NumberPath<Integer> loginCount = createNumber("loginCount", Integer.class);

    /**
     * Integer path, e.g. loginErrorCount.goe(5) selects rows where the column is 5 or more.
     */
    public final NumberPath<Integer> loginErrorCount = createNumber("loginErrorCount", Integer.class);

    public final StringPath mobile = createString("mobile");

    public final BooleanPath owner = createBoolean("owner");

    public final StringPath password = createString("password");

    /**
     * any() on this list gives a QStoreUserRole built with DIRECT2 inits, so a condition can test
     * roles without an explicit join alias.
     */
    public final ListPath<StoreUserRole, QStoreUserRole> roles = this.<StoreUserRole, QStoreUserRole>createList("roles", StoreUserRole.class, QStoreUserRole.class, PathInits.DIRECT2);

    public final StringPath salt = createString("salt");

    public final QStore store;

    /**
     * Plain column path for comparing the store id without the store association.
     */
    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final StringPath username = createString("username");

    public QStoreUser(String variable) {
        this(StoreUser.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreUser(Path<? extends StoreUser> path) {
        // For metadata that is not a root variable, getFor returns a shallower setting than INITS,
        // so store may be null on the result.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreUser(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreUser(PathMetadata metadata, PathInits inits) {
        this(StoreUser.class, metadata, inits);
    }

    public QStoreUser(Class<? extends StoreUser> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // store is created only if the inits name it, and is given inits.get("store"), one level
        // less depth.
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
