/*
 * Declares repository lookups for Article by category and by ID. Each is a JPQL query that keeps
 * only rows with hasDeleted = 0 and show = 1, and each is marked cacheable for Hibernate's query
 * cache.
 */
package com.cyvotra.article.dao;

import com.cyvotra.article.domain.Article;
import com.cyvotra.common.base.dao.IBaseDao;

import java.util.List;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.QueryHints;

/**
 * ?1 binds the single method argument, and findByIdAndShow returns null when the ID names a
 * deleted or hidden article.
 */
public interface ArticleDao extends IBaseDao<Article, Integer> {
    
    /** 根据分类栏目ID查询所有可用文章
     *  
     * @param cateId
     * @return
     */
    @Query("select bean from Article bean where 1=1 and bean.hasDeleted = 0 and bean.cateId=?1 and bean.show = 1")
    @QueryHints({ @QueryHint(name = "org.hibernate.cacheable",value = "true") })
    public List<Article> findByCateIdAndShow(Integer cateId);
    
    /**
     * 根据文章ID查找文章
     * 
     * @param id
     * @return
     */
    @Query("select bean from Article bean where 1=1 and bean.hasDeleted = 0 and bean.id=?1 and bean.show = 1")
    @QueryHints({ @QueryHint(name = "org.hibernate.cacheable",value = "true") })
    public Article findByIdAndShow(Integer id);
}
