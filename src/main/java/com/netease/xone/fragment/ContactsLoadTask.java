/*
 * Reads phone contacts on a background thread, cleans and filters their numbers, and builds one
 * UsernameVO per distinct number. It hands the resulting map to XoneService.checkXoneUsers for the
 * invite screen. When no usable contact is found, onPostExecute swaps the waiting view for a
 * no-contacts message; any other result leaves the view as it is.
 */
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
import db.appinfo.UserAccount;
import db.appinfo.UserDao;

import java.util.HashMap;

import protocol.XoneService;
import protocol.meta.UsernameVO;

class ContactsLoadTask extends AsyncTask
{
  private Context context;
  final InviteFriendsFragment outer;

  public ContactsLoadTask(InviteFriendsFragment fragment, Context activityContext)
  {
    outer = fragment;
    this.context = activityContext;
  }

  @Override
  protected Object doInBackground(Object[] params)
  {
    // Column 0 of outer.contactColumns is read as the display name and column 1 as the number, so
    // that array's order must match these indexes.
    Cursor cursor = this.context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, outer.contactColumns, null, null, null);
    if (cursor != null){
      HashMap contactsByNumber = new HashMap();
      UserAccount currentUser = UserDao.getInstance().getCurrentUser();
      String str1 = "";
      // Only an account of type 4 puts its own account string into the filter, so a contact with
      // exactly that number is skipped.
      if ((currentUser != null) && (currentUser.type == 4))
        str1 = currentUser.account;
      try
      {
        // Example: "+86 138-1234 5678" becomes "13812345678". The map is keyed by the cleaned
        // number, so a later contact with the same number replaces an earlier one.
        while (cursor.moveToNext()){
          // strip the +86 prefix, spaces and dashes from the number
          String str2 = cursor.getString(1).replaceFirst("\\+86", "").trim().replaceAll("[ \\-]+", "");
          String str3 = cursor.getString(0);
          if (!AppUtils.isValidPhoneNumber(str2) || str1.equals(str2) || "".equals(str2) || TextUtils.isEmpty(str3))
            continue;
          UsernameVO contact = new UsernameVO();
          contact.setUsername(str2);
          contact.setNickname(str3);
          contact.setType(4);
          contact.setGroupName(PinyinMatcher.getInitial(this.context, str3));
          contact.setNamePinYin(PinyinMatcher.toPinyin(XoneApp.getInstance(), str3));
          contactsByNumber.put(str2, contact);
        }
        if (contactsByNumber.size() > 0){
          // The int returned by checkXoneUsers is recorded in outer.pendingRequests, and the
          // contact count is returned so onPostExecute can tell zero from non-zero.
          int i = XoneService.getInstance().checkXoneUsers(outer.inviteType, contactsByNumber);
          outer.pendingRequests.add(Integer.valueOf(i));
          return Integer.valueOf(contactsByNumber.size());
        }
        return Integer.valueOf(0);
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }finally{
        cursor.close();
      }
    }
    // Returns null when the query yields no cursor or the loop throws; onPostExecute ignores null.
    return null;
  }

  @Override
  protected void onPostExecute(Object result)
  {
    if ((result instanceof Integer) && (((Integer)result).intValue() == 0))
    {
      outer.waitingLayout.setVisibility(8);
      outer.loadCompleteText.setText(R.string.no_friends_contact);
      outer.loadCompleteView.setVisibility(0);
    }
  }
}
