package com.netease.xone.widget.richtext.span;

/**
 * Color for all rich text span
 */
public class SpanColors {
    /**
     * Shared mutable colour read by mention, topic and bold spans on each draw.
     */
    public static int linkColor = 0xff0379b8;
}
