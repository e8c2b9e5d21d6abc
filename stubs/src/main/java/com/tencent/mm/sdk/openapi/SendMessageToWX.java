/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.SendMessageToWX), a social SDK that
 * can't be had. Only the members the app calls.
 */
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

    public static class Req {
        public String transaction;
        public WXMediaMessage message;
        /** 0: chat session. */
        public int scene;
    }
}
