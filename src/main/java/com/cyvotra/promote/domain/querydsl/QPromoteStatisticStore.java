/*
 * Models PromoteStatisticStore, order count and amount per promotion and store, as typed query
 * paths. Audit and soft-delete paths come from a QAbstractDomain bound to this instance. Two
 * relations, promote and store, are built separately by the last constructor according to the
 * PathInits, and either one stays null when excluded; promoteId and storeId expose the same links
 * as plain column paths. Every other constructor chains into the last one, and the static
 * promoteStatisticStore instance is the default root alias.
 */
package com.cyvotra.promote.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.promote.domain.PromoteStatisticStore;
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
 * QPromoteStatisticStore is a Querydsl query type for PromoteStatisticStore
 */
public class QPromoteStatisticStore extends EntityPathBase<PromoteStatisticStore> {

	private static final long serialVersionUID = 1690400784L;

	/**
	 * DIRECT2 builds both relations and the relations directly under them for root instances.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Must come after INITS, which this constructor reads while static fields initialize in order.
	 */
	public static final QPromoteStatisticStore promoteStatisticStore = new QPromoteStatisticStore("promoteStatisticStore");

	/**
	 * Precedes the inherited fields because those copy paths out of it during instance
	 * initialization.
	 */
	public final QAbstractDomain _super = new QAbstractDomain(this); 

	// inherited
	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	// inherited
	public final StringPath createUser = _super.createUser;

	// inherited
	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	/**
	 * BigDecimal path: comparisons take BigDecimal arguments.
	 */
	public final NumberPath<java.math.BigDecimal> orderAmount = createNumber("orderAmount", java.math.BigDecimal.class);

	public final NumberPath<Integer> orderNum = createNumber("orderNum", Integer.class);

	public final QPromote promote;

	public final NumberPath<Integer> promoteId = createNumber("promoteId", Integer.class);

	public final QStore store;

	/**
	 * Filtering here avoids the store relation, which is null on instances whose inits leave it
	 * out.
	 */
	public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

	// inherited
	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	// inherited
	public final StringPath updateUser = _super.updateUser;

	public QPromoteStatisticStore(String variable) {
		this(PromoteStatisticStore.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QPromoteStatisticStore(Path<? extends PromoteStatisticStore> path)  {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QPromoteStatisticStore(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QPromoteStatisticStore(PathMetadata metadata, PathInits inits) {
		this(PromoteStatisticStore.class, metadata, inits);
	}

	public QPromoteStatisticStore(Class<? extends PromoteStatisticStore> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		this.promote = inits.isInitialized("promote") ? new QPromote(forProperty("promote"), inits.get("promote")) : null;
		// Each relation is checked on its own, so promote can exist while store is null, or the
		// reverse.
		this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
	}

}
