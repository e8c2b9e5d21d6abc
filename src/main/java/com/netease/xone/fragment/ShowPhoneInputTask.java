/*
 * Timer task scheduled by the login fragment's onStart; after the delay it shows the soft keyboard
 * for the account field with no flags, but only while the fragment still has an activity.
 */
package com.netease.xone.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.netease.xone.app.XoneApp;

import java.util.TimerTask;

class ShowPhoneInputTask extends TimerTask
{
   final CellPhoneLoginFragment loginFragment;

   ShowPhoneInputTask (final CellPhoneLoginFragment loginFragment)
   {
      super ();
      this.loginFragment = loginFragment;
   }

   @Override
   public void run ()
   {
      if (loginFragment.getActivity () != null)
      {
         InputMethodManager inputManager = (InputMethodManager) XoneApp.getInstance ().getSystemService (
               Context.INPUT_METHOD_SERVICE);
         inputManager.showSoftInput (loginFragment.account, 0);
      }
   }
}
