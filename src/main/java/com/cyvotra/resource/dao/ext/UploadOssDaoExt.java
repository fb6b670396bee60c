package com.cyvotra.resource.dao.ext;

/**
 * Oss上传dao扩展类。
 * 
 * 
 */
public interface UploadOssDaoExt {
	
}
