/*
 * Renders a two-sided PK into an info row, with the first item as blue and the second as red. It
 * fills side labels, titles, descriptions, counts, win markers and support buttons. A finished PK,
 * or a prior selection on either side, locks both buttons and marks the side with the higher
 * count. Otherwise renderPk attaches the blue and red click listeners. Those listeners and
 * PkCallback share pendingRequestId, callback and the progress dialog through package-visible
 * members, which allows one join request per row at a time.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.app.XoneApp;
import com.netease.xone.widget.CustomMessageDialog;

import app.util.MethodTrace;

import protocol.ProtocolCallbacks;
import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;
import protocol.meta.AppPk;
import protocol.meta.AppPkItem;

public class RenderInfoPk implements IRenderInfoBase {

    private static final String TAG = RenderInfoPk.class.getSimpleName();

    /**
     * Row root; the click listeners read its context for login checks and the dialog.
     */
    View itemView;
    /**
     * Set through setDimmed; it makes renderPk shrink and gray both descriptions.
     */
    private boolean dimmed = false;
    /**
     * Task id of the join request in flight, or -1 when none. The click listeners set it and
     * PkCallback resets it.
     */
    int pendingRequestId = -1;
    /**
     * One callback per renderer, registered with XoneService only while a request is pending.
     */
    ProtocolCallbacks callback = new PkCallback(this);

    public RenderInfoPk(View view) {
        itemView = view;
        blueTitle = (TextView) view.findViewById(R.id.blue_title);
        blueContent = (TextView) view.findViewById(R.id.blue_content);
        blueCount = (TextView) view.findViewById(R.id.blue_count);
        blueWin = (ImageView) view.findViewById(R.id.blue_win);

        redTitle = (TextView) view.findViewById(R.id.red_title);
        redContent = (TextView) view.findViewById(R.id.red_content);
        redCount = (TextView) view.findViewById(R.id.red_count);
        redWin = (ImageView) view.findViewById(R.id.red_win);

    }

    private TextView blueTitle;
    private TextView blueContent;
    private TextView blueCount;
    private ImageView blueWin;

    private TextView redTitle;
    private TextView redContent;
    private TextView redCount;
    private ImageView redWin;
    private CustomMessageDialog progressDialog;
    
    /**
     * Does nothing when no dialog is open. Clearing the field stops a later call from dismissing
     * the same dialog again.
     */
    final void dismissDialog() {
        if(progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Closes any earlier dialog first, so this renderer holds at most one.
     */
    void showDialog(Context c) {
        dismissDialog();

        String tips = XoneApp.getInstance().getResources().getString(R.string.info_pk_msg);
        progressDialog = new CustomMessageDialog(c, tips, null);
        progressDialog.show();
    }

    /**
     * Returns without touching the view when the PK or its item list is null or has fewer than two
     * items; in that case the row keeps what it showed before.
     */
    public void renderPk(Context context, AppPk pk, String sessionid) {
        Logger.debug(TAG, MethodTrace.getCurrentMethodName());

        if (pk == null || pk.getItemList() == null || pk.getItemList().size() < 2) {
            return;
        }

        ((TextView) itemView.findViewById(R.id.blue)).setText(R.string.into_pk_support_blue);
        ((TextView) itemView.findViewById(R.id.red)).setText(R.string.into_pk_support_red);

        // supported starts as the finished flag. A selection on the first or second item also sets
        // it and switches the labels to the supported wording for that side.
        boolean supported = pk.getFinished();

        if (supported) {
            ((TextView) itemView.findViewById(R.id.blue)).setText(R.string.into_pk_blue_tip);
            ((TextView) itemView.findViewById(R.id.red)).setText(R.string.into_pk_red_tip);
        } else {
            // Blue is checked first, so if both items report selected, blue's labels are used.
            if (((AppPkItem) pk.getItemList().get(0)).getSelected()) {
                supported = true;
                ((TextView) itemView.findViewById(R.id.blue)).setText(R.string.into_pk_supported_blue);
                ((TextView) itemView.findViewById(R.id.red)).setText(R.string.into_pk_red_tip);
            } else if (((AppPkItem) pk.getItemList().get(1)).getSelected()) {
                supported = true;
                ((TextView) itemView.findViewById(R.id.blue)).setText(R.string.into_pk_blue_tip);
                ((TextView) itemView.findViewById(R.id.red)).setText(R.string.into_pk_supported_red);
            }
        }

        // Locked state: both buttons get the check backgrounds, are marked selected, and stop
        // taking clicks.
        if (supported) {
            itemView.findViewById(R.id.pk_support_blue).setBackgroundResource(R.drawable.btn_pk_blue_check);
            itemView.findViewById(R.id.pk_support_red).setBackgroundResource(R.drawable.btn_pk_red_check);
            itemView.findViewById(R.id.pk_support_blue).setSelected(true);
            itemView.findViewById(R.id.pk_support_red).setSelected(true);
            itemView.findViewById(R.id.pk_support_blue).setClickable(false);
            itemView.findViewById(R.id.pk_support_red).setClickable(false);

            // Counts must be non-null for intValue. Example: 12 against 7 shows blueWin, 7 against
            // 12 shows redWin, and a tie shows neither. This branch only makes markers visible and
            // does not hide them.
            if (((AppPkItem) pk.getItemList().get(0)).getCount().intValue()
                    > ((AppPkItem) pk.getItemList().get(1)).getCount().intValue()) {  // blue win
                if (blueWin != null) {
                    blueWin.setVisibility(View.VISIBLE);
                }
            } else if (((AppPkItem) pk.getItemList().get(0)).getCount().intValue()
                    < ((AppPkItem) pk.getItemList().get(1)).getCount().intValue()) {  // red win
                if (redWin != null) {
                    redWin.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Open state: new listeners are bound to this sessionid and pk. setOnClickListener
            // also makes each button clickable again after an earlier locked render. Both win
            // markers are hidden.
            itemView.findViewById(R.id.pk_support_blue).setOnClickListener(new PkBlueClickListener(this, sessionid, pk));
            itemView.findViewById(R.id.pk_support_red).setOnClickListener(new PkRedClickListener(this, sessionid, pk));

            if (blueWin != null) {
                blueWin.setVisibility(View.GONE);
            }
            if (redWin != null) {
                redWin.setVisibility(View.GONE);
            }
        }

        // Applied only when dimmed is true; renderPk does not restore the default size or color.
        if (dimmed) {
            blueContent.setTextSize(12.0F);
            blueContent.setTextColor(context.getResources().getColor(R.color.gray_blue));
            redContent.setTextSize(12.0F);
            redContent.setTextColor(context.getResources().getColor(R.color.gray_blue));
        }

        // The first item fills the blue side and the second fills the red side; counts are shown
        // through String.valueOf.
        AppPkItem blue = (AppPkItem) pk.getItemList().get(0);
        blueTitle.setText(blue.getTitle());
        blueContent.setText(blue.getDesc());
        blueCount.setText(String.valueOf(blue.getCount()));

        AppPkItem red = (AppPkItem) pk.getItemList().get(1);
        redTitle.setText(red.getTitle());
        redContent.setText(red.getDesc());
        redCount.setText(String.valueOf(red.getCount()));
    }

    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
    }

    @Override
	public void renderView(Context context, AppInfo appInfo) {
    	// The info id is used as the session id for join requests.
    	renderPk(context, appInfo.getPk(), appInfo.getInfoId());
	}

	@Override
	public void renderView(Context context, AppInfoDetail info) {

	}
}
