/*
 * Saves, updates and batch-deletes roles on top of the generic base service, inside a transaction
 * that rolls back on any exception. Save and update turn the role's menuid array into menu
 * entities loaded through the menu service. Update carries the user set over from the stored role.
 * Batch delete detaches the deleted roles from the users that held them, using the user service.
 */
package com.cyvotra.auth.service.impl;

import com.cyvotra.auth.dao.CoreRoleDao;
import com.cyvotra.auth.domain.CoreMenu;
import com.cyvotra.auth.domain.CoreRole;
import com.cyvotra.auth.domain.CoreUser;
import com.cyvotra.auth.service.CoreMenuService;
import com.cyvotra.auth.service.CoreRoleService;
import com.cyvotra.auth.service.CoreUserService;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * # 核心角色服务
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class CoreRoleServiceImpl extends BaseServiceImpl<CoreRole, CoreRoleDao, Integer> implements CoreRoleService {

    @Autowired
    private CoreMenuService coreMenuService;
    @Autowired
    private CoreUserService userService;


    //新建角色
    @Override
    public CoreRole saveRole(CoreRole bean) throws GlobalException {
        // When menuid is null, whatever menus the bean already holds are saved unchanged.
        Integer[] menuids = bean.getMenuid();

        if (menuids != null) {
            List<Integer> list = Arrays.asList(menuids);
            List<CoreMenu> coreMenu = coreMenuService.findAllById(list);
            bean.setMenus(coreMenu);
        }
        bean = super.save(bean);
        return bean;
    }

    //更新角色
    @Override
    public CoreRole updateRole(CoreRole bean) throws GlobalException {
        // The id must refer to a stored role. Its users are copied onto the bean so that an update
        // keeps the existing user assignments.
        CoreRole oldRole = super.findById(bean.getId());
        bean.setUsers(oldRole.getUsers());

        Integer[] menuids = bean.getMenuid();
        if (menuids != null) {
            List<Integer> list = Arrays.asList(menuids);
            List<CoreMenu> coreMenu = coreMenuService.findAllById(list);
            bean.setMenus(coreMenu);
        }
        bean = super.update(bean);
        return bean;
    }

    // 重写删除同时删除用户和角色的多对多中间表数据
    @Override
    public List<CoreRole> deleteBatch(Integer[] ids) throws GlobalException {
        // The roles that super.delete returns are used to gather their users. A set is used, so a
        // user in several deleted roles is loaded once.
        List<CoreRole> bean = super.delete(ids);
        Set<CoreUser> userSet = new HashSet<>();
        CoreRole role = null;
        for (int i = 0; i < bean.size(); i++) {
            role = bean.get(i);
            userSet.addAll(role.getUsers());
        }

        // Users are reloaded by id, and the deleted roles are then removed from each user's role
        // collection within this transaction.
        List<CoreUser> userList = userService.findAllById(userSet.stream().map(e->e.getId()).collect(Collectors.toList()));
        userSet.clear();

        CoreUser user = null;
        for (int i = 0; i < userList.size(); i++) {
            user = userList.get(i);
            user.getRoles().removeAll(bean);
        }
        return bean;
    }
}
