/*
 * Declares the menu child-list query that CoreMenuDaoImpl implements; a null menuId selects
 * top-level menus.
 */
package com.cyvotra.auth.dao.ext;

import com.cyvotra.auth.domain.CoreMenu;
import com.cyvotra.common.exception.GlobalException;

import java.util.List;

/**
 * 菜单 DAO 接口扩展
 */
public interface CoreMenuDaoExt {

    List<CoreMenu> findByParams(Integer menuId, Boolean hasDeleted, Short platFormType) throws GlobalException;
}
