/*
 * Repository for ProductCategoryStatistics rows, adding a bulk JPQL delete that empties the whole
 * table and a lookup by saleCateId. The delete runs as a single @Modifying statement, so no
 * entities are loaded and entity-level callbacks and cascades do not run. The lookup carries the
 * Hibernate cacheable hint, which lets repeated lookups for the same saleCateId go through the
 * query cache.
 */
package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.product.domain.ProductCategoryStatistics;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.QueryHints;

public interface ProductCategoryStatisticsDao extends IBaseDao<ProductCategoryStatistics, Integer>{


    /**
     * 清空数据表
     *
     */
    @Query("delete from ProductCategoryStatistics")
    @Modifying
    public void deleteAll();

    /**
     * 通过类别id寻找 类别数据
     * @param saleCateId
     * @return
     */
    @QueryHints(@QueryHint(name = "org.hibernate.cacheable", value = "true"))
    public ProductCategoryStatistics findBysaleCateId(Integer saleCateId);



}
