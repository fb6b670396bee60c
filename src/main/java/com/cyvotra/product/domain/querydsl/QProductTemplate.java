/*
 * Querydsl query type for ProductTemplate: its path fields let queries filter and sort templates
 * by name, content, store and audit columns. The static productTemplate instance is the default
 * alias. The audit and deletion paths are copied from the shared QAbstractDomain, so they belong
 * to this same root. Every constructor ends in the last one, which builds the store association
 * path only when the inits cover it.
 */
package com.cyvotra.product.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.product.domain.ProductTemplate;
import com.cyvotra.store.domain.querydsl.QStore;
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
 * QProductTemplate is a Querydsl query type for ProductTemplate
 */
public class QProductTemplate extends EntityPathBase<ProductTemplate> {

    private static final long serialVersionUID = 1862455239L;

    /**
     * Builds association paths two levels deep. It must precede the static instance below, whose
     * constructor reads it during class initialisation.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default alias built with INITS, so productTemplate.store is non-null on it.
     */
    public static final QProductTemplate productTemplate = new QProductTemplate("productTemplate");

    /**
     * Must be declared before the fields that copy paths from it.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final StringPath content = createString("content");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath name = createString("name");

    /**
     * Association path to the template's store, typed by the store package's query class. It is
     * assigned in the constructor because whether it exists depends on the inits.
     */
    public final QStore store;

    /**
     * A plain number path beside the store association, usable for filtering by store even where
     * store is null under narrower inits.
     */
    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QProductTemplate(String variable) {
        // New root under the given variable name, for a second alias of templates in one query; it
        // uses the default INITS.
        this(ProductTemplate.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProductTemplate(Path<? extends ProductTemplate> path) {
        // Wraps an existing path of this type, reusing its type and metadata and the inits that
        // INITS assigns to that path's position.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProductTemplate(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProductTemplate(PathMetadata metadata, PathInits inits) {
        this(ProductTemplate.class, metadata, inits);
    }

    /**
     * store is null when inits does not cover it.
     */
    public QProductTemplate(Class<? extends ProductTemplate> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty makes store a child of this path, so template.store renders as a property
        // chain from this alias; inits.get passes the remaining depth on to QStore.
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
    }

}
