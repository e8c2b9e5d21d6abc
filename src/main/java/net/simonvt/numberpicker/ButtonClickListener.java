package net.simonvt.numberpicker;

import android.view.View;

/**
 * Routes the picker's button clicks, so one listener can be shared by both buttons.
 */
class ButtonClickListener implements View.OnClickListener {
	
	final NumberPicker picker;
	
	ButtonClickListener(NumberPicker picker) {
		this.picker = picker;
	}
	
	@Override
	public void onClick(View view) {
		// The soft keyboard is hidden and the text field loses focus before stepping, so the field
		// is not left in edit mode while the value changes.
		picker.hideSoftInput();
		picker.inputText.clearFocus();
		// the increment button steps the value up, any other button steps it down
		if (view.getId() == NumberPickerIds.increment) {
			picker.changeValueByOne(true);
		} else {
			picker.changeValueByOne(false);
		}
	}
}
