package com.cyvotra.common.base.dao;

import java.io.Serializable;

import org.springframework.data.repository.NoRepositoryBean;

/**
 * 缓存仓库接口: a dao whose queries are marked cacheable.
 *
 * @param <T>  entity
 * @param <ID> id type
 */
@NoRepositoryBean
public interface IBaseCacheDao<T, ID extends Serializable> extends IBaseDao<T, ID> {
}
