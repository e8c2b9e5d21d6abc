/*
 * Fills a row with a source parsed from the JSON in cursor column 6, showing its avatar, name and
 * description. The checkbox is ticked when extras holds a value for the row's position.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.Gson;

import protocol.meta.Source;

public class ItemViewTipSource extends ItemViewTipBase {
    public ItemViewTipSource(Context context, int type) {
        super(context, type);
    }

    int position;
    
    public ItemViewTipSource(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemViewTipSource(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    public void bindCursor(Cursor cursor) {
        position = cursor.getPosition();
        String source = cursor.getString(6);

        Gson gson = new Gson();
        Source st = gson.fromJson(source, Source.class);
        
        iconView.setVisibility(View.GONE);
        avatarView.updateAvatar(5, st.avatar);
        titleView.setText(st.sourceName);
        contentView.setText(st.desc);
        // Removing the listener first stops the setChecked calls below, which restore state on a
        // reused row, from firing the previous listener.
        checkBox.setOnCheckedChangeListener(null);
        
        // extras must be set before binding, and any non-null value at this position counts as
        // checked.
        if(extras.get(position) == null) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
        if(container != null) {
            container.setOnClickListener(new ItemViewTipClickListener(this));
        }
        
        checkBox.setOnCheckedChangeListener(new ItemViewTipCheckListener(this, st));
    }
    
}
