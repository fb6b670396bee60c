/*
 * Models PromoteRule for typed queries: numeric thresholds, fees, a sign-up time window and a list
 * of product categories each become a path usable in predicates. Audit and soft-delete paths are
 * copied from a QAbstractDomain bound to this instance. The single promote relation is built in
 * the last constructor only when the PathInits allow it; the ctgs collection path is created by
 * its field initializer for every instance. Every other constructor chains into the last one, and
 * the static promoteRule instance serves as the default root alias.
 */
package com.cyvotra.promote.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.promote.domain.PromoteRule;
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
 * QPromoteRule is a Querydsl query type for PromoteRule
 */
public class QPromoteRule extends EntityPathBase<PromoteRule> {

	private static final long serialVersionUID = -1765205925L;

	/**
	 * With DIRECT2 the promote path and the relations directly beneath it are built; going deeper
	 * reaches null fields.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Declared after INITS, which its constructor reads during static initialization.
	 */
	public static final QPromoteRule promoteRule = new QPromoteRule("promoteRule");

	/**
	 * Must precede the inherited fields below, which read _super while instance initializers run
	 * in order.
	 */
	public final QAbstractDomain _super = new QAbstractDomain(this); 

	// inherited
	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	// inherited
	public final StringPath createUser = _super.createUser;

	/**
	 * Collection path whose any() and get(index) yield QProductCategory elements built with
	 * DIRECT2, so conditions on categories can be written per element; unlike promote it does not
	 * depend on the inits handed to the constructor.
	 */
	public final ListPath<com.cyvotra.product.domain.ProductCategory, com.cyvotra.product.domain.querydsl.QProductCategory> ctgs = this.<com.cyvotra.product.domain.ProductCategory, com.cyvotra.product.domain.querydsl.QProductCategory>createList("ctgs", com.cyvotra.product.domain.ProductCategory.class, com.cyvotra.product.domain.querydsl.QProductCategory.class, PathInits.DIRECT2);

	// inherited
	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	/**
	 * This path and the other Float paths take Float arguments in comparisons, e.g.
	 * minPrice.goe(10f), not BigDecimal.
	 */
	public final NumberPath<Float> maxRefundRate = createNumber("maxRefundRate", Float.class);

	public final NumberPath<Float> minPrice = createNumber("minPrice", Float.class);

	public final NumberPath<Integer> minSale = createNumber("minSale", Integer.class);

	public final NumberPath<Float> minScore = createNumber("minScore", Float.class);

	public final NumberPath<Integer> minStock = createNumber("minStock", Integer.class);

	public final NumberPath<Float> oneFeeSelf = createNumber("oneFeeSelf", Float.class);

	public final NumberPath<Float> oneFeeThird = createNumber("oneFeeThird", Float.class);

	public final QPromote promote;

	public final DateTimePath<java.util.Date> signBeginTime = createDateTime("signBeginTime", java.util.Date.class);

	public final DateTimePath<java.util.Date> signEndTime = createDateTime("signEndTime", java.util.Date.class);

	/**
	 * A Short path, so literals need a cast, e.g. signScope.eq((short) 1); an int literal does not
	 * match the generic type.
	 */
	public final NumberPath<Short> signScope = createNumber("signScope", Short.class);

	// inherited
	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	// inherited
	public final StringPath updateUser = _super.updateUser;

	public QPromoteRule(String variable) {
		this(PromoteRule.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QPromoteRule(Path<? extends PromoteRule> path)  {
		// The depth chosen by getFor depends on whether the path is a root or nested under another
		// entity.
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QPromoteRule(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QPromoteRule(PathMetadata metadata, PathInits inits) {
		this(PromoteRule.class, metadata, inits);
	}

	public QPromoteRule(Class<? extends PromoteRule> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// Leaves promote null when the inits exclude it, so callers walking into it must know
		// which constructor built this instance.
		this.promote = inits.isInitialized("promote") ? new QPromote(forProperty("promote"), inits.get("promote")) : null;
	}

}
