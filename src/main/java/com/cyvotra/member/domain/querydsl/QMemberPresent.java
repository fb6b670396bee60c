/*
 * Gives typed query paths for MemberPresent, a member's money record. It holds the account,
 * account type code and account username, the amount as a BigDecimal path, status, trade and
 * business numbers, finish time and remark. The member association is built in the final
 * constructor, which every other constructor reaches, and memberId beside it lets queries compare
 * the id without the association. Because QMember reaches back into other query types, the depth
 * from INITS is what bounds the nesting.
 */
package com.cyvotra.member.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.member.domain.MemberPresent;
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
 * Query type for MemberPresent.
 */
public class QMemberPresent extends EntityPathBase<MemberPresent> {

	private static final long serialVersionUID = 1416113553L;

	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QMemberPresent memberPresent = new QMemberPresent("memberPresent");

	/**
	 * Must come before the audit paths that copy its fields during initialization.
	 */
	public final QAbstractDomain _super = new QAbstractDomain(this);

	public final StringPath account = createString("account");

	public final NumberPath<Integer> accountTypeCode = createNumber("accountTypeCode", Integer.class);

	public final StringPath accountUsername = createString("accountUsername");

	public final StringPath businessNo = createString("businessNo");

	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	public final StringPath createUser = _super.createUser;

	public final DateTimePath<java.util.Date> finishTime = createDateTime("finishTime", java.util.Date.class);

	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	public final QMember member;

	public final NumberPath<Integer> memberId = createNumber("memberId", Integer.class);

	public final NumberPath<java.math.BigDecimal> money = createNumber("money", java.math.BigDecimal.class);

	public final StringPath remark = createString("remark");

	public final NumberPath<Integer> status = createNumber("status", Integer.class);

	public final StringPath tradeNo = createString("tradeNo");

	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	public final StringPath updateUser = _super.updateUser;

	public QMemberPresent(String variable) {
		// Variable paths are roots, so INITS is used as is.
		this(MemberPresent.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QMemberPresent(Path<? extends MemberPresent> path) {
		// The type comes from the given path, so a path typed to a MemberPresent subclass keeps
		// that type.
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QMemberPresent(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QMemberPresent(PathMetadata metadata, PathInits inits) {
		this(MemberPresent.class, metadata, inits);
	}

	public QMemberPresent(Class<? extends MemberPresent> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// From the root instance, member is a QMember with one level left. So
		// memberPresent.member.memberAccount exists, while
		// memberPresent.member.memberAccount.member is null.
		this.member = inits.isInitialized("member") ? new QMember(forProperty("member"), inits.get("member")) : null;
	}

}
