/*
 * Gives PromoteProduct a typed query model: each attribute is a path object that query code
 * combines into predicates, orderings and joins. The audit and soft-delete paths are taken from a
 * QAbstractDomain built over this same instance, so they carry this entity's alias. The product
 * and promote relations are nested query models that the last constructor builds or leaves null,
 * as the PathInits allow. Every other constructor chains into that one, and the static
 * promoteProduct instance, rooted at the variable "promoteProduct", is the usual entry point.
 */
package com.cyvotra.promote.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.product.domain.querydsl.QProduct;
import com.cyvotra.promote.domain.PromoteProduct;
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
 * QPromoteProduct is a Querydsl query type for PromoteProduct
 */
public class QPromoteProduct extends EntityPathBase<PromoteProduct> {

	private static final long serialVersionUID = -1528177872L;

	/**
	 * DIRECT2 builds the relation paths and the relations directly under them, so a chain two
	 * relations deep works on the static instance; a deeper chain reaches a null field and needs a
	 * new query model built from the path.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Must stay below INITS: static fields initialize in textual order, and this constructor reads
	 * INITS, which would still be null if it were declared later.
	 */
	public static final QPromoteProduct promoteProduct = new QPromoteProduct("promoteProduct");

	/**
	 * Declared ahead of the inherited fields because instance initializers run top to bottom and
	 * those fields copy paths out of _super.
	 */
	public final QAbstractDomain _super = new QAbstractDomain(this); 

	public final DateTimePath<java.util.Date> beginTime = createDateTime("beginTime", java.util.Date.class);

	// inherited
	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	// inherited
	public final StringPath createUser = _super.createUser;

	public final NumberPath<java.math.BigDecimal> discount = createNumber("discount", java.math.BigDecimal.class);

	public final DateTimePath<java.util.Date> endTime = createDateTime("endTime", java.util.Date.class);

	// inherited
	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	public final NumberPath<Integer> limitNum = createNumber("limitNum", Integer.class);

	public final QProduct product;

	public final NumberPath<Integer> productId = createNumber("productId", Integer.class);

	public final QPromote promote;

	public final NumberPath<Integer> promoteId = createNumber("promoteId", Integer.class);

	public final NumberPath<java.math.BigDecimal> specialPrice = createNumber("specialPrice", java.math.BigDecimal.class);

	// inherited
	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	// inherited
	public final StringPath updateUser = _super.updateUser;

	public QPromoteProduct(String variable) {
		this(PromoteProduct.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QPromoteProduct(Path<? extends PromoteProduct> path)  {
		// getFor chooses the initialization depth from where the metadata sits, so a path nested
		// under another entity builds fewer relation levels than a root variable.
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QPromoteProduct(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QPromoteProduct(PathMetadata metadata, PathInits inits) {
		this(PromoteProduct.class, metadata, inits);
	}

	public QPromoteProduct(Class<? extends PromoteProduct> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// forProperty creates the child path "product" under this one; when the inits leave it
		// out, the field stays null and dereferencing it throws NullPointerException.
		this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
		this.promote = inits.isInitialized("promote") ? new QPromote(forProperty("promote"), inits.get("promote")) : null;
	}

}
