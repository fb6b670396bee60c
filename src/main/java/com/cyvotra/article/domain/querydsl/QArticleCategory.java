/*
 * Querydsl metamodel for the ArticleCategory entity, whose paths drive the category DAO queries on
 * fields such as parentId, hasDeleted, show and sortNum. A QAbstractTreeDomain over the same
 * metadata supplies tree and audit paths such as parentId, lft, rgt and childs. The constructor
 * copies those paths into this class's fields, so either route names the same property. articles
 * is a list path over QArticle elements, and parent is a nested self-reference built only when the
 * inits allow it.
 */
package com.cyvotra.article.domain.querydsl;

import com.cyvotra.article.domain.Article;
import com.cyvotra.article.domain.ArticleCategory;
import com.cyvotra.common.base.domain.AbstractTreeDomain;
import com.cyvotra.common.base.domain.querydsl.QAbstractTreeDomain;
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

/**
 * QArticleCategory is a Querydsl query type for ArticleCategory
 */
public class QArticleCategory extends EntityPathBase<ArticleCategory> {

    private static final long serialVersionUID = 1829921821L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QArticleCategory articleCategory = new QArticleCategory("articleCategory");

    /**
     * Created in the constructor rather than at declaration because it needs the type, metadata
     * and inits passed in; every inherited field below is then assigned from it.
     */
    public final QAbstractTreeDomain _super;

    /**
     * Elements of this list path are QArticle instances initialized two levels deep, for joins or
     * any() conditions over a category's articles.
     */
    public final ListPath<Article, QArticle> articles = this.<Article, QArticle>createList("articles", Article.class, QArticle.class, PathInits.DIRECT2);

    public final BooleanPath bottomShow = createBoolean("bottomShow");

    /**
     * Typed over the generic tree base, so its elements expose only the base tree paths, not the
     * ArticleCategory-specific ones such as show or bottomShow.
     */
    public final ListPath<AbstractTreeDomain<?, ?>, QAbstractTreeDomain> childs;

    //inherited
    public final DateTimePath<Date> createTime;

    //inherited
    public final StringPath createUser;

    public final StringPath description = createString("description");

    //inherited
    public final BooleanPath hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    //inherited
    public final NumberPath<Integer> lft;

    public final StringPath name = createString("name");

    public final QArticleCategory parent;

    //inherited
    public final NumberPath<Integer> parentId;

    //inherited
    public final NumberPath<Integer> rgt;

    public final BooleanPath show = createBoolean("show");

    //inherited
    public final NumberPath<Integer> sortNum;

    //inherited
    public final DateTimePath<Date> updateTime;

    //inherited
    public final StringPath updateUser;

    public QArticleCategory(String variable) {
        this(ArticleCategory.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QArticleCategory(Path<? extends ArticleCategory> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QArticleCategory(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QArticleCategory(PathMetadata metadata, PathInits inits) {
        this(ArticleCategory.class, metadata, inits);
    }

    public QArticleCategory(Class<? extends ArticleCategory> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Shares this path's metadata, so _super's paths resolve against this entity rather than
        // against a separate root.
        this._super = new QAbstractTreeDomain(type, metadata, inits);
        this.childs = _super.childs;
        this.createTime = _super.createTime;
        this.createUser = _super.createUser;
        this.hasDeleted = _super.hasDeleted;
        this.lft = _super.lft;
        // Guarded by inits because parent is the same type, and building it unconditionally would
        // nest new QArticleCategory instances without end.
        this.parent = inits.isInitialized("parent") ? new QArticleCategory(forProperty("parent")) : null;
        this.parentId = _super.parentId;
        this.rgt = _super.rgt;
        this.sortNum = _super.sortNum;
        this.updateTime = _super.updateTime;
        this.updateUser = _super.updateUser;
    }

}
