package com.cyvotra.common.base.dao;

import java.io.Serializable;
import java.util.List;

import com.cyvotra.common.page.Paginable;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.NoRepositoryBean;

/**
 * 仓库基础接口: every dao is a Spring Data JPA repository with specifications, plus list queries
 * sliced by a Paginable (implemented by BaseRepositoryImpl).
 *
 * @param <T>  entity
 * @param <ID> id type
 */
@NoRepositoryBean
public interface IBaseDao<T, ID extends Serializable> extends JpaRepository<T, ID>, JpaSpecificationExecutor<T> {

    /**
     * The rows matching spec, sliced and sorted by paginable (all rows when it is null).
     *
     * @param cacheable whether the query result may come from the query cache
     */
    List<T> findAll(Specification<T> spec, Paginable paginable, boolean cacheable);
}
