package com.netease.xone.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.netease.share.ShareBind;
import com.netease.share.ShareType;
import com.netease.share.store.ShareBindStore;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityWBBind;
import com.netease.xone.app.XoneApp;

import db.appinfo.User2;
import db.appinfo.UserDao;

/**
 * Entry screen listing the invite sources: phone contacts and three social platforms.
 */
public class InviteFriendsFragment2 extends BaseFragment
  implements View.OnClickListener
{
  /**
   * Opens the friend list for one platform, or the bind screen when the account has no bound user
   * id and token for it.
   */
  private void openPlatformInvite(int paramInt, ShareType paramShareType)
  {
    User2 localUser2 = UserDao.getInstance().getCurrentUser();
    if (localUser2 != null)
    {
      String str1 = null;
      String str2 = null;

      ShareBind localShareBind = ShareBindStore.findBind(localUser2.account, paramShareType);
      if ((localShareBind != null) && (localShareBind.isBound()))
      {
        str1 = localShareBind.getUserId();
        str2 = localShareBind.getAccessToken();
      }
      // Both values are required to list platform friends, so a missing one sends the user to bind
      // first.
      if ((str1 == null) || (str2 == null))
      {
        ActivityWBBind.start(getActivity(), paramShareType.getValue());
        return;
      }
      FragmentManager localFragmentManager = getFragmentManager();
      InviteFriendsFragment localInviteFriendsFragment = InviteFriendsFragment.newInstance(paramInt, str1, str2);
      localFragmentManager.beginTransaction().replace(R.id.activity_invite_friends_container_id, localInviteFriendsFragment).addToBackStack(null).commit();
    }
  }

  private void bindClickListeners(View paramView)
  {
    ((LinearLayout)paramView.findViewById(R.id.invite_contact)).setOnClickListener(this);
    ((LinearLayout)paramView.findViewById(R.id.invite_sina_friends)).setOnClickListener(this);
    ((LinearLayout)paramView.findViewById(R.id.invite_qqwb_friends)).setOnClickListener(this);
    ((LinearLayout)paramView.findViewById(R.id.invite_renren_friends)).setOnClickListener(this);
  }

  @Override
  public void onClick(View paramView)
  {
    // Nothing happens until the user is logged in.
    if (!XoneApp.getInstance().checkLogin(getActivity()))
      return;
    // Zero means no platform was chosen, which also covers the contacts row handled directly
    // below.
    int i = 0;
    ShareType localShareType = ShareType.Sina;

    switch (paramView.getId()){
    case R.id.invite_contact:
      FragmentManager localFragmentManager = getFragmentManager();
      // Contacts need no platform credentials, so both are null.
      InviteFriendsFragment localInviteFriendsFragment = InviteFriendsFragment.newInstance(4, null, null);
      localFragmentManager.beginTransaction().replace(R.id.activity_invite_friends_container_id, localInviteFriendsFragment).addToBackStack(null).commit();
      break;
    case R.id.invite_sina_friends:
      i = 2;
      localShareType = ShareType.Sina;
      break;
    case R.id.invite_qqwb_friends:
      i = 1;
      localShareType = ShareType.Qqmblog;
      break;
    case R.id.invite_renren_friends:
      // The missing break falls into default, which only breaks, so the result is the same.
      i = 3;
      localShareType = ShareType.Renren;
    default:
      break;
    }

    if (i > 0)
      openPlatformInvite(i, localShareType);
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    setHasOptionsMenu(true);
    getActivity().setTitle(R.string.invite_friends);

    View localView = paramLayoutInflater.inflate(R.layout.fragment_invite_list, paramViewGroup, false);
    bindClickListeners(localView);
    return localView;
  }
}
