/*
 * Gives typed query paths for MemberLevel: a level name, levelExp as a Long path, a logo resource
 * and the list of level rights. logoResource is the only single-valued association and is built in
 * the final constructor, which the other constructors reach. logoResourceId exposes the raw id
 * beside it. levelRights is a collection path set up at field initialization, so it exists on
 * every instance whatever the depth.
 */
package com.cyvotra.member.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.member.domain.MemberLevel;
import com.cyvotra.member.domain.MemberLevelRight;
import com.cyvotra.resource.domain.querydsl.QResourcesSpaceData;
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
 * Query type for MemberLevel. The transient url has no path.
 */
public class QMemberLevel extends EntityPathBase<MemberLevel> {

	private static final long serialVersionUID = -1542394186L;

	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QMemberLevel memberLevel = new QMemberLevel("memberLevel");

	/**
	 * Kept above the audit paths that copy its fields during initialization.
	 */
	public final QAbstractDomain _super = new QAbstractDomain(this);

	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	public final StringPath createUser = _super.createUser;

	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	public final NumberPath<Long> levelExp = createNumber("levelExp", Long.class);

	public final StringPath levelName = createString("levelName");

	/**
	 * Element paths from this list, for example through any(), are built with DIRECT2. So
	 * levelRights.any().memberLevel is available even on a QMemberLevel with no inits left.
	 */
	public final ListPath<MemberLevelRight, QMemberLevelRight> levelRights = this.<MemberLevelRight, QMemberLevelRight> createList("levelRights", MemberLevelRight.class, QMemberLevelRight.class, PathInits.DIRECT2);

	public final QResourcesSpaceData logoResource;

	public final NumberPath<Integer> logoResourceId = createNumber("logoResourceId", Integer.class);

	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	public final StringPath updateUser = _super.updateUser;

	public QMemberLevel(String variable) {
		this(MemberLevel.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QMemberLevel(Path<? extends MemberLevel> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QMemberLevel(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QMemberLevel(PathMetadata metadata, PathInits inits) {
		this(MemberLevel.class, metadata, inits);
	}

	public QMemberLevel(Class<? extends MemberLevel> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// When the inits leave no depth for logoResource, it stays null.
		this.logoResource = inits.isInitialized("logoResource") ? new QResourcesSpaceData(forProperty("logoResource"), inits.get("logoResource")) : null;
	}

}
