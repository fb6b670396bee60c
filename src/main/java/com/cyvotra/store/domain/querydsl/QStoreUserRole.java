/*
 * Maps StoreUserRole to Querydsl paths: name and remark columns, the id, a store association, a
 * list of menus from the auth module, and a list of store users. Audit columns are borrowed from
 * _super. The final constructor creates the store path when the PathInits allow, and the other
 * four constructors delegate to it. Both collection paths produce element paths with their own
 * DIRECT2 setting. storeUsers yields QStoreUser, whose roles list leads back here.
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
 * QStoreUserRole is a Querydsl query type for StoreUserRole
 */
@SuppressWarnings("serial")
public class QStoreUserRole extends EntityPathBase<StoreUserRole> {

    private static final long serialVersionUID = 1580890336L;

    /**
     * DIRECT2 creates store and its direct associations only.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default instance whose variable name is the alias in queries.
     */
    public static final QStoreUserRole storeUserRole = new QStoreUserRole("storeUserRole");

    /**
     * Must sit above the inherited aliases so they copy built paths rather than null.
     */
    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * Element type lives in the auth module; any() gives a QCoreMenu path for conditions on a
     * role's menus.
     */
    public final ListPath<com.cyvotra.auth.domain.CoreMenu, com.cyvotra.auth.domain.querydsl.QCoreMenu> menus = this.<com.cyvotra.auth.domain.CoreMenu, com.cyvotra.auth.domain.querydsl.QCoreMenu>createList("menus", com.cyvotra.auth.domain.CoreMenu.class, com.cyvotra.auth.domain.querydsl.QCoreMenu.class, PathInits.DIRECT2);

    public final StringPath remark = createString("remark");

    public final StringPath roleName = createString("roleName");

    /**
     * Null unless the inits mark store as initialized.
     */
    public final QStore store;

    /**
     * Store id column path, usable in comparisons without the store association.
     */
    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    /**
     * any() gives a QStoreUser element path, so roles can be filtered by a property of their
     * users.
     */
    public final ListPath<StoreUser, QStoreUser> storeUsers = this.<StoreUser, QStoreUser>createList("storeUsers", StoreUser.class, QStoreUser.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QStoreUserRole(String variable) {
        this(StoreUserRole.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreUserRole(Path<? extends StoreUserRole> path) {
        // getFor yields the full INITS only for root metadata, so a role path nested in another
        // entity may have store null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreUserRole(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreUserRole(PathMetadata metadata, PathInits inits) {
        this(StoreUserRole.class, metadata, inits);
    }

    public QStoreUserRole(Class<? extends StoreUserRole> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty ties store to this alias, and inits.get("store") hands the QStore one level
        // less depth.
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
