/*
 * Declares the IndexNavi service with paged and listed lookups filtered by a tmpStatus string,
 * plus an update call.
 */
package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.system.domain.IndexNavi;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface IndexNaviService extends IBaseService<IndexNavi,Integer>{
	Page<IndexNavi> getPage(String tmpStatus,Pageable pageable) throws GlobalException ;

	IndexNavi updateInfo(IndexNavi indexNavi) throws GlobalException;
	/**
	 * Same filter as getPage, but bounded by the project's Paginable and returned as a plain List.
	 */
	List<IndexNavi> getList(String tmpStatus,Paginable paginable) throws GlobalException ;
}
