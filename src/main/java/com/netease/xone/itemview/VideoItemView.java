/*
 * Binds a video cover image with a play button into a list item. bindVideo hides the item when
 * there is no cover URL. Otherwise it loads the cover at full screen width and a fixed height, and
 * stores a StasticVedio, holding the info id, the info name and the video, as the play button's
 * tag. Clicks on the button go to this object, so the inherited VideoItemClickHandler receives
 * them together with that tag.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.netease.log.Logger;
import app.util.MethodTrace;
import com.netease.xone.R;
import com.netease.xone.widget.LoadingImageView;
import app.prefs.SettingPrefs;

import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;
import protocol.meta.AppVideo;
import protocol.meta.StasticVedio;

public class VideoItemView extends VideoItemClickHandler implements IRenderInfoBase {

	private static final String TAG11 = VideoItemView.class.getSimpleName();

	private View itemView;
	private int imageWidth;
	private int imageHeight;

	private ImageView playButton;
	private LoadingImageView imageView;

	public VideoItemView(View view) {
		this.itemView = view;

		// The width is the display's full pixel width, and the height comes from a dimension
		// resource.
		this.imageWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
		this.imageHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.info_size_160);

		this.playButton = (ImageView) itemView.findViewById(R.id.video);
		this.imageView = (LoadingImageView) itemView.findViewById(R.id.image);
		// Registering this object sends play clicks to the inherited VideoItemClickHandler
		// behaviour.
		this.playButton.setOnClickListener(this);
	}

	public void bindVideo(Context context, AppVideo appVideo,String infoId, String infoName) {
		Logger.log(TAG11, MethodTrace.getCurrentMethodName());

		// A null video or an empty cover URL hides the item and leaves the button's previous tag
		// untouched.
		if (appVideo == null || TextUtils.isEmpty(appVideo.getImageUrl())) {
			itemView.setVisibility(View.GONE);
			return;
		}
		itemView.setVisibility(View.VISIBLE);

		StasticVedio vedio = new StasticVedio();
		vedio.infoId = infoId;
		vedio.infoName = infoName;
		vedio.video = appVideo;

		String imageUrl = appVideo.getImageUrl();

		// Resetting the background and clearing the drawable stops a recycled view from showing
		// the previous cover while the new one loads.
		imageView.setBackgroundResource(R.color.info_image_default);
		imageView.setImageDrawable(null);
		imageView.setResizeSize(imageWidth, imageHeight);
		// In text read mode the cover is not fetched, but the play button is still tagged and
		// works.
		if (!SettingPrefs.isReadModeText(context)) {
			imageView.load(imageUrl);
		}

		// The play button carries the video data for the click handler
		playButton.setTag(vedio);
	}

    /**
     * Both renderView overloads do nothing for this item type.
     */
    @Override
    public void renderView(Context context, AppInfo info) {
        
    }

    @Override
    public void renderView(Context context, AppInfoDetail info) {
        
    }

}
