/*
 * Schedules WeChat mass sends for the account found in the request. Saving allows one send per
 * calendar day and, for accounts of type 2, at most four per month. It then stores the record with
 * status 1 and registers a job, keyed by the record id, whose cron expression is built from the
 * send date and hour. Updating rejects times already past, then adds or reschedules that job;
 * deleting removes records, then any matching jobs. Every date-range query goes through the dao's
 * selectMassService.
 */
package com.cyvotra.wechat.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.RPCErrorCodeEnum;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.system.domain.SysJob;
import com.cyvotra.system.job.factory.JobFactory;
import com.cyvotra.system.service.SysJobService;
import com.cyvotra.util.SystemContextUtils;
import com.cyvotra.wechat.dao.WechatSendDao;
import com.cyvotra.wechat.domain.AbstractWeChatInfo;
import com.cyvotra.wechat.domain.WechatSend;
import com.cyvotra.wechat.service.WechatSendService;

import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Rolling back on any Exception means a checked exception thrown by the job service after the save
 * also undoes the database write.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class WechatSendServiceImpl
    extends BaseServiceImpl<WechatSend, WechatSendDao, Integer>
    implements WechatSendService
{
    @Autowired
    private SysJobService jobService;

    @Override
    public ResponseInfo saveWechatSend(HttpServletRequest request, WechatSend wechatSend)
        throws Exception
    {
        AbstractWeChatInfo abs = SystemContextUtils.getWeChat(request);
        String appid = abs.getAppId();
        Date date = wechatSend.getSendDate();
        // 每个公众号每天只允许群发 1 次
        Integer day = 1;
        // The day's range is built as text from the send date and parsed back, covering midnight
        // through 23:59:59 of that day.
        String startDate1 = MyDateUtils.formatDate(date) + " 00:00:00";
        String endDate1 = MyDateUtils.formatDate(date) + " 23:59:59";
        List<WechatSend> list1 = this.dao.selectMassService(appid, MyDateUtils.parseDate(startDate1), MyDateUtils.parseDate(endDate1), false);
        if (list1.size() >= day )
        {
            return new ResponseInfo(RPCErrorCodeEnum.MASS_SUBSCRIPTION_ERROR.getCode(), RPCErrorCodeEnum.MASS_SUBSCRIPTION_ERROR.getDefaultMessage(), false);
        }
        Short type = 2;
        // The comparison uses a boxed Short, so it matches only when getWechatType returns a Short
        // holding 2.
        if (abs.getWechatType().equals(type))
        {
            Boolean flag = service(appid, date);
            if (!flag)
            {
                return new ResponseInfo(RPCErrorCodeEnum.MASS_SERVICE_ERROR.getCode(), RPCErrorCodeEnum.MASS_SERVICE_ERROR.getDefaultMessage(), false);
            }
        }
        wechatSend.setAppId(appid);
        wechatSend.setStatus(1);
        // The record is saved before the job is built because the job is keyed by the id the save
        // assigns.
        wechatSend = super.save(wechatSend);
        // A null send hour throws a NullPointerException here, after the record is already saved,
        // so the transaction rolls back.
        String builder = createCorn(date, wechatSend.getSendHour().toString());
        SysJob job = JobFactory.createWechatSendJob(wechatSend.getId(), builder);
        jobService.addJob(job);
        return new ResponseInfo();
    }

    // 服务号每月最多群发 4 次，达到上限返回 false
    public Boolean service(String appId, Date date)
    {
        Integer limit = 4;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        String startDate = format.format(date) + "-01";
        // The end of the range is the last day of the month in yyyy-MM-dd form; for example, a
        // date in February of a leap year yields day 29.
        String endDate = YearMonth.parse(format.format(date)).atEndOfMonth().toString();
        List<WechatSend> list = this.dao.selectMassService(appId, MyDateUtils.parseDate(startDate), MyDateUtils.parseDate(endDate), false);
        if (list.size() >= limit)
        {
            return false;
        }
        return true;
    }

    @Override
    public ResponseInfo listWechatSend(HttpServletRequest request, Paginable paginable, String date)
        throws GlobalException
    {
        AbstractWeChatInfo abs = SystemContextUtils.getWeChat(request);
        String appid = abs.getAppId();
        String startDate = date + "-01";
        // The date argument must be yyyy-MM text, otherwise YearMonth.parse throws.
        String endDate = YearMonth.parse(date).atEndOfMonth().toString();
        List<WechatSend> list = this.dao.selectMassService(appid, MyDateUtils.parseDate(startDate), MyDateUtils.parseDate(endDate), false);
        // Only records whose deleted flag is exactly false are kept; a null flag would throw here.
        list = list.stream().filter(x -> x.getHasDeleted().equals(false)).collect(Collectors.toList());
        return new ResponseInfo(list);
    }

    @Override
    public ResponseInfo deleteWechatSend(Integer[] ids)
        throws Exception
    {
        // The records are deleted first; the job built with a null cron is used only to look up
        // and remove the job for each id.
        super.delete(ids);
        for (Integer integer : ids)
        {
            SysJob job = JobFactory.createWechatSendJob(integer, null);
            if (jobService.checkJobExist(job))
            {
                jobService.jobDelete(job);
            }
        }
        return new ResponseInfo();
    }

    @Override
    public ResponseInfo updateWechatSend(HttpServletRequest requese, WechatSend wechatSend)
        throws Exception
    {
        Date date = wechatSend.getSendDate();
        Integer hour = wechatSend.getSendHour();
        String set = MyDateUtils.formatDate(date);
        StringBuilder builder = new StringBuilder();
        builder.append(set);
        builder.append(" ");
        builder.append(hour.toString() + ":00:00");
        Date setTime = MyDateUtils.parseDate(builder.toString(), "yyyy-MM-dd HH:mm:ss");
        // A requested send time earlier than now is rejected before anything is updated or
        // rescheduled.
        if (setTime.before(new Date()))
        {
            return new ResponseInfo(RPCErrorCodeEnum.TIME_SET_ERROR.getCode(), RPCErrorCodeEnum.TIME_SET_ERROR.getDefaultMessage());
        }
        WechatSend updated = super.update(wechatSend);
        String corn = createCorn(date, hour.toString());
        SysJob job = JobFactory.createWechatSendJob(updated.getId(), corn);
        // If no job exists for this id, a new one is added; otherwise the existing trigger is
        // moved to the new cron.
        if (!jobService.checkJobExist(job))
        {
            jobService.addJob(job);
        }
        else
        {
            jobService.jobReschedule(job);
        }
        return new ResponseInfo();
    }

    /**
     * Builds a seven-field cron of seconds, minutes, hour, day, month, '?' and year, so it fires
     * once at the top of the given hour. For example, the 7th of March at hour 9 gives "0 0 9 7 3
     * ? " followed by the year. Calendar months start at zero, hence the +1.
     */
    private String createCorn(Date date, String hour)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        StringBuilder builder = new StringBuilder();
        builder.append("0")
            .append(" ")
            .append("0")
            .append(" ")
            .append(hour)
            .append(" ")
            .append(calendar.get(Calendar.DATE))
            .append(" ")
            .append(calendar.get(Calendar.MONTH) + 1)
            .append(" ")
            .append("?")
            .append(" ")
            .append(calendar.get(Calendar.YEAR));
        return builder.toString();
    }

}
