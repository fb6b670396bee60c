/*
 * Builds typed Querydsl paths over LogisticsCompany, covering its names, code, URL, enable flag
 * and summary, plus the logoImgResourceData association. Audit and sort fields alias the
 * QAbstractSortDomain paths in _super, so they read the same as the entity's own columns. Every
 * constructor funnels into the three-argument one. That constructor creates the nested
 * QResourcesSpaceData only when the PathInits include it, using DIRECT2 from the static root.
 */
package com.cyvotra.system.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractSortDomain;
import com.cyvotra.system.domain.LogisticsCompany;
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
 * QLogisticsCompany is a Querydsl query type for LogisticsCompany
 */
public class QLogisticsCompany extends EntityPathBase<LogisticsCompany> {

    private static final long serialVersionUID = 553723280L;

    /**
     * DIRECT2 lets logoImgResourceData be built and gives it one further hop of its own
     * associations.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root aliased "logoisticsCompany"'s variable name, "logisticsCompany". A second
     * instance with another variable is needed to join the entity to itself.
     */
    public static final QLogisticsCompany logisticsCompany = new QLogisticsCompany("logisticsCompany");

    /**
     * Declared before the inherited aliases because their initializers read it, and initializers
     * run top to bottom.
     */
    public final QAbstractSortDomain _super = new QAbstractSortDomain(this);

    public final StringPath cnName = createString("cnName");

    public final StringPath code = createString("code");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final StringPath enName = createString("enName");

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath initialName = createString("initialName");

    public final BooleanPath isEnable = createBoolean("isEnable");

    public final NumberPath<Integer> logoImgId = createNumber("logoImgId", Integer.class);

    public final com.cyvotra.resource.domain.querydsl.QResourcesSpaceData logoImgResourceData;

    //inherited
    public final NumberPath<Integer> sortNum = _super.sortNum;

    public final StringPath summary = createString("summary");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final StringPath url = createString("url");

    public QLogisticsCompany(String variable) {
        this(LogisticsCompany.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLogisticsCompany(Path<? extends LogisticsCompany> path) {
        // Reuses the given path's type and metadata. getFor hands INITS to a root variable path.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLogisticsCompany(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLogisticsCompany(PathMetadata metadata, PathInits inits) {
        this(LogisticsCompany.class, metadata, inits);
    }

    public QLogisticsCompany(Class<? extends LogisticsCompany> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Stays null unless the inits select logoImgResourceData. Queries that navigate into it
        // need a path built with those inits.
        this.logoImgResourceData = inits.isInitialized("logoImgResourceData") ? new com.cyvotra.resource.domain.querydsl.QResourcesSpaceData(forProperty("logoImgResourceData"), inits.get("logoImgResourceData")) : null;
    }

}
