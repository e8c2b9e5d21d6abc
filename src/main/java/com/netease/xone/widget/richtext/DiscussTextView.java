/*
 * Turns a discussion text into spans. The constructor registers one regular expression per kind of
 * content. onSpanMatch receives a pattern and the range it matched, and attaches the span for that
 * pattern to the text. Links, mentions, topics and bold names become clickable spans that report
 * to spanClickListener. Audio and pictures become playable or openable spans, or, in MODE_DYNAMIC,
 * plain icons. Spans take the listener, user name and mode when they are made, so the setters
 * affect only spans made after them.
 */
package com.netease.xone.widget.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import com.netease.xone.R;
import com.netease.xone.widget.richtext.span.AudioSpan;
import com.netease.xone.widget.richtext.span.BoldSpan;
import com.netease.xone.widget.richtext.span.EmoticonSpans;
import com.netease.xone.widget.richtext.span.LinkSpan;
import com.netease.xone.widget.richtext.span.MentionSpan;
import com.netease.xone.widget.richtext.span.PictureSpan;
import com.netease.xone.widget.richtext.span.TopicSpan;

/**
 * Shows a discussion: the read-only twin of DiscussEditText, with clickable web addresses, mentions,
 * topics, bold names, audio and pictures reported to the span click listener.
 */
public class DiscussTextView extends BaseRichTextView {
    /**
     * Audio and pictures become spans that report clicks to the listener.
     */
    public static final int MODE_NORMAL = 0;
    /**
     * In a user's dynamic feed audio and pictures show as icons only, without playing or opening.
     */
    public static final int MODE_DYNAMIC = 1;

    private SpanClickListener spanClickListener;
    private String userName;
    private int displayMode = MODE_NORMAL;

    public DiscussTextView(Context context) {
        this(context, null);
    }

    public DiscussTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onSpanMatch identifies a pattern by comparing it with equals against these same
        // constants, so a pattern added here needs a matching branch there or its matches are
        // ignored.
        addPattern(LinkSpan.LINK_PATTERN);
        addPattern(MentionSpan.MENTION_PATTERN);
        addPattern(TopicSpan.TOPIC_PATTERN);
        addPattern(BoldSpan.BOLD_PATTERN);
        addPattern(AudioSpan.AUDIO_PATTERN);
        addPattern(PictureSpan.PICTURE_PATTERN);
        addPattern(EmoticonSpans.EMOTICON_PATTERN);
    }

    public void setSpanClickListener(SpanClickListener listener) {
        spanClickListener = listener;
    }

    /**
     * The author's name, shown by the audio player while one of this text's audios plays.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    @Override
    public void onSpanMatch(String regExpr, int start, int end) {
        // Requires the current text to be Spannable; spans are set on it in place.
        Spannable sp = (Spannable) getText();
        // The matched text itself is what the span keeps; for example, a link span gets the whole
        // address.
        String text = sp.subSequence(start, end).toString();
        if (regExpr.equals(LinkSpan.LINK_PATTERN)) {
            sp.setSpan(new LinkSpan(text, spanClickListener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (regExpr.equals(MentionSpan.MENTION_PATTERN)) {
            sp.setSpan(new MentionSpan(text, spanClickListener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (regExpr.equals(TopicSpan.TOPIC_PATTERN)) {
            sp.setSpan(new TopicSpan(text, spanClickListener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (regExpr.equals(BoldSpan.BOLD_PATTERN)) {
            sp.setSpan(new BoldSpan(text, spanClickListener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (regExpr.equals(AudioSpan.AUDIO_PATTERN)) {
            if (displayMode == MODE_DYNAMIC) {
                // In dynamic mode an ImageSpan replaces the audio text with a static icon; it is
                // not clickable and never reaches the listener.
                sp.setSpan(new ImageSpan(getContext(), R.drawable.button_audio_selector, ImageSpan.ALIGN_BASELINE),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // AudioSpan attaches itself over the range and also carries the author name set
                // through setUserName.
                new AudioSpan(text, spanClickListener, userName).applyTo(getContext(), sp, start, end);
            }
        } else if (regExpr.equals(PictureSpan.PICTURE_PATTERN)) {
            if (displayMode == MODE_DYNAMIC) {
                sp.setSpan(new ImageSpan(getContext(), R.drawable.btn_image_selector, ImageSpan.ALIGN_BASELINE),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // PictureSpan attaches itself over the range, like AudioSpan.
                new PictureSpan(text, spanClickListener).applyTo(getContext(), sp, start, end);
            }
        } else if (regExpr.equals(EmoticonSpans.EMOTICON_PATTERN)) {
            // Emoticons get no listener; the matched text selects the image.
            EmoticonSpans.addEmoticon(getContext(), sp, text, start, end);
        }
    }
}
