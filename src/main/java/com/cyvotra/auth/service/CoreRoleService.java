/*
 * Adds role-specific save and update operations to the Integer-keyed base service for CoreRole,
 * plus a batch delete by id array that returns a list of roles.
 */
package com.cyvotra.auth.service;

import com.cyvotra.auth.domain.CoreRole;
import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;

import java.util.List;

/**
 * # 核心的角色服务
 */
public interface CoreRoleService extends IBaseService<CoreRole, Integer> {
    CoreRole saveRole(CoreRole bean) throws GlobalException;
    CoreRole updateRole(CoreRole bean) throws GlobalException;
    List<CoreRole> deleteBatch(Integer[] ids) throws GlobalException;
}
