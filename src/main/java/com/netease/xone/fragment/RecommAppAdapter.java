package com.netease.xone.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.framework.util.ListAdapter2;
import com.netease.xone.R;
import com.netease.xone.widget.LoadingImageView;

import app.util.AppUtils;
import protocol.meta.RecommAppInfo;

/**
 * Adapter for recommended apps that reuses rows through AppViewHolder.
 */
class RecommAppAdapter extends ListAdapter2<RecommAppInfo>
{
  final MoreAppFragment outer;
  private LayoutInflater inflater;

  public RecommAppAdapter(MoreAppFragment paramMoreAppFragment, Context paramContext)
  {
    outer = paramMoreAppFragment;
    this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // A new row is inflated and its child views found only once; recycled rows reuse the holder
    // kept in the tag.
    if (paramView == null)
    {
      paramView = this.inflater.inflate(R.layout.item_more_app, null);
      AppViewHolder localAppViewHolder2 = new AppViewHolder(this.outer);
      localAppViewHolder2.nameView = ((TextView)paramView.findViewById(R.id.reco_app_name));
      localAppViewHolder2.describeView = ((TextView)paramView.findViewById(R.id.reco_app_describe));
      localAppViewHolder2.iconView = ((LoadingImageView)paramView.findViewById(R.id.reco_app_icon));
      localAppViewHolder2.buttonView = ((TextView)paramView.findViewById(R.id.reco_app_button));
      paramView.setTag(localAppViewHolder2);
    }
    AppViewHolder localAppViewHolder1 = (AppViewHolder)paramView.getTag();
    RecommAppInfo localRecommAppInfo = (RecommAppInfo)getItem(paramInt);
    localAppViewHolder1.nameView.setText(localRecommAppInfo.getDisplayName());
    localAppViewHolder1.describeView.setText(localRecommAppInfo.getDescription());
    // The fragment's density flag picks between the low- and high-resolution icon URL.
    if (this.outer.lowDensity)
      localAppViewHolder1.iconView.load(localRecommAppInfo.getlIconUrl());
    else
      localAppViewHolder1.iconView.load(localRecommAppInfo.gethIconUrl());
    // The button reads "open" when an app for the schema is installed and "download" otherwise.
    if (AppUtils.isAppInstalled(this.outer.getActivity(), localRecommAppInfo.getSchema()))
      localAppViewHolder1.buttonView.setText(R.string.more_app_open);
    else
      localAppViewHolder1.buttonView.setText(R.string.more_app_download);
    return paramView;
  }
}
