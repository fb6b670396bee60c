/*
 * Sets a link's enabled flag by id, saves the change and returns an empty ResponseInfo.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.system.dao.LinkDao;
import com.cyvotra.system.domain.Link;
import com.cyvotra.system.service.LinkService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LinkServiceImpl extends BaseServiceImpl<Link, LinkDao, Integer> 
    implements LinkService{

    
    @Override
    public ResponseInfo isEnable(Integer id, Boolean isEnable)
            throws GlobalException {
        // getOne returns a JPA reference, so an unknown id shows up as an exception when the
        // entity is first accessed, not as null.
        Link link = dao.getOne(id);
        link.setIsEnable(isEnable);
        super.update(link);
        return new ResponseInfo();
    }
    
}
