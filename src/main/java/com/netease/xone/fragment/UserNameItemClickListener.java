/*
 * After a dropdown suggestion is picked, moves focus to the password field; AutoCompleteTextView
 * fills in the chosen text itself.
 */
package com.netease.xone.fragment;

import android.view.View;
import android.widget.AdapterView;

class UserNameItemClickListener implements AdapterView.OnItemClickListener {
    final LoginFragment fragment;

    UserNameItemClickListener(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        fragment.passwordEdit.requestFocus();
    }
}
