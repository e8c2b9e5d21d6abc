/*
 * Builds a four-tab row on AbsTabView with dividers only between tabs, where each tab is an
 * inflated layout holding a text view and an icon. Each position gets its own pair of selector
 * drawables as backgrounds, so both text and icon follow the selected state that AbsTabView
 * toggles.
 */
package com.netease.xone.widget.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.xone.R;

public class FindFriendsTab extends AbsTabView {

    public FindFriendsTab(Context context) {
        super(context);
    }
    
    public FindFriendsTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View createTabView(int position) {

        // Inflated without a parent; AbsTabView adds it to the row with its own weighted layout
        // params.
        LinearLayout linearLayout = (LinearLayout)View.inflate(context, R.layout.view_find_friend_tab, null);
        TextView anchortext = (TextView)linearLayout.findViewById(R.id.text);
        ImageView icon = (ImageView)linearLayout.findViewById(R.id.icon);
        linearLayout.setClickable(true);
        // Only positions 0 to 3 get backgrounds, matching getTabCount; a larger count would leave
        // the extra tabs without drawables.
        if (position == 0) {
            anchortext.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_friendseek_hot_text));
            icon.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_friendseek_hot));
        } else if (position == 1) {
            anchortext.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_friendseek_guess_text));
            icon.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_friendseek_guess));
        } else if (position == 2) {
            anchortext.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_friendseek_vip_text));
            icon.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_friendseek_vip));
        } else if (position == 3) {
            anchortext.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_friendseek_knows_text));
            icon.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_friendseek_knows));
        }
        return linearLayout;
    }

    @Override
    public int getTabCount() {
        // Must stay in step with the positions handled in createTabView.
        return 4;
    }

    @Override
    public int getDividerMode() {
        return TAB_MODE_4;
    }

    @Override
    public int getDividerResId() {
        return R.drawable.bg_findfriends_tab_divider;
    }
}
