/*
 * Switches the main container's pager when a tab is selected and forwards reselection to the
 * container's page callback.
 */
package com.netease.xone.view;

import android.view.View;

import com.netease.log.Logger;
import com.netease.xone.app.XoneApp;
import com.netease.xone.widget.tabview.OnTabChangeListener;

import app.util.MethodTrace;

class MainTabListener implements OnTabChangeListener {
    final MainContainerView container;

    MainTabListener(MainContainerView container) {
        this.container = container;
    }

    @Override
    public boolean onTabChange(View v, int position) {
        // false tells the tab view the change was refused; true accepts it.
        boolean result = false;
        Logger.log(container.tag, MethodTrace.getCurrentMethodName() + " index="
                + position);
        // With no pager or adapter the change is still accepted (true) without switching any page.
        if (null != container.pager
                && null != container.pager.getAdapter()) {
            final int count = container.pager.getAdapter().getCount();
            // Out-of-range indices are refused; e.g. with 4 pages, position 4 returns false.
            if (position < 0 || position >= count) {
                return result;
            }
            // Tab index 3 requires a login: if checkLogin returns false, the tab change is refused
            // and the page stays the same.
            if (position == 3) {
                // 请求登录
                if (!XoneApp.getInstance().checkLogin(
                                container.getContext())) {
                    return result;
                }
            }
            // false switches pages without a smooth scroll.
            container.pager.setCurrentItem(position, false);
        }
        return true;
    }

    @Override
    public void onTabReselect(View v, int position) {
        // Reselecting a tab passes its index to pageCallback, when one is set.
        if (null != container.pageCallback) {
            container.pageCallback.onSuccess(position);
        }
    }

}
