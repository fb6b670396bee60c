/*
 * Gives typed query paths for MemberCoupon, which links a member to a coupon with the counters
 * getNum, hasNum and useNum and the get and expiry times. Its base paths come from
 * QAbstractSortDomain, which adds sortNum to the audit columns. The coupon and member associations
 * are both built in the final constructor, which every other constructor reaches. The scalar ids
 * couponId and memberId have paths of their own, so filters can compare ids directly instead of
 * going through the association paths.
 */
package com.cyvotra.member.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractSortDomain;
import com.cyvotra.member.domain.MemberCoupon;
import com.cyvotra.promote.domain.querydsl.QCoupon;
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
 * Query type for MemberCoupon, a sortable entity (its _super is QAbstractSortDomain).
 */
public class QMemberCoupon extends EntityPathBase<MemberCoupon> {

	private static final long serialVersionUID = 1166497313L;

	/**
	 * Two levels, so memberCoupon.coupon.promote is built from the root instance.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QMemberCoupon memberCoupon = new QMemberCoupon("memberCoupon");

	/**
	 * Has to come before sortNum and the audit paths, which read it while fields are initialized
	 * in textual order.
	 */
	public final QAbstractSortDomain _super = new QAbstractSortDomain(this);

	/**
	 * Null whenever the inits leave coupon out. One example is a QMemberCoupon reached through
	 * another query type with no depth left, so check the depth before chaining through this
	 * field.
	 */
	public final QCoupon coupon;

	public final NumberPath<Integer> couponId = createNumber("couponId", Integer.class);

	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	public final StringPath createUser = _super.createUser;

	public final DateTimePath<java.util.Date> expirateTime = createDateTime("expirateTime", java.util.Date.class);

	public final NumberPath<Integer> getNum = createNumber("getNum", Integer.class);

	public final DateTimePath<java.util.Date> getTime = createDateTime("getTime", java.util.Date.class);

	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> hasNum = createNumber("hasNum", Integer.class);

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	public final QMember member;

	public final NumberPath<Integer> memberId = createNumber("memberId", Integer.class);

	public final NumberPath<Integer> sortNum = _super.sortNum;

	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	public final StringPath updateUser = _super.updateUser;

	public final NumberPath<Integer> useNum = createNumber("useNum", Integer.class);

	public QMemberCoupon(String variable) {
		this(MemberCoupon.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QMemberCoupon(Path<? extends MemberCoupon> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QMemberCoupon(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QMemberCoupon(PathMetadata metadata, PathInits inits) {
		this(MemberCoupon.class, metadata, inits);
	}

	public QMemberCoupon(Class<? extends MemberCoupon> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		this.coupon = inits.isInitialized("coupon") ? new QCoupon(forProperty("coupon"), inits.get("coupon")) : null;
		// Built after coupon with its own share of the inits. From the root,
		// memberCoupon.member.memberAccount and the other Member associations exist, but their own
		// association fields are null.
		this.member = inits.isInitialized("member") ? new QMember(forProperty("member"), inits.get("member")) : null;
	}

}
