/*
 * Builds typed Querydsl paths over SysAd, combining plain id columns and flags with six
 * association paths that reach article, product, category, resource, store and position query
 * types. Audit fields alias the QAbstractDomain paths in _super. All constructors end in the
 * three-argument one, which builds each association only when the PathInits select it. Five
 * associations receive nested inits. sysAdPosition does not, so its depth is set by its own
 * constructor.
 */
package com.cyvotra.system.domain.querydsl;

import com.cyvotra.article.domain.querydsl.QArticle;
import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.product.domain.querydsl.QProduct;
import com.cyvotra.product.domain.querydsl.QProductCategory;
import com.cyvotra.resource.domain.querydsl.QResourcesSpaceData;
import com.cyvotra.store.domain.querydsl.QStore;
import com.cyvotra.system.domain.SysAd;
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
 * QSysAd is a Querydsl query type for SysAd
 */
public class QSysAd extends EntityPathBase<SysAd> {

    private static final long serialVersionUID = -1677075222L;

    /**
     * DIRECT2 from the root builds all six associations here and gives five of them one further
     * hop. For example, sysAd.article.<association> is built, but a third hop is null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root aliased "sysAd". A differently named instance is needed to use SysAd twice in
     * one query.
     */
    public static final QSysAd sysAd = new QSysAd("sysAd");

    /**
     * Must precede the inherited aliases, because they read its fields during initialization in
     * declaration order.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final NumberPath<Integer> adPositionId = createNumber("adPositionId", Integer.class);

    public final QArticle article;

    public final NumberPath<Integer> articleCateId = createNumber("articleCateId", Integer.class);

    public final NumberPath<Integer> articleId = createNumber("articleId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final BooleanPath isShow = createBoolean("isShow");

    public final BooleanPath isTarget = createBoolean("isTarget");

    public final NumberPath<Integer> linkType = createNumber("linkType", Integer.class);

    public final StringPath linkUrl = createString("linkUrl");

    public final NumberPath<Integer> pictureId = createNumber("pictureId", Integer.class);

    public final QProduct product;

    public final QProductCategory productCategory;

    public final NumberPath<Integer> productCateId = createNumber("productCateId", Integer.class);

    public final NumberPath<Integer> productId = createNumber("productId", Integer.class);

    public final QResourcesSpaceData resourcesSpaceData;

    public final QStore store;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final QSysAdPosition sysAdPosition;

    public final StringPath title = createString("title");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QSysAd(String variable) {
        this(SysAd.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSysAd(Path<? extends SysAd> path) {
        // Keeps the given path's type. PathInits.getFor supplies INITS when the metadata is a root
        // variable.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSysAd(PathMetadata metadata) {
        // Routes through the two-argument constructor, which fixes the type to SysAd.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSysAd(PathMetadata metadata, PathInits inits) {
        this(SysAd.class, metadata, inits);
    }

    public QSysAd(Class<? extends SysAd> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each association line has the same shape: built from forProperty with inits.get for the
        // next hop, or null when not selected. For example, QIndexLayout gives its advertisement
        // path DEFAULT inits, so all six fields are null there.
        this.article = inits.isInitialized("article") ? new QArticle(forProperty("article"), inits.get("article")) : null;
        this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
        this.productCategory = inits.isInitialized("productCategory") ? new QProductCategory(forProperty("productCategory"), inits.get("productCategory")) : null;
        this.resourcesSpaceData = inits.isInitialized("resourcesSpaceData") ? new QResourcesSpaceData(forProperty("resourcesSpaceData"), inits.get("resourcesSpaceData")) : null;
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
        // Built without nested inits, unlike the five above, so QSysAdPosition applies its own
        // single-argument constructor's rules.
        this.sysAdPosition = inits.isInitialized("sysAdPosition") ? new QSysAdPosition(forProperty("sysAdPosition")) : null;
    }

}
