package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.domain.Ftp;

/**
 *	FtpDAO
 *
 *
 */
public interface FtpDao extends IBaseDao<Ftp,Integer>{

}
