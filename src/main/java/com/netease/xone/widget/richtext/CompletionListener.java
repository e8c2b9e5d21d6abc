package com.netease.xone.widget.richtext;

/**
 * A callback listener for spannable phrases
 *
 */
public interface CompletionListener {
    /**
     * When a pattern has been applied.
     */
    void onComplete();
}
