package com.netease.xone.widget.richtext;

/**
 * Interface for spannable phrases implementation.
 *
 * There are two implementations @See BaseRichEditText and @See BaseRichTextView
 */
public interface RichTextHost {
    /**
     * Refresh after text set to host
     */
    void refresh();

    /**
     * Set text with spannable tag to host.
     *
     * @param content text with spannable inside
     */
    void setRichText(CharSequence content);

    /**
     * Add a new spannable pattern
     *
     * @param regExpr which matches the spannable
     */
    void addPattern(String regExpr);

    /**
     * Enable or disable spans
     *
     * @param isEnabled enabled
     */
    void setSpanEnabled(boolean isEnabled);
}
