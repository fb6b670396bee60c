package com.cyvotra.system.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.system.dao.ext.SearchWordDaoExt;
import com.cyvotra.system.domain.SearchWord;
import com.cyvotra.system.domain.querydsl.QSearchWord;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class SearchWordDaoImpl extends BaseDao<SearchWord> implements SearchWordDaoExt {

	/**
	 * Undeleted words that contain the keyword, or whose pinyin initials start with it. With isHos
	 * true the most searched words come first, otherwise they follow sortNum. The paginable, if
	 * given, slices the result; without one a positive len caps the number of words.
	 */
	@Override
	public List<SearchWord> getList(String keyword, Boolean isHos, int len, Paginable pageable) {
		QSearchWord searchWord = QSearchWord.searchWord;
		BooleanExpression condition = searchWord.hasDeleted.eq(false);
		if (StringUtils.isNotBlank(keyword)) {
			condition = condition.and(searchWord.word.contains(keyword)
					.or(searchWord.iniChinese.startsWithIgnoreCase(keyword)));
		}
		JPAQuery<SearchWord> query = super.getJpaQueryFactory()
				.select(searchWord)
				.from(searchWord)
				.where(condition);
		if (Boolean.TRUE.equals(isHos)) {
			query.orderBy(searchWord.searchCount.desc(), searchWord.id.asc());
		} else {
			query.orderBy(searchWord.sortNum.asc(), searchWord.id.asc());
		}
		if (pageable == null && len > 0) {
			query.limit(len);
		}
		return super.getListByDsl(query, pageable);
	}
}
