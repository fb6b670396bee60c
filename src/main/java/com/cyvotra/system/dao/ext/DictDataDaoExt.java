/*
 * Declares no methods; DictDataDaoImpl implements it alongside BaseDao.
 */
package com.cyvotra.system.dao.ext;

public interface DictDataDaoExt {

}
