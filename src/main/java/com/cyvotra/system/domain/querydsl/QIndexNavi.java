/*
 * Builds typed Querydsl paths over IndexNavi, exposing its plain columns and two associations,
 * logoResource and productCategory, which are query types from the resource and product modules.
 * Audit and sort fields alias the QAbstractSortDomain paths in _super. All constructors reach the
 * three-argument one, which builds each association only when the PathInits select it. With
 * DIRECT2 from the static root, both associations are built, and their own associations one hop
 * further.
 */
package com.cyvotra.system.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractSortDomain;
import com.cyvotra.system.domain.IndexNavi;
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
 * QIndexNavi is a Querydsl query type for IndexNavi
 */
public class QIndexNavi extends EntityPathBase<IndexNavi> {

    private static final long serialVersionUID = 2087966642L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root with alias "indexNavi". Use a new instance with a different variable when the
     * entity appears twice in one query.
     */
    public static final QIndexNavi indexNavi = new QIndexNavi("indexNavi");

    /**
     * Kept ahead of the inherited aliases because they copy its fields during instance
     * initialization.
     */
    public final QAbstractSortDomain _super = new QAbstractSortDomain(this);

    public final StringPath alias = createString("alias");

    public final StringPath clientType = createString("clientType");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Integer> logoResId = createNumber("logoResId", Integer.class);

    public final com.cyvotra.resource.domain.querydsl.QResourcesSpaceData logoResource;

    public final NumberPath<Integer> proCategoryId = createNumber("proCategoryId", Integer.class);

    public final com.cyvotra.product.domain.querydsl.QProductCategory productCategory;

    //inherited
    public final NumberPath<Integer> sortNum = _super.sortNum;

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QIndexNavi(String variable) {
        this(IndexNavi.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QIndexNavi(Path<? extends IndexNavi> path) {
        // Takes the type from the given path, so a path of an IndexNavi subtype keeps that
        // subtype. Inits come from PathInits.getFor, which returns INITS for a root variable.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QIndexNavi(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QIndexNavi(PathMetadata metadata, PathInits inits) {
        this(IndexNavi.class, metadata, inits);
    }

    public QIndexNavi(Class<? extends IndexNavi> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Both associations follow the same rule and are null when excluded. For example, reaching
        // logoResource from a QIndexNavi built with PathInits.DEFAULT throws NullPointerException.
        this.logoResource = inits.isInitialized("logoResource") ? new com.cyvotra.resource.domain.querydsl.QResourcesSpaceData(forProperty("logoResource"), inits.get("logoResource")) : null;
        this.productCategory = inits.isInitialized("productCategory") ? new com.cyvotra.product.domain.querydsl.QProductCategory(forProperty("productCategory"), inits.get("productCategory")) : null;
    }

}
