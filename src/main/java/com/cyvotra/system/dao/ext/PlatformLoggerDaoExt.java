/*
 * Declares fildAllIds, which takes a createTime Date and returns Integer ids.
 */
package com.cyvotra.system.dao.ext;

import com.cyvotra.common.exception.GlobalException;

import java.util.Date;
import java.util.List;

public interface PlatformLoggerDaoExt {

	public List<Integer> fildAllIds(Date createTime) throws GlobalException;

}
