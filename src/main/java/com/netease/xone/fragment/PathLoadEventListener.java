/*
 * Handles the outcome of the owner PathLoadFragment's getAtList request, acting only when the tag
 * equals the owner's requestId. Success opens the matching screen and closes the activity; failure
 * swaps the loading view for the completion view.
 */
package com.netease.xone.fragment;

import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.activity.ActivityProfile;
import com.netease.xone.activity.ActivitySourceDetail;

import protocol.ProtocolCallbacks;
import protocol.meta.Source;
import protocol.meta.User;

class PathLoadEventListener extends ProtocolCallbacks {
	final PathLoadFragment owner;

	PathLoadEventListener(PathLoadFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onPathLoaded(int callbackTag, Object result) {
		if (this.owner.requestId == callbackTag) {
			// Resetting to -1 makes any further callback with the same tag fail the check above.
			this.owner.requestId = -1;
			if ((result instanceof Source))
				ActivitySourceDetail.start(this.owner.getActivity(),
						((Source) result).sourceId,
						((Source) result).sourceName);
			else if ((result instanceof User))
				ActivityProfile.start(this.owner.getActivity(),
						((User) result).userId);
			// The activity finishes even when the result is neither a Source nor a User.
			this.owner.getActivity().finish();
		}
	}

	@Override
	public void onPathLoadFailed(int callbackTag, int code,
			String reason) {
		if (this.owner.requestId == callbackTag) {
			this.owner.requestId = -1;
			if (code == 8193) {
				this.owner.loadingView.setVisibility(8);
				this.owner.completeView.setVisibility(0);
			} else {
				// For any code other than 8193, the network-error text is replaced and the retry
				// text hidden, so this view offers no retry.
				this.owner.loadingView.setVisibility(8);
				this.owner.completeView.setVisibility(0);
				TextView loadComplete = (TextView) this.owner.completeView
						.findViewById(R.id.loading_text);
				loadComplete.setText(R.string.info_at_no);
				loadComplete.setVisibility(0);
				((TextView) this.owner.completeView.findViewById(R.id.loading_text2))
						.setVisibility(8);
			}
		}
	}
}
