package com.cyvotra.order.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.order.domain.Order;
import com.cyvotra.statistics.domain.dto.StatisticsStoreFluxDto;
import com.querydsl.core.Tuple;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Custom order queries, merged into OrderDao.
 */
public interface OrderDaoExt {
    /**
     * Many parameters here share the Short type, so a misordered call still compiles.
     * systemTakFetch and PickStatus come after pageable, not with the other filters.
     */
    Page<Order> getPage(Short status,Short internalOperatorStatus ,Integer orderPlatform, Integer storeId, Short payMethod,Short splitStatus, Short paySource, String keywordType, String keyword,String shipMethodCode, Integer memberType, Date startDate, Date endDate ,Date startSendDate,Date endSendDate,Pageable pageable,Short systemTakFetch,Short PickStatus);
    /**
     * Unlike getPage, this takes startResultDate/endResultDate, has no systemTakFetch or
     * PickStatus, and pages with Paginable instead of Pageable.
     */
    List<Order> getList(Short status,Short internalOperatorStatus ,Integer orderPlatform, Integer storeId, Short payMethod,Short splitStatus, Short paySource, String keywordType, String keyword,String shipMethodCode, Integer memberType, Date startDate, Date endDate ,Date startSendDate,Date endSendDate,Date startResultDate,Date endResultDate,Paginable paginable);
    /**
     * Takes the getPage filters up to endSendDate but not systemTakFetch or PickStatus. Those two
     * therefore never narrow this count.
     */
    long getCount(Short status, Short internalOperatorStatus ,Integer orderPlatform, Integer storeId, Short payMethod,Short splitStatus, Short paySource, String keywordType, String keyword,String shipMethodCode, Integer memberType, Date startDate, Date endDate ,Date startSendDate,Date endSendDate);
    /**
     * storeId is Short here but Integer in getPage. Ids above 32767 do not fit in Short, and a
     * narrowing cast wraps them to negative numbers.
     */
    public List<Tuple> countOrderInfoByFinishTime(Short storeId,Date startTime,Date endTime, boolean whether) throws GlobalException;
    /**
     * 获取店铺下在时间段内到账金额的最近日期
     * @param storeId 店铺id
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param orderTimeOut 订单超时时间
     * @return
     */
	public Date getLatelyReceiveTime(Short storeId, Date startTime, Date endTime, boolean orderTimeOut) throws GlobalException;
    /**
     * 获取平台下在时间段内到账金额的最近日期
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param orderTimeOut 订单超时时间
     * @return
     */
	public Date getLatelySysReceiveTime(Short storeId, Date startTime, Date endTime, boolean orderTimeOut) throws GlobalException;
	/**计算红包金额
	 * @param storeId 店铺id
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param whether 是否为对公账号
	 * @return
	 * @throws GlobalException
	 */
	public List<Tuple> countRedEnvelopeByFinishTime(Short storeId,Date startTime, Date endTime, boolean whether) throws GlobalException;
	/**计算积分
	 * @param storeId 店铺id
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param whether 是否为对公账号
	 * @return
	 * @throws GlobalException
	 */
	public List<Tuple> countIntegralByFinishTime(Short storeId,Date startTime, Date endTime, boolean whether) throws GlobalException;

	/**计算订单详情
	 * @param storeId 店铺id
	 * @param memberId 用户id
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param createTime 创建时间
	 * @param whether 是否为对公账号
	 * @param page 分页参数
	 * @return
	 * @throws GlobalException
	 */
	public Page<Order> getOrderInfoByFinishTime(Short storeId,String createTime,String proName,Integer memberId,Date startTime, Date endTime, boolean whether,Pageable page) throws GlobalException;
	/**计算订单详情
	 * @param storeId 店铺id
	 * @param memberId 用户id
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param createTime 创建时间
	 * @param whether 是否为对公账号
	 * @return
	 * @throws GlobalException
	 */
	public List<Order> getOrderInfoByFinishTime(Short storeId,String createTime,String proName,Integer memberId,Date startTime, Date endTime, boolean whether) throws GlobalException;
	
	/**通过订单号
	 * @param orderCode 订单号
	 * @param storeId 店铺id
	 * @param whether 是否为对公账号
	 * @return
	 * @throws GlobalException
	 */
	public List<String> getOrderCodesLikeOrderCode(String orderCode,Integer storeId,boolean whether) throws GlobalException;
	/**
	 * 统计用户消费人数
	 * 
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param isExternal 是否对公
	 * @param isSocialCenterDown 是否为社交中心发起的下单
	 * @return
	 * @throws GlobalException
	 */
    Integer statisticsFlux(
    		Date startTime,
    		Date endTime,
    		Boolean isExternal,
    		Boolean isSocialCenterDown
    		)throws GlobalException;
    /**
     * 统计店铺的消费人数
     * 
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param isExternal 是否对公
	 * @param isSocialCenterDown 是否为社交中心发起的下单
	 * @return
     * @throws GlobalException
     */
	public List<StatisticsStoreFluxDto> statisticsStoreFlux(
			Date startTime,
			Date endTime,
			Boolean isExternal,
			Boolean isSocialCenterDown
			) throws GlobalException;

	/**
	 * 统计用户消费金额
	 * 
	 * @param memberId 用户id
	 * @param storeId 店铺id
	 * @param sourceId 来源id
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @return
	 * @throws GlobalException
	 */
    Integer countMoney(
    		Integer memberId,
    		Integer storeId,
    		Integer sourceId,
    		Date startTime,
    		Date endTime
    		)throws GlobalException;
}
