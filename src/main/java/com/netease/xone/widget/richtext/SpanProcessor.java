package com.netease.xone.widget.richtext;

import android.text.Spannable;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parser for spannable tag
 *
 * SpannableString object match the regular expression,
 * when pattern matches, the match listener's
 * onSpanMatch receives the matched range of the text.
 *
 * @see #addPattern(String)
 * @see #applyPatterns(Spannable)
 */
public class SpanProcessor {
    /**
     * Regular express list
     */
    private List<String> patterns = new LinkedList<String>();
    private SpanMatchListener matchListener;
    private CompletionListener completionListener;

    public void applyPatterns(Spannable sp) {
        if (matchListener != null) {
            for (int i = 0; i < patterns.size(); i++) {
                // Patterns are recompiled on every call and matched without regard to case.
                Matcher matcher = Pattern.compile(patterns.get(i), Pattern.CASE_INSENSITIVE)
                        .matcher(sp);

                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    // Checked again because a callback may clear the listener mid-scan.
                    if (matchListener != null) {
                        matchListener.onSpanMatch(patterns.get(i), start, end);
                    }
                }

                // Fires once per pattern, not once per whole pass.
                if (completionListener != null) {
                    completionListener.onComplete();
                }
            }
        }
    }

    public void setCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    public void setMatchListener(SpanMatchListener listener) {
        matchListener = listener;
    }

    /**
     * Duplicates are not filtered; adding a pattern twice runs it twice.
     */
    public void addPattern(String regExpr) {
        patterns.add(regExpr);
    }
}
