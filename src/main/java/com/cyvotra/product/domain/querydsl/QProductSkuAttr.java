/*
 * Describes ProductSkuAttr for Querydsl: string paths for the attribute group, name and value,
 * integer id paths, and four association paths to the product, product type, type attribute and a
 * resource entry. The full constructor builds each association path only if the PathInits value
 * marks it initialized, and the static root instance uses DIRECT2, so all four exist. Id paths
 * such as productId sit beside the matching association paths, so a query may compare the stored
 * number directly. Audit paths are shared from QAbstractDomain.
 */
package com.cyvotra.product.domain.querydsl;

import static com.querydsl.core.types.PathMetadataFactory.forVariable;

import com.cyvotra.product.domain.ProductSkuAttr;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QProductSkuAttr is a Querydsl query type for ProductSkuAttr
 */
@SuppressWarnings("serial")
public class QProductSkuAttr extends EntityPathBase<ProductSkuAttr> {

    private static final long serialVersionUID = -1735441713L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProductSkuAttr productSkuAttr = new QProductSkuAttr("productSkuAttr");

    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    /**
     * attrName, attrValueCode and attrValueName are plain text paths, typed as String for eq, like
     * and in.
     */
    public final StringPath attrName = createString("attrName");

    public final StringPath attrValueCode = createString("attrValueCode");

    public final StringPath attrValueName = createString("attrValueName");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final StringPath groupName = createString("groupName");

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final QProduct product;

    public final NumberPath<Integer> productId = createNumber("productId", Integer.class);

    public final QProductType productType;

    public final QProductTypeAttr productTypeAttr;

    public final NumberPath<Integer> productTypeAttrId = createNumber("productTypeAttrId", Integer.class);

    public final NumberPath<Integer> productTypeId = createNumber("productTypeId", Integer.class);

    public final com.cyvotra.resource.domain.querydsl.QResourcesSpaceData resourceData;

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    /**
     * This numeric path is kept next to resourceData; comparing it needs no association path at
     * all.
     */
    public final NumberPath<Integer> valueResourceId = createNumber("valueResourceId", Integer.class);

    public QProductSkuAttr(String variable) {
        this(ProductSkuAttr.class, forVariable(variable), INITS);
    }

    public QProductSkuAttr(Path<? extends ProductSkuAttr> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProductSkuAttr(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProductSkuAttr(PathMetadata metadata, PathInits inits) {
        this(ProductSkuAttr.class, metadata, inits);
    }

    public QProductSkuAttr(Class<? extends ProductSkuAttr> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
        // Unlike the other associations, productType is built from metadata alone without
        // inits.get, so its own nested paths follow whatever its single-argument constructor
        // decides.
        this.productType = inits.isInitialized("productType") ? new QProductType(forProperty("productType")) : null;
        // productTypeAttr receives the next level of inits, so with DIRECT2 from the root its
        // direct properties are also built.
        this.productTypeAttr = inits.isInitialized("productTypeAttr") ? new QProductTypeAttr(forProperty("productTypeAttr"), inits.get("productTypeAttr")) : null;
        this.resourceData = inits.isInitialized("resourceData") ? new com.cyvotra.resource.domain.querydsl.QResourcesSpaceData(forProperty("resourceData"), inits.get("resourceData")) : null;
    }

}
