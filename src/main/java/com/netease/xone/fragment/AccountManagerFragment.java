/*
 * Lists the saved accounts except the anonymous one, most recent login first, and starts a login
 * through XoneService when an account row is tapped. A CursorLoader query supplies the cursor to
 * AccMgrAdapter. A footer under the rows holds the logout and add-account buttons. The protocol
 * listener is registered in onCreate; onDestroy removes it and closes the last loaded cursor. An
 * edit mode, switched from the options menu, blocks row taps and makes the adapter redraw its
 * rows.
 */
package com.netease.xone.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.netease.util.PDEEngine;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityX1Base;
import com.netease.xone.widget.DismissCallback;

import db.AccountContract;
import db.appinfo.UserDao;
import protocol.ProtocolCallbacks;
import protocol.XoneService;

/**
 * 帐号管理
 */
public class AccountManagerFragment extends BaseFragment implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener {
	
	/**
	 * Dismiss callback handed to the loading dialog that login shows.
	 */
	DismissCallback loadingListener = new AccountCancelListener(this);
	
	private TextView logoutButton;
	
	private TextView addButton;
	
	private ListView listView;
	
	AccMgrAdapter adapter;
	
	Cursor cursor;
	
	int requestId;
	
	/**
	 * While true, onItemClick ignores taps and the menu offers the done item (id 6) in place of
	 * the edit item (id 5).
	 */
	boolean editMode = false;
	
	String accountName = null;
	
	String pendingName = null;
	
	/**
	 * Registered with XoneService in onCreate and removed in onDestroy, so it gets protocol events
	 * only during the fragment's lifetime.
	 */
	private ProtocolCallbacks protocolListener = new AccountDeleteListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XoneService.getInstance().addListener(protocolListener);
	} 
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		
		getActivity().setTitle(R.string.acc_manager);
		View accMgrView = inflater.inflate(R.layout.fragment_account_mgr, container, false);
		initViews(accMgrView);
		return accMgrView;
	}
	
	private void initViews(View acc) {
		listView = (ListView) acc.findViewById(R.id.accmgr_list);
		
		// addFooterView is called before setAdapter, which older Android releases require before
		// they accept a footer.
		View footerView = View.inflate(getActivity(), R.layout.view_accmgr_footer, null);
		logoutButton = (TextView)footerView.findViewById(R.id.acc_logout);
		addButton = (TextView) footerView.findViewById(R.id.acc_add);

		logoutButton.setOnClickListener(new LogoutClickListener(this));
		addButton.setOnClickListener(new LoginClickListener(this));

		listView.setOnItemClickListener(this);
		// The adapter starts without a cursor; rows appear once the loader delivers one.
		adapter = new AccMgrAdapter(this, getActivity(),null);
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		// restartLoader discards any earlier loader with id 0, so each new view runs a fresh
		// query, and forceLoad starts that query at once.
		getSherlockActivity().getSupportLoaderManager().restartLoader(0, null, this).forceLoad();
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// The selection "user_account <>?" with the anonymous account as its argument leaves out
		// that row, and "last_login DESC" puts the latest login first.
		String account = UserDao.anonymousAccount;
		String[] args_ = new String[1];
		args_[0] = account;
		CursorLoader loader = new CursorLoader(getActivity(), AccountContract.CONTENT_URI, null, "user_account <>?", args_,
				"last_login DESC");
		
		return loader;
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		onAccountsLoaded(loader, (Cursor) data);
	}

	public void onAccountsLoaded(Loader<Cursor> loader, Cursor data) {
		adapter.swapCursor(data);
		// The cursor is kept so that onDestroy can close it.
		cursor = data;
		Handler handler = new Handler();
		// Runs ScrollToBottomRunnable 50 ms later on the current thread's looper, after the
		// adapter already holds the new cursor.
		handler.postDelayed(new ScrollToBottomRunnable(this), 50);
	}
	
	@Override
	public void onLoaderReset(Loader loader) {
		// The loader's cursor is about to become invalid, so both the adapter and the field drop
		// it.
		adapter.swapCursor(null);
		cursor = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		XoneService.getInstance().removeListener(protocolListener);
		if (null != cursor) {
			cursor.close();
			cursor = null;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (editMode)
			return;

		// Positions at or past getCount belong to the footer added in initViews, so taps on it end
		// here.
		if (null == adapter || position >= adapter.getCount())
			return;
		Cursor cursor = (Cursor) adapter.getItem(position);
		if (null == cursor)
			return;
		// Column 7 is read as a logging-in flag: any non-zero value means that row is already
		// logging in, so the tap is dropped.
		int isLogining = cursor.getInt(7);
		boolean isLoginIng = (isLogining == 0 ? false : true);
		if (isLoginIng) {
			return;
		}
		// Columns 1, 2, 4 and 6 give the account, the stored password, the name shown in the
		// dialog and the channel; the password is decrypted with PDEEngine before it is passed on.
		String account = cursor.getString(1);
		String password = cursor.getString(2);
		String dePassword = PDEEngine.decrypt(getActivity(), password);
		login(cursor.getInt(6), account, dePassword, cursor.getString(4));
	}
	
	/**
	 * 切换账户流程
	 */
	final void login(int channel, String account, String password,String loginingName) {
		// With loginingName "foo" the dialog shows "foo" on one line and the logining text on the
		// next; an empty name shows only the logining text.
		String logining = getString(R.string.logining);
		String loading = !TextUtils.isEmpty(loginingName)?(loginingName + "\n" + logining): logining;
		showLoadingDialog(getActivity(), loading, loadingListener);
		// Records the request id and account of the latest login started here; a second tap
		// overwrites both.
		requestId = XoneService.getInstance().login(channel,account, password);
		accountName = account;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		ActivityX1Base activity = (ActivityX1Base) getActivity();
		// Ids 5 and 6 are the edit and done items built in onCreateOptionsMenu; invalidating the
		// menu rebuilds it with the other item.
		if (item.getItemId() == 5) {
			editMode = true;
			activity.invalidateOptionsMenu();
		} else if (item.getItemId() == 6) {
			editMode = false;
			activity.invalidateOptionsMenu();
		}
		// Runs for every selected item, so the rows are redrawn for the current editMode.
		adapter.notifyDataSetChanged();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first leaves exactly one of the two items in the menu after each rebuild.
		menu.clear();
		if (editMode) {
			MenuItem menuItem = menu.add(0, 6, 0,getString(R.string.done));
			menuItem.setIcon(R.drawable.icon_action_done_selector);
			menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		} else {
			MenuItem menuItem = menu.add(0, 5, 0,getString(R.string.edit));
			menuItem.setIcon(R.drawable.icon_action_delete_selector);
			menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}
	
}
