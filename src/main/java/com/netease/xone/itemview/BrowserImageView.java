/*
 * Image view for RenderImageBrowser that hides the browser's progress bar once loading ends. When
 * no image comes back it shows a centered failure icon. A loaded bitmap gets any background
 * cleared and matrix scaling before the base class displays it.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.netease.xone.R;
import com.netease.xone.image.ImageViewTouch;

class BrowserImageView extends ImageViewTouch {

    final RenderImageBrowser browser;

    BrowserImageView(final RenderImageBrowser browser, final Context c)
    {
        super(c);
        this.browser = browser;
    }

    @Override
    public void onEmptyResult(int nRid)
    {
        browser.progressBar.setVisibility(View.GONE);
        setScaleType(ImageView.ScaleType.CENTER);
        setImageResource(R.drawable.icon_image_fail);
    }

    @Override
    public void onBitmapLoaded(int nReid, Bitmap b)
    {
        browser.progressBar.setVisibility(View.GONE);
        setBackgroundDrawable(null);
        setScaleType(ImageView.ScaleType.MATRIX);
        super.onBitmapLoaded(nReid, b);
    }
}
