/*
 * Clickable mention that reports taps as TYPE_MENTION and is drawn in the link colour without
 * underline.
 */
package com.netease.xone.widget.richtext.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.netease.xone.widget.richtext.SpanClickListener;

/**
 * Mention clickable
 *
 */
public class MentionSpan extends ClickableSpan {
    /**
     * Allows 1 to 24 name characters from the CJK ideograph range, letters, digits, underscore or
     * hyphen, and keeps one optional trailing whitespace in the match. A 30-character name matches
     * only its first 24.
     */
    public static final String MENTION_PATTERN = "@([\u4e00-\u9fa5a-zA-Z0-9_-]{1,24})\\s?";

    private SpanClickListener listener;
    private String mention;

    public MentionSpan() {

    }

    public MentionSpan(String mention, SpanClickListener l) {
        this.mention = mention;
        listener = l;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onSpanClick(widget, mention, SpanClickListener.TYPE_MENTION);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(SpanColors.linkColor);
    }
}
