/*
 * Stand-in for the QQ Connect SDK (com.tencent.tauth.UiError), a social SDK that can't be had.
 * Only the members the app calls.
 */
package com.tencent.tauth;

public class UiError {

    public String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
