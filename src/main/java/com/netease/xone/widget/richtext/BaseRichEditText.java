/*
 * Editor that re-runs every registered regular expression over its text after each edit and lets
 * subclasses turn each match into spans in onSpanMatch. The SpanProcessor reports matches back to
 * this object as its listener. The RichTextWatcher added in the constructor rebuilds the text and
 * calls refresh whenever the content changes.
 */
package com.netease.xone.widget.richtext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Editor supporting regular text input together with spannable phrases
 * @See RichTextHost
 *
 */
public abstract class BaseRichEditText extends EditText implements RichTextHost, SpanMatchListener {
    private SpanProcessor spanProcessor = new SpanProcessor();

    public BaseRichEditText(Context context) {
        this(context, null);
    }

    public BaseRichEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public BaseRichEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        spanProcessor.setMatchListener(this);
        // Added after the super constructor, so text set during construction does not pass through
        // the watcher.
        addTextChangedListener(new RichTextWatcher(this));
    }

    @Override
    public void refresh() {
        spanProcessor.applyPatterns(getText());
    }

    @Override
    public void setRichText(CharSequence content) {
        setText(content);
        refresh();
    }

    @Override
    public void addPattern(String regExpr) {
        spanProcessor.addPattern(regExpr);
    }

    @Override
    public void setSpanEnabled(boolean isEnabled) {
        if (isEnabled) {
            spanProcessor.setMatchListener(this);
        } else {
            // With no listener, applyPatterns returns without matching, so refresh adds no new
            // spans.
            spanProcessor.setMatchListener(null);
        }
    }
}
