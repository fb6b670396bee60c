/*
 * Repository for ProductCombon rows, adding one lookup by combon type and the hasDeleted flag.
 */
package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.product.domain.ProductCombon;

import java.util.List;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.QueryHints;

public interface ProductCombonDao extends IBaseDao<ProductCombon,Integer>{

	/**
	 * The cacheable hint puts results in Hibernate's query cache; the first argument is the
	 * combonType value.
	 */
	@QueryHints(@QueryHint(name = "org.hibernate.cacheable", value = "true"))
	List<ProductCombon> findByCombonTypeAndHasDeleted(Integer integer, Boolean hasDeleted);

	
	
}
