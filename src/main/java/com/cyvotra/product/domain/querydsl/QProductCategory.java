/*
 * Exposes ProductCategory, a tree node, as Querydsl paths. It wraps a QAbstractTreeDomain built
 * with the same type, metadata and inits, and republishes that wrapper's tree paths (lft, rgt,
 * parentId, childs) and audit paths as its own fields. All this wiring happens in the constructor,
 * where the wrapper is made first. The associations parent, productType, categoryNavi and
 * resourcesSpace are also made there, each only when the PathInits name it.
 */
package com.cyvotra.product.domain.querydsl;

import com.cyvotra.common.base.domain.AbstractTreeDomain;
import com.cyvotra.common.base.domain.querydsl.QAbstractTreeDomain;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.resource.domain.querydsl.QResourcesSpaceData;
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
 * QProductCategory is a Querydsl query type for ProductCategory
 */
public class QProductCategory extends EntityPathBase<ProductCategory> {

    private static final long serialVersionUID = -360156419L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProductCategory productCategory = new QProductCategory("productCategory");

    /**
     * Assigned in the constructor, because it is built from the constructor's type, metadata and
     * inits.
     */
    public final QAbstractTreeDomain _super;

    public final NumberPath<java.math.BigDecimal> bondPrice = createNumber("bondPrice", java.math.BigDecimal.class);

    public final StringPath cateDescription = createString("cateDescription");

    public final QProductCategoryNavi categoryNavi;

    public final StringPath cateKewords = createString("cateKewords");

    public final StringPath cateName = createString("cateName");

    public final StringPath cateTitle = createString("cateTitle");

    /**
     * Taken from _super.childs; its elements are typed as the generic AbstractTreeDomain.
     */
    public final ListPath<AbstractTreeDomain<?, ?>, QAbstractTreeDomain> childs;

    public final NumberPath<Double> commissionRate = createNumber("commissionRate", Double.class);

    public final DateTimePath<java.util.Date> consumerBondModTime = createDateTime("consumerBondModTime", java.util.Date.class);

    public final DateTimePath<java.util.Date> createTime;

    public final StringPath createUser;

    public final BooleanPath hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * Final with no initializer, so Java requires the constructor to assign it exactly once, which
     * the copy from _super does.
     */
    public final NumberPath<Integer> lft;

    public final StringPath nameAlias = createString("nameAlias");

    public final QProductCategory parent;

    public final NumberPath<Integer> parentId;

    public final QProductType productType;

    public final NumberPath<Integer> productTypeId = createNumber("productTypeId", Integer.class);

    public final QResourcesSpaceData resourcesSpace;

    public final NumberPath<Integer> resourcesSpaceId = createNumber("resourcesSpaceId", Integer.class);

    public final NumberPath<Integer> rgt;

    public final BooleanPath show = createBoolean("show");

    public final NumberPath<Integer> sortNum = createNumber("sortNum", Integer.class);

    public final ListPath<com.cyvotra.store.domain.Store, com.cyvotra.store.domain.querydsl.QStore> stores = this.<com.cyvotra.store.domain.Store, com.cyvotra.store.domain.querydsl.QStore>createList("stores", com.cyvotra.store.domain.Store.class, com.cyvotra.store.domain.querydsl.QStore.class, PathInits.DIRECT2);

    public final StringPath templatePath = createString("templatePath");

    public final DateTimePath<java.util.Date> updateTime;

    public final StringPath updateUser;

    public final BooleanPath virtual = createBoolean("virtual");

    public QProductCategory(String variable) {
        this(ProductCategory.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    @SuppressWarnings("all")
    public QProductCategory(Path<? extends ProductCategory> path) {
        this((Class)path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProductCategory(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProductCategory(PathMetadata metadata, PathInits inits) {
        this(ProductCategory.class, metadata, inits);
    }

    public QProductCategory(Class<? extends ProductCategory> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Must run before the assignments below that read _super. Because it uses the same
        // metadata, its paths name the same properties as this object's own paths.
        this._super = new QAbstractTreeDomain(type, metadata, inits);
        this.categoryNavi = inits.isInitialized("categoryNavi") ? new QProductCategoryNavi(forProperty("categoryNavi"), inits.get("categoryNavi")) : null;
        // From here on, the tree and audit fields are the wrapper's path objects, not new ones.
        this.childs = _super.childs;
        this.createTime = _super.createTime;
        this.createUser = _super.createUser;
        this.hasDeleted = _super.hasDeleted;
        this.lft = _super.lft;
        // parent gets metadata alone, not inits.get("parent"), so the metadata constructor's
        // PathInits.getFor call sets its own depth instead of this instance's inits. It is null
        // when "parent" is not initialized.
        this.parent = inits.isInitialized("parent") ? new QProductCategory(forProperty("parent")) : null;
        this.parentId = _super.parentId;
        // Like parent, productType receives only its metadata.
        this.productType = inits.isInitialized("productType") ? new QProductType(forProperty("productType")) : null;
        this.resourcesSpace = inits.isInitialized("resourcesSpace") ? new QResourcesSpaceData(forProperty("resourcesSpace"), inits.get("resourcesSpace")) : null;
        this.rgt = _super.rgt;
        this.updateTime = _super.updateTime;
        this.updateUser = _super.updateUser;
    }

}
