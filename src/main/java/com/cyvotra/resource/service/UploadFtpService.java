package com.cyvotra.resource.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.resource.domain.UploadFtp;

/**
 * 上传的FTP配置Service接口
 * 
 * 
 */
public interface UploadFtpService extends IBaseService<UploadFtp, Integer> {

}
