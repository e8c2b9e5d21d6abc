package com.netease.xone.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.view.HoriGestureView;
import com.netease.xone.widget.DismissCallback;
import app.util.AppUtils;
import app.util.MethodTrace;
import db.appinfo.UserAccount;
import db.appinfo.UserDao;
import protocol.ProtocolCallbacks;
import protocol.XoneService;

import java.util.ArrayList;

// feedback page 2
public class InfoFeedbackFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Feedback form with four single-choice reasons and free text; submit stays disabled until a
     * reason is checked.
     */
    public static final String TAG = InfoFeedbackFragment.class.getSimpleName();

    /**
     * No use of this request code is shown in this class.
     */
    public final static int REQUEST_CODE = 11;

    /**
     * Read from the "info_id" argument in onCreateView, and sent in the feedback body.
     */
    private String infoId;
    // the String source of the information
    private String extraPath;

    private EditText contentInput;
    private LinearLayout container0;
    private LinearLayout container1;
    private LinearLayout container2;
    private LinearLayout container3;

    private InputMethodManager inputMethodManager;

    /**
     * Starts false, so the done item is disabled until the check listener enables it.
     */
    boolean submitEnabled = false;
    /**
     * Defaults to 0, the first reason, and is used by both the device info and the body.
     */
    int selectedIndex = 0;
    /**
     * Position i holds the box tagged i (check0 to check3), and onClick toggles by this position.
     */
    ArrayList<CheckBox> checkBoxes = new ArrayList<CheckBox>();

    /**
     * Holds the id of the latest feedback request.
     */
    int requestId;

    /**
     * Each helper keeps a reference to this fragment.
     */
    private CompoundButton.OnCheckedChangeListener checkListener = new FeedbackCheckListener(this);

    private DismissCallback submitCallback = new FeedbackSubmitCallback(this);

    /**
     * Indexes 0 to 3 map to the four reason strings; any other value passes 0 to getString.
     */
    private String getReasonText(int type) {
        return getString(type == 0 ? R.string.detail_feedback_1
                : type == 1 ? R.string.detail_feedback_2 : type == 2 ? R.string.detail_feedback_3
                        : type == 3 ? R.string.detail_feedback_4 : 0);
    }

    private void initViews(View v) {
        // onCreateView can run again on the same instance. Without this clear, the old boxes would
        // keep positions 0 to 3, and onClick would toggle those instead of the new ones.
        checkBoxes.clear();
        // Checkboxes are looked up by the names check0 to check3, so the layout must define those
        // ids; the tag stores each box's index for the listener.
        for (int i = 0; i < 4; i++) {
            String checkName = "check" + i;
            CheckBox check = (CheckBox) v.findViewById(getResources().getIdentifier(checkName, "id",
                    getActivity().getPackageName()));
            check.setOnCheckedChangeListener(checkListener);
            check.setTag(i);
            checkBoxes.add(check);
        }
        contentInput = (EditText) v.findViewById(R.id.content);

        container0 = (LinearLayout) v.findViewById(R.id.container0);
        container1 = (LinearLayout) v.findViewById(R.id.container1);
        container2 = (LinearLayout) v.findViewById(R.id.container2);
        container3 = (LinearLayout) v.findViewById(R.id.container3);

        container0.setOnClickListener(this);
        container1.setOnClickListener(this);
        container2.setOnClickListener(this);
        container3.setOnClickListener(this);

        // Set only here, which is why hideKeyboard checks it for null.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // register swipe listener
        HoriGestureView mContainer = (HoriGestureView) v;
        mContainer.setSwipeHandler(new FeedbackGestureListener(this));
    }

    /**
     * The keys must match those read in onCreateView, and extraInfo is stored as "extra_path".
     */
    public static InfoFeedbackFragment newInstance(String infoId, String extraInfo) {
        InfoFeedbackFragment f = new InfoFeedbackFragment();

        Bundle b = new Bundle();
        b.putString("info_id", infoId);
        b.putString("extra_path", extraInfo);
        f.setArguments(b);

        return f;
    }

    /**
     * For version "2.0" and index 1, this gives "AndroidPhone2.0 " followed by the second reason
     * text. The text comes from selectedIndex.
     */
    private String buildDeviceInfo(int type) {
        return "AndroidPhone" + AppUtils.getVersionName(getActivity()) + " "
                + getReasonText(selectedIndex);
    }

    /**
     * Does nothing before initViews has run or after onDestroy has released contentInput.
     */
    final void hideKeyboard() {
        if (inputMethodManager != null && contentInput != null) {
            inputMethodManager.hideSoftInputFromWindow(contentInput.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * One field per line, except UserName and UserId, which share the first line joined by ';'.
     * Reads contentInput, so it is only valid while the view exists.
     */
    private String buildFeedbackBody() {
        StringBuffer sb = new StringBuffer();
        UserAccount user = UserDao.getInstance().getCurrentUser();
        sb.append("UserName=").append(user.nickname);
        sb.append(";UserId=").append(user.userId).append("\n");
        sb.append("资讯ID:").append(infoId).append("\n");
        sb.append("资讯源:").append(extraPath).append("\n");
        sb.append("反馈类型:").append(getReasonText(selectedIndex)).append("\n");
        sb.append("反馈意见:\n").append(contentInput.getText().toString()).append("\n");
        return sb.toString();
    }

    private void submitFeedback() {
        // Text made only of whitespace counts as empty, and nothing is sent.
        if (TextUtils.isEmpty(contentInput.getText().toString().trim())) {
            showToast(R.string.detail_feedback_null);
        } else {
            // get account data
            UserAccount user = UserDao.getInstance().getCurrentUser();

            // The listener is added before the request starts, so its result cannot be missed.
            XoneService.getInstance().addListener(resultListener);
            // The id is kept so that the result can be matched to this request.
            requestId = XoneService.getInstance().submitFeedback(1, user.nickname,
                    buildDeviceInfo(selectedIndex), buildFeedbackBody(), null, user.userId,
                    getActivity());

            // submitCallback is passed as the dismiss callback of the loading dialog.
            showLoadingDialog(getActivity(), InfoFeedbackFragment.this.getString(R.string.detail_feedback_doing),
                    submitCallback);
        }
    }

    ProtocolCallbacks resultListener = new FeedbackResultListener(this);

    /*-----------------------------------------------------------------------------------------------8
     * @ Override methods from fragmentbase
     *--------------------------------------------------------------------------------------------------------*/
    @Override
    public boolean showsHomeButton() {
        return false;
    }

    /*-----------------------------------------------------------------------------------------------8
     * @ Override methods from fragment
     *--------------------------------------------------------------------------------------------------------*/
    @Override
    public void onClick(View v) {
        // Tapping a row toggles that row's checkbox, and the check listener then handles the state
        // change.
        switch (v.getId()) {
            case R.id.container0:
                checkBoxes.get(0).toggle();
                break;
            case R.id.container1:
                checkBoxes.get(1).toggle();
                break;
            case R.id.container2:
                checkBoxes.get(2).toggle();
                break;
            case R.id.container3:
                checkBoxes.get(3).toggle();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Id 10 must match the case in onOptionsItemSelected.
        MenuItem m = menu.add(0, 10, 0, getString(R.string.done));
        m.setIcon(R.drawable.icon_action_done_selector);
        m.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Reflects submitEnabled, which the check listener updates before it invalidates the menu.
        m.setEnabled(submitEnabled);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        getActivity().setTitle(R.string.infodetail_menu_feedback);

        // The arguments are read again each time the view is created.
        infoId = getArguments().getString("info_id");
        extraPath = getArguments().getString("extra_path");

        View v = inflater.inflate(R.layout.fragment_menu_feedback, container, false);
        initViews(v);
        return v;
    }

    @Override
    public void onDestroy() {
        // The listener is removed before the fields are nulled, so a late result is not delivered
        // here.
        XoneService.getInstance().removeListener(resultListener);
        resultListener = null;
        super.onDestroy();
        if (checkBoxes != null) {
            checkBoxes.clear();
        }
        checkBoxes = null;
        contentInput = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        boolean handled = false;
        switch (item.getItemId()) {
            // Item id 10 is the done item added in onCreateOptionsMenu.
            case 10:
                submitFeedback();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

}
