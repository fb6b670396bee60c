/*
 * Builds new SysJob records for scheduled tasks; each static method fills one fresh SysJob and
 * returns it without saving or scheduling it, so the caller decides what happens next. The seven
 * order and refund methods share one recipe: class path and group from SysJobConstants, name as a
 * prefix plus the id, params as the id's text, and a cron string made from the given Date by
 * SysJobUtil.createOrderCron. The store settlement, WeChat send and bond methods take a ready cron
 * string instead. Every method sets status to true, and no state is shared between calls.
 */
package com.cyvotra.system.job.factory;

import com.cyvotra.system.domain.SysJob;
import com.cyvotra.system.job.AccountBondJob;
import com.cyvotra.system.job.MassManageJob;
import com.cyvotra.system.job.SysJobUtil;

import java.util.Date;

/**
 * 生成日程
 *
 */
public class JobFactory {
	
    /**
     * Worked example: orderId 42 gives name OrderCloseJob_42 in group OrderCloseJobGroup, params
     * "42" and class path com.cyvotra.system.job.OrderCloseJob. A null orderId throws
     * NullPointerException at orderId.toString(), after the name has been set to
     * OrderCloseJob_null on the discarded object.
     */
    public static SysJob createOrderCloseJob(Integer orderId,Date jobTime) {
    	SysJob orderCloseJob = new SysJob();
    	orderCloseJob.setClassPath(SysJobConstants.CLASS_PATH_ORDER_CLOSE);
    	orderCloseJob.setGroupName(SysJobConstants.GROUP_NAME_ORDER_CLOSE);
    	// Different ids give different names within the group, but calling twice with the same id
    	// yields two jobs with identical name and group.
    	orderCloseJob.setName(SysJobConstants.NAME_PREFIX_ORDER_CLOSE + orderId);
    	orderCloseJob.setParams(orderId.toString());
    	// The schedule is fixed only by the jobTime passed in; this method does no time arithmetic
    	// itself and stores whatever string SysJobUtil returns.
    	String cron = SysJobUtil.createOrderCron(jobTime);
    	orderCloseJob.setCron(cron);
    	orderCloseJob.setStatus(true);
        return orderCloseJob;
    }
    
    public static SysJob createOrderSysReceiveJob(Integer orderId,Date jobTime) {
    	SysJob orderSysReceiveJob = new SysJob();
    	orderSysReceiveJob.setClassPath(SysJobConstants.CLASS_PATH_ORDER_SYS_RECEIVE);
    	orderSysReceiveJob.setGroupName(SysJobConstants.GROUP_NAME_ORDER_SYS_RECEIVE);
    	orderSysReceiveJob.setName(SysJobConstants.NAME_PREFIX_ORDER_SYS_RECEIVE + orderId);
    	orderSysReceiveJob.setParams(orderId.toString());
    	String cron = SysJobUtil.createOrderCron(jobTime);
    	orderSysReceiveJob.setCron(cron);
    	orderSysReceiveJob.setStatus(true);
        return orderSysReceiveJob;
    }
    
    /**
     * Keyed by the refund record's id rather than an order id, so refund 7 gives name
     * OrderRefundSellerCheckJob_7 and params "7".
     */
    public static SysJob createOrderRefundSellerCheckJob(Integer orderRefundId,Date jobTime) {
    	SysJob orderRefundSellerCheckJob = new SysJob();
    	
    	orderRefundSellerCheckJob.setClassPath(SysJobConstants.CLASS_PATH_ORDER_REFUND_SELLER_CHCEK);
    	orderRefundSellerCheckJob.setGroupName(SysJobConstants.GROUP_NAME_ORDER_REFUND_SELLER_CHCEK);
    	orderRefundSellerCheckJob.setName(SysJobConstants.NAME_PREFIX_ORDER_REFUND_SELLER_CHCEK+ orderRefundId);
    	orderRefundSellerCheckJob.setParams(orderRefundId.toString());
    	String cron = SysJobUtil.createOrderCron(jobTime);
    	orderRefundSellerCheckJob.setCron(cron);
    	orderRefundSellerCheckJob.setStatus(true);
        return orderRefundSellerCheckJob;
    }
    
    /**
     * The group comes from GROUP_NAME_ORDER_MEMBER_RECEIVE while the name and class path use the
     * ORDER_REFUND_MEMBER_RECEIVE constants, so renaming this job kind means editing both sets.
     */
    public static SysJob createOrderRefundMemberReceiveJob(Integer orderRefundId,Date jobTime) {
    	SysJob orderRefundMemberReceiveJob = new SysJob();
    	orderRefundMemberReceiveJob.setClassPath(SysJobConstants.CLASS_PATH_ORDER_REFUND_MEMBER_RECEIVE);
    	orderRefundMemberReceiveJob.setGroupName(SysJobConstants.GROUP_NAME_ORDER_MEMBER_RECEIVE);
    	orderRefundMemberReceiveJob.setName(SysJobConstants.NAME_PREFIX_ORDER_REFUND_MEMBER_RECEIVE + orderRefundId);
    	orderRefundMemberReceiveJob.setParams(orderRefundId.toString());
    	String cron = SysJobUtil.createOrderCron(jobTime);
    	orderRefundMemberReceiveJob.setCron(cron);
    	orderRefundMemberReceiveJob.setStatus(true);
        return orderRefundMemberReceiveJob;
    }
    
    public static SysJob createOrderRefundMemberShipCheckJob(Integer orderRefundId,Date jobTime) {
    	SysJob orderRefundMemberShipCheckJob = new SysJob();
    	orderRefundMemberShipCheckJob.setClassPath(SysJobConstants.CLASS_PATH_ORDER_REFUND_MEMBER_SHIP_CHCEK);
    	orderRefundMemberShipCheckJob.setGroupName(SysJobConstants.GROUP_NAME_ORDER_MEMBER_SHIP_CHCEK);
    	orderRefundMemberShipCheckJob.setName(SysJobConstants.NAME_PREFIX_ORDER_REFUND_MEMBER_SHIP_CHCEK + orderRefundId);
    	orderRefundMemberShipCheckJob.setParams(orderRefundId.toString());
    	String cron = SysJobUtil.createOrderCron(jobTime);
    	orderRefundMemberShipCheckJob.setCron(cron);
    	orderRefundMemberShipCheckJob.setStatus(true);
        return orderRefundMemberShipCheckJob;
    }
    
    public static SysJob createOrderRefundSellerReceiveJob(Integer orderRefundId,Date jobTime) {
    	SysJob orderRefundSellerReceiveJob = new SysJob();
    	orderRefundSellerReceiveJob.setClassPath(SysJobConstants.CLASS_PATH_ORDER_REFUND_SELLER_RECEIVE);
    	orderRefundSellerReceiveJob.setGroupName(SysJobConstants.GROUP_NAME_ORDER_SELLER_RECEIVE);
    	orderRefundSellerReceiveJob.setName(SysJobConstants.NAME_PREFIX_ORDER_REFUND_SELLER_RECEIVE + orderRefundId);
    	orderRefundSellerReceiveJob.setParams(orderRefundId.toString());
    	
    	String cron = SysJobUtil.createOrderCron(jobTime);
    	orderRefundSellerReceiveJob.setCron(cron);
    	orderRefundSellerReceiveJob.setStatus(true);
        return orderRefundSellerReceiveJob;
    }
    
    public static SysJob createOrderRefundSellerShipCheckJob(Integer orderRefundId,Date jobTime) {
    	SysJob orderRefundSellerShipCheckJob = new SysJob();
    	orderRefundSellerShipCheckJob.setClassPath(SysJobConstants.CLASS_PATH_ORDER_REFUND_SELLER_SHIP_CHCEK);
    	orderRefundSellerShipCheckJob.setGroupName(SysJobConstants.GROUP_NAME_ORDER_SELLER_SHIP_CHCEK);
    	orderRefundSellerShipCheckJob.setName(SysJobConstants.NAME_PREFIX_ORDER_REFUND_SELLER_SHIP_CHCEK + orderRefundId);
    	orderRefundSellerShipCheckJob.setParams(orderRefundId.toString());
    	
    	String cron = SysJobUtil.createOrderCron(jobTime);
    	orderRefundSellerShipCheckJob.setCron(cron);
    	orderRefundSellerShipCheckJob.setStatus(true);
        return orderRefundSellerShipCheckJob;
    }
    
    /*店铺结算创建Job*/
    public static SysJob createStoreSettlementJob(Integer logId,String cron) {
    	SysJob storeSettlementJob = new SysJob();
    	storeSettlementJob.setClassPath(SysJobConstants.CLASS_PATH_STORE_SETTLEMENT_SELLER_RECEIVE);
    	storeSettlementJob.setGroupName(SysJobConstants.GROUP_NAME_STORE_SETTLEMENT_RECEIVE);
    	storeSettlementJob.setName(SysJobConstants.NAME_PREFIX_STORE_SETTLEMENT_RECEIVE + logId);
    	storeSettlementJob.setParams(logId.toString());
    	
    	// Unlike the order jobs, the cron string is stored exactly as passed, so the caller must
    	// supply a valid expression; this is also the only method here that sets a remark.
    	storeSettlementJob.setCron(cron);
    	storeSettlementJob.setStatus(true);
    	storeSettlementJob.setRemark("店铺结算");
        return storeSettlementJob;
    }
    
    /**
     *  生成微信群发Job
     * @param services
     * @param cron
     * @return
     */
 	public static SysJob createWechatSendJob(Integer services,String cron) {
     	// The name reuses the group constant as its prefix with no separator, so services 3 gives
     	// name WechatSendReceiveJobGroup3 in group WechatSendReceiveJobGroup.
     	SysJob sysJob = new SysJob();
     	sysJob.setStatus(true);
     	sysJob.setParams(services.toString());
     	sysJob.setName(SysJobConstants.GROUP_NAME_WECHAT_SEND_RECEIVE+services);
     	sysJob.setGroupName(SysJobConstants.GROUP_NAME_WECHAT_SEND_RECEIVE);
     	sysJob.setCron(cron);
     	// Taken from MassManageJob.class.getName(), so moving or renaming that class updates the
     	// path automatically, unlike the string constants used by the methods above.
     	sysJob.setClassPath(MassManageJob.class.getName());
         return sysJob;
     }
 	
 	/**
 	 * 保证金提醒Job
 	 * @param services
 	 * @param cron
 	 * @return
 	 */
 	public static SysJob createBondJob(Integer services,String cron) {
     	SysJob sysJob = new SysJob();
     	sysJob.setStatus(true);
     	sysJob.setParams(services.toString());
     	// Same naming as the WeChat job: services 3 gives BondServiceReceiveJobGroup3 in group
     	// BondServiceReceiveJobGroup, with the class path following AccountBondJob.
     	sysJob.setName(SysJobConstants.GROUP_NAME_BOND_SERVICE_RECEIVE+services);
     	sysJob.setGroupName(SysJobConstants.GROUP_NAME_BOND_SERVICE_RECEIVE);
     	sysJob.setCron(cron);
     	sysJob.setClassPath(AccountBondJob.class.getName());
         return sysJob;
     }
    
}
