package com.cyvotra.order.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.order.domain.OrderCommentH;

import java.util.Date;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Custom paged query for order comments, merged into OrderCommentHDao. The keyword parameter sits
 * between status and startTime.
 */
public interface OrderCommentHDaoExt {

	/**
	 * 获取订单评论
	 * @param orderCode 订单号
	 * @param status 评论状态
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param memberId 用户id
	 * @param storeId 店铺id
	 * @param page 分页
	 * @return
	 * @throws GlobalException
	 */
	public Page<OrderCommentH> getPage(String orderCode, Short status,
			String keyword, Date startTime, Date endTime, Integer memberId,
			Integer storeId, Pageable page) throws GlobalException;

}
