/*
 * Horizontal row of at most nine user avatars, each opening through a click listener built with
 * this view and its user.
 */
package com.netease.xone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.netease.xone.R;

import db.appinfo.UserAccount;
import db.appinfo.UserDao;

import java.util.List;

import protocol.meta.AppHead;

public class HoriScrollUserView extends HorizontalScrollView {
    
    private LinearLayout container;
    
    public HoriScrollUserView(Context context){
        this(context, null);
    }
    
    public HoriScrollUserView(Context context,AttributeSet attrs){
        this(context, attrs, 0);
    }
    
    public HoriScrollUserView(Context context,AttributeSet attrs,int defStyle){
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();
        // setUsers fills this container, so it needs inflation to have finished first.
        container = (LinearLayout)findViewById(R.id.users_container);
        container.setGravity(Gravity.CENTER_VERTICAL);
    }
    
    public void setUsers(List<AppHead> users) {
        // The row is cleared before the null check, so a null list empties it.
        container.removeAllViews();
        if(users == null) {
            return;
        }
        
        // Null entries are skipped but still count toward the nine.
        int limit = Math.min(users.size(), 9);
        for(int i = 0; i < limit; i ++) {
            AppHead user = users.get(i);
            if(user == null){
                continue;
            }
            View item = View.inflate(getContext(), R.layout.view_order_user_item, null);
            // Each item before the last index gets right padding as spacing.
            if(i < limit - 1){
                int padding = getContext().getResources()
                        .getDimensionPixelSize(R.dimen.info_size_6);
                item.setPadding(0, 0, padding, 0);
            }
            // For the signed-in user, the locally stored avatar replaces the one in the list
            // entry.
            UserAccount currentUser = UserDao.getInstance().getCurrentUser();
            ProfileView img = (ProfileView)item.findViewById(R.id.source_avatar);
            String avatar = user.getAvatar();
            if(currentUser != null &&
                    currentUser.userId.equals(user.getUserId())){
                avatar = currentUser.avatar;
            }
            img.updateAvatar(user.getUserAttr(), avatar);
            item.setOnClickListener(new UserItemClickListener(this, user));
            container.addView(item, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }
}
