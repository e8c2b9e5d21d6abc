/*
 * Static helpers that look up an icon for a matched code through EmoticonManager and draw it in
 * place of the code, aligned either to the baseline or to the bottom.
 */
package com.netease.xone.widget.richtext.span;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.netease.xone.dataMgr.EmoticonManager;

/**
 * Recognize emotion icon in host
 */
public class EmoticonSpans {
    /**
     * The match is lazy, so "[a][b]" gives two matches rather than one spanning both.
     */
    public static final String EMOTICON_PATTERN = "\\[(\\S+?)\\]";

    /**
     * Private, so the class cannot be instantiated.
     */
    private EmoticonSpans() {

    }

    public static void addEmoticon(Context context, Spannable sp, String str, int start, int end) {
        int resId = EmoticonManager.getInstance(context).getResId(str);
        // Codes without a known resource, with an id of 0 or less, stay as plain text.
        if (resId > 0) {
            sp.setSpan(new ImageSpan(context, resId, ImageSpan.ALIGN_BASELINE),
                       start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void addBottomEmoticon(Context context,
                                         Spannable sp,
                                         String str,
                                         int start,
                                         int end) {
        int resId = EmoticonManager.getInstance(context).getResId(str);
        if (resId > 0) {
            sp.setSpan(new ImageSpan(context, resId, ImageSpan.ALIGN_BOTTOM),
                       start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
