/*
 * Declares the SearchWord service; saveSearchWord takes only the keyword string and returns
 * nothing.
 */
package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.SearchWord;

public interface SearchWordService extends IBaseService<SearchWord,Integer>{

	void saveSearchWord(String keyword) throws GlobalException;
	
}
