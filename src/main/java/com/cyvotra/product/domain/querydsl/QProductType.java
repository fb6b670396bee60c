/*
 * Querydsl paths for ProductType. Scalar fields are built from property names, the audit fields
 * are shared with the QAbstractDomain helper, and the brand and attribute collections are list
 * paths. No association is created in a constructor, so each constructor passes only type and
 * metadata to EntityPathBase and needs no PathInits.
 */
package com.cyvotra.product.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.product.domain.Brand;
import com.cyvotra.product.domain.ProductType;
import com.cyvotra.product.domain.ProductTypeAttr;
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

import java.util.Date;

public class QProductType extends EntityPathBase<ProductType> {

    private static final long serialVersionUID = 1489837241L;

    public static final QProductType productType = new QProductType("productType");

    /**
     * Declared before the audit fields that copy from it, since field initializers run in order
     * and later ones would otherwise read null.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    /**
     * List elements reached through this path, for example via any(), are built with DIRECT2, so
     * an element's own associations exist two levels deep.
     */
    public final ListPath<Brand, QBrand> brandList = this.<Brand, QBrand>createList("brandList", Brand.class, QBrand.class, PathInits.DIRECT2);

    public final DateTimePath<Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    /**
     * Boolean path, so filters read custom.isTrue() or custom.eq(false) rather than comparing
     * numbers.
     */
    public final BooleanPath custom = createBoolean("custom");

    public final StringPath groupName = createString("groupName");

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath name = createString("name");

    public final ListPath<ProductTypeAttr, QProductTypeAttr> typeAttrList = this.<ProductTypeAttr, QProductTypeAttr>createList("typeAttrList", ProductTypeAttr.class, QProductTypeAttr.class, PathInits.DIRECT2);

    public final DateTimePath<Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QProductType(String variable) {
        super(ProductType.class, PathMetadataFactory.forVariable(variable));
    }

    public QProductType(Path<? extends ProductType> path) {
        super(path.getType(), path.getMetadata());
    }

    public QProductType(PathMetadata metadata) {
        super(ProductType.class, metadata);
    }
}
