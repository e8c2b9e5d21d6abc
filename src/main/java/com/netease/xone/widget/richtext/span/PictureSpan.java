/*
 * Clickable picture tag shown as an image button. applyTo stacks the image and this span over the
 * same range, and taps report the stored text as TYPE_PICTURE.
 */
package com.netease.xone.widget.richtext.span;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.netease.xone.R;
import com.netease.xone.widget.richtext.SpanClickListener;

/**
 * Picture icon containing picture text embedded.
 *
 */
public class PictureSpan extends ClickableSpan {
    /**
     * The lazy match ends at the first closing bracket and needs at least one non-space character
     * after the leading one.
     */
    public static final String PICTURE_PATTERN = "\\[图(\\S+?)\\]";

    private SpanClickListener listener;
    private String text;

    public PictureSpan() {

    }

    public PictureSpan(String str, SpanClickListener l) {
        text = str;
        listener = l;
    }

    public void applyTo(Context context, Spannable sp, int start, int end) {
        sp.setSpan(new ImageSpan(context, R.drawable.btn_image_selector, ImageSpan.ALIGN_BASELINE),
                   start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without this second span the image would draw but not receive clicks.
        sp.setSpan(this, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onSpanClick(widget, text, SpanClickListener.TYPE_PICTURE);
        }
    }
}
