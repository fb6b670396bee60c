package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.domain.Link;

/**
 *	友情链接DAO
 *
 *
 */
public interface LinkDao extends IBaseDao<Link,Integer>{

}
