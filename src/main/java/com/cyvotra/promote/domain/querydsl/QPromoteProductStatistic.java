/*
 * Querydsl metamodel for PromoteProductStatistic, where each public field is a typed path used to
 * build where clauses, joins and projections over that entity. Scalar paths are created from
 * property names, and the audit and delete-flag paths are shared through _super. The product,
 * promote and store association paths are built in the last constructor according to a PathInits
 * depth. All the other constructors funnel into that one.
 */
package com.cyvotra.promote.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.product.domain.querydsl.QProduct;
import com.cyvotra.promote.domain.PromoteProductStatistic;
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
 * QPromoteProductStatistic is a Querydsl query type for PromoteProductStatistic
 */
public class QPromoteProductStatistic extends EntityPathBase<PromoteProductStatistic> {

	private static final long serialVersionUID = 435337567L;

	/**
	 * DIRECT2 builds the root's associations and their associations eagerly, so paths one level
	 * deeper are null unless a caller passes a deeper PathInits.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Shared default instance whose variable name, promoteProductStatistic, serves as the query
	 * alias; a second instance is needed for a self-join.
	 */
	public static final QPromoteProductStatistic promoteProductStatistic = new QPromoteProductStatistic("promoteProductStatistic");

	/**
	 * Resolves the AbstractDomain properties under this path, so createTime and the other
	 * inherited fields below are the same objects as _super's.
	 */
	public final QAbstractDomain _super = new QAbstractDomain(this);

	//inherited
	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	//inherited
	public final StringPath createUser = _super.createUser;

	//inherited
	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	public final NumberPath<java.math.BigDecimal> orderAmount = createNumber("orderAmount", java.math.BigDecimal.class);

	public final NumberPath<Integer> orderNum = createNumber("orderNum", Integer.class);

	public final QProduct product;

	public final NumberPath<Integer> productId = createNumber("productId", Integer.class);

	public final QPromote promote;

	public final NumberPath<Integer> promoteId = createNumber("promoteId", Integer.class);

	public final QStore store;

	public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

	//inherited
	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	//inherited
	public final StringPath updateUser = _super.updateUser;

	public QPromoteProductStatistic(String variable) {
		this(PromoteProductStatistic.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QPromoteProductStatistic(Path<? extends PromoteProductStatistic> path) {
		// Copies the type and metadata of an existing path and lets PathInits.getFor choose the
		// depth, starting from INITS.
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QPromoteProductStatistic(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QPromoteProductStatistic(PathMetadata metadata, PathInits inits) {
		this(PromoteProductStatistic.class, metadata, inits);
	}

	public QPromoteProductStatistic(Class<? extends PromoteProductStatistic> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// Each association is built only when inits asks for it; otherwise the field stays null,
		// and dereferencing it throws NullPointerException.
		this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
		this.promote = inits.isInitialized("promote") ? new QPromote(forProperty("promote"), inits.get("promote")) : null;
		this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
	}

}
