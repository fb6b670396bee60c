package com.cyvotra.order.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.member.domain.Member;
import com.cyvotra.order.domain.Order;
import com.cyvotra.order.domain.dto.OrderPreDto;
import com.cyvotra.order.domain.dto.UnifiedOrderDto;
import com.cyvotra.order.domain.vo.front.OrderPreVo;
import com.cyvotra.pay.domain.dto.PayDto;
import com.cyvotra.statistics.domain.dto.StatisticsStoreFluxDto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Orders keyed by Integer id. getPage, getList and getCount share most filters but not all of
 * them. Only getPage takes sort and order, only getList takes the review time range, and getCount
 * takes neither of these and no paging. The type codes are 0 normal, 1 brand, 2 sale, 3 self-run.
 * The source codes are 0 android, 1 ios, 2 android mini program, 3 ios mini program, 4 pc.
 * saveOrder returns a PayDto, the same type orderPay takes. afterUserPay receives payAmount as a
 * String, not a BigDecimal. countOfStatus combines one status, an excludes array and varargs
 * statuses. Both getPrePay overloads repeat the signatures of OrderPlusService.
 */
public interface OrderService extends IBaseService<Order, Integer> {

    /**
     * 分页获取订单
     *
     * @param status
     *            订单状态
     *
     * @param payStatus
     *            支付状态
     * @param storeId
     *            商家id
     * @param memberId
     *            用户id
     * @param type
     *            0普通 1品牌 2特卖 3自营
     * @param source
     *            0 android 1ios 2android小程序 3ios小程序 4pc
     * @param deliveryType
     *            0商家1 快递 2 极兔 3 其他
     * @param orderCode
     *            订单编号
     * @param consignee
     *            收货人
     * @param phone
     *            电话
     * @param areaId
     *            区域id
     * @param startTime
     *            下单开始时间
     * @param endTime
     *            下单结束时间
     * @param payStartTime
     *            支付开始时间
     * @param payEndTime
     *            支付结束时间
     * @param pageable
     *            分页对象
     * @param sort
     *            排序字段
     * @param order
     *            排序方式
     * @return 分页
     */
    public Page<Order> getPage(Short status, Short payStatus, Integer storeId, Integer memberId, Short type,
            Short source, Short deliveryType, String orderCode, String consignee, String phone, Integer areaId,
            Date startTime, Date endTime, Date payStartTime, Date payEndTime, Pageable pageable, Short sort,
            Short order);

    /**
     * 获取列表
     *
     * @param status
     *            订单状态
     *
     * @param payStatus
     *            支付状态
     * @param storeId
     *            商家id
     * @param memberId
     *            用户id
     * @param type
     *            0普通 1品牌 2特卖 3自营
     * @param source
     *            0 android 1ios 2android小程序 3ios小程序 4pc
     * @param deliveryType
     *            0商家1 快递 2 极兔 3 其他
     * @param orderCode
     *            订单编号
     * @param consignee
     *            收货人
     * @param phone
     *            电话
     * @param areaId
     *            区域id
     * @param startTime
     *            下单开始时间
     * @param endTime
     *            下单结束时间
     * @param payStartTime
     *            支付开始时间
     * @param payEndTime
     *            支付结束时间
     * @param reviewStartTime
     *            评价开始时间
     * @param reviewEndTime
     *            评价结束时间
     * @param paginable
     *            分页对象
     * @return 列表
     */
    public List<Order> getList(Short status, Short payStatus, Integer storeId, Integer memberId, Short type,
            Short source, Short deliveryType, String orderCode, String consignee, String phone, Integer areaId,
            Date startTime, Date endTime, Date payStartTime, Date payEndTime, Date reviewStartTime, Date reviewEndTime,
            Paginable paginable);

    /**
     * 订单数
     *
     * @param status
     *            订单状态
     *
     * @param payStatus
     *            支付状态
     * @param storeId
     *            商家id
     * @param memberId
     *            用户id
     * @param type
     *            0普通 1品牌 2特卖 3自营
     * @param source
     *            0 android 1ios 2android小程序 3ios小程序 4pc
     * @param deliveryType
     *            0商家1 快递 2 极兔 3 其他
     * @param orderCode
     *            订单编号
     * @param consignee
     *            收货人
     * @param phone
     *            电话
     * @param areaId
     *            区域id
     * @param startTime
     *            下单开始时间
     * @param endTime
     *            下单结束时间
     * @param payStartTime
     *            支付开始时间
     * @param payEndTime
     *            支付结束时间
     * @return 订单数
     */
    public long getCount(Short status, Short payStatus, Integer storeId, Integer memberId, Short type, Short source,
            Short deliveryType, String orderCode, String consignee, String phone, Integer areaId, Date startTime,
            Date endTime, Date payStartTime, Date payEndTime);

    /**
     * 保存order
     *
     * @param coreUser 用户
     * @param unifiedOrderDto 订单dto
     * @throws GlobalException
     */
    public PayDto saveOrder(Member coreUser, UnifiedOrderDto unifiedOrderDto) throws GlobalException;

    /**
     * 支付回调
     *
     * @param orderId
     *            订单编号
     * @param payNo
     *            支付单号
     * @param payType
     *            支付类型
     * @param tradeNo
     *            交易号
     * @param payAmount
     *            支付金额
     * @throws GlobalException
     */
    public void afterUserPay(Integer orderId, String payNo, String payType, String tradeNo, String payAmount)
            throws GlobalException;

    /**
     * 订单支付
     *
     * @param request 支付dto
     * @return 订单支付
     */
    public ResponseInfo orderPay(PayDto request) throws Exception;

    /**
     * 获取预付款
     *
     * @param request 预期订单dto
     * @param sessionMember 会员
     * @return 订单预下单信息
     * @throws GlobalException
     */
    public OrderPreVo getPrePay(OrderPreDto request, Member sessionMember) throws GlobalException;

    /**
     * 获取订单预下单
     *
     * @param unifiedOrderDto
     *            订单dto
     * @param sessionMember
     *            会员
     * @return 预付
     * @throws GlobalException
     */
    OrderPreVo getPrePay(UnifiedOrderDto unifiedOrderDto, Member sessionMember) throws GlobalException;

    /**
     * 根据MemberId获取订单各个status的数量
     *
     * @param memberId 用户id
     * @return 订单数Map
     */
    Map<Short, Integer> getStatusCount(Integer memberId) throws GlobalException;

    /**
     * 根据MemberId获取订单各个status的数量并排除用户删除的订单
     *
     * @param memberId 用户id
     * @return 订单个数
     */
    Map<Short, Integer> getStatusCountForUserDel(Integer memberId) throws GlobalException;

    /**
     * 根据不同状态获取订单数
     *
     * @param status 状态
     * @param excludes
     *            排除的状态
     * @param storeId 店铺id
     * @param statuses 状态List
     * @return 订单数
     */
    public Long countOfStatus(Short status, Short[] excludes, Integer storeId, Short... statuses)
            throws GlobalException;

    /**
     * 提醒发货
     *
     * @param orderId 订单id
     * @return 申请成功
     * @throws GlobalException
     */
    public ResponseInfo remind(Integer orderId) throws GlobalException;

    /**
     * Job自动好评
     *
     * @throws GlobalException
     */
    public void automaticReviews() throws GlobalException;

    /**
     * 统计下单
     * @param startTime 开始时间
     * @return 统计结果
     * @throws GlobalException
     */
    public Map<Integer, Map<String, BigDecimal>> countOrderInfo(Date startTime) throws GlobalException;

    /**
     * 根据orderCodes模糊查询
     * @param orderCode 订单编号
     * @param limit 数量
     * @return 编号列表
     * @throws GlobalException
     */
    List<String> getOrderCodesByOrderCode(String orderCode, Integer limit) throws GlobalException;

    /**
     * 分页获取订单
     * @param storeId 商家id
     * @param status 订单状态
     * @param orderCode 订单编号
     * @param consignee 收货人
     * @param memberId 用户id
     * @param pageable 分页请求
     * @return 订单分页对象
     * @throws GlobalException
     */
    Page<Order> pageByParams(Integer storeId, Short status, String orderCode, String consignee, Integer memberId, Pageable pageable)
    throws GlobalException;

    /**
     * 订单导出
     * @param storeId 商家id
     * @param status 订单状态
     * @param orderCode 订单编号
     * @param consignee 收货人
     * @param memberId 用户id
     * @return 订单表格实例
     * @throws GlobalException
     */
    Workbook export(Integer storeId, Short status, String orderCode, String consignee, Integer memberId)
    throws GlobalException;

    /**
     * 根据orderCode获取实体
     * @param orderCode 订单编号
     * @return 订单实体
     */
    Order findByOrderCode(String orderCode)
    throws GlobalException;

    /**
     * 新增订单
     * @return 订单数
     * @throws GlobalException
     */

    Integer getOrderNum(Date startDate, Date endDate) throws GlobalException;

    /**
     * Takes a date range and returns a String-keyed map of Object values, so callers cast each
     * value.
     */
    Map<String, Object> DealMember(Date startDate, Date endDate) throws GlobalException;


    /**
     * Takes the same range and flags as statisticsStoreFlux. This method returns one Integer
     * total, while that one returns a list of per-store DTOs.
     */
    Integer statisticsFlux(Date startDate, Date endDate, Boolean havePand, Boolean havesuc) throws GlobalException;

    /**
     * Per-store form of statisticsFlux with the same parameters.
     */
    List<StatisticsStoreFluxDto> statisticsStoreFlux(Date startDate, Date endDate, Boolean havePand, Boolean havesuc) throws GlobalException;

    /**
     * The end date parameter is named enDate. The amount comes back as Integer, so the result
     * cannot carry a fraction.
     */
    Integer countMoney(Integer memberId, Integer payChannel, Integer storeId, Date startDate, Date enDate) throws GlobalException;
}
