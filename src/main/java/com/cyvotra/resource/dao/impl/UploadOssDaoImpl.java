package com.cyvotra.resource.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.resource.dao.ext.UploadOssDaoExt;
import com.cyvotra.resource.domain.UploadOss;

import org.springframework.stereotype.Repository;

/**
 * OSS上传dao实现。
 * 
 * @see UploadOss
 */
@Repository
public class UploadOssDaoImpl extends BaseDao<UploadOss> implements UploadOssDaoExt{

}
