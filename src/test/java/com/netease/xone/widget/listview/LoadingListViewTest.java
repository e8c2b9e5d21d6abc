/*
 * Drives a LoadingListView inflated into a bare Robolectric activity, with an ArrayAdapter for
 * data and a listener that writes each callback's name into calls. Each test changes the list's
 * state (startLoading, setHasMore, the show calls) and then calls layout, so the view measures,
 * lays out and runs queued main-looper work before anything is asserted. The asserts read back
 * three things: the order of the callbacks, getLoadState, and the text of the single visible
 * footer child found by shownFooterText.
 */
package com.netease.xone.widget.listview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullRefreshActionListener;
import com.netease.xone.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * LoadingListView in a plain activity: load more at the end, and the loading, error, empty and
 * done footers (pull to refresh runs through the feed in StartScreensTest).
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingListViewTest {

  private LoadingListView list;
  private ArrayAdapter<String> adapter;
  /**
   * The listener appends callback names here in firing order. Its toString, such as "[load,
   * more]", is what the asserts compare.
   */
  private final List<String> calls = new ArrayList<String>();

  @Before
  public void setUp() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // The view is inflated with no parent, so it gets its 480 by 800 size only from the layout
    // params passed on the next line.
    list = (LoadingListView) LayoutInflater.from(activity).inflate(R.layout.view_loading_listview, null);
    activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
    adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
    list.setAdapter(adapter);
    list.setOnLoadingListener(new PullRefreshActionListener() {
      @Override
      public void onRefreshStart() {
        calls.add("refresh");
      }

      @Override
      public void onLoadStart() {
        calls.add("load");
      }

      @Override
      public void onLoadMore() {
        calls.add("more");
      }
    });
    // This first pass gives the list its size before any test changes its state.
    layout();
  }

  private void layout() {
    // Two passes of measure, layout and looper time, so that views or work posted during the first
    // pass are laid out by the second.
    for (int i = 0; i < 2; i++) {
      list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
      list.layout(0, 0, 480, 800);
      // This advances Robolectric's main looper by one second, running the tasks posted to it and
      // any delayed ones that fall due.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
  }

  private void addItems(int count) {
    for (int i = 0; i < count; i++) {
      // Names follow the running count, so three calls on an empty adapter add "item 0", "item 1"
      // and "item 2".
      adapter.add("item " + adapter.getCount());
    }
  }

  /** Text of the one footer view shown, or null when none is. */
  private String shownFooterText() {
    ListView lv = list.getRefreshableView();
    ListAdapter wrapped = lv.getAdapter();
    // The footer is taken as the last position of the adapter the ListView holds, with one child
    // per footer state, each carrying a loading_text TextView.
    ViewGroup footer = (ViewGroup) wrapped.getView(wrapped.getCount() - 1, null, lv);
    String shown = null;
    for (int i = 0; i < footer.getChildCount(); i++) {
      View child = footer.getChildAt(i);
      if (child.getVisibility() == View.VISIBLE) {
        // The assertion fails as soon as a second child is visible.
        assertEquals("only one footer view shows", null, shown);
        shown = ((TextView) child.findViewById(R.id.loading_text)).getText().toString();
      }
    }
    return shown;
  }

  @Test
  public void loadsMoreAtTheEnd() {
    // startLoading fires onLoadStart. Once items are in and more is promised, the layout at the
    // end of the list fires onLoadMore.
    list.startLoading();
    addItems(3);
    list.setHasMore(true);
    layout();

    assertEquals("[load, more]", calls.toString());
    assertEquals(7, list.getLoadState());
    assertEquals(list.getLoadingMoreText(), shownFooterText());

    // the rest is in and there is no more: the done state, no footer
    addItems(3);
    list.setHasMore(false);
    layout();
    // With hasMore false, the second layout adds no further "more" call.
    assertEquals("[load, more]", calls.toString());
    assertEquals(6, adapter.getCount());
    assertEquals(6, list.getLoadState());
    assertEquals(null, shownFooterText());
  }

  @Test
  public void showsLoadingErrorAndEmptyFooters() {
    // With no items added, only "load" fires, and the loading text shows in the footer.
    list.startLoading();
    layout();
    assertEquals("[load]", calls.toString());
    assertEquals(2, list.getLoadState());
    assertEquals(list.getLoadingText(), shownFooterText());

    // Each show call switches which footer child is visible, and shownFooterText checks that
    // exactly one is.
    list.showLoadError();
    layout();
    assertEquals(list.getErrorText(), shownFooterText());

    list.showNetworkError();
    layout();
    assertEquals(list.getNetworkErrorText(), shownFooterText());

    list.showEmpty();
    layout();
    assertEquals(5, list.getLoadState());
    assertEquals(list.getEmptyText(), shownFooterText());
  }
}
