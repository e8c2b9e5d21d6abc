package com.netease.xone.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;
import com.netease.xone.adapter.SwitcherPagerAdapter;
import com.netease.xone.view.MainContainerView;
import com.netease.log.Logger;
import app.util.MethodTrace;
import protocol.ProtocolCallbacks;
import protocol.XoneService;

import java.lang.reflect.Field;

/**
 * Hosts the paged main screen; it relays page shown and hidden events to the page fragments and
 * runs a repeating refresh task while its view exists.
 */
public class MainFragment extends BaseFragment implements OnResultListener {

    MainContainerView container;

    private String tag = MainFragment.class.getSimpleName();

    private boolean adapterSet = false;
    boolean pageReady = false;
    private int currentIndex = 0;

    /**
     * Holds the page index read back from saved state; -1 means no state was restored.
     */
    private int savedOffset = -1;

    /**
     * Refresh period in milliseconds: 15 * 1000 = 15000, so one refresh run every 15 seconds.
     */
    int switchDelay = 15 * 1000;
    Runnable refreshTask = new PeriodicRefreshTask(this);

    public static MainFragment newInstance(Parcelable p) {
        MainFragment f = new MainFragment();

        Bundle b = new Bundle();
        b.putParcelable("obj", p);
        f.setArguments(b);

        return f;
    }

    /**
     * Marks the adapter as set even when obj is null, so a null adapter still counts as applied.
     */
    private void applyAdapter(Object obj) {
        Logger.log(tag, MethodTrace.getCurrentMethodName() + " obj="
                + (obj == null ? "null" : obj.toString()));
        adapterSet = true;
        if (obj != null) {
            FragmentPagerAdapter a = (FragmentPagerAdapter) obj;
            try {
                // refresh the fragment manager
                Field f = FragmentPagerAdapter.class.getDeclaredField("mFragmentManager");
                f.setAccessible(true);
                f.set(a, getFragmentManager());
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        container.setContent(obj);
    }

    /**
     * Returns null when the view, pager, activity or fragment manager is gone, so callers must
     * handle null.
     */
    final Fragment findPageFragment(int page) {
        if (container == null || container.getPager() == null || this.getSherlockActivity() == null
                || this.getSherlockActivity().getSupportFragmentManager() == null) {
            return null;
        }
        // Page fragments are found by a tag built from the pager id and the page index, so this
        // must match how SwitcherPagerAdapter tags them.
        String tag = SwitcherPagerAdapter.makeSwitcherTag(container.getPager().getId(), page);
        Fragment f = getSherlockActivity().getSupportFragmentManager().findFragmentByTag(tag);
        return f;
    }

    final void notifyPageShown(int page) {
        Fragment f = findPageFragment(page);
        if (f != null && f instanceof OnResultListener) {
            ((OnResultListener) f).onSuccess(page);
        }
    }

    private void notifyPageHidden(int page) {
        Fragment f = findPageFragment(page);
        if (f != null && f instanceof OnResultListener) {
            ((OnResultListener) f).onFailure(page);
        }
    }

    /**
     * Pages 1 to 4 fall through to one branch that also resets the action bar; page 0 only
     * notifies. Any other index is ignored.
     */
    @Override
    public void onSuccess(int index) {
        Logger.log(tag, MethodTrace.getCurrentMethodName() + " index=" + index);
        ActionBar a = getSherlockActivity().getSupportActionBar();
        currentIndex = index;
        switch (currentIndex) {
            case 1:
                // message page
            case 2:
                // mine page
            case 3:
                // setting page
            case 4:
                // all setting page
                if (pageReady) {
                    a.setDisplayShowCustomEnabled(false);
                    a.setDisplayShowTitleEnabled(true);
                    notifyPageShown(index);
                } else {
                    // Before the first page is ready, the notice is retried 100 ms later, when the
                    // page fragment may exist; the task sets pageReady once it runs.
                    Runnable task = new DelayedActionBarSelectTask(this, a, index);
                    container.postDelayed(task, 100);
                }
                break;
            case 0:
                if (pageReady) {
                    notifyPageShown(index);
                } else {
                    Runnable task = new DelayedSelectTask(this, index);
                    container.postDelayed(task, 100);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataReceived(Object d) {
        Logger.log(tag, MethodTrace.getCurrentMethodName());
        applyAdapter(d);
    }

    @Override
    public void onFailure(int index) {
        notifyPageHidden(index);
    }

    public void setCurrentPage(int i) {
        if (container != null && container.getPager() != null && i != container.getPager().getCurrentItem()) {
            container.getPager().setCurrentItem(i, false);
        }
    }

    @Override
    public Object getExtraData() {
        Logger.log(tag, MethodTrace.getCurrentMethodName());
        // Assumes the pager exists whenever the container does.
        return container != null ? container.getPager().getAdapter() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        Logger.log(tag, MethodTrace.getCurrentMethodName() + " savedInstanceState="
                + (savedInstanceState == null ? "null" : savedInstanceState.toString()));
        adapterSet = false;
        this.container = new MainContainerView(getActivity(), this);
        // On a fresh start the adapter is applied at once; after a restore a new adapter is made
        // and the saved page is selected again.
        if (savedInstanceState == null) {
            applyAdapter(null);
        } else {
            savedOffset = savedInstanceState.getInt("offset");
            container.setContent(null);
            setCurrentPage(savedOffset);
        }
        XoneService.getInstance().addListener(loopBackListener);
        // Starts the refresh loop right away; the task then reposts itself.
        container.postDelayed(refreshTask, 0);
        return container;
    }

    @Override
    public void onDestroy() {
        Logger.log(tag, MethodTrace.getCurrentMethodName());

        // destroy listener
        XoneService.getInstance().removeListener(loopBackListener);

        super.onDestroy();
        if (container != null) {
            // Callbacks are removed before the fields are nulled, so a pending refresh cannot run
            // with a null task.
            container.removeCallbacks(refreshTask);
            this.container.release();
        }
        container = null;
        refreshTask = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.log(tag, MethodTrace.getCurrentMethodName());
        super.onSaveInstanceState(outState);
        // The current page is stored under "offset", which onCreateView reads back; this needs the
        // container and pager to still exist.
        outState.putInt("offset", container.getPager().getCurrentItem());
    }

    private ProtocolCallbacks loopBackListener = new MainLoopBackListener(this);

}
