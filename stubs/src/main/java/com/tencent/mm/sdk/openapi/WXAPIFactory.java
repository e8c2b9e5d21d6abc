/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory), a social SDK that can't
 * be had. Only the members the app calls. There is no WeChat app to hand a message to: the API it
 * makes keeps each request sent in sent.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

    /** Every request sent through an API made here, oldest first. */
    public static final List<SendMessageToWX.Req> sent = new ArrayList<SendMessageToWX.Req>();

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                sent.add(req);
                return true;
            }

            @Override
            public void unregisterApp() {
            }
        };
    }
}
