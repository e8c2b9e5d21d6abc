package com.netease.xone.widget.richtext.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.netease.xone.widget.richtext.SpanClickListener;

/**
 * Web address clickable, reported as SpanClickListener.TYPE_RESERVED
 *
 */
public class LinkSpan extends ClickableSpan {
    /**
     * An http or https address, up to the first character that can't be part of one.
     */
    public static final String LINK_PATTERN = "https?://[a-zA-Z0-9_\\-.~:/?#&=%+@!$*,;]+";

    private SpanClickListener listener;
    private String link;

    public LinkSpan(String link, SpanClickListener l) {
        this.link = link;
        listener = l;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            // Reported with the whole matched address, scheme included.
            listener.onSpanClick(widget, link, SpanClickListener.TYPE_RESERVED);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so only the colour is set and ClickableSpan's default underline is
        // not drawn.
        ds.setColor(SpanColors.linkColor);
    }
}
