/*
 * Pages index layout entities by deletion flag and an optional show flag, leaving the paging
 * itself to QuerydslUtils.page.
 */
package com.cyvotra.system.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.system.dao.ext.IndexLayoutDaoExt;
import com.cyvotra.system.domain.IndexLayout;
import com.cyvotra.system.domain.querydsl.QIndexLayout;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public class IndexLayoutDaoImpl extends BaseDao<IndexLayout> implements IndexLayoutDaoExt {

	@Override
	public Page<IndexLayout> getPage(Boolean isShow, boolean hasDeleted, Pageable pageable) throws GlobalException {
		QIndexLayout indexLayout = QIndexLayout.indexLayout;
		// The deletion flag always filters, while a null isShow includes both shown and hidden
		// layouts. The expression is immutable, so the optional condition must be reassigned.
		BooleanExpression bExpression = indexLayout.hasDeleted.eq(hasDeleted);
		if(isShow != null) {
			bExpression = bExpression.and(indexLayout.isShow.eq(isShow));
		}
		JPAQuery<IndexLayout> query = getJpaQueryFactory().select(indexLayout).from(indexLayout).where(bExpression);
		// The query, the Pageable and the root path go to QuerydslUtils.page, which builds the
		// returned Page.
		return QuerydslUtils.page(query, pageable, indexLayout);
	}
	
	
}
