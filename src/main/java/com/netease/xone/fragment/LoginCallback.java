/*
 * Handles login replies for the login fragment. Both outcomes dismiss the loading dialog and
 * unregister the listener; success then finishes the activity, and failure shows a toast.
 */
package com.netease.xone.fragment;

import com.netease.xone.R;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.User;
import protocol.ErrorCodeMapper;

class LoginCallback extends ProtocolCallbacks
{
   final CellPhoneLoginFragment loginFragment;

   LoginCallback (final CellPhoneLoginFragment loginFragment)
   {
      super ();
      this.loginFragment = loginFragment;
   }

   @Override
   public void onLoginSuccess (int seqNum, User user)
   {
      loginFragment.dismissLoadingDialog ();
      XoneService.getInstance().removeListener (loginFragment.loginListener);
      loginFragment.getActivity ().finish ();
   }

   @Override
   public void onLoginFailed (int seqNum, int error, String message)
   {
      // Failures for other request ids are ignored, which leaves the dialog open.
      if (loginFragment.requestId == seqNum)
      {
         loginFragment.dismissLoadingDialog ();
         XoneService.getInstance().removeListener (loginFragment.loginListener);
         // The not-registered code gets a local string; any other error shows the server message.
         if (ErrorCodeMapper.CODE_USER_NOT_REGISTERED == error)
         {
            loginFragment.showToast (R.string.user_not_reg);
         }
         else
         {
            loginFragment.showToast (message);
         }
      }
   }
}
