/*
 * Builds typed Querydsl paths over IndexLayout so queries can filter and sort on its properties
 * without string property names. Plain columns are leaf paths made by createString, createNumber
 * and createBoolean. The audit and sort fields are aliases of the QAbstractSortDomain paths held
 * in _super. The advertisement association is a nested QSysAd that the three-argument constructor
 * builds only when the PathInits select it, and every other constructor delegates to that one.
 * penelLayouts is a list path whose element paths are QPenelLayout.
 */
package com.cyvotra.system.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractSortDomain;
import com.cyvotra.system.domain.IndexLayout;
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
 * QIndexLayout is a Querydsl query type for IndexLayout
 */
public class QIndexLayout extends EntityPathBase<IndexLayout> {

    /**
     * Fixes the serialized form of this path object, which is Serializable through EntityPathBase.
     */
    private static final long serialVersionUID = 729056310L;

    /**
     * DIRECT2 builds associations two hops deep from a root. indexLayout.advertisement is built,
     * and that QSysAd builds its own associations such as article, but those get empty inits, so a
     * third association hop is a null field.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default instance with the alias "indexLayout". A query that needs the entity twice,
     * such as a self-join, needs a second instance with another variable name.
     */
    public static final QIndexLayout indexLayout = new QIndexLayout("indexLayout");

    /**
     * Must stay above the inherited aliases below. Field initializers run in textual order and
     * each alias reads _super, so moving it down would throw NullPointerException during
     * construction.
     */
    public final QAbstractSortDomain _super = new QAbstractSortDomain(this);

    public final NumberPath<Integer> adId = createNumber("adId", Integer.class);

    public final QSysAd advertisement;

    public final StringPath categoryData = createString("categoryData");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final StringPath floorName = createString("floorName");

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final BooleanPath isShow = createBoolean("isShow");

    public final NumberPath<Integer> layoutType = createNumber("layoutType", Integer.class);

    /**
     * Element paths come from any() or get(index) and use DIRECT2 inits, so this list adds no
     * eager nesting at construction.
     */
    public final ListPath<com.cyvotra.system.domain.PenelLayout, QPenelLayout> penelLayouts = this.<com.cyvotra.system.domain.PenelLayout, QPenelLayout>createList("penelLayouts", com.cyvotra.system.domain.PenelLayout.class, QPenelLayout.class, PathInits.DIRECT2);

    public final StringPath remark = createString("remark");

    //inherited
    public final NumberPath<Integer> sortNum = _super.sortNum;

    public final StringPath subtitle = createString("subtitle");

    public final StringPath themeColor = createString("themeColor");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QIndexLayout(String variable) {
        this(IndexLayout.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QIndexLayout(Path<? extends IndexLayout> path) {
        // Keeps the runtime type of the given path, so a subtype path stays a subtype.
        // PathInits.getFor returns INITS when the metadata is a root variable.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QIndexLayout(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QIndexLayout(PathMetadata metadata, PathInits inits) {
        this(IndexLayout.class, metadata, inits);
    }

    public QIndexLayout(Class<? extends IndexLayout> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Null when the inits exclude advertisement. Code that dereferences it must build this
        // path with inits that include it, or it fails with NullPointerException.
        this.advertisement = inits.isInitialized("advertisement") ? new QSysAd(forProperty("advertisement"), inits.get("advertisement")) : null;
    }

}
