/*
 * Provides typed query paths over ProductCategoryStatistics rows for building Querydsl predicates,
 * orderings and projections. The static instance serves as the default root alias, and each field
 * wraps one property name so queries can reference columns without string literals. Audit and
 * soft-delete paths are borrowed from the QAbstractDomain built on this same root, so both point
 * at one entity. The class has no association paths, so it needs no PathInits and every field is
 * set during construction.
 */
package com.cyvotra.product.domain.querydsl;

import static com.querydsl.core.types.PathMetadataFactory.forVariable;

import com.cyvotra.product.domain.ProductCategoryStatistics;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QProductCategoryStatistics is a Querydsl query type for ProductCategoryStatistics
 */
@SuppressWarnings("serial")
public class QProductCategoryStatistics extends EntityPathBase<ProductCategoryStatistics> {

    private static final long serialVersionUID = -816502784L;

    public static final QProductCategoryStatistics productCategoryStatistics = new QProductCategoryStatistics("productCategoryStatistics");

    /**
     * This must stay above the inherited fields: instance initializers run in textual order, so
     * those fields would otherwise copy null from a _super that is not yet assigned.
     */
    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    public final NumberPath<Float> consignmentScore = createNumber("consignmentScore", Float.class);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Float> productScore = createNumber("productScore", Float.class);

    public final NumberPath<Integer> saleCateId = createNumber("saleCateId", Integer.class);

    public final NumberPath<Float> serviceScore = createNumber("serviceScore", Float.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QProductCategoryStatistics(String variable) {
        // forVariable turns the alias into root metadata, so paths taken from this instance render
        // as alias.property, e.g. productCategoryStatistics.productScore.
        super(ProductCategoryStatistics.class, forVariable(variable));
    }

    public QProductCategoryStatistics(Path<? extends ProductCategoryStatistics> path) {
        super(path.getType(), path.getMetadata());
    }

    public QProductCategoryStatistics(PathMetadata metadata) {
        super(ProductCategoryStatistics.class, metadata);
    }

}
