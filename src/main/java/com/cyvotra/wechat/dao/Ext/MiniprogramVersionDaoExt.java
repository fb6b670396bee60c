/*
 * Declares a lookup of a MiniprogramVersion for an app, selected by error and fail values.
 */
package com.cyvotra.wechat.dao.Ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.wechat.domain.MiniprogramVersion;

public interface MiniprogramVersionDaoExt {

	public MiniprogramVersion getSubmitFail(String appId,Integer error,Integer fail) throws GlobalException;
	
}
