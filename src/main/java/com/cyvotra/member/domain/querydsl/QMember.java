/*
 * Describes the Member entity as a Querydsl root, giving typed paths for its columns and
 * associations. Plain columns are paths made from their property names, and the audit columns are
 * copied from the shared _super paths. Single-valued associations are built in the last
 * constructor, and every other constructor leads to it. Query types in this package refer back to
 * Member, and the depth limit keeps those cycles finite.
 */
package com.cyvotra.member.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberThird;
import com.cyvotra.store.domain.querydsl.QStore;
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
 * Query type for Member. One path per mapped property of the entity; the transient getters
 * (userSource, memberId, confusingName, headImageUrl) have none.
 */
public class QMember extends EntityPathBase<Member> {

	private static final long serialVersionUID = -1380963402L;

	/**
	 * Association paths are built two levels deep, so member.memberExt.birthday is available
	 * from the root instance.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/** Named member1, as Querydsl names it: "member" is a JPQL keyword (MEMBER OF). */
	public static final QMember member = new QMember("member1");

	/**
	 * Must stay above the fields that copy from it. Field initializers run in textual order after
	 * the superclass constructor, so a path such as createTime declared before _super would read a
	 * null reference and throw.
	 */
	public final QAbstractDomain _super = new QAbstractDomain(this);

	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	public final StringPath createUser = _super.createUser;

	public final StringPath email = createString("email");

	public final BooleanPath enabled = createBoolean("enabled");

	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	/**
	 * Final, yet assigned only in the constructor body. It is null whenever the inits do not cover
	 * invoiceQualified, so walking member.invoiceQualified on a shallow instance gives a
	 * NullPointerException rather than a path.
	 */
	public final QMemberInvoiceQualified invoiceQualified;

	public final StringPath lastLoginIp = createString("lastLoginIp");

	public final DateTimePath<java.util.Date> lastLoginTime = createDateTime("lastLoginTime", java.util.Date.class);

	public final DateTimePath<java.util.Date> lastOrderTime = createDateTime("lastOrderTime", java.util.Date.class);

	public final DateTimePath<java.util.Date> lastPasswordChange = createDateTime("lastPasswordChange", java.util.Date.class);

	public final NumberPath<Integer> loginCount = createNumber("loginCount", Integer.class);

	public final NumberPath<Integer> loginErrorCount = createNumber("loginErrorCount", Integer.class);

	public final QMemberAccount memberAccount;

	public final QMemberExt memberExt;

	public final QMemberLevel memberLevel;

	/**
	 * Element paths of this list are always built with DIRECT2, whatever depth this instance
	 * itself was built with.
	 */
	public final ListPath<MemberThird, QMemberThird> memberThirds = this.<MemberThird, QMemberThird> createList("memberThirds", MemberThird.class, QMemberThird.class, PathInits.DIRECT2);

	public final StringPath nickname = createString("nickname");

	public final StringPath password = createString("password");

	public final StringPath phone = createString("phone");

	public final StringPath salt = createString("salt");

	public final QStore store;

	public final StringPath uniquePushId = createString("uniquePushId");

	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	public final StringPath updateUser = _super.updateUser;

	public final StringPath username = createString("username");

	public QMember(String variable) {
		// The variable becomes the query alias, so a second Member in one query, as in a
		// self-join, needs its own instance with another name.
		this(Member.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QMember(Path<? extends Member> path) {
		// Reuses the type and metadata of an existing path, so the copy renders the same
		// expression. getFor chooses the depth from where that metadata sits in the path tree.
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QMember(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QMember(PathMetadata metadata, PathInits inits) {
		this(Member.class, metadata, inits);
	}

	public QMember(Class<? extends Member> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// Each association gets inits.get(name), one level shallower, so nesting stops at the
		// depth limit.
		this.invoiceQualified = inits.isInitialized("invoiceQualified") ? new QMemberInvoiceQualified(forProperty("invoiceQualified"), inits.get("invoiceQualified")) : null;
		this.memberAccount = inits.isInitialized("memberAccount") ? new QMemberAccount(forProperty("memberAccount"), inits.get("memberAccount")) : null;
		// Worked example from the root instance: member.memberExt is built with the one remaining
		// level, and memberExt.member is built with none left. That inner member's memberExt is
		// therefore null.
		this.memberExt = inits.isInitialized("memberExt") ? new QMemberExt(forProperty("memberExt"), inits.get("memberExt")) : null;
		this.memberLevel = inits.isInitialized("memberLevel") ? new QMemberLevel(forProperty("memberLevel"), inits.get("memberLevel")) : null;
		this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
	}

}
