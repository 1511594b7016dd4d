package com.zaldevia.jizhang.myapp.utils;

import java.util.Calendar;

/**
 * Today's date in the unpadded forms the records store: year "2026", month "1" (1-based), day "5" and date
 * "2026/1/5".
 */
public class DataUtil {

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String getDate() {
        return format(Calendar.getInstance());
    }

    public static String getYear() {
        return "" + Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getMonth() {
        return "" + (Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    public static String getday() {
        return "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** The weekday of year/month/day, month 1-based, e.g. "星期一". */
    public static String getWeek(int year, int month, int day) {
        return WEEKS[getcurrentdate(year, month - 1, day).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** The date n days before today, in getDate() form; n 0 is today. */
    public static String getPreDate(int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -n);
        return format(calendar);
    }

    /** Days from year/month/day (month 1-based) to today: today 0, yesterday 1. */
    public static int getDayoffset(int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        Calendar date = getcurrentdate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        long millis = date.getTimeInMillis() - getcurrentdate(year, month - 1, day).getTimeInMillis();
        return (int) Math.round(millis / (24 * 60 * 60 * 1000.0));
    }

    /** The first month the month picker offers. */
    public static Calendar getStartDate() {
        return getcurrentdate(2010, Calendar.JANUARY, 1);
    }

    /** The last month the month picker offers: today's. */
    public static Calendar getEndtDate() {
        return Calendar.getInstance();
    }

    /** Midnight of year/month/day, month zero-based as in Calendar.MONTH. */
    public static Calendar getcurrentdate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    private static String format(Calendar calendar) {
        return calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
