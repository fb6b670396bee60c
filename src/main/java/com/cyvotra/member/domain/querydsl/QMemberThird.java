/*
 * Querydsl query type for third-party account bindings, with a nested path to the bound member.
 * All constructors funnel into the last one, which creates the member path only when the inits
 * mark "member" as initialized and otherwise leaves it null. A root built from a variable uses
 * INITS. Constructors given a path or metadata derive their inits from that metadata with
 * PathInits.getFor.
 */
package com.cyvotra.member.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.member.domain.MemberThird;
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
 * Query type for MemberThird. The transient openId has no path; query thirdId.
 */
public class QMemberThird extends EntityPathBase<MemberThird> {

	private static final long serialVersionUID = -1218465310L;

	/**
	 * DIRECT2 asks for associated paths to be initialized two levels deep, so the static root's
	 * member path is non-null and can be navigated in a where clause without an explicit join.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QMemberThird memberThird = new QMemberThird("memberThird");

	/**
	 * _super is declared before the inherited audit paths because field initializers run in order
	 * and those fields read from it.
	 */
	public final QAbstractDomain _super = new QAbstractDomain(this);

	public final StringPath appId = createString("appId");

	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	public final StringPath createUser = _super.createUser;

	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	/**
	 * member can be null when inits leave it out; memberId is the plain column to query in that
	 * case.
	 */
	public final QMember member;

	public final NumberPath<Integer> memberId = createNumber("memberId", Integer.class);

	public final StringPath thirdId = createString("thirdId");

	public final StringPath thirdTypeCode = createString("thirdTypeCode");

	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	public final StringPath updateUser = _super.updateUser;

	public final StringPath username = createString("username");

	public QMemberThird(String variable) {
		this(MemberThird.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QMemberThird(Path<? extends MemberThird> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QMemberThird(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QMemberThird(PathMetadata metadata, PathInits inits) {
		this(MemberThird.class, metadata, inits);
	}

	public QMemberThird(Class<? extends MemberThird> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// forProperty("member") hangs the member path under this one, so member.username resolves
		// as memberThird.member.username.
		this.member = inits.isInitialized("member") ? new QMember(forProperty("member"), inits.get("member")) : null;
	}

}
