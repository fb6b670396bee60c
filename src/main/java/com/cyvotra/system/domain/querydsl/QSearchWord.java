/*
 * Builds typed Querydsl paths over SearchWord for the word, its iniChinese form, counters and the
 * recommend flag. Sort and audit fields are aliases of the QAbstractSortDomain paths in _super.
 * SearchWord has no associations, so there are no PathInits, and each of the three constructors
 * hands type and metadata straight to EntityPathBase.
 */
package com.cyvotra.system.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractSortDomain;
import com.cyvotra.system.domain.SearchWord;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QSearchWord is a Querydsl query type for SearchWord
 */
public class QSearchWord extends EntityPathBase<SearchWord> {

    private static final long serialVersionUID = -1138812936L;

    /**
     * Default root aliased "searchWord". A second instance with its own variable is needed for
     * self-joins.
     */
    public static final QSearchWord searchWord = new QSearchWord("searchWord");

    /**
     * Declared before the inherited aliases, since their initializers dereference it in textual
     * order.
     */
    public final QAbstractSortDomain _super = new QAbstractSortDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath iniChinese = createString("iniChinese");

    public final NumberPath<Integer> productNum = createNumber("productNum", Integer.class);

    public final BooleanPath recommend = createBoolean("recommend");

    /**
     * Numeric path, so ordering such as searchCount.desc() sorts by the stored count.
     */
    public final NumberPath<Integer> searchCount = createNumber("searchCount", Integer.class);

    //inherited
    public final NumberPath<Integer> sortNum = _super.sortNum;

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final StringPath word = createString("word");

    public QSearchWord(String variable) {
        // Root path named by the variable. The metadata is built by
        // PathMetadataFactory.forVariable.
        super(SearchWord.class, PathMetadataFactory.forVariable(variable));
    }

    public QSearchWord(Path<? extends SearchWord> path) {
        // Keeps the runtime type of the given path.
        super(path.getType(), path.getMetadata());
    }

    public QSearchWord(PathMetadata metadata) {
        super(SearchWord.class, metadata);
    }

}
