/*
 * Base for tip pickers that list rows from a content provider and send the clicked row's text
 * through XoneService as a LoopBack. onCreateView builds a SectionListAdapter with a head view and
 * a list section from createAdapter(), then loadCursor starts a CursorLoader whose query
 * onCreateLoader derives from tipType and keyword. onCursorLoaded swaps the cursor in and may
 * request network data tracked in pendingRequests. TipSearchWatcher changes keyword and reloads,
 * and letter selections jump the list through the AlphabetIndexer while a popup flashes the
 * letter. Subclasses set tipType before onCreateView and override createAdapter and getItemText.
 */
package com.netease.xone.fragment;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AlphabetIndexer;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.adapter.SectionListAdapter;
import com.netease.xone.adapter.TipAdapter;
import com.netease.xone.itemview.ItemViewTipBase;
import com.netease.xone.itemview.ItemViewTipSubject;
import com.netease.xone.itemview.ItemViewTipTopic;
import com.netease.xone.widget.LetterIndexView;
import com.netease.xone.widget.OnLetterSelectedListener;
import com.netease.xone.widget.listview.LoadingListView;
import com.netease.xone.widget.tabview.TabDiscussTip;

import java.util.LinkedList;

import db.DisscussContract;
import db.appinfo.RecentDao;
import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.LoopBack;
import app.util.MethodTrace;

public class SubjectTipFragment extends BaseFragment implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener, OnLetterSelectedListener {
	public static final String TAG = SubjectTipFragment.class.getSimpleName();
	/**
	 * Section alphabet for the AlphabetIndexer; a section index is a position in this string, with
	 * '@' as section 0.
	 */
	public static final String LETTERS = "@ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	
	protected SectionListAdapter sectionAdapter = null;
	protected LoadingListView listView = null;
	protected LetterIndexView letterIndex = null;
	/**
	 * Chooses the request, query, hint, header row and LoopBack type; the initial -1 matches none
	 * of the cases.
	 */
	protected int tipType = -1;
	protected View rootView = null;
	protected AlphabetIndexer indexer = null;
	protected EditText searchBox;
	private WindowManager windowManager;
	private TextView positionPopup;
	/**
	 * Tracks whether the popup is visible, so onLetterSelected shows it only once and
	 * hidePositionPopup hides it only once.
	 */
	private boolean popupShown;
	/**
	 * Set once the popup is added to the window and on resume, cleared on pause and destroy;
	 * letter selections only touch the popup while it is set.
	 */
	private boolean popupEnabled;
	/**
	 * The first loadCursor call uses initLoader, later ones restartLoader, so a changed keyword or
	 * tab gives a fresh query.
	 */
	private boolean firstLoad = true;
	/**
	 * Limits the automatic network request on an empty cursor to once per fragment instance.
	 */
	private boolean dataRequested = false;
	ItemViewTipBase headerView;
	/**
	 * Fixed id from TAG, which is this class's name, so every instance and subclass uses the same
	 * id in the activity's loader manager.
	 */
	private int loaderId = TAG.hashCode();
	protected TabDiscussTip tabView;
	private ShowPopupTask showPopupTask = new ShowPopupTask(this);
	private HidePopupTask hidePopupTask = new HidePopupTask(this);
	private Handler handler = new Handler();
	/**
	 * Ids of requests still awaiting a reply; TipRequestListener reacts only to ids it can remove
	 * from here.
	 */
	LinkedList<Integer> pendingRequests = new LinkedList<Integer>();
	protected String keyword;
	private ProtocolCallbacks listener = new TipRequestListener(this);
	
	void showPositionPopup() {
		// The popup was inflated INVISIBLE, so adding it shows nothing until a letter is selected.
		this.popupEnabled = true;
		// -2 is WRAP_CONTENT, type 2 is an application window, flags 24 are not-focusable plus
		// not-touchable, and -3 is a translucent format, so the popup floats over the list without
		// taking input.
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-2, -2, 2, 24, -3);
		this.windowManager.addView(positionPopup, layoutParams);
	}

	final void hidePositionPopup() {
		// Only hides it (4 is INVISIBLE); the view stays attached until onDestroy or the next
		// onCreateView removes it.
		if (popupShown) {
			this.popupShown = false;
			this.positionPopup.setVisibility(4);
		}
	}

	final void requestData() {
		// Stays 0 when tipType is outside 0 to 3, for example 4, and an id of 0 is never tracked.
		int requestId = 0;
		switch (tipType) {
		case 0:
			requestId = XoneService.getInstance().getUserInputTips("2");
			break;
		case 1:
			requestId = XoneService.getInstance().getSourceInputTips("2");
			break;
		case 2:
			requestId = XoneService.getInstance().getTopicInputTips();
			break;
		case 3:
			requestId = XoneService.getInstance().getSubjectInputTips();
			break;
		}
		if (requestId != 0) {
			pendingRequests.add(requestId);
		}
	}	
	
	/**
	 * Returns null here, so sendLoopBack sends nothing; subclasses turn a clicked item into the
	 * text to send.
	 */
	protected String getItemText(Object item, int position) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		return null;
	}	
	
	@Override
	protected void finishWithKeyboardHidden() {
		getSherlockActivity().finish();
	}
	
	protected void onTabSelected(int index) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
	}
	
	public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName() + " cursor.getCount()=" + cursor.getCount());
		if (cursor != null && sectionAdapter.getSection("list") instanceof TipAdapter) {
			((TipAdapter)sectionAdapter.getSection("list")).swapCursor(cursor);
		}
		// The indexer is fed only while the letter index is visible, so tip types that keep it
		// hidden get no alphabetical jumps.
		if (indexer != null && cursor != null && letterIndex.getVisibility() == View.VISIBLE) {
			indexer.setCursor(cursor);
		}
		// The first empty result triggers a network request; its result is expected to refill the
		// database and reload the cursor.
		if (cursor.getCount() == 0 && !dataRequested) {
			dataRequested = true;
			requestData();
		}
		// No paging: every row comes from the one local query, so the list is marked as having no
		// more and the refresh ends.
		listView.setAdapter(sectionAdapter);
		listView.setHasMore(false);	
		listView.onRefreshComplete();
	}	
	
	protected void sendLoopBack(String text) {
		// Empty or null text, such as the base getItemText result, sends no LoopBack.
		if (!TextUtils.isEmpty(text)) {
			LoopBack loopBack = new LoopBack();
			loopBack.mData = text;
			// Users (0 and 4) share type 6; the subject picker (3) therefore sends "*Name* " with
			// type 8, and any other tipType leaves mType at its default.
			switch (tipType) {
			case 0:
			case 4:
				loopBack.mType = 6;
				break;
			case 1:
				loopBack.mType = 7;
				break;
			case 2:
				loopBack.mType = 9;
				break;
			case 3:
				loopBack.mType = 8;
				break;
			}
			XoneService.getInstance().sendLoopBack(loopBack);
		}
	}	

	@Override
	public void onLetterSelected(int index) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName() + " index=" + index);
		int s;
		if (popupEnabled) {
			// The same index picks the popup letter from INDEX_LETTERS and the indexer section
			// from LETTERS, so both alphabets must be in the same order.
			s = LetterIndexView.INDEX_LETTERS[index].charAt(0);
			if (!popupShown) {
				popupShown = true;
				this.positionPopup.setVisibility(View.VISIBLE);
			}
			this.positionPopup.setText(Character.valueOf((char)s).toString());
			// Removing before re-posting restarts the 1500 ms timer, so during a fast drag the
			// popup hides 1.5 s after the last letter.
			handler.removeCallbacks(hidePopupTask);
			handler.postDelayed(hidePopupTask, 1500);
		}
		if (this.indexer != null) {
			try {
				s = this.indexer.getPositionForSection(index);
				// Clamps to the last row of the list section; for example a section position of 40
				// with 30 rows selects 29.
				if (sectionAdapter.getSection("list") != null && s >= sectionAdapter.getSection("list").getCount()) {
					s = sectionAdapter.getSection("list").getCount() - 1;
				}
				((ListView) listView.getRefreshableView()).setSelection(s);				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}	
	}	

	@Override
	public boolean showsHomeButton() {
		return false;
	}	
	
	protected void rebindAdapter() {
		// Detaches the adapter before its sections change; the rebuilt adapter holds only the list
		// section, so the head section is dropped.
		listView.setAdapter((ListAdapter) null);
		sectionAdapter.clearSections();
		sectionAdapter.addSection("list", createAdapter());
		listView.setAdapter(sectionAdapter);
		loadCursor();
	}	

	/**
	 * Returns null here; subclasses must supply the cursor adapter for the list section.
	 */
	protected CursorAdapter createAdapter() {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		CursorAdapter adapter = null;
		return adapter;
	}	
	
	protected void loadCursor() {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		if (firstLoad) {
			firstLoad = false;
			// initLoader reuses a loader already registered under loaderId, so forceLoad makes the
			// first call query again.
			getSherlockActivity().getSupportLoaderManager().initLoader(loaderId, null, this).forceLoad();
		}
		else {
			// restartLoader discards the old loader and calls onCreateLoader again, so the current
			// keyword and tipType take effect.
			getSherlockActivity().getSupportLoaderManager().restartLoader(loaderId, null, this);			
		}
	}	
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		Loader<Cursor> loader = null;
		String selection = null;
		String orderBy = null;
		StringBuffer sb = new StringBuffer();
		// Topic (2) filters on type alone; the other cases also require subtype 2 or 3, except a
		// subject search with a keyword, which drops the subtype test. A keyword is escaped and
		// wrapped in % for a substring match, e.g. tipType 2 with "ab" gives type = 2 AND content
		// like '%ab%'.
		switch (tipType) {
		case 0:
		case 4:
			if (TextUtils.isEmpty(keyword)) {
				sb.append("type").append(" = ").append(0)
				.append(" AND ( ")
				.append("subtype").append(" = ").append(2)
				.append(" OR ")
				.append("subtype").append(" = ").append(3)
				.append(" )");				
			}
			else {
				sb.append("type").append(" = ").append(0)
				.append(" AND ( ")
				.append("subtype").append(" = ").append(2)
				.append(" OR ")
				.append("subtype").append(" = ").append(3)
				.append(" ) AND ")
				.append("content").append(" like ")
				.append(DatabaseUtils.sqlEscapeString("%" + keyword + "%"));
			}
			orderBy = "pinyin ASC, content DESC";
			break;
		case 1:
			if (TextUtils.isEmpty(keyword)) {
				sb.append("type").append(" = ").append(1)
				.append(" AND ( ")
				.append("subtype").append(" = ").append(2)
				.append(" OR ")
				.append("subtype").append(" = ").append(3)
				.append(" )");				
			}
			else {
				sb.append("type").append(" = ").append(1)
				.append(" AND ( ")
				.append("subtype").append(" = ").append(2)
				.append(" OR ")
				.append("subtype").append(" = ").append(3)
				.append(" ) AND ")
				.append("content").append(" like ")
				.append(DatabaseUtils.sqlEscapeString("%" + keyword + "%"));
			}
			orderBy = "pinyin ASC, content DESC";
			break;
		case 2:
			if (TextUtils.isEmpty(keyword)) {
				sb.append("type").append(" = ").append(2);
			}
			else {
				sb.append("type").append(" = ").append(2)
				.append(" AND ")
				.append("content").append(" like ")
				.append(DatabaseUtils.sqlEscapeString("%" + keyword + "%"));					
			}
			orderBy = "pinyin ASC, content DESC";
			break;
		case 3:
			if (TextUtils.isEmpty(keyword)) {
				sb.append("type").append(" = ").append(3)
				.append(" AND ( ")
				.append("subtype").append(" = ").append(2)
				.append(" OR ")
				.append("subtype").append(" = ").append(3)
				.append(" )");				
			}
			else {
				sb.append("type").append(" = ").append(3)
				.append(" AND ")
				.append("content").append(" like ")
				.append(DatabaseUtils.sqlEscapeString("%" + keyword + "%"));			
			}
			orderBy = "pinyin ASC, content DESC";
			break;
		}
		selection = sb.toString();
		loader = new CursorLoader(getActivity(), DisscussContract.CONTENT_URI, RecentDao.COLUMNS, selection, null, orderBy);
		return loader;
	}	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName() + " savedInstanceState=" + (savedInstanceState == null ? "null" : savedInstanceState.toString()));
		setHasOptionsMenu(true);
		XoneService.getInstance().addListener(listener);
		rootView = inflater.inflate(R.layout.fragment_tip_base, container, false);
		tabView = (TabDiscussTip) rootView.findViewById(R.id.discusstip_tab);
		tabView.setVisibility(View.GONE);
		tabView.setOnTabSelectListener(new TipTabSelectListener(this));
		searchBox = (EditText) rootView.findViewById(R.id.search);
		searchBox.setVisibility(View.VISIBLE);
		searchBox.addTextChangedListener(new TipSearchWatcher(this));
		int searchHint = 0;
		// tipType must already be set by the subclass; for any other value the hint id stays 0.
		if (tipType == 0) {
			searchHint = R.string.tip_user;
		}
		else if (tipType == 1) {
			searchHint = R.string.tip_source;
		}
		else if (tipType == 3) {
			searchHint = R.string.tip_subject;
		}
		else if (tipType == 2) {
			searchHint = R.string.tip_topic;
		}
		else if (tipType == 4) {
			searchHint = R.string.tip_user;
		}
		searchBox.setHint(searchHint);
		// Starts without a cursor, which onCursorLoaded supplies; sections are matched against
		// column 4 of that cursor.
		indexer = new AlphabetIndexer(null, 4, LETTERS); 
		letterIndex = (LetterIndexView) rootView.findViewById(R.id.letterIndexView);
		letterIndex.setVisibility(View.GONE);
		letterIndex.setOnLetterSelectedListener(this);
		listView = (LoadingListView) rootView.findViewById(R.id.tip_listview);
		listView.resetState();
		sectionAdapter = new SectionListAdapter();
		// Only topic and subject types get a header row, which TipSearchWatcher fills with the
		// typed keyword.
		if (tipType == 2) {
			headerView = new ItemViewTipTopic(getActivity(), 2);
		}
		else if (tipType == 3) {
			headerView = new ItemViewTipSubject(getActivity(), 3);
		}
		sectionAdapter.addViewSection("head", headerView, true);	
		sectionAdapter.addSection("list", createAdapter());
		listView.setAdapter(sectionAdapter);
		loadCursor();
		listView.setOnItemClickListener(this);
		listView.setOnLoadingListener(new ListRefreshListener(this));
		// A popup left attached from an earlier view of this fragment is removed before a new one
		// is inflated.
		if (windowManager != null && positionPopup != null && positionPopup.getParent() != null) {
			windowManager.removeView(positionPopup);
		}
		this.windowManager = ((WindowManager) getActivity().getSystemService("window"));
		this.positionPopup = ((TextView) inflater.inflate(R.layout.list_position, null));
		this.positionPopup.setVisibility(View.INVISIBLE);	
		handler.post(showPopupTask);
		return rootView;
	}	
	
	@Override
	public void onDestroy() {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		super.onDestroy();
		// The listener goes first so late replies cannot reach the fields nulled below.
		XoneService.getInstance().removeListener(listener);
		getSherlockActivity().getSupportLoaderManager().destroyLoader(loaderId);
		if (sectionAdapter.getSection("list") instanceof TipAdapter) {
			((TipAdapter)sectionAdapter.getSection("list")).setIndexer(null);
		}
		tabView = null;
		listView = null;
		rootView = null;
		if (windowManager != null) {
			windowManager.removeView(positionPopup);
		}
		windowManager = null;
		positionPopup = null;
		popupEnabled = false;
		indexer = null;
		searchBox = null;
		if (handler != null) {
			// Cancels pending show and hide tasks before the fields they use are nulled.
			handler.removeCallbacksAndMessages(null);	
			handler = null;
		}
		showPopupTask = null;
		hidePopupTask = null;
		if (pendingRequests != null) {
			pendingRequests.clear();
		}
		pendingRequests = null;
	}	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName() + " position=" + position);
		// The back stack is popped first, then a non-null item's text is sent and the activity
		// finished.
		getSherlockActivity().getSupportFragmentManager().popBackStack();
		Object item = parent.getAdapter().getItem(position);
		if (item != null) {
			sendLoopBack(getItemText(item, position));
			finishWithKeyboardHidden();
		}
	}	

	@Override
	public void onLoadFinished(Loader arg0, Object arg1) {
		onCursorLoaded(arg0, (Cursor)arg1);
	}		
	
	@Override
	public void onLoaderReset(Loader arg0) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		if (sectionAdapter.getSection("list") instanceof TipAdapter) {
			((TipAdapter)sectionAdapter.getSection("list")).swapCursor(null);
		}		
	}
	
	@Override
	public void onPause() {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		super.onPause();
		// Hiding and disabling the popup keeps letter selections made while paused from showing
		// it; onResume re-enables it.
		hidePositionPopup();
		this.popupEnabled = false;
	}
	
	@Override
	public void onResume() {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		super.onResume();
		this.popupEnabled = true;
	}
}
