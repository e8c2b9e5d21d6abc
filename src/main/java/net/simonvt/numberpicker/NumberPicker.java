package net.simonvt.numberpicker;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A number with a button above it that steps it up and one below that steps it down.
 */
public class NumberPicker extends LinearLayout {

	final EditText inputText;

	/**
	 * Starts at 0 with no lower or upper bound, so stepping down goes negative.
	 */
	private int value;

	public NumberPicker(Context context) {
		this(context, null);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		ButtonClickListener listener = new ButtonClickListener(this);

		Button increment = new Button(context);
		increment.setId(NumberPickerIds.increment);
		increment.setText("+");
		increment.setOnClickListener(listener);
		addView(increment);

		inputText = new EditText(context);
		inputText.setGravity(Gravity.CENTER);
		inputText.setInputType(InputType.TYPE_CLASS_NUMBER);
		inputText.setText(String.valueOf(value));
		addView(inputText);

		Button decrement = new Button(context);
		decrement.setText("-");
		decrement.setOnClickListener(listener);
		addView(decrement);
	}

	void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only while the text field is the active input target.
		if (imm != null && imm.isActive(inputText)) {
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}

	/**
	 * Takes a number typed into the text field first, then steps it.
	 */
	void changeValueByOne(boolean increment) {
		try {
			// A typed number wins over the stored value; for example, typing "12" and pressing +
			// gives 13. Empty text, or text outside int range, throws, and the last value is
			// stepped instead.
			value = Integer.parseInt(inputText.getText().toString());
		} catch (NumberFormatException e) {
			// keeps the last valid value
		}
		value += increment ? 1 : -1;
		// Writing back also replaces any unparsable text with the stepped value.
		inputText.setText(String.valueOf(value));
	}
}
