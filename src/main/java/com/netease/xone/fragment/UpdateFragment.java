/*
 * Shows an update prompt whose link, description and version come from extras on the hosting
 * activity's intent. Confirming opens the link in a viewer and closes the activity. Cancelling
 * posts an update notification carrying the same three values and closes the activity.
 */
package com.netease.xone.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.app.XoneApp;
import com.netease.xone.notification.NotificationHelper;

public class UpdateFragment extends Fragment implements View.OnClickListener {

	private Button okButton;
	private Button cancelButton;
	private TextView descriptionView;
	private String updateUrl;
	private String updateContent;
	private String updateVersion;

	private void initViews(View v) {
		this.okButton = ((Button) v.findViewById(R.id.update_ok));
		this.cancelButton = ((Button) v.findViewById(R.id.update_cancel));
		this.descriptionView = ((TextView) v.findViewById(R.id.update_des));
		this.okButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);
		// If the intent is null, the three fields stay null and the description text is not set.
		Intent i = getActivity().getIntent();
		if (i != null) {
			this.updateUrl = i.getStringExtra("update_url");
			this.updateContent = i.getStringExtra("update_content");
			this.updateVersion = i.getStringExtra("update_version");
			this.descriptionView.setText(updateContent);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.update_ok:
			// Any exception, such as no app able to open the link or a null url, is printed and
			// the activity stays open.
			try {
				Intent viewIntent = new Intent("android.intent.action.VIEW",
						Uri.parse(updateUrl));
				startActivity(viewIntent);
				getActivity().finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.update_cancel:
			// The bundle uses the same keys that initViews reads: update_url, update_content and
			// update_version.
			Bundle b = new Bundle();
			b.putString("update_url", updateUrl);
			b.putString("update_content", updateContent);
			b.putString("update_version", updateVersion);
			NotificationHelper
					.getInstance(XoneApp.getInstance())
					.showUpdateNotification(R.drawable.icon_liked,
							System.currentTimeMillis(),
							R.string.update_notification, b);
			getActivity().finish();
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		View view = inflater.inflate(R.layout.fragment_update,
				container, false);
		initViews(view);
		return view;
	}

}
