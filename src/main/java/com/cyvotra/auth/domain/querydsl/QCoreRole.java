/*
 * Querydsl path model of CoreRole, with list paths to menus and users for joins. Audit columns
 * come from a QAbstractDomain over this path and are assigned in field initializers. No PathInits
 * are needed, so each constructor simply passes type and metadata up.
 */
package com.cyvotra.auth.domain.querydsl;

import com.cyvotra.auth.domain.CoreMenu;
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
 * QCoreRole is a Querydsl query type for CoreRole
 */
public class QCoreRole extends EntityPathBase<CoreRole> {

    private static final long serialVersionUID = 715951508L;

    /**
     * Shared root path, aliased coreRole.
     */
    public static final QCoreRole coreRole = new QCoreRole("coreRole");

    /**
     * Must stay declared above the inherited fields: initializers run in textual order, and those
     * fields read _super, so they would throw NullPointerException otherwise.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * Menus of this role, with each element typed by QCoreMenu, which links back through its roles
     * list.
     */
    public final ListPath<CoreMenu, QCoreMenu> menus = this.<CoreMenu, QCoreMenu>createList("menus", CoreMenu.class, QCoreMenu.class, PathInits.DIRECT2);

    public final StringPath remark = createString("remark");

    public final StringPath roleName = createString("roleName");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final ListPath<CoreUser, QCoreUser> users = this.<CoreUser, QCoreUser>createList("users", CoreUser.class, QCoreUser.class, PathInits.DIRECT2);

    /**
     * Root path for a named variable; it takes no inits argument, since QCoreRole has no
     * single-entity paths that need them.
     */
    public QCoreRole(String variable) {
        super(CoreRole.class, PathMetadataFactory.forVariable(variable));
    }

    public QCoreRole(Path<? extends CoreRole> path) {
        super(path.getType(), path.getMetadata());
    }

    public QCoreRole(PathMetadata metadata) {
        super(CoreRole.class, metadata);
    }

}
