/*
 * Fills a topic row with plain text from cursor column 5, and shows a section letter above the
 * first row of each section.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AlphabetIndexer;

public class ItemViewTipTopic extends ItemViewTipBase {
    public ItemViewTipTopic(Context context, int type) {
        super(context, type);
    }
    
    public ItemViewTipTopic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemViewTipTopic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bindCursor(Cursor cursor) {
        // Requires the topic layout, because only that layout sets leftView and the other row
        // types leave it null.
        leftView.setVisibility(View.GONE);
        String topic = cursor.getString(5);
        titleView.setText(topic);
    }
    
    @Override
    public void bindLetter(Cursor cursor, AlphabetIndexer alphaIndex) {
        // Unlike the base version, this always shows the trimmed section letter and has no special
        // label for row 0.
        if (null != alphaIndex) {
            int position = cursor.getPosition();
            int section = alphaIndex.getSectionForPosition(position);
            if (alphaIndex.getPositionForSection(section) == position) {
                String letterS = ((String)alphaIndex.getSections()[section].toString()).trim();
                letterView.setText(letterS);
                letterView.setVisibility(View.VISIBLE);
            } else {
                letterView.setVisibility(View.GONE);
            }
        }
    }
}
