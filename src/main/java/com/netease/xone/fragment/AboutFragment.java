/*
 * Shows the app version and an About menu, and asks the service whether a newer version exists.
 * The update listener is registered in onCreate and removed in onDestroy, and a check request
 * starts each time the view is built. onVersionChecked sets the new-version tip together with
 * hasUpdate, which the check-version row reads on click: with an update and versionInfo set it
 * opens the update activity, and with no update it reports that the app is current.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

import com.netease.xone.R;
import com.netease.xone.activity.ActivityUpdateApp;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.CheckVersionInfo;

public class AboutFragment extends BaseFragment implements View.OnClickListener
{

   private TextView versionText;

   private TextView newVersionTip;

   /**
    * Starts false, so a click before any check result reports the newest version.
    */
   private boolean hasUpdate = false;

   CheckVersionInfo versionInfo;

   private ProtocolCallbacks updateListener = new UpdateCheckListener (this);

   int updateStatus;

   @Override
   public void onCreate (Bundle savedInstanceState)
   {
      super.onCreate (savedInstanceState);
      // Registered here rather than in onCreateView, so one registration spans view rebuilds until
      // onDestroy removes it.
      XoneService.getInstance().addListener (updateListener);
   }

   @Override
   public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      setHasOptionsMenu (true);
      getActivity ().setTitle (R.string.setting_item_about);
      View v = inflater.inflate (R.layout.fragment_about, container, false);
      initViews (v);
      return v;
   }

   private void initViews (View v)
   {
      // 应用版本号
      versionText = (TextView) v.findViewById (R.id.appVersionNum);
      newVersionTip = (TextView) v.findViewById (R.id.newVersionTip);
      // Prefixes the version name; for example, 2.1 is shown as V2.1.
      versionText.setText ("V" + AppUtils.getVersionName (getActivity ()));
      ((LinearLayout) v.findViewById (R.id.about_layout_checkversion)).setOnClickListener (this);
      ((TextView) v.findViewById (R.id.about_function)).setOnClickListener (this);
      ((TextView) v.findViewById (R.id.about_manual)).setOnClickListener (this);
      ((TextView) v.findViewById (R.id.about_clause)).setOnClickListener (this);
      // The version-check request id is stored; the update tip itself is set elsewhere.
      updateStatus = XoneService.getInstance().checkVersion ();
   }

   /**
    * Keeps the visible tip and hasUpdate in step, so the row's click matches what the user sees.
    */
   void onVersionChecked (boolean show)
   {
      if (show)
      {
         newVersionTip.setVisibility (View.VISIBLE);
         hasUpdate = true;
      }
      else
      {
         newVersionTip.setVisibility (View.GONE);
         hasUpdate = false;
      }
   }

   @Override
   public void onDestroy ()
   {
      super.onDestroy ();
      XoneService.getInstance().removeListener (updateListener);
   }

   @Override
   public void onClick (View v)
   {
      switch (v.getId ())
      {
         case R.id.about_function:
            FragmentManager fm = getFragmentManager ();
            // Replaces the settings container content and adds to the back stack, so Back returns
            // to this page.
            fm.beginTransaction ().replace (R.id.activity_setting_container_id, new AboutFeatureFragment ())
                  .addToBackStack (null).commit ();
            break;
         case R.id.about_clause:
            // The clause and manual items only show a toast.
            showToast (R.string.about_clause);
            break;
         case R.id.about_manual:
            showToast (R.string.about_manual);
            break;
         case R.id.about_layout_checkversion:
            if (hasUpdate)
            {
               // With hasUpdate true but versionInfo still null, the click does nothing.
               if (versionInfo != null)
                  ActivityUpdateApp.start (getActivity (), versionInfo.updateAddress, versionInfo.description,
                        versionInfo.version);
            }
            else
            {
               showToast (R.string.update_newest);
            }
            break;
         default:
            break;
      }
   }
}
