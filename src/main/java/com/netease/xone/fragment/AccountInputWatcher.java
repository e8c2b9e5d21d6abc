/*
 * Rebuilds the login-name suggestions on each edit of the user-name field and shows or hides the
 * field's clear badge. Each change empties the fragment's shared suggestion list and refills it
 * from the typed text and the fragment's email suffix table. It then wraps the list in a fresh
 * adapter for the dropdown.
 */
package com.netease.xone.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.netease.xone.R;

class AccountInputWatcher implements TextWatcher {
    final LoginFragment fragment;

    AccountInputWatcher(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence argu0, int argu1, int argu2, int argu3) {
        // The list is shared with the fragment, so it is emptied before every rebuild rather than
        // appended to.
        fragment.suggestionList.clear();

        String loginText = argu0.toString();

        // When there is no '@' yet, the text is offered once with each suffix, so "bob" gives one
        // entry per suffix. A run of digits starting with 1 is also offered unchanged, ahead of
        // those entries.
        if (loginText.indexOf("@") == -1) {
            if (fragment.isCellPhoneNumber(loginText)) {
                fragment.suggestionList.add(loginText);
            }

            for (String suffix : LoginFragment.EMAIL_SUFFIXES) {
                fragment.suggestionList.add(loginText + suffix);
            }
        } else {
            if (loginText.indexOf(loginText.length() - 1) == '@') {
                for (String suffix : LoginFragment.EMAIL_SUFFIXES) {
                    fragment.suggestionList.add(loginText + suffix);
                }
            } else {
                int atPos = loginText.indexOf("@");
                String suffixNeed = loginText.substring(atPos + 1);
                String prefix = loginText.substring(0, atPos);

                for (String suffix : LoginFragment.EMAIL_SUFFIXES) {
                    if (suffix.indexOf(suffixNeed) != -1) {
                        fragment.suggestionList.add(prefix + suffix);
                    }
                }
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                fragment.getActivity(),
                R.layout.dropdown_item, fragment.suggestionList);

        fragment.userNameEdit.setAdapter(adapter);
        fragment.userNameEdit.invalidate();
    }

    @Override
    public void beforeTextChanged(CharSequence argu0, int argu1, int argu2,
                                  int argu3) {
    }

    @Override
    public void afterTextChanged(Editable argu0) {
        if (argu0.toString().length() == 0) {
            fragment.userNameBadge.hide();
        } else {
            fragment.userNameBadge.show();
        }
    }
}
