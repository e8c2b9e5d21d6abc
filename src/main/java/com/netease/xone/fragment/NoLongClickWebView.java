/*
 * WebView for FragmentGuess that swallows long clicks. performLongClick returns true without
 * calling the superclass, so the default long-press handling, such as text selection, does not
 * run. Each constructor mirrors a WebView constructor with the fragment as an added first
 * argument.
 */
package com.netease.xone.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

class NoLongClickWebView extends WebView {
    final FragmentGuess guessFragment;
    
    public NoLongClickWebView(FragmentGuess fragment, Context context) {
        super(context);
        this.guessFragment = fragment;
    }

    public NoLongClickWebView(FragmentGuess fragment, Context context,
            AttributeSet attrs) {
        super(context, attrs);
        this.guessFragment = fragment;
    }

    public NoLongClickWebView(FragmentGuess fragment, Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.guessFragment = fragment;
    }
    
    public NoLongClickWebView(FragmentGuess fragment, Context context,
            AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        this.guessFragment = fragment;
    }

    @Override
    public boolean performLongClick() {
        return true;
    }

}
