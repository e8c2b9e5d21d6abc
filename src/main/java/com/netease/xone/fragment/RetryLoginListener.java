/*
 * Dismissing the login loading dialog cancels the request stored in the fragment's requestId, so
 * the pending login is dropped.
 */
package com.netease.xone.fragment;

import com.netease.xone.widget.DismissCallback;

import protocol.XoneService;

class RetryLoginListener implements DismissCallback
{
   final CellPhoneLoginFragment loginFragment;

   RetryLoginListener (final CellPhoneLoginFragment loginFragment)
   {
      this.loginFragment = loginFragment;
   }

   @Override
   public void onDismiss ()
   {
      XoneService.getInstance().cancelRequest (loginFragment.requestId);
   }
}
