/*
 * Shows one headline on a launch screen, as an image, a title and a summary, and hands off to the
 * main activity on a tap or a right swipe. In the default mode it reuses a headline kept in a
 * static field from an earlier showing. Otherwise it sends a request, keeps its id in
 * pendingRequestId, and HeadlineRequestCallback fills the view when data or an error arrives. A
 * 20-second timer replays a result for a request that is still pending, so an unanswered request
 * still gets handled. createImageView must run before showRecommend, because showRecommend loads
 * into the view it creates.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.image.ImageCacheMode;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityMain;
import com.netease.xone.view.HoriGestureView;
import com.netease.xone.widget.FlashTextView;
import com.netease.xone.widget.LoadingImageView;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.HeadRecommend;
import app.util.AppUtils;

public class HeadlineFragment extends BaseFragment implements
        View.OnClickListener {

    private final String tag = HeadlineFragment.class.getSimpleName();

    /**
     * Value read when no mode argument was stored. Any value other than MODE_DEFAULT forces a
     * fresh request.
     */
    public static final int NO_MODE = -1;

    /**
     * Mode that reuses the cached headline when one is available.
     */
    public static final int MODE_DEFAULT = 0;

    public static HeadlineFragment newInstance(int mode) {
        HeadlineFragment fragment = new HeadlineFragment();
        Bundle args = new Bundle();
        args.putInt("toutiao_mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Id of the outstanding headline request, or -1 when there is none. The callback and the
     * timeout both compare against it and reset it, so only the first of them acts.
     */
    int pendingRequestId = -1;

    /**
     * Static, so it outlives this fragment and is shared by later instances in the same process.
     */
    private static HeadRecommend cachedRecommend;

    private int toutiaoMode;

    private int screenWidth;

    private int screenHeight;

    private View rootView;

    private final String headRecommendKey = "key_hr";

    /**
     * Cleared in initViews and set by the delayed main-screen redirects.
     */
    public static boolean redirected = false;

    /**
     * Unregistered and nulled in onDestroy. That also stops a late timeout from replaying a
     * result.
     */
    ProtocolCallbacks requestCallback = new HeadlineRequestCallback(this);

    /**
     * Requires headlineImage to exist. The image loads with NoCache, and the title and summary
     * fields are filled from the same record.
     */
    void showRecommend(HeadRecommend headRecommend) {
        if (headRecommend != null) {
            cachedRecommend = headRecommend;
            if (cachedRecommend != null) {
                rootView.findViewById(R.id.linearLayout1).setVisibility(View.VISIBLE);
                String imageUrl = cachedRecommend.imageUrl;
                headlineImage.load(imageUrl, ImageCacheMode.NoCache);
                String title = cachedRecommend.title;
                ((TextView) rootView.findViewById(R.id.title)).setText(title);
                String news = cachedRecommend.summary;
                ((TextView) rootView.findViewById(R.id.summary)).setText(news);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before any request is made, so responses to getHeadRecommend reach the
        // callback.
        XoneService.getInstance().addListener(requestCallback);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        toutiaoMode = getArguments().getInt("toutiao_mode", NO_MODE);
    }

    private void initViews(View rootView) {
        ((HoriGestureView) rootView).setSwipeHandler(new HeadlineGestureListener(this));

        // initalize the sub views.
        rootView.findViewById(R.id.linearLayout1).setOnClickListener(this);
        // Kept hidden until showRecommend has a headline to show.
        rootView.findViewById(R.id.linearLayout1).setVisibility(View.GONE);
        ((FlashTextView) rootView.findViewById(R.id.flash_text)).setShadowLayer(1.0f, 0.0f, -1.0f,
                0xFF000000);
        progressBar = (ProgressBar) rootView.findViewById(android.R.id.progress);
        defaultLogoLayout = (LinearLayout) rootView.findViewById(R.id.default_logo);
        ImageView mChannel = ((ImageView) defaultLogoLayout.findViewById(R.id.channel));
        // The channel icon is visible for only one channel name. INVISIBLE keeps its space in the
        // layout.
        if("wandoujia".equals(AppUtils.getChannel(getActivity()))){
            mChannel.setVisibility(View.VISIBLE);
        }else{
            mChannel.setVisibility(View.INVISIBLE);
        }
        if (MODE_DEFAULT == toutiaoMode) {
            // show the cached headline, otherwise request one
            if (cachedRecommend != null) {
                createImageView();
                showRecommend(cachedRecommend);
            } else {
                pendingRequestId = XoneService.getInstance().getHeadRecommend();
                scheduleRequestTimeout();
            }
        } else {
            // do not use cached data.
            cachedRecommend = null;
            pendingRequestId = XoneService.getInstance().getHeadRecommend();
            scheduleRequestTimeout();
        }

        redirected = false;
    }

    /**
     * After 20000 ms (20 s), HeadlineRefreshTask calls onResult with result type 0 if the request
     * is still pending.
     */
    private void scheduleRequestTimeout() {
        new Handler().postDelayed(new HeadlineRefreshTask(this), 20000);
    }

    LoadingImageView headlineImage;

    LinearLayout defaultLogoLayout;

    ProgressBar progressBar;

    Animation fadeInAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, but initViews runs every time.
        // Listeners are therefore rebound, and a new request or image view may be added.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_toutiao, container, false);
        }
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Opens the main screen at the headline's info id when one is present, or plainly
        // otherwise. This activity is finished either way.
        if (cachedRecommend != null && !TextUtils.isEmpty(cachedRecommend.infoId)) {
            ActivityMain.start(getActivity(), cachedRecommend.infoId);
        } else {
            ActivityMain.start(getActivity());
        }
        getActivity().finish();
    }

    /**
     * Each call adds another full-size image view to the container and replaces headlineImage and
     * fadeInAnimation. HeadlineImageView reads both of these when loading ends.
     */
    final void createImageView() {
        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        headlineImage = new HeadlineImageView(this, this.getActivity());
        headlineImage.setResizeSize(screenWidth, screenHeight);
        headlineImage.setOnClickListener(this);
        headlineImage.setAllowNullBitmap(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ((LinearLayout) rootView.findViewById(R.id.container)).addView(headlineImage, layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XoneService.getInstance().removeListener(requestCallback);
        requestCallback = null;
        rootView = null;
    }

}
