/*
 * Gives typed query paths for MemberMessage, which links a member to a system message with a
 * status number. memberId and messageId are plain number paths. The one association, sysMessage,
 * is built in the final constructor, which every other constructor reaches. Unlike the other
 * associations in this package, the inits passed in decide only whether sysMessage exists, not how
 * deep it goes.
 */
package com.cyvotra.member.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.member.domain.MemberMessage;
import com.cyvotra.system.domain.querydsl.QSysMessage;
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
 * Query type for MemberMessage.
 */
public class QMemberMessage extends EntityPathBase<MemberMessage> {

	private static final long serialVersionUID = -1408937125L;

	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QMemberMessage memberMessage = new QMemberMessage("memberMessage");

	/**
	 * Must stay above the audit paths, which copy from it during field initialization.
	 */
	public final QAbstractDomain _super = new QAbstractDomain(this);

	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	public final StringPath createUser = _super.createUser;

	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	public final NumberPath<Integer> memberId = createNumber("memberId", Integer.class);

	public final NumberPath<Integer> messageId = createNumber("messageId", Integer.class);

	public final NumberPath<Integer> status = createNumber("status", Integer.class);

	public final QSysMessage sysMessage;

	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	public final StringPath updateUser = _super.updateUser;

	public QMemberMessage(String variable) {
		this(MemberMessage.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QMemberMessage(Path<? extends MemberMessage> path) {
		// Copies another path's type and metadata, and getFor picks the depth from that metadata's
		// position. For a root variable that depth is INITS.
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QMemberMessage(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QMemberMessage(PathMetadata metadata, PathInits inits) {
		this(MemberMessage.class, metadata, inits);
	}

	public QMemberMessage(Class<? extends MemberMessage> type, PathMetadata metadata, PathInits inits) {
		// The base constructor has to run first so that forProperty can build child metadata under
		// this path.
		super(type, metadata, inits);
		// SysMessage paths are built with QSysMessage's own single-argument constructor, as in
		// QStoreMessage.
		this.sysMessage = inits.isInitialized("sysMessage") ? new QSysMessage(forProperty("sysMessage")) : null;
	}

}
