package net.simonvt.numberpicker;

import android.view.View;

/**
 * Ids of the views NumberPicker builds in code.
 */
final class NumberPickerIds {

	/**
	 * Generated once when the class loads; the value does not collide with resource ids built into
	 * R.id.
	 */
	static final int increment = View.generateViewId();

	private NumberPickerIds() {
	}
}
