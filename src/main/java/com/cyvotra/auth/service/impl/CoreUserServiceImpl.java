/*
 * Platform user lookup and login bookkeeping. findByUsername hides soft-deleted users, and
 * userLogin loads the account through it, then updates its counters within the class-wide
 * transaction.
 */
package com.cyvotra.auth.service.impl;

import com.cyvotra.auth.dao.CoreUserDao;
import com.cyvotra.auth.domain.CoreUser;
import com.cyvotra.auth.service.CoreUserService;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;

import java.util.Calendar;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * # 平台用户服务
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class CoreUserServiceImpl extends BaseServiceImpl<CoreUser, CoreUserDao, Integer> implements CoreUserService {

    /**
     * A deleted user is not found.
     */
    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public CoreUser findByUsername(String username) {
        CoreUser user = dao.findByUsername(username);
        // A null hasDeleted counts as not deleted; only Boolean.TRUE hides the user.
        if (user == null || Boolean.TRUE.equals(user.getHasDeleted())) {
            return null;
        }
        return user;
    }

    @Override
    public void userLogin(String username, String ip, boolean loginSuccess) throws GlobalException {
        CoreUser user = findByUsername(username);
        // An unknown or deleted name records nothing and raises no error.
        if (user == null) {
            return;
        }
        if (loginSuccess) {
            user.setLoginErrorCount(0);
            user.setLastLoginTime(Calendar.getInstance().getTime());
            // A null count starts at 1, so null becomes 1 and 4 becomes 5. The same rule applies
            // to the error count below, which is reset to 0 only on success.
            user.setLoginCount(user.getLoginCount() == null ? 1 : user.getLoginCount() + 1);
            user.setLastLoginIp(ip);
        } else {
            user.setLoginErrorCount(user.getLoginErrorCount() == null ? 1 : user.getLoginErrorCount() + 1);
        }
        // The changed counters are written only through this base update.
        update(user);
    }
}
