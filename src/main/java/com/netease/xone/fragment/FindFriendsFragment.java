/*
 * Shows one of four user lists, chosen by the FansListType passed to newInstance, and filters the
 * loaded users on the device. onCreate registers FriendListProtocolListener with XoneService.
 * LoadMoreRefreshListener sends the request for the list type and keeps its id in
 * pendingRequestId. When a response with that id arrives, the listener stores the full list in
 * users and fills the adapter. Tapping the condition text opens the filter screen through
 * ModifyConditionClickListener. onActivityResult rebuilds the condition label from the returned
 * FilterInfo and refills the adapter from users without a new request. onDestroy removes the
 * listener again.
 */
package com.netease.xone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.netease.xone.R;
import com.netease.xone.adapter.FansFollowListAdapter;
import com.netease.xone.widget.listview.LoadingListView;

import java.util.ArrayList;
import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.FilterInfo;
import protocol.meta.Subject;
import protocol.meta.User;

public class FindFriendsFragment extends AudioPlayFragment {
    /**
     * Current filter: an empty FilterInfo from onCreate, sent to the condition screen and replaced
     * by the one it returns.
     */
    FilterInfo filterInfo;
    /**
     * Request code shared with ModifyConditionClickListener so onActivityResult can tell the
     * filter screen's result from others.
     */
    public static int FILTER_REQUEST_CODE = 1;
    FansFollowListAdapter adapter;
    LoadingListView listView;
    private TextView conditionText;
    FansListType listType;
    /**
     * Full list from the last matching response. Filtering always starts from this list, not from
     * the adapter, so loosening a filter brings hidden users back.
     */
    ArrayList<User> users = new ArrayList<User>();
    /**
     * Id of the request whose response is awaited. The listener ignores responses with other ids,
     * and 0 lets LoadMoreRefreshListener send a new request.
     */
    int pendingRequestId;
    private ProtocolCallbacks protocolListener = new FriendListProtocolListener(this);
    
    @Override
    public void onRefreshData() {
        // Only the base class version, without enabling load more here
        super.enableLoadIfAllowed();
        if (listView != null) {
            listView.refresh();
        }
    }
    
    /**
     * Returns false while the adapter does not yet exist (before onCreateView), so "not created"
     * is not reported as empty.
     */
    public boolean isAdapterEmpty () {
    	return (adapter != null && adapter.getCount() == 0);
    }
    
    @Override
    public void enableLoadIfAllowed () {
		super.enableLoadIfAllowed();
		if (listView != null) {
			listView.setFooterEnabled(true);
			listView.startLoading();
		}
	}
    
    @Override
    public boolean canReload() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or a cancelled filter screen, leave both the filter and
        // the list unchanged.
        if (requestCode != FILTER_REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            return;
        }

        // The filter screen is expected to return the edited FilterInfo under the same key
        // ModifyConditionClickListener used to send it.
        filterInfo = data.getParcelableExtra("find_friends_filter");
        // No condition is set when gender and userAttr are -1, province and city are empty or the
        // "unlimited" string, and no game subjects apply; then the label only invites the user to
        // change the search condition.
        if (filterInfo.gender == -1 && 
                (TextUtils.isEmpty(filterInfo.province) || filterInfo.province.equals(getString(R.string.filter_condition_unlimited))) && 
                (TextUtils.isEmpty(filterInfo.city) || filterInfo.city.equals(getString(R.string.filter_condition_unlimited))) &&
                filterInfo.userAttr == -1 &&
                (!filterInfo.gameFilter || filterInfo.subjectIdList == null || filterInfo.subjectIdList.size() == 0)) {
            conditionText.setText(R.string.modify_search_condition);
        } else {
            // The label is built from resource strings joined by spaces, e.g. a set city, userAttr
            // 6, gender 1 and a subject list give recomm_for_you, the city,
            // filter_result_authenticated, male and game_player in that order.
            StringBuilder sb = new StringBuilder(getString(R.string.recomm_for_you));
            // A set city is shown instead of the province, matching the rule used in the filter
            // loop below.
            if (!TextUtils.isEmpty(filterInfo.city) && !filterInfo.city.equals(getString(R.string.filter_condition_unlimited))) {
                sb.append(" ").append(filterInfo.city);
            } else if (!TextUtils.isEmpty(filterInfo.province) && !filterInfo.province.equals(getString(R.string.filter_condition_unlimited))) {
                sb.append(" ").append(filterInfo.province);
            }
            
            if (filterInfo.userAttr == 6) {
                sb.append(" ").append(getString(R.string.filter_result_authenticated));
            } else if (filterInfo.userAttr == 5) {
                sb.append(" ").append(getString(R.string.filter_result_unauthenticated));
            }
            
            if (filterInfo.gender == 1) {
                sb.append(" ").append(getString(R.string.male));
            } else if (filterInfo.gender == 2) {
                sb.append(" ").append(getString(R.string.female));
            }
            
            if (filterInfo.gameFilter && filterInfo.subjectIdList != null && filterInfo.subjectIdList.size() != 0) {
                sb.append(" ").append(getString(R.string.game_player));
            } else {
                sb.append(" ").append(getString(R.string.user));
            }
            // BufferType.SPANNABLE makes getText return a Spannable, which the cast below needs.
            conditionText.setText(sb.toString(), TextView.BufferType.SPANNABLE);
            
            Spannable span = (Spannable)conditionText.getText();
            // The blue span runs from the end of the recomm_for_you prefix to the end: with a
            // 4-character prefix and 12 characters in total, characters 4 to 11 are blue.
            int start = getString(R.string.recomm_for_you).length(); 
            int end = span.length(); 
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        }
  
        // Users are filtered on the device from the cached list, so changing the filter sends no
        // request.
        List<User> result = new ArrayList<User>();
        for (User user : users) {
            // A gender of -1 accepts every gender.
            if (filterInfo.gender != -1 && user.gender != filterInfo.gender) {
                continue;
            }
            
            String unlimited = getString(R.string.filter_condition_unlimited);
            // A set city is checked instead of the province
            if ((!TextUtils.isEmpty(filterInfo.city) && !filterInfo.city.equals(unlimited)) 
                    ? !filterInfo.city.equals(user.city)
                    : (!TextUtils.isEmpty(filterInfo.province) && !filterInfo.province.equals(unlimited) && 
                             !filterInfo.province.equals(user.province))) {
                // A user is dropped if a set city differs from theirs; with no city set, a set
                // province must match; with neither set, every location passes.
                continue;
            }
            
            // A userAttr of -1 accepts every user attribute.
            if (filterInfo.userAttr == -1 || user.userAttr == filterInfo.userAttr) {
                // With a game filter, a user is kept if any entry of subjectIdList equals the
                // subjectName of any of their subjects.
                if (filterInfo.gameFilter && filterInfo.subjectIdList != null && filterInfo.subjectIdList.size() != 0) {
                    boolean added = false;
                    for (String subjectId : filterInfo.subjectIdList) {
                        // The added flag stops the outer loop after the first match, so a user is
                        // added at most once.
                        if (added) {
                            break;
                        }

                        for (Subject subject : user.subjectList) {
                            if (subjectId.equals(subject.subjectName)) {
                                result.add(user);
                                added = true;
                                break;
                            }
                        }
                    }
                } else {
                    result.add(user);
                }
            }
        }

        // The adapter is always cleared first. A non-empty result is shown with paging off,
        // because the full list is already loaded. An empty result shows the empty view instead.
        adapter.clear();
        if (result.size() != 0) {
            adapter.appendAll(result);
            adapter.notifyDataSetChanged();
            listView.setHasMore(false);
        } else {
            listView.showEmpty();
        }
    }

    /**
     * Use this factory: onCreate reads the list type from the arguments under "fans_list_type",
     * and getArguments would be null without them.
     */
    public static FindFriendsFragment newInstance(FansListType listType) {
        FindFriendsFragment fragment = new FindFriendsFragment();
        Bundle args = new Bundle();
        args.putSerializable("fans_list_type", listType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the invite button is added.
        setHasOptionsMenu(true);
        listType = (FansListType) getArguments().getSerializable("fans_list_type");
        // The listener stays registered from onCreate until onDestroy, so it still receives
        // callbacks while the view is destroyed and recreated.
        XoneService.getInstance().addListener(protocolListener);
        this.filterInfo = new FilterInfo();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds item id 19 with a custom action view: the inflated subscribe-style button, sized by
        // common_btn_width/height, inside a FrameLayout padded on the left and right.
        MenuItem menuItemInviteFriend = menu.add(Menu.NONE, 19, Menu.NONE, R.string.invite_friends);
        TextView btnInviteFriends = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_subscribe_button, null);
        btnInviteFriends.setText(R.string.invite_friends);
        btnInviteFriends.setOnClickListener(new InviteFriendsClickListener(this));
        FrameLayout container = new FrameLayout(getActivity());
        int width = getResources().getDimensionPixelSize(R.dimen.common_btn_width);
        int height = getResources().getDimensionPixelSize(R.dimen.common_btn_height);
        int padding = getResources().getDimensionPixelSize(R.dimen.actionbar_button_padding);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        container.setPadding(padding, 0, padding, 0);
        container.addView(btnInviteFriends, lp);
        menuItemInviteFriend.setActionView(container);
        // SHOW_AS_ACTION_ALWAYS keeps the button in the action bar rather than the overflow menu.
        menuItemInviteFriend.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_friends, null);
        conditionText = (TextView) view.findViewById(R.id.modify_condition);
        // Hides the parent of the condition text for the authenticated and recommend lists, so
        // those lists offer no way to change the filter.
        if (listType.equals(FansListType.authenaticated_user_list) || listType.equals(FansListType.friend_recommand_list)) {
            ((View) conditionText.getParent()).setVisibility(View.GONE);
        }
        conditionText.setOnClickListener(new ModifyConditionClickListener(this));
        listView = (LoadingListView) view.findViewById(R.id.loading_list);
        // guess_you_like, popularity_list and authenaticated_user_list share one empty text; the
        // recommend list has its own.
        switch (listType) {
        case guess_you_like:
        case popularity_list:
        case authenaticated_user_list:
            listView.setEmptyText(getString(R.string.success_find_frinends_no_content));
            break;
        case friend_recommand_list:
            listView.setEmptyText(getString(R.string.success_find_frinends_recommand_friends_no_content));
            break;
        default:
            break;
        }
        // The list state is reset before the new adapter is attached, so a recreated view starts
        // fresh.
        listView.resetState();
        adapter = new FansFollowListAdapter(getActivity(), listType);
        listView.setAdapter(adapter);
        // Load events from the list go to LoadMoreRefreshListener, which sends the request for
        // listType.
        listView.setOnLoadingListener(new LoadMoreRefreshListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in onCreate so the service stops calling into this
        // fragment.
        XoneService.getInstance().removeListener(protocolListener);
    }
}
