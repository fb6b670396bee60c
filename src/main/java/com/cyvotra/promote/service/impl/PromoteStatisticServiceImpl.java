/*
 * Updates a promotion's running statistics once an order that used a full-reduction, full-gift or
 * coupon promotion has been paid. statisticAfterOrderPay adds the order's paid amount, discount,
 * count, new-member count and gift amount onto the PromoteStatistic held by the order's promotion.
 * It then recomputes the average order amount from the new totals, so the current order is
 * included: totals of 300 over 3 orders give 100. The same order amount then goes to the per-day
 * and per-store services, and by promotion type to the full-reduction or coupon service, all under
 * a class-level transaction that rolls back on any Exception.
 */
package com.cyvotra.promote.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.order.domain.Order;
import com.cyvotra.order.domain.OrderPromote;
import com.cyvotra.promote.dao.PromoteStatisticDao;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.PromoteStatistic;
import com.cyvotra.promote.service.CouponStatisticService;
import com.cyvotra.promote.service.PromoteDiscountStatisticService;
import com.cyvotra.promote.service.PromoteStatisticDayService;
import com.cyvotra.promote.service.PromoteStatisticService;
import com.cyvotra.promote.service.PromoteStatisticStoreService;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 满赠、满减、优惠券统计服务Service实现类
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class PromoteStatisticServiceImpl extends BaseServiceImpl<PromoteStatistic, PromoteStatisticDao, Integer> implements PromoteStatisticService {

    /**
     * Collaborating services, each keeping its own slice of the statistics; they are called in the
     * order day, store, then the type-specific one.
     */
    @Autowired
    private PromoteStatisticDayService promoteStatisticDayService;

    @Autowired
    private CouponStatisticService couponStatisticService;

    @Autowired
    private PromoteDiscountStatisticService promoteDiscountStatisticService;

    @Autowired
    private PromoteStatisticStoreService promoteStatisticStoreService;


    /**
     * 生成订单满减,满赠,优惠券订单，修改统计信息
     * @param op 
     * @return
     * @throws GlobalException
     */
    @Override
    public PromoteStatistic statisticAfterOrderPay(OrderPromote op) throws GlobalException {
        //---------总体信息统计----------
        Order order = op.getOrder();
        //订单付款金额
        BigDecimal orderAmount = order.getOrderAmount();
        //订单优惠金额,即本订单中满减满赠或者优惠券的折扣
        BigDecimal discountAmount = op.getDiscountAmount();
        //赠送金额
        BigDecimal giveAmount = BigDecimal.ZERO;
        //是否新用户
        boolean isNewCustomer = order.getIsNewMember();

        //满减、满赠、优惠券数据信息
        Promote promote = op.getPromote();
        // The statistic object comes from the promotion itself, so every setter below changes that
        // object in place, and it is also the value returned.
        PromoteStatistic statistic = promote.getStatistic();

        //订单总金额
        statistic.setOrderAmount(MathUtil.add(statistic.getOrderAmount(), orderAmount));
        //订单优惠金额
        statistic.setOrderDiscountAmount(MathUtil.add(statistic.getOrderDiscountAmount(), discountAmount));
        //新用户
        if(isNewCustomer) {
            // Counted once per paid order whose member is flagged as new, independent of promotion
            // type.
            statistic.setNewUserNum(statistic.getNewUserNum() + 1);
        }
        //订单数量
        statistic.setOrderNum(statistic.getOrderNum() + 1);
        // Only for the full-gift type is the discount counted as gift amount; for other types
        // giveAmount stays zero, so adding it leaves the gift total unchanged.
        if (Promote.PROMOTE_TYPE_FULL_GIVE.equals(op.getPromote().getPromoteType())) {
            //赠送信息
            giveAmount = op.getDiscountAmount();
        }
        //订单赠送金额
        statistic.setOrderGiveAmount( MathUtil.add(statistic.getOrderGiveAmount(), giveAmount));
        //平均订单金额
        statistic.setOrderAvgAmount(MathUtil.divToScaleCommon(statistic.getOrderAmount(), new BigDecimal(statistic.getOrderNum())));

        //----------按每天信息统计-------
        promoteStatisticDayService.statisticAfterOrderPay(order.getOrderAmount(), op.getPromote());

        //----------按每店铺信息统计------
        promoteStatisticStoreService.statisticAfterOrderPay(order.getOrderAmount(), op.getPromote(), order.getStore());

        //----------满减订单满减信息-----
        if (Promote.PROMOTE_TYPE_FULL_SUB.equals(op.getPromote().getPromoteType())) {
            // The full-reduction service takes the discount as an int via intValue, which drops
            // any fraction, e.g. 12.50 is passed as 12.
            promoteDiscountStatisticService.statisticAfterOrderPay(order.getOrderAmount(), op.getDiscountAmount().intValue(), order.getIsNewMember(), op.getPromote());
        }
        //---------优惠券领取信息----
        if (Promote.PROMOTE_TYPE_COUPON.equals(op.getPromote().getPromoteType())) {
            // Coupon statistics receive the exact BigDecimal discount plus the coupon taken from
            // the order-promotion link.
            couponStatisticService.statisticAfterOrderPay(order.getOrderAmount(), op.getDiscountAmount(), order.getIsNewMember(), op.getCoupon());
        }
        // Only the promotion-level statistic is returned; results of the day, store and
        // type-specific updates are not passed back.
        return statistic;
    }
}
