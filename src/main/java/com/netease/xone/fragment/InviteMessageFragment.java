/*
 * Composes and posts an invitation message on one of three external share platforms, chosen by
 * intent extras. onCreate reads the type, nickname, external user id and token, then builds
 * shareBind and maxLength. onCreateView sets the title, fills the editor with the nickname and
 * limits its length. The done item calls sendBlog, which posts through ShareManager and stores
 * sendRequestId for ShareResultCallback and ShareRetryListener. canSend, updated by
 * updateRemainCount, decides whether sendBlog posts.
 */
package com.netease.xone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.netease.share.ShareBind;
import com.netease.share.ShareCallback;
import com.netease.share.ShareManager;
import com.netease.share.ShareType;
import com.netease.xone.R;
import com.netease.xone.widget.DismissCallback;
import com.netease.xone.widget.LoadingImageView;

public class InviteMessageFragment extends BaseFragment {
    /**
     * Per-platform caps, applied as an InputFilter on the editor; all three are 140.
     */
    private static final int QQ_WEIBO_MAX_LENGTH = 140;
    private static final int SINA_MAX_LENGTH = 140;
    private static final int RENREN_MAX_LENGTH = 140;
    private LinearLayout tipLayout;
    private TextView countText;
    int sendRequestId;
    int maxLength;
    private int shareType;
    /**
     * Used as the editor's starting text and as a value in the tracking event sent by
     * ShareResultCallback.
     */
    String nickname;

    private String externalUid;
    private String externalToken;
    /**
     * Package-visible for ShareResultCallback, which reads its platform for tracking.
     */
    ShareBind shareBind;
    private LoadingImageView picture;
    private EditText inviteEdit;

    private DismissCallback loadingListener = new ShareRetryListener(this);
    ShareCallback shareCallback = new ShareResultCallback(this);

    private TextWatcher textWatcher = new InviteTextWatcher(this);
    /**
     * Starts true and turns false only when updateRemainCount sees a negative count.
     */
    private boolean canSend = true;

    /**
     * Treats the argument as the number of characters left. Example: -3 blocks sending and shows
     * the red tip, 15 shows the normal tip with 15, and 30 hides the tip. Any non-negative value
     * allows sending again.
     */
    void updateRemainCount(int curLength) {
        int reLength = curLength;
        int leftChars = reLength;
        int visibility = View.VISIBLE;

        String remainString = "" + reLength;
        if (leftChars < 0) {
            canSend = false;
            countText.setText(Html.fromHtml(getResources().getString(R.string.discuss_remain_red, reLength)));
        } else {
            if (leftChars <= 20) {
                canSend = true;
                countText.setText(getResources().getString(R.string.discuss_remain_normal, leftChars));
            } else {
                if (reLength > 20) {
                    canSend = true;
                }
                visibility = View.GONE;
            }
        }
        tipLayout.setVisibility(visibility);
    }

    public static InviteMessageFragment newInstance() {
        InviteMessageFragment fragment = new InviteMessageFragment();
        return fragment;
    }

    private void sendBlog() {
        if (canSend) {
            showLoadingDialog(getActivity(), getString(R.string.sending_blog), loadingListener);
            String picUrl = "android_res://"
                    + String.valueOf(R.drawable.icon_invite_blog);
            // sendRequestId is the id the share callback compares against and the one that
            // dismissing the dialog cancels.
            sendRequestId = ShareManager.getInstance().share(shareBind, null, inviteEdit.getEditableText().toString(),
                    picUrl, null, shareCallback);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // A missing type extra defaults to -1, which matches no platform below.
            shareType = intent.getIntExtra("invite_friends_type", -1);
            nickname = intent.getStringExtra("invite_friends_nick");
            externalUid = intent.getStringExtra("invite_external_uid");
            externalToken = intent.getStringExtra("invite_external_token");
        }

        // Both the external id and the token are required; without either, a toast is shown and
        // the activity finishes.
        if ((externalUid != null) && (externalToken != null)) {
            switch (shareType) {
            case 1:
                shareBind = new ShareBind(ShareType.Qqmblog);
                maxLength = QQ_WEIBO_MAX_LENGTH;
                break;
            case 2:
                shareBind = new ShareBind(ShareType.Sina);
                maxLength = SINA_MAX_LENGTH;
                break;
            case 3:
                shareBind = new ShareBind(ShareType.Renren);
                maxLength = RENREN_MAX_LENGTH;
                break;
            // An unknown type leaves shareBind null and maxLength 0, so no length filter is set
            // later.
            default:
                break;
            }
            if (shareBind != null) {
                shareBind.setUserId(externalUid);
                shareBind.setAccessToken(externalToken);
            }
        } else {
            showToast(R.string.error_loading_default);
            getActivity().finish();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem doneItem = menu.add(0, 21, 0, getString(R.string.done));
        doneItem.setIcon(R.drawable.icon_action_done_selector);
        doneItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // Sets a generic title first, which types 1 to 3 replace with a platform-specific one.
        getActivity().setTitle(R.string.invite_friends);
        switch (shareType) {
        case 1:
            getActivity().setTitle("邀请" + getResources().getString(R.string.friends_qqwb));
            break;
        case 2:
            getActivity().setTitle("邀请" + getResources().getString(R.string.friends_sina));
            break;
        case 3:
            getActivity().setTitle("邀请" + getResources().getString(R.string.friends_renren));
            break;
        default:
            break;
        }
        View rootView = inflater.inflate(R.layout.fragment_invite_msg, container, false);
        inviteEdit = (EditText) rootView.findViewById(R.id.invite_blog_edit);
        picture = (LoadingImageView) rootView.findViewById(R.id.picture);
        picture.setImageResource(R.drawable.icon_invite_blog);
        tipLayout = (LinearLayout) rootView.findViewById(R.id.tip);
        countText = (TextView) rootView.findViewById(R.id.count);
        picture.setVisibility(View.VISIBLE);
        tipLayout.setVisibility(View.VISIBLE);
        // The watcher is attached before setText, so the nickname filled in here already passes
        // through textWatcher.
        inviteEdit.addTextChangedListener(textWatcher);
        inviteEdit.setText(nickname);
        // Puts the cursor at the end of the filled-in text.
        inviteEdit.setSelection(nickname.length());
        // maxLength stays 0 for unknown types, which leaves the editor's filters unchanged.
        if (maxLength > 0) {
            InputFilter[] filters = { new InputFilter.LengthFilter(maxLength) };
            inviteEdit.setFilters(filters);
        }
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
        // Id 21 matches the done item. The click is consumed even when canSend blocks the send.
        case 21:
            sendBlog();
            ret = true;
            break;

        default:
            ret = super.onOptionsItemSelected(item);
            break;
        }
        return ret;
    }
}
