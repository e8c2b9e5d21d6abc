/*
 * Stand-in for the QQ Connect SDK (com.tencent.tauth.IUiListener), a social SDK that can't be
 * had. Only the members the app calls.
 */
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener {

    void onComplete(JSONObject response);

    void onError(UiError error);

    void onCancel();
}
