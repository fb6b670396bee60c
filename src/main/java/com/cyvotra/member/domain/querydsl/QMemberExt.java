/*
 * Gives typed query paths for MemberExt, a member's extra profile data such as birthday, gender,
 * username and a linked resource. Its two associations, member and resourceData, are both set up
 * in the final constructor, and the other constructors lead there. resourceDataId gives the raw
 * foreign id as a separate number path. QMember points back here through memberExt, so the two
 * types nest into each other only as far as the inits allow.
 */
package com.cyvotra.member.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.member.domain.MemberExt;
import com.cyvotra.resource.domain.querydsl.QResourcesSpaceData;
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
 * Query type for MemberExt.
 */
public class QMemberExt extends EntityPathBase<MemberExt> {

	private static final long serialVersionUID = -1183226155L;

	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QMemberExt memberExt = new QMemberExt("memberExt");

	/**
	 * Must come before the audit paths copied from it, since field initializers run top to bottom.
	 */
	public final QAbstractDomain _super = new QAbstractDomain(this);

	public final DateTimePath<java.util.Date> birthday = createDateTime("birthday", java.util.Date.class);

	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	public final StringPath createUser = _super.createUser;

	public final NumberPath<Integer> gender = createNumber("gender", Integer.class);

	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	public final QMember member;

	public final QResourcesSpaceData resourceData;

	public final NumberPath<Integer> resourceDataId = createNumber("resourceDataId", Integer.class);

	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	public final StringPath updateUser = _super.updateUser;

	public final StringPath username = createString("username");

	/**
	 * The argument becomes the alias in rendered queries.
	 */
	public QMemberExt(String variable) {
		this(MemberExt.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QMemberExt(Path<? extends MemberExt> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QMemberExt(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QMemberExt(PathMetadata metadata, PathInits inits) {
		this(MemberExt.class, metadata, inits);
	}

	public QMemberExt(Class<? extends MemberExt> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		this.member = inits.isInitialized("member") ? new QMember(forProperty("member"), inits.get("member")) : null;
		// resourceData is created the same way as member, and from the root instance both exist.
		// memberExt.member.memberExt is present, but its member is null.
		this.resourceData = inits.isInitialized("resourceData") ? new QResourcesSpaceData(forProperty("resourceData"), inits.get("resourceData")) : null;
	}

}
