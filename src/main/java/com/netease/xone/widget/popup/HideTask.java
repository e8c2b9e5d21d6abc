package com.netease.xone.widget.popup;

/**
 * A Runnable to hide an {@link AutoHidePopup}.
 * 
 */
class HideTask implements Runnable {
  
  /**
   * Bound instance.
   */
  final AutoHidePopup popup;
  
  /**
   * Constructor.
   * 
   * @param popup Bound instance
   */
  HideTask(AutoHidePopup popup) {
    this.popup = popup;
  }
  
  /**
   * @see Runnable#run().
   */
  @Override
  public void run() {
    // Goes through hide(), so the hide animation runs as well.
    popup.hide();
  }
  
}
