package com.cyvotra.auth.dao.ext;

/**
 * api DAO 接口扩展
 */
public interface CoreApiDaoExt {
}
