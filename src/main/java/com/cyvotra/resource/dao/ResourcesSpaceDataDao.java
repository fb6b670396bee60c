/*
 * Spring Data repository for resource-space data records, adding a per-store count and a lookup
 * filtered by the deleted flag.
 */
package com.cyvotra.resource.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.resource.dao.ext.ResourcesSpaceDataDaoExt;
import com.cyvotra.resource.domain.ResourcesSpaceData;

import org.springframework.data.jpa.repository.Query;

/**
 * 资源空间图片dao
 * 
 *
 */
public interface ResourcesSpaceDataDao extends IBaseDao<ResourcesSpaceData, Integer>,ResourcesSpaceDataDaoExt{
    
    /**
     * Counts only rows of the given store that are not flagged deleted.
     */
    @Query(value="select count(*) from ResourcesSpaceData bean where 1 = 1 and bean.storeId=?1 and bean.hasDeleted=false")
    Integer selectCount(Integer storeId);
    
    ResourcesSpaceData findByIdAndHasDeleted(Integer id, Boolean hasDeleted);
	
}
