/*
 * Shows or hides a radio block in an info row based on the radio list of an AppInfo, displaying
 * the first radio's title. This object is also the click listener for the radio button, and its
 * click handler only logs the method name.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.log.Logger;
import com.netease.xone.R;

import app.util.MethodTrace;

import java.util.List;

import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;
import protocol.meta.AppRadio;

public class RenderInfoRadio implements View.OnClickListener, IRenderInfoBase {

    private static final String TAG = RenderInfoRadio.class.getSimpleName();

    private View root;
    public RenderInfoRadio(View root) {
        this.root = root;
        radioType = (TextView)root.findViewById(R.id.radio_type);
        radioTitle = (TextView)root.findViewById(R.id.radio_title);
        radioButton = (ImageView)root.findViewById(R.id.radio_btn);

        // Registers this renderer as the button's listener, so onClick below receives the taps.
        radioButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Logger.debug(TAG, MethodTrace.getCurrentMethodName());
    }

    private TextView radioType;
    private TextView radioTitle;
    private ImageView radioButton;

    @Override
	public void renderView(Context context, AppInfo appInfo) {
        Logger.debug(TAG, MethodTrace.getCurrentMethodName());

        List<AppRadio> radios = appInfo.getRadios();
        // A null or empty list hides the whole root. Otherwise the root is shown and only the
        // first entry's title is used.
        if (radios != null && radios.size() > 0) {
            root.setVisibility(View.VISIBLE);
            radioTitle.setText(radios.get(0).getTitle());
        } else {
            root.setVisibility(View.GONE);
        }
	}

	@Override
	public void renderView(Context context, AppInfoDetail info) {

	}
   
}
