/*
 * Declares the service for LoggerEntity log records: IBaseService operations redeclared with
 * concrete types, plus listId and getTime.
 */
package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.system.domain.LoggerEntity;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface PlatformLoggerService extends IBaseService<LoggerEntity, Integer> {


	/**
	 * These overrides repeat IBaseService signatures with no throws clause, so code calling
	 * through this interface needs no handling of checked exceptions for them.
	 */
	@Override
	Page<LoggerEntity> getPage(Map<String, String[]> params, Pageable pageable, boolean hasDelete);

	@Override
	List<LoggerEntity> getList(Map<String, String[]> params, Paginable paginable, boolean hasDelete);

	@Override
	LoggerEntity get(Integer id);

	@Override
	LoggerEntity delete(Integer id);

	/**
	 * Takes an array of ids and returns a list of LoggerEntity.
	 */
	@Override
	List<LoggerEntity> delete(Integer[] ids);

	@Override
	LoggerEntity update(LoggerEntity bean);

	@Override
	LoggerEntity save(LoggerEntity bean);

	/**
	 * 获取某段时间内的id集合
	 * @param date 时间
	 * @return Log Ids
	 */
	Integer[] listId(Date date) throws GlobalException;

	/**
	 * 计算时间，传入负数是之前，正数是之后
	 * @param dateDiff
	 * @return
	 */
	Date getTime(int dateDiff);
}
