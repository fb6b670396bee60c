/*
 * Query type for ShopCart, the cart header that owns a list of ShopCartItem rows and points to a
 * member. Collection and association paths link it to QShopCartItem and QMember, so queries can
 * walk from cart to items and back. Audit fields come from the shared QAbstractDomain paths.
 */
package com.cyvotra.member.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.member.domain.ShopCart;
import com.cyvotra.member.domain.ShopCartItem;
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

public class QShopCart extends EntityPathBase<ShopCart> {

	private static final long serialVersionUID = 1688493639L;

	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Static root instance used as the default alias.
	 */
	public static final QShopCart shopCart = new QShopCart("shopCart");

	public final QAbstractDomain _super = new QAbstractDomain(this);

	public final DateTimePath<java.util.Date> createTime = _super.createTime;

	public final StringPath createUser = _super.createUser;

	public final BooleanPath hasDeleted = _super.hasDeleted;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	/**
	 * Element paths are made with DIRECT2 depth, so items.any().product works but deeper chains
	 * may be null and need explicit joins.
	 */
	public final ListPath<ShopCartItem, QShopCartItem> items = this.<ShopCartItem, QShopCartItem> createList("items", ShopCartItem.class, QShopCartItem.class, PathInits.DIRECT2);

	/**
	 * Only member is built in the constructor; items needs no inits check because collection paths
	 * are always created.
	 */
	public final QMember member;

	public final NumberPath<Integer> memberId = createNumber("memberId", Integer.class);

	/**
	 * Stored count column, separate from items; the code here does not keep the two in step.
	 */
	public final NumberPath<Integer> productCount = createNumber("productCount", Integer.class);

	public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

	public final StringPath updateUser = _super.updateUser;

	public QShopCart(String variable) {
		this(ShopCart.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QShopCart(Path<? extends ShopCart> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QShopCart(PathMetadata metadata) {
		// Uses INITS only when metadata is a root; nested metadata gets whatever PathInits.getFor
		// returns.
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QShopCart(PathMetadata metadata, PathInits inits) {
		this(ShopCart.class, metadata, inits);
	}

	public QShopCart(Class<? extends ShopCart> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// Built only when "member" is initialized, otherwise null.
		this.member = inits.isInitialized("member") ? new QMember(forProperty("member"), inits.get("member")) : null;
	}

}
