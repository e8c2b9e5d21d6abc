package com.netease.xone.fragment;

/**
 * Defers onPageLoaded so it runs after the fragment's current work has finished.
 */
class DelayedUpdateTask implements Runnable{
    final CursorDetailCallback owner;
    final Object data;
    DelayedUpdateTask(CursorDetailCallback owner, Object data){
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        owner.fragment.onPageLoaded(data);
    }
}
