/*
 * Shows a vertical strip of letters beside a list and turns touches on it into letter selections.
 * onDraw splits the height, less a 5 px offset, into equal rows and stores the row height.
 * onTouchEvent then uses that height to map a touch's y to a letter. Each chosen letter goes to
 * the optional listener and overlay TextView and is passed to the list's SectionIndexer to scroll
 * the list; after the finger lifts, a delayed task is posted on the handler.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.netease.xone.R;

/**
 * 字母索引控件
 * 
 */
public class AlphabetIndexBar extends View {
	private char[] letters = {'#','A','B','C','D','E','F','G','H','I','J','K','L','M','N','O',
			                  'P','Q','R','S','T','U','V','W','X','Y','Z'};
	
	private Paint backgroundPaint;
	private Paint textPaint;
	
	private float letterHeight;
	TextView overlayView;
	boolean pressed;
	
	private ListView listView;
	private SectionIndexer indexer = null;
	
	private StringCallback letterChangeListener;
	
	private boolean firstDraw = true;
	
	private Handler handler = new Handler();
	private Runnable hideOverlayTask = new HideIndexRunnable(this);

	public AlphabetIndexBar(Context context) {
		this(context, null, 0);
	}

	public AlphabetIndexBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AlphabetIndexBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initPaints();
	}

	private void initPaints() {
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(getResources().getColor(R.color.content_gray));

		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setARGB(0x33, 0, 0, 0);
		backgroundPaint.setStyle(Paint.Style.FILL);
	}
	
	public void setListView(ListView view) {
		listView = view;

		if (listView instanceof ExpandableListView) {
			// The adapter must implement SectionIndexer or these casts throw ClassCastException; a
			// null adapter leaves indexer null, and onTouchEvent retries with getAdapter().
			indexer = (SectionIndexer) ((ExpandableListView) listView).getExpandableListAdapter();
		} else {
			indexer = (SectionIndexer) listView.getAdapter();
		}
	}
	
	public void setOverlayView(TextView tv) {
		overlayView = tv;
	}
	
	public void setLetterChangeListener(StringCallback listener) {
		letterChangeListener = listener;
	}

	public void setLetters(char[] newLetters) {
		letters = newLetters;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (pressed) {
			// While pressed, a translucent black rounded rectangle (alpha 0x33) fills the area
			// between the horizontal paddings behind the letters.
			RectF bkupBounds = new RectF(getPaddingLeft(), 0, getWidth() - getPaddingRight(), getHeight());
			canvas.drawRoundRect(bkupBounds, 10, 10, backgroundPaint);
		}
		
		final int w = getMeasuredWidth();
		final int h = getHeight() - 5;

		final float centreX = w / 2;
		final int lettersNum = letters.length;
		
		// h / lettersNum is integer division, so the font size is 70% of a whole-pixel row height;
		// with height 275 and 27 letters, h is 270, rows are 10 px and the text is 7 px.
		final float textHeight = h / lettersNum;
		final float textSize = textHeight * 0.7f;
		textPaint.setTextSize(textSize);
		letterHeight = (float) h / lettersNum;

		firstDraw = false;

		for (int i = 0; i < lettersNum; i++) {
			// Baselines sit at the bottom of each row, so letter i fills y from letterHeight*i to
			// letterHeight*(i+1).
			canvas.drawText(String.valueOf(letters[i]), centreX, (letterHeight) * (i + 1),
					textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		
		//change background
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			pressed = true;
			postInvalidate();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			pressed = false;
			postInvalidate();
		}
		
		//response touch event
		final int action = event.getAction();
		final int actionCode = action & MotionEvent.ACTION_MASK;
		if (actionCode == MotionEvent.ACTION_DOWN || actionCode == MotionEvent.ACTION_MOVE) {
			float y;
			y = event.getY() - 5;
			// A touch at y=57 with 10 px rows gives (int)((57-5)/10) = 5, the sixth letter ('E' in
			// the default set); positions outside 0 to letters.length-1 are ignored.
			final int position = (int) (y / letterHeight);
			if (position >= 0 && position < letters.length) {
				if (letterChangeListener != null) {
					letterChangeListener.onSelect(String.valueOf(letters[position]));
				}
				
				// 显示提示框
				if (overlayView != null) {
					overlayView.setVisibility(View.VISIBLE);
					overlayView.setText(String.valueOf(letters[position]));
				}
				
				if (listView != null) {
					if (indexer == null) {
						indexer = (SectionIndexer) listView.getAdapter();
					}
					
					// 滚动到该字母开头的位置
					int selectPos = -1;
					if (indexer != null) {
						// The char is widened to int, so the indexer gets the character code as
						// the section, for example 65 for 'A'.
						selectPos = indexer.getPositionForSection(letters[position]);
						
						if (listView instanceof ExpandableListView) {
							final ExpandableListAdapter eAdapter = ((ExpandableListView) listView).getExpandableListAdapter();
							if (eAdapter != null) {
								// Every collapsed group is expanded before scrolling, so the flat
								// position from the indexer is applied with all groups open.
								final int count = eAdapter.getGroupCount();
								for (int i=0; i<count; i++) {
									if (!((ExpandableListView) listView).isGroupExpanded(i)) {
										((ExpandableListView) listView).expandGroup(i);
									}
								}
							}
						}
					}
					
					// A negative position skips scrolling but still consumes the event.
					if (selectPos < 0)
						return true;
					
					listView.setSelection(selectPos);
				}
			}
		}
		
		if (actionCode == MotionEvent.ACTION_UP) {
			if (handler != null && overlayView != null) {
				// Posted only once the finger lifts, to run 1500 ms later, and only when both
				// handler and overlay are set.
				handler.postDelayed(hideOverlayTask, 1500);
			}
		}
		
		// Always returns true, whatever super.onTouchEvent returned, so the view keeps receiving
		// the rest of the gesture.
		return true;
	}
	
}
