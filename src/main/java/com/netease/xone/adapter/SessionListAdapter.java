/*
 * Lists the LetterVO messages of one private-message session. Each row is inflated once and keeps
 * a ChatMessageHolder in its tag. Binding passes the user given at construction and the adapter's
 * full item list, not just the current message.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.netease.framework.util.BaseListAdapter;
import com.netease.xone.R;
import com.netease.xone.itemview.ChatMessageHolder;

import protocol.meta.LetterVO;
import protocol.meta.User;

public class SessionListAdapter extends BaseListAdapter<LetterVO>{

    private Context context;
    private User user;

    public SessionListAdapter(Context context, User user) {
        this.context = context;
        this.user = user;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessageHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.view_private_session_item, null);
            holder = new ChatMessageHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChatMessageHolder) convertView.getTag();
        }

        // Besides the current item, the holder receives the session user and the whole list held
        // by the adapter.
        holder.bind(context, getItem(position), user, getItems());

        return convertView;
    }

}
