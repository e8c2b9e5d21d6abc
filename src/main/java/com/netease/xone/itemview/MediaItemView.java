/*
 * Shows one thumbnail for an info item, taken from its first image or from the first video's
 * cover, with a play button over video covers. renderView and renderInfo copy the author, then go
 * through renderImages or renderVideos, which tag the views and pass the URL to renderImage.
 * renderSingleImage shows a plain URL directly. An empty URL hides the whole item view.
 * MediaImageClickListener previews the tagged image with the stored author, and the play button
 * uses the inherited VideoItemClickHandler with its StasticVedio tag.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.util.MethodTrace;

import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.widget.LoadingImageView;

import app.prefs.SettingPrefs;

import java.util.List;

import protocol.meta.AppImage;
import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;
import protocol.meta.AppVideo;
import protocol.meta.StasticVedio;

public class MediaItemView extends VideoItemClickHandler implements IRenderInfoBase {

    static final String TAG = MediaItemView.class.getSimpleName();

    private View itemView;
    private LoadingImageView imageView;
    private ImageView videoView;
    /**
     * Author fields read by MediaImageClickListener; kept from the previous binding when an info
     * has no user.
     */
    String userId;
    String userNickname;
    /**
     * Set only by renderView(AppInfo); renderImage uses it to decide whether text reading mode
     * applies.
     */
    private int infoType;

    public MediaItemView(View itemView) {
        this.itemView = itemView;
        imageView = (LoadingImageView) itemView.findViewById(R.id.image);
        videoView = (ImageView) itemView.findViewById(R.id.video);
        final int SIZE = (int) itemView.getContext().getResources().getDimensionPixelSize(R.dimen.info_size_120);
        // The thumbnail is square, sized from the info_size_120 dimension.
        imageView.setResizeSize(SIZE, SIZE);
        videoView.setOnClickListener(this);
        imageView.setOnClickListener(new MediaImageClickListener(this));
    }

    private void renderVideos(Context c, List<AppVideo> videos) {
        String image = null;
        String video = null;
        if (videos != null && videos.size() > 0) {
            image = videos.get(0).getImageUrl();
            video = videos.get(0).getMediaUrl();
            StasticVedio vedio = new StasticVedio();
            // The video tag gets the author's id and nickname as its infoId and infoName.
            vedio.infoId = this.userId;
            vedio.infoName = this.userNickname;
            vedio.video = videos.get(0);
            videoView.setTag(vedio);
            // The preview tag wraps the cover URL in an AppImage with empty first and third
            // arguments.
            imageView.setTag(new AppImage("", image, ""));
        }
        // The play button shows only when the first video has a media URL. With no videos both
        // URLs stay null, so the button and the whole item are hidden.
        if (TextUtils.isEmpty(video)) {
            videoView.setVisibility(View.GONE);
        } else {
            videoView.setVisibility(View.VISIBLE);
        }
        renderImage(c, image);
    }

    public void renderImage(Context c, String image) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        if (TextUtils.isEmpty(image)) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(R.drawable.image_default);
            imageView.setImageDrawable(null);
            // Types 110 to 112 always load; other types skip loading when SettingPrefs.isReadModeText
            // reports true, leaving the default background.
            switch (infoType) {
            case 110:
            case 111:
            case 112:
                imageView.load(image);
                break;
            default:
                if (!SettingPrefs.isReadModeText(c)) {
                    imageView.load(image);
                }
                break;
            }
        }
    }

    public void renderImages(Context c, List<AppImage> images) {
        String src = null;
        // Image content never shows the play button.
        videoView.setVisibility(View.GONE);
        if (images != null && images.size() > 0) {
            src = images.get(0).getUrl();
            // A null or empty list keeps the old tag but hides the item through renderImage.
            imageView.setTag(images.get(0));
        }
        renderImage(c, src);
    }

    public void renderInfo(Context c, AppInfo info) {
        if (info.getUser() != null) {
            this.userId = info.getUser().getUserId();
            this.userNickname = info.getUser().getNickname();
        }
        renderVideos(c, info.getVideos());
    }

    public void renderSingleImage(Context c, String image) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        // Unlike renderImage, this path always honours text reading mode, whatever infoType holds.
        videoView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(image)) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(R.drawable.image_default);
            imageView.setImageDrawable(null);
            if (!SettingPrefs.isReadModeText(c)) {
                imageView.load(image);
            }
            // The tag is set only for a non-empty URL, so the preview has an AppImage to show.
            AppImage img = new AppImage("", image, "");
            imageView.setTag(img);
        }
    }

    @Override
    public void renderView(Context context, AppInfo info) {
        infoType = info.getInfoType();
        if (info.getUser() != null) {
            this.userId = info.getUser().getUserId();
            this.userNickname = info.getUser().getNickname();
        }
        renderImages(context, info.getImages());
    }

    @Override
    public void renderView(Context context, AppInfoDetail info) {
        // infoType is not updated here, so renderImage uses the value from the last AppInfo
        // binding, or 0 if there was none.
        if (info.getUser() != null) {
            this.userId = info.getUser().getUserId();
            this.userNickname = info.getUser().getNickname();
        }
        renderImages(context, info.getImages());
    }

}
