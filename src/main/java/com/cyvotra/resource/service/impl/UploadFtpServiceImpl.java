package com.cyvotra.resource.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.resource.dao.UploadFtpDao;
import com.cyvotra.resource.domain.UploadFtp;
import com.cyvotra.resource.service.UploadFtpService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 上传的FTP配置实现类
 * 
 * 
 */
@Service
@Transactional
public class UploadFtpServiceImpl extends
		BaseServiceImpl<UploadFtp, UploadFtpDao, Integer> implements
		UploadFtpService {

}
