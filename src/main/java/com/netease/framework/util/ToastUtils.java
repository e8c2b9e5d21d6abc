package com.netease.framework.util;

import android.content.Context;
import android.widget.Toast;

/**
 *
 * { Toast信息提示消息框 }
 * 
 */
public class ToastUtils {

    /** 默认显示时间 */
    private static final int DURATION = Toast.LENGTH_SHORT;

    /**
     * 显示一个Toast消息框
     * 
     * @param context  上下文环境
     * @param resId  提示信息资源ID
     */
    public static Toast showToast(Context context, int resId) {
        // Shows a short toast and returns it so the caller can cancel it.
        Toast toast = Toast.makeText(context, resId, DURATION);
        toast.show();

        return toast;
    }

    /**
     * 显示一个Toast消息框
     * 
     * @param context  上下文环境
     * @param message  提示信息内容
     * @return 引用到Toast
     */
    public static Toast showToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, DURATION);
        toast.show();

        return toast;
    }

}
