package com.cyvotra.resource.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.member.domain.querydsl.QMember;
import com.cyvotra.resource.domain.ResourcesSpaceData;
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
 * QResourcesSpaceData is a Querydsl query type for ResourcesSpaceData
 */
public class QResourcesSpaceData extends EntityPathBase<ResourcesSpaceData> {

    private static final long serialVersionUID = -1650271391L;

    /**
     * With this type as root, member, space and store and their direct associations are built.
     * Deeper hops are null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QResourcesSpaceData resourcesSpaceData = new QResourcesSpaceData("resourcesSpaceData");

    /**
     * Declared before the inherited fields, which read their paths from it.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final StringPath alias = createString("alias");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final StringPath dimensions = createString("dimensions");

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final QMember member;

    public final NumberPath<Integer> memberId = createNumber("memberId", Integer.class);

    public final NumberPath<Short> ownerType = createNumber("ownerType", Short.class);

    public final NumberPath<Short> resourceType = createNumber("resourceType", Short.class);

    public final NumberPath<Integer> size = createNumber("size", Integer.class);

    public final QResourcesSpace space;

    public final QStore store;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final StringPath url = createString("url");

    public QResourcesSpaceData(String variable) {
        this(ResourcesSpaceData.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QResourcesSpaceData(Path<? extends ResourcesSpaceData> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QResourcesSpaceData(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QResourcesSpaceData(PathMetadata metadata, PathInits inits) {
        this(ResourcesSpaceData.class, metadata, inits);
    }

    /**
     * Every other constructor ends here. An entity path the inits do not name stays null.
     */
    public QResourcesSpaceData(Class<? extends ResourcesSpaceData> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.member = inits.isInitialized("member") ? new QMember(forProperty("member"), inits.get("member")) : null;
        this.space = inits.isInitialized("space") ? new QResourcesSpace(forProperty("space"), inits.get("space")) : null;
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
