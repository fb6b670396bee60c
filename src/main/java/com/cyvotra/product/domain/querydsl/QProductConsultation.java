/*
 * Querydsl path model of the ProductConsultation entity, used to build type-safe queries on
 * consultations. The static productConsultation instance covers ordinary queries, and the other
 * constructors build aliased or nested paths. Scalar fields map entity properties, and the
 * inherited ones reuse paths from the QAbstractDomain model. member, product and storeUser are
 * child query types built only as far as PathInits allow. assocatedAnswer is a list of the same
 * type, so the model refers to itself.
 */
package com.cyvotra.product.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.member.domain.querydsl.QMember;
import com.cyvotra.product.domain.ProductConsultation;
import com.cyvotra.store.domain.querydsl.QStoreUser;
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

/**
 * QProductConsultation is a Querydsl query type for ProductConsultation
 */
public class QProductConsultation extends EntityPathBase<ProductConsultation> {

    private static final long serialVersionUID = -906184573L;

    /**
     * Builds association paths two levels deep, so product.store.storeName can be reached. It must
     * precede the static instance below, whose constructor reads it during class initialisation.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Its variable name productConsultation is the alias in queries built from it; a self-join
     * needs a second instance under another name.
     */
    public static final QProductConsultation productConsultation = new QProductConsultation("productConsultation");

    /**
     * Must be declared before the fields that copy paths from it.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    /**
     * A list path whose elements are again QProductConsultation paths, each built with DIRECT2
     * inits, so conditions on answers can use the element's own properties, e.g. through any().
     */
    public final ListPath<ProductConsultation, QProductConsultation> assocatedAnswer = this.<ProductConsultation, QProductConsultation>createList("assocatedAnswer", ProductConsultation.class, QProductConsultation.class, PathInits.DIRECT2);

    public final NumberPath<Integer> associatedId = createNumber("associatedId", Integer.class);

    public final StringPath content = createString("content");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final QMember member;

    public final NumberPath<Integer> memberId = createNumber("memberId", Integer.class);

    public final QProduct product;

    /**
     * productId and the product path refer to the same link, so a filter can compare the id
     * without joining the product.
     */
    public final NumberPath<Integer> productId = createNumber("productId", Integer.class);

    public final NumberPath<Integer> status = createNumber("status", Integer.class);

    public final QStoreUser storeUser;

    public final NumberPath<Integer> storeUserId = createNumber("storeUserId", Integer.class);

    public final NumberPath<Integer> type = createNumber("type", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    /**
     * Root path under the given alias, built with the two-level INITS.
     */
    public QProductConsultation(String variable) {
        this(ProductConsultation.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Wraps an existing path, such as a property of another query type, keeping that path's type
     * and metadata and taking inits from PathInits.getFor.
     */
    public QProductConsultation(Path<? extends ProductConsultation> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProductConsultation(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProductConsultation(PathMetadata metadata, PathInits inits) {
        this(ProductConsultation.class, metadata, inits);
    }

    /**
     * member, product and storeUser are null when inits does not cover them.
     */
    public QProductConsultation(Class<? extends ProductConsultation> type, PathMetadata metadata, PathInits inits) {
        // super must run first so that forProperty can build child paths under this path's
        // metadata.
        super(type, metadata, inits);
        // Each child gets inits.get of its own name, the part of the inits below that property, so
        // every level down has one level less.
        this.member = inits.isInitialized("member") ? new QMember(forProperty("member"), inits.get("member")) : null;
        // With the static instance, product is a QProduct holding its own one-level inits, so its
        // associations exist but theirs do not.
        this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
        // storeUser, like member and product, is null whenever the inits given do not cover it, so
        // callers must null-check it.
        this.storeUser = inits.isInitialized("storeUser") ? new QStoreUser(forProperty("storeUser"), inits.get("storeUser")) : null;
    }

}
