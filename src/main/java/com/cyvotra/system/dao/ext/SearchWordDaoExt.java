/*
 * Declares one SearchWord list query over keyword, isHos, len and a Paginable, without a
 * GlobalException clause.
 */
package com.cyvotra.system.dao.ext;

import com.cyvotra.common.page.Paginable;
import com.cyvotra.system.domain.SearchWord;

import java.util.List;

public interface SearchWordDaoExt {

	public List<SearchWord> getList(String keyword, Boolean isHos, int len, Paginable pageable);

}
