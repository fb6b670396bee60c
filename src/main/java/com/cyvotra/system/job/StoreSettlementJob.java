/*
 * Settles each store's takings for one period as a scheduled Quartz job. A run reads the newest
 * settlement cycle and saves a new cycle starting where that one ended. It totals orders and
 * refunds per store over the period and builds one settlement record per store that has orders.
 * Every store listed under Store.STORE_STATUS_ON that has no orders gets an empty record. All
 * records are saved together, then a message naming the period is sent to stores; a failure before
 * the save removes the new cycle again.
 */
package com.cyvotra.system.job;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableMap;
import com.cyvotra.common.base.scheduler.IBaseJob;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.common.util.SnowFlake;
import com.cyvotra.common.web.ApplicationContextProvider;
import com.cyvotra.mq.MqSendMessageService;
import com.cyvotra.mq.dto.CommonMqConstants;
import com.cyvotra.order.service.OrderRefundService;
import com.cyvotra.order.service.OrderService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreSettlement;
import com.cyvotra.store.domain.StoreSettlementCycle;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.store.service.StoreSettlementCycleService;
import com.cyvotra.store.service.StoreSettlementService;
import com.cyvotra.system.domain.MessageTpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 店铺结算
 */
public class StoreSettlementJob implements IBaseJob {

    /**
     * Service beans are looked up from the application context once, on the first run (not when
     * the class is initialized, which may come before the context is ready). Every instance shares
     * them.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(StoreSettlementJob.class);

    private static StoreService storeService;
    private static OrderService orderService;
    private static OrderRefundService orderRefundService;
    private static MqSendMessageService mqSendMessageService;
    private static StoreSettlementService storeSettlementService;
    private static StoreSettlementCycleService storeSettlementCycleService;

    /**
     * Synchronized so that runs starting together fill each field once; a field that is already
     * set is left as it is.
     */
    private static synchronized void initService() {
        if(storeService == null) {
            storeService = ApplicationContextProvider.getBean(StoreService.class);
        }
        if(orderService == null) {
            orderService = ApplicationContextProvider.getBean(OrderService.class);
        }
        if(orderRefundService == null) {
            orderRefundService = ApplicationContextProvider.getBean(OrderRefundService.class);
        }
        if(mqSendMessageService == null) {
            mqSendMessageService = ApplicationContextProvider.getBean(MqSendMessageService.class);
        }
        if(storeSettlementService == null) {
            storeSettlementService = ApplicationContextProvider.getBean(StoreSettlementService.class);
        }

        if(storeSettlementCycleService == null) {
            storeSettlementCycleService = ApplicationContextProvider.getBean(StoreSettlementCycleService.class);
        }
    }

    public StoreSettlementJob() {
    }

    @Override
    public void execute(JobExecutionContext context) throws JobExecutionException {
        // Must come first, because every service field used below stays null until this lookup has
        // happened.
        initService();
        JobDataMap map = context.getMergedJobDataMap();
        LOGGER.info("Running Job name : {} ", map.getString("name"));

        // The cycle of this run until its settlements are saved.
        StoreSettlementCycle currSettlementCycle = null;
        try {
            //查询最新一次结算周期信息
            StoreSettlementCycle preSettlementCycle = storeSettlementCycleService.getNewestInfo(null);

            //set时间（结算周期，生成月份）
            Date startTime = preSettlementCycle == null ? null : preSettlementCycle.getEndtime();
            // The period starts at the newest cycle's end time, which is null on the very first
            // run. It ends at what MyDateUtils.getSpecficDateEnd returns for the current date with
            // offset -1.
            Date endTime = MyDateUtils.getSpecficDateEnd(new Date(), -1);
            // The previous cycle's last refund time is handed to the order count, and the value
            // that count returns is the one stored on the new cycle.
            Date lastOrderRefundTime = preSettlementCycle == null ? null : preSettlementCycle.getLastOrderRefundTime();

            //订单的统计
            Map<Integer, Map<String, BigDecimal>> orderInfo = orderService.countOrderInfo(lastOrderRefundTime);
            //从map中移除退款时间相关信息
            Map<String,BigDecimal> otherInfo = orderInfo.get(-1);
            // Key -1 holds run-wide values rather than a store, so it is removed before the store
            // loop and before the key set is used to find stores without orders. Its
            // lastOrderRefundTime arrives as epoch milliseconds in a BigDecimal. If the key is
            // absent, otherInfo is null and the next lookup throws before any cycle is saved.
            orderInfo.remove(-1);

            //退款的统计
            lastOrderRefundTime = new Date(otherInfo.get("lastOrderRefundTime").longValue());
            Integer refundReceiveDay =  otherInfo.get("refundReceiveDay").intValue();

            //插入周期信息，并返回周期id
            currSettlementCycle = new StoreSettlementCycle(startTime,endTime,lastOrderRefundTime);
            // The cycle is saved before any settlement so that its generated id can be stamped on
            // every record. From here on, the catch block deletes it if a later step fails.
            currSettlementCycle = storeSettlementCycleService.save(currSettlementCycle);
            Integer cycleId = currSettlementCycle.getId();

            // Refunds are counted over the same start and end times as the cycle and keyed by
            // store id; a store with no refund has no entry.
            Map<Integer, Map<String, BigDecimal>> refundInfo = orderRefundService.countRefundInfo(startTime, endTime);

            // One generator serves the whole run and gives every settlement record, with or
            // without orders, its business number as a string.
            SnowFlake snowFlake = new SnowFlake(1);
            List<StoreSettlement> settlements = new ArrayList<>();

            BigDecimal profit = null;

            Map<String, BigDecimal> orderEntry = null, refundEntry = null;
            StoreSettlement settlement = null;
            // These are reused across iterations. The amount variables are assigned inside the
            // profit expression so that the same values go both into the profit and into the
            // record.
            BigDecimal orderPayAmountCount = null,                                            //线上支付金额
                    orderIntegralAmountCount = null, orderRedPacketAmountCount = null,        //使用的积分、红包
                    orderPlatformAmountCount = null, refundPayAmountCount = null,             //平台费用
                    refundIntegralAmountCount = null, refundRedPacketAmountCount = null,      //退款 余额、积分、红包
                    refundPlatformAmountCount = null, temp = null;
            Integer storeId = null;

            //key/store_id,value/...
            for(Map.Entry<Integer, Map<String, BigDecimal>> entry: orderInfo.entrySet()) {
                storeId = entry.getKey();
                // Profit is the four order amounts added, minus the same four refund amounts.
                // Payments 100, points 5, red packets 3 and platform fee 2 give 110; refunds of 10
                // and 1 then leave 99. All eight keys must be present, because adding or
                // subtracting null throws and aborts the whole run.
                orderEntry = entry.getValue();

                //确认id结算金额            //订单中具有支付金额，使用积分，使用红包，平台费用 计算 结算金额
                profit = (orderPayAmountCount = orderEntry.get("payAmountCount"))
                        .add(orderIntegralAmountCount = orderEntry.get("integralAmountCount"))
                        .add(orderRedPacketAmountCount =  orderEntry.get("redPacketAmountCount"))
                        .add(orderPlatformAmountCount =  orderEntry.get("platformAmountCount"));

                refundEntry = refundInfo.get(storeId);

                if(refundEntry != null) {           //店铺存在退款
                    profit = profit.subtract(refundPayAmountCount = refundEntry.get("payAmountCount"))
                            .subtract(refundIntegralAmountCount = refundEntry.get("integralAmountCount"))
                            .subtract(refundRedPacketAmountCount = refundEntry.get("redPacketAmountCount"))
                            .subtract(refundPlatformAmountCount = refundEntry.get("platformAmountCount")) ;

                    // A missing discount count defaults to 0 through the temp checks, while the
                    // amount fields are passed exactly as read.
                    settlement = new StoreSettlement(orderEntry.get("orderCount").intValue(),              //获取订单中的大量属性值，用于结算订单中的当前记录
                            StoreSettlement.SETTLEMENT_STATUS_TOCONFIRM_BY_STORE, storeId,
                            profit, refundEntry.get("refundCount").intValue(), snowFlake.nextId() + "",
                            (temp = refundEntry.get("integralDiscountNum")) == null ? 0 : temp.intValue(), refundPayAmountCount,
                            orderPayAmountCount, (temp = orderEntry.get("integralDiscountNum")) == null ? 0 : temp.intValue(),
                            orderRedPacketAmountCount, (temp = orderEntry.get("redEnvelopeDiscountNum")) == null ? 0 : temp.intValue(),
                            (temp = refundEntry.get("redEnvelopeDiscountNum")) == null ? 0 : temp.intValue(), refundIntegralAmountCount,
                            orderPlatformAmountCount, refundPlatformAmountCount, refundRedPacketAmountCount,
                            orderIntegralAmountCount, cycleId);
                } else {
                    // Without refunds, the refund count, refund amounts and refund discount counts
                    // stay null, and the profit is the order total alone.
                    settlement = new StoreSettlement(orderEntry.get("orderCount").intValue(),
                            StoreSettlement.SETTLEMENT_STATUS_TOCONFIRM_BY_STORE, storeId,
                            profit, null, snowFlake.nextId() + "", null, null, orderPayAmountCount,
                            (temp = orderEntry.get("integralDiscountNum")) == null ? 0 : temp.intValue(),
                            orderRedPacketAmountCount, (temp = orderEntry.get("redEnvelopeDiscountNum")) == null ? 0 : temp.intValue(),
                            null, null, orderPlatformAmountCount, null,null, orderIntegralAmountCount, cycleId);
                }

                //标准款项的初始化
                settlement.init();

                //将目前所有的店铺款项情况填入列表
                settlements.add(settlement);

            }

            // basicGetDiff drops the stores already settled above, so a store with orders does not
            // also get an empty record.
            List<Integer> storeIds = storeService.idList(Store.STORE_STATUS_ON);
            //去掉已有订单统计的店铺，剩下的店铺生成空结算记录
            storeIds = basicGetDiff(storeIds,orderInfo.keySet());

            for(Integer it : storeIds) {
                // Empty record: apart from init(), only the cycle id, a business number and the
                // store id are set.
                settlement = new StoreSettlement();
                settlement.init();
                settlement.setSettlementCycleId(cycleId);
                settlement.setBusinessNumber(snowFlake.nextId() + "");
                settlement.setStoreId(it);
                settlements.add(settlement);
            }

            //保存结算内容
            storeSettlementService.saveAll(settlements);
            // Cleared once the records are saved, so a failure while sending the message below no
            // longer deletes a cycle whose settlements exist.
            currSettlementCycle = null;

            JSONObject data = new JSONObject();
            // Both ends are formatted with Date.toString; on the first run the start reads "null".
            Map<String,String> extParams = ImmutableMap.of("name",String.format("%s ~ %s", startTime, endTime));
            data.put("sameValues",extParams);
            // sendAllMessage catches only GlobalException, so any other exception reaches the
            // catch below, where the cycle is now kept.
            sendAllMessage(data, "storeSettlementGenerated", MessageTpl.MESSAGETYPE_STORE);
        } catch (Exception e) {
            // The exception is logged and not rethrown, so Quartz records the run as completed. A
            // cycle saved without its settlements is removed, so the next run settles its orders.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            if (currSettlementCycle != null) {
                storeSettlementCycleService.physicalDelete(currSettlementCycle.getId());
            }
        }

    }

    /**
     * Returns the elements of source that are absent from cut, keeping their order and any
     * repeats. cut is copied into a HashSet so each check is a hash lookup. Example: source
     * [1,2,3,1] with cut {2} gives [1,3,1].
     */
    private List<Integer> basicGetDiff(Collection<Integer> source, Collection<Integer> cut) {
        List<Integer> result = new ArrayList<>();
        Set<Integer> destinationSet = new HashSet<>(cut);
        for (Integer integer : source) {
            if (!destinationSet.contains(integer)) {
                result.add(integer);
            }
        }

        return result;
    }

    /**
     * Hands the message to sendAllMsg with STORE as the from-type. A GlobalException is logged
     * with the data and not rethrown, so the job still ends normally.
     */
    private void sendAllMessage(JSONObject data, String msgCode, Short msgType) {
        try {
            mqSendMessageService.sendAllMsg(msgCode, msgType, CommonMqConstants.MessageFromTypeEnum.STORE, data);
        } catch (GlobalException e) {
            LOGGER.error("sendAllMessage error. data: {},msgCode: {},msgType: {}", data, msgCode, msgType);
        }
    }

}
