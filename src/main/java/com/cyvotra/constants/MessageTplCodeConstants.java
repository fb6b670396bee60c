/*
 * Collects the string codes that name message templates, grouped by module (order refunds,
 * members, products, accounts, complaints, brands, store entry and status, promotions,
 * withdrawals), followed by the placeholder names a template's text can contain. Each placeholder
 * constant is a bare name; formatting MESSAGE_PLACEHOLDER_REPLACE_CHARACTER with it gives the
 * marker form, e.g. amount becomes ${amount}. Many placeholder constants share one value, such as
 * productName, reason or amount, so they address the same marker. A code constant only matches a
 * template whose stored code is the identical string.
 */
package com.cyvotra.constants;

/**
 * 功能描述: 消息模块系统预设模板编码常量类<br/>
 */
public class MessageTplCodeConstants {
	/*---------------订单退款模板——————————————————*/
	/** 用户申请退款或退货 */
	public static final String Order_Refund_Apply = "orderRefundApply";
	/** 用户更新退款申请 */
	public static final String Order_Refund_Update_Apply = "orderRefundUpdateApply";
	/** 商家同意退款或退货申请 */
	public static final String Order_Refund_Seller_Checked = "orderRefundSellerChecked";
	/** 商家同意退款 */
	public static final String Order_Refund_Seller_Checked_And_Return_Pay = "orderRefundSellerCheckedAndReturnPay";
	/** 商家拒绝退款或退货 */
	public static final String Order_Refund_Seller_Reject = "orderRefundSellerReject";
	/** 商家退款成功 */
	public static final String Order_Refund_Return_Success = "orderRefundReturnSuccess";
	/** 商家退款失败 */
	public static final String Order_Refund_Return_Fail = "orderRefundReturnFail";
	/** 商家换货成功 */
	public static final String Order_Refund_Exchange_Success = "orderRefundExchangeSuccess";
	/** 商家换货失败 */
	public static final String Order_Refund_Exchange_Fail = "orderRefundExchangeFail";
	/** 商家退款成功 */
	public static final String Order_Refund_Only_Success = "orderRefundOnlySuccess";
	/** 商家退款失败 */
	public static final String Order_Refund_Only_Fail = "orderRefundOnlyFail";
	/** 用户撤销退款或退货申请 */
	public static final String Order_Refund_Revoke = "orderRefundRevoke";
	/** 用户拒绝商家的退货要求，申请平台介入 */
	public static final String Order_Refund_Intervent = "orderRefundIntervent";
    /** 用户发货 */
    public static final String Order_Refund_Buyer_Ship = "orderRefundBuyerShip";
    /** 商家收货 */
    public static final String Order_Refund_Seller_Receive = "orderRefundSellerReceive";
    /** 商家发货（换货之后） */
    public static final String Order_Refund_Seller_Ship = "orderRefundSellserShip";
    /** 用户收货（换货之后） */
    public static final String Order_Refund_Buyer_Receive = "orderRefundBuyerReceive";
    /** 用户未收货（换货之后） */
    public static final String Order_Refund_Buyer_Not_Receive = "orderRefundBuyerNotReceive";
    /** 商家未收货 */
    public static final String Order_Refund_Seller_Not_Receive = "orderRefundSellerNotReceive";
    /** 平台同意申请*/
    public static final String Order_Refund_Platform_Pass = "orderRefundPlatformPass";
    /** 平台拒绝申请*/
    public static final String Order_Refund_Platform_Refuse = "orderRefundPlatformRefuse";
	/******************************会员模块通知类型编码****************************/
    /** 用户注册成功通知 */
    public static final String USER_REGISTER_TPL = "userRegister";
    /** 用户注册发送验证码通知 */
    public static final String USER_REGISTER_VALIDATE_CODE_TPL = "userRegisterValidateCodeTpl";
    /** 用户验证信息发送验证码通知 */
    public static final String VALIDATE_USER_INFO_TPL = "validateUserInfoTpl";
    /** 用户验证员新信息发送验证码通知 */
    public static final String VALIDATE_NEW_USER_INFO_TPL = "validateNewUserInfoTpl";
    /** 用户信息更新通知 */
    public static final String USER_UPDATE_NEWS_TPL = "userUpdateNewsTpl";

    /** 用户找回密码发送验证码通知 */
    public static final String USER_RECOVERY_VALIDATE_CODE_TPL = "userRecoveryValidateCodeTpl";

    /** 用户登录发送验证码通知 */
    public static final String USER_LOGIN_VALIDATE_CODE_TPL = "userLoginValidateCodeTpl";
	
    /******************************商品模块通知类型编码****************************/
    /** 商品上架提醒通知 */
    public static final String PRODUCT_NEW_UPPER_SHELF_TPL_CODE = "proNewUpperShelf";
    /** 店铺上架或审核通过时的通知（按照店铺罗列涉及商品列表） */
    public static final String PRODUCT_OFFSHELVE_TO_UPPERSHELF_TPL_CODE = "proShelvesOffToUpper";
    /** 商品下架通知 */
	public static final String PRODUCT_OFFSHELVE_TPL_CODE = "proOffshelve";
	/** 商品审核通过通知 */
	public static final String PRODUCT_AUDIT_PASS_TPL_CODE = "proAuditPass";
	/** 商品审核未通过通知 */
	public static final String PRODUCT_AUDIT_UNPASS_TPL_CODE = "proAuditUnPass";
	/** 商品上架通知 */
	public static final String PRODUCT_UPPER_SHELF_TPL_CODE = "proUpperShelf";
	/** 商品审核取消通知 */
	public static final String PRODUCT_AUDIT_CANCEL_TPL_CODE = "productAuditCancel";
	/** 商品开启审核通知 */
	public static final String PRODUCT_AUDIT_OPEN_TPL_CODE = "productAuditOpen";
	
	/******************************会员账户通知类型编码****************************/
	/** 会员账户生效通知 */
	public static final String MEMBER_ENABLE_TPL_CODE = "memberEnable";
	/** 会员账户失效通知 */
	public static final String MEMBER_DISABLE_TPL_CODE = "memberDisable";
	/** 会员申请退款通知 */
	public static final String MEMBER_APPLY_FOR_ORDER_REFUND_TPL_CODE = "memberApplyForRefund";
	/** 会员申请重新退款通知 */
	public static final String MEMBER_APPLY_FOR_ORDER_REFUND_AGAIN_TPL_CODE = "memberApplyForRefundAgain";
	/** 会员申请介入平台通知 */
	public static final String ORDER_REFUND_APPLY_INTERVENT_PLATFORM_TPL_CODE = "refundApplyInterventSys";
	/** 会员申请介入店铺通知 */
	public static final String ORDER_REFUND_APPLY_INTERVENT_STORE_TPL_CODE = "refundApplyInterventStore";
	/** 会员申请提现通知 */
	public static final String MEMBER_APPLY_FOR_PRESENT_TPL_CODE = "memberApplyForPresent";
	/** 会员申请提现成功通知 */
	public static final String MEMBER_PRESENT_SUCCESS_TPL_CODE = "memberPresentSuccess";
    /** 会员提现审核不通过通知*/
	public static final String MEMBER_PRESENT_CHECKED_UNPASS_TPL_CODE = "memberPresentCheckedUnpass";
    /** 会员申请充值到账通知*/
    public static final String MEMBER_RECHARGE_QUERY_ARRIVAL_ACCOUNT_SUCCESS_TPL_CODE = "memberRechargeArrivalAccount";
	/******************************订单退款通知类型编码****************************/
	 /** 订单退款审核未通过通知 */
	public static final String ORDER_REFUND_CHECKED_UNPASS_TPL_CODE = "orderRefundCheckedUnpass";
	/** 订单退款审核通过通知 */
	public static final String ORDER_REFUND_CHECKED_PASS_TPL_CODE = "orderRefundCheckedPass";
    /******************************商家结算单模板编码*****************************************/
    public static final String STORE_SETTLEMENT_GENERATED_TPL_CODE = "storeSettlementGenerated";
    /******************************系统服务保证金模板编码*****************************************/
    /** 系统服务保证金变更通知*/
    public static final String SYS_SERVICE_BOND_CHANGE_TPL_CODE = "sysServiceBondChange";
    /******************************商品类目保证金模板编码*****************************************/
    /** 商品类目保证金变更通知*/
    public static final String PRODUCT_CATEGORY_BOND_CHANGE_TPL_CODE = "proCategoryBondChange";
	
	/******************************商品评论模块通知类型编码****************************/
	/** 商品评论提问通知 */
	public static final String USER_PRODUCT_CONSULTATION_TPL = "userProductConsultationTpl";
	/** 商品评论回复通知 */
	public static final String REPLY_PRODUCT_CONSULTATION_TPL = "replyProductConsultationTpl";
	
	/******************************投诉模块通知类型编码****************************/
	/** 用户投诉通知 */
	public static final String USER_COMPLAINT_TPL = "userComplaintTpl";

	/** 处理用户投诉结果反馈通知 */
	public static final String DISPOSE_USER_COMPLAINT_TPL = "disposeUserComplaintTpl";
	
	/******************************品牌模块通知类型编码****************************/
	/** 品牌审核通过通知*/
	public static final String BRAND_TO_EXAMINE_ADOPT_TPL = "brandToExamintAdoptTpl";
	/** 品牌审核未通过通知 */
	public static final String BRAND_TO_EXAMINE_NOT_PASS_TPL = "brandToExamintNotPassTpl";
	/** 用户添加品牌待审核通知 */
	public static final String BRAND_ADD_APPLY_TPL = "brandAddApplyTpl";
    /******************************平台审核商家入驻模板编码****************************/
    public static final String SYS_AUDIT_STORE_ENTER_SUCCESS_TPL_CODE = "sysAuditStoreEnterSuccess";
    /**
     * Code for the rejected result of the platform's store-entry audit, the counterpart of the
     * success code just above.
     */
    public static final String SYS_AUDIT_STORE_ENTER_NOPASS_TPL_CODE = "sysAuditStoreEnterNopass";
    /** 会员申请入驻通知 */
    public static final String MEMBER_APPLY_STORE_ENTER_TPL_CODE = "memberApplyStoreEnter";
    /** 会员重新申请入驻通知 */
    public static final String MEMBER_APPLY_STORE_ENTER_AGAIN_TPL_CODE = "memberApplyStoreEnterAgain";
    /******************************商家入驻成功模板编码****************************/
    public static final String STORE_ENTER_SUCCESS_TOUSER_TPL_CODE = "storeEnterSuccessTouser";
    /**
     * Same store-entry success event as the code above, but a separate template for the store
     * side, so user and store wording can differ.
     */
    public static final String STORE_ENTER_SUCCESS_TOSTORE_TPL_CODE = "storeEnterSuccessTostore";
    /******************************商家状态模板编码****************************/
    public static final String STORE_STATUS_ON_TPL_CODE = "storeStatusON";
    /**
     * Code for a store switched off; with the on and pause codes, each store status has its own
     * template.
     */
    public static final String STORE_STATUS_OFF_TPL_CODE = "storeStatusOFF";
    /**
     * Code for a paused store, distinct from the off code above.
     */
    public static final String STORE_STATUS_PAUSE_TPL_CODE = "storeStatusPause";
    /******************************微信开通主题模板编码****************************/
    public static final String WECHAT_OPEN_TPL_CODE = "wechatOpen";
    /******************************微信关闭话题模板编码****************************/
    public static final String WECHAT_CANCEL_TPL_CODE = "wechatCancel";
    /******************************订单作废通知编码**************************/
    public static final String ORDER_CANCEL_TPL_CODE = "orderCancel";
    /******************************促销模板编码****************************/
    public static final String PROMOTE_ADD_TPL_CODE = "promoteAdd";
    /**
     * Code for a change to a promotion that is already online, separate from the add code above.
     */
    public static final String PROMOTE_UPDATE_ONLINE_TPL_CODE = "promoteUpdateOnline";

    /******************************会员提现中心模板编码****************************/
    public static final String SYS_AUDIT_NOPASS_PRESENT_TPL_CODE = "sysAuditNopassPresent";
    /**
     * Code for an approved withdrawal in the withdrawal-center section, paired with the rejection
     * code above.
     */
    public static final String SYS_AUDIT_SUCCESS_PRESENT_TPL_CODE = "sysAuditSuccessPresent";

    /**
     * Code for a store's successful recharge; it sits after the withdrawal-center codes without a
     * section header of its own.
     */
    public static final String STORE_RECHARGE_SUCCESS_TPL_CODE = "storeRechargeSuccess";
    /**
     * Code for a store applying for withdrawal, separate from MEMBER_APPLY_FOR_PRESENT_TPL_CODE,
     * which covers members.
     */
    public static final String STORE_APPLY_PRESENT_TPL_CODE = "storeApplyPresent";

	/***********************************占位符***********************************/
	public static final String MESSAGE_PLACEHOLDER_REPLACE_CHARACTER = "${%s}";
	// 用于验证
	public static final String MESSAGE_PLACEHOLDER_CODE = "code";
	// 用于验证码有效时间
	public static final String MESSAGE_PLACEHOLDER_EXPIRE = "expire";
	// 用于商品下架
	public static final String PRODUCT_OFFSHELVE_NAME = "productName";
	/**
	 * Reason marker for the off-shelf notice; its value reason equals PRODUCT_AUDIT_UNPASS_REASON
	 * and MESSAGE_PLACEHOLDER_REASON, so all three name the same ${reason} marker.
	 */
	public static final String PRODUCT_OFFSHELVE_REASON = "reason";
	// 用于商品上架
	public static final String PRODUCT_UPPERSHELVE_NAME = "productName";
	// 用于商品上架
	public static final String PRODUCT_UPPER_SHELF_NAME = "productName";
	// 用于商品审核未通过
	public static final String PRODUCT_AUDIT_UNPASS_NAME = "productName";
	/**
	 * Shares the value reason with the other reason constants; changing it here alone would make
	 * code using this constant look for a different marker than code using the others.
	 */
	public static final String PRODUCT_AUDIT_UNPASS_REASON = "reason";
    //用于会员账户生效
    public static final String MEMBER_ENABLE_NAME = "name";
    //用于会员账户失效
    public static final String MEMBER_DISABLE_NAME = "name";
    //订单退款审核未通过
    public static final String ORDER_REFUND_CHECKED_UNPASS_ORDER_CODE = "orderCode";
    //订单退款审核通过
    public static final String ORDER_REFUND_CHECKED_PASS_ORDER_CODE = "orderCode";
    //商家结算单模板
    public static final String STORE_SETTLEMENT_GENERATED_NAME = "name";
    //会员提现申请成功
    public static final String MEMBER_PRESENT_SUCCESS_AMOUNT = "amount";
    //会员提现审核不通过
    public static final String MEMBER_PRESENT_CHECKED_UNPASS_AMOUNT = "amount";
    /**
     * Withdrawal rejection carries two markers, amount and reason, so its template text can show
     * both ${amount} and ${reason}.
     */
    public static final String MEMBER_PRESENT_CHECKED_UNPASS_REASON = "reason";
    //会员充值到账通知
    public static final String MEMBER_RECHARGE_QUERY_ARRIVAL_ACCOUNT_SUCCESS_AMOUNT = "amount";
    //系统服务保证金变更
    public static final String SYS_SERVICE_BOND_CHANGE_NAME = "name";
    /**
     * Amount marker for the service bond change, used alongside SYS_SERVICE_BOND_CHANGE_NAME; both
     * values are generic and equal the shared MESSAGE_PLACEHOLDER_NAME and
     * MESSAGE_PLACEHOLDER_AMOUNT.
     */
    public static final String SYS_SERVICE_BOND_CHANGE_AMOUNT = "amount";
    //商品类目保证金变更
    public static final String PRODUCT_CATEGORY_BOND_CHANGE_NAME = "name";
    /**
     * Category bond change uses the same name and amount pair as the system service bond above, so
     * both templates take the same keys.
     */
    public static final String PRODUCT_CATEGORY_BOND_CHANGE_AMOUNT = "amount";
    //商品上架提醒通知
    public static final String PRODUCT_NEW_UPPER_SHELF_STORE_NAME = "storeName";
    /**
     * Product name marker for the new-listing reminder, paired with the storeName marker just
     * above it.
     */
    public static final String PRODUCT_NEW_UPPER_SHELF_PRODUCT_NAME = "productName";
    //商品审核通过或上架以店铺为维度的商品列表
    public static final String PRODUCT_OFFSHELVE_TO_UPPERSHELF_STORE_NAME = "storeName";
    /**
     * Same storeName and productName pair as the new-listing reminder, here for the per-store
     * product list sent when a store is listed or approved.
     */
    public static final String PRODUCT_OFFSHELVE_TO_UPPERSHELF_PRODUCT_NAME = "productName";
    /**
     * Member name for a withdrawal application uses the value memberName, not name, so it matches
     * ${memberName} and not the ${name} marker of the member-account constants.
     */
    public static final String MEMBER_APPLY_FOR_PRESENT_NAME = "memberName";
    /**
     * Amount marker for the withdrawal application, with the same value as every other constant
     * here whose name ends in AMOUNT.
     */
    public static final String MEMBER_APPLY_FOR_PRESENT_AMOUNT = "amount";
    /**
     * Member name marker for the first refund application; the repeat application on the next line
     * uses the same value.
     */
    public static final String MEMBER_APPLY_FOR_ORDER_REFUND_NAME = "memberName";
    /**
     * Repeat refund application reuses memberName, so one key serves both this and the
     * first-application template.
     */
    public static final String MEMBER_APPLY_FOR_ORDER_REFUND_AGAIN_NAME = "memberName";
    /**
     * Member name marker for refund-intervention notices; unlike the two intervention codes, its
     * name carries no platform or store part.
     */
    public static final String ORDER_REFUND_APPLY_INTERVENT_NAME = "memberName";
    /**
     * Service number marker, the only constant here with the value serviceNo.
     */
    public static final String ORDER_REFUND_APPLY_INTERVENT_SERVICENO = "serviceNo";
    //用户投诉
    public static final String USER_COMPLAINT_PRODUCT_NAME = "productName";
    /**
     * Complainant marker uses memberName, the same value as the consultation and refund
     * member-name constants.
     */
    public static final String USER_COMPLAINT_USER_NAME = "memberName";
    /**
     * Complaint type marker; type appears only here among the placeholder values.
     */
    public static final String USER_COMPLAINT_TYPE = "type";
    /**
     * Fourth USER_COMPLAINT_ marker, alongside productName, memberName and type.
     */
    public static final String USER_COMPLAINT_DETAIL = "detail";
    //商品评论
    public static final String PRODUCT_CONSULTATION_USER_NAME = "memberName";
    /**
     * Product name marker for consultation notices, equal in value to every other productName
     * constant.
     */
    public static final String PRODUCT_CONSULTATION_PRODUCT_NAME = "productName";
    /**
     * From here on the markers are generic and not tied to one template; each repeats a value
     * already used by a template-specific constant, e.g. name as in MEMBER_ENABLE_NAME.
     */
    public static final String MESSAGE_PLACEHOLDER_NAME = "name";
    /**
     * This and the next constant are two spellings with the same value storeName; either yields
     * ${storeName}.
     */
    public static final String MESSAGE_PLACEHOLDER_STORENAME = "storeName";
    /**
     * Underscored alias of the constant above, with an identical value.
     */
    public static final String MESSAGE_PLACEHOLDER_STORE_NAME = "storeName";
    /**
     * Reason and audit-reason markers share the value reason, so an audit template and a general
     * one use the same ${reason} marker.
     */
    public static final String MESSAGE_PLACEHOLDER_REASON = "reason";
    public static final String MESSAGE_PLACEHOLDER_AUDIT_REASON = "reason";
    /**
     * Same value as the two order-refund-check orderCode constants above.
     */
    public static final String MESSAGE_PLACEHOLDER_ORDERCODE = "orderCode";
    /**
     * Generic amount marker; formatting MESSAGE_PLACEHOLDER_REPLACE_CHARACTER with it gives
     * ${amount}.
     */
    public static final String MESSAGE_PLACEHOLDER_AMOUNT = "amount";
    /**
     * Generic memberName marker, the same value as the refund, complaint and consultation
     * member-name constants.
     */
    public static final String MESSAGE_PLACEHOLDER_MEMBERNAME = "memberName";
    /**
     * Generic productName marker, equal to all the product-specific productName constants.
     */
    public static final String MESSAGE_PLACEHOLDER_PRODUCT_NAME = "productName";
    /**
     * Promotion name marker is plain name, so it coincides with MESSAGE_PLACEHOLDER_NAME and the
     * member, settlement and bond name constants.
     */
    public static final String MESSAGE_PLACEHOLDER_PROMOTE_NAME = "name";
}
