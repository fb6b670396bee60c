package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.domain.PenelLayout;

/**
 *	系统面板
 *   
 *
 */
public interface PenelLayoutDao extends IBaseDao<PenelLayout,Integer>{

}
