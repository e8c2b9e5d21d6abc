/*
 * A DialogFragment that builds a date picker dialog titled from R.string.birth and opened on
 * today's date. Confirm and cancel use their own listener classes.
 */
package com.netease.xone.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.netease.xone.R;

import java.util.Calendar;

//使用android.support.v4.app.fragment
public class DatePickerFragment extends DialogFragment {
    public static final String TAG = "FragmentDatePicker";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);

        // No date-set listener is given, so the chosen date is only read through the confirm
        // button's listener.
        DatePickerDialog dpDialog = new DatePickerDialog(getActivity(), null, year, month, date);
        dpDialog.setTitle(R.string.birth);
        dpDialog.setCancelable(true);

        // Setting the positive and negative buttons replaces the dialog's default ones, so these
        // two listeners decide what each button does.
        dpDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm),
                new DatePickerConfirmListener(this));
        dpDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                new DatePickerCancelListener(this));

        return dpDialog;
    }
}
