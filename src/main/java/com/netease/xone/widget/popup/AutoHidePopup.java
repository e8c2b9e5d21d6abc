package com.netease.xone.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.netease.xone.R;

/**
 * A base class to provide a popup which will automatically hide after a
 * specified time unless user interact with the popup.
 * 
 */
public abstract class AutoHidePopup {

  /**
   * Popup will hide after this time.
   */
  public static final int DEFAULT_DISPLAY_DELAY = 3000;

  /**
   * Time to show a certain view.
   */
  public static final int ANIMATION_DURATION = 300; // in ms

  /**
   * View group to contain the loading message view.
   */
  private ViewGroup container;

  /**
   * View to display to user.
   */
  private View view;

  /**
   * Animation to show the loading view.
   */
  private Animation showAnimation;

  /**
   * Animation to hide the loading view.
   */
  private Animation hideAnimation;

  /**
   * A Runnable to call {@link #hide()}.
   */
  private HideTask hideTask;

  /**
   * Popup will hide after this time.
   */
  private int displayDelay = DEFAULT_DISPLAY_DELAY;

  /**
   * Instantiates a message view relative to a activity.
   * 
   * @param activity The activity related.
   */
  public AutoHidePopup(Activity activity) {
    // A null activity, or one without a content view, leaves container null, and every method that
    // checks container then does nothing.
    if (activity != null) {
      container = (ViewGroup) activity.findViewById(android.R.id.content);
      if (container != null) {
        // The animations and the view are built here, inside the superclass constructor, so
        // createView runs before the subclass constructor body.
        initAnimations(container.getContext());
      }
    }
  }

  /**
   * Instantiates a message view relative to a view group.
   * 
   * @param container The relative {@link ViewGroup}.
   */
  public AutoHidePopup(ViewGroup container) {
    if (container != null) {
      this.container = container;
      initAnimations(container.getContext());
    }
  }

  /**
   * Initiates animations by context.
   * 
   * @param context The relative {@link Context}.
   */
  private void initAnimations(Context context) {
    // Both constructors pass container.getContext(), so loading from the container matches the
    // context argument.
    showAnimation = AnimationUtils.loadAnimation(
        container.getContext(),
        R.anim.push_down_in);
    hideAnimation = AnimationUtils.loadAnimation(
        container.getContext(),
        R.anim.push_up_out);
    showAnimation.setDuration(ANIMATION_DURATION);
    hideAnimation.setDuration(ANIMATION_DURATION);
    initView(context);
  }

  /**
   * Initiates the message view.
   * 
   * @param context The relative {@link Context}.
   */
  private void initView(Context context) {
    view = createView(context);
    if (view != null) {
      // Starts hidden; only show() makes it visible.
      view.setVisibility(View.GONE);
    }
  }

  /**
   * Creates the message view.
   * 
   * @param context The relative {@link Context}.
   * @return A {@link View} created. <code>null</code> if failed.
   */
  protected abstract View createView(Context context);

  /**
   * Shows the message view. You should update the contents of the message view
   * first. The view will automatically hide after a specified time unless this
   * method is called again.
   */
  public void show() {
    if (container != null) {
      if (view == null) {
        initView(container.getContext());
      }
      // The view is attached only once; later calls reuse it.
      if (view.getParent() == null) {
        container.addView(view);
      }
      // Cancels the pending timer, so repeated calls never leave two hide tasks posted.
      if (hideTask != null) {
        view.removeCallbacks(hideTask);
      }
      view.setVisibility(View.VISIBLE);
      view.startAnimation(showAnimation);
      // A fresh task per call lets removeCallbacks target exactly the one posted last. The delay
      // is in ms, 3000 by default.
      hideTask = new HideTask(this);
      view.postDelayed(hideTask, displayDelay);
    }
  }

  /**
   * Sets the time to display the view.
   * 
   * @param delay The time to hide the view. Setting or changing this constant
   *          will only take effects when after calling {@link #show()}.
   */
  public void setDisplayDelay(int delay) {
    displayDelay = delay;
  }

  /**
   * Hides the message view.
   * 
   * @param withAnimation Whether to use animation to hide the view.
   */
  public void hideView(boolean withAnimation) {
    if ((container != null) && (view != null)) {
      // Only a visible view is animated, so hiding an already hidden popup plays no animation.
      if ((withAnimation == true) &&
          (view.getVisibility() == View.VISIBLE)) {
        view.startAnimation(hideAnimation);
      }
      if (hideTask != null) {
        view.removeCallbacks(hideTask);
      }
      view.setVisibility(View.GONE);
    }
    // Cleared even when nothing was attached, so the next show or restart posts a fresh task.
    hideTask = null;
  }

  /**
   * Restart the hide timer. The view will automatically hide after a specified
   * time unless you call this method again or {@link #show()}.
   */
  public void restartHideTimer() {
    if (view != null) {
      if (hideTask != null) {
        view.removeCallbacks(hideTask);
      }
    }
    // Reads displayDelay now, so setDisplayDelay also affects the next restart.
    hideTask = new HideTask(this);
    view.postDelayed(hideTask, displayDelay);
  }

  /**
   * Sets the animation duration.
   * 
   * @param duration The duration to animate.
   */
  public void setAnimationDuration(int duration) {
    // The animations exist only if the container was non-null at construction.
    showAnimation.setDuration(duration);
    hideAnimation.setDuration(duration);
  }

  /**
   * Hides the view. The view will automatically show if you call
   * {@link #show()}.
   */
  public void hide() {
    hideView(true);
  }

  /**
   * Whether the popup view is showing.
   * 
   * @return Whether the popup is showing.
   */
  public boolean isShowing() {
    // False as soon as hideView runs, even while the hide animation is still playing.
    return (view != null) && (view.getVisibility() == View.VISIBLE);
  }

}
