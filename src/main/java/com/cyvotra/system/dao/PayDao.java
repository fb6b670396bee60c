/*
 * Repository for payment settings, found by pay type code or by app id together with the deleted
 * flag.
 */
package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.domain.Pay;

/**
 * 支付DAO
 *
 *
 */
public interface PayDao extends IBaseDao<Pay, Integer> {

	/**
	 *  code查询
	 */
    Pay findByPayTypeCodeAndHasDeleted(String code, boolean b);

    /**
     * Returns null when no setting matches.
     */
    Pay findByAppIdAndHasDeleted(String appId, Boolean hasDeleted);

	/**
	 *  code查询
	 */
	Pay findByPayTypeCodeAndHasDeleted(String PW, Boolean hasDeleted);
}
