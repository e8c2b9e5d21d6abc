/*
 * Timer task that, when it fires on the timer's thread, asks the input method manager to show the
 * soft keyboard for phoneInput with no flags; it does nothing once the fragment has no activity.
 */
package com.netease.xone.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.netease.xone.app.XoneApp;

import java.util.TimerTask;

class ShowInputTask extends TimerTask
{
   final InputPhoneFragment fragment;

   ShowInputTask (final InputPhoneFragment fragment)
   {
      super ();
      this.fragment = fragment;
   }

   @Override
   public void run ()
   {
      if (fragment.getActivity () != null)
      {
         InputMethodManager inputManager = (InputMethodManager) XoneApp.getInstance ().getSystemService (
               Context.INPUT_METHOD_SERVICE);
         inputManager.showSoftInput (fragment.phoneInput, 0);
      }
   }
}
