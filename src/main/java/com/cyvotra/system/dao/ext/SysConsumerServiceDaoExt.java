/*
 * Declares consumer service lookups. One takes a list of Integer ids plus enable and deletion
 * flags. The other filters by the enable flag and a deletion flag.
 */
package com.cyvotra.system.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.SysConsumerService;

import java.util.List;

public interface SysConsumerServiceDaoExt {

	public List<SysConsumerService> findAllByIds(List<Integer> asList, Boolean enable, boolean hasDeleted)
			throws GlobalException;

	public List<SysConsumerService> findByIsEnable(Boolean enable, boolean hadDeleted) throws GlobalException;

}
