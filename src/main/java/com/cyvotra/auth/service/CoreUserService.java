package com.cyvotra.auth.service;

import com.cyvotra.auth.domain.CoreUser;
import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;

/**
 * # 平台用户服务
 */
public interface CoreUserService extends IBaseService<CoreUser, Integer> {

    /**
     * The platform user with this username, or null.
     */
    CoreUser findByUsername(String username);

    /**
     * 登录后处理: a successful login resets the error count and records the time, the IP and one
     * more login; a failed one adds one to the error count.
     *
     * @param username     用户名
     * @param ip           登录IP
     * @param loginSuccess 是否登录成功
     */
    void userLogin(String username, String ip, boolean loginSuccess) throws GlobalException;
}
