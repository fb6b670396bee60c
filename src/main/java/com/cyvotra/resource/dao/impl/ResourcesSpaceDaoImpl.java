package com.cyvotra.resource.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.resource.dao.ext.ResourcesSpaceDaoExt;
import com.cyvotra.resource.domain.ResourcesSpace;

import org.springframework.stereotype.Repository;

/**
 * 文件存放目录DAO实现。
 *
 *
 */
@Repository
public class ResourcesSpaceDaoImpl extends BaseDao<ResourcesSpace> implements
		ResourcesSpaceDaoExt{

}
