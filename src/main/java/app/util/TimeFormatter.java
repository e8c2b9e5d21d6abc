/*
 * Turns epoch-millisecond timestamps into Chinese display strings. formatTimestamp picks a day
 * prefix by comparing against today's start and the start of the year, then appends either a "now"
 * string or HH:mm; formatRelativeTime maps the unit code from a date-diff helper to "ago" strings
 * or a yyyy-MM-dd date in GMT+8.
 */
package app.util;

import android.content.Context;

import com.netease.util.date.DateFields;
import com.netease.util.date.DateUtils;
import com.netease.xone.R;
import com.netease.xone.app.XoneApp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeFormatter {
    private static final int MILLIS_PER_DAY = 3600 * 24 * 1000;
    // int overflow: 30 days and 360 days do not fit in an int
    private static final int MILLIS_PER_MONTH = 30 * MILLIS_PER_DAY;
    private static final int MILLIS_PER_YEAR = 12 * MILLIS_PER_MONTH;
    private static final int MILLIS_PER_HOUR = 3600 * 1000;
    private static final int MILLIS_PER_MINUTE = 60 * 1000;
    private static final int MILLIS_PER_SECOND = 1000;
    
    public static String formatTimestamp(long time) {
        Calendar cal = Calendar.getInstance();

        long now = cal.getTimeInMillis();

        // Truncates the calendar to today's start; the next block reuses this same calendar, so
        // this step must come first.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        long currentDate = cal.getTimeInMillis();

        // Builds on the truncated calendar, so firstDayOfYear is January 1 at the same cleared
        // time of day.
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        long firstDayOfYear = cal.getTimeInMillis();

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd E", Locale.CHINA);
        // Today gets no prefix, the previous two days 昨天 or 前天, the third day back a weekday name,
        // older dates this year MM-dd, earlier years yyyy-MM-dd. Example: at 10:00, a time 30
        // hours earlier is 04:00 yesterday, which falls in the 昨天 bucket.
        if (time >= firstDayOfYear) {
            if (time >= currentDate) {
                sdf = new SimpleDateFormat("", Locale.CHINA);
            } else if (time >= currentDate - MILLIS_PER_DAY) {
                // Characters outside A–Z and a–z are copied literally, so this pattern emits just
                // the prefix text.
                sdf = new SimpleDateFormat("昨天 ", Locale.CHINA);
            } else if (time >= currentDate - MILLIS_PER_DAY - MILLIS_PER_DAY) {
                sdf = new SimpleDateFormat("前天 ", Locale.CHINA);
            } else if (time >= currentDate - MILLIS_PER_DAY - MILLIS_PER_DAY - MILLIS_PER_DAY) {
                sdf = new SimpleDateFormat("E ", Locale.CHINA);
            } else {
                sdf = new SimpleDateFormat("MM-dd ", Locale.CHINA);
            }
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA);
        }

        Date date = new Date(time);
        String strDate = sdf.format(date);

        // Anything under a minute old shows the time_now string instead of the clock time; a
        // future timestamp gives a negative difference and also lands here.
        if ((now - time) < MILLIS_PER_MINUTE) {
            strDate += XoneApp.getInstance().getString(R.string.time_now);
        } else {
            sdf = new SimpleDateFormat("HH:mm");
            strDate += sdf.format(date);
        }

        return strDate;
    }
    
    /**
     * 格式化为相对时间戳
     */
    public static String formatRelativeTime(Context context, long time) {
        String str = null;

        // Unit codes 0 and 1 read as now, 2 pairs with the minutes string, 4 with hours, 5 with
        // days, and 6 and 7 with a full date; any other code leaves str null.
        DateFields df = DateUtils.diffFromMillis(time);
        switch (df.getUnit()) {
        case 0:
        case 1:
            str = context.getString(R.string.time_now);
            break;
        case 2:
            str = df.getDifference() + context.getString(R.string.time_before_minutes);
            break;
        case 4:
            str = df.getDifference() + context.getString(R.string.time_before_hour);
            break;
        case 5:
            int duration = df.getDifference();
            // Up to three days reads as days ago; a difference of 4 or more falls through to the
            // date format.
            if (duration <= 3) {
                str = duration + context.getString(R.string.time_before_day);
                break;
            }

            // else fall through
        case 6:
        case 7:
            Date date = new Date(time);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The date is printed in the fixed GMT+8 zone, not the device's zone.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            str = sdf.format(date);
            break;
        default:
            break;
        }

        return str;
    }

}
