/*
 * Refreshes PushSettingFragment's switches from SettingPrefs whenever XoneService reports that
 * settings changed.
 */
package com.netease.xone.fragment;

import protocol.ProtocolCallbacks;

class PushSettingCallback extends ProtocolCallbacks
{
  final PushSettingFragment outer;

  PushSettingCallback(PushSettingFragment fragment)
  {
    outer = fragment;
  }

  @Override
  public void onSettingsChanged(int callbackTag)
  {
    this.outer.refreshSwitches();
  }
}
