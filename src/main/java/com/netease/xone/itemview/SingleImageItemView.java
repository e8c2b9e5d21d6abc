/*
 * Binds one image into a fixed-width preview and opens a preview popup when it is tapped.
 * bindImage stores the AppImage as the image view's tag, and onClick reads that tag back. The two
 * renderView overloads record the author's id and nickname, which the popup receives on click.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.netease.log.Logger;
import app.util.MethodTrace;
import com.netease.image.ImageCacheMode;
import com.netease.xone.R;
import com.netease.xone.view.ImagePreviewPopup;
import com.netease.xone.widget.LoadingImageView;
import app.prefs.SettingPrefs;

import java.net.MalformedURLException;
import java.net.URL;

import protocol.meta.AppImage;
import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;

public class SingleImageItemView implements View.OnClickListener, IRenderInfoBase {
    private static final String TAG = SingleImageItemView.class.getSimpleName();
    
    private View itemView;
    private LoadingImageView imageView;
    
    private int imageWidth;
    private int imageHeight;
    
    private String userId;
    private String nickname;
    
    public SingleImageItemView(View view) {
        this.itemView = view;

        // The width and height are read once from dimension resources, and only the width is
        // passed to the resize call below.
        imageWidth = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.detail_size_440);
        imageHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.detail_size_276);

        imageView = (LoadingImageView) itemView.findViewById(R.id.image1);
        imageView.setOnClickListener(this);
    }

    
    public void bindImage(Context context, AppImage image) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        
        // A null image or an empty URL hides the whole item and leaves the old tag in place.
        if (image == null || TextUtils.isEmpty(image.getUrl())) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        
        String imageUrl = image.getUrl();
        imageView.setResizeSize(imageWidth, 0);
        try {
            // The placeholder is reset and the old drawable cleared first, so a recycled view does
            // not show the previous image while loading.
            imageView.setBackgroundResource(R.drawable.image_default);
            imageView.setImageDrawable(null);
            // In text read mode nothing is loaded and the placeholder stays. A malformed URL is
            // printed and also leaves the placeholder.
            if (!SettingPrefs.isReadModeText(context)) {
                imageUrl = GalleryItemView.buildImageUrl(new URL(imageUrl));
                imageView.load(imageUrl, ImageCacheMode.NoCache);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The tag is set even when nothing was loaded, so a tap still opens the preview for this
        // image.
        imageView.setTag(image);
    }

    @Override
    public void onClick(View v) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        // userId and nickname are null until one of the renderView overloads sees a user.
        ImagePreviewPopup.show(v.getContext(), (AppImage)v.getTag(), userId, nickname);
    }
    
    @Override
    public void renderView(Context context, AppInfo info) {
        // A missing user keeps whatever id and nickname were stored before.
        if (info.getUser() != null) {
            userId = info.getUser().getUserId();
            nickname = info.getUser().getNickname();
        }
    }

    @Override
    public void renderView(Context context, AppInfoDetail info) {
        if (info.getUser() != null) {
            userId = info.getUser().getUserId();
            nickname = info.getUser().getNickname();
        }
    }
}
