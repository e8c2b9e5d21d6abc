package com.netease.xone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.xone.R;
import com.netease.xone.view.CustomViewPager;

/**
 * The subscription tab of the main screen: the subject list and the two lists of subscribed
 * subjects, one page each.
 */
public class MessageFragment extends BaseFragment implements OnResultListener {

    SubjectListFragment subjectListFragment;
    SubscribeSubjectFragment subscribeTypeOneFragment;
    SubscribeSubjectFragment subscribeTypeTwoFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CustomViewPager pager = new CustomViewPager(getActivity());
        // The page fragments are tagged by this id in the activity's fragment manager. That
        // manager is still adding this page, so the pages are added once it is done.
        pager.setId(R.id.view_pager);
        pager.post(new SubjectPagerTask(this, pager));
        return pager;
    }

    @Override
    public void onSuccess(int page) {
        getActivity().setTitle(R.string.main_tab_subs);
    }

    @Override
    public void onFailure(int page) {
    }
}
