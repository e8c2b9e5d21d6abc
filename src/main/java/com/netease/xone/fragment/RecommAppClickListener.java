package com.netease.xone.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import app.util.AppUtils;
import protocol.meta.RecommAppInfo;

/**
 * Opens the tapped recommended app if its schema launches, else sends its download URL to a VIEW
 * intent.
 */
class RecommAppClickListener
  implements AdapterView.OnItemClickListener
{
  final MoreAppFragment outer;

  RecommAppClickListener(MoreAppFragment paramMoreAppFragment)
  {
    outer = paramMoreAppFragment;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    RecommAppInfo localRecommAppInfo = (RecommAppInfo)this.outer.adapter.getItem(paramInt);
    if (!AppUtils.launchBySchema(this.outer.getActivity(), localRecommAppInfo.getSchema()))
    {
      // Any failure building or starting the intent is only logged, so the tap just does nothing.
      try
      {
        Uri localUri = Uri.parse(localRecommAppInfo.getDownloadUrl());
        Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
        this.outer.startActivity(localIntent);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }
}
