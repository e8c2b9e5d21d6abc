package com.netease.util.date;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class DateUtils {
    private static final Map<String, DateFormat> formatCache = new HashMap<String, DateFormat>();

    private static final HashSet<String> cachePatterns;
    static {
        cachePatterns = new HashSet<String>();
        cachePatterns.add("yyyy-MM-dd HH:mm:ss");
        cachePatterns.add("HH:mm:ss");
    }

    /**
     * 计算时间差
     * 
     * @param date - 指定时间（毫秒数）
     */
    public static DateFields diffFromMillis(long date) {
        // Compares wall-clock fields in the default time zone, not elapsed milliseconds.
        DateFields dateDiff = null;

        Calendar now = Calendar.getInstance();
        long diff = now.getTimeInMillis() - date;
        // A target at now or in the future yields UNIT_NONE with difference 0.
        if (diff <= 0) {
            // 时间无差距
            dateDiff = new DateFields(DateFields.UNIT_NONE);
        } else {
            DateFields nowDf = new DateFields(now);

            // 指定日期转换为 DateFields
            now.setTimeInMillis(date);
            DateFields targetDf = new DateFields(now);

            // The target is this and now is that, so now is always later and the first field that
            // differs counts as ahead.
            targetDf.computeDifference(nowDf);
            dateDiff = targetDf;
        }

        return dateDiff;
    }

    /**
     * 获取日期格式化类实例
     */
    public static synchronized DateFormat getFormat(String pattern) {
        // The map is a plain HashMap guarded by the class lock. Each caller gets its own copy of a
        // cached SimpleDateFormat, since SimpleDateFormat holds mutable state while formatting or parsing.
        DateFormat df = formatCache.get(pattern);
        if (df == null) {
            // Only patterns in cachePatterns are kept; any other pattern gets a new instance on
            // every call.
            df = new SimpleDateFormat(pattern);
            if (cachePatterns.contains(pattern)) {
                // 缓存格式化实例
                formatCache.put(pattern, df);
            }
        }
        return (DateFormat) df.clone();
    }

    /**
     * Clears the cache together with the pattern set, so formats for patterns that are no longer
     * listed are not handed out again.
     */
    public static synchronized void setCachePatterns(Collection<String> patterns) {
        cachePatterns.clear();
        formatCache.clear();
        cachePatterns.addAll(patterns);
    }
}
