/*
 * Querydsl query type for the recharge entity: each public final path names one entity property so
 * that queries can be built with type checks, for example memberRecharge.status.eq(1). The static
 * memberRecharge instance is the usual query root. The three constructors either make a root from
 * an alias, copy another path's type and metadata, or attach to given metadata. The audit and
 * soft-delete paths come from _super rather than being created here.
 */
package com.cyvotra.member.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.member.domain.MemberRecharge;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * Query type for MemberRecharge. The entity has no associations.
 */
public class QMemberRecharge extends EntityPathBase<MemberRecharge> {

	private static final long serialVersionUID = 1683418318L;

	public static final QMemberRecharge memberRecharge = new QMemberRecharge("memberRecharge");

	/**
	 * _super must stay above the fields that read from it: Java runs field initializers in
	 * declaration order, so moving it below createTime would leave createTime, createUser,
	 * hasDeleted, updateTime and updateUser null.
	 */
	public final QAbstractDomain _super = new QAbstractDomain(this);

	public final StringPath account = createString("account");

	public final StringPath businessNo = createString("businessNo");

	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	public final StringPath createUser = _super.createUser;

	public final DateTimePath<java.util.Date> finishTime = createDateTime("finishTime", java.util.Date.class);

	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	public final NumberPath<Integer> memberId = createNumber("memberId", Integer.class);

	/**
	 * money is typed BigDecimal, so comparisons such as money.goe(...) take BigDecimal arguments
	 * and run in the database.
	 */
	public final NumberPath<java.math.BigDecimal> money = createNumber("money", java.math.BigDecimal.class);

	public final NumberPath<Integer> payTypeCode = createNumber("payTypeCode", Integer.class);

	public final StringPath remark = createString("remark");

	public final NumberPath<Integer> status = createNumber("status", Integer.class);

	public final StringPath tradeNo = createString("tradeNo");

	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	public final StringPath updateUser = _super.updateUser;

	public QMemberRecharge(String variable) {
		// forVariable makes a root path whose alias is the given name, as the static instance does
		// with "memberRecharge".
		super(MemberRecharge.class, PathMetadataFactory.forVariable(variable));
	}

	public QMemberRecharge(Path<? extends MemberRecharge> path) {
		super(path.getType(), path.getMetadata());
	}

	public QMemberRecharge(PathMetadata metadata) {
		super(MemberRecharge.class, metadata);
	}

}
