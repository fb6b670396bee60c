/*
 * Exposes the SysConsumerService entity as Querydsl paths for its columns and for a nested
 * ResourcesSpaceData association, with the audit and sort-number fields taken from the shared
 * sort-domain paths. Every constructor funnels into the three-argument one. That constructor
 * decides from the PathInits whether the association path is built.
 */
package com.cyvotra.system.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractSortDomain;
import com.cyvotra.resource.domain.querydsl.QResourcesSpaceData;
import com.cyvotra.system.domain.SysConsumerService;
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
 * QSysConsumerService is a Querydsl query type for SysConsumerService
 */
public class QSysConsumerService extends EntityPathBase<SysConsumerService> {

    private static final long serialVersionUID = 209421432L;

    /**
     * Root instances initialize direct associations two levels deep; this is the default used when
     * a caller gives only a variable name.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QSysConsumerService sysConsumerService = new QSysConsumerService("sysConsumerService");

    /**
     * Declared ahead of the inherited fields so that their initializers read non-null paths from
     * it.
     */
    public final QAbstractSortDomain _super = new QAbstractSortDomain(this);

    public final NumberPath<java.math.BigDecimal> bond = createNumber("bond", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final StringPath description = createString("description");

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final BooleanPath isEnable = createBoolean("isEnable");

    public final StringPath protocolContent = createString("protocolContent");

    public final NumberPath<Integer> resourceId = createNumber("resourceId", Integer.class);

    /**
     * Left null when the inits do not cover this property, so code reaching through it on a nested
     * instance must check it or create its own root.
     */
    public final QResourcesSpaceData resourcesSpaceData;

    public final DateTimePath<java.util.Date> serviceBondModTime = createDateTime("serviceBondModTime", java.util.Date.class);

    public final StringPath serviceName = createString("serviceName");

    //inherited
    public final NumberPath<Integer> sortNum = _super.sortNum;

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QSysConsumerService(String variable) {
        this(SysConsumerService.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    @SuppressWarnings("all")
    public QSysConsumerService(Path<? extends SysConsumerService> path) {
        // PathInits.getFor keeps INITS only when the metadata is a root; a nested path gets a
        // depth-dependent set, which bounds how far association chains are expanded.
        this((Class)path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSysConsumerService(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSysConsumerService(PathMetadata metadata, PathInits inits) {
        this(SysConsumerService.class, metadata, inits);
    }

    public QSysConsumerService(Class<? extends SysConsumerService> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The nested path receives inits.get for this property, so with DIRECT2 at the root the
        // resource path itself initializes one further level.
        this.resourcesSpaceData = inits.isInitialized("resourcesSpaceData") ? new QResourcesSpaceData(forProperty("resourcesSpaceData"), inits.get("resourcesSpaceData")) : null;
    }

}
