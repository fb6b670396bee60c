/*
 * Query type for MemberRedenveDetails entities in QueryDSL queries. Each field is a typed path for
 * one entity property, used to build predicates, projections and joins. Audit properties come from
 * the shared QAbstractDomain paths, and the two association paths are built in the constructor
 * only when the PathInits allow. Every constructor ends in the five-argument one.
 */
package com.cyvotra.member.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.member.domain.MemberRedenveDetails;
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

public class QMemberRedenveDetails extends EntityPathBase<MemberRedenveDetails> {

	private static final long serialVersionUID = -1974326364L;

	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Ready-made root instance whose variable name becomes the query alias; build another with the
	 * String constructor when two aliases are needed, as in a self-join.
	 */
	public static final QMemberRedenveDetails memberRedenveDetails = new QMemberRedenveDetails("memberRedenveDetails");

	/**
	 * Must stay above the audit fields below: initializers run in order, and createTime and the
	 * other audit fields read _super, which would still be null if declared later.
	 */
	public final QAbstractDomain _super = new QAbstractDomain(this);

	public final StringPath businessNum = createString("businessNum");

	public final NumberPath<Integer> calculatorType = createNumber("calculatorType", Integer.class);

	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	public final StringPath createUser = _super.createUser;

	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	/**
	 * Null unless the active PathInits include "imageResource"; dereferencing it when
	 * uninitialized throws NullPointerException, so join it through an alias instead.
	 */
	public final QResourcesSpaceData imageResource;

	public final QMember member;

	public final NumberPath<Integer> memberId = createNumber("memberId", Integer.class);

	/**
	 * BigDecimal keeps exact decimal amounts, so sums and comparisons avoid floating-point
	 * rounding.
	 */
	public final NumberPath<java.math.BigDecimal> redEnve = createNumber("redEnve", java.math.BigDecimal.class);

	public final StringPath remark = createString("remark");

	public final NumberPath<Integer> resourceId = createNumber("resourceId", Integer.class);

	public final StringPath sourceName = createString("sourceName");

	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	public final StringPath updateUser = _super.updateUser;

	public final StringPath username = createString("username");

	/**
	 * Builds a root path with the given variable, initialized to the depth given by INITS.
	 */
	public QMemberRedenveDetails(String variable) {
		this(MemberRedenveDetails.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QMemberRedenveDetails(Path<? extends MemberRedenveDetails> path) {
		// Wraps an existing path, reusing its type and metadata; PathInits.getFor returns INITS
		// for a root variable and decides the depth for a nested path.
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QMemberRedenveDetails(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QMemberRedenveDetails(PathMetadata metadata, PathInits inits) {
		this(MemberRedenveDetails.class, metadata, inits);
	}

	public QMemberRedenveDetails(Class<? extends MemberRedenveDetails> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// Set after super() because forProperty needs this path as parent; the nested path
		// receives inits.get("imageResource"), so depth shrinks each level and building stops.
		this.imageResource = inits.isInitialized("imageResource") ? new QResourcesSpaceData(forProperty("imageResource"), inits.get("imageResource")) : null;
		this.member = inits.isInitialized("member") ? new QMember(forProperty("member"), inits.get("member")) : null;
	}

}
