package com.obratia.dyzyb.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for the bill screens.
 */
public class DateUtil {

    /**
     * The current month in the given pattern, e.g. "yyyy-MM" gives "2024-05".
     */
    public static String getYearMonth(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * A Unix time in seconds as yyyyMMdd, the form of EarningsStatics.ymd_date. Text that is not a
     * number gives "".
     */
    public static String getStrTime(String time) {
        long seconds;
        try {
            seconds = Long.parseLong(time.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(seconds * 1000L));
    }
}
