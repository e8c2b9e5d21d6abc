/*
 * Plays a video full screen in landscape, from a JSON string passed as the "extra_path" extra and
 * parsed into a StasticVedio. An on-demand video goes straight to setupPlayer. A live entry first
 * has its URL picked and checked: an m3u8 URL is handed to the handler, and any other URL goes to
 * playMedia, which wraps it as an AppVideo and then calls setupPlayer. The controller is resumed
 * only when the activity is both resumed and focused, a state tracked by three flags shared by
 * onResume, onWindowFocusChanged and onPause. onDestroy releases the controller, the receiver, the
 * dialog and any pending handler work.
 */
package com.netease.xone.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.google.gson.Gson;
import com.netease.log.Logger;
import com.netease.util.NetworkUtil;
import com.netease.xone.R;
import com.netease.xone.app.XoneApp;

import app.util.MethodTrace;
import media.PlayerManager;
import protocol.meta.AppVideo;
import protocol.meta.StasticVedio;

public class ActivityMovieViewAd extends ActivityX1Base {

    public String TAG = ActivityMovieView.class.getSimpleName();

    /**
     * Created only in setupPlayer, so it is still null when onCreate finishes early or is waiting
     * on the handler; every use checks for null.
     */
    private IjkMovieViewControl adController;

    /**
     * Parsed in onCreate; playMedia later fills in its video field for live streams.
     */
    StasticVedio videoInfo;
    /**
     * Read from MediaStore.EXTRA_FINISH_ON_COMPLETION, with true as the default; nothing in this
     * class reads it.
     */
    boolean finishOnCompletion;
    /**
     * resumed and hasWindowFocus must both be true before the controller is resumed;
     * controllerStarted makes sure only the first of onResume and onWindowFocusChanged to see that
     * does so.
     */
    private boolean resumed = false;
    private boolean hasWindowFocus = false;
    private boolean controllerStarted = false;

    /**
     * Live stream URL chosen in onCreate and read by playMedia.
     */
    String mediaUrl = null;
    AlertDialog alertDialog;
    /**
     * Taken once, at the end of onCreate, and not updated here.
     */
    boolean networkConnected = false;
    boolean isLive = false;
    View closeButton;

    /**
     * Set only after registerReceiver succeeds, so onDestroy unregisters only a receiver that was
     * registered; unregistering one that was never registered throws IllegalArgumentException.
     */
    private boolean receiverRegistered = false;

    private VideoNetworkReceiver connectivityReceiver = new VideoNetworkReceiver(this);

    private static final int MODE_ONE = 1;
    private static final int MODE_TWO = 2;
    private static final int MODE_THREE = 3;

    /**
     * Works from any Context: a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which Android
     * requires when an activity is started from outside one.
     */
    public static void start(Context context, String videoInfo) {
        Intent intent = new Intent();

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.setClass(context, ActivityMovieViewAd.class);
        intent.putExtra("extra_path", videoInfo);
        context.startActivity(intent);

        // Runs after the launch request is sent, so whatever PlayerManager is playing is paused
        // while this screen opens.
        PlayerManager.getInstance().pause();
    }

    /**
     * path is the full video JSON, either the original extra or the one playMedia re-serializes;
     * the receiver and close button are set up only once a player exists.
     */
    private void setupPlayer(View root, String path) {

        adController = new MovieViewAdListener(this, root, this, path);

        registerReceiver(connectivityReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
        receiverRegistered = true;

        initCloseButton();
    }

    private void initCloseButton() {
        closeButton = findViewById(R.id.live_close);
        closeButton.setOnClickListener(new FinishClickListener(this));
    }

    /**
     * The toast uses the application context because this activity is finishing right after.
     */
    final void showPlayError() {
        Toast.makeText(XoneApp.getInstance(), R.string.video_play_error,
                Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * requestWindowFeature only takes effect before content is set, which is why this runs in the
     * window-setup hook and not after setContentView.
     */
    @Override
    protected void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Whatever the hook's name, this screen requests landscape; an orientation extra can still
     * override it later in onCreate.
     */
    @Override
    protected void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);

        View root = findViewById(R.id.root);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent intent = getIntent();
        String videoInfo = intent.getStringExtra("extra_path");

        Gson gson = new Gson();
        // Missing fields in the JSON stay null, and the video and live checks below depend on
        // that.
        this.videoInfo = gson.fromJson(videoInfo, StasticVedio.class);

        isLive = false;

        // On-demand case: the original JSON string is passed through unchanged.
        if(this.videoInfo.video != null){
            setupPlayer(root, videoInfo);
        } else if(this.videoInfo.live != null) {
            isLive = true;
            // recordUrl is preferred; getMediaUrl is used only when recordUrl is null or empty.
            mediaUrl = this.videoInfo.live.recordUrl;
            if(TextUtils.isEmpty(mediaUrl)) {
                mediaUrl = this.videoInfo.live.getMediaUrl();
            }

            if (TextUtils.isEmpty(mediaUrl) || !URLUtil.isHttpUrl(mediaUrl)) {
                Toast.makeText(XoneApp.getInstance(),
                        R.string.video_play_error, Toast.LENGTH_SHORT).show();
                finish();
                return;
            } else {
                String ext = null;
                int dotIndex = mediaUrl.lastIndexOf(".");
                if(dotIndex > 0) {
                    ext = mediaUrl.substring(dotIndex+1);
                }

                // m3u8 playlists go through the handler, other urls are played directly
                if(!TextUtils.isEmpty(ext) && ext.equals("m3u8")) {
                    handler.sendEmptyMessage(MODE_ONE);
                } else {
                    playMedia();
                }
            }
        } else {
            Toast.makeText(XoneApp.getInstance(),
                    R.string.video_play_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The orientation extra is applied only when it differs from what setPortrait already
        // requested.
        if (intent.hasExtra(MediaStore.EXTRA_SCREEN_ORIENTATION)) {
            int orientation = intent.getIntExtra(MediaStore.EXTRA_SCREEN_ORIENTATION,
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            if (orientation != getRequestedOrientation()) {
                setRequestedOrientation(orientation);
            }
        }

        finishOnCompletion = intent.getBooleanExtra(
                MediaStore.EXTRA_FINISH_ON_COMPLETION, true);

        // Checked after the player branch, so it holds the state at the end of creation.
        networkConnected = NetworkUtil.isNetworkAvailable(this);
    }

    /**
     * Lets a live URL reuse the on-demand path: the URL becomes an AppVideo in videoInfo.video,
     * and the whole object is turned back into JSON for the controller.
     */
    final void playMedia(){
        Gson gson = new Gson();
        AppVideo appVideo = new AppVideo();
        appVideo.setMediaUrl(mediaUrl);
        // This changes the shared videoInfo in place, so later reads of videoInfo.video see this
        // wrapper.
        videoInfo.video = appVideo;
        String info = gson.toJson(videoInfo);
        setupPlayer(findViewById(R.id.root), info);
    }

    @Override
    protected void onDestroy() {
        Logger.d(TAG, MethodTrace.getCurrentMethodName());

        if(adController != null){
            adController.release();
        }

        // The flag is cleared and the field set to null, so a repeated pass cannot unregister the
        // receiver twice.
        if(receiverRegistered) {
            receiverRegistered = false;

            if(connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
            }
            connectivityReceiver = null;
        }
        if(alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = null;
        // removeCallbacksAndMessages(null) drops every pending message and runnable, so none runs
        // against the destroyed activity.
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        timeoutRunnable = null;

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Clearing controllerStarted after pausing lets the next resume plus focus start the
        // controller again.
        resumed = false;

        if(controllerStarted){
            if(adController != null) {
                adController.pause();
            }

            controllerStarted = false;
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Window focus usually arrives after onResume, so this check often fails and
        // onWindowFocusChanged does the resume instead.
        resumed = true;
        if(hasWindowFocus && resumed && controllerStarted == false) {
            if(adController != null){
                adController.resume();
            }
            controllerStarted = true;
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus only records the state; the controller is paused only in onPause.
        hasWindowFocus = hasFocus;
        if(hasWindowFocus && resumed && controllerStarted == false) {
            if(adController != null){
                adController.resume();
            }

            controllerStarted = true;
        }
    }

    /**
     * Created with this activity and set to null in onDestroy.
     */
    Runnable timeoutRunnable = new UrlRedirectCheckTask(this);

    /**
     * Receives MODE_ONE for m3u8 live URLs in onCreate; its pending work is cleared in onDestroy.
     */
    Handler handler = new MovieViewAdHandler(this);
}
