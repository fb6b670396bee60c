/*
 * Repository for shopping carts that finds the cart belonging to a member.
 */
package com.cyvotra.member.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.member.domain.ShopCart;

/**
 * 购物车Dao接口
 *
 */
public interface ShopCartDao extends IBaseDao<ShopCart, Integer> {

	public ShopCart findByMemberId(Integer memberId) ;
}
