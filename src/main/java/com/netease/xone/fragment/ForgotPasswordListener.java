/*
 * Opens the password-recovery web page in whatever app handles ACTION_VIEW for it when the
 * forgot-password text is tapped.
 */
package com.netease.xone.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ForgotPasswordListener implements View.OnClickListener {
    final LoginFragment fragment;

    ForgotPasswordListener(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri
                .parse("http://reg.accounts.example/getpasswd/RetakePassword.jsp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(intent);
    }
}
