/*
 * Repository for ProductType rows; its one added JPQL query selects only the groupName of the type
 * with the given id, without loading the whole entity.
 */
package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.product.domain.ProductType;

import org.springframework.data.jpa.repository.Query;

public interface ProductTypeDao extends IBaseDao<ProductType,Integer> {


	/**
     * 根据分类类型id寻找对应的分类组名称
     * @param id
     * @return
     */
    @Query("select bean.groupName from ProductType bean where bean.id = ?1")
    String findGroupNameById(Integer id);



}
