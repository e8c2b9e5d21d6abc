/*
 * Describes one skin: its APK path, package name, label, icon, version and ready/verified flags.
 * It also lazily creates the SkinResources that SkinManager reads colors and drawables from.
 * getSkinResources picks the APK-backed implementation when a path is set, and the built-in
 * implementation when the package name equals BUILTIN_SKIN_NAME. In every other case it returns
 * null, and SkinManager then uses the app's own resources. Once a SkinResources has been created
 * it is cached for later calls.
 */
package com.netease.framework.skin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * Skin封装实体类
 * 
 * 
 * 
 */
public class SkinInfo {
    private Context            context;
    private String             packageName;
    private String             label;
    private String             path; // skin path
    private String             versionName;
    private Drawable           icon;
    private boolean            ready;
    private boolean            verified;

    private SkinResources skinResources;

    /**
     * SkinManager.loadSavedSkin compares the saved preference string with this value, and
     * buildSkinInfo uses it as the package name of the built-in skin.
     */
    public final static String BUILTIN_SKIN_NAME     = "internal.skin.black";

    /**
     * SkinManager.buildSkinInfo uses this constructor; the context is kept for getSkinResources,
     * which passes it to the resource implementation.
     */
    public SkinInfo(Context context) {
        this.context = context;
    }

    /**
     * This constructor does not set the context field, which getSkinResources hands to the
     * resource implementations.
     */
    public SkinInfo(String path, String packageName, String label, String versionName,
                    Drawable icon, boolean ready, boolean verified) {
        this.path = path;
        this.packageName = packageName;
        this.label = label;
        this.versionName = versionName;
        this.icon = icon;
        this.ready = ready;
        this.verified = verified;
    }

    public String getPath() {
        return path;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String version) {
        this.versionName = version;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isVerified() {
        return verified;
    }

 
    /**
     * A non-empty path takes priority over the package name. If construction throws
     * IllegalArgumentException, the field stays null, so the next call tries again. A skin with no
     * path whose package name is not the built-in one gets null.
     */
    public SkinResources getSkinResources() {
        if (skinResources != null) {
            return skinResources;
        }

        if (!TextUtils.isEmpty(path)) {
            try {
                skinResources = new ApkSkinResources(context, path, packageName);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                skinResources = null;
            }
        }
        else if (packageName.equals(BUILTIN_SKIN_NAME)) {
            try {
                skinResources = new BuiltinSkinResources(context);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                skinResources = null;
            }          
        }

        return skinResources;
    }
}
