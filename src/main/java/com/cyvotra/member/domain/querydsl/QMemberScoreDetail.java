/*
 * Query type for MemberScoreDetail rows, giving typed paths for score, business and member fields
 * in QueryDSL queries. Audit paths are shared with a QAbstractDomain built on this instance, so
 * they resolve against the same alias. The member and resource associations exist only when the
 * PathInits passed to the constructor cover them.
 */
package com.cyvotra.member.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.member.domain.MemberScoreDetail;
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

public class QMemberScoreDetail extends EntityPathBase<MemberScoreDetail> {

	private static final long serialVersionUID = -1988998504L;

	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Default root instance; its variable name serves as the alias in generated queries.
	 */
	public static final QMemberScoreDetail memberScoreDetail = new QMemberScoreDetail("memberScoreDetail");

	/**
	 * Declared before the audit aliases because they are copied from it during field
	 * initialization.
	 */
	public final QAbstractDomain _super = new QAbstractDomain(this);

	public final StringPath businessNum = createString("businessNum");

	/**
	 * Integer-typed; the meaning of each value is set outside this class.
	 */
	public final NumberPath<Integer> businessType = createNumber("businessType", Integer.class);

	public final NumberPath<Integer> calculatorType = createNumber("calculatorType", Integer.class);

	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	public final StringPath createUser = _super.createUser;

	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	/**
	 * Null when "member" is not initialized, as can happen on a deeply nested path.
	 */
	public final QMember member;

	public final NumberPath<Integer> memberId = createNumber("memberId", Integer.class);

	public final StringPath remark = createString("remark");

	/**
	 * Same rule as member: built only if "resourcesSpaceData" is in the inits.
	 */
	public final QResourcesSpaceData resourcesSpaceData;

	public final NumberPath<Integer> score = createNumber("score", Integer.class);

	public final StringPath sourceName = createString("sourceName");

	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	public final StringPath updateUser = _super.updateUser;

	public final StringPath username = createString("username");

	public QMemberScoreDetail(String variable) {
		this(MemberScoreDetail.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QMemberScoreDetail(Path<? extends MemberScoreDetail> path) {
		// For a path such as one from a join, type and metadata are copied, and the init depth
		// follows from whether the metadata is a root.
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QMemberScoreDetail(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QMemberScoreDetail(PathMetadata metadata, PathInits inits) {
		this(MemberScoreDetail.class, metadata, inits);
	}

	public QMemberScoreDetail(Class<? extends MemberScoreDetail> type, PathMetadata metadata, PathInits inits) {
		// Every other constructor delegates here, so association setup happens in one place.
		super(type, metadata, inits);
		this.member = inits.isInitialized("member") ? new QMember(forProperty("member"), inits.get("member")) : null;
		// The sub-path uses the nested inits for this property, which bounds how far the chain of
		// paths goes.
		this.resourcesSpaceData = inits.isInitialized("resourcesSpaceData") ? new QResourcesSpaceData(forProperty("resourcesSpaceData"), inits.get("resourcesSpaceData")) : null;
	}

}
