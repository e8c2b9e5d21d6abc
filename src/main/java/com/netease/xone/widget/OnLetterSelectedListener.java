package com.netease.xone.widget;

/**
 * Told the index into LetterIndexView.INDEX_LETTERS that the finger is on.
 */
public interface OnLetterSelectedListener {
    /**
     * Called once per change of letter during a touch; 0 is "#".
     */
    void onLetterSelected(int index);
}
