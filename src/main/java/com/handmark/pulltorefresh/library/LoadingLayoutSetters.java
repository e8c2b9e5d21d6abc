package com.handmark.pulltorefresh.library;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Interface for a view that shows a loading drawable, a typeface and four text labels. Labels are
 * CharSequence, so styled text is accepted.
 */
public interface LoadingLayoutSetters {
	void setTypeface(Typeface tf);

	void setLoadingDrawable(Drawable drawable);

	/**
	 * 设置标签1
	 * 
	 * @param label
	 *            要设置的标签
	 */
	void setLabel(CharSequence label);

	/**
	 * 设置标签2
	 * 
	 * @param subLabel
	 * 
	 */
	void setSubLabel(CharSequence subLabel);

	/**
	 * 设置hint标签
	 * 
	 * @param hintLabel
	 * 
	 */
	void setHintLabel(CharSequence hintLabel);

	/**
	 * 设置状态标签
	 * 
	 * @param label
	 *            要设置的标签
	 */
	void setStatusLabel(CharSequence label);
}
