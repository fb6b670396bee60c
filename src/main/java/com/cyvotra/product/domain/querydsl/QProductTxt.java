/*
 * Typed Querydsl query paths for ProductTxt entities. Each public field names one property, so
 * queries can filter, sort and project on it with checked types. The audit paths come from the
 * shared QAbstractDomain helper. The product and the two template associations are built as nested
 * path objects in the five-argument constructor, as deep as the PathInits allow, and the other
 * constructors work out type, metadata and inits before handing off to it.
 */
package com.cyvotra.product.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.product.domain.ProductTxt;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.util.Date;

public class QProductTxt extends EntityPathBase<ProductTxt> {

    private static final long serialVersionUID = 1572079889L;

    /**
     * DIRECT2 makes a root path build its direct associations and, under each, their direct
     * associations, two levels deep.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProductTxt productTxt = new QProductTxt("productTxt");

    /**
     * Must stay above the audit fields, because Java runs field initializers in textual order and
     * createTime, createUser and the rest read from it; if it were moved below them they would all
     * be null.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final QProductTemplate bottomTpl;

    public final NumberPath<Integer> bottomTplId = createNumber("bottomTplId", Integer.class);

    public final DateTimePath<Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath mobileTxt = createString("mobileTxt");

    public final StringPath pcTxt = createString("pcTxt");

    public final QProduct product;

    public final QProductTemplate topTpl;

    public final NumberPath<Integer> topTplId = createNumber("topTplId", Integer.class);

    public final DateTimePath<Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QProductTxt(String variable) {
        this(ProductTxt.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProductTxt(Path<? extends ProductTxt> path) {
        // Inits depend on where the path sits: PathInits.getFor hands a root path INITS and a
        // nested path a shallower setting.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProductTxt(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProductTxt(PathMetadata metadata, PathInits inits) {
        this(ProductTxt.class, metadata, inits);
    }

    public QProductTxt(Class<? extends ProductTxt> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each association is built only when the inits cover its name; otherwise the field stays
        // null, and chained access such as bottomTpl.id throws NullPointerException. The child
        // inits from inits.get carry the remaining depth down.
        this.bottomTpl = inits.isInitialized("bottomTpl") ? new QProductTemplate(forProperty("bottomTpl"), inits.get("bottomTpl")) : null;
        this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
        this.topTpl = inits.isInitialized("topTpl") ? new QProductTemplate(forProperty("topTpl"), inits.get("topTpl")) : null;
    }
}
