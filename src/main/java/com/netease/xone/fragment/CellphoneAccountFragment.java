/*
 * Collects a nickname and password, or only a new password, once the cellphone number and captcha
 * have been supplied as arguments, and sends a register or reset request to XoneService. The mode
 * comes from the cellphone_type argument read in onCreateView. submit, reached through
 * SubmitClickListener, validates the fields and starts the request. Starting a request shows a
 * loading dialog, registers accountCallback and stores the returned id in requestId.
 * AccountRequestCallback compares results against that id, and RetryListener cancels it when the
 * dialog is dismissed. onDestroy also unregisters the callback in case no result arrived.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;
import com.netease.xone.R;
import com.netease.xone.widget.DismissCallback;
import protocol.ProtocolCallbacks;
import protocol.XoneService;

public class CellphoneAccountFragment extends CellPhoneFragmentBase {
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_RESET_PASSWORD = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;

    /**
     * Mode from the arguments. It stays 0 when any of the three argument keys is missing, and 0
     * matches neither TYPE_REGISTER nor TYPE_RESET_PASSWORD.
     */
    private int fieldType;
    private String cellphoneNumber;
    private String captcha;
    private TextView nicknameTip;
    /**
     * Package-visible so NicknameLengthWatcher and the keyboard runnables can reach these fields.
     */
    EditText nicknameInput;
    EditText passwordInput;
    private EditText passwordRepeat;
    private LinearLayout nicknameBlock;
    private TextView submitButton;
    private FragmentManager fragmentManager;
    /**
     * Id of the latest register or reset request. AccountRequestCallback reads it to filter
     * errors, and RetryListener reads it to cancel.
     */
    int requestId;
    private int titleRes;
    /**
     * Both objects hold this fragment, so each instance gets its own. accountCallback must be the
     * same object that is passed to addListener and to removeListener.
     */
    private DismissCallback loadingListener = new RetryListener(this);
    ProtocolCallbacks accountCallback = new AccountRequestCallback(this);

    /**
     * Stores type, number and captcha as fragment arguments. onCreateView reads them back only if
     * all three keys are present.
     */
    public static CellphoneAccountFragment newInstance(int type, String cellphoneNumber, String captcha) {
        CellphoneAccountFragment fragment = new CellphoneAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cellphone_type", type);
        bundle.putString("cellphone_number", cellphoneNumber);
        bundle.putString("cellphone_captcha", captcha);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows a warning tip for the first failing nickname rule, checked in the same order as in
     * submit: too short, too long, then special characters. tipStringSource starts at -1, so when
     * no rule fails the tip stays hidden.
     */
    private void validateNickname(String nickname) {
        int tipStringSource = -1;
        nicknameTip.setVisibility(View.GONE);
        // Lengths come from AppUtils.getChineseWeightedLength and not from String.length, so they match the
        // min and max rules given in resources.
        if (AppUtils.getChineseWeightedLength(nickname) < getActivity().getResources().getInteger(R.integer.nicknameMinLen)) {
            tipStringSource = R.string.nicknameLenUnreachFour;
        } else if (AppUtils.getChineseWeightedLength(nickname) > getActivity().getResources().getInteger(R.integer.nicknameMaxLen)) {
            tipStringSource = R.string.nicknameLenOverCeiling;
        } else if (AppUtils.containsSpecialChar(nickname)) {
            tipStringSource = R.string.nicknameContainsSpecialChar;
        }
        if (tipStringSource >= 0) {
            nicknameTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_whatsup, 0, 0, 0);
            nicknameTip.setText(tipStringSource);
            nicknameTip.setVisibility(View.VISIBLE);
        }
    }

    private void registerAccount(String nickname, String password) {
        // 注册
        showLoadingDialog(getActivity(), getString(R.string.registering), loadingListener);
        XoneService.getInstance().addListener(accountCallback);
        requestId = XoneService.getInstance().registerMobile(cellphoneNumber, nickname, captcha, password);
    }

    /**
     * Validation falls through in order, and the first failing rule picks the toast. If the
     * password is empty, messageRes stays at inputPasswordPrompt. It becomes -1, which means
     * submit, only when a non-empty password of at least 6 characters passes every earlier check
     * and matches the repeat field.
     */
    final void submit() {
        // Example in register mode with a valid nickname: password "abc" gives
        // passwordLenUnreachSix. "abcdef" with repeat "abcdeg" leaves inputPasswordPrompt, and
        // "abcdef" with a matching repeat gives -1 and registers. Password length is String.length
        // of the trimmed text, not the weighted nickname length.
        int messageRes = R.string.inputPasswordPrompt;
        if (fieldType == TYPE_REGISTER) {
            String nickname = nicknameInput.getText().toString().trim();
            String password = passwordInput.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                messageRes = R.string.inputNicknamePrompt;
            } else if (AppUtils.getChineseWeightedLength(nickname) < getActivity().getResources().getInteger(
                    R.integer.nicknameMinLen)) {
                // 昵称长度需要四个英文或两个汉字以上的提示
                messageRes = R.string.nicknameLenUnreachFour;
            } else if (AppUtils.getChineseWeightedLength(nickname) > getActivity().getResources().getInteger(R.integer.nicknameMaxLen)) {
                messageRes = R.string.nicknameLenOverCeiling;
            } else if (AppUtils.containsSpecialChar(nickname)) {
                messageRes = R.string.nicknameContainsSpecialChar;
            } else if (!TextUtils.isEmpty(password)) {
                if (password.length() < 6) {
                    messageRes = R.string.passwordLenUnreachSix;
                } else if (password.equals(passwordRepeat.getText().toString().trim())) {
                    messageRes = -1;
                }
            }

            if (messageRes >= 0) {
                showToast(messageRes);
            } else {
                registerAccount(nickname, password);
            }
        } else if (fieldType == TYPE_RESET_PASSWORD) {
            // Reset mode skips the nickname checks and runs only the password rules, with the same
            // outcomes as in register mode.
            String password = passwordInput.getText().toString().trim();
            if (!TextUtils.isEmpty(password)) {
                if (password.length() < 6) {
                    messageRes = R.string.passwordLenUnreachSix;
                } else if (password.equals(passwordRepeat.getText().toString().trim())) {
                    messageRes = -1;
                }
            }

            if (messageRes >= 0) {
                showToast(messageRes);
            } else {
                resetPassword(password);
            }
        }
    }

    private void resetPassword(String password) {
        // 重置密码
        showLoadingDialog(getActivity(), getString(R.string.resetPasswording), loadingListener);
        XoneService.getInstance().addListener(accountCallback);
        requestId = XoneService.getInstance().updateMobilePassword(cellphoneNumber, captcha, password);
    }

    @Override
    protected void finishWithKeyboardHidden() {
        // Leaving this screen returns to the previous fragment on the back stack instead of
        // finishing the activity.
        getFragmentManager().popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("cellphone_type") && bundle.containsKey("cellphone_number")
                    && bundle.containsKey("cellphone_captcha")) {
                fieldType = bundle.getInt("cellphone_type");
                cellphoneNumber = bundle.getString("cellphone_number");
                captcha = bundle.getString("cellphone_captcha");
            }
        }

        // Any mode other than TYPE_REGISTER, including 0, gets the findPassword title.
        if (fieldType == TYPE_REGISTER) {
            titleRes = R.string.cellphoneRegister;
        } else {
            titleRes = R.string.findPassword;
        }
        getActivity().setTitle(titleRes);

        fragmentManager = getFragmentManager();

        View layout = inflater.inflate(R.layout.fragment_nickandpw, container, false);
        nicknameTip = (TextView) layout.findViewById(R.id.verifyNicknameTip);
        nicknameInput = (EditText) layout.findViewById(R.id.verifyNicknameInput);
        // NicknameLengthWatcher cuts typed text back to nicknameMaxLen each time the text changes.
        nicknameInput.addTextChangedListener(new NicknameLengthWatcher(this));
        passwordInput = (EditText) layout.findViewById(R.id.verifyPasswordInput);
        passwordRepeat = (EditText) layout.findViewById(R.id.verifyPasswordRepeat);
        nicknameBlock = (LinearLayout) layout.findViewById(R.id.verifyNicknameBlock);

        if (fieldType == TYPE_REGISTER) {
            nicknameBlock.setVisibility(View.VISIBLE);
            // The keyboard opens after a 300 ms posted delay, and the runnable skips it if the
            // fragment has lost its activity by then. requestFocus runs at once, so the field
            // already has focus when the keyboard appears.
            new Handler().postDelayed(new ShowNicknameKeyboard(this), 300);
            nicknameInput.requestFocus();
        } else if (fieldType == TYPE_RESET_PASSWORD) {
            nicknameBlock.setVisibility(View.GONE);
            new Handler().postDelayed(new ShowPasswordKeyboard(this), 300);
            passwordInput.requestFocus();
        }

        submitButton = (TextView) layout.findViewById(R.id.Submit);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters accountCallback when the fragment is destroyed, covering the case where no
        // result arrived to remove it.
        XoneService.getInstance().removeListener(accountCallback);
    }
}
