/*
 * Login view of a user: it extends TokenDetail with password, salt, enabled flag and login error
 * count, and re-declares username and user source.
 */
package com.cyvotra.auth.domain;

import com.cyvotra.auth.dto.TokenDetail;
import com.cyvotra.common.base.domain.RequestLoginTarget;

public interface LoginDetail extends TokenDetail{
    
    @Override
    public String getUsername();
    
    public String getPassword();
    
    public String getSalt();
    
    public Boolean getEnabled();
    
    @Override
    public RequestLoginTarget getUserSource();

    public Integer getLoginErrorCount();
}
