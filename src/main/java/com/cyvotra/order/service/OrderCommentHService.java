package com.cyvotra.order.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.order.domain.Order;
import com.cyvotra.order.domain.OrderCommentH;

import java.util.Date;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Comment header records keyed by Integer id. saveComment takes the header together with the Order
 * it belongs to. orderIsComment and getPageList identify orders by order code, not by id. In
 * getPageList the status filter is 0 for all, 1 for replied and 2 for unreplied.
 * updateOrderCommentH takes anonymity as a separate flag.
 */
public interface OrderCommentHService extends IBaseService<OrderCommentH, Integer> {

    /**
     * 保存
     *
     * @param orderCommentH 主表
     * @param order 订单
     * @throws GlobalException 异常
     */
    public void saveComment(OrderCommentH orderCommentH, Order order) throws GlobalException;

    /**
     * 判断订单是否已经评论
     *
     * @param orderCode 订单编码
     * @return 是否评论
     *
     */
    public Boolean orderIsComment(String orderCode);

    /**
     * 获取评论列表
     *
     * @param orderCode 订单编码
     * @param status 是否有回复 0全部 ，1有，2：没有
     * @param content 内容
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @param storeId 店铺id
     * @param memberId 用户id
     * @param pageable 分页
     * @return 评论列表
     * @throws GlobalException
     */
    public Page<OrderCommentH> getPageList(String orderCode, Short status, String content, Date startDate,
            Date endDate, Integer storeId, Integer memberId, Pageable pageable)
            throws GlobalException;

    /**
     * 获取评论
     *
     * @param commentId 评论id
     * @return 评论
     * @throws GlobalException
     */
    public OrderCommentH getOrderCommentH(Integer commentId) throws GlobalException;

    /**
     * 更新
     *
     * @param comment 评论
     * @param isAnonymous 是否匿名
     * @throws GlobalException 异常
     */
    public void updateOrderCommentH(OrderCommentH comment, Boolean isAnonymous) throws GlobalException;

}
