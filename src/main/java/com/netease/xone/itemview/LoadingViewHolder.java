/*
 * Drives a loading panel through three states by swapping the face image, progress bar visibility,
 * message and retry text: loading, error with a caller-supplied reason, and no network with a
 * tappable retry. Subclasses supply onRetry, which is reached through LoadingRetryListener once
 * showNoNetwork has attached it.
 */
package com.netease.xone.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.xone.R;

public abstract class LoadingViewHolder {

    /**
     * Invoked when the retry text is clicked after showNoNetwork.
     */
    public abstract void onRetry();

    public LoadingViewHolder(View root) {
    	loadingImage = (ImageView)root.findViewById(R.id.loading_image);
    	progressBar = (ProgressBar)root.findViewById(R.id.progress_bar);
    	loadingText = (TextView)root.findViewById(R.id.loading_text);
    	retryText = (TextView)root.findViewById(R.id.loading_text2);
    }

	public ImageView loadingImage;
	public ProgressBar progressBar;
	public TextView loadingText;
	public TextView retryText;
	
   	public void showLoading() {
		loadingImage.setImageResource(R.drawable.loading_face_happy);
		progressBar.setVisibility(View.VISIBLE);
		loadingText.setText(R.string.loading_default);
		retryText.setVisibility(View.GONE);
    }
    
    public void showError(String reason) {
		loadingImage.setImageResource(R.drawable.loading_face_sad);
		progressBar.setVisibility(View.GONE);
		loadingText.setText(reason);
		retryText.setVisibility(View.GONE);
    }
    
    public void showNoNetwork() {
		loadingImage.setImageResource(R.drawable.loading_face_sad);
		progressBar.setVisibility(View.GONE);
		loadingText.setText(R.string.error_no_network);
		retryText.setVisibility(View.VISIBLE);
		retryText.setText(R.string.error_retry);
		// Each call attaches a new listener that replaces the earlier one.
		retryText.setOnClickListener(new LoadingRetryListener(this));
    }    
}
