/*
 * Settings screen that lists each platform in weiboTypes with its bind state for the current
 * account. onCreate opens a cursor of active binds, registers WbBindObserver on it and registers
 * WbListChangeListener with the service. refreshList queries the store again, merges the results
 * with placeholders and installs a fresh WbListAdapter. Row buttons call bindWeibo, which launches
 * the bind screen, or showUnbindDialog, whose confirm button leads to unbindWeibo; selectedBind
 * carries the chosen row between these steps.
 */
package com.netease.xone.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ListView;

import com.netease.share.ShareBind;
import com.netease.share.ShareType;
import com.netease.share.store.ShareBindStore;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityWBBind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import db.appinfo.UserDao;
import protocol.ProtocolCallbacks;
import protocol.XoneService;

public class WbListFragment extends BaseFragment {

	private static final String TAG = "FragmentWBList";

	private WbListAdapter adapter;

	public static final int REQUEST_BIND = 111;

	private ShareBind selectedBind;

	private ListView listView;

	private ContentObserver observer;

	boolean confirmUnbind;

	String accountId;

	private ProgressDialog progressDialog;

	Cursor cursor = null;

	private static final int DEFAULT_VALUE = 1;

	private boolean firstLoad = true;

	/**
	 * Fixed row order of the list; refreshList emits exactly one entry per element.
	 */
	ShareType[] weiboTypes = { ShareType.Netease, ShareType.Sina,
			ShareType.Qqmblog, ShareType.Renren, ShareType.Tencent };

	private ProtocolCallbacks loginListener = new WbListChangeListener(this);

	private String getTypeName(ShareType type) {
		String name = null;
		switch (type) {
		case Netease:
			name = getString(R.string.weibo_type_netease_name_text);
			break;
		case Sina:
			name = getString(R.string.weibo_type_sina_name_text);
			break;
		case Qqmblog:
			name = getString(R.string.weibo_type_tencent_name_text);
			break;
		case Renren:
			name = getString(R.string.weibo_type_renren_name_text);
			break;
		case Tencent:
			name = getString(R.string.weibo_type_qzone_name_text);
			break;
		}
		return name;
	}

	private void clearCookies() {
		CookieSyncManager.createInstance(getActivity().getApplicationContext());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
	}

	void initListView(View parent) {
		listView = (ListView) parent.findViewById(R.id.wb_list);
	}

	/**
	 * Remembers the row and starts ActivityWBBind with the platform's ShareType value.
	 */
	void bindWeibo(ShareBind item) {
		selectedBind = item;
		ActivityWBBind.start(getActivity(), item.getPlatform().getValue());
	}

	void showUnbindDialog(ShareBind item) {
		selectedBind = item;
		new AlertDialog.Builder(getActivity())
				.setTitle(R.string.unbound_dlg_title_text)
				.setMessage(R.string.unbound_dlg_message_text)
				.setPositiveButton(R.string.unbound_dlg_positive_btn_text,
						new UnbindConfirmListener(this))
				.setNegativeButton(R.string.cancel,
						new UnbindCancelListener(this)).show();
	}

	/**
	 * Steps run in order: mark the bind unbound, stamp it with the current time, persist it for
	 * accountId, clear WebView cookies, toast the success text followed by the platform name,
	 * redraw the list, then report the change to the service. Any exception skips the remaining
	 * steps and is only printed. Nothing happens when no row was selected.
	 */
	void unbindWeibo() {
		if (selectedBind != null) {
			try {
				selectedBind.unbind();
				selectedBind.setBindTime(System.currentTimeMillis());
				ShareBindStore.updateBind(accountId, selectedBind);
				clearCookies();
				showToast(getString(R.string.unbound_success)
						+ getTypeName(selectedBind.getPlatform()));
				refreshList();
				XoneService.getInstance().shareBinding(accountId, selectedBind);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Needs listView, so it can only run after onCreateView. It closes the previous cursor and
	 * reads every active bind into a map keyed by platform, where a later row for the same
	 * platform replaces an earlier one. It then walks weiboTypes in order, using a placeholder
	 * named with the unset text wherever no bind exists. Example: with only a Sina bind stored,
	 * the list is a Netease placeholder, the Sina bind, then placeholders for Qqmblog, Renren and
	 * Tencent.
	 */
	void refreshList() {
		if (cursor != null) {
			cursor.close();
		}
		cursor = ShareBindStore.queryActiveBinds(accountId);
		Map<ShareType, ShareBind> bindMap = new HashMap<ShareType, ShareBind>();
		ShareBind bind = null;
		if (cursor.moveToFirst()) {
			do {
				bind = new ShareBind(cursor, 0);
				bindMap.put(bind.getPlatform(), bind);
			} while (cursor.moveToNext());
		}
		List<ShareBind> result = new ArrayList<ShareBind>();
		for (ShareType type : weiboTypes) {
			bind = bindMap.get(type);
			if (bind == null) {
				bind = new ShareBind(type, false);
				bind.setName(getString(R.string.weibo_un_setting_text));
			}
			result.add(bind);
		}

		adapter = new WbListAdapter(this, getActivity());

		listView.setAdapter(adapter);

		adapter.setItems(result);

		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// The observer is attached to this first cursor, so store changes reported on it trigger
		// WbBindObserver.
		accountId = UserDao.getInstance().getCurrentAccount();
		cursor = ShareBindStore.queryActiveBinds(accountId);
		Handler h = new Handler();
		observer = new WbBindObserver(this, h);
		cursor.registerContentObserver(observer);
		XoneService.getInstance().addListener(loginListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_wb_list, container,
				false);
		initListView(view);
		getActivity().setTitle(R.string.setting_item_share);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (cursor != null) {
			cursor.close();
		}
		adapter = null;
		XoneService.getInstance().removeListener(loginListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The account is read again on each resume, and the list is rebuilt here because the list
		// view exists by this point.
		accountId = UserDao.getInstance().getCurrentAccount();
		refreshList();
	}

}
