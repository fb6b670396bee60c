/*
 * Declares the SysAd service, whose save and update calls answer with a ResponseInfo rather than
 * the entity.
 */
package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.system.domain.SysAd;

public interface SysAdService extends IBaseService<SysAd, Integer> {

	ResponseInfo saveSysAd(SysAd sysAd) throws GlobalException;

	ResponseInfo updateSysAd(SysAd sysAd) throws GlobalException;

}
