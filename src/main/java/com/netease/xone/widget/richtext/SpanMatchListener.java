package com.netease.xone.widget.richtext;

/**
 * A callback listener for spannable phrases
 *
 */
public interface SpanMatchListener {
    /**
     * When a spannable phrase matches
     *
     * @param regExpr
     *        The regular expression for pattern match
     * @param start
     *        The start index of phrase
     * @param end
     *        The end index of phrase
     */
    void onSpanMatch(String regExpr, int start, int end);
}
