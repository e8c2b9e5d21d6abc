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

	PathLoadEventListener(PathLoadFragment paramPathLoadFragment) {
		owner = paramPathLoadFragment;
	}

	@Override
	public void onPathLoaded(int paramInt, Object paramObject) {
		// The id is reset to -1 so a repeated reply with the same id is not handled twice.
		if (this.owner.requestId == paramInt) {
			this.owner.requestId = -1;
			if ((paramObject instanceof Source))
				ActivitySourceDetail.start(this.owner.getActivity(),
						((Source) paramObject).sourceId,
						((Source) paramObject).sourceName);
			else if ((paramObject instanceof User))
				ActivityProfile.start(this.owner.getActivity(),
						((User) paramObject).userId);
			// The activity finishes even when the result is neither a Source nor a User.
			this.owner.getActivity().finish();
		}
	}

	@Override
	public void onPathLoadFailed(int paramInt1, int paramInt2,
			String paramString) {
		if (this.owner.requestId == paramInt1) {
			this.owner.requestId = -1;
			// 8193 keeps the no-network text and retry link; other codes replace the text with the
			// not-found message and hide retry.
			if (paramInt2 == 8193) {
				this.owner.loadingView.setVisibility(8);
				this.owner.completeView.setVisibility(0);
			} else {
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
