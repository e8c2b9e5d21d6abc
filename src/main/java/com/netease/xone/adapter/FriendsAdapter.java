/*
 * Feeds an ExpandableListView of invite candidates. Group names come from a list, and each group's
 * UsernameVO children come from a map keyed by the same names, so a name with no map entry shows
 * zero children. A child row is either a contact (empty userId), which gets a checkbox whose state
 * lives in checkedPositions, or a registered user, which gets a follow button. Clicks and checks
 * are handled by FollowClickListener, InviteClickListener, InviteCheckedListener and
 * InviteItemClickListener, which reach back into the package-private context, checkedPositions and
 * selectionListener fields. A group is expanded whenever its header is drawn.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.view.ProfileView;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import protocol.meta.UsernameVO;

/**
 * Expandable adapter for the invite friends list, grouped by section.
 */
public class FriendsAdapter extends BaseExpandableListAdapter implements SectionIndexer {
    /**
     * Display modes passed in as mode; among the rows built by getChildView, only MODE_ALL makes a
     * difference, by hiding the avatar of contact rows.
     */
    public static final byte MODE_SINGLE = 1;
    public static final byte MODE_PAIR = 2;
    public static final byte MODE_GROUP = 3;
    public static final byte MODE_ALL = 4;

    private LayoutInflater inflater;

    private int mode;

    /**
     * Package-private so the listener classes can use it for strings, dialogs and the login check.
     */
    Context context;

    /**
     * Children per group name; getChild and getChildrenCount look a group up by the name at the
     * same index in groupNames, so both must use identical strings.
     */
    private HashMap<String, List<UsernameVO>> childrenByGroup;
    private List<String> groupNames;

    private HashMap<String, Integer> indexMap;

    String headerTitle;
    String headerSubtitle;

    /**
     * Child positions of checked contact rows, with no group index. InviteCheckedListener adds and
     * removes entries and hands this same list to selectionListener.
     */
    ArrayList<Integer> checkedPositions;

    /**
     * The inflater is fetched once and reused by getChildView and getGroupView. childrenByGroup
     * stays null until addChildren or setData supplies it, and until then every group has zero
     * children.
     */
    public FriendsAdapter(Context context, List<String> groupNames, int mode) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.context = context;
        this.groupNames = groupNames;
        this.mode = mode;
        checkedPositions = new ArrayList<Integer>();
    }

    public FriendsAdapter(Context context, List<String> groupNames,
            HashMap<String, List<UsernameVO>> childrenByGroup, int mode) {
        this(context, groupNames, mode);
        this.childrenByGroup = childrenByGroup;
    }

    /**
     * Empties the map in place, which also empties the caller's map when one was handed in. No
     * notifyDataSetChanged is issued here, so the list changes only on its next refresh.
     */
    public void clearChildren() {
        if (childrenByGroup != null) {
            childrenByGroup.clear();
        }
    }

    SelectionCallback selectionListener;

    /**
     * Sets the selection listener.
     * 
     * @param listener
     *        the new selection listener
     */
    public void setSelectionListener(SelectionCallback listener) {
        selectionListener = listener;
    }

    /** The external account's uid and token, handed to the invite screen. */
    String inviteData;
    String inviteExtra;

    public void setExternalAuth(String uid, String token) {
        inviteData = uid;
        inviteExtra = token;
    }

    /**
     * Sets the headers.
     * 
     * @param title
     *        the title
     * @param subtitle
     *        the subtitle
     */
    public void setHeaders(String title, String subtitle) {
        headerTitle = title;
        headerSubtitle = subtitle;
    }

    /**
     * Adds the children.
     * 
     * @param childrenByGroup
     *        the children by group
     */
    public void addChildren(HashMap<String, List<UsernameVO>> childrenByGroup) {
        // A null argument is ignored and triggers no refresh.
        if (childrenByGroup == null) {
            return;
        }
        // With no map yet, the argument map itself is adopted, not copied, so later merges also
        // change the caller's map.
        if (this.childrenByGroup == null) {
            this.childrenByGroup = childrenByGroup;
        }
        else {
            for (Map.Entry<String, List<UsernameVO>> entry : childrenByGroup.entrySet()) {
                String key = entry.getKey();
                List<UsernameVO> list = entry.getValue();
                // Existing groups are extended by appending, with no duplicate check: merging
                // {A:[x]} into {A:[y]} gives A:[y,x], and merging the same batch twice lists its
                // users twice. New names are stored, but they appear only if groupNames contains
                // them too.
                if (this.childrenByGroup.containsKey(key)) {
                    this.childrenByGroup.get(key).addAll(list);
                }
                else {
                    this.childrenByGroup.put(key, list);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the data.
     * 
     * @param groupNames
     *        the group names
     * @param childrenByGroup
     *        the children by group
     */
    public void setData(List<String> groupNames, HashMap<String, List<UsernameVO>> childrenByGroup) {
        // Both collections are replaced by reference. checkedPositions is left as it is, so old
        // child positions stay checked against the new data.
        this.groupNames = groupNames;
        this.childrenByGroup = childrenByGroup;
        notifyDataSetChanged();
    }

    /**
     * On child click.
     * 
     * @param l
     *        the l
     * @param arg1
     *        the arg1
     * @param groupPosition
     *        the group position
     * @param childPosition
     *        the child position
     * @param id
     *        the id
     * @return true, if successful
     */
    public boolean onChildClick(View l, View arg1, int groupPosition, int childPosition, long id) {
        if (this.getChild(groupPosition, childPosition) != null) {
        }
        return false;
    }

    /**
     * Gets the children by group.
     * 
     * @return the children map
     */
    public HashMap<String, List<UsernameVO>> getChildrenMap() {
        return childrenByGroup;
    }

    /**
     * Clears the collections it holds, which are the caller's own objects, and then drops them.
     * Afterwards both counts are 0 until setData supplies new collections.
     */
    public void release() {
        if (groupNames != null) {
            groupNames.clear();
            groupNames = null;
        }
        if (childrenByGroup != null) {
            childrenByGroup.clear();
            childrenByGroup = null;
        }
    }

    /**
     * Select all.
     */
    public void selectAll() {
        checkedPositions.clear();
        if (getGroupCount() == 1) {
        }
        // Selection indexes are child positions within one group. With exactly two groups, the
        // second group's children are selected; otherwise the first group's are. For example, two
        // groups whose second holds four contacts give [0, 1, 2, 3].
        int groupPosition = getGroupCount() == 2 ? 1 : 0;
        for (int i = 0; i < getChildrenCount(groupPosition); i++) {
            checkedPositions.add(i);
        }
        notifyDataSetChanged();
    }

    /**
     * Clear selection.
     */
    public void clearSelection() {
        checkedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Bind item state.
     * 
     * @param itemHolder
     *        the item holder
     * @param source
     *        the source
     * @param isSubscribeAll
     *        the is subscribe all
     * @param isSelected
     *        the is selected
     */
    private void bindItemState(ItemHolder itemHolder, Object source,
            boolean isSubscribeAll, boolean isSelected) {
    }

    /**
     * Bind nickname.
     * 
     * @param textView
     *        the text view
     * @param user
     *        the user
     */
    private void bindNickname(TextView textView, UsernameVO user) {
        switch (this.mode) {
            case MODE_PAIR:
                textView.setText(user.getNickname());
                break;
            default:
                textView.setText(user.getNickname());
                break;
        }

    }

    /**
     * Bind user item.
     * 
     * @param itemHolder
     *        the item holder
     * @param user
     *        the user
     */
    private void bindUserItem(ItemHolder itemHolder, UsernameVO user) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getChild(int, int)
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when either collection is missing or the group name has no map entry; an
        // out-of-range position throws from the list get calls.
        if (groupNames != null && childrenByGroup != null) {
            String groupName = groupNames.get(groupPosition);
            if (childrenByGroup.containsKey(groupName)) {
                return childrenByGroup.get(groupName).get(childPosition);
            }
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getChildId(int, int)
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds reporting false.
        return childPosition;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getChildView(int, int, boolean, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {

        // A recycled view is reused only when it carries a holder tag. Otherwise a fresh row is
        // inflated, and its subviews are looked up once and cached in the holder.
        if (null == convertView || null == convertView.getTag()) {

            convertView = inflater.inflate(R.layout.item_invite_friends, parent, false);
            ItemHolder holder = new ItemHolder();

            holder.root = convertView;
            holder.nameView = (TextView) convertView.findViewById(R.id.user_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.user_sign);
            holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.user_fans_button);
            holder.contentView = (TextView) convertView.findViewById(R.id.user_fans_button_text);
            holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.user_invite_button);
            holder.profileView = (ProfileView) convertView.findViewById(R.id.user_avatar);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
            holder.footerLayout = (LinearLayout) convertView.findViewById(R.id.layout_invite_friends_item);

            convertView.setTag(holder);
        }

        // Every part of the row below is set again on each bind, because the holder may last have
        // shown a different user.
        ItemHolder holder = (ItemHolder) convertView.getTag();
        holder.username = (String) getGroup(groupPosition);
        UsernameVO user = (UsernameVO) getChild(groupPosition, childPosition);

        // Only activated users get the follow button; the invite button is hidden in both
        // branches.
        if (user.isActivated()) {
            holder.replyLayout.setVisibility(View.VISIBLE);
            holder.imageLayout.setVisibility(View.GONE);
        }
        else {
            holder.replyLayout.setVisibility(View.GONE);
            holder.imageLayout.setVisibility(View.GONE);
        }

        // An empty userId marks a contact, which gets a checkbox and a row-wide tap target; a user
        // gets neither.
        if (TextUtils.isEmpty(user.userId)) {
            // Contact
            holder.checkBox.setVisibility(View.VISIBLE);
            // The tag and the new listener are set before setChecked, so any check event it fires
            // on a recycled box reaches a listener that reads this row's position. Because the
            // checked state then matches membership in checkedPositions, that listener leaves the
            // list unchanged.
            holder.checkBox.setTag(childPosition);
            holder.checkBox.setOnCheckedChangeListener(new InviteCheckedListener(this));
            holder.checkBox.setChecked(checkedPositions.contains(childPosition));
            if (mode == MODE_ALL) {
                holder.profileView.setVisibility(View.GONE);
            }
            holder.footerLayout.setOnClickListener(new InviteItemClickListener(this, holder));

            // Contact avatars get no left margin and 10dp on the right, while user avatars below
            // also get 13.33dp on the left. The params are rebuilt on each bind, since a recycled
            // row may switch between the two kinds.
            int dimen = context.getResources().getDimensionPixelSize(R.dimen.common_avatar_size);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dimen, dimen);
            params.setMargins(0, 0, AppUtils.dipToPx(context, 10f), 0);
            holder.profileView.setLayoutParams(params);
        }
        else {
            // User
            holder.checkBox.setVisibility(View.GONE);
            holder.profileView.setVisibility(View.VISIBLE);
            holder.footerLayout.setOnClickListener(null);

            int dimen = context.getResources().getDimensionPixelSize(R.dimen.common_avatar_size);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dimen, dimen);
            params.setMargins(AppUtils.dipToPx(context, 13.33f), 0, AppUtils.dipToPx(context, 10f), 0);
            holder.profileView.setLayoutParams(params);
        }

        // Density turns the dp paddings into pixels: at density 2.0 the add-follow icon gets 5 * 2
        // = 10 px and the mutual icon 2 * 2 = 4 px.
        float density = context.getResources().getDisplayMetrics().density;

        // With follow 0, the row shows a blue add-follow button with an icon. With follow 1, it
        // shows a gray button reading followed when followed is 0, or mutual follow with an
        // exchange icon when followed is 1.
        if (user.follow == 0) {
            holder.replyLayout.setBackgroundResource(R.drawable.selector_blue_btn);
            holder.contentView.setCompoundDrawablePadding((int) (5 * density));
            holder.contentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_add, 0, 0, 0);
            holder.contentView.setText(R.string.add_follow);
        }
        else {
            if (user.follow == 1) {
                holder.replyLayout.setBackgroundResource(R.drawable.selector_gray_btn);
                if (user.followed == 0) {
                    holder.contentView.setCompoundDrawablePadding(0);
                    holder.contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder.contentView.setText(R.string.has_followed);
                }
                else if (user.followed == 1) {
                    holder.contentView.setCompoundDrawablePadding((int) (2 * density));
                    holder.contentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_exchange, 0, 0, 0);
                    holder.contentView.setText(R.string.followed_eachother);
                }
            }
        }

        // New listeners are built on each bind so each one captures this row's current user.
        holder.replyLayout.setOnClickListener(new FollowClickListener(this, user));
        holder.imageLayout.setOnClickListener(new InviteClickListener(this, user));
        holder.nameView.setText(user.nickname);

        holder.profileView.updateAvatar(user.userAttr, user.avatar);
        return convertView;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getChildrenCount(int)
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupNames != null && childrenByGroup != null) {
            String groupName = groupNames.get(groupPosition);
            if (childrenByGroup.containsKey(groupName)) {
                return childrenByGroup.get(groupName).size();
            }
        }
        return 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getGroup(int)
     */
    @Override
    public Object getGroup(int groupPosition) {
        // Group objects are the name strings themselves, and getChildView stores them in
        // holder.username.
        return null == groupNames ? null : groupNames.get(groupPosition);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getGroupCount()
     */
    @Override
    public int getGroupCount() {
        return null == groupNames ? 0 : groupNames.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getGroupId(int)
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getGroupView(int, boolean, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Header views keep no holder, so the two TextViews are looked up on every call.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_invite_group, parent, false);
        }
        // A collapsed group is expanded as soon as its header is drawn, which requires the parent
        // to be an ExpandableListView.
        if (!((ExpandableListView) parent).isGroupExpanded(groupPosition)) {
            ((ExpandableListView) parent).expandGroup(groupPosition);
        }
        String name = (String) getGroup(groupPosition);
        TextView nameView = (TextView) convertView.findViewById(R.id.invite_group_name);
        nameView.setText(name);
        TextView numView = (TextView) convertView.findViewById(R.id.invite_group_sum);
        numView.setText("" + getChildrenCount(groupPosition));
        return convertView;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.SectionIndexer#getPositionForSection(int)
     */
    @Override
    public int getPositionForSection(int section) {
        // Maps a section letter to a flat list position that also counts group headers: the loop
        // sums the child counts of earlier groups and adds i for their headers. With groups "A" (3
        // children) and "B" (2), section 'B' gives 3 + 1 = 4. A letter that starts no group gives
        // -1, and a group name is matched by its upper-cased first character compared as a char
        // code.
        int position = 0;
        for (int i = 0; i < groupNames.size(); i++) {
            char groupName = groupNames.get(i).toUpperCase().charAt(0);
            if (i > 0) {
                position += getChildrenCount(i - 1);
            }
            if (groupName == section) {
                return position + i;
            }
        }

        return -1;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.SectionIndexer#getSectionForPosition(int)
     */
    @Override
    public int getSectionForPosition(int position) {
        return -1;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.SectionIndexer#getSections()
     */
    @Override
    public Object[] getSections() {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#hasStableIds()
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#isChildSelectable(int, int)
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
