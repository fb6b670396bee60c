package com.cyvotra.resource.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.resource.dao.UploadOssDao;
import com.cyvotra.resource.domain.UploadOss;
import com.cyvotra.resource.service.UploadOssService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Oss上传服务实现
 * 
 * 
 */
@Service
@Transactional
public class UploadOssServiceImpl extends
		BaseServiceImpl<UploadOss, UploadOssDao, Integer> implements
		UploadOssService {
}
