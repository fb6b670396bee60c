package com.cyvotra.resource.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.member.domain.querydsl.QMember;
import com.cyvotra.resource.domain.ResourcesSpace;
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
 * QResourcesSpace is a Querydsl query type for ResourcesSpace
 */
public class QResourcesSpace extends EntityPathBase<ResourcesSpace> {

    private static final long serialVersionUID = 1339569634L;

    /**
     * With this type as root, member and store and their direct associations are built.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QResourcesSpace resourcesSpace = new QResourcesSpace("resourcesSpace");

    /**
     * Declared before the inherited fields, which read their paths from it.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final QMember member;

    public final NumberPath<Integer> memberId = createNumber("memberId", Integer.class);

    public final StringPath name = createString("name");

    public final NumberPath<Short> ownerType = createNumber("ownerType", Short.class);

    public final QStore store;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QResourcesSpace(String variable) {
        this(ResourcesSpace.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QResourcesSpace(Path<? extends ResourcesSpace> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QResourcesSpace(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QResourcesSpace(PathMetadata metadata, PathInits inits) {
        this(ResourcesSpace.class, metadata, inits);
    }

    public QResourcesSpace(Class<? extends ResourcesSpace> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.member = inits.isInitialized("member") ? new QMember(forProperty("member"), inits.get("member")) : null;
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
