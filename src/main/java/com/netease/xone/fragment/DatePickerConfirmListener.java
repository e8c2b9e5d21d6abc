/*
 * Positive-button handler for the date picker dialog that shows the chosen date in a short toast.
 */
package com.netease.xone.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.Toast;

class DatePickerConfirmListener implements DialogInterface.OnClickListener {

    final DatePickerFragment outer;

    DatePickerConfirmListener(DatePickerFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast requires the handler to be attached to a DatePickerDialog. The month is
        // zero-based, so picking March shows m:2.
        DatePicker picker = ((DatePickerDialog) dialog).getDatePicker();
        Toast.makeText(outer.getActivity(),
                "y:" + picker.getYear() + ",m:" + picker.getMonth() + ",d:"
                        + picker.getDayOfMonth(), Toast.LENGTH_SHORT).show();
    }

}
