/*
 * Decorates one tagged range of a spannable with a subject avatar. The constructor stores the tag
 * and range and immediately looks up the avatar URL. When a URL is found, a default icon is placed
 * first and the image is loaded. A bitmap delivered later replaces that icon, but only if the
 * range still holds the same tag.
 */
package com.netease.xone.widget.richtext.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.netease.image.ImageCacheMode;
import com.netease.xone.R;
import com.netease.xone.dataMgr.SubjectAvatarCache;
import com.netease.xone.itemview.GalleryItemView;
import com.netease.xone.widget.LoadingImageView;

import java.net.MalformedURLException;
import java.net.URL;

public class SubjectImageWrapper extends LoadingImageView {
    private String tag;

    private Spannable spannable;

    private int start;
    private int end;

    public SubjectImageWrapper(Context context,
                               String tag,
                               Spannable spannable,
                               int start,
                               int end) {
        super(context);
        this.tag = tag;
        this.spannable = spannable;
        this.start = start;
        this.end = end;

        loadAvatar();
    }

    private void loadAvatar() {
        // Drops two leading characters and the last one, so a six-character tag gives a
        // three-character slug.
        String slug = tag.substring(2, tag.length() - 1);
        String str = SubjectAvatarCache.getInstance().getAvatar(slug);
        if (!TextUtils.isEmpty(str)) {
            // Both icons cover the single character after the tag's first, since "I" has length 1.
            spannable.setSpan(new ImageSpan(getContext(), R.drawable.icon_game_default,
                                            ImageSpan.ALIGN_BASELINE),
                              start + 1,
                              start + 1 + "I".length(),
                              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int size = getContext().getResources().getDimensionPixelSize(R.dimen.info_size_32);
            setResizeSize(size, size);

            try {
                load(GalleryItemView.buildImageUrl(new URL(str)), ImageCacheMode.CircleMemCache);
            } catch (MalformedURLException e) {
                // A malformed URL leaves the default icon in place.
                e.printStackTrace();
            }
        }
    }


    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm != null) {
            // The text may have changed since loading began; a different tag at this range gets no
            // image.
            if (spannable.subSequence(start, end).toString().equals(tag)) {
                spannable.setSpan(new ImageSpan(getContext(), bm, ImageSpan.ALIGN_BASELINE),
                                  start + 1,
                                  start + 1 + "I".length(),
                                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        super.setImageBitmap(bm);
    }
}
