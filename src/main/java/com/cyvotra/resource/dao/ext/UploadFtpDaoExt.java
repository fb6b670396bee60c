package com.cyvotra.resource.dao.ext;

/**
 * 上传的FTP配置dao扩展类。
 * 
 * 
 */
public interface UploadFtpDaoExt {
	
}
