/*
 * Shows or hides the two edge shadows around SubjectListFragment's horizontal source strip as the
 * strip reports state changes.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.view.StateListener;

class ScrollShadowListener implements StateListener
{
    @Override
    public void onStateChanged(boolean left)
    {
        // A true value from onStateChanged hides the right shadow, and false shows it.
        if (left)
        {
            owner.rightShadow.setVisibility(View.GONE);
        }
        else
        {
            owner.rightShadow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActiveChanged(boolean active)
    {
        // A true value from onActiveChanged hides the left shadow, and false shows it.
        if (active)
        {
            owner.leftShadow.setVisibility(View.GONE);
        }
        else
        {
            owner.leftShadow.setVisibility(View.VISIBLE);
        }
    }

    ScrollShadowListener(SubjectListFragment owner)
    {
        this.owner = owner;
    }

    final SubjectListFragment owner;
}
