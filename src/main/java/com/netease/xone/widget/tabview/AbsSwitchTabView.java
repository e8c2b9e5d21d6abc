/*
 * Lays out a horizontal row of tabs supplied by a subclass, optionally separated by divider
 * images, and tracks a single selected tab. Subclasses supply the count, each tab view, the
 * divider mode and drawable, and optionally a fixed tab width. createTabs builds the row once,
 * either from the constructor or by a later explicit call when autoCreate is false. Clicks go
 * through onClick, where an OnTabChangeListener can refuse a change or react to a reselect, while
 * selectTab changes the selection without consulting any listener.
 */
package com.netease.xone.widget.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class AbsSwitchTabView extends LinearLayout implements View.OnClickListener {
    /**
     * Tab views by index, as returned by createTabView; null until createTabs runs. The layout's
     * children also include dividers, so getChildAt(i) is not tab i whenever a divider is drawn.
     */
    protected View[] tabViews;
    protected Context context;
    /**
     * Starts at 0, so tab 0 is the one marked selected when the row is built.
     */
    private int selectedIndex;
    private OnTabChangeListener listener;
    private boolean autoCreate;

    public static final int DIVIDER_MODE_0 = 0; //no divider
    public static final int DIVIDER_MODE_1 = 1; //dividers at left edge and in middle
    public static final int DIVIDER_MODE_2 = 2; //dividers in middle and at right edge
    public static final int DIVIDER_MODE_3 = 3; //divider on all side
    public static final int DIVIDER_MODE_4 = 4; //divider in middle
    public static final int DIVIDER_MODE_5 = 5; //divider in left and right edge

    public AbsSwitchTabView(Context context) {
        this(context, null, true);
    }

    public AbsSwitchTabView(Context context, AttributeSet attrs) {
        this(context, attrs, true);
    }

    /**
     * When autoCreate is true the abstract methods run from here, before any subclass constructor
     * body or field initializer. A subclass whose createTabView or getTabWidth needs its own
     * fields must pass false and call createTabs itself.
     */
    public AbsSwitchTabView(Context context, AttributeSet attrs, boolean autoCreate) {
        super(context, attrs);
        this.autoCreate = autoCreate;
        setOrientation(LinearLayout.HORIZONTAL);
        this.context = context;
        if (this.autoCreate) {
            createTabs();
        }
    }
    
    public AbsSwitchTabView(Context context, boolean autoCreate) {
        this(context, null, autoCreate);
    }
    
    /**
     * Each divider is an ImageView of getDividerResId, as wide as its image and as tall as the
     * row, appended after the last added child.
     */
    private void addDivider() {
        ImageView divider = new ImageView(context);
        divider.setScaleType(ImageView.ScaleType.FIT_CENTER);
        divider.setImageResource(getDividerResId());
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(divider, params);
    }

    public final void createTabs() {
        // A second call throws, since the array and child views would otherwise be duplicated.
        if (tabViews != null) {
            throw new RuntimeException("Tab has been created!");
        }

        tabViews = new View[getTabCount()];
        for(int i = 0; i < getTabCount(); i++) {

            // Example: DIVIDER_MODE_5 with 5 tabs adds a divider before tab 0 and after tab 4 and
            // none between, giving 7 children; DIVIDER_MODE_4 with 4 tabs adds 3 dividers, one
            // after each tab but the last.
            if (0 == i) {
                if (getDividerMode() == DIVIDER_MODE_3
                        || getDividerMode() == DIVIDER_MODE_1
                        || getDividerMode() == DIVIDER_MODE_5) {
                    addDivider();
                }
            }

            LayoutParams params;
            int tabWidth = getTabWidth();
            // A positive width fixes every tab to that many pixels; the default 0 gives each tab
            // weight 1 so all tabs share the row equally.
            if (tabWidth > 0) {
                params = new LayoutParams(tabWidth, LayoutParams.WRAP_CONTENT);
            } else {
                params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            }
            View tab = createTabView(i);
            tabViews[i] = tab;
            // The tag carries the tab index that onClick reads back.
            tab.setTag(i);
            tab.setOnClickListener(this);
            tab.setFocusable(true);
            addView(tab, params);
            if (i == selectedIndex) {
                tab.setSelected(true);
            }

            if (i == getTabCount() - 1) {
                if (getDividerMode() == DIVIDER_MODE_3
                        || getDividerMode() == DIVIDER_MODE_2
                        || getDividerMode() == DIVIDER_MODE_5) {
                    addDivider();
                }
            } else {

                if (getDividerMode() == DIVIDER_MODE_3
                        || getDividerMode() == DIVIDER_MODE_2
                        || getDividerMode() == DIVIDER_MODE_1
                        || getDividerMode() == DIVIDER_MODE_4) {
                    addDivider();
                }
            }
        }
    }

    /**
     * Out-of-range indices are ignored, neither listener callback fires, and tabViews must already
     * exist.
     */
    public void selectTab(int index) {
        if (0 <= index && index < getTabCount()) {
            tabViews[this.selectedIndex].setSelected(false);
            this.selectedIndex = index;
            tabViews[this.selectedIndex].setSelected(true);
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener l) {
        this.listener = l;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    abstract public View createTabView(int position);
    abstract public int getTabCount();
    abstract public int getDividerMode();
    abstract public int getDividerResId();

    public int getTabWidth() {
        return 0;
    }

    @Override
    public void onClick(View view) {

        // Relies on the Integer tag set in createTabs.
        int tag = (Integer)view.getTag();
        if (tag == selectedIndex) {
            if (listener != null) {
                listener.onTabReselect(this, tag);
            }
            return;
        }

        // With no listener every change is accepted; a listener returning false leaves the old tab
        // selected. The listener is called while getSelectedIndex still reports the old tab.
        boolean changeSelected = true;
        if (listener != null) {
            changeSelected = listener.onTabChange(this, tag);
        }
        if (changeSelected) {
            tabViews[selectedIndex].setSelected(false);
            selectedIndex = tag;
            tabViews[selectedIndex].setSelected(true);
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }
}
