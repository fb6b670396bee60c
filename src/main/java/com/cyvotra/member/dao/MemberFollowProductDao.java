/*
 * Repository for products a member follows: per-category counts, a filtered page of follows, and
 * checks and counts of active follows.
 */
package com.cyvotra.member.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.member.domain.MemberFollowProduct;
import com.cyvotra.member.domain.dto.MemberFollowProductDto;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface MemberFollowProductDao extends IBaseDao<MemberFollowProduct, Integer> {

	/**
	 * Left-joins the member's follows to categories, groups them by category and counts follows
	 * per category; the deleted flag is not filtered here.
	 */
	@Query("select new com.cyvotra.member.domain.dto.MemberFollowProductDto(pc.id as id , pc.cateName as cateName, COUNT(pc.id) as productCategoryCount) from MemberFollowProduct bean LEFT JOIN ProductCategory pc on bean.productCategoryId = pc.id where bean.memberId=?1 GROUP BY pc.id")
	public List<MemberFollowProductDto> getProductCategory(Integer memberId);

	/**
	 * Native SQL in which an empty name matches every product and a null cid matches every
	 * category. Pinned rows (is_top 1) come first, ordered by update_time; the rest are ordered by
	 * create_time, newest first in both groups.
	 */
	@Query(value = "select * from jc_member_follow_product as a LEFT JOIN jc_product as p on a.product_id=p.id where  (p.product_name like %:name% || :name='') and a.member_id = :id and (a.product_category_id=:cid || :cid is null)  order by a.is_top desc,case a.is_top when 0 then a.create_time end desc,case a.is_top when 1 then a.update_time end desc",nativeQuery=true)
	public Page<MemberFollowProduct> pageMemberFollowProduct(@Param("name") String name, @Param("id") Integer id, @Param("cid") Integer id2, Pageable pageable);

	/**
	 * A result above 0 means the member actively follows the product.
	 */
	@Query("select count(*) from MemberFollowProduct bean where bean.memberId=?1 and bean.productId=?2 and bean.hasDeleted=false")
	Integer checkStatus(Integer memberId, Integer productId);

	@Query("select count(*) from MemberFollowProduct bean where 1 = 1 and bean.memberId=?1 and bean.hasDeleted=false")
	public Integer getFollowProductCount(Integer memberId);

	/**
	 * Returns the active follow row, or null when there is none.
	 */
	@Query("select bean from MemberFollowProduct bean where bean.memberId=?1 and bean.productId=?2 and bean.hasDeleted=false")
	public MemberFollowProduct getFollowProductId(Integer memberId, Integer productId);
}
