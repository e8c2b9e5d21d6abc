/*
 * Shows one user's profile as a header plus a tabbed expandable list whose visible section is
 * swapped by an ExpandableAdapterSwitcher. isSelf is fixed in onCreate by comparing the user_id
 * argument with the signed-in user. It picks the header layout, which loaders run and the section
 * set: six sections for one's own profile, five for others. Local rows reach AppInfoAdapters
 * through LoaderManager cursors, while the user detail is requested from XoneService with
 * dataListener registered to receive results. onCreateView builds the adapters that the loaders
 * started in onActivityCreated later fill, and every tab count write here goes to both headerTab
 * and floatTab.
 */
package com.netease.xone.fragment;

import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityProfile;
import com.netease.xone.adapter.AppInfoAdapter;
import com.netease.xone.adapter.SubjectExpandableAdapter;
import com.netease.xone.adapter.FansListAdapter;
import com.netease.xone.widget.LoadingImageView;
import com.netease.xone.widget.listview.ExpandableAdapterWrapper;
import com.netease.xone.widget.listview.LoadingExpandableListView;
import com.netease.xone.widget.listview.ExpandableAdapterSwitcher;
import com.netease.xone.widget.tabview.MainTab;
import com.netease.xone.widget.tabview.OnTabChangeListener;
import com.netease.xone.widget.tabview.ProfileTab;

import db.AppInfoContract;
import db.DraftContract;
import db.appinfo.AppInfoStore;
import db.appinfo.DraftDao;
import db.appinfo.UserDao;

import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.Subject;
import protocol.meta.User;

public class ProfileFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * These ids are final with constant initializers, which makes them compile-time constants
	 * usable as case labels in the loader callbacks; ids 3 to 5 are only started when isSelf is
	 * true.
	 */
	private final int infoLoaderId = 0;
	private final int subscribeLoaderId = 1;
	private final int praiseLoaderId = 2;
	private final int commentLoaderId = 3;
	private final int liveLoaderId = 4;
	private final int draftLoaderId = 5;

	/**
	 * Read from the arguments in onCreate; when false, onActivityCreated registers loaders but
	 * sends no profile request until loadData or onRefreshData is called.
	 */
	private boolean loadOnCreate;
	String userId;
	User user;
	/**
	 * Stays false when userId is null, so a fragment without a user id is treated as someone
	 * else's profile.
	 */
	boolean isSelf;

	/**
	 * Zero means no profile request is pending; loadData only sends getUserDetail while it is
	 * zero, so repeated calls don't stack requests.
	 */
	int profileRequestId;
	int subscribeListRequestId;

	/**
	 * Request ids; -9999 marks no request sent yet, and onRefreshData resets these to 0.
	 */
	int infoRequestId = -9999;
	int fansRequestId;
	long subscribeTime;
	int followRequestId;
	long followTime;
	int praiseRequestId = -9999;
	int commentRequestId = -9999;
	int liveRequestId;
	long infoTime;
	long praiseTime;
	long commentTime;
	long liveTime;

	LoadingExpandableListView listView;
	TextView nameText;
	private TextView signatureText;
	LoadingImageView avatarImage;
	private ImageView avatarVerifiedImage;
	private LinearLayout gameContainer;
	TextView subscribeHintText;

	ProfileTab headerTab;
	ProfileTab floatTab;
	RelativeLayout tabContainer;

	TextView focusCountText;
	TextView fansCountText;

	private View followButtonView;
	private LinearLayout followButton;
	private TextView followButtonText;

	ExpandableAdapterSwitcher sectionAdapter;
	private ExpandableAdapterWrapper infoAdapterWrapper;
	AppInfoAdapter infoAdapter;
	SubjectExpandableAdapter subscribeListAdapter;
	FansListAdapter followAdapter;
	ExpandableAdapterWrapper followAdapterWrapper;
	private ExpandableAdapterWrapper praiseAdapterWrapper;
	AppInfoAdapter praiseAdapter;
	FansListAdapter fansAdapter;
	ExpandableAdapterWrapper fansAdapterWrapper;
	private ExpandableAdapterWrapper commentAdapterWrapper;
	AppInfoAdapter commentAdapter;
	private ExpandableAdapterWrapper liveAdapterWrapper;
	AppInfoAdapter liveAdapter;

	private ExpandableAdapterWrapper draftAdapterWrapper;
	private AppInfoAdapter draftAdapter;

	/**
	 * Both listeners hold this fragment from construction; dataListener is added to XoneService in
	 * onActivityCreated and removed in onDestroyView.
	 */
	private OnTabChangeListener tabListener = new ProfileTabChangeListener(this);
	private ProtocolCallbacks dataListener = new ProfileDataCallback(this);
	TextView newFansCountText;
	/**
	 * pendingTab is -1 when nothing is pending; updateEmptyState clears both fields once the
	 * matching tab's loader delivers.
	 */
	boolean hasPendingSelect = false;
	int pendingTab = -1;

	/**
	 * The values go into the argument Bundle under "user_id" and "load_on_create", the keys
	 * onCreate reads back, so they survive fragment re-creation.
	 */
	public static ProfileFragment newInstance(String userId,
			boolean loadOnCreate) {
		ProfileFragment profileFragment = new ProfileFragment();
		Bundle arguments = new Bundle();
		arguments.putString("user_id", userId);
		arguments.putBoolean("load_on_create", loadOnCreate);
		profileFragment.setArguments(arguments);
		return profileFragment;
	}

	// Switches a section between its content and empty state once its data is known.
	private void updateEmptyState(int tab) {
		// Holds the tab's request id, not a row count. Example: after onRefreshData sets
		// praiseRequestId to 0, tab 2 gets 0 here and can pass the check below.
		int count;
		switch (tab) {
		case 0:
			count = infoRequestId;
			break;
		case 1:
			// Fixed at -9999, so tab 1 can never satisfy the zero test below.
			count = -9999;
			break;
		case 2:
			count = praiseRequestId;
			break;
		case 3:
			count = commentRequestId;
			break;
		case 4:
			count = liveRequestId;
			break;
		default:
			count = 0;
			break;
		}

		// Because && binds tighter than ||, tab 5 always passes, while other tabs pass only when
		// their request id is back to 0 (no request outstanding) and a selection is pending.
		if (tab == 5 || (count == 0 && count == 0) && hasPendingSelect) {
			if (pendingTab == tab) {
				hasPendingSelect = false;
				pendingTab = -1;
			}

			// Only own profiles reach the cast, where tabs 0 and 2 to 5 are wrappers around
			// AppInfoAdapter; tab 1, the SubjectExpandableAdapter, is kept out by its -9999 value.
			if (isSelf && sectionAdapter != null) {
				AppInfoAdapter adapter = (AppInfoAdapter) ((ExpandableAdapterWrapper) sectionAdapter.getAdapter(tab))
						.getAdapter();
				// For the visible section the list itself is told to finish or show empty; for a
				// hidden one setItemMode is called with 6 when it has rows and 5 when it has none.
				if (adapter.getCount() >= 1) {
					if (sectionAdapter.getSelectedIndex() == tab) {
						listView.onLoadingComplete();
					} else {
						sectionAdapter.setItemMode(tab, 6);
					}
				} else if (adapter.getCount() == 0) {
					if (sectionAdapter.getSelectedIndex() == tab) {
						listView.showEmpty();
					} else {
						sectionAdapter.setItemMode(tab, 5);
					}
				}
			}

		}
	}

	/**
	 * Counts for tabs 0 to 3 come from the loaded User, while tabs 4 and 5 use the live and draft
	 * adapters' row counts. It returns early for other users' profiles or before user is loaded.
	 */
	private void updateTabCount(int tab) {
		if (!isSelf || user == null)
			return;

		int count = 0;
		switch (tab) {
		case 0:
			count = user.infoCount;
			break;
		case 1:
			count = user.subscribeCount;
			break;
		case 2:
			count = user.praiseCount;
			break;
		case 3:
			count = user.commentCount;
			break;
		case 4:
			// liveAdapter and draftAdapter exist only when isSelf, which the guard above
			// guarantees.
			count = liveAdapter.getCount();
			break;
		case 5:
			count = draftAdapter.getCount();
			break;
		default:
			break;
		}

		headerTab.setTabCount(tab, count);
		floatTab.setTabCount(tab, count);
	}

	/**
	 * Package-level entry to the private updateTabCount so other classes in this package can
	 * refresh one tab's count.
	 */
	static void refreshTabCount(ProfileFragment fragment, int tab) {
		fragment.updateTabCount(tab);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// Each case swaps in the new cursor, notifies the wrapper so the expandable list redraws,
		// then re-evaluates the empty state for that tab index.
		switch (loader.getId()) {
		case infoLoaderId:
			infoAdapter.swapCursor(cursor);
			infoAdapterWrapper.notifyDataSetChanged();
			updateEmptyState(0);
			break;
		case praiseLoaderId:
			praiseAdapter.swapCursor(cursor);
			praiseAdapterWrapper.notifyDataSetChanged();
			updateEmptyState(2);
			break;
		case commentLoaderId:
			commentAdapter.swapCursor(cursor);
			commentAdapterWrapper.notifyDataSetChanged();
			updateEmptyState(3);
			break;
		case liveLoaderId:
			liveAdapter.swapCursor(cursor);
			liveAdapterWrapper.notifyDataSetChanged();
			updateEmptyState(4);
			// Live and draft tab counts come from the local row counts, so they are refreshed on
			// every delivery rather than from the User.
			headerTab.setTabCount(4, liveAdapter.getCount());
			floatTab.setTabCount(4, liveAdapter.getCount());
			break;
		case draftLoaderId:
			draftAdapter.swapCursor(cursor);
			draftAdapterWrapper.notifyDataSetChanged();
			updateEmptyState(5);
			headerTab.setTabCount(5, draftAdapter.getCount());
			floatTab.setTabCount(5, draftAdapter.getCount());
			// The draft delivery ends the pull-to-refresh and disables the footer; only own
			// profiles start this loader.
			listView.onRefreshComplete();
			listView.setFooterEnabled(false);
			break;
		default:
			break;
		}
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public void onRefreshData() {
		profileRequestId = 0;
		user = null;
		listView.resetState();

		profileRequestId = 0;
		subscribeListRequestId = 0;
		infoRequestId = 0;
		infoTime = 0;
		praiseRequestId = 0;
		praiseTime = 0;
		commentRequestId = 0;
		commentTime = 0;
		fansRequestId = 0;
		subscribeTime = 0;
		followRequestId = 0;
		followTime = 0;
		liveRequestId = 0;
		liveTime = 0;

		// restartLoader discards any existing loader data and queries again, unlike initLoader in
		// onActivityCreated.
		getLoaderManager().restartLoader(infoLoaderId, null, this);
		getLoaderManager().restartLoader(praiseLoaderId, null, this);
		if (isSelf) {
			getLoaderManager().restartLoader(commentLoaderId, null, this);
			getLoaderManager().restartLoader(liveLoaderId, null, this);
			getLoaderManager().restartLoader(draftLoaderId, null, this);
		}

		headerTab.selectTab(0);
		floatTab.selectTab(0);

		subscribeHintText.setVisibility(View.GONE);
		tabContainer.setBackgroundColor(getResources().getColor(
				R.color.app_background));

		// The old subscribe adapter must be released here, because initAdapters replaces the field
		// and no reference to it would remain afterwards.
		subscribeListAdapter.unregisterListener();
		initAdapters();
		if (isSelf)
			listView.setFooterEnabled(true);

		MainTab.hideBadge(3);

		avatarImage.setImageResource(R.drawable.avatar_user_default_110);

		nameText.setText("");

		// Tabs 3 and 4 are zeroed only for one's own profile; on others' profiles they show focus
		// and fans totals that fillProfile writes.
		headerTab.setTabCount(0, 0);
		headerTab.setTabCount(1, 0);
		headerTab.setTabCount(2, 0);
		floatTab.setTabCount(0, 0);
		floatTab.setTabCount(1, 0);
		floatTab.setTabCount(2, 0);
		if (isSelf) {
			headerTab.setTabCount(3, 0);
			headerTab.setTabCount(4, 0);
			floatTab.setTabCount(3, 0);
			floatTab.setTabCount(4, 0);

			focusCountText.setText("0");
			fansCountText.setText("0");
			newFansCountText.setText("0");
			newFansCountText.setVisibility(View.GONE);
		}

		loadData();
	}

	public void loadData() {
		if (profileRequestId == 0)
			profileRequestId = XoneService.getInstance().getUserDetail(userId);
		// startLoading runs on every call, even when a request was already pending and none is
		// sent.
		listView.startLoading();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Without a user id, no loaders start and no listener is registered.
		if (userId != null) {
			// initLoader reuses an existing loader's data after re-creation instead of querying
			// again.
			getLoaderManager().initLoader(infoLoaderId, null, this);
			getLoaderManager().initLoader(praiseLoaderId, null, this);
			if (isSelf) {
				getLoaderManager().initLoader(commentLoaderId, null, this);
				getLoaderManager().initLoader(liveLoaderId, null, this);
				getLoaderManager().initLoader(draftLoaderId, null, this);
			}

			XoneService.getInstance().addListener(dataListener);

			if (loadOnCreate)
				loadData();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Assumes the fragment was built through newInstance; with no arguments, getArguments
		// returns null and this line throws.
		loadOnCreate = getArguments().getBoolean("load_on_create");
		userId = getArguments().getString("user_id");
		if (userId != null) {
			isSelf = userId.equals(UserDao.getInstance().getCurrentUserId());
		}

		setHasOptionsMenu(true);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// The selection is built as text. Example: the praise loader for user 42 yields
		// "sorttype=42 AND infogroup=102 AND account='<current user id>'"; the comment loader
		// omits the sorttype clause, and the default case serves the info loader with group 10.
		StringBuilder builder = new StringBuilder();

		int infoGroup;
		switch (id) {
		case praiseLoaderId:
			builder.append("sorttype").append("=")
					.append(userId).append(" AND ");
			infoGroup = 102;
			break;
		case commentLoaderId:
			infoGroup = 103;
			break;
		case liveLoaderId:
			builder.append("sorttype").append("=")
					.append(userId).append(" AND ");
			infoGroup = 13;
			break;
		case draftLoaderId:
			// Drafts come from a different provider and are filtered only by the signed-in
			// account, ordered newest first.
			builder.append("account").append("='")
					.append(UserDao.getInstance().getCurrentUserId())
					.append("'");

			return new CursorLoader(getActivity(), DraftContract.CONTENT_URI,
					DraftDao.COLUMNS, builder.toString(), null, "time DESC");

		default:
			builder.append("sorttype").append("=")
					.append(userId).append(" AND ");
			infoGroup = 10;
			break;
		}

		builder.append("infogroup").append("=")
				.append(infoGroup).append(" AND ");
		builder.append("account").append("='")
				.append(UserDao.getInstance().getCurrentUserId()).append("'");

		return new CursorLoader(getActivity(), AppInfoContract.CONTENT_URI,
				AppInfoStore.COLUMNS, builder.toString(), null,
				"time DESC");
	}

	@Override
	public void onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu,
			MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// The follow action appears only on another user's profile, after the user has loaded, and
		// only inside ActivityProfile.
		if (!isSelf && user != null && getActivity() instanceof ActivityProfile) {
			MenuItem follow = menu.add(Menu.NONE, 24,
					0, R.string.follow);

			// A fresh button view is inflated for each menu build, because the previous one may
			// still belong to an earlier FrameLayout and a view can have only one parent.
			initFollowButton();
			updateFollowButton();

			int width = getResources().getDimensionPixelSize(
					R.dimen.common_btn_width);
			int height = getResources().getDimensionPixelSize(
					R.dimen.common_btn_height);
			int padding = getResources().getDimensionPixelSize(
					R.dimen.actionbar_button_padding);
			FrameLayout actionView = new FrameLayout(getActivity());
			FrameLayout.LayoutParams actionParams = new FrameLayout.LayoutParams(
					width, height);
			actionView.setPadding(padding, 0, padding, 0);
			actionView.addView(followButtonView, actionParams);
			follow.setActionView(actionView);
			follow.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragment = inflater.inflate(R.layout.view_fragment_profile, null);

		listView = (LoadingExpandableListView) fragment
				.findViewById(R.id.loading_expandable_list);
		// Header position 0 drives FloatTabVisibilityListener, which swaps floatTab's visibility
		// as that header scrolls.
		listView.setFloatHeaderPosition(0);
		listView.setOnFloatHeaderListener(new FloatTabVisibilityListener(this));

		View header;
		if (isSelf) {
			header = inflater.inflate(R.layout.view_profile_header_mine, null);
		} else {
			// Built here so updateFollowButton, called from fillProfile, has views to update even
			// before the options menu exists.
			initFollowButton();
			header = inflater
					.inflate(R.layout.view_profile_header_others, null);
		}
		avatarVerifiedImage = (ImageView) header
				.findViewById(R.id.profile_avatar_v);
		avatarImage = (LoadingImageView) header
				.findViewById(R.id.profile_avatar);
		int resizeSize = getResources().getDimensionPixelSize(
				R.dimen.profile_avatar_size);
		avatarImage.setResizeSize(resizeSize, resizeSize);
		nameText = (TextView) header.findViewById(R.id.profile_name);

		if (isSelf) {
			// focusCountText, fansCountText and newFansCountText exist only on one's own profile,
			// and signatureText and gameContainer only on others'; later code touches each group
			// only under the matching isSelf branch.
			View followContainer = header
					.findViewById(R.id.profile_follow_container);
			View fansContainer = header
					.findViewById(R.id.profile_fans_container);
			focusCountText = (TextView) header
					.findViewById(R.id.profile_focus_count);
			fansCountText = (TextView) header
					.findViewById(R.id.profile_fans_count);

			newFansCountText = (TextView) header
					.findViewById(R.id.new_fans_count_text);

			followContainer.setOnClickListener(new FollowClickListener(this));
			fansContainer.setOnClickListener(new FansClickListener(this));
		} else {
			signatureText = (TextView) header
					.findViewById(R.id.profile_signature);
			gameContainer = (LinearLayout) header
					.findViewById(R.id.profile_game_container);
		}
		header.setOnClickListener(new ProfileHeaderClickListener(this));

		tabContainer = (RelativeLayout) View.inflate(getActivity(),
				R.layout.view_profile_tab_with_subscribe, null);
		subscribeHintText = (TextView) tabContainer
				.findViewById(R.id.profile_tab_subscribe_hint);

		// headerTab scrolls inside the list's second header, and floatTab sits in the fragment
		// layout; both share tabListener.
		headerTab = (ProfileTab) tabContainer.findViewById(R.id.profile_tab);
		headerTab.setOwnProfile(isSelf);
		headerTab.createTabs();
		headerTab.setOnTabChangeListener(tabListener);

		floatTab = (ProfileTab) fragment
				.findViewById(R.id.profile_float_tab);
		floatTab.setOwnProfile(isSelf);
		floatTab.createTabs();
		floatTab.setOnTabChangeListener(tabListener);

		listView.setOnLoadingListener(new ProfileRefreshListener(this));

		((ExpandableListView) listView.getRefreshableView()).addHeaderView(header);
		((ExpandableListView) listView.getRefreshableView()).addHeaderView(tabContainer);

		// Must follow the listView lookup, because the switcher is built around listView.
		initAdapters();
		if (isSelf)
			listView.setFooterEnabled(true);
		return fragment;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		XoneService.getInstance().removeListener(dataListener);
		subscribeListAdapter.unregisterListener();
	}

	@Override
	public void onLoaderReset(Loader loader) {
		switch (loader.getId()) {
		case infoLoaderId:
			infoAdapter.swapCursor(null);
			infoAdapterWrapper.notifyDataSetChanged();
			break;
		case praiseLoaderId:
			praiseAdapter.swapCursor(null);
			praiseAdapterWrapper.notifyDataSetChanged();
			break;
		case commentLoaderId:
			commentAdapter.swapCursor(null);
			commentAdapterWrapper.notifyDataSetChanged();
			break;
		case liveLoaderId:
			liveAdapter.swapCursor(null);
			liveAdapterWrapper.notifyDataSetChanged();
			break;
		case draftLoaderId:
			draftAdapter.swapCursor(null);
			draftAdapterWrapper.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	/**
	 * The order of addAdapterWithTitle calls defines the tab indexes. Own profile: info,
	 * subscribe, praise, comment, live, draft (0 to 5). Others: info, subscribe, praise, follow,
	 * fans (0 to 4). Each title is the empty-state text for that section, and AppInfoAdapters
	 * start with no cursor until their loader delivers.
	 */
	final void initAdapters() {
		sectionAdapter = new ExpandableAdapterSwitcher(listView);

		infoAdapter = new AppInfoAdapter(getActivity(), null);
		infoAdapterWrapper = new ExpandableAdapterWrapper(infoAdapter);
		if (isSelf) {
			sectionAdapter.addAdapterWithTitle(infoAdapterWrapper,
					getString(R.string.success_my_discuss_none));
		} else {
			sectionAdapter.addAdapterWithTitle(infoAdapterWrapper,
					getString(R.string.success_his_discuss_none));
		}

		subscribeListAdapter = new SubjectExpandableAdapter(getActivity(), true,
				isSelf, isSelf);
		if (isSelf) {
			sectionAdapter.addAdapterWithTitle(subscribeListAdapter,
					getString(R.string.success_my_subscribe_none));
		} else {
			sectionAdapter.addAdapterWithTitle(subscribeListAdapter,
					getString(R.string.success_his_subscribe_none));
		}

		praiseAdapter = new AppInfoAdapter(getActivity(), null);
		praiseAdapterWrapper = new ExpandableAdapterWrapper(praiseAdapter);
		if (isSelf) {
			sectionAdapter.addAdapterWithTitle(praiseAdapterWrapper,
					getString(R.string.success_my_praise_none));
		} else {
			sectionAdapter.addAdapterWithTitle(praiseAdapterWrapper,
					getString(R.string.success_his_praise_none));
		}

		if (isSelf) {
			commentAdapter = new AppInfoAdapter(getActivity(), null);
			commentAdapter.setShowCover(false);
			commentAdapterWrapper = new ExpandableAdapterWrapper(commentAdapter);
			sectionAdapter.addAdapterWithTitle(commentAdapterWrapper,
					getString(R.string.success_my_comment_none));
		} else {
			followAdapter = new FansListAdapter(getActivity());
			followAdapterWrapper = new ExpandableAdapterWrapper(followAdapter);
			sectionAdapter.addAdapterWithTitle(followAdapterWrapper,
					getString(R.string.success_his_follow_none));
		}

		if (isSelf) {
			liveAdapter = new AppInfoAdapter(getActivity(), null);
			liveAdapterWrapper = new ExpandableAdapterWrapper(liveAdapter);
			sectionAdapter.addAdapterWithTitle(liveAdapterWrapper,
					getString(R.string.success_my_live_none));
		} else {
			fansAdapter = new FansListAdapter(getActivity());
			fansAdapterWrapper = new ExpandableAdapterWrapper(fansAdapter);
			sectionAdapter.addAdapterWithTitle(fansAdapterWrapper,
					getString(R.string.success_his_fans_none));
		}

		if (isSelf) {
			draftAdapter = new AppInfoAdapter(getActivity(), null);
			draftAdapterWrapper = new ExpandableAdapterWrapper(draftAdapter);
			sectionAdapter.addAdapterWithTitle(draftAdapterWrapper,
					getString(R.string.success_my_draft_none));
		}

		sectionAdapter.switchTo(0);
	}

	private void initFollowButton() {
		followButtonView = LayoutInflater.from(getActivity()).inflate(
				R.layout.view_follow_button, null);
		followButton = (LinearLayout) followButtonView
				.findViewById(R.id.user_fans_button);
		followButtonText = (TextView) followButtonView
				.findViewById(R.id.user_fans_button_text);

		followButton.setOnClickListener(new FollowToggleListener(this));
	}

	/**
	 * follow 0 gives the blue "add follow" button. follow 1 gives a gray button reading "has
	 * followed", or with the exchange icon when followed is 1. Other values leave the button
	 * unchanged. Icon padding scales with density, so 5 at density 2.0 becomes 10 pixels.
	 */
	final void updateFollowButton() {
		// followButtonText is null on one's own profile until initFollowButton runs, and user is
		// null before the detail arrives.
		if (followButtonText == null || user == null)
			return;

		float density = getResources().getDisplayMetrics().density;
		if (user.follow == 0) {
			followButton.setBackgroundResource(R.drawable.selector_blue_btn);

			followButtonText
					.setCompoundDrawablePadding((int) (5 * density));
			followButtonText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_add, 0, 0, 0);
			followButtonText.setText(R.string.add_follow);
		} else if (user.follow == 1) {
			followButton.setBackgroundResource(R.drawable.selector_gray_btn);

			if (user.followed == 0) {
				followButtonText.setCompoundDrawablePadding(0);
				followButtonText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						0, 0);
				followButtonText.setText(R.string.has_followed);
			} else if (user.followed == 1) {
				followButtonText.setCompoundDrawablePadding((int) (2 * density));
				followButtonText.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icon_exchange, 0, 0, 0);
				followButtonText.setText(R.string.followed_eachother);
			}
		}
	}

	/**
	 * Requires user to be non-null. The default avatar is set first, so an empty avatar URL leaves
	 * it in place.
	 */
	final void fillProfile() {
		avatarImage.setImageResource(R.drawable.avatar_user_default_110);
		if (!TextUtils.isEmpty(user.avatar))
			avatarImage.load(user.avatar);
		nameText.setText(user.nickname);

		// Only userAttr 6 shows the badge view; every other value hides it.
		if (user.userAttr == 6) {
			avatarVerifiedImage.setVisibility(View.VISIBLE);
		} else {
			avatarVerifiedImage.setVisibility(View.GONE);
		}

		headerTab.setTabCount(0, user.infoCount);
		headerTab.setTabCount(1, user.subscribeCount);
		headerTab.setTabCount(2, user.praiseCount);
		floatTab.setTabCount(0, user.infoCount);
		floatTab.setTabCount(1, user.subscribeCount);
		floatTab.setTabCount(2, user.praiseCount);
		if (isSelf) {
			headerTab.setTabCount(3, user.commentCount);
			floatTab.setTabCount(3, user.commentCount);
			focusCountText.setText(String.valueOf(user.focusCount));
			fansCountText.setText(String.valueOf(user.fansCount));
		} else {
			updateFollowButton();
			headerTab.setTabCount(3, user.focusCount);
			headerTab.setTabCount(4, user.fansCount);
			floatTab.setTabCount(3, user.focusCount);
			floatTab.setTabCount(4, user.fansCount);
			signatureText.setText(user.signature);

			List<Subject> subjectList = user.subjectList;
			if (subjectList != null) {
				Resources resources = getResources();
				int avatarSize = resources
						.getDimensionPixelSize(R.dimen.profile_game_avatar_size);
				int avatarPadding = resources
						.getDimensionPixelSize(R.dimen.profile_game_avatar_padding);
				int gameNumber = resources.getInteger(R.integer.profile_max_game_container_count);
				// Caps the subject avatars at the configured maximum. Example: a limit of 4 with 6
				// subjects shows at most 4, and with 2 subjects shows at most 2. Subjects whose
				// avatar is null are skipped but still use up a slot.
				gameNumber = gameNumber < subjectList.size() ? gameNumber : subjectList.size();
				LoadingImageView subjectAvatar;
				Subject subject;
				LinearLayout.LayoutParams params;
				for (int i = 0; i < gameNumber; i++ ) {
				    subject = subjectList.get(i);
				    if (subject.avatar == null) continue;
				    
					subjectAvatar = new LoadingImageView(getActivity());
					subjectAvatar.setScaleType(ImageView.ScaleType.FIT_XY);
					subjectAvatar.setResizeSize(avatarSize, avatarSize);
					params = new LinearLayout.LayoutParams(avatarSize,
							avatarSize);
					params.rightMargin = avatarPadding;
					gameContainer.addView(subjectAvatar, params);
					subjectAvatar.load(subject.avatar);
				}
			}
		}
	}
}
