package com.cyvotra.order.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.order.domain.OrderCommentD;
import com.querydsl.core.Tuple;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Custom queries for order-item comments, merged into OrderCommentDDao.
 */
public interface OrderCommentDDaoExt {

	/**
	 * Returns an untyped row, so callers depend on the column order the implementation returns.
	 * Keep the two in step.
	 */
	public Object[] getBasicByProId(Integer proId, boolean contextParamValue) throws GlobalException;

	/**
	 * 获取商品下的评论数量，默认状态可见
	 * @param proId 商品id
	 * @return
	 * @throws GlobalException
	 */
	public List<Tuple> groupCountCommentD(Integer proId, boolean contextParamValue) throws GlobalException;
	/**
	 * 评价查询
	 * @param storeId 店铺id
	 * @param memberId 用户id
	 * @param skuCode 商品sku码
	 * @param status 评价状态
	 * @param page 分页参数
	 * @return
	 * @throws GlobalException
	 */
	public Page<OrderCommentD> getPageByParams(Integer storeId,
			Integer memberId, String skuCode, Boolean whether, boolean contextParamValue,
			Pageable page, Integer... status) throws GlobalException;

	/**
	 * 计算审核通过后的评价总量
	 * @param memberId  店铺id
	 * @throws GlobalException
	 */
	public Long countOfResouceId(Integer memberId, boolean whether) throws GlobalException;

}
