/*
 * Enables, disables and lists logistics companies. Each toggle loads the company by id, sets the
 * flag and returns the updated entity. The list query returns the non-deleted companies with the
 * requested flag, sorted by sortNum.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.dao.LogisticsCompanyDao;
import com.cyvotra.system.domain.LogisticsCompany;
import com.cyvotra.system.service.LogisticsCompanyService;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * rollbackFor = Exception.class rolls back on checked exceptions too, not only on runtime ones.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class LogisticsCompanyServiceImpl
        extends BaseServiceImpl<LogisticsCompany, LogisticsCompanyDao, Integer>
        implements LogisticsCompanyService {

    @Override
    public LogisticsCompany enable(Integer id) throws GlobalException {
        LogisticsCompany bean = super.findById(id);
        bean.setIsEnable(true);
        bean = super.update(bean);
        return bean;
    }

    @Override
    public LogisticsCompany disable(Integer id) throws GlobalException {
        LogisticsCompany bean = super.findById(id);
        bean.setIsEnable(false);
        bean = super.update(bean);
        return bean;
    }

    @Override
    public List<LogisticsCompany> findByIsEnable(Boolean isEnable)
            throws GlobalException {
        // The false argument excludes deleted companies.
        List<LogisticsCompany> list = dao.findByIsEnableAndHasDeleted(isEnable, false);
        // Sorts ascending by sortNum, so 3, 1, 2 becomes 1, 2, 3. Collections.sort is stable, so
        // equal sortNums keep the DAO's order. Both values are unboxed, so every company needs a
        // sortNum.
        Collections.sort(list, new Comparator<LogisticsCompany>() {
            @Override
            public int compare(LogisticsCompany o1, LogisticsCompany o2) {
                Integer sourceSortNum = o1.getSortNum();
                Integer targetSortNum = o2.getSortNum();
                if (sourceSortNum.equals(targetSortNum)) {
                    return 0;
                } else {
                    return sourceSortNum < targetSortNum ? -1 : 1;
                }
            }
        });
        return list;
    }

}
