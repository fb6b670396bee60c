/*
 * Declares a lookup of store log ids, optionally limited by a creation end time.
 */
package com.cyvotra.store.dao.ext;

import com.cyvotra.common.exception.GlobalException;

import java.util.Date;
import java.util.List;

/**
 * 商家日志DAO扩展
 */
public interface StoreLogDaoExt {
    List<Integer> findAllIds(Date endTime) throws GlobalException;
}
