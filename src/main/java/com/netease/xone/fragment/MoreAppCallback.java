/*
 * Relays XoneService replies to MoreAppFragment. A loaded app list replaces the adapter's contents
 * and is dropped if no adapter exists yet; a failure shows its reason as a toast.
 */
package com.netease.xone.fragment;

import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.meta.RecommAppInfo;

class MoreAppCallback extends ProtocolCallbacks
{
  final MoreAppFragment outer;

  MoreAppCallback(MoreAppFragment fragment)
  {
    outer = fragment;
  }

  @Override
  public void onAppListLoaded(int callbackTag, List<RecommAppInfo> apps)
  {
    if (this.outer.adapter != null)
    {
      this.outer.adapter.clear();
      this.outer.adapter.appendAll(apps);
    }
  }

  @Override
  public void onRequestFailed(int callbackTag, int code, String reason)
  {
    this.outer.showToast(reason);
  }
}
