/*
 * Holds the views of a subject row and binds a Subject to them: the name, subscribeCount in the
 * hot count view, a line built from the subject's own subscription count and its source count,
 * click areas that open the subject, and a circular avatar. Views are looked up once in the
 * constructor, and bind checks each one for null, so layouts that lack some of them still bind.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.image.ImageCacheMode;
import com.netease.xone.R;
import com.netease.xone.widget.LoadingImageView;

import protocol.meta.Subject;

public class SubjectViewHolder implements com.handmark.pulltorefresh.library.ViewHolderMarker {
    TextView subjectNameView, hotCountView, subscribeCountView;
    ViewGroup avatarClickArea, nameClickArea;
    LoadingImageView avatarView;

    public SubjectViewHolder(View contentView, boolean isSubscribed) {
        subjectNameView = (TextView)contentView.findViewById(R.id.subject_name);
        hotCountView = (TextView)contentView.findViewById(R.id.subject_hot_count);
        subscribeCountView = (TextView)contentView.findViewById(R.id.subject_subscribe_count);
        // Outside the subscribed case the source count line is hidden, though bind still fills its
        // text.
        if (!isSubscribed) {
            subscribeCountView.setVisibility(View.GONE);
        }
        avatarClickArea = (ViewGroup)contentView.findViewById(R.id.subject_click_avatar);
        nameClickArea = (ViewGroup)contentView.findViewById(R.id.subject_click_name);
        avatarView = (LoadingImageView)contentView.findViewById(R.id.subject_avatar);
        
        if (avatarView != null) {
            int dm = contentView.getResources().getDimensionPixelSize(R.dimen.subject_avatar_dimen);
            avatarView.setResizeSize(dm, dm);
        }
    }

    public void bind(Context context, Subject subject) {
        if (subjectNameView != null) {
            subjectNameView.setText(subject.subjectName);
        }
        if (hotCountView != null) {
            hotCountView.setText(String.valueOf(subject.subscribeCount));
        }
        if (subscribeCountView != null) {
            // A null source list counts as 0. For example, mySubCount 2 with a five-item list
            // formats the string with 2 and 5.
            int sourceCount = 0;
            if (subject.sourceList != null) {
                sourceCount = subject.sourceList.size();
            }
            subscribeCountView.setText(context.getResources().getString(R.string.subscribe_x_source_of_all,
                    subject.mySubCount, sourceCount));
        }

        // Listeners are set only when both areas exist, and one listener instance serves both.
        if (avatarClickArea != null && nameClickArea != null) {
            SubjectClickListener clickListener = new SubjectClickListener(this, context, subject);
            avatarClickArea.setOnClickListener(clickListener);
            nameClickArea.setOnClickListener(clickListener);
        }

        // An empty or null avatar URL leaves the previous image. Otherwise the default circle
        // image is set before the load starts.
        if (avatarView != null && !TextUtils.isEmpty(subject.avatar)) {
            avatarView.setImageResource(R.drawable.avatar_theme_default_circle);
            avatarView.load(subject.avatar, ImageCacheMode.CircleMemCache);
        }
    }
}
