/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXMediaMessage), a social SDK that
 * can't be had. Only the members the app calls.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

    /** The object shared; a WXWebpageObject for a web page. */
    public Object mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;
}
