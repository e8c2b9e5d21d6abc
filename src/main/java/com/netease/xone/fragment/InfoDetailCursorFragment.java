/*
 * Shows one item's detail, fetched by the id passed to newInstance, above a list that switches
 * between its comments, forwards and praises. Each of the three lists is a CursorAdapter fed by a
 * CursorLoader over the local store. Loader ids 1, 2 and 3 map to adapter indexes 0, 1 and 2 and
 * to store sort types 1, 2 and 3. Server requests go through XoneService, and their ids are kept
 * in requestIds. The results come back through the registered CursorDetailCallback, which calls
 * onDetailLoaded, onPageLoaded and onPraiseChanged. Those methods, and the local add methods,
 * update infoDetail's counts and then refresh the tabs and the empty state.
 */
package com.netease.xone.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.cache.Cleanup;
import com.netease.b.model.StreamSink;
import com.netease.log.Logger;
import com.netease.framework.util.AlertDialogHelper;
import com.netease.framework.util.ButtonCallback;
import com.netease.image.util.BitmapHelper;
import com.netease.mobidroid.DATracker;
import com.netease.share.ShareType;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityDetailMenuContainer;
import com.netease.xone.activity.ActivityDiscuss;
import com.netease.xone.activity.ActivityShare;
import com.netease.xone.activity.ActivityWBBind;
import com.netease.xone.adapter.CommentCursorAdapter;
import com.netease.xone.adapter.ForwardCursorAdapter;
import com.netease.xone.adapter.PraiseCursorAdapter;
import com.netease.xone.app.XoneApp;
import com.netease.xone.common.TrackingEvents;
import com.netease.xone.dataMgr.ParcelableArgument;
import com.netease.xone.itemview.InfoItemView;
import com.netease.xone.view.DetailMenuPopup;
import com.netease.xone.widget.DismissCallback;
import com.netease.xone.widget.LoadingImageView;
import com.netease.xone.widget.WeChatShareHelper;
import com.netease.xone.widget.listview.LoadingListView;
import com.netease.xone.widget.listview.AdapterSwitcher;
import com.netease.xone.widget.tabview.OnTabSelectListener;
import com.netease.xone.widget.tabview.TabInfoDetail;
import com.netease.xone.widget.tabview.TabInfoDetailMenu;
import app.util.AppUtils;
import app.util.MethodTrace;
import db.AppInfoContract;
import db.appinfo.AppInfoStore;
import db.appinfo.UserDao;
import protocol.ProtocolCallbacks;
import protocol.XoneService;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import protocol.meta.AppBlock;
import protocol.meta.AppImage;
import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;
import protocol.meta.InfoComment;
import protocol.meta.InfoForward;
import protocol.meta.InfoPraise;
import protocol.meta.PageParam;

/**
 * Raw LoaderCallbacks: onLoadFinished casts its data to Cursor. currentTab is 1-based, while tab
 * strips and adapters are 0-based, so many calls convert with minus one.
 */
public class InfoDetailCursorFragment extends BaseFragment implements LoaderManager.LoaderCallbacks, View.OnClickListener {
	static final String TAG = InfoDetailCursorFragment.class.getSimpleName();
	/**
	 * Set in onCreate and read in onPause, so the viewing time sent to tracking is measured from
	 * creation, not from the latest resume.
	 */
	private long startTime;
	/**
	 * Holds the comment, forward and praise adapters at indexes 0, 1 and 2, in the order
	 * onCreateView adds them.
	 */
	AdapterSwitcher pageAdapter;
	String infoId;
	LoadingListView listView;
	TabInfoDetail floatTab;
	TabInfoDetail listTab;
	InfoItemView infoItemView;
	AlertDialog shareDialog;
	TabInfoDetailMenu menuTab;
	AppInfo listInfo;
	AppInfoDetail infoDetail;
	
	boolean resumed = false;
	/**
	 * A new praise request is only sent while this is -1.
	 */
	int praiseRequestId = -1;
	private boolean praised = false;
	/**
	 * Stays at 10 until onDetailLoaded copies the real type. It picks the menu array in
	 * handleMenuAction and the container mode in onClick.
	 */
	private int infoType = 10;
	/**
	 * 1 is comments, 2 forwards, 3 praises. It is saved under "index" and restored in onCreate,
	 * with 1 as the default.
	 */
	int currentTab;
	/**
	 * The header's own top padding, captured before onCreateView hides the header with a negative
	 * padding. onDetailLoaded puts it back.
	 */
	private int headerPaddingTop;
	
	int currentPage = 0;
	LinkedList<Integer> requestIds = new LinkedList<Integer>();
	SparseArray<String> emptyTexts = new SparseArray<String>();
	SparseArray<String> hintTexts = new SparseArray<String>();
	/**
	 * Keyed 1 to 3 like the tabs. onCreateView fills each with count 25 and maxTime -1.
	 * onPageLoaded moves maxTime to the time of the last item in each received page.
	 */
	SparseArray<PageParam> pageParams = new SparseArray<PageParam>();
	
	private OnTabSelectListener floatTabListener = new CursorDetailTabListener(this);
	private View infoHeaderView;
	private View.OnClickListener commentClickListener = new CursorCommentClickListener(this);
	private View.OnClickListener forwardClickListener = new CursorForwardClickListener(this);
	
	private DismissCallback dialogListener = new CancelRequestListener(this);
	ButtonCallback deleteConfirmListener = new SendRequestDialogListener(this);
	
	private ProtocolCallbacks protocolListener = new CursorDetailCallback(this);
	/**
	 * Channel to share to once an activity returns RESULT_OK with a request code other than 4101.
	 */
	ShareType shareTarget;
	String extraText ;
	String extraUrl;
	
	/**
	 * For type 10 the title is the author's nickname. Other types give the title only when bList
	 * has at least one block, otherwise "". An empty result makes shareInfo return without
	 * sharing.
	 */
	private String getShareTitle() {
		String title = "";
		if (this.infoDetail.getInfoType().intValue() == 10) {
			title = this.infoDetail.getUser().getNickname();
		} else if (this.infoDetail.getbList() != null && this.infoDetail.getbList().size() > 0) {
			// 新闻和特证
			title = this.infoDetail.getTitle();
		}
		return title;
	}

	/**
	 * Same branching as getShareTitle. For non-10 types the digest is the text of the first block
	 * in bList.
	 */
	private String getShareContent() {
		String digest = "";
		if (this.infoDetail.getInfoType().intValue() == 10) {
			digest = this.infoDetail.getDiscuss();
		} else if (this.infoDetail.getbList() != null && this.infoDetail.getbList().size() > 0) {
			// 新闻和特证
			digest = this.infoDetail.getbList().get(0).getText();
		}
		return digest;
	}

	/**
	 * Builds an HTML-style body with <br> breaks. The type 10 branch uses the nickname and discuss
	 * text. The other branch uses the title and the first block's text, which is "" when bList is
	 * empty. Both end with the full-text link from getInfoUrl and a fixed source line.
	 */
	final String buildShareMessage() {
		final String shareUrlSuffix = "全文：<br>" + getInfoUrl() + "<br><br><br>" +
				"(分享自应用：<a href='http://www.app.example'>示例应用</a>)";
		String msg = "";
		if (this.infoDetail.getInfoType().intValue() == 10) {
			msg = "推荐你看看" + this.infoDetail.getUser().getNickname() + "的讨论：\n" + this.infoDetail.getDiscuss() + "<br><br>" + shareUrlSuffix;
		} else {
			String content = "";
			if (this.infoDetail.getbList() != null && this.infoDetail.getbList().size() > 0) {
				// 新闻和特证
				content = this.infoDetail.getbList().get(0).getText();
			}
			msg = "推荐你看看：\n" + this.infoDetail.getTitle() + "\n" + content + "<br><br>" + shareUrlSuffix;
		}
		return msg;
	}

	/**
	 * Returns the local file path of an already cached image, not a remote URL, or "" if none is
	 * cached. It checks imageUrl first, then the first entry of images, then bList. Each candidate
	 * URL is passed through addResizeParams with specific sizes before the cache lookup, so those
	 * sizes decide which cached entry is found.
	 */
	private String getShareImageUrl() {
		StreamSink sink = null;
		if (!TextUtils.isEmpty(this.infoDetail.getImageUrl())) {
			// 讨论
			String url = this.infoDetail.getImageUrl();
			// Screen width with height 0 for the single discuss image. The images branch below
			// asks for a square of info_size_120 on both sides.
			int width = this.getResources().getDisplayMetrics().widthPixels;
			url = LoadingImageView.addResizeParams(null, url, width, 0);
			sink = Cleanup.findStreamSink(url);
		} else if (this.infoDetail.getImages() != null && this.infoDetail.getImages().size() > 0) {
			// 其它
			if (this.infoDetail.getImages().get(0) != null) {
				String url = this.infoDetail.getImages().get(0).getUrl();
				int width = this
						.getResources()
						.getDimensionPixelSize(
								R.dimen.info_size_120);
				int height = width;
				url = LoadingImageView.addResizeParams(null, url, width, height);
				sink = Cleanup.findStreamSink(url);
			}
		} else if (this.infoDetail.getbList() != null && this.infoDetail.getbList().size() > 0) {// 新闻和特证
			// The first block that has an image, special or video returns at once, even when
			// findStreamSink gives null. A block with a gallery whose first entry is null is skipped.
			for (int i = 0; i < this.infoDetail.getbList().size(); i++) {
				AppBlock block = this.infoDetail.getbList().get(i);
				if (block != null && block.getImage() != null
						&& block.getImage().getUrl() != null) {
					String url = block.getImage().getUrl();
					int width = this
							.getResources()
							.getDimensionPixelSize(
									R.dimen.detail_size_440);
					int height = this
							.getResources()
							.getDimensionPixelSize(
									R.dimen.detail_size_276);
					url = LoadingImageView
							.addResizeParams(null, url, width, height);
					sink = Cleanup.findStreamSink(url);
					if (sink != null) {
						return sink.getPath();
					}
					return "";
				} else if (block != null && block.getGallery() != null && block.getGallery().size() > 0) {
					// A null first gallery entry leaves this block without a return, so the loop
					// goes on to the next block.
					if (block.getGallery().get(0) != null) {
						String url = block.getGallery().get(0).getUrl();
						int width = this
								.getResources()
								.getDimensionPixelSize(
										R.dimen.detail_size_360);
						int height = this
								.getResources()
								.getDimensionPixelSize(
										R.dimen.detail_size_480);
						url = LoadingImageView
								.addResizeParams(null, url, width, height);
						sink = Cleanup.findStreamSink(url);
						if (sink != null) {
							return sink.getPath();
						}
						return "";
					}
				} else if (block != null && block.getSpecial() != null) {
					String url = block.getSpecial().getImageUrl();
					int width = this.getResources().getDisplayMetrics().widthPixels;
					int height = this
							.getResources()
							.getDimensionPixelSize(
									R.dimen.info_size_160);
					url = LoadingImageView
							.addResizeParams(null, url, width, height);
					sink = Cleanup.findStreamSink(url);
					if (sink != null) {
						return sink.getPath();
					}
					return "";
				} else if (block != null && block.getVideo() != null) {
					String url = block.getVideo().getImageUrl();
					int width = this.getResources().getDisplayMetrics().widthPixels;
					int height = this
							.getResources()
							.getDimensionPixelSize(
									R.dimen.info_size_160);
					url = LoadingImageView
							.addResizeParams(null, url, width, height);
					sink = Cleanup.findStreamSink(url);
					if (sink != null) {
						return sink.getPath();
					}
					return "";
				}
			}
		}
		// Reached by the imageUrl and images branches, and by the bList branch when no block
		// matched.
		if (sink != null) {
			return sink.getPath();
		}
		return "";
	}
	
	/**
	 * Decodes the cached share image, with 80 passed to decodeFileScaled, and re-encodes it as PNG
	 * bytes. It returns null when there is no cached path or decoding fails. PNG is lossless, so
	 * the quality value 100 does not change the output.
	 */
	private byte[] getShareThumbnail() {
		byte[] thumbnail = null;
		String url = getShareImageUrl();
		if (!TextUtils.isEmpty(url)) {
			final Bitmap bmp = BitmapHelper.decodeFileScaled(url, 80);
			if (bmp != null) {
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
				thumbnail = os.toByteArray();
			}
		}
		return thumbnail;
	}
	
	/**
	 * Type 10 items use the discuss path and every other type uses the information path, each
	 * followed by the item id.
	 */
	private String getInfoUrl() {
		if (this.infoDetail.getInfoType().intValue() == 10) {
			return "http://www.app.example/discuss/" + this.infoDetail.getInfoId();
		} else {
			return "http://www.app.example/information/" + this.infoDetail.getInfoId();
		}
	}
	
	/**
	 * Needs infoDetail loaded. The image argument is the cached file path from getShareImageUrl,
	 * which may be "". The share dialog is dismissed and dropped after the hand-off so it is not
	 * reused.
	 */
	final void shareInfo() {
		String title = getShareTitle();
		if (title == null || title.length() == 0) {
			return;
		}
		String digest = getShareContent();
		String url = getInfoUrl();
		String imageUrl = getShareImageUrl();
		WeChatShareHelper.getInstance().shareWebpageWithThumb(title, digest, imageUrl, url);
		if (shareDialog != null) {
			shareDialog.dismiss();
			shareDialog = null;
		}
	}
	
	/**
	 * Maps tab 1, 2 or 3 to the comment, forward or praise count. Any other index gives 0. As a
	 * side effect it updates the list: a zero count shows the empty view, otherwise the list's own
	 * hasMore flag is reapplied unchanged. When infoDetail is null, it returns 0 and leaves the
	 * list untouched.
	 */
	int getCountForTab(int index) {
		int count = 0;
		if (this.infoDetail != null) {
			switch (index) {
				case 1:
					count =  this.infoDetail.getCommentCount();
					break;
				case 2:
					count =  this.infoDetail.getForwardCount();
					break;
				case 3:
					count =  this.infoDetail.getPraiseCount();
					break;
			}
			if (listView != null) {
				if (count == 0) {
					listView.showEmpty();
				} else {
					listView.setHasMore(listView.isHasMore());
				}
			}
		}
		return count;
	}
	
	/**
	 * The id is stored under "info_id", which onCreate reads back. The fragment therefore expects
	 * to be created through this method.
	 */
	public static InfoDetailCursorFragment newInstance(String itemCode) {
		InfoDetailCursorFragment fragment = new InfoDetailCursorFragment();

		Bundle b = new Bundle();
		b.putString("info_id", itemCode);
		fragment.setArguments(b);

		return fragment;
	}

	/**
	 * A null info gives null, so the discuss screen receives a null key.
	 */
	private String toJsonString(AppInfo info) {
		if (null == info) {
			return null;
		}
		Gson gson = new Gson();
		String json = gson.toJson(info);
		return json;
	}
	
	/**
	 * A maxTime of 0 or less marks a first page. In that case the tab's loader is restarted and
	 * force-loaded so the adapter re-queries the store. The server is asked in every case. For
	 * example, onDetailLoaded calls (2, 25, -1, -1), which restarts loader 2 and requests the
	 * first 25 forwards.
	 */
	final void requestPage(int index, int count, long maxTime, long sinceTime) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName() + " index=" + index
				+ " maxTime=" + maxTime);
		if (maxTime <= 0) {
			getSherlockActivity().getSupportLoaderManager()
					.restartLoader(index, null, this).forceLoad();
		}
		int RequestId = XoneService.getInstance()
				.getInfoCfp(infoId, index, count, maxTime, sinceTime);
		requestIds.add(RequestId);
	}
	
	/**
	 * Finds the views named share1 to share8 by resource name. Each gets its number as a tag and a
	 * listener that holds the account read once at bind time. A layout missing any of these ids
	 * makes findViewById return null here.
	 */
	private void bindShareButtons(View parent) {
		String account = UserDao.getInstance().getCurrentAccount();
		for (int i = 1; i <= 8; i++) {
			String id = "share" + i;
			TextView textView = (TextView) parent.findViewById(getResources()
					.getIdentifier(id, "id", getActivity().getPackageName()));
			textView.setTag(i);
			textView.setOnClickListener(new CursorShareClickListener(this, account));
		}
	}

	/**
	 * which selects the action: 0 comment, 1 forward, 2 toggle praise, 3 open the more menu.
	 * Nothing happens until the user is logged in and the detail has loaded.
	 */
	void handleMenuAction(View view, int which) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName() + " index=" + which);
		if (!XoneApp.getInstance().checkLogin(getActivity())) {
			return;
		}
		if (this.infoDetail == null) {
			return;
		}
		switch (which) {
		case 0:
			// 评论
			ParcelableArgument comment = new ParcelableArgument(111);
			comment.key = toJsonString(listInfo);
			ActivityDiscuss.start(getActivity(), comment);
			trackReplyEvent();
			break;
		case 1:
			// 转发
			if (this.infoDetail.getInfoType().intValue() == 10
					&& this.infoDetail.getInfo() != null) {
				// 谈一谈中针对转发的谈一谈
				String text = this.infoDetail.getUser() != null ? (" //@" + this.infoDetail.getUser().getNickname() + " : " + this.infoDetail
						.getDiscuss()) : (" //@(null)" + " : " + this.infoDetail
						.getDiscuss());
				ParcelableArgument forward = new ParcelableArgument(112);
				forward.key = toJsonString(listInfo);
				forward.value = text;
				ActivityDiscuss.start(getActivity(), forward);
			} else {
				// 谈一谈中针对某一条谈一谈的转发
				// 新闻特证中针对新闻特证的转发
				ParcelableArgument forward = new ParcelableArgument(112);
				forward.key = toJsonString(listInfo);
				ActivityDiscuss.start(getActivity(), forward);
			}
			trackForwardEvent();
			break;
		case 2:
			// Allows one praise request at a time. The request asks for the opposite of the
			// current praised state, and its id is also kept in requestIds.
			if (-1 == praiseRequestId) {
				praiseRequestId = XoneService
						.getInstance().praiseInfo(infoId, !praised);
				// Cancel text while praised, tip text while not yet praised, shown in a loading
				// dialog that dialogListener can dismiss.
				final int hint;
				if (praised) {
					hint = R.string.infodetail_praise_cancel;
				} else {
					hint = R.string.infodetail_praise_tip;
				}
				requestIds.add(praiseRequestId);
				showLoadingDialog(getActivity(),
						getString(hint), dialogListener);

				// The event is chosen from the state before the toggle: not yet praised sends
				// LIKE_NEWS, praised sends UNLIKE_NEWS.
				if(!praised) {
					DATracker.getInstance().trackEvent(
							TrackingEvents.LIKE_NEWS, 0,
							AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
							AppUtils.toTrackingValue(infoDetail.getUser() == null ? null : infoDetail.getUser().getUserId()),
							AppUtils.toTrackingValue(infoDetail.getUser() == null ? null : infoDetail.getUser().getNickname()),
							AppUtils.toTrackingValue(infoDetail.getInfoId()),
							AppUtils.toTrackingValue(infoDetail.getTitle()));
				} else 	{
					DATracker.getInstance().trackEvent(
							TrackingEvents.UNLIKE_NEWS, 0,
							AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
							AppUtils.toTrackingValue(infoDetail.getUser() == null ? null : infoDetail.getUser().getUserId()),
							AppUtils.toTrackingValue(infoDetail.getUser() == null ? null : infoDetail.getUser().getNickname()),
							AppUtils.toTrackingValue(infoDetail.getInfoId()),
							AppUtils.toTrackingValue(infoDetail.getTitle()));
				}
			}
			break;
		case 3:
			List<String> menuArray;
			// For type 10 items, an author id equal to the current user id gives the owner's menu,
			// which other users do not get. All other types use the office menu.
			if (10 == infoType) {
				String cnt = UserDao.getInstance().getCurrentUserId();
				if (infoDetail.getUser() != null
						&& infoDetail.getUser().getUserId().equals(cnt)) {
					menuArray = Arrays.asList(getResources().getStringArray(
							R.array.menu_discuss_my));
				} else {
					menuArray = Arrays.asList(getResources().getStringArray(
							R.array.menu_discuss));
				}
			} else {
				menuArray = Arrays.asList(getResources().getStringArray(
						R.array.menu_office));
			}
			new DetailMenuPopup(getActivity(), this, menuArray, 0);
			break;
		default:
			break;
		}
	}
	
	/**
	 * A null channel is ignored. Otherwise the bind screen starts with the channel's numeric
	 * value.
	 */
	void bindWeibo(ShareType shareType) {
		if (null == shareType) {
			return;
		}
		
		ActivityWBBind.startFromFragment(this, shareType.getValue());
	}
	
	/**
	 * A deleted detail removes both list headers, shows the deleted text as the empty view and
	 * hides the menu. Otherwise it restores the header padding removed in onCreateView and stores
	 * the praise flag, type and detail. It then refreshes counts, the praise icon and the header,
	 * and switches to the saved tab. First pages are requested only for tabs with a non-zero
	 * count. Because getCountForTab also updates the empty view, its last call here, for tab 3,
	 * leaves the empty view shown if praises are 0.
	 */
	void onDetailLoaded(AppInfoDetail detail) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		if (detail.isDeleted) {
			((ListView) listView.getRefreshableView()).removeHeaderView(listTab);
			((ListView) listView.getRefreshableView()).removeHeaderView(infoHeaderView);
			listView.setEmptyText(getString(R.string.detail_info_delete));
			listView.showEmpty();
			menuTab.setVisibility(View.GONE);
		} else {
			listTab.setVisibility(View.VISIBLE);
			infoHeaderView.setVisibility(View.VISIBLE);
			listTab.setPadding(0, 0, 0, 0);
			infoHeaderView.setPadding(0, headerPaddingTop, 0, headerPaddingTop);
			
			praised = detail.getPraiseFlag();
			infoType = detail.getInfoType();
			infoDetail = detail;
		
			menuTab.setMenuEnabled(true);
			refreshCounts();
			
			final int praiseIcon = (praised ? R.drawable.icon_toolbar_liked_selector : R.drawable.icon_toolbar_like_selector);
			this.menuTab.setButtonIcon(2, praiseIcon);
			infoItemView.renderDetail(getActivity(), infoDetail);
			pageAdapter.switchTo(currentTab - 1);
			for (int i = 1; i <= 3; i++) {
				if (this.getCountForTab(i) > 0) {
					this.requestPage(i, 25, -1, -1);
				}
			}
			
			// Only type 27 items send the VIEW_SPECIAL event.
			if(infoDetail.getInfoType().intValue() == 27) {
				DATracker.getInstance().trackEvent(
						TrackingEvents.VIEW_SPECIAL, 0,
						AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
						AppUtils.toTrackingValue(infoDetail.getUser() == null ? null : infoDetail.getUser().getUserId()),
						AppUtils.toTrackingValue(infoDetail.getUser() == null ? null : infoDetail.getUser().getNickname()),
						AppUtils.toTrackingValue(infoDetail.getInfoId()),
						AppUtils.toTrackingValue(infoDetail.getTitle()));
			}
		}
	}

	/**
	 * Opens the comment screen (code 111), prefilled with "回复@" plus the commenter's nickname. It
	 * assumes the comment has a user.
	 */
	void replyToComment(InfoComment comment) {
		String content = "回复@" + comment.getUser().getNickname() + ": ";
		
		ParcelableArgument reply = new ParcelableArgument(111);
		reply.key = toJsonString(listInfo);
		reply.value = content;
		ActivityDiscuss.start(getActivity(), reply);
		trackReplyEvent();
	}
	
	void replyToForward(InfoForward forward) {
		String content = " //@" + forward.getUser().getNickname() + " : " + forward.getDigest();
		
		ParcelableArgument reply = new ParcelableArgument(112);
		reply.key = toJsonString(listInfo);
		reply.value = content;
		ActivityDiscuss.start(getActivity(), reply);
		trackForwardEvent();
	}
	
	/**
	 * Passes the whole detail as Gson JSON together with the channel's value.
	 */
	void shareToChannel(ShareType channel) {
		Gson gson = new Gson();
		ActivityShare.start(this, channel.getValue(), gson.toJson(infoDetail));
	}
	
	// Handles a page of comments, forwards or praises returned by the server.
	void onPageLoaded(Object data) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		// The class of the first element decides which tab the page belongs to, so a page of mixed
		// types is never split.
		if (data instanceof List) {
			List list = (List) data;
			if (list.size() > 0) {
				Object first = list.get(0);
				if (first instanceof InfoComment) {
					// The next page's cursor is the time of the last item received. The new first
					// pages in requestPage still use -1.
					pageParams.get(1).maxTime = ((InfoComment) list.get(list.size() - 1)).time;
					CursorAdapter adapter = (CursorAdapter) pageAdapter.getAdapter(0);
					listView.onLoadingComplete();
					// The adapter already holds every item the server counted, so there is nothing
					// more to load.
					if (adapter.getCount() >= infoDetail.getCommentCount().intValue()) {
						// Only the visible tab's footer is changed. Pages for hidden tabs only
						// update pageParams and counts.
						if (currentTab == 1) {
							listView.setHasMore(false);
						}
					} else if (adapter.getCount() < infoDetail.getCommentCount().intValue()
							&& infoDetail.getCommentCount().intValue() < 25) {
						if (currentTab == 1) {
							listView.setHasMore(false);
						}
						infoDetail.setCommentCount(adapter.getCount());
						refreshCounts();
					} else if (currentTab == 1) {
						listView.setHasMore(true);
					}
				} else if (first instanceof InfoForward) {
					// Same bookkeeping as the comment branch, using adapter 1 and the forward
					// count.
					pageParams.get(2).maxTime = ((InfoForward) list.get(list.size() - 1)).time;
					CursorAdapter adapter = (CursorAdapter) pageAdapter.getAdapter(1);
					listView.onLoadingComplete();
					if (adapter.getCount() >= infoDetail.getForwardCount().intValue()) {
						if (currentTab == 2) {
							listView.setHasMore(false);
						}
					} else if (adapter.getCount() < infoDetail.getForwardCount().intValue()
							&& infoDetail.getForwardCount().intValue() < 25) {
						if (currentTab == 2) {
							listView.setHasMore(false);
						}
						infoDetail.setForwardCount(adapter.getCount());
						refreshCounts();
					} else if (currentTab == 2) {
						listView.setHasMore(true);
					}
				} else if (first instanceof InfoPraise) {
					// Same bookkeeping as the comment branch, using adapter 2 and the praise
					// count.
					pageParams.get(3).maxTime = ((InfoPraise) list.get(list.size() - 1)).time;
					CursorAdapter adapter = (CursorAdapter) pageAdapter.getAdapter(2);
					listView.onLoadingComplete();
					if (adapter.getCount() >= infoDetail.getPraiseCount().intValue()) {
						if (currentTab == 3) {
							listView.setHasMore(false);
						}
					} else if (adapter.getCount() < infoDetail.getPraiseCount().intValue()
							&& infoDetail.getPraiseCount().intValue() < 25) {
						if (currentTab == 3) {
							listView.setHasMore(false);
						}
						infoDetail.setPraiseCount(adapter.getCount());
						refreshCounts();
					} else if (currentTab == 3) {
						listView.setHasMore(true);
					}
				}
			} else {
				// An empty page cannot name its tab, so the currently selected adapter is used.
				// Its count is zeroed and the empty view shown only if that adapter has no rows.
				listView.setHasMore(false);
				int index = pageAdapter.getSelectedIndex();
				if (pageAdapter.getAdapter(index).getCount() == 0) {
					if (index == 0) {
						infoDetail.setCommentCount(0);
					} else if (index == 1) {
						infoDetail.setForwardCount(0);
					} else if (index == 2) {
						infoDetail.setPraiseCount(0);
					}
					refreshCounts();
					listView.showEmpty();
				}
			}
		}
	}
	
	/**
	 * Stores the new forward under sort type 2 for this item and adds one to the count. If the
	 * forward adapter has no cursor yet, loader 2 is restarted, and its result reaches
	 * onCursorLoaded, which refreshes counts. Otherwise the counts and the current tab's empty
	 * state are refreshed here. It needs infoDetail loaded.
	 */
	void addForward(AppInfo info) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());

		// save the forward to database.
		InfoForward forward = new InfoForward();
		forward.infoId = info.getInfoId();
		forward.digest = info.getDigest();
		forward.user = info.getUser();
		forward.time = info.getTime();
		List<InfoForward> forwards = new ArrayList<InfoForward>();
		forwards.add(forward);
		// Group 14 and sort type 2 are the same keys onCreateLoader filters on for loader id 2.
		AppInfoStore.insertForwards(14L, 2L, infoId, forwards);

		// local update
		infoDetail.setForwardCount(infoDetail.getForwardCount() + 1);
		if (pageAdapter != null
				&& ((CursorAdapter) pageAdapter.getAdapter(1)).getCursor() == null) {
			getSherlockActivity()
					.getSupportLoaderManager()
					.restartLoader(2, null, this).forceLoad();
		} else {
			refreshCounts();
			getCountForTab(currentTab);
		}
	}

	/**
	 * Mirror of addForward for comments: sort type 1, adapter 0, loader 1.
	 */
	void addComment(InfoComment comment) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());

		// save the comment to database.
		List<InfoComment> comments = new ArrayList<InfoComment>();
		comments.add(comment);
		AppInfoStore.insertComments(14L, 1L, infoId, comments);

		// local update
		infoDetail.setCommentCount(infoDetail.getCommentCount() + 1);
		if (pageAdapter != null
				&& ((CursorAdapter) pageAdapter.getAdapter(0)).getCursor() == null) {
			getSherlockActivity()
					.getSupportLoaderManager()
					.restartLoader(1, null, this).forceLoad();
		} else {
			refreshCounts();
			getCountForTab(currentTab);
		}
	}
	
	/**
	 * A non-null argument means the item is now praised, and a null one means the praise was
	 * removed. The local variable shadows the field until it is copied over below.
	 */
	void onPraiseChanged(Object oPraise) {
		boolean praised = false;
		InfoPraise praise = null;
		if (oPraise != null) {
			praised = true;
			praise = (InfoPraise) oPraise;
		}
		
		int praiseIcon = (praised ? R.drawable.icon_toolbar_liked_selector
				: R.drawable.icon_toolbar_like_selector);
		this.praised = praised;
		menuTab.setButtonIcon(2, praiseIcon);
		
		// Counts sent back with the praise replace the local ones. When they are missing, the
		// praise count is increased by one instead.
		if (praised) {
			if (praise.info != null) {
				if (praise.info.getCommentCount() != null) {
					infoDetail.setCommentCount(praise.info.getCommentCount());
				}
				if (praise.info.getForwardCount() != null) {
					infoDetail.setForwardCount(praise.info.getForwardCount());
				}
				if (praise.info.getPraiseCount() != null) {
					infoDetail.setPraiseCount(praise.info.getPraiseCount());
				} else {
					infoDetail.setPraiseCount(infoDetail.getPraiseCount() + 1);
				}
			} else {
				infoDetail.setPraiseCount(infoDetail.getPraiseCount() + 1);
			}
			// save the praise to database.
			List<InfoPraise> praises = new ArrayList<InfoPraise>();
			praises.add(praise);
			AppInfoStore.insertPraises(14L, 3L, infoId, praises);
		} else {
			// local update
			infoDetail.setPraiseCount(infoDetail.getPraiseCount() - 1);
			// remove from database
			AppInfoStore.deleteByGroupSortInfoAndDetail(14L, 3L,
					UserDao.getInstance().getCurrentUserId(), infoId);
		}
		// Loader 3 is restarted when the praise adapter has no cursor yet, as in addForward.
		if (pageAdapter != null
				&& ((CursorAdapter) pageAdapter.getAdapter(2)).getCursor() == null) {
			getSherlockActivity().getSupportLoaderManager()
					.restartLoader(3, null, this).forceLoad();
		} else {
			refreshCounts();
			getCountForTab(currentTab);
		}
	}
	
	/**
	 * Both tracking helpers read infoDetail, so they are only reached after the detail has loaded.
	 */
	private void trackReplyEvent() {
		DATracker.getInstance().trackEvent(
				TrackingEvents.COMMENT_NEWS, 0,
				AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
				AppUtils.toTrackingValue(infoDetail.getUser() == null ? null : infoDetail.getUser().getUserId()),
				AppUtils.toTrackingValue(infoDetail.getUser() == null ? null : infoDetail.getUser().getNickname()),
				AppUtils.toTrackingValue(infoDetail.getInfoId()),
				AppUtils.toTrackingValue(infoDetail.getTitle()));
	}
	
	private void trackForwardEvent() {
		DATracker.getInstance().trackEvent(
				TrackingEvents.FORWARD_NEWS, 0,
				AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
				AppUtils.toTrackingValue(infoDetail.getUser() == null ? null : infoDetail.getUser().getUserId()),
				AppUtils.toTrackingValue(infoDetail.getUser() == null ? null : infoDetail.getUser().getNickname()),
				AppUtils.toTrackingValue(infoDetail.getInfoId()),
				AppUtils.toTrackingValue(infoDetail.getTitle()));
	}
	
	/**
	 * Sends two requests: getInfoList with notice off and both times -1 for this id, then the
	 * detail request in requestInfoStatus. Both ids go into requestIds.
	 */
	void requestInfoDetail() {
		Logger.log(TAG, MethodTrace.getCurrentMethodName() + " mInfoId="
				+ infoId);
		boolean NoticeWhenSent = false;
		int requestId = XoneService.getInstance()
				.getInfoList(NoticeWhenSent, -1, -1, infoId);
		requestIds.add(Integer.valueOf(requestId));
		requestInfoStatus();
	}

	final void requestInfoStatus() {
		Logger.log(TAG, MethodTrace.getCurrentMethodName() + " mInfoId="
				+ infoId);
		int requestId = XoneService.getInstance().getInfoDetail(infoId);
		requestIds.add(Integer.valueOf(requestId));
	}
	
	/**
	 * Does nothing before onCreateView or after onDestroy, when the tabs are null. Tab strip
	 * positions 0 to 2 take the comment, forward and praise counts in the same order on both
	 * strips.
	 */
	final void refreshCounts() {
		if (listTab == null || floatTab == null) {
			return;
		}
		if (infoDetail != null) {
			listTab.setCount(0, infoDetail.getCommentCount());
			listTab.setCount(1, infoDetail.getForwardCount());
			listTab.setCount(2, infoDetail.getPraiseCount());
			
			floatTab.setCount(0, infoDetail.getCommentCount());
			floatTab.setCount(1, infoDetail.getForwardCount());
			floatTab.setCount(2, infoDetail.getPraiseCount());
		}
	}
	
	/**
	 * Discuss text longer than 30 characters is cut to its first 29. For example, 40 characters
	 * become 29, while exactly 30 characters are kept whole. The item link and a fixed source line
	 * are then added. This assumes discuss text and user are non-null for type 10.
	 */
	final String getShareTextWithUrl() {
		String text;
		if (infoDetail.getInfoType().intValue() == 10) {
			// discuss
			text = infoDetail.getDiscuss();
			if (text.length() > 30) {
				text = text.substring(0, 29);
			}
			text = "推荐你看看" + infoDetail.getUser().getNickname() + "的讨论：" + text;
			text += " " + getInfoUrl();
		} else {
			// info
			text = "推荐你看看“" + infoDetail.getTitle() + "”";
			text += " " + getInfoUrl();
		}
		text += "\n(分享自应用：示例应用)";
		return text;
	}
	
	/**
	 * Same text as getShareTextWithUrl without the link and the source line.
	 */
	final String getShareTextShort() {
		String text;
		if (infoDetail.getInfoType().intValue() == 10) {
			// discuss
			text = infoDetail.getDiscuss();
			if (text.length() > 30) {
				text = text.substring(0, 29);
			}
			text = "推荐你看看" + infoDetail.getUser().getNickname() + "的讨论：" + text;
		} else {
			// info
			text = "推荐你看看“" + infoDetail.getTitle() + "”";
		}
		return text;
	}
	
	@Override
	protected void finishWithKeyboardHidden() {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		getActivity().finish();
	}
	
	/**
	 * Loader id 1, 2 or 3 picks adapter 0, 1 or 2. After the swap, counts are refreshed and the
	 * current tab's empty or hasMore state is re-evaluated through getCountForTab. Results that
	 * arrive after onDestroy are dropped because pageAdapter is null.
	 */
	public void onCursorLoaded(Loader<Cursor> loader, Cursor data) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		if (this.pageAdapter != null) {
			int index = loader.getId() - 1;
			CursorAdapter adapter = (CursorAdapter) this.pageAdapter
					.getAdapter(index);
			if (adapter != null) {
				Logger.log(TAG, MethodTrace.getCurrentMethodName() + " index="
						+ index);
				adapter.swapCursor(data);
				adapter.notifyDataSetChanged();
				refreshCounts();
				getCountForTab(currentTab);
			}
		}
	}

	/**
	 * Only RESULT_OK is handled. Request code 4101 just closes the share dialog, and any other
	 * code shares to the stored shareTarget.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 4101) {
				if (shareDialog != null) {
					shareDialog.dismiss();
					shareDialog = null;
				}
			} else {
				shareToChannel(shareTarget);
			}
		}
	}

	@Override
	public void onClick(View thisView) {
		Logger.log(InfoDetailCursorFragment.TAG, MethodTrace.getCurrentMethodName());
		switch (thisView.getId()) {
		case 0:
			final View parent = View.inflate(getActivity(), R.layout.view_share, null);
			bindShareButtons(parent);
			shareDialog = AlertDialogHelper.show(getActivity(), 0,
					R.string.detail_share_title, -1, -1, parent, -1, null);
			break;
		case 1:
			String type = null;
			if (infoDetail.getUser() != null) {
				type = infoDetail.getUser().getNickname();
			}
			// The container gets mode 0 for type 10 and mode 1 otherwise, along with the author's
			// nickname or null.
			if (10 == infoType) {
				// 大谈一谈
				ActivityDetailMenuContainer.start(getActivity(), 0, infoId, type);
			} else {
				// 新闻+特证
				ActivityDetailMenuContainer.start(getActivity(), 1, infoId, type);
			}
			break;
		case 2:
			AlertDialogHelper.show(getActivity(), 2, -1,
					R.string.detail_delete_title, -1,
					R.string.detail_delete_confrim,
					R.string.detail_delete_cancel, deleteConfirmListener);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		startTime = System.currentTimeMillis();
		Logger.log(InfoDetailCursorFragment.TAG,
				MethodTrace.getCurrentMethodName() + " savedInstanceState="
						+ (savedInstanceState == null ? "null" : savedInstanceState.toString()));
		super.onCreate(savedInstanceState);

		// 允许actionbar加载menu.
		setHasOptionsMenu(true);
		getActivity().setTitle(R.string.infodetail_title);
		
		infoId = getArguments().getString("info_id");
		infoDetail = null;
		currentTab = 1;
		if (savedInstanceState != null) {
			currentTab = savedInstanceState.getInt("index", 1);
		}
		
		WeChatShareHelper.getInstance().init(getActivity());
		
		// null is passed in the account position, unlike the unpraise delete in onPraiseChanged,
		// which passes the current user id.
		AppInfoStore.deleteByGroupSortInfoAndDetail(14L, 1L, null, infoId);
		AppInfoStore.deleteByGroupSortInfoAndDetail(14L, 2L, null, infoId);
		AppInfoStore.deleteByGroupSortInfoAndDetail(14L, 3L, null, infoId);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int sortType, Bundle args) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		StringBuilder selection = new StringBuilder();
		selection.append("infogroup")
				.append("=")
				.append(14);
		selection.append(" AND ").append("sorttype")
				.append("=").append(sortType);
		selection
				.append(" AND ")
				.append("account")
				.append("=?");
		selection.append(" AND ").append("reserved1")
				.append("=?");
		String[] selectionArgs = new String[] {
				String.valueOf(UserDao.getInstance().getCurrentUserId()),
				String.valueOf(infoId) };
		StringBuilder orderBy = new StringBuilder();
		orderBy.append("time").append(" DESC");
		return new CursorLoader(this.getActivity(), AppInfoContract.CONTENT_URI,
				AppInfoStore.COLUMNS, selection.toString(), selectionArgs, orderBy.toString());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.log(TAG,
				MethodTrace.getCurrentMethodName() + " savedInstanceState="
						+ (savedInstanceState == null ? "null" : savedInstanceState.toString()));
		View contentView = View.inflate(getActivity(),
				R.layout.fragment_infodetail, null);
		
		// The menu starts disabled and is only enabled once onDetailLoaded has a non-deleted
		// detail.
		menuTab = (TabInfoDetailMenu) contentView.findViewById(R.id.infodetail_menu);
		menuTab.setOnTabSelectListener(new HeaderTabListener(this));
		menuTab.setMenuEnabled(false);
		menuTab.setSelected(false);
		
		floatTab = (TabInfoDetail) contentView
				.findViewById(R.id.float_comment_tab);
		// listTab is a header inside the list and floatTab floats above it. Both share one
		// listener so either strip switches tabs.
		listTab = new TabInfoDetail(getActivity().getApplicationContext());
		floatTab.setOnTabSelectListener(floatTabListener);
		listTab.setOnTabSelectListener(floatTabListener);
		
		listView = (LoadingListView) contentView
				.findViewById(R.id.loading_list);
		infoHeaderView = View.inflate(getActivity(), R.layout.item_view_info_base, null);
		infoItemView = new InfoItemView(infoHeaderView);
		((ListView) listView.getRefreshableView()).addHeaderView(infoHeaderView);
		floatTab.setVisibility(View.GONE);
		listTab.setVisibility(View.GONE);
		infoHeaderView.setVisibility(View.GONE);
		// 使用paddingTop隐藏头
		headerPaddingTop = infoHeaderView.getPaddingTop();
		// A -1000 top padding pushes the still-empty headers out of view until the detail arrives.
		listTab.setPadding(0, -1000, 0, 0);
		infoHeaderView.setPadding(0, -1000, 0, 0);
		listView.setFloatHeaderPosition(1);
		
		((ListView) listView.getRefreshableView()).addHeaderView(listTab);
		listView.setOnFloatHeaderListener(new ProgressVisibilityListener(this));
		listView.setOnLoadingListener(new CursorDetailRefreshListener(this));
		((ListView) listView.getRefreshableView()).setDivider(null);
		((ListView) listView.getRefreshableView()).setDividerHeight(0);
		pageAdapter = new AdapterSwitcher(listView);
		// Threshold 2 is the adapter switcher's setting. Float header position 1 matches listTab
		// being the second header.
		pageAdapter.setThresholdPosition(2);
		
		// Adapters are added in tab order, so tab n uses adapter n-1. Each tab gets its page
		// parameters under key n.
		for (int index = 1; index <= 3; index++) {
			PageParam param = new PageParam();
			param.count = 25;
			param.maxTime = -1;
			param.sinceTime = -1;
			pageParams.put(index, param);
			
			switch (index) {
				case 1:
					CommentCursorAdapter commentAdapter = new CommentCursorAdapter(
							getSherlockActivity(), null);
					commentAdapter.setClickListener(commentClickListener);
					pageAdapter.addAdapterWithTitle(commentAdapter,
							getString(R.string.infodetail_comment_null));
					break;
				case 2:
					ForwardCursorAdapter forwardAdapter = new ForwardCursorAdapter(
							getSherlockActivity(), null);
					forwardAdapter.setClickListener(forwardClickListener);
					pageAdapter.addAdapterWithTitle(forwardAdapter,
							getString(R.string.infodetail_forward_null));
					break;
				case 3:
					PraiseCursorAdapter praiseAdapter = new PraiseCursorAdapter(
							getSherlockActivity(), null);
					pageAdapter.addAdapterWithTitle(praiseAdapter,
							getString(R.string.infodetail_praise_null));
					break;
			}
		}
		// Starts on the adapter for the restored tab.
		listView.setAdapter(pageAdapter.getAdapter(currentTab - 1));
		listView.resetState();
		listView.startLoading();
		// The listener is registered before the first request is sent, so its response has a
		// receiver.
		XoneService.getInstance().addListener(protocolListener);
		requestInfoDetail();
		return contentView;
	}

	@Override
	public void onDestroy() {
		Logger.log(InfoDetailCursorFragment.TAG,
				MethodTrace.getCurrentMethodName());
		XoneService.getInstance().removeListener(protocolListener);
		protocolListener = null;
		super.onDestroy();
		requestIds.clear();
		emptyTexts.clear();
		hintTexts.clear();
		listView = null;
		listTab = null;
		floatTab = null;
		floatTabListener = null;
		menuTab = null;
		if (pageAdapter != null) {
			pageAdapter.release();
		}
		pageAdapter = null;
		WeChatShareHelper.getInstance().unregister();
		commentClickListener = null;
		forwardClickListener = null;
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		onCursorLoaded(loader, (Cursor) data);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		if (this.pageAdapter != null) {
			// Clears the adapter matching the loader's id.
			int index = loader.getId() - 1;
			CursorAdapter adapter = (CursorAdapter) this.pageAdapter
					.getAdapter(index);
			if (adapter != null) {
				adapter.swapCursor(null);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onPause() {
		resumed = false;
		if(infoDetail == null) {
			super.onPause();
			return;
		}
		long endTime = System.currentTimeMillis();
		long time = endTime - startTime;

		DATracker.getInstance().trackEvent(
				TrackingEvents.VIEW_NEWS, (int)(time/1000),
				AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
				AppUtils.toTrackingValue(infoDetail.getUser() == null ? null : infoDetail.getUser().getUserId()),
				AppUtils.toTrackingValue(infoDetail.getUser() == null ? null : infoDetail.getUser().getNickname()),
				AppUtils.toTrackingValue(infoDetail.getInfoId()),
				AppUtils.toTrackingValue(infoDetail.getTitle()));
		super.onPause();
	}
	
	@Override
	public void onResume() {
		resumed = true;
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Logger.log(InfoDetailCursorFragment.TAG,
				MethodTrace.getCurrentMethodName());
		outState.putInt("index", currentTab);
		super.onSaveInstanceState(outState);
	}
}
