/*
 * Maintains menu records. The form dto is copied field by field onto a new or stored menu, and api
 * links are resolved from the dto's api ids through CoreApiService. Removal walks the menu's child
 * tree, detaches each menu from the platform roles, store levels and store user roles that
 * reference it, and then deletes them all together. Show and hide share one helper. Reads run in
 * read-only transactions; writes run in the class-wide transaction, which rolls back on any
 * exception.
 */
package com.cyvotra.auth.service.impl;

import com.cyvotra.auth.dao.CoreMenuDao;
import com.cyvotra.auth.domain.CoreApi;
import com.cyvotra.auth.domain.CoreMenu;
import com.cyvotra.auth.domain.CoreRole;
import com.cyvotra.auth.domain.dto.CoreMenuDto;
import com.cyvotra.auth.service.CoreApiService;
import com.cyvotra.auth.service.CoreMenuService;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.DomainNotFoundExceptionInfo;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.store.domain.StoreLevel;
import com.cyvotra.store.domain.StoreUserRole;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * # 核心的菜单服务: one menu tree per platform type (1 = platform, 2 = store).
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class CoreMenuServiceImpl extends BaseServiceImpl<CoreMenu, CoreMenuDao, Integer> implements CoreMenuService {

    /**
     * Turns the form's apiIds into api entities for save and update.
     */
    @Autowired
    private CoreApiService coreApiService;

    /**
     * A new menu from the form, linked to the apis of its apiIds.
     */
    @Override
    public CoreMenu save(CoreMenuDto bean) throws GlobalException {
        CoreMenu menu = new CoreMenu();
        // The form's id is not copied, only its content fields and platformType.
        copy(bean, menu);
        if (bean.getApiIds() != null) {
            // Null apiIds leave the new menu's apis at CoreMenu's default; an empty array sets
            // them from an empty id list.
            menu.setApis(coreApiService.findAllById(Arrays.asList(bean.getApiIds())));
        }
        return super.save(menu);
    }

    /**
     * Writes the form onto the stored menu; null apiIds keep the menu's apis.
     */
    @Override
    public CoreMenu update(CoreMenuDto bean) throws GlobalException {
        // Throws for an unknown id, unlike remove and setShow, which skip a missing menu.
        CoreMenu menu = findById(bean.getId());
        if (menu == null) {
            throw new GlobalException(new DomainNotFoundExceptionInfo());
        }
        // Every copied field overwrites the stored value, so a null in the form clears that field;
        // apiIds are the one exception.
        copy(bean, menu);
        if (bean.getApiIds() != null) {
            menu.setApis(coreApiService.findAllById(Arrays.asList(bean.getApiIds())));
        }
        return super.update(menu);
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public List<CoreMenu> findByParams(Integer parentId, Short platformType) throws GlobalException {
        return dao.findByParams(parentId, false, platformType);
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public CoreMenu findByRouting(String routing, Short platformType) throws GlobalException {
        // The routing identifier is looked up within one platform type, and deleted menus are
        // excluded.
        return dao.findByRoutingIdentifierAndPlatformTypeAndHasDeleted(routing, platformType, false);
    }

    /**
     * The menus matching the SearchFilter params (not deleted), each with the ids of its apis.
     */
    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public List<CoreMenuDto> findAll(Map<String, String[]> params, Paginable page) throws GlobalException {
        List<CoreMenuDto> result = new ArrayList<CoreMenuDto>();
        for (CoreMenu menu : getList(params, page, false)) {
            // Only the api ids go into each dto, in the order getApis yields them. getApis must
            // not return null here.
            Integer[] apiIds = menu.getApis().stream().map(CoreApi::getId).toArray(Integer[]::new);
            result.add(new CoreMenuDto(menu, apiIds));
        }
        return result;
    }

    /**
     * Deletes the menu with its whole subtree, and takes them out of the platform roles, store
     * levels and store user roles that held them; returns the deleted menus.
     */
    @Override
    public List<CoreMenu> remove(Integer id) throws GlobalException {
        List<CoreMenu> menus = new ArrayList<CoreMenu>();
        CoreMenu menu = findById(id);
        // A missing menu is not an error: the empty list comes back and nothing is deleted.
        if (menu == null) {
            return menus;
        }
        // Collects the menu first, then its descendants depth-first. For example, menu 1 with
        // children 2 and 3, where 2 has child 4, gives [1,2,4,3].
        collect(menu, menus);
        // Unlinks each collected menu from the menu collections of every holder before the delete.
        // Platform role menu lists are used without a null check; store level and store user role
        // lists are checked for null.
        for (CoreMenu it : menus) {
            for (CoreRole role : it.getRoles()) {
                role.getMenus().remove(it);
            }
            for (StoreLevel level : it.getStoreLevels()) {
                if (level.getMenus() != null) {
                    level.getMenus().remove(it);
                }
            }
            for (StoreUserRole role : it.getStoreUserRoles()) {
                if (role.getMenus() != null) {
                    role.getMenus().remove(it);
                }
            }
        }
        // Deletes the whole subtree in one call and returns what delete returns.
        return delete(menus);
    }

    @Override
    public List<CoreMenu> show(Integer... ids) throws GlobalException {
        return setShow(true, ids);
    }

    @Override
    public List<CoreMenu> hide(Integer... ids) throws GlobalException {
        return setShow(false, ids);
    }

    /**
     * Null ids give an empty list. Ids with no menu are skipped, so ids [1,99] with no menu 99
     * returns only menu 1.
     */
    private List<CoreMenu> setShow(boolean show, Integer... ids) throws GlobalException {
        List<CoreMenu> result = new ArrayList<CoreMenu>();
        if (ids == null) {
            return result;
        }
        for (Integer id : ids) {
            CoreMenu menu = findById(id);
            if (menu != null) {
                menu.setShow(show);
                // Uses the base update on the entity, not update(CoreMenuDto), so only the show
                // flag changes.
                result.add(super.update(menu));
            }
        }
        return result;
    }

    /**
     * The menu and its undeleted descendants.
     */
    private void collect(CoreMenu menu, List<CoreMenu> menus) {
        menus.add(menu);
        // There is no visited check, so the child links must form a tree; a cycle would recurse
        // until the stack overflows.
        for (CoreMenu child : menu.getChilds()) {
            collect(child, menus);
        }
    }

    /**
     * Leaves id, apis and the audit fields alone; callers set the apis themselves.
     */
    private void copy(CoreMenuDto bean, CoreMenu menu) {
        menu.setParentId(bean.getParentId());
        menu.setMenuName(bean.getMenuName());
        menu.setRoutingIdentifier(bean.getRoutingIdentifier());
        menu.setPagePath(bean.getPagePath());
        menu.setAccessIdentifier(bean.getAccessIdentifier());
        menu.setMetaValue(bean.getMetaValue());
        menu.setMenuImg(bean.getMenuImg());
        menu.setRedirectedRouting(bean.getRedirectedRouting());
        menu.setSortNum(bean.getSortNum());
        menu.setMenuType(bean.getMenuType());
        menu.setShow(bean.getShow());
        menu.setLowerMenu(bean.getLowerMenu());
        menu.setPlatformType(bean.getPlatformType());
    }
}
