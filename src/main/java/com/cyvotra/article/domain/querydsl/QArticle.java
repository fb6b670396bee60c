/*
 * Querydsl metamodel for the Article entity, in which each field is a typed path to one entity
 * property, used to build type-checked queries. Paths for fields declared in the shared
 * sort-domain superclass are taken from _super, so both routes reach the same property. category
 * and imgResource are nested entity paths that the constructor builds only when the PathInits
 * allow them.
 */
package com.cyvotra.article.domain.querydsl;

import com.cyvotra.article.domain.Article;
import com.cyvotra.common.base.domain.querydsl.QAbstractSortDomain;
import com.cyvotra.resource.domain.querydsl.QResourcesSpaceData;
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

/**
 * QArticle is a Querydsl query type for Article
 */
public class QArticle extends EntityPathBase<Article> {

    private static final long serialVersionUID = -531910145L;

    /**
     * DIRECT2 makes the constructors initialize referenced entity paths two levels deep, so
     * article.category and article.imgResource are ready on the static instance.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path with alias article, for queries to reuse instead of constructing new
     * instances.
     */
    public static final QArticle article = new QArticle("article");

    /**
     * Must stay above the inherited path fields, because their initializers read _super and field
     * initializers run in declaration order; moved lower, _super would still be null there.
     */
    public final QAbstractSortDomain _super = new QAbstractSortDomain(this);

    public final StringPath author = createString("author");

    public final QArticleCategory category;

    public final NumberPath<Integer> cateId = createNumber("cateId", Integer.class);

    public final StringPath content = createString("content");

    public final DateTimePath<Date> createTime = _super.createTime;

    public final StringPath createUser = _super.createUser;

    public final StringPath description = createString("description");

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final QResourcesSpaceData imgResource;

    public final NumberPath<Integer> imgResourceId = createNumber("imgResourceId", Integer.class);

    public final StringPath keywords = createString("keywords");

    public final StringPath linkUrl = createString("linkUrl");

    public final BooleanPath show = createBoolean("show");

    //inherited
    public final NumberPath<Integer> sortNum = _super.sortNum;

    public final StringPath title = createString("title");

    //inherited
    public final DateTimePath<Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    /**
     * Builds a root path under the given alias with the default DIRECT2 initialization.
     */
    public QArticle(String variable) {
        this(Article.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QArticle(Path<? extends Article> path) {
        // Wraps an existing path and derives inits from its metadata, so nested paths follow the
        // same depth rules.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QArticle(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QArticle(PathMetadata metadata, PathInits inits) {
        this(Article.class, metadata, inits);
    }

    /**
     * Every other constructor ends here; category and imgResource stay null unless inits names
     * them, which bounds how far nested paths are built.
     */
    public QArticle(Class<? extends Article> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.category = inits.isInitialized("category") ? new QArticleCategory(forProperty("category"), inits.get("category")) : null;
        this.imgResource = inits.isInitialized("imgResource") ? new QResourcesSpaceData(forProperty("imgResource"), inits.get("imgResource")) : null;
    }

}
