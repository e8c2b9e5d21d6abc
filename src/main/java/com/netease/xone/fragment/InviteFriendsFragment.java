/*
 * Shows the invite-friends screen in one of two modes, chosen from the invite type and the
 * external account credentials. In bind mode it shows a platform prompt with either a bind button
 * (types 1 to 3) or a direct QQ or WeChat invite button (types 6 and 7). In invite mode it loads
 * friends. For a share platform, the list is checked on the server by ShareFriendsListener and
 * delivered to InviteProtocolListener. For phone contacts (type 4), the list comes through
 * ContactsLoadTask. The listener classes in this package keep a reference to this fragment and
 * read or write its package-private fields directly, so those fields are the shared state of the
 * whole flow.
 */
package com.netease.xone.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.share.ShareBind;
import com.netease.share.ShareCallback;
import com.netease.share.ShareManager;
import com.netease.share.ShareType;
import com.netease.xone.R;
import com.netease.xone.adapter.FriendsAdapter;
import com.netease.xone.adapter.SelectionCallback;
import com.netease.xone.widget.AlphabetIndexBar;
import com.netease.xone.widget.QQShareHelper;
import com.netease.xone.widget.WeChatShareHelper;
import com.netease.xone.widget.listview.LoadingExpandableListView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.UsernameVO;

/**
 * 邀请好友
 * 
 */
public class InviteFriendsFragment extends BaseFragment {

    /**
     * Set to the hosting activity in onCreate; the listeners use it for resources, for building
     * the adapter and for starting activities.
     */
    Context context;
    TextView sendButton;
    /**
     * Stays -1 when the arguments carry no type; refreshContent and the listeners switch on this
     * value, and -1 matches none of their cases.
     */
    int inviteType = -1;
    private TextView hintText;
    EditText searchInput;
    /**
     * Set in onCreate only for types 1 to 3 and null otherwise; share responses and bind loopbacks
     * whose platform differs from this one are ignored.
     */
    ShareType platform;
    LoadingExpandableListView friendList;
    /**
     * Read by getSelectedUsers as indices into the group of friends whose userId is empty.
     */
    ArrayList<Integer> selectedPositions;
    CheckBox checkAllBox;
    FriendsAdapter friendsAdapter;
    private LinearLayout bindLayout;
    private ImageView platformIcon;
    private TextView bindText1;
    private TextView bindText2;
    private TextView bindButton;
    private TextView inviteButton;
    LinearLayout waitingLayout;
    AlphabetIndexBar indexBar;
    private ContactsLoadTask loadTask;
    /**
     * Ids of server check requests queued by ShareFriendsListener; InviteProtocolListener acts on
     * a load result or error only if it can remove that id from here, so results with other ids
     * are ignored.
     */
    LinkedList<Integer> pendingRequests;
    View loadingView;
    View loadCompleteView;
    TextView loadCompleteText;
    /**
     * External account id and token, taken from the arguments or from a successful bind; when both
     * are non-empty, refreshContent switches to invite mode.
     */
    String externalUid;
    String externalToken;

    private static final int MODE_BIND = 0;
    private static final int MODE_INVITE = 1;

    String[] contactColumns = new String[] {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };

    private RelativeLayout sendLayout;

    /**
     * Makes onRefreshData run refreshContent only once; it is preset to true for contacts (type 4)
     * so that onCreateView starts the contact load at once instead.
     */
    private boolean loaded = false;


    /**
     * The uid and token are stored only when non-null, and onCreate reads them back only if both
     * keys exist, so passing just one leaves the screen in bind mode.
     */
    public static InviteFriendsFragment  newInstance(int inviteType, String externalUid, String externalToken) {
        InviteFriendsFragment fragment = new InviteFriendsFragment();

        Bundle b = new Bundle();
        b.putInt("invite_friends_type", inviteType);

        if(externalUid != null) {
            b.putString("invite_external_uid", externalUid);
        }

        if(externalToken != null) {
            b.putString("invite_external_token", externalToken);
        }

        fragment.setArguments(b);
        return fragment;
    }


    /**
     * Each listener below is built during field initialization and keeps this fragment, so it can
     * reach fields that are assigned later in onCreate and onCreateView.
     */
    TextWatcher searchWatcher = new SearchTextWatcher(this);

    ExpandableListView.OnChildClickListener childClickListener = new FriendChildClickListener(this);

    private ProtocolCallbacks protocolListener = new InviteProtocolListener(this);

    /**
     * Group names in first-seen order and the friends under each;
     * InviteProtocolListener.onFriendsLoaded replaces both together, and both stay null until
     * then.
     */
    List<String> groupNames;
    HashMap<String, List<UsernameVO>> groupedFriends;

    /**
     * receives share friends list
     */
    ShareCallback shareListener = new ShareFriendsListener(this);

    private View.OnClickListener bindClickListener = new BindPlatformClickListener(this);


    private View.OnClickListener inviteClickListener = new InviteChannelClickListener(this);

    /**
     * Called from onRefreshData, from onCreateView and again after a successful bind, which turns
     * a bind-mode screen into invite mode. Example: type 2 with no token shows the Sina bind
     * prompt; once the bind loopback stores the uid and token, this call takes the invite branch
     * and requests the Sina friend list.
     */
    final void refreshContent() {
        // Contacts need no external account, so type 4 always takes the invite branch; every other
        // type needs both a non-empty uid and a non-empty token.
        if(inviteType == 4 || !(TextUtils.isEmpty(externalUid) || TextUtils.isEmpty(externalToken))) {
            // mode invite
            bindLayout.setVisibility(View.GONE);
            searchInput.setVisibility(View.VISIBLE);
            // refresh content
            switch(inviteType) {
            case 1:
            case 2:
            case 3:
                // share friends
                loadingView.setVisibility(View.VISIBLE);
                ShareType type;
                if(inviteType == 1) {
                    type = ShareType.Qqmblog;
                } else if(inviteType == 2) {
                    type = ShareType.Sina;
                } else {
                    type = ShareType.Renren;
                }
                // The request carries a ShareBind built from the stored uid and token for the
                // chosen platform.
                ShareBind bind = new ShareBind(type);
                bind.setUserId(externalUid);
                bind.setAccessToken(externalToken);
                ShareManager.getInstance().getFriendList(type, bind, shareListener);
                break;
            case 4:
                // Contacts are loaded by an asynchronous task while the waiting layout is shown.
                waitingLayout.setVisibility(View.VISIBLE);
                loadTask = new ContactsLoadTask(this, getActivity());
                loadTask.execute();
                break;
            default:
                break;
            }
        } else {
            // mode bind
            bindLayout.setVisibility(View.VISIBLE);
            searchInput.setVisibility(View.GONE);
            indexBar.setVisibility(View.GONE);
            waitingLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            switch (inviteType) {
            case 1:
                inviteButton.setVisibility(View.GONE);
                platformIcon.setImageResource(R.drawable.square_icon_txweibo);
                bindButton.setVisibility(View.VISIBLE);
                bindText1.setText(getString(R.string.invite_bind_text1,"腾讯微博"));
                bindText2.setText(getString(R.string.invite_bind_text2,"腾讯微博"));
                break;
            case 2:
                inviteButton.setVisibility(View.GONE);
                platformIcon.setImageResource(R.drawable.square_icon_xlweibo);
                bindButton.setVisibility(View.VISIBLE);
                bindText1.setText(getString(R.string.invite_bind_text1,"新浪微博"));
                bindText2.setText(getString(R.string.invite_bind_text2,"新浪微博"));
                break;
            case 3:
                inviteButton.setVisibility(View.GONE);
                platformIcon.setImageResource(R.drawable.square_icon_renren);
                bindButton.setVisibility(View.VISIBLE);
                bindText1.setText(getString(R.string.invite_bind_text1,"人人"));
                bindText2.setText(getString(R.string.invite_bind_text2,"人人"));
                break;
            case 6:
                bindButton.setVisibility(View.GONE);
                platformIcon.setImageResource(R.drawable.square_icon_qq);
                inviteButton.setVisibility(View.VISIBLE);
                inviteButton.setText(getResources().getString(R.string.invite_qq));
        	    break;
        	case 7:
        	    bindButton.setVisibility(View.GONE);
        	    platformIcon.setImageResource(R.drawable.square_icon_weixin);
        	    inviteButton.setVisibility(View.VISIBLE);
                inviteButton.setText(getResources().getString(R.string.invite_weixin));
        	    break;
            }
        }
    }
    
    /**
     * Encodes the invite drawable as PNG bytes and sends them with the invite message and a link
     * as a WeChat web page share; the helper is initialized with the current activity just before
     * sending and unregistered right after.
     */
    final void shareInviteImage(){
    	if("玩家社区"!=null && "玩家社区".length()!= 0){
	    	String msg = getResources().getString(R.string.invite_qq_weixin_msg);
	    	Bitmap shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_invite);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument of 100 does not change the output.
			shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] bytes = baos.toByteArray();
	    	WeChatShareHelper.getInstance().init(getActivity());
	    	WeChatShareHelper.getInstance().sendWebpage("玩家社区", msg, bytes, "http://www.games.example/");
			WeChatShareHelper.getInstance().unregister();
    	} 	
    }
    
    CompoundButton.OnCheckedChangeListener checkedListener = new InviteAllCheckListener(this);

    SelectionCallback adapterListener = new InviteSelectionListener(this);

    /**
     * Returns null, not an empty list, when no adapter exists or nothing is selected. Otherwise it
     * maps each selected position to the friend at that index in the empty-userId group, in
     * selection order. Example: positions [2, 0] give that group's third friend, then its first.
     */
    final ArrayList<UsernameVO> getSelectedUsers() {
        ArrayList<UsernameVO> selectedUsers = null;
        if (friendsAdapter != null) {
            if ((selectedPositions != null && selectedPositions
                    .size() != 0)) {
                selectedUsers = new ArrayList<UsernameVO>();
                for (Integer i : selectedPositions) {
                    selectedUsers.add(groupedFriends
                            .get("未加入网易看游戏的好友")
                            .get(i));
                }
            }
        }
        return selectedUsers;
    }


    @Override
    protected void finishWithKeyboardHidden() {
        // Hides the soft keyboard from the focused view before popping this fragment off the back
        // stack; with no focused view there is no window token to hide it from, so that step is
        // skipped.
        InputMethodManager imm = (InputMethodManager) (getActivity())
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (getActivity().getCurrentFocus() != null) {
                //隐藏键盘
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        getFragmentManager().popBackStack();
    }

    @Override
    public void onRefreshData() {
        if(!loaded) {
            refreshContent();
            loaded = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to QQShareHelper so it sees the outcome of the QQ share started by the
        // invite button.
        QQShareHelper.getInstance(getActivity()).handleActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        context = getActivity();
        Bundle b = getArguments();
        if(b != null && b.containsKey("invite_friends_type")) {
            inviteType = b.getInt("invite_friends_type");
        }
        // The uid and token are taken only as a pair.
        if(b != null && b.containsKey("invite_external_uid") && b.containsKey("invite_external_token")) {
            externalUid = b.getString("invite_external_uid");
            externalToken = b.getString("invite_external_token");
        }

        // Only types 1 to 3 get a platform; type 4 marks the screen as loaded, so onCreateView
        // loads the contacts at once and onRefreshData never calls refreshContent.
        switch(inviteType) {
        case 1:
            platform = ShareType.Qqmblog;
            break;
        case 2:
            platform = ShareType.Sina;
            break;
        case 3:
            platform = ShareType.Renren;
            break;
        case 4:
            loaded = true;
            break;
        default:
            break;
        }

        // Must stay paired with the removeListener call in onDestroy.
        XoneService.getInstance().addListener(protocolListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(
                R.layout.fragment_invite_friends, container, false);

        searchInput = (EditText)root.findViewById(R.id.invite_search);
        searchInput.addTextChangedListener(searchWatcher);

        friendList = (LoadingExpandableListView) root.findViewById(R.id.friend_list);
        // Child clicks are set on the inner ExpandableListView; pulling to refresh and the footer
        // are turned off for this list.
        ExpandableListView lv = (ExpandableListView) friendList.getRefreshableView();
        lv.setOnChildClickListener(childClickListener);
        friendList.disablePullToRefresh();
        friendList.disableFooter();

        waitingLayout = (LinearLayout)root.findViewById(R.id.waitting_lay);

        // The index bar stays hidden until data arrives; hintText is passed to it as its overlay
        // view, and onFriendsLoaded later attaches the bar to the list.
        indexBar = (AlphabetIndexBar) root.findViewById(R.id.alphabet_index_bar);
        indexBar.setVisibility(View.GONE);
        hintText = (TextView) root.findViewById(R.id.index_text);
        indexBar.setOverlayView(hintText);

        // A fresh list is made for each new view, so ids queued before a view is recreated are no
        // longer accepted.
        pendingRequests = new LinkedList<Integer>();

        loadingView = root.findViewById(R.id.view_loading);
        TextView tv = (TextView) loadingView.findViewById(R.id.loading_text);
        tv.setText(R.string.loading_default);


        // Shown on load errors or an empty friend list; its text starts as the generic error and
        // is replaced with the no-friends text when a platform returns no friends.
        loadCompleteView = root.findViewById(R.id.view_load_complete);
        loadCompleteText = (TextView) loadCompleteView.findViewById(R.id.loading_text);
        loadCompleteText.setText(R.string.error_loading_default);

        bindLayout = (LinearLayout)root.findViewById(R.id.bind_layout);
        platformIcon = (ImageView) root.findViewById(R.id.icon);
        bindText1 = (TextView)root.findViewById(R.id.bindtext1);
        bindText2 = (TextView)root.findViewById(R.id.bindtext2);
        bindButton = (TextView)root.findViewById(R.id.bind);
        inviteButton = (TextView)root.findViewById(R.id.invite);
        bindButton.setOnClickListener(bindClickListener);
        inviteButton.setOnClickListener(inviteClickListener);

        checkAllBox = (CheckBox) root.findViewById(
                R.id.invite_check_all);
        checkAllBox.setVisibility(View.GONE);
        checkAllBox.setOnCheckedChangeListener(checkedListener);
        sendButton = (TextView) root.findViewById(
                R.id.invite_send);
        sendButton.setOnClickListener(new InviteSendClickListener(this));
        sendLayout = (RelativeLayout)root.findViewById(R.id.layout_invite_send);
        // Sending and select-all start disabled, and the select-all box also starts hidden.
        sendButton.setEnabled(false);
        sendButton.setText("发送邀请");
        checkAllBox.setEnabled(false);

        // True for contacts from onCreate, or when the view is recreated after onRefreshData has
        // already run, so the new views get their content again.
        if(loaded) {
            refreshContent();
        }

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XoneService.getInstance().removeListener(protocolListener);
        switch(inviteType) {
        case 1:
        case 2:
        case 3:
            break;
        case 4:
            break;
        default:
            break;
        }
    }
}
