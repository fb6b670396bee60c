/*
 * Empty CoreApiDaoExt implementation on BaseDao<CoreApi>; @Repository registers it as a Spring
 * bean.
 */
package com.cyvotra.auth.dao.impl;

import com.cyvotra.auth.dao.ext.CoreApiDaoExt;
import com.cyvotra.auth.domain.CoreApi;
import com.cyvotra.common.base.dao.BaseDao;

import org.springframework.stereotype.Repository;

@Repository
public class CoreApiDaoImpl extends BaseDao<CoreApi> implements CoreApiDaoExt {

}
