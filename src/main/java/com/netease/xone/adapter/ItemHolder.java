/*
 * Plain field container grouping a root view, its child widgets and a username string, with
 * package access and no behaviour of its own.
 */
package com.netease.xone.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.xone.view.ProfileView;

class ItemHolder {
        View root;
        ProfileView profileView;
        TextView nameView;
        CheckBox checkBox;
        TextView timeView;
        TextView contentView;
        LinearLayout replyLayout;
        LinearLayout footerLayout;
        LinearLayout imageLayout;
        String username;
}
