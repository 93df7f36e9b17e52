/*
 * Converts between Date, formatted strings and java.time values, and measures times and day gaps.
 * Every zone-dependent conversion uses the system default zone, so the same Date can map to
 * different local values on devices set to different zones.
 */
package com.gw.util.android.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    // 常用日期格式："yyyy-MM-dd HH:mm:ss"
    public static final String DATAFORMAT_YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss";
    public static final String DATAFORMAT_YYYYMMDDHHMMSS_ZHCN = "yyyy年MM月dd日 HH时mm分ss秒";
    public static final String DATAFORMAT_YYYYMMDDHHMM = "yyyy-MM-dd HH:mm";
    public static final String DATAFORMAT_YYYYMMDDHHMM_ZHCN = "yyyy年MM月dd日 HH时mm分";
    public static final String DATAFORMAT_YYYYMMDD = "yyyy-MM-dd";
    public static final String DATAFORMAT_YYYYMMDD_ZHCN = "yyyy年MM月dd日";

    /**
     * A new SimpleDateFormat per call avoids sharing that non-thread-safe class; the pattern is
     * the seconds-precision constant above.
     */
    public static String date2String(Date date) {
        return new SimpleDateFormat(DATAFORMAT_YYYYMMDDHHMMSS).format(date);
    }

    public static String date2String(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }
    /**
     * Returns null when the pattern is null or empty or the text does not match it; parsing stops
     * once the pattern is satisfied, so trailing text is not rejected.
     */
    public static Date string2Date(String date, String format) {
        try {
            if (format != null && !format.equals("")) {
                SimpleDateFormat formatter = new SimpleDateFormat(format);
                return formatter.parse(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static LocalDate dateToLocalDate(Date date) {
        Instant instant = date.toInstant();
        ZoneId zoneId = ZoneId.systemDefault();
        return instant.atZone(zoneId).toLocalDate();
    }

    public static LocalDateTime dateToLocalDateTime(Date date) {
        Instant instant = date.toInstant();
        ZoneId zoneId = ZoneId.systemDefault();
        return instant.atZone(zoneId).toLocalDateTime();
    }

    public static Date localDateTime2Date(LocalDateTime time) {
        Instant instant = time.atZone(ZoneId.systemDefault()).toInstant();
        return Date.from(instant);
    }

    public static Date localDate2Date(LocalDate date) {
        ZoneId zone = ZoneId.systemDefault();
        // Midnight at the start of that day in the default zone.
        Instant instant = date.atStartOfDay().atZone(zone).toInstant();
        return Date.from(instant);
    }

    public static long getMillis(LocalDateTime time) {
        ZoneId zone = ZoneId.systemDefault();
        Instant instant = time.atZone(zone).toInstant();
        return instant.toEpochMilli();
    }

    /**
     * 毫秒转时分秒格式(HH:mm:ss)
     */
    public static String millisToTimeString(long timeMillis) {
        // Whole days are dropped first: 90,061,000 ms is 1 day 1 h 1 min 1 s, leaving 3,661,000,
        // which formats as 01:01:01.
        long remainder = timeMillis % (1000 * 60 * 60 * 24);
        return String.format("%02d:%02d:%02d", remainder / (1000 * 60 * 60), remainder / (1000 * 60) % 60, remainder / (1000) % 60);
    }

    /**
     * 日期间隔相差天数
     */
    public static int differentDays(Date date1, Date date2) {
        // Counts calendar-day boundaries, not 24-hour spans, and is positive when date2 is later;
        // going from day 365 of a non-leap year to day 1 of the next gives 365 + (1 - 365) = 1.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);
        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        //不同年
        if (year1 < year2) {
            int timeDistance = 0;
            for (int i = year1; i < year2; i++) {
                // Gregorian leap rule: each whole year crossed adds 366 or 365 days.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }
            return (timeDistance + (day2 - day1));
        } else if (year1 > year2) {
            int timeDistance = 0;
            for (int i = year2; i < year1; i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }
            // Same sum with the dates swapped, negated because date1 is later.
            return -(timeDistance + (day1 - day2));
        }
        //同一年
        else {
            return day2 - day1;
        }

    }

}
