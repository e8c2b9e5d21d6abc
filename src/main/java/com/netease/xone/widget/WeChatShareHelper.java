/*
 * Shares a web page link to WeChat through its open SDK. init must run first: it creates the API
 * object and registers the app, and every other method uses that object. shareWebpageWithThumb
 * turns an optional image file into PNG thumbnail bytes and passes them to sendWebpage, which
 * builds the media message and request and sends it. One lazily created instance is shared.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.netease.framework.util.ToastUtils;
import com.netease.image.util.BitmapHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class WeChatShareHelper
{
  private static WeChatShareHelper instance = null;
  private IWXAPI api;
  private Context context;
  /**
   * Result of registerApp. When it is false, sendWebpage shows a toast but still builds and sends
   * the request.
   */
  private boolean registered;

  public static WeChatShareHelper getInstance()
  {
    if (instance == null)
      instance = new WeChatShareHelper();
    return instance;
  }

  private String buildTransaction(String prefix)
  {
    // For example, prefix "webpage" at 12345 ms gives "webpage12345"; a null prefix gives just the
    // time.
    return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
  }

  public void init(Context hostContext)
  {
    this.context = hostContext;
    this.api = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID", true);
    this.registered = this.api.registerApp("YOUR_WECHAT_APP_ID");
  }

  public void shareWebpageWithThumb(String title, String description, String filePath, String url)
  {
    byte[] arrayOfByte = null;
    Bitmap thumbnail = null;
    // An empty path or a failed decode leaves thumbData null, and the page is shared without a
    // thumbnail.
    if (!TextUtils.isEmpty(filePath))
      thumbnail = BitmapHelper.decodeFileScaled(filePath, 80);
    if (thumbnail != null)
    {
      ByteArrayOutputStream pngStream = new ByteArrayOutputStream();
      // PNG is lossless, so the encoder ignores the quality value of 100.
      thumbnail.compress(Bitmap.CompressFormat.PNG, 100, pngStream);
      arrayOfByte = pngStream.toByteArray();
    }
    sendWebpage(title, description, arrayOfByte, url);
  }

  public void sendWebpage(String title, String description, byte[] thumbData, String url)
  {
    if (!this.registered)
      ToastUtils.showToast(this.context, "未安装微信");
    WXWebpageObject webpage = new WXWebpageObject();
    webpage.webpageUrl = url;
    WXMediaMessage message = new WXMediaMessage();
    message.mediaObject = webpage;
    message.description = description;
    message.title = title;
    message.thumbData = thumbData;
    SendMessageToWX.Req request = new SendMessageToWX.Req();
    // The current time makes each request's transaction string distinct from earlier ones.
    request.transaction = buildTransaction("webpage");
    request.message = message;
    request.scene = 0;
    this.api.sendReq(request);
  }

  public void unregister()
  {
    // Uses the API object created by init, so init must have run first.
    this.api.unregisterApp();
  }
}
