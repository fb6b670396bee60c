/*
 * Loads one store's product categories, filtered on deleted state and optionally on visibility and
 * top flag. The query is marked cacheable.
 */
package com.cyvotra.store.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.store.dao.ext.StoreProductCategoryDaoExt;
import com.cyvotra.store.domain.StoreProductCategory;
import com.cyvotra.store.domain.querydsl.QStoreProductCategory;
import com.querydsl.core.BooleanBuilder;

import java.util.List;

public class StoreProductCategoryDaoImpl extends BaseDao<StoreProductCategory>
		implements StoreProductCategoryDaoExt {

	@Override
	public List<StoreProductCategory> findByStoreIdAndIsShowAndIsTopAndHasDeleted(
			Integer storeId, Boolean isShow, Boolean isTop,Boolean hasDeleted) {
		QStoreProductCategory qcategory = QStoreProductCategory.storeProductCategory;
		BooleanBuilder builder = new BooleanBuilder();
		builder.and(qcategory.storeId.eq(storeId));
		// A null isShow or isTop means no filter on that flag. For example, isShow=true with
		// isTop=null returns shown categories whether they are top or not.
		if(isShow != null) {
			builder.and(qcategory.isShow.eq(isShow));
		}
		if(isTop != null) {
			builder.and(qcategory.isTop.eq(isTop));
		}
		// Unlike the two flags, hasDeleted is always added as a condition.
		builder.and(qcategory.hasDeleted.eq(hasDeleted));
		List<StoreProductCategory> result = getJpaQueryFactory()
				.select(qcategory)
				.from(qcategory)
				.setHint("org.hibernate.cacheable", true)
				.where(builder)
				.fetch();
		return result;
	}
	

}
