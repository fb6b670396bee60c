/*
 * Holds the string constants that JobFactory copies into each SysJob: a job class path, a name
 * prefix to which an id is appended, and a group name for each job kind. The class paths are plain
 * strings naming classes in com.cyvotra.system.job, so nothing ties them to those classes at
 * compile time; a moved or renamed job class needs its constant edited by hand.
 */
package com.cyvotra.system.job.factory;

/**
 * 静态变量 根据业务需要动态加入相应的值
 *
 */
public class SysJobConstants {
	
//	订单过期job
	public static final String CLASS_PATH_ORDER_CLOSE = "com.cyvotra.system.job.OrderCloseJob";
	public static final String CLASS_PATH_ORDER_SYS_RECEIVE = "com.cyvotra.system.job.OrderSysReceiveJob";
	public static final String CLASS_PATH_ORDER_REFUND_SELLER_CHCEK = "com.cyvotra.system.job.OrderRefundSellerCheckJob";
	public static final String CLASS_PATH_ORDER_REFUND_MEMBER_SHIP_CHCEK = "com.cyvotra.system.job.OrderRefundMemberShipCheckJob";
	public static final String CLASS_PATH_ORDER_REFUND_SELLER_SHIP_CHCEK = "com.cyvotra.system.job.OrderRefundSellerShipCheckJob";
	
	

	public static final String CLASS_PATH_ORDER_REFUND_MEMBER_RECEIVE = "com.cyvotra.system.job.OrderRefundMemberReceiveJob";
	public static final String CLASS_PATH_ORDER_REFUND_SELLER_RECEIVE = "com.cyvotra.system.job.OrderRefundSellerReceiveJob";
	/**
	 * JobFactory pairs this with the STORE_SETTLEMENT_RECEIVE name prefix and group, not with a
	 * matching SELLER_RECEIVE pair.
	 */
	public static final String CLASS_PATH_STORE_SETTLEMENT_SELLER_RECEIVE = "com.cyvotra.system.job.StoreSettlementJob";
	
	
	
//	订单过期job name
	public static final String NAME_PREFIX_ORDER_CLOSE = "OrderCloseJob_";
	/**
	 * Each prefix ends in an underscore so the appended id stays apart, e.g.
	 * OrderSysReceiveJob_42.
	 */
	public static final String NAME_PREFIX_ORDER_SYS_RECEIVE = "OrderSysReceiveJob_";
	public static final String NAME_PREFIX_ORDER_REFUND_SELLER_CHCEK = "OrderRefundSellerCheckJob_";
	public static final String NAME_PREFIX_ORDER_REFUND_MEMBER_SHIP_CHCEK = "OrderRefundMemberShipCheckJob_";
	public static final String NAME_PREFIX_ORDER_REFUND_SELLER_SHIP_CHCEK = "OrderRefundSellerShipCheckJob_";
	public static final String NAME_PREFIX_ORDER_REFUND_SELLER_RECEIVE = "OrderRefundSellerReceiveJob_";
	public static final String NAME_PREFIX_ORDER_REFUND_MEMBER_RECEIVE = "OrderRefundMemberReceiveJob_";
	public static final String NAME_PREFIX_STORE_SETTLEMENT_RECEIVE = "StoreSettlementReceiveJob_";
	
//	订单过期job group
	public static final String GROUP_NAME_ORDER_CLOSE = "OrderCloseJobGroup";
	/**
	 * JobFactory uses group names verbatim, one group per job kind, with the id carried only in
	 * the job name.
	 */
	public static final String GROUP_NAME_ORDER_SYS_RECEIVE = "OrderSysReceiveJobGroup";
	public static final String GROUP_NAME_ORDER_REFUND_SELLER_CHCEK = "OrderRefundSellerCheckJobGroup";
	public static final String GROUP_NAME_ORDER_MEMBER_SHIP_CHCEK = "OrderRefundMemberShipJobGroup";
	
	public static final String GROUP_NAME_ORDER_SELLER_SHIP_CHCEK = "OrderRefundSellerShipCheckJobGroup";
	public static final String GROUP_NAME_ORDER_SELLER_RECEIVE = "OrderRefundSellerReceiveJobGroup";
	
	/**
	 * Used by createOrderRefundMemberReceiveJob, whose name and class path come from the
	 * ORDER_REFUND_MEMBER_RECEIVE constants instead.
	 */
	public static final String GROUP_NAME_ORDER_MEMBER_RECEIVE = "OrderRefundMemberReceiveJobGroup";
	public static final String GROUP_NAME_STORE_SETTLEMENT_RECEIVE = "StoreSettlementReceiveJobGroup";
	/*微信群发Job组*/
	public static final String GROUP_NAME_WECHAT_SEND_RECEIVE = "WechatSendReceiveJobGroup";
	/*保证金提醒*/
	public static final String GROUP_NAME_BOND_SERVICE_RECEIVE = "BondServiceReceiveJobGroup";
}
