/*
 * Pops the fragment's back stack on any protocol event, whatever the event code, returning to the
 * previous screen.
 */
package com.netease.xone.fragment;

import protocol.ProtocolCallbacks;

class BackStackListener extends ProtocolCallbacks
{
   final InputPhoneFragment fragment;

   BackStackListener (final InputPhoneFragment fragment)
   {
      super ();
      this.fragment = fragment;
   }

   @Override
   public void onEvent (int event)
   {
      fragment.getFragmentManager ().popBackStack ();
   }
}
