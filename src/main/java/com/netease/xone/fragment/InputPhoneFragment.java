/*
 * First step of the cellphone flow. It reads the flow type from its arguments, collects a phone
 * number and checks it. If the number passes, it replaces itself in the activity container with
 * the captcha fragment for that number and adds the transaction to the back stack. A service
 * listener is registered in onCreate and removed in onDestroy.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.netease.xone.R;
import com.netease.xone.widget.EditTextWithClear;

import protocol.ProtocolCallbacks;
import protocol.XoneService;

import app.util.AppUtils;

import java.util.Timer;

public class InputPhoneFragment extends CellPhoneFragmentBase {

    EditText phoneInput;

    private Button nextButton;

    /**
     * 1 means registration and anything else means password recovery; it stays 0 when the argument
     * is missing.
     */
    private int cellphoneType;

    private int titleRes;

    private FragmentManager fragmentManager;

    private ProtocolCallbacks protocolListener = new BackStackListener(this);

    public static InputPhoneFragment newInstance(int cellphoneType) {
        InputPhoneFragment fragment = new InputPhoneFragment();
        Bundle args = new Bundle();
        args.putInt("cellphone_type", cellphoneType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        XoneService.getInstance().addListener(protocolListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        // Unlike in the captcha fragment, the arguments are read in onCreateView, so the title is
        // chosen each time the view is built.
        if (null != args && args.containsKey("cellphone_type")) {
            cellphoneType = args.getInt("cellphone_type");
        }
        if (cellphoneType == 1) {
            titleRes = R.string.cellphoneRegister;
        } else {
            titleRes = R.string.findPassword;
        }
        getActivity().setTitle(titleRes);
        fragmentManager = getFragmentManager();

        View view = inflater.inflate(R.layout.fragment_input_phone_number, container, false);
        phoneInput = (EditTextWithClear) view.findViewById(R.id.inputPhoneNumInput);

        nextButton = (Button) view.findViewById(R.id.cellphoneNextBtn);
        nextButton.setOnClickListener(new PhoneNextClickListener(this));

        return view;
    }

    final void submitPhone() {
        String phone = phoneInput.getText().toString();
        // -1 means no error; a string resource id replaces it when a check fails.
        int errorMsg = -1;
        // Empty input is checked first, so it gets the prompt message rather than the
        // invalid-number one.
        if (TextUtils.isEmpty(phone)) {
            errorMsg = R.string.inputPhoneNumberHint;
        } else if (!AppUtils.isValidPhoneNumber(phone)) {
            errorMsg = R.string.phoneNumInvalid;
        }
        if (errorMsg >= 0) {
            showToast(errorMsg);
        } else {
            InputCaptchaFragment captchaFragment = InputCaptchaFragment.newInstance(cellphoneType, phone);
            // addToBackStack lets back navigation return to this screen.
            fragmentManager.beginTransaction()
                    .replace(R.id.activity_CellPhone_container_id, captchaFragment).addToBackStack(null).commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        XoneService.getInstance().removeListener(protocolListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        Timer t = new Timer();
        // The task runs 300 ms later on the Timer's thread; focus is requested right away below.
        t.schedule(new ShowInputTask(this), 300);
        phoneInput.requestFocus();
    }

    @Override
    protected void finishWithKeyboardHidden() {
        getFragmentManager().popBackStack();
    }

}
