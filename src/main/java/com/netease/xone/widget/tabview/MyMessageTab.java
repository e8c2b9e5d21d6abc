/*
 * Builds a two-tab row on AbsTabView with a divider between the tabs, each tab showing a label and
 * a count text. createTabView keeps references to the two count views, which setTabCount later
 * updates, so counts can only be set once the tabs are built.
 */
package com.netease.xone.widget.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.xone.R;

public class MyMessageTab extends AbsTabView {

    /**
     * Assigned by createTabView while the AbsTabView constructor runs; having no initializer here,
     * that assignment is kept.
     */
    private TextView firstCountView;
    private TextView secondCountView;

    public MyMessageTab(Context context) {
        super(context);
    }
    
    public MyMessageTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Position 0 or 1 picks the tab; other values are ignored. A count of 0 or less still sets the
     * text but hides the view, e.g. count 3 shows "3" and count 0 hides it.
     */
    public void setTabCount(int titlePos, int count) {
        if (titlePos == 0) {
            firstCountView.setText(String.valueOf(count));
            if (count > 0) {
                firstCountView.setVisibility(View.VISIBLE);
            } else {
                firstCountView.setVisibility(View.GONE);
            }
        } else if (titlePos == 1) {
            secondCountView.setText(String.valueOf(count));
            if (count > 0) {
                secondCountView.setVisibility(View.VISIBLE);
            } else {
                secondCountView.setVisibility(View.GONE);
            }            
        }
    }

    @Override
    public View createTabView(int position) {

        RelativeLayout relativeLayout = (RelativeLayout)View.inflate(context, R.layout.view_my_message_tab, null);
        TextView anchortext = (TextView)relativeLayout.findViewById(R.id.main_text);
        relativeLayout.setClickable(true);
        if (position == 0) {
            // Keeps this tab's count view so setTabCount can reach it later.
            firstCountView = (TextView)relativeLayout.findViewById(R.id.count_text);
            anchortext.setText(R.string.message_bubble);
        } else if (position == 1) {
            secondCountView = (TextView)relativeLayout.findViewById(R.id.count_text);
            anchortext.setText(R.string.my_mainpage);
        }
        return relativeLayout;
    }

    @Override
    public int getTabCount() {
        return 2;
    }

    @Override
    public int getDividerMode() {
        return TAB_MODE_4;
    }

    @Override
    public int getDividerResId() {
        return R.drawable.bg_comment_tab_divider;
    }
    
}
