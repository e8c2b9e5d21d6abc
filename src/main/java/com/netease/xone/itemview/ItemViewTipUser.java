/*
 * Fills a row with a user parsed from the JSON in cursor column 6, showing the avatar, nickname
 * and signature. The checkbox state is restored from extras by cursor position.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.Gson;

import protocol.meta.User;

public class ItemViewTipUser extends ItemViewTipBase{
    public ItemViewTipUser(Context context, int type) {
        super(context, type);
    }
    
    int position;
    
    public ItemViewTipUser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemViewTipUser(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    
    @Override
    public void bindCursor(Cursor cursor) {
        position = cursor.getPosition();
        String name = cursor.getString(6);

        Gson gson = new Gson();
        User user = gson.fromJson(name, User.class);

        iconView.setVisibility(View.GONE);
        avatarView.updateAvatar(user.userAttr, user.avatar);
        titleView.setText(user.nickname);
        contentView.setText(((User)user).signature);
        // User rows show the checkbox and divider rows hide it. Any other type leaves its
        // visibility as it was.
        switch(viewType) {
        case TYPE_USER:
            checkBox.setVisibility(View.VISIBLE);
            break;
        case TYPE_DIVIDER:
            checkBox.setVisibility(View.GONE);
            break;
         default:
             break;
        }
        
        // Clearing the listener before setChecked stops the state restore on a reused row from
        // firing the previous listener.
        checkBox.setOnCheckedChangeListener(null);
        // extras must be set before binding, and any non-null value at this position means
        // checked.
        if(extras.get(position) == null) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
        // Only user rows get the toggle handler on the container.
        if(container != null && viewType == TYPE_USER) {
            container.setOnClickListener(new TipUserToggleListener(this));
        }
        
        checkBox.setOnCheckedChangeListener(new UserCheckChangeListener(this, user));
    }

}
