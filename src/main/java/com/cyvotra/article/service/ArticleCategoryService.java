package com.cyvotra.article.service;

import com.cyvotra.article.domain.ArticleCategory;
import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;

import java.util.List;

/**
 * A parentId of 0 is treated as no parent. Lookups then return top-level categories, and save and
 * updateInfo store a null parentId. Soft-deleted categories are never returned by the parent
 * lookups.
 */
public interface ArticleCategoryService extends
        IBaseService<ArticleCategory, Integer> {

    /**
     * 显示到底部
     * 
     * @param ids
     *            分类Id数组
     * @return
     * @throws GlobalException
     */
    public List<ArticleCategory> showBottom(Integer[] ids)
            throws GlobalException;

    /**
     * 隐藏
     * 
     * @param ids
     * @return
     * @throws GlobalException
     */
    public List<ArticleCategory> hideBottom(Integer[] ids)
            throws GlobalException;

    /**
     * 根据父ID查询所有子级分类集合
     * 
     * @param parentId
     *            父ID
     * @return
     * @throws GlobalException
     */
    public List<ArticleCategory> findByParentId(Integer parentId)
            throws GlobalException;
    
    /**
     * 根据父ID查询所有子级分类集合  是否展示
     * @param parentId
     * @param show
     * @return
     * @throws GlobalException
     */

    public List<ArticleCategory> findByParentIdAndShow(Integer parentId,
            Boolean show) throws GlobalException;

    /**
     * 添加
     * 
     * @param bean
     * @return
     * @throws GlobalException
     */
    @Override
    public ArticleCategory save(ArticleCategory bean) throws GlobalException;

    /**
     * 更新
     * 
     * @param bean
     * @return
     * @throws GlobalException
     */
    public ArticleCategory updateInfo(ArticleCategory bean)
            throws GlobalException;
}
