/*
 * Runnable that refreshes the login once if guessFragment.enabled is set, then clears the flag.
 * Otherwise, if no request is pending (loadState 0), it starts device registration and stores its
 * request id in loadState for GuessProtocolListener.
 */
package com.netease.xone.fragment;

import com.netease.xone.app.XoneApp;

class JsSyncTask implements Runnable {
    final JsFunction jsFunction;
    
    JsSyncTask(JsFunction f){
        this.jsFunction = f;
    }
    
    @Override
    public void run() {
        if (jsFunction.guessFragment.enabled) {
            jsFunction.guessFragment.refreshLogin();
            jsFunction.guessFragment.enabled = false;
        } else if(jsFunction.guessFragment.loadState == 0){
            jsFunction.guessFragment.loadState = XoneApp.getInstance().registerDevice();
        }
    }
}
