/*
 * Shows one information item's detail screen: an item header, a tab strip switching among comment,
 * forward and praise lists, and a bottom menu for comment, forward, praise and more actions.
 * onCreateView builds the views, registers dataListener with XoneService and calls loadDetail. The
 * package-visible methods showDetail, onListLoaded, onPraiseChanged, onCommentAdded and
 * onForwardAdded then consume the results. They share the detail object, the per-tab PageParam
 * entries in pageParams and the AdapterSwitcher, and each count change they make is pushed to both
 * tab strips through refreshCounts. Methods that read detail without a null check rely on
 * showDetail having stored it first.
 */
package com.netease.xone.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.netease.xone.common.TrackingEvents;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityDetailMenuContainer;
import com.netease.xone.activity.ActivityDiscuss;
import com.netease.xone.activity.ActivityShare;
import com.netease.xone.activity.ActivityWBBind;
import com.netease.xone.adapter.CommentListAdapter;
import com.netease.xone.adapter.ForwardListAdapter;
import com.netease.xone.adapter.PraiseListAdapter;
import com.netease.xone.app.XoneApp;
import com.netease.xone.dataMgr.ParcelableArgument;
import com.netease.xone.itemview.InfoItemView;
import com.netease.xone.view.DetailMenuPopup;
import com.netease.xone.widget.DismissCallback;
import com.netease.xone.widget.LoadingImageView;
import com.netease.xone.widget.WeChatShareHelper;
import com.netease.xone.widget.listview.AdapterSwitcher;
import com.netease.xone.widget.listview.LoadingListView;
import com.netease.xone.widget.tabview.OnTabSelectListener;
import com.netease.xone.widget.tabview.TabInfoDetail;
import com.netease.xone.widget.tabview.TabInfoDetailMenu;

import app.util.AppUtils;
import app.util.MethodTrace;
import db.appinfo.UserDao;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.AppBlock;
import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;
import protocol.meta.InfoComment;
import protocol.meta.InfoForward;
import protocol.meta.InfoPraise;
import protocol.meta.PageParam;

/**
 * Implements View.OnClickListener so that onClick can dispatch on the clicked view's id: 0 opens
 * the share dialog, 1 starts the menu container activity, and 2 asks for delete confirmation.
 */
public class InfoDetailFragment extends BaseFragment implements View.OnClickListener {

	static final String TAG = InfoDetailFragment.class.getSimpleName();
	
	/**
	 * Id of the item being shown, read from the "info_id" argument that newInstance sets; every
	 * service request issued here is keyed by it.
	 */
	String infoId;
	/**
	 * Whether the current user has praised the item. It is set from the detail in showDetail and
	 * from each praise result in onPraiseChanged, and read to decide whether the next praise
	 * request adds or removes the praise.
	 */
	private boolean praised;
	/**
	 * Loaded detail, null until showDetail stores a non-deleted result; onPause and onActionClick
	 * skip their work while it is null.
	 */
	AppInfoDetail detail;
	ShareType shareTarget;
	/**
	 * Share dialog opened by onClick; shareInfo and onActivityResult dismiss it and reset the
	 * field to null so that a later dismiss is skipped.
	 */
	AlertDialog dialog;
	
	String shareLink;
	String shareText;
	/**
	 * Selected tab: 1 for comments, 2 for forwards, 3 for praises, matching the pageParams keys
	 * and the getTabCount cases, while the adapter position is index - 1. It defaults to 1 and
	 * survives recreation through the "index" key.
	 */
	int index;
	LoadingListView listView;
	/**
	 * headerTab and floatTab show the same three counts: headerTab is added as a list header and
	 * floatTab comes from the layout and starts hidden; refreshCounts writes to both.
	 */
	TabInfoDetail headerTab;
	TabInfoDetail floatTab;
	InfoItemView infoItemView;
	TabInfoDetailMenu menuTab;
	AdapterSwitcher listAdapter;
	/**
	 * Serialized to JSON as the key of every argument passed to the discuss activity; toJson
	 * yields null when this is null.
	 */
	AppInfo sourceInfo;
	/**
	 * The item header view; onCreateView hides it with a -1000 top padding and showDetail restores
	 * headerPadding at top and bottom.
	 */
	private View infoHeaderView;
	private int headerPadding;
	/**
	 * Set in onCreate; onPause reports the seconds elapsed since then as the viewing time.
	 */
	private long startTime;
	private int count = 0;
	

	/**
	 * Returns the user nickname for type 10; otherwise the title, but only when the block list is
	 * non-empty; otherwise an empty string, which makes shareInfo stop early.
	 */
	private String getShareTitle() {
		String nickname = "";
		if (detail.getInfoType().intValue() == 10) {
			nickname = detail.getUser().getNickname();
		} else if (detail.getbList() != null && detail.getbList().size() > 0) {
			nickname = detail.getTitle();
		}
		return nickname;
	}

	/**
	 * Follows the same branches as getShareTitle: the discuss text for type 10, otherwise the
	 * first block's text, or an empty string when there are no blocks.
	 */
	private String getShareContent() {
		String digest = "";
		if (detail.getInfoType().intValue() == 10) {
			digest = detail.getDiscuss();
		} else if (detail.getbList() != null && detail.getbList().size() > 0) {
			digest = detail.getbList().get(0).getText();
		}
		return digest;
	}

	/**
	 * Builds an HTML body from two parts: a greeting with the nickname and discuss text for type
	 * 10 (or the title plus the first block's text for other types), then the item link and a
	 * share attribution anchor.
	 */
	final String buildShareHtml() {
		String desc = "全文：<br>" + getInfoUrl()
				+ "<br><br><br>(分享自应用：<a href='http://share.example'>示例应用</a>)";
		if (detail.getInfoType().intValue() == 10) {
			return "推荐你看看" + detail.getUser().getNickname() + "的讨论：\n"
					+ detail.getDiscuss() + "<br><br>" + desc;
		} else {
			String digest = "";
			if (detail.getbList() != null && detail.getbList().size() > 0) {
				digest = detail.getbList().get(0).getText();
			}
			return "推荐你看看：\n" + detail.getTitle() + "\n" + digest
					+ "<br><br>" + desc;
		}
	}
	/**
	 * Picks one thumbnail source in priority order: the item's own image URL at screen width; else
	 * the first entry of images at a square size; else the first block carrying an image, gallery,
	 * special or video. The chosen URL gets resize parameters and is looked up with
	 * Cleanup.findStreamSink. The result is that sink's path, or an empty string when nothing
	 * matched.
	 */
	private String getShareImageUrl(){
		StreamSink newStream = null;

		if(!TextUtils.isEmpty(detail.getImageUrl())){
			String url = detail.getImageUrl();
			int width = getResources().getDisplayMetrics().widthPixels;
			int height = 0;
			// Width is the screen width and height is 0, which is passed to addResizeParams
			// unchanged.
			newStream = Cleanup.findStreamSink(LoadingImageView.addResizeParams(null, url, width, height));
		}else if(detail.getImages() != null && detail.getImages().size()>0 ){
			// A null first image ends the search; the block list is not consulted, because this
			// else-if branch has already been taken.
			if(detail.getImages().get(0) != null){
				String url = detail.getImages().get(0).getUrl();
				int width = getResources().getDimensionPixelSize(R.dimen.info_size_120);
				int height = width;
				newStream = Cleanup.findStreamSink(LoadingImageView.addResizeParams(null, url, width, height));
			}
		}else if(detail.getbList() != null && detail.getbList().size()>0 ){
			// Scans blocks in order and stops at the first one that yields a URL; a block whose
			// first gallery entry is null is passed over and the loop continues.
			for(int i=0; i<detail.getbList().size(); i++){
				AppBlock block = detail.getbList().get(i);
				if(block != null && block.getImage() != null && block.getImage().getUrl()!= null){
					String url =  block.getImage().getUrl();
					int width = getResources().getDimensionPixelSize(R.dimen.detail_size_440);
					int height = getResources().getDimensionPixelSize(R.dimen.detail_size_276);
					newStream = Cleanup.findStreamSink(LoadingImageView.addResizeParams(null, url, width, height));
					break;
				}else if(block != null && block.getGallery() != null && block.getGallery().size()>0 ){
					if(block.getGallery().get(0) != null){
						String url = block.getGallery().get(0).getUrl();
						int width = getResources().getDimensionPixelSize(R.dimen.detail_size_360);
						int height =  getResources().getDimensionPixelSize(R.dimen.detail_size_480);
						newStream = Cleanup.findStreamSink(LoadingImageView.addResizeParams(null, url, width, height));
						break;
					}
				}else if(block != null && block.getSpecial() != null ){
					String url = block.getSpecial().getImageUrl();
					int width = getResources().getDisplayMetrics().widthPixels;
					int height = getResources().getDimensionPixelSize(R.dimen.info_size_160);
					newStream = Cleanup.findStreamSink(LoadingImageView.addResizeParams(null, url, width, height));
					break;
				}else if(block != null && block.getVideo() != null ){
					String url = block.getVideo().getImageUrl();
					int width = getResources().getDisplayMetrics().widthPixels;
					int height = getResources().getDimensionPixelSize(R.dimen.info_size_160);
					newStream = Cleanup.findStreamSink(LoadingImageView.addResizeParams(null, url, width, height));
					break;
				}
			}
		}
		// A null sink, whether no candidate matched or the lookup found nothing, yields an empty
		// string.
		return (newStream!=null?newStream.getPath():"");
	}
	
	/**
	 * Decodes the file at getShareImageUrl's path, scaled with the value 40 passed to
	 * BitmapHelper, and encodes it as PNG, for which the platform ignores the quality argument.
	 * Returns null when the path is empty or decoding produced no bitmap.
	 */
	private byte[] getShareImageBytes(){
		Bitmap bitmap = null;
		String url = getShareImageUrl();
		if(url.length() != 0){
			bitmap = BitmapHelper.decodeFileScaled(url, 40);
		}	
		byte[] imageBytes = null;
		if( bitmap != null ){
			ByteArrayOutputStream baos=new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			imageBytes=baos.toByteArray();
		}
		return imageBytes;
	}
	/**
	 * Builds the link from the item id, with one path for type 10 and another for every other
	 * type; the share text, the HTML body and the webpage share all use it.
	 */
	private String getInfoUrl(){
		if (detail.getInfoType().intValue() == 10) {
			return "http://share.example/discuss/"+detail.getInfoId();
		}else{
			return "http://share.example/information/"+detail.getInfoId();
		}
		
	}

	/**
	 * Shares the item as a webpage with its title, description, thumbnail path and link. When the
	 * title is null or empty it returns before sharing and leaves the dialog open; this happens,
	 * for example, for a non-10 item with no blocks. After a share the dialog is dismissed and
	 * cleared.
	 */
	final void shareInfo() {
		String title = getShareTitle();
		if(title == null || title.length() == 0){
			return;
		}
		String description = getShareContent();
		String infoUrl = getInfoUrl();
		String image = getShareImageUrl();
		WeChatShareHelper.getInstance().shareWebpageWithThumb(title, description, image, infoUrl);	
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}	
	}

	//返回对应分类的数量，并据此控制列表的空状态与加载更多项
	int getTabCount(int index) {
		// Index 1, 2 and 3 read the comment, forward and praise counts; any other value leaves 0.
		// With detail null the list is untouched and 0 is returned. A nonzero count re-applies the
		// list's existing hasMore flag, so onCommentAdded and similar callers use this method only
		// for its side effect on the list state.
		int count = 0;
		if (detail != null) {
			switch (index) {
			case 1:
				count = detail.getCommentCount();
				break;
			case 2:
				count = detail.getForwardCount();
				break;
			case 3:
				count = detail.getPraiseCount();
				break;
			}
			if(count == 0){
				listView.showEmpty();
			}else{
				listView.setHasMore(listView.isHasMore());
			}
			
		}
		return count;
	}

	// 用来创建对象的
	public static InfoDetailFragment newInstance(String infoId) {
		// The id is stored under "info_id", the key onCreate reads back, so the fragment must be
		// created through this method or given an equivalent argument.
		Bundle arg = new Bundle();
		arg.putString("info_id", infoId);
		InfoDetailFragment fragment = new InfoDetailFragment();
		fragment.setArguments(arg);
		return fragment;
	}

	/**
	 * A null input gives null rather than Gson's JSON text "null".
	 */
	private String toJson(AppInfo info) {
		return info == null ? null : new Gson().toJson(info);
	}
	
	int position = 0;
	/**
	 * Ids of every request this fragment issues, added by loadPage, loadDetail, deleteInfo and the
	 * praise action; cleared in onDestroy.
	 */
	LinkedList<Integer> requestIds = new LinkedList<Integer>();
	SparseArray<String> titles = new SparseArray<String>();
	SparseArray<String> labels = new SparseArray<String>();
	/**
	 * Paging state keyed by tabs 1 to 3. onCreateView fills each entry with count 25 and maxTime
	 * and sinceTime of -1. A negative maxTime marks the next loaded page as the first, which
	 * replaces the list instead of appending to it.
	 */
	SparseArray<PageParam> pageParams = new SparseArray<PageParam>();

	
	/**
	 * Each listener object is built with a reference to this fragment; onDestroy drops several of
	 * them after unregistering dataListener.
	 */
	private OnTabSelectListener tabListener = new TabSelectListener(this);
	private View.OnClickListener commentClickListener = new CommentClickListener(this);
	
	
	private View.OnClickListener forwardClickListener = new ForwardClickListener(this);

	/**
	 * Passed to the praise loading dialog.
	 */
	private DismissCallback dialogListener = new LastRequestCancelListener(this);

	/**
	 * Given to the delete confirmation dialog that onClick opens.
	 */
	ButtonCallback deleteListener = new DeleteDialogListener(this);

	/**
	 * Callback registered with XoneService in onCreateView and removed in onDestroy.
	 */
	private ProtocolCallbacks dataListener = new DetailCallback(this);

	/**
	 * -1 means no praise request is outstanding; onActionClick sends a new praise request only
	 * while the value is -1, so taps made while it holds an id do nothing.
	 */
	int praiseRequestId = -1;

	/**
	 * Requests one page of the list for tab index through getInfoCfp with the given count and time
	 * bounds (showDetail passes -1 for both on the first page) and records the request id.
	 */
	final void loadPage(int index, int count, long maxTime, long sinceTime) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName() + " index=" + index + " maxTime=" + maxTime);

		int reqId = XoneService.getInstance().getInfoCfp(infoId, index, count, maxTime, sinceTime);
		requestIds.add(reqId);
	}

	/**
	 * Defaults to 10 and is replaced by the loaded detail's type in showDetail; onClick and the
	 * menu action branch on it.
	 */
	private int infoType = 10;

	/**
	 * Looks up the views share1 to share8 by resource name, tags each with its number 1 to 8, and
	 * gives each a ShareClickListener holding the current account. view_share must define all
	 * eight ids for each lookup to return a view.
	 */
	private void bindShareButtons(View view) {
		String userId = UserDao.getInstance().getCurrentAccount();
		for (int share_id = 1; share_id <= 8; share_id++) {
			int id = getResources().getIdentifier("share" + share_id, "id",
					getActivity().getPackageName());
			TextView button = (TextView) view.findViewById(id);
			button.setTag(share_id);
			button.setOnClickListener(new ShareClickListener(this, userId));
		}

	}

	/**
	 * 功  能:评论、转发、点赞及菜单按钮的处理
	 */
	void onActionClick(View v, int index) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName() + " index=" + index);
		// Nothing runs unless the user is logged in and detail has loaded.
		if (XoneApp.getInstance().checkLogin(getActivity()) == false
				|| detail == null) {
			return;
		}
		switch (index) {
		// Action 0 opens the discuss screen with argument type 111 and no prefilled value, then
		// records a comment event.
		case 0: {
			ParcelableArgument arg = new ParcelableArgument(111);
			arg.key = toJson(sourceInfo);
			ActivityDiscuss.start(getActivity(), arg);
			trackComment();
			break;
		}
		case 1: {
			// For a type 10 item with an attached info, the forward text is prefilled as "
			// //@nickname : discuss text", with "(null)" in place of the nickname when there is no
			// user. In every other case the argument carries no text.
			if (detail.getInfoType().intValue() == 10 && detail.getInfo() != null) {
				String content = detail.getUser() != null ? " //@"
						+ detail.getUser().getNickname() + " : "
						+ detail.getDiscuss() : " //@(null) : "
						+ detail.getDiscuss();
				ParcelableArgument arg = new ParcelableArgument(112);
				arg.key = toJson(sourceInfo);
				arg.value = content;
				ActivityDiscuss.start(getActivity(), arg);
			} else {
				ParcelableArgument arg = new ParcelableArgument(112);
				arg.key = toJson(sourceInfo);
				ActivityDiscuss.start(getActivity(), arg);
			}
			trackForward();
			break;
		}
		case 2: {
			// The request asks for the opposite of praised; praised itself changes only when
			// onPraiseChanged runs.
			if (-1 == praiseRequestId) {
				praiseRequestId = XoneService.getInstance().praiseInfo(infoId,
						!praised);
				// The text is chosen from the state before the toggle. When praised is true, the
				// pending request cancels the praise, so LIKE_NEWS is tracked only when it was not.
				int text = praised ? R.string.infodetail_praise_cancel : R.string.infodetail_praise_tip;
				requestIds.add(praiseRequestId);
				showLoadingDialog(getActivity(), getString(text), dialogListener);
				if(!praised){
					DATracker.getInstance().trackEvent(TrackingEvents.LIKE_NEWS, 0,
							AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
							AppUtils.toTrackingValue((detail.getUser() == null ? null : detail.getUser().getUserId())),
							AppUtils.toTrackingValue((detail.getUser() == null ? null : detail.getUser().getNickname())),
							AppUtils.toTrackingValue(detail.getInfoId()),
							AppUtils.toTrackingValue(detail.getTitle()));
				}else{
					DATracker.getInstance().trackEvent(TrackingEvents.UNLIKE_NEWS, 0,
							AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
							AppUtils.toTrackingValue((detail.getUser() == null ? null : detail.getUser().getUserId())),
							AppUtils.toTrackingValue((detail.getUser() == null ? null : detail.getUser().getNickname())),
							AppUtils.toTrackingValue(detail.getInfoId()),
							AppUtils.toTrackingValue(detail.getTitle()));
					
				}
			}
			break;
		}
		// 菜单
		case 3: {
			List<String> strs;
			// Type 10 items owned by the current user get the menu_discuss_my entries, other type
			// 10 items get menu_discuss, and every other type gets menu_office.
			if (infoType == 10){
				if(detail.getUser() != null && detail.getUser().getUserId().equals(UserDao.getInstance().getCurrentUserId())){
					strs = Arrays.asList(getResources().getStringArray(R.array.menu_discuss_my));
				}else{
					strs = Arrays.asList(getResources().getStringArray(R.array.menu_discuss));
				}
			}else{
				strs = Arrays.asList(getResources().getStringArray(R.array.menu_office));
			}
				
				
			// The popup is constructed with this fragment and the chosen entries and is not
			// stored.
			new DetailMenuPopup(getActivity(), this, strs, 0);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 功  能:绑定微博账号
	 */
	void bindWeibo(ShareType shareTarget) {
		// A null target does nothing; otherwise the bind activity is started from this fragment
		// with the target's value.
		if (shareTarget != null) {
			ActivityWBBind.startFromFragment(this, shareTarget.getValue());
		}
	}

	/**
	 * For a deleted result, both headers are removed, the list shows the deletion message and the
	 * menu is hidden. detail is not assigned, so actions stay blocked.
	 */
	void showDetail(AppInfoDetail d) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		//处理信息删除的情况
		if(d.isDeleted){
			((ListView)listView.getRefreshableView()).removeHeaderView(headerTab);
			((ListView)listView.getRefreshableView()).removeHeaderView(infoHeaderView);
			listView.setEmptyText(getString(R.string.detail_info_delete));
			listView.showEmpty();
			menuTab.setVisibility(View.GONE);
		}else{
			// Undoes onCreateView's hiding: both headers become visible, the tab strip's -1000 top
			// padding becomes zero, and the item header gets headerPadding at top and bottom.
			headerTab.setVisibility(View.VISIBLE);
			infoHeaderView.setVisibility(View.VISIBLE);
			headerTab.setPadding(0, 0, 0, 0);//更改显示的位置
			infoHeaderView.setPadding(0, headerPadding, 0, headerPadding);//还原原始位置
			// praised and infoType come from d. detail must be stored before refreshCounts and
			// getTabCount run, because both read it.
			praised = d.getPraiseFlag();
			infoType = d.getInfoType();
			this.detail = d;
			menuTab.setMenuEnabled(true);
			refreshCounts();
			// The liked icon for menu button 2 follows the praise flag from the server.
			int praiseIcon = praised ? R.drawable.icon_toolbar_liked_selector : 
				R.drawable.icon_toolbar_like_selector;
			menuTab.setButtonIcon(2, praiseIcon);
			infoItemView.renderDetail(getActivity(), this.detail);
			// Shows the adapter for the current tab; AdapterSwitcher positions start at 0 while
			// index starts at 1.
			listAdapter.switchTo(index - 1);
			//获取详情的时候需要判断当前分类数值，如果>0，需要强制刷新
			if(getTabCount(index) > 0){
				//load first page text
				loadPage(index, 25, -1, -1);
			}
			// Type 27 items also report VIEW_SPECIAL with the viewer id, author id and nickname,
			// item id and title.
			if(detail.getInfoType().intValue() == 27){
				DATracker.getInstance().trackEvent(TrackingEvents.VIEW_SPECIAL, 0,
						AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
						AppUtils.toTrackingValue((detail.getUser() == null ? null : detail.getUser().getUserId())),
						AppUtils.toTrackingValue((detail.getUser() == null ? null : detail.getUser().getNickname())),
						AppUtils.toTrackingValue(detail.getInfoId()),
						AppUtils.toTrackingValue(detail.getTitle()));		
			}

		}
	}

	/**
	 * 功  能:回复评论内容
	 */
	void replyComment(InfoComment comment) {
		// Prefills a reply prefix that names the comment's author, opens the discuss screen with
		// argument type 111 for the same source item, and records a comment event; the comment's
		// user must be non-null.
		String content = "回复@" + comment.getUser().getNickname() + ": ";
		ParcelableArgument arg = new ParcelableArgument(111);
		arg.key = toJson(sourceInfo);
		arg.value = content;
		ActivityDiscuss.start(getActivity(), arg);
		trackComment();
	}

	void replyForward(InfoForward forward) {
		String content = " //@" + forward.getUser().getNickname() + " : "
				+ forward.getDigest();
		ParcelableArgument arg = new ParcelableArgument(112);
		arg.key = toJson(sourceInfo);
		arg.value = content;
		ActivityDiscuss.start(getActivity(), arg);
		trackForward();
	}

	/**
	 * 打开分享页面
	 */
	void shareWith(ShareType shareTarget) {
		// Serializes the whole detail with Gson and starts the share activity from this fragment
		// for the given target's value.
		Gson gson = new Gson();
		ActivityShare.start(this, shareTarget.getValue(), gson.toJson(detail));
	}

	// 处理分类项的数据返回
	void onListLoaded(Object result) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		// The class of the first element decides which tab the page belongs to: InfoComment goes
		// to tab 1 and adapter 0, InfoForward to tab 2 and adapter 1, InfoPraise to tab 3 and
		// adapter 2. A result that is not a List is ignored.
		if (result instanceof List<?>) {
			List<?> list = (List<?>) result;
			if (list.size() > 0) {
				Object first = list.get(0);
				if (first instanceof InfoComment) {
					List<InfoComment> items = (List<InfoComment>)result;
					PageParam pageParam = pageParams.get(1);
					CommentListAdapter adapter = (CommentListAdapter) listAdapter.getAdapter(0);
					// A maxTime below 0 marks the first page, so the adapter is cleared before the
					// items are added; later pages only append.
					if(pageParam.maxTime < 0){
						adapter.getItems().clear();
						adapter.appendAll(items);
					}else{
						adapter.appendAll(items);
					}
					// Stores the last item's time as the paging cursor, which also makes the next
					// result for this tab append rather than replace.
					pageParam.maxTime = items.get(items.size() - 1).time;

					listView.onLoadingComplete();
					//判断列表内容与列表中的评论总数是否匹配，与总数一致则不显示更多项，不一致就显示
					if(adapter.getCount() >= detail.getCommentCount()){
						listView.setHasMore(false);
					}else if(adapter.getCount() < detail.getCommentCount() && detail.getCommentCount() < 25){
						//如果列表项与总数不一致，但详情里的项少于25条，则需要修正总数，并隐藏更多项
						listView.setHasMore(false);
						// Example: detail reports 10 comments but the adapter holds 8 after
						// loading. Because 10 < 25, no further page is expected, so the count is
						// corrected to 8 and both tab strips are updated. With a total of 40 and
						// 25 loaded, hasMore becomes true instead.
						detail.setCommentCount(adapter.getCount());
						refreshCounts();
					}else{
						listView.setHasMore(true);
					}
					
				} else if (first instanceof InfoForward) {
					List<InfoForward> items = (List<InfoForward>)result;
					PageParam pageParam = pageParams.get(2);
					ForwardListAdapter adapter = (ForwardListAdapter) listAdapter.getAdapter(1);
					// Same first-page and cursor handling as the comment branch, applied to the
					// forward tab and its count.
					if(pageParam.maxTime < 0){
						adapter.getItems().clear();
						adapter.appendAll(items);
					}else{
						adapter.appendAll(items);
					}
					pageParam.maxTime = items.get(items.size() - 1).time;
					listView.onLoadingComplete();
					//判断列表内容与列表中的转发总数是否匹配，与总数一致则不显示更多项，不一致就显示
					if(adapter.getCount() >= detail.getForwardCount()){
						listView.setHasMore(false);
					}else if(adapter.getCount() < detail.getForwardCount() && detail.getForwardCount() < 25){
						//如果列表项与总数不一致，但详情里的项少于25条，则需要修正总数，并隐藏更多项
						listView.setHasMore(false);
						detail.setForwardCount(adapter.getCount());
						refreshCounts();
					}else{
						listView.setHasMore(true);
					}
					
				} else if (first instanceof InfoPraise) {
					List<InfoPraise> items = (List<InfoPraise>)result;
					PageParam pageParam = pageParams.get(3);
					PraiseListAdapter adapter = (PraiseListAdapter) listAdapter.getAdapter(2);
					// Same first-page and cursor handling as the comment branch, applied to the
					// praise tab and its count.
					if(pageParam.maxTime < 0){
						adapter.getItems().clear();
						adapter.appendAll(items);
					}else{
						adapter.appendAll(items);
					}
					pageParam.maxTime = items.get(items.size() - 1).time;
					listView.onLoadingComplete();
					//判断列表内容与列表中的点赞总数是否匹配，与总数一致则不显示更多项，不一致就显示
					if(adapter.getCount() >= detail.getPraiseCount()){
						listView.setHasMore(false);
					}else if(adapter.getCount() < detail.getPraiseCount() && detail.getPraiseCount() < 25){
						//如果列表项与总数不一致，但详情里的项少于25条，则需要修正总数，并隐藏更多项
						listView.setHasMore(false);
						detail.setPraiseCount(adapter.getCount());
						refreshCounts();
					}else{
						listView.setHasMore(true);
					}
				}
			}else{
				//返回项为空时，如果当前列表也没有内容，则把对应总数清零并显示空状态
				listView.setHasMore(false);
				// The empty result is attributed to the tab currently selected in the switcher,
				// not to the request that produced it; positions 0, 1 and 2 map to the comment,
				// forward and praise counts.
				int mPosition = listAdapter.getSelectedIndex();
				// A tab that already has items keeps its count; only an empty tab is set to zero
				// and shown as empty.
				if(listAdapter.getAdapter(mPosition).getCount() == 0){
					if(mPosition == 0){
						detail.setCommentCount(0);
					}else if(mPosition == 1){
						detail.setForwardCount(0);
					}else if(mPosition == 2){
						detail.setPraiseCount(0);
					}
					refreshCounts();
					listView.showEmpty();
				}
			}
		}
	}

	// 转发的添加
	void onForwardAdded(AppInfo result) {
		// Copies the new item's id, digest, user and time into an InfoForward, adds it to the
		// forward adapter, raises the forward count by one and refreshes both tab strips.
		// getTabCount then updates the list state for the current tab.
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		InfoForward temp = new InfoForward();
		temp.infoId = result.getInfoId();
		temp.digest = result.getDigest();
		temp.user = result.getUser();
		temp.time = result.getTime();

		ForwardListAdapter adapter = (ForwardListAdapter) listAdapter.getAdapter(1);
		adapter.addForward(temp);
		detail.setForwardCount(detail.getForwardCount().intValue() + 1);
		refreshCounts();
		getTabCount(index);
	}

	void onCommentAdded(InfoComment result) {
		// Adds the new comment to the comment adapter, raises the comment count by one, refreshes
		// the tab strips and updates the list state for the current tab.
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		// 刷新当前的列表
		CommentListAdapter adapter = (CommentListAdapter) listAdapter.getAdapter(0);
		adapter.addComment(result);
		detail.setCommentCount(detail.getCommentCount().intValue() + 1);
		refreshCounts();
		getTabCount(index);
	}

	/**
	 * 对点赞结果的处理:
	 * 1,首先更新按钮状态和 praised 标志<br>
	 * 2,对点赞列表项更新 <br>
	 * 3,如果返回值中 info 字段存在，则用其中的计数更新详情；否则，更新
	 * praiseCount 项<br>
	 */
	void onPraiseChanged(Object data) {
		InfoPraise praise = null;
		boolean flag = false;
		// A non-null result means the praise now exists, and the code requires it to be an
		// InfoPraise. A null result means the praise was removed, which clears praised and
		// restores the unliked icon.
		if (data != null) {
			praise = (InfoPraise) data;
			flag = true;
		}
		int praiseId = flag ? R.drawable.icon_toolbar_liked_selector: R.drawable.icon_toolbar_like_selector;
		this.praised = flag;
		menuTab.setButtonIcon(2, praiseId);
		PraiseListAdapter adapter = (PraiseListAdapter) listAdapter.getAdapter(2);
		if(flag){
			// When the result carries info, its non-null counts replace the local ones; a missing
			// praise count falls back to the local count plus one, as when info is absent.
			if(praise.info != null){
				if(praise.info.getCommentCount() != null){
					detail.setCommentCount(praise.info.getCommentCount());
				}
				if(praise.info.getForwardCount() != null){
					detail.setForwardCount(praise.info.getForwardCount());
				}
				if(praise.info.getPraiseCount() != null){
					detail.setPraiseCount(praise.info.getPraiseCount());
				}else{
					detail.setPraiseCount(detail.getPraiseCount()+1);
				}
			}else{
				detail.setPraiseCount(detail.getPraiseCount()+1);
			}
			adapter.prepend(praise);
		}else{
			// Removal decrements the count (for example, 5 becomes 4) and drops the current user's
			// entry from the praise list.
			detail.setPraiseCount(detail.getPraiseCount()-1);
			adapter.removePraiseByUserId(UserDao.getInstance().getCurrentUserId());
		}
		refreshCounts();
		getTabCount(index);
	}
	
	/**
	 * Reports COMMENT_NEWS with the viewer id, the author id and nickname (null when there is no
	 * user), the item id and the title; detail must be non-null.
	 */
	private void trackComment() {
		DATracker.getInstance().trackEvent(TrackingEvents.COMMENT_NEWS, 0,
				AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
				AppUtils.toTrackingValue((detail.getUser() == null ? null : detail.getUser().getUserId())),
				AppUtils.toTrackingValue((detail.getUser() == null ? null : detail.getUser().getNickname())),
				AppUtils.toTrackingValue(detail.getInfoId()),
				AppUtils.toTrackingValue(detail.getTitle()));		
	}

	/**
	 * Reports FORWARD_NEWS with the same fields as trackComment; detail must be non-null.
	 */
	private void trackForward() {
		DATracker.getInstance().trackEvent(TrackingEvents.FORWARD_NEWS, 0,
				AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
				AppUtils.toTrackingValue((detail.getUser() == null ? null : detail.getUser().getUserId())),
				AppUtils.toTrackingValue((detail.getUser() == null ? null : detail.getUser().getNickname())),
				AppUtils.toTrackingValue(detail.getInfoId()),
				AppUtils.toTrackingValue(detail.getTitle()));		
	}

	/**
	 * Sends two requests for the same id: getInfoList with false, -1 and -1, and getInfoDetail
	 * through deleteInfo; both request ids are recorded.
	 */
	void loadDetail() {
		Logger.log(TAG, MethodTrace.getCurrentMethodName() + " mInfoId=" + infoId);

		int reqId = XoneService.getInstance().getInfoList(false, -1, -1, infoId);
		requestIds.add(reqId);
		deleteInfo();
	}

	/**
	 * Requests the item detail for infoId and records the request id; nothing is deleted here.
	 */
	final void deleteInfo() {
		Logger.log(TAG, MethodTrace.getCurrentMethodName() + " mInfoId=" + infoId);
		int reqId = XoneService.getInstance().getInfoDetail(infoId);
		requestIds.add(reqId);
	}

	/**
	 * Writes the comment, forward and praise counts to positions 0, 1 and 2 of both tab strips.
	 * Each count is unboxed, so detail and all three counts must be non-null.
	 */
	final void refreshCounts() {
		headerTab.setCount(0, detail.getCommentCount().intValue());
		headerTab.setCount(1, detail.getForwardCount().intValue());
		headerTab.setCount(2, detail.getPraiseCount().intValue());

		floatTab.setCount(0, detail.getCommentCount().intValue());
		floatTab.setCount(1, detail.getForwardCount().intValue());
		floatTab.setCount(2, detail.getPraiseCount().intValue());
	}

	/**
	 * 功  能:为分享构建文本内容，讨论内容超过30字时截取
	 */
	final String getShareMessage() {
		String subject = "";
		String temp = "";
		if (detail.getInfoType().intValue() == 10) {
			String str = detail.getDiscuss();
			// Text longer than 30 characters is cut to its first 29: a 40-character discuss text
			// contributes characters 0 to 28, while text of exactly 30 is kept whole.
			if (str.length() > 30) {
				temp = str.substring(0, 29);
			} else {
				temp = str;
			}
			subject = "推荐你看看" + detail.getUser().getNickname() + "的讨论：" + temp;
			subject = subject + " " + getInfoUrl();
		} else {
			subject = subject + "推荐你看看" + "“" + detail.getTitle() + "”";
			subject = subject + " " + getInfoUrl();
		}
		// Each message ends with a newline and the attribution line, placed after the link.
		subject = subject + "\n" + "(分享自应用：" + "示例应用" + ")";
		return subject;
	}

	// 分享用的简短摘要
	final String getShareSummary() {
		// Produces the same leading text as getShareMessage, with the same 29-character cut, but
		// without the link and attribution line.
		String temp = "";
		if (detail.getInfoType().intValue() == 10) {
			String str = detail.getDiscuss();
			if (str.length() > 30) {
				temp = str.substring(0, 29);
			} else {
				temp = str;
			}
			return "推荐你看看" + detail.getUser().getNickname() + "的讨论：" + temp;
		} else {
			return "推荐你看看" + "“" + detail.getTitle() + "”";
		}
	}

	@Override
	protected void finishWithKeyboardHidden() {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		getActivity().finish();
	}

	/**
	 * 功  能:绑定账号及分享页面的结果回传
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 绑定账号的后置操作
		if (resultCode == -1) {
			// Only result code -1 (RESULT_OK) is handled: request code 4101 just closes the share
			// dialog, and any other request code opens the share screen for shareTarget.
			if (requestCode == 4101) {
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
			} else {
				shareWith(shareTarget);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		// Dispatches on the view id, comparing it directly against 0, 1 and 2; any other id does
		// nothing.
		switch (v.getId()) {
		// 对于底部的分享相关
		case 0: {
			// The share content is inflated anew on each click and its eight buttons are wired
			// before the dialog is shown; the returned dialog is kept so that shareInfo can close
			// it.
			View view = View.inflate(getActivity(), R.layout.view_share, null);
			bindShareButtons(view);
			dialog = AlertDialogHelper.show(getActivity(), 0, 
						R.string.detail_share_title, -1, -1, 
						view, -1, null);
			break;
		}
		case 1: {
			// Reads detail without a null check. Starts the menu container in mode 0 for type 10
			// and mode 1 otherwise, passing the author's nickname or null.
			String author = detail.getUser() != null ? detail.getUser()
					.getNickname() : null;
			if (10 == infoType) {
				ActivityDetailMenuContainer.start(getActivity(), 0, infoId, author);
			} else {
				ActivityDetailMenuContainer.start(getActivity(), 1, infoId, author);
			}
			break;
		}
		// 是否确认删除项
		case 2: {
			// This only asks for confirmation; the dialog's button result goes to deleteListener.
			AlertDialogHelper.show(getActivity(),
					2, -1, R.string.detail_delete_title, -1,
					R.string.detail_delete_confrim, R.string.detail_delete_cancel, deleteListener);
			break;
		}
		}
	}

	/**
	 * 功  能:页面的onCreate代码
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Taken before anything else, so the viewing time reported in onPause covers setup too.
		startTime = System.currentTimeMillis();
		Logger.log(TAG, MethodTrace.getCurrentMethodName() + " savedInstanceState="
						+ (savedInstanceState == null ? "null" : savedInstanceState.toString()));
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		getActivity().setTitle(R.string.infodetail_title);
		infoId = getArguments().getString("info_id");
		// detail is reset so that actions stay blocked until showDetail runs; the tab index is
		// restored from saved state and defaults to 1.
		detail = null;
		index = 1;
		if (savedInstanceState != null) {
			index = savedInstanceState.getInt("index", 1);
		}

		// The share helper is initialised with the activity here and unregistered in onDestroy.
		WeChatShareHelper.getInstance().init(getActivity());
	}

	/**
	 * 功  能:页面 inflater的代码
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName() + " savedInstanceState=" 
				+ (savedInstanceState == null ? "null" : savedInstanceState.toString()));
		View view = View.inflate(getActivity(), R.layout.fragment_infodetail,
				null);

		// 首先初始化其他两项
		menuTab = (TabInfoDetailMenu) view.findViewById(R.id.infodetail_menu);
		menuTab.setOnTabSelectListener(new InfoTabSelectListener(this));
		// The menu stays disabled until showDetail enables it.
		menuTab.setMenuEnabled(false);
		menuTab.setSelected(false); // 初始状态下，并重置状态

		floatTab = (TabInfoDetail) view.findViewById(R.id.float_comment_tab);
		headerTab = new TabInfoDetail(getActivity().getApplicationContext());

		floatTab.setOnTabSelectListener(tabListener);
		headerTab.setOnTabSelectListener(tabListener);

		listView = (LoadingListView) view.findViewById(R.id.loading_list);
		infoHeaderView = View.inflate(getActivity(), R.layout.item_view_info_base, null);
		
		// infoItemView renders into infoHeaderView, which is added before headerTab, so it comes
		// first among the headers added here.
		infoItemView = new InfoItemView(infoHeaderView);
		((ListView)listView.getRefreshableView()).addHeaderView(infoHeaderView);
		
		floatTab.setVisibility(View.GONE);
		headerTab.setVisibility(View.GONE);
		infoHeaderView.setVisibility(View.GONE);
		// The original top padding is read before the -1000 padding is applied, so showDetail can
		// restore it; until then the hidden headers are pushed out of view.
		headerPadding = infoHeaderView.getPaddingTop();
		headerTab.setPadding(0, -1000, 0, 0);//更改显示的位置
		infoHeaderView.setPadding(0, -1000, 0, 0);//更改显示的位置

		// 接着初始化列表
		listView.setFloatHeaderPosition(1);
		((ListView)listView.getRefreshableView()).addHeaderView(headerTab);
		listView.setOnFloatHeaderListener(new LoadingIndicatorListener(this));
		listView.setOnLoadingListener(new DetailRefreshListener(this));
		((ListView)listView.getRefreshableView()).setDivider(null);
		((ListView)listView.getRefreshableView()).setDividerHeight(0);
		listAdapter = new AdapterSwitcher(listView);
		listAdapter.setThresholdPosition(2);

		// 创建具体的条目
		for (int i = 1; i <= 3; i++) {
			// 首先填充相应的页面配置信息
			PageParam p = new PageParam();
			// A page size of 25 matches the limit onListLoaded uses when correcting counts.
			p.count = 25;
			p.maxTime = -1;
			p.sinceTime = -1;
			pageParams.put(i, p);

			// 尝试着创建对应的 Adapter
			switch (i) {
			case 1: {
				CommentListAdapter adapter = new CommentListAdapter(getActivity());
				adapter.setClickListener(commentClickListener);
				listAdapter.addAdapterWithTitle(adapter, getString(R.string.infodetail_comment_null));
				break;
			}

			case 2: {
				ForwardListAdapter adapter = new ForwardListAdapter(getActivity());
				adapter.setClickListener(forwardClickListener);// 回复的响应
				listAdapter.addAdapterWithTitle(adapter, getString(R.string.infodetail_forward_null));
				break;
			}

			case 3: {
				PraiseListAdapter adapter = new PraiseListAdapter(getActivity());
				listAdapter.addAdapterWithTitle(adapter, getString(R.string.infodetail_praise_null));
				break;
			}
			}
		}
		// Shows the adapter for the restored tab: index 1 to 3 gives adapter 0 to 2.
		listView.setAdapter(listAdapter.getAdapter(index - 1));
		listView.resetState();
		listView.startLoading();
		// 对于界面的数据的获取情况
		XoneService.getInstance().addListener(dataListener);
		// dataListener is registered before this call so the first requests' results have a
		// listener.
		loadDetail();

		return view;
	}// onCreateView

	@Override
	public void onDestroy() {
		// The service listener is removed first. Then the requests, views, tabs and adapters are
		// released; each list adapter is cleared only if present, and listAdapter may be null if
		// no view was created.
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		// 移除当前的数据回调
		XoneService.getInstance().removeListener(dataListener);
		dataListener = null;

		super.onDestroy();
		requestIds.clear();
		titles.clear();
		labels.clear();
		listView = null;
		headerTab = null;
		floatTab = null;
		tabListener = null;
		menuTab = null;
		if(listAdapter != null){
			CommentListAdapter commentListAdapter = (CommentListAdapter) listAdapter.getAdapter(0);
			if(commentListAdapter != null){
				commentListAdapter.clear();
			}
			ForwardListAdapter forwardListAdapter = (ForwardListAdapter) listAdapter.getAdapter(1);
			if(forwardListAdapter != null){
				forwardListAdapter.clear();
			}
			PraiseListAdapter praiseListAdapter = (PraiseListAdapter) listAdapter.getAdapter(2);
			if(praiseListAdapter != null){
				praiseListAdapter.clear();
			}
			
			listAdapter.release();
		}
		listAdapter = null;
		
		WeChatShareHelper.getInstance().unregister();
		commentClickListener = null;
		forwardClickListener = null;
	}


	@Override
	public void onPause() {
		// Without a loaded detail nothing is reported.
		if(detail == null){
			super.onPause();
			return;
		}
		// Measured from onCreate, so the time includes earlier pause and resume cycles, and it is
		// reported in whole seconds: 65400 ms gives 65.
		long staytime = System.currentTimeMillis() - startTime;
		DATracker.getInstance().trackEvent(TrackingEvents.VIEW_NEWS, (int)(staytime/1000),
				AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
				AppUtils.toTrackingValue((detail.getUser() == null ? null : detail.getUser().getUserId())),
				AppUtils.toTrackingValue((detail.getUser() == null ? null : detail.getUser().getNickname())),
				AppUtils.toTrackingValue(detail.getInfoId()),
				AppUtils.toTrackingValue(detail.getTitle()));		
		super.onPause();
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		// Saves the selected tab for onCreate to restore.
		outState.putInt("index", index);

		super.onSaveInstanceState(outState);
	}

}
