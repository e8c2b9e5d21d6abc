/*
 * Starts or stops PushManager on a background thread according to the stored push flag.
 */
package com.netease.xone.fragment;

import android.os.AsyncTask;

import com.netease.xone.app.XoneApp;

import app.prefs.SettingPrefs;
import push.PushManager;

class SaveSettingsTask extends AsyncTask
{
  final PushSettingFragment outer;

  SaveSettingsTask(PushSettingFragment fragment)
  {
    outer = fragment;
  }

  protected Void saveSettings(Void... params)
  {
    if (SettingPrefs.isPushOn(XoneApp.getInstance())){
      PushManager.getInstance(XoneApp.getInstance()).start();
      return null;
    }
    PushManager.getInstance(XoneApp.getInstance()).stop();

    return null;
  }

  @Override
  protected Object doInBackground(Object[] params)
  {
    // The cast holds because PushSettingFragment executes the task with a Void[]; any other
    // argument array would throw ClassCastException.
    return saveSettings((Void[]) params);
  }
}
