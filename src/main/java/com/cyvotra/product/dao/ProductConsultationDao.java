/*
 * Repository for ProductConsultation rows, joining the base DAO, the paged queries of
 * ProductConsultationDaoExt, and a cacheable JPQL count per member. The count keeps only rows for
 * the given memberId with hasDeleted false and type 0, and the 1 = 1 term has no effect on the
 * result. The Hibernate cacheable hint lets a repeated count for the same member go through the
 * query cache.
 */
package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.product.dao.ext.ProductConsultationDaoExt;
import com.cyvotra.product.domain.ProductConsultation;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.QueryHints;

public interface ProductConsultationDao extends IBaseDao<ProductConsultation, Integer>, ProductConsultationDaoExt {


    /**
     * 查询指定人的咨询数
     *
     * @param memberId
     * @return
     */
    @QueryHints(@QueryHint(name = "org.hibernate.cacheable", value = "true"))
    @Query("select count(*) from ProductConsultation bean where 1 = 1 and bean.memberId=?1 " +
            "and bean.hasDeleted=false and bean.type=0")
    public Integer getpConsultationCount(Integer memberId);


}
