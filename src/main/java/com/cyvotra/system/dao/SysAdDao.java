package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.domain.SysAd;

/**
 *	广告dao 
 *
 *
 */
public interface SysAdDao extends IBaseDao<SysAd,Integer> {

}
