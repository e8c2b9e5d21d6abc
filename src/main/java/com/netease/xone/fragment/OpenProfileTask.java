package com.netease.xone.fragment;

import com.netease.xone.activity.ActivityProfile;

/**
 * Opens the profile for the user name passed in from JS.
 */
class OpenProfileTask implements Runnable {
    final JsFunction jsFunction;
    final String userName;
    
    OpenProfileTask(JsFunction f, String userName){
        this.jsFunction = f;
        this.userName = userName;
    }
    
    @Override
    public void run() {
        ActivityProfile.start(jsFunction.guessFragment.getActivity(), userName);
    }
}
