/*
 * Handles XoneService callbacks for UserListFragment's paged fans and follows lists. Fans replies
 * are matched on fragment.requestId and follows replies on followRequestId. Each page is appended
 * to the adapter, and the last user's time is saved in lastTime or lastFollowTime as the paging
 * cursor. A page of exactly 25 users marks more to come. Follow and unfollow results set the
 * matching user's follow flag and close the activity's progress dialog.
 */
package com.netease.xone.fragment;

import com.netease.framework.util.ToastUtils;
import com.netease.xone.activity.ActivityX1Base;

import java.util.List;

import db.appinfo.UserDao;
import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.User;
import push.MessageStore;

class UserListFragmentListener extends ProtocolCallbacks {
	final UserListFragment fragment;
	
	UserListFragmentListener(UserListFragment f){
		this.fragment = f;
	}
	
	@Override
    public void onFansLoadError(int requestId, int errorCode, String message) {
        if(fragment.requestId == requestId) {
            // A positive lastTime means a page is already shown, so the rows stay and only a toast
            // appears. Calling setHasMore with its current value keeps the footer as it was. A
            // failure on the first page shows a full error view, using the network view for code
            // 8193.
            if(fragment.lastTime > 0) {
                ToastUtils.showToast(fragment.getActivity(), message);
                fragment.listView.setHasMore(fragment.listView.isHasMore());
            } else {
                if (errorCode == 8193)
                    fragment.listView.showNetworkError();
                else
                    fragment.listView.showLoadError();
            }
        }
    }

    @Override
    public void onFollowsLoadError(int requestId, int errorCode, String message) {
        if(fragment.followRequestId == requestId) {
            // Same rule as the fans path, with lastFollowTime as the sign that a follows page is
            // already shown.
            if(fragment.lastFollowTime > 0) {
                ToastUtils.showToast(fragment.getActivity(), message);
                fragment.listView.setHasMore(fragment.listView.isHasMore());
            } else {
                if (errorCode == 8193)
                    fragment.listView.showNetworkError();
                else
                    fragment.listView.showLoadError();
            }
        }
    }

    @Override
    public void onUnfollowSuccess(int requestID, String userId) {
        for(int i = 0; i < fragment.adapter.getCount(); i++){
            User user = (User) fragment.adapter.getItem(i);
            // Only the first row with this id is marked unfollowed and redrawn. The dialog below
            // is closed whether or not a row matched.
            if(userId.equals(user.userId)){
                user.follow = 0;
                fragment.adapter.notifyDataSetChanged();
                break;
            }
        }

        if (fragment.getActivity() instanceof ActivityX1Base) {
            ((ActivityX1Base) fragment.getActivity()).dismissDialog();
        }
    }

    @Override
    public void onFollowSuccess(int requestID, String userId) {
        for(int i = 0; i < fragment.adapter.getCount(); i++){
            User user = (User) fragment.adapter.getItem(i);
            // Sets the first row with this id to followed (1).
            if(userId.equals(user.userId)){
                user.follow = 1;
                fragment.adapter.notifyDataSetChanged();
                break;
            }
        }

        if (fragment.getActivity() instanceof ActivityX1Base) {
            ((ActivityX1Base) fragment.getActivity()).dismissDialog();
        }
    }

    @Override
    public void onFansLoaded(int requestId, List<User> users) {
        if(fragment.requestId == requestId) {
            if(users != null && users.size() != 0) {
                fragment.adapter.appendAll(users);
                // A full page means more may follow: 25 users sets hasMore true, 24 ends paging.
                // The last user's time becomes the cursor for the next page.
                if(users.size() == 25)
                    fragment.listView.setHasMore(true);
                else
                    fragment.listView.setHasMore(false);
                fragment.lastTime = users.get(users.size() - 1).time;
            } else {
                // An empty reply shows the empty view only if nothing was loaded before; otherwise
                // it just ends paging.
                if(fragment.adapter.getCount() == 0)
                	fragment.listView.showEmpty();
                else
                    fragment.listView.setHasMore(false);
            }

            String currentUserId = UserDao.getInstance().getCurrentUserId();
            // Only when the list belongs to the signed-in user are the unread counts fetched again
            // and the type 7 stored messages cleared.
            if (fragment.selfUserId.equals(currentUserId)) {
                XoneService.getInstance().getUnreadMessageCount(127);
                MessageStore.deleteByType(fragment.getActivity(), 7);
            }
        }
    }

    @Override
    public void onFollowsLoaded(int requestId, List<User> users) {
        if(fragment.followRequestId == requestId) {
            if(users != null && users.size() != 0) {
                // Same paging as fans, with lastFollowTime as the cursor; follows replies do not
                // touch unread counts or stored messages.
                fragment.adapter.appendAll(users);
                if(users.size() == 25)
                    fragment.listView.setHasMore(true);
                else
                    fragment.listView.setHasMore(false);
                fragment.lastFollowTime = users.get(users.size() - 1).time;
            } else {
                if(fragment.adapter.getCount() == 0)
                	fragment.listView.showEmpty();
                else
                    fragment.listView.setHasMore(false);
            }
        }
    }

    @Override
    public void onFollowError(int requestId, int errorCode, String message) {
        // Follow and unfollow errors only close the dialog; the rows keep their follow flags.
        if (fragment.getActivity() instanceof ActivityX1Base) {
            ((ActivityX1Base) fragment.getActivity()).dismissDialog();
        }
    }

    @Override
    public void onUnfollowError(int requestId, int timeout, String message) {
        if (fragment.getActivity() instanceof ActivityX1Base) {
            ((ActivityX1Base) fragment.getActivity()).dismissDialog();
        }
    }
	
}
