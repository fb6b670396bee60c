/*
 * Service contract for resource spaces, adding a store-scoped list query to the base service.
 */
package com.cyvotra.resource.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.resource.domain.ResourcesSpace;

import java.util.List;
import java.util.Map;

/**
 * 文件存放目录Service接口
 * 
 * 
 */
public interface ResourcesSpaceService extends IBaseService<ResourcesSpace, Integer> {

    /**
     * Results depend on the store id, a request-style parameter map and paging settings.
     */
    public List<ResourcesSpace> getList(Integer storeId,Map<String, String[]> params,Paginable paginable);
}
