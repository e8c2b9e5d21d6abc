package com.netease.xone.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.netease.xone.R;
import com.netease.xone.app.XoneApp;

import app.util.AppUtils;
import app.util.PinyinMatcher;
import db.appinfo.User2;
import db.appinfo.UserDao;

import java.util.HashMap;

import protocol.XoneService;
import protocol.meta.UsernameVO;

/**
 * Reads phone contacts off the UI thread, builds one entry per usable number and asks the service
 * to sync them.
 */
class ContactsLoadTask extends AsyncTask
{
  private Context context;
  final InviteFriendsFragment outer;

  public ContactsLoadTask(InviteFriendsFragment paramInviteFriendsFragment, Context paramContext)
  {
    outer = paramInviteFriendsFragment;
    this.context = paramContext;
  }

  @Override
  protected Object doInBackground(Object[] paramArrayOfObject)
  {
    Cursor localCursor = this.context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, outer.contactColumns, null, null, null);
    if (localCursor != null){
      HashMap localHashMap = new HashMap();
      User2 localUser2 = UserDao.getInstance().getCurrentUser();
      String str1 = "";
      // Only a current user of type 4 has an account compared with each number, so that the user's
      // own number is left out; otherwise the empty string matches nothing that survives the later
      // checks.
      if ((localUser2 != null) && (localUser2.type == 4))
        str1 = localUser2.account;
      try
      {
        while (localCursor.moveToNext()){
          // strip the +86 prefix, spaces and dashes from the number
          String str2 = localCursor.getString(1).replaceFirst("\\+86", "").trim().replaceAll("[ \\-]+", "");
          String str3 = localCursor.getString(0);
          // Rows are skipped if the number is not a phone number, is the user's own, is empty, or
          // has no display name.
          if (!AppUtils.isValidPhoneNumber(str2) || str1.equals(str2) || "".equals(str2) || TextUtils.isEmpty(str3))
            continue;
          UsernameVO localUsernameVO = new UsernameVO();
          localUsernameVO.setUsername(str2);
          localUsernameVO.setNickname(str3);
          localUsernameVO.setType(4);
          localUsernameVO.setGroupName(PinyinMatcher.getInitial(this.context, str3));
          localUsernameVO.setNamePinYin(PinyinMatcher.toPinyin(XoneApp.getInstance(), str3));
          // Keyed by the cleaned number, so a number stored twice keeps only the last contact
          // read.
          localHashMap.put(str2, localUsernameVO);
        }
        if (localHashMap.size() > 0){
          int i = XoneService.getInstance().checkXoneUsers(outer.inviteType, localHashMap);
          // The request id is kept so the fragment can match the reply to this sync.
          outer.pendingRequests.add(Integer.valueOf(i));
          return Integer.valueOf(localHashMap.size());
        }
        return Integer.valueOf(0);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }finally{
        localCursor.close();
      }
    }
    // Null means no cursor or a failure while reading; onPostExecute then leaves the waiting view
    // as it is.
    return null;
  }

  @Override
  protected void onPostExecute(Object paramObject)
  {
    // Only an explicit zero count swaps the spinner for the "no contacts" message.
    if ((paramObject instanceof Integer) && (((Integer)paramObject).intValue() == 0))
    {
      outer.waitingLayout.setVisibility(8);
      outer.loadCompleteText.setText(R.string.no_friends_contact);
      outer.loadCompleteView.setVisibility(0);
    }
  }
}
