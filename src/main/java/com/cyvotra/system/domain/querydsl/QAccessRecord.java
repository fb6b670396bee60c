/*
 * Exposes AccessRecord's properties as typed Querydsl paths for building queries over access
 * records. The audit paths come from the QAbstractDomain in _super, and the rest are created
 * against this path's own metadata. AccessRecord has no entity-typed child paths here, so none of
 * the constructors take PathInits.
 */
package com.cyvotra.system.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.system.domain.AccessRecord;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QAccessRecord is a Querydsl query type for AccessRecord
 */
public class QAccessRecord extends EntityPathBase<AccessRecord> {

    private static final long serialVersionUID = -1738093445L;

    /**
     * Shared root instance with alias accessRecord. A query that needs a second alias for the same
     * entity builds another instance through the String constructor.
     */
    public static final QAccessRecord accessRecord = new QAccessRecord("accessRecord");

    /**
     * The inherited fields below reuse this instance's paths, so createTime here is the same
     * object as _super.createTime.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final NumberPath<Short> accessType = createNumber("accessType", Short.class);

    public final StringPath city = createString("city");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final StringPath district = createString("district");

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Integer> memberId = createNumber("memberId", Integer.class);

    public final StringPath memberUsername = createString("memberUsername");

    public final StringPath nation = createString("nation");

    public final StringPath pagePath = createString("pagePath");

    public final NumberPath<Short> pageType = createNumber("pageType", Short.class);

    public final NumberPath<Integer> productId = createNumber("productId", Integer.class);

    public final StringPath province = createString("province");

    public final StringPath sessionId = createString("sessionId");

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    /**
     * Creates a root path whose alias is the given variable name.
     */
    public QAccessRecord(String variable) {
        super(AccessRecord.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Copies the type and metadata of an existing path, so a path typed to a subclass of
     * AccessRecord keeps that narrower type.
     */
    public QAccessRecord(Path<? extends AccessRecord> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Used when this type appears as a property under another path, which supplies the metadata.
     */
    public QAccessRecord(PathMetadata metadata) {
        super(AccessRecord.class, metadata);
    }

}
