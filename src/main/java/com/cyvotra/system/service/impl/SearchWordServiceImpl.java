/*
 * Records keyword searches. The keyword is trimmed, and rows with that exact word are queried.
 * Either the first match has its count raised, or a new row is created.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.dao.SearchWordDao;
import com.cyvotra.system.domain.SearchWord;
import com.cyvotra.system.service.SearchWordService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 搜索关键词服务实现
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class SearchWordServiceImpl extends BaseServiceImpl<SearchWord, SearchWordDao, Integer> implements SearchWordService {

	/**
	 * A word searched before has its search count raised by one; a new word is stored with a count
	 * of one. Blank keywords are ignored.
	 */
	@Override
	public void saveSearchWord(String keyword) throws GlobalException {
		if (StringUtils.isBlank(keyword)) {
			return;
		}
		// Trimming first makes " shoes " and "shoes" count as the same word.
		String word = keyword.trim();
		Map<String, String[]> params = new HashMap<String, String[]>(1);
		params.put("EQ_word_String", new String[] { word });
		List<SearchWord> words = super.getList(params, null, false);
		if (words.isEmpty()) {
			SearchWord searchWord = new SearchWord();
			searchWord.setWord(word);
			searchWord.setSearchCount(1);
			super.save(searchWord);
			return;
		}
		// Only the first matching row is raised; any other rows with the same word stay as they
		// are.
		SearchWord searchWord = words.get(0);
		// A null count restarts at 1, so a count of 4 becomes 5 and a null count becomes 1.
		searchWord.setSearchCount(searchWord.getSearchCount() == null ? 1 : searchWord.getSearchCount() + 1);
		super.update(searchWord);
	}
}
