package com.cyvotra.article.service;

import com.cyvotra.article.domain.Article;
import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;

import java.util.List;

/**
 * show and hide also add or remove each article in its category's articles list.
 * findByCateIdAndShow and findByIdAndShow skip deleted and hidden articles, and findByIdAndShow
 * returns null then.
 */
public interface ArticleService extends IBaseService<Article, Integer> {

    /**
     * 显示文章
     * 
     * @param ids
     *            文章ID数组
     * @return
     * @throws GlobalException
     */
    public List<Article> show(Integer... ids) throws GlobalException;

    /**
     * 隐藏文章
     * 
     * @param ids
     *            文章ID集合
     * @return
     * @throws GlobalException
     */
    public List<Article> hide(Integer... ids) throws GlobalException;

    /**
     * 根据分类栏目ID查询所有可用文章
     * 
     * @param cateId
     * @return
     * @throws GlobalException 
     */
    List<Article> findByCateIdAndShow(Integer cateId) throws GlobalException;

    /**
     * 根据文章ID查询
     * @param id
     * @return
     * @throws GlobalException
     */
    Article findByIdAndShow(Integer id) throws GlobalException;

    /**
     *  更新文章
     * @param bean
     * @return
     * @throws GlobalException
     */
    Article updateInfo(Article bean) throws GlobalException;
}
