package com.cyvotra.resource.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.resource.dao.ext.UploadFtpDaoExt;
import com.cyvotra.resource.domain.UploadFtp;

import org.springframework.stereotype.Repository;

/**
 * 上传的FTP配置实现类.
 *
 *
 */
@Repository
public class UploadFtpDaoImpl extends BaseDao<UploadFtp> implements UploadFtpDaoExt{

}
