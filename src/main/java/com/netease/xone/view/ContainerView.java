/*
 * Base layout that places a pager above a group view, both built by a subclass from the same
 * content object. setContent asks the subclass for both views. Only when both exist does it store
 * them, give them fixed ids, let setupViews wire them together, and add them. The group is pinned
 * to the bottom and the pager fills the space from the top down to the group.
 */
package com.netease.xone.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public abstract class ContainerView extends RelativeLayout {
    public static final int PAGER_ID = 0x10001010;
    public static final int GROUP_ID = 0x10001020;


    protected ViewPager pager = null;
    protected ViewGroup group = null;

    public ContainerView(Context context) {
        super(context);
    }

    public ViewPager getPager() {
        return pager;
    }

    protected abstract ViewPager createPager(Object content);

    protected abstract void setupViews(ViewPager pager, ViewGroup group);

    public ViewGroup getGroup() {
        return group;
    }

    protected abstract ViewGroup createGroup(Object content);

    public void setContent(Object content) {
        ViewPager pager = createPager(content);
        ViewGroup group = createGroup(content);

        // If either factory returns null, nothing is stored or added, and any earlier pager and
        // group stay as they were.
        if (null != pager && null != group) {
            this.pager = pager;
            this.group = group;
            pager.setId(PAGER_ID);
            group.setId(GROUP_ID);

            setupViews(pager, group);

            {
                // Pager
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                // ABOVE finds the group by GROUP_ID, which is why the ids are set before the
                // layout rules are built.
                lp.addRule(RelativeLayout.ABOVE, GROUP_ID);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                addView(pager, lp);
            }

            {
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                addView(group, lp);
            }
        }
    }
}
