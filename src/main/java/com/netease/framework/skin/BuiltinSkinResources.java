package com.netease.framework.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * 描述：内置皮肤,直接使用应用自身的资源
 */
public class BuiltinSkinResources implements SkinResources {
    private Resources resources;

    public BuiltinSkinResources(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        resources = context.getResources();
    }

    public int getResourceId(int id) {
        return id;
    }

    public int getColor(int id) {
        return resources.getColor(id);
    }

    public Drawable getDrawable(int id) {
        return resources.getDrawable(id);
    }

    public ColorStateList getColorStateList(int id) {
        return resources.getColorStateList(id);
    }
}
