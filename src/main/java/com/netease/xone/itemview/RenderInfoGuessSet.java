/*
 * Shows a list of guessing entries as rows inside a given LinearLayout and opens the chosen entry.
 * showGuesses stores the list, swaps out any earlier GuessSetView, forces each row to a fixed
 * height and adds the new view with small side margins. The select listener built there receives
 * the view, and openGuess maps a row position back into the stored list. Both renderView overloads
 * do nothing, so guesses arrive only through showGuesses.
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
import com.netease.xone.activity.ActivityGuess;
import com.netease.xone.app.XoneApp;

import app.util.MethodTrace;

import java.util.List;

import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;
import protocol.meta.GuessVO;

public class RenderInfoGuessSet implements IRenderInfoBase {

	private LinearLayout container;
	private LinearLayout guessSetView;

	public static final String TAG = RenderInfoGuessSet.class.getSimpleName();
	private List<GuessVO> guessList;

	public RenderInfoGuessSet(View v){
		container = (LinearLayout) v;
	}

	/**
	 * Stops if the user is not logged in or no list has been shown yet; a null entry at the
	 * position is skipped.
	 */
	final void openGuess(View v , int position) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		if(!XoneApp.getInstance().checkLogin(container.getContext())){
			return;
		}
		if(guessList == null){
			return;
		}
		GuessVO guessVO  = guessList.get(position);
		if(guessVO != null){
			ActivityGuess.launch(v.getContext(), guessVO.guessingId);
		}
	}

	@Override
	public void renderView(Context context, AppInfo appInfo) {
		
	}

	@Override
	public void renderView(Context context, AppInfoDetail appInfoDetail) {
		
	}
	
	public void showGuesses(Context context,List<GuessVO> guesses,String infoId){
		Logger.log(TAG, MethodTrace.getCurrentMethodName());

		// Null or empty input hides the container and returns early, leaving the earlier list and
		// view in place.
		if(guesses == null || guesses.size() == 0){
			container.setVisibility(View.GONE);
			return;
		}
		container.setVisibility(View.VISIBLE);
		guessList = guesses;
		// Removes the view from the last call so repeated calls do not stack lists.
		if(container != null && guessSetView != null){
			guessSetView.removeAllViews();
			container.removeView(guessSetView);
		}
		GuessSetView view = new GuessSetView(context, guesses);
		view.setSelected(false);
		view.setOnSelectListener(new GuessSetSelectListener(this, view));
		int count = view.getChildCount();
		int h = context.getResources().getDimensionPixelSize(R.dimen.info_size_90);
		// ImageView children, which is what createSeparator returns, keep their own size; every
		// other row gets the info_size_90 height.
		for(int i=0;i<count;i++){
			View child = view.getChildAt(i);
			if (child instanceof ImageView) {
				continue;
			}
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			lp.height = h;
			child.setLayoutParams(lp);
		}
		guessSetView = view;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.info_size_1);
		lp.rightMargin = lp.leftMargin;
		container.addView(guessSetView, lp);	
	}

	/**
	 * Feeds AbsLinearLayout the row count, row views, spacing and separators; the list is stored
	 * before buildChildViews is called, because createItemView reads it.
	 */
	public static class GuessSetView extends AbsLinearLayout{
		
		private List<GuessVO> guessList;
		
		private int separatorPadding;

		public GuessSetView(Context context, List<GuessVO> list) {
			super(context);
			
			separatorPadding = context.getResources().getDimensionPixelSize(R.dimen.info_size_1);
			
			guessList = list;
			setOrientation(LinearLayout.VERTICAL);
			buildChildViews();
		}

		@Override
		public View createItemView(int index) {
			GuessVO item = guessList.get(index);
			
			View v = View.inflate(getContext(),
					R.layout.item_view_info_guessset_item, null);

			TextView titleView = (TextView) v.findViewById(R.id.guessset_item_title);

			titleView.setText(item.title);
			
			TextView contentView = (TextView) v.findViewById(R.id.guessset_item_content);

			// The second line shows the two sides as "teamA VS teamB".
			contentView.setText(item.teamA+" VS "+ item.teamB);

			return v;
		}

		@Override
		public int getItemCount() {
			// A null list counts as zero rows.
			return guessList == null ? 0 : guessList.size();
		}

		@Override
		public int getRowSpacing() {
			return 14;
		}

		@Override
		public View createSeparator() {
			View v = new ImageView(getContext());
			v.setBackgroundColor(getContext().getResources().getColor(R.color.line_color));
			// The separator's only height comes from its top padding of info_size_1.
			v.setPadding(0, separatorPadding, 0, 0);
			return v;
		}

	}

}
