/*
 * Querydsl path model of the Brand entity, used to build type-safe queries over its properties.
 * The static instance named brand serves single-alias queries, and the other constructors build
 * aliased or nested paths. Fields marked inherited reuse the paths of the QAbstractSortDomain
 * model, so they resolve to the same properties of the superclass. The two association paths,
 * resourcesSpaceData and store, exist only as deep as the PathInits passed in allow.
 */
package com.cyvotra.product.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractSortDomain;
import com.cyvotra.product.domain.Brand;
import com.cyvotra.resource.domain.querydsl.QResourcesSpaceData;
import com.cyvotra.store.domain.querydsl.QStore;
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
 * QBrand is a Querydsl query type for Brand
 */
public class QBrand extends EntityPathBase<Brand> {

    private static final long serialVersionUID = 1316488754L;

    /**
     * Builds association paths two levels deep. It must precede the static instance below, whose
     * constructor reads it during class initialisation.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Its variable name brand becomes the alias in queries built from it; a query that uses Brand
     * twice needs a second instance with another name.
     */
    public static final QBrand brand = new QBrand("brand");

    /**
     * Must be declared before the fields that copy paths from it.
     */
    public final QAbstractSortDomain _super = new QAbstractSortDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Integer> logo = createNumber("logo", Integer.class);

    public final StringPath name = createString("name");

    public final StringPath remark = createString("remark");

    /**
     * Final yet possibly null; whether it is set depends on the inits given to the constructor.
     */
    public final QResourcesSpaceData resourcesSpaceData;

    public final BooleanPath show = createBoolean("show");

    //inherited
    public final NumberPath<Integer> sortNum = _super.sortNum;

    public final NumberPath<Short> status = createNumber("status", Short.class);

    public final QStore store;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    /**
     * Root path under the given alias, built with the two-level INITS.
     */
    public QBrand(String variable) {
        this(Brand.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Wraps an existing path, such as a Brand property of another query type, keeping that path's
     * type and metadata and taking inits from PathInits.getFor.
     */
    public QBrand(Path<? extends Brand> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBrand(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBrand(PathMetadata metadata, PathInits inits) {
        this(Brand.class, metadata, inits);
    }

    /**
     * resourcesSpaceData and store are null when inits does not cover them.
     */
    public QBrand(Class<? extends Brand> type, PathMetadata metadata, PathInits inits) {
        // super must run first so that forProperty can build child paths under this path's
        // metadata.
        super(type, metadata, inits);
        // Each child receives inits.get of its own name, so its depth is one less. For the static
        // instance both paths are built, but a QBrand reached deeper can get null here and must be
        // null-checked.
        this.resourcesSpaceData = inits.isInitialized("resourcesSpaceData") ? new QResourcesSpaceData(forProperty("resourcesSpaceData"), inits.get("resourcesSpaceData")) : null;
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
