/*
 * Shows a full-screen preview of one image, with a progress bar and a button that opens the full
 * image browser. show records a tracking event, inflates the layout, builds the popup and then
 * binds the image. The constructor places a PreviewImageView in the container, shows the window at
 * once and wires its click, touch, key and dismiss handlers. bindImage picks how to load the image
 * from its URL scheme and tags the button with it. Any click, and any dismissal, ends in release,
 * which closes the window and drops the view references.
 */
package com.netease.xone.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.log.Logger;
import com.netease.image.ImageCacheMode;
import com.netease.mobidroid.DATracker;
import com.netease.xone.common.TrackingEvents;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityImageBrowser;
import com.netease.xone.itemview.GalleryItemView;
import com.netease.xone.widget.LoadingImageView;
import db.appinfo.UserDao;

import app.util.AppUtils;
import app.util.MethodTrace;

import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import protocol.meta.AppImage;

public class ImagePreviewPopup implements OnClickListener, OnDismissListener {

    private static final String TAG = ImagePreviewPopup.class.getSimpleName();

    /**
     * Package-visible for the touch and key helpers; onDismiss and release set it to null.
     */
    PopupWindow popupWindow;
    private LoadingImageView imageView;
    private TextView button;
    private int size;

    private String url;

    private String title;

    /**
     * Package-visible so PreviewImageView can hide it once loading ends.
     */
    ProgressBar progressBar;

    public ImagePreviewPopup(View view) {

        // Pixel size from a dimension resource, passed to setResizeSize below.
        size = view.getResources().getDimensionPixelSize(R.dimen.detail_size_480);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        button = (TextView) view.findViewById(R.id.button);
        // PreviewImageView gets this popup so its load callbacks can reach progressBar.
        imageView = new PreviewImageView(this, view.getContext());
        // A click on the root view also reaches onClick, which closes the preview.
        view.setOnClickListener(this);

        LinearLayout container = (LinearLayout) view.findViewById(R.id.container);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.addView(imageView, params);

        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setBackgroundResource(R.drawable.image_default_large);
        imageView.setAllowNullBitmap(true);
        imageView.setResizeSize(0, size);
        button.setOnClickListener(this);

        // A MATCH_PARENT window fills the screen, so outside presses mostly arrive as
        // ACTION_OUTSIDE.
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

        // The window is shown before bindImage runs, so the default background appears while the
        // image loads.
        popupWindow.showAtLocation(popupWindow.getContentView(), Gravity.CENTER, 0, 0);

        popupWindow.setOnDismissListener(this);

        view.setOnTouchListener(new ImagePreviewTouchListener(this, view));
        // 对能够获得焦点的view，一般都会设置OnKeyListener监听用户按键
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new ImagePreviewKeyListener(this));
    }

    public static void show(Context context, AppImage image, String url, String title) {
        // A null image shows nothing and records no event.
        if (null != image) {
            DATracker.getInstance().trackEvent(TrackingEvents.VIEW_SINGLE_IMAGE,
                    0,
                    AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
                    AppUtils.toTrackingValue(url),
                    AppUtils.toTrackingValue(title),
                    AppUtils.toTrackingValue(image.getResId()),
                    AppUtils.toTrackingValue(image.getUrl()));

            View view = View.inflate(context, R.layout.popup_image_preview, null);
            ImagePreviewPopup popup = new ImagePreviewPopup(view);
            // Binding comes after construction because the image view must exist before load is
            // called.
            popup.bindImage(image, url, title);
        }
    }

    /**
     * Can run twice when a click dismisses the window and onDismiss calls back in; every step
     * either checks for null or only assigns null.
     */
    public void release() {
        if (null != popupWindow) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        }

        imageView = null;

        if (null != button) {
            button.setOnClickListener(null);
        }
        button = null;
    }

    /**
     * Requires a popup that has not been released, since imageView and button are used directly.
     */
    public void bindImage(AppImage image, String url, String title) {

        this.url = url;
        this.title = title;
        try {
            String imageUrl = image.getUrl();
            // Restores the placeholder and clears any earlier drawable before a new load.
            imageView.setBackgroundResource(R.drawable.image_default_large);
            imageView.setImageDrawable(null);
            // File and content URLs load as given; http URLs go through
            // GalleryItemView.buildImageUrl first; other schemes load nothing and leave the
            // placeholder.
            if (URLUtil.isFileUrl(imageUrl)) {
                imageView.load(imageUrl, ImageCacheMode.NoCache);
            } else if (URLUtil.isContentUrl(imageUrl)) {
                imageView.load(imageUrl, ImageCacheMode.NoCache);
            } else if (URLUtil.isHttpUrl(imageUrl)) {
                imageView.load(GalleryItemView.buildImageUrl(new URL(imageUrl)), ImageCacheMode.NoCache);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // onClick reads this tag to know which image to open.
        button.setTag(image);
    }

    @Override
    public void onClick(View view) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        // Only TextView clicks, such as the button, open the browser; the image is wrapped in a
        // one-item list and serialized with Gson using the token's List<AppImage> type, then
        // passed with url and title.
        if (view instanceof TextView) {
            AppImage image = (AppImage) view.getTag();
            List<AppImage> uris = new ArrayList<AppImage>();
            uris.add(image);
            Gson gson = new Gson();
            Type listType = new ImageListTypeToken(this).getType();
            String imageAttachments = gson
                    .toJson(uris, listType);
            ActivityImageBrowser.start(
                    view.getContext(),
                    0,
                    1,
                    imageAttachments,
                    url,
                    title);
        }
        // Every click closes the preview, whether or not the browser was started.
        release();
    }

    @Override
    public void onDismiss() {

        // Cleared first so the release call below skips dismissing a window that is already
        // closing.
        popupWindow = null;
        release();
    }

}
