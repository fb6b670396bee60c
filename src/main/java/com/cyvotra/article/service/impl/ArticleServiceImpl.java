/*
 * Service for articles that keeps each category's article list in step with its articles' show
 * flag and lifecycle. Showing or saving an article adds it to getCategory().getArticles(), and
 * hiding or deleting it removes it. After saving or updating, the category and image resource
 * named by cateId and imgResourceId are loaded through their services and set on the returned
 * bean. Visible-only lookups pass straight to ArticleDao's cached queries, and every method runs
 * in a transaction that rolls back on any Exception.
 */
package com.cyvotra.article.service.impl;

import com.cyvotra.article.dao.ArticleDao;
import com.cyvotra.article.domain.Article;
import com.cyvotra.article.domain.ArticleCategory;
import com.cyvotra.article.service.ArticleCategoryService;
import com.cyvotra.article.service.ArticleService;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.resource.service.ResourcesSpaceDataService;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class ArticleServiceImpl extends BaseServiceImpl<Article, ArticleDao, Integer>
        implements ArticleService {
    /**
     * Resolves cateId to the category entity in save and updateInfo.
     */
    @Autowired
    private ArticleCategoryService articleCategoryService;
    /**
     * Resolves imgResourceId to the image resource entity in save and updateInfo.
     */
    @Autowired
    private ResourcesSpaceDataService resourcesDataService;

    @Override
    public List<Article> show(Integer... ids) throws GlobalException {
        // Only the articles that findAllById returns are processed; each is flagged shown,
        // appended to its category's list, then updated.
        List<Article> articleList = super.findAllById(Arrays.asList(ids));
        for (Article article : articleList) {
            article.setShow(true);
            article.getCategory().getArticles().add(article);
            super.update(article);
        }
        return articleList;
    }

    @Override
    public List<Article> hide(Integer... ids) throws GlobalException {
        // Mirror of show: the flag is cleared and the article is removed from its category's list
        // before the update.
        List<Article> articleList = super.findAllById(Arrays.asList(ids));
        for (Article article : articleList) {
            article.setShow(false);
            article.getCategory().getArticles().remove(article);
            super.update(article);
        }
        return articleList;
    }

    @Override
    public List<Article> findByCateIdAndShow(Integer cateId) throws GlobalException {
        return this.dao.findByCateIdAndShow(cateId);
    }

    
    @Override
    public Article findByIdAndShow(Integer id) throws GlobalException {
        return this.dao.findByIdAndShow(id);
    }

    
    @Override
    public Article save(Article bean) throws GlobalException {
        bean = super.save(bean);
        Integer resourcesId = bean.getImgResourceId();
        // A null imgResourceId leaves imgResource unset.
        if (resourcesId != null) {
            bean.setImgResource((ResourcesSpaceData) resourcesDataService.findById(resourcesId));
        }
        ArticleCategory articleCategory =
                (ArticleCategory) articleCategoryService.findById(bean.getCateId());
        // The article is saved before this check, and the class-level rollbackFor makes the
        // ILLEGAL_PARAM exception undo that save when cateId matches no category.
        if (articleCategory == null) {
            throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
        }
        // Both sides of the category relation are set, so the in-memory category lists the new
        // article and the article points back to it.
        articleCategory.getArticles().add(bean);
        bean.setCategory(articleCategory);
        return bean;
    }

    
    @Override
    public Article updateInfo(Article bean) throws GlobalException {
        Integer resourcesId;
        // updateAll runs first; the category and image resource are then resolved again from the
        // stored IDs, and imgResource is cleared when imgResourceId is null.
        bean = super.updateAll(bean);
        resourcesId = bean.getImgResourceId();
        bean.setCategory((ArticleCategory) articleCategoryService.findById(bean.getCateId()));
        if (resourcesId == null) {
            bean.setImgResource(null);
        } else {
            bean.setImgResource((ResourcesSpaceData) resourcesDataService.findById(resourcesId));
        }
        if ((resourcesId = bean.getImgResourceId()) == null) {
            bean.setImgResource(null);
        } else {
            bean.setImgResource((ResourcesSpaceData) resourcesDataService.findById(resourcesId));
        }
        return bean;
    }

    @Override
    public Article delete(Article bean) throws GlobalException {
        // Removed from the category's list before deletion, so the loaded category no longer holds
        // the deleted article.
        bean.getCategory().getArticles().remove(bean);
        return super.delete(bean);
    }
}
