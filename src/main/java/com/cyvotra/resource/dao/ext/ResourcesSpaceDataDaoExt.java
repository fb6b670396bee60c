/*
 * Declares a custom query that loads resource-space data records by an id array and a deleted
 * flag.
 */
package com.cyvotra.resource.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.resource.domain.ResourcesSpaceData;

import java.util.List;

/**
 * 资源空间图片dao扩展类
 * 
 *
 */
public interface ResourcesSpaceDataDaoExt  {
    List<ResourcesSpaceData> findByIds(Integer[] ids, Boolean hasDeleted) throws GlobalException;
	
}
