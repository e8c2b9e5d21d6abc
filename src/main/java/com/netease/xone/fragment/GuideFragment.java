/*
 * Hosts the first-run guide: a CustomViewPager of GuidePagerAdapter images, with a dot indicator
 * that GuidePageChangeListener keeps in step with the page. Building the view also marks first use
 * as done and stores the current app version name in the settings. These flags are therefore
 * written as soon as the guide is shown, not when it is finished.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.xone.R;
import com.netease.xone.app.XoneApp;
import com.netease.xone.view.CustomViewPager;

import app.util.AppUtils;
import app.prefs.SettingPrefs;

public class GuideFragment extends BaseFragment {
	
	private final String TAG = GuideFragment.class.getSimpleName();
	
	private View rootView;
	
	CustomViewPager pager;
	
	private ViewPager.OnPageChangeListener pageChangeListener = new GuidePageChangeListener(this);

	ImageView dotImage;
	
	/**
	 * Holds one drawable per guide page, indexed by page position, so its length must match
	 * GuidePagerAdapter's image count.
	 */
	int[] dotImageIds;

	public static GuideFragment newInstance(Parcelable obj) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("obj", obj);
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(bundle);
        
        return fragment;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dotImageIds = new int[]{R.drawable.guide_dot_1,R.drawable.guide_dot_2, R.drawable.guide_dot_3};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is inflated once and reused if the view is recreated, but initViews still
		// runs each time and installs a fresh adapter.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_guide, container, false);
		}
		initViews(rootView);
		SettingPrefs.setFirstUse(getActivity(), false);
		String version = AppUtils.getVersionName(XoneApp.getInstance());
		SettingPrefs.setVersion(XoneApp.getInstance(), version);
		return rootView;
	}

	private void initViews(View parent) {
		if (parent != null) {
			pager = (CustomViewPager) parent.findViewById(R.id.pager1);
			pager.setAdapter(new GuidePagerAdapter());
			pager.setOffscreenPageLimit(1);
			pager.setOnPageChangeListener(pageChangeListener);
			dotImage = (ImageView) parent.findViewById(R.id.dot);
			dotImage.setImageResource(dotImageIds[0]);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		rootView = null;
		pager = null;
		pageChangeListener = null;
	}
}
