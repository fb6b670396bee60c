package com.cyvotra.order.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.order.domain.OrderRefund;
import com.querydsl.core.Tuple;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Custom refund queries merged into OrderRefundDao. The getPage overloads differ only by their
 * parameter lists, so check which one a call resolves to.
 */
public interface OrderRefundDaoExt {
    /**
     * Two status filters are taken here: statue as an Integer and statuss as a List<Short>.
     * orderStatus filters on the order, not the refund. Paging uses Paginable.
     */
    List<OrderRefund> findList(Integer statue,String orderCode,String keyWordType, String keyword,Date start,Date end, Short orderStatus,Integer storeId,Integer refundType,Paginable page,List<Short> statuss, Boolean refundVoucher);
    /**
     * Uses the same parameter order as findList, with orderNumber in the orderCode position, and
     * pages with Pageable. The overload below takes a Short status and a history flag instead.
     */
    Page<OrderRefund> getPage(Integer statue, String orderNumber, String keyWordType, String keyWord,Date start, Date end,Short orderStatus, Integer storeId,Integer refundType,Pageable page,List<Short> statuss, Boolean refundVoucher);
	/**
	 * 获取当前登录的用户的订单凭证的退款单
	 * @param orderNumber 订单号
	 * @param status 退款单状态
	 * @param storeId 店铺id
	 * @param isHistory 是否获取历史协商记录
	 * @param page 分页
	 * @return
	 * @throws GlobalException
	 */
	public Page<OrderRefund> getPage(String orderNumber, Short status,Integer storeId, boolean isHistory, Pageable page
			)throws GlobalException; 

	/**计算退款订单详情
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param storeId 店铺id
	 * @param whether 是否为对公账号
	 * @return
	 * @throws GlobalException
	 */
	public List<Tuple> countRefundInfoByFinishTime(Date startTime, Date endTime,Short storeId,boolean whether) throws GlobalException;

	/**计算退款红包积分金额
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param storeId 店铺id
	 * @param whether 是否为对公账号
	 * @return
	 * @throws GlobalException
	 */
	public List<Tuple> countRedEnvelopeByFinishTime(Date startTime, Date endTime, Short storeId, boolean whether) throws GlobalException;
	/**计算退款红包积分金额
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param storeId 店铺id
	 * @param whether 是否为对公账号
	 * @return
	 * @throws GlobalException
	 */
	public List<Tuple> countIntegralByFinishTime(Date startTime, Date endTime, Short storeId, boolean whether) throws GlobalException;

	/**计算退款订单详情
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param storeId 店铺id
	 * @param memberId 用户id
	 * @param refundnumber 退款单号
	 * @param skuCode sku商品码
	 * @param whether 是否为对公账号
	 * @param page 分页查询
	 * @return
	 * @throws GlobalException
	 */
	public Page<OrderRefund> getRefundInfoByFinishTime(Date startTime,Date endTime, Short status,String skuCode,String refundnumber,Short storeId,Integer memberId,boolean whether,Pageable page) throws GlobalException;
	/**计算退款订单详情
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param storeId 店铺id
	 * @param memberId 用户id
	 * @param refundnumber 退款单号
	 * @param skuCode sku商品码
	 * @param whether 是否为对公账号
	 * @return
	 * @throws GlobalException
	 */
	public List<OrderRefund> getRefundInfoByFinishTime(Date startTime,Date endTime, Short status,String skuCode,String refundnumber,Short storeId,Integer memberId,boolean whether) throws GlobalException;

	/**通过订单号
	 * @param orderCode 订单号
	 * @param storeId 店铺id
	 * @param whether 是否为对公账号
	 * @return
	 * @throws GlobalException
	 */
	public List<String> getRefundnumberLikeRefunnumber(String orderCode,Integer storeId,boolean whether) throws GlobalException;

	/**
	 * 计算退货单的数量
	 * @param statuses
	 * @return
	 * @throws GlobalException 
	 */
	public Integer countRefunds(List<Short> statuses, Date startTime, Date endTime) throws GlobalException;
	

}
