/*
 * Read-only text view that turns pattern matches into spans through its SpanProcessor and routes
 * taps on clickable spans through SpanLinkMovementMethod. setRichText forces a spannable buffer,
 * applies patterns via refresh and then installs the movement method. setStaticText shows text
 * without matching any pattern.
 */
package com.netease.xone.widget.richtext;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with spannable phrases  
 */
public abstract class BaseRichTextView extends TextView implements RichTextHost, SpanMatchListener {
    protected SpanProcessor spanProcessor = new SpanProcessor();

    public BaseRichTextView(Context context) {
        this(context, null, 0);
    }

    public BaseRichTextView(Context context, AttributeSet attrs) {
        // A default style of 0 skips the theme's default text view style attribute.
        this(context, attrs, 0);
    }

    public BaseRichTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        spanProcessor.setMatchListener(this);
    }

    @Override
    public void refresh() {
        // Matches are applied with setSpan, which needs a Spannable, so a plain buffer is first
        // replaced by a spannable copy.
        if (!(getText() instanceof Spannable)) {
            setText(getText(), BufferType.SPANNABLE);
        }

        spanProcessor.applyPatterns((Spannable) getText());
    }

    @Override
    public void setRichText(CharSequence content) {
        setText(content, BufferType.SPANNABLE);
        refresh();
        setMovementMethod(SpanLinkMovementMethod.getInstance());
        // These calls must follow setMovementMethod, which itself turns focusable and clickable
        // back on.
        setFocusable(false);
        setClickable(false);
        setLongClickable(false);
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
            spanProcessor.setMatchListener(null);
        }
    }

    public void setStaticText(String str) {
        super.setText(str);
        setMovementMethod(SpanLinkMovementMethod.getInstance());
        setFocusable(false);
        setClickable(false);
        setLongClickable(false);
    }

}
