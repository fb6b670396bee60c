/*
 * Querydsl query type for ProductLuceneError entities. It gives typed paths for writing JPA
 * queries on id, luceneOp, the related product and the audit fields taken from QAbstractDomain.
 * Every constructor hands on to the five-argument one, which builds the nested product path only
 * when the given PathInits cover it. The static productLuceneError instance serves as the usual
 * query root.
 */
package com.cyvotra.product.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.product.domain.ProductLuceneError;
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
 * QProductLuceneError is a Querydsl query type for ProductLuceneError
 */
public class QProductLuceneError extends EntityPathBase<ProductLuceneError> {

    private static final long serialVersionUID = -1451623085L;

    /**
     * Default depth of nested entity paths. DIRECT2 lets a root instance build product and the
     * entity paths directly under it.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance whose variable name productLuceneError is the alias in query
     * expressions.
     */
    public static final QProductLuceneError productLuceneError = new QProductLuceneError("productLuceneError");

    /**
     * Must be declared before the fields that copy paths from it.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Short> luceneOp = createNumber("luceneOp", Short.class);

    public final QProduct product;

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QProductLuceneError(String variable) {
        // Builds a root path under the given variable name with the INITS depth.
        this(ProductLuceneError.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProductLuceneError(Path<? extends ProductLuceneError> path) {
        // Reuses the type and metadata of an existing path, so this query type names the same
        // expression.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProductLuceneError(PathMetadata metadata) {
        // The depth comes from PathInits.getFor, given this path's metadata and INITS.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProductLuceneError(PathMetadata metadata, PathInits inits) {
        this(ProductLuceneError.class, metadata, inits);
    }

    /**
     * product is null when inits does not cover it.
     */
    public QProductLuceneError(Class<? extends ProductLuceneError> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty nests the path under this one, e.g. productLuceneError.product, and
        // inits.get passes the remaining depth on to QProduct.
        this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
    }

}
