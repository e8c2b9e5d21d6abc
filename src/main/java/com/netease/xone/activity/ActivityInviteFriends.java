/*
 * Shows six invite-friend tabs in a scrollable tab screen, each tab drawn from a custom view with
 * an icon and a title. getTabInfos supplies the tab list, bindTab builds each tab's view, and
 * createAdapter supplies the pager behind them. On each tab selection the fragment looked up in
 * tabFragments under that position is asked to refresh when it is an InviteFriendsFragment. The
 * selected position is saved to settings on destroy, and a runnable is posted 500 ms after
 * creation.
 */
package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prefs.SettingPrefs;
import app.util.AppUtils;

import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.view.MenuItem;
import com.netease.xone.R;
import com.netease.xone.fragment.InviteFriendsFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityInviteFriends extends ScrollTabActivityBase {

    @Override
    void bindTab(com.actionbarsherlock.app.ActionBar.Tab tab, TabInfo tabInfo) {
        LinearLayout tabCustomView = (LinearLayout) View.inflate(this,
                R.layout.view_invite_friend_tab, null);
        TextView indicateText = (TextView) tabCustomView.findViewById(R.id.text);
        ImageView indicateImg = (ImageView) tabCustomView.findViewById(R.id.icon);
        // Multiplies before dividing so integer math keeps precision: a 1080 px wide screen gives
        // 1080 * 2 / 9 = 240 px per tab label.
        int tabWidth = AppUtils.getScreenWidth(this) * 2 / 9;
        indicateText.setLayoutParams(new LinearLayout.LayoutParams(tabWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        indicateText.setText(tabInfo.tabTitle);
        // tabId is used directly as an image resource, so each TabInfo must carry a drawable id,
        // as getTabInfos does.
        indicateImg.setImageResource(tabInfo.tabId);
        tab.setCustomView(tabCustomView);
    }

    @Override
    ArrayList<TabInfo> getTabInfos() {
        // The order of additions fixes tab positions 0 to 5, which are the indices saved in
        // onDestroy and the keys used in tabFragments.
        ArrayList<TabInfo> infos = new ArrayList<TabInfo>();
        infos.add(new TabInfo(this, R.drawable.selector_friend_icon_contact, "通讯录"));
        infos.add(new TabInfo(this, R.drawable.selector_friend_icon_xlweibo, "新浪微博"));
        infos.add(new TabInfo(this, R.drawable.selector_friend_icon_txweibo, "腾讯微博"));
        infos.add(new TabInfo(this, R.drawable.selector_friend_icon_renren, "人人"));
        infos.add(new TabInfo(this, R.drawable.selector_friend_icon_weixin, "微信"));
        infos.add(new TabInfo(this, R.drawable.selector_friend_icon_qq, "QQ"));
        return infos;
    }

    /**
     * Keyed by tab position, the same value onTabSelected reads from Tab.getPosition().
     */
    HashMap<Integer, Fragment> tabFragments = new HashMap<Integer, Fragment>();

    @Override
    protected void onCreate(Bundle arg0) {

        // The saved bundle is not handed to the base class, so the fragment manager restores
        // nothing from an earlier instance and the pages start fresh.
        super.onCreate(null);
        Handler h = new Handler();
        // A plain Handler made on the UI thread runs the runnable on that thread after 500 ms.
        h.postDelayed(new InviteFriendsSetPageRunnable(this), 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No tab may be selected at this point, so the position is only saved when one is.
        if (getSelectedTab() != null) {
            int tabIndex = getSelectedTab().getPosition();
            SettingPrefs.setActivityInviteIndex(this, tabIndex);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandle = true;
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;
            default:
                isHandle = super.onOptionsItemSelected(item);
        }
        return isHandle;
    }

    @Override
    int getOffscreenPageLimit() {
        // The limit equals the tab count (six), so every page stays alive once created; each call
        // builds a new list only to count it.
        return getTabInfos().size();
    }

    public static void start(Context context) {
        if (context != null) {
            Intent actIntent = new Intent(context, ActivityInviteFriends.class);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity))
                actIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(actIntent);
        }
    }

    @Override
    PagerAdapter createAdapter() {
        return new InviteFriendsPagerAdapter(this, getSupportFragmentManager());
    }

    @Override
    public void onTabSelected(Tab tab, FragmentTransaction ft) {
        super.onTabSelected(tab, ft);
        int tabIndex = tab.getPosition();
        Fragment fragment = tabFragments.get(tabIndex);
        // instanceof is false for a null lookup, so positions without a stored fragment are
        // skipped.
        if (fragment instanceof InviteFriendsFragment) {
            ((InviteFriendsFragment) fragment).onRefreshData();
        }
    }

}
