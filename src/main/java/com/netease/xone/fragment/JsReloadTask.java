package com.netease.xone.fragment;

/**
 * Reloads the guess page from a JS call.
 */
class JsReloadTask implements Runnable {
    final FragmentGuess.JsFunction jsFunction;
    
    JsReloadTask(FragmentGuess.JsFunction f){
        this.jsFunction = f;
    }
    
    @Override
    public void run() {
        jsFunction.guessFragment.reload();
    }
}
