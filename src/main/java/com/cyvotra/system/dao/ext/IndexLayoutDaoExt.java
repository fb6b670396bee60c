/*
 * Declares a paged query for IndexLayout entities, filtered by a show flag and a deletion flag,
 * using a Spring Data Pageable.
 */
package com.cyvotra.system.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.IndexLayout;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface IndexLayoutDaoExt {

	public Page<IndexLayout> getPage(Boolean isShow, boolean hasDeleted, Pageable pageable) throws GlobalException;

}
