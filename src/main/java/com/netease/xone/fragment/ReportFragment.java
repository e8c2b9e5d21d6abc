package com.netease.xone.fragment;

import android.content.Context;
import android.os.Bundle;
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
import com.netease.xone.R;
import com.netease.xone.view.HoriGestureView;
import com.netease.xone.widget.DismissCallback;
import com.netease.log.Logger;
import app.util.MethodTrace;
import protocol.ProtocolCallbacks;
import protocol.XoneService;

import java.util.ArrayList;

/**
 * Report form with eight single-choice reasons plus text; the text may be empty.
 */
public class ReportFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = ReportFragment.class.getSimpleName();

    public final static int REQUEST_CODE = 21;

    private String infoId;

    private EditText contentInput;
    private LinearLayout container0;
    private LinearLayout container1;
    private LinearLayout container2;
    private LinearLayout container3;
    private LinearLayout container4;
    private LinearLayout container5;
    private LinearLayout container6;
    private LinearLayout container7;

    private InputMethodManager inputMethodManager;

    boolean submitEnabled = false;
    int selectedIndex = 0;
    ArrayList<CheckBox> checkBoxes = new ArrayList<CheckBox>();

    int requestId;

    private CompoundButton.OnCheckedChangeListener checkListener = new ReportCheckListener(this);

    private DismissCallback submitCallback = new ReportSubmitCallback(this);

    private void initViews(View v) {
        checkBoxes.clear();
        // Needs the ids check0 to check7 in the layout; each tag holds the index that the listener
        // reads.
        for (int i = 0; i < 8; i++) {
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
        container4 = (LinearLayout) v.findViewById(R.id.container4);
        container5 = (LinearLayout) v.findViewById(R.id.container5);
        container6 = (LinearLayout) v.findViewById(R.id.container6);
        container7 = (LinearLayout) v.findViewById(R.id.container7);

        container0.setOnClickListener(this);
        container1.setOnClickListener(this);
        container2.setOnClickListener(this);
        container3.setOnClickListener(this);
        container4.setOnClickListener(this);
        container5.setOnClickListener(this);
        container6.setOnClickListener(this);
        container7.setOnClickListener(this);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // register swipe listener
        HoriGestureView mContainer = (HoriGestureView) v;
        mContainer.setSwipeHandler(new ReportGestureListener(this));
    }

    public static ReportFragment newInstance(String infoId) {
        ReportFragment f = new ReportFragment();

        Bundle b = new Bundle();
        b.putString("info_id", infoId);
        f.setArguments(b);

        return f;
    }

    final void hideKeyboard() {
        if (inputMethodManager != null && contentInput != null) {
            inputMethodManager.hideSoftInputFromWindow(contentInput.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void submitReport() {
        String reportContent = contentInput.getText().toString();

        XoneService.getInstance().addListener(resultListener);
        // The reason code is the index plus 21, for example index 3 gives 24. The listener is
        // added first so the result is not missed.
        requestId = XoneService.getInstance().reportInfo(infoId, selectedIndex + 21,
                reportContent);
        showLoadingDialog(getActivity(), ReportFragment.this.getString(R.string.detail_report_doing),
                submitCallback);
    }

    ProtocolCallbacks resultListener = new ReportResultListener(this);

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
        // Each row toggles its matching checkbox, 0 to 7.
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
            case R.id.container4:
                checkBoxes.get(4).toggle();
                break;
            case R.id.container5:
                checkBoxes.get(5).toggle();
                break;
            case R.id.container6:
                checkBoxes.get(6).toggle();
                break;
            case R.id.container7:
                checkBoxes.get(7).toggle();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem m = menu.add(0, 10, 0, getString(R.string.done));
        m.setIcon(R.drawable.icon_action_done_selector);
        m.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // The done item follows submitEnabled and is rebuilt when the check listener invalidates
        // the menu.
        m.setEnabled(submitEnabled);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        getActivity().setTitle(R.string.infodetail_menu_report);

        infoId = getArguments().getString("info_id");

        View v = inflater.inflate(R.layout.fragment_menu_report, container, false);
        initViews(v);
        return v;
    }

    @Override
    public void onDestroy() {
        // The listener is removed before it is nulled, so late results are dropped.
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
            // Id 10 is the done item added in onCreateOptionsMenu.
            case 10:
                submitReport();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

}
