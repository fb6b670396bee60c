/*
 * Querydsl paths for TrProductTypeBrand, which exposes just two integer ids and no associations or
 * audit fields, so its constructors pass type and metadata straight to EntityPathBase without
 * PathInits.
 */
package com.cyvotra.product.domain.querydsl;

import com.cyvotra.product.domain.TrProductTypeBrand;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

public class QTrProductTypeBrand extends EntityPathBase<TrProductTypeBrand> {

    private static final long serialVersionUID = 1322360044L;

    public static final QTrProductTypeBrand trProductTypeBrand = new QTrProductTypeBrand("trProductTypeBrand");

    /**
     * Plain number paths, so queries through this type compare ids directly, for example
     * productTypeId.eq(QProductType.productType.id).
     */
    public final NumberPath<Integer> brandId = createNumber("brandId", Integer.class);

    public final NumberPath<Integer> productTypeId = createNumber("productTypeId", Integer.class);

    public QTrProductTypeBrand(String variable) {
        super(TrProductTypeBrand.class, PathMetadataFactory.forVariable(variable));
    }

    public QTrProductTypeBrand(Path<? extends TrProductTypeBrand> path) {
        super(path.getType(), path.getMetadata());
    }

    public QTrProductTypeBrand(PathMetadata metadata) {
        super(TrProductTypeBrand.class, metadata);
    }
}
