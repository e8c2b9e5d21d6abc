/*
 * Binds RecommAppInfo items to recommended-app rows using a view holder. A new row is inflated
 * once and its views are cached in an AppViewHolder tag, which recycled rows reuse. Icon
 * resolution follows MoreAppFragment.lowDensity, and the button reads open or download depending
 * on whether the app's schema is installed.
 */
package com.netease.xone.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.framework.util.BaseListAdapter;
import com.netease.xone.R;
import com.netease.xone.widget.LoadingImageView;

import app.util.AppUtils;
import protocol.meta.RecommAppInfo;

class RecommAppAdapter extends BaseListAdapter<RecommAppInfo>
{
  final MoreAppFragment outer;
  private LayoutInflater inflater;

  public RecommAppAdapter(MoreAppFragment fragment, Context context)
  {
    outer = fragment;
    this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // Only a fresh row is inflated and tagged. A recycled convertView already carries its holder,
    // so the getTag cast below relies on every row coming from this branch.
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.item_more_app, null);
      AppViewHolder newHolder = new AppViewHolder(this.outer);
      newHolder.nameView = ((TextView)convertView.findViewById(R.id.reco_app_name));
      newHolder.describeView = ((TextView)convertView.findViewById(R.id.reco_app_describe));
      newHolder.iconView = ((LoadingImageView)convertView.findViewById(R.id.reco_app_icon));
      newHolder.buttonView = ((TextView)convertView.findViewById(R.id.reco_app_button));
      convertView.setTag(newHolder);
    }
    AppViewHolder holder = (AppViewHolder)convertView.getTag();
    RecommAppInfo appInfo = (RecommAppInfo)getItem(position);
    holder.nameView.setText(appInfo.getDisplayName());
    holder.describeView.setText(appInfo.getDescription());
    // Low-density screens load the low-resolution icon URL; all others load the high-resolution
    // one.
    if (this.outer.lowDensity)
      holder.iconView.load(appInfo.getlIconUrl());
    else
      holder.iconView.load(appInfo.gethIconUrl());
    if (AppUtils.isAppInstalled(this.outer.getActivity(), appInfo.getSchema()))
      holder.buttonView.setText(R.string.more_app_open);
    else
      holder.buttonView.setText(R.string.more_app_download);
    return convertView;
  }
}
