/*
 * Builds typed Querydsl paths over PenelLayout, including two associations: advertisementPosition
 * and indexLayout. Audit and sort fields alias the QAbstractSortDomain paths in _super. All
 * constructors reach the three-argument one, which decides from the PathInits which associations
 * exist. QIndexLayout in turn lists PenelLayout elements, so the two types refer to each other.
 * The inits depth bounds how far the eager chain goes.
 */
package com.cyvotra.system.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractSortDomain;
import com.cyvotra.system.domain.PenelLayout;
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
 * QPenelLayout is a Querydsl query type for PenelLayout
 */
public class QPenelLayout extends EntityPathBase<PenelLayout> {

    private static final long serialVersionUID = -150864796L;

    /**
     * DIRECT2 from the root builds indexLayout and its own associations, and nothing beyond that.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root with alias "penelLayout".
     */
    public static final QPenelLayout penelLayout = new QPenelLayout("penelLayout");

    /**
     * Sits above the inherited aliases so _super is set before they copy its fields.
     */
    public final QAbstractSortDomain _super = new QAbstractSortDomain(this);

    public final NumberPath<Integer> adPostitionId = createNumber("adPostitionId", Integer.class);

    public final QSysAdPosition advertisementPosition;

    public final StringPath brandIds = createString("brandIds");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final QIndexLayout indexLayout;

    public final NumberPath<Integer> layoutType = createNumber("layoutType", Integer.class);

    public final StringPath productData = createString("productData");

    //inherited
    public final NumberPath<Integer> sortNum = _super.sortNum;

    public final StringPath title = createString("title");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QPenelLayout(String variable) {
        this(PenelLayout.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPenelLayout(Path<? extends PenelLayout> path) {
        // The incoming path's type and metadata are kept, and getFor supplies INITS for a root
        // variable.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPenelLayout(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPenelLayout(PathMetadata metadata, PathInits inits) {
        this(PenelLayout.class, metadata, inits);
    }

    public QPenelLayout(Class<? extends PenelLayout> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passes no inits, so how deep QSysAdPosition goes is decided by its own single-argument
        // constructor, not by the count handed to this constructor.
        this.advertisementPosition = inits.isInitialized("advertisementPosition") ? new QSysAdPosition(forProperty("advertisementPosition")) : null;
        // From the static root, inits.get("indexLayout") is one hop. The nested QIndexLayout
        // therefore builds advertisement, but that QSysAd gets empty inits and leaves its
        // associations null.
        this.indexLayout = inits.isInitialized("indexLayout") ? new QIndexLayout(forProperty("indexLayout"), inits.get("indexLayout")) : null;
    }

}
