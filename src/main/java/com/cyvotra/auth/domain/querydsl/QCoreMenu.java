/*
 * Querydsl path model of CoreMenu for building type-safe queries, such as findByParams through the
 * shared coreMenu instance. Inherited tree and audit columns come from a QAbstractTreeDomain built
 * over the same metadata, so they address the same query variable. Every constructor funnels into
 * the three-argument one, which copies those inherited paths and creates parent only when the
 * PathInits allow it.
 */
package com.cyvotra.auth.domain.querydsl;

import com.cyvotra.auth.domain.CoreApi;
import com.cyvotra.auth.domain.CoreMenu;
import com.cyvotra.auth.domain.CoreRole;
import com.cyvotra.common.base.domain.AbstractTreeDomain;
import com.cyvotra.common.base.domain.querydsl.QAbstractTreeDomain;
import com.cyvotra.store.domain.StoreLevel;
import com.cyvotra.store.domain.StoreUserRole;
import com.cyvotra.store.domain.querydsl.QStoreLevel;
import com.cyvotra.store.domain.querydsl.QStoreUserRole;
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
 * QCoreMenu is a Querydsl query type for CoreMenu
 */
public class QCoreMenu extends EntityPathBase<CoreMenu> {

    private static final long serialVersionUID = 715793021L;

    /**
     * Init rule applied when a constructor gets no explicit PathInits; it governs whether parent
     * is created.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path with alias coreMenu; CoreMenuDaoImpl selects from it, so each such query
     * uses that alias.
     */
    public static final QCoreMenu coreMenu = new QCoreMenu("coreMenu");

    /**
     * Built in the constructor from the same type, metadata and inits, so the inherited paths
     * share this path's variable.
     */
    public final QAbstractTreeDomain _super;

    public final StringPath accessIdentifier = createString("accessIdentifier");

    /**
     * Collection path over apis, whose elements are typed as QCoreApi for any() or get()
     * navigation.
     */
    public final ListPath<CoreApi, QCoreApi> apis = this.<CoreApi, QCoreApi>createList("apis", CoreApi.class, QCoreApi.class, PathInits.DIRECT2);

    //inherited
    public final ListPath<AbstractTreeDomain<?, ?>, QAbstractTreeDomain> childs;

    //inherited
    public final DateTimePath<java.util.Date> createTime;

    //inherited
    public final StringPath createUser;

    //inherited
    public final BooleanPath hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    // inherited
    public final NumberPath<Integer> lft;

    public final BooleanPath lowerMenu = createBoolean("lowerMenu");

    public final StringPath menuImg = createString("menuImg");

    public final StringPath menuName = createString("menuName");

    public final NumberPath<Short> menuType = createNumber("menuType", Short.class);

    public final StringPath metaValue = createString("metaValue");

    public final StringPath pagePath = createString("pagePath");

    //inherited
    public final QCoreMenu parent;

    //inherited
    public final NumberPath<Integer> parentId;

    /**
     * Numeric here; findByParams compares its string form with the parameter's toString().
     */
    public final NumberPath<Short> platformType = createNumber("platformType", Short.class);

    public final StringPath redirectedRouting = createString("redirectedRouting");

    // inherited
    public final NumberPath<Integer> rgt;

    public final ListPath<CoreRole, QCoreRole> roles = this.<CoreRole, QCoreRole>createList("roles", CoreRole.class, QCoreRole.class, PathInits.DIRECT2);

    public final StringPath routingIdentifier = createString("routingIdentifier");

    public final BooleanPath show = createBoolean("show");

    //inherited
    public final NumberPath<Integer> sortNum;

    public final ListPath<StoreLevel, QStoreLevel> storeLevels = this.<StoreLevel, QStoreLevel>createList("storeLevels", StoreLevel.class, QStoreLevel.class, PathInits.DIRECT2);

    public final ListPath<StoreUserRole, QStoreUserRole> storeUserRoles = this.<StoreUserRole, QStoreUserRole>createList("storeUserRoles", StoreUserRole.class, QStoreUserRole.class, PathInits.DIRECT2);
    
    //inherited
    public final DateTimePath<java.util.Date> updateTime;

    //inherited
    public final StringPath updateUser;

    /**
     * Root path for a named query variable, using the class-level INITS.
     */
    public QCoreMenu(String variable) {
        this(CoreMenu.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Wraps an existing path and derives its inits from that path's metadata through
     * PathInits.getFor.
     */
    public QCoreMenu(Path<? extends CoreMenu> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCoreMenu(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCoreMenu(PathMetadata metadata, PathInits inits) {
        this(CoreMenu.class, metadata, inits);
    }

    /**
     * Fields declared with create* are set before this body runs, while the inherited ones must
     * wait for _super, which needs the inits argument.
     */
    public QCoreMenu(Class<? extends CoreMenu> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractTreeDomain(type, metadata, inits);
        this.childs = _super.childs;
        this.createTime = _super.createTime;
        this.createUser = _super.createUser;
        this.hasDeleted = _super.hasDeleted;
        this.lft = _super.lft;
        // parent is itself a QCoreMenu, so building it unconditionally would recurse without end;
        // the inits check stops the chain and leaves null where parent is not initialized.
        this.parent = inits.isInitialized("parent") ? new QCoreMenu(forProperty("parent")) : null;
        this.parentId = _super.parentId;
        this.rgt = _super.rgt;
        this.sortNum = _super.sortNum;
        this.updateTime = _super.updateTime;
        this.updateUser = _super.updateUser;
    }

}
