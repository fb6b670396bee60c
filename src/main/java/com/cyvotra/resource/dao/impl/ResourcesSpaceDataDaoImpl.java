package com.cyvotra.resource.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.resource.dao.ext.ResourcesSpaceDataDaoExt;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.resource.domain.querydsl.QResourcesSpaceData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 资源空间图片dao实现. Spring Data merges it into ResourcesSpaceDataDao through the Impl name
 * suffix.
 */
@Repository
public class ResourcesSpaceDataDaoImpl extends BaseDao<ResourcesSpaceData> implements ResourcesSpaceDataDaoExt {

    @Override
    public List<ResourcesSpaceData> findByIds(Integer[] ids, Boolean hasDeleted) throws GlobalException {
        // No ids match no row; an IN over an empty list is not valid SQL.
        if (ids == null || ids.length == 0) {
            return new ArrayList<ResourcesSpaceData>();
        }
        QResourcesSpaceData qData = QResourcesSpaceData.resourcesSpaceData;
        return getJpaQueryFactory().selectFrom(qData)
                .where(qData.id.in(Arrays.asList(ids)).and(qData.hasDeleted.eq(hasDeleted)))
                .fetch();
    }

}
