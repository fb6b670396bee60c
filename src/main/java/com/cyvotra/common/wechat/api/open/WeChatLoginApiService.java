package com.cyvotra.common.wechat.api.open;

import org.springframework.stereotype.Service;

/**
 * 开放平台网站应用微信登录. ThirdPartyUserServiceImpl holds this bean but makes its open-platform
 * login calls through HttpUtil itself, so the bean has no calls of its own.
 */
@Service
public class WeChatLoginApiService {
}
