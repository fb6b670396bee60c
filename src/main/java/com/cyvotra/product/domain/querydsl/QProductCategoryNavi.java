/*
 * Exposes ProductCategoryNavi as Querydsl paths: the string paths brandIds, subCateIds and
 * topCateIds, number paths for two resource ids, and audit paths shared from a QAbstractDomain
 * built on this path. Three association paths, category and two resource-data entries, are built
 * in the constructor only when the PathInits name them.
 */
package com.cyvotra.product.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.product.domain.ProductCategoryNavi;
import com.cyvotra.resource.domain.querydsl.QResourcesSpaceData;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QProductCategoryNavi is a Querydsl query type for ProductCategoryNavi
 */
public class QProductCategoryNavi extends EntityPathBase<ProductCategoryNavi> {

    private static final long serialVersionUID = -1156473789L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProductCategoryNavi productCategoryNavi = new QProductCategoryNavi("productCategoryNavi");

    public final QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    /**
     * A StringPath, so queries compare it as text; finding a single id inside it needs string
     * operations such as like or contains, not numeric comparison.
     */
    public final StringPath brandIds = createString("brandIds");

    public final QProductCategory category;

    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    public final StringPath createUser = _super.createUser;

    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * resourceDataOne and resourceDataTwo are separate paths of the same query type under
     * different property names, so a query can constrain each one on its own.
     */
    public final QResourcesSpaceData resourceDataOne;

    /**
     * Like the other id paths, this number path exists whatever the inits are, while
     * resourceDataOne may be null.
     */
    public final NumberPath<Integer> resourceDataOneId = createNumber("resourceDataOneId", Integer.class);

    public final QResourcesSpaceData resourceDataTwo;

    public final NumberPath<Integer> resourceDataTwoId = createNumber("resourceDataTwoId", Integer.class);

    public final StringPath subCateIds = createString("subCateIds");

    public final StringPath topCateIds = createString("topCateIds");

    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    public final StringPath updateUser = _super.updateUser;

    public QProductCategoryNavi(String variable) {
        this(ProductCategoryNavi.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    @SuppressWarnings("all")
    public QProductCategoryNavi(Path<? extends ProductCategoryNavi> path) {
        this((Class)path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProductCategoryNavi(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProductCategoryNavi(PathMetadata metadata, PathInits inits) {
        this(ProductCategoryNavi.class, metadata, inits);
    }

    public QProductCategoryNavi(Class<? extends ProductCategoryNavi> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // category is a full QProductCategory given the sub-inits for "category", and
        // QProductCategory can in turn build a QProductCategoryNavi for its categoryNavi; the
        // shrinking inits are what end this back-and-forth.
        this.category = inits.isInitialized("category") ? new QProductCategory(forProperty("category"), inits.get("category")) : null;
        this.resourceDataOne = inits.isInitialized("resourceDataOne") ? new QResourcesSpaceData(forProperty("resourceDataOne"), inits.get("resourceDataOne")) : null;
        this.resourceDataTwo = inits.isInitialized("resourceDataTwo") ? new QResourcesSpaceData(forProperty("resourceDataTwo"), inits.get("resourceDataTwo")) : null;
    }

}
