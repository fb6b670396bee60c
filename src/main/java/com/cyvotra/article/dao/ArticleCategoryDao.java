/*
 * Repository for ArticleCategory entities keyed by Integer, adding the parent-based lookups
 * declared in ArticleCategoryDaoExt.
 */
package com.cyvotra.article.dao;

import com.cyvotra.article.dao.ext.ArticleCategoryDaoExt;
import com.cyvotra.article.domain.ArticleCategory;
import com.cyvotra.common.base.dao.IBaseDao;

public interface ArticleCategoryDao extends IBaseDao<ArticleCategory, Integer>, ArticleCategoryDaoExt{
}
