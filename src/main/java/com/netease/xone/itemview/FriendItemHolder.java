/*
 * Extends the user row with a reason line and, on the friend recommendation list, an icon for the
 * account source. The base bind runs first, filling in name, avatar and follow button. setListType
 * must be called before bind for the source icon to be set.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.fragment.FansListType;

import protocol.meta.User;

public class FriendItemHolder extends UserItemHolder{
    private FansListType listType;
    private TextView descText;
    private ImageView fromIcon;

    public FriendItemHolder (View root){
        super(root);
        descText = (TextView)root.findViewById(R.id.user_other_desc);
        descText.setVisibility(View.VISIBLE);
        fromIcon = (ImageView)root.findViewById(R.id.friend_from);
    }

    @Override
    public void bind(Context context, User user){
        super.bind(context, user);

        // An empty or null reason hides the line, overriding the visibility set in the
        // constructor.
        if(!TextUtils.isEmpty(user.reason)){
            descText.setText(user.reason);
            descText.setVisibility(View.VISIBLE);
        }
        else {
            descText.setVisibility(View.GONE);
        }

        if(listType != null && listType.equals(FansListType.friend_recommand_list))
        {
            // Maps loginType 1, 2, 3, 4 and 6 to a source icon. Any other value, or any other list
            // type, leaves the icon as the previous bind set it.
            switch(user.loginType)
            {
                case 1:
                    fromIcon.setImageResource(R.drawable.label_friendfrom_txweibo);
                    break;
                case 2:
                    fromIcon.setImageResource(R.drawable.label_friendfrom_weibo);
                    break;
                case 3:
                    fromIcon.setImageResource(R.drawable.label_friendfrom_renren);
                    break;
                case 4:
                    fromIcon.setImageResource(R.drawable.label_friendfrom_phone);
                    break;
                case 6:
                    fromIcon.setImageResource(R.drawable.label_friendfrom_qq);
                    break;
                default:
                    break;
            }
        }
    }
    public void setListType(FansListType listType){
        this.listType = listType;
    }


}
