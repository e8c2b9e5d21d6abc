/*
 * Adapter for the list in WbListFragment, with one row per platform, holding the ShareBind list
 * that refreshList supplies through setItems. getView fills a new or recycled row through
 * WbItemViewHolder. It shows either the platform's name and logo or the account's avatar and name,
 * and attaches a WbItemClickListener carrying that row's bind.
 */
package com.netease.xone.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.image.ImageCacheMode;
import com.netease.share.ShareBind;
import com.netease.xone.R;
import com.netease.xone.view.ProfileView;
import com.netease.xone.widget.LoadingImageView;

import java.util.ArrayList;
import java.util.List;

class WbListAdapter extends BaseAdapter {

	final WbListFragment fragment;

	public WbListAdapter(WbListFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	Context context;

	/**
	 * setItems copies the caller's list into this one, so later changes to the caller's list do
	 * not affect the adapter.
	 */
	List<ShareBind> items = new ArrayList<ShareBind>();

	public void setItems(List<ShareBind> objs) {
		items.clear();
		items.addAll(objs);
	}

	/**
	 * Counts the entries of weiboTypes rather than items. refreshList always supplies exactly one
	 * bind per entry, so both counts are 5 after setItems.
	 */
	@Override
	public int getCount() {
		return fragment.weiboTypes.length;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Every row is disabled for list clicks, so only the action button inside a row responds.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int itemName_id = -1, itemPic_id = -1;

		// Each row is inflated once and its views are stored in a WbItemViewHolder tag, which
		// recycled rows reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_wblist_item, null);
			WbItemViewHolder holder = new WbItemViewHolder();
			holder.avatar = (LoadingImageView) convertView
					.findViewById(R.id.header_portrait);
			holder.weiboName = (TextView) convertView
					.findViewById(R.id.weibo_name);
			holder.userName = (TextView) convertView
					.findViewById(R.id.username);
			holder.actionButton = (TextView) convertView
					.findViewById(R.id.login_logout);
			convertView.setTag(holder);
		}

		WbItemViewHolder holder = (WbItemViewHolder) convertView.getTag();

		ShareBind wb = (ShareBind) getItem(position);

		// A new listener is set on every call because a recycled row may now show a different
		// bind.
		holder.actionButton.setOnClickListener(new WbItemClickListener(this, wb));

		// Picks the name string and logo drawable for the row's platform; five platforms are
		// mapped.
		switch (wb.getPlatform()) {
		case Netease:
			itemName_id = R.string.weibo_type_netease_name_text;
			itemPic_id = R.drawable.logo_163weibo;
			break;
		case Sina:
			itemName_id = R.string.weibo_type_sina_name_text;
			itemPic_id = R.drawable.logo_weibo;
			break;
		case Qqmblog:
			itemName_id = R.string.weibo_type_tencent_name_text;
			itemPic_id = R.drawable.logo_txweibo;
			break;
		case Renren:
			itemName_id = R.string.weibo_type_renren_name_text;
			itemPic_id = R.drawable.logo_renren;
			break;
		case Tencent:
			itemName_id = R.string.weibo_type_qzone_name_text;
			itemPic_id = R.drawable.logo_qqspace;
			break;
		}

		// Enabled binds show the account: the avatar, the user name and a gray action button.
		if (wb.isEnabled()) {
			// The default avatar is set first, so a recycled row does not keep the previous
			// picture when getProfile is empty or while the image loads.
			holder.avatar.setImageBitmap(ProfileView.DEFAULT_AVATAR);
			if (!TextUtils.isEmpty(wb.getProfile())) {
				int width = fragment.getResources().getDimensionPixelSize(
						R.dimen.padding_60);
				int cornerRadius = fragment.getResources()
						.getDimensionPixelSize(R.dimen.common_avatar_rounder);
				holder.avatar.load(wb.getProfile(), ImageCacheMode.RoundNoCache,
						cornerRadius);
			}
			holder.weiboName.setText(itemName_id);

			holder.userName.setVisibility(View.VISIBLE);
			holder.userName.setText(wb.getName());
			holder.actionButton.setText(R.string.weibo_unbound_text);
			holder.actionButton.setTextColor(fragment.getResources().getColor(
					R.color.button_gray));
			holder.actionButton
					.setBackgroundResource(R.drawable.selector_gray_btn);
		} else {
			// Other binds show the platform logo, hide the user name and use a blue action button.
			holder.weiboName.setText(itemName_id);
			holder.userName.setVisibility(View.GONE);
			holder.avatar.setImageResource(itemPic_id);
			holder.actionButton.setText(R.string.weibo_bound_text);
			holder.actionButton.setTextColor(fragment.getResources().getColor(
					R.color.white));
			holder.actionButton
					.setBackgroundResource(R.drawable.selector_blue_btn);
		}

		return convertView;
	}

}
