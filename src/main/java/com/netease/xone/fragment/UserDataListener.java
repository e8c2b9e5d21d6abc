/*
 * Applies XoneService user-search and follow results to SearchUserFragment. Search pages are
 * applied only when their task id equals the fragment's latest requestId; they are appended to the
 * adapter, and the count and hint are updated. Follow and unfollow results are not filtered by
 * task id. They update the first listed user with the same id and dismiss the host's dialog when
 * the host is an ActivityX1Base.
 */
package com.netease.xone.fragment;

import android.view.View;
import android.widget.Toast;

import com.netease.xone.R;
import com.netease.xone.activity.ActivityX1Base;

import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.meta.User;

class UserDataListener extends ProtocolCallbacks
{
    @Override
    public void onSearchUsers(int taskid, int succeed, boolean hasMore, List<User> users)
    {
        // Responses to earlier requests are ignored, for example a page that arrives after the
        // user has started a new search.
        if (owner.requestId == taskid)
        {
            owner.hintView.setVisibility(View.VISIBLE);
            // The succeed value fills the count format string shown above the results.
            owner.countText.setText(owner.getString(R.string.searched_x_contains, succeed));
            // Pages are appended, so SearchUserFragment.search must clear the adapter before a new
            // keyword.
            owner.userAdapter.appendAll(users);
            owner.listView.setHasMore(hasMore);
        }
    }

    @Override
    public void onSearchUsersError(int taskid, int errCode, String errMsg)
    {
        if (owner.requestId == taskid)
        {
            // A failed first page replaces the list with an error state, network for code 8193 and
            // generic otherwise; a failed later page keeps the loaded rows and shows the message
            // as a toast.
            if (owner.page == 1)
            {
                if (errCode == 8193)
                {
                    owner.listView.showNetworkError();
                }
                else
                {
                    owner.listView.showLoadError();
                }
            }
            else
            {
                Toast.makeText(owner.getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                // Sets the list's current has-more value on it again, leaving the paging state
                // unchanged after the failed page.
                owner.listView.setHasMore(owner.listView.isHasMore());
            }
        }
    }

    @Override
    public void onUnfollowSuccess(int taskid, String userid)
    {
        // Only the first user with a matching id is updated, and a null userid throws here.
        for (int i = 0; i < owner.userAdapter.getCount(); ++i)
        {
            User user = (User) owner.userAdapter.getItem(i);
            if (userid.equals(user.userId))
            {
                user.follow = 0;
                owner.userAdapter.notifyDataSetChanged();
                break;
            }
        }
        if (owner.getActivity() instanceof ActivityX1Base)
        {
            ((ActivityX1Base) owner.getActivity()).dismissDialog();
        }
    }

    @Override
    public void onUnfollowError(int taskid, int arg1, String arg2)
    {
        // Follow and unfollow errors change no data and only close the dialog.
        if (owner.getActivity() instanceof ActivityX1Base)
        {
            ((ActivityX1Base) owner.getActivity()).dismissDialog();
        }
    }

    @Override
    public void onFollowSuccess(int taskid, String userid)
    {
        for (int i = 0; i < owner.userAdapter.getCount(); ++i)
        {
            User user = (User) owner.userAdapter.getItem(i);
            if (userid.equals(user.userId))
            {
                // A follow value of 1 marks the user as followed, and onUnfollowSuccess sets 0.
                user.follow = 1;
                owner.userAdapter.notifyDataSetChanged();
                break;
            }
        }
        if (owner.getActivity() instanceof ActivityX1Base)
        {
            ((ActivityX1Base) owner.getActivity()).dismissDialog();
        }
    }

    @Override
    public void onFollowError(int taskid, int arg1, String arg2)
    {
        if (owner.getActivity() instanceof ActivityX1Base)
        {
            ((ActivityX1Base) owner.getActivity()).dismissDialog();
        }
    }

    UserDataListener(SearchUserFragment owner)
    {
        super();
        this.owner = owner;
    }

    final SearchUserFragment owner;
}
