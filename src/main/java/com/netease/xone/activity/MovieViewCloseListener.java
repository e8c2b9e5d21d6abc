/*
 * Click listener that finishes the movie-view activity, so the close button ends playback.
 */
package com.netease.xone.activity;

import android.view.View;

class MovieViewCloseListener implements android.view.View.OnClickListener {

    final ActivityMovieView activity;

    MovieViewCloseListener(ActivityMovieView activitymovieview) {
        super();
        activity = activitymovieview;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
