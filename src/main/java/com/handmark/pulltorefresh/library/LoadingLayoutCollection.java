/*
 * Sends each setter call on to every LoadingLayout added through addLayout, so several layouts can
 * be styled with one call. Layouts are kept in a HashSet, so adding the same layout twice keeps
 * one entry, and the order in which layouts receive a call is not fixed. A setter called before
 * any layout is added reaches nothing and is not stored, so layouts added later do not pick it up;
 * null layouts are dropped.
 */
package com.handmark.pulltorefresh.library;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

import java.util.HashSet;

public class LoadingLayoutCollection implements LoadingLayoutSetters {

	private final HashSet<LoadingLayout> layouts = new HashSet<>();

	LoadingLayoutCollection() {
	}

	@Override
	public void setTypeface(Typeface tf) {
		for (LoadingLayout layoutProxy : layouts) {
			layoutProxy.setTypeface(tf);
		}
	}

    @Override
	public void setLoadingDrawable(Drawable drawable) {
		for (LoadingLayout layoutProxy : layouts) {
			layoutProxy.setLoadingDrawable(drawable);
		}
	}

	public void addLayout(LoadingLayout layout) {
		if (null != layout) {
			layouts.add(layout);
		}
	}

    @Override
	public void setLabel(CharSequence label) {
		for (LoadingLayout layoutProxy : layouts) {
			layoutProxy.setLabel(label);
		}
	}

    @Override
	public void setSubLabel(CharSequence subLabel) {
		for (LoadingLayout layoutProxy : layouts) {
			layoutProxy.setSubLabel(subLabel);
		}
	}

    @Override
	public void setHintLabel(CharSequence label) {
		for (LoadingLayout layoutProxy : layouts) {
			layoutProxy.setHintLabel(label);
		}
	}

    @Override
	public void setStatusLabel(CharSequence label) {
		for (LoadingLayout layoutProxy : layouts) {
			layoutProxy.setStatusLabel(label);
		}
	}

}
