package com.cyvotra.statistics.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.domain.StatisticsProductCategory;
import com.cyvotra.statistics.domain.vo.StatisticsProductCategoryVO;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 文件描述：统计分析接口
 */
public interface StatisticsProductCategoryService extends IBaseService<StatisticsProductCategory, Integer> {

    /**
     * 商品分类统计
     *
     * @return
     * @throws Exception
     */
    List<StatisticsProductCategory> statisticsProductCategoryInfo() throws Exception;

    /**
     * 商品分类最新数据
     *
     * @return
     * @throws GlobalException
     */
    StatisticsProductCategory getNewestInfo() throws GlobalException;

    /**
     * 通过条件获取商品分类分页数据
     * @param startDate
     * @param endDate
     * @param pageable
     * @return
     * @throws GlobalException
     */
    Page<StatisticsProductCategory> getPage(Date startDate, Date endDate, Pageable pageable) throws GlobalException;

    /**
     * 获取饼状图数据
     *
     * @param startDate
     * @param endDate
     * @return
     * @throws GlobalException
     */
    List<StatisticsProductCategoryVO> getPieData(Date startDate, Date endDate) throws GlobalException;
}
