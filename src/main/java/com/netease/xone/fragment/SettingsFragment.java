/*
 * Builds the message page by putting the parent's profile view into a page switcher next to the
 * bubble surface, and the tab bar chooses which page shows. Unread counts are read from the
 * key-value cache into the tab badges, and countListener stays registered while the view exists.
 * Each time a result arrives, it sets the activity title, asks the service for unread counts
 * again, and either switches the profile to the current account or loads it if no user is loaded
 * yet.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import com.netease.xone.R;
import com.netease.xone.common.AppConstants;
import com.netease.xone.dataMgr.KeyValueCache;
import com.netease.xone.widget.msgbubble.MessageBubbleRender;
import com.netease.xone.widget.msgbubble.RenderSurface;
import com.netease.xone.widget.tabview.MyMessageTab;
import com.netease.xone.widget.tabview.OnTabSelectListener;

import db.appinfo.UserDao;
import protocol.ProtocolCallbacks;
import protocol.XoneService;

/**
 * The "me" tab of the main screen, in two tabs: 消息, the message bubbles, and 我的主页, the
 * profile of the account in use. The tab opens only for a logged-in user, so the profile is loaded
 * when the page is first shown, and again after the account has changed. The tabs' counts and the
 * bubbles' come from the unread message counts.
 */
public class SettingsFragment extends ProfileFragment implements OnResultListener, OnTabSelectListener {

    private MyMessageTab messageTab;
    private ViewAnimator pages;
    /**
     * Added in onActivityCreated and removed in onDestroyView, so a recreated view registers it
     * again.
     */
    private ProtocolCallbacks countListener = new MessageCountCallback(this);

    public SettingsFragment() {
        Bundle arguments = new Bundle();
        // userId starts as the account that was current when the fragment was built. onSuccess
        // compares it with the account current at that later moment.
        arguments.putString("user_id", UserDao.getInstance().getCurrentUserId());
        // With load_on_create false, the first load is left to onSuccess, which calls loadData
        // while user is still null.
        arguments.putBoolean("load_on_create", false);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.fragment_my_message, container, false);
        RenderSurface surface = (RenderSurface) page.findViewById(R.id.msg_bubble_surface);
        MessageBubbleRender render = new MessageBubbleRender(getActivity());
        surface.setRenderAdapter(render);
        surface.setOnTouchListener(render);
        pages = (ViewAnimator) page.findViewById(R.id.my_message_pages);
        // The profile view is added after any children from the layout. onTabSelected shows
        // children by tab index, so tab order must match the order of children in pages.
        pages.addView(super.onCreateView(inflater, container, savedInstanceState));
        messageTab = (MyMessageTab) page.findViewById(R.id.my_message_tab);
        messageTab.setOnTabSelectListener(this);
        // Must run after messageTab is found above, since refreshMessageCounts writes into it.
        refreshMessageCounts();
        return page;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        XoneService.getInstance().addListener(countListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XoneService.getInstance().removeListener(countListener);
    }

    /** 消息 counts what the bubbles show, 我的主页 the new fans. */
    final void refreshMessageCounts() {
        // Tab 0 sums seven cached counts. For example, 2 letters, 1 praise and nothing else give
        // 3.
        messageTab.setTabCount(0, count(AppConstants.KEY_DYNAMIC_COUNT) + count(AppConstants.KEY_ADVICE_COUNT)
                + count(AppConstants.KEY_LETTER_COUNT) + count(AppConstants.KEY_PRAISE_COUNT)
                + count(AppConstants.KEY_ATME_DISCUSS_COUNT) + count(AppConstants.KEY_ATME_COMMENT_COUNT)
                + count(AppConstants.KEY_COMMENT_COUNT));
        messageTab.setTabCount(1, count(AppConstants.KEY_NEW_FANS_COUNT));
    }

    /**
     * A missing key counts as 0. A present value must be an Integer, or the cast throws.
     */
    private static int count(String key) {
        Object value = KeyValueCache.getInstance().get(key);
        return value == null ? 0 : (Integer) value;
    }

    @Override
    public void onTabSelected(View tabView, int index) {
        pages.setDisplayedChild(index);
    }

    @Override
    public void onTabReselected(View tabView, int index) {
    }

    @Override
    public void onSuccess(int page) {
        getActivity().setTitle(R.string.main_tab_me);
        XoneService.getInstance().getUnreadMessageCount(127);
        String current = UserDao.getInstance().getCurrentUserId();
        // A null current id skips the switch. An id equal to userId only triggers a load when no
        // user is loaded, so a repeated success for the same account does not reload.
        if (current != null && !current.equals(userId)) {
            setUserId(current);
            onRefreshData();
        } else if (user == null) {
            loadData();
        }
    }

    @Override
    public void onFailure(int page) {
    }
}
