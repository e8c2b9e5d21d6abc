/*
 * Fills a row with a subject parsed from the JSON in cursor column 6, showing only its title and
 * an icon loaded through the circular memory cache. The checkbox, content and avatar are hidden.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.Gson;
import com.netease.image.ImageCacheMode;
import com.netease.xone.R;
import com.netease.xone.app.XoneApp;

import protocol.meta.Subject;

public class ItemViewTipSubject extends ItemViewTipBase {
    /**
     * This is read once when the class loads, so the application instance must already exist at
     * that point.
     */
    private static final int AVATAR_SIZE = XoneApp.getInstance().getResources().getDimensionPixelSize(R.dimen.common_avatar_size);
    
    public ItemViewTipSubject(Context context, int type) {
        super(context, type);
    }
    
    public ItemViewTipSubject(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemViewTipSubject(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bindCursor(Cursor cursor) {
        String subject = cursor.getString(6);

        Gson gson = new Gson();
        Subject subObj = gson.fromJson(subject, Subject.class);
        

        checkBox.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        avatarView.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        // Replaces the icon size set when the layout was built with the common avatar dimension.
        iconView.setResizeSize(AVATAR_SIZE, AVATAR_SIZE);
        iconView.load(subObj.avatar, ImageCacheMode.CircleMemCache);
        titleView.setText(subObj.subjectName);
    }
    
}
