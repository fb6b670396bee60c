/*
 * Querydsl implementation of the menu child-list query, built on the JPA query factory from
 * BaseDao.
 */
package com.cyvotra.auth.dao.impl;

import com.cyvotra.auth.dao.ext.CoreMenuDaoExt;
import com.cyvotra.auth.domain.CoreMenu;
import com.cyvotra.auth.domain.querydsl.QCoreMenu;
import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.querydsl.core.types.Predicate;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.List;

public class CoreMenuDaoImpl extends BaseDao<CoreMenu> implements CoreMenuDaoExt{

    @Override
    public List<CoreMenu> findByParams(Integer menuId, Boolean hasDeleted, Short platFormType) throws GlobalException {
        QCoreMenu qm = QCoreMenu.coreMenu;
        Predicate parentPre = null;
        // Root menus have no parent, so a null menuId needs IS NULL rather than an equality test.
        if (menuId==null) {
            parentPre = qm.parentId.isNull();
        }else{
            parentPre = qm.parentId.eq(menuId);
        }
        // Platform type is compared as text, so platFormType must be non-null. For example, (5,
        // false, 1) yields the undeleted platform-1 children of menu 5 by ascending sortNum, or an
        // empty list.
        List<CoreMenu> result = getJpaQueryFactory().
                select(qm).
                from(qm).
                where(qm.hasDeleted.eq(hasDeleted).
                and(qm.platformType.stringValue().eq(platFormType.toString()))
                .and(parentPre)).
                orderBy(qm.sortNum.asc()). 
                fetch();
        return result;
    }

}
