/*
 * Gives typed query paths for MemberMyTracks, a record linking a member to a product, with the
 * product's category id stored beside it. Only product is an association, built in the final
 * constructor that the other constructors reach. memberId, productId and productCategoryId are
 * plain number paths, so filtering by member or category can be written without the product path.
 */
package com.cyvotra.member.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.member.domain.MemberMyTracks;
import com.cyvotra.product.domain.querydsl.QProduct;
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
 * Query type for MemberMyTracks.
 */
public class QMemberMyTracks extends EntityPathBase<MemberMyTracks> {

	private static final long serialVersionUID = -1013519770L;

	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QMemberMyTracks memberMyTracks = new QMemberMyTracks("memberMyTracks");

	/**
	 * Kept above the audit paths copied from it, as they read it while fields initialize in order.
	 */
	public final QAbstractDomain _super = new QAbstractDomain(this);

	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	public final StringPath createUser = _super.createUser;

	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	public final NumberPath<Integer> memberId = createNumber("memberId", Integer.class);

	/**
	 * Null whenever the inits skip product. From the root instance it receives the single level
	 * left over from DIRECT2.
	 */
	public final QProduct product;

	public final NumberPath<Integer> productCategoryId = createNumber("productCategoryId", Integer.class);

	public final NumberPath<Integer> productId = createNumber("productId", Integer.class);

	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	public final StringPath updateUser = _super.updateUser;

	public QMemberMyTracks(String variable) {
		// The variable is the alias in rendered queries, so a second tracks table in one query
		// needs another instance.
		this(MemberMyTracks.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QMemberMyTracks(Path<? extends MemberMyTracks> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QMemberMyTracks(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QMemberMyTracks(PathMetadata metadata, PathInits inits) {
		this(MemberMyTracks.class, metadata, inits);
	}

	public QMemberMyTracks(Class<? extends MemberMyTracks> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
	}

}
