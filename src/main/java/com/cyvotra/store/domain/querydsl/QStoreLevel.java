/*
 * Exposes StoreLevel to Querydsl through typed paths. Its base path _super is QAbstractSortDomain,
 * so sortNum is available next to the usual audit paths. Numeric limits and level values are plain
 * Integer paths, and menus is a collection path to CoreMenu rows. resourcesSpaceData is the one
 * association path, built in the last constructor only when the supplied PathInits allow it. The
 * static storeLevel instance is a ready-made root.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.store.domain.StoreLevel;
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
 * QStoreLevel is a Querydsl query type for StoreLevel
 */
public class QStoreLevel extends EntityPathBase<StoreLevel> {

    private static final long serialVersionUID = -958595611L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QStoreLevel storeLevel = new QStoreLevel("storeLevel");

    /**
     * The sort-aware base is what supplies sortNum; it and the audit paths are read from this
     * object, so it must be initialised above them.
     */
    public final com.cyvotra.common.base.domain.querydsl.QAbstractSortDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractSortDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final NumberPath<Integer> exp = createNumber("exp", Integer.class);

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    /**
     * iconId is a number on this entity; resourcesSpaceData is a separate association path, and
     * nothing here ties the two together.
     */
    public final NumberPath<Integer> iconId = createNumber("iconId", Integer.class);

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath levelName = createString("levelName");

    public final NumberPath<Integer> levelType = createNumber("levelType", Integer.class);

    /**
     * Collection of QCoreMenu element paths; queries reach them with menus.any() or by joining
     * menus to a QCoreMenu alias, and each element gets DIRECT2 inits.
     */
    public final ListPath<com.cyvotra.auth.domain.CoreMenu, com.cyvotra.auth.domain.querydsl.QCoreMenu> menus = this.<com.cyvotra.auth.domain.CoreMenu, com.cyvotra.auth.domain.querydsl.QCoreMenu>createList("menus", com.cyvotra.auth.domain.CoreMenu.class, com.cyvotra.auth.domain.querydsl.QCoreMenu.class, PathInits.DIRECT2);

    /**
     * releaseMaxNum and uploadMaxNum are Integer paths, so limits are compared numerically, e.g.
     * releaseMaxNum.gt(10).
     */
    public final NumberPath<Integer> releaseMaxNum = createNumber("releaseMaxNum", Integer.class);

    public final StringPath remark = createString("remark");

    public final com.cyvotra.resource.domain.querydsl.QResourcesSpaceData resourcesSpaceData;

    //inherited
    public final NumberPath<Integer> sortNum = _super.sortNum;

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final NumberPath<Integer> uploadMaxNum = createNumber("uploadMaxNum", Integer.class);

    public QStoreLevel(String variable) {
        this(StoreLevel.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreLevel(Path<? extends StoreLevel> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreLevel(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreLevel(PathMetadata metadata, PathInits inits) {
        this(StoreLevel.class, metadata, inits);
    }

    public QStoreLevel(Class<? extends StoreLevel> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // resourcesSpaceData is null unless inits marks it; from the static root it is built with
        // the next, shallower level of inits, so its own associations are built one level further
        // at most.
        this.resourcesSpaceData = inits.isInitialized("resourcesSpaceData") ? new com.cyvotra.resource.domain.querydsl.QResourcesSpaceData(forProperty("resourcesSpaceData"), inits.get("resourcesSpaceData")) : null;
    }

}
