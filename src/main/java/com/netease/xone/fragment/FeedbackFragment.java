/*
 * Lets the user type a feedback message and an optional email and sends them in two steps. The
 * done menu item saves both texts, shows a loading dialog, registers feedbackCallback and starts a
 * log upload. FeedbackCallback then calls sendFeedback, which submits the message with the current
 * nickname, device info and upload path. requestId is overwritten at each step, so
 * FeedbackLoadingListener cancels whichever request is current when the dialog is dismissed.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.netease.util.NetworkUtil;
import app.util.MethodTrace;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.app.XoneApp;
import com.netease.xone.widget.DismissCallback;
import db.appinfo.UserAccount;
import db.appinfo.UserDao;
import protocol.ProtocolCallbacks;
import protocol.XoneService;

public class FeedbackFragment extends BaseFragment {

    private static final String TAG = "FragFeedBack";
    private EditText messageInput;
    private EditText emailInput;
    
    /**
     * Kept in fields between the menu click and sendFeedback, which runs later from a callback.
     */
    private String message;
    private String email;
    private static String logLabel = "日志";
    int requestId;
    private DismissCallback loadingListener = new FeedbackLoadingListener(this);
    ProtocolCallbacks feedbackCallback = new FeedbackCallback(this);

    private void bindViews(View rootView) {
        messageInput = (EditText) rootView.findViewById(R.id.edit_feedbackmessage);
        emailInput = (EditText) rootView.findViewById(R.id.feedback_email);
    }

    void sendFeedback(String path) {
        UserAccount user = UserDao.getInstance().getCurrentUser();
        // Nickname is null when no user is signed in.
        String nickname = user != null ? user.nickname : null;
        String deviceInfo = buildDeviceInfo(message);
        // An empty email is turned into null before submission, so the service receives null
        // rather than an empty string.
        if (TextUtils.isEmpty(email)) {
            email = null;
        }
        requestId = XoneService.getInstance().submitFeedback(0, nickname, deviceInfo, message, path, email, XoneApp.getInstance());
    }

    private String buildDeviceInfo(String message) {
        // Device info is the AndroidPhone prefix followed directly by the screen resolution
        // string.
        return "AndroidPhone" + NetworkUtil.getResolution(getActivity());
    }

    @Override
    public boolean showsHomeButton() {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem doneItem = menu.add(0, 10, 0, getString(R.string.done));
        doneItem.setIcon(R.drawable.icon_action_done_selector);
        doneItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        getActivity().setTitle(R.string.setting_item_feedback);
        View rootView = inflater.inflate(R.layout.fragment_feedback, container, false);

        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes feedbackCallback in case the fragment is destroyed while a request is still
        // pending.
        XoneService.getInstance().removeListener(feedbackCallback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.trace(TAG, MethodTrace.getCurrentMethodName());
        boolean ret = false;
        switch (item.getItemId()) {
        // Id 10 matches the done item added in onCreateOptionsMenu.
        case  10:
            message = messageInput.getText().toString();
            email = emailInput.getText().toString();
            // Whitespace-only messages are rejected, but the untrimmed message is what gets sent.
            if (!TextUtils.isEmpty(message.trim())) {                
                showLoadingDialog(getActivity(), getString(R.string.feedbackpage_ing), loadingListener);
                XoneService.getInstance().addListener(feedbackCallback);
                requestId = XoneService.getInstance().uploadLog();
            } else {
                showToast(R.string.feedbackpage_no_feedback_message);
            }
            // The click counts as handled whether the message was sent or rejected.
            ret = true;
            break;
        default:
            ret = super.onOptionsItemSelected(item);
            break;
        }
        return ret;
    }
}
