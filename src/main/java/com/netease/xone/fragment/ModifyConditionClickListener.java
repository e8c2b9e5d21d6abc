/*
 * Opens ActivityModifyFindCondition with the fragment's current filterInfo under
 * "find_friends_filter". It is started with FILTER_REQUEST_CODE, so the edited filter comes back
 * to FindFriendsFragment.onActivityResult under the same key.
 */
package com.netease.xone.fragment;

import android.content.Intent;
import android.view.View;

import com.netease.xone.activity.ActivityModifyFindCondition;

class ModifyConditionClickListener implements View.OnClickListener {
    final FindFriendsFragment fragment;
    
    ModifyConditionClickListener(FindFriendsFragment f){
        this.fragment = f;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ActivityModifyFindCondition.class);
        intent.putExtra("find_friends_filter", fragment.filterInfo);
        fragment.startActivityForResult(intent, FindFriendsFragment.FILTER_REQUEST_CODE);
    }

}
