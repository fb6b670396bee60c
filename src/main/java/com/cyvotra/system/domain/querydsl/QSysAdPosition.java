/*
 * Describes the SysAdPosition entity as typed Querydsl paths, so queries can filter and sort on
 * its columns and walk its list of SysAd entries without string property names. The static
 * instance serves as the default query root. The constructors build further roots or nested paths
 * from a variable name, an existing path or path metadata.
 */
package com.cyvotra.system.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.system.domain.SysAd;
import com.cyvotra.system.domain.SysAdPosition;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QSysAdPosition is a Querydsl query type for SysAdPosition
 */
public class QSysAdPosition extends EntityPathBase<SysAdPosition> {

    private static final long serialVersionUID = 157831219L;

    /**
     * Default root whose variable name "sysAdPosition" becomes the alias in built queries; create
     * a second instance with another name when the entity appears twice in one query.
     */
    public static final QSysAdPosition sysAdPosition = new QSysAdPosition("sysAdPosition");

    /**
     * Must stay declared before the inherited fields below, because Java runs field initializers
     * in textual order and those fields read their paths from this object; if it were moved lower,
     * they would be null.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final BooleanPath isEnable = createBoolean("isEnable");

    public final StringPath positionCode = createString("positionCode");

    public final StringPath positionName = createString("positionName");

    public final StringPath remark = createString("remark");

    /**
     * Element paths are QSysAd instances with direct properties initialized two levels deep, so a
     * join through each ad can reach its own associations.
     */
    public final ListPath<SysAd, QSysAd> sysAds = this.<SysAd, QSysAd>createList("sysAds", SysAd.class, QSysAd.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QSysAdPosition(String variable) {
        super(SysAdPosition.class, PathMetadataFactory.forVariable(variable));
    }

    @SuppressWarnings("all")
    public QSysAdPosition(Path<? extends SysAdPosition> path) {
        super((Class)path.getType(), path.getMetadata());
    }

    public QSysAdPosition(PathMetadata metadata) {
        super(SysAdPosition.class, metadata);
    }

}
