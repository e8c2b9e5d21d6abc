/*
 * Shared span click handling for rich text views. The span type picks a screen to open, and the
 * span's text is trimmed of its leading and trailing characters before being passed on.
 */
package com.netease.xone.itemview;

import android.view.View;

import com.netease.xone.activity.ActivityAt;
import com.netease.xone.activity.ActivityBrowser;
import com.netease.xone.activity.ActivitySubjectDetail;
import com.netease.xone.activity.ActivityTopicInfoList;
import com.netease.xone.view.ImagePreviewPopup;
import com.netease.xone.widget.richtext.SpanClickListener;

import protocol.meta.AppImage;

public class RichTextClickHandler implements SpanClickListener {

    @Override
    public boolean onSpanClick(View widget, String content, int type) {
        switch (type) {
            case 1:
                // Drops the first character. The content must be non-empty or substring throws.
                String name = content.substring(1);
                ActivityAt.start(widget.getContext(), name);
                break;
            case 2:
                // Drops the first and last characters, so "xabcx" gives "abc". The content needs
                // at least two characters.
                String topicName = content.substring(1, content.length() - 1);
                ActivityTopicInfoList.start(widget.getContext(), -1L, topicName);
                break;
            case 3:
                ActivityBrowser.start(widget.getContext(), content);
                break;
            case 4:
                // Drops two leading characters and one trailing character, so "xyabcz" gives
                // "abc".
                String subjectName = content.substring(2, content.length() - 1);
                ActivitySubjectDetail.start(widget.getContext(), 0, subjectName);
                break;
            case 6:
                // Strips the prefix literal and the last character, leaving the image key used to
                // build the preview AppImage.
                String imageKey = content.substring("[\u56fe:".length(),
                        content.length() - 1);
                AppImage appImage = new AppImage(null, imageKey, null);
                ImagePreviewPopup.show(widget.getContext(), appImage,
                        null, null);
                break;
            default:
                break;
        }
        // Returns true for every type, including types that fall to default and do nothing.
        return true;
    }
}
