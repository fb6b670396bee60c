/*
 * Creates and queries resource-space data records. The multi-argument save builds a record from an
 * owner type and ids, resolving the store, space and member through their services before
 * persisting it. The lookups delegate to the repository and pass false for the deleted flag. Every
 * public method runs in a transaction that rolls back on any Exception.
 */
package com.cyvotra.resource.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.resource.dao.ResourcesSpaceDataDao;
import com.cyvotra.resource.domain.ResourcesSpace;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.resource.service.ResourcesSpaceDataService;
import com.cyvotra.resource.service.ResourcesSpaceService;
import com.cyvotra.store.service.StoreService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;

/**
 * 资源空间数据实体service实现
 * 
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ResourcesSpaceDataServiceImpl extends
		BaseServiceImpl<ResourcesSpaceData, ResourcesSpaceDataDao, Integer>
		implements ResourcesSpaceDataService {
	@Autowired
	private StoreService storeService;
	@Autowired
	private ResourcesSpaceService spaceService;
	@Autowired
	private MemberService memberService;
	@Override
	public ResourcesSpaceData save(ResourcesSpace.ResourcesSpaceOwnerType type,Integer storeId,Integer memberId,Integer spaceId,String fileName,Integer size,String url,String dimensions,Short resourceType)throws GlobalException{
	    ResourcesSpaceData data=new ResourcesSpaceData();
	    // Runs before the setters below, so any values it sets for the same fields are replaced.
	    data.init();
	    // For a type matching none of the three branches, the owner type stays as init left it; a
	    // null type throws NullPointerException.
	    if(type.equals(ResourcesSpace.ResourcesSpaceOwnerType.platform)){
            data.setOwnerType(ResourcesSpace.OWNER_TYPE_PLATFORM);
        }else if(type.equals(ResourcesSpace.ResourcesSpaceOwnerType.member)){
            data.setOwnerType(ResourcesSpace.OWNER_TYPE_MEMBER);
        }else if(type.equals(ResourcesSpace.ResourcesSpaceOwnerType.store)){
            data.setOwnerType(ResourcesSpace.OWNER_TYPE_STORE);
        }
	    data.setResourceType(resourceType);
		data.setDimensions(dimensions);
		data.setSize(size);
		data.setUrl(url);
		data.setAlias(fileName);
		// Each link is set only for a non-null id; the store and member also keep the raw id
		// beside the loaded entity.
		if(storeId!=null){
		    data.setStore(storeService.findById(storeId));
		    data.setStoreId(storeId);
		}
		if(spaceId!=null){
		    ResourcesSpace space=spaceService.get(spaceId);
	        data.setSpace(space);
		}
		if(memberId!=null){
		    data.setMember(memberService.findById(memberId));
            data.setMemberId(memberId);
		}
	    // Delegates to the inherited single-argument save.
	    return save(data);
	}
	
	@Override
	public List<String> selectUrlsByIds(Iterable<Integer> targetIds) throws GlobalException{
	    List<ResourcesSpaceData> resources=dao.findAllById(targetIds);
	    return  convertUrl(resources);
	}
    /**
     * Returns null, not an empty list, when resources is null or empty; for example, two records
     * give their two URLs in the same order.
     */
    public List<String> convertUrl(List<ResourcesSpaceData> resources) {
        List<String> urls=null;
        if(!ObjectUtils.isEmpty(resources)){
            urls=new ArrayList<String>();
            for(ResourcesSpaceData resource:resources){
                urls.add(resource.getUrl());
            }
            return urls;
        }
        return urls;
    }
	
    @Override
    public Integer selectCount(Integer storeId){
        return dao.selectCount(storeId);
    }
    @Override
    public java.util.List<ResourcesSpaceData> findByIds(Integer[] ids) throws GlobalException {
        // Passing false limits results to records not flagged deleted.
        return dao.findByIds(ids,false);
    }
    
    @Override
    public ResourcesSpaceData findByIdAndHasDeleted(Integer id)throws GlobalException{
        return dao.findByIdAndHasDeleted(id, false);
    }
    
    @Override
    public ResourcesSpaceData saveTest(ResourcesSpaceData data) throws GlobalException {
        // Persists the given record as it is, skipping the field setup done by the multi-argument
        // save.
        return super.save(data);
    }
}
