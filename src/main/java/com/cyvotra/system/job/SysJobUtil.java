/*
 * Builds a Quartz cron expression that fires once, at the second, minute, hour, day, month and
 * year of the given date.
 */
package com.cyvotra.system.job;

import java.util.Calendar;
import java.util.Date;

/**
 * @describe cron Util
 */
public class SysJobUtil {
    
    /**
     * 生成cron表达式
     */
    public static String createOrderCron(Date jobTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(jobTime);
        StringBuffer cronBuff = new StringBuffer();
        cronBuff.append(calendar.get(Calendar.SECOND)).append(" ");
        cronBuff.append(calendar.get(Calendar.MINUTE)).append(" ");
        cronBuff.append(calendar.get(Calendar.HOUR_OF_DAY)).append(" ");
        cronBuff.append(calendar.get(Calendar.DATE)).append(" ");
        // Calendar counts months from 0, so 1 is added: a date in March gives 3.
        cronBuff.append((calendar.get(Calendar.MONTH)+1)).append(" ");
        
        // Quartz needs ? in the day-of-week field when day-of-month is given.
        cronBuff.append(" ? ");
        cronBuff.append(calendar.get(Calendar.YEAR)).append(" ");
        
        return cronBuff.toString();
    }

}
