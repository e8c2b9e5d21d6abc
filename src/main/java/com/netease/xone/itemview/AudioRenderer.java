/*
 * Shows one voice clip in a list row as a speaker button, sized by the clip's duration, plus a
 * duration label, and plays or pauses it through the shared PlayerManager singleton. Binding
 * stores the clip list, of which only element 0 is used, and registers or unregisters this object
 * as a PlaybackListener; binding happens through renderView, bindAudioList or bindSingleAudio. The
 * player's callbacks then start, stop or reset the speaker animation. Each callback decides
 * whether the event concerns this row by comparing the clip URL with the player's current file
 * path. A clip must be bound before the button is clicked, since the click path reads
 * audios.get(0).
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.log.Logger;
import com.netease.framework.util.AlertDialogHelper;
import com.netease.framework.util.ButtonCallback;
import com.netease.mobidroid.DATracker;
import com.netease.util.NetworkUtil;
import com.netease.xone.R;
import com.netease.xone.app.XoneApp;
import com.netease.xone.common.TrackingEvents;
import app.util.AppUtils;
import app.util.MethodTrace;
import db.appinfo.UserDao;
import media.AudioRecorder;
import media.PlayState;
import media.PlaybackListener;
import media.PlayerManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import protocol.meta.AppAudio;
import protocol.meta.AppHead;
import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;
import protocol.meta.User;

public class AudioRenderer implements View.OnClickListener, IRenderInfoBase, PlaybackListener {

    /**
     * Log tag, also used by PlayingAnimRunnable and DelayedAnimRunnable when they log.
     */
    final static String TAG = AudioRenderer.class.getSimpleName();
    private TextView animView;
    private TextView timeView;
    /**
     * Package-private so the two animation runnables can restart it. resetAnim replaces it with
     * the button's new drawable, and the runnables read this field when they run, so they use
     * whichever drawable is current then.
     */
    AnimationDrawable animDrawable;
    /**
     * Only element 0 is ever read; the rest of the list is ignored.
     */
    private List<AppAudio> audios;
    private String userId;
    private String nickname;
    /**
     * Set only by renderView(Context, AppInfo); the detail overload keeps whatever an earlier call
     * left. Values 110 to 112 make a click on a clip that is not already loaded do nothing.
     */
    private int infoType;
    private View rootView;

    /**
     * Clips of 90 seconds or longer get the full width.
     */
    static private int maxDurationMs = 90 * 1000;
    /**
     * Static, so all renderers share both widths. Each constructor reloads them, and setMaxWidth
     * on any instance changes the width that every later computeWidth returns.
     */
    private static int minWidth;
    private static int maxWidth;

    /**
     * resetAnim runs right after animView is found, because it needs that view to fetch the
     * speaker drawable.
     */
    public AudioRenderer(View root) {
        rootView = root;
        animView = (TextView) root.findViewById(R.id.item_view_info_audio_anim);
        animView.setOnClickListener(this);
        resetAnim();
        timeView = (TextView) root.findViewById(R.id.item_view_info_audio_time);

        minWidth = XoneApp.getInstance().getResources().getDimensionPixelSize(R.dimen.info_size_69);
        maxWidth = XoneApp.getInstance().getResources().getDimensionPixelSize(R.dimen.info_size_345);
    }

    /**
     * Scales linearly from minWidth at 0 ms to maxWidth at maxDurationMs, in integer pixels.
     * Example with minWidth 100 and maxWidth 400: 45000 ms gives 100 + 300 * 45000 / 90000 = 250.
     * The multiplication comes before the division, so the fraction is not truncated to 0.
     */
    public static int computeWidth(Context c, int durationMs) {
        int width;
        if (durationMs >= maxDurationMs) {
            width = maxWidth;
        } else {
            // Both widths are still 0 when no renderer has been constructed yet, so they are
            // loaded here on first use.
            if (minWidth==0 && maxWidth ==0 )
            {
                minWidth = XoneApp.getInstance().getResources().getDimensionPixelSize(R.dimen.info_size_69);
                maxWidth = XoneApp.getInstance().getResources().getDimensionPixelSize(R.dimen.info_size_345);
            }
            width = minWidth + (maxWidth-minWidth)*durationMs/maxDurationMs;
        }
        Logger.log(TAG, MethodTrace.getCurrentMethodName() + " width="+width);
        return width;
    }


    /**
     * 开始播放语音
     * @param v
     */
    private void playAudio(View v){
        // Does nothing while the recorder is capturing. Otherwise the view is marked selected at
        // once. A clip that is already the player's source is resumed. A new clip has its URL
        // handed to the player with the nickname as the current key, and a PLAY_AUDIO event is
        // tracked with the viewer id, owner id, nickname, resource id and URL.
        if(!AudioRecorder.getInstance().isRecording()){
            PlayerManager mediaPlayer = PlayerManager.getInstance();
            v.setSelected(true);
            if (isCurrentAudio()) {
                mediaPlayer.play();
            } else {
                mediaPlayer.setDataSource(audios.get(0).getUrl());
                mediaPlayer.setCurrentKey(nickname);
                DATracker.getInstance()
                        .trackEvent(
                                TrackingEvents.PLAY_AUDIO, 0,
                                AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()), AppUtils.toTrackingValue(userId)
                                , AppUtils.toTrackingValue(nickname), AppUtils.toTrackingValue(audios.get(0).getResId()), AppUtils.toTrackingValue(audios.get(0).getUrl()));

            }
        }
    }

    /**
     * Compares the bound clip's URL with the player's file path; a null URL always counts as not
     * current.
     */
    private boolean isCurrentAudio() {
        boolean bRes = (audios.get(0).getUrl() != null
                && audios.get(0).getUrl().equals(PlayerManager.getInstance().getFilePath()));
        Logger.log(TAG, MethodTrace.getCurrentMethodName() + " bRes="+bRes);
        return  bRes;
    }

    /**
     * The int goes to SimpleDateFormat.format as an Integer, so it is read as milliseconds.
     * TimeZone.getTimeZone returns GMT for an ID it cannot understand, as with this one, so 0 ms
     * formats as 00:00:00. Leading zero hours and minutes are dropped: 5000 gives 05", 75000 gives
     * 01'15", and 3600000 gives 01:00'00". Zero or negative input returns 0" before any
     * formatting.
     */
    public static String formatDuration(int timeS) {

        String retTime;
        if (timeS <= 0) {
            retTime = "0\"";
            return retTime;
        }

        String pattern="HH:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        TimeZone timeZone = TimeZone.getTimeZone("UTC +08:00");
        formatter.setTimeZone(timeZone);
        String time2=formatter.format(timeS);
        Logger.log(TAG, MethodTrace.getCurrentMethodName() + " time="+time2);
        String[] timeSplitArray=time2.split(":");
        // endsWith("00") on a two-digit field is true only for 00, so this tests for zero hours,
        // and the inner test does the same for minutes.
        if(timeSplitArray[0].endsWith("00"))
        {
            //hh=00
            if(timeSplitArray[1].endsWith("00"))
            {
                //mm=00
                retTime=timeSplitArray[2]+"\"";
            }
            else
            {
                retTime=timeSplitArray[1]+"\'"+timeSplitArray[2]+"\"";
            }
        }
        else {
            retTime=timeSplitArray[0]+":"+timeSplitArray[1]+"\'"+timeSplitArray[2]+"\"";
        }
        return retTime;
    }

    /**
     * Puts a fresh speaker animation drawable on the button, replacing the old one, keeps it in
     * animDrawable and clears the selected (playing) state. It needs only animView, so the
     * constructor can call it before timeView is found.
     */
    private void resetAnim() {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        if(animView !=null) {
            animView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_speaker_anim,0,0,0);
            animDrawable = (AnimationDrawable) animView.getCompoundDrawables()[0];
            animView.setSelected(false);
        }
    }

    /**
     * Writes the shared static, so it affects the later widths of every renderer, and the next
     * constructor call overwrites it again.
     */
    public void setMaxWidth(int mw)
    {
        maxWidth = mw;
    }

    /**
     * Pads the button's parent, which must be a LinearLayout or the cast throws; with no parent
     * nothing happens.
     */
    public void setPadding(int left, int top, int right, int bottom)
    {
        if(this.animView.getParent()!=null) {
            LinearLayout p2 = (LinearLayout) this.animView.getParent();
            p2.setPadding(left, top, right, bottom);
        }
    }

    /**
     * A null head leaves nickname and userId from the previous bind, which matters when a row is
     * reused. A null or empty list hides the whole root view. Otherwise the label, width and
     * animation are refreshed, and the listener registration follows whether this clip is the
     * player's current one.
     */
    public void bindAudioList(Context context, List<AppAudio> list,AppHead head)
    {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        if (head != null) {
            nickname = head.getNickname();
            userId = head.getUserId();
        }
        audios = list;
        if (audios != null && audios.size() > 0) {
            rootView.setVisibility(View.VISIBLE);
            resetAnim();
            if (timeView != null) {
                timeView.setText(formatDuration(list.get(0).getDuration()));
            }
            ViewGroup.LayoutParams layoutParams = animView.getLayoutParams();
            layoutParams.width = computeWidth(context, audios.get(0).getDuration());
            animView.setLayoutParams(layoutParams);
            PlayerManager mediaPlayer = PlayerManager.getInstance();
            // A row rebound while its clip is playing resumes the animation; the restart is posted
            // to the calling thread's looper rather than run inline.
            if (isCurrentAudio() && PlayState.PLAYING == mediaPlayer.getState() ) {

                Handler handler = new Handler();
                handler.post(new PlayingAnimRunnable(this));
                animView.setSelected(true);

            }
            // The renderer stays registered only while its clip is the player's current one.
            if (isCurrentAudio()) {
                mediaPlayer.addListener(this);
            } else {
                mediaPlayer.removeListener(this);
            }
        } else {

            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Works like bindAudioList for one clip, with two differences. The clip is always wrapped in a
     * new list, so the size check always passes and audio must be non-null. The listener is
     * registered whether or not the clip is current.
     */
    public void bindSingleAudio(Context context,  AppAudio audio, User user)
    {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        if (user != null) {
            nickname = user.nickname;
            userId = user.userId;
        }
        audios = new ArrayList<AppAudio>();
        audios.add(audio);
        if (audios != null && audios.size() > 0) {
            rootView.setVisibility(View.VISIBLE);
            resetAnim();
            if (timeView != null) {
                timeView.setText(formatDuration(audios.get(0).getDuration()));
            }
            ViewGroup.LayoutParams layoutParams = animView.getLayoutParams();
            layoutParams.width = computeWidth(context, audios.get(0).getDuration());
            animView.setLayoutParams(layoutParams);
            PlayerManager mediaPlayer = PlayerManager.getInstance();
            if (isCurrentAudio() && PlayState.PLAYING == mediaPlayer.getState() ) {

                Handler handler = new Handler();
                handler.post(new DelayedAnimRunnable(this));
                animView.setSelected(true);

            }
            mediaPlayer.addListener(this);
        } else {

            rootView.setVisibility(View.GONE);
        }

    }

    public void setAnimBackground (int resId)
    {
        if(animView!=null)
            animView.setBackgroundResource(resId);
    }

    /**
     * Restarts the animation when this row's clip is the one playing; any other registered row
     * stops its animation because a different clip has started.
     */
    @Override
    public void onPlaying() {

        if (isCurrentAudio()) {
            animView.setSelected(true);
            animDrawable.stop();
            animDrawable.start();
        } else {

            Logger.log(TAG, MethodTrace.getCurrentMethodName() + " stop");
            animDrawable.stop();
        }
    }

    @Override
    public void onStopped() {

        // Only the current row reacts, stopping the animation and clearing the selected state.
        if (isCurrentAudio()) {
            Logger.log(TAG, MethodTrace.getCurrentMethodName() + " stop");
            animDrawable.stop();
            animView.setSelected(false);
        }
    }

    @Override
    public void onCompleted() {
        // Unregisters and resets without checking isCurrentAudio, so the row has to be bound or
        // clicked again before it receives further callbacks.
        PlayerManager.getInstance().removeListener(this);
        resetAnim();
    }

    @Override
    public void onPaused() {
        if (isCurrentAudio()) {
            animDrawable.stop();
            // Clearing selected makes the next click take the resume path in onClick instead of
            // pausing.
            animView.setSelected(false);
        }
    }

    /**
     * Stops the shared player, not just this row, then unregisters and resets this row.
     */
    public void onFailed() {
        PlayerManager.getInstance().stop();
        PlayerManager.getInstance().removeListener(this);
        resetAnim();
    }

    @Override
    public void onPreparing() {
        // Another clip starting to prepare resets this row's icon and selected state.
        if (!isCurrentAudio()) {
            resetAnim();
        }
    }

    @Override
    public void renderView(Context context, AppInfo info) {
        // Only this overload records infoType, which onClick reads.
        infoType = info.getInfoType();
        bindAudioList(context, info.getAudios(), info.getUser());
    }

    @Override
    public void renderView(Context context, AppInfoDetail info) {
        bindAudioList(context, info.getAudios(),info.getUser());
    }

    /**
     * Registers as listener first, so the state changes this click causes reach this row. A
     * selected button means playing, so the click pauses. Otherwise a clip already loaded is
     * resumed directly. A new clip is checked against infoType, then against the network: mobile
     * data asks for confirmation, Wi-Fi plays, no connection shows a toast, and any other
     * connection plays.
     */
    @Override
    public void onClick(View v) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        PlayerManager mediaPlayer = PlayerManager.getInstance();
        mediaPlayer.addListener(this);
        if (v.isSelected()) {
            v.setSelected(false);
            mediaPlayer.pause();
        } else {
            if (isCurrentAudio()) {
                mediaPlayer.play();
            } else {
                switch(infoType){
                    // These three info types start nothing from a click.
                    case 110:
                    case 111:
                    case 112:
                        break;
                    default:
                        if (NetworkUtil.isMobileNetwork(v.getContext())) {
                            AlertDialogHelper.show(v.getContext(), 0, -1, R.string.info_video_play_title1, -1, R.string.info_video_play_ok
                                    , R.string.info_video_play_cancel, new ButtonCallback() {
                                        @Override
                                        public void onResult(DialogInterface di, int nIdx, int nId, View passport) {
                                            // Only the positive button plays; any other button
                                            // index leaves the row unselected.
                                            switch (nIdx) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    playAudio(v);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    }
                            );
                        } else if (NetworkUtil.isWifiNetwork(v.getContext())) {
                            playAudio(v);
                        } else {
                            if (!NetworkUtil.isNetworkAvailable(v.getContext())) {
                                Toast.makeText(XoneApp.getInstance(), R.string.info_video_no_network, Toast.LENGTH_SHORT).show();
                            } else {
                                playAudio(v);
                            }
                        }
                        break;
                }
            }
        }
    }
}
