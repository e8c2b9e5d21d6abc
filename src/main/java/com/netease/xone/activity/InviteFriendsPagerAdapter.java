/*
 * Builds the six invite-friends pages on demand, mapping each pager position to a code passed to
 * InviteFriendsFragment.newInstance and storing every fragment in the activity's tabFragments by
 * position. Positions 1 to 3 also carry a share type, and for those the current user's bound share
 * account supplies a user id and access token. Other positions, or the case with no current user,
 * get null credentials.
 */
package com.netease.xone.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.netease.share.ShareBind;
import com.netease.share.ShareType;
import com.netease.share.store.ShareBindStore;
import com.netease.xone.fragment.InviteFriendsFragment;
import db.appinfo.UserAccount;
import db.appinfo.UserDao;

class InviteFriendsPagerAdapter extends FragmentPagerAdapter {

    final ActivityInviteFriends activity;

    public InviteFriendsPagerAdapter(ActivityInviteFriends activityinvitefriends, FragmentManager fragmentmanager) {
        super(fragmentmanager);
        activity = activityinvitefriends;
    }

    @Override
    public int getCount() {
        return 6;
    }

    @Override
    public Fragment getItem(int i) {
        int j = 0;
        InviteFriendsFragment invitefriendsfragment = null;
        UserAccount user2;
        String userId;
        ShareType sharetype;
        // Positions map to codes as follows: 0 to 4, 1 to 2, 2 to 1, 3 to 3, 4 to 7, 5 to 6, and
        // anything else to 0. Position 0 returns at once without looking up a user.
        switch (i) {
            case 0:
                invitefriendsfragment = InviteFriendsFragment.newInstance(4, null, null);
                activity.tabFragments.put(0, invitefriendsfragment);
                return invitefriendsfragment;
            case 1:
                sharetype = ShareType.Sina;
                j = 2;
                break;
            case 2:
                sharetype = ShareType.Qqmblog;
                j = 1;
                break;
            case 3:
                sharetype = ShareType.Renren;
                j = 3;
                break;
            case 4:
                j = 7;
                sharetype = null;
                break;
            case 5:
                j = 6;
                sharetype = null;
                break;
            default:
                j = 0;
                sharetype = null;
                break;
        }
        user2 = UserDao.getInstance().getCurrentUser();
        // With no current user, even a page with a share type is created with a null id and token.
        if (user2 == null || sharetype == null) {
            invitefriendsfragment = InviteFriendsFragment.newInstance(j, null, null);
            activity.tabFragments.put(i, invitefriendsfragment);
        } else {
            // Bound share accounts pass their user id and token to the page
            userId = null;
            String s = null;
            ShareBind sharebind = ShareBindStore.findBind(user2.account, sharetype);
            // A missing or unbound bind leaves both values null, so the page is built as if no
            // account were linked.
            if (sharebind != null && sharebind.isBound()) {
                userId = sharebind.getUserId();
                s = sharebind.getAccessToken();
            }
            invitefriendsfragment = InviteFriendsFragment.newInstance(j, userId, s);
            activity.tabFragments.put(i, invitefriendsfragment);
        }
        return invitefriendsfragment;
    }
}
