/*
 * Gives typed Querydsl paths for ProductExt: string paths for its text columns, an integer id, and
 * a QProduct path for the owning product. All constructors route to the last one, where the
 * product path is created only if the supplied PathInits marks it initialized. The static root
 * instance uses DIRECT2, so productExt.product and that product's direct properties can be chained
 * straight away. Creation and update audit paths are taken from the shared QAbstractDomain on the
 * same root.
 */
package com.cyvotra.product.domain.querydsl;

import static com.querydsl.core.types.PathMetadataFactory.forVariable;

import com.cyvotra.product.domain.ProductExt;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QProductExt is a Querydsl query type for ProductExt
 */
@SuppressWarnings("serial")
public class QProductExt extends EntityPathBase<ProductExt> {

    private static final long serialVersionUID = 1572065474L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProductExt productExt = new QProductExt("productExt");

    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    /**
     * StringPath gives text operations such as like and containsIgnoreCase on the evaluation
     * column.
     */
    public final StringPath evaluation = createString("evaluation");

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath keyword = createString("keyword");

    public final QProduct product;

    /**
     * This is held as a string path, so comparisons against it take String values.
     */
    public final StringPath storeServiceId = createString("storeServiceId");

    public final StringPath unit = createString("unit");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QProductExt(String variable) {
        this(ProductExt.class, forVariable(variable), INITS);
    }

    public QProductExt(Path<? extends ProductExt> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProductExt(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProductExt(PathMetadata metadata, PathInits inits) {
        this(ProductExt.class, metadata, inits);
    }

    public QProductExt(Class<? extends ProductExt> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get hands the nested QProduct its own sub-settings one level down, so depth is
        // counted from this root; when product is not initialized the field is null.
        this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
    }

}
