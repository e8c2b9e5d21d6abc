/*
 * Holds the views of a source row and binds a Source to them: the name, the subscriber count, a
 * subscribe button styled by subscription state, and an optional rounded avatar. Each bind
 * installs new SourceItemClickListener and SourceSubscribeClickListener instances that capture the
 * current Source, so recycled rows act on the data now shown.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.image.ImageCacheMode;
import com.netease.xone.R;
import com.netease.xone.widget.LoadingImageView;

import protocol.meta.Source;

public class SourceViewHolder {
    ViewGroup sourceItemLayout;
    TextView sourceNameView, subscribeCountView, subscribeButton;
    ImageView topShadowView, bottomShadowView;
    LoadingImageView avatarView;
    int avatarRoundRadius;

    public SourceViewHolder(View converView) {
        sourceItemLayout = (ViewGroup) converView.findViewById(R.id.source_item);
        sourceNameView = (TextView) converView.findViewById(R.id.source_name);
        subscribeCountView = (TextView) converView.findViewById(R.id.source_subscribe_count);
        subscribeButton = (TextView) converView.findViewById(R.id.source_subscribe_button);
        topShadowView = (ImageView) converView.findViewById(R.id.source_top_shadow);
        bottomShadowView = (ImageView) converView.findViewById(R.id.source_bottom_shadow);
        avatarView = (LoadingImageView) converView.findViewById(R.id.source_avatar);
        
        // The radius and resize size are set only when the layout has an avatar. Otherwise
        // avatarRoundRadius stays 0 and is never read, because bind also skips the avatar.
        if (avatarView != null) {
            avatarRoundRadius = converView.getResources().getDimensionPixelSize(R.dimen.common_avatar_rounder);
            int dm = converView.getResources().getDimensionPixelSize(R.dimen.common_avatar_size);
            avatarView.setResizeSize(dm, dm);
        }
    }

    public void bind(Context context, Source source, boolean isTopShadowHide, boolean isBottomShadowHide) {

        // The row layout is optional; without it, tapping the row does nothing.
        if (sourceItemLayout != null) {
            sourceItemLayout.setOnClickListener(new SourceItemClickListener(this, context, source));
        }
        sourceNameView.setText(source.sourceName);
        subscribeCountView.setText(context.getResources().getString(R.string.people_has_subscribed,
                source.subscribeCount));

        subscribeButton.setOnClickListener(new SourceSubscribeClickListener(this, source, context));
        // Subscribed sources get gray text on a gray button, and others get white text on a blue
        // button. Each branch sets all three properties, so a recycled row carries nothing over.
        if (source.isSubscribed) {
            subscribeButton.setTextColor(context.getResources().getColor(R.color.button_gray));
            subscribeButton.setText(R.string.subscribed);
            subscribeButton.setBackgroundResource(R.drawable.selector_gray_btn);
        } else {
            subscribeButton.setTextColor(android.graphics.Color.WHITE);
            subscribeButton.setText(R.string.subscribe);
            subscribeButton.setBackgroundResource(R.drawable.selector_blue_btn);
        }

        // The default round image is set before the load starts. A source with a null avatar
        // leaves whatever image the row had before.
        if (avatarView != null && source.avatar != null) {
            avatarView.setImageResource(R.drawable.avatar_source_default_round);
            avatarView.load(source.avatar, ImageCacheMode.RoundMemCache, avatarRoundRadius);
        }
    }
}
