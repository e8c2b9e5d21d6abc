/*
 * Clickable span for words wrapped in asterisks that reports taps as TYPE_BOLD.
 */
package com.netease.xone.widget.richtext.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.netease.xone.widget.richtext.SpanClickListener;

/**
 * Clickable span for text wrapped in asterisks
 */
public class BoldSpan extends ClickableSpan {
    /**
     * Matches *word* but not *two words*, since the inner part excludes spaces and asterisks.
     */
    public static final String BOLD_PATTERN = "[\\*]([^\\*\\s]+)[\\*]";

    private SpanClickListener listener;
    private String text;

    public BoldSpan() {

    }

    public BoldSpan(String text, SpanClickListener l) {
        this.text = text;
        listener = l;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onSpanClick(widget, text, SpanClickListener.TYPE_BOLD);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the colour changes; without the superclass call there is no underline and no bold
        // typeface.
        ds.setColor(SpanColors.linkColor);
    }
}
