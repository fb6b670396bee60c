package com.cyvotra.member.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.ShopCart;
import com.cyvotra.member.domain.dto.ShopCartItemDto;
import com.cyvotra.member.domain.vo.ShopCartVo;

import java.util.Collection;
import java.util.List;

/**
 * 购物车的服务接口
 */
public interface ShopCartService extends IBaseService<ShopCart, Integer> {
	/**
	 * 根据会员查找购物车
	 * @param memberId 会员id
	 * @return 会员对应的购物车信息
	 */
	ShopCart findByMemberId(Integer memberId);
	/**
	 * 加载购物车信息
	 * @param memberId 会员id
	 * @return 购物车实体VO的List列表
	 */
	List<ShopCartVo> loadItems(Integer memberId);
	/**
	 * 添加产品到购物车
	 * @param member 会员
	 * @param shopItems 购物车实体DTO
	 * @return 购物车
	 * @throws GlobalException
	 */
	ShopCart addProductToShopCart(Member member ,Collection<ShopCartItemDto> shopItems) throws GlobalException;
	/**
	 * 重置商品数量
	 * @param memberId 会员id
	 * @return 重置商品购物车实体
	 * @throws GlobalException
	 */
	ShopCart resetProductCount(Integer memberId) throws GlobalException;
}
