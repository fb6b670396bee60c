/*
 * Gives typed query paths for MemberLevelRight: the type, rewardType and sendwayType codes, the
 * range minValue to maxValue, and a coupon id. It points back to its level through memberLevel,
 * which the final constructor builds when the inits allow, and every other constructor passes
 * through there. QMemberLevel reaches these rows through its levelRights list, so the two types
 * refer to each other.
 */
package com.cyvotra.member.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.member.domain.MemberLevelRight;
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
 * Query type for MemberLevelRight.
 */
public class QMemberLevelRight extends EntityPathBase<MemberLevelRight> {

	private static final long serialVersionUID = 1226419183L;

	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QMemberLevelRight memberLevelRight = new QMemberLevelRight("memberLevelRight");

	/**
	 * Declared ahead of the audit paths because they read its fields while the object is being
	 * initialized.
	 */
	public final QAbstractDomain _super = new QAbstractDomain(this);

	public final NumberPath<Integer> couponId = createNumber("couponId", Integer.class);

	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	public final StringPath createUser = _super.createUser;

	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	public final NumberPath<Integer> maxValue = createNumber("maxValue", Integer.class);

	/**
	 * Null when the inits leave memberLevel out. From the root instance it is a QMemberLevel whose
	 * logoResource exists but gets no depth for associations of its own.
	 */
	public final QMemberLevel memberLevel;

	public final NumberPath<Integer> minValue = createNumber("minValue", Integer.class);

	public final StringPath rewardType = createString("rewardType");

	public final NumberPath<Integer> sendwayType = createNumber("sendwayType", Integer.class);

	public final StringPath type = createString("type");

	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	public final StringPath updateUser = _super.updateUser;

	public QMemberLevelRight(String variable) {
		// The variable doubles as the alias in rendered queries.
		this(MemberLevelRight.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QMemberLevelRight(Path<? extends MemberLevelRight> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QMemberLevelRight(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QMemberLevelRight(PathMetadata metadata, PathInits inits) {
		this(MemberLevelRight.class, metadata, inits);
	}

	public QMemberLevelRight(Class<? extends MemberLevelRight> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		this.memberLevel = inits.isInitialized("memberLevel") ? new QMemberLevel(forProperty("memberLevel"), inits.get("memberLevel")) : null;
	}

}
