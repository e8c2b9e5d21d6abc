/*
 * Menu handler that sends a LoopBack through XoneService, carrying the currentLetter taken from
 * the owner's own owner. Menu position 0 sends it with mType 0 and position 1 with mType 1; any
 * other position sends nothing.
 */
package com.netease.xone.itemview;

import com.netease.xone.widget.MenuDialog;
import com.netease.xone.widget.MenuItemClickListener;

import protocol.XoneService;
import protocol.meta.LoopBack;

class LoopBackToolbarListener implements MenuItemClickListener {
    
    final MessageResendListener owner;

    LoopBackToolbarListener(MessageResendListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(MenuDialog menu, int position) {
        switch (position) {
            case 0:
                LoopBack loopBack = new LoopBack();
                // The letter is read when the item is picked, not when the listener is created, so
                // it reflects the value at selection time.
                loopBack.mData = owner.owner.currentLetter;
                loopBack.mType = 0;
                XoneService.getInstance().sendLoopBack(loopBack);
                break;
            
            case 1:
                loopBack = new LoopBack();
                loopBack.mData = owner.owner.currentLetter;
                loopBack.mType = 1;
                XoneService.getInstance().sendLoopBack(loopBack);
                break;
            
            default:
                break;
        }
    }
}
