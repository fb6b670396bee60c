/*
 * Stores and queries platform log entries through PlatformLoggerDao, caching single-entry reads in
 * platformLoggerCache. Reads by id are cached per id, while update and both delete methods clear
 * the whole cache; save does not clear it. Purging old logs combines three calls: getTime gives a
 * cutoff some months back, listId turns the ids the dao returns for that cutoff into an array, and
 * delete(Integer[]) removes those entries one at a time.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.jpa.SearchFilter;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.system.dao.PlatformLoggerDao;
import com.cyvotra.system.domain.LoggerEntity;
import com.cyvotra.system.service.PlatformLoggerService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 日志接口实现
 * 
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
@CacheConfig(cacheNames = "platformLoggerCache")
public class PlatformLoggerServiceImpl extends BaseServiceImpl<LoggerEntity, PlatformLoggerDao, Integer> implements PlatformLoggerService {
	private static final List<LoggerEntity> LoggerEntity = null;
	/**
	 * 注入指定类型的dao/repository
	 */
	private PlatformLoggerDao dao;
	/**
	 * 按参数转换的条件分页查询，不使用缓存
	 */
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	@Override
	public Page<LoggerEntity> getPage(Map<String, String[]> params,Pageable pageable, boolean cacheable) {
		// Filters are built straight from the request parameters, and the cacheable argument is
		// not used here, in line with the no-cache note above.
		return dao.findAll(SearchFilter.spec(params, LoggerEntity.class, true),pageable);
	}
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	@Override
	public List<LoggerEntity> getList(Map<String, String[]> params, Paginable paginable, boolean cacheable) {
		// Unlike getPage, this passes the cacheable flag on to the dao along with the Paginable.
		return dao.findAll(SearchFilter.spec(params, LoggerEntity.class, true),paginable,cacheable);
	}
	/**
	 * 组装动态查询规则
	 * @param params
	 * @return
	 */
	private Specification<LoggerEntity> spec(Map<String, String[]> params){
		// Params are first parsed into SearchFilter objects; the wrapper below returns the
		// filter's predicate unchanged.
		Collection<SearchFilter> filters = SearchFilter.parse(params).values();
		Specification<LoggerEntity> fsp = SearchFilter.spec(filters, LoggerEntity.class, true);
		Specification<LoggerEntity> sp = new Specification<LoggerEntity>(){
			@Override
			public Predicate toPredicate(Root<LoggerEntity> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
				Predicate pred = fsp.toPredicate(root, query, cb);
				return pred;
			}
		};
		
		return sp;
	}
	
	/**
	 * 根据id获取日志
	 */
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	@Cacheable
	@Override
	public LoggerEntity get(Integer id) {
		// Cached under the id; the entry stays until update or a delete evicts the whole cache.
		return dao.getOne(id);
	}
	
	@Override
	public LoggerEntity save(LoggerEntity bean) {
		// Save evicts nothing, so cached entries for other ids remain.
		bean = dao.save(bean);
		return bean;
	}
	
	@Override
	@CacheEvict(allEntries = true)
	public LoggerEntity update(LoggerEntity bean) {
		bean = dao.save(bean);
		return bean;
	}
	@Override
	@CacheEvict(allEntries = true)
	public LoggerEntity delete(Integer id) {
		// getOne yields a reference to the row, which is then deleted and returned.
		LoggerEntity bean = dao.getOne(id);
		dao.delete(bean);
		return bean;
	}

	@Override
	@CacheEvict(allEntries = true)
	public List<LoggerEntity> delete(Integer[] ids) {
		List<LoggerEntity> beans;
		// Results keep the order of ids, and an empty array gives an empty list; the cache is
		// cleared once by this method's own annotation.
		beans = new ArrayList<LoggerEntity>(ids.length);
		for (Integer id : ids) {
			beans.add(delete(id));
		}
		return beans;
	}
	
	@Override
	public Date getTime(int month) {
		Date time = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(time);
		// Moves back by whole months, and Calendar clamps the day, so the 31st moved back one
		// month into a 30-day month lands on the 30th.
		calendar.add(calendar.MONTH, -month);
		time = calendar.getTime();
		return time;
	}
	
	@Override
	public Integer[] listId(Date time) throws GlobalException {
		List<Integer> ids = dao.fildAllIds(time);
		// An empty id list from the dao gives an empty array, which delete(Integer[]) accepts.
		Integer [] id =  ids.toArray(new Integer[ids.size()]);
		return id;
	}
	
	@Autowired
	public void setDao(PlatformLoggerDao dao) {
		this.dao = dao;
	}
	
}
