/*
 * Shows the subject home list: a recommendation banner, a horizontal strip of newest sources and a
 * list of hot subjects, all inside one LoadingListView. The banner, titles and strip are added as
 * list headers, and SubjectAdapter holds the hot subjects. loadSubjects asks XoneService for the
 * three lists and stores each request id. SubjectDataListener reads those ids and fills the views,
 * while SubjectRefreshListener re-requests on pull. The refreshing flag, shared by these classes,
 * decides whether the source and recommendation lists are fetched again.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.adapter.SubjectAdapter;
import com.netease.xone.view.HoriScrollSourceView;
import com.netease.xone.widget.SubjectBannerView;
import com.netease.xone.widget.listview.LoadingListView;

import java.util.ArrayList;
import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.Subject;

public class SubjectListFragment extends BaseFragment
{
    LoadingListView listView;
    SubjectAdapter subjectAdapter;

    SubjectBannerView banner;

    HoriScrollSourceView sourceScroll;

    ImageView leftShadow;
    ImageView rightShadow;

    /**
     * When true, the next load re-requests all three lists; loadSubjects and
     * SubjectRefreshListener clear it after doing so.
     */
    boolean refreshing = false;
    /**
     * Each request id is 0 until its first request, and loadSubjects treats 0 as never requested.
     */
    int hotRequestId;
    int sourceRequestId;
    int recommendRequestId;
    /**
     * Starts empty and not null, so the error check in SubjectDataListener works before any result
     * arrives.
     */
    List<Subject> subjects = new ArrayList<Subject>();

    private View headerContainer;

    private void setupHeaders(View layout)
    {
        // The headers are added before setAdapter is called, since a plain ListView rejects
        // headers added after an adapter on older platform versions.
        banner.setOnItemClickListener(new BannerItemClickListener(this));
        ((ListView) listView.getRefreshableView()).setHeaderDividersEnabled(true);
        ((ListView) listView.getRefreshableView()).addHeaderView(banner);

        // The title is taken as the first child of the inflated divider layout.
        RelativeLayout rl1 = (RelativeLayout) View.inflate(getActivity(), R.layout.view_pgrecomm_divider_title, null);
        TextView title1 = (TextView) rl1.getChildAt(0);
        title1.setText(R.string.newest_source);
        ((ListView) listView.getRefreshableView()).addHeaderView(rl1);

        ((ListView) listView.getRefreshableView()).addHeaderView(headerContainer);

        RelativeLayout rl2 = (RelativeLayout) View.inflate(getActivity(), R.layout.view_pgrecomm_divider_title, null);
        TextView title2 = (TextView) rl2.getChildAt(0);
        title2.setText(R.string.hot_subject);
        ((ListView) listView.getRefreshableView()).addHeaderView(rl2);

        // Four header views lie in front of the adapter rows; HotSubjectClickListener subtracts
        // that count from clicked positions.
        listView.setAdapter(subjectAdapter);
        listView.setOnItemClickListener(new HotSubjectClickListener(this));
    }

    public static SubjectListFragment newInstance()
    {
        SubjectListFragment fragment = new SubjectListFragment();
        return fragment;
    }

    @Override
    public void onRefreshData()
    {
        // Forces loadSubjects to send all three requests again, even though each already has an
        // id.
        refreshing = true;
        loadSubjects();
    }

    public void loadSubjects()
    {
        // Each request is sent only when it was never sent or a refresh is forced; on a second
        // call without a refresh none are sent again here.
        if (sourceRequestId == 0 || refreshing)
        {
            sourceRequestId = XoneService.getInstance().getLatestSourceList();
        }
        if (recommendRequestId == 0 || refreshing)
        {
            recommendRequestId = XoneService.getInstance().getRecommendSubjectList();
        }
        if (hotRequestId == 0 || refreshing)
        {
            hotRequestId = XoneService.getInstance().getHotestSubjectList();
        }
        // Cleared once the requests are sent, so the next call does not repeat them.
        refreshing = false;
        listView.startLoading();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Restores the list scroll position and the banner selection; keys that were not saved
        // read as 0.
        if(savedInstanceState != null)
        {
            int  first = savedInstanceState.getInt("firstitem");
            int top = savedInstanceState.getInt("firstItemtop");
            ((ListView) listView.getRefreshableView()).setSelectionFromTop(first,top);

            int position = savedInstanceState.getInt("position");
            banner.selectItem(position);
        }
        // Runs after the restore, so the first requests go out once the views exist.
        loadSubjects();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        // Registered with each new view and removed in onDestroyView, so results never reach views
        // that are gone.
        XoneService.getInstance().addListener(dataListener);
        View layout = layoutInflater.inflate(R.layout.view_loading_listview, null);

        banner = (SubjectBannerView) layoutInflater.inflate(R.layout.view_recomm_banner, null);

        headerContainer = layoutInflater.inflate(R.layout.view_horiscroll_container, null);
        leftShadow = (ImageView) headerContainer.findViewById(R.id.left_shandow);
        rightShadow = (ImageView) headerContainer.findViewById(R.id.right_shandow);
        sourceScroll = (HoriScrollSourceView) headerContainer.findViewById(R.id.horiscroll_source);
        sourceScroll.setScrollListener(new ScrollShadowListener(this));

        // The inflated root itself is the LoadingListView.
        listView = (LoadingListView) layout;
        listView.resetState();
        listView.setOnLoadingListener(new SubjectRefreshListener(this));
        // Created before setupHeaders, which attaches it after the headers.
        subjectAdapter = new SubjectAdapter(getActivity());
        setupHeaders(layout);

        return layout;
    }

    @Override
    public void onDestroyView()
    {
    	// The strip and the service listener are unregistered before the views are released.
    	sourceScroll.unregister();
        XoneService.getInstance().removeListener(dataListener);
        if (banner != null)
        {
            banner.release();
        }
        // Cleared so that onSaveInstanceState, which can run after the view is gone, skips saving
        // scroll and banner state.
        banner = null;
        listView = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        if(listView!=null)
        {
            int  first = ((ListView) listView.getRefreshableView()).getFirstVisiblePosition();
            // The scroll offset is saved only when a first child exists, so an empty list saves
            // neither key.
            if(listView.getRefreshableView().getChildAt(0)!=null)
            {
                int top = listView.getRefreshableView().getChildAt(0).getTop();
                outState.putInt("firstitem", first);
                outState.putInt("firstItemtop", top);
            }
        }
        if (banner != null)
        {
            outState.putInt("position", banner.getSelectedIndex());
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Created along with the fragment, so it exists before onCreateView registers it.
     */
    private ProtocolCallbacks dataListener = new SubjectDataListener(this);
}
