/*
 * Querydsl metamodel for PromoteStore, with typed paths for the store id, promote type and service
 * end time, plus the shared audit and delete-flag paths. Only one association, store, is built, in
 * the last constructor, to the depth the given PathInits allows.
 */
package com.cyvotra.promote.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.promote.domain.PromoteStore;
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
 * QPromoteStore is a Querydsl query type for PromoteStore
 */
public class QPromoteStore extends EntityPathBase<PromoteStore> {

	private static final long serialVersionUID = -33785618L;

	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Static root with the alias promoteStore; a second instance under another name is needed to
	 * join the entity to itself.
	 */
	public static final QPromoteStore promoteStore = new QPromoteStore("promoteStore");

	public final QAbstractDomain _super = new QAbstractDomain(this);

	//inherited
	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	//inherited
	public final StringPath createUser = _super.createUser;

	//inherited
	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	public final NumberPath<Short> promoteType = createNumber("promoteType", Short.class);

	/**
	 * DateTimePath supports before, after and between, for example serviceEndTime.after(someDate).
	 */
	public final DateTimePath<java.util.Date> serviceEndTime = createDateTime("serviceEndTime", java.util.Date.class);

	public final QStore store;

	public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

	//inherited
	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	//inherited
	public final StringPath updateUser = _super.updateUser;

	public QPromoteStore(String variable) {
		this(PromoteStore.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	/**
	 * Takes the type and metadata of an existing path, and PathInits.getFor derives the depth from
	 * that metadata and INITS.
	 */
	public QPromoteStore(Path<? extends PromoteStore> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QPromoteStore(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QPromoteStore(PathMetadata metadata, PathInits inits) {
		this(PromoteStore.class, metadata, inits);
	}

	public QPromoteStore(Class<? extends PromoteStore> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// With DIRECT2 from a root variable, store and its direct associations are built;
		// otherwise store may be null.
		this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
	}

}
