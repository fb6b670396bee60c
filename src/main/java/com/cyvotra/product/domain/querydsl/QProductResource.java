/*
 * Maps ProductResource into Querydsl paths that link one product to its media: an image and a
 * video entry, each given as both a raw resource id and a QResourcesSpaceData association path.
 * The five-argument constructor, reached from every other constructor, builds the three
 * association paths in turn, each only when the given PathInits allows it. With the DIRECT2
 * setting of the static root, all three are available along with their own direct properties.
 * Audit fields are shared from QAbstractDomain on the same root.
 */
package com.cyvotra.product.domain.querydsl;

import static com.querydsl.core.types.PathMetadataFactory.forVariable;

import com.cyvotra.product.domain.ProductResource;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QProductResource is a Querydsl query type for ProductResource
 */
@SuppressWarnings("serial")
public class QProductResource extends EntityPathBase<ProductResource> {

    private static final long serialVersionUID = -751732211L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProductResource productResource = new QProductResource("productResource");

    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    /**
     * id is declared directly here rather than taken from _super, so its path is created on this
     * type.
     */
    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * 图片资源对象
     */
    public final com.cyvotra.resource.domain.querydsl.QResourcesSpaceData imageResouce;

    /**
     *  图片资源
     */
    public final NumberPath<Integer> imgResourceId = createNumber("imgResourceId", Integer.class);

    /**
     *  是否是封面图
     */
    public final BooleanPath isCover = createBoolean("isCover");

    /**
     *  哪个商品的资源
     */
    public final QProduct product;

    /**
     * 媒体备注
     */
    public final StringPath remark = createString("remark");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    /**
     * 视频资源对象
     */
    public final com.cyvotra.resource.domain.querydsl.QResourcesSpaceData videoResource;

    /**
     *  视频资源
     */
    public final NumberPath<Integer> vdResourceId = createNumber("vdResourceId", Integer.class);

    public QProductResource(String variable) {
        this(ProductResource.class, forVariable(variable), INITS);
    }

    public QProductResource(Path<? extends ProductResource> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    /**
     * The init depth comes from PathInits.getFor, so the same class works both as a root and as a
     * nested path under another entity.
     */
    public QProductResource(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProductResource(PathMetadata metadata, PathInits inits) {
        this(ProductResource.class, metadata, inits);
    }

    public QProductResource(Class<? extends ProductResource> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The property name imageResouce must match the entity's field spelling exactly, since
        // forProperty builds the path from this string.
        this.imageResouce = inits.isInitialized("imageResouce") ? new com.cyvotra.resource.domain.querydsl.QResourcesSpaceData(forProperty("imageResouce"), inits.get("imageResouce")) : null;
        this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
        // Image and video use separate QResourcesSpaceData instances with distinct property names,
        // so a query can join or filter each one independently.
        this.videoResource = inits.isInitialized("videoResource") ? new com.cyvotra.resource.domain.querydsl.QResourcesSpaceData(forProperty("videoResource"), inits.get("videoResource")) : null;
    }

}
