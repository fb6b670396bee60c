/*
 * Query type for ShopCartItem, one line of a cart linking a product, a product SKU and a store.
 * Each association has a scalar id path and, when initialized, an entity path. QShopCart and this
 * class refer to each other, and the depth limit in PathInits keeps their construction from
 * looping.
 */
package com.cyvotra.member.domain.querydsl;

import com.cyvotra.member.domain.ShopCartItem;
import com.cyvotra.product.domain.querydsl.QProduct;
import com.cyvotra.product.domain.querydsl.QProductSku;
import com.cyvotra.store.domain.querydsl.QStore;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

public class QShopCartItem extends EntityPathBase<ShopCartItem> {

	private static final long serialVersionUID = -1554984454L;

	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QShopCartItem shopCartItem = new QShopCartItem("shopCartItem");

	/**
	 * Created directly rather than via a QAbstractDomain, since this entity's query type has no
	 * _super.
	 */
	public final DateTimePath<java.util.Date> addTime = createDateTime("addTime", java.util.Date.class);

	/**
	 * Back-reference to the owning cart; with DIRECT2 from a root, cart.member is also built, but
	 * cart.member's own associations are not.
	 */
	public final QShopCart cart;

	public final NumberPath<Integer> id = createNumber("id", Integer.class);

	/**
	 * Exact BigDecimal price path.
	 */
	public final NumberPath<java.math.BigDecimal> oldPrice = createNumber("oldPrice", java.math.BigDecimal.class);

	public final QProduct product;

	public final NumberPath<Integer> productCount = createNumber("productCount", Integer.class);

	public final NumberPath<Integer> productId = createNumber("productId", Integer.class);

	public final QProductSku productSku;

	public final NumberPath<Integer> productSkuId = createNumber("productSkuId", Integer.class);

	/**
	 * Scalar foreign-key path; comparing it avoids the join that cart.id might need.
	 */
	public final NumberPath<Integer> shopCartId = createNumber("shopCartId", Integer.class);

	public final QStore store;

	public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

	public QShopCartItem(String variable) {
		this(ShopCartItem.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QShopCartItem(Path<? extends ShopCartItem> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QShopCartItem(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QShopCartItem(PathMetadata metadata, PathInits inits) {
		this(ShopCartItem.class, metadata, inits);
	}

	public QShopCartItem(Class<? extends ShopCartItem> type, PathMetadata metadata, PathInits inits) {
		// Each association is built only if its name is in inits, and the nested inits shrink by
		// one level, e.g. root DIRECT2 → cart built, cart's member built, stop.
		super(type, metadata, inits);
		this.cart = inits.isInitialized("cart") ? new QShopCart(forProperty("cart"), inits.get("cart")) : null;
		this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
		this.productSku = inits.isInitialized("productSku") ? new QProductSku(forProperty("productSku"), inits.get("productSku")) : null;
		this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
	}

}
