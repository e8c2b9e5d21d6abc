/*
 * Phone-number login screen. onCreateView wires the form: Enter on the password field and the
 * login button both call doLogin, while register and forgot-password open the phone input screen.
 * doLogin validates the input, shows a loading dialog, registers loginListener and stores the
 * login request id; LoginCallback and RetryLoginListener read that id to match failures and to
 * cancel on dismissal. onStart schedules the soft keyboard for the account field 300 ms later.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.util.AppUtils;

import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.widget.DismissCallback;
import com.netease.xone.widget.EditTextWithClear;

import java.util.Timer;

import protocol.ProtocolCallbacks;
import protocol.XoneService;

public class CellPhoneLoginFragment extends CellPhoneFragmentBase
{
   EditText account;

   private EditText password;

   private Button loginButton;

   FragmentManager fragmentManager;

   /**
    * Id of the most recent login request; zero until the first submission.
    */
   int requestId;

   private DismissCallback loadingListener = new RetryLoginListener (this);

   ProtocolCallbacks loginListener = new LoginCallback (this);

   @Override
   public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      Logger.debug ("FragCellPhoneLogin", "onCreateView");
      setHasOptionsMenu (true);
      fragmentManager = getFragmentManager ();
      getActivity ().setTitle (R.string.cellphoneLogin);
      View v = inflater.inflate (R.layout.fragment_cellphone_login, container, false);
      account = (EditTextWithClear) v.findViewById (R.id.cellphoneLoginAccount);
      password = (EditTextWithClear) v.findViewById (R.id.cellphoneLoginPassword);
      boolean savePwd = false;
      if (savePwd)
         account.setText (null);
      password.setOnKeyListener (new EnterKeyListener (this));
      loginButton = (Button) v.findViewById (R.id.cellphoneLoginBtn);
      loginButton.setOnClickListener (new LoginButtonListener (this));
      ((Button) v.findViewById (R.id.cellphoneRegisterBtn)).setOnClickListener (new RegisterClickListener (this));
      TextView forgotPassword = (TextView) v.findViewById (R.id.cellphoneLoginForgotPassword);
      // The underline spans the whole text, from 0 to its length.
      SpannableString msp = new SpannableString (getString (R.string.forgetPassword));
      msp.setSpan (new UnderlineSpan (), 0, msp.length (), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      forgotPassword.setText (msp);
      forgotPassword.setOnClickListener (new ForgotPasswordClickListener (this));
      return v;
   }

   @Override
   public void onDestroy ()
   {
      super.onDestroy ();
      XoneService.getInstance().removeListener (loginListener);
   }

   /**
    * Checks run in order and the first failure shows a toast and stops: empty phone, empty
    * password, then phone format. For example, a phone of only spaces trims to empty and shows the
    * phone hint even when the password is also empty.
    */
   final void doLogin ()
   {
      String phone = account.getText ().toString ().trim ();
      String pwd = password.getText ().toString ().trim ();
      if (TextUtils.isEmpty (phone))
      {
         showToast (R.string.inputPhoneNumberHint);
      }
      else if (TextUtils.isEmpty (pwd))
      {
         showToast (R.string.input_password);
      }
      else if (!AppUtils.isValidPhoneNumber (phone))
      {
         showToast (R.string.phoneNumInvalid);
      }
      else
      {
         showLoadingDialog (getActivity (), getString (R.string.logining), loadingListener);
         // The listener is added only when a request is sent, and is removed on destroy or by
         // LoginCallback.
         XoneService.getInstance().addListener (loginListener);
         requestId = XoneService.getInstance().login (4, phone, pwd);
      }
   }

   @Override
   public void onStart ()
   {
      super.onStart ();
      // Waits 300 ms before showing the keyboard; the task skips it if the fragment has no
      // activity by then.
      Timer timer = new Timer ();
      timer.schedule (new ShowPhoneInputTask (this), 300);
      account.requestFocus ();
   }
}
