package com.cyvotra.article.dao.ext;

import com.cyvotra.article.domain.ArticleCategory;
import com.cyvotra.common.exception.GlobalException;

import java.util.List;

/**
 * A null parentId selects top-level categories (parentId is null), not all categories. Results are
 * ordered by sortNum ascending.
 */
public interface ArticleCategoryDaoExt {
    
    /**
     * 根据父ID查询分类栏目
     * @param parentId
     * @return
     * @throws GlobalException
     */
    public List<ArticleCategory> findByParams(Integer parentId,
            Boolean hasDeleted) throws GlobalException;
    /**
     * 根据父ID查询分类栏目  是否展示
     * @param parentId
     * @param hasDeleted
     * @param show
     * @return
     * @throws GlobalException
     */
    public List<ArticleCategory> findByParamsAndShow(Integer parentId,
            Boolean hasDeleted, Boolean show) throws GlobalException;
}
