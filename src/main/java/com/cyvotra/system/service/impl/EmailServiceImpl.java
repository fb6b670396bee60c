/*
 * Provides the default e-mail settings by querying settings rows in ascending id order and
 * returning the first one.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.DomainNotFoundExceptionInfo;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.jpa.SearchFilter;
import com.cyvotra.system.dao.EmailDao;
import com.cyvotra.system.domain.Email;
import com.cyvotra.system.service.EmailService;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 邮件设置服务实现
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class EmailServiceImpl extends BaseServiceImpl<Email, EmailDao, Integer> implements EmailService {

	/**
	 * The default settings are the undeleted row with the lowest id (the settings table holds one
	 * row).
	 */
	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class, noRollbackFor = GlobalException.class)
	public Email findDefault() throws GlobalException {
		// No field conditions are passed, so the sort alone decides: with rows of id 3 and 7, the
		// row with id 3 is returned.
		List<Email> list = dao.findAll(SearchFilter.spec((Map<String, String[]>) null, Email.class, true), Sort.by(Sort.Direction.ASC, "id"));
		// With no rows, a not-found GlobalException is thrown; noRollbackFor keeps it from marking
		// the surrounding transaction for rollback.
		if (list.isEmpty()) {
			throw new GlobalException(new DomainNotFoundExceptionInfo());
		}
		return list.get(0);
	}
}
