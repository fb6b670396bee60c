/*
 * Exposes the Product entity as typed Querydsl paths (number, string, boolean, date-time and list)
 * for building predicates and projections. Audit paths are taken from a QAbstractDomain built on
 * this path. Single-valued associations become nested query types, created in the constructor only
 * when the PathInits allow them, and collections are ListPaths over their element query types.
 * Every constructor leads to the last one. Association fields left uninitialized are null and
 * throw NullPointerException when navigated.
 */
package com.cyvotra.product.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductCombon;
import com.cyvotra.product.domain.ProductResource;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.querydsl.QPromote;
import com.cyvotra.store.domain.querydsl.QStore;
import com.cyvotra.store.domain.querydsl.QStoreExpressTpl;
import com.cyvotra.store.domain.querydsl.QStoreProductCategory;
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
 * QProduct is a Querydsl query type for Product
 */
public class QProduct extends EntityPathBase<Product> {

    private static final long serialVersionUID = -2068930337L;

    /**
     * DIRECT2 is the Querydsl setting that initializes entity paths two levels deep from a root.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root with variable "product"; a query that needs the entity twice, such as a
     * self-join, needs a second instance made with another variable name through the String
     * constructor.
     */
    public static final QProduct product = new QProduct("product");

    /**
     * Must stay declared above createTime, createUser, hasDeleted, updateTime and updateUser:
     * initializers run top to bottom, and those fields read _super, so moving it lower makes
     * construction throw NullPointerException.
     */
    public final QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    public final QBrand brand;

    /**
     * Exists whatever the inits are, unlike the brand path, so filtering by brand id never depends
     * on brand being initialized.
     */
    public final NumberPath<Integer> brandId = createNumber("brandId", Integer.class);

    public final QProductCategory category;

    public final NumberPath<Integer> categoryId = createNumber("categoryId", Integer.class);

    /**
     * Its element paths always use DIRECT2, whatever inits this instance was given.
     */
    public final ListPath<ProductCombon, QProductCombon> combons = this.<ProductCombon, QProductCombon>createList("combons", ProductCombon.class, QProductCombon.class, PathInits.DIRECT2);

    public final NumberPath<java.math.BigDecimal> costPrice = createNumber("costPrice", java.math.BigDecimal.class);

    /**
     * The same path object as _super.createTime, so both refer to one property.
     */
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    public final StringPath createUser = _super.createUser;

    public final QStoreExpressTpl expressTpl;

    public final QProductExt ext;

    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final BooleanPath hasSku = createBoolean("hasSku");

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Integer> inventory = createNumber("inventory", Integer.class);

    public final BooleanPath isInvoice = createBoolean("isInvoice");

    public final StringPath itemCode = createString("itemCode");

    public final StringPath itemNumber = createString("itemNumber");

    public final NumberPath<java.math.BigDecimal> marketPrice = createNumber("marketPrice", java.math.BigDecimal.class);

    public final StringPath name = createString("name");

    public final ListPath<com.cyvotra.product.domain.ProductAttr, com.cyvotra.product.domain.querydsl.QProductAttr> productAttrs = this.<com.cyvotra.product.domain.ProductAttr, com.cyvotra.product.domain.querydsl.QProductAttr>createList("productAttrs", com.cyvotra.product.domain.ProductAttr.class, com.cyvotra.product.domain.querydsl.QProductAttr.class, PathInits.DIRECT2);

    public final ListPath<Promote, QPromote> promotes = this.<Promote, QPromote>createList("promotes", Promote.class, QPromote.class, PathInits.DIRECT2);

    public final StringPath refuseReason = createString("refuseReason");

    public final ListPath<ProductResource, QProductResource> resources = this.<ProductResource, QProductResource>createList("resources", ProductResource.class, QProductResource.class, PathInits.DIRECT2);

    public final NumberPath<java.math.BigDecimal> salePrice = createNumber("salePrice", java.math.BigDecimal.class);

    public final BooleanPath sellGoodsSale = createBoolean("sellGoodsSale");

    public final DateTimePath<java.util.Date> shelfTime = createDateTime("shelfTime", java.util.Date.class);

    public final ListPath<com.cyvotra.product.domain.ProductSkuAttr, com.cyvotra.product.domain.querydsl.QProductSkuAttr> skuAttrs = this.<com.cyvotra.product.domain.ProductSkuAttr, com.cyvotra.product.domain.querydsl.QProductSkuAttr>createList("skuAttrs", com.cyvotra.product.domain.ProductSkuAttr.class, com.cyvotra.product.domain.querydsl.QProductSkuAttr.class, PathInits.DIRECT2);

    public final ListPath<com.cyvotra.product.domain.ProductSku, com.cyvotra.product.domain.querydsl.QProductSku> skus = this.<com.cyvotra.product.domain.ProductSku, com.cyvotra.product.domain.querydsl.QProductSku>createList("skus", com.cyvotra.product.domain.ProductSku.class, com.cyvotra.product.domain.querydsl.QProductSku.class, PathInits.DIRECT2);

    public final QProductStatistic statistic;

    public final NumberPath<Integer> status = createNumber("status", Integer.class);

    public final QStore store;

    public final NumberPath<Integer> storeCategoryId = createNumber("storeCategoryId", Integer.class);

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final QStoreProductCategory storeProductCategory;

    public final StringPath summary = createString("summary");

    public final StringPath summaryColor = createString("summaryColor");

    public final NumberPath<Integer> templeteId = createNumber("templeteId", Integer.class);

    public final QProductTxt txt;

    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    public final StringPath updateUser = _super.updateUser;

    public final QProductVirtualCardTpl virtualCardTpl;

    public final NumberPath<Integer> virtualCardTplId = createNumber("virtualCardTplId", Integer.class);

    public final NumberPath<Double> volume = createNumber("volume", Double.class);

    public final NumberPath<Integer> warningValue = createNumber("warningValue", Integer.class);

    public final NumberPath<Double> weight = createNumber("weight", Double.class);

    /**
     * Root constructor: creates variable metadata and applies the class's DIRECT2 inits.
     */
    public QProduct(String variable) {
        this(Product.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Wraps an existing path by copying its type and metadata; the raw Class cast is why warnings
     * are suppressed.
     */
    @SuppressWarnings("all")
    public QProduct(Path<? extends Product> path) {
        this((Class)path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    /**
     * Chooses inits with PathInits.getFor, so the result depends on this metadata and INITS rather
     * than on a caller's inits.
     */
    public QProduct(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProduct(PathMetadata metadata, PathInits inits) {
        this(Product.class, metadata, inits);
    }

    /**
     * Each association is built only when inits.isInitialized names it, and it is passed inits.get
     * for that property, so the allowed depth shrinks one step per level. That bound is what stops
     * chains of nested query types: past the limit the fields are null.
     */
    public QProduct(Class<? extends Product> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.brand = inits.isInitialized("brand") ? new QBrand(forProperty("brand"), inits.get("brand")) : null;
        this.category = inits.isInitialized("category") ? new QProductCategory(forProperty("category"), inits.get("category")) : null;
        this.expressTpl = inits.isInitialized("expressTpl") ? new QStoreExpressTpl(forProperty("expressTpl"), inits.get("expressTpl")) : null;
        this.ext = inits.isInitialized("ext") ? new QProductExt(forProperty("ext"), inits.get("ext")) : null;
        this.statistic = inits.isInitialized("statistic") ? new QProductStatistic(forProperty("statistic"), inits.get("statistic")) : null;
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
        this.storeProductCategory = inits.isInitialized("storeProductCategory") ? new QStoreProductCategory(forProperty("storeProductCategory"), inits.get("storeProductCategory")) : null;
        this.txt = inits.isInitialized("txt") ? new QProductTxt(forProperty("txt"), inits.get("txt")) : null;
        this.virtualCardTpl = inits.isInitialized("virtualCardTpl") ? new QProductVirtualCardTpl(forProperty("virtualCardTpl"), inits.get("virtualCardTpl")) : null;
    }

}
