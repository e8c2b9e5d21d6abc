/*
 * Cancel-button handler for CustomMessageDialog: it runs the dialog's callback if one is set, then
 * dismisses the dialog.
 */
package com.netease.xone.widget;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {

	final CustomMessageDialog dialog;

	DialogCancelListener(CustomMessageDialog customMessageDialog) {
		dialog = customMessageDialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.callback != null) {
			dialog.callback.onDismiss();
		}
		dialog.dismiss();
	}
}
