package com.cyvotra.statistics.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.domain.StatisticsProduct;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 文件描述：统计分析接口
 */
public interface StatisticsProductService extends IBaseService<StatisticsProduct,Integer>{
    /**
     * 商品分析
     *
     * @return
     * @throws Exception
     */
    List<StatisticsProduct> statisticsProductInfo() throws Exception;

    /**
     * 商品模块最新数据
     *
     * @return
     * @throws GlobalException
     */
    StatisticsProduct getNewestInfo() throws GlobalException;

    /**
     * 获取平台商品统计数据
     *
     * @param startData
     * @param endDate
     * @param pageable
     * @return
     * @throws GlobalException
     */
    Page<StatisticsProduct> getPage(Date startData, Date endDate, Pageable pageable) throws GlobalException;

    /**
     * 获取店铺商品统计数据
     *
     * @param startData
     * @param endDate
     * @param storeId
     * @param pageable
     * @return
     * @throws GlobalException
     */
    Page<StatisticsProduct> getPage(Date startData, Date endDate, Integer storeId, Pageable pageable) throws GlobalException;

    /**
     * 宝贝销售额top
     *
     * @return
     * @throws GlobalException
     */
    Map<String, List<? extends Object>> getBarOfPayAmount(Date startDate, Date endDate) throws GlobalException;

    /**
     * 宝贝销售数量top
     *
     * @return
     * @throws GlobalException
     */
    Map<String, List<? extends Object>> getBarOfSaleCount(Date startDate, Date endDate) throws GlobalException;

    /**
     * 导出平台商品统计
     */
    Workbook export(Date startDate, Date endDate) throws GlobalException;

    /**
     * 导出当前店铺商品统计
     */
    Workbook export(Date startDate, Date endDate, Integer storeId) throws GlobalException;
}
