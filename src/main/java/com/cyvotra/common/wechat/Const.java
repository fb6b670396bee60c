package com.cyvotra.common.wechat;

/**
 * Constants of the WeChat accounts the program keeps (AbstractWeChatInfo).
 */
public final class Const {

    private Const() {
    }

    /**
     * Account and owner types, as AbstractWeChatInfo stores them: type is the kind of account
     * (公众号 1 = AbstractWeChatInfo.WECHAT_PUBLIC_ADDRESS, 小程序 2), owerType who owns it (平台 1,
     * 店铺 2).
     */
    public interface weCahtType {

        /** 所属类型: 平台 */
        Short PLATFORM_TYPE = 1;

        /** 账号类型: 公众号 */
        Short PUBLIC_ACCOUNT = 1;

        /** 账号类型: 小程序 */
        Short SMALL_PROGRAM = 2;
    }
}
