package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.LoadingLayoutSetters;
import com.handmark.pulltorefresh.library.OverscrollConfig;
import com.netease.xone.R;

/**
 * Header or footer of a pull-to-refresh view: an arrow that turns when the pull is far enough, a
 * progress indicator while refreshing, a label and a sub label (the last update time).
 */
public class LoadingLayout extends FrameLayout implements LoadingLayoutSetters {

	private final ImageView image;
	private final ProgressBar progress;
	private final TextView text;
	private final TextView subText;
	/** The arrow of a footer points the other way. */
	private final float imageRotation;

	private CharSequence pullLabel;
	private CharSequence releaseLabel;
	private CharSequence refreshingLabel;

	public LoadingLayout(Context context, OverscrollConfig mode) {
		super(context);
		View.inflate(context, R.layout.pull_to_refresh_header, this);
		image = (ImageView) findViewById(R.id.pull_to_refresh_image);
		progress = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);
		text = (TextView) findViewById(R.id.pull_to_refresh_text);
		subText = (TextView) findViewById(R.id.pull_to_refresh_updated_at);
		// Only PULL_FROM_END flips the arrow. Every other mode keeps 0.
		imageRotation = mode == OverscrollConfig.PULL_FROM_END ? 180f : 0f;

		pullLabel = context.getString(R.string.pull_to_fresh_text);
		releaseLabel = context.getString(R.string.release_to_fresh_text);
		refreshingLabel = context.getString(R.string.list_refreshing_text);
		// Starts in the resting look: pull label, arrow at rest, progress hidden.
		reset();
	}

	public void pullToRefresh() {
		text.setText(pullLabel);
		// Animates back to the resting angle, so dropping below the release distance undoes the
		// turn.
		image.animate().rotation(imageRotation);
	}

	public void releaseToRefresh() {
		text.setText(releaseLabel);
		// Half a turn past rest. Example: 180 for a header, 360 for a footer.
		image.animate().rotation(imageRotation + 180f);
	}

	public void refreshing() {
		text.setText(refreshingLabel);
		image.clearAnimation();
		// INVISIBLE, not GONE, so the arrow keeps its space and the layout does not shift.
		image.setVisibility(View.INVISIBLE);
		progress.setVisibility(View.VISIBLE);
	}

	public void reset() {
		text.setText(pullLabel);
		// Set without animation so that a reset shows the resting arrow at once, even right after
		// a release.
		image.setRotation(imageRotation);
		image.setVisibility(View.VISIBLE);
		progress.setVisibility(View.GONE);
	}

	@Override
	public void setTypeface(Typeface tf) {
		text.setTypeface(tf);
	}

	@Override
	public void setLoadingDrawable(Drawable drawable) {
		image.setImageDrawable(drawable);
	}

	/** Label shown while pulling. */
	@Override
	public void setLabel(CharSequence label) {
		pullLabel = label;
		// While progress shows, the text holds the refreshing label, so only the stored pull label
		// changes.
		if (progress.getVisibility() != View.VISIBLE) {
			text.setText(label);
		}
	}

	/** Second line, the time of the last update; hidden when empty. */
	@Override
	public void setSubLabel(CharSequence subLabel) {
		subText.setText(subLabel);
		subText.setVisibility(TextUtils.isEmpty(subLabel) ? View.GONE : View.VISIBLE);
	}

	/** Label shown once the pull is far enough to refresh on release. */
	@Override
	public void setHintLabel(CharSequence hintLabel) {
		// Takes effect at the next releaseToRefresh; the text already shown stays.
		releaseLabel = hintLabel;
	}

	/** Label shown while refreshing. */
	@Override
	public void setStatusLabel(CharSequence label) {
		// Takes effect at the next refreshing call.
		refreshingLabel = label;
	}
}
