/*
 * Declares two IndexNavi queries filtered by client type and deletion flag. The first returns a
 * Spring Data Page from a Pageable. The second returns a plain list from the project's own
 * Paginable.
 */
package com.cyvotra.system.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.system.domain.IndexNavi;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface IndexNaviDaoExt {

	public Page<IndexNavi> getPage(String clientType, Pageable pageable, boolean hasDeleted) throws GlobalException;

	public List<IndexNavi> getList(String clientType, Paginable pageable, boolean hasDeleted) throws GlobalException;

}
