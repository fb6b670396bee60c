/*
 * Finds the default SMS settings by querying settings rows in ascending id order and returning the
 * first one.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.DomainNotFoundExceptionInfo;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.jpa.SearchFilter;
import com.cyvotra.system.dao.SmsDao;
import com.cyvotra.system.domain.Sms;
import com.cyvotra.system.service.SmsService;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 短信设置服务实现
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class SmsServiceImpl extends BaseServiceImpl<Sms, SmsDao, Integer> implements SmsService {

	/**
	 * The default settings are the undeleted row with the lowest id (the settings table holds one
	 * row).
	 */
	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class, noRollbackFor = GlobalException.class)
	public Sms findDefault() throws GlobalException {
		// No field conditions are given, so with rows of id 2 and 9, the row with id 2 is the
		// default.
		List<Sms> list = dao.findAll(SearchFilter.spec((Map<String, String[]>) null, Sms.class, true), Sort.by(Sort.Direction.ASC, "id"));
		// With no rows, a not-found GlobalException is thrown; noRollbackFor keeps it from marking
		// the surrounding transaction for rollback.
		if (list.isEmpty()) {
			throw new GlobalException(new DomainNotFoundExceptionInfo());
		}
		return list.get(0);
	}
}
