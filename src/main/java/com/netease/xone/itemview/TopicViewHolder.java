/*
 * Binds a topic row and switches between two layouts by topic type. A type of null or 0 shows the
 * second sum layout alone; any other type shows the intro block and the first sum layout. Both
 * topic name views and both sum views get the same text on every bind, so whichever layout is
 * visible is already filled. The image and introduction views are shown or hidden for each topic.
 */
package com.netease.xone.itemview;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.widget.LoadingImageView;

import protocol.meta.TopicVO;

public class TopicViewHolder {
	/**
	 * 顶部说明
	 * */
	private LinearLayout introLayout;
    private LinearLayout topicSumLayout1;
    private LinearLayout topicSumLayout2;

    private LoadingImageView imageView;
    private TextView topicView;
    private TextView topicView2;
    private TextView topicContentView;
    private TextView topicSumView1;
    private TextView topicSumView2;

	public TopicViewHolder(View itemView) {
		// Bind needs a non-null itemView at construction, because every field stays null
		// otherwise.
		if (itemView != null) {
			introLayout = (LinearLayout) itemView.findViewById(R.id.intro);
			introLayout.setVisibility(View.GONE);
			
			topicSumLayout1 = (LinearLayout) itemView.findViewById(R.id.topic_sum_layout_1);
			topicSumLayout1.setVisibility(View.GONE);
			
			topicSumLayout2 = (LinearLayout) itemView.findViewById(R.id.topic_sum_layout_2);
			topicSumLayout2.setVisibility(View.GONE);

            imageView = (LoadingImageView)itemView.findViewById(R.id.image);
            topicView = (TextView)itemView.findViewById(R.id.topic);
            topicView2 = (TextView)itemView.findViewById(R.id.topic2);
            topicContentView = (TextView)itemView.findViewById(R.id.topic_content);
            topicSumView1 = (TextView)itemView.findViewById(R.id.topic_sum_1);
            topicSumView2 = (TextView)itemView.findViewById(R.id.topic_sum_2);

		}
	}

	public void bind(TopicVO topic) {
		if (topic != null) {
			// The null test must come first, because comparing a null boxed number with 0 would
			// unbox it and throw.
			if (topic.type == null || topic.type == 0) {
				introLayout.setVisibility(View.GONE);
				topicSumLayout1.setVisibility(View.GONE);
				
				topicSumLayout2.setVisibility(View.VISIBLE);
			} else {
				introLayout.setVisibility(View.VISIBLE);
				
				topicSumLayout1.setVisibility(View.VISIBLE);
				topicSumLayout2.setVisibility(View.GONE);
			}

            // A topic named abc shows as #abc# in both views.
            topicView.setText("#" + topic.topicName + "#");
            topicView2.setText("#" + topic.topicName + "#");

			if (!TextUtils.isEmpty(topic.imageUrl)) {
				imageView.setVisibility(View.VISIBLE);
				imageView.load(topic.imageUrl);
			} else {
				// Views hidden here are made visible again when a recycled row binds a topic
				// that has an image or an introduction.
				imageView.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(topic.introduction)) {
				topicContentView.setVisibility(View.VISIBLE);
				topicContentView.setText(topic.introduction);
			} else {
				topicContentView.setVisibility(View.GONE);
			}

        	// Both sum views use the topic_sum string with topic.num, so switching layouts never
        	// shows a stale count.
        	topicSumView1.setText(
        			topicSumView1.getContext().getResources().getString(
                            R.string.topic_sum, topic.num));
        	topicSumView2.setText(
        			topicSumView2.getContext().getResources().getString(
                            R.string.topic_sum, topic.num));
			
		}
	}
}
