/*
 * Caps the nickname field at the nicknameMaxLen resource by weighted length. Typed or pasted text
 * is trimmed back to the longest prefix that fits, with a toast.
 */
package com.netease.xone.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.netease.xone.R;

class LoginNicknameWatcher implements TextWatcher {
    final LoginFragment fragment;

    LoginNicknameWatcher(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable st) {
        if (st.length() != 0) {
            int totalLen = 0;

            // Chinese characters count twice toward the maximum length
            for (int i = 0; i < st.length(); i++) {
                // Each UTF-16 char is tested separately, so a character outside the Basic
                // Multilingual Plane counts as two chars of weight 1.
                String str = Character.toString(st.charAt(i));

                if (str.matches("[\\u4E00-\\u9FA5]")) {
                    totalLen += 2;
                } else {
                    totalLen += 1;
                }

                // If the limit were 4, "中文a" would sum to 2, 4, then 5 and trip at index 2,
                // keeping "中文".
                if (totalLen > fragment.getActivity().getResources()
                        .getInteger(R.integer.nicknameMaxLen)) {
                    fragment.showToast(R.string.nicknameLenOverCeiling);
                    String newContent = st.subSequence(0, i).toString();
                    // setText refires this watcher on the shorter text, which now fits, so that
                    // pass ends without trimming.
                    fragment.nicknameEdit.setText(newContent);
                    fragment.nicknameEdit.setSelection(newContent
                            .length());
                    break;
                }
            }
        }
    }
}
