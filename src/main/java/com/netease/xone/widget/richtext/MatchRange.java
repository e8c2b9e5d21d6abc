package com.netease.xone.widget.richtext;

/**
 * Match Range of Pattern with text in SpannableString
 */
class MatchRange {
    /**
     * Character offsets into the text, end exclusive as with Matcher.
     */
    int start;
    int end;

    String matchText;
}
