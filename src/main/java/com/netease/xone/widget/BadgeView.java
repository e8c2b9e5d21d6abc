/*
 * Draws a small rounded, colored label over another view. Given a target, construction moves the
 * target into a new FrameLayout together with this badge and leaves the badge hidden. For a
 * TabWidget, it instead adds such a layout inside the chosen tab. Without a target the badge shows
 * itself at once. Every show, hide and toggle call goes through showInternal or hideInternal,
 * which keep the visible flag that isShown reports. Position and margin are read only when
 * showInternal rebuilds the layout params, so set them before showing.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

public class BadgeView extends TextView {
	public static final int POSITION_TOP_LEFT = 1;
	public static final int POSITION_TOP_RIGHT = 2;
	public static final int POSITION_BOTTOM_LEFT = 3;
	public static final int POSITION_BOTTOM_RIGHT = 4;
	public static final int POSITION_CENTER_LEFT = 5;
	public static final int POSITION_CENTER_RIGHT = 6;
	public static final int POSITION_TOP_CENTER = 7;
	public static final int POSITION_BOTTOM_CENTER = 8;
	
	private static final int CORNER_RADIUS_DP = 8;
	private static final int DEFAULT_POSITION = POSITION_TOP_RIGHT;
	private static final int DEFAULT_BACKGROUND_COLOR = Color.RED;
	private static final int DEFAULT_TEXT_COLOR = Color.WHITE;
	
	/**
	 * Shared by every instance; each new badge replaces both with fresh 200 ms fades, and
	 * show(boolean), hide(boolean) and toggle(boolean) use whichever pair was created last.
	 */
	private static Animation FADE_IN_ANIMATION;
	private static Animation FADE_OUT_ANIMATION;
	
	private Context context;
	private View target;
	/**
	 * Index of the tab to badge when the target is a TabWidget; otherwise it has no effect on
	 * wrapping.
	 */
	private int targetIndex;
	/**
	 * The badge's own shown state, reported by isShown and used by toggle to pick a direction.
	 */
	private boolean visible;
	private int position;
	/**
	 * Margin in pixels, applied by applyLayoutParams only on the sides that face the chosen edges.
	 */
	private int margin;
	private int backgroundColor;
	/**
	 * Cached rounded background, rebuilt by setBadgeBackgroundColor and installed by showInternal
	 * only while the view has no background.
	 */
	private ShapeDrawable background; 
	
	public BadgeView(Context context){
		this(context, (AttributeSet) null, android.R.attr.textViewStyle);
	}
	
	public BadgeView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}
	
	public BadgeView(Context context, AttributeSet attrs, int defStyle){
		this(context, attrs, defStyle, (View)null, 0);
	}
	
	/**
	 * Every other constructor ends here; a null target makes the badge a standalone view that is
	 * shown immediately.
	 */
	public BadgeView(Context context, AttributeSet attrs, int defStyle, View target, int tabIndex){
		super(context, attrs, defStyle);
		
		setTextSize(0.1f);
		init(context, target, tabIndex);
	}
	
	public BadgeView(Context context, View target){
		this(context, null, android.R.attr.textViewStyle, target, 0);
	}
	
	public BadgeView(Context context, TabWidget target, int index){
		this(context, null, android.R.attr.textViewStyle, target, index);
	}
	
	
	private void init(Context context, View target, int tabIndex){
		// Wrapping needs the target's parent to swap in the container, so a target without a
		// parent is rejected before any state is set.
		if(target != null && target.getParent() == null){
			throw new IllegalStateException("target view must have a parent view");
		}
		
		this.context = context;
		this.target = target;
		this.targetIndex = tabIndex;
		
		this.position = DEFAULT_POSITION;
		this.backgroundColor = DEFAULT_BACKGROUND_COLOR;
		
		setTypeface(Typeface.DEFAULT_BOLD);
		setTextColor(DEFAULT_TEXT_COLOR);
		
		FADE_IN_ANIMATION = new AlphaAnimation(0,1);
		FADE_IN_ANIMATION.setInterpolator(new DecelerateInterpolator());
		FADE_IN_ANIMATION.setDuration(200);

		FADE_OUT_ANIMATION = new AlphaAnimation(1, 0);
		FADE_OUT_ANIMATION.setInterpolator(new AccelerateInterpolator());
		FADE_OUT_ANIMATION.setDuration(200);
		
		this.visible = false;
		
		// A wrapped badge starts GONE inside its container; a standalone one is shown right away.
		if(this.target != null){
			wrapTarget(this.target);
		} else {
			show();
		}
	}
	
	private void wrapTarget(View target){
		ViewGroup.LayoutParams lp = target.getLayoutParams();
		ViewParent targetParentView = target.getParent();
		
		FrameLayout container = new FrameLayout(context);
		
		// For a tab widget the target becomes the tab view at targetIndex, and a full-size
		// FrameLayout is appended inside that tab to hold the badge, so the tab itself is not
		// moved.
		if(target instanceof TabWidget){
			target = ((TabWidget)target).getChildTabViewAt(targetIndex);
			this.target = target;
			
			((ViewGroup)target).addView(container, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			
			this.setVisibility(View.GONE);
			container.addView(this, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT));
		} else {
			ViewGroup parent = (ViewGroup)targetParentView;
			int index = parent.indexOfChild(target);
			
			// LinearLayout params are copied with width, height, weight and all four margins so
			// the container takes exactly the target's place; any other param type is reused as
			// is.
			if(lp instanceof LinearLayout.LayoutParams){
				LinearLayout.LayoutParams linearLp = (LinearLayout.LayoutParams)lp;
				lp = new LinearLayout.LayoutParams(linearLp.width, linearLp.height, linearLp.weight);
				((LinearLayout.LayoutParams)lp).bottomMargin = linearLp.bottomMargin;
				((LinearLayout.LayoutParams)lp).leftMargin = linearLp.leftMargin;
				((LinearLayout.LayoutParams)lp).rightMargin = linearLp.rightMargin;
				((LinearLayout.LayoutParams)lp).topMargin = linearLp.topMargin;
			} 
			
			// Removing first and inserting at the saved index keeps the container in the target's
			// old slot among its siblings.
			parent.removeView(target);
			parent.addView(container, index, lp);
			// The target fills the container and the badge is added after it, so the badge draws
			// on top.
			container.addView(target, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
			
			this.setVisibility(View.GONE);
			container.addView(this, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT));
			
			parent.invalidate();
		}
	}
	
	private void showInternal(boolean animation, Animation anim){
		// The background is built lazily on first show and left alone if one is already set.
		if(getBackground() == null){
			if(background == null){
				background = createBackground();
			}
			
			setBackgroundDrawable(background);
		}
		
		// Layout params are rebuilt on every show so position and margin changes take effect.
		applyLayoutParams();
		
		if(animation){
			this.startAnimation(anim);
		}
		
		this.setVisibility(View.VISIBLE);
		this.visible = true;
	}
	
	/**
	 * Animation runs only when requested and the animation for that direction is non-null; e.g.
	 * toggle(in, null) while visible hides without animating.
	 */
	private void toggleInternal(boolean animate, Animation in, Animation out){
		if(visible){
			hideInternal(animate && (out != null), out);
		} else {
			showInternal(animate && (in != null), in);
		}
	}
	
	private void hideInternal(boolean animate, Animation anim){
		setVisibility(View.GONE);
		if(animate){
			startAnimation(anim);
		}
		
		visible = false;
	}
	
	/**
	 * Converts density-independent pixels to pixels for this display; at density 2.0, 8 dp gives
	 * 16 px.
	 */
	private int dpToPx(int dp){
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, 
				getResources().getDisplayMetrics());
	}
	
	private ShapeDrawable createBackground(){
		int r = dpToPx(CORNER_RADIUS_DP);
		// Eight values give an x and y radius for each of the four corners; the null inset makes
		// the shape solid.
		float[] outerR = new float[]{r, r, r, r, r, r, r, r};
		RoundRectShape rr = new RoundRectShape(outerR, null, null);
		ShapeDrawable drawable = new ShapeDrawable(rr);
		drawable.getPaint().setColor(backgroundColor);
		
		return drawable;
	}
	
	private void applyLayoutParams(){
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		
		// Gravity pins the badge to a corner or edge midpoint, and the margin goes only on the
		// sides facing those edges; e.g. POSITION_BOTTOM_RIGHT with margin 5 gives right and
		// bottom margins of 5 and zero elsewhere.
		switch(position){
			case POSITION_BOTTOM_LEFT:
				lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
				lp.setMargins(margin, 0, 0, margin);
				break;
			case POSITION_BOTTOM_CENTER:
				lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				lp.setMargins(0, 0, 0, margin);
				break;
			case POSITION_BOTTOM_RIGHT:
				lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
				lp.setMargins(0, 0, margin, margin);
				break;
			case POSITION_CENTER_LEFT:
				lp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
				lp.setMargins(margin, 0, 0, 0);
				break;
			case POSITION_CENTER_RIGHT:
				lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
				lp.setMargins(0, 0, margin, 0);
				break;
			case POSITION_TOP_LEFT:
				lp.gravity = Gravity.TOP | Gravity.LEFT;
				lp.setMargins(margin, margin, 0, 0);
				break;
			case POSITION_TOP_CENTER:
				lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
				lp.setMargins(0, margin, 0, 0);
				break;
			case POSITION_TOP_RIGHT:
				lp.gravity = Gravity.TOP | Gravity.RIGHT;
				lp.setMargins(0, margin, margin, 0);
				break;
			// An unknown position leaves no gravity and zero margins.
			default:
				break;
		}
		
		setLayoutParams(lp);
	}

	public void show(){
		showInternal(false, null);
	}
	
	public void show(Animation anim){
		showInternal(true, anim);
	}
	
	public void show(boolean animate){
		showInternal(animate, FADE_IN_ANIMATION);
	}
	
	public void hide(){
		hideInternal(false, null);
	}
	
	public void hide(Animation anim){
		hideInternal(true, anim);
	}
	
	public void hide(boolean animate){
		hideInternal(animate, FADE_OUT_ANIMATION);
	}
	
	public void toggle(){
		toggleInternal(false, null, null);
	}
	
	public void toggle(Animation in, Animation out){
		toggleInternal(true, in, out);
	}
	
	public void toggle(boolean animate){
		toggleInternal(animate, FADE_IN_ANIMATION, FADE_OUT_ANIMATION);
	}
	
	public View getTarget(){
		return target;
	}
	
	/**
	 * Reports the badge's own flag rather than View's check of its ancestors.
	 */
	@Override
	public boolean isShown(){
		return visible;
	}
	
	// getters and setters
	
	public int getPosition(){ 
		return position;
	}
	
	/**
	 * Takes effect on the next show, when applyLayoutParams runs.
	 */
	public void setPosition(int position){
		this.position = position;
	}
	
	public int getMargin(){
		return margin;
	}
	
	public void setMargin(int margin){
		this.margin = margin;
	}
	
	public int getBackgroundColor(){
		return backgroundColor;
	}
	
	/**
	 * Only the cached drawable changes; showInternal installs it on a later show only if no
	 * background is set at that point.
	 */
	public void setBadgeBackgroundColor(int badgeColor){
		backgroundColor = badgeColor;
		background = createBackground();
	}

}
