/*
 * Click listener that opens the profile screen for a fixed profile id in the context it was given.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;

import com.netease.xone.activity.ActivityProfile;

class ProfileClickListener
implements android.view.View.OnClickListener
{

 @Override
 public void onClick(View v)
 {
     // A null id makes the click do nothing.
     if (profileId != null)
         ActivityProfile.start(context, profileId);
 }

 final UserDynamicItemView owner;
 final Context context;
 final String profileId;

 ProfileClickListener(UserDynamicItemView dynamicitemview, String s, Context context1)
 {
  owner = dynamicitemview;
     profileId = s;
     context = context1;
 }
}
