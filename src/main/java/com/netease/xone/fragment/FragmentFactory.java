package com.netease.xone.fragment;

import android.support.v4.app.Fragment;

import com.netease.log.Logger;
import app.util.MethodTrace;

/**
 * Maps a page index 0 to 4 to a new page fragment; any other index returns null.
 */
public class FragmentFactory {

    private static String TAG = FragmentFactory.class.getSimpleName();

    public static Fragment createPage(int position) {
        BaseFragment fragment = null;

        Logger.log(TAG, MethodTrace.getCurrentMethodName() + " position=" + position);

        switch (position) {
            case 0:
                fragment = new InfoFragment();
                break;
            case 1:
                fragment = new MessageFragment();
                break;
            case 2:
                fragment = MineFragment.newInstance();
                break;
            case 3:
                fragment = new SettingsFragment();
                break;
            case 4:
                fragment = new SettingMainFragment();
                break;
            default:
                break;
        }

        return fragment;
    }
}
