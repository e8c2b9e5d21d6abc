package com.netease.util.date;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A date format class implementing ISO 8601 standard
 */
class IsoDateFormat extends DateFormat {
    private static final long serialVersionUID = 1L;

    /**
     * @{inheritDoc}
     */
    @Override
    public StringBuffer format(Date date, StringBuffer builder, FieldPosition field) {
        // Built on every call, so a shared instance of this class never shares a SimpleDateFormat
        // between threads. Pattern Z gives an offset such as +0800.
        SimpleDateFormat DATETIME_FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        String d = DATETIME_FORMATTER.format(date);
        // Puts a colon into the offset, so "+0800" becomes "+08:00", the ISO 8601 extended form.
        return builder.append(d.substring(0, d.length() - 2)).append(':').append(d.substring(d.length() - 2));
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public Date parse(String d, ParsePosition position) {
        // This start index only affects the length check; scanning below restarts at index 0.
        int p = position.getIndex();
        Calendar cal = Calendar.getInstance();
        cal.clear();
        int t;
        int len = d.length() - p;
        // checking first if the length is possible
        if (len != 4 && len != 7 && len != 10 && len != 17 && len != 20 && len < 22) {
            throw new IllegalArgumentException("");
        }

        // the characters are read from the start of the string
        p = 0;
        t = 0;
        // Index of the field being read: 0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second, 6
        // fraction, 7 offset hour, 8 offset minute.
        int digits = 0; // The part being currently parsed
        int h = 0;
        int min = 0;
        int s = 0;
        int m2 = 0;
        int h2 = 0;
        int sign = 1;
        int mo = 1; // month
        // The field is complete when p reaches this value. The year takes its first 4 characters,
        // and each separator below moves the end 2 characters further on.
        int life = 4; // end index of the current part
        // Defaults used for any fields the input leaves out: year 1900, January, day 1, midnight,
        // GMT+0.
        int y = 1900; // year
        int d0 = 1;
        while (p < len) {
            int ch = d.charAt(p++);
            if (Character.isDigit((char) ch)) {
                t = 10 * t + (ch - '0');
                if (p == life) {
                    switch (digits) {
                    case 0:
                        y = t;
                        break;
                    case 1:
                        mo = t;
                        break;
                    case 2:
                        d0 = t;
                        break;
                    case 3:
                        h = t;
                        break;
                    case 4:
                        min = t;
                        break;
                    case 5:
                        s = t;
                        break;
                    case 6:
                        // fraction of a second is ignored
                        break;
                    case 7:
                        h2 = sign * t;
                        break;
                    case 8: // minute part of the timezone
                        m2 = t;
                        break;
                    default:
                        break;
                    }
                } else {
                    continue;
                }
            } else {
                // Any non-digit inside a field is rejected, and the message is its index.
                throw new IllegalArgumentException(Integer.toString(p - 1));
            }

            if (p == len) { // end of string
                break;
            }

            // separator after the part just read: 0 year, 1 month, 2 day,
            // 3 hour, 4 minute, 5 second, 6 fraction, 7 timezone hour
            switch (digits) {
            case 0: // years part
            case 1:
                // A separator other than the expected one is still consumed, with life left where
                // it was. The next field then never completes, so its digits are lost.
                if (d.charAt(p++) == '-') {// skip to next part
                    life = p + 2;
                }
                break;
            case 2:
                if (d.charAt(p++) == 'T') {// skip to next part
                    life = p + 2;
                }
                break; // T char means time section is coming
            case 3:
            case 7:
                if (d.charAt(p++) == ':') { // skip to next part
                    life = p + 2;
                }
                break;
            case 4:
                ch = d.charAt(p++);
                if (ch == ':') { // skip to next part
                    life = p + 2;
                } else if (ch == '+' || ch == '-') { // timezone
                    sign = (ch == '-') ? -1 : 1;
                    // Minutes followed directly by an offset jump from field 4 to 7, skipping
                    // seconds and fraction. The digits++ below adds the last step.
                    digits += 2; // will be 7
                    life = p + 2;
                }
                break;
            case 5:
                ch = d.charAt(p++);
                if (ch == '.') {// fraction of a second, read up to the first non-digit
                    life = p;
                    // Scans ahead for the end of the fraction, stopping at the end of the string.
                    do {
                        life++;
                    } while (life < len && Character.isDigit(d.charAt(life)));
                } else if (ch == '+' || ch == '-') { // timezone
                    sign = (ch == '-') ? -1 : 1;
                    digits++;
                    life = p + 2;
                }
                break;
            case 6:
                ch = d.charAt(p++);
                if (ch == '+' || ch == '-') { // timezone after the fraction
                    sign = (ch == '-') ? -1 : 1;
                    life = p + 2;
                }
                break;
            default:
                break;
            }

            digits++;
            t = 0;
        }
        position.setIndex(p);

        // set TimeZone
        String tmp = (h2 < 0 ? "GMT-" + (-h2) : "GMT+" + h2) + ":" + ((m2 < 10) ? "0" + m2 : m2);
        cal.setTimeZone(TimeZone.getTimeZone(tmp));

        cal.set(Calendar.YEAR, y);
        // ISO months are 1-12, while Calendar counts from 0.
        cal.set(Calendar.MONTH, mo - 1); // month must be between 0-11
        cal.set(Calendar.DAY_OF_MONTH, d0);
        cal.set(Calendar.HOUR_OF_DAY, h);
        cal.set(Calendar.MINUTE, min);
        cal.set(Calendar.SECOND, s);
        return cal.getTime();
    }
}
