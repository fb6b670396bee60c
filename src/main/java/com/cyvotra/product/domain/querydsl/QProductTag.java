/*
 * Offers Querydsl paths for ProductTag: the tag name, colour value, icon id and id, plus audit and
 * soft-delete paths shared from QAbstractDomain on the same root. Having no association paths, the
 * class needs no PathInits, and its three constructors pass straight to EntityPathBase.
 */
package com.cyvotra.product.domain.querydsl;

import static com.querydsl.core.types.PathMetadataFactory.forVariable;

import com.cyvotra.product.domain.ProductTag;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QProductTag is a Querydsl query type for ProductTag
 */
@SuppressWarnings("serial")
public class QProductTag extends EntityPathBase<ProductTag> {

    private static final long serialVersionUID = 1572079163L;

    public static final QProductTag productTag = new QProductTag("productTag");

    /**
     * This is created before the inherited fields that read from it; moving it below them would
     * leave those fields null.
     */
    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    /**
     * 标签颜色
     */
    public final StringPath colorValue = createString("colorValue");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    /**
     * iconId is a plain integer path with no association, so no icon entity can be traversed from
     * this type.
     */
    public final NumberPath<Integer> iconId = createNumber("iconId", Integer.class);

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * 标签名称
     */
    public final StringPath ptName = createString("ptName");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QProductTag(String variable) {
        super(ProductTag.class, forVariable(variable));
    }

    public QProductTag(Path<? extends ProductTag> path) {
        // The type and metadata are reused from an existing path, e.g. one created by a join
        // alias.
        super(path.getType(), path.getMetadata());
    }

    public QProductTag(PathMetadata metadata) {
        super(ProductTag.class, metadata);
    }

}
