/*
 * Builds member statistics charts from one stored row per day, and writes that row once per day.
 * Each of the four query methods loads the stored rows for a date range and walks the range a day
 * at a time through statisticsInfo, where type 1 is members, 2 is active members, 3 is deal
 * analysis and 4 is platform display. It then passes the per-day list to dataAssemble, which turns
 * it into parallel JSON arrays plus a newStatistics summary taken from the last day. Percentages
 * are not stored; they are computed as strings on read and turned into whole numbers by rounding.
 */
package com.cyvotra.statistics.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.member.service.MemberAccountDetailService;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.member.service.ShopCartItemService;
import com.cyvotra.order.service.OrderService;
import com.cyvotra.statistics.dao.MemberStatisticsDao;
import com.cyvotra.statistics.domain.MemberStatistics;
import com.cyvotra.statistics.service.MemberStatisticsService;
import com.cyvotra.system.service.AccessRecordService;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 会员统计接口实现类
 *
 */
@Service
@Transactional
public class MemberStatisticsServiceImpl extends BaseServiceImpl<MemberStatistics, MemberStatisticsDao, Integer> implements MemberStatisticsService {
    /**
     * Supplies the total member count and the new member count that saveMemberStatistics stores.
     */
    @Autowired
    private MemberService                    memberService;

    /**
     * Supplies the recharge count that saveMemberStatistics stores.
     */
    @Autowired
    private MemberAccountDetailService       accountDetailService;

    /**
     * Supplies the visit count that saveMemberStatistics stores; the deal conversion rates and the
     * active shares divide by this count.
     */
    @Autowired
    private AccessRecordService              accessRecordService;

    /**
     * Supplies the add-purchase count that saveMemberStatistics stores.
     */
    @Autowired
    private ShopCartItemService              cartItemService;

    /**
     * Supplies the order count and the map of deal amounts, averages and new/used deal members
     * that saveMemberStatistics stores.
     */
    @Autowired
    private OrderService                     orderService;

    /**
     * Deal analysis (type 3): the per-day arrays come from dataAssemble, which adds no summary for
     * this type, so this method builds newStatistics itself from the last day's computed
     * proportions and rates.
     */
    @Override
    public JSONObject getDealMemberAnalysis(Date beginDate, Date endDate) throws GlobalException {
        // The range includes both ends: when getDaysBetweenDate returns 2, the loop makes 3
        // entries. If endDate is before beginDate, count can be 0 or less, the list stays empty
        // and the last-element lookup below throws.
        int count = MyDateUtils.getDaysBetweenDate(beginDate, endDate) + 1;
        // Loads the rows for the whole range in one query; statisticsInfo then matches each day in
        // memory instead of querying once per day.
        List<MemberStatistics> memberStatistics = dao.getMemberStatistics(beginDate, endDate);
        List<MemberStatistics> memberStatisticsData = new ArrayList<>();
        Date beginTime = beginDate;
        for (int i = 0; i < count; i++) {
            // Each pass adds exactly one entry, either a stored row or a zero placeholder, so the
            // arrays built later have count elements with no gaps.
            memberStatisticsData.add(statisticsInfo(beginTime, memberStatistics, 3));
            // Moves the cursor forward by one day. statisticsInfo looks back by one day from this
            // cursor, which matches saveMemberStatistics storing each row under the previous day's
            // date.
            beginTime = MyDateUtils.getSpecficDateStart(beginTime, 1);
        }
        JSONObject o = new JSONObject();
        // The last element is the most recent day in the range, so the summary describes the end
        // date and not totals over the range.
        MemberStatistics statistics = memberStatisticsData.get(memberStatisticsData.size() - 1);
        o.put("newDealMember", statistics.getNewDealMember());
        // The proportion strings hold two decimals, for example "66.67"; rounding turns that into
        // 67 for the response.
        o.put("newDealProportion", rounding(statistics.getNewDealProportion()));
        o.put("newDealAverage", statistics.getNewDealAverage());
        o.put("newDealPaymentAmount", statistics.getNewDealPaymentAmount());
        o.put("newDealConversionRate", rounding(statistics.getNewDealConversionRate()));
        o.put("usedDealMember", statistics.getUsedDealMember());
        o.put("usedDealProportion", rounding(statistics.getUsedDealProportion()));
        o.put("usedDeaPverage", statistics.getUsedDeaPverage());
        o.put("usedDealPaymentAmount", statistics.getUsedDealPaymentAmount());
        o.put("usedDealConversionRate", rounding(statistics.getUsedDealConversionRate()));
        JSONObject jsonObject = new JSONObject();
        // Fills in the statisticsDate, dealMember, proportion, payment, average and
        // conversion-rate arrays; newStatistics is added to it next.
        jsonObject = dataAssemble(memberStatisticsData, 3);
        jsonObject.put("newStatistics", o);
        return jsonObject;
    }

    /**
     * Member statistics (type 1): returns the daily total, new and recharge member arrays, and
     * their last-day values as the summary.
     */
    @Override
    public JSONObject getMemberStatistics(Date beginDate, Date endDate) throws GlobalException {
        int count = MyDateUtils.getDaysBetweenDate(beginDate, endDate) + 1;
        List<MemberStatistics> memberStatistics = dao.getMemberStatistics(beginDate, endDate);
        List<MemberStatistics> memberStatisticsData = new ArrayList<>();
        Date beginTime = beginDate;
        for (int i = 0; i < count; i++) {
            memberStatisticsData.add(statisticsInfo(beginTime, memberStatistics, 1));
            beginTime = MyDateUtils.getSpecficDateStart(beginTime, 1);
        }
        return dataAssemble(memberStatisticsData, 1);
    }

    /**
     * Active members (type 2): each day that has a stored row gets its visit, add-purchase and
     * deal shares computed by activeMemberProportion before assembly.
     */
    @Override
    public JSONObject getActiveMember(Date beginDate, Date endDate) throws GlobalException {
        int count = MyDateUtils.getDaysBetweenDate(beginDate, endDate) + 1;
        List<MemberStatistics> memberStatistics = dao.getMemberStatistics(beginDate, endDate);
        List<MemberStatistics> memberStatisticsData = new ArrayList<>();
        Date beginTime = beginDate;
        for (int i = 0; i < count; i++) {
            memberStatisticsData.add(statisticsInfo(beginTime, memberStatistics, 2));
            beginTime = MyDateUtils.getSpecficDateStart(beginTime, 1);
        }
        return dataAssemble(memberStatisticsData, 2);
    }

    /**
     * Platform display (type 4): uses the stored rows unchanged, with no proportions computed per
     * day; dataAssemble derives the used-deal share for the last day only.
     */
    @Override
    public JSONObject getPlatformDisplay(Date beginDate, Date endDate) throws GlobalException {
        int count = MyDateUtils.getDaysBetweenDate(beginDate, endDate) + 1;
        List<MemberStatistics> memberStatistics = dao.getMemberStatistics(beginDate, endDate);
        List<MemberStatistics> memberStatisticsData = new ArrayList<>();
        Date beginTime = beginDate;
        for (int i = 0; i < count; i++) {
            memberStatisticsData.add(statisticsInfo(beginTime, memberStatistics, 4));
            beginTime = MyDateUtils.getSpecficDateStart(beginTime, 1);
        }
        return dataAssemble(memberStatisticsData, 4);
    }

    /**
     * Saves one row for the previous day. It returns null without saving when a non-deleted row
     * already exists for that date, so callers must allow a null result and repeated runs on the
     * same day add nothing.
     */
    @Override
    public MemberStatistics saveMemberStatistics() throws GlobalException {
        // Both bounds are taken from the current time shifted by -1, giving the start and end of
        // yesterday. The start is also formatted as the row's statisticsDate.
        Date beginDate = MyDateUtils.getSpecficDateStart(new Date(), -1);
        Date endDate = MyDateUtils.getSpecficDateEnd(new Date(), -1);
        // Looks up the row by the same formatted date string that is stored below, so the
        // duplicate check and the stored key always agree.
        MemberStatistics statistics = dao.findByStatisticsDateAndHasDeleted(MyDateUtils.formatDate(beginDate), false);
        if (statistics != null) {
            return null;
        }
        Integer countMember = memberService.getMemberData(endDate);
        Integer newMember = memberService.getNewMember(beginDate, endDate);
        Integer rechargeMember = accountDetailService.getRechargeNum(beginDate, endDate);
        Integer visitMember = accessRecordService.getAccessSystemNum(beginDate, endDate);
        Integer addPurchaseMember = cartItemService.getAddpurchaseNum(beginDate, endDate);
        Integer dealMember = orderService.getOrderNum(beginDate, endDate);
        Map<String, Object> map = orderService.DealMember(beginDate, endDate);
        MemberStatistics memberStatistics = new MemberStatistics();
        // The count queries can return null, for example when there is no data; the null checks
        // here store 0 instead, so the percentage methods can read these fields later without null
        // handling.
        memberStatistics.setCountMember(countMember != null ? countMember : 0);
        memberStatistics.setNewMember(newMember != null ? newMember : 0);
        memberStatistics.setRechargeMember(rechargeMember != null ? rechargeMember : 0);
        memberStatistics.setVisitMember(visitMember != null ? visitMember : 0);
        memberStatistics.setAddPurchaseMember(addPurchaseMember != null ? addPurchaseMember : 0);
        memberStatistics.setDealMember(dealMember != null ? dealMember : 0);
        // The map values are not null-checked. Each key must be present with a value that
        // BigDecimal or Integer.parseInt can read from its toString form; otherwise a
        // NullPointerException or NumberFormatException is thrown and nothing is saved.
        memberStatistics.setDealMemberPaymentAmount(new BigDecimal(map.get("dealMemberPaymentAmount").toString()));
        memberStatistics.setDealMemberAverage(new BigDecimal(map.get("dealMemberAverage").toString()));
        memberStatistics.setNewDealMember(Integer.parseInt(map.get("newDealMember").toString()));
        memberStatistics.setNewDealAverage(new BigDecimal(map.get("newDealAverage").toString()));
        memberStatistics.setNewDealPaymentAmount(new BigDecimal(map.get("newDealPaymentAmount").toString()));
        memberStatistics.setUsedDealMember(Integer.parseInt(map.get("usedDealMember").toString()));
        memberStatistics.setUsedDeaPverage(new BigDecimal(map.get("usedDeaPverage").toString()));
        memberStatistics.setUsedDealPaymentAmount(new BigDecimal(map.get("usedDealPaymentAmount").toString()));
        // Only raw counts and amounts are persisted. Proportions and rates are left unset and are
        // recomputed on every read by memberProportion and activeMemberProportion.
        memberStatistics.setStatisticsDate(MyDateUtils.formatDate(beginDate));
        return super.save(memberStatistics);
    }

    /** 获取百分比 */
    public String percentage(Integer parameter, double sum) {
        if (parameter > 0 && !(sum <= 0)) {
            double tempresult = 0;
            tempresult = (double) parameter * (double) 100 / sum;
            DecimalFormat df = new DecimalFormat("#.00");
            return df.format(tempresult);
        }
        return "0";
    }

    /** 获取单日统计数据 **/
    public MemberStatistics statisticsInfo(Date beginTime, List<MemberStatistics> memberStatistics, Integer type) {
        MemberStatistics memberStatisticsData = new MemberStatistics();
        String begin = MyDateUtils.formatDate(MyDateUtils.getSpecficDateStart(beginTime, -1));
        List<MemberStatistics> statisticsList = memberStatistics.stream().filter(x -> x.getStatisticsDate().equals(begin)).collect(Collectors.toList());
        if (statisticsList.size() > 0) {
            // The matched row is the same object held in the loaded list, and the proportion
            // methods set fields on it in place rather than on a copy.
            memberStatisticsData = statisticsList.get(0);
            // Only types 3 and 2 compute proportions for a found row; types 1 and 4 return the
            // stored counts unchanged.
            if (type.equals(3)) {
                memberStatisticsData = memberProportion(memberStatisticsData, 1);
            } else if (type.equals(2)) {
                memberStatisticsData = activeMemberProportion(memberStatisticsData, 1);
            }
        } else {
            // When no row exists for the day, a placeholder is built that carries the date and
            // zeros for just the fields its type reads later. Fields outside that type stay null,
            // so a placeholder must not be read by a different type's assembler.
            MemberStatistics statistics = new MemberStatistics();
            switch (type){
                case 1:
                    statistics.setStatisticsDate(begin);
                    statistics.setCountMember(0);
                    statistics.setNewMember(0);
                    statistics.setRechargeMember(0);
                    break;
                case 2:
                    statistics.setStatisticsDate(begin);
                    statistics.setVisitMember(0);
                    statistics.setAddPurchaseMember(0);
                    statistics.setDealMember(0);
                    statistics.setNewDealMember(0);
                    // Passing 0 sets every share to "0" without reading the counts.
                    statistics = activeMemberProportion(statistics, 0);
                    break;
                case 3:
                    statistics.setStatisticsDate(begin);
                    statistics.setDealMemberAverage(new BigDecimal("0.00"));
                    statistics.setDealMemberPaymentAmount(new BigDecimal("0.00"));
                    statistics.setNewDealMember(0);
                    statistics.setNewDealAverage(new BigDecimal("0.00"));
                    statistics.setNewDealPaymentAmount(new BigDecimal("0.00"));
                    statistics.setUsedDealMember(0);
                    statistics.setUsedDeaPverage(new BigDecimal("0.00"));
                    statistics.setUsedDealPaymentAmount(new BigDecimal("0.00"));
                    statistics.setDealMember(0);
                    // Passing 0 skips the division and fills in every proportion and rate as "0",
                    // so dealMemberAnalysis can round them.
                    statistics = memberProportion(statistics, 0);
                    break;
                case 4:
                    statistics.setStatisticsDate(begin);
                    statistics.setCountMember(0);
                    statistics.setNewMember(0);
                    statistics.setVisitMember(0);
                    statistics.setDealMember(0);
                    statistics.setNewDealMember(0);
                    statistics.setUsedDealMember(0);
                    // Preset as "0" for consistency, although platformDisplay computes the
                    // used-deal share itself from the last day's counts.
                    statistics.setUsedDealProportion("0");
                    break;
                default:break;
            }
            memberStatisticsData = statistics;
        }
        return memberStatisticsData;
    }

    // 成交客户占比
    public MemberStatistics memberProportion(MemberStatistics memberStatisticsData, Integer isEmpty) {
        MemberStatistics statistics = memberStatisticsData;
        if (isEmpty.equals(1)) {
            // The new and used shares are measured against their combined count, so together they
            // come to about 100 when either count is positive.
            double memberSum = statistics.getNewDealMember() + statistics.getUsedDealMember();
            String newDealMember = percentage(statistics.getNewDealMember(), memberSum);
            String usedDealMember = percentage(statistics.getUsedDealMember(), memberSum);
            String dealConversionRate = percentage(statistics.getDealMember(), statistics.getVisitMember());
            String newDealConversionRate = percentage(statistics.getNewDealMember(), statistics.getVisitMember());
            String usedDealConversionRate = percentage(statistics.getUsedDealMember(), statistics.getVisitMember());
            statistics.setNewDealProportion(newDealMember);
            statistics.setUsedDealProportion(usedDealMember);
            statistics.setDealConversionRate(dealConversionRate);
            statistics.setNewDealConversionRate(newDealConversionRate);
            statistics.setUsedDealConversionRate(usedDealConversionRate);
        } else {
            statistics.setNewDealProportion("0");
            statistics.setUsedDealProportion("0");
            statistics.setDealConversionRate("0");
            statistics.setNewDealConversionRate("0");
            statistics.setUsedDealConversionRate("0");
        }
        return statistics;
    }

    // 活跃客户占比
    public MemberStatistics activeMemberProportion(MemberStatistics memberStatisticsData, Integer isEmpty) {
        MemberStatistics statistics = memberStatisticsData;
        if (isEmpty.equals(1)) {
            // When all three counts are 0, the sum is 0 and percentage returns "0" for each share,
            // so there is no division by zero.
            double sum = statistics.getVisitMember() + statistics.getAddPurchaseMember() + statistics.getDealMember();
            String visitMember = percentage(statistics.getVisitMember(), sum);
            String addPurchaseMember = percentage(statistics.getAddPurchaseMember(), sum);
            String dealMember = percentage(statistics.getDealMember(), sum);
            statistics.setVisitProportion(visitMember);
            statistics.setAddPurchaseProportion(addPurchaseMember);
            statistics.setDealProportion(dealMember);
        } else {
            statistics.setDealProportion("0");
            statistics.setVisitProportion("0");
            statistics.setAddPurchaseProportion("0");
        }
        return statistics;
    }

    /**
     * Chooses the JSON layout for the given type. An unknown type returns an empty object, which
     * the callers return as it is.
     */
    public JSONObject dataAssemble(List<MemberStatistics> memberStatisticsData, Integer type) {
        JSONObject jsonObject = new JSONObject();
        switch (type) {
            case 1:
                jsonObject = memberStatistics(memberStatisticsData);
                break;
            case 2:
                jsonObject = activeMemberStatistics(memberStatisticsData);
                break;
            case 3:
                jsonObject = dealMemberAnalysis(memberStatisticsData);
                break;
            case 4:
                jsonObject = platformDisplay(memberStatisticsData);
                break;
            default:
                break;
        }
        return jsonObject;
    }

    // 会员统计
    public JSONObject memberStatistics(List<MemberStatistics> memberStatisticsData) {
        // Returns one array per field, each with one element per day in the same order, so a given
        // index always refers to the same date.
        JSONObject jsonObject = new JSONObject();
        List<Integer> count = new ArrayList<>();
        List<Integer> newMember = new ArrayList<>();
        List<Integer> rechargeMember = new ArrayList<>();
        List<String> statisticsDate = new ArrayList<>();
        for (MemberStatistics memberData : memberStatisticsData) {
            statisticsDate.add(memberData.getStatisticsDate());
            count.add(memberData.getCountMember());
            newMember.add(memberData.getNewMember());
            rechargeMember.add(memberData.getRechargeMember());
        }
        JSONObject o = new JSONObject();
        jsonObject.put("statisticsDate", statisticsDate);
        jsonObject.put("countMember", count);
        jsonObject.put("newMember", newMember);
        jsonObject.put("rechargeMember", rechargeMember);
        // Despite the "sum" keys, these values are the last day's numbers, not totals over the
        // range. This line needs at least one day in the list.
        o.put("sumMemberCount", count.get(count.size() - 1));
        o.put("sumNewMember", newMember.get(newMember.size() - 1));
        o.put("sumRechargeMember", rechargeMember.get(rechargeMember.size() - 1));
        jsonObject.put("newStatistics", o);
        return jsonObject;
    }

    // 活跃客户
    public JSONObject activeMemberStatistics(List<MemberStatistics> memberStatisticsData) {
        JSONObject jsonObject = new JSONObject();
        List<String> statisticsDate = new ArrayList<>();
        List<Integer> visitMember = new ArrayList<>();
        List<Integer> addPurchaseMember = new ArrayList<>();
        List<Integer> dealMember = new ArrayList<>();
        for (MemberStatistics memberData : memberStatisticsData) {
            statisticsDate.add(memberData.getStatisticsDate());
            visitMember.add(memberData.getVisitMember());
            addPurchaseMember.add(memberData.getAddPurchaseMember());
            dealMember.add(memberData.getDealMember());
        }
        jsonObject.put("statisticsDate", statisticsDate);
        jsonObject.put("visitMember", visitMember);
        jsonObject.put("addPurchaseMember", addPurchaseMember);
        jsonObject.put("dealMember", dealMember);
        JSONObject o = new JSONObject();
        MemberStatistics memberStatistics = memberStatisticsData.get(memberStatisticsData.size() - 1);
        o.put("newVisitMember", memberStatistics.getVisitMember());
        o.put("newAddPurchaseMember", memberStatistics.getAddPurchaseMember());
        o.put("newDealMember", memberStatistics.getDealMember());
        // For a placeholder day the shares are "0", so rounding gives 0; for a found day, a value
        // such as "33.33" becomes 33.
        o.put("visitProportion", rounding(memberStatistics.getVisitProportion()));
        o.put("addPurchaseProportion", rounding(memberStatistics.getAddPurchaseProportion()));
        o.put("dealProportion", rounding(memberStatistics.getDealProportion()));
        jsonObject.put("newStatistics", o);
        return jsonObject;
    }

    // 平台风采
    public JSONObject platformDisplay(List<MemberStatistics> memberStatisticsData) {
        JSONObject jsonObject = new JSONObject();
        List<String> statisticsDate = new ArrayList<>();
        List<Integer> countMember = new ArrayList<>();
        List<Integer> newMember = new ArrayList<>();
        List<Integer> visitMember = new ArrayList<>();
        List<Integer> dealMember = new ArrayList<>();
        for (MemberStatistics memberData : memberStatisticsData) {
            statisticsDate.add(memberData.getStatisticsDate());
            countMember.add(memberData.getCountMember());
            newMember.add(memberData.getNewMember());
            visitMember.add(memberData.getVisitMember());
            dealMember.add(memberData.getDealMember());
        }
        jsonObject.put("statisticsDate", statisticsDate);
        jsonObject.put("countMember", countMember);
        jsonObject.put("newMember", newMember);
        jsonObject.put("visitMember", visitMember);
        jsonObject.put("dealMember", dealMember);
        MemberStatistics memberStatistics = memberStatisticsData.get(memberStatisticsData.size() - 1);
        JSONObject o = new JSONObject();
        o.put("newDealMember", memberStatistics.getNewDealMember());
        o.put("usedDealMember", memberStatistics.getUsedDealMember());
        // This is the same object as memberStatistics above, so its deal count and used-deal count
        // belong to the same day.
        int dealMemberCount = dealMember.get(dealMember.size() - 1);
        // When the day has no deals, the share is 0, which avoids dividing by zero.
        if (dealMemberCount <= 0) {
            o.put("usedDealProportion", 0);
        } else {
            // Integer division truncates: used 1 of deal 3 gives 33, and 2 of 3 gives 66, not 67.
            // This result is not passed through rounding.
            o.put("usedDealProportion", (memberStatistics.getUsedDealMember() * 100) / dealMemberCount);
        }
        jsonObject.put("newStatistics", o);
        return jsonObject;
    }

    // 成交客户分析
    public JSONObject dealMemberAnalysis(List<MemberStatistics> memberStatisticsData) {
        JSONObject jsonObject = new JSONObject();
        List<String> statisticsDate = new ArrayList<>();
        List<Integer> count = new ArrayList<>();
        List<Integer> newDealProportion = new ArrayList<>();
        List<Integer> usedDealProportion = new ArrayList<>();
        List<BigDecimal> dealMemberPay = new ArrayList<>();
        List<BigDecimal> dealMemberAverage = new ArrayList<>();
        List<Integer> dealConversionRate = new ArrayList<>();
        for (MemberStatistics memberData : memberStatisticsData) {
            statisticsDate.add(memberData.getStatisticsDate());
            count.add(memberData.getDealMember());
            // Relies on statisticsInfo having run with type 3; rows loaded for another type have
            // no proportion strings, and parsing them would fail.
            newDealProportion.add(rounding(memberData.getNewDealProportion()));
            usedDealProportion.add(rounding(memberData.getUsedDealProportion()));
            dealMemberAverage.add(memberData.getDealMemberAverage());
            dealMemberPay.add(memberData.getDealMemberPaymentAmount());
            dealConversionRate.add(rounding(memberData.getDealConversionRate()));
        }
        jsonObject.put("statisticsDate", statisticsDate);
        jsonObject.put("dealMember", count);
        jsonObject.put("newDealProportion", newDealProportion);
        jsonObject.put("usedDealProportion", usedDealProportion);
        jsonObject.put("dealMemberPay", dealMemberPay);
        jsonObject.put("dealMemberAverage", dealMemberAverage);
        jsonObject.put("dealConversionRate", dealConversionRate);
        return jsonObject;
    }

    // 四舍五入
    public Integer rounding(String num) {
        double number = Double.parseDouble(num);
        BigDecimal bd = new BigDecimal(number);
        bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
        return Integer.parseInt(bd.toString());
    }

}
