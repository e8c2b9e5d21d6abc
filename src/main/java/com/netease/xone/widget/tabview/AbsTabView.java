/*
 * Builds the same horizontal tab row as the switch variant, with the same divider modes, one-time
 * createTabs and index tags, but every tab gets weight 1 and the listener cannot refuse a change.
 * onClick marks the new tab selected and then notifies an OnTabSelectListener, or reports a
 * reselect when the clicked tab is already selected. createTextTab gives subclasses a ready-made
 * centered text tab.
 */
package com.netease.xone.widget.tabview;

import com.netease.xone.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AbsTabView extends LinearLayout implements View.OnClickListener {
    /**
     * Tab views by index, null until createTabs; the layout's children also include dividers, so
     * child positions differ from tab indices when any divider is drawn.
     */
    protected View[] tabViews;
    protected Context context;
    /**
     * Defaults to 0, so tab 0 is marked selected when the row is built.
     */
    private int selectedIndex;
    private OnTabSelectListener listener;
    private boolean autoCreate;

    public static final int TAB_MODE_0 = 0; //no divider
    public static final int TAB_MODE_1 = 1; //dividers at left edge and in middle
    public static final int TAB_MODE_2 = 2; //dividers in middle and at right edge
    public static final int TAB_MODE_3 = 3; //divider on all side
    public static final int TAB_MODE_4 = 4; //divider in middle
    public static final int TAB_MODE_5 = 5; //divider in left and right edge

    public AbsTabView(Context context) {
        this(context, null, true);
    }

    public AbsTabView(Context context, AttributeSet attrs) {
        this(context, attrs, true);
    }

    /**
     * With autoCreate true, createTabs and the subclass's abstract methods run before the subclass
     * constructor body, so state that body sets is not yet available to createTabView.
     */
    public AbsTabView(Context context, AttributeSet attrs, boolean autoCreate) {
        super(context, attrs);
        this.autoCreate = autoCreate;
        setOrientation(LinearLayout.HORIZONTAL);
        this.context = context;
        if (this.autoCreate) {
            createTabs();
        }
    }
    
    public AbsTabView(Context context, boolean autoCreate) {
        this(context, null, autoCreate);
    }
    
    /**
     * Appends an ImageView of getDividerResId, as wide as its image and as tall as the row.
     */
    private void addDivider() {
        ImageView divider = new ImageView(context);
        divider.setScaleType(ImageView.ScaleType.FIT_CENTER);
        divider.setImageResource(getDividerResId());
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(divider, params);
    }

    public final void createTabs() {
        // A second call throws rather than rebuilding, since tabViews and the children would be
        // duplicated.
        if (tabViews != null) {
            throw new RuntimeException("Tab has been created!");
        }

        tabViews = new View[getTabCount()];
        for(int i = 0; i < getTabCount(); i++) {

            // Example: TAB_MODE_4 with 4 tabs adds three dividers, one after each tab but the
            // last, for 7 children; TAB_MODE_3 also adds one before the first and after the last,
            // for 9.
            if (0 == i) {
                if (getDividerMode() == TAB_MODE_3
                        || getDividerMode() == TAB_MODE_1
                        || getDividerMode() == TAB_MODE_5) {
                    addDivider();
                }
            }

            // Zero width with weight 1 makes every tab share the row width equally; this class has
            // no fixed-width option.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            View tab = createTabView(i);
            tabViews[i] = tab;
            // The index tag is what onClick casts back to find the clicked tab.
            tab.setTag(i);
            tab.setOnClickListener(this);
            tab.setFocusable(true);
            addView(tab, params);
            if (i == selectedIndex) {
                tab.setSelected(true);
            }

            if (i == getTabCount() - 1) {
                if (getDividerMode() == TAB_MODE_3
                        || getDividerMode() == TAB_MODE_2
                        || getDividerMode() == TAB_MODE_5) {
                    addDivider();
                }
            } else {

                if (getDividerMode() == TAB_MODE_3
                        || getDividerMode() == TAB_MODE_2
                        || getDividerMode() == TAB_MODE_1
                        || getDividerMode() == TAB_MODE_4) {
                    addDivider();
                }
            }
        }
    }

    /**
     * Ignores out-of-range indices, fires no listener callback, and needs createTabs to have run.
     */
    public void selectTab(int index) {
        if (0 <= index && index < getTabCount()) {
            tabViews[this.selectedIndex].setSelected(false);
            this.selectedIndex = index;
            tabViews[this.selectedIndex].setSelected(true);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener l) {
        this.listener = l;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * A plain text tab whose colour follows the selected state.
     */
    protected TextView createTextTab(CharSequence text) {
        TextView tab = new TextView(context);
        tab.setGravity(Gravity.CENTER);
        tab.setText(text);
        tab.setTextColor(getResources().getColorStateList(R.color.tab_text));
        // 8 dp of vertical padding converted to pixels, e.g. 16 px at density 2.0.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        tab.setPadding(0, padding, 0, padding);
        // Clickable so the tab itself takes the click that createTabs wires to onClick.
        tab.setClickable(true);
        return tab;
    }

    abstract public View createTabView(int position);
    abstract public int getTabCount();
    abstract public int getDividerMode();
    abstract public int getDividerResId();

    @Override
    public void onClick(View view) {

        // The tag is the Integer index set in createTabs.
        int tag = (Integer)view.getTag();
        if (tag == selectedIndex) {
            if (listener != null) {
                listener.onTabReselected(this, tag);
            }
            return;
        }

        // Selection is updated before onTabSelected, so the listener already sees the new
        // getSelectedIndex.
        tabViews[selectedIndex].setSelected(false);
        selectedIndex = tag;
        tabViews[selectedIndex].setSelected(true);
        if (listener != null) {
            listener.onTabSelected(this, tag);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }
}
