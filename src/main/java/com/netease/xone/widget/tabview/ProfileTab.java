/*
 * Builds a profile tab row on AbsSwitchTabView with five tabs for another user's profile and six
 * for one's own, each showing a label and a count. Automatic creation is turned off because the
 * tab count, widths and count-view array depend on screenWidth and ownProfile, which are only set
 * in this class's constructors. Tabs appear only once createTabs is called, which should follow
 * setOwnProfile so labels and count match. setTabCount and getCountAt write and read the count
 * text views that createTabView stores.
 */
package com.netease.xone.widget.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.xone.R;

public class ProfileTab extends AbsSwitchTabView {
    /**
     * One slot per tab, filled by createTabView.
     */
    private TextView[] countViews;
    private boolean ownProfile;
    private int screenWidth;

    public ProfileTab(Context context, AttributeSet attrs) {
        super(context, attrs, false);
        // Used by getTabWidth to divide the screen among the tabs.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Sized while ownProfile is still false, so it has 5 slots.
        countViews = new TextView[getTabCount()];
    }

    public ProfileTab(Context context, boolean isOwnProfile) {
        this(context, null);
        setOwnProfile(isOwnProfile);
    }

    public void setTabCount(int position, int count) {
        if (0 <= position && position < getTabCount()) {
            countViews[position].setText(String.valueOf(count));
        }
    }

    /**
     * Labels, tab count and array size all depend on this flag, so it must be set before
     * createTabs; reallocating to 6 slots when true makes room for the extra tab.
     */
    public void setOwnProfile(boolean isOwnProfile) {
        this.ownProfile = isOwnProfile;

        //create again
        if (ownProfile) {
            countViews = new TextView[getTabCount()];
        }
    }

    @Override
    public View createTabView(int position) {

        LinearLayout linearLayout = (LinearLayout)View.inflate(context, R.layout.view_profile_tab_item, null);
        linearLayout.setClickable(true);
        TextView anchortext = (TextView)linearLayout.findViewById(R.id.profile_tab_name);
        TextView countText = (TextView)linearLayout.findViewById(R.id.profile_tab_count);
        countViews[position] = countText;

        if (position == 0) {
            anchortext.setText(R.string.profile_tab_my_discuss);
        } else if (position == 1) {
            anchortext.setText(R.string.profile_tab_subscribe);
        } else if (position == 2) {
            anchortext.setText(R.string.profile_tab_praise);
        } else if (position == 3) {
            // Positions 3 and 4 change label with ownProfile; position 5 exists only when
            // ownProfile is true.
            if (ownProfile)
                anchortext.setText(R.string.profile_tab_comment);
            else
                anchortext.setText(R.string.follow);
        } else if (position == 4) {
            if (ownProfile)
                anchortext.setText(R.string.profile_tab_live);
            else
                anchortext.setText(R.string.fans);
        } else if (position == 5) {
            anchortext.setText(R.string.profile_tab_draft);
        }

        return linearLayout;
    }

    //with more than five tabs, five and a half tabs fill the screen width
    @Override
    public int getTabWidth() {
        int count = getTabCount();
        // Example on a 1080 px screen: 6 tabs give (int)(1080 / 5.5) = 196 px each, a 1176 px row
        // wider than the screen; 5 tabs give 216 px each.
        return count > 5 ? (int)(screenWidth / 5.5) : (screenWidth / count);
    }

    public int getCountAt(int position) {
        int count = 0;
        if (0 <= position && position < getTabCount()) {
            // Parses the count view's text, which setTabCount writes as a decimal number.
            count = Integer.valueOf(countViews[position].getText().toString());
        }
        return count;
    }

    @Override
    public int getTabCount() {
        return ownProfile ? 6 : 5;
    }

    @Override
    public int getDividerMode() {
        return DIVIDER_MODE_0;
    }

    @Override
    public int getDividerResId() {
        return 0;
    }

}
