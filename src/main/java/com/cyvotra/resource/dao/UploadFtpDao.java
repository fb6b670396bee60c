package com.cyvotra.resource.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.resource.dao.ext.UploadFtpDaoExt;
import com.cyvotra.resource.domain.UploadFtp;

/**
 * 上传的FTP配置Dao
 * 
 * 
 */
public interface UploadFtpDao extends IBaseDao<UploadFtp, Integer>,UploadFtpDaoExt{
	
}
