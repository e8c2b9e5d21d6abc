package com.netease.framework.skin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * 描述：皮肤apk中的资源,按应用资源的类型和名称在皮肤包中查找同名资源
 */
public class ApkSkinResources implements SkinResources {
    private Resources appResources;
    private Resources skinResources;
    private String packageName;

    public ApkSkinResources(Context context, String path, String packageName) {
        appResources = context.getResources();
        this.packageName = packageName;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getPackageArchiveInfo(path, 0).applicationInfo;
            info.sourceDir = path;
            info.publicSourceDir = path;
            skinResources = pm.getResourcesForApplication(info);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot load skin " + path, e);
        }
    }

    public int getResourceId(int id) {
        try {
            return skinResources.getIdentifier(appResources.getResourceEntryName(id),
                    appResources.getResourceTypeName(id), packageName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    private int skinId(int id) {
        int skinId = getResourceId(id);
        if (skinId <= 0) {
            throw new Resources.NotFoundException("not in skin: " + id);
        }
        return skinId;
    }

    public int getColor(int id) {
        return skinResources.getColor(skinId(id));
    }

    public Drawable getDrawable(int id) {
        return skinResources.getDrawable(skinId(id));
    }

    public ColorStateList getColorStateList(int id) {
        return skinResources.getColorStateList(skinId(id));
    }
}
