package com.cyvotra.common.base.service;

import java.io.Serializable;

import com.cyvotra.common.base.dao.IBaseDao;

import org.springframework.transaction.annotation.Transactional;

/**
 * 缓存服务基类: a BaseServiceImpl for entities whose lists may be served from the query cache.
 *
 * @param <T>  entity
 * @param <D>  its dao
 * @param <ID> id type
 */
@Transactional(rollbackFor = Exception.class)
public abstract class BaseCacheServiceImpl<T, D extends IBaseDao<T, ID>, ID extends Serializable> extends BaseServiceImpl<T, D, ID> {
}
