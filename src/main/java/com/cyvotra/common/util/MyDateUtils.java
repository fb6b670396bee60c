package com.cyvotra.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date helpers. The default pattern is "yyyy-MM-dd"; parseDate(String) also reads
 * "yyyy-MM-dd HH:mm:ss". The end of a day is 23:59:59 (milliseconds zero).
 */
public final class MyDateUtils {

    /** 默认日期格式 */
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private MyDateUtils() {
    }

    /**
     * The date as "yyyy-MM-dd"; null for null.
     */
    public static String formatDate(Date date) {
        return formatDate(date, DATE_PATTERN);
    }

    public static String formatDate(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; null when the text is blank or neither.
     */
    public static Date parseDate(String date) {
        Date result = parseDate(date, DATE_TIME_PATTERN);
        return result != null ? result : parseDate(date, DATE_PATTERN);
    }

    /**
     * Null when the text is blank or does not match the pattern.
     */
    public static Date parseDate(String date, String pattern) {
        if (date == null || date.trim().isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 00:00:00.000 of the date's day.
     */
    public static Date getStartDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * 23:59:59 of the date's day.
     */
    public static Date getFinallyDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * The date moved by the given days (negative for earlier), time kept.
     */
    public static Date getSpecficDate(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    /**
     * Start of the day the given days away.
     */
    public static Date getSpecficDateStart(Date date, int days) {
        return getStartDate(getSpecficDate(date, days));
    }

    /**
     * End of the day the given days away.
     */
    public static Date getSpecficDateEnd(Date date, int days) {
        return getFinallyDate(getSpecficDate(date, days));
    }

    /**
     * End of the day the given months away.
     */
    public static Date getSpecficMonthEnd(Date date, int months) {
        return getFinallyDate(add(date, Calendar.MONTH, months));
    }

    /**
     * End of the day the given years away.
     */
    public static Date getSpecficYearEnd(Date date, int years) {
        return getFinallyDate(add(date, Calendar.YEAR, years));
    }

    public static Date getHourAfterTime(Date date, Integer hours) {
        return add(date, Calendar.HOUR_OF_DAY, hours);
    }

    /**
     * Calendar days from start to end, negative when end is the earlier day.
     */
    public static int getDaysBetweenDate(Date start, Date end) {
        return (int) ChronoUnit.DAYS.between(toLocalDate(start), toLocalDate(end));
    }

    /**
     * Each day from start to end, both included, as "yyyy-MM-dd". Both texts are read with
     * parseDate(String).
     */
    public static List<String> getDays(String start, String end) {
        List<String> days = new ArrayList<>();
        LocalDate day = toLocalDate(parseDate(start));
        LocalDate last = toLocalDate(parseDate(end));
        while (!day.isAfter(last)) {
            days.add(day.toString());
            day = day.plusDays(1);
        }
        return days;
    }

    /**
     * Whole hours from start to end.
     */
    public static Integer getDiffIntHourTwoDate(Date start, Date end) {
        return (int) ((end.getTime() - start.getTime()) / 3600000L);
    }

    /**
     * Whole seconds from now to expire, negative once expire has passed.
     */
    public static long getSecondBetweenDate(Date now, Date expire) {
        return (expire.getTime() - now.getTime()) / 1000L;
    }

    private static Date add(Date date, int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(field, amount);
        return c.getTime();
    }

    private static LocalDate toLocalDate(Date date) {
        // Through the epoch millis, because java.sql.Date does not support toInstant().
        return Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
