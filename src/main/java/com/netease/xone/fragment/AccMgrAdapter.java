/*
 * Shows the stored accounts in a list, one row per cursor row, for AccountManagerFragment. newView
 * inflates each row once and keeps its child views in a ProfileItemHolder stored as the view tag.
 * bindView then fills those views from fixed cursor columns. In bindView, the owner's editMode
 * flag picks whether a row shows the delete button or the account-type subtitle, so the list has
 * to be rebound after that flag changes.
 */
package com.netease.xone.fragment;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.view.ProfileView;

import app.util.AppUtils;

class AccMgrAdapter extends CursorAdapter
{
    private Context context;
    private LayoutInflater inflater;

    /**
     * Passes autoRequery as false to CursorAdapter, so the adapter does not requery the cursor
     * itself; a changed cursor must be supplied from outside.
     */
    public AccMgrAdapter(AccountManagerFragment ui, Context context, Cursor c)
    {
        super(context, c, false);
        this.owner = ui;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void bindView(View view, Context context, Cursor c)
    {
        // Rows that newView did not build carry no holder, and they are left unbound.
        ProfileItemHolder holder = (ProfileItemHolder) view.getTag();
        if (holder != null)
        {
            // Columns are read by position, so these indexes must follow the column order of the
            // cursor's projection.
            String account = c.getString(5);
            String name = c.getString(4);
            int accountType = c.getInt(6);
            int avatar = c.getInt(9);


            // A value of exactly 1 in column 7 shows the checked box; any other value, including
            // 0, shows the empty box.
            if (1 == c.getInt(7))
            {
            	  holder.avatar.setBackgroundResource(R.drawable.checkbox_check);
            }
            else
            {
        	      holder.avatar.setBackgroundResource(R.drawable.checkbox);
            }
            	
            holder.profileView.updateAvatar(avatar, account);
            holder.nameView.setText(name);

            // column 3 is handed to the button's click listener through the view tag
            String accountKey = c.getString(3);
            holder.timeView.setTag(accountKey);
            holder.timeView.setClickable(true);
            // A new listener is attached on every bind; it reads the key from the button's tag, so
            // it always sees the row bound last.
            holder.timeView.setOnClickListener(new AccountDeleteClickListener(this));
            
            // The subtitle text comes from the account type in column 6 and uses the owner's
            // activity as context.
            holder.subtitleView.setText(AppUtils.getAccountTypeName(owner.getActivity(), accountType));

            // Exactly one of the two views is visible: the delete button in edit mode, and the
            // type subtitle otherwise.
            if (owner.editMode)
            {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.subtitleView.setVisibility(View.GONE);
            }
            else
            {
                holder.timeView.setVisibility(View.GONE);
                holder.subtitleView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View newView(Context context, Cursor c, ViewGroup parent)
    {
        View view = inflater.inflate(R.layout.item_acc_mgr, parent, false);
        // The holder is stored as the view tag so that bindView can reuse these lookups instead of
        // calling findViewById on each bind.
        ProfileItemHolder holder = new ProfileItemHolder(owner);
        holder.avatar = (ImageView) view.findViewById(R.id.accmgr_item_img);
        holder.profileView = (ProfileView) view.findViewById(R.id.profile_avatar);
        holder.subtitleView = (TextView) view.findViewById(R.id.accmgr_type_text);
        holder.nameView = (TextView) view.findViewById(R.id.accmgr_item_text);
        holder.timeView = (TextView) view.findViewById(R.id.accmgr_item_button);
        view.setTag(holder);

        return view;
    }

    @Override
    protected void onContentChanged()
    { 
        // Adds nothing to the CursorAdapter behaviour and only defers to it.
        super.onContentChanged();
    }

    /**
     * Gives access to the fragment's edit mode and activity during binding.
     */
    final AccountManagerFragment owner;
}
