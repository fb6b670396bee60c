package com.cyvotra.common.constants;

/**
 * Constants shared by the web and payment code.
 */
public final class WebConstants {

    /**
     * Path of the logistics tracking (Kdniao) instant query. KdniaoTrackQueryApi.sendPost puts
     * it under the tracking service set by "kdniao.url".
     */
    public static final String ReqURL = "/Ebusiness/EbusinessOrderHandle.aspx";

    private WebConstants() {
    }

    /**
     * What a payment is for. The name travels with the payment (the "type" passed through the
     * gateways) and is compared by toString() when the gateway reports back, so names must not
     * change.
     */
    public enum PayScene {
        memberOrderPay, memberMergerOrderPay, storeRegister, storePromote, storeApply, memberRecharge,
        storeBindConsumerService, memberPresent, storeRecharge
    }

    /**
     * What a refund is for, passed through the gateways like PayScene.
     */
    public enum RefundScene {
        orderRefund
    }
}
