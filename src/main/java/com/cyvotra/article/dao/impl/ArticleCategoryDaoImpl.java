/*
 * Runs the custom ArticleCategory lookups with Querydsl. Each method builds a predicate on the
 * static QArticleCategory path, gets a JPA query from the factory in BaseDao, marks it cacheable
 * for Hibernate's query cache and returns the matches sorted by sortNum ascending. A null parentId
 * selects top-level categories, whose parent column is null.
 */
package com.cyvotra.article.dao.impl;

import com.cyvotra.article.dao.ArticleCategoryDao;
import com.cyvotra.article.dao.ext.ArticleCategoryDaoExt;
import com.cyvotra.article.domain.ArticleCategory;
import com.cyvotra.article.domain.querydsl.QArticleCategory;
import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.querydsl.core.types.Predicate;

import java.util.List;

public class ArticleCategoryDaoImpl extends BaseDao<ArticleCategoryDao> implements ArticleCategoryDaoExt{

    @SuppressWarnings("unchecked")
    @Override
    public List<ArticleCategory> findByParams(Integer parentId,
            Boolean hasDeleted) throws GlobalException {
        QArticleCategory category = QArticleCategory.articleCategory;
        Predicate parentPre = null;
        // Null parentId means top-level categories, so it becomes an isNull() test rather than an
        // equality; parentId 5 instead yields parentId = 5.
        if (parentId == null) {
            parentPre = category.parentId.isNull();
        } else {
            parentPre = category.parentId.eq(parentId);
        }
        List<ArticleCategory> result = getJpaQueryFactory()
                .select(category).setHint("org.hibernate.cacheable", true)
                .from(category).where(category.hasDeleted.eq(hasDeleted).and(parentPre))
                .orderBy(category.sortNum.asc()).fetch();
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<ArticleCategory> findByParamsAndShow(Integer parentId,
            Boolean hasDeleted, Boolean show) throws GlobalException {
        QArticleCategory category = QArticleCategory.articleCategory;
        Predicate parentPre = null;
        Predicate showPre = null;
        if (parentId == null) {
            parentPre = category.parentId.isNull();
        } else {
            parentPre = category.parentId.eq(parentId);
        }
        // When show is null, showPre stays null and Querydsl's and() skips a null operand, so both
        // shown and hidden categories are returned.
        if(show != null){
            showPre = category.show.eq(show);
        }
        List<ArticleCategory> result = getJpaQueryFactory()
                .select(category).setHint("org.hibernate.cacheable", true)
                .from(category).where(category.hasDeleted.eq(hasDeleted).and(parentPre).and(showPre))
                .orderBy(category.sortNum.asc()).fetch();
        return result;
    }


}
