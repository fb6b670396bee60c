/*
 * Gives PromoteServiceOrder a typed query model: order numbers, amounts, payment state and time,
 * and small coded values become paths for predicates and sorting. Audit and soft-delete paths come
 * from a QAbstractDomain bound to this instance. The only relation, store, is built in the last
 * constructor when the PathInits allow it and otherwise stays null. Every other constructor chains
 * into that one, and the static promoteServiceOrder instance is the default root alias.
 */
package com.cyvotra.promote.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.promote.domain.PromoteServiceOrder;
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
 * QPromoteServiceOrder is a Querydsl query type for PromoteServiceOrder
 */
public class QPromoteServiceOrder extends EntityPathBase<PromoteServiceOrder> {

	private static final long serialVersionUID = -377787400L;

	/**
	 * DIRECT2 builds store and the relations directly under it on root instances.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Kept after INITS so INITS is set when this static instance is constructed.
	 */
	public static final QPromoteServiceOrder promoteServiceOrder = new QPromoteServiceOrder("promoteServiceOrder");

	/**
	 * Comes before the inherited fields that copy paths out of it during instance initialization.
	 */
	public final QAbstractDomain _super = new QAbstractDomain(this); 

	/**
	 * Short path: compare with Short values, e.g. buyServiceTime.eq((short) 3).
	 */
	public final NumberPath<Short> buyServiceTime = createNumber("buyServiceTime", Short.class);

	// inherited
	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	// inherited
	public final StringPath createUser = _super.createUser;

	// inherited
	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	/**
	 * The name string must match the entity property exactly, so it changes only together with
	 * that property; comparisons need Short values.
	 */
	public final NumberPath<Short> oderMode = createNumber("oderMode", Short.class);

	public final StringPath orderAccount = createString("orderAccount");

	/**
	 * BigDecimal path, so amount comparisons take BigDecimal arguments such as new
	 * BigDecimal("99.00").
	 */
	public final NumberPath<java.math.BigDecimal> orderAmount = createNumber("orderAmount", java.math.BigDecimal.class);

	public final StringPath orderNum = createString("orderNum");

	public final StringPath orderOutNum = createString("orderOutNum");

	public final NumberPath<Short> payStatus = createNumber("payStatus", Short.class);

	public final DateTimePath<java.util.Date> payTime = createDateTime("payTime", java.util.Date.class);

	public final NumberPath<Short> promoteType = createNumber("promoteType", Short.class);

	public final QStore store;

	// inherited
	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	// inherited
	public final StringPath updateUser = _super.updateUser;

	public QPromoteServiceOrder(String variable) {
		this(PromoteServiceOrder.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QPromoteServiceOrder(Path<? extends PromoteServiceOrder> path)  {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QPromoteServiceOrder(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QPromoteServiceOrder(PathMetadata metadata, PathInits inits) {
		this(PromoteServiceOrder.class, metadata, inits);
	}

	public QPromoteServiceOrder(Class<? extends PromoteServiceOrder> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// Null when the inits exclude store; otherwise the child inits passed down decide how deep
		// QStore builds its own relations.
		this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
	}

}
