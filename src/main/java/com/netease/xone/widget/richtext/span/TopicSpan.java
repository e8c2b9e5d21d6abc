/*
 * Clickable topic that reports taps as TYPE_TOPIC and is drawn in the link colour without
 * underline.
 */
package com.netease.xone.widget.richtext.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.netease.xone.widget.richtext.SpanClickListener;

/**
 * Topic clickable
 *
 */
public class TopicSpan extends ClickableSpan {
    /**
     * Each [##] class matches a single #, so "#abc#" matches, while text with spaces or
     * punctuation between the marks does not.
     */
    public static final String TOPIC_PATTERN = "[##]([\u4e00-\u9fa5a-zA-Z0-9]+)[##]";

    private SpanClickListener listener;
    private String text;

    public TopicSpan() {

    }

    public TopicSpan(String text, SpanClickListener l) {
        this.text = text;
        listener = l;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onSpanClick(widget, text, SpanClickListener.TYPE_TOPIC);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(SpanColors.linkColor);
    }
}
