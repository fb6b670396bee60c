/*
 * Pages shop trading statistics. pageInfo forwards the shop type, date range and paging request to
 * the dao and wraps the resulting page in a ResponseInfo for the caller.
 */
package com.cyvotra.statistics.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.statistics.dao.StatisticsStoreExchangeDao;
import com.cyvotra.statistics.domain.StatisticsStoreExchange;
import com.cyvotra.statistics.service.StatisticsStoreExchangeService;

import java.util.Date;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
* ServiceImpl 店铺交易统计Service实现
*/
@Service
@Transactional
public class StatisticsStoreExchangeServiceImpl extends BaseServiceImpl<StatisticsStoreExchange, StatisticsStoreExchangeDao,Integer> implements StatisticsStoreExchangeService{

    /**
     * 按照时间进行分页
     *
     * @param type      店铺类型
     * @param startDate
     * @param endDate
     * @param pageable
     * @return
     */
    @Override
    public ResponseInfo pageInfo(Integer type, Date startDate, Date endDate, Pageable pageable) throws GlobalException {
        // type, startDate and endDate are passed on unchanged, so what a null type or date means
        // is decided by the dao query.
        Page<StatisticsStoreExchange> page = this.dao.pageInfo(type,startDate,endDate,pageable);
        return new ResponseInfo(page);
    }

}
