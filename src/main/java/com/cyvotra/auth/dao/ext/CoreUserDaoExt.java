package com.cyvotra.auth.dao.ext;

/**
 * 用户 DAO 接口 扩展
 */
public interface CoreUserDaoExt {
}
