/*
 * Maintains store staff roles and their menu grants. Menu id arrays on a submitted role are
 * resolved to CoreMenu entities through CoreMenuService before the role is saved or updated, and a
 * role can detach a chosen set of users from both sides of the link. User lookups go through
 * StoreUserService, which itself calls this service to resolve role ids.
 */
package com.cyvotra.store.service.impl;

import com.cyvotra.auth.domain.CoreMenu;
import com.cyvotra.auth.service.CoreMenuService;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.store.dao.StroeUserRoleDao;
import com.cyvotra.store.domain.StoreUser;
import com.cyvotra.store.domain.StoreUserRole;
import com.cyvotra.store.service.StoreUserService;
import com.cyvotra.store.service.StroeUserRoleService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class StroeUserRoleServiceImpl extends BaseServiceImpl<StoreUserRole, StroeUserRoleDao, Integer> implements StroeUserRoleService {

    @Autowired
    private CoreMenuService coreMenuService;

    @Autowired
    private StoreUserService storeUserService;

    @Override
    public ResponseInfo saveStoreUserRole(StoreUserRole storeUserRole) throws GlobalException{
        // With a null menuid, the role is saved without menus being set here.
        Integer[] menuids = storeUserRole.getMenuid();
        if(menuids!=null) {
            List<Integer> list = Arrays.asList(menuids);
            List<CoreMenu> coreMenu = coreMenuService.findAllById(list);
            storeUserRole.setMenus(coreMenu);
        }
        super.save(storeUserRole);
        return new ResponseInfo();
    }

    @Override
    public ResponseInfo updateStoreUserRole(StoreUserRole storeUserRole) throws GlobalException{
        // When menu ids are given, the stored role's menus are cleared and saved first. The
        // submitted role then receives the resolved menus and is updated. With no ids, it is
        // updated as submitted.
        Integer[] menuids = storeUserRole.getMenuid();
        if(menuids!=null) {
            StoreUserRole userRole = super.findById(storeUserRole.getId());
            userRole.setMenus(null);
            super.update(userRole);
            List<Integer> list = Arrays.asList(menuids);
            List<CoreMenu> coreMenu = coreMenuService.findAllById(list);
            storeUserRole.setMenus(coreMenu);
        }
        super.update(storeUserRole);
        return new ResponseInfo();
    }

    @Override
    public ResponseInfo removeStoreUser(Map<String, Object> map) throws GlobalException {
        // The map holds "id", any value whose text parses as an integer, and "userId", a list of
        // user ids.
        StoreUserRole role = super.findById(new Integer(map.get("id").toString()));
        List<StoreUser> list = role.getStoreUsers();
        List<Integer> ids = (List<Integer>)map.get("userId");
        List<StoreUser> list2 = storeUserService.findAllById(ids);
        // The link is removed on both sides: from each user's role list here, and from the role's
        // user list below.
        for (StoreUser storeUser : list2) {
            List<StoreUserRole> roles = storeUser.getRoles();
            roles.remove(role);
            storeUser.setRoles(roles);
        }
        list.removeAll(list2);
        role.setStoreUsers(list);
        super.update(role);
        return new ResponseInfo();
    }

    @Override
    public ResponseInfo getRole(Integer id) throws GlobalException {
        StoreUserRole role = super.findById(id);
        // Iterating the menus reads every element inside this transaction, and the role is
        // returned holding a plain ArrayList in place of the mapped collection.
        List<CoreMenu> result = new ArrayList<>();
        List<CoreMenu> menus = role.getMenus();
        for (CoreMenu coreMenu : menus) {
            result.add(coreMenu);
        }
        role.setMenus(result);
        return new ResponseInfo(role);
    }

}
