/*
 * Gives typed query paths for MemberInvoiceQualified, the company and tax details a member keeps
 * for invoices. These are company name, taxpayer number, registered address and phone, bank name
 * and bank account. A member association and a plain memberId path are both present, so queries
 * can either join through member or compare the id. The association is assigned in the final
 * constructor, which every other constructor reaches.
 */
package com.cyvotra.member.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.member.domain.MemberInvoiceQualified;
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
 * Query type for MemberInvoiceQualified.
 */
public class QMemberInvoiceQualified extends EntityPathBase<MemberInvoiceQualified> {

	private static final long serialVersionUID = 452718833L;

	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QMemberInvoiceQualified memberInvoiceQualified = new QMemberInvoiceQualified("memberInvoiceQualified");

	/**
	 * Read by the audit paths below during field initialization, so it stays declared ahead of
	 * them.
	 */
	public final QAbstractDomain _super = new QAbstractDomain(this);

	public final StringPath bankAccount = createString("bankAccount");

	public final StringPath bankName = createString("bankName");

	public final StringPath companyName = createString("companyName");

	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	public final StringPath createUser = _super.createUser;

	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	/**
	 * Null unless the inits cover member. From the root instance it is a QMember with one level
	 * left, so its invoiceQualified exists but has a null member of its own.
	 */
	public final QMember member;

	public final NumberPath<Integer> memberId = createNumber("memberId", Integer.class);

	public final StringPath registerAddress = createString("registerAddress");

	public final StringPath registerPhone = createString("registerPhone");

	public final StringPath taxpayerNum = createString("taxpayerNum");

	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	public final StringPath updateUser = _super.updateUser;

	public QMemberInvoiceQualified(String variable) {
		// Uses INITS directly, since a variable path is a root.
		this(MemberInvoiceQualified.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QMemberInvoiceQualified(Path<? extends MemberInvoiceQualified> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QMemberInvoiceQualified(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QMemberInvoiceQualified(PathMetadata metadata, PathInits inits) {
		this(MemberInvoiceQualified.class, metadata, inits);
	}

	public QMemberInvoiceQualified(Class<? extends MemberInvoiceQualified> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		this.member = inits.isInitialized("member") ? new QMember(forProperty("member"), inits.get("member")) : null;
	}

}
