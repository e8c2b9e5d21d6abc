/*
 * Horizontal row of selectable items, one per CustomRadioButton, each wrapped in a LinearLayout
 * container whose view id is its index. Clicks on a container reach handleClick, which either
 * reports a reselect or moves the selection through setSelectedIndex. A selection change swaps
 * container backgrounds chosen by first, middle or last slot. Item size, backgrounds, separator
 * and background color are read only while setRadioButtons builds the row, so set them before it;
 * setSelectedIndex needs the row to exist.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class CustomRadioGroup extends LinearLayout implements View.OnClickListener {
	CustomRadioButton[] radioButtons;
	LinearLayout[] itemContainers;
	View.OnClickListener onItemClickListener, onReselectListener;
	int itemWidth, itemHeight;
	int firstSelectedBackground, firstNormalBackground;
	int lastSelectedBackground, lastNormalBackground;
	int middleSelectedBackground, middleNormalBackground;
	int separatorColor, separatorSize, backgroundColor;
	/**
	 * -1 means nothing is selected yet, so setSelectedIndex skips resetting an old item.
	 */
	int selectedIndex = -1;
	int count;
	Context context;

	public CustomRadioGroup(Context context) {
		super(context);
		this.context = context;
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}
	
	/**
	 * Slot 0 uses the first pair, slot count-1 the last pair and the rest the middle pair; with a
	 * single item the first pair wins. A pair applies only when its selected id is nonzero, and
	 * with no drawable the container's background is left unchanged.
	 */
	private void updateItemBackground(int which, boolean isSelected) {
		Drawable bgDrawable = null;
		if(which == 0) {
			if(firstSelectedBackground != 0) {
				bgDrawable = getResources().getDrawable(isSelected ? 
						firstSelectedBackground : firstNormalBackground);
			}
		} else if(which == count - 1) {
			if(lastSelectedBackground != 0) {
				bgDrawable = getResources().getDrawable(isSelected ? 
						lastSelectedBackground : lastNormalBackground);
			}
		} else {
			if(middleSelectedBackground != 0) {
				bgDrawable = getResources().getDrawable(isSelected ? 
						middleSelectedBackground : middleNormalBackground);
			}
		}

		if(bgDrawable != null) {
			itemContainers[which].setBackgroundDrawable(bgDrawable);			
		}
	}
	
	private void handleClick(View view) {
		// Container ids are their indices, set in setRadioButtons, so the id is the item's
		// position.
		int which = view.getId();
		// Clicking the selected item again keeps the selection and notifies only the reselect
		// listener.
		if(which == selectedIndex) {
			if(onReselectListener != null) {
				onReselectListener.onClick(view);
			}
		} else {
			setSelectedIndex(which);
			if(onItemClickListener != null){
				onItemClickListener.onClick(view);
			}
		}
	}
	
	/**
	 * setRadioButtons must have run first, since both arrays are read here without a null check.
	 */
	public void release() {
		context = null;
		// This local count shadows the field.
		int count = radioButtons.length;
		for(int i = 0; i < count; i++) {
			radioButtons[i].release();
			radioButtons[i] = null;
		}
		radioButtons = null;
		count = itemContainers.length;
		for(int i = 0; i < count; i++) {
			itemContainers[i] = null;
		}
		itemContainers = null;
		onItemClickListener = onReselectListener = null;
	}
	
	/**
	 * index must be within 0..count-1 and setRadioButtons must have run; the previous item is
	 * reset to its normal background and unselected first.
	 */
	public void setSelectedIndex(int index) {
		if(selectedIndex != -1) {
			updateItemBackground(selectedIndex, false);
			radioButtons[selectedIndex].setSelected(false);
		}
		
		selectedIndex = index;
		updateItemBackground(selectedIndex, true);
		radioButtons[selectedIndex].setSelected(true);
	}
	
	public void setItemSize(int width, int height) {
		itemWidth = width;
		itemHeight = height;
	}
	
	/**
	 * The middle pair is taken normal first, then selected, the reverse of the first and last
	 * pairs.
	 */
	public void setBackgrounds(int firstSelected, int firstNormal,
			int lastSelected, int lastNormal, int middleNormal, int middleSelected) {
		firstSelectedBackground = firstSelected;
		firstNormalBackground = firstNormal;
		lastSelectedBackground = lastSelected;
		lastNormalBackground = lastNormal;
		middleNormalBackground = middleNormal;
		middleSelectedBackground = middleSelected;
	}
	
	public void setOnItemClickListener(View.OnClickListener listener) {
		onItemClickListener = listener;
	}
	
	public void setRadioButtons(CustomRadioButton[] radioButtons) {
		this.radioButtons = radioButtons;
		// count comes from this array and updateItemBackground uses it to find the last slot, so
		// it is set before any background is applied.
		this.count = radioButtons.length;
		itemContainers = new LinearLayout[count];
		for(int i = 0; i < count; i++) {
			itemContainers[i] = new LinearLayout(context);
			itemContainers[i].setId(i);
			itemContainers[i].setOnClickListener(this);
			updateItemBackground(i, false);
			// itemWidth 0 gives each container weight 1 so items share the width equally;
			// WRAP_CONTENT wraps; any other value is a fixed width.
			LinearLayout.LayoutParams lp = itemWidth == 0 ? 
					new LinearLayout.LayoutParams(0, itemHeight, 1.0f) :
						(itemWidth == LayoutParams.WRAP_CONTENT ?
								new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, itemHeight)
								: new LinearLayout.LayoutParams(itemWidth, itemHeight));
			addView(itemContainers[i], lp);
			
			// Separators go only between items; separatorSize -1 disables them, 0 draws a 1-px
			// line of full item height, and a positive size draws a line that tall centered
			// vertically in a 1-px strip filled with backgroundColor. Without setSeparator both
			// fields stay 0, giving the full-height line.
			if(i != count - 1 && separatorSize != -1) {
				if(separatorSize == 0) {
					View separator = new View(context);
					separator.setBackgroundColor(separatorColor);
					addView(separator, new LinearLayout.LayoutParams(1,
							itemHeight));
				} else {
					LinearLayout separatorContainer = new LinearLayout(context);
					separatorContainer.setOrientation(HORIZONTAL);
					separatorContainer.setBackgroundColor(backgroundColor);

					View separator = new View(context);
					separator.setBackgroundColor(separatorColor);
					LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, separatorSize);
					lp2.gravity = Gravity.CENTER_VERTICAL;
					separatorContainer.addView(separator, lp2);

					addView(separatorContainer, new LinearLayout.LayoutParams(
							1, itemHeight));
				}
			}
		}
		
		// Buttons are added only after every container exists, each filling its container.
		for(int i = 0; i < radioButtons.length; i++) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			itemContainers[i].addView(radioButtons[i], lp);
		}
	}
	
	public void setSeparator(int color, int thinkness) {
		separatorColor = color ;
		separatorSize = thinkness;
	}
	
	public void setOnReselectListener(View.OnClickListener listener) {
		onReselectListener = listener;
	}
	
	@Override
	public void onClick(View view) {
		handleClick(view);
	}

	/**
	 * Recorded so separator strips built later by setRadioButtons use the same color.
	 */
	@Override
	public void setBackgroundColor(int color) {
		backgroundColor = color;
		super.setBackgroundColor(color);
	}
}
