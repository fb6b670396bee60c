package com.cyvotra.member.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.member.domain.ShopCartItem;
import com.cyvotra.statistics.domain.dto.StatisticsStoreFluxDto;

import java.util.Date;
import java.util.List;

/**
 * 描述 : 购物车Ext
 * 
 */
public interface ShopCartItemDaoExt {

	/**
	 * 描述 : 条件查询购物车条目集合
	 */
	List<ShopCartItem> getList(Integer memberId, Integer productId, Integer productSkuId, Paginable paginable);

	/**
	 * Overload without a Paginable argument. It takes the same member, product and sku filters as
	 * the variant above, so callers that need no paging pass only the three ids.
	 */
	List<ShopCartItem> getList(Integer memberId, Integer productId, Integer productSkuId);

	/**
	 * 描述 : 根据条件查询一条记录
	 */
	ShopCartItem findOne(Integer memberId, Integer productId, Integer skuId);

	/**
	 * 描述 : 获取商品流量
	 * @param start
	 * @param end
	 */
	Long countProduct(Date start,Date end)throws GlobalException;

	/**
	 * 描述 : 获取会员引入金额
	 * @param start
	 * @param end
	 */
	Integer getMemberCouponCount(Date start, Date end)throws GlobalException;
	
	/**
	 * 描述 : 通过家添加统计导入会员tag和数量
	 * @param start
	 * @param end
	 * @return List<StatisticsStoreFluxDto>
	 * @throws GlobalException
	 */
	List<StatisticsStoreFluxDto> getStoreMemberCouponCount(Date start,Date end)throws GlobalException;
}
