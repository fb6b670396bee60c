/*
 * Repository for message templates, looked up by code, either with or without a type.
 */
package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.domain.MessageTpl;

/**
 *	消息模板DAO
 *
 *
 */
public interface MessageTplDao extends IBaseDao<MessageTpl, Integer> {

    /**
     * Matches code, type and deleted flag together.
     */
    MessageTpl findByMesCodeAndMesTypeAndHasDeleted(String mesCode, Short s, Boolean hasDeleted);

    /**
     * Ignores type, so templates that share a code across types make this single-result call fail.
     */
    MessageTpl findByMesCodeAndHasDeleted(String contentCodeEmail, Boolean falsed);

    /**
     * Same conditions as the code-type-flag finder, with the parameters in a different order.
     */
    MessageTpl findByMesCodeAndHasDeletedAndMesType(String contentCode, Boolean aFalse, Short mesType);
    
}
