/*
 * Turns server time strings into Date values. A string of 10 to 13 digits is taken as an epoch
 * value; otherwise the requested pattern is tried, then each pattern in FALLBACKS in order. Each
 * attempt uses a fresh non-lenient SimpleDateFormat that must consume the whole string. Formatting
 * goes the other way using the same pattern constants.
 */
package com.solnozo.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：解析服务器返回的时间字符串，格式化时间。
 * 解析失败时返回 new Date(0)（视为已过去的时间），调用方 getTime() 不会空指针。
 */
public class DateUtil {

    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE_TIME_MINUTE = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_DATE = "yyyy-MM-dd";

    private static final String[] FALLBACKS = {
            FORMAT_DATE_TIME, FORMAT_DATE_TIME_MINUTE, FORMAT_DATE,
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd"
    };

    /** 按 "yyyy-MM-dd HH:mm:ss" 解析（也接受较短的格式）。 */
    public static Date getDateTimeFormat(String time) {
        return parse(time, FORMAT_DATE_TIME);
    }

    /** 按 "yyyy-MM-dd HH:mm" 解析（也接受带秒或只有日期的格式）。 */
    public static Date getDateTimeFormat1(String time) {
        return parse(time, FORMAT_DATE_TIME_MINUTE);
    }

    /** 按给定格式解析，失败再依次尝试常见格式；纯数字按毫秒时间戳处理。 */
    public static Date parse(String time, String pattern) {
        if (time == null) {
            return new Date(0);
        }
        String t = time.trim();
        // Ten digits are read as seconds and 11 to 13 digits as milliseconds, so 1700000000
        // becomes 1700000000000 ms.
        if (t.matches("^\\d{10,13}$")) {
            long v = Long.parseLong(t);
            return new Date(t.length() == 10 ? v * 1000L : v);
        }
        Date d = tryParse(t, pattern);
        if (d != null) {
            return d;
        }
        // The first FALLBACKS entry may repeat the requested pattern, which only costs one more
        // failed attempt.
        for (String p : FALLBACKS) {
            d = tryParse(t, p);
            if (d != null) {
                return d;
            }
        }
        return new Date(0);
    }

    /** 整个字符串都符合格式才算成功。 */
    private static Date tryParse(String time, String pattern) {
        // A new instance is created per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Non-lenient parsing rejects out-of-range fields, such as month 13, instead of rolling
        // them into the next year.
        format.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        Date d = format.parse(time, pos);
        // Without the index check, a pattern could match only a prefix. For example, yyyy-MM-dd
        // would accept a string that also has a time and silently drop the time.
        if (d == null || pos.getIndex() != time.length()) {
            return null;
        }
        return d;
    }

    /** 格式化为 "yyyy-MM-dd HH:mm:ss"。 */
    public static String formatDateTime(Date date) {
        return format(date, FORMAT_DATE_TIME);
    }

    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
