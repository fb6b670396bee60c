package com.cyvotra.resource.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.resource.domain.ResourcesSpace;
import com.cyvotra.resource.domain.ResourcesSpaceData;

import java.util.List;

/**
 * 资源空间数据Service接口
 * 
 *
 */
public interface ResourcesSpaceDataService extends IBaseService<ResourcesSpaceData, Integer> {

	/**
	 * Records an uploaded file in the resource library.
	 *
	 * @param type         所有者类型 (platform, member or store), not null
	 * @param storeId      店铺id, may be null
	 * @param memberId     会员id, may be null
	 * @param spaceId      目录id, may be null
	 * @param fileName     资源名称
	 * @param size         大小(KB)
	 * @param url          资源地址
	 * @param dimensions   尺寸
	 * @param resourceType 资源类型
	 * @return the saved resource
	 */
	ResourcesSpaceData save(ResourcesSpace.ResourcesSpaceOwnerType type, Integer storeId, Integer memberId, Integer spaceId,
			String fileName, Integer size, String url, String dimensions, Short resourceType) throws GlobalException;

	/**
	 * The urls of the resources with these ids (deleted ones included), in the order found; null
	 * when none is found.
	 */
	List<String> selectUrlsByIds(Iterable<Integer> targetIds) throws GlobalException;

	/**
	 * The number of a store's resources that are not deleted.
	 */
	Integer selectCount(Integer storeId);

	/**
	 * The resources with these ids that are not deleted.
	 */
	List<ResourcesSpaceData> findByIds(Integer[] ids) throws GlobalException;

	/**
	 * The resource with this id if it is not deleted, else null.
	 */
	ResourcesSpaceData findByIdAndHasDeleted(Integer id) throws GlobalException;

	/**
	 * Saves the resource as given.
	 */
	ResourcesSpaceData saveTest(ResourcesSpaceData data) throws GlobalException;
}
