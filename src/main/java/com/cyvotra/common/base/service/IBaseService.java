package com.cyvotra.common.base.service;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 基础服务接口. delete means a soft delete (the row is flagged deleted and left out of lists);
 * physicalDelete removes rows. update writes the non-null properties of the bean, updateAll
 * writes all of them.
 *
 * @param <T>  entity
 * @param <ID> id type
 */
public interface IBaseService<T, ID extends Serializable> {

    /**
     * @return the row with this id (deleted or not), null when there is none or id is null
     */
    T findById(ID id) throws GlobalException;

    /**
     * @return the row with this id, null when there is none
     */
    T get(ID id);

    T save(T bean) throws GlobalException;

    <S extends T> List<S> saveAll(Iterable<S> beans) throws GlobalException;

    /**
     * Writes the bean's non-null properties onto its row.
     */
    T update(T bean);

    /**
     * Writes every property of the bean onto its row, nulls included.
     */
    T updateAll(T bean);

    List<T> batchUpdate(Iterable<T> beans);

    List<T> batchUpdateAll(Iterable<T> beans);

    List<T> findAll();

    List<T> findAllById(Iterable<ID> ids);

    T delete(ID id) throws GlobalException;

    List<T> delete(ID[] ids) throws GlobalException;

    T delete(T bean) throws GlobalException;

    List<T> delete(Iterable<T> beans) throws GlobalException;

    T physicalDelete(ID id);

    void physicalDelete(Serializable[] ids);

    void physicalDeleteInBatch(Iterable<T> beans);

    /**
     * @param params SearchFilter parameters ("EQ_status_Integer" -&gt; {"1"}), may be null
     */
    Page<T> getPage(Map<String, String[]> params, Pageable pageable, boolean cacheable);

    /**
     * @param params    SearchFilter parameters, may be null
     * @param paginable offset, count and sort, null for all rows
     */
    List<T> getList(Map<String, String[]> params, Paginable paginable, boolean cacheable);

    /**
     * @return the first matching row, or null
     */
    T findOne(Map<String, String[]> params, boolean cacheable);

    long count(Map<String, String[]> params);
}
