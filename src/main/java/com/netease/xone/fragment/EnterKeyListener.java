/*
 * Submits the login when Enter is released on the password field and consumes that event; other
 * keys, and the key-down of Enter, return false and are handled normally.
 */
package com.netease.xone.fragment;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener
{
   final CellPhoneLoginFragment loginFragment;

   EnterKeyListener (final CellPhoneLoginFragment loginFragment)
   {
      this.loginFragment = loginFragment;
   }

   @Override
   public boolean onKey (View v, int keyCode, KeyEvent event)
   {
      if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction () == KeyEvent.ACTION_UP)
      {
         loginFragment.doLogin ();
      }
      else
      {
         return false;
      }
      return true;
   }
}
