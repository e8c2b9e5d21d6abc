/*
 * Runnable that, when run, reloads the FragmentGuess reached through its JsFunction.
 */
package com.netease.xone.fragment;

class JsReloadTask implements Runnable {
    final JsFunction jsFunction;
    
    JsReloadTask(JsFunction f){
        this.jsFunction = f;
    }
    
    @Override
    public void run() {
        jsFunction.guessFragment.reload();
    }
}
