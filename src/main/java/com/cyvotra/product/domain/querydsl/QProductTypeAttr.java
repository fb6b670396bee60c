/*
 * Querydsl paths for ProductTypeAttr. The type extends the sort-aware base helper, so sortNum sits
 * alongside the audit fields. The store and type associations are created in the five-argument
 * constructor when the inits name them, and the other four constructors derive type, metadata and
 * inits and delegate to it. Attribute values are exposed as a list path whose elements use
 * DIRECT2.
 */
package com.cyvotra.product.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractSortDomain;
import com.cyvotra.product.domain.ProductTypeAttr;
import com.cyvotra.product.domain.ProductTypeAttrValue;
import com.cyvotra.store.domain.querydsl.QStore;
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

public class QProductTypeAttr extends EntityPathBase<ProductTypeAttr> {

    private static final long serialVersionUID = -1087543734L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProductTypeAttr productTypeAttr = new QProductTypeAttr("productTypeAttr");

    /**
     * QAbstractSortDomain supplies sortNum as well as the audit paths, so it must stay above every
     * field that copies from it.
     */
    public final QAbstractSortDomain _super = new QAbstractSortDomain(this);

    public final StringPath attrGroupName = createString("attrGroupName");

    /**
     * Typed as Short, so comparisons take short values, for example attrType.eq((short) 1); an int
     * literal does not match eq(Short).
     */
    public final NumberPath<Short> attrType = createNumber("attrType", Short.class);

    public final ListPath<ProductTypeAttrValue, QProductTypeAttrValue> attrValueList = this.<ProductTypeAttrValue, QProductTypeAttrValue>createList("attrValueList", ProductTypeAttrValue.class, QProductTypeAttrValue.class, PathInits.DIRECT2);

    public final DateTimePath<Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final BooleanPath custom = createBoolean("custom");

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final BooleanPath isSaleAttr = createBoolean("isSaleAttr");

    public final StringPath name = createString("name");

    public final StringPath remark = createString("remark");

    public final BooleanPath required = createBoolean("required");

    //inherited
    public final NumberPath<Integer> sortNum = _super.sortNum;

    public final QStore store;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final QProductType type;

    public final NumberPath<Integer> typeId = createNumber("typeId", Integer.class);

    public final DateTimePath<Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final NumberPath<Integer> valueType = createNumber("valueType", Integer.class);

    public QProductTypeAttr(String variable) {
        this(ProductTypeAttr.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProductTypeAttr(Path<? extends ProductTypeAttr> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProductTypeAttr(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProductTypeAttr(PathMetadata metadata, PathInits inits) {
        this(ProductTypeAttr.class, metadata, inits);
    }

    public QProductTypeAttr(Class<? extends ProductTypeAttr> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // store receives inits.get("store"), so its own associations follow whatever depth is
        // left.
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
        // Unlike store, type is built without child inits: QProductType creates no associations in
        // its constructors and takes only the path metadata.
        this.type = inits.isInitialized("type") ? new QProductType(forProperty("type")) : null;
    }
}
