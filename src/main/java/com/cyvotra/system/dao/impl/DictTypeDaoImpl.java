/*
 * Registers a DictType repository whose behaviour comes entirely from BaseDao.
 */
package com.cyvotra.system.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.system.domain.DictType;

import org.springframework.stereotype.Repository;

@Repository
public class DictTypeDaoImpl extends BaseDao<DictType> {

}
