package com.netease.xone.fragment;

import android.os.Bundle;

import com.netease.xone.R;

import db.appinfo.UserDao;

/**
 * The "me" tab of the main screen: the profile of the account in use. The tab opens only for a
 * logged-in user, so the profile is loaded when the page is first shown, and again after the
 * account has changed.
 */
public class SettingsFragment extends ProfileFragment implements OnResultListener {

    public SettingsFragment() {
        Bundle arguments = new Bundle();
        arguments.putString("user_id", UserDao.getInstance().getCurrentUserId());
        arguments.putBoolean("load_on_create", false);
        setArguments(arguments);
    }

    @Override
    public void onSuccess(int page) {
        getActivity().setTitle(R.string.main_tab_me);
        String current = UserDao.getInstance().getCurrentUserId();
        if (current != null && !current.equals(userId)) {
            setUserId(current);
            onRefreshData();
        } else if (user == null) {
            loadData();
        }
    }

    @Override
    public void onFailure(int page) {
    }
}
