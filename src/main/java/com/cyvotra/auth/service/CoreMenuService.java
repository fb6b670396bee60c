package com.cyvotra.auth.service;

import com.cyvotra.auth.domain.CoreMenu;
import com.cyvotra.auth.domain.dto.CoreMenuDto;
import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;

import java.util.List;
import java.util.Map;

/**
 * # 核心的菜单服务
 */
public interface CoreMenuService extends IBaseService<CoreMenu, Integer> {
    /**
     * Save and update take the dto form, not the entity itself.
     */
    CoreMenu save(CoreMenuDto bean) throws GlobalException;

    CoreMenu update(CoreMenuDto bean) throws GlobalException;

    /**
     * The menus under parentId (null for the top level) of one platform type (1 = platform,
     * 2 = store; CoreMenuDto.RoutingConstant), not deleted, by sort number.
     */
    List<CoreMenu> findByParams(Integer parentId, Short platformType) throws GlobalException;

    /**
     * The menu with this routing identifier in the platform type's tree, or null.
     */
    CoreMenu findByRouting(String routing, Short platformType) throws GlobalException;

    List<CoreMenuDto> findAll(Map<String, String[]> params, Paginable page) throws GlobalException;

    /**
     * Takes a single id yet returns a list of menus.
     */
    List<CoreMenu> remove(Integer id) throws GlobalException;

    /**
     * Show and hide take ids as varargs, so a call may pass none or many.
     */
    List<CoreMenu> show(Integer... ids) throws GlobalException;

    List<CoreMenu> hide(Integer... ids) throws GlobalException;
}
