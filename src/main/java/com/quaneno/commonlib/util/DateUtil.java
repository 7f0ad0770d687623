/*
 * Formats epoch milliseconds as year-month-day in the device's default time zone.
 */
package com.quaneno.commonlib.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 毫秒时间戳格式化为 yyyy-MM-dd
     */
    public static String formatYMD(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }
}
