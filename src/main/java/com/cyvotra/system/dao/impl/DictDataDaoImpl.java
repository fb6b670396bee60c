/*
 * Registers a DictData repository that adds nothing to BaseDao and implements the empty
 * DictDataDaoExt.
 */
package com.cyvotra.system.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.system.dao.ext.DictDataDaoExt;
import com.cyvotra.system.domain.DictData;

import org.springframework.stereotype.Repository;

@Repository
public class DictDataDaoImpl extends BaseDao<DictData> implements DictDataDaoExt {

}
