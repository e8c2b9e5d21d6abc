/*
 * Adapts a list of User items into rows inflated from the fans list item layout. Each row is
 * driven by a FriendItemHolder that is told which FansListType it belongs to and is then bound to
 * the item at its position.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.netease.framework.util.BaseListAdapter;
import com.netease.xone.R;
import com.netease.xone.fragment.FansListType;
import com.netease.xone.itemview.FriendItemHolder;

import protocol.meta.User;

/**
 * The Class FansFollowListAdapter.
 */
public class FansFollowListAdapter extends BaseListAdapter<User> {

    /** The context. */
    private Context context;

    /** The fragment. */
    private FansListType fragment;

    /**
     * Instantiates a new fans follow list adapter.
     * 
     * @param context
     *        the context
     * @param fragment
     *        the fragment
     */
    public FansFollowListAdapter(Context context, FansListType fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; its holder is kept in the
        // view's tag so later binds skip the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.view_fans_list_item, null);

            FriendItemHolder holder = new FriendItemHolder(convertView);

            convertView.setTag(holder);
        }

        FriendItemHolder holder = (FriendItemHolder) convertView.getTag();

        // The list type is reapplied on every call, because a recycled row's holder may have been
        // configured for whatever position it showed before.
        holder.setListType(fragment);
        holder.bind(context, getItem(position));

        return convertView;
    }

}
