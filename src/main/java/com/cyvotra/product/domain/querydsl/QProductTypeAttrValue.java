/*
 * Querydsl query type for ProductTypeAttrValue entities. It gives typed paths for JPA queries on a
 * type attribute value's code, type, value text, store, image resource id, parent attribute and
 * the audit fields taken from QAbstractDomain. Every constructor leads to the five-argument one,
 * which builds the nested attr path only when the PathInits allow it. The static
 * productTypeAttrValue instance is the usual query root.
 */
package com.cyvotra.product.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.product.domain.ProductTypeAttrValue;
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
 * QProductTypeAttrValue is a Querydsl query type for ProductTypeAttrValue
 */
public class QProductTypeAttrValue extends EntityPathBase<ProductTypeAttrValue> {

    private static final long serialVersionUID = 577362112L;

    /**
     * With DIRECT2 a root instance builds attr and the entity paths directly under it, but nothing
     * deeper.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance; its variable name productTypeAttrValue is the alias in queries.
     */
    public static final QProductTypeAttrValue productTypeAttrValue = new QProductTypeAttrValue("productTypeAttrValue");

    /**
     * Must be declared before the fields that copy paths from it.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    /**
     * Path to the owning ProductTypeAttr. It is final but may be null, so joins through it depend
     * on how this instance was built.
     */
    public final QProductTypeAttr attr;

    public final StringPath attrCode = createString("attrCode");

    /**
     * Numeric path whose comparisons take Short values, matching the entity property's type.
     */
    public final NumberPath<Short> attrType = createNumber("attrType", Short.class);

    public final StringPath attrValue = createString("attrValue");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    /**
     * Plain number path; no joined resource path is offered here.
     */
    public final NumberPath<Integer> valueResourceId = createNumber("valueResourceId", Integer.class);

    public QProductTypeAttrValue(String variable) {
        this(ProductTypeAttrValue.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProductTypeAttrValue(Path<? extends ProductTypeAttrValue> path) {
        // Takes type and metadata from an existing path, so both name the same expression.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProductTypeAttrValue(PathMetadata metadata) {
        // The depth comes from PathInits.getFor, given this path's metadata and INITS.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProductTypeAttrValue(PathMetadata metadata, PathInits inits) {
        this(ProductTypeAttrValue.class, metadata, inits);
    }

    /**
     * attr is null when inits does not cover it; with the default depth attrValue.attr.id and
     * attrValue.attr.hasDeleted are available.
     */
    public QProductTypeAttrValue(Class<? extends ProductTypeAttrValue> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty roots attr under this path, e.g. productTypeAttrValue.attr, and inits.get
        // hands on the remaining depth to QProductTypeAttr.
        this.attr = inits.isInitialized("attr") ? new QProductTypeAttr(forProperty("attr"), inits.get("attr")) : null;
    }

}
