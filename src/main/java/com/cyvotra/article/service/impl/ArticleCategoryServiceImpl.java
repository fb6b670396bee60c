/*
 * Service for article categories that treats parent ID 0 as no parent and stores it as null, so
 * the DAO's isNull test finds top-level categories. Lookups delegate to the DAO with hasDeleted
 * fixed to false. Writes go through the inherited save and update, and the parent entity is then
 * loaded by ID and attached to the returned bean. Each method runs in a transaction that rolls
 * back on any Exception, checked ones included.
 */
package com.cyvotra.article.service.impl;

import com.cyvotra.article.dao.ArticleCategoryDao;
import com.cyvotra.article.domain.ArticleCategory;
import com.cyvotra.article.service.ArticleCategoryService;
import com.cyvotra.common.base.domain.AbstractTreeDomain;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class ArticleCategoryServiceImpl
        extends
        BaseServiceImpl<ArticleCategory, ArticleCategoryDao, Integer>
        implements ArticleCategoryService {

    @Override
    public List<ArticleCategory> showBottom(Integer[] ids)
            throws GlobalException {
        // Only the categories that findAllById returns are flagged; each one is updated on its
        // own, and the same list is returned with bottomShow set.
        List<ArticleCategory> cateList = super.findAllById(Arrays.asList(ids));
        for (ArticleCategory cate : cateList) {
            cate.setBottomShow(true);
            super.update(cate);
        }
        return cateList;
    }

    @Override
    public List<ArticleCategory> hideBottom(Integer[] ids)
            throws GlobalException {
        List<ArticleCategory> cateList = super.findAllById(Arrays.asList(ids));
        for (ArticleCategory cate : cateList) {
            cate.setBottomShow(false);
            super.update(cate);
        }
        return cateList;
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public List<ArticleCategory> findByParentId(Integer parentId)
            throws GlobalException {
        // ID 0 stands for the root, so findByParentId(0) lists categories whose parent column is
        // null; deleted categories are always excluded.
        if (parentId != null && parentId == 0) {
            parentId = null;
        }
        List<ArticleCategory> catelist = dao.findByParams(parentId, false);
        return catelist;
    }

    @Override
    public List<ArticleCategory> findByParentIdAndShow(Integer parentId,
            Boolean show) throws GlobalException {
        // A null show returns both shown and hidden children.
        if (parentId != null && parentId == 0) {
            parentId = null;
        }
        List<ArticleCategory> catelist = dao.findByParamsAndShow(parentId,
                false, show);
        return catelist;
    }
    
    @Override
    public ArticleCategory save(ArticleCategory bean) throws GlobalException {
        Integer parentId = bean.getParentId();
        // parentId is read before the bean is cleared, so the original value still decides after
        // saving whether a parent must be attached.
        if (parentId != null && parentId == 0) {
            bean.setParentId(null);
        }
        bean = super.save(bean);
        // The parent is attached only to the returned bean after saving, so callers get the full
        // parent object; for 0 or null nothing is attached.
        if (parentId != null && parentId != 0) {
            ((AbstractTreeDomain) bean).setParent((AbstractTreeDomain) super.findById(parentId));
        }
        return bean;
    }

    @Override
    public ArticleCategory updateInfo(ArticleCategory bean)
            throws GlobalException {
        // Same 0-to-null mapping as save; moving a category to the root sends parentId 0, which is
        // stored as null.
        Integer parentId = bean.getParentId();
        if (parentId != null && parentId == 0) {
            bean.setParentId(null);
        }
        bean = super.update(bean);
        if (parentId != null && parentId == 0 && bean.getParentId() != null) {
            // update writes only non-null values, so the cleared parent is set on the stored row
            bean.setParentId(null);
            bean = super.update(bean);
        }
        if (parentId != null && parentId != 0) {
            ((AbstractTreeDomain) bean).setParent((AbstractTreeDomain) super.findById(parentId));
        }
        return bean;
    }
}
