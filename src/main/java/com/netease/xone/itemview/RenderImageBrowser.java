/*
 * Drives a full-screen, zoomable image viewer inside a given layout. The constructor finds the
 * progress bar, tip views and container, then adds a touch-zoom image view set up with the display
 * size. showImage loads one AppImage from the network without caching, fills the title and
 * description tip, and attaches a fresh touch listener. setTipEnabled and setGestureListener only
 * store values that later calls and listeners read.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.log.Logger;
import com.netease.image.ImageCacheMode;
import com.netease.xone.R;
import com.netease.xone.image.ImageViewTouch;

import app.util.MethodTrace;

import java.net.MalformedURLException;
import java.net.URL;

import protocol.meta.AppImage;

public class RenderImageBrowser {
    private static final String TAG = RenderImageBrowser.class.getSimpleName();

    private View rootView;
    private TextView titleView;
    private TextView contentView;
    private LinearLayout tipLayout;
    ProgressBar progressBar;

    private ImageViewTouch imageView;
    private int screenWidth;
    private int screenHeight;

    GestureDetector gestureDetector;
    MyGestureListener gestureListener;

    private boolean tipEnabled = true;

    public RenderImageBrowser(View view) {
        rootView = view;
        // Display size in pixels is read once here and passed to the image view below, along with
        // the fit-to-screen and zoom settings.
        screenWidth = rootView.getContext().getResources().getDisplayMetrics().widthPixels;
        screenHeight = rootView.getContext().getResources().getDisplayMetrics().heightPixels;

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
        tipLayout = (LinearLayout) rootView.findViewById(R.id.tip);
        titleView = (TextView) rootView.findViewById(R.id.title);
        contentView = (TextView) rootView.findViewById(R.id.content);

        gestureDetector = new GestureDetector(new GestureListener(this));

        // The image view is created in code and added to the container, filling it in both
        // directions.
        imageView = new BrowserImageView(this, rootView.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        ((LinearLayout) rootView.findViewById(R.id.container)).addView(imageView, params);

        imageView.setBackgroundResource(R.drawable.image_default_large);
        imageView.setFitToScreen(true);
        imageView.setScreenSize(screenWidth, screenHeight);
        imageView.setZoomEnabled(true);
    }

    public void showImage(Context context, AppImage appImage) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        // A missing AppImage or an empty URL hides the whole root view.
        if (appImage == null || TextUtils.isEmpty(appImage.getUrl())) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        final String imgUrl = appImage.getUrl();
        try {
            progressBar.setVisibility(View.VISIBLE);
            // The view is reset to the placeholder and its old drawable is cleared first, so the
            // previous picture is not shown while the new one loads.
            imageView.setBackgroundResource(R.drawable.image_default_large);
            imageView.setImageDrawable(null);
            imageView.load(GalleryItemView.buildImageUrl(new URL(imgUrl)),
            		ImageCacheMode.NoCache);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        imageView.setTag(appImage);
        // The tip strip appears only when tips are enabled and the image has a title or a
        // description.
        if(tipEnabled) {
            if (!TextUtils.isEmpty(appImage.getTitle())
                    || !TextUtils.isEmpty(appImage.getDesc())) {
                tipLayout.setVisibility(View.VISIBLE);
            } else {
                tipLayout.setVisibility(View.GONE);
            }
        } else {
            tipLayout.setVisibility(View.GONE);
        }
        titleView.setText(appImage.getTitle());
        contentView.setText(appImage.getDesc());

        // A new TouchListener is attached on every call, replacing the one set by the previous
        // showImage.
        imageView.setOnTouchListener(new TouchListener(this));
    }

    public void setGestureListener(MyGestureListener listener) {
        gestureListener = listener;
    }

    public void setTipEnabled(boolean enabled) {
        tipEnabled = enabled;
    }

    public interface MyGestureListener {
        public void onSingleTapUp();
    }

}
