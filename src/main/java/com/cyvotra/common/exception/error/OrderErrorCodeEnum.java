/*
 * Refusals for orders, checkout pricing, coupons, points, red packets, products, shipping, refunds
 * and reminders as ExceptionInfo constants, each pairing a fixed code string with a default
 * message. A caller wraps one in GlobalException, whose exception message then becomes that
 * default message. The codes climb by one down the list with no gap and no repeat.
 */
package com.cyvotra.common.exception.error;

import com.cyvotra.common.exception.ExceptionInfo;

/**
 * Error codes for orders, refunds and checkout. Codes run from 13000 to 13070.
 */
public enum OrderErrorCodeEnum implements ExceptionInfo {

    /**
     * Codes are string literals, so moving or inserting a line changes ordinal() but never what
     * getCode returns; the first code free after this list is 13071.
     */
    ORDER_NOT_FIND("13000", "order not found!"),
    /**
     * 13000-13015 refuse an action on the order itself, from lookup and payment to cancel,
     * confirm, delete, ship, edit, recycle and receipt extension.
     */
    ORDER_NUMBER_REPEAT_ERROR("13001", "order number already exists!"),
    ORDER_HAS_PAY_ERROR("13002", "order has been paid!"),
    ORDER_PAYMENT_FAILED("13003", "order payment failed!"),
    ORDER_AMOUNT_NOT_ENOUGH("13004", "order amount is not enough!"),
    ORDER_CAN_NOT_CANCEL("13005", "order can not be cancelled!"),
    ORDER_CAN_NOT_CONFIRM("13006", "order can not be confirmed!"),
    ORDER_CAN_NOT_DEL("13007", "order can not be deleted!"),
    ORDER_CAN_NOT_DELIVERY("13008", "order can not be delivered!"),
    ORDER_CAN_NOT_EDIT("13009", "order can not be edited!"),
    ORDER_CAN_NOT_RECYCLE("13010", "order can not be recycled!"),
    ORDER_CAN_NOT_EXTEND_RECEIVE("13011", "order receipt time can not be extended!"),
    ORDER_HAS_EXTEND_RECEIVE("13012", "order receipt time has already been extended!"),
    ORDER_CAN_NOT_APPLY_REFUND("13013", "order can not apply for a refund!"),
    ORDER_STATUS_CANNOT_SYNC("13014", "order status can not be synchronised!"),
    CURRENT_STATUS_CANNOT_SHIPPED("13015", "order can not be shipped in its current status!"),
    /**
     * Its message speaks of a missing payment transaction; 13017-13019 then concern virtual
     * products and virtual card data.
     */
    ORDER_EXCHANGE_DONOT_EXIST("13016", "payment transaction does not exist!"),
    ORDER_NOT_SUPPORT_MANY_VIRTUAL("13017", "an order can not hold several virtual products!"),
    ORDER_VISUAL_ERROR("13018", "virtual and physical products can not be ordered together!"),
    CARD_DATA_NOT_ENOUGH("13019", "not enough virtual card data!"),
    /**
     * 13020-13023 refuse an order against promotion rules: condition not met, no fit, conflicting
     * promotions, or a coupon required.
     */
    ORDER_NOT_MEET_PROMOTE("13020", "order does not meet the promote condition!"),
    ORDER_NOT_COMFORTABLE_PROMOTE_ERROR("13021", "order does not fit the promote!"),
    ORDER_PROMOTE_CONFLICT_ERROR("13022", "order promotes conflict!"),
    ORDER_PROMOTE_NEED_COUPON_ERROR("13023", "order promote needs a coupon!"),
    /**
     * 13024-13026 cover the payment itself: pay scene, member balance, and a discount larger than
     * the pay amount.
     */
    PAY_SCENE_ERROR("13024", "illegal pay scene!"),
    MEMBER_BALANCE_NOT_ENOUGH("13025", "member balance is not enough!"),
    DISCOUNT_AMOUNT_EXCEED("13026", "discount amount exceeds the pay amount!"),
    /**
     * 13027-13032 refuse a coupon for expiry, shortage, the wrong promotion, not being a platform
     * coupon, the wrong store or the wrong owner.
     */
    COUPON_HAS_EXPIRE_ERROR("13027", "coupon has expired!"),
    COUPON_HAS_NOT_ENOUGH_ERROR("13028", "coupon is not enough!"),
    COUPON_NOT_IN_PROMOTE("13029", "coupon is not in the promote!"),
    COUPON_NOT_IS_PLATFORM("13030", "coupon is not a platform coupon!"),
    COUPON_NOT_STORE_PUBLISH_ERROR("13031", "coupon is not published by this store!"),
    COUPON_NOT_USE_BY_OWNER_ERROR("13032", "coupon can only be used by its owner!"),
    /**
     * Points (13033-13036) and red packets (13037, 13039-13041) get matching refusals: above the
     * maximum, not allowed, not enough, and an order below the minimum; 13038 sits between them
     * with a red-packet amount message.
     */
    INTEGRAL_EXCEED_MAX_LIMIT("13033", "points exceed the maximum limit!"),
    INTEGRAL_IS_NOT_ALLOWED("13034", "points are not allowed!"),
    INTEGRAL_NOT_ENOUGH_ERROR("13035", "points are not enough!"),
    INTEGRAL_ORDER_MIN_AMOUNT_ERROR("13036", "order amount is below the minimum for using points!"),
    RED_PACKET_EXCEED_MAX_LIMIT("13037", "red packet exceeds the maximum limit!"),
    RED_PACKET_INTEGRAL_ERROR("13038", "red packet amount error!"),
    RED_PACKET_IS_NOT_ALLOWED("13039", "red packets are not allowed!"),
    RED_PACKET_NOT_ENOUGH_ERROR("13040", "red packet is not enough!"),
    RED_PACKET_ORDER_MIN_AMOUNT_ERROR("13041", "order amount is below the minimum for using red packets!"),
    /**
     * 13042-13049 concern the product data an order needs: freight template, ids, stock, sale
     * state, volume, weight and presence in the shopping cart.
     */
    PRODUCT_EXPRESS_TPL_ERROR("13042", "product freight template error!"),
    PRODUCT_ID_BOTH_EMPTY_ERROR("13043", "product id and sku id are both empty!"),
    PRODUCT_INVENTORY_NOT_ENOUGH("13044", "product inventory is not enough!"),
    PRODUCT_NEED_SKUID_ERROR("13045", "product needs a sku id!"),
    PRODUCT_NOT_FOR_SALE_ERROR("13046", "product is not for sale!"),
    PRODUCT_VOLUME_NULL_ERROR("13047", "product volume is empty!"),
    PRODUCT_WEIGHT_NULL_ERROR("13048", "product weight is empty!"),
    SHOPCART_NOT_FIND_PRODUCT_ERROR("13049", "product not found in the shopping cart!"),
    /**
     * 13050-13054 cover the store and delivery; CUSTOMER_INFO_ERROR names name, address and phone
     * in one message, so it does not say which one failed.
     */
    STORE_NOT_OPEN_OR_DELETE("13050", "store is closed or deleted!"),
    EXPRESS_COMPANY_NOT_EXIST("13051", "express company does not exist!"),
    SELLER_SEND_ADDRESS_ERROR("13052", "seller send address error!"),
    SELLER_DEFAULT_SEND_ADDRESS_ERROR("13053", "seller has no default send address!"),
    CUSTOMER_INFO_ERROR("13054", "customer name, address and phone are required!"),
    /**
     * 13055-13067 govern refunds and platform intervention, and 13068-13070 are three separate
     * refusals for order reminders: none left, too early, too often.
     */
    ONLY_ONE_REFUND_FOR_ORDER_ITEM("13055", "an order item can only have one refund!"),
    VISUAL_CAN_NOT_APPLY_REFUND("13056", "virtual products can not apply for a refund!"),
    ORDER_REFUND_AMOUNT_CAN_NOT_NULL("13057", "refund amount can not be empty!"),
    ORDER_REFUND_AMOUNT_ERROR("13058", "refund amount error!"),
    ORDER_REFUND_CAN_NOT_CHECK("13059", "refund can not be checked!"),
    ORDER_REFUND_CAN_NOT_DELIVER("13060", "refund can not be delivered!"),
    ORDER_REFUND_CAN_NOT_EDIT("13061", "refund can not be edited!"),
    ORDER_REFUND_CAN_NOT_REVOKE_EDIT("13062", "refund can not be revoked!"),
    ORDER_REFUND_COUNT_ERROR("13063", "refund count error!"),
    ORDER_REFUND_NUMBER_ISNULL("13064", "refund number is empty!"),
    ORDER_REFUND_PRODUCT_STATUS_CAN_NOT_NULL("13065", "refund product status can not be empty!"),
    REFUND_NOT_APPLY_PLATFORM_INTERVENT("13066", "refund can not apply for platform intervention!"),
    INTERVENT_HAS_DONE("13067", "platform intervention has been done!"),
    SEND_MESSAGE_EXHAUSTED("13068", "reminders are used up!"),
    SEND_MESSAGE_NO_TIME_YET("13069", "it is not yet time to send a reminder!"),
    SEND_MESSAGE_OFTEN("13070", "reminders are sent too often!");

    /**
     * 错误码
     */
    private final String code;
    /**
     * 错误信息
     */
    private final String defaultMessage;

    OrderErrorCodeEnum(String code, String defaultMessage) {
        this.code = code;
        this.defaultMessage = defaultMessage;
    }

    /**
     * Returns the code as a string, e.g. "13000" for ORDER_NOT_FIND, so callers matching codes
     * compare strings, not numbers.
     */
    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getDefaultMessage() {
        return defaultMessage;
    }
}
