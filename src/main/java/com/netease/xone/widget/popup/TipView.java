package com.netease.xone.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.xone.R;

/**
 * A message view to show a text message. This view will hide
 * automatically after a specified time unless user interact with the view.
 * 
 */
public class TipView extends AutoHidePopup {

  /**
   * Text view to show the message.
   */
  private TextView messageView;

  /**
   * Instantiates a message view relative to a view group.
   * 
   * @param container The relative {@link ViewGroup}.
   */
  public TipView(ViewGroup container) {
    // Builds the view at once. messageView is set only if container is non-null.
    super(container);
  }

  /**
   * @see com.netease.xone.widget.popup.AutoHidePopup#createView
   * (android.content.Context).
   */
  @Override
  protected View createView(Context context) {
    View view = View.inflate(context, R.layout.view_title_msg, null);
    messageView = (TextView) view.findViewById(R.id.msg);
    return view;
  }

  /**
   * Shows the tip view. This view will automatically hide after a specified
   * time unless this method is called again.
   * 
   * @param msg The message to display. Can be null.
   */
  public void showMessage(String msg) {
    // Needs messageView, which is assigned only in createView. Passing null for msg is allowed.
    messageView.setText(msg);
    super.show();
  }

}
