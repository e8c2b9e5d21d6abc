/*
 * Subject variant of SubjectTipFragment: onCreate sets tipType to 3 so the base onCreateView picks
 * the subject hint, header row and query. createAdapter supplies a TipAdapter sharing the base
 * AlphabetIndexer, the letter index is shown once the base view is built, and a clicked subject
 * becomes "*name* " text for the LoopBack.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.adapter.TipAdapter;
import com.netease.xone.itemview.ItemViewTipSubject;

import java.util.ArrayList;
import java.util.List;

import db.appinfo.RecentDao;
import protocol.meta.Subject;
import app.util.MethodTrace;

public class SubjectPickerFragment extends SubjectTipFragment {
	private static final String SUBJECT_TAG = SubjectPickerFragment.class.getSimpleName();

	public static SubjectPickerFragment newInstance(Parcelable objects) {
		SubjectPickerFragment fragment = new SubjectPickerFragment();
		Bundle arguments = new Bundle();
        arguments.putParcelable("obj", objects);
        fragment.setArguments(arguments);
        return fragment;
    }
	
	@Override
	protected String getItemText(Object obj, int i) {
		String resultStr = null;
		List<Subject> subjects = new ArrayList<Subject>();
		if (obj != null) {
			if (obj instanceof Subject) {
				// Subjects whose name starts with a non-digit are saved as recent entries; the
				// text is returned either way.
				if (!TextUtils.isDigitsOnly(((Subject)obj).subjectName.substring(0, 1))) {
					subjects.add((Subject)obj);
					RecentDao.saveSubjects(subjects, true);
				}
				resultStr = "*" + ((Subject)obj).subjectName + "* ";
			}
			else if (obj instanceof ItemViewTipSubject) {
				// The header row stands for the typed keyword itself, so the keyword is what gets
				// sent.
				resultStr = "*" + keyword + "* ";
			}
		}
		return resultStr;
	}
	
	@Override
	protected CursorAdapter createAdapter() {
		Logger.log(SUBJECT_TAG, MethodTrace.getCurrentMethodName());
		CursorAdapter initializeIndexer;
		// Starts with no cursor; onCursorLoaded swaps one in once the loader delivers it.
		initializeIndexer = new TipAdapter(getActivity(), null, 3);
		((TipAdapter) initializeIndexer).setIndexer(indexer);
		return initializeIndexer;
	}	
	
	@Override
	public void onCreate(Bundle icicle) {
		Logger.log(SUBJECT_TAG, MethodTrace.getCurrentMethodName() + " savedInstanceState=" + (icicle == null ? "null" : icicle.toString()));
		super.onCreate(icicle);
		// Set after super.onCreate but before onCreateView, which reads tipType for the hint,
		// header and query.
		tipType = 3;
		getSherlockActivity().getSupportActionBar().setTitle(R.string.discuss_title_subject);
	}	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Making it visible also lets onCursorLoaded feed the indexer, which it only does while
		// this view is visible.
		if (letterIndex != null) {
			letterIndex.setVisibility(View.VISIBLE);
		}
		return rootView;
	}
}
