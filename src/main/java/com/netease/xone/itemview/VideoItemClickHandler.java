/*
 * Click handler for video items that also inherits rich text span handling. A click picks its path
 * by network: on mobile data a confirm dialog plays the video only on the positive button, on
 * Wi-Fi it plays at once, with no network it shows a toast, and in any other case it plays.
 * Playing needs the clicked view's tag to be a StasticVedio, which Gson turns into JSON before it
 * is handed to ActivityMovieView.
 */
package com.netease.xone.itemview;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.netease.framework.util.AlertDialogHelper;
import com.netease.framework.util.ButtonCallback;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityMovieView;
import com.netease.xone.app.XoneApp;
import com.netease.util.NetworkUtil;

import protocol.meta.StasticVedio;
import app.util.MethodTrace;

public class VideoItemClickHandler extends RichTextClickHandler implements View.OnClickListener {
    private static final String TAG = VideoItemClickHandler.class.getSimpleName();
    private void playVideo(View widget){
        // A missing or wrongly typed tag makes the click do nothing.
        if (null == widget.getTag() || !(widget.getTag() instanceof StasticVedio)) {
            return;
        }
        StasticVedio stasticVedio = (StasticVedio)widget.getTag();
        String stasticVedioJson = new Gson().toJson(stasticVedio);
        ActivityMovieView.launch(widget.getContext(), stasticVedioJson);
    }
    
    @Override
    public void onClick(final View widget) {
        Log.d(TAG, MethodTrace.getCurrentMethodName());
        // Mobile is tested before Wi-Fi, so a device that reports both gets the confirm dialog.
        if (NetworkUtil.isMobileNetwork(widget.getContext())) {
            AlertDialogHelper.show(widget.getContext(), 0, -1, R.string.info_video_play_title, -1,
                    R.string.info_video_play_ok, R.string.info_video_play_cancel,
                    new ButtonCallback() {

                        @Override
                        public void onResult(DialogInterface dialog, int which, int button,
                                View alertView) {
                            if (DialogInterface.BUTTON_POSITIVE == which) {
                                playVideo(widget);
                            }

                        }
                    });
        } else if (NetworkUtil.isWifiNetwork(widget.getContext())) {
            playVideo(widget);
        } else if (!NetworkUtil.isNetworkAvailable(widget.getContext())) {
            // The toast uses the application instance rather than the view's context.
            Toast.makeText(XoneApp.getInstance(), R.string.info_video_no_network, Toast.LENGTH_SHORT)
                    .show();
            return;
        } else {
            playVideo(widget);
        }
    }
}
