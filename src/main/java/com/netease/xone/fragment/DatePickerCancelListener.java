/*
 * Negative-button handler for the date picker dialog. It only dismisses the dialog and never uses
 * its fragment reference.
 */
package com.netease.xone.fragment;

import android.content.DialogInterface;

class DatePickerCancelListener implements DialogInterface.OnClickListener {

	final DatePickerFragment outer;

	DatePickerCancelListener(DatePickerFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
