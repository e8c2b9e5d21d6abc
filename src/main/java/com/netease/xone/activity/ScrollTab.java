/*
 * Holds the state of one ActionBar-style tab for ScrollTabActivityBase: icon, text, content
 * description, custom view, tag and listener. Setters that change what the tab shows ask the
 * activity's tab container to redraw this tab's slot, but only once setPosition has given the tab
 * a position of 0 or more. Before that, values are just stored and appear when the container
 * builds the tab. Selection is passed to the activity, and every setter returns this so calls can
 * be chained.
 */
package com.netease.xone.activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;

/**
 * A tab of {@link ScrollTabActivityBase}; changes to its content refresh the
 * matching tab view once the tab has a position.
 */
public class ScrollTab extends ActionBar.Tab {


    /**
     * Stays -1 until setPosition is called; while negative, setters skip the redraw.
     */
    private int position = -1;
    private Drawable icon;
    private CharSequence text;
    private CharSequence contentDescription;
    private View customView;
    private Object tag;
    private ActionBar.TabListener tabListener;
    final ScrollTabActivityBase activity;
    public ScrollTab(ScrollTabActivityBase activity) {
        this.activity = activity;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns the listener given to setTabListener; this class never calls it itself.
     */
    public ActionBar.TabListener getTabListener() {
        return tabListener;
    }
    @Override
    public CharSequence getContentDescription() {
        return contentDescription;
    }

    @Override
    public View getCustomView() {
        return customView;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    @Override
    public void select() {
        // The activity decides how selection happens; the tab only passes itself on.
        activity.selectTab(this);
    }

    @Override
    public ActionBar.Tab setContentDescription(int resId) {
        // The resource-id variants resolve text, drawables or layouts through the activity and
        // then call the matching object setter, so they follow the same redraw rule.
        return setContentDescription(activity.getResources().getText(resId));
    }

    @Override
    public ActionBar.Tab setContentDescription(CharSequence contentDesc) {
        contentDescription = contentDesc;
        if (position >= 0) {
            activity.tabContainerView.updateTab(position);
        }
        return this;
    }

    @Override
    public ActionBar.Tab setCustomView(int resId) {
        // The layout is inflated with no parent, so the root's layout_ attributes are not turned
        // into layout params here.
        return setCustomView(LayoutInflater.from(activity)
                .inflate(resId, null));
    }

    @Override
    public ActionBar.Tab setCustomView(View view) {
        customView = view;
        if (position >= 0) {
            activity.tabContainerView.updateTab(position);
        }
        return this;
    }

    @Override
    public ActionBar.Tab setIcon(int resId) {
        return setIcon(activity.getResources().getDrawable(resId));
    }

    @Override
    public ActionBar.Tab setIcon(Drawable icon) {
        this.icon = icon;
        if (position >= 0) {
            activity.tabContainerView.updateTab(position);
        }
        return this;
    }

    @Override
    public ActionBar.Tab setTabListener(ActionBar.TabListener callback) {
        // The listener and the tag are not drawn in the tab view, so setting them triggers no
        // redraw.
        tabListener = callback;
        return this;
    }

    @Override
    public ActionBar.Tab setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public ActionBar.Tab setText(int resId) {
        return setText(activity.getResources().getText(resId));
    }

    @Override
    public ActionBar.Tab setText(CharSequence text) {
        this.text = text;
        if (position >= 0) {
            activity.tabContainerView.updateTab(position);
        }
        return this;
    }
}
