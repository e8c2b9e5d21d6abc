package com.netease.xone.fragment;

/**
 * Defers onPageLoaded so it runs after the fragment's current work has finished.
 */
class DelayedUpdateTask implements Runnable{
    final DetailCallback2 owner;
    final Object data;
    DelayedUpdateTask(DetailCallback2 owner, Object data){
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        owner.fragment.onPageLoaded(data);
    }
}
