/*
 * Spring Data repository for CoreApi, keyed by Integer, which adds the CoreApiDaoExt queries.
 */
package com.cyvotra.auth.dao;

import com.cyvotra.auth.dao.ext.CoreApiDaoExt;
import com.cyvotra.auth.domain.CoreApi;
import com.cyvotra.common.base.dao.IBaseDao;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.QueryHints;

/**
 * api DAO接口
 */
public interface CoreApiDao extends IBaseDao<CoreApi,Integer>, CoreApiDaoExt{
    
    /**
     * Cacheable derived query on url and deleted flag; it returns null when nothing matches and
     * fails when several rows do.
     */
    @QueryHints(value = { @QueryHint(name = org.hibernate.jpa.QueryHints.HINT_CACHEABLE, value = "true")})
    CoreApi findByApiUrlAndHasDeleted(String url, Boolean hasDeleted);
}
