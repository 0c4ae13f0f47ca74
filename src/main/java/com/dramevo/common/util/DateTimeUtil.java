/*
 * Converts java.time dates, times and date-times to and from strings using three fixed patterns:
 * date-time with seconds, date only, and time only. Every method returns null on null input, and
 * the parsing methods also return null for text that StringUtil.isBlankOrEmpty reports as blank.
 * Any other text that does not match the pattern exactly makes parse throw DateTimeParseException.
 * The conversion helpers at the end build their results by formatting to text and parsing it back,
 * so anything finer than whole seconds is dropped.
 */
package com.dramevo.common.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

public class DateTimeUtil {

    /**
     * Every formatting and parsing call here uses these three formatters. HH is the 0–23 hour and
     * the patterns have no fractional seconds, so a value with nanoseconds loses them when
     * formatted.
     */
    public static DateTimeFormatter GCT_DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static DateTimeFormatter GCT_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    public static DateTimeFormatter GCT_TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    /**
     * 格式化日期时间为字符串 yyyy-MM-dd HH:mm:ss
     * @param dateTime
     * @return
     */
    public static String formatString(LocalDateTime dateTime) {
        if (dateTime != null) {
            return dateTime.format(GCT_DATE_TIME);
        } else {
            return null;
        }
    }

    /**
     * 格式化日期为字符串 yyyy-MM-dd
     * @param date
     * @return
     */
    public static String formatString(LocalDate date) {
        if (date != null) {
            return date.format(GCT_DATE);
        } else {
            return null;
        }
    }

    /**
     * 格式化时间为字符串 HH:mm:ss
     * @param time
     * @return
     */
    public static String formatString(LocalTime time) {
        if (time != null) {
            return time.format(GCT_TIME);
        } else {
            return null;
        }
    }

    /**
     * 字符串形式截取日期时间中date部分
     * @param dateTime
     * @return
     */
    public static String formatDateStr(LocalDateTime dateTime) {
        if (dateTime == null) {
            return null;
        }
        return dateTime.format(GCT_DATE);
    }

    /**
     * 字符串形式获取日期时间中的time部分
     * @param dateTime
     * @return
     */
    public static String formatTimeStr(LocalDateTime dateTime) {
        if (dateTime == null) {
            return null;
        }
        return dateTime.format(GCT_TIME);
    }

    /**
     * 将日期字符串(yyyy-MM-dd HH:mm:ss)格式化成日期时间类型
     * @param text
     * @return
     */
    public static LocalDateTime formatDateTime(String text) {
        if (StringUtil.isBlankOrEmpty(text)) {
            return null;
        }
        // Parsing is strict about shape: text without the seconds field, or with a 'T' between the
        // date and the time, does not match and throws.
        return LocalDateTime.parse(text, GCT_DATE_TIME);
    }

    /**
     * 将时间字符串(HH:mm:ss)格式化为时间类型
     * @param text
     * @return
     */
    public static LocalTime formatTime(String text) {
        if (StringUtil.isBlankOrEmpty(text)) {
            return null;
        }
        return LocalTime.parse(text, GCT_TIME);
    }

    /**
     * 将日期字符串(yyyy-MM-dd)格式化为日期类型
     * @param text
     * @return
     */
    public static LocalDate formatDate(String text) {
        if (StringUtil.isBlankOrEmpty(text)) {
            return null;
        }
        return LocalDate.parse(text, GCT_DATE);
    }

    /**
     * 将日期 转换为 日期时间，时间为 00:00:00
     * @param date
     * @return
     */
    public static LocalDateTime dateToDateTime(LocalDate date) {
        if (date == null) {
            return null;
        }
        // Formats the date and appends midnight, so the result is always 00:00:00 on the same day.
        return LocalDateTime.parse(date.format(GCT_DATE) + " 00:00:00", GCT_DATE_TIME);
    }

    /**
     * 将日期和时间 合并成为 日期时间
     * @param date
     * @param time
     * @return
     */
    public static LocalDateTime mergeToDateTime(LocalDate date, LocalTime time) {
        if (date == null || time == null) {
            return null;
        }
        // Joining through text cuts the time to whole seconds, so a time of 08:30:15.9 yields
        // 08:30:15 on the given date.
        return LocalDateTime.parse(date.format(GCT_DATE) + " " + time.format(GCT_TIME), GCT_DATE_TIME);
    }

    /**
     * 将 日期and时间 类型转换为 日期
     * @param dateTime
     * @return
     */
    public static LocalDate getDateFromDateTime(LocalDateTime dateTime) {
        // formatDateStr returns null for a null argument, and the blank check turns that into a
        // null result instead of a parse.
        String dateStr = formatDateStr(dateTime);
        if (StringUtil.isBlankOrEmpty(dateStr)) {
            return null;
        }
        return LocalDate.parse(dateStr, GCT_DATE);
    }

    /**
     * 将 日期and时间 类型转换为 时间
     * @param dateTime
     * @return
     */
    public static LocalTime getTimeFromDateTime (LocalDateTime dateTime) {
        // Because the time passes through HH:mm:ss text, fractional seconds are cut off, so
        // 10:15:30.5 gives 10:15:30.
        String timeStr = formatTimeStr(dateTime);
        if (StringUtil.isBlankOrEmpty(timeStr)) {
            return null;
        }
        return LocalTime.parse(timeStr, GCT_TIME);
    }

}
