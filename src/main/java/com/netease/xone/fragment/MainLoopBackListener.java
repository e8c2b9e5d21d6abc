package com.netease.xone.fragment;

import android.support.v4.app.Fragment;

import com.netease.xone.widget.tabview.MainTab;
import com.netease.xone.widget.tabview.TabBadgeEvent;

import protocol.ProtocolCallbacks;
import protocol.meta.LoopBack;

class MainLoopBackListener extends ProtocolCallbacks {

    final MainFragment fragment;

    MainLoopBackListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoopBack(int taskid, Object data) {
        // Type 2 carries a Boolean: when true it jumps to page 0, and either way it resets the
        // info page's state.
        if (null != data && data instanceof LoopBack) {
            LoopBack lb = (LoopBack) data;
            if (lb.mType == 2) {
                if (null != lb.mData && lb.mData instanceof Boolean) {
                    if ((Boolean) lb.mData) {
                        fragment.setCurrentPage(0);
                    }
                    Fragment f = fragment.findPageFragment(0);
                    if (f != null && f instanceof InfoFragment) {
                        ((InfoFragment) f).resetState();
                    }
                }
            } else if (lb.mType == 3
                    && fragment.container != null) {
                if (null != lb.mData && lb.mData instanceof TabBadgeEvent) {
                    TabBadgeEvent tbe = (TabBadgeEvent) lb.mData;
                    ((MainTab) fragment.container.getGroup()).setIconVisibility(tbe.index, tbe.visibility);
                }
            }
        }
    }

    @Override
    public void onNewMessageState(int taskid, boolean haveNewMsg) {
        if (haveNewMsg) {
            MainTab.showBadge(3);
        } else {
            MainTab.hideBadge(3);
        }
    }

    @Override
    public void onMessageCount(int taskid, Object data) {
        // Assumes data is an Integer; any other type throws here.
        int nullMsgCount = (Integer) data;
        if (nullMsgCount > 0) {
            MainTab.showBadge(0);
        }
    }

}
