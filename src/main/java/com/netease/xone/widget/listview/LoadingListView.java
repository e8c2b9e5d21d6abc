/*
 * Pull-to-refresh list that overrides the parent's hooks to build its own loading, load-more,
 * empty, error and network-error views from shared layouts. Each state's text is cached in a field
 * and shown in a TextView, and the setters update both. ListViewState calls these setters to push
 * back saved texts. Each setter therefore needs its create hook to have run. Only the
 * network-error view has a second, clickable text that restarts loading.
 */
package com.netease.xone.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.netease.xone.R;

public class LoadingListView extends PullToRefreshListView {

  /**
   * Text views to show state messages.
   */
  private TextView emptyTextView, errorTextView, loadingTextView,
      loadingMoreTextView, networkErrorTextView;

  private String loadingText;

  private String loadingMoreText;

  private String errorText;

  private String emptyText;

  private String networkErrorText;

  /**
   * Kept so the create hooks can inflate layouts and resolve default strings.
   */
  private Context context;

  public LoadingListView(Context context) {
    // Passes null attributes to the two-argument constructor.
    this(context, null);
  }

  public LoadingListView(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.context = context;
  }

  @Override
  protected View createLoadingView() {
    // The default loading text is stored as well as displayed, so the getters and getTextByCode
    // can return it.
    View loadView = View.inflate(context, R.layout.view_loading, null);
    loadingTextView = (TextView) loadView
        .findViewById(R.id.loading_text);
    loadingText = context.getString(R.string.loading_default);
    loadingTextView.setText(loadingText);
    return loadView;
  }

  @Override
  protected View createMoreView() {
    // Shares the loading layout but hides the image, so the load-more footer shows only text.
    View loadView = View.inflate(context, R.layout.view_loading, null);
    loadingMoreTextView = (TextView) loadView
        .findViewById(R.id.loading_text);
    loadingMoreText = context.getString(R.string.loading_more_default);
    loadingMoreTextView.setText(loadingMoreText);
    ImageView imageView = (ImageView) loadView
        .findViewById(R.id.loading_image);
    imageView.setVisibility(View.GONE);
    return loadView;
  }

  @Override
  protected View createEmptyView() {
    // Unlike the expandable variant, the empty view leaves the layout's second text view
    // untouched.
    View emptyView = View.inflate(context, R.layout.view_load_complete,
        null);
    emptyTextView = (TextView) emptyView.findViewById(R.id.loading_text);
    emptyText = context.getString(R.string.success_no_content_default);
    emptyTextView.setText(emptyText);
    return emptyView;
  }

  @Override
  protected View createErrorView() {
    View errView = View.inflate(context, R.layout.view_load_complete,
        null);
    errorTextView = (TextView) errView.findViewById(R.id.loading_text);
    errorText = context.getString(R.string.error_loading_default);
    errorTextView.setText(errorText);
    return errView;
  }

  @Override
  protected View createNetworkErrorView() {
    View errView = View.inflate(context, R.layout.view_load_complete,
        null);
    networkErrorTextView = (TextView) errView
        .findViewById(R.id.loading_text);
    networkErrorText = context.getString(R.string.error_no_network);
    networkErrorTextView.setText(networkErrorText);
    // The second text view serves as the retry control; it is made visible and wired to
    // ListRetryClickListener.
    TextView errTx2 = (TextView) errView.findViewById(R.id.loading_text2);
    errTx2.setVisibility(View.VISIBLE);
    errTx2.setText(R.string.error_retry);

    errTx2.setOnClickListener(new ListRetryClickListener(this));
    return errView;
  }

  public String getLoadingText() {
    return loadingText;
  }

  public String getLoadingMoreText() {
    return loadingMoreText;
  }

  public String getErrorText() {
    return errorText;
  }

  /**
   * Sets the text shown for the given state code.
   */
  public void setTextByCode(int code, String text) {
    // Codes 2, 3, 4, 5 and 7 choose the loading, error, network-error, empty and load-more setter;
    // other codes are ignored.
    switch (code) {
      case 2:
        setLoadingText(text);
        break;
      case 3:
        setErrorText(text);
        break;
      case 4:
        setNetworkErrorText(text);
        break;
      case 5:
        setEmptyText(text);
        break;
      case 7:
        setLoadingMoreText(text);
        break;
    }
  }

  /**
   * Writes the field and the TextView, so createLoadingView must have run beforehand; each
   * following setter needs its own hook in the same way.
   */
  public void setLoadingText(String loadingText) {
    this.loadingText = loadingText;
    loadingTextView.setText(loadingText);
  }

  public String getEmptyText() {
    return emptyText;
  }

  public String getNetworkErrorText() {
    return networkErrorText;
  }

  public void setLoadingMoreText(String loadingMoreText) {
    this.loadingMoreText = loadingMoreText;
    loadingMoreTextView.setText(loadingMoreText);
  }

  public void setErrorText(String errorText) {
    this.errorText = errorText;
    errorTextView.setText(errorText);
  }

  public void setEmptyText(String emptyText) {
    this.emptyText = emptyText;
    emptyTextView.setText(emptyText);
  }

  public void setNetworkErrorText(String networkErrorText) {
    this.networkErrorText = networkErrorText;
    networkErrorTextView.setText(networkErrorText);
  }

  /**
   * Gets the text shown for the given state code, or an empty string.
   */
  public String getTextByCode(int code) {
    String text = "";
    // Falls through with the initial value when no case matches. A matched text can still be null
    // if its view was never created.
    switch (code) {
      case 2:
        text = getLoadingText();
        break;
      case 3:
        text = getErrorText();
        break;
      case 4:
        text = getNetworkErrorText();
        break;
      case 5:
        text = getEmptyText();
        break;
      case 7:
        text = getLoadingMoreText();
        break;
    }
    return text;
  }

}
