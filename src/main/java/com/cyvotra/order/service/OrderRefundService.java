package com.cyvotra.order.service;

import com.cyvotra.auth.domain.CoreUser;
import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.member.domain.Member;
import com.cyvotra.order.domain.OrderRefund;
import com.cyvotra.order.domain.vo.back.OrderRefundBackVO;
import com.cyvotra.order.domain.vo.front.OrderRefundFrontVO;
import com.cyvotra.store.domain.StoreUser;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface OrderRefundService extends IBaseService<OrderRefund, Integer> {

    /**
     * 申请退款
     *
     * @param orderId 订单id
     * @param orderRefund 退款信息
     * @param picIds 图片id
     * @return 结果
     * @throws GlobalException
     */
    public OrderRefund orderRefundApply(Integer orderId, OrderRefund orderRefund, List<Integer> picIds)
            throws GlobalException;

    /**
     * 修改申请退款
     *
     * @param orderRefund 退款信息
     * @param picIds 图片
     * @return 结果
     * @throws GlobalException
     */
    public OrderRefund updateRefundApply(OrderRefund orderRefund, List<Integer> picIds) throws GlobalException;

    /**
     * 撤销退款
     *
     * @param orderRefundId
     * @return 退款退货对象
     * @throws GlobalException
     */
    public OrderRefund revoke(Integer orderRefundId) throws GlobalException;

    /**
     * 商家审核
     * 
     * @param orderRefundId
     *            退款id
     * @param storeUser
     * @param coreUser
     * @param pass
     *            是否通过
     * @param remark
     *            备注
     * @param reasonId
     *            原因Id
     * @param intervene
     *            是否需要平台介入
     * @param intervenRemark
     *            平台介入原因
     * @return 退款退货对象
     * @throws Exception
     */
    public OrderRefund check(Integer orderRefundId, StoreUser storeUser, CoreUser coreUser, boolean pass,
            String remark, Integer reasonId, boolean intervene, String intervenRemark) throws Exception;

    /**
     * 第三方退款(微信/支付宝)回调
     * 
     * @param refundNum
     * @return
     * @throws GlobalException
     */
    public OrderRefund thirdPayCallBack(String refundNum) throws GlobalException;

    /**
     * 粉丝发货
     * 
     * @param orderRefundId
     *            退款退货id
     * @param expressId
     *            物流公司
     * @param expressNo
     *            物流单号
     * @return 退款退货对象
     * @throws GlobalException
     */
    public OrderRefund memberDeliver(Integer orderRefundId, Integer expressId, String expressNo)
            throws GlobalException;

    /**
     * 粉丝未发货
     * 
     * @param orderRefundId
     *            退款退货id
     * @return 退款退货对象
     * @throws GlobalException
     */
    public OrderRefund memberNotDeliver(Integer orderRefundId) throws GlobalException;

    /**
     * 商家收货
     * 
     * @param orderRefundId
     *            退款退货id
     * @param pass
     *            是否通过
     * @return 退款退货对象
     * @throws GlobalException
     */
    public OrderRefund memberReceive(Integer orderRefundId, boolean pass) throws GlobalException;

    /**
     * 商家未收货
     * 
     * @param orderRefundId
     *            退款退货id
     * @return 退款退货对象
     * @throws Exception
     */
    public OrderRefund memberNotReceive(Integer orderRefundId) throws Exception;

    /**
     * 商家发货
     * 
     * @param orderRefundId
     *            退款退货id
     * @param expressCompanyId
     *            物流公司id
     * @param expressNo
     *            物流单号
     * @return 退款退货对象
     * @throws GlobalException
     */
    public OrderRefund sellerDeliver(Integer orderRefundId, Integer expressCompanyId, String expressNo)
            throws GlobalException;

    /**
     * 商家未发货
     * 
     * @param orderRefundId
     *            退款退货id
     * @return 退款退货对象
     * @throws Exception
     */
    public OrderRefund sellerNotDeliver(Integer orderRefundId) throws Exception;

    /**
     * 粉丝收货
     * 
     * @param orderRefundId
     *            退款退货id
     * @param pass
     *            是否通过
     * @param storeUser
     * @return 退款退货对象
     * @throws Exception
     */
    public OrderRefund sellerReceive(Integer orderRefundId, boolean pass, StoreUser storeUser) throws Exception;

    /**
     * 平台审核
     * 
     * @param orderRefundId
     *            退款id
     * @param coreUser
     *            用户
     * @param pass
     *            是否通过
     * @param remark
     *            备注
     * @return 退款退货对象
     * @throws Exception
     */
    public OrderRefund platformReceive(Integer orderRefundId, CoreUser coreUser, boolean pass, String remark)
            throws Exception;

    /**
     * 申请介入
     * 
     * @param orderRefundId
     *            退款退货id
     * @param member
     *            会员
     * @param storeUser
     *            店铺用户
     * @param reason
     *            原因
     * @param remark
     *            说明
     * @return 退款退货对象
     * @throws GlobalException
     */
    public OrderRefund applyPlatformIntervent(Integer orderRefundId, Member member, StoreUser storeUser, Short reason,
            String remark) throws GlobalException;

    /**
     * 订单是否有正在进行状态的退款申请
     *
     * @param orderId 订单Id
     * @return 订单是否有正在进行状态的退款申请
     */
    public boolean hasInProcessRefund(Integer orderId);

    /**
     * 获取退款退货列表
     *
     * @param storeId 店铺Id
     * @param orderRefundNum 退款号
     * @param orderCode 订单号
     * @param memberName 会员名
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @param status 状态
     * @param memberId 会员id
     * @param type 类型
     * @param pager 分页
     * @param statuses 状态列表
     * @param hasPlatformIntervene 是否有平台介入
     * @return
     */
    public List<OrderRefund> findList(Integer storeId, String orderRefundNum, String orderCode, String memberName,
            Date startDate, Date endDate, Short status, Integer memberId, Integer type, Paginable pager,
            List<Short> statuses, Boolean hasPlatformIntervene);

    /**
     * 获取退款退货列表
     *
     * @param storeId 店铺id
     * @param orderRefundNum 退款号
     * @param orderCode 订单号
     * @param memberName 会员名
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @param status 状态
     * @param memberId 会员id
     * @param type 类型
     * @param pageable 分页
     * @param statuses 状态列表
     * @param hasPlatformIntervene 是否有平台介入
     * @return 退款退货列表
     * @throws GlobalException
     */
    public Page<OrderRefundFrontVO> getPage(Integer storeId, String orderRefundNum, String orderCode,
            String memberName, Date startDate, Date endDate, Short status, Integer memberId, Integer type,
            Pageable pageable, List<Short> statuses, Boolean hasPlatformIntervene) throws GlobalException;

    /**
     * 根据退款编号查退款
     *
     * @param refundNum 退款编号
     * @return 实体
     */
    OrderRefund findByOrderRefundNum(String refundNum);

    /**
     * 获取商家的退款单数
     *
     * @param storeId 店铺id
     * @return 退款单数
     */
    public Integer getUndoneRefund(Integer storeId);

    /**
     * 退款
     *
     * @param orderRefund 退货退款对象
     */
    void refund(OrderRefund orderRefund) throws Exception;

    /**
     * 获取退货退款总数
     * @param storeId 店铺id
     * @return 退货退款总数
     * @throws GlobalException
     */
    Long countOfRefund(Integer storeId) throws GlobalException;

    /**
     * 分页获取某用户的退款
     * @param nickName 用户昵称
     * @param status 状态
     * @param memberId 用户id
     * @param pageable 分页请求
     * @return 退款列表
     * @throws GlobalException
     */
    Page<OrderRefundFrontVO> pageFront(String nickName, Short status, Integer memberId, Pageable pageable)
            throws GlobalException;

    /**
     * 获取退款info
     * @param orderRefundId 退款id
     * @return 退款info
     * @throws GlobalException
     */
    OrderRefundBackVO getInfoBack(Integer orderRefundId) throws GlobalException;

    /**
     * 统计退款数
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @return 统计结果
     * @throws GlobalException
     */
    Map<Integer, Map<String, BigDecimal>> countRefundInfo(Date startDate, Date endDate) throws GlobalException;

    /**
     * 根据refundNum模糊查询
     * @param refundNum 退款编号
     * @param limit 限制
     * @return 编号列表
     * @throws GlobalException
     */
    List<String> getRefundnumByRefundnumber(String refundNum, Integer limit) throws GlobalException;

    /**
     * 条件查询分页
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @param status 状态
     * @param refundNum 退款编号
     * @param orderCode 订单编号
     * @param type 类型
     * @param memberId 用户id
     * @param pageable 分页
     * @return 退款列表
     * @throws GlobalException
     */
    Page<OrderRefund> pageByParams(Date startDate, Date endDate, Short status, String refundNum, String orderCode, Short type,
    Integer memberId, Pageable pageable) throws GlobalException;

    /**
     * 退款导出
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @param status 状态
     * @param refundNum 退款编号
     * @param orderCode 订单编号
     * @param type 类型
     * @param memberId 用户id
     * @return 工作簿实例
     * @throws GlobalException
     */
    Workbook export(Date startDate, Date endDate, Short status, String refundNum, String orderCode, Short type, Integer memberId)
    throws GlobalException;
    /**
     * 退款导出
     * @param paramMap 请求参数
     * @return 工作簿实例
     * @throws GlobalException
     */
    Workbook export(Map<String, String[]> paramMap) throws GlobalException;

    /**
     * Counts refunds whose status is in the given list within a date range. Unlike countOfRefund
     * it returns Integer and takes no store id.
     */
    Integer countRefunds(List<Short>statuses, Date startDate, Date endDate) throws GlobalException;
}
