/*
 * Inserts the picked emoticon string into the chat edit box at the cursor, or deletes one
 * character when the delete entry is picked.
 */
package com.netease.xone.widget;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;

import com.netease.xone.R;

class EmoticonInsertListener
  implements EmoticonSelectListener
{
  final ChatInputBar owner;

  EmoticonInsertListener(ChatInputBar inputBar)
  {
    owner = inputBar;
  }

  @Override
  public void onEmoticonSelected(String item)
  {
    EditText editText = (EditText) owner.rootView.findViewById(R.id.send_edit_postmessage);
    if ("[删除]".equals(item))
    {
      // Sends a single DEL key-down, which removes the selection or the character before the
      // cursor, as a keystroke would.
      editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }
    else
    {
      int i = editText.getSelectionStart();
      int j = editText.getSelectionEnd();
      Editable editable = editText.getText();
      // Ordering the two ends handles a backwards selection. For example, start 5 and end 2
      // replace 2..5, and the cursor ends at 2 plus the item length.
      int k = Math.min(i, j);
      editable.replace(k, Math.max(i, j), item);
      editText.requestFocus();
      editText.setSelection(k + item.length());
    }
  }
}
