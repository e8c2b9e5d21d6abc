/*
 * Decides what a tap on an item body does. Draft types 110 to 112 reopen the discuss screen. In
 * the comment_me_discuss and at_me_comment lists it shows a reply, original and delete menu. An id
 * holding a colon after its first character shows an info and delete menu. Anything else opens the
 * detail screen. The menu listeners reach owner and info through this object.
 */
package com.netease.xone.itemview;

import android.view.View;

import app.util.AppUtils;
import com.netease.mobidroid.DATracker;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityInfoDetail;
import com.netease.xone.common.TrackingEvents;
import com.netease.xone.fragment.InfoListType;
import com.netease.xone.widget.MenuDialog;
import db.appinfo.UserDao;

import protocol.meta.AppInfo;

class InfoItemClickListener implements View.OnClickListener {
	final InfoItemView owner;
	final AppInfo info;

	InfoItemClickListener(final InfoItemView aOwner, final AppInfo infoDetail) {
		owner=aOwner;
		info=infoDetail;
	}

	@Override
	public void onClick(View v) {
		switch (info.getInfoType()) {
		case 110: //draft
		case 111: //draft
		case 112: //draft
			owner.forwardToDiscuss(v.getContext(), info);
			break;

		default:
			// A null fragment skips the comment menu entirely.
			if (owner.fragment!=null
					&&(owner.fragment==InfoListType.comment_me_discuss||owner.fragment==InfoListType.at_me_comment)){
				MenuDialog menu = new MenuDialog(v.getContext(),
						new CommentMenuListener(InfoItemClickListener.this));
				menu.setTitle(R.string.detail_list_menu_title);
				menu.addItemWithResource(0, R.string.detail_list_menu_reply);
				menu.addItemWithResource(0, R.string.detail_list_menu_discuss);
				// Delete is added only in comment_me_discuss, so CommentMenuListener's index 2 can
				// be chosen only there.
				if (owner.fragment==InfoListType.comment_me_discuss) {
					menu.addItemWithResource(0, R.string.detail_list_menu_del);
				}
				menu.show();
			} else if (info.getInfoId().indexOf(":")>0){
				MenuDialog menu = new MenuDialog(v.getContext(),
						new InfoMenuListener(InfoItemClickListener.this));
				menu.setTitle(R.string.detail_list_menu_title);
				menu.addItemWithResource(0, R.string.detail_list_menu_info);
				menu.addItemWithResource(0, R.string.detail_list_menu_del);
				menu.show();
			} else {
				// Items with a non-null, non-zero flag log VIEW_RECOMMEND_DISCUSS with the current
				// user id, the info id and the flag before navigating.
				if (info.flag!=null&&info.flag.intValue()!=0){
					DATracker tracker=DATracker.getInstance();
					tracker.trackEvent(TrackingEvents.VIEW_RECOMMEND_DISCUSS, 0,
							AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
							AppUtils.toTrackingValue(info.getInfoId()), AppUtils.toTrackingValue(String.valueOf(info.flag)));
				}
				ActivityInfoDetail.start(v.getContext(), info.getInfoId());
			}
			break;
		}
	}
}
