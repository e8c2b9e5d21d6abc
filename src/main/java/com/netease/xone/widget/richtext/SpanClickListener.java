/*
 * Callback for taps on rich-text spans; spans pass their stored text as tag and one of the TYPE
 * constants.
 */
package com.netease.xone.widget.richtext;

import android.view.View;

public interface SpanClickListener {
    /**
     * Types run 1 to 6 in declaration order, so TYPE_AUDIO is 5.
     */
    static final int TYPE_MENTION = 1;
    static final int TYPE_TOPIC = TYPE_MENTION + 1;
    static final int TYPE_RESERVED = TYPE_TOPIC + 1;
    static final int TYPE_BOLD = TYPE_RESERVED + 1;
    static final int TYPE_AUDIO = TYPE_BOLD + 1;
    static final int TYPE_PICTURE = TYPE_AUDIO + 1;

    static final int FLAG_BIT_0 = (1 << 0);
    static final int FLAG_BIT_1 = (1 << 1);
    static final int FLAG_BIT_2 = (1 << 2);
    static final int FLAG_BIT_3 = (1 << 3);
    static final int FLAG_BIT_4 = (1 << 4);
    static final int FLAG_BIT_5 = (1 << 5);
    static final int FLAG_BIT_6 = (1 << 6);
    /**
     * 127 is the sum of all seven FLAG_BIT values, 1 through 64.
     */
    static final int FLAG_ALL = 127;

    boolean onSpanClick(View widget, String tag, int type);
}
