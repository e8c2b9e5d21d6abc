/*
 * Opens the registration web page through an ACTION_VIEW intent when the register button is
 * tapped, so whatever app handles the link shows it.
 */
package com.netease.xone.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RegisterLinkListener implements View.OnClickListener {
    final LoginFragment fragment;

    RegisterLinkListener(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(
                "http://reg.accounts.example/reg/regClient.jsp?product=easyread");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(intent);
    }
}
