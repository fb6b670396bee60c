/*
 * Maps the tree-shaped StoreProductCategory entity to Querydsl paths, including a parent link back
 * to the same type and a list of children. Unlike the flat query types, it builds its _super tree
 * path inside the constructor from the same type, metadata and inits. It then copies the inherited
 * paths out of _super, so those fields can only be assigned after _super exists.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.common.base.domain.AbstractTreeDomain;
import com.cyvotra.common.base.domain.querydsl.QAbstractTreeDomain;
import com.cyvotra.store.domain.StoreProductCategory;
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

import java.util.Date;

/**
 * QStoreProductCategory is a Querydsl query type for StoreProductCategory
 */
public class QStoreProductCategory extends EntityPathBase<StoreProductCategory> {

    private static final long serialVersionUID = 1439902766L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QStoreProductCategory storeProductCategory = new QStoreProductCategory("storeProductCategory");

    /**
     * Assigned in the constructor rather than at declaration, so it shares this path's type,
     * metadata and inits instead of wrapping this object.
     */
    public final QAbstractTreeDomain _super;

    public final StringPath cateName = createString("cateName");

    // inherited
    public final ListPath<AbstractTreeDomain<?, ?>, QAbstractTreeDomain> childs;

    // inherited
    public final DateTimePath<Date> createTime;

    // inherited
    public final StringPath createUser;

    public final StringPath description = createString("description");

    // inherited
    public final BooleanPath hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final BooleanPath isShow = createBoolean("isShow");

    public final BooleanPath isTop = createBoolean("isTop");

    public final StringPath keywords = createString("keywords");

    // inherited
    public final NumberPath<Integer> lft;

    // inherited
    public final QStoreProductCategory parent;

    // inherited
    public final NumberPath<Integer> parentId;

    // inherited
    public final NumberPath<Integer> rgt;

    // inherited
    public final NumberPath<Integer> sortNum;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final StringPath title = createString("title");

    // inherited
    public final DateTimePath<Date> updateTime;

    // inherited
    public final StringPath updateUser;

    public QStoreProductCategory(String variable) {
        this(StoreProductCategory.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreProductCategory(Path<? extends StoreProductCategory> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreProductCategory(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreProductCategory(PathMetadata metadata, PathInits inits) {
        this(StoreProductCategory.class, metadata, inits);
    }

    public QStoreProductCategory(Class<? extends StoreProductCategory> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Must run before the assignments below, which all read from _super. It gets the same
        // arguments as the superclass call, so its paths resolve against the same query variable.
        this._super = new QAbstractTreeDomain(type, metadata, inits);
        this.childs = _super.childs;
        this.createTime = _super.createTime;
        this.createUser = _super.createUser;
        this.hasDeleted = _super.hasDeleted;
        this.lft = _super.lft;
        // The inits bound this self-reference. From the root, parent is built through the
        // PathMetadata constructor and gets direct-only inits. Its own parent is then built with
        // none, so storeProductCategory.parent.parent exists but parent.parent.parent is null.
        // Reaching further ancestors takes a join or a new path.
        this.parent = inits.isInitialized("parent") ? new QStoreProductCategory(forProperty("parent")) : null;
        this.parentId = _super.parentId;
        this.rgt = _super.rgt;
        this.sortNum = _super.sortNum;
        this.updateTime = _super.updateTime;
        this.updateUser = _super.updateUser;
    }

}
