/*
 * Spring Data repository for CoreMenu, keyed by Integer, which mixes in the tree query from
 * CoreMenuDaoExt.
 */
package com.cyvotra.auth.dao;

import com.cyvotra.auth.dao.ext.CoreMenuDaoExt;
import com.cyvotra.auth.domain.CoreMenu;
import com.cyvotra.common.base.dao.IBaseDao;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.QueryHints;

/**
 * 菜单 DAO 接口
 */
public interface CoreMenuDao extends IBaseDao<CoreMenu,Integer>, CoreMenuDaoExt {

    /**
     * Cacheable lookup of one menu by route, platform and deleted flag; it returns null if none
     * match and fails if several do.
     */
    @QueryHints(value = { @QueryHint(name = org.hibernate.jpa.QueryHints.HINT_CACHEABLE, value = "true")})
    CoreMenu findByRoutingIdentifierAndPlatformTypeAndHasDeleted(String indentifier, Short platformType, Boolean hasDeleted);
}
