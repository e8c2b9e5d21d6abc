package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

public class DeviceUtils {

    /**
     * 是否支持froyo 系统
     */
    public static boolean isFroyo() {
        // Can use static final constants like FROYO, declared in later versions
        // of the OS since they are inlined at compile time. This is guaranteed
        // behavior.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /**
     * 是否为TV设备
     */
    public static boolean isAndroidTv(Context context) {
        PackageManager pm = context.getPackageManager();
        // This checks a feature string, not a screen or version, so it is independent of the other
        // checks here.
        return pm.hasSystemFeature("com.google.android.tv");
    }

    /**
     * 是否为支持gingerbread系统
     */
    public static boolean isGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * 是否为大屏设备
     */
    public static boolean isLargeScreen(Context context) {
        // Uses >= so both large and xlarge layouts count as large.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 是否支持Honeycomb系统
     */
    public static boolean isHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * 是否为平板设备
     */
    public static boolean isTablet(Context context) {
        // A device counts as a tablet only on Honeycomb or later, even if an older device reports
        // a large screen.
        return isHoneycomb() && isLargeScreen(context);
    }

    /**
     * 是否为Honeycomb Mr1系统
     */
    public static boolean isHoneycombMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    /**
     * 是否为支持Ice Cream Sandwich系统
     */
    public static boolean isIceCreamSandwich() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * 是否为支持Jelly Bean 系统
     */

    public static boolean isJellyBean() {
        // Each version check is inclusive, so a device on a later release also returns true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

}
