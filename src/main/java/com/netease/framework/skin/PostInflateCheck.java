/*
 * Runnable that SkinLayoutInflater posts after it creates a menu item view group; run checks that
 * group's child count.
 */
package com.netease.framework.skin;

import android.view.ViewGroup;

class PostInflateCheck implements Runnable {
    final SkinLayoutInflater owner;

    final ViewGroup group;

    PostInflateCheck(SkinLayoutInflater owner, ViewGroup group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void run() {
        if (group.getChildCount() > 0) {
        }

    }
}
