/*
 * Turns millisecond timestamps into display text relative to the current clock, and formats
 * numeric strings with a caller-given pattern or as minutes and seconds. The relative methods read
 * System.currentTimeMillis on each call and compare year, month and day-of-month through the
 * deprecated Date getters, in that order, so the first branch that matches decides the text.
 * Nothing is cached between calls, and the methods do not depend on each other except normalFormat
 * delegating to formatDate.
 */
package com.quaneno.commonlib.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <b>Description（描述）: </b> 日期时间转换工具类<br>
 */
public class DateFormatUtil {

    public final static String TYPE_MM_SS = "mm:ss";

    public static String normalFormat(long pTime) {
        return formatDate(pTime);
    }
    public static String formatDate(long pTime) {
        // A zero timestamp is treated as "no time" and gives an empty string instead of a 1970
        // date.
        if (pTime == 0) {
            return "";
        }
        long localTime = System.currentTimeMillis();
        Date date = new Date(pTime);
        Date localDate = new Date(localTime);
        String dateString = null;
        long gapTime = localTime - pTime;
        if (localDate.getYear() - date.getYear() >= 1) {
            dateString = new SimpleDateFormat("yyyy年M月d日").format(date);
        } else if (localDate.getMonth() - date.getMonth() >= 1) {
            dateString = new SimpleDateFormat("M月d日 HH:mm").format(date);
        } else if (localDate.getDate() - date.getDate() > 1) {
            dateString = new SimpleDateFormat("M月d日 HH:mm").format(date);
        } else if (localDate.getDate() - date.getDate() == 1) {
            dateString = "昨天 " + new SimpleDateFormat("HH:mm").format(date);
        } else if (gapTime > 60 * 60 * 1000) {
            // Integer division truncates. A gap of 2.5 h (9,000,000 ms / 3,600,000) shows as
            // "2小时前".
            dateString = gapTime / (60 * 60 * 1000) + "小时前";
        } else if (gapTime > 60 * 1000) {
            // A 90 s gap gives 90,000 / 60,000 = 1, so "1分钟前". A gap of exactly 60,000 ms fails
            // the strict > test and falls through to "刚刚".
            dateString = gapTime / (60 * 1000) + "分钟前";
        } else {
            dateString = "刚刚";
        }
        return dateString;
    }

    /**
     * Uses the same cascade of branches as formatDate. Any earlier year still gives the full date,
     * but every other branch returns the same "M月d日 HH:mm" text, with no "yesterday" or "ago"
     * wording.
     */
    public static String formatAnswerDate(long pTime) {
        if (pTime == 0) {
            return "";
        }
        long localTime = System.currentTimeMillis();
        Date mDateFormat = new Date(pTime);
        Date localDate = new Date(localTime);
        String dateString = null;
        long gapTime = localTime - pTime;
        if (localDate.getYear() - mDateFormat.getYear() >= 1) {
            dateString = new SimpleDateFormat("yyyy年M月d日").format(mDateFormat);
        } else if (localDate.getMonth() - mDateFormat.getMonth() >= 1) {
            dateString = new SimpleDateFormat("M月d日 HH:mm").format(mDateFormat);
        } else if (localDate.getDate() - mDateFormat.getDate() > 1) {
            dateString = new SimpleDateFormat("M月d日 HH:mm").format(mDateFormat);
        } else if (localDate.getDate() - mDateFormat.getDate() == 1) {
            dateString = new SimpleDateFormat("M月d日 HH:mm").format(mDateFormat);
        } else if (gapTime > 60 * 60 * 1000) {

            dateString = new SimpleDateFormat("M月d日 HH:mm").format(mDateFormat);
        } else if (gapTime > 60 * 1000) {
            dateString = new SimpleDateFormat("M月d日 HH:mm").format(mDateFormat);
        } else {
            dateString = new SimpleDateFormat("M月d日 HH:mm").format(mDateFormat);
        }
        return dateString;
    }

    /**
     * Unlike the methods above, a zero timestamp is not special-cased and is formatted like any
     * other date.
     */
    public static String formatYearMonthDay(long pTime) {
        long localTime = System.currentTimeMillis();
        Date mDateFormat = new Date(pTime);
        Date localDate = new Date(localTime);

        String dateString = null;
        long gapTime = localTime - pTime;
        if (localDate.getYear() - mDateFormat.getYear() >= 1) {
            dateString = new SimpleDateFormat("yyyy年M月d日").format(mDateFormat);
        } else {
            dateString = new SimpleDateFormat("M月d日").format(mDateFormat);
        }

        return dateString;
    }
    /**
     * 指定格式格式化日期
     * @param time 毫秒时间戳字符串
     * @param type 日期格式
     * @return 格式化后的日期，解析失败时为 null
     */
    public static String formatDateHour(String time, String type) {
        String date = null;
        // The pattern is compiled before the try block. A malformed pattern therefore throws
        // IllegalArgumentException to the caller instead of returning null.
        SimpleDateFormat dateFormat = new SimpleDateFormat(type);
        try {
            // A null or non-numeric string makes parseLong throw NumberFormatException. It is
            // caught here, and the method returns null.
            Long longTime = Long.parseLong(time);
            date = dateFormat.format(new Date(longTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 秒转分
     * @param second 秒数字符串
     * @return mm:ss 格式，解析失败时为 null
     */
    public static String secondToMinute(String second) {
        String time = null;
        try {
            Long longSecond = Long.parseLong(second);
            long minute = longSecond / 60;
            long sec = longSecond % 60;
            // Each part is zero-padded to two digits only when it is below 10. "125" gives 2 and
            // 5, so "02:05", while "6000" gives "100:00".
            String s1 = minute < 10 ? "0" + minute : "" + minute;
            String s2 = sec < 10 ? "0" + sec : "" + sec;
            time = s1 + ":" + s2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }
}
