/*
 * Per-view record of the resource ids captured by SkinManager.registerView. A field left at -1
 * means the attribute was absent or did not reference a resource. applySkinAttrs skips any value
 * that is not greater than zero, so -1 fields leave the view's current value untouched.
 */
package com.netease.framework.skin;

/**
 * 描述：View中的背景和文字颜色缓存类
 * 
 * 
 * 
 */
public class ViewSkinAttrs {

    private int background  = -1;

    private int textColor   = -1;

    private int divider     = -1;

    private int src         = -1;

    private int drawableLeft = -1;

    private int button      = -1;

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getDivider() {
        return this.divider;
    }

    public void setDivider(int divider) {
        this.divider = divider;
    }

    public int getSrc() {
        return this.src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public int getDrawableLeft() {
        return this.drawableLeft;
    }

    public void setDrawableLeft(int drawableLeft) {
        this.drawableLeft = drawableLeft;
    }

    public int getButton() {
        return this.button;
    }

    public void setButton(int button) {
        this.button = button;
    }

}
