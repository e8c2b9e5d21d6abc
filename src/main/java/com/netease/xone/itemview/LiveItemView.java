/*
 * Renders an info item's first live broadcast as a cover image with a play button, a time label
 * and a tip; a live that is still far off also gets a reminder check box. renderLive picks the
 * state from recordUrl, finished and startTime, and tags the play button with a StasticVedio.
 * LiveCheckClickListener calls requestReserve, which stores the request id, shows a progress
 * dialog and schedules LiveDialogDismisser. LiveReserveCallback, registered with XoneService in
 * the constructor, answers by matching that id. renderLive must run before requestReserve, since
 * it sets context, infoId and resId.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.MethodTrace;

import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.widget.CustomMessageDialog;
import com.netease.xone.widget.LoadingImageView;

import app.prefs.SettingPrefs;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;
import protocol.meta.AppLive;
import protocol.meta.StasticVedio;

public class LiveItemView extends VideoItemClickHandler implements IRenderInfoBase {

    static final String TAG = LiveItemView.class.getSimpleName();

    /**
     * Set by renderLive and used for the dialogs in requestReserve and LiveReserveCallback.
     */
    Context context;
    /**
     * While false, LiveCheckClickListener ignores taps; LiveClickEnabler sets it back to true.
     */
    boolean clickable = true;
    /**
     * Id of the outstanding reminder request, or -1 when there is none; LiveReserveCallback
     * compares each response against it.
     */
    int pendingRequestId = -1;
    String infoId;
    String resId;

    private int screenWidth;
    /**
     * Five minutes in milliseconds (300000). A live starting further away than this offers a
     * reminder, and a nearer one shows the starting-soon tip.
     */
    private int dismissDelay = 5 * 60 * 1000;
    CustomMessageDialog alertDialog;
    private LoadingImageView imageView;
    private ImageView videoView;
    private TextView timeView, tipView;
    private LinearLayout checkContainer;
    CheckBox checkBox;

    private View.OnClickListener checkClickListener = new LiveCheckClickListener(this);
    private ProtocolCallbacks responseCallback = new LiveReserveCallback(this);

    public LiveItemView(View itemView) {
        DisplayMetrics displayMetrics = itemView.getContext().getResources().getDisplayMetrics();
        this.screenWidth = (int) (displayMetrics.widthPixels);
        this.imageView = (LoadingImageView) itemView.findViewById(R.id.image);
        this.videoView = (ImageView) itemView.findViewById(R.id.video);
        this.timeView = (TextView) itemView.findViewById(R.id.time);
        this.tipView = (TextView) itemView.findViewById(R.id.tip);
        this.checkContainer = (LinearLayout) itemView.findViewById(R.id.check_container);
        this.checkBox = (CheckBox) itemView.findViewById(R.id.check);
        // Taps are handled by the play button's listener instead, and the check mark follows the
        // server result.
        this.checkBox.setClickable(false);
        // Registered once per instance; LiveReserveCallback filters responses by request id, or by
        // infoId and resId.
        XoneService.getInstance().addListener(responseCallback);
    }

    private void renderLives(Context c, List<AppLive> lives, String infoId, String infoName, Boolean reserved) {
        // Only the first live is rendered; a null or empty list leaves the views as they were.
        if (lives != null && lives.size() != 0) {
            renderLive(c, lives.get(0), infoId, infoName, reserved);
        }
    }

    final void requestReserve(boolean c) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName()
                + " flag=" + c);
        // c true adds a reminder and false removes it; the returned id is the one
        // LiveReserveCallback matches.
        pendingRequestId = XoneService.getInstance().setLiveReminder(c, infoId, resId);
        String title = c ? context.getString(R.string.info_live_alert_add)
                : context.getString(R.string.info_live_alert_del);
        alertDialog = new CustomMessageDialog(context,
                title, null);
        alertDialog.show();
        // If no response arrives within 20 seconds, LiveDialogDismisser closes the dialog.
        scheduleDismiss();
    }

    private void scheduleDismiss() {
        new Handler().postDelayed(new LiveDialogDismisser(this), 20 * 1000);
    }

    public void renderLive(Context c, AppLive live, String infoId, String infoName, Boolean reserved) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName()
                + " live=" + live.toString() + " infoId=" + infoId + " infoName=" + infoName + " reservedLive=" + reserved);
        this.context = c;
        // Rebinding forgets any outstanding request, so a late response to it is handled only by
        // infoId and resId matching.
        pendingRequestId = -1;
        imageView.setImageDrawable(null);
        // The cover is reset to the default colour first; in text reading mode or with a malformed
        // URL it stays that way.
        imageView.setBackgroundResource(R.color.info_image_default);
        timeView.setText(null);
        tipView.setText(null);
        String src = live.getImageUrl();
        if (!TextUtils.isEmpty(src)) {
            if (!SettingPrefs.isReadModeText(c)) {
                try {
                    src = GalleryItemView.buildImageUrl(new URL(src));
                    // The cover width is the full screen width read in the constructor.
                    imageView.setResizeSize(screenWidth, 0);
                    imageView.load(src);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }
        // Default state: the play button goes to the inherited VideoItemClickHandler and the
        // reminder box is hidden; the branches below override this.
        videoView.setOnClickListener(this);
        videoView.setVisibility(View.VISIBLE);
        checkContainer.setVisibility(View.GONE);
        long currentTime = System.currentTimeMillis();
        // A non-empty recordUrl shows the info_live_update label whatever the start time.
        if (TextUtils.isEmpty(live.recordUrl)) {
            if (live.finished) {
                timeView.setText(R.string.info_live_finish);
                videoView.setOnClickListener(null);
                videoView.setClickable(false);
                videoView.setVisibility(View.INVISIBLE);
            } else if (live.startTime - currentTime > dismissDelay) {
                boolean flag = reserved != null ? reserved.booleanValue() : false;
                checkContainer.setVisibility(View.VISIBLE);
                checkBox.setChecked(flag);
                timeView.setText(live.timeLabel);
                videoView.setOnClickListener(checkClickListener);
            } else if (live.startTime - currentTime < dismissDelay
                    && live.startTime - currentTime > 0) {
                timeView.setText(live.timeLabel);
                tipView.setText(R.string.info_live_immediately);
            } else if (currentTime > live.startTime) {
                timeView.setText(R.string.info_live_now);
            }
        } else {
            timeView.setText(R.string.info_live_update);
        }
        // The tag carries the info id, the name and the live for the play button's click handler.
        StasticVedio vedio = new StasticVedio();
        vedio.infoId = infoId;
        vedio.infoName = infoName;
        vedio.live = live;
        videoView.setTag(vedio);
        // infoId and resId are stored last and read by requestReserve and LiveReserveCallback.
        this.infoId = infoId;
        this.resId = live.getResId();
    }

    @Override
    public void renderView(Context context, AppInfo info) {
        if (info != null) {
            String infoId = info.getInfoId();
            // The author's nickname is passed on as the info name.
            String nickname = info.getUser() != null ? info.getUser().getNickname() : null;
            renderLives(context, info.getLives(), infoId, nickname, info.reservedLive);
        }
    }

    @Override
    public void renderView(Context context, AppInfoDetail info) {

    }

}
