/*
 * Repository for shopping cart items with an extension interface and one statistics query.
 */
package com.cyvotra.member.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.member.dao.ext.ShopCartItemDaoExt;
import com.cyvotra.member.domain.ShopCartItem;

import java.util.Date;

import org.springframework.data.jpa.repository.Query;

/**
 * 购物车项Dao接口
 *
 */
public interface ShopCartItemDao extends IBaseDao<ShopCartItem, Integer> ,ShopCartItemDaoExt {

	/**
	 * Counts distinct carts with an item added strictly between the two times, so a cart with many
	 * items counts once.
	 */
	@Query("select count(distinct bean.shopCartId) from ShopCartItem bean where 1 = 1 and bean.addTime>?1 and bean.addTime<?2")
	public Integer getAddpurchaseNum(Date startTime, Date endTime);
}
