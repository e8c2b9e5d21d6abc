/*
 * Full-screen landscape video screen that plays a StasticVedio described by JSON in the
 * "extra_path" extra. A recorded video goes straight to a MovieViewPlayerListener; for a live
 * entry the record URL, or the live media URL, is checked, then an m3u8 stream sends a URL-check
 * message to handler while any other URL goes through prepareAndPlay. Playback resumes only while
 * the activity is both resumed and focused, and pauses in onPause. Starting the player also
 * registers a connectivity receiver and binds the close button; onDestroy releases the player,
 * unregisters the receiver, dismisses the error dialog and clears the handler.
 */
package com.netease.xone.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import app.util.DeviceUtils;
import app.util.MethodTrace;
import com.google.gson.Gson;
import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.app.XoneApp;

import media.PlayerManager;
import protocol.meta.AppVideo;
import protocol.meta.StasticVedio;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ActivityMovieView extends ActivityX1Base {

    public String TAG = ActivityMovieView.class.getSimpleName();

    /**
     * Sent to handler, a MovieViewHandler, for live streams whose URL ends in m3u8.
     */
    private static final int MSG_URL_CHECK = 1;
    private static final int MSG_SECOND = 2;
    private static final int MSG_THIRD = 3;

    public static void launch(Context mContext, String requestedUrl) {
        // A new IjkMediaPlayer is created only to query getUnsatisfiedLinkError; true picks this
        // activity, false picks ActivityMovieViewAd.
        if (new IjkMediaPlayer().getUnsatisfiedLinkError()) {
            start(mContext, requestedUrl);
        } else {
            ActivityMovieViewAd.start(mContext, requestedUrl);
        }
    }

    private static void start(Context context, String params) {
        Intent intent = new Intent();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, ActivityMovieView.class);
        intent.putExtra("extra_path", params);
        context.startActivity(intent);
        // Pauses the shared audio player so it does not play over the video.
        PlayerManager.getInstance().pause();
    }

    private MovieViewControl player;

    StasticVedio stasticVideo;

    AlertDialog errorDialog;

    boolean finishOnCompletion;

    /*
     * Playback is resumed only while the activity is resumed and has window
     * focus.
     */
    private boolean resumed = false;

    private boolean hasWindowFocus = false;

    private boolean playing = false;

    private void startPlayer(View holder, String params) {
        // The player receives the JSON describing the video; prepareAndPlay re-serialises it so
        // live streams reach here in the same shape.
        player = new MovieViewPlayerListener(this, holder, this, params);

        registerReceiver(networkReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
        // Tells onDestroy that unregistering is needed; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        receiverRegistered = true;

        bindCloseButton();

    }

    private boolean receiverRegistered = false;

    private NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver(this);

    View closeButton;

    String mediaUrl = null;

    boolean isTablet = false;

    @Override
    protected void setupWindow() {
        // Removes the title bar and status bar so the video fills the screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void setPortrait() {
        // Forces landscape on this screen; an orientation extra from the caller can still override
        // it in onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_video);
        View holder = findViewById(R.id.root);

        // Keeps the screen from sleeping while the video is on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        String jsonStr = intent.getStringExtra("extra_path");

        Gson gson = new Gson();
        // A recorded video takes precedence over a live entry when the JSON holds both.
        stasticVideo = gson.fromJson(jsonStr, StasticVedio.class);

        isLive = false;
        if (stasticVideo.video != null) {
            startPlayer(holder, jsonStr);
        } else if (stasticVideo.live != null) {
            isLive = true;
            // The record URL is preferred; the live media URL is used only when it is empty.
            mediaUrl = stasticVideo.live.recordUrl;
            if (TextUtils.isEmpty(mediaUrl)) {
                mediaUrl = stasticVideo.live.getMediaUrl();
            }
            if (TextUtils.isEmpty(mediaUrl) || !URLUtil.isHttpUrl(mediaUrl)) {
                Toast.makeText(XoneApp.getInstance(), R.string.video_play_error,
                        Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            String ext = null;
            int pos = mediaUrl.lastIndexOf(".");
            if (pos > 0) {
                ext = mediaUrl.substring(pos + 1);
            }

            if (!TextUtils.isEmpty(ext) && ext.equals("m3u8")) {
                handler.sendEmptyMessage(MSG_URL_CHECK);
            } else {
                prepareAndPlay();
            }
        } else {
            Toast.makeText(XoneApp.getInstance(), R.string.video_play_error, Toast.LENGTH_SHORT)
                    .show();
            finish();
            return;
        }

        // The caller's requested orientation overrides the landscape set by setPortrait, and is
        // applied only when it differs.
        if (intent.hasExtra(MediaStore.EXTRA_SCREEN_ORIENTATION)) {
            int orientation = intent.getIntExtra(MediaStore.EXTRA_SCREEN_ORIENTATION,
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            if (orientation != getRequestedOrientation()) {
                setRequestedOrientation(orientation);
            }
        }

        // Defaults to true when the caller does not say.
        finishOnCompletion = intent.getBooleanExtra(
                MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
        isTablet = DeviceUtils.isTablet(this);
        
    }
    
	/**
	 * Wraps mediaUrl in an AppVideo set as stasticVideo.video, so the player gets the same JSON
	 * form as a recorded video; onCreate calls this for live URLs that are not m3u8.
	 */
	final void prepareAndPlay() {
		Gson gson = new Gson();
        AppVideo appVideo = new AppVideo();
        appVideo.setMediaUrl(mediaUrl);
        stasticVideo.video = appVideo;
        String json = gson.toJson(stasticVideo);
        startPlayer(findViewById(R.id.root), json);
        
	}
    
    private void openExternalPlayer() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(mediaUrl), "video/*");
        startActivity(Intent.createChooser(intent, null));
        finish();
    }

	/**
	 * The toast uses the application context so it stays visible after this activity finishes.
	 */
	final void showPlayError() {
		Toast.makeText(XoneApp.getInstance(),
				R.string.video_play_error, Toast.LENGTH_SHORT).show();
		finish();
		
		
	}
	

    @Override
    protected void onDestroy() {
        Logger.debug(TAG, MethodTrace.getCurrentMethodName());

        // player is still null when onCreate finished early on a bad URL or missing video.
        if (player != null)
            player.release();

        if (receiverRegistered) {
            receiverRegistered = false;
            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver);
            }
            networkReceiver = null;
        }

        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        errorDialog = null;

        if (handler != null) {
            // A null token removes every pending message and runnable, so none runs after the
            // activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        hideRunnable = null;

        super.onDestroy();

    }

    @Override
    public void onPause() {

        // Cleared first so a focus change during the pause cannot restart playback.
        resumed = false;

        // Pauses only when this screen marked playback as running, so pause and resume stay
        // paired.
        if (playing == true) {
            if (player != null) {
                player.pause();
            }
            playing = false;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        resumed = true;

        // Resumes only once window focus has also arrived; otherwise onWindowFocusChanged starts
        // playback when it does.
        if (hasWindowFocus && resumed && !playing) {
            if (player != null) {
                player.resume();
            }
            playing = true;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        // Focus and the resumed state must both be true before playback restarts, whichever
        // arrives last.
        hasWindowFocus = focused;

        if (hasWindowFocus && resumed && !playing) {
            if (player != null) {
                player.resume();
            }
            playing = true;
        }
    }

    boolean isLive = false;

    /**
     * Built with this activity when the instance is created, before onCreate runs.
     */
    Runnable hideRunnable = new MovieViewUrlCheckRunnable(this);

    Handler handler = new MovieViewHandler(this);

    private void bindCloseButton() {
        // The close button comes from R.layout.activity_video, which onCreate sets before any
        // startPlayer call.
        closeButton = findViewById(R.id.live_close);
        closeButton.setOnClickListener(new MovieViewCloseListener(this));
    }

}
