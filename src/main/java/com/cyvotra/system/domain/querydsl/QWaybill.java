/*
 * Models Waybill as Querydsl paths covering its name, type, size, offset and template columns, the
 * default and enabled flags, and the key columns for background image, logistics company and
 * store. Next to each key column it holds a nested path for that association, so queries can
 * either compare the key or join into the related entity. Every constructor ends in the
 * three-argument form, which creates the three association paths according to the PathInits it
 * receives.
 */
package com.cyvotra.system.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.system.domain.Waybill;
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
 * QWaybill is a Querydsl query type for Waybill
 */
public class QWaybill extends EntityPathBase<Waybill> {

    private static final long serialVersionUID = 1812895248L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root aliased "waybill"; with INITS it builds all three association paths plus one
     * further level inside each.
     */
    public static final QWaybill waybill = new QWaybill("waybill");

    /**
     * Initialized first so that the inherited audit fields below can copy its paths.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final NumberPath<Integer> backgroundImgId = createNumber("backgroundImgId", Integer.class);

    /**
     * Uses the fully qualified type, as store does, because those query types live in other
     * packages and are not imported.
     */
    public final com.cyvotra.resource.domain.querydsl.QResourcesSpaceData bgImgResourceData;

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> height = createNumber("height", Integer.class);

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final BooleanPath isDefault = createBoolean("isDefault");

    public final BooleanPath isEnable = createBoolean("isEnable");

    public final NumberPath<Integer> leftOffset = createNumber("leftOffset", Integer.class);

    public final QLogisticsCompany logisticsCompany;

    public final NumberPath<Integer> logisticsCompanyId = createNumber("logisticsCompanyId", Integer.class);

    public final StringPath name = createString("name");

    public final com.cyvotra.store.domain.querydsl.QStore store;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final StringPath tplField = createString("tplField");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final NumberPath<Integer> upperOffset = createNumber("upperOffset", Integer.class);

    public final NumberPath<Integer> waybillType = createNumber("waybillType", Integer.class);

    public final NumberPath<Integer> width = createNumber("width", Integer.class);

    public QWaybill(String variable) {
        this(Waybill.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    @SuppressWarnings("all")
    public QWaybill(Path<? extends Waybill> path) {
        // Wraps an existing path, choosing inits by its depth through PathInits.getFor rather than
        // always using INITS.
        this((Class)path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWaybill(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWaybill(PathMetadata metadata, PathInits inits) {
        this(Waybill.class, metadata, inits);
    }

    public QWaybill(Class<? extends Waybill> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each association is built on its own. A property missing from the inits leaves only that
        // field null, and a present one passes its nested inits down through inits.get.
        this.bgImgResourceData = inits.isInitialized("bgImgResourceData") ? new com.cyvotra.resource.domain.querydsl.QResourcesSpaceData(forProperty("bgImgResourceData"), inits.get("bgImgResourceData")) : null;
        this.logisticsCompany = inits.isInitialized("logisticsCompany") ? new QLogisticsCompany(forProperty("logisticsCompany"), inits.get("logisticsCompany")) : null;
        this.store = inits.isInitialized("store") ? new com.cyvotra.store.domain.querydsl.QStore(forProperty("store"), inits.get("store")) : null;
    }

}
