/*
 * Drives the login screen: email/password login, a nickname step for registration, third-party
 * login entries, and guest or cached-account login after an error. initViews wires the views to
 * small listener classes that reach back into package-private fields such as userNameEdit,
 * requestId and suggestionList. Every request stores its id in requestId, and the shared
 * progressCallback cancels that id when a loading dialog is dismissed. LoginProtocolListener,
 * registered in onCreate and removed in onDestroy, handles the results. An error code in the
 * starting intent shows an error dialog shortly after the views exist and turns back presses into
 * a guest or cached-account login.
 */
package com.netease.xone.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;
import com.netease.log.Logger;
import com.netease.util.StringUtils;
import com.netease.xone.R;
import com.netease.xone.widget.BadgeView;
import com.netease.xone.widget.DismissCallback;
import db.appinfo.UserAccount;
import db.appinfo.UserDao;
import protocol.ProtocolCallbacks;
import protocol.XoneService;

import java.util.LinkedList;

public class LoginFragment extends BaseFragment {

    private final static String TAG = "FragmentLogin";

    public final static String NO_PARAMS = "no_params";
    public final static String NAME_KEY = "name";
    public final static String PASSWORD_KEY = "password";
    public final static String LOGIN_KEY = "login";

    private boolean skipSavedAccount;
    private String savedUserName;
    private String savedPassword;
    private boolean autoClickLogin;

    AutoCompleteTextView userNameEdit;
    EditText passwordEdit;

    BadgeView userNameBadge;
    BadgeView passwordBadge;

    private TextView loginButton;
    private TextView registerButton;

    /**
     * Id of the latest login, register or guest request. LoginCancelListener cancels it, and
     * LoginProtocolListener ignores failures for any other id.
     */
    int requestId;

    FrameLayout nicknameLayout;
    EditText nicknameEdit;
    private TextView submitNicknameButton;

    AlertDialog errorDialog;

    private boolean pendingFlag = false;
    /**
     * Read from the starting intent and sent as the loop-back data after a successful login.
     */
    boolean switchToMain = false;
    /**
     * Error code from the starting intent, where 0 means none. Any positive value schedules the
     * error dialog and makes back start a guest or cached-account login.
     */
    int globalErrCode = 0;

    public static final String[] EMAIL_SUFFIXES = { "@163.com", "@126.com",
            "@yeah.net", "@qq.com", "@vip.163.com", "@vip.126.com", "@188.com", "@gmail.com", "@sina.com", "@hotmail.com" };

    /**
     * Backing list for the user-name dropdown; AccountInputWatcher clears and refills it on every
     * edit.
     */
    LinkedList<String> suggestionList = new LinkedList<String>();

    /**
     * Passed to every loading dialog, so dismissing one cancels the request in requestId.
     */
    DismissCallback progressCallback = new LoginCancelListener(this);
    private Runnable showErrorRunnable = new ErrorDialogRunnable(this);
    private TextWatcher userNameWatcher = new AccountInputWatcher(this);

    /**
     * Kept in a field so the same instance can be removed in onDestroy.
     */
    private ProtocolCallbacks loginListener = new LoginProtocolListener(this);
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request can start, so results of requests made from this fragment
        // reach it.
        XoneService.getInstance().addListener(loginListener);

        Intent intent = getActivity().getIntent();
        if (intent != null) {
            switchToMain = intent
                    .getBooleanExtra("switch_to_main", false);
            // Defaults to 0, meaning no error, when the extra is absent.
            globalErrCode = intent.getIntExtra(
                    "switch_to_login_errcode", 0);
            Logger.debug(TAG, "onCreate + mGlobalErrCode " + globalErrCode);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View layout = inflater.inflate(R.layout.fragment_login, container, false);
        initViews(layout);

        // Saved values are filled in before the optional auto click, so doLogin reads the restored
        // name and password.
        fillSavedAccount();

        if (autoClickLogin) {
            loginButton.performClick();
        }
        return layout;
    }


    private void initViews(View view) {
        userNameEdit = (AutoCompleteTextView) view.findViewById(R.id.UserName);
        passwordEdit = (EditText) view.findViewById(R.id.PassWord);
        loginButton = (TextView) view.findViewById(R.id.Login);
        registerButton = (TextView) view.findViewById(R.id.regSubmit);

        nicknameLayout = (FrameLayout) view.findViewById(R.id.set_nickname);
        nicknameEdit = (EditText) view
                .findViewById(R.id.editNickNameInput);
        submitNicknameButton = (TextView) view.findViewById(R.id.Submit);

        // Suggestions drop down after a single typed character.
        userNameEdit.setThreshold(1);
        userNameEdit.addTextChangedListener(userNameWatcher);
        userNameBadge = new BadgeView(getActivity(), userNameEdit);
        userNameBadge.setBackgroundDrawable(getActivity().getResources()
                .getDrawable(R.drawable.text_del));
        userNameBadge.setPosition(6);
        // 3 dp is converted to pixels for the current screen density.
        userNameBadge.setMargin(AppUtils.dipToPx(getActivity(), 3.0F));

        userNameBadge.setOnClickListener(new ClearUserNameListener(this));
        userNameEdit.setOnFocusChangeListener(new UserNameFocusListener(this));
        userNameEdit.setOnItemClickListener(new UserNameItemClickListener(this));

        passwordBadge = new BadgeView(getActivity(), passwordEdit);
        passwordBadge.setBackgroundDrawable(getActivity().getResources()
                .getDrawable(R.drawable.text_del));
        passwordBadge.setPosition(6);
        passwordBadge.setMargin(AppUtils.dipToPx(getActivity(), 3.0F));
        passwordBadge.setOnClickListener(new ClearPasswordListener(this));
        // Shows the clear badge only while the password field has text, matching what
        // AccountInputWatcher does for the user name.
        passwordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    passwordBadge.hide();
                } else {
                    passwordBadge.show();
                }
            }
        });
        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));

        registerButton.setOnClickListener(new RegisterLinkListener(this));
        loginButton.setOnClickListener(new PasswordLoginListener(this));

        TextView forgotPasswordView = (TextView) view
                .findViewById(R.id.loginForgotPassword);
        SpannableString forgetContent = new SpannableString(
                getString(R.string.forgetPassword));
        forgetContent.setSpan(new UnderlineSpan(), 0, forgetContent.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        forgotPasswordView.setText(forgetContent);
        forgotPasswordView.setOnClickListener(new ForgotPasswordListener(this));

        ((LinearLayout) view.findViewById(R.id.loginCellPhone))
                .setOnClickListener(new CellPhoneLoginListener(this));

        ((LinearLayout) view.findViewById(R.id.loginSina))
                .setOnClickListener(new SinaLoginListener(this));

        ((LinearLayout) view.findViewById(R.id.loginQq))
                .setOnClickListener(new QqLoginListener(this));
        ((LinearLayout) view.findViewById(R.id.loginRenren))
                .setOnClickListener(new RenrenLoginListener(this));

        nicknameEdit.addTextChangedListener(new LoginNicknameWatcher(this));

        submitNicknameButton.setOnClickListener(new SubmitNicknameListener(this));

        // The error dialog is posted 500 ms later on a Handler created on the main thread, rather
        // than shown during view creation.
        if (globalErrCode > 0) {
            new Handler().postDelayed(showErrorRunnable, 500);
        }
    }

    /**
     * True only for a string that starts with '1' and has only ASCII digits. Length is not
     * checked, so "1" and "13800000000" both pass while "1a" and "" fail.
     */
    boolean isCellPhoneNumber(String str) {
        if (str == null) {
            return false;
        }
        if (str.startsWith("1")) {
            for (int i = 0; i < str.length(); i++) {
                char ch = str.charAt(i);
                if (ch < '0' || ch > '9') {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private void fillSavedAccount() {
        // Restores the saved pair only when skipping is off and a saved name exists; the password
        // is copied as is, even when empty.
        if (!skipSavedAccount && !TextUtils.isEmpty(savedUserName)) {
            userNameEdit.setText(savedUserName);
            passwordEdit.setText(savedPassword);
        }
    }

    // Show the nickname registration UI
    final void showNicknameInput() {
        // The reset runs only on the first show, so a repeated trigger keeps a nickname the user
        // has already typed.
        if (nicknameLayout.getVisibility() != View.VISIBLE) {
            nicknameLayout.setVisibility(View.VISIBLE);
            nicknameEdit.setText("");
            getActivity().setTitle(R.string.nicknamSet);
        }
    }

    /**
     * Checks in order for an empty trimmed name, an empty password, then email format, and toasts
     * only the first failure. Only an email name sends a login, with type 0.
     */
    final void doLogin() {
        String userName = userNameEdit.getText().toString().trim();
        // The password is not trimmed, so spaces in it are kept.
        String password = passwordEdit.getText().toString();

        if (TextUtils.isEmpty(userName)) {
            showToast(R.string.input_user_name);

        } else if (TextUtils.isEmpty(password)) {
            showToast(R.string.input_password);

        } else {
            if (StringUtils.isEmail(userName)) {
                showLoadingDialog(getActivity(), getString(R.string.logining),
                        progressCallback);
                requestId = XoneService.getInstance().login(
                        0, userName, password);
            } else {
                showToast(R.string.emailInvalid);
            }
        }
    }

    /**
     * Checks the trimmed nickname in order: empty, weighted length below the minimum, above the
     * maximum, then special characters, and toasts the first failure. Otherwise it registers with
     * the login fields and the nickname.
     */
    final void doRegister() {
        final String name = nicknameEdit.getText().toString().trim();

        // Resource ids are positive, so -1 marks that no check failed.
        int errId = -1;
        if (TextUtils.isEmpty(name)) {
            errId = R.string.inputNicknamePrompt;
        } else if (AppUtils.getChineseWeightedLength(name) < getActivity()
                .getResources().getInteger(R.integer.nicknameMinLen)) {
            errId = R.string.nicknameLenUnreachFour;
        } else if (AppUtils.getChineseWeightedLength(name) > getActivity()
                .getResources().getInteger(R.integer.nicknameMaxLen)) {
            errId = R.string.nicknameLenOverCeiling;
        } else if (AppUtils.containsSpecialChar(name)) {
            errId = R.string.nicknameContainsSpecialChar;
        }

        if (errId > 0) {
            showToast(errId);

        } else {
            String userName = userNameEdit.getText().toString().trim();
            String userPW = passwordEdit.getText().toString();

            requestId = XoneService.getInstance().registerUrs(userName, userPW, name);
            showLoadingDialog(getActivity(), getString(R.string.registering),
                    progressCallback);
        }
    }

    @Override
    protected void finishWithKeyboardHidden() {
        // Finishes the activity only when back was not consumed by closing the nickname panel or
        // starting a fallback login.
        if (!handleBackPressed()) {
            getActivity().finish();
        }
    }

    /**
     * Returns true when the press was consumed, first by hiding a visible nickname panel,
     * otherwise by calling startGuestLogin when an error code is set. If the panel is open and an
     * error code is set, only the panel closes on this press.
     */
    public boolean handleBackPressed() {
        boolean back = false;

        if (nicknameLayout.getVisibility() != View.GONE) {
            nicknameLayout.setVisibility(View.GONE);
            getActivity().setTitle(R.string.login);

            InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token comes from the focused view, so the keyboard is hidden only when an
            // input method is active and some view has focus.
            if (inputMethodManager.isActive()
                    && getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity()
                        .getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }

            back = true;
        }

        // startGuestLogin always returns false, so back is set here rather than taken from its
        // result.
        if (!back && globalErrCode > 0) {
            startGuestLogin();

            back = true;
        }

        return back;
    }

    /**
     * Offers to log in again with the latest cached account, or logs in as a
     * guest when no account is cached.
     * 
     * @return always false
     */
    public boolean startGuestLogin() {
        // Does nothing once the activity is gone or finishing, since a dialog needs a live
        // activity window.
        if (getActivity() != null) {
            if (!getActivity().isFinishing()) {
                final UserAccount accountInfo = UserDao.getInstance().queryLatestUser(true);
                if (accountInfo != null) {
                    // The dialog is not cancelable, so back cannot close it; its positive button,
                    // AccountSwitchConfirmListener, starts the login with the cached account.
                    errorDialog = new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.tip)
                            .setMessage(R.string.eccexption_switch)
                            .setPositiveButton(R.string.sure,
                                    new AccountSwitchConfirmListener(this, accountInfo))
                            .setCancelable(false)
                            .show();

                } else {// 没有缓存的身份
                    showLoadingDialog(getActivity(), "游客" + getString(R.string.logining), progressCallback);
                    requestId = XoneService.getInstance().loginAsGuest();
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreate, then dismisses any dialog still showing so it
        // does not outlive the fragment; the field is cleared either way.
        XoneService.getInstance().removeListener(loginListener);
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        errorDialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the login title, which showNicknameInput replaces.
        getActivity().setTitle(R.string.login);
    }

}
