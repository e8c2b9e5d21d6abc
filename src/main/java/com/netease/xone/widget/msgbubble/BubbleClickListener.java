package com.netease.xone.widget.msgbubble;

/**
 * Receives the label of the bubble that was tapped, after its flash ends.
 */
public interface BubbleClickListener {
    void onBubbleClick(String label);
}
