/*
 * Queries navigation entries by deletion flag and an optional client type. getPage returns a
 * Spring Data Page through BaseDao.getPageByDsl, and getList returns a list ordered by sortNum
 * through getListByDsl. Both methods build the same filter; only the list adds an ordering.
 */
package com.cyvotra.system.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.system.dao.ext.IndexNaviDaoExt;
import com.cyvotra.system.domain.IndexNavi;
import com.cyvotra.system.domain.querydsl.QIndexNavi;
import com.querydsl.core.types.OrderSpecifier;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class IndexNaviDaoImpl extends BaseDao<IndexNavi> implements IndexNaviDaoExt{

	@Override
	public Page<IndexNavi> getPage(String terminalType, Pageable pageable, boolean hasDeleted) throws GlobalException {
		QIndexNavi indexNavi = QIndexNavi.indexNavi;
		BooleanExpression bExpression = indexNavi.hasDeleted.eq(hasDeleted);
		// isNotBlank skips the filter for null, empty or whitespace-only values, so a type of " "
		// returns entries for every client type.
		if(StringUtils.isNotBlank(terminalType)) {
			bExpression = bExpression.and(indexNavi.clientType.eq(terminalType));
		}
		JPAQuery<IndexNavi> jpaQuery = getJpaQueryFactory().select(indexNavi).from(indexNavi).where(bExpression);
		return super.getPageByDsl(jpaQuery, indexNavi, pageable);
	}

	@Override
	public List<IndexNavi> getList(String terminalType, Paginable pageable, boolean hasDeleted)
			throws GlobalException {
		QIndexNavi indexNavi = QIndexNavi.indexNavi;
		BooleanExpression bExpression = indexNavi.hasDeleted.eq(hasDeleted);
		if(StringUtils.isNotBlank(terminalType)) {
			bExpression = bExpression.and(indexNavi.clientType.eq(terminalType));
		}
		// Entries come back with the smallest sortNum first, for example 1, 2, 5; getPage adds no
		// ordering of its own.
		OrderSpecifier<Integer> orderSpecifier = indexNavi.sortNum.asc();
		JPAQuery<IndexNavi> jpaQuery = getJpaQueryFactory().select(indexNavi).from(indexNavi).where(bExpression).orderBy(orderSpecifier);
		// Paging of the ordered query is left to getListByDsl and the Paginable.
		return super.getListByDsl(jpaQuery, pageable);
	}
	
}
