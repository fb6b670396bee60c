/*
 * Models PromoteStatisticDay, per-day order totals for a promotion, as typed paths for predicates
 * and sorting. Audit and soft-delete paths come from a QAbstractDomain bound to this instance. The
 * promote relation is built by the last constructor when the PathInits allow and stays null
 * otherwise, while promoteId gives the same link as a plain column path. Every other constructor
 * chains into the last one, and the static promoteStatisticDay instance is the default root alias.
 */
package com.cyvotra.promote.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.promote.domain.PromoteStatisticDay;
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
 * QPromoteStatisticDay is a Querydsl query type for PromoteStatisticDay
 */
public class QPromoteStatisticDay extends EntityPathBase<PromoteStatisticDay> {

	private static final long serialVersionUID = -1428422005L;

	/**
	 * DIRECT2 builds promote and the relations directly under it for root instances.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Kept below INITS, which this constructor reads during static initialization.
	 */
	public static final QPromoteStatisticDay promoteStatisticDay = new QPromoteStatisticDay("promoteStatisticDay");

	/**
	 * Declared before the inherited fields that copy their paths from it.
	 */
	public final QAbstractDomain _super = new QAbstractDomain(this); 

	// inherited
	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	// inherited
	public final StringPath createUser = _super.createUser;

	// inherited
	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	public final NumberPath<java.math.BigDecimal> orderAmount = createNumber("orderAmount", java.math.BigDecimal.class);

	public final NumberPath<Integer> orderNum = createNumber("orderNum", Integer.class);

	public final QPromote promote;

	/**
	 * Lets a query filter by promotion without the promote relation path, which may be null.
	 */
	public final NumberPath<Integer> promoteId = createNumber("promoteId", Integer.class);

	/**
	 * Range filters take java.util.Date arguments, e.g. statisticDate.between(from, to); whether a
	 * time of day is stored is up to the entity mapping.
	 */
	public final DateTimePath<java.util.Date> statisticDate = createDateTime("statisticDate", java.util.Date.class);

	// inherited
	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	// inherited
	public final StringPath updateUser = _super.updateUser;

	public QPromoteStatisticDay(String variable) {
		this(PromoteStatisticDay.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QPromoteStatisticDay(Path<? extends PromoteStatisticDay> path)  {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QPromoteStatisticDay(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QPromoteStatisticDay(PathMetadata metadata, PathInits inits) {
		this(PromoteStatisticDay.class, metadata, inits);
	}

	public QPromoteStatisticDay(Class<? extends PromoteStatisticDay> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// Built only when the inits include promote; child inits passed down limit how deep
		// QPromote goes.
		this.promote = inits.isInitialized("promote") ? new QPromote(forProperty("promote"), inits.get("promote")) : null;
	}

}
