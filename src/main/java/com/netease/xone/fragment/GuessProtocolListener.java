/*
 * Handles login callbacks for FragmentGuess. A reply whose id equals guessFragment.loadState, the
 * id stored by JsSyncTask, refreshes the login on success. Success and failure both reset
 * loadState to 0, so a new registration may start.
 */
package com.netease.xone.fragment;

import protocol.ProtocolCallbacks;
import protocol.meta.User;

class GuessProtocolListener extends ProtocolCallbacks {
    final FragmentGuess guessFragment;
    
    GuessProtocolListener(FragmentGuess f){
        this.guessFragment = f;
    }
    
    @Override
    public void onLoginSuccess(int requestID, User user) {
        if (guessFragment.loadState == requestID) {
            guessFragment.refreshLogin();
            guessFragment.loadState = 0;
        }
    }

    @Override
    public void onLoginFailed(int requestID, int errorCode, String message) {
        if (guessFragment.loadState == requestID) {
            guessFragment.loadState = 0;
        }
    }
    
}
