/*
 * Supplies Querydsl paths for PromoteDiscountStatistic: counts and order amounts, the audit fields
 * inherited through _super, a promoteId number path, and nested paths to the promote and the
 * promote discount it belongs to. Every constructor except the last delegates to the last one,
 * which creates the two nested paths when the PathInits allow it. Root instances start from
 * DIRECT2, so for instance promoteDiscountStatistic.promoteDiscount.promote exists while anything
 * under that is null.
 */
package com.cyvotra.promote.domain.querydsl;

import com.cyvotra.promote.domain.PromoteDiscountStatistic;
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
 * QPromoteDiscountStatistic is a Querydsl query type for PromoteDiscountStatistic
 */
public class QPromoteDiscountStatistic extends EntityPathBase<PromoteDiscountStatistic> {

    private static final long serialVersionUID = -676762096L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Root alias "promoteDiscountStatistic"; a second alias in the same query needs a new instance
     * with another variable name.
     */
    public static final QPromoteDiscountStatistic promoteDiscountStatistic = new QPromoteDiscountStatistic("promoteDiscountStatistic");

    /**
     * Must precede the inherited fields, which read its paths as they are initialized in
     * declaration order.
     */
    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Integer> newUserNum = createNumber("newUserNum", Integer.class);

    /**
     * BigDecimal paths; constants compared with them are bound as BigDecimal.
     */
    public final NumberPath<java.math.BigDecimal> orderAmount = createNumber("orderAmount", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> orderAvgAmount = createNumber("orderAvgAmount", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> orderDiscountAmount = createNumber("orderDiscountAmount", java.math.BigDecimal.class);

    public final NumberPath<Integer> orderNum = createNumber("orderNum", Integer.class);

    public final QPromote promote;

    public final QPromoteDiscount promoteDiscount;

    public final NumberPath<Integer> promoteId = createNumber("promoteId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QPromoteDiscountStatistic(String variable) {
        this(PromoteDiscountStatistic.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPromoteDiscountStatistic(Path<? extends PromoteDiscountStatistic> path) {
        // Reuses the type and metadata of the given path, so a subtype path keeps its type, and
        // takes its inits from PathInits.getFor.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPromoteDiscountStatistic(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPromoteDiscountStatistic(PathMetadata metadata, PathInits inits) {
        this(PromoteDiscountStatistic.class, metadata, inits);
    }

    public QPromoteDiscountStatistic(Class<? extends PromoteDiscountStatistic> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.promote = inits.isInitialized("promote") ? new QPromote(forProperty("promote"), inits.get("promote")) : null;
        // Built independently of promote, so promoteDiscountStatistic.promote and
        // promoteDiscountStatistic.promoteDiscount.promote are distinct path objects with
        // different metadata and are joined separately.
        this.promoteDiscount = inits.isInitialized("promoteDiscount") ? new QPromoteDiscount(forProperty("promoteDiscount"), inits.get("promoteDiscount")) : null;
    }

}
