/*
 * Saves, updates and looks up message template details, passing save and update straight to the
 * base service. The lookup goes through the DAO, matching a message code, a message type and a
 * detail message type.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.dao.MessageTplDetailsDao;
import com.cyvotra.system.domain.MessageTplDetails;
import com.cyvotra.system.service.MessageTplDetailsService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class MessageTplDetailsServiceImpl extends BaseServiceImpl<MessageTplDetails, MessageTplDetailsDao, Integer>
		implements MessageTplDetailsService {

	@Override
	public MessageTplDetails saveTpl(MessageTplDetails entities) throws GlobalException {
		return super.save(entities);
	}

	@Override
	public MessageTplDetails updateTpl(MessageTplDetails enTplDetails) {
		return super.update(enTplDetails);
	}

	@Override
	public MessageTplDetails findByCodeAndType(String mesCode, Short mesType, Short detailMesType) throws GlobalException {
		// The trailing false is a fixed fourth DAO argument; whatever the DAO returns, including
		// nothing for no match, is returned as is.
		MessageTplDetails mTpl = dao.findByMesCodeAndType(mesCode, mesType, detailMesType, false);
		return mTpl ;
	}
}
