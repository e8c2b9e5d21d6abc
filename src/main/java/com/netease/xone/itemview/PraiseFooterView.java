/*
 * Shows an info's comment, forward and praise counts and a like button. Either renderView overload
 * stores the context and binds the counts, the info id and the current praise state. A click on
 * the praise button sends a toggle request through the service, shows a prompt, and logs a
 * tracking event. praiseRequestId and canPraise gate clicks: one is accepted only while no request
 * id is held and canPraise is true. The accepted click changes both, registers praiseCallback, an
 * ItemViewRequestCallback, with the service, and posts a DelayedFlagSetter after 500 ms.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.log.Logger;
import com.netease.mobidroid.DATracker;
import com.netease.xone.R;
import com.netease.xone.app.XoneApp;
import com.netease.xone.common.TrackingEvents;
import com.netease.xone.widget.CustomMessageDialog;

import app.util.AppUtils;
import app.util.MethodTrace;
import app.util.NumberFormatter;
import db.appinfo.UserDao;
import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;

public class PraiseFooterView implements OnClickListener, IRenderInfoBase {
    public static final String TAG = PraiseFooterView.class.getSimpleName();

    private View rootView;

    private TextView  commentCountView;
    private TextView  forwardCountView;
    private TextView  praiseCountView;

    private ImageView  likeIcon;
    private LinearLayout      praiseButton;

    /**
     * Id of the last bound info. The praise request is sent for it.
     */
    private String infoId;
    /**
     * Praise state as last bound. A click requests the opposite state.
     */
    boolean praised;

    /**
     * Set false by each accepted click. While false, further clicks are ignored.
     */
    boolean canPraise = true;

    /**
     * -1 means no request is held. Otherwise it holds the id returned by praiseInfo.
     */
    int     praiseRequestId = -1;

    private Context context;
    
    /**
     * Prompt created and shown on each accepted click.
     */
    CustomMessageDialog praiseDialog;
    /**
     * Used only for the tracking fields. The AppInfo overload sets it.
     */
    private AppInfo info;
    
    /**
     * Created once per footer and added as a service listener on each accepted click.
     */
    ProtocolCallbacks praiseCallback = new ItemViewRequestCallback(this);

    /**
     * rootView must contain the three count views, info_like and info_praise. Only the praise
     * button is listened to.
     */
    public PraiseFooterView(View rootView) {

        this.rootView = rootView;

        commentCountView = (TextView) rootView.findViewById(R.id.info_comment_count);
        forwardCountView = (TextView) rootView.findViewById(R.id.info_forward_count);
        praiseCountView = (TextView) rootView.findViewById(R.id.info_praise_count);

        likeIcon = (ImageView) rootView.findViewById(R.id.info_like);
        praiseButton = (LinearLayout) rootView.findViewById(R.id.info_praise);
        praiseButton.setOnClickListener(this);

    }

    /**
     * Counts are shown through NumberFormatter.formatCount, and the icon is chosen from
     * praiseFlag. infoId and praised are kept for the next click.
     */
    private void bindCounts(Context context, String infoId, 
        int commentCount, int forwardCount, int praiseCount, boolean praiseFlag) {
        Logger.a(TAG, MethodTrace.getCurrentMethodName() + " infoId=" + infoId + " getCommentCount()="
                + commentCount + " getForwardCount()=" + forwardCount
                + " getPraiseCount()=" + praiseCount + " getPraiseFlag()="
                + praiseFlag);

        commentCountView.setText(NumberFormatter.formatCount(commentCount));
        forwardCountView.setText(NumberFormatter.formatCount(forwardCount));
        praiseCountView.setText(NumberFormatter.formatCount(praiseCount));
        likeIcon.setImageResource(praiseFlag ? R.drawable.icon_liked
                : R.drawable.icon_like);
        this.infoId = infoId;
        praised = praiseFlag;
    }

    @Override
    public void onClick(View arg0) {
        Logger.a(TAG, MethodTrace.getCurrentMethodName());
        // Nothing is sent when checkLogin fails.
        if (!XoneApp.getInstance().checkLogin(rootView.getContext()))
            return;

        // For example, with praised false, a click sends praiseInfo(infoId, true), sets canPraise
        // false and shows the praise tip. A second click before both gates reopen does nothing.
        if (praiseRequestId == -1 && canPraise) {
            arg0.postDelayed(new DelayedFlagSetter(this), 500);
            XoneService.getInstance().addListener(praiseCallback);

            // praised is not changed here, so the prompt and the event below are both chosen from
            // the state before the toggle.
            praiseRequestId = XoneService.getInstance().praiseInfo(infoId, !praised);
            canPraise = false;

            // context is set by both renderView overloads; info is set only by renderView(AppInfo),
            // so after only the AppInfoDetail render it is null here and tracking is skipped.
            String prompt = praised ? context.getString(R.string.infodetail_praise_cancel)
                    : context.getString(R.string.infodetail_praise_tip);
            praiseDialog=new CustomMessageDialog(context, prompt, null);
            praiseDialog.show();
            
            // Both events carry the current user id, the author's id and nickname (null without a
            // user), the info id and the title.
            if (info != null && praised) {
                DATracker tracker=DATracker.getInstance();
                tracker.trackEvent(TrackingEvents.LIKE_NEWS, 0, 
                        AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
                        AppUtils.toTrackingValue(info.getUser()==null?null:info.getUser().getUserId()),
                        AppUtils.toTrackingValue(info.getUser()==null?null:info.getUser().getNickname()),
                        AppUtils.toTrackingValue(info.getInfoId()),
                        AppUtils.toTrackingValue(info.getTitle()));
            } else if (info != null) {
                DATracker tracker=DATracker.getInstance();
                tracker.trackEvent(TrackingEvents.UNLIKE_NEWS, 0, 
                        AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
                        AppUtils.toTrackingValue(info.getUser()==null?null:info.getUser().getUserId()),
                        AppUtils.toTrackingValue(info.getUser()==null?null:info.getUser().getNickname()),
                        AppUtils.toTrackingValue(info.getInfoId()),
                        AppUtils.toTrackingValue(info.getTitle()));
            }
        }
    }

    /**
     * Null counts become 0 and a null praise flag becomes false before binding.
     */
    @Override
    public void renderView(Context context, AppInfo info) {
        this.context = context;
        this.info=info;
        bindCounts(
            context, 
            info.getInfoId(), 
            info.getCommentCount() == null ? 0:info.getCommentCount(), 
            info.getForwardCount() == null ? 0:info.getForwardCount(), 
            info.getPraiseCount() == null ? 0:info.getPraiseCount(),
            info.getPraiseFlag() == null ? false:info.getPraiseFlag()
        );
    }

    /**
     * Binds the detail's values with the same null defaults. info is left as it was.
     */
    @Override
    public void renderView(Context context, AppInfoDetail infoDetail) {
        this.context = context;
        bindCounts(
            context, 
            infoDetail.getInfoId(), 
            infoDetail.getCommentCount() == null ? 0:infoDetail.getCommentCount(), 
            infoDetail.getForwardCount() == null ? 0:infoDetail.getForwardCount(), 
            infoDetail.getPraiseCount() == null ? 0:infoDetail.getPraiseCount(),
            infoDetail.getPraiseFlag() == null ? false:infoDetail.getPraiseFlag()
        );
        
    }

}
