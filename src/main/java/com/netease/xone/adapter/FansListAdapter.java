/*
 * Adapts a list of User items into rows of the fans list item layout. Each row is bound through a
 * UserItemHolder stored in its tag, so recycled rows are rebound without another inflate or view
 * lookup.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.netease.framework.util.BaseListAdapter;
import com.netease.xone.R;
import com.netease.xone.itemview.UserItemHolder;

import protocol.meta.User;

public class FansListAdapter extends BaseListAdapter<User> {

    private Context context;

    public FansListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.view_fans_list_item, null);

            UserItemHolder holder = new UserItemHolder(convertView);

            convertView.setTag(holder);
        }

        UserItemHolder holder = (UserItemHolder) convertView.getTag();
        // Binding runs on every call, new or recycled, so a reused row shows the user at its
        // current position.
        holder.bind(context, getItem(position));

        return convertView;
    }

}
