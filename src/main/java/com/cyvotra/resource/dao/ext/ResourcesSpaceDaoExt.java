package com.cyvotra.resource.dao.ext;

/**
 * 文件存放目录dao扩展类。
 * 
 * 
 */
public interface ResourcesSpaceDaoExt {
	
}
