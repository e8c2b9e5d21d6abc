/*
 * Holds the year-to-second fields of one moment and, through computeDifference, reduces the gap to
 * another DateFields to a single unit plus one count. Either constructor is used: one sets just a
 * unit, the other copies fields from a Calendar. The compared instance receives the chosen unit
 * and count.
 */
package com.netease.util.date;

import java.util.Calendar;

/**
 * 日期字段，可计算与另一时间的差距
 */
public class DateFields {
    /**
     * 时间距离不足1秒
     */
    public static final int UNIT_NONE = 0;
    /**
     * 距离目标时间不足1分钟
     */
    public static final int UNIT_SECOND = 1;
    /**
     * 距离目标时间不足1小时，超过1分钟的时间数
     */
    public static final int UNIT_MINUTE = 2;
    /**
     * 距离目标时间不足1天，超过1小时的时间数
     */
    public static final int UNIT_HOUR = 4;
    /**
     * 距离目标时间不足1月，超过1天的时间数
     */
    public static final int UNIT_DAY = 5;
    /**
     * 距离目标时间不足1年，超过1月的月数
     */
    public static final int UNIT_MONTH = 6;
    /**
     * 距离目标时间超过1年的年数
     */
    public static final int UNIT_YEAR = 7;

    /**
     * 单位
     */
    private int unit;
    /**
     * 距离值
     */
    private int difference;

    /**
     * 年
     */
    private int year;
    /**
     * 月
     */
    private int month;
    /**
     * 日期
     */
    private int day;
    /**
     * 小时
     */
    private int hour;
    /**
     * 分钟
     */
    private int minute;
    /**
     * 秒
     */
    private int second;

    /**
     * @param unit - UNIT_SECOND,UNIT_MINUTE,UNIT_HOUR,UNIT_DAY
     */
    public DateFields(int unit) {
        // Leaves every date field and the difference at 0, so the object only carries a unit.
        this.unit = unit;
    }

    /**
     * The month is copied as Calendar gives it, zero-based (0 to 11), and the hour is taken on the
     * 24-hour clock.
     */
    public DateFields(Calendar calenar) {
        year = calenar.get(Calendar.YEAR);
        month = calenar.get(Calendar.MONTH);
        day = calenar.get(Calendar.DAY_OF_MONTH);
        hour = calenar.get(Calendar.HOUR_OF_DAY);
        minute = calenar.get(Calendar.MINUTE);
        second = calenar.get(Calendar.SECOND);
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    /**
     * Compares fields from year down to second and stops at the first one where that exceeds this,
     * storing its unit and the plain field difference rather than the full elapsed time. For
     * example, this year 10 and month 11 against that year 11 and month 0 gives UNIT_YEAR with
     * difference 1, even though only one month passed. A zero or negative result at a level moves
     * on to the next field.
     */
    public void computeDifference(DateFields that) {
        int d;

        d = that.year - this.year;
        if (d > 0) {
            setUnit(UNIT_YEAR);
        } else {
            d = that.month - this.month;
            if (d > 0) {
                setUnit(UNIT_MONTH);
            } else {
                d = that.day - this.day;
                if (d > 0) {
                    setUnit(UNIT_DAY);
                } else {
                    d = that.hour - this.hour;
                    if (d > 0) {
                        setUnit(UNIT_HOUR);
                    } else {
                        d = that.minute - this.minute;
                        if (d > 0) {
                            setUnit(UNIT_MINUTE);
                        } else {
                            d = that.second - this.second;
                            if (d > 0) {
                                setUnit(UNIT_SECOND);
                            } else {
                                setUnit(UNIT_NONE);
                            }
                        }
                    }
                }
            }
        }

        // For UNIT_NONE this still holds the seconds delta, which can be zero or negative.
        this.difference = d;
    }

    public int getDifference() {
        return difference;
    }

    public void setDifference(int difference) {
        this.difference = difference;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
