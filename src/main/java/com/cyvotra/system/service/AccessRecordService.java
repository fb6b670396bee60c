package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.domain.dto.StatisticsAreaDto;
import com.cyvotra.statistics.domain.dto.StatisticsStoreFluxDto;
import com.cyvotra.system.domain.AccessRecord;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Records visits and serves the traffic statistics built from them. Every method declares
 * GlobalException.
 */
public interface AccessRecordService extends IBaseService<AccessRecord, Integer> {

	/**
	 * This overload also stores the referring page and a product id. The shorter overload takes
	 * neither and puts storeId last.
	 */
	AccessRecord recordInfo(String ip, Integer userId, Integer storeId, String accessPage, String originPage, Short type,
			Integer productId) throws GlobalException;

	/**
	 * 记录浏览记录
	 * 
	 * @param ip
	 * @param userId
	 * @param accessPage
	 * @param type
	 * @param storeId
	 * @return
	 * @throws GlobalException
	 */
	AccessRecord recordInfo(String ip, Integer userId, String accessPage, Short type, Integer storeId)
			throws GlobalException;

	/**
	 * 获取历史访问量
	 * 
	 * @return
	 */
	public Integer getAccessSystemNum() throws GlobalException;

	/**
	 * 获取 指定日期访问量
	 * 
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws GlobalException
	 */
	public Integer getAccessSystemNum(Date startTime, Date endTime) throws GlobalException;

	/**
	 * 获得商品浏览信息
	 *  id --  访问量、浏览量、购买生成数、购买数、购买金额  使用商品id
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws GlobalException
	 */
	Map<Integer, Map<String, BigDecimal>> getProductFlowInfo(Date startTime, Date endTime) throws GlobalException;

	/**
	 * 各级渠道 流量统计
	 * 
	 * @param isMember
	 * @param type
	 * @param timeType
	 * @return
	 */
	public Integer statisticsFlux(Boolean isMember, Short type, Short timeType) throws GlobalException;

	/**
	 * 会员访问深度统计，按天统计
	 * 
	 * @return
	 * @throws GlobalException
	 */
	public Map<Integer, Long> statisticsDepth() throws GlobalException;

	/**
	 * 日期选择，按时间段
	 * 
	 * @param isMember
	 * @param isCurrent
	 * @return
	 */
	public List<StatisticsAreaDto> statisticsArea(Boolean isMember, Boolean isCurrent) throws GlobalException;

	/**
	 * 店铺用户统计
	 */
	public List<StatisticsStoreFluxDto> statisticsStoreUser(Boolean isTotal) throws GlobalException;

	/**
	 * 店铺流量统计
	 */
	public List<StatisticsStoreFluxDto> statisticsStoreFlux(Boolean isSupper, Short type, Short period)
			throws GlobalException;


	/**
	 * Counts access records in the startTime to endTime range. Terminal, groupBy and days are
	 * Short codes whose meaning the implementation sets.
	 */
	Integer count(Short terminal, Short groupBy,Short days, Date startTime, Date endTime) throws GlobalException;

}
