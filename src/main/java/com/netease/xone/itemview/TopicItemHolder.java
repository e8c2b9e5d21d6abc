/*
 * Fills a topic row with the name wrapped in # signs and a participant count, followed by either
 * an embedded discussion or a brief made of text and an image. The type field chooses the section.
 * The other section is hidden on every bind, so a reused row shows only one of them.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.widget.LoadingImageView;

import protocol.meta.TopicVO;

public class TopicItemHolder {
    TextView nameText;
    TextView participateCountText;

    View briefView;
    TextView briefText;
    LoadingImageView briefImage;

    View includeInfoView;
    DiscussItemView includeInfoHolder;

    public TopicItemHolder(View root) {
        nameText = (TextView) root.findViewById(R.id.topic_name);
        participateCountText = (TextView) root.findViewById(R.id.topic_participate_count);

        briefView = root.findViewById(R.id.topic_brief);
        briefText = (TextView) root.findViewById(R.id.topic_brief_text);
        briefImage = (LoadingImageView) root.findViewById(R.id.topic_brief_image);
        // The brief image is resized to a square with the hot_topic_brief dimension on both sides.
        final int imageResizeSize = root.getResources().getDimensionPixelSize(R.dimen.hot_topic_brief);
        briefImage.setResizeSize(imageResizeSize, imageResizeSize);

        includeInfoView = root.findViewById(R.id.topic_include_info);
        // The included discussion is drawn by its own DiscussItemView on the sub-view.
        includeInfoHolder = new DiscussItemView(includeInfoView);
    }

    public void bind(TopicVO topic) {
        // A topicName of abc shows as #abc#.
        nameText.setText("#" + topic.topicName + "#");
        final Context context = nameText.getContext();
        participateCountText.setText(context.getString(R.string.people_x_participate_in, topic.num));

        // Type 0 shows the discussion; any other value shows the brief.
        if (topic.type == 0) {
            // display include info
            briefView.setVisibility(View.GONE);
            // A type-0 topic without a discussion shows neither section.
            if (topic.discuss != null) {
                includeInfoView.setVisibility(View.VISIBLE);
                includeInfoHolder.resetAndRender(context, topic.discuss);
            } else {
                includeInfoView.setVisibility(View.GONE);
            }
        } else {
            // display brief info
            briefView.setVisibility(View.VISIBLE);
            includeInfoView.setVisibility(View.GONE);
            briefText.setText(topic.introduction);
            briefImage.load(topic.imageUrl);
        }
    }
}
