/*
 * Lists recommended apps. onCreate registers MoreAppCallback with XoneService before requesting
 * the list, onCreateView builds the list with RecommAppAdapter and RecommAppClickListener, and
 * onDestroy unregisters the callback. The package-private fields are read by those helper classes.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.netease.xone.R;

import protocol.ProtocolCallbacks;
import protocol.XoneService;

public class MoreAppFragment extends BaseFragment
{
  RecommAppAdapter adapter;
  AdapterView.OnItemClickListener itemClickListener = new RecommAppClickListener(this);
  ProtocolCallbacks callback = new MoreAppCallback(this);
  /**
   * True when display density is below 2.0, which makes RecommAppAdapter load the low-resolution
   * icon URL. For example, density 1.5 gives true and 2.0 gives false.
   */
  boolean lowDensity;
  private ListView listView;

  private void initListView(View view)
  {
    this.listView = ((ListView)view.findViewById(R.id.more_app_list));
    this.adapter = new RecommAppAdapter(this, getActivity());
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(this.itemClickListener);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The reply can arrive before onCreateView runs; in that case MoreAppCallback finds no adapter
    // and the list is not filled.
    XoneService.getInstance().addListener(this.callback);
    XoneService.getInstance().getRecommendApps();
    new DisplayMetrics();
    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    float f = displayMetrics.density;
    Log.i("about", "dm.density is " + displayMetrics.density);
    if (f < 2.0D)
      this.lowDensity = true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    setHasOptionsMenu(true);
    getActivity().setTitle(R.string.setting_item_recommond);
    View view = inflater.inflate(R.layout.fragment_more_app, container, false);
    initListView(view);
    return view;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    XoneService.getInstance().removeListener(this.callback);
  }
}
