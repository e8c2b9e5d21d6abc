/*
 * Receives XoneService results for the profile screen and applies them to ProfileFragment's shared
 * state: request ids, paging time cursors, the cached User counters, the adapters, the tab counts
 * and the pull-to-refresh list. Most load and failure handlers act only when the task id equals
 * the id the fragment stored when it sent the request, so replies to superseded requests are
 * dropped. Events for the current user's own content adjust the User counters, clamp decrements at
 * zero, refresh the matching tab, and set hasPendingSelect with pendingTab. A stored time above
 * zero means a page is already on screen, which decides between keeping the rows and showing an
 * error or empty view.
 */
package com.netease.xone.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.netease.xone.activity.ActivityX1Base;
import com.netease.xone.app.XoneApp;
import com.netease.xone.notification.NotificationHelper;
import com.netease.xone.dataMgr.KeyValueCache;

import db.appinfo.UserDao;

import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.AppInfo;
import protocol.meta.InfoComment;
import protocol.meta.LoopBack;
import protocol.meta.Source;
import protocol.meta.Subject;
import protocol.meta.User;

class ProfileDataCallback extends ProtocolCallbacks {

    final ProfileFragment fragment;

    ProfileDataCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * subscribeTime holds the fans paging cursor set in onFansLoaded. When a page is already
     * loaded, re-applying the current hasMore keeps the rows in place instead of swapping them for
     * an error view.
     */
    @Override
    public void onFansLoadError(int command, int errorCode, String debugMsg) {
        if (fragment.fansRequestId == command) {
            if (fragment.subscribeTime > 0) {
                fragment.listView.setHasMore(fragment.listView.isHasMore());
            } else {
                // Error code 8193 is routed to the network-error view and any other code to the
                // generic load-error view; the other failure handlers below use the same split.
                if (errorCode == 8193) {
                    fragment.listView.showNetworkError();
                } else {
                    fragment.listView.showLoadError();
                }
            }
        }
    }

    @Override
    public void onFollowsLoadError(int command, int errorCode, String debugMsg) {
        if (fragment.followRequestId == command) {
            if (fragment.followTime > 0) {
                fragment.listView.setHasMore(fragment.listView.isHasMore());
            } else {
                if (errorCode == 8193) {
                    fragment.listView.showNetworkError();
                } else {
                    fragment.listView.showLoadError();
                }
            }
        }
    }

    @Override
    public void onUserLoadError(int command, int errorCode, String debugMsg) {
        // With profileRequestId back at 0, the next onLoadStart requests the user detail again,
        // because it only sends that request while the id is 0.
        fragment.profileRequestId = 0;
    }

    @Override
    public void onUnsubscribeSource(int command, int edition) {
        // Only the user's own subscription count changes. The clamp keeps it at zero when an
        // unsubscribe arrives at count 0 (0 becomes -1, then 0).
        if (fragment.isSelf && null != fragment.user) {
            fragment.user.subscribeCount--;
            if (fragment.user.subscribeCount < 0) {
                fragment.user.subscribeCount = 0;
            }
            ProfileFragment.refreshTabCount(fragment, 1);
        }
        // new Handler() binds to this thread's Looper, so DelayedEmptyCheck runs on the same
        // thread 100 ms later rather than inside this callback.
        Handler handler = new Handler();
        handler.postDelayed(new DelayedEmptyCheck(this), 100L);
    }

    @Override
    public void onLoopBack(int command, Object obj) {
        // Only a LoopBack of type 2 on the user's own profile triggers a full reload.
        if (null != obj && obj instanceof LoopBack && ((LoopBack) obj).mType == 2 && fragment.isSelf) {
            fragment.onRefreshData();
        }
    }

    @Override
    public void onNewMessageState(int command, boolean delete) {
        if (fragment.isSelf) {
            // A missing cache key counts as 0. For example, newFansCount 3 and totalFans 40 set
            // the fans count to "40" and show a "3" badge; a count of 0 resets the badge to "0"
            // and hides it.
            int newFansCount = KeyValueCache.getInstance().get("newFansCount") == null ? 0 : (Integer) KeyValueCache.getInstance().get(
                    "newFansCount");
            if (newFansCount > 0) {
                int totalFans = KeyValueCache.getInstance().get("totalFans") == null ? 0 : (Integer) KeyValueCache.getInstance().get(
                        "totalFans");
                fragment.fansCountText.setText(String.valueOf(totalFans));
                fragment.newFansCountText.setText(String.valueOf(newFansCount));
                fragment.newFansCountText.setVisibility(View.VISIBLE);
            } else {
                fragment.newFansCountText.setText("0");
                fragment.newFansCountText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSubscribed(int command, int[] subjectIds) {
        if (!fragment.isSelf || fragment.subscribeListAdapter == null || null == fragment.user) {
            return;
        }
        // subjectIds[1] is used as the source id, so the array must hold at least two entries.
        int sourceId = subjectIds[1];
        boolean reload = true;
        Subject subject;
        // Every source in every subject group is checked. Each match adds one to subscribeCount
        // and turns off the reload.
        for (int i = 0; i < fragment.subscribeListAdapter.getGroupCount(); i++) {
            subject = fragment.subscribeListAdapter.getSubject(i);
            if (subject.sourceList == null || subject.sourceList.size() == 0) {
                continue;
            }
            List<Source> sources = subject.sourceList;
            for (Source source : sources) {
                if (sourceId == source.sourceId) {
                    fragment.user.subscribeCount++;
                    reload = false;
                }
            }
        }
        fragment.headerTab.setTabCount(1, fragment.user.subscribeCount);
        fragment.floatTab.setTabCount(1, fragment.user.subscribeCount);
        // 本地列表中没有该订阅源时，重新请求订阅列表和用户资料
        if (reload) {
            fragment.subscribeListRequestId = XoneService.getInstance().getSubscribeList(Integer.valueOf(UserDao.getInstance().getCurrentUserId()));
            fragment.profileRequestId = XoneService.getInstance().getUserDetail(UserDao.getInstance().getCurrentUserId());
        }
        ProfileFragment.refreshTabCount(fragment, 1);
        // setItemMode(1, 6) runs only when the list already has groups; an empty list keeps its
        // current mode until a reload fills it.
        if (fragment.subscribeListAdapter.getGroupCount() != 0) {
            fragment.sectionAdapter.setItemMode(1, 6);
        }
    }

    @Override
    public void onFollowError(int command, int errorCode, String debugMsg) {
        // A failed follow only closes the progress dialog that FollowToggleListener opened. No
        // counts or follow flags are changed.
        if (fragment.getActivity() instanceof ActivityX1Base) {
            ((ActivityX1Base) fragment.getActivity()).dismissDialog();
        }
    }

    @Override
    public void onUnfollowError(int command, int errorCode, String debugMsg) {
        if (fragment.getActivity() instanceof ActivityX1Base) {
            ((ActivityX1Base) fragment.getActivity()).dismissDialog();
        }
    }

    @Override
    public void onInfoFailed(int taskId, int errorCode, String debugMsg) {
        // The id is cleared before branching. With a page already loaded, the server's debugMsg is
        // shown as a toast and the rows stay; on a first load the error view replaces the list.
        // The praise, comment and live failure handlers follow the same steps with their own id
        // and time.
        if (fragment.infoRequestId == taskId) {
            fragment.infoRequestId = 0;
            if (fragment.infoTime > 0) {
                Toast.makeText(fragment.getActivity(), debugMsg, Toast.LENGTH_SHORT).show();
                fragment.listView.setHasMore(fragment.listView.isHasMore());
            } else {
                if (errorCode == 8193) {
                    fragment.listView.showNetworkError();
                } else {
                    fragment.listView.showLoadError();
                }
            }
        }
    }

    @Override
    public void onLoadFailed(int taskId, int errorCode, String debugMsg) {
        // Unlike the other failure handlers, this one does not compare task ids. Any
        // subscribe-list failure clears subscribeListRequestId and shows an error.
        fragment.subscribeListRequestId = 0;
        if (errorCode == 8193) {
            fragment.listView.showNetworkError();
        } else {
            fragment.listView.showLoadError();
        }
    }

    @Override
    public void onPraiseFailed(int taskId, int errorCode, String debugMsg) {
        if (fragment.praiseRequestId == taskId) {
            fragment.praiseRequestId = 0;
            if (fragment.praiseTime > 0) {
                Toast.makeText(fragment.getActivity(), debugMsg, Toast.LENGTH_SHORT).show();
                fragment.listView.setHasMore(fragment.listView.isHasMore());
            } else {
                if (errorCode == 8193) {
                    fragment.listView.showNetworkError();
                } else {
                    fragment.listView.showLoadError();
                }
            }
        }
    }

    @Override
    public void onCommentFailed(int taskId, int errorCode, String debugMsg) {
        if (fragment.commentRequestId == taskId) {
            fragment.commentRequestId = 0;
            if (fragment.commentTime > 0) {
                Toast.makeText(fragment.getActivity(), debugMsg, Toast.LENGTH_SHORT).show();
                fragment.listView.setHasMore(fragment.listView.isHasMore());
            } else {
                if (errorCode == 8193) {
                    fragment.listView.showNetworkError();
                } else {
                    fragment.listView.showLoadError();
                }
            }
        }
    }

    @Override
    public void onLiveFailed(int taskId, int errorCode, String debugMsg) {
        if (fragment.liveRequestId == taskId) {
            fragment.liveRequestId = 0;
            if (fragment.liveTime > 0) {
                Toast.makeText(fragment.getActivity(), debugMsg, Toast.LENGTH_SHORT).show();
                fragment.listView.setHasMore(fragment.listView.isHasMore());
            } else {
                if (errorCode == 8193) {
                    fragment.listView.showNetworkError();
                } else {
                    fragment.listView.showLoadError();
                }
            }
        }
    }

    @Override
    public void onUserLoaded(int taskId, User user) {
        // A null user is ignored. On a match, the fragment's user is replaced before fillProfile,
        // and the options menu is invalidated so it is rebuilt for the new user.
        if (fragment.profileRequestId == taskId && user != null) {
            fragment.user = user;
            fragment.fillProfile();
            fragment.getSherlockActivity().supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void onSendSuccess(int command, Object obj) {
        // A new post by the user adds one to infoCount. If the post list already has rows, hasMore
        // is re-applied when section 0 is visible; otherwise section 0 is put in item mode 6.
        // pendingTab records section 0 for the fragment to select later.
        if (fragment.isSelf && fragment.user != null) {
            fragment.user.infoCount++;
            ProfileFragment.refreshTabCount(fragment, 0);
            if (fragment.infoAdapter != null && fragment.infoAdapter.getCount() != 0) {
                if (fragment.sectionAdapter.getSelectedIndex() == 0) {
                    fragment.listView.setHasMore(fragment.listView.isHasMore());
                } else {
                    fragment.sectionAdapter.setItemMode(0, 6);
                }
            }
            fragment.hasPendingSelect = true;
            fragment.pendingTab = 0;
        }
    }

    @Override
    public void onUnfollowSuccess(int command, String userId) {
        // On someone else's profile, the follow flag is cleared on the profile user and on the
        // first matching row of each of the fans and follow lists; each adapter and its wrapper
        // are both notified. On the user's own profile, only focusCount drops, clamped at zero.
        // The dialog is closed in both cases.
        if (!fragment.isSelf) {
            if (null != fragment.user && userId.equals(fragment.user.userId)) {
                fragment.user.follow = 0;
                fragment.updateFollowButton();
            }
            User tmpUser;
            for (int i = 0; i < fragment.fansAdapter.getCount(); i++) {
                tmpUser = (User) fragment.fansAdapter.getItem(i);
                if (userId.equals(tmpUser.userId)) {
                    tmpUser.follow = 0;
                    fragment.fansAdapter.notifyDataSetChanged();
                    fragment.fansAdapterWrapper.notifyDataSetChanged();
                    break;
                }
            }
            for (int i = 0; i < fragment.followAdapter.getCount(); i++) {
                tmpUser = (User) fragment.followAdapter.getItem(i);
                if (userId.equals(tmpUser.userId)) {
                    tmpUser.follow = 0;
                    fragment.followAdapter.notifyDataSetChanged();
                    fragment.followAdapterWrapper.notifyDataSetChanged();
                    break;
                }
            }
        } else if (null != fragment.user) {
            fragment.user.focusCount--;
            if (fragment.user.focusCount < 0) {
                fragment.user.focusCount = 0;
            }
            fragment.focusCountText.setText(String.valueOf(fragment.user.focusCount));
        }
        if (fragment.getActivity() instanceof ActivityX1Base) {
            ((ActivityX1Base) fragment.getActivity()).dismissDialog();
        }
    }

    @Override
    public void onProfileChanged(int taskId) {
        if (fragment.isSelf) {
            // The profile is requested again, keyed by the last login nickname, and the adapter of
            // the selected section is redrawn.
            fragment.profileRequestId = XoneService.getInstance().getUserDetail(UserDao.getLastLoginNickname());
            fragment.sectionAdapter.getAdapter(fragment.sectionAdapter.getSelectedIndex()).notifyDataSetChanged();
        }
    }

    @Override
    public void onCommentSuccess(int command, Object comment) {
        // A comment that is an InfoComment with a non-null commentInfo also counts as a post, so
        // both the comment tab (3) and the post tab (0) counts rise.
        if (fragment.isSelf && fragment.user != null) {
            fragment.user.commentCount++;
            ProfileFragment.refreshTabCount(fragment, 3);
            if (comment instanceof InfoComment && ((InfoComment) comment).commentInfo != null) {
                fragment.user.infoCount++;
                ProfileFragment.refreshTabCount(fragment, 0);
            }
            if (fragment.commentAdapter != null && fragment.commentAdapter.getCount() != 0) {
                if (fragment.sectionAdapter.getSelectedIndex() == 3) {
                    fragment.listView.setHasMore(fragment.listView.isHasMore());
                } else {
                    fragment.sectionAdapter.setItemMode(3, 6);
                }
            }
            fragment.hasPendingSelect = true;
            fragment.pendingTab = 3;
        }
    }

    @Override
    public void onFollowSuccess(int command, String userId) {
        if (!fragment.isSelf) {
            // This mirrors onUnfollowSuccess with follow set to 1. On the user's own profile,
            // focusCount only grows, so it has no clamp.
            if (null != fragment.user && userId.equals(fragment.user.userId)) {
                fragment.user.follow = 1;
                fragment.updateFollowButton();
            }
            User tmpUser;
            for (int i = 0; i < fragment.fansAdapter.getCount(); i++) {
                tmpUser = (User) fragment.fansAdapter.getItem(i);
                if (userId.equals(tmpUser.userId)) {
                    tmpUser.follow = 1;
                    fragment.fansAdapter.notifyDataSetChanged();
                    fragment.fansAdapterWrapper.notifyDataSetChanged();
                    break;
                }
            }
            for (int i = 0; i < fragment.followAdapter.getCount(); i++) {
                tmpUser = (User) fragment.followAdapter.getItem(i);
                if (userId.equals(tmpUser.userId)) {
                    tmpUser.follow = 1;
                    fragment.followAdapter.notifyDataSetChanged();
                    fragment.followAdapterWrapper.notifyDataSetChanged();
                    break;
                }
            }
        } else if (null != fragment.user) {
            fragment.user.focusCount++;
            fragment.focusCountText.setText(String.valueOf(fragment.user.focusCount));
        }
        if (fragment.getActivity() instanceof ActivityX1Base) {
            ((ActivityX1Base) fragment.getActivity()).dismissDialog();
        }
    }

    @Override
    public void onInfoLoaded(int taskId, boolean hasMore, long last) {
        // last is the cursor of the page just received. Example: last 1500 stores infoTime 1500
        // and applies the server's hasMore. last 0 after an earlier page stops paging. last 0 on
        // the first load (infoTime 0) shows the empty view.
        if (fragment.infoRequestId == taskId) {
            fragment.listView.onRefreshComplete();
            fragment.infoRequestId = 0;
            if (last > 0) {
                fragment.listView.setHasMore(hasMore);
                fragment.infoTime = last;
            } else {
                if (fragment.infoTime > 0) {
                    fragment.listView.setHasMore(false);
                } else {
                    fragment.listView.showEmpty();
                }
            }
        }
    }

    @Override
    public void onForwardSuccess(int command, Object obj) {
        if (fragment.isSelf && fragment.user != null) {
            fragment.user.infoCount++;
            ProfileFragment.refreshTabCount(fragment, 0);

            if (obj instanceof AppInfo && ((AppInfo) obj).infoComment != null) {
                fragment.user.commentCount++;
                ProfileFragment.refreshTabCount(fragment, 3);
            }

            if (fragment.infoAdapter != null && fragment.infoAdapter.getCount() != 0) {
                if (fragment.sectionAdapter.getSelectedIndex() == 0) {
                    fragment.listView.setHasMore(fragment.listView.isHasMore());
                } else {
                    fragment.sectionAdapter.setItemMode(0, 6);
                }
            }
            fragment.hasPendingSelect = true;
            fragment.pendingTab = 0;
        }
    }

    @Override
    public void onPraiseLoaded(int taskId, boolean hasMore, long last) {
        if (fragment.praiseRequestId == taskId) {
            fragment.listView.onRefreshComplete();
            fragment.praiseRequestId = 0;
            if (last > 0) {
                fragment.listView.setHasMore(hasMore);
                fragment.praiseTime = last;
            } else {
                if (fragment.praiseTime > 0) {
                    fragment.listView.setHasMore(false);
                } else {
                    fragment.listView.showEmpty();
                }
            }
        }
    }

    @Override
    public void onFansLoaded(int taskId, List<User> users) {
        // New users are appended. A page of exactly 25, the size onLoadStart and onLoadMore
        // request, sets hasMore to true; 12 users would set it to false. The last user's time
        // becomes the next cursor. An empty reply shows the empty view only if no fans were loaded
        // before.
        if (fragment.fansRequestId == taskId) {
            fragment.listView.onRefreshComplete();
            if (users != null && users.size() != 0) {
                fragment.fansAdapter.appendAll(users);
                fragment.fansAdapterWrapper.notifyDataSetChanged();
                if (users.size() == 25) {
                    fragment.listView.setHasMore(true);
                } else {
                    fragment.listView.setHasMore(false);
                }
                fragment.subscribeTime = users.get(users.size() - 1).time;
            } else {
                if (fragment.fansAdapter.getCount() == 0) {
                    fragment.listView.showEmpty();
                } else {
                    fragment.listView.setHasMore(false);
                }
            }
        }
    }

    @Override
    public void onCommentLoaded(int taskId, boolean hasMore, long last) {
        if (fragment.commentRequestId == taskId) {
            fragment.listView.onRefreshComplete();
            fragment.commentRequestId = 0;
            if (last > 0) {
                fragment.listView.setHasMore(hasMore);
                fragment.commentTime = last;
            } else {
                if (fragment.commentTime > 0) {
                    fragment.listView.setHasMore(false);
                } else {
                    fragment.listView.showEmpty();
                }
            }
        }
    }

    /**
     * This is the same paging as onFansLoaded, for the follow list, with followTime as its cursor.
     */
    @Override
    public void onFollowsLoaded(int taskId, List<User> users) {
        if (fragment.followRequestId == taskId) {
            fragment.listView.onRefreshComplete();
            if (users != null && users.size() != 0) {
                fragment.followAdapter.appendAll(users);
                fragment.followAdapterWrapper.notifyDataSetChanged();
                if (users.size() == 25) {
                    fragment.listView.setHasMore(true);
                } else {
                    fragment.listView.setHasMore(false);
                }
                fragment.followTime = users.get(users.size() - 1).time;
            } else {
                if (fragment.followAdapter.getCount() == 0) {
                    fragment.listView.showEmpty();
                } else {
                    fragment.listView.setHasMore(false);
                }
            }
        }
    }

    @Override
    public void onLiveLoaded(int command, boolean hasMore, long last) {
        if (fragment.liveRequestId == command) {
            // This follows the same steps as onInfoLoaded, with liveTime as the cursor.
            fragment.listView.onRefreshComplete();
            // This handler clears liveRequestId.
            fragment.liveRequestId = 0;
            if (last > 0) {
                fragment.listView.setHasMore(hasMore);
                fragment.liveTime = last;
            } else {
                if (fragment.liveTime > 0) {
                    fragment.listView.setHasMore(false);
                } else {
                    fragment.listView.showEmpty();
                }
            }
        }
    }

    @Override
    public void onInfoDeleted(int command, Object info) {
        if (fragment.isSelf && fragment.user != null) {
            fragment.user.infoCount--;
            if (fragment.user.infoCount < 0) {
                fragment.user.infoCount = 0;
            }
            ProfileFragment.refreshTabCount(fragment, 0);
            // The rows left equal the adapter count minus header and footer views. Example: 4
            // items, 2 headers and 1 footer leave 1 row. If the server count is still above zero,
            // section 0 is reloaded from cursor 0 to fetch the rest.
            int itemCount = ((ExpandableListView) fragment.listView.getRefreshableView()).getAdapter().getCount();
            int headerCount = ((ExpandableListView) fragment.listView.getRefreshableView()).getHeaderViewsCount();
            int footerCount = ((ExpandableListView) fragment.listView.getRefreshableView()).getFooterViewsCount();
            if (fragment.user.infoCount != 0 && ((itemCount - headerCount - footerCount) <= 1)) {
                fragment.sectionAdapter.switchTo(0);
                fragment.infoTime = 0;
                fragment.listView.resetAndLoad();
            }
            // An empty post adapter shows the empty view when section 0 is visible; otherwise
            // section 0 is set to item mode 5.
            if (fragment.infoAdapter != null && fragment.infoAdapter.getCount() == 0) {
                if (fragment.sectionAdapter.getSelectedIndex() == 0) {
                    fragment.listView.showEmpty();
                } else {
                    fragment.sectionAdapter.setItemMode(0, 5);
                }
            }
            fragment.hasPendingSelect = true;
            fragment.pendingTab = 0;
        }
    }

    @Override
    public void onSubscribeLoaded(int taskId, List<Subject> subjects) {
        // The subscription list is not paged. Each reply replaces the adapter's contents and turns
        // paging off.
        if (fragment.subscribeListRequestId == taskId) {
            fragment.listView.onRefreshComplete();
            fragment.subscribeListRequestId = 0;
            if (subjects != null && subjects.size() != 0) {
                fragment.subscribeListAdapter.clear();
                fragment.subscribeListAdapter.addSubjects(subjects);
                fragment.listView.setHasMore(false);
            } else {
                fragment.listView.showEmpty();
            }
            // With groups present, a visible section 1 finishes loading; a hidden one is set to
            // item mode 6.
            if (fragment.subscribeListAdapter != null && fragment.subscribeListAdapter.getGroupCount() != 0) {
                if (fragment.sectionAdapter.getSelectedIndex() == 1) {
                    fragment.listView.onLoadingComplete();
                } else {
                    fragment.sectionAdapter.setItemMode(1, 6);
                }
            }
        }
    }

    @Override
    public void onPraiseChanged(int command, Object obj) {
        if (fragment.isSelf && fragment.user != null) {
            // A non-null obj counts as a new praise and null as a removed one. The removal branch
            // repeats the rows-left check and empty handling of onInfoDeleted for section 2.
            if (obj != null) {
                fragment.user.praiseCount++;
                ProfileFragment.refreshTabCount(fragment, 2);
                if (fragment.praiseAdapter != null && fragment.praiseAdapter.getCount() != 0) {
                    if (fragment.sectionAdapter.getSelectedIndex() == 2) {
                        fragment.listView.setHasMore(fragment.listView.isHasMore());
                    } else {
                        fragment.sectionAdapter.setItemMode(2, 6);
                    }
                }
                fragment.hasPendingSelect = true;
                fragment.pendingTab = 2;
            } else {
                fragment.user.praiseCount--;
                if (fragment.user.praiseCount < 0) {
                    fragment.user.praiseCount = 0;
                }
                ProfileFragment.refreshTabCount(fragment, 2);
                int itemCount = ((ExpandableListView) fragment.listView.getRefreshableView()).getAdapter().getCount();
                int headerCount = ((ExpandableListView) fragment.listView.getRefreshableView()).getHeaderViewsCount();
                int footerCount = ((ExpandableListView) fragment.listView.getRefreshableView()).getFooterViewsCount();
                if (fragment.user.praiseCount != 0 && ((itemCount - headerCount - footerCount) <= 1)) {
                    fragment.sectionAdapter.switchTo(2);
                    fragment.praiseTime = 0;
                    fragment.listView.resetAndLoad();
                }
                if (fragment.praiseAdapter != null && fragment.praiseAdapter.getCount() == 0) {
                    if (fragment.sectionAdapter.getSelectedIndex() == 2) {
                        fragment.listView.showEmpty();
                    } else {
                        fragment.sectionAdapter.setItemMode(2, 5);
                    }
                }
                fragment.hasPendingSelect = true;
                fragment.pendingTab = 2;
            }
        }
    }

    @Override
    public void onCommentDeleted(int command, Object comment) {
        // This handles a deleted comment the same way onInfoDeleted handles a post, on section 3
        // with commentTime as the cursor.
        if (fragment.isSelf && fragment.user != null) {
            fragment.user.commentCount--;
            if (fragment.user.commentCount < 0) {
                fragment.user.commentCount = 0;
            }
            ProfileFragment.refreshTabCount(fragment, 3);
            int itemCount = ((ExpandableListView) fragment.listView.getRefreshableView()).getAdapter().getCount();
            int headerCount = ((ExpandableListView) fragment.listView.getRefreshableView()).getHeaderViewsCount();
            int footerCount = ((ExpandableListView) fragment.listView.getRefreshableView()).getFooterViewsCount();
            if (fragment.user.commentCount != 0 && ((itemCount - headerCount - footerCount) <= 1)) {
                fragment.sectionAdapter.switchTo(3);
                fragment.commentTime = 0;
                fragment.listView.resetAndLoad();
            }
            if (fragment.commentAdapter != null && fragment.commentAdapter.getCount() == 0) {
                if (fragment.sectionAdapter.getSelectedIndex() == 3) {
                    fragment.listView.showEmpty();
                } else {
                    fragment.sectionAdapter.setItemMode(3, 5);
                }
            }
            fragment.hasPendingSelect = true;
            fragment.pendingTab = 3;
        }

        // 显示提示框
        NotificationHelper.getInstance(XoneApp.getInstance()).showMessage("评论删除成功");
        Handler handler = new Handler();
        handler.postDelayed(new CacheClearTask(this), 2000L);
        
    }

    @Override
    public void onLiveInfoLoaded(int command, Object obj) {
        if (!fragment.isSelf) {
            return;
        }
        // The live list is reset to cursor 0 and reloaded before the adapter is checked. The
        // checks below therefore see the adapter as it was before the reload, either setting
        // section 4 to empty (mode 5) or refreshing its state (mode 6).
        fragment.hasPendingSelect = true;
		fragment.pendingTab = 4;
		fragment.liveTime = 0;
        fragment.listView.resetAndLoad();
        ProfileFragment.refreshTabCount(fragment, 4);
        if (fragment.liveAdapter != null && fragment.liveAdapter.getCount() == 0) {
            if(fragment.sectionAdapter != null){
				if (fragment.sectionAdapter.getSelectedIndex() == 4) {
					if(fragment.listView != null){
						fragment.listView.showEmpty();
					}
		         } else {
		             fragment.sectionAdapter.setItemMode(4, 5);
		         }
            }
        } else if (fragment.liveAdapter != null && fragment.liveAdapter.getCount() != 0) {
            if (fragment.sectionAdapter.getSelectedIndex() == 4) {
                fragment.listView.setHasMore(fragment.listView.isHasMore());
            } else {
                fragment.sectionAdapter.setItemMode(4, 6);
            }
        }
    }

}
