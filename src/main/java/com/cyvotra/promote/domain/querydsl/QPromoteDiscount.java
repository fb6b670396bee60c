/*
 * Maps PromoteDiscount to Querydsl paths: the order threshold and discount amount as Integer
 * paths, audit fields through _super, and links to its promote and statistic as nested entity
 * paths. Construction runs through the three-argument constructor, which builds promote and
 * statistic only if the PathInits include them. DIRECT2 at the root lets each of those reach one
 * more level.
 */
package com.cyvotra.promote.domain.querydsl;

import com.cyvotra.promote.domain.PromoteDiscount;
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
 * QPromoteDiscount is a Querydsl query type for PromoteDiscount
 */
public class QPromoteDiscount extends EntityPathBase<PromoteDiscount> {

    private static final long serialVersionUID = 1148071712L;

    /**
     * With DIRECT2, promoteDiscount.statistic.promoteDiscount is built but its own statistic is
     * null, which ends the two-way link with QPromoteDiscountStatistic.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPromoteDiscount promoteDiscount = new QPromoteDiscount("promoteDiscount");

    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    public final NumberPath<Integer> conOrderAmount = createNumber("conOrderAmount", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final NumberPath<Integer> discountAmount = createNumber("discountAmount", Integer.class);

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final QPromote promote;

    /**
     * Scalar promote id kept beside the promote association, so it can be filtered on without a
     * join.
     */
    public final NumberPath<Integer> promoteId = createNumber("promoteId", Integer.class);

    public final QPromoteDiscountStatistic statistic;

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QPromoteDiscount(String variable) {
        this(PromoteDiscount.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPromoteDiscount(Path<? extends PromoteDiscount> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPromoteDiscount(PathMetadata metadata) {
        // PathInits.getFor picks the inits from where the metadata sits; for a root variable it
        // returns the INITS passed in.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPromoteDiscount(PathMetadata metadata, PathInits inits) {
        this(PromoteDiscount.class, metadata, inits);
    }

    public QPromoteDiscount(Class<? extends PromoteDiscount> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.promote = inits.isInitialized("promote") ? new QPromote(forProperty("promote"), inits.get("promote")) : null;
        // Null unless the inits cover statistic; a nested QPromoteDiscount reached at the second
        // level has this field null.
        this.statistic = inits.isInitialized("statistic") ? new QPromoteDiscountStatistic(forProperty("statistic"), inits.get("statistic")) : null;
    }

}
