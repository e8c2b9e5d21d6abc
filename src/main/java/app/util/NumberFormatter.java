/*
 * Formats a count: negatives become 0, values from 10000 up become whole units of 万, so 25999
 * gives 2万.
 */
package app.util;

public class NumberFormatter {
    public static String formatCount(int count){
        String str = null;
        if(count < 0){
            str = String.valueOf(0);
        }else if(count < 10000 && count >= 0){
            str = String.valueOf(count);
        }else if(count >= 10000){
            str = String.valueOf(count/10000)+"万";
        }
        return str;
    }
}
