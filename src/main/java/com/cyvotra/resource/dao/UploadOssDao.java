package com.cyvotra.resource.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.resource.dao.ext.UploadOssDaoExt;
import com.cyvotra.resource.domain.UploadOss;

/**
 * Oss上传Dao
 * 
 * 
 */
public interface UploadOssDao extends IBaseDao<UploadOss, Integer>,
		UploadOssDaoExt {
}
