/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXWebpageObject), a social SDK that
 * can't be had. Only the members the app calls.
 */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {

    public String webpageUrl;
}
