/*
 * Shows a vote as numbered rows with a participation count and submits the user's choice.
 * renderVote first normalises the counts and percentages in the AppVote through computePercents.
 * It then builds a PKView that is either selectable or, for a closed vote or one the user already
 * joined, a read-only results list with percent text and bars. submitVote sends one join request
 * at a time, guarded by voteRequestId, and shows a progress dialog that dismissDialog closes.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.app.XoneApp;
import com.netease.xone.widget.CustomMessageDialog;

import app.util.MethodTrace;

import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;
import protocol.meta.AppVote;
import protocol.meta.AppVoteItem;

public class RenderInfoVote implements IRenderInfoBase{

	private static final String TAG = RenderInfoVote.class.getSimpleName();

	private LinearLayout container;
	private LinearLayout pkContainer;

	private TextView tipView;
	private TextView prefixView;
	private TextView countView;
	private TextView rightView;

	private View lineView;

	private CustomMessageDialog progressDialog;

	private boolean compact = false;

	private boolean showLine = false;

	/**
	 * True once the vote is closed or any item carries a true selected flag; set by renderVote.
	 */
	private boolean finished = false;

	public RenderInfoVote(View v) {
		container = (LinearLayout) v;
		lineView = v.findViewById(R.id.vote_line);
		tipView = (TextView) v.findViewById(R.id.vote_tip);
		prefixView = (TextView) v.findViewById(R.id.vote_prefix);
		countView = (TextView) v.findViewById(R.id.vote_count);
		rightView = (TextView) v.findViewById(R.id.vote_right);
	}

	/**
	 * Also nulls the field, so repeated calls do nothing once the dialog is gone.
	 */
	final void dismissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Any dialog still open is closed first, so at most one exists.
	 */
	private void showDialog(Context context){
		dismissDialog();
		String msg = XoneApp.getInstance().getResources().getString(R.string.info_pk_msg);
		progressDialog = new CustomMessageDialog(context, msg, null);
		progressDialog.show();
	}
	
	/**
	 * Changes the vote itself: each item gets a rounded percent and a ceil flag saying whether
	 * rounding went up. The vote count is raised to the sum of item counts when that sum is
	 * larger. All counts are taken as absolute values.
	 */
	private void computePercents(AppVote vote){

		if(vote.getItemList() == null){
			return;
		}
		
		int total = Math.abs(vote.getCount().intValue());
		
		List<AppVoteItem> items = vote.getItemList();
		
		int sum = 0;
		
		for(AppVoteItem item : items){
			int count = Math.abs(item.getCount().intValue());
			sum += count;
		}
		
		if(sum > total){
			vote.setCount(sum);
			total = sum;
		}
		
		sum = 0;
		
		for(AppVoteItem item : items){
			int count = Math.abs(item.getCount().intValue());
			// Example: counts 1, 1, 1 with total 3 give 33.3 each, rounded down, so the sum is 99
			// and the loop below adds 1 to the first item, giving 34, 33, 33. With a total of 0
			// each division is NaN, so every percent starts at 0.
			if(Math.round(count * 100 / (float)total) > Math.round(Math.floor(count * 100 / (float)total))){
				item.ceil = true;
			}else{
				item.ceil = false;
			}
			item.percent = Math.round(count * 100 / (float)total);
			sum += item.percent;
		}
		
		// Rounding may leave the total off 100; nudge rounded items until it fits
		if(sum > 100){
			// Each pass changes any item at most once and stops at 100. Example: counts 1, 1, 4
			// over 6 round to 17, 17, 67, all with ceil set, for a sum of 101, so the first item
			// becomes 16.
			for(AppVoteItem item : items){
				if(item.ceil){
					item.percent--;
					sum--;
					if(sum == 100){
						break;
					}
				}
			}
		}else if(sum < 100){
			for(AppVoteItem item : items){
				if(!item.ceil){
					item.percent++;
					sum++;
					if(sum == 100){
						break;
					}
				}
			}
		}
	}

	/**
	 * -1 means no vote request is pending; submitVote starts one only in that state and stores the
	 * returned id.
	 */
	int voteRequestId = -1;
	ProtocolCallbacks voteListener  = new VoteCallback(this);

	/**
	 * The callback is registered before the login check, so it stays added even when the user is
	 * not logged in and nothing is sent. position indexes the vote's item list.
	 */
	void submitVote(AppVote vote,String infoId,int position){
		if(voteRequestId == -1){
			XoneService.getInstance().addListener(voteListener);
			if (!XoneApp.getInstance().checkLogin(container.getContext())) {
				return;
			}
			voteRequestId = XoneService.getInstance().joinInfo(
					1,
					infoId, 
					vote.getResId(),
					vote.getItemList().get(position).getItemId());
			showDialog(container.getContext());
		}
	}
	
	public void renderVote(Context context, AppVote vote,String infoId) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());

		if (vote == null) {
			container.setVisibility(View.GONE);
			return;
		}

		container.setVisibility(View.VISIBLE);

		// Must run before drawing, because PKView reads the percents and countView shows the total
		// that may have been raised here.
		computePercents(vote);

		if(showLine){
			lineView.setVisibility(View.VISIBLE);
			tipView.setTextSize(12);
			tipView.setTextColor(context.getResources().getColor(R.color.gray_blue));
			prefixView.setTextSize(12);
			prefixView.setTextColor(context.getResources().getColor(R.color.gray_blue));
			rightView.setTextSize(12);
			rightView.setTextColor(context.getResources().getColor(R.color.gray_blue));
		}else{
			lineView.setVisibility(View.GONE);
		}

		countView.setText(String.valueOf(Math.abs(vote.getCount().intValue())));

		// Removes the PKView from the last render so the rows are not added twice.
		if(container != null && pkContainer != null){
			pkContainer.removeAllViews();
			container.removeView(pkContainer);
		}

		tipView.setText(R.string.into_vote_tip);
		if(vote.getItemList() != null && vote.getItemList().size() > 0){

			// A vote the user already joined is shown as finished, with the selected tip in place
			// of the finished one.
			finished = vote.getFinished();
			if(!finished){
				for(AppVoteItem item : vote.getItemList()){
					if(item.getSelected() != null){
						boolean selected = item.getSelected();
						if(selected){
							tipView.setText(R.string.into_vote_selected);
							finished = true;
							break;
						}
					}
				}
			}else{
				tipView.setText(R.string.into_vote_finish);
			}

			PKView view = new PKView(context,vote,finished);
			// Only open votes get a select listener; finished ones are made not clickable.
			if(!finished){
				view.setOnSelectListener(new VoteSelectListener(this, view, vote, infoId));
				view.setSelected(false);
			}else{
				view.setClickable(false);
			}
			int count = view.getChildCount();
			int h = 0;
			if(finished){
				h = context.getResources().getDimensionPixelSize(R.dimen.info_size_60);
			}else{
				h = context.getResources().getDimensionPixelSize(R.dimen.info_size_48);
			}
			// Rows, not the ImageView separators, get the fixed height: info_size_60 for results
			// and info_size_48 for choices.
			for(int i=0;i<count;i++){
				View child = view.getChildAt(i);
				if (child instanceof ImageView) {
					continue;
				}
				ViewGroup.LayoutParams lp = child.getLayoutParams();
				lp.height = h;
				child.setLayoutParams(lp);
			}
			pkContainer = view;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Finished votes get narrow side margins. With showLine, open votes get wider side
			// margins, plus a bottom margin unless compact is set.
			if(finished){
				lp.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.info_size_1);
				lp.rightMargin = lp.leftMargin;
			}else if(showLine && !compact){
				lp.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.info_size_10);
				lp.rightMargin = lp.leftMargin;
				lp.bottomMargin = lp.leftMargin;
			}else if(showLine){
				lp.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.info_size_10);
				lp.rightMargin = lp.leftMargin;
			}
			container.addView(pkContainer, lp);
		}
	}

	public void setShowLine(boolean flag){
		showLine = flag;
	}

	public void setCompact(boolean compact) {
		this.compact = compact;
	}

	@Override
	public void renderView(Context context, AppInfo appInfo) {
		renderVote(context, appInfo.getVote(), appInfo.getInfoId());	
	}

	@Override
	public void renderView(Context context, AppInfoDetail appInfoDetail) {
	}

	public static class PKView extends AbsLinearLayout{

		private int topPadding;
		
		private AppVote vote;
		
		private boolean finished = false;
		
		private int barWidth;

		public PKView(Context context,AppVote vote,boolean finished) {
			super(context);
			this.vote = vote;
			this.finished = finished;
			
			if(this.finished){
				topPadding = context.getResources().getDimensionPixelSize(R.dimen.info_size_6);
			}else{
				topPadding = context.getResources().getDimensionPixelSize(R.dimen.info_size_20);
			}
			
			barWidth = context.getResources().getDimensionPixelSize(R.dimen.info_size_435);
			
			setOrientation(LinearLayout.VERTICAL);
			buildChildViews();
		}

		@Override
		public View createItemView(int index) {
			View v = null;
			
			if(finished){
				v = View.inflate(getContext(), R.layout.item_view_info_vote_item1, null);
				
				int total = Math.abs(vote.getCount().intValue());
				int count = Math.abs(vote.getItemList().get(index).getCount().intValue());
				int percent = vote.getItemList().get(index).percent;
				
				// With no votes, a results row shows no percent and keeps the bar width from its
				// layout.
				if(total > 0){
					TextView percentView = (TextView) v.findViewById(R.id.vote_item_percent);
					percentView.setText(String.valueOf(percent)+"%");
					
					ImageView bottom = (ImageView) v.findViewById(R.id.vote_item_bottom);
					
					ViewGroup.LayoutParams lp = bottom.getLayoutParams();
					// Bar length is the item's share of barWidth; for example, 3 of 6 votes with a
					// 400 pixel barWidth gives 200.
					lp.width = Math.round(count * barWidth / (float)total);
					bottom.setLayoutParams(lp);
				}
			}else{
				v = View.inflate(getContext(), R.layout.item_view_info_vote_item, null);
			}
			
			TextView indexView = (TextView) v.findViewById(R.id.vote_item_index);
			// Rows are numbered from 1, each followed by an ideographic comma.
			indexView.setText(index+1+"、");

			TextView titleView = (TextView) v.findViewById(R.id.vote_item_title);
			titleView.setText(vote.getItemList().get(index).getTitle());

			return v;
		}

		@Override
		public int getItemCount() {
			return vote.getItemList().size();
		}

		@Override
		public int getRowSpacing() {
			return 4;
		}

		/**
		 * Separators have no background; their top padding, which is larger for open votes, is the
		 * gap between rows.
		 */
		@Override
		public View createSeparator() {
			View v = new ImageView(getContext());
			v.setBackgroundDrawable(null);
			v.setPadding(0, topPadding, 0, 0);
			return v;
		}

	}
}
