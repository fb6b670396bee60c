/*
 * Gives typed query paths for MemberAccount, including the BigDecimal paths balance and
 * redEnvelope together with score, exp, salt and payPassword. The only association, member, is
 * built in the last constructor. All other constructors lead there, so the depth rule is applied
 * once.
 */
package com.cyvotra.member.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.member.domain.MemberAccount;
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
 * Query type for MemberAccount.
 */
public class QMemberAccount extends EntityPathBase<MemberAccount> {

	private static final long serialVersionUID = 1557314315L;

	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Every query that uses this shared instance gets the alias memberAccount. Joining the table
	 * twice in one query therefore needs a second instance under another variable.
	 */
	public static final QMemberAccount memberAccount = new QMemberAccount("memberAccount");

	/**
	 * Declared before createTime and the other copied audit paths because they read it during
	 * field initialization.
	 */
	public final QAbstractDomain _super = new QAbstractDomain(this);

	public final NumberPath<java.math.BigDecimal> balance = createNumber("balance", java.math.BigDecimal.class);

	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	public final StringPath createUser = _super.createUser;

	public final NumberPath<Integer> exp = createNumber("exp", Integer.class);

	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	/**
	 * Null unless the inits cover member. From the root instance it is a QMember one level
	 * shallower, whose own memberAccount gets no depth left, so
	 * memberAccount.member.memberAccount.member is null.
	 */
	public final QMember member;

	public final StringPath payPassword = createString("payPassword");

	public final NumberPath<java.math.BigDecimal> redEnvelope = createNumber("redEnvelope", java.math.BigDecimal.class);

	public final StringPath salt = createString("salt");

	public final NumberPath<Integer> score = createNumber("score", Integer.class);

	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	public final StringPath updateUser = _super.updateUser;

	public QMemberAccount(String variable) {
		this(MemberAccount.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QMemberAccount(Path<? extends MemberAccount> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QMemberAccount(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QMemberAccount(PathMetadata metadata, PathInits inits) {
		this(MemberAccount.class, metadata, inits);
	}

	public QMemberAccount(Class<? extends MemberAccount> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		this.member = inits.isInitialized("member") ? new QMember(forProperty("member"), inits.get("member")) : null;
	}

}
