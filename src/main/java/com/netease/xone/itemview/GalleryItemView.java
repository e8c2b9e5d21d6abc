/*
 * Binds up to three thumbnails of an info item's image gallery into fixed slots and opens the
 * gallery detail screen when one is tapped. renderView stores the info id and author, rewrites
 * each image URL through buildImageUrl, loads it unless text-only reading mode is on, and tags
 * each slot with its AppImage. onClick reads that tag back, so a slot can only be used after
 * renderView has tagged it. It then starts ActivityInfoDetail with the rebuilt URL and reports a
 * VIEW_ALBUM tracking event.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;

import app.util.AppUtils;
import app.util.MethodTrace;

import com.netease.log.Logger;
import com.netease.mobidroid.DATracker;
import com.netease.xone.common.TrackingEvents;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityInfoDetail;
import com.netease.xone.widget.LoadingImageView;

import app.prefs.SettingPrefs;

import db.appinfo.UserDao;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import protocol.meta.AppImage;
import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;

/**
 * 图集片段,点击图片启动图集页面
 */
public class GalleryItemView implements View.OnClickListener, IRenderInfoBase {

    // constant
    private static final String TAG = GalleryItemView.class.getSimpleName();
    // variable
    private String infoId;
    /**
     * Author id and nickname from the last renderView, sent with the tracking event; left as they
     * were when an info has no user.
     */
    private String userId;
    private String userNickname;
    private View itemView;
    private LoadingImageView image1View, image2View, image3View;

    public GalleryItemView(View itemView) {
        this.itemView = itemView;
        this.image1View = (LoadingImageView) itemView.findViewById(R.id.image1);
        this.image2View = (LoadingImageView) itemView.findViewById(R.id.image2);
        this.image3View = (LoadingImageView) itemView.findViewById(R.id.image3);
        // All three slots resize to the same width, taken from the info_size_130 dimension, with 0
        // passed as the height argument.
        final int SIZE = (int) itemView.getContext().getResources().getDimensionPixelSize(R.dimen.info_size_130);
        this.image1View.setResizeSize(SIZE, 0);
        this.image2View.setResizeSize(SIZE, 0);
        this.image3View.setResizeSize(SIZE, 0);

        // The three slots share this listener; onClick tells them apart only through the AppImage
        // stored as each view's tag.
        this.image1View.setOnClickListener(this);
        this.image2View.setOnClickListener(this);
        this.image3View.setOnClickListener(this);
    }

    // Rebuilds the URL with the last path segment URL-encoded
    public static String buildImageUrl(URL u) {
        // Only protocol, authority and path are copied, so any query string or fragment of the
        // input URL is dropped.
        StringBuilder sb = new StringBuilder();
        sb.append(u.getProtocol());
        sb.append(':');
        String authority = u.getAuthority();
        // A URL without an authority produces "protocol:" followed directly by the path, with no
        // slashes.
        if (authority != null) {
            sb.append("//");
            sb.append(authority);
        }
        String p = u.getPath();
        // Example: path "/a/b c.jpg" gives index 3, so "/a/" is kept verbatim and "b c.jpg"
        // becomes "b+c.jpg" under URLEncoder's form encoding. An empty path gives index 0 and
        // appends nothing.
        int index = p.lastIndexOf("/") + 1;
        sb.append(p.substring(0, index));
        p = p.substring(index);
        if (p != null) {
            p = URLEncoder.encode(p);
            sb.append(p);
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        try {
            // The tag is the AppImage that renderView set for this slot.
            AppImage image = (AppImage) v.getTag();
            String imgUrl = image.getUrl();
            URL u = new URL(imgUrl);
            imgUrl = buildImageUrl(u);
            ActivityInfoDetail.start(v.getContext(), infoId, imgUrl);
            DATracker tracker = DATracker.getInstance();
            tracker.trackEvent(TrackingEvents.VIEW_ALBUM,
                    0,
                    AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
                    AppUtils.toTrackingValue(userId),
                    AppUtils.toTrackingValue(userNickname),
                    AppUtils.toTrackingValue(image.getResId()),
                    AppUtils.toTrackingValue(image.getTitle()));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void renderView(Context context, AppInfo info) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        // Without a user, the author id and nickname from the previous binding are kept.
        if (info.getUser() != null) {
            this.userId = info.getUser().getUserId();
            this.userNickname = info.getUser().getNickname();
        }

        this.infoId = info.getInfoId();
        List<AppImage> gallery = info.getGallery();
        // A gallery of one or two images leaves the unused slots blank.
        if (gallery != null && gallery.size() > 0) {
            this.itemView.setVisibility(View.VISIBLE);
            try {
                String imgUrl1 = gallery.get(0).getUrl();
                URL u = new URL(imgUrl1);
                imgUrl1 = buildImageUrl(u);
                // Each slot is reset to the default background with no drawable before loading, so
                // a recycled row never shows an earlier image.
                this.image1View
                        .setBackgroundResource(R.drawable.image_default);
                this.image1View.setImageDrawable(null);
                // In text reading mode the slot keeps only the default background.
                if (!SettingPrefs.isReadModeText(context)) {
                    this.image1View.load(imgUrl1);
                }
                this.image1View.setTag(gallery.get(0));

                // Visibility of slots 2 and 3 is set before the early returns. INVISIBLE keeps
                // their space in the row; for example, two images show slots 1 and 2 and hide slot
                // 3.
                this.image2View.setVisibility(gallery.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                this.image3View.setVisibility(gallery.size() > 2 ? View.VISIBLE : View.INVISIBLE);
                // Returning here leaves the hidden slots untouched, including any tag from an
                // earlier binding.
                if (gallery.size() < 2) {
                    return;
                }
                String imgUrl2 = gallery.get(1).getUrl();
                u = new URL(imgUrl2);
                imgUrl2 = buildImageUrl(u);
                this.image2View
                        .setBackgroundResource(R.drawable.image_default);
                this.image2View.setImageDrawable(null);
                if (!SettingPrefs.isReadModeText(context)) {
                    this.image2View.load(imgUrl2);
                }
                this.image2View.setTag(gallery.get(1));

                if (gallery.size() < 3) {
                    return;
                }
                String imgUrl3 = gallery.get(2).getUrl();
                u = new URL(imgUrl3);
                imgUrl3 = buildImageUrl(u);
                this.image3View
                        .setBackgroundResource(R.drawable.image_default);
                this.image3View.setImageDrawable(null);
                if (!SettingPrefs.isReadModeText(context)) {
                    this.image3View.load(imgUrl3);
                }
                this.image3View.setTag(gallery.get(2));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            // A null or empty gallery hides the whole item view.
            this.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public void renderView(Context context, AppInfoDetail info) {

    }

}
