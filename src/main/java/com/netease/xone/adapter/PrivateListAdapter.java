/*
 * Lists PrivateList entries. A row layout is inflated only when there is no view to recycle, and a
 * PrivateItemHolder kept in the view's tag lets later binds skip view lookups. Each call passes
 * the context and the item at that position to the holder.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.netease.framework.util.BaseListAdapter;
import com.netease.xone.R;
import com.netease.xone.itemview.PrivateItemHolder;

import protocol.meta.PrivateList;

public class PrivateListAdapter extends BaseListAdapter<PrivateList>{
    private Context context;
    
    public PrivateListAdapter(Context context){
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PrivateItemHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.view_private_list_item, null);
            holder = new PrivateItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows carry the holder set when they were inflated, so the tag cast holds.
            holder = (PrivateItemHolder) convertView.getTag();
        }

        holder.bind(context, getItem(position));

        return convertView;
    }

}
