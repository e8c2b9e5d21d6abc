/*
 * Runnable that, when run, sets the owning PraiseFooterView's canPraise flag back to true.
 */
package com.netease.xone.itemview;

class DelayedFlagSetter implements Runnable {
    final PraiseFooterView owner;

    DelayedFlagSetter(PraiseFooterView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.canPraise = true;
    }
}
