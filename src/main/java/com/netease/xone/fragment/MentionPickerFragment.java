/*
 * Lets the user pick friends, sources, a subject or a private-message friend, according to the
 * type passed to newInstance, and sends the pick out as XoneService loop-back messages.
 * MentionRefreshListener sends one request for the type, MentionProtocolCallback fills the item
 * lists and recent lists, and refreshList hands them to MentionAdapter. Friends and sources are
 * collected in selection maps through check boxes, while subjects and private friends are picked
 * with one child click. sortGroupNames commits the pick: it saves the recent history capped at 20
 * entries, calls finishWithKeyboardHidden, sends the result and stops listening for protocol
 * events.
 */
package com.netease.xone.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.netease.xone.R;
import com.netease.xone.adapter.SectionedListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.LoopBack;
import protocol.meta.Source;
import protocol.meta.Subject;
import protocol.meta.User;
import db.appinfo.RecentDao;

public class MentionPickerFragment extends PullRefreshListFragment<Object> implements ExpandableListView.OnChildClickListener {
    private static final String TAG = MentionPickerFragment.class.getSimpleName();
    
    /**
     * These values are also matched as plain numbers in MentionAdapter and MentionRefreshListener,
     * so changing one means changing those switches too.
     */
    public static final int TYPE_FRIEND = 0;
    public static final int TYPE_SOURCE = 1;
    public static final int TYPE_SUBJECT = 2;
    public static final int TYPE_PRIVATE_FRIEND = 3;

    private ProtocolCallbacks protocolListener = new MentionProtocolCallback(this);

    /**
     * Read from the arguments in onCreate; it is -1 only until then.
     */
    int type = -1;

    /**
     * Full and recent item lists for each kind; refreshList shows the pair that matches type.
     */
    ArrayList<Object> friends = new ArrayList<Object>();
    ArrayList<Object> recentFriends = new ArrayList<Object>();

    ArrayList<Object> sources = new ArrayList<Object>();
    ArrayList<Object> recentSources = new ArrayList<Object>();

    ArrayList<Object> subjects = new ArrayList<Object>();
    ArrayList<Object> recentSubjects = new ArrayList<Object>();

    /**
     * Request ids are 0 when idle; MentionRefreshListener only starts a new load while the matching
     * id is 0, and the error callbacks reset it to 0.
     */
    int sourcesRequestId;

    int subjectsRequestId;

    int friendsRequestId;

    /**
     * Header height and left padding are read in onCreateView and applied by
     * MentionAdapter.getGroupView to named group headers.
     */
    int groupHeight;

    int groupPaddingLeft;

    /**
     * Checked friends keyed by userId and checked sources keyed by sourceId; MentionAdapter reads
     * them for check state and sortGroupNames reads them to build the result.
     */
    HashMap<String, User> selectedUsers = new HashMap<String, User>();

    HashMap<Integer, Source> selectedSources = new HashMap<Integer, Source>();

    /**
     * Single picks that onChildClick stores just before it calls sortGroupNames.
     */
    private Subject selectedSubject;

    private User selectedUser;

    LayoutInflater inflater;

    /**
     * The type is carried in the arguments so it survives re-creation of the fragment; onCreate
     * reads it back.
     */
    public static MentionPickerFragment newInstance(int aType) {
        MentionPickerFragment mentionPickerFragment = new MentionPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", aType);
        mentionPickerFragment.setArguments(bundle);
        return mentionPickerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XoneService.getInstance().addListener(protocolListener);
        // getArguments() must be non-null, which newInstance ensures; a Bundle without "type"
        // yields 0, the friend picker.
        type = getArguments().getInt("type");

        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onDestroy() {
        // All three ids are cancelled whatever the type; an id that was never used is still 0.
        XoneService.getInstance().cancelRequest(sourcesRequestId);
        XoneService.getInstance().cancelRequest(subjectsRequestId);
        XoneService.getInstance().cancelRequest(friendsRequestId);
        XoneService.getInstance().removeListener(protocolListener);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ((ExpandableListView)listView.getRefreshableView()).setAdapter(adapter);
        getIndexBar().setListView((ListView)listView.getRefreshableView());

        // The listener's onLoadStart sends the single request for this type, and it is installed
        // before startLoading.
        listView.setOnLoadingListener(new MentionRefreshListener(this));
        listView.startLoading();

        // Only the subject and private-friend pickers select by child click; friend and source
        // pickers select through the row check boxes.
        if (type == TYPE_SUBJECT || type == TYPE_PRIVATE_FRIEND) {
            ((ExpandableListView)listView.getRefreshableView()).setOnChildClickListener(this);
        }

        switch (type) {
            case TYPE_FRIEND:
                setSearchHint("搜索我的好友");
                break;
            case TYPE_SOURCE:
                setSearchHint("搜索我的资讯源");
                break;
            case TYPE_SUBJECT:
                setSearchHint("输入你想要*的主题");
                setSortMode(2);
                break;
            case TYPE_PRIVATE_FRIEND:
                setSearchHint("搜索我的好友");
                getSherlockActivity().getSupportActionBar().setTitle("我的好友");
                break;
        }
        groupHeight = getResources().getDimensionPixelSize(R.dimen.setting_cate_height);
        groupPaddingLeft = getResources().getDimensionPixelSize(R.dimen.padding_20);
        return view;
    }

    /**
     * Empty text sends nothing. Otherwise the text goes out as a LoopBack whose mType depends on
     * the picker type, and friends and private friends share one value.
     */
    protected void sendMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            LoopBack loopBack = new LoopBack();
            loopBack.mData = msg;
            switch (type) {
            case TYPE_FRIEND:
            case TYPE_PRIVATE_FRIEND:
            	loopBack.mType = 6;
                break;
            case TYPE_SOURCE:
            	loopBack.mType = 7;
                break;
            case TYPE_SUBJECT:
            	loopBack.mType = 8;
                break;
            }
            XoneService.getInstance().sendLoopBack(loopBack);
        }
    }

    @Override
    public SectionedListAdapter<Object> createAdapter() {
        return new MentionAdapter(this);
    }

    /**
     * Commits the current pick despite its name. Friends and sources return early, without
     * closing, when nothing is checked. Subjects and private friends skip the save when there is
     * no pick but still close, and the empty message then sends nothing.
     */
    public void sortGroupNames() {
    	String msg = "";
        switch (type) {
        case TYPE_FRIEND: {
            //保存到最近@的好友列表
            if (selectedUsers.size() != 0) {
                // Checked users come first, then recent friends that are not checked, so a friend
                // picked again moves to the front instead of appearing twice.
                ArrayList<User> userList = new ArrayList<User>();
                Set<Entry<String, User>> entries = selectedUsers.entrySet();
                Iterator<Entry<String, User>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, User> entry = (Map.Entry<String, User>) iterator.next();
                    User user = entry.getValue();
                    // Example: checked nicknames "a" and "b" give "@a @b " in HashMap iteration
                    // order; a user with an empty nickname adds nothing to the text but is still
                    // saved.
                    String name = user.nickname;
                    if (!TextUtils.isEmpty(name)) {
                    	if (TextUtils.isEmpty(msg)) {
                    		msg = "@" + name + " ";
                    	} else {
                    		msg += "@" + name + " ";
                    	}
                    }
                    user.clickTime = System.currentTimeMillis();
                    userList.add(user);
                }

                for (UserItem friendItem : (ArrayList<UserItem>) (ArrayList) recentFriends) {
                    User user = friendItem.user;
                    if (!selectedUsers.containsKey(user.userId)) {
                        userList.add(user);
                    }
                }

                // Trims from the tail down to 20 entries: 3 checked plus 19 recent make 22, and
                // removing indices 21 and 20 leaves 20, with the new picks still at the front.
                if (userList.size() > 20) {
                    for (int i = userList.size()-1; i > 19; i--) {
                        userList.remove(i);
                    }
                }

                RecentDao.saveUsers(userList, false, 0);
            } else {
                return;
            }
            break;
        }
        case TYPE_SOURCE: {
            //保存到最近@的资源列表
            if (selectedSources.size() != 0) {
                // Same order and cap as the friend case, with sources matched by sourceId.
                ArrayList<Source> sourceList = new ArrayList<Source>();
                Set<Entry<Integer, Source>> entries = selectedSources.entrySet();
                Iterator<Entry<Integer, Source>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, Source> entry = (Map.Entry<Integer, Source>) iterator.next();
                    Source source = entry.getValue();
                    String name = source.sourceName;
                    if (!TextUtils.isEmpty(name)) {
                        if (TextUtils.isEmpty(msg)) {
                            msg = "@" + name + " ";
                        } else {
                            msg += "@" + name + " ";
                        }
                    }
                    source.clickTime = System.currentTimeMillis();
                    sourceList.add(source);
                }

                for (SourceItem srcItem : (ArrayList<SourceItem>) (ArrayList) recentSources) {
                    Source src = srcItem.source;
                    if (!selectedSources.containsKey(src.sourceId)) {
                        sourceList.add(src);
                    }
                }

                if (sourceList.size() > 20) {
                    for (int i = sourceList.size()-1; i > 19; i--) {
                        sourceList.remove(i);
                    }
                }

                RecentDao.saveSources(sourceList, false);
            } else {
                return;
            }
            break;
        }
        case TYPE_SUBJECT:
            //保存到最近*的主题
            if (selectedSubject != null) {
                String name = selectedSubject.subjectName;
                // Example: a subject named "x" gives the message "*x* ".
                msg = "*" + name + "* ";
                selectedSubject.clickTime = System.currentTimeMillis();
                ArrayList<Subject> subjectList = new ArrayList<Subject>();
                // Recents are matched by name, not identity. A matching entry is replaced in place
                // with the selected object so the contains check below finds it and no duplicate
                // is added. A new subject is placed before the existing recents, so it survives
                // the 20 cap.
                for (SubjectItem subjectItem : (ArrayList<SubjectItem>) (ArrayList) recentSubjects) {
                	if (subjectItem.subject.subjectName.equals(selectedSubject.subjectName))
                		subjectItem.subject = selectedSubject;
                	subjectList.add(subjectItem.subject);
                }
                
                if (!subjectList.contains(selectedSubject))
                	subjectList.add(0, selectedSubject);

                if (subjectList.size() > 20) {
                    for (int i = subjectList.size()-1; i > 19; i--) {
                        subjectList.remove(i);
                    }
                }
                RecentDao.saveSubjects(subjectList, false);
            }
            break;
        case TYPE_PRIVATE_FRIEND: {
            if (selectedUser != null) {
                // The private-friend pick is sent at once as the user's JSON in a LoopBack, so msg
                // stays empty and the sendMessage call below sends nothing for this type.
                LoopBack loopBack = new LoopBack();
                loopBack.mType = 6;
                loopBack.mData = User.toJsonString(selectedUser);
                XoneService.getInstance().sendLoopBack(loopBack);

                // The picked user first, then recent friends with other userIds, capped at 20 like
                // the other cases.
                ArrayList<User> userList = new ArrayList<User>();
                selectedUser.clickTime = System.currentTimeMillis();
                userList.add(selectedUser);
                for (UserItem user : (ArrayList<UserItem>) (ArrayList) recentFriends) {
                    if (!user.user.userId.equals(selectedUser.userId)) {
                        userList.add(user.user);
                    }
                }
                if (userList.size() > 20) {
                    for (int i = userList.size()-1; i > 19; i--) {
                        userList.remove(i);
                    }
                }
                RecentDao.saveUsers(userList, false, 4);
            }
            break;
        }
        }

        // Runs after the history is saved. The message follows, then the outstanding requests are
        // cancelled and the callback removed, so no later response updates this picker; onDestroy
        // repeats the cancels and the removal.
        finishWithKeyboardHidden();
        
        sendMessage(msg);

        XoneService.getInstance().cancelRequest(sourcesRequestId);
        XoneService.getInstance().cancelRequest(subjectsRequestId);
        XoneService.getInstance().cancelRequest(friendsRequestId);
        XoneService.getInstance().removeListener(protocolListener);
    }

    /**
     * Passes the full list to addItems and, when the recent list is non-empty, adds it as group 0
     * with a heading for the type.
     */
    final void refreshList() {
        switch (type) {
            case TYPE_FRIEND:{
                addItems(friends);
                if (recentFriends.size() > 0) {
                    addGroup(0, "最近@过的好友", recentFriends);
                }
                break;
            }
            case TYPE_SOURCE:{
                addItems(sources);
                if (recentSources.size() > 0) {
                    addGroup(0, "最近@过的资源", recentSources);
                }
                break;
            }
            case TYPE_SUBJECT:{
                addItems(subjects);
                if (recentSubjects.size() > 0) {
                    addGroup(0, "最近*过的主题", recentSubjects);
                }
                break;
            }
            case TYPE_PRIVATE_FRIEND:{
                addItems(friends);
                if (recentFriends.size() > 0) {
                    addGroup(0, "最近私信的好友", recentFriends);
                }
                break;
            }
        }
        // Clearing and restoring the search text fires its text-change listeners again, so the
        // current keyword is applied to the new items, and the cursor goes back to the end.
        String keyword = searchEdit.getEditableText().toString();
        searchEdit.setText("");
        searchEdit.setText(keyword);
        searchEdit.setSelection(keyword.length());
    }

    @Override
    public ListItem createHeaderItem() {
        // Only the subject picker gets a header item, a SubjectItem with empty name and avatar; if
        // the JSON cannot be parsed the item wraps a null subject.
        if (type == TYPE_SUBJECT) {
            Subject subject = null;
            try {
                subject = new Subject(new JSONObject("{\"subjectName\":\"\",\"avatar\":\"\",\"isSubscribed\":false}"));
            } catch (JSONException e) {
                subject = null;
                e.printStackTrace();
            }
            return new SubjectItem(this, subject);
        }
        return null;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
        // Stores the tapped item and commits it at once through sortGroupNames; other types do
        // nothing. Returning false leaves the click unconsumed, so the list still applies its
        // default handling.
        switch (type) {
        case TYPE_SUBJECT:
            selectedSubject = ((SubjectItem) adapter.getChild(groupPosition, childPosition)).subject;
            sortGroupNames();
            break;
        case TYPE_PRIVATE_FRIEND:
            selectedUser = ((UserItem) adapter.getChild(groupPosition, childPosition)).user;
            sortGroupNames();
            break;
        }
        return false;
    }
}
