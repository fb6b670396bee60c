/*
 * Querydsl path type for CoreApi, with one typed path per mapped property. The audit and sort
 * paths are taken from the base type's _super instance, so conditions on the shared columns
 * resolve through one path. The static coreApi instance serves as the default query root, as
 * QLoginToken.loginToken does in LoginTokenDaoImpl.
 */
package com.cyvotra.auth.domain.querydsl;

import com.cyvotra.auth.domain.CoreApi;
import com.cyvotra.auth.domain.CoreMenu;
import com.cyvotra.common.base.domain.querydsl.QAbstractSortDomain;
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
 * QCoreApi is a Querydsl query type for CoreApi
 */
public class QCoreApi extends EntityPathBase<CoreApi> {

    private static final long serialVersionUID = 1862389301L;

    /**
     * Shared root under the alias coreApi; when the table appears twice in one query, create
     * another QCoreApi under a different name.
     */
    public static final QCoreApi coreApi = new QCoreApi("coreApi");

    /**
     * The sort-aware base also supplies sortNum; declared first because the inherited fields read
     * from it.
     */
    public final QAbstractSortDomain _super = new QAbstractSortDomain(this);

    public final StringPath apiUrl = createString("apiUrl");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * Element paths are built with DIRECT2.
     */
    public final ListPath<CoreMenu, QCoreMenu> menus = this.<CoreMenu, QCoreMenu>createList("menus", CoreMenu.class, QCoreMenu.class, PathInits.DIRECT2);

    //inherited
    public final NumberPath<Integer> sortNum = _super.sortNum;

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    /**
     * Builds a root path under the given alias.
     */
    public QCoreApi(String variable) {
        super(CoreApi.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Wraps an existing path, keeping that path's own type and metadata.
     */
    public QCoreApi(Path<? extends CoreApi> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Builds from ready-made metadata, such as a property path of another query type.
     */
    public QCoreApi(PathMetadata metadata) {
        super(CoreApi.class, metadata);
    }

}
