/*
 * Gives PromoteStatistic a typed query model: counts as Integer paths and order amounts as
 * BigDecimal paths, usable in predicates, sorting and projections. Audit and soft-delete paths are
 * taken from a QAbstractDomain bound to this instance. The promote relation is the only nested
 * model; the last constructor builds it when the PathInits allow and leaves it null otherwise.
 * Every other constructor chains into that one, and the static promoteStatistic instance is the
 * default root alias.
 */
package com.cyvotra.promote.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.promote.domain.PromoteStatistic;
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
 * QPromoteStatistic is a Querydsl query type for PromoteStatistic
 */
public class QPromoteStatistic extends EntityPathBase<PromoteStatistic> {

	private static final long serialVersionUID = -729547951L;

	/**
	 * DIRECT2 builds promote and the relations directly under it for root instances.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Placed after INITS so the constructor sees it already set during static initialization.
	 */
	public static final QPromoteStatistic promoteStatistic = new QPromoteStatistic("promoteStatistic");

	/**
	 * Needed before the inherited fields, which read it as instance initializers run top to
	 * bottom.
	 */
	public final QAbstractDomain _super = new QAbstractDomain(this); 

	// inherited
	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	// inherited
	public final StringPath createUser = _super.createUser;

	// inherited
	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	public final NumberPath<Integer> newUserNum = createNumber("newUserNum", Integer.class);

	/**
	 * This and the other amount paths are BigDecimal, so comparisons take BigDecimal values such
	 * as BigDecimal.ZERO.
	 */
	public final NumberPath<java.math.BigDecimal> orderAmount = createNumber("orderAmount", java.math.BigDecimal.class);

	public final NumberPath<java.math.BigDecimal> orderAvgAmount = createNumber("orderAvgAmount", java.math.BigDecimal.class);

	public final NumberPath<java.math.BigDecimal> orderDiscountAmount = createNumber("orderDiscountAmount", java.math.BigDecimal.class);

	public final NumberPath<java.math.BigDecimal> orderGiveAmount = createNumber("orderGiveAmount", java.math.BigDecimal.class);

	public final NumberPath<Integer> orderNum = createNumber("orderNum", Integer.class);

	/**
	 * No separate promoteId path exists here, so filtering by promotion goes through this
	 * relation, which is null when the inits leave it out.
	 */
	public final QPromote promote;

	// inherited
	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	// inherited
	public final StringPath updateUser = _super.updateUser;

	public QPromoteStatistic(String variable) {
		this(PromoteStatistic.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QPromoteStatistic(Path<? extends PromoteStatistic> path)  {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QPromoteStatistic(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QPromoteStatistic(PathMetadata metadata, PathInits inits) {
		this(PromoteStatistic.class, metadata, inits);
	}

	public QPromoteStatistic(Class<? extends PromoteStatistic> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// Nested metadata gets a shallower depth from getFor, so on such instances promote may be
		// null.
		this.promote = inits.isInitialized("promote") ? new QPromote(forProperty("promote"), inits.get("promote")) : null;
	}

}
