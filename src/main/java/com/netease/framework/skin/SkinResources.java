/*
 * Resource lookup that each skin implements; SkinManager falls back to app resources when a lookup
 * fails.
 */
package com.netease.framework.skin;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * 描述：皮肤资源接口类,抽象出getResourceId接口,用于所有皮肤使用统一接口获取皮肤
 * 
 * 
 * 
 */
public interface SkinResources {
    public int getResourceId(int id);

    public int getColor(int id);

    public Drawable getDrawable(int id);

    public ColorStateList getColorStateList(int id);

}
