/*
 * Opens the phone input screen created with argument 1 in place of the login form, adding the
 * change to the back stack so Back returns to login.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.R;

class RegisterClickListener implements View.OnClickListener
{
   final CellPhoneLoginFragment loginFragment;

   RegisterClickListener (final CellPhoneLoginFragment loginFragment)
   {
      this.loginFragment = loginFragment;
   }

   @Override
   public void onClick (View v)
   {
      InputPhoneFragment fragment = InputPhoneFragment.newInstance (1);
      loginFragment.fragmentManager.beginTransaction ().replace (R.id.activity_CellPhone_container_id, fragment)
            .addToBackStack (null).commit ();
   }
}
