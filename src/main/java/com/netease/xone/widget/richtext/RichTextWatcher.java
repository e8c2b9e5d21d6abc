/*
 * Rebuilds the editor's text and re-applies all patterns after each edit that changes the content.
 */
package com.netease.xone.widget.richtext;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for native EditText
 */
class RichTextWatcher implements TextWatcher {
    final BaseRichEditText editor;
    String lastText;

    RichTextWatcher(BaseRichEditText editor) {
        this.editor = editor;
    }

    @Override
    public void afterTextChanged(Editable e) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The nested setText replaces the text with identical content, so the inner call sees no
        // change and stops.
        if (!s.toString().equals(lastText)) {
            editor.setText(s.toString());
            // Puts the cursor after the inserted text: typing one character at offset 3 gives
            // start 3, count 1, cursor 4.
            editor.setSelection(start + count);
            editor.refresh();
        }
    }
}
