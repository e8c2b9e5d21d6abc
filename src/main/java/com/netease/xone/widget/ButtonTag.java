package com.netease.xone.widget;

/**
 * Tag of a DiscussInputPanel toggle button: the panel it opens and whether that panel is open.
 */
class ButtonTag {
    /**
     * Id of the panel view this button opens, not of the button.
     */
    int viewId;
    boolean selected;
}
