/*
 * Handles a tap on a chat message's failed icon by showing a retry or cancel menu dialog. While
 * audio recording is in progress, the tap does nothing.
 */
package com.netease.xone.itemview;

import android.view.View;

import com.netease.xone.R;
import com.netease.xone.widget.MenuDialog;

import media.AudioRecorder;

class MessageResendListener implements View.OnClickListener{
	final ChatMessageHolder owner;
	MessageResendListener(ChatMessageHolder chatMessageHolder) {
		this.owner = chatMessageHolder;
	}
	@Override
	public void onClick(final View v) {
		if (!AudioRecorder.getInstance().isRecording()) {
			// Menu choices are routed through a LoopBackToolbarListener built around this
			// listener.
			MenuDialog dialog = new MenuDialog(v.getContext(), new LoopBackToolbarListener(this));
			dialog.setTitle(R.string.private_msg_failed_title);
			dialog.addItemWithResource(0, R.string.private_msg_failed_retry);
			dialog.addItemWithResource(0, R.string.private_msg_failed_cancel);
			dialog.show();
		}
	}

}
