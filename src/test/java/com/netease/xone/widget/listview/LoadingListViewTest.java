package com.netease.xone.widget.listview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
 * LoadingListView in a plain activity: pull down to refresh, load more at the end, and the
 * loading, error, empty and done footers.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingListViewTest {

  private LoadingListView list;
  private ArrayAdapter<String> adapter;
  private final List<String> calls = new ArrayList<String>();

  @Before
  public void setUp() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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
    layout();
  }

  private void layout() {
    for (int i = 0; i < 2; i++) {
      list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
      list.layout(0, 0, 480, 800);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
  }

  private void addItems(int count) {
    for (int i = 0; i < count; i++) {
      adapter.add("item " + adapter.getCount());
    }
  }

  /** Text of the one footer view shown, or null when none is. */
  private String shownFooterText() {
    ListView lv = list.getRefreshableView();
    ListAdapter wrapped = lv.getAdapter();
    ViewGroup footer = (ViewGroup) wrapped.getView(wrapped.getCount() - 1, null, lv);
    String shown = null;
    for (int i = 0; i < footer.getChildCount(); i++) {
      View child = footer.getChildAt(i);
      if (child.getVisibility() == View.VISIBLE) {
        assertEquals("only one footer view shows", null, shown);
        shown = ((TextView) child.findViewById(R.id.loading_text)).getText().toString();
      }
    }
    return shown;
  }

  private void touch(int action, float y) {
    long now = SystemClock.uptimeMillis();
    MotionEvent event = MotionEvent.obtain(now, now, action, 240, y, 0);
    list.dispatchTouchEvent(event);
    event.recycle();
  }

  @Test
  public void pullDownRefreshes() {
    list.startLoading();
    addItems(3);
    list.setHasMore(false);
    layout();
    calls.clear();

    touch(MotionEvent.ACTION_DOWN, 100);
    for (int y = 120; y <= 700; y += 20) {
      touch(MotionEvent.ACTION_MOVE, y);
    }
    assertTrue("the header is pulled into view", list.getScrollY() < 0);
    touch(MotionEvent.ACTION_UP, 700);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

    assertEquals("[refresh]", calls.toString());
    assertTrue(list.isRefreshing());

    list.onRefreshComplete();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertFalse(list.isRefreshing());
    assertEquals(0, list.getScrollY());
  }

  @Test
  public void loadsMoreAtTheEnd() {
    list.startLoading();
    addItems(3);
    list.setHasMore(true);
    layout();

    assertEquals("[load, more]", calls.toString());
    assertEquals(7, list.getLoadState());
    assertEquals(list.getLoadingMoreText(), shownFooterText());

    addItems(3);
    list.setHasMore(false);
    layout();
    assertEquals("[load, more]", calls.toString());
    assertEquals(6, adapter.getCount());
  }

  @Test
  public void showsLoadingFooter() {
    list.startLoading();
    layout();
    assertEquals("[load]", calls.toString());
    assertEquals(2, list.getLoadState());
    assertEquals(list.getLoadingText(), shownFooterText());
  }

  @Test
  public void showsErrorFooters() {
    list.startLoading();
    list.showLoadError();
    layout();
    assertEquals(list.getErrorText(), shownFooterText());

    list.showNetworkError();
    layout();
    assertEquals(list.getNetworkErrorText(), shownFooterText());
  }

  @Test
  public void showsEmptyFooter() {
    list.startLoading();
    list.showEmpty();
    layout();
    assertEquals(5, list.getLoadState());
    assertEquals(list.getEmptyText(), shownFooterText());
  }

  @Test
  public void showsDoneFooter() {
    list.startLoading();
    addItems(2);
    list.setHasMore(false);
    layout();
    assertEquals(6, list.getLoadState());
    assertEquals(null, shownFooterText());
    assertEquals("[load]", calls.toString());
  }
}
