/*
 * Inserts a chosen emoticon into the input bar's edit field, reading DiscussInputBar's
 * package-visible fields, which must not yet be released. The discuss_del_emote string sends a DEL
 * key-down instead, which acts like backspace.
 */
package com.netease.xone.widget;

import android.text.Editable;
import android.view.KeyEvent;

import com.netease.xone.R;

class EmoteInsertListener implements EmoticonSelectListener{

    final DiscussInputBar owner;
    
    EmoteInsertListener(DiscussInputBar owner){
        this.owner = owner;
    }
    
    @Override
    public void onEmoticonSelected(String emoticon){
        if(owner.activity.getResources().getString(R.string.discuss_del_emote).equals(emoticon)){
            owner.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }else {
            int selStart = owner.editText.getSelectionStart();
            int selEnd = owner.editText.getSelectionEnd();
            Editable editable = owner.editText.getText();
            // The selection ends may be reversed; for example, start 5 and end 2 replace range
            // 2..5 and leave the caret at 2 plus the emoticon length.
            int start = Math.min(selStart, selEnd);
            int end = Math.max(selStart, selEnd);
            editable.replace(start, end, emoticon);
            owner.editText.requestFocus();
            owner.editText.setSelection(start + emoticon.length());
        }
    }
    
}
