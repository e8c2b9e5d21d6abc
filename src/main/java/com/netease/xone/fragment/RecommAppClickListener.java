/*
 * Opens a recommended app by its schema when launchBySchema succeeds; otherwise it views the app's
 * download URL with an ACTION_VIEW intent.
 */
package com.netease.xone.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import app.util.AppUtils;
import protocol.meta.RecommAppInfo;

class RecommAppClickListener
  implements AdapterView.OnItemClickListener
{
  final MoreAppFragment outer;

  RecommAppClickListener(MoreAppFragment fragment)
  {
    outer = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    RecommAppInfo appInfo = (RecommAppInfo)this.outer.adapter.getItem(position);
    if (!AppUtils.launchBySchema(this.outer.getActivity(), appInfo.getSchema()))
    {
      // Parsing a null URL, or finding no activity for the intent, throws; the exception is caught
      // and printed, so the click does nothing.
      try
      {
        Uri downloadUri = Uri.parse(appInfo.getDownloadUrl());
        Intent intent = new Intent("android.intent.action.VIEW", downloadUri);
        this.outer.startActivity(intent);
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
    }
  }
}
