/*
 * Gives Querydsl type-safe paths over Area for building queries; each public field is a path to
 * one property, and the static area instance is the default root. Audit properties come from
 * QAbstractDomain through _super. parent is a nested QArea built only as deep as PathInits allows,
 * which stops the self-reference from recursing without end.
 */
package com.cyvotra.system.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.system.domain.Area;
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
 * QArea is a Querydsl query type for Area
 */
public class QArea extends EntityPathBase<Area> {

    private static final long serialVersionUID = 1L;

    /**
     * DIRECT2 builds parent two levels deep: area.parent and area.parent.parent exist, but
     * area.parent.parent.parent is null, so going deeper means creating a new QArea from that
     * path.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QArea area = new QArea("area");

    /**
     * The inherited paths below copy their references from this object, so it must be declared
     * before them, because field initializers run in declaration order.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final StringPath areaCode = createString("areaCode");

    public final StringPath areaDictCode = createString("areaDictCode");

    public final StringPath areaName = createString("areaName");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final BooleanPath isEnable = createBoolean("isEnable");

    public final QArea parent;

    public final NumberPath<Integer> parentId = createNumber("parentId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QArea(String variable) {
        this(Area.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QArea(Path<? extends Area> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QArea(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QArea(PathMetadata metadata, PathInits inits) {
        this(Area.class, metadata, inits);
    }

    public QArea(Class<? extends Area> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Builds the nested parent only when the current inits include it, handing on the
        // remaining depth; otherwise parent stays null.
        this.parent = inits.isInitialized("parent") ? new QArea(forProperty("parent"), inits.get("parent")) : null;
    }

}
