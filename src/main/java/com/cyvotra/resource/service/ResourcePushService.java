/*
 * Declares pushing of one data object or a list of them.
 */
package com.cyvotra.resource.service;

import java.util.List;

public interface ResourcePushService {
    public void push(Object dataBean) throws Exception;
    
    public void push(List<Object> dataBeans)throws Exception;
}
