/*
 * Process-wide singleton that records the skin-related resource ids of each inflated view and
 * reapplies them from the active skin's resources. registerView reads the background, text color,
 * divider, src, drawableLeft and button ids from the XML attributes. It stores them in a weak map
 * keyed by view and applies them at once unless the default skin is current. The chosen skin is
 * kept in shared preferences and read back by the constructor through loadSavedSkin. setSkin
 * replaces currentSkin and skinResources, and refreshAllViews then reapplies every stored view.
 * The resource getters ask skinResources first and fall back to the app's own Resources.
 */
package com.netease.framework.skin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.util.PrefsUtil;

import java.util.Map;
import java.util.WeakHashMap;

public class SkinManager {
    private Context context = null;

    /** 存储每个View的皮肤相关属性 */
    private WeakHashMap<View, ViewSkinAttrs> viewSkinAttrs;

    private static SkinManager instance    = null;

    /**
     * Each array holds a single attribute, so resolveAttrId reads the result at index 0.
     */
    private static int[] BACKGROUND_ATTRS = new int[] { android.R.attr.background };

    private static int[] TEXT_COLOR_ATTRS = new int[] { android.R.attr.textColor };

    private static int[] DIVIDER_ATTRS = new int[] { android.R.attr.divider };

    private static int[] SRC_ATTRS = new int[] { android.R.attr.src };

    private static int[] DRAWABLE_LEFT_ATTRS = new int[] { android.R.attr.drawableLeft };

    private static int[] BUTTON_ATTRS = new int[] {android.R.attr.button};
    
    /**
     * When this is null, every getter uses the app's own resources; that is the state for the
     * default skin.
     */
    private SkinResources skinResources;
    private SkinInfo currentSkin;

    private PackageManager packageManager;
    private Resources resources;
    private String packageName;

    /**
     * Returns the resource id that the first listed attribute references, or -1 when the set or
     * array is null or empty. A missing attribute gives a null peekValue and keeps -1. A literal
     * value such as a hex color has resourceId 0, which callers reject with their > 0 checks.
     */
    private int resolveAttrId(final AttributeSet attrSet, int[] attrId) {
        int resId = -1;
        if (attrSet != null && attrId != null && attrId.length != 0) {
            TypedArray array = context.obtainStyledAttributes(attrSet, attrId);

            TypedValue tv = array.peekValue(0);
            if (tv != null) {
                resId = tv.resourceId;
            }
            // Recycling returns the TypedArray to the framework pool; it must happen after the
            // value is read.
            array.recycle();
        }

        return resId;
    }

    public final static String PREFS_NAME = "skin_prefs";

    public final static String KEY_SKIN = "skin";

    /**
     * 获取SkinManager单例,不存在时创建
     */
    public synchronized static SkinManager getInstance(Context context) {
        if (instance == null) {
            createInstance(context);
        }

        return instance;
    }


    /**
     * Stores the skin identifier (a skin APK path, BUILTIN_SKIN_NAME, or the app package name)
     * that loadSavedSkin reads back on the next start.
     */
    public static void saveSkin(Context context, String skinPath) {
        if (context == null) {
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_SKIN, skinPath);
        PrefsUtil.commit(editor);
    }

    /**
     * Setting a background drawable can replace the view's padding with the drawable's own
     * padding. Saving the four values first and restoring them afterwards keeps the layout
     * padding.
     */
    public static void setBackgroundKeepPadding(View view, Drawable drawable) {
        if (view == null || drawable == null) {
            return;
        }

        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        view.setBackgroundDrawable(drawable);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Each stored id is applied only when it is positive and the view has the matching type. A
     * CheckBox is also a TextView, so it can receive text color, drawableLeft and button. Applying
     * drawableLeft clears the top, right and bottom compound drawables.
     */
    private void applySkinAttrs(View view, ViewSkinAttrs viewSkinAttrs) {
        if (view == null || viewSkinAttrs == null) {
            return;
        }

        int attrId = -1;
        Drawable bg = null;

        attrId = viewSkinAttrs.getBackground();
        if (attrId > 0) {
            bg = getDrawable(attrId);
            setBackgroundKeepPadding(view, bg);
        }

        attrId = viewSkinAttrs.getTextColor();
        if (attrId > 0 && view instanceof TextView) {
            ((TextView) view).setTextColor(getColorStateList(attrId));
        }

        attrId = viewSkinAttrs.getDrawableLeft();
        if (attrId > 0 && view instanceof TextView) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(getDrawable(attrId), null, null, null);
        }

        attrId = viewSkinAttrs.getDivider();
        if (attrId > 0 && view instanceof ListView) {
            ((ListView) view).setDivider(getDrawable(attrId));
        }

        attrId = viewSkinAttrs.getSrc();
        if (attrId > 0 && view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(getDrawable(attrId));
        }

        attrId = viewSkinAttrs.getButton();
        if (attrId > 0 && view instanceof CheckBox) {
            ((CheckBox) view).setButtonDrawable(getDrawable(attrId));
        }
    }

    public static String getSavedSkin(Context context) {
        if (context == null) {
            return null;
        }

        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // When nothing is saved, the app's package name is returned, and loadSavedSkin treats that
        // as the default skin.
        return prefs.getString(KEY_SKIN, context.getPackageName());
    }

    private static void createInstance(Context context) {
        instance = null;

        if (context != null) {
            instance = new SkinManager(context.getApplicationContext());
        }
    }

    /**
     * Builds a SkinInfo for the app's own package, labelled BUILTIN_SKIN_NAME and with a null
     * path, so its getSkinResources takes the built-in branch. If the package lookup fails,
     * buildSkinInfo returns null.
     */
    private SkinInfo loadSelfSkin() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return buildSkinInfo(null, packageManager, packageInfo, true);
    }

    public SkinInfo getCurrentSkin() {
        if (currentSkin == null) {
            currentSkin = getDefaultSkin();
        }

        return currentSkin;
    }

    /**
     * packageName and packageManager must be set before loadSavedSkin, which relies on both.
     */
    private SkinManager(Context context) {
        viewSkinAttrs = new WeakHashMap<View, ViewSkinAttrs>();

        this.context = context;
        resources = this.context.getResources();
        packageName = this.context.getPackageName();
        packageManager = this.context.getPackageManager();

        loadSavedSkin();
    }

    /**
     * There are three cases. An empty value or the app package gives the default skin,
     * BUILTIN_SKIN_NAME gives loadSelfSkin, and any other string is loaded as an APK path. If that
     * APK cannot be parsed, the default skin is used.
     */
    public void loadSavedSkin() {
        String savedskin = getSavedSkin(context);

        if (TextUtils.isEmpty(savedskin) || packageName.equals(savedskin)) {
            currentSkin = getDefaultSkin();
        }
        else {
            if (savedskin.equals(SkinInfo.BUILTIN_SKIN_NAME)) {
                // Both currentSkin and skinResources are set here through setSkin.
                setSkin(loadSelfSkin());
            }
            else {
                SkinInfo skinInfo = loadSkinFromPath(savedskin);
                setSkin(skinInfo == null ? getDefaultSkin() : skinInfo);
            }
        }
    }

    /**
     * The result has a null path and the app's package name, so isDefaultSkin is true for it and
     * its getSkinResources returns null.
     */
    public SkinInfo getDefaultSkin() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return buildSkinInfo(null, packageManager, packageInfo, false);
    }

    /**
     * Null attrs records nothing. Registering the same view again replaces its earlier entry.
     * Applying at once is needed because the freshly inflated view already holds the default
     * resources.
     */
    public void registerView(View view, AttributeSet attrs) {
        if (view == null || attrs == null) {
            return;
        }

        ViewSkinAttrs viewAttrs = new ViewSkinAttrs();
        int attrId = -1;

        attrId = resolveAttrId(attrs, BACKGROUND_ATTRS);
        if (attrId > 0) {
            viewAttrs.setBackground(attrId);
        }

        attrId = resolveAttrId(attrs, TEXT_COLOR_ATTRS);
        if (attrId > 0) {
            viewAttrs.setTextColor(attrId);
        }

        attrId = resolveAttrId(attrs, DIVIDER_ATTRS);
        if (attrId > 0) {
            viewAttrs.setDivider(attrId);
        }

        attrId = resolveAttrId(attrs, SRC_ATTRS);
        if (attrId > 0) {
            viewAttrs.setSrc(attrId);
        }

        attrId = resolveAttrId(attrs, DRAWABLE_LEFT_ATTRS);
        if (attrId > 0) {
            viewAttrs.setDrawableLeft(attrId);
        }

        attrId = resolveAttrId(attrs, BUTTON_ATTRS);
        if (attrId > 0) {
            viewAttrs.setButton(attrId);
        }

        synchronized (this.viewSkinAttrs) {
            this.viewSkinAttrs.put(view, viewAttrs);
        }

        // This check also sets currentSkin lazily when it is still null.
        if (!isDefaultSkin()) {
            applySkinAttrs(view, viewAttrs);
        }
    }

    /**
     * getPackageArchiveInfo parses the APK file and returns null when the file cannot be parsed,
     * so this method then returns null too.
     */
    public SkinInfo loadSkinFromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, 0);
        return buildSkinInfo(path, packageManager, packageInfo, false);
    }

    /**
     * Returns null when packageInfo is null. The label and icon are left null when the package is
     * the app itself, including the built-in skin, and are read from the skin APK otherwise.
     */
    public SkinInfo buildSkinInfo(String path, PackageManager packageManager, PackageInfo packageInfo, boolean buildinSkin) {
        SkinInfo skinInfo = null;

        // packageInfo为null时(如皮肤包无法解析)返回null
        if (packageManager != null && packageInfo != null) {
            skinInfo = new SkinInfo(context);

            skinInfo.setPath(path);

            ApplicationInfo applicationInfo = packageInfo.applicationInfo;

            String packName = applicationInfo.packageName;
            if (buildinSkin) {
                skinInfo.setPackageName(SkinInfo.BUILTIN_SKIN_NAME);
            }
            else {
                skinInfo.setPackageName(packName);
            }

            if (packageName.equals(packName)) {
                skinInfo.setLabel(null);
                skinInfo.setIcon((Drawable) null);
            }
            else {
                skinInfo.setLabel(packageManager.getApplicationLabel(applicationInfo).toString());
                skinInfo.setIcon(packageManager.getApplicationIcon(applicationInfo));
            }
            skinInfo.setVersionName(packageInfo.versionName);

            skinInfo.setReady(true);
            skinInfo.setVerified(true);
        }

        return skinInfo;
    }

    /**
     * Maps an app resource id to the skin's id. It returns the original id when no skin is active
     * or the skin answers with a value of zero or less.
     */
    public int getResourceId(int resId) {
        if (skinResources != null) {
            int skinResId = skinResources.getResourceId(resId);
            if (skinResId > 0) {
                return skinResId;
            }
        }

        return resId;
    }

    /**
     * A null argument becomes the default skin. This method neither saves the choice nor repaints
     * views: saveSkin and refreshAllViews have to be called separately.
     */
    public void setSkin(SkinInfo skinInfo) {
        if (skinInfo == null) {
            skinInfo = getDefaultSkin();
        }

        currentSkin = skinInfo;

        skinResources = skinInfo.getSkinResources();
    }

    /**
     * Only NotFoundException falls back to the app resource; any other exception from the skin
     * propagates.
     */
    public ColorStateList getColorStateList(int id) {
        if (skinResources == null) {
            return resources.getColorStateList(id);
        }

        ColorStateList colorStateList = null;

        try {
            colorStateList = skinResources.getColorStateList(id);
        } catch (Resources.NotFoundException e) {
            colorStateList = resources.getColorStateList(id);
        }

        return colorStateList;
    }

    /**
     * Both a null drawable and a NotFoundException from the skin fall back to the app's own
     * drawable with the same id.
     */
    public Drawable getDrawable(int id) {
        if (skinResources == null) {
            return resources.getDrawable(id);
        }

        Drawable drawable = null;

        try {
            drawable = skinResources.getDrawable(id);
            if (drawable != null) {
                return drawable;
            }
        } catch (Resources.NotFoundException e) {
            return resources.getDrawable(id);
        }

        return resources.getDrawable(id);
    }

    public int getColor(int id) {
        int color = 0;

        if (skinResources == null) {
            color = resources.getColor(id);
            return color;
        }

        try {
            color = skinResources.getColor(id);
        } catch (Resources.NotFoundException e) {
            color = resources.getColor(id);
        }

        return color;
    }

    /**
     * The built-in skin's package name is BUILTIN_SKIN_NAME, so it counts as non-default even
     * though it is loaded from the app's own package.
     */
    public boolean isDefaultSkin() {
        if (currentSkin == null) {
            currentSkin = getDefaultSkin();
            return true;
        }

        return packageName.equals(currentSkin.getPackageName());
    }

    public int getRegisteredViewCount() {
        return viewSkinAttrs.size();
    }

    /**
     * Runs under the same lock as registerView. Views already collected have dropped out of the
     * weak map. Because it changes views, it should be called on the thread that owns them.
     */
    public void refreshAllViews() {
        synchronized (viewSkinAttrs) {
            for (Map.Entry<View, ViewSkinAttrs> entry : viewSkinAttrs.entrySet()) {
                View view = entry.getKey();
                ViewSkinAttrs attrs = entry.getValue();

                if (attrs != null) {
                    applySkinAttrs(view, attrs);
                }
            }
        }
    }
}
