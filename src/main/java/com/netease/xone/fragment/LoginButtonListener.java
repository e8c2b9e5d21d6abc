/*
 * Login button clicks run doLogin, the same validation and request as Enter on the password field.
 */
package com.netease.xone.fragment;

import android.view.View;

class LoginButtonListener implements View.OnClickListener
{
   final CellPhoneLoginFragment loginFragment;

   LoginButtonListener (final CellPhoneLoginFragment loginFragment)
   {
      this.loginFragment = loginFragment;
   }

   @Override
   public void onClick (View v)
   {
      loginFragment.doLogin ();
   }
}
