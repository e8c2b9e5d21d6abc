/*
 * Editor that recognises mentions, topics, asterisk-wrapped words and emoticon codes and decorates
 * each match. The constructor registers the four patterns. onSpanMatch, called by the processor
 * once per match, picks the span by comparing the pattern string against the same constants.
 */
package com.netease.xone.widget.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.util.AttributeSet;

import com.netease.xone.widget.richtext.span.BoldSpan;
import com.netease.xone.widget.richtext.span.EmoticonSpans;
import com.netease.xone.widget.richtext.span.MentionSpan;
import com.netease.xone.widget.richtext.span.TopicSpan;

/**
 * Editor for discussion
 * Auto deal with @, topic, bold and emoticon
 *
 */
public class DiscussEditText extends BaseRichEditText {
    public DiscussEditText(Context context) {
        this(context, null);
    }

    public DiscussEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Patterns run in this order, each scanning the whole text on its own, so one range can
        // collect spans from several patterns.
        addPattern(MentionSpan.MENTION_PATTERN);
        addPattern(TopicSpan.TOPIC_PATTERN);
        addPattern(BoldSpan.BOLD_PATTERN);
        addPattern(EmoticonSpans.EMOTICON_PATTERN);
    }

    @Override
    public void onSpanMatch(String regExpr, int start, int end) {
        Spannable sp = getText();
        if (regExpr.equals(MentionSpan.MENTION_PATTERN)) {
            // No-arg spans carry no click listener, so taps do nothing and they only recolour the
            // text.
            sp.setSpan(new MentionSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (regExpr.equals(TopicSpan.TOPIC_PATTERN)) {
            sp.setSpan(new TopicSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (regExpr.equals(BoldSpan.BOLD_PATTERN)) {
            sp.setSpan(new BoldSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (regExpr.equals(EmoticonSpans.EMOTICON_PATTERN)) {
            CharSequence cs = sp.subSequence(start, end);
            // The key is the full match with brackets included; a code with no known icon is left
            // as text.
            String key = cs.toString();
            EmoticonSpans.addEmoticon(getContext(), sp, key, start, end);
        }
    }
}
