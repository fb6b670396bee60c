package com.cyvotra.wechat.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.wechat.dao.Ext.MiniprogramVersionDaoExt;
import com.cyvotra.wechat.domain.MiniprogramVersion;

/**
 * 小程序版本: the generic operations plus getSubmitFail from the Ext interface.
 */
public interface MiniprogramVersionDao extends IBaseDao<MiniprogramVersion, Integer>, MiniprogramVersionDaoExt {

}
