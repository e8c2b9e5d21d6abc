/*
 * Renders a special topic: an optional header of image, title and description, followed by a
 * SpecialView listing its items. renderSpecial rebuilds everything from an AppSpecial and
 * registers this object as the row select listener. A selected row is resolved from the tag on its
 * title view, which opens either the item's linked info or, for the trailing more row, the info
 * itself. Both renderView overloads record the user id and nickname from the info, and these are
 * sent with the tracking event when an item is opened.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.log.Logger;
import com.netease.xone.common.TrackingEvents;
import com.netease.mobidroid.DATracker;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityInfoDetail;
import com.netease.xone.widget.LoadingImageView;

import app.prefs.SettingPrefs;
import app.util.AppUtils;
import app.util.MethodTrace;
import db.appinfo.UserDao;

import java.util.List;

import protocol.meta.AppImage;
import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;
import protocol.meta.AppSpecial;
import protocol.meta.AppSpecialItem;

public class RenderInfoSpecial implements AbsLinearLayout.OnSelectListener,IRenderInfoBase {

	public static final String TAG = RenderInfoSpecial.class.getSimpleName();

	private View rootView;
	private LoadingImageView imageView;
	private TextView titleView;
	private TextView descriptionView;
	private LinearLayout container;
	private SpecialView special;

	private int screenWidth;
	private int imageHeight;

	/**
	 * Read only when renderSpecial builds a SpecialView, so setForwardEnabled must come before
	 * that call to take effect.
	 */
	private boolean forwardEnabled;
	
	String userId;
	String nickname;

	public RenderInfoSpecial(View view) {
		rootView = view;
		screenWidth = rootView.getContext().getResources().getDisplayMetrics().widthPixels;
		imageHeight = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.info_size_160);
		imageView = (LoadingImageView) rootView.findViewById(R.id.image);
		titleView = (TextView) rootView.findViewById(R.id.title);
		descriptionView = (TextView) rootView.findViewById(R.id.text);
		container = (LinearLayout) rootView.findViewById(R.id.container);
		imageView.setOnClickListener(new ImageClickListener(this));
		forwardEnabled = false;
	}

	/**
	 * The position is not used; the row is identified by the tag its title view got in
	 * createItemView. An AppSpecialItem tag opens that item's referenced info and sends a tracking
	 * event with the current user, the stored user fields and the item. A String tag, set on the
	 * more row, opens that info id without tracking.
	 */
	private void openSpecialItem(View v, int position) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		special.setSelected(false);

		View itemView = v.findViewById(R.id.title);
		if(itemView.getTag() instanceof AppSpecialItem){
			AppSpecialItem item = (AppSpecialItem) itemView.getTag();
			ActivityInfoDetail.start(v.getContext(), item.getRefInfoId());
			
			DATracker.getInstance().trackEvent(TrackingEvents.VIEW_SPECIAL_NEWS,
					0, 
					AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()), 
					AppUtils.toTrackingValue(userId),
					AppUtils.toTrackingValue(nickname),
					AppUtils.toTrackingValue(item.getItemId()),
					AppUtils.toTrackingValue(item.getTitle())
					);
			
		}else if(itemView.getTag() instanceof String){
			String infoId = (String) itemView.getTag();
			ActivityInfoDetail.start(v.getContext(), infoId);
		}
	}

	@Override
	public void onSelected(View v, int position) {
		openSpecialItem(v, position);
	}

	@Override
	public void onReSelected(View v, int position) {
		openSpecialItem(v, position);
	}

	public void renderSpecial(Context context, AppSpecial appSpecial, String infoId,boolean showHeader, boolean showAll) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		// Header parts are hidden up front and shown below only when showHeader is true and their
		// text or URL is non-empty.
		imageView.setVisibility(View.GONE);
		titleView.setVisibility(View.GONE);
		descriptionView.setVisibility(View.GONE);
		AppImage heroImage = null;
		if (appSpecial == null) {
			rootView.setVisibility(View.GONE);
			return;
		}
		if (!TextUtils.isEmpty(appSpecial.getImageUrl()) && showHeader) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setResizeSize(screenWidth, imageHeight);
			imageView.setBackgroundResource(R.drawable.image_default);
			imageView.setImageDrawable(null);
			// In text read mode the image slot keeps its placeholder and nothing is downloaded,
			// though the view stays visible.
			if(!SettingPrefs.isReadModeText(context)) {
				imageView.load(appSpecial.getImageUrl());
			}
			// The header image is also stored as an AppImage tag whose only non-null argument is
			// the URL.
			heroImage = new AppImage(null, appSpecial.getImageUrl(), null);
			imageView.setTag(heroImage);
		}
		String title = appSpecial.title;
		if (!TextUtils.isEmpty(title) && showHeader) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}
		String desc = appSpecial.description;
		if (!TextUtils.isEmpty(desc) && showHeader) {
			descriptionView.setVisibility(View.VISIBLE);
			descriptionView.setText(desc);
		}
		List<AppSpecialItem> list = appSpecial.getItemList();
		// Old rows are dropped and special is reset before rebuilding; with no items the whole
		// root hides, header included.
		container.removeAllViews();
		special = null;
		if (list != null && list.size() > 0) {
			rootView.setVisibility(View.VISIBLE);
			// SpecialView copies showAll and the current forwardEnabled at construction, so later
			// setter calls do not change an existing view.
			special = new SpecialView(context, appSpecial,infoId,showAll, forwardEnabled);
			special.setOnSelectListener(this);
			special.setSelected(false);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			container.addView(special, lp);
		} else {
			rootView.setVisibility(View.GONE);
		}
	}

	public void setForwardEnabled(boolean enabled) {
		forwardEnabled = enabled;
	}

	@Override
	public void renderView(Context context, AppInfo appInfo) {
		// List form: no header and at most four rows. The user fields are set after rendering,
		// which is enough because they are read only on click.
		renderSpecial(context, appInfo.getSpecial(),appInfo.getInfoId(), false, false);
		if(appInfo.getUser() != null) {
			this.userId = appInfo.getUser().getUserId();
			this.nickname = appInfo.getUser().getNickname();
		}
	}

	@Override
	public void renderView(Context context, AppInfoDetail appInfoDetail) {
		if(appInfoDetail.getUser() != null) {
			this.userId = appInfoDetail.getUser().getUserId();
			this.nickname = appInfoDetail.getUser().getNickname();
		}
	}

	public static class SpecialView extends AbsLinearLayout {

		private AppSpecial special;

		private boolean forward;
		private String infoId;
		private int separatorPadding;
		private boolean showAll;

		private int maxVisibleCount = 4;

		public SpecialView(Context context, AppSpecial special,String infoId,boolean showAll, boolean forward) {
			super(context);
			this.forward = forward;
			this.showAll = showAll;
			separatorPadding = context.getResources().getDimensionPixelSize(R.dimen.info_size_1);
			this.special = special;
			this.infoId = infoId;
			setOrientation(LinearLayout.VERTICAL);
			buildChildViews();
		}

		@Override
		public View createItemView(int index) {
			View v;
			AppSpecialItem item =  special.getItemList().get(index);
	        // When the list is shortened, the last visible slot becomes a more row tagged with the
	        // info id. Example: with 6 items, showAll false and maxVisibleCount 4, getItemCount
	        // gives 4, so indices 0 to 2 show items and index 3 shows the more row.
	        if (index == maxVisibleCount - 1 && special.getItemList().size() >= maxVisibleCount && !showAll) {
				v = View.inflate(getContext(),
						R.layout.item_view_info_special_item1, null);
	        	View titleView = v.findViewById(R.id.title);
	        	titleView.setTag(infoId);
	        } else {
	    		// Forward mode uses a different row layout and, in createSeparator, a different
	    		// separator colour.
	    		if (forward) {
	    			v = View.inflate(getContext(), R.layout.item_view_info_special_item_forward, null);
	    		} else {
	    			v = View.inflate(getContext(), R.layout.item_view_info_special_item, null);
	    		}
	    		TextView titleView = (TextView) v.findViewById(R.id.title);
	    		titleView.setText(item.getTitle());
	    		titleView.setTag(item);    		
	    		LoadingImageView image = (LoadingImageView) v.findViewById(R.id.image);
	    		// Guarded because a row layout may lack the image; an empty URL hides it.
	    		if (image != null) {
	    			String url = item.getImageUrl();
	    			if (TextUtils.isEmpty(url)) {
	    				image.setVisibility(View.GONE);
	    			} else {
	    				image.load(url);
	    			}
	    		}
	        }
			return v;
		}

		@Override
		public int getItemCount() {
	        // showAll gives every item; otherwise the count is capped at maxVisibleCount, so 2
	        // items give 2 and 9 items give 4.
	        return showAll ? special.getItemList().size() : special.getItemList().size() > maxVisibleCount ? maxVisibleCount : special.getItemList().size();
		}

		@Override
		public int getRowSpacing() {
			return 14;
		}

		@Override
		public View createSeparator() {
			View v = new ImageView(getContext());
			if (forward) {
				v.setBackgroundColor(getContext().getResources().getColor(R.color.app_background));
			} else {
				v.setBackgroundColor(getContext().getResources().getColor(R.color.line_color));
			}
			v.setPadding(0, separatorPadding, 0, 0);
			return v;
		}
	}

}
