package com.cyvotra.resource.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.resource.dao.ext.ResourcesSpaceDaoExt;
import com.cyvotra.resource.domain.ResourcesSpace;

/**
 * 文件存放目录Dao
 * 
 * 
 */
public interface ResourcesSpaceDao extends IBaseDao<ResourcesSpace, Integer>,
		ResourcesSpaceDaoExt{
}
