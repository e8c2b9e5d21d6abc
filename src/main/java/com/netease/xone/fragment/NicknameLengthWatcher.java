package com.netease.xone.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.netease.xone.R;

class NicknameLengthWatcher implements TextWatcher {
    final CellphoneAccountFragment fragment;

    NicknameLengthWatcher(CellphoneAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() != 0) { // 无字时返回，英文及数字一个字按一个字节算，中文则按两个字节算
            int tempLen = 0;
            for (int i = 0; i < s.length(); i++) {
                if (Character.toString(s.charAt(i)).matches("[\\u4E00-\\u9FA5]")) { // 中文算两字
                    tempLen += 2;
                } else { // 其他算一字
                    tempLen += 1;
                }
                // Example with a maximum of 4: for "ab中c" the running count is 1, 2, 4, 5, so at i
                // = 3 the text is cut to "ab中". setText fires this watcher again, but the shorter
                // text stays within the limit, so the second pass changes nothing.
                if (tempLen > fragment.getActivity().getResources().getInteger(R.integer.nicknameMaxLen)) {
                    // 超过字数时
                    String ret = s.subSequence(0, i).toString();
                    fragment.nicknameInput.setText(ret);
                    fragment.nicknameInput.setSelection(ret.length());
                    return; // 由于遍历是从前向后按顺序进行，由此即可确定最后符合要求的字数。跳出即可
                }
            }
        }
    }
}
