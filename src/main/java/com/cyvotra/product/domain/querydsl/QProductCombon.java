/*
 * Describes ProductCombon for Querydsl queries: scalar paths for its ids and type, plus two
 * QProduct paths for the combined product and the main product. Every constructor funnels into the
 * five-argument one, which uses a PathInits value to decide which association paths are built. The
 * static root instance uses DIRECT2, so both associations and their direct properties are ready
 * for chained access. Audit paths come from the QAbstractDomain that shares this root.
 */
package com.cyvotra.product.domain.querydsl;

import static com.querydsl.core.types.PathMetadataFactory.forVariable;

import com.cyvotra.product.domain.ProductCombon;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QProductCombon is a Querydsl query type for ProductCombon
 */
@SuppressWarnings("serial")
public class QProductCombon extends EntityPathBase<ProductCombon> {

    private static final long serialVersionUID = 1013459551L;

    /**
     * For a root instance, two levels of association paths are built; anything deeper stays null
     * and needs an explicit join alias.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProductCombon productCombon = new QProductCombon("productCombon");

    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    public final QProduct combineProduct;

    public final NumberPath<Integer> combineProId = createNumber("combineProId", Integer.class);

    public final NumberPath<Integer> combonType = createNumber("combonType", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final QProduct product;

    public final NumberPath<Integer> productId = createNumber("productId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QProductCombon(String variable) {
        this(ProductCombon.class, forVariable(variable), INITS);
    }

    public QProductCombon(Path<? extends ProductCombon> path) {
        // PathInits.getFor hands back INITS for root metadata; a path nested under another entity
        // gets a setting chosen by its position instead.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProductCombon(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProductCombon(PathMetadata metadata, PathInits inits) {
        this(ProductCombon.class, metadata, inits);
    }

    public QProductCombon(Class<? extends ProductCombon> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // A reference path is built only when inits allows it. Otherwise the field stays null and
        // dereferencing it throws NullPointerException, e.g. when the caller passed inits that
        // exclude combineProduct.
        this.combineProduct = inits.isInitialized("combineProduct") ? new QProduct(forProperty("combineProduct"), inits.get("combineProduct")) : null;
        this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
    }

}
