package com.cyvotra.resource.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.resource.domain.UploadOss;

/**
 * Oss上传Service接口
 * 
 * 
 */
public interface UploadOssService extends IBaseService<UploadOss, Integer> {

}
