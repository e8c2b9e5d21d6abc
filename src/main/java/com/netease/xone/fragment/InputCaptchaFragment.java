/*
 * Second step of the cellphone flow. It requests a verification code for the number in its
 * arguments as soon as it is created, then lets the user type the code and submit it. The service
 * returns request ids, which are stored so the protocol listener can tell its own replies apart. A
 * 60-second countdown controls the resend view. The listener is registered in onCreate and removed
 * in onDestroy, where the timer is also cancelled.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.widget.DismissCallback;
import com.netease.xone.widget.EditTextWithClear;

import protocol.ProtocolCallbacks;
import protocol.XoneService;

import java.util.Timer;

public class InputCaptchaFragment extends CellPhoneFragmentBase {

    TextView descView;

    TextView resendView;

    TextView countDownView;

    EditText codeInput;

    private Button nextButton;

    /**
     * A value of 1 picks the registration title; any other value picks the password-recovery
     * title.
     */
    int cellphoneType;

    private int titleRes;

    String cellphoneNumber;

    FragmentManager fragmentManager;

    /**
     * Id of the latest code-send request, compared against in onCodeSendError.
     */
    int sendRequestId;

    /**
     * Id of the latest verification request. It filters verify errors and is cancelled when the
     * loading dialog is dismissed.
     */
    int verifyRequestId;

    /**
     * Starts as true, so the first onCreateView shows the resend view disabled while the first
     * countdown runs.
     */
    boolean resendEnabled = true;

    String verifyCode;

    /**
     * Counts down 60000 ms in 1000 ms ticks; set to null in onDestroy after it is cancelled.
     */
    CountDownTimer countDownTimer = new CaptchaCountDownTimer(this, 60000, 1000);

    private DismissCallback cancelListener = new CaptchaCancelListener(this);

    private ProtocolCallbacks protocolListener = new CaptchaProtocolListener(this);

    public static InputCaptchaFragment newInstance(int cellphoneType, String cellphoneNumber) {
        InputCaptchaFragment fragment = new InputCaptchaFragment();
        Bundle args = new Bundle();
        args.putInt("cellphone_type", cellphoneType);
        args.putString("cellphone_number", cellphoneNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Both keys must be present. Otherwise the type stays 0 and the number stays null, which
        // shows the invalid-number toast below instead of sending.
        if (null != args && args.containsKey("cellphone_type") && args.containsKey("cellphone_number")) {
            cellphoneType = args.getInt("cellphone_type");
            cellphoneNumber = args.getString("cellphone_number");
        }

        if (cellphoneType == 1) {
            titleRes = R.string.cellphoneRegister;
        } else {
            titleRes = R.string.findPassword;
        }

        if (!TextUtils.isEmpty(cellphoneNumber)) {
            // The code is requested at creation, before any view exists.
            sendVerifyCode();
        } else {
            showToast(R.string.phoneNumInvalid);
        }

        XoneService.getInstance().addListener(protocolListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        getActivity().setTitle(titleRes);
        fragmentManager = getFragmentManager();

        View view = inflater.inflate(R.layout.fragment_input_captcha, container, false);
        descView = (TextView) view.findViewById(R.id.inputCaptchaDesc);
        descView.setText(getString(R.string.inputCaptchaDesc1, cellphoneNumber));

        codeInput = (EditTextWithClear) view.findViewById(R.id.inputCaptchaInput);

        countDownView = (TextView) view.findViewById(R.id.inputCaptchaResendCountDownTimer);
        resendView = (TextView) view.findViewById(R.id.inputCaptchaResend);
        resendView.setOnClickListener(new ResendClickListener(this));
        if (resendEnabled) {
            resendView.setClickable(false);
            // disabled gray
            resendView.setTextColor(-6710887);
        }

        nextButton = (Button) view.findViewById(R.id.cellphoneNextBtn);
        nextButton.setOnClickListener(new CaptchaNextClickListener(this));

        return view;
    }

    final void sendVerifyCode() {
        sendRequestId = XoneService.getInstance().getMobileCode(cellphoneType, cellphoneNumber);
    }

    final void submitVerifyCode() {
        verifyCode = codeInput.getText().toString();
        // An empty code shows a prompt and sends nothing.
        if (TextUtils.isEmpty(verifyCode)) {
            showToast(R.string.inputVerifyCodePrompt);
            return;
        }

        // The dialog's dismiss callback cancels the verify request whose id is stored on the next
        // line.
        showLoadingDialog(getActivity(), getString(R.string.chapchaChecking), cancelListener);
        verifyRequestId = XoneService.getInstance().validateCode(cellphoneType, cellphoneNumber, verifyCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XoneService.getInstance().removeListener(protocolListener);
        if (null != countDownTimer) {
            // Cancelling stops later tick or finish callbacks from reaching the views; the field
            // is then cleared.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Timer t = new Timer();
        // The keyboard task runs 300 ms later on the Timer's own thread, while focus is requested
        // at once below.
        t.schedule(new ShowCaptchaKeyboardTask(this), 300);
        codeInput.requestFocus();
    }

    @Override
    protected void finishWithKeyboardHidden() {
        getFragmentManager().popBackStack();
    }
}
