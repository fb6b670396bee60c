/*
 * Models PromoteSign for typed queries over a store's sign-up to a promotion: review and payment
 * times, status codes, amounts, an ordering number and a list of signed products. Four relations
 * (applyUser, checkUser, promote, store) are built by the last constructor according to the
 * PathInits, and each stays null when excluded. Several relations sit next to a plain id column
 * path, so a filter can use the id without going through the relation. Audit paths come from a
 * QAbstractDomain bound to this instance, and every other constructor chains into the last one.
 */
package com.cyvotra.promote.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.promote.domain.PromoteSign;
import com.cyvotra.promote.domain.PromoteSignProduct;
import com.cyvotra.store.domain.querydsl.QStore;
import com.cyvotra.store.domain.querydsl.QStoreUser;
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
 * QPromoteSign is a Querydsl query type for PromoteSign
 */
public class QPromoteSign extends EntityPathBase<PromoteSign> {

	private static final long serialVersionUID = -1765187812L;

	/**
	 * DIRECT2 builds each relation and the relations directly under it on root instances; deeper
	 * chains hit null fields.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Must follow INITS, which this constructor reads while static fields initialize in order.
	 */
	public static final QPromoteSign promoteSign = new QPromoteSign("promoteSign");

	/**
	 * Declared before the inherited fields because they copy paths from it as instance
	 * initializers run.
	 */
	public final QAbstractDomain _super = new QAbstractDomain(this); 

	public final QStoreUser applyUser;

	public final DateTimePath<java.util.Date> checkTime = createDateTime("checkTime", java.util.Date.class);

	public final com.cyvotra.auth.domain.querydsl.QCoreUser checkUser;

	/**
	 * Plain column path; filtering on it does not need checkUser, which may be null.
	 */
	public final NumberPath<Integer> checkUserId = createNumber("checkUserId", Integer.class);

	// inherited
	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	// inherited
	public final StringPath createUser = _super.createUser;

	// inherited
	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	public final NumberPath<Short> orderMode = createNumber("orderMode", Short.class);

	public final StringPath orderNum = createString("orderNum");

	public final StringPath orderOutNum = createString("orderOutNum");

	public final DateTimePath<java.util.Date> payTime = createDateTime("payTime", java.util.Date.class);

	/**
	 * Collection path over PromoteSignProduct; any() and get(index) return QPromoteSignProduct
	 * elements built with DIRECT2, and it exists whatever inits are passed in.
	 */
	public final ListPath<PromoteSignProduct, QPromoteSignProduct> products = this.<PromoteSignProduct, QPromoteSignProduct>createList("products", PromoteSignProduct.class, QPromoteSignProduct.class, PathInits.DIRECT2);

	public final QPromote promote;

	public final NumberPath<Integer> promoteId = createNumber("promoteId", Integer.class);

	/**
	 * Float path, so comparisons take Float arguments rather than BigDecimal.
	 */
	public final NumberPath<Float> signAmount = createNumber("signAmount", Float.class);

	public final StringPath signOrderAccount = createString("signOrderAccount");

	/**
	 * Short path: compare with Short literals, e.g. signStatus.eq((short) 2).
	 */
	public final NumberPath<Short> signStatus = createNumber("signStatus", Short.class);

	public final DateTimePath<java.util.Date> signTime = createDateTime("signTime", java.util.Date.class);

	public final NumberPath<Integer> sortNum = createNumber("sortNum", Integer.class);

	public final QStore store;

	public final NumberPath<Integer> storeAccountId = createNumber("storeAccountId", Integer.class);

	/**
	 * Column path usable without the store relation, which is null when the inits leave it out.
	 */
	public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

	// inherited
	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	// inherited
	public final StringPath updateUser = _super.updateUser;

	public QPromoteSign(String variable) {
		this(PromoteSign.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QPromoteSign(Path<? extends PromoteSign> path)  {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QPromoteSign(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QPromoteSign(PathMetadata metadata, PathInits inits) {
		this(PromoteSign.class, metadata, inits);
	}

	public QPromoteSign(Class<? extends PromoteSign> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		this.applyUser = inits.isInitialized("applyUser") ? new QStoreUser(forProperty("applyUser"), inits.get("applyUser")) : null;
		// Unlike the other relations, checkUser is built without child inits, so how deep its own
		// paths go rests on QCoreUser's single-argument constructor.
		this.checkUser = inits.isInitialized("checkUser") ? new com.cyvotra.auth.domain.querydsl.QCoreUser(forProperty("checkUser")) : null;
		this.promote = inits.isInitialized("promote") ? new QPromote(forProperty("promote"), inits.get("promote")) : null;
		// Each relation is tested separately, so any mix of them can be null depending on the
		// inits.
		this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
	}

}
