/*
 * Shows a menu of invite sources. After a login check, it opens InviteFriendsFragment for the
 * chosen source in the activity's container and adds that swap to the back stack. Contacts open
 * directly with type 4 and no credentials. Each social platform first needs a bound ShareBind for
 * the current account; without one, the bind activity starts instead.
 */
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

import db.appinfo.UserAccount;
import db.appinfo.UserDao;

public class InviteFriendsFragment2 extends BaseFragment
  implements View.OnClickListener
{
  /**
   * Nothing happens without a current user. The bind is looked up by the user's account. An
   * unbound or incomplete bind (null user id or token) starts ActivityWBBind with the platform's
   * value and returns, so the invite list opens only once both credentials exist.
   */
  private void openPlatformInvite(int inviteType, ShareType shareType)
  {
    UserAccount currentUser = UserDao.getInstance().getCurrentUser();
    if (currentUser != null)
    {
      String str1 = null;
      String str2 = null;

      ShareBind shareBind = ShareBindStore.findBind(currentUser.account, shareType);
      if ((shareBind != null) && (shareBind.isBound()))
      {
        str1 = shareBind.getUserId();
        str2 = shareBind.getAccessToken();
      }
      if ((str1 == null) || (str2 == null))
      {
        ActivityWBBind.start(getActivity(), shareType.getValue());
        return;
      }
      FragmentManager fragmentManager = getFragmentManager();
      InviteFriendsFragment inviteFragment = InviteFriendsFragment.newInstance(inviteType, str1, str2);
      // addToBackStack lets Back return from the invite list to this menu.
      fragmentManager.beginTransaction().replace(R.id.activity_invite_friends_container_id, inviteFragment).addToBackStack(null).commit();
    }
  }

  private void bindClickListeners(View view)
  {
    ((LinearLayout)view.findViewById(R.id.invite_contact)).setOnClickListener(this);
    ((LinearLayout)view.findViewById(R.id.invite_sina_friends)).setOnClickListener(this);
    ((LinearLayout)view.findViewById(R.id.invite_qqwb_friends)).setOnClickListener(this);
    ((LinearLayout)view.findViewById(R.id.invite_renren_friends)).setOnClickListener(this);
  }

  @Override
  public void onClick(View clickedView)
  {
    // checkLogin gates every entry; when it returns false the click is dropped.
    if (!XoneApp.getInstance().checkLogin(getActivity()))
      return;
    // i stays 0 for the contact row and for unknown ids, so only the three platform rows reach
    // openPlatformInvite, with types 2, 1 and 3.
    int i = 0;
    ShareType shareType = ShareType.Sina;

    switch (clickedView.getId()){
    case R.id.invite_contact:
      FragmentManager fragmentManager = getFragmentManager();
      InviteFriendsFragment inviteFragment = InviteFriendsFragment.newInstance(4, null, null);
      fragmentManager.beginTransaction().replace(R.id.activity_invite_friends_container_id, inviteFragment).addToBackStack(null).commit();
      break;
    case R.id.invite_sina_friends:
      i = 2;
      shareType = ShareType.Sina;
      break;
    case R.id.invite_qqwb_friends:
      i = 1;
      shareType = ShareType.Qqmblog;
      break;
    case R.id.invite_renren_friends:
      i = 3;
      shareType = ShareType.Renren;
    default:
      break;
    }

    if (i > 0)
      openPlatformInvite(i, shareType);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    setHasOptionsMenu(true);
    getActivity().setTitle(R.string.invite_friends);

    View view = inflater.inflate(R.layout.fragment_invite_list, container, false);
    bindClickListeners(view);
    return view;
  }
}
