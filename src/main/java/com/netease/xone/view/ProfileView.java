/*
 * Fixed-size avatar badge made of three layers: a LoadingImageView, a double-border overlay of the
 * same size and position on top, and a VIP icon pinned to the bottom-right. The avatar size,
 * corner radius and a rounded default bitmap are static and read from XoneApp resources when the
 * class loads, so every instance shares them. onMeasure forces the view to avatarSize square,
 * whatever the parent's specs. updateAvatar shows or hides the VIP icon, resets to the default
 * bitmap, then starts loading the URL through the round memory cache.
 */
package com.netease.xone.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.netease.image.ImageCacheMode;
import com.netease.image.util.BitmapHelper;
import com.netease.xone.R;
import com.netease.xone.app.XoneApp;
import com.netease.xone.widget.LoadingImageView;

public class ProfileView extends RelativeLayout {

    /**
     * Only this vipType value shows the VIP icon; every other value hides it.
     */
    private static final int VIP_TYPE = 6;

    private ImageView vipIcon;
    private LoadingImageView avatarView;

    public ProfileView(Context context, AttributeSet attr) {
        super(context, attr);
        initChildren();
    }

    private void initChildren() {
        LayoutParams params = null;
        avatarView = new LoadingImageView(getContext());
        // initChildren runs from the constructor, after the static fields have been set at class
        // load, so avatarSize and DEFAULT_AVATAR are already available here.
        avatarView.setResizeSize(avatarSize, avatarSize);
        avatarView.setImageBitmap(DEFAULT_AVATAR);
        avatarView.setScaleType(ImageView.ScaleType.FIT_XY);

        params = new LayoutParams(avatarSize, avatarSize);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.bottomMargin = (int) (5 * getContext().getResources()
                .getDisplayMetrics().density);
        params.rightMargin = (int) (5 * getContext().getResources()
                .getDisplayMetrics().density);
        addView(avatarView, params);

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.border_black_double);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The border uses the same size, margins and centering rule as the avatar so it lines up
        // exactly over it.
        params = new LayoutParams(avatarSize, avatarSize);
        params.bottomMargin = (int) (5 * getContext().getResources()
                .getDisplayMetrics().density);
        params.rightMargin = (int) (5 * getContext().getResources()
                .getDisplayMetrics().density);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(imageView, params);

        vipIcon = new ImageView(getContext());
        vipIcon.setVisibility(View.GONE);
        vipIcon.setImageResource(R.drawable.icon_vip);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(vipIcon, params);
    }

    public void updateAvatar(int vipType, String avatarUrl) {
        if (vipType != VIP_TYPE) {
            vipIcon.setVisibility(View.GONE);
        } else {
            vipIcon.setVisibility(View.VISIBLE);
        }

        // The default is set first so the previous avatar isn't shown while the new one loads; a
        // null or empty URL leaves the default in place.
        avatarView.setImageBitmap(DEFAULT_AVATAR);
        if (!TextUtils.isEmpty(avatarUrl)) {
            avatarView.load(avatarUrl, ImageCacheMode.RoundMemCache, avatarRadius);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming specs are discarded, and both dimensions are measured as EXACTLY
        // avatarSize.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY));
    }

    private static final float density = XoneApp.getInstance().getResources()
            .getDisplayMetrics().density;
    private static final int avatarSize = XoneApp.getInstance()
            .getResources()
            .getDimensionPixelSize(R.dimen.common_avatar_size);
    private static final int avatarRadius = XoneApp.getInstance()
            .getResources()
            .getDimensionPixelSize(R.dimen.common_avatar_rounder);
    /**
     * Decoded once and shared by every instance, pre-rounded with the same radius that loaded
     * avatars get.
     */
    public static final Bitmap DEFAULT_AVATAR = BitmapHelper.toRoundCorner(
            BitmapHelper.decodeResource(
                    XoneApp.getInstance().getResources(),
                    R.drawable.avatar_user_default_50, avatarSize, avatarSize),
            avatarRadius);
}
