/*
 * Builds the five-tab main navigation bar on AbsSwitchTabView, with a divider at each outer edge
 * and none between tabs. Each tab is an inflated layout whose text view carries a label and a top
 * selector drawable, plus a badge image that starts hidden. The static badge helpers do not touch
 * any view: they post a TabBadgeEvent through XoneService's loopback, while setIconVisibility is
 * what changes a tab's badge image on this view.
 */
package com.netease.xone.widget.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.netease.xone.R;

import protocol.XoneService;
import protocol.meta.LoopBack;

public class MainTab extends AbsSwitchTabView {
    /**
     * These constants are the tab positions passed to createTabView and used as badge indices.
     */
    public static final int TAB_NEWS = 0;
    public static final int TAB_SUBS = 1;
    public static final int TAB_PLAZA = 2;
    public static final int TAB_ME = 3;
    public static final int TAB_OPTION = 4;

    public MainTab(Context context) {
        super(context);
    }

    public MainTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Static, so callers need no MainTab instance; the event carries the tab index and a View
     * visibility constant.
     */
    private static void sendBadgeEvent(int index, int visibility) {
        TabBadgeEvent event = new TabBadgeEvent();
        event.index = index;
        event.visibility = visibility;
 
        LoopBack lb = new LoopBack();
        lb.mType = 3;
        lb.mData = event;
        XoneService.getInstance().sendLoopBack(lb);        
    }
    
    public static void showBadge(int index) {
        sendBadgeEvent(index,View.VISIBLE);
    }
    
    public static void hideBadge(int index) {
        sendBadgeEvent(index,View.GONE);
    }
    
    public void setIconVisibility(int index,int visibility) {
        // Indexes tabViews directly, so the tabs must exist and index must be 0 to 4.
        tabViews[index].findViewById(R.id.imageview).setVisibility(visibility);
    }

    @Override
    public View createTabView(int position) {
        View v = View.inflate(context, R.layout.tab_main_view, null);
        v.setClickable(true);
        TextView textView = (TextView)v.findViewById(R.id.textview);

        if (position == TAB_NEWS) {
            textView.setText(R.string.main_tab_news);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_tab_news_selector, 0, 0);
        } else if (position == TAB_SUBS) {
            textView.setText(R.string.main_tab_subs);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_tab_subs_selector, 0, 0);
        } else if (position == TAB_PLAZA) {
            textView.setText(R.string.main_tab_plaza);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_tab_plaza_selector, 0, 0);
        } else if (position == TAB_ME) {
            textView.setText(R.string.main_tab_me);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_tab_me_selector, 0, 0);
        } else if (position == TAB_OPTION) {
            textView.setText(R.string.main_tab_option);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_tab_option_selector, 0, 0);
        }
        
        View iconView = v.findViewById(R.id.imageview);
        // Badges start hidden; showing one takes setIconVisibility.
        iconView.setVisibility(View.GONE);

        return v;
    }

    @Override
    public int getTabCount() {
        return 5;
    }

    @Override
    public int getDividerMode() {
        return DIVIDER_MODE_5;
    }

    @Override
    public int getDividerResId() {
        return R.drawable.bg_main_tab_divider;
    }
}
