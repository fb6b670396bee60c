/*
 * Answers template lookups with read-only queries passed straight to the DAO. The lookup by code
 * alone asks only for undeleted templates, while the code-and-type lookup lets the caller choose
 * the deleted flag.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.system.dao.MessageTplDao;
import com.cyvotra.system.domain.MessageTpl;
import com.cyvotra.system.service.MessageTplService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 消息模板服务实现
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MessageTplServiceImpl extends BaseServiceImpl<MessageTpl, MessageTplDao, Integer> implements MessageTplService {

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public MessageTpl findByMesCodeAndMesType(String mesCode, Short mesType, boolean hasDeleted) {
		// The hasDeleted argument is passed through as given, so true searches only among deleted
		// templates.
		return dao.findByMesCodeAndMesTypeAndHasDeleted(mesCode, mesType, hasDeleted);
	}

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public MessageTpl findByMesCode(String mesCode) {
		return dao.findByMesCodeAndHasDeleted(mesCode, false);
	}
}
