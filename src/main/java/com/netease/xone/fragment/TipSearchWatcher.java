/*
 * Turns search-box edits into a new keyword on SubjectTipFragment, updates the header row and
 * reloads the cursor.
 */
package com.netease.xone.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class TipSearchWatcher implements TextWatcher {

	final SubjectTipFragment owner;

	TipSearchWatcher(SubjectTipFragment subjecttipfragment) {
		owner = subjecttipfragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text is trimmed, and empty becomes null, so blank input matches a null keyword.
		String text = s.toString().trim();
		if (TextUtils.isEmpty(text)) {
			text = null;
		}
		// True only when the keyword actually changes; e.g. "ab" to "ab " trims to "ab" and
		// triggers no reload.
		if ((owner.keyword != null || text != null)
				&& (owner.keyword == null || !owner.keyword.equals(text))) {
			owner.keyword = text;
			if (TextUtils.isEmpty(owner.keyword)) {
				owner.sectionAdapter.setSectionVisibility("head", View.GONE);
			}
			else {
				// Topic and subject pickers show the keyword itself as a pickable header row;
				// other types leave the head section as it was.
				if (owner.tipType == 2) {
					owner.headerView.leftView.setVisibility(View.GONE);
					owner.headerView.titleView.setText(owner.keyword);
					owner.sectionAdapter.setSectionVisibility("head", View.VISIBLE);					
				}
				else if (owner.tipType == 3) {
					owner.headerView.iconView.setVisibility(View.GONE);
					owner.headerView.contentView.setVisibility(View.GONE);
					owner.headerView.titleView.setText(owner.keyword);
					owner.sectionAdapter.setSectionVisibility("head", View.VISIBLE);
				}
			}
			owner.loadCursor();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
