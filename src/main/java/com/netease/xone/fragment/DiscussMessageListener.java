/*
 * Routes loopback results from XoneService into the open DiscussFragment. Types 6 to 9 carry a
 * String for the input bar, and type 10 carries a voice MediaInfo that re-enters the fragment as
 * an audio result. Any other result, or a non-LoopBack one, is ignored.
 */
package com.netease.xone.fragment;

import com.netease.xone.widget.MediaInfo;

import protocol.ProtocolCallbacks;
import protocol.meta.LoopBack;

class DiscussMessageListener extends ProtocolCallbacks {

	final DiscussFragment fragment;

	DiscussMessageListener(DiscussFragment discussFragment) {
		fragment = discussFragment;
	}

	@Override
	public void onLoopBack(int requestId, Object result) {
		if (result == null || !(result instanceof LoopBack)) {
			return;
		}

		LoopBack loopBack = (LoopBack) result;

		int what = loopBack.mType;
		switch (what) {
		// text results are handed to the emote listener of the input bar
		case 6:
		case 7:
		case 8:
		case 9:
			fragment.textLimiter.getEmoteListener().onEmoticonSelected((String) loopBack.mData);
			break;
		case 10:
			handleAudioResult(loopBack);
			break;
		default:
			break;
		}
	}

	/**
	 * The MediaInfo's operate flag becomes the audio result's load flag.
	 */
	private void handleAudioResult(LoopBack loopBack) {
		MediaInfo media = (MediaInfo) loopBack.mData;
		fragment.returnAudioResult(media.path, media.operate, media.duration);
	}
}
